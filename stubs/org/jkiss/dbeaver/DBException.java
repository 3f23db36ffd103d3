package org.jkiss.dbeaver;

/** Host stand-in: its checked exception. */
public class DBException extends Exception {
    public DBException(String message, Throwable cause) { super(message, cause); }
}
