package org.jkiss.dbeaver.ui;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;

/** Host stand-in. */
public interface IWorkbenchWindowInitializer {
    void initializeWorkbenchWindow(IWorkbenchWindowConfigurer configurer);
}
