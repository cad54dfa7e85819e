/*
 * Submits the Configure System form, through Example's Stapler request, into a temporary
 * JENKINS_HOME, then checks several things: the held configuration, that the saved XML lacks the
 * plain token, that a newly constructed instance reads the same values, and that resubmitting the
 * encrypted token keeps the original.
 */
package com.calvodex.jenkins.pmp.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalPMPConfigurationTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void submittedFormIsSavedAndLoadedOnNextStart() throws Exception {
        // The descriptor's XML file and the secret.key that encrypts the token both resolve under
        // this property, so the test writes only into the temporary folder.
        System.setProperty("JENKINS_HOME", home.getRoot().getPath());
        GlobalPMPConfiguration.get().configure(Example.request(), form("s3cr3t-token"));

        PMPConfiguration held = GlobalPMPConfiguration.get().getConfiguration();
        assertEquals("https://pmp.example:7272", held.getpmpUrl());
        assertEquals("s3cr3t-token", held.getpmpAuthToken().getPlainText());
        // The file is named after the class's full name plus .xml, and the token may appear there
        // only in encrypted form.
        String saved = new String(Files.readAllBytes(home.getRoot().toPath().resolve(GlobalPMPConfiguration.class.getName() + ".xml")));
        assertFalse(saved.contains("s3cr3t-token"));
        PMPConfiguration loaded = new GlobalPMPConfiguration().getConfiguration();
        assertEquals("https://pmp.example:7272", loaded.getpmpUrl());
        assertEquals("s3cr3t-token", loaded.getpmpAuthToken().getPlainText());

        // The form shows the token encrypted; submitted again as shown, it keeps the token.
        GlobalPMPConfiguration.get().configure(Example.request(), form(held.getpmpAuthToken().getEncryptedValue()));
        // fromString decrypts the braced base64 with the same secret.key, so binding yields the
        // plain token, not the encrypted text.
        assertEquals("s3cr3t-token", GlobalPMPConfiguration.get().getConfiguration().getpmpAuthToken().getPlainText());
    }

    private static JSONObject form(String token) {
        return new JSONObject()
                .element("configuration", new JSONObject().element("pmpUrl", "https://pmp.example:7272").element("pmpAuthToken", token));
    }
}
