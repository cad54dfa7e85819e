// The start: does Jenkins' part. Given a URL and a token it submits them as the Configure System
// form, through a real Stapler request; then it prints the configuration that the plugin holds.
package com.calvodex.jenkins.pmp.configuration;

import hudson.util.Secret;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.kohsuke.stapler.RequestImpl;
import org.kohsuke.stapler.Stapler;
import org.kohsuke.stapler.StaplerRequest;

public class Example {

    public static void main(String[] args) throws Exception {
        // Only with exactly two arguments, URL then token, is the form submitted; with any other
        // count it only prints what is held.
        if (args.length == 2) {
            JSONObject form = new JSONObject()
                    .element("configuration", new JSONObject().element("pmpUrl", args[0]).element("pmpAuthToken", args[1]));
            GlobalPMPConfiguration.get().configure(request(), form);
        }
        PMPConfiguration configuration = GlobalPMPConfiguration.get().getConfiguration();
        if (configuration == null) {
            System.out.println("No configuration is saved.");
        } else {
            System.out.println("URL: " + configuration.getpmpUrl());
            // A null token prints as an empty value, since Secret.toString gives "" for null.
            System.out.println("Token: " + Secret.toString(configuration.getpmpAuthToken()));
        }
    }

    // A Stapler request as Jenkins hands to configure(); servlet objects that answer null suffice to bind JSON.
    static StaplerRequest request() throws Exception {
        Stapler stapler = new Stapler();
        final ServletContext context = nulls(ServletContext.class);
        // Stapler.init only needs getServletContext to answer; every other ServletConfig method
        // returns null.
        stapler.init((ServletConfig) Proxy.newProxyInstance(Example.class.getClassLoader(), new Class<?>[] {ServletConfig.class},
                (proxy, method, args) -> method.getName().equals("getServletContext") ? context : null));
        return new RequestImpl(stapler, nulls(HttpServletRequest.class), Collections.emptyList(), null);
    }

    /**
     * Every method of the proxy returns null, so calling one that returns a primitive throws
     * NullPointerException.
     */
    private static <T> T nulls(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(Example.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null));
    }
}
