package com.renritor.ui.auth;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.jkiss.dbeaver.runtime.DBWorkbench;
import org.jkiss.dbeaver.ui.IWorkbenchWindowInitializer;
import org.jkiss.dbeaver.ui.workbench.WorkbenchUtils;

/**
 * Auth pages configuration
 */
public class AuthPagesWorkbenchInitializer implements IWorkbenchWindowInitializer {

    @Override
    public void initializeWorkbenchWindow(IWorkbenchWindowConfigurer configurer) {

        // Checked for every window: a workspace without the "admin" realm permission never shows
        // the auth profiles settings page.
        if (!DBWorkbench.getPlatform().getWorkspace().hasRealmPermission("admin")) {
            // Remove auth profile settings page if there is no admin permission
            WorkbenchUtils.removePropertyPages(new String[]{"com.renritor.project.settings.authProfiles"});
        }
    }
}
