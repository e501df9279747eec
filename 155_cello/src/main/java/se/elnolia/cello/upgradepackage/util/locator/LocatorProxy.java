package se.elnolia.cello.upgradepackage.util.locator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class LocatorProxy
{
	public static String extractDocumentLocator (Locator aLocator)
	{
		// The trace key class is resolved on first use and cached. Resolving it twice just stores
		// the same Class again.
		if(Trace.valid(locatorProxyClass == null ? 
                locatorProxyClass = classForName("se.elnolia.cello.upgradepackage.util.locator.LocatorProxy"): locatorProxyClass, 20))
			Trace.debug
				(locatorProxyClass == null ? 
                        locatorProxyClass = classForName("se.elnolia.cello.upgradepackage.util.locator.LocatorProxy"): locatorProxyClass, 
				20, 
				"extractDocumentLocator(Locator aLocator)",
				"aLocator: " + 
					aLocator);
		
		if (aLocator != null)
		{
			return "\n\tDocument Locator Information: \n\t\tLine number: " + 
					aLocator.getLineNumber() + 
					"\n\t\tColumn number: " + 
					aLocator.getColumnNumber();
		}
		else
		{
			// Without a locator, both positions read -1, so the text keeps the same shape either
			// way.
			return "\n\tDocument Locator Information: \n\t\tLine number: -1\n\t\tColumn number: -1";
		}
	}

    //	Lazily resolved class used as trace key.
    static Class locatorProxyClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked lookup failure is rethrown as an Error, so callers need no throws
            // clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
