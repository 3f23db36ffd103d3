package com.renritor.ui.auth.profile;

import static org.junit.Assert.*;

import java.util.ArrayList;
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
        DBWorkbench.realmPermissions.clear();
        open();
        assertEquals(0, WorkbenchUtils.propertyPages.size());
    }

    @Test
    public void profileConfiguratorSelectsAndSaves() throws DBException {
        open();
        Combo combo = find(shell, Combo.class).get(0);
        assertEquals("[Developer (Database native), Operations (Kerberos)]", List.of(combo.getItems()).toString());
        combo.select(1);
        combo.notifyListeners(SWT.Selection, new Event());
        press(1);
        assertEquals("operations", sales.getConnectionConfiguration().getAuthProperty("profile-id"));

        open("--credentials-only");
        press(0);
        assertTrue(find(shell, Combo.class).isEmpty());
        assertEquals("developer", sales.getConnectionConfiguration().getAuthProperty("profile-id"));
    }

    @Test
    public void cloudConfiguratorHandsOnToRegisteredPart() throws DBException {
        open();
        assertFalse(find(shell, Text.class).get(0).getEditable());
        open("--origin=cloud");
        find(shell, Text.class).get(0).setText("analytics");
        press(1);
        assertEquals("analytics", sales.getConnectionConfiguration().getAuthProperty("cloud-project"));
    }

    @Test
    public void managerPageEditsCopiesUntilSaved() throws DBException {
        open();
        var project = sales.getProject();
        var page = new AuthProfileManagerDialogPage(project, sales.getDriver(), project.getAuthProfile("developer"), () -> { });
        page.createControl(shell = new Shell());
        Text name = find(shell, Text.class).get(0);
        name.setText("Operations");
        assertFalse(page.isComplete());
        name.setText("Developers");
        assertTrue(page.isComplete());
        assertEquals("Developer", project.getAuthProfile("developer").getProfileName());
        page.saveProfileChanges();
        assertEquals("Developers", project.getAuthProfile("developer").getProfileName());
    }

    private void open(String... args) throws DBException {
        shell = AuthPagesExample.open(args);
        sales = (DBPDataSourceContainer) shell.getData();
    }

    private void press(int button) {
        find(shell, Button.class).get(button).notifyListeners(SWT.Selection, new Event());
    }

    /**
     * The controls of the type below the parent, in tree order.
     */
    private static <T> List<T> find(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite) {
                found.addAll(find((Composite) child, type));
            }
        }
        return found;
    }
}
