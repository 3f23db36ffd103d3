/*
 * Lets a connection pick a saved auth profile from a read-only combo and stores the chosen
 * profile's id under the "profile-id" auth property. loadSettings resolves the stored id to a
 * profile and then fills the combo. refreshAuthProfiles rebuilds the list of profiles applicable
 * to the driver and reselects the previous one. The Manage button opens AuthProfileManagerDialog
 * and refreshes the list after OK. In CREDENTIALS_ONLY intention only a label is shown and
 * profilesCombo is never created. createControl must run before loadSettings, because the refresh
 * writes into the combo.
 */
package com.renritor.ui.auth.profile;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.Log;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthProfile;
import org.jkiss.dbeaver.model.connection.DBPAuthModelDescriptor;
import org.jkiss.dbeaver.registry.configurator.DBPConnectionEditIntention;
import org.jkiss.dbeaver.ui.AbstractObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

/**
 * Auth profile configurator.
 */
public class AuthModelProfileConfigurator extends AbstractObjectPropertyConfigurator<Object, DBPDataSourceContainer> {

    private static final Log log = Log.getLog(AuthModelProfileConfigurator.class);

    private DBPDataSourceContainer dataSource;
    private Combo profilesCombo;
    private DBAAuthProfile activeProfile;
    private List<DBAAuthProfile> authProfiles;

    @Override
    public void createControl(Composite parent, Object object, Runnable propertyChangeListener) {
        // In this mode no combo exists; the same guard in loadSettings, saveSettings and
        // isComplete keeps them from touching the null combo.
        if (getEditIntention() == DBPConnectionEditIntention.CREDENTIALS_ONLY) {
            UIUtils.createInfoLabel(parent, "DBeaver preconfigured auth configuration cannot be edited", GridData.FILL_BOTH, 1);
            return;
        }

        UIUtils.createControlLabel(parent, AuthModelProfileMessages.profile_name_label);

        Composite controlsGroup = UIUtils.createComposite(parent, 2);
        controlsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        profilesCombo = new Combo(controlsGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        profilesCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        profilesCombo.setToolTipText(AuthModelProfileMessages.profile_name_tip);
        profilesCombo.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            // Items are added in the same order as authProfiles, so the combo index is also the
            // list index.
            activeProfile = authProfiles.get(profilesCombo.getSelectionIndex());
            propertyChangeListener.run();
        }));

        // Buttons
        UIUtils.createDialogButton(
            controlsGroup,
            AuthModelProfileMessages.manage_profiles_label,
            SelectionListener.widgetSelectedAdapter(e -> {
                // The list is refreshed only when the dialog closes with OK; on cancel the list
                // and selection stay as they were.
                if (openProfileManager()) {
                    refreshAuthProfiles();
                }
            }));
    }

    @Override
    public void loadSettings(DBPDataSourceContainer dataSource) {
        if (getEditIntention() == DBPConnectionEditIntention.CREDENTIALS_ONLY) {
            // No configuration - only CREDENTIALS mode
            return;
        }
        this.dataSource = dataSource;

        String activeProfileID = dataSource.getConnectionConfiguration().getAuthProperty("profile-id");
        // A missing or empty id leaves activeProfile unchanged.
        if (!CommonUtils.isEmpty(activeProfileID)) {
            activeProfile = dataSource.getProject().getDataSourceRegistry().getAuthProfile(activeProfileID);
        }

        refreshAuthProfiles();
    }

    private void refreshAuthProfiles() {
        // Only the id is kept, because the profile is looked up again after the list is fetched.
        String prevActiveProfile = activeProfile == null ? null : activeProfile.getProfileId();

        authProfiles = dataSource.getProject().getDataSourceRegistry().getApplicableAuthProfiles(dataSource.getDriver());
        activeProfile = prevActiveProfile == null ? null : dataSource.getProject().getDataSourceRegistry().getAuthProfile(prevActiveProfile);

        profilesCombo.removeAll();
        for (DBAAuthProfile profile : authProfiles) {
            DBPAuthModelDescriptor authModel = profile.getAuthModel();
            String profileName = profile.getProfileName();
            if (authModel != null) {
                // For example, a profile "Prod" whose model is named "Password" is shown as "Prod
                // (Password)".
                profileName += " (" + authModel.getName() + ")";
            }
            profilesCombo.add(profileName);
            if (profile == activeProfile) {
                // The item just added is the last one, so getItemCount() - 1 is its index. The
                // match uses reference equality, so it only succeeds when the registry returns the
                // same instance in both lookups. With no match nothing is selected, and isComplete
                // returns false.
                profilesCombo.select(profilesCombo.getItemCount() - 1);
            }
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        if (getEditIntention() == DBPConnectionEditIntention.CREDENTIALS_ONLY) {
            // No configuration - only CREDENTIALS mode
            return;
        }
        // With no active profile, null is written, clearing the stored id.
        dataSource.getConnectionConfiguration().setAuthProperty("profile-id",
            activeProfile == null ? null : activeProfile.getProfileId());
    }

    @Override
    public void resetSettings(DBPDataSourceContainer dataSource) {
    }

    @Override
    public boolean isComplete() {
        if (getEditIntention() == DBPConnectionEditIntention.CREDENTIALS_ONLY) {
            // No configuration - only CREDENTIALS mode
            return true;
        }

        // getSelectionIndex is -1 while nothing is selected, so the page is complete only once a
        // profile is chosen.
        return profilesCombo.getSelectionIndex() >= 0;
    }

    private boolean openProfileManager() {
        AuthProfileManagerDialog dialog = new AuthProfileManagerDialog(
            profilesCombo.getShell(),
            dataSource.getProject(),
            dataSource.getDriver(),
            activeProfile);
        // open() returns OK_ID only when the dialog was closed through OK.
        return dialog.open() == IDialogConstants.OK_ID;
    }
}
