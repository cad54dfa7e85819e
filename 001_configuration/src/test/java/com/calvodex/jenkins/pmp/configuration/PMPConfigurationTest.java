package com.calvodex.jenkins.pmp.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PMPConfigurationTest {

    private final PMPConfiguration parent = new PMPConfiguration("https://parent", "parentToken");

    @Test
    public void blankFieldsTakeParentValuesAndOwnValuesWin() {
        for (String blank : new String[] {null, "", "  "}) {
            PMPConfiguration ownUrl = new PMPConfiguration("https://own", blank);
            PMPConfiguration merged = ownUrl.mergeWithParent(parent);
            assertEquals("https://own", merged.getpmpUrl());
            assertEquals("parentToken", merged.getpmpAuthToken());
            assertEquals(blank, ownUrl.getpmpAuthToken());

            merged = new PMPConfiguration(blank, "ownToken").mergeWithParent(parent);
            assertEquals("https://parent", merged.getpmpUrl());
            assertEquals("ownToken", merged.getpmpAuthToken());
        }
    }

    @Test
    public void nullParentReturnsSameInstance() {
        PMPConfiguration own = new PMPConfiguration("", "ownToken");
        assertSame(own, own.mergeWithParent(null));
    }
}
