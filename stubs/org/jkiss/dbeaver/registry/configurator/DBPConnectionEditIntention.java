package org.jkiss.dbeaver.registry.configurator;

/** Host stand-in. */
public enum DBPConnectionEditIntention {
    DEFAULT,
    CREDENTIALS_ONLY
}
