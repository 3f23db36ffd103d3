/*
 * Drives the auth pages through AuthPagesExample.open, which builds a fresh shell and Sales
 * connection on each call while its static sets carry over. Controls are found by child index
 * paths, so the tests depend on the order in which the example and the pages create widgets.
 * Buttons are pressed by sending a Selection event to them directly.
 */
package com.renritor.ui.auth.profile;

import static org.junit.Assert.*;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.runtime.DBWorkbench;
import org.jkiss.dbeaver.ui.workbench.WorkbenchUtils;
import org.junit.Test;

import com.renritor.ui.auth.example.AuthPagesExample;

/**
 * The auth pages, opened as the example host opens them.
 */
public class AuthPagesTest {

    private Shell shell;
    private DBPDataSourceContainer sales;

    @Test
    public void initializerRemovesProfilesPageWithoutAdmin() throws DBException {
        open("admin");
        assertEquals(1, WorkbenchUtils.propertyPages.size());
        // The admin permission from the first open would stay in the static set, so it is cleared
        // before the second open.
        DBWorkbench.realmPermissions.clear();
        open();
        assertEquals(0, WorkbenchUtils.propertyPages.size());
    }

    @Test
    public void profileConfiguratorSelectsAndSaves() throws DBException {
        open();
        Combo combo = (Combo) child(3, 0);
        // The AWS IAM profile is absent because the driver has no such model.
        assertEquals("[Developer (Database native), Operations (Kerberos)]", List.of(combo.getItems()).toString());
        combo.select(1);
        // select does not fire listeners, so the Selection event is sent by hand before pressing
        // Save at index 4.
        combo.notifyListeners(SWT.Selection, new Event());
        child(4).notifyListeners(SWT.Selection, new Event());
        assertEquals("operations", sales.getConnectionConfiguration().getAuthProperty("profile-id"));

        open("--credentials-only");
        // Each open builds a new Sales, so here Save keeps the default developer id.
        assertEquals(4, shell.getChildren().length);
        child(3).notifyListeners(SWT.Selection, new Event());
        assertEquals("developer", sales.getConnectionConfiguration().getAuthProperty("profile-id"));
    }

    @Test
    public void cloudConfiguratorHandsOnToRegisteredPart() throws DBException {
        open();
        // With the default "local" origin, the cloud project field is read-only.
        assertFalse(((Text) child(1)).getEditable());
        open("--origin=cloud");
        ((Text) child(1)).setText("analytics");
        child(4).notifyListeners(SWT.Selection, new Event());
        assertEquals("analytics", sales.getConnectionConfiguration().getAuthProperty("cloud-project"));
    }

    @Test
    public void managerPageEditsCopiesUntilSaved() throws DBException {
        open();
        var project = sales.getProject();
        // The Developer record comes from the project, so indexOf finds it and the list opens with
        // it selected.
        var page = new AuthProfileManagerDialogPage(project, sales.getDriver(), project.getAuthProfile("developer"), () -> { });
        page.createControl(shell = new Shell());
        Text name = (Text) child(0, 2);
        name.setText("Operations");
        assertFalse(page.isComplete());
        name.setText("Developers");
        assertTrue(page.isComplete());
        String[] title = new String[1];
        // The Delete error is a modal dialog that blocks until closed, so a timer started
        // beforehand records its title and closes it.
        shell.getDisplay().timerExec(300, () -> {
            title[0] = shell.getShells()[0].getText();
            shell.getShells()[0].close();
        });
        // Delete is at path 0, 4 (list, label, text, Create, Delete); it is refused because Sales
        // uses developer.
        child(0, 4).notifyListeners(SWT.Selection, new Event());
        assertEquals(AuthModelProfileMessages.profile_delete_error_title, title[0]);
        // The rename is still pending in the list, so the project keeps the old name until
        // saveProfileChanges.
        assertEquals("Developer", project.getAuthProfile("developer").getProfileName());
        page.saveProfileChanges();
        assertEquals("Developers", project.getAuthProfile("developer").getProfileName());
    }

    private void open(String... args) throws DBException {
        shell = AuthPagesExample.open(args);
        sales = (DBPDataSourceContainer) shell.getData();
    }

    private Control child(int... path) {
        Control control = shell;
        for (int index : path) {
            control = ((Composite) control).getChildren()[index];
        }
        return control;
    }
}
