/*
 * Sets up a host in memory and opens one window for editing the authentication of the connection
 * "Sales". It registers CloudProjectConfigurator for the cloud page and reads the arguments. It
 * then runs the workbench initializer and builds a project with three auth profiles and the
 * connection. Both pages are created on one shell and loaded from Sales, and the Save button
 * stores them only when both report complete. The registry map, the permission set and the
 * property page set are static, so whatever one call to open adds is still there on the next call.
 */
package com.renritor.ui.auth.example;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.*;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.DBPDataSourceContainer.*;
import org.jkiss.dbeaver.model.access.DBAAuthProfile;
import org.jkiss.dbeaver.model.app.DBPProject;
import org.jkiss.dbeaver.model.connection.*;
import org.jkiss.dbeaver.registry.configurator.*;
import org.jkiss.dbeaver.runtime.DBWorkbench;
import org.jkiss.dbeaver.ui.*;
import org.jkiss.dbeaver.ui.workbench.WorkbenchUtils;

import com.renritor.ui.auth.AuthPagesWorkbenchInitializer;
import com.renritor.ui.auth.cloud.AuthModelCloudConfigurator;
import com.renritor.ui.auth.profile.AuthModelProfileConfigurator;

/**
 * The start: plays the host program's part. Arguments: realm permissions, --credentials-only, --origin=TYPE.
 */
public class AuthPagesExample {

    /**
     * Runs the SWT event loop until the shell is disposed; readAndDispatch returns false when no
     * event is waiting, and sleep then blocks until the next one arrives.
     */
    public static void main(String[] args) throws DBException {
        Shell shell = open(args);
        while (!shell.isDisposed()) {
            if (!shell.getDisplay().readAndDispatch()) {
                shell.getDisplay().sleep();
            }
        }
    }

    /**
     * Does the host's part and opens the window of the connection "Sales", kept as its data.
     */
    public static Shell open(String... args) throws DBException {
        // Keyed by the page class; the stub registry climbs getSuperclass, so a lookup for the
        // anonymous subclass created below still reaches this entry.
        UIPropertyConfiguratorRegistry.configurators.put(AuthModelCloudConfigurator.class, CloudProjectConfigurator.class);
        AuthModelProfileConfigurator profilePage = new AuthModelProfileConfigurator();
        // The anonymous subclass calls createCloudConfig after the page's own controls, so those
        // controls come first on the shell.
        AuthModelCloudConfigurator cloudPage = new AuthModelCloudConfigurator() {
            @Override
            public void createControl(Composite parent, Object object, Runnable propertyChangeListener) {
                super.createControl(parent, object, propertyChangeListener);
                createCloudConfig(parent);
            }
        };
        // Origin type handed to Sales; stays "local" unless an --origin= argument replaces it, and
        // the last such argument wins.
        String originType = "local";
        for (String arg : args) {
            if (arg.equals("--credentials-only")) {
                // Set on both pages before createControl; in this mode the shell ends with one
                // control fewer, which moves Save from index 4 to 3 in the tests.
                profilePage.setEditIntention(DBPConnectionEditIntention.CREDENTIALS_ONLY);
                cloudPage.setEditIntention(DBPConnectionEditIntention.CREDENTIALS_ONLY);
            } else if (arg.startsWith("--origin=")) {
                // substring(9) drops the nine-character "--origin=" prefix, so "--origin=cloud"
                // gives "cloud".
                originType = arg.substring(9);
            } else {
                // Any other argument, such as "admin", becomes a realm permission and stays in the
                // static set until someone clears it.
                DBWorkbench.realmPermissions.add(arg);
            }
        }
        // The initializer that runs next may remove this id; the tests see it kept with "admin"
        // and gone without it.
        WorkbenchUtils.propertyPages.add("com.renritor.project.settings.authProfiles");
        new AuthPagesWorkbenchInitializer().initializeWorkbenchWindow(null);
        System.out.println("Property pages: " + WorkbenchUtils.propertyPages);

        DBPAuthModelDescriptor nativeModel = new DBPAuthModelDescriptor("Database native");
        DBPAuthModelDescriptor kerberosModel = new DBPAuthModelDescriptor("Kerberos");
        DBPDriver driver = new DBPDriver("PostgreSQL", List.of(nativeModel, kerberosModel));
        DBPProject project = new DBPProject();
        project.updateAuthProfile(new DBAAuthProfile("developer", "Developer", nativeModel));
        project.updateAuthProfile(new DBAAuthProfile("operations", "Operations", kerberosModel));
        // "AWS IAM" is not among the driver's two models, so getApplicableAuthProfiles leaves this
        // profile out and only Developer and Operations are offered.
        project.updateAuthProfile(new DBAAuthProfile("cloud", "Cloud admin", new DBPAuthModelDescriptor("AWS IAM")));
        DBPDataSourceContainer sales = new DBPDataSourceContainer("Sales", project, driver, new Origin(originType), new ConnectionConfiguration());
        project.getDataSources().add(sales);
        // Sales starts bound to the developer profile by id, which also makes the manager page
        // refuse to delete that profile.
        sales.getConnectionConfiguration().setAuthProperty("profile-id", "developer");

        Shell shell = new Shell();
        shell.setData(sales);
        shell.setLayout(new GridLayout(2, false));
        // Controls are created before loadSettings because loading fills these widgets; the cloud
        // page goes first, so its controls take the lower child indexes.
        cloudPage.createControl(shell, null, () -> { });
        profilePage.createControl(shell, null, () -> { });
        cloudPage.loadSettings(sales);
        profilePage.loadSettings(sales);
        UIUtils.createDialogButton(shell, "Save", SelectionListener.widgetSelectedAdapter(e -> {
            // If either page is incomplete, nothing is stored, but the configuration is still
            // printed.
            if (profilePage.isComplete() && cloudPage.isComplete()) {
                profilePage.saveSettings(sales);
                cloudPage.saveSettings(sales);
            }
            System.out.println("Sales: " + sales.getConnectionConfiguration());
        }));
        shell.pack();
        shell.open();
        return shell;
    }

    /**
     * The cloud part: the "cloud-project" auth property, editable only while the page is cloud-provided.
     */
    public static class CloudProjectConfigurator implements IObjectPropertyConfigurator<AuthModelCloudConfigurator, DBPDataSourceContainer> {
        /**
         * Kept from createControl so that loadSettings can ask isCloudProvided; createControl must
         * therefore run first.
         */
        private AuthModelCloudConfigurator page;
        private Text projectText;

        @Override
        public void createControl(Composite parent, AuthModelCloudConfigurator page, Runnable propertyChangeListener) {
            this.page = page;
            UIUtils.createControlLabel(parent, "Cloud project");
            projectText = new Text(parent, SWT.BORDER);
        }

        @Override
        public void loadSettings(DBPDataSourceContainer dataSource) {
            String cloudProject = dataSource.getConnectionConfiguration().getAuthProperty("cloud-project");
            // A missing property shows as an empty field.
            projectText.setText(cloudProject == null ? "" : cloudProject);
            // Editability is fixed at load time, from the page's state at that moment.
            projectText.setEditable(page.isCloudProvided());
        }

        @Override
        public void saveSettings(DBPDataSourceContainer dataSource) {
            // Writes the field even when it is read-only, so an empty field stores "" instead of
            // leaving the property absent.
            dataSource.getConnectionConfiguration().setAuthProperty("cloud-project", projectText.getText());
        }
    }
}
