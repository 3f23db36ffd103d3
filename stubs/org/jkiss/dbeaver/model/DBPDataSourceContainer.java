package org.jkiss.dbeaver.model;

import java.util.HashMap;

import org.jkiss.dbeaver.model.app.DBPProject;
import org.jkiss.dbeaver.model.connection.DBPDriver;

/** Host stand-in: a connection. */
public record DBPDataSourceContainer(String getName, DBPProject getProject, DBPDriver getDriver, Origin getOrigin,
    ConnectionConfiguration getConnectionConfiguration) {

    public static class ConnectionConfiguration extends HashMap<String, String> {
        public String getAuthProperty(String name) { return get(name); }

        public void setAuthProperty(String name, String value) { put(name, value); }
    }

    public record Origin(String getType) {
    }
}
