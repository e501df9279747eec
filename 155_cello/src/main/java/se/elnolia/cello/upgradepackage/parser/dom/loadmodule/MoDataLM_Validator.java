/*
 * Validates the DistributedFunctionality children of one MoDataLM element. It reads their Identity
 * values through a MoDataProxy and first requires those values to be unique. It then requires
 * their joined form, with separators, to be 1 to 40 characters long. Both checks use the same
 * proxy, so they see the same set of identities.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * LoadModule ( LM ) MoData validator.
 */
public class MoDataLM_Validator extends Validator {
    
    /**
     * It runs only the DistributedFunctionality check.
     */
    public static void validate( MoDataLM aMoDataLM, Locator aLocator ) throws ValidateException {
        if ( Trace.valid( MoDataLM_Validator.class, 20 ) ) {
            Trace.debug( MoDataLM_Validator.class, 20, "validate(MoDataLM aMoDataLM)", "aMoDataLM: " + aMoDataLM + "\n\taLocator: " + aLocator );
        }
        validateDistributedFunctionalityElements( aMoDataLM, aLocator );
    }
    
    private static void validateDistributedFunctionalityElements( MoDataLM aMoDataLM,
                                                                  Locator aLocator )
                                                                                   throws ValidateException {
        if ( Trace.valid( MoDataLM_Validator.class, 20 ) ) {
            Trace.debug( MoDataLM_Validator.class, 20, "validateDistributedFunctionalityElements(MoDataLM aMoDataLM)", "aMoDataLM: " + aMoDataLM );
        }
        // The proxy supplies both the identity collection and the separated string used below.
        MoDataProxy moDataProxy = new MoDataProxy( aMoDataLM );
        Collection identities = moDataProxy.getDistributedFunctionalityIdentities();
        StringHandler stringHandler = new StringHandler();
        // A duplicate anywhere in the collection fails the check, for example a list holding "x"
        // twice, and the whole collection is reported as the offending value rather than the
        // repeated entry.
        if ( !stringHandler.isUnique( identities ) ) {
            String additionalInformation =
                    "\n\tThe value of this attribute must be unique among all " +
                            MoDataLM_SubElementName.DistributedFunctionality.getValue() +
                            " elements within one " + LoadModuleSubElementName.MoDataLM.getValue() +
                            ".";
            Validator.errorIllegalAttributeValue( MoDataLM_Validator.class, "validateDistributedFunctionalityElements ( MoDataLM aMoDataLM, Locator aLocator )",
                    MoDataLM_SubElementName.DistributedFunctionality.getValue(),
                    DistributedFunctionalityAttributeName.Identity.getValue(),
                    identities.toString(), additionalInformation );
        }
        
        // The joined identities of one Load Module must stay within the allowed total length
        String identitiesWithSeparators =
                moDataProxy.getDistributedFunctionalityIdentitiesWithSeparators();
        // A null or empty joined string skips the length check, so the lower bound of 1 is applied
        // only when there is text to measure.
        if ( identitiesWithSeparators != null && identitiesWithSeparators.length() > 0 ) {
            // The bounds 1 and 40 apply to the whole joined string, so a joined string of 41
            // characters fails even when each identity alone is short.
            AttributeValueValidator.validateLength( MoDataLM_Validator.class,
                    "validate(String aValue, Locator aLocator)",
                    MoDataLM_SubElementName.DistributedFunctionality.getValue(),
                    DistributedFunctionalityAttributeName.Identity.getValue(),
                    identitiesWithSeparators, aLocator, 1, 40,
                    "The total length for all identifiers within one Load Module definition be within valid range:" );
        }
    }
}
