/*
 * Dialog that hosts AuthProfileManagerDialogPage to manage a project's auth profiles, titled with
 * the driver name when a driver is given. The page is built in the constructor and its controls
 * are created in createDialogArea. The page reports changes through updateButtons, which enables
 * OK only while the page is complete. Pressing OK saves the page's profile changes before the
 * dialog closes.
 */
package com.renritor.ui.auth.profile;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.jkiss.dbeaver.model.access.DBAAuthProfile;
import org.jkiss.dbeaver.model.app.DBPProject;
import org.jkiss.dbeaver.model.connection.DBPDriver;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.BaseDialog;

/**
 * AuthProfileManagerDialog
 */
public class AuthProfileManagerDialog extends BaseDialog {

    private AuthProfileManagerDialogPage managerPage;

    AuthProfileManagerDialog(Shell parentShell, DBPProject project, DBPDriver driver, DBAAuthProfile selectedProfile) {
        // For a driver named "MySQL" the title becomes the manager title plus " (MySQL)"; a null
        // driver gives the bare title and no icon.
        super(parentShell, AuthModelProfileMessages.manager_profile_title + (driver == null ? "" : " (" + driver.getName() + ")"), driver == null ? null : driver.getIcon());
        managerPage = new AuthProfileManagerDialogPage(
            project,
            driver,
            selectedProfile,
            this::updateButtons);
    }

    @Override
    protected IDialogSettings getDialogBoundsSettings() {
        // Size and position are saved under this fixed key, so every instance of the dialog shares
        // them.
        return UIUtils.getDialogSettings("DBeaver.AuthProfileManagerDialog");
    }

    @Override
    protected Composite createDialogArea(Composite parent) {
        Composite dialogArea = super.createDialogArea(parent);

        managerPage.createControl(dialogArea);

        return dialogArea;
    }

    private void updateButtons() {
        // The check runs later on the UI thread, and the OK button may not exist yet while the
        // dialog is being built, hence the null check.
        UIUtils.asyncExec(() -> {
            Button button = getButton(IDialogConstants.OK_ID);
            if (button != null) {
                button.setEnabled(managerPage.isComplete());
            }
        });
    }

    @Override
    protected void okPressed() {
        // Changes are saved before super.okPressed closes the dialog, so a caller that sees OK_ID,
        // such as the Manage button's refresh, reads the saved profiles.
        managerPage.saveProfileChanges();
        super.okPressed();
    }
}
