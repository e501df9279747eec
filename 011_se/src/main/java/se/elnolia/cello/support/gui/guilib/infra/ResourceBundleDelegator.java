package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/** A ResourceBundle that can delegate to other bundles. */
public class ResourceBundleDelegator extends  ResourceBundle
{
	/** The private attribute myBundles. */
	private Map    myBundles = new HashMap();

	/**
	 * Method add.
	 */
	public void  add(ResourceBundle aBundle){
		// Entries are copied when the bundle is added. A later bundle overwrites earlier values
		// for the same key.
		Enumeration enume = aBundle.getKeys();
		while(enume.hasMoreElements()){
			String aStr = (String)enume.nextElement();
			myBundles.put(aStr,aBundle.getObject(aStr));
		}
	}
	/**
	 * Method getKeys.
	 * @see java.util.ResourceBundle#getKeys()
	 */
	public Enumeration getKeys(){
	    // Returns a snapshot of the keys present when called.
	    Vector aVec = new Vector(myBundles.keySet());
		return aVec.elements();
	}
	/**
	 * Method handleGetObject.
	 * @see java.util.ResourceBundle#handleGetObject(String)
	 */
	protected  Object  handleGetObject(String key) throws MissingResourceException{

		Object obj = myBundles.get(key);
		if(obj != null)
		  return obj;

		// A key no added bundle supplied ends here, as a MissingResourceException naming the key.
		throw new MissingResourceException("No resource found",
				"ResourceBundleDelegator",key);
	}
}
