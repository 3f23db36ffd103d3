package org.jkiss.dbeaver.model.access;

import org.jkiss.dbeaver.model.connection.DBPAuthModelDescriptor;

/** Host stand-in: an auth profile. */
public record DBAAuthProfile(String getProfileId, String getProfileName, DBPAuthModelDescriptor getAuthModel) {
}
