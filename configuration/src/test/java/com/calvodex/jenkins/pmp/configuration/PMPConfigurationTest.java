/*
 * Checks mergeWithParent for each blank kind (null, empty, spaces): a blank field takes the
 * parent's value, a set field keeps its own, and the child is left unchanged; a null parent
 * returns the child itself.
 */
package com.calvodex.jenkins.pmp.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import hudson.util.Secret;

import org.junit.Test;

public class PMPConfigurationTest {

    private final PMPConfiguration parent = new PMPConfiguration("https://parent", Secret.fromString("parentToken"));

    @Test
    public void blankFieldsTakeParentValuesAndOwnValuesWin() {
        for (String blank : new String[] {null, "", "  "}) {
            // A null token stays null, because Secret.fromString(null) would give a Secret holding
            // "" instead.
            Secret blankToken = blank == null ? null : Secret.fromString(blank);
            PMPConfiguration ownUrl = new PMPConfiguration("https://own", blankToken);
            PMPConfiguration merged = ownUrl.mergeWithParent(parent);
            assertEquals("https://own", merged.getpmpUrl());
            assertEquals("parentToken", merged.getpmpAuthToken().getPlainText());
            // Merging builds a new result and leaves the child's own token object in place.
            assertSame(blankToken, ownUrl.getpmpAuthToken());

            merged = new PMPConfiguration(blank, Secret.fromString("ownToken")).mergeWithParent(parent);
            assertEquals("https://parent", merged.getpmpUrl());
            assertEquals("ownToken", merged.getpmpAuthToken().getPlainText());
        }
    }

    @Test
    public void nullParentReturnsSameInstance() {
        PMPConfiguration own = new PMPConfiguration("", Secret.fromString("ownToken"));
        assertSame(own, own.mergeWithParent(null));
    }
}
