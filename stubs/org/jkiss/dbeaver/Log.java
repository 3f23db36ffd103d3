package org.jkiss.dbeaver;

/** Host stand-in: a log to standard error. */
public class Log {
    public static Log getLog(Class<?> type) { return new Log(); }

    public void error(String message, Throwable error) { System.err.println(message + ": " + error); }
}
