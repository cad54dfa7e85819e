package com.calvodex.jenkins.pmp.configuration;

import hudson.Extension;
import hudson.model.Descriptor;

import javax.annotation.Nonnull;

import jenkins.model.GlobalConfiguration;

import net.sf.json.JSONObject;

import org.kohsuke.stapler.DataBoundSetter;
import org.kohsuke.stapler.StaplerRequest;

// Register extension to Jenkins
@Extension
public class GlobalPMPConfiguration extends GlobalConfiguration
{
    /* Global configuration values */
    private PMPConfiguration configuration;

    /**
     * Get global configuration singleton extension.
     *
     * @return {@link com.calvodex.jenkins.pmp.configuration.GlobalPMPConfiguration}.
     */
    @Nonnull
    public static GlobalPMPConfiguration get() {
        // Looks up the instance Jenkins registered for this @Extension; null if it is not
        // registered.
        GlobalPMPConfiguration instance = (GlobalPMPConfiguration) all().get(GlobalPMPConfiguration.class);
        if (instance == null) {
            // Throw rather than return null, so the @Nonnull contract holds for callers.
            throw new IllegalStateException();
        } else {
            return instance;
        }
    }

    /**
     * Create instance of {@link com.calvodex.jenkins.pmp.configuration.GlobalPMPConfiguration}.
     */
    public GlobalPMPConfiguration() {
        // Load any saved configuration from disk.
        load();
    }

    /**
     * Get configuration.
     *
     * @return {@link com.calvodex.jenkins.pmp.configuration.PMPConfiguration} configuration.
     */
    public PMPConfiguration getConfiguration() {
        // Null until a configuration has been saved or loaded from disk.
        return configuration;
    }

    /**
     * Save {@link PMPConfiguration}.
     *
     * @param configuration {@link PMPConfiguration}.
     */
    @DataBoundSetter
    public void setConfiguration(PMPConfiguration configuration) {
        this.configuration = configuration;
        // Save configuration to disk.
        save();
    }

    /**
     * Sets {@link PMPConfiguration} fields.
     *
     * @param req  {@link StaplerRequest}.
     * @param json {@link JSONObject}.
     */
    @Override
    public boolean configure(StaplerRequest req, JSONObject json) throws Descriptor.FormException {
        // Binding calls setConfiguration, which saves to disk, so each accepted form submission is
        // persisted.
        req.bindJSON(this, json);
        return true;
    }
}
