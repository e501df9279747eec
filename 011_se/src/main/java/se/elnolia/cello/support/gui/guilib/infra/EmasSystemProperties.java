package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Guilib internal handling of system properties. Guildib does not use
 * <code>java.lang.System</code> to access system properties. Rather guilib
 * will use EmasSystemProperties which is separate in order to isolate the
 * property handling.
 * <p>
 * Initial properties are set by this class to the
 * <code>Properties</code> passed in as an argument. Any new properties must
 * be added programmatically here via <code>setProperty</code>.
 * <p>
 * Example:<br>
 * <code>EmasSystemProperties.setProperty(key, value);</code>
 * 
 */
public class EmasSystemProperties {

	/**
	 * Stays true until setInitialProperties runs. setProperties alone does not clear it.
	 */
	private static boolean spf_notyet_set = true;
	private static Properties props = null;

	/**
	 * Check if initial properties have been set.
	 * 
	 * @return true if initial properties were set, false otherwise.
	 * @see setInitialProperties
	 */
	public static boolean isInitialized() {
		return !spf_notyet_set;
		
	}

	/**
	 * Returns the value of the specified system property in the set of initial
	 * guilib properties.
	 * 
	 * @param key
	 *            The name of the system property
	 * @see #getProperty(key, defaultValue)
	 */
	public static String getProperty(String key) {
		// Before initialization this returns null and logs. The division by zero raises an
		// exception on purpose, so the printed trace shows the early caller.
		if (spf_notyet_set) {
			Log.logNotify("systemPropertiesFile not yet loaded");
			// prints a stack trace of the early caller
			try {
				int i = 1 / 0;
			} catch (Exception x) {
				x.printStackTrace();
			}
			return null;
		} else
			return props.getProperty(key);
	}

	/**
	 * Returns the value of the specified system property in the set of initial
	 * guilib properties. If the property cannot be found the default value is
	 * returned.
	 * 
	 * @param key
	 *            The name of the system property
	 * @param defaultValue
	 *            A default value to return of property does not exist
	 * @see #getProperty(key)
	 */
	public static String getProperty(String key, String defaultvalue) {
		// Before initialization this returns null, not defaultvalue.
		if (spf_notyet_set) {
			Log.logNotify("systemPropertiesFile not yet loaded");
			// prints a stack trace of the early caller
			try {
				int i = 1 / 0;
			} catch (Exception x) {
				x.printStackTrace();
			}
			return null;
		} else
			return props.getProperty(key, defaultvalue);
	}

	/**
	 * Returns the system properties in an object of type Properties.
	 */
	public static Properties getProperties() {
		// Before initialization this returns null rather than an empty set.
		if (spf_notyet_set) {
			Log.logNotify("systemPropertiesFile not yet loaded");
			// prints a stack trace of the early caller
			try {
				int i = 1 / 0;
			} catch (Exception x) {
				x.printStackTrace();
			}
			return null;
		}

		return props;
	}

	/**
	 * Sets the set of properties that this class can consult.
	 * 
	 * @param p the properies to set
	 */
	public static synchronized void setProperties(Properties p) {
		// Replaces the set without marking it initialized, so the getters keep returning null
		// until setInitialProperties.
		props = p;
	}

	/**
	 * Sets the value for the specified key in the property object.
	 * 
	 * @param key used to retreve property
	 * @param value value of property
	 */
	public static synchronized void setProperty(String key, String value) {
		// Needs a property set to be present. While props is null this throws
		// NullPointerException.
		props.setProperty(key, value);
	}

	/**
	 * Sets the initial properties. This method must be called before
	 * any call to <code>getProperty</code> occurs. Use this method instead of
	 * <code>setProperties</code> for setting initial properties.
	 * 
	 * @see setProperties
	 */
	public static synchronized void setInitialProperties(Properties data) {
		// From here on the getters read this object, and isInitialized returns true.
		props = data;
		spf_notyet_set = false;
		Log.logNotify("All (non-systemdefault) Emas systemproperties : " + props);
	}
}
