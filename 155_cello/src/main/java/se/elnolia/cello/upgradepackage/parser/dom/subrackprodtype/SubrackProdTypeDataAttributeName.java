/*
 * Defines the four attribute names allowed on subrackProdTypeData as named constants, each
 * carrying whether it is mandatory and the value type it must match. SubrackProdTypeData calls
 * verifyNames when the element starts, to find unknown attribute names. It then calls validate on
 * each constant with the stored value, which checks presence, then format against the type, then
 * the content through a value checker chosen by the constant's name.
 */
package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.MandatoryInformationHandler;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * SubrackProdTypeDataAttributeName.java
 * 
 * Enum class that will store possible attribute values for the
 * <code><subrackProdTypeData></code> element. To add additional attribute, add a line, as in
 * the example below. The add the attribute to the verifyNames method.
 * 
 */

public class SubrackProdTypeDataAttributeName extends AttributeProperty implements AttributeValidationInterface {

   /**
    * fanConfiguration and transmissionType are mandatory string values; defNumberOfSlots below is
    * mandatory and keeps the default Type.Int.
    */
   public static final SubrackProdTypeDataAttributeName FanConfiguration =
           new SubrackProdTypeDataAttributeName("fanConfiguration", true, Type.String);
   public static final SubrackProdTypeDataAttributeName TransmissionType =
           new SubrackProdTypeDataAttributeName("transmissionType", true, Type.String);
   /**
    * Whether maxPowerDissipation is mandatory comes from
    * MaxPowerDissipationMandatoryInformationHandler rather than from a fixed flag, and its type
    * stays the default Type.Int.
    */
   public static final SubrackProdTypeDataAttributeName MaxPowerDissipation =
           new SubrackProdTypeDataAttributeName("maxPowerDissipation", 
                                                 new MaxPowerDissipationMandatoryInformationHandler());
   public static final SubrackProdTypeDataAttributeName DefNumberOfSlots =
           new SubrackProdTypeDataAttributeName("defNumberOfSlots", true);
   
   /**
    * Type of value for specific attribute
    */
   private Type typeOfValue = Type.Int;

   /*
    * Constructor with parameters
    */
   private SubrackProdTypeDataAttributeName(String aValue, boolean aIsMandatory, Type typeOfValue) {
      super(aValue, aIsMandatory);
      // This runs after the field initializer, so it overrides the Type.Int default; the other two
      // constructors leave that default in place.
      this.typeOfValue = typeOfValue;
   }

   private SubrackProdTypeDataAttributeName(String aValue, MandatoryInformationHandler aMandatoryInformationHandler) {
      super(aValue, aMandatoryInformationHandler);
   }

   private SubrackProdTypeDataAttributeName(String aValue, boolean aIsMandatory) {
      super(aValue, aIsMandatory);
   }
   
   /**
    * Compares two objects
    * 
    * @param anObjectToCompare
    *           : A SubrackProdTypeDataAttributeName object.
    * @return True or false.
    */
   public boolean equals(SubrackProdTypeDataAttributeName anObjectToCompare) {
      // This overloads rather than overrides Object.equals, so it runs only when the argument's
      // static type is SubrackProdTypeDataAttributeName; it compares by attribute name through
      // AttributeProperty.
      return super.equals(anObjectToCompare.getValue());
   }

   @Override
   public void validate(String aValue, Locator aLocator, boolean anIsTransform) throws ValidateException {
      // A missing value is an error only for mandatory attributes; an absent optional attribute
      // skips every check below.
      if (aValue == null) {
         if (isMandatory()) {
            super.errorAttributeMissing(this.getClass(),
                                        "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                        SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(), super.getValue(),
                                        aLocator);
         }
      } else {
         // A present value must first match the constant's Type before its content is checked.
         if (!typeOfValue.isValid(aValue)) {
            super.errorUnexpectedAttributeFormat(this.getClass(),
                                                 "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                                 SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(),
                                                 super.getValue(), aValue, typeOfValue.getValue(), aLocator);
         }
      }

      /*
       * aValue != null because the type of value will always be validated if aValue is different from
       * null.
       */
      if (aValue != null) {
         // Starts true, so a name whose checker does not set it passes this step.
         boolean isValidValue = true;

         // The value checker is chosen by comparing attribute names, so each constant reaches its
         // own value class.
         if (getValue().equals(FanConfiguration.getValue())) {
        	 isValidValue = SubrackProdTypeData_FanConfigurationValue.validate(aValue, aLocator);
         
         } else if (getValue().equals(TransmissionType.getValue())) {
        	 isValidValue = SubrackProdTypeData_TransmissionTypeValue.validate(aValue, aLocator);
        } else if (getValue().equals(MaxPowerDissipation.getValue())) {
        	SubrackProdTypeData_MaxPowerDissipationValue.validate(aValue, aLocator);
       } else if (getValue().equals(DefNumberOfSlots.getValue())) {
           SubrackProdTypeData_DefNumberOfSlotsValue.validate(aValue, aLocator);
        } 
         // The error text includes the syntax version from CommonDocumentObjectInformation, and
         // anIsTransform is passed through to the error reporter.
         if (!isValidValue) {
            super.errorIllegalAttributeValue(this.getClass(),
                                             "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                             SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(), super
                                                 .getValue(), aValue,
                                             "\n\tUCF syntax version: "
                                                 + CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
                                             aLocator, anIsTransform);
         }
      }
   }
   
   /**
    * Used to verify that an attribute list contains valid attribute names for SubrackProdTypeData element.
    * 
    * @param anAttributeList
    *           : SAX AttributeList.
    * @return Unknown attribute names found in the attribute list.
    */
   public static String[] verifyNames(AttributeList anAttributeList) {
      // A constant left out of this array would be reported as unexpected when the element starts,
      // so each new attribute constant must also be added here.
      return verifyNames(anAttributeList, new String[] { FanConfiguration.getValue(),MaxPowerDissipation.getValue(),DefNumberOfSlots.getValue(),TransmissionType.getValue() });
   }
}
