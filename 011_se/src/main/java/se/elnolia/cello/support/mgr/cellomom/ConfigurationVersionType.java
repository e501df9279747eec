/*
 * Gives each configuration version type one shared instance, keyed both by an Integer code from 0
 * to 8 and by its full string such as "CONFIGURATIONVERSIONTYPE.TEST". Lookups go through get,
 * which returns the registered instance, so results can be compared with ==.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for Configuration Version type 
 * 
 */
public class ConfigurationVersionType {
	private Integer myValue;
	private String myString;
	/**
	 * Holds 18 entries, two per constant; Integer and String keys never collide because
	 * Integer.equals is false for any String.
	 */
	private static Hashtable myHash = new Hashtable();

	public static final ConfigurationVersionType AUTOCREATE = new ConfigurationVersionType(4,"CONFIGURATIONVERSIONTYPE.AUTOCREATE");
	public static final ConfigurationVersionType DOWNLOADED = new ConfigurationVersionType(7,"CONFIGURATIONVERSIONTYPE.DOWNLOADED");
	public static final ConfigurationVersionType MINIMAL = new ConfigurationVersionType(2,"CONFIGURATIONVERSIONTYPE.MINIMAL");
	public static final ConfigurationVersionType OTHER = new ConfigurationVersionType(5,"CONFIGURATIONVERSIONTYPE.OTHER");
	public static final ConfigurationVersionType RESTORED = new ConfigurationVersionType(8,"CONFIGURATIONVERSIONTYPE.RESTORED");
	public static final ConfigurationVersionType STANDARD = new ConfigurationVersionType(0,"CONFIGURATIONVERSIONTYPE.STANDARD");
	public static final ConfigurationVersionType TEST = new ConfigurationVersionType(3,"CONFIGURATIONVERSIONTYPE.TEST");
	public static final ConfigurationVersionType UPGRADE = new ConfigurationVersionType(1,"CONFIGURATIONVERSIONTYPE.UPGRADE");
	public static final ConfigurationVersionType UPGRADE_TOLERATE_ERROR = new ConfigurationVersionType(6,"CONFIGURATIONVERSIONTYPE.UPGRADE_TOLERATE_ERROR");
		
	private ConfigurationVersionType(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	public static ConfigurationVersionType get(Object aValue){
	  // Hashtable.get compares keys with equals, so get(Integer.valueOf(3)) finds TEST even though
	  // the stored key came from new Integer(3), while a Long 3 or the bare string "TEST" finds
	  // nothing. A null argument makes Hashtable.get throw NullPointerException before anything is
	  // logged.
	  if (myHash.get(aValue)!=null) {
	  	return (ConfigurationVersionType)myHash.get(aValue);
		} 
		Log.logError("Unknown value ConfigurationVersionType = "+aValue+" encountered!");
		return (ConfigurationVersionType)myHash.get("UNKNOWN_VALUE");
		}

	public Integer toInteger() {
		return myValue;
		}
	
	public String toString() {
		return myString;
		}
	}
