package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

 /**
  * The AttributeValueValidator class contains methods for validation of attribute
  * values in various types of DocumentObjects.
  */


public class AttributeValueValidator extends Validator {
    
    /**
     * An Attribute validation method for validating that a certain
     * DocumentObjectAttribute must have a length that must be inside a
     * certain interval.
     *
     * @param aClass The class where the validation occurs.
     * @param aMethod The method where the validation occurs.
     * @param aParentElementName The name of the dom element this attribute is present in.
     * @param anAttributeName The name of the attribute.
     * @param anAttributeValue The value of the attribute.
     * @param aLocator The locator representing the position of the attribute.
     * @param aMinLength The min length.
     * @param aMaxLength The max length.
     * @exception ValidateException If the validation fail.
     */
    public static void validateLength(Class aClass,
                                      String aMethod,
                                      String aParentElementName,
                                      String anAttributeName,
                                      String anAttributeValue,
                                      Locator aLocator,
                                      int aMinLength,
                                      int aMaxLength) throws ValidateException {
        // The trace text is built only when level-20 tracing is on for this class.
        if (Trace.valid(AttributeValueValidator.class, 20)) {
            Trace.debug(AttributeValueValidator.class,20,
                        "validateLength(Class aClass, String aMethod, String aParentElementName, String anAttributeName, String anAttributeValue, Locator aLocator, int aMinLength, int aMaxLength)",
                        new StringBuffer().append("aClass: ").append(aClass).append("\n\taMethod: ").append(aMethod).append("\n\taParentElementName: ").append(aParentElementName).append("\n\tanAttributeName: ").append(anAttributeName).append("\n\tanAttributeValue: ").append(anAttributeValue).append("\n\taLocator: ").append(aLocator).append("\n\taMinLength: ").append(aMinLength).append("\n\taMaxLength: ").append(aMaxLength).toString());
        }
        // Both bounds are inclusive. With min 1 and max 8, an 8-character value passes and a
        // 9-character value fails. A null value throws NullPointerException here, and a min
        // greater than max rejects every value.
        if ((anAttributeValue.length() < aMinLength) || (anAttributeValue.length() > aMaxLength)) {
            // The range text starts with a line break and tabs, so it reads as an indented block
            // after the main message.
            errorAttributeValueOutOfRange(aClass,
                                   aMethod,
                                   aParentElementName,
                                   anAttributeName,
                                   anAttributeValue, 
                                   new StringBuffer("\n\t\tMin length: ").append(aMinLength).append("\n\t\tMax length: ").append(aMaxLength).toString(),
                                   aLocator);
        }
    }// validateLength()
    
    /**
     * An Attribute validation method for validating that a certain
     * DocumentObjectAttribute must have a length that must be inside a
     * certain interval.
     *
     * @param aClass The class where the validation occurs.
     * @param aMethod The method where the validation occurs.
     * @param aParentElementName The name of the dom element this attribute is present in.
     * @param anAttributeName The name of the attribute.
     * @param anAttributeValue The value of the attribute.
     * @param aLocator The locator representing the position of the attribute.
     * @param aMinLength The min length.
     * @param aMaxLength The max length.
     * @param aDescription The error message.
     * @exception ValidateException If the validation fail.
     */
    public static void validateLength(Class aClass,
                                      String aMethod,
                                      String aParentElementName,
                                      String anAttributeName,
                                      String anAttributeValue,
                                      Locator aLocator,
                                      int aMinLength,
                                      int aMaxLength,
                                      String aDescription) throws ValidateException {
        if (Trace.valid(AttributeValueValidator.class, 20)) {
            Trace.debug(AttributeValueValidator.class,20,
                        "validateLength(Class aClass, String aMethod, String aParentElementName, String anAttributeName, String anAttributeValue, Locator aLocator, int aMinLength, int aMaxLength)",
                        new StringBuffer().append("aClass: ").append(aClass).append("\n\taMethod: ").append(aMethod).append("\n\taParentElementName: ").append(aParentElementName).append("\n\tanAttributeName: ").append(anAttributeName).append("\n\tanAttributeValue: ").append(anAttributeValue).append("\n\taLocator: ").append(aLocator).append("\n\taMinLength: ").append(aMinLength).append("\n\taMaxLength: ").append(aMaxLength).toString());
        }
        // This is the same inclusive check as the other overload. With min 2 and max 4, "ab" and
        // "abcd" pass, and "a" and "abcde" fail.
        if ((anAttributeValue.length() < aMinLength) || (anAttributeValue.length() > aMaxLength)) {
            // The caller's description comes first, followed by the same min/max block as in the
            // overload without a description.
            errorAttributeValueOutOfRange(aClass,
                                   aMethod,
                                   aParentElementName,
                                   anAttributeName,
                                   anAttributeValue, 
                                   new StringBuffer().append(aDescription).append("\n\t\tMin length: ").append(aMinLength).append("\n\t\tMax length: ").append(aMaxLength).toString(),
                                   aLocator);
        }
    }// validateLength()
    
    /**
     * An Attribute validation method for validating that a certain
     * DocumentObjectAttribute must have a value that must be in a certain range.
     *
     * @param aClass The class where the validation occurs.
     * @param aMethod The method where the validation occurs.
     * @param aParentElementName The name of the dom element this attribute is present in.
     * @param anAttributeName The name of the attribute.
     * @param anAttributeValue The value of the attribute.
     * @param aLocator The locator representing the position of the attribute.
     * @param aMinRange The min range.
     * @param aMaxRange The max range.
     * @exception ValidateException If the validation fail.
     */
    public static void validateInRange(Class aClass,
                                       String aMethod,
                                       String aParentElementName,
                                       String anAttributeName,
                                       String anAttributeValue,
                                       Locator aLocator,
                                       int aMinRange,
                                       int aMaxRange) throws ValidateException {
        if (Trace.valid(AttributeValueValidator.class, 20)) {
            Trace.debug(AttributeValueValidator.class,20,
                        "validateInRange(Class aClass, String aMethod, String aParentElementName, String anAttributeName, String anAttributeValue, Locator aLocator, int aMinRange, int aMaxRange)",
                        new StringBuffer().append("aClass: ").append(aClass).append("\n\taMethod: ").append(aMethod).append("\n\taParentElementName: ").append(aParentElementName).append("\n\tanAttributeName: ").append(anAttributeName).append("\n\tanAttributeValue: ").append(anAttributeValue).append("\n\taLocator: ").append(aLocator).append("\n\taMinRange: ").append(aMinRange).append("\n\taMaxRange: ").append(aMaxRange).toString());
        }
        // The message is built before parsing so the out-of-range branch and the unparsable branch
        // report identical text.
        String errMsg = new StringBuffer().append("The value must be between ").append(aMinRange).append(" and ").append(aMaxRange).toString();
        
        try {
            // This parses a decimal int. A null or empty value, surrounding spaces, a fraction or
            // a number beyond the int range throws NumberFormatException instead of reaching the
            // range check.
            Integer value = new Integer(anAttributeValue);
            
            // Both bounds are inclusive. With 0 and 255, "0" and "255" pass and "256" fails.
            if ((value.intValue() < aMinRange) || (value.intValue() > aMaxRange)) {
                errorIllegalAttributeValue(aClass,
                                      aMethod,
                                      aParentElementName,
                                      anAttributeName,
                                      anAttributeValue,
                                      errMsg,
                                      aLocator);
            }
        }
        catch (NumberFormatException e) {
             // A value that is not an int gets the same message as an out-of-range value. An
             // overflowing number such as "3000000000" therefore reads as out of range.
             errorIllegalAttributeValue(aClass,
                                        aMethod,
                                        aParentElementName,
                                        anAttributeName,
                                        anAttributeValue,
                                        errMsg,
                                        aLocator);
        
        }// try-catch
    }// validateInRange()
    
    /**
     * An Attribute validation method for validating that a certain
     * DocumentObjectAttribute must have a value equals to or greather than 0.
     *
     * @param aClass The class where the validation occurs.
     * @param aMethod The method where the validation occurs.
     * @param aParentElementName The name of the dom element this attribute is present in.
     * @param anAttributeName The name of the attribute.
     * @param anAttributeValue The value of the attribute.
     * @param aLocator The locator representing the position of the attribute.
     * @exception ValidateException If the validation fail.
     */
    public static void validateEqualsToOrGreaterThanZero(Class aClass,
                                         String aMethod,
                                         String aParentElementName,
                                         String anAttributeName,
                                         String anAttributeValue,
                                         Locator aLocator) throws ValidateException {
        if (Trace.valid(AttributeValueValidator.class, 20)) {
            Trace.debug(AttributeValueValidator.class,20,
                        "validateEqualsToOrGreaterThanZero(Class aClass, String aMethod, String aParentElementName, String anAttributeName, String anAttributeValue, Locator aLocator)",
                        new StringBuffer().append("aClass: ").append(aClass).append("\n\taMethod: ").append(aMethod).append("\n\taParentElementName: ").append(aParentElementName).append("\n\tanAttributeName: ").append(anAttributeName).append("\n\tanAttributeValue: ").append(anAttributeValue).append("\n\taLocator: ").append(aLocator).toString());
        }
        String errMsg = "The value must be equals to or greater than 0.";
        
        try {
            // "0" passes and "-1" fails. Text, null and numbers beyond the int range fall through
            // to the catch.
            Integer value = new Integer(anAttributeValue);
    
            if (value.intValue() < 0) {
                errorIllegalAttributeValue(aClass,
                                      aMethod,
                                      aParentElementName,
                                      anAttributeName,
                                      anAttributeValue,
                                      errMsg,
                                      aLocator);
            }
        }
        catch (NumberFormatException e) {
             // An unparsable value is reported with the same message as a negative one.
             errorIllegalAttributeValue(aClass,
                                        aMethod,
                                        aParentElementName,
                                        anAttributeName,
                                        anAttributeValue,
                                        errMsg,
                                        aLocator);
                                        
        }// try-catch
    }// validateEqualsToOrGreaterThanZero()
    
    /**
     * An Attribute validation method for validating that a certain
     * DocumentObjectAttribute must have a value without any blank characters.
     *
     * @param aClass The class where the validation occurs.
     * @param aMethod The method where the validation occurs.
     * @param aParentElementName The name of the dom element this attribute is present in.
     * @param anAttributeName The name of the attribute.
     * @param anAttributeValue The value of the attribute.
     * @param aLocator The locator representing the position of the attribute.
     * @exception ValidateException If the validation fail.
     */
    public static void validateNoWhiteSpaceCharacter(Class aClass,
                                         String aMethod,
                                         String aParentElementName,
                                         String anAttributeName,
                                         String anAttributeValue,
                                         Locator aLocator) throws ValidateException {
        if (Trace.valid(AttributeValueValidator.class, 20)) {
            Trace.debug(AttributeValueValidator.class,20,
                        "validateNoWhiteSpaceCharacter(Class aClass, String aMethod, String aParentElementName, String anAttributeName, String anAttributeValue, Locator aLocator)",
                        new StringBuffer().append("aClass: ").append(aClass).append("\n\taMethod: ").append(aMethod).append("\n\taParentElementName: ").append(aParentElementName).append("\n\tanAttributeName: ").append(anAttributeName).append("\n\tanAttributeValue: ").append(anAttributeValue).append("\n\taLocator: ").append(aLocator).toString());
        }
        // Only the plain space character is searched for, so tabs, newlines and other white-space
        // pass this check. Because lastIndexOf is used, the reported position is that of the last
        // space.
        int index = anAttributeValue.lastIndexOf(" ");
        
        if (index != -1) {
            // For "a b c" the last space is at index 3, so position 4 is reported, counting from
            // 1.
            index += 1;  // lastIndexOf is 0-based.
            errorIllegalAttributeValue(aClass,
                                       aMethod,
                                       aParentElementName,
                                       anAttributeName,
                                       anAttributeValue,
                                       new StringBuffer().append("\n\n\tThis attribute must not contain white-space characters.\n\t").append("The attribute contains a white-space character at position ").append(index).append(".").toString(),
                                       aLocator);
        }// if
    }// validateNoWhiteSpaceCharacter()
    
    /**
     * An Attribute validation method for validating that a certain
     * DocumentObjectAttribute must not have a value containing any characters
     * in the parameter list.
     *
     * @param aClass The class where the validation occurs.
     * @param aMethod The method where the validation occurs.
     * @param aParentElementName The name of the dom element this attribute is present in.
     * @param anAttributeName The name of the attribute.
     * @param anAttributeValue The value of the attribute.
     * @param aNotValidCharacters The not valid characters.
     * @param aLocator The locator representing the position of the attribute.
     * @exception ValidateException If the validation fail.
     */
    public static void validateNotContainsCharacters(Class aClass,
                                         String aMethod,
                                         String aParentElementName,
                                         String anAttributeName,
                                         String anAttributeValue,
                                         String[] aNotValidCharacters,
                                         Locator aLocator) throws ValidateException {
        if (Trace.valid(AttributeValueValidator.class, 20)) {
            Trace.debug(AttributeValueValidator.class,20,
                        "validateNotContainsCharacters(Class aClass, String aMethod, String aParentElementName, String anAttributeName, String anAttributeValue, String[] aNotValidCharacters, Locator aLocator)",
                        new StringBuffer().append("aClass: ").append(aClass).append("\n\taMethod: ").append(aMethod).append("\n\taParentElementName: ").append(aParentElementName).append("\n\tanAttributeName: ").append(anAttributeName).append("\n\tanAttributeValue: ").append(anAttributeValue).append("\n\taNotValidCharacters: ").append(SuLib.toString(aNotValidCharacters)).append("\n\taLocator: ").append(aLocator).toString());
        }
        // Each entry is matched as a substring anywhere in the value, not only as a single
        // character. An empty array accepts every value, and a null array throws
        // NullPointerException.
        for (int i = 0; i < aNotValidCharacters.length; i++) {
            if (anAttributeValue.lastIndexOf(aNotValidCharacters[i]) != -1) {
                // The message lists every forbidden entry, not the one that was found.
                errorIllegalAttributeValue(aClass,
                                      aMethod,
                                      aParentElementName,
                                      anAttributeName,
                                      anAttributeValue,
                                      new StringBuffer().append("The value must not contain any of the characters ").append(SuLib.toString(aNotValidCharacters)).append(".").toString(),
                                      aLocator);
            }// if
        }// for
    }// validateNotContainsCharacters()
    
}// AttributeValueValidator
