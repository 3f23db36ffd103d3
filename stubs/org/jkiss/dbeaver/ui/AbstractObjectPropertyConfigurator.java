package org.jkiss.dbeaver.ui;

import org.jkiss.dbeaver.registry.configurator.DBPConnectionEditIntention;

/** Host stand-in. */
public abstract class AbstractObjectPropertyConfigurator<OBJECT, SETTINGS> implements IObjectPropertyConfigurator<OBJECT, SETTINGS> {
    private DBPConnectionEditIntention editIntention = DBPConnectionEditIntention.DEFAULT;

    public DBPConnectionEditIntention getEditIntention() { return editIntention; }

    public void setEditIntention(DBPConnectionEditIntention editIntention) { this.editIntention = editIntention; }
}
