package se.elnolia.cello.support.gui;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * 
 * Class whose instances can be used to access the Properties associated to a file.
 * The file is given as the file name at construction time.
 * 
 */

public class PropertiesHelper extends EmasProperties {

        /**
         * This is mandatory.
         * Without a filename there is no way to load properties
         */
        private PropertiesHelper() {}
        
	/**
	 * Kept for the message that getAssertedProperty logs.
	 */
	private String fileName;
        
        /**
         * hold all the properties 
         */
        private static Map myPropertiesMap = new HashMap();

	/**
	 * Creates a new instance of properties
	 * @param file file containing the properties
	 */
	public PropertiesHelper(String file) {
		this.fileName = file;
		InputStream in = null;
		try {
			// Resolved through Class.getResourceAsStream, relative to this class's package unless
			// the name starts with '/'. An IOException is logged and leaves this instance with
			// whatever was loaded.
			in = this.getClass().getResourceAsStream(fileName);
			this.load(new BufferedInputStream(in));  
		}
		catch (IOException io) {
			Log.logError("IO Error reading properties file " + fileName, io );
		}
		finally {
			closeQuietly(in);
		}
	}

	/**
	 * Static method to get properties of a specified file.
	 * @param fileName The name of the properties file.
	 * @return The Properties instance.
	 */
	public static Properties getProperties(String fileName) {
		// Any failure is logged and an empty instance is returned, never null.
		EmasProperties properties = new EmasProperties();
		InputStream in = null;
		try {
			in = PropertiesHelper.class.getResourceAsStream(fileName);
			properties.load(new BufferedInputStream(in));  
		}
		catch (Exception e) {
			Log.logError("Cannot load properties from " + fileName, e );
		}
		finally {
			closeQuietly(in);
		}
		return properties;
	}
    
    /**
     * Static method to get properties of a specified file and application.
     * @param fileName The name of the properties file.
     * @param aPackage base package name of the application 
     * @return The Properties instance.
     */
    public static Properties getProperties(String fileName, String aPackage) {
        // Lookup order: a cached holder for the package, then the class aPackage +
        // ".ManagerPropertiesHolder" through its public no-argument constructor, then the plain
        // resource file.
        Object manager = myPropertiesMap.get(aPackage);
        if (manager != null) {
            //in case somebody added a property holder for this package
            PropertiesInterface propertiesInterface = (PropertiesInterface) manager; 
            Properties tmpProp = propertiesInterface.getProperties(fileName);
            if (tmpProp != null) {                
                return new EmasProperties(tmpProp);
            }
        }
        try {
            Class aClass = Class.forName(aPackage + ".ManagerPropertiesHolder");
            Constructor constructor = aClass.getConstructor();
            manager = constructor.newInstance(new Class[0]);
            // The holder is cached even when it returns null for this file, so later calls for the
            // package reuse it.
            myPropertiesMap.put(aPackage,manager);
            PropertiesInterface propertiesInterface = (PropertiesInterface) manager;
            Properties tmpProp = propertiesInterface.getProperties(fileName);
            if (tmpProp != null) {
                return new EmasProperties(tmpProp);
            }
        } catch (Exception err) {
            // no holder for this package; fall back to the resource file
        }
        // Reached when no holder exists or none supplies this file.
        return getProperties(fileName);
    }
    
	/**
	 * returns the value for key, if key is not found in properties
	 * add an error to the log
	 */
	public String getAssertedProperty(String key) {
		// A missing key returns null; it is only logged, not thrown.
		String value = this.getProperty(key);
		if (value == null) {
				Log.logError("Property " + key + " not found in " + fileName);
		}
		return value;
	}

	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}
}
