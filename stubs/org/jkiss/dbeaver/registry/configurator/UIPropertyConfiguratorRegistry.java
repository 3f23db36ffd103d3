package org.jkiss.dbeaver.registry.configurator;

import java.util.*;

/** Host stand-in: configurators that the host registers. */
public class UIPropertyConfiguratorRegistry {
    public static final Map<Class<?>, Class<?>> configurators = new HashMap<>();

    /**
     * Returns a new object per call; the host's registry is a singleton.
     */
    public static UIPropertyConfiguratorRegistry getInstance() { return new UIPropertyConfiguratorRegistry(); }

    public UIPropertyConfiguratorDescriptor getDescriptor(Object object) {
        Class<?> type = object.getClass();
        while (type != null && !configurators.containsKey(type)) {
            type = type.getSuperclass();
        }
        return type == null ? null : new UIPropertyConfiguratorDescriptor(configurators.get(type));
    }
}
