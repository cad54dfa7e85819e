/*
 * Holds a server URL and an auth token that Jenkins binds from forms through the data-bound
 * constructor and setters and describes through the nested descriptor. mergeWithParent copies this
 * object and fills each blank field from a parent, so a narrower configuration can fall back field
 * by field to a broader one.
 */
package com.calvodex.jenkins.pmp.configuration;

import hudson.Extension;
import hudson.model.AbstractDescribableImpl;
import hudson.model.Descriptor;
import hudson.util.Secret;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;

public class PMPConfiguration extends AbstractDescribableImpl<PMPConfiguration> implements Serializable {

    private static final long serialVersionUID = 1;

    /* PMP Configuration values */
    private String pmpUrl;
    private Secret pmpAuthToken;


    public PMPConfiguration() {

    }

    @DataBoundConstructor
    public PMPConfiguration(String pmpUrl, Secret pmpAuthToken) {
        this.pmpUrl = pmpUrl;
        this.pmpAuthToken = pmpAuthToken;
    }

    /**
     * Copies references, so the copy shares the same Secret instance as the source.
     */
    public PMPConfiguration(PMPConfiguration toCopy) {
        this.pmpUrl = toCopy.getpmpUrl();
        this.pmpAuthToken = toCopy.getpmpAuthToken();
    }

    /**
     * Fill blank configuration values from the parent configuration and return the resolved configuration.
     *
     * @param parent {@link PMPConfiguration}.
     * @return Configuration.
     */
    public PMPConfiguration mergeWithParent(PMPConfiguration parent) {
        if (parent == null) {
            // Returns this object itself rather than a copy, so later setter calls on the result
            // change this instance.
            return this;
        }
        
        PMPConfiguration result = new PMPConfiguration(this);

        // Secret.toString yields an empty string for a null Secret, so a missing token counts as
        // blank. For example, a blank token with a set URL keeps its own URL and takes only the
        // parent's token.
        if (StringUtils.isBlank(Secret.toString(result.getpmpAuthToken()))) {
        	result.setpmpAuthToken(parent.getpmpAuthToken());
        }

        if (StringUtils.isBlank(result.getpmpUrl())) {
            result.setpmpUrl(parent.getpmpUrl());
        }
        return result;
    }

    public String getpmpUrl() {
        return pmpUrl;
    }

    public Secret getpmpAuthToken() {
        return pmpAuthToken;
    }
    
    @DataBoundSetter
    public void setpmpUrl(String pmpUrl) {
        this.pmpUrl = pmpUrl;
    }

    @DataBoundSetter
    public void setpmpAuthToken(Secret pmpAuthToken) {
        this.pmpAuthToken = pmpAuthToken;
    }

    @Extension
    public static class DescriptorImpl extends Descriptor<PMPConfiguration> {

        public DescriptorImpl() {
        }

        @Override
    	public String getDisplayName() {
            return "Password Manager Pro Configuration";
        }
    }

}
