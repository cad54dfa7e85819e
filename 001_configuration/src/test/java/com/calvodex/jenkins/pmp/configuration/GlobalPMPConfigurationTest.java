package com.calvodex.jenkins.pmp.configuration;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalPMPConfigurationTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void submittedFormIsSavedAndLoadedOnNextStart() throws Exception {
        System.setProperty("JENKINS_HOME", home.getRoot().getPath());
        JSONObject form = new JSONObject()
                .element("configuration", new JSONObject().element("pmpUrl", "https://pmp.example:7272").element("pmpAuthToken", "secret"));

        GlobalPMPConfiguration.get().configure(Example.request(), form);

        PMPConfiguration held = GlobalPMPConfiguration.get().getConfiguration();
        assertEquals("https://pmp.example:7272", held.getpmpUrl());
        assertEquals("secret", held.getpmpAuthToken());
        PMPConfiguration loaded = new GlobalPMPConfiguration().getConfiguration();
        assertEquals("https://pmp.example:7272", loaded.getpmpUrl());
        assertEquals("secret", loaded.getpmpAuthToken());
    }
}
