/*
 * Reflection and resource helpers for the factories: instantiateClass chooses a public constructor
 * from the runtime classes of its arguments, and getProperties loads an EmasProperties from a
 * classpath resource.
 */
package se.elnolia.cello.support.mgr;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import se.elnolia.cello.support.gui.EmasProperties;
import se.elnolia.cello.support.gui.PropertiesHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;

class FactoryHelper {
    static final Class[] EMPTY_CLASS_ARGS = new Class[]{};
    /**
     * Kept only so their runtime classes can be compared against argument classes below.
     */
    static final EmasProperties emasProp = new EmasProperties();
    static final Class emasPropClass = emasProp.getClass();
    static final PropertiesHelper propHelper = new PropertiesHelper("");
    static final Class propHelperClass = propHelper.getClass();

    public static Object instantiateClass(String nameOfClass, Object[] args) 
	    throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, 
	    IllegalAccessException, InstantiationException {
	Class c = Class.forName(nameOfClass);
	Class argumentClasses[];
	if (args != null) {
	    argumentClasses = new Class[args.length];
	    for (int i = args.length-1; i >= 0; i--) {
		argumentClasses[i] = args[i].getClass();
		// getConstructor matches declared parameter types exactly, so an EmasProperties argument
		// is looked up as its direct superclass and a PropertiesHelper argument as Properties.
		if (argumentClasses[i] == emasPropClass) argumentClasses[i] = argumentClasses[i].getSuperclass();
		if (argumentClasses[i] == propHelperClass) 
		    argumentClasses[i] = Properties.class;
	    }
	} else
	    argumentClasses = EMPTY_CLASS_ARGS;

	Constructor constructor = null;
	try {
	    constructor = c.getConstructor(argumentClasses);
	    return constructor.newInstance(args);
	} catch (NoSuchMethodException e) {
	    // Retry with a constructor that takes all but the last argument
	    Class[] classArr = new Class[argumentClasses.length - 1];
	    System.arraycopy(argumentClasses, 0, classArr, 0, classArr.length);
	    // The argument values are shortened the same way; for example createElement's (composite,
	    // properties, creator) call falls back to a two-argument constructor without the creator.
	    Object[] objArr = new Object[args.length - 1];
	    System.arraycopy(args, 0, objArr, 0, objArr.length);
	    constructor = c.getConstructor(classArr);
	    return constructor.newInstance(objArr);
	} 
    }

    public static Properties getProperties(String fileName) {
	EmasProperties properties = new EmasProperties();
	try {
	    // Without a leading slash the name resolves relative to this class's package; a missing
	    // resource gives a null stream, so the load throws.
	    InputStream stream = FactoryHelper.class.getResourceAsStream(fileName);
	    try {
		properties.load(new BufferedInputStream(stream));
	    } finally {
		if (stream != null) stream.close();
	    }
	} catch (Exception e) {
	    Log.logError("Cannot load properties from "+fileName, e);
	}
	// Load failures are logged and the possibly empty object is still returned.
	return properties;
    }

}
