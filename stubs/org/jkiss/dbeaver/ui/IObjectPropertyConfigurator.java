package org.jkiss.dbeaver.ui;

import org.eclipse.swt.widgets.Composite;

/** Host stand-in; by default shows nothing, keeps no settings and is complete. */
public interface IObjectPropertyConfigurator<OBJECT, SETTINGS> {
    default void createControl(Composite parent, OBJECT object, Runnable propertyChangeListener) { }

    default void loadSettings(SETTINGS settings) { }

    default void saveSettings(SETTINGS settings) { }

    default void resetSettings(SETTINGS settings) { }

    default boolean isComplete() { return true; }
}
