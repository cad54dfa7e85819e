package com.calvodex.jenkins.pmp.configuration;

import hudson.ExtensionPoint;
import hudson.model.Item;

import javax.annotation.Nonnull;

/**
 * Extension point to automatically resolve the PMP connection configuration for a given item.
 *
 */
public abstract class PMPConfigurationResolver implements ExtensionPoint {

    /**
     * Returns the PMP {@link PMPConfiguration} that should be used for the given context.
     * <p>
     * Implementations must never return {@code null}.
     * </p>
     *
     * @param item the item that requires the {@link PMPConfiguration}.
     * @return the {@link PMPConfiguration}
     */
    @Nonnull
	public abstract PMPConfiguration forJob(@Nonnull Item item);

}
