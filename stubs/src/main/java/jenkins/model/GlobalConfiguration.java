// Stand-in for Jenkins core: a descriptor shown on Manage Jenkins -> Configure System.
package jenkins.model;

import hudson.Extension;
import hudson.model.Descriptor;

import java.util.HashMap;
import java.util.Map;

import net.java.sezpoz.Index;
import net.java.sezpoz.IndexItem;

/**
 * Inherits a configure that ignores the form; Jenkins' GlobalConfiguration binds it with bindJSON.
 */
public abstract class GlobalConfiguration extends Descriptor<GlobalConfiguration> {

    private static Map<Class<?>, GlobalConfiguration> registered;

    // The @Extension classes that are global configurations, each created once, by class.
    public static synchronized Map<Class<?>, GlobalConfiguration> all() {
        if (registered == null) {
            registered = new HashMap<>();
            ClassLoader loader = GlobalConfiguration.class.getClassLoader();
            try {
                for (IndexItem<Extension, Object> item : Index.load(Extension.class, Object.class, loader)) {
                    Class<?> type = (Class<?>) item.element();
                    if (GlobalConfiguration.class.isAssignableFrom(type)) {
                        registered.put(type, (GlobalConfiguration) item.instance());
                    }
                }
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            }
        }
        return registered;
    }
}
