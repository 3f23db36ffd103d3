package org.jkiss.dbeaver.model.connection;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/** Host stand-in: a driver, with no icon. */
public record DBPDriver(String getName, List<DBPAuthModelDescriptor> getAuthModels) {
    public Image getIcon() { return null; }
}
