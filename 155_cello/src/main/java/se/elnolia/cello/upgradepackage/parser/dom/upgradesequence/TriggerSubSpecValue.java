/*
 * Lists the subSpec words a Trigger may use and groups them by the kind of sequence each is
 * predefined for. Each isValuePreDefinedFor method compares the given text to its group without
 * regard to case, so a null argument throws NullPointerException. validate() does not use these
 * groups; it only applies a whitespace rule to the raw value.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class TriggerSubSpecValue
extends AttributeValue {

    public static final String START = "START";
    public static final String INITIATE = "INITIATE";
    public static final String PRELOAD = "PRELOAD";
    public static final String CONVERT = "CONVERT";
    public static final String EXECUTE = "EXECUTE";
    public static final String FINISH = "FINISH";
    public static final String CONFIRMED = "CONFIRMED";
    public static final String VERIFY_INSTALL = "VERIFY_INSTALL";
    public static final String VERIFY_UPGRADE = "VERIFY_UPGRADE";
    public static final String VERIFY_HARD_UPGRADE = "VERIFY_HARD_UPGRADE";
    public static final String VERIFY_SOFT_UPGRADE = "VERIFY_SOFT_UPGRADE";
    public static final String VERIFY_UPDATE = "VERIFY_UPDATE";
    
    /**
     * Accepts all five VERIFY_ words, which together make up the install, verify, verify-upgrade
     * and verify-update groups below, so "verify_update" returns true here and also in
     * isValuePreDefinedForVerifyUpdateSequence.
     */
    public static boolean isValuePreDefinedForPreCheckSequence(final String theValue) {
        if ( (theValue.equalsIgnoreCase(VERIFY_INSTALL)
                || theValue.equalsIgnoreCase(VERIFY_UPGRADE)
                || theValue.equalsIgnoreCase(VERIFY_HARD_UPGRADE)
                || theValue.equalsIgnoreCase(VERIFY_SOFT_UPGRADE) 
                || theValue.equalsIgnoreCase(VERIFY_UPDATE))) {
            return true;
        }
        return false;
    } // End of isValuePreDefinedForPreCheckSequence( String )
    
    public static boolean isValuePreDefinedForInstallSequence(final String theValue) {
        if ( (theValue.equalsIgnoreCase(VERIFY_INSTALL))) {
            return true;
        }
        return false;
    } // End of isValuePreDefinedForInstallSequence( String )
    
    public static boolean isValuePreDefinedForVerifySequence(final String theValue) {
        if ( (theValue.equalsIgnoreCase(VERIFY_UPGRADE))) {
            return true;
        }
        return false;
    } // End of isValuePreDefinedForVerifySequence( String )
    
    /**
     * Covers both the hard and the soft VERIFY_ variants, while VERIFY_UPGRADE on its own belongs
     * to isValuePreDefinedForVerifySequence.
     */
    public static boolean isValuePreDefinedForVerifyUpgradeSequence(final String theValue) {
        if ( (theValue.equalsIgnoreCase(VERIFY_HARD_UPGRADE) 
                || theValue.equalsIgnoreCase(VERIFY_SOFT_UPGRADE)) ) {
            return true;
        }
        return false;
    } // End of isValuePreDefinedForVerifyUpgradeSequence( String )
    
    public static boolean isValuePreDefinedForVerifyUpdateSequence(final String theValue) {
        if ( (theValue.equalsIgnoreCase(VERIFY_UPDATE))) {
            return true;
        }
        return false;
    } // End of isValuePreDefinedForVerifyUpdateSequence( String )
    
    /**
     * Accepts the seven words from START to CONFIRMED. None of them is a VERIFY_ word, so no value
     * returns true both here and in isValuePreDefinedForPreCheckSequence.
     */
    public static boolean isValuePreDefinedForUpgradeSequence(final String theValue) {
        if ( (theValue.equalsIgnoreCase(START)
                || theValue.equalsIgnoreCase(INITIATE)
                || theValue.equalsIgnoreCase(PRELOAD)
                || theValue.equalsIgnoreCase(CONVERT) 
                || theValue.equalsIgnoreCase(EXECUTE)
                || theValue.equalsIgnoreCase(FINISH)
                || theValue.equalsIgnoreCase(CONFIRMED))) {
            return true;
        }
        return false;
    } // End of isValuePreDefinedForUpgradeSequence( String )

  /**
   * Only the whitespace check named by AttributeValueValidator applies here. The constants above
   * are not consulted, so this method itself does not reject a value that is outside every group.
   */
  public static void validate(final String aValue, final Locator aLocator)
  throws ValidateException {
    AttributeValueValidator.validateNoWhiteSpaceCharacter(TriggerSubSpecValue.class, "validate(String aValue, Locator aLocator)", StepSubElementName.Trigger.getValue(), TriggerAttributeName.SubSpec.getValue(), aValue, aLocator);
  } // End of validate( String, Locator )

} // End of class TriggerSubSpecValue
