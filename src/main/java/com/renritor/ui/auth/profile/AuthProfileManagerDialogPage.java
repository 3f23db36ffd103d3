/*
 * Edits a project's auth profiles in a list and changes the project only in saveProfileChanges.
 * The profiles field and the SWT list stay index-aligned: item i of profileList is the pending
 * name of profiles.get(i), while profiles keeps the original records. createControl must run
 * before the other methods, because they all use its widgets. On save, the page first removes the
 * deleted profiles, then writes each remaining profile back under its id with the name from the
 * list. changeListener runs after each rename, creation and confirmed deletion.
 */
package com.renritor.ui.auth.profile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.eclipse.jface.dialogs.*;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.*;
import org.jkiss.dbeaver.*;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthProfile;
import org.jkiss.dbeaver.model.app.DBPProject;
import org.jkiss.dbeaver.model.connection.DBPDriver;
import org.jkiss.dbeaver.ui.UIUtils;

/**
 * Auth profile manager page: the list holds the edited names until saveProfileChanges.
 */
public class AuthProfileManagerDialogPage {

    private static final Log log = Log.getLog(AuthProfileManagerDialogPage.class);

    private final DBPProject project;
    private final DBPDriver driver;
    private final DBAAuthProfile selectedProfile;
    private final Runnable changeListener;
    /**
     * Original records, in list order; renames live only in profileList until save.
     */
    private final List<DBAAuthProfile> profiles = new ArrayList<>();
    /**
     * Profiles removed from the list but still present in the project until saveProfileChanges.
     */
    private final List<DBAAuthProfile> deletedProfiles = new ArrayList<>();
    private org.eclipse.swt.widgets.List profileList;
    private Text profileNameText;

    AuthProfileManagerDialogPage(DBPProject project, DBPDriver driver, DBAAuthProfile selectedProfile, Runnable changeListener) {
        this.project = project;
        this.driver = driver;
        this.selectedProfile = selectedProfile;
        this.changeListener = changeListener;
        // Only profiles whose auth model the driver supports are loaded, so profiles of other
        // models can't be renamed or deleted here.
        profiles.addAll(project.getDataSourceRegistry().getApplicableAuthProfiles(driver));
    }

    void createControl(Composite parent) {
        Composite composite = UIUtils.createComposite(parent, 3);
        profileList = new org.eclipse.swt.widgets.List(composite, SWT.BORDER | SWT.V_SCROLL);
        profileList.setLayoutData(new GridData(150, 100));
        profileList.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> selectProfile(profileList.getSelectionIndex())));
        UIUtils.createControlLabel(composite, AuthModelProfileMessages.manager_profile_name_label);
        profileNameText = new Text(composite, SWT.BORDER);
        profileNameText.setLayoutData(new GridData(150, SWT.DEFAULT));
        // Copies each edit into the selected item; the equality check keeps selectProfile, which
        // sets the item's own text, from firing changeListener.
        profileNameText.addModifyListener(e -> {
            int index = profileList.getSelectionIndex();
            if (index >= 0 && !profileNameText.getText().equals(profileList.getItem(index))) {
                profileList.setItem(index, profileNameText.getText());
                changeListener.run();
            }
        });
        UIUtils.createDialogButton(composite, "Create", SelectionListener.widgetSelectedAdapter(e -> createProfile()));
        UIUtils.createDialogButton(composite, "Delete", SelectionListener.widgetSelectedAdapter(e -> deleteProfile()));
        // Filled in profiles order, which sets up the index alignment the other methods rely on.
        profiles.forEach(profile -> profileList.add(profile.getProfileName()));
        // indexOf gives -1 when the given profile isn't among the loaded ones; the name field then
        // stays empty.
        selectProfile(profiles.indexOf(selectedProfile));
    }

    private void selectProfile(int index) {
        profileList.setSelection(index);
        profileNameText.setText(index < 0 ? "" : profileList.getItem(index));
    }

    private void createProfile() {
        InputDialog dialog = new InputDialog(profileList.getShell(), "Create profile", AuthModelProfileMessages.manager_profile_name_label, "", null);
        // Input is trimmed; Cancel, an empty name or a blank name ends here without change.
        String name = dialog.open() == IDialogConstants.OK_ID ? dialog.getValue().trim() : "";
        if (name.isEmpty()) {
            return;
        }
        // Checked against the pending names, exact and case-sensitive: "Developer" is refused
        // while it is listed, "developer" is not.
        if (List.of(profileList.getItems()).contains(name)) {
            showError(AuthModelProfileMessages.profile_duplicate_title, NLS.bind(AuthModelProfileMessages.profile_duplicate_message, name));
            return;
        }
        // A new profile gets a random UUID as id and the driver's first auth model, so the driver
        // needs at least one model.
        profiles.add(new DBAAuthProfile(UUID.randomUUID().toString(), name, driver.getAuthModels().get(0)));
        profileList.add(name);
        // The new entry is last in both lists, so size() - 1 selects it.
        selectProfile(profiles.size() - 1);
        changeListener.run();
    }

    private void deleteProfile() {
        int index = profileList.getSelectionIndex();
        if (index < 0) {
            return;
        }
        String name = profileList.getItem(index);
        // Refuses while any connection in the project refers to this profile's id through its
        // "profile-id" auth property; the error names the first such connection found.
        for (DBPDataSourceContainer dataSource : project.getDataSourceRegistry().getDataSources()) {
            if (profiles.get(index).getProfileId().equals(dataSource.getConnectionConfiguration().getAuthProperty("profile-id"))) {
                showError(AuthModelProfileMessages.profile_delete_error_title,
                    NLS.bind(AuthModelProfileMessages.profile_in_use_message, name, dataSource.getName()));
                return;
            }
        }
        if (MessageDialog.openQuestion(profileList.getShell(), AuthModelProfileMessages.profile_delete_confirm_title,
            NLS.bind(AuthModelProfileMessages.profile_delete_confirm_message, name))) {
            // Removes the entry at the same index from both lists to keep them aligned; the record
            // is kept for save.
            deletedProfiles.add(profiles.remove(index));
            profileList.remove(index);
            // Selects the item that moved into the gap, or the new last one: deleting index 2 of 3
            // selects 1, and deleting the only item gives -1.
            selectProfile(Math.min(index, profiles.size() - 1));
            changeListener.run();
        }
    }

    private void showError(String title, String message) {
        MessageDialog.openError(profileList.getShell(), title, message);
    }

    /**
     * True when no pending name is empty and none repeats: [Developer, Operations] passes, while
     * renaming Developer to "Operations" or to "" fails.
     */
    boolean isComplete() {
        List<String> names = List.of(profileList.getItems());
        return !names.contains("") && new HashSet<>(names).size() == names.size();
    }

    void saveProfileChanges() {
        // Deletions are applied first, and then each remaining profile is written as a new record
        // with its old id and model and the name at the same list index.
        deletedProfiles.forEach(project.getDataSourceRegistry()::removeAuthProfile);
        for (int i = 0; i < profiles.size(); i++) {
            DBAAuthProfile profile = profiles.get(i);
            try {
                project.getDataSourceRegistry().updateAuthProfile(
                    new DBAAuthProfile(profile.getProfileId(), profileList.getItem(i), profile.getAuthModel()));
            } catch (DBException e) {
                // A failure is logged and shown for that profile only, and the loop goes on with
                // the rest.
                log.error("Error saving auth profile", e);
                showError(AuthModelProfileMessages.profile_secret_save_error_title,
                    NLS.bind(AuthModelProfileMessages.profile_secret_save_error_message, profileList.getItem(i)));
            }
        }
    }
}
