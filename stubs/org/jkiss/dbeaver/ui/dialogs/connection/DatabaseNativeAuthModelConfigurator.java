package org.jkiss.dbeaver.ui.dialogs.connection;

import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.ui.AbstractObjectPropertyConfigurator;

/** Host stand-in for the native auth page, which shows nothing here. */
public class DatabaseNativeAuthModelConfigurator extends AbstractObjectPropertyConfigurator<Object, DBPDataSourceContainer> {
}
