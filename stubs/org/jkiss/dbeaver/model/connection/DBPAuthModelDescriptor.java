package org.jkiss.dbeaver.model.connection;

/** Host stand-in: an auth model. */
public record DBPAuthModelDescriptor(String getName) {
}
