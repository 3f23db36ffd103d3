package org.jkiss.dbeaver.registry.configurator;

import java.util.HashMap;
import java.util.Map;

/** Host stand-in: configurator classes by object class. */
public class UIPropertyConfiguratorRegistry {
    private static final UIPropertyConfiguratorRegistry instance = new UIPropertyConfiguratorRegistry();
    public final Map<Class<?>, Class<?>> configurators = new HashMap<>();

    public static UIPropertyConfiguratorRegistry getInstance() {
        return instance;
    }

    public UIPropertyConfiguratorDescriptor getDescriptor(Object object) {
        Class<?> type = object.getClass();
        while (type != null && !configurators.containsKey(type)) {
            type = type.getSuperclass();
        }
        return type == null ? null : new UIPropertyConfiguratorDescriptor(configurators.get(type));
    }
}
