package com.calvodex.jenkins.pmp.configuration;

import hudson.Extension;
import hudson.model.AbstractDescribableImpl;
import hudson.model.Descriptor;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;

public class PMPConfiguration extends AbstractDescribableImpl<PMPConfiguration> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pmpUrl;
    private String pmpAuthToken;

    public PMPConfiguration() {
    }

    @DataBoundConstructor
    public PMPConfiguration(final String pmpUrl, final String pmpAuthToken) {
        this.pmpUrl = pmpUrl;
        this.pmpAuthToken = pmpAuthToken;
    }

    /**
     * A null toCopy throws NullPointerException.
     */
    public PMPConfiguration(final PMPConfiguration toCopy) {
        this.pmpUrl = toCopy.getpmpUrl();
        this.pmpAuthToken = toCopy.getpmpAuthToken();
    }

    /**
     * Fills each blank field (null, empty or whitespace) from parent on its own, so a non-blank
     * own value always wins. With a null parent the same instance is returned, not a copy.
     */
    public PMPConfiguration mergeWithParent(final PMPConfiguration parent) {
        if (parent == null) {
            return this;
        }

        // Merging works on a copy, so this object is never changed.
        final PMPConfiguration result = new PMPConfiguration(this);
        if (StringUtils.isBlank(result.getpmpAuthToken())) {
            result.setpmpAuthToken(parent.getpmpAuthToken());
        }
        if (StringUtils.isBlank(result.getpmpUrl())) {
            result.setpmpUrl(parent.getpmpUrl());
        }

        return result;
    }

    public String getpmpUrl() {
        return this.pmpUrl;
    }

    public String getpmpAuthToken() {
        return this.pmpAuthToken;
    }

    @DataBoundSetter
    public void setpmpUrl(final String pmpUrl) {
        this.pmpUrl = pmpUrl;
    }

    @DataBoundSetter
    public void setpmpAuthToken(final String pmpAuthToken) {
        this.pmpAuthToken = pmpAuthToken;
    }

    @Extension
    public static class DescriptorImpl extends Descriptor<PMPConfiguration> {

        public DescriptorImpl() {
        }

        public String getDisplayName() {
            return "PAM360 Configuration";
        }
    }

}
