package org.jkiss.dbeaver.registry.configurator;

import org.jkiss.dbeaver.DBException;

/** Host stand-in. */
public record UIPropertyConfiguratorDescriptor(Class<?> configuratorType) {
    @SuppressWarnings("unchecked")
    public <T> T createConfigurator() throws DBException {
        try {
            return (T) configuratorType.getConstructor().newInstance();
        } catch (Exception e) {
            throw new DBException("Cannot create " + configuratorType.getName(), e);
        }
    }
}
