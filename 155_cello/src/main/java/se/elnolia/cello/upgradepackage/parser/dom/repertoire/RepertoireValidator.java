package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class contains functionality to validate a parsed repertoire.</p>
 */
public class RepertoireValidator extends Validator {

    //
    // Class method(s)
    //

    /**
     * Validates a <code>Repertoire</code>.</p>
     * @param aRepertoire A <code>Repertoire</code>.
     * @param aLocator A <code>Locator</code> where the repertoire starts.
     * @throws ValidateException If there is a validation error.
     */
    public static void validate(final Repertoire aRepertoire, final Locator aLocator) throws ValidateException {

        if (Trace.valid(RepertoireValidator.class, 20)) Trace.debug(RepertoireValidator.class, 20, "validate(Repertoire aRepertoire, Locator aLocator)", "aRepertoire: " + aRepertoire + "\n\taLocator: " + aLocator);

        // Only the cardinality rule is checked here. Any ValidateException it raises goes straight
        // to the caller.
        validateCardinalityLoadModuleRef(aRepertoire, aLocator);

    }

    /**
     * Validates <code>LoadModuleRef</code> rules for a <code>Repertoire</code>.</p>
     * @param aRepertoire A <code>Repertoire</code>.
     * @param aLocator A <code>Locator</code> where the repertoire starts.
     * @throws ValidateException If there is a validation error.
     */
    private static void validateCardinalityLoadModuleRef(final Repertoire aRepertoire, final Locator aLocator) throws ValidateException {

        if (Trace.valid(RepertoireValidator.class, 20)) Trace.debug(RepertoireValidator.class, 20, "validateCardinalityLoadModuleRef(Repertoire aRepertoire, Locator aLocator)", "aRepertoire: " + aRepertoire + "\n\taLocator: " + aLocator);

        Vector piuTypeLoadLists = aRepertoire.getPiuTypeLoadLists();
        
        PiuTypeLoadList piuTypeLoadList = null;
        Vector loadModuleRef = null;
        Vector piuTypeRef = null;
        String errorMsg = null;
        
        
        // Each PiuTypeLoadList is checked on its own. A repertoire with no PiuTypeLoadList at all
        // passes this check.
        for(Iterator it = piuTypeLoadLists.iterator(); it.hasNext(); )
        {
        	piuTypeLoadList = (PiuTypeLoadList)it.next();

        	loadModuleRef = piuTypeLoadList.getLoadModuleRefs();
        	piuTypeRef = piuTypeLoadList.getPiuTypeRefs();
        	// Either kind of reference is enough. The rule fails only when a list has neither a
        	// LoadModuleRef nor a PiuTypeRef.
        	if( loadModuleRef.isEmpty() && piuTypeRef.isEmpty() )
        	{
        		errorMsg = "\n\tAt least one " + PiuTypeLoadListSubElementName.LoadModuleRef.getValue() + " element or one " + PiuTypeLoadListSubElementName.PiuTypeRef.getValue() + " element must be defined within a " + RepertoireSubElementName.PiuTypeLoadList.getValue() + " in a " + MainElementName.Repertoire.getValue() + ".";
        		// LoadModuleRef is passed as the missing element name even though a PiuTypeRef
        		// would also satisfy the rule, so errorMsg names both elements.
        		errorElementIsMissing(RepertoireValidator.class, "validateCardinalityLoadModuleRef(Repertoire aRepertoire, Locator aLocator)", MainElementName.Repertoire.getValue(), RepertoireSubElementName.PiuTypeLoadList.getValue(), PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), errorMsg, aLocator);
        	}
        }
    }

}
