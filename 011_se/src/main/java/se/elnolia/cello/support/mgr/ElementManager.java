package se.elnolia.cello.support.mgr;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import se.elnolia.cello.support.gui.AbstractViewManager;
import se.elnolia.cello.support.gui.EmasProperties;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.PropertiesHelper;
import se.elnolia.cello.support.gui.TopologyModel;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The ElementManager extends the {@link AbstractViewManager} and handles
 * instantiation of MO creators and provides access to the instantiated model.
 * <br>
 * The MO creators are created using instances of the {@link Properties} created
 * from the supplied properties according to the rules set up in the supplied
 * properties. The creators are added as children to each other according to the
 * hierarchy supplied in the properties. The root creator specified in the
 * properties is used as the root of the {@link TopologyModel}.
 * <p>
 * Each creator has a specific class loaded with an instance of
 * {@link Properties} created from its {@code properties} resource bundle
 * file. The creator names are specified in the property {@code creators}.
 *
 */
public class ElementManager extends AbstractViewManager
{

    private TopologyModel myTopologyModel;
    /*  The view.*/
    private String view;
    private EmasProperties properties;

    /**
     * Get the asserted property value for key and log an error if there is no
     * property having the key.
     *
     * @param key
     * 		the property key.
     * @return the property value for key.
     */
    private String getAssertedProperty(String key)
    {
        // Only logs. Callers still get null and must cope with it.
        String value = properties.getProperty(key);
        if (value == null) {
            Log.logError("Property " + key + " not found for view=" + view);
        }
        return value;
    }

    /**
     * Create ElementManager and instantiate creators according to information
     * provided in the properties. The language bundle to use will be set as
     * specified in the properties.
     *
     * @param props
     * 		the properties to use to create the manager.
     * @see EmasProperties
     */
    public ElementManager(Properties props)
    {
        // A null package path is derived from the first creator's properties file.
        this(props, null);
    }

    /**
     * Create ElementManager and instantiate creators according to information
     * provided in the properties and the attributes as specified with the key
     * {@code attributes} available in {@code props}. The language bundle to use
     * will be set as specified in the properties.
     *
     * @param props
     *            the properties to use to create the manager.
     * @param packagePath
     *            the package path where property files are located. If null,
     *            it is derived from the properties file of the first creator.
     * @see EmasProperties
     */
    public ElementManager(Properties props, String packagePath)
    {

        // props must be an EmasProperties, otherwise this cast throws ClassCastException.
        properties = (EmasProperties) props;
        // Holds only creators built earlier in the loop, keyed by the short names listed in
        // "creators".
        Hashtable creators = new Hashtable(); // keys on short names

        String viewprefix = getAssertedProperty("viewprefix");
        String view = properties.getProperty("tag");
        // Missing keys are only logged, and construction carries on with null values.
        if (view == null) {
            Log.logError("Property (" + viewprefix + ") tag not found for view");
        }
        String nameOfRoot = properties.getProperty("root");
        if (nameOfRoot == null) {
            Log.logError("Property (" + viewprefix + ") root not found for view=" + view);
        }
        String emcreators = properties.getProperty("creators");
        if (emcreators == null) {
            Log.logError("Property (" + viewprefix + ") creators not found for view=" + view);
        }

        if (MainWindowController.PROPS_DEBUG) {

            System.out.println("__________" + (EmasProperties.isExtended(properties, "tag") ? "EXT.tag = " : "tag = ") + view);
            System.out.println("__________" + (EmasProperties.isExtended(properties, "root") ? "EXT.root = " : "root = ") + nameOfRoot);
            System.out.println("__________" + (EmasProperties.isExtended(properties, "creators") ? "EXT.creators = " : "creators = ") + emcreators);
            System.out.println("__________" + (EmasProperties.isExtended(properties, "attributes") ? "EXT.attributes = " : "attributes = ") + properties.getProperty("attributes"));
            System.out.println("__________" + (EmasProperties.isExtended(properties, "languageBundle") ? "EXT.languageBundle" : "languageBundle = ") + properties.getProperty("languageBundle"));
        }

        // Comma separated. Tokens are not trimmed, so "a, b" yields " b", and empty tokens are
        // skipped. A parent must come before its children in this list, because parents are looked
        // up among creators already built.
        StringTokenizer st = new StringTokenizer(emcreators == null ? "" : emcreators, ",");
        while (st.hasMoreTokens()) {

            String creator = st.nextToken();
            String key = "creator." + creator + ".";

            String nameOfClass = properties.getProperty(key + "class");
            if (nameOfClass == null) {
                Log.logError("Property (" + viewprefix + ")" + key + "class not found for view=" + view);
                continue;
            }

            // A class of "null" (any case) or "" disables the creator. It is never put in
            // creators, so any child naming it as parent is logged as invalid.
            if (nameOfClass.equalsIgnoreCase("null") || nameOfClass.equals("")) {
                Log.logNotify("Property " + viewprefix + key + "class overridden with empty value.");
                continue;
            }

            String nameOfProperties = properties.getProperty(key + "properties");

            if (MainWindowController.PROPS_DEBUG) {
                System.out.println("__________" + (EmasProperties.isExtended(properties, key + "class") ? "EXT." + key + "class = " : key + "class = ") + nameOfClass);
                System.out.println("__________" + (EmasProperties.isExtended(properties, key + "properties") ? "EXT." + key + "properties = " : key + "properties = ") + nameOfProperties);
                System.out.println("__________" + (EmasProperties.isExtended(properties, key + "parent") ? "EXT." + key + "parent = " : key + "parent = ") + properties.getProperty(key + "parent"));

            }

            // The path is fixed by the first creator that reaches here and reused for all later
            // ones. A null properties name yields "", not null.
            if (packagePath == null) {
                packagePath = createPackagePath(nameOfProperties);
            }
            EmasViewElementCreator instance = null;

            try {
                Properties creatorProperties;

                // No key means the creator shares the manager's own properties, so the setProperty
                // calls below write into them. The literal "null" gives an empty set. Anything
                // else is loaded by name.
                if (nameOfProperties == null) {
                    creatorProperties = properties;
                } else if (nameOfProperties.equals("null")) {
                    creatorProperties = new EmasProperties();
                } else {
                    creatorProperties = PropertiesHelper.getProperties(nameOfProperties, packagePath);
                }

                // Written after loading, so these override any values in the file. When properties
                // are shared, "creatorprefix" ends up holding the last creator's key.
                creatorProperties.setProperty("viewprefix", viewprefix);
                creatorProperties.setProperty("creatorprefix", key);

                Object[] args = {creatorProperties, packagePath};
                instance = (EmasViewElementCreator) FactoryHelper.instantiateClass(nameOfClass, args);
            } catch (Exception e) {
                Log.logError("ElementCreator " + nameOfClass + " cannot be instantiated", e);
            }

            if (instance == null) {
                continue;
            }
            creators.put(creator, instance);

            // every creator except the root is added to its parent
            if (!(creator.equals(nameOfRoot))) {
                String nameOfParent = properties.getProperty(key + "parent");
                EmasViewElementCreator parent = null;
                if (nameOfParent != null) {
                    parent = (EmasViewElementCreator) creators.get(nameOfParent);
                }

                if (parent == null) {
                    Log.logError("Property (" + viewprefix + ")" + key + "parent=" + nameOfParent + " invalid for view=" + view);
                    continue;
                }

                parent.add(instance);
            }
        }

        // Looked up only after all creators exist. A missing root is logged, but the model is
        // still built with null.
        EmasViewElementCreator root = (EmasViewElementCreator) creators.get(nameOfRoot);
        if (root == null) {
            Log.logError("No creator found for root=" + nameOfRoot + " for view=" + view);
        }
        myTopologyModel = new TopologyModel(view, root);

        String attributes = properties.getProperty("attributes");

        // Without the key the standard attributes stay. "null" replaces them with an empty list,
        // and "a,b" replaces them with {"a", "b"}.
        if (attributes != null) {

            Vector names = new Vector();
            st = new StringTokenizer(attributes, ",");
            if (!attributes.equalsIgnoreCase("null")) {
                while (st.hasMoreTokens()) {
                    names.add(st.nextToken());
                }
            }
            // replace the standard attributes
            myTopologyModel.replaceStandardAttributes((String[]) names.toArray(new String[0]));
        }

        String bundle = properties.getProperty("languageBundle");
        // A missing bundle is logged, and null is still passed to the model.
        if (bundle == null) {
            Log.logError("Property languageBundle not found");
        }
        myTopologyModel.setResourceBundleBasename(bundle);

    }

    /**
     * Try to create the packagepath from aPropertyString. The leading
     * character and everything from the last ".resources" are removed,
     * then the last package element is dropped.
     * @param aPropertyString data for creating packagepath
     * @return the package path, or "" if it cannot be created
     */
    private String createPackagePath(String aPropertyString) {
        // Example: "/se/x/app/resources/App" becomes ".se.x.app.resources.App", then "se.x.app",
        // then "se.x". A null input, or one with no ".resources" or no remaining dot, throws and
        // gives "".
        try {
            String classPath = aPropertyString.replace('/', '.');
            int index = classPath.lastIndexOf(".resources");
            classPath = classPath.substring(1, index);
            index = classPath.lastIndexOf(".");
            return classPath.substring(0, index);
        } catch (Exception e) {
            return "";
        }
    }

    public TopologyModel getTopologyModel()
    {
        return myTopologyModel;
    }

}
