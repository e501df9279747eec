/*
 * Builds a view element creator by reflection, passing a loaded properties resource as the sole
 * constructor argument.
 */
package se.elnolia.cello.support.mgr;

import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class EmasViewElementCreatorFactory {
    public EmasViewElementCreator create(String nameOfClass, String nameOfProperties) {
	EmasViewElementCreator instance = null;
	try {
	    Properties p = FactoryHelper.getProperties(nameOfProperties);
	    Object[] args = new Object[]{p};
	    instance = (EmasViewElementCreator)FactoryHelper.instantiateClass(nameOfClass, args);
	} catch (Exception e) {
	    Log.logError("ElementCreator "+nameOfClass+" cannot be instantiated", e);
	}
	// Null when the class cannot be built; the cause is logged.
	return instance;
    }
}
