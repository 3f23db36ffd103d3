package org.jkiss.dbeaver.model.app;

import java.util.*;

import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthProfile;
import org.jkiss.dbeaver.model.connection.DBPDriver;

/** Host stand-in: a project, its own data source registry here. */
public class DBPProject {
    private final List<DBPDataSourceContainer> dataSources = new ArrayList<>();
    private final Map<String, DBAAuthProfile> authProfiles = new LinkedHashMap<>();

    /**
     * Returns the project itself; the host returns a separate registry.
     */
    public DBPProject getDataSourceRegistry() { return this; }

    public List<DBPDataSourceContainer> getDataSources() { return dataSources; }

    public DBAAuthProfile getAuthProfile(String profileId) { return authProfiles.get(profileId); }

    public List<DBAAuthProfile> getApplicableAuthProfiles(DBPDriver driver) {
        return authProfiles.values().stream().filter(p -> driver.getAuthModels().contains(p.getAuthModel())).toList();
    }

    /**
     * Never throws in this stub, though it declares DBException.
     */
    public void updateAuthProfile(DBAAuthProfile profile) throws DBException {
        authProfiles.put(profile.getProfileId(), profile);
    }

    public void removeAuthProfile(DBAAuthProfile profile) { authProfiles.remove(profile.getProfileId()); }
}
