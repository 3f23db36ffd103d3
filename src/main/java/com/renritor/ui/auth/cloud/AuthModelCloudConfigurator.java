/*
 * Abstract base for native auth model configurators that also hosts an optional cloud
 * sub-configurator, found in the UI property configurator registry for this instance when it is
 * constructed. loadSettings and saveSettings run the parent logic first and then pass the same
 * data source to the sub-configurator, if one was created. Subclasses call createCloudConfig to
 * place its controls. The isCloudProvided flag is recomputed from the data source origin on every
 * load and can also be set directly.
 */
package com.renritor.ui.auth.cloud;

import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.Log;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.registry.configurator.UIPropertyConfiguratorDescriptor;
import org.jkiss.dbeaver.registry.configurator.UIPropertyConfiguratorRegistry;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.dialogs.connection.DatabaseNativeAuthModelConfigurator;

/**
 * Cloud auth model configurator.
 */
public abstract class AuthModelCloudConfigurator extends DatabaseNativeAuthModelConfigurator {
    private static final Log log = Log.getLog(AuthModelCloudConfigurator.class);

    private IObjectPropertyConfigurator<AuthModelCloudConfigurator, DBPDataSourceContainer> cloudConfigurator;
    protected boolean isCloudProvided;

    public AuthModelCloudConfigurator() {
        // The lookup is keyed by this object, so each subclass gets the descriptor registered for
        // it; with no descriptor, cloudConfigurator stays null and every delegation below is
        // skipped.
        final UIPropertyConfiguratorDescriptor pcd = UIPropertyConfiguratorRegistry.getInstance().getDescriptor(this);
        if (pcd != null) {
            try {
                cloudConfigurator = pcd.createConfigurator();
            } catch (DBException e) {
                // A creation failure is only logged, so the configurator still works without the
                // cloud part.
                log.error("Error creating configurator for cloud auth model", e);
            }
        }
    }

    public boolean isCloudProvided() {
        return isCloudProvided;
    }
    
    public void setCloudProvided(boolean cloudProvided) {
		isCloudProvided = cloudProvided;
	}

    @Override
    public void loadSettings(DBPDataSourceContainer dataSource) {
        super.loadSettings(dataSource);
        // Any origin type other than "local", including a null type, marks the connection as
        // cloud-provided.
        isCloudProvided = !"local".equals(dataSource.getOrigin().getType());

        if (cloudConfigurator != null) {
            cloudConfigurator.loadSettings(dataSource);
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        super.saveSettings(dataSource);

        if (cloudConfigurator != null) {
            cloudConfigurator.saveSettings(dataSource);
        }
    }

    protected void createCloudConfig(Composite container) {
        if (cloudConfigurator != null) {
            // This instance is passed as the edited object with a no-op change listener, so edits
            // in the cloud controls notify nothing here.
            cloudConfigurator.createControl(container, this, ()-> {});
        }
    }
}
