/*
 * Turns a SAX Locator's line and column numbers into a tab-indented text block for messages. A
 * null locator gives the same block with -1 for both numbers, so the output layout never changes.
 */
package se.elnolia.cello.upgradepackage.util.locator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class LocatorProxy
{
	public static String extractDocumentLocator (Locator aLocator)
	{
		if(Trace.valid(LocatorProxy.class, 20))
			Trace.debug
				(LocatorProxy.class, 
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
			return "\n\tDocument Locator Information: \n\t\tLine number: -1\n\t\tColumn number: -1";
		}
	}

}
