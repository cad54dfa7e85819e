// Stand-in for Jenkins core: a descriptor, saved as XML to JENKINS_HOME/<its class name>.xml.
package hudson.model;

import com.thoughtworks.xstream.XStream;

import hudson.util.Secret;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import net.sf.json.JSONObject;

import org.kohsuke.stapler.Stapler;
import org.kohsuke.stapler.StaplerRequest;

public abstract class Descriptor<T> {

    static {
        Stapler.CONVERT_UTILS.register(new Secret.Converter(), Secret.class);
    }

    public String getDisplayName() {
        return getClass().getSimpleName();
    }

    public boolean configure(StaplerRequest req, JSONObject json) throws FormException {
        return true;
    }

    public void load() {
        File file = getConfigFile();
        if (file.exists()) {
            xstream().fromXML(file, this);
        }
    }

    public void save() {
        File file = getConfigFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            xstream().toXML(this, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File getConfigFile() {
        // The folder comes from the JENKINS_HOME property, or work, rather than Jenkins' root
        // directory, and save throws where Jenkins logs a failed write.
        return new File(System.getProperty("JENKINS_HOME", "work"), getClass().getName() + ".xml");
    }

    private static XStream xstream() {
        XStream xstream = new XStream();
        xstream.allowTypeHierarchy(Descriptor.class);
        xstream.allowTypeHierarchy(AbstractDescribableImpl.class);
        xstream.registerConverter(new Secret.Converter());
        return xstream;
    }

    public static class FormException extends Exception {
    }
}
