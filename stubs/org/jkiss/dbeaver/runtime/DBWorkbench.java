package org.jkiss.dbeaver.runtime;

import java.util.*;

/** Host stand-in: the platform, its own workspace here. */
public class DBWorkbench {
    public static final Set<String> realmPermissions = new HashSet<>();

    public static DBWorkbench getPlatform() { return new DBWorkbench(); }

    public DBWorkbench getWorkspace() { return this; }

    /**
     * Checks only the static set that callers fill.
     */
    public boolean hasRealmPermission(String permission) { return realmPermissions.contains(permission); }
}
