package se.elnolia.cello.maofro.proxy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A factory class from which {@link TagNameDictionary} objects may
 * be obtained. The returned dictionaries are pre-loaded with the
 * common names in {@link MaoFroCommonTags} and can also have their
 * own names added from an application resource bundle.
 * The idea behind this is that the method {@link #get(ResourceBundle)}
 * returns the same dictionary for the same resource bundle. This
 * conserves memory and speeds up the initialization.
 * 
 */
public class TagNameDictionaries {

    private static TagNameDictionary defaultDictionary = null;

    private static Map/* <ResourceBundle -> PropertiesTagNameDictionary> */dictionaries = new HashMap();

    /**
     * Obtain the dictionary for the given resource bundle.
     */
    public static TagNameDictionary get(ResourceBundle bundle) {
        if (!dictionaries.containsKey(bundle)) {
            PropertiesTagNameDictionary dictionary = (PropertiesTagNameDictionary) create(bundle);
            dictionaries.put(bundle, dictionary);
        }
        return (TagNameDictionary) dictionaries.get(bundle);
    }

    /**
     * The dictionary of MaoFro common names. On the first invocation, the
     * dictionary will be created. On subsequent calls, the same dictionary
     * will be returned. Note: This dictionary should never be used for MaoFro
     * operations, but should only be used when no resource bundle is available
     * for the MaoFro the operation is addressed to.
     */
    public static TagNameDictionary getDefault() {
        if (defaultDictionary == null) {
            Properties defaults = createDefaultProperties();
            defaultDictionary = new PropertiesTagNameDictionary(defaults);
        }
        return defaultDictionary;
    }

    /**
     * Reloads the MaoFroCommonTags bundle and returns a fresh Properties on every call, so each
     * dictionary gets its own copy.
     */
    private static Properties createDefaultProperties() {
        ResourceBundle defaults = ResourceBundle.getBundle(MaoFroCommonTags.class.getName());
        Properties props = new Properties();
        copy(defaults, props);
        return props;
    }

    /**
     * An entry already in props with the same key is overwritten.
     */
    private static void copy(ResourceBundle defaults, Properties props) {
        Enumeration keys = defaults.getKeys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = defaults.getString(key);
            props.setProperty(key, value);
        }
    }

    /**
     * Common names are loaded first and the MO bundle is copied over them, so a bundle key
     * overrides a common name with the same key. Each call builds a new dictionary that is not
     * cached.
     */
    public static TagNameDictionary create(ResourceBundle moBundle) {
        Properties props = createDefaultProperties();
        copy(moBundle, props);
        return new PropertiesTagNameDictionary(props);
    }

}
