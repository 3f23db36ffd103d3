package org.jkiss.dbeaver.runtime;

import java.util.HashSet;
import java.util.Set;

/** Host stand-in: the platform, its own workspace here. */
public class DBWorkbench {
    public static final Set<String> realmPermissions = new HashSet<>();
    private static final DBWorkbench platform = new DBWorkbench();

    public static DBWorkbench getPlatform() {
        return platform;
    }

    public DBWorkbench getWorkspace() {
        return this;
    }

    public boolean hasRealmPermission(String permission) {
        return realmPermissions.contains(permission);
    }
}
