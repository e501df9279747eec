/*
 * Describes every attribute a LoadModuleRef element may carry, one shared constant per attribute.
 * Each constant records whether it is mandatory, its expected value type, and either length bounds
 * or syntax-version constraints. verifyNames gathers the names of all nine constants and hands
 * them to the base-class check of a parsed attribute list. validate first runs the base check
 * under the LoadModuleRef element name. For a non-null value it then applies a type check and,
 * after that, at most one attribute-specific rule, picked by comparing this constant's name with
 * each constant's name.
 */
package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class LoadModuleRefAttributeName 
extends AttributeProperty 
implements AttributeValidationInterface {

  /**
   * Tag is mandatory and must satisfy Type.Int, with no length bounds, so minLength and maxLength
   * stay 0.
   */
  public static final LoadModuleRefAttributeName
  Tag = new LoadModuleRefAttributeName("tag", true, Type.Int);

  /**
   * The length bounds 8 and 24 are only used by the ProductNumber and Revision branch of validate.
   */
  public static final LoadModuleRefAttributeName
  ProductNumber = new LoadModuleRefAttributeName("productNumber", true, Type.String, 
      8, 24);

  public static final LoadModuleRefAttributeName
  Revision = new LoadModuleRefAttributeName("revision", true, Type.String, 
      1, 7);

  /**
   * Neither memory-size constant has a branch of its own in validate, so its value only has to
   * pass the Type.Int check.
   */
  public static final LoadModuleRefAttributeName
  ProgramMemoryPoolSize = new LoadModuleRefAttributeName("programMemoryPoolSize",
      false, Type.Int);

  public static final LoadModuleRefAttributeName
  ProgramMemoryHeapSize = new LoadModuleRefAttributeName("programMemoryHeapSize",
      false, Type.Int);

  /**
   * Constants built from syntax-version constraints take their mandatory setting from the base
   * class, and typeOfValue keeps its String default.
   */
  public static final LoadModuleRefAttributeName
  ProgramInstances = new LoadModuleRefAttributeName("programInstances",
      new UpgradePackageSyntaxVersionConstraints("PV1"));

  public static final LoadModuleRefAttributeName
  LoaderName = new LoadModuleRefAttributeName("loaderName",
      new UpgradePackageSyntaxVersionConstraints("PY1"));

  public static final LoadModuleRefAttributeName
  DeviceLoaderName = new LoadModuleRefAttributeName("deviceLoaderName",
      new UpgradePackageSyntaxVersionConstraints("PY1"));

  public static final LoadModuleRefAttributeName
  DeviceLoaderInformation = new LoadModuleRefAttributeName("deviceLoaderInformation",
      new UpgradePackageSyntaxVersionConstraints("PY1"));

  /**
   * Default type for constants whose constructor takes no type argument.
   */
  private Type typeOfValue = Type.String;

  /**
   * Both bounds stay 0 for every constant except ProductNumber and Revision, and validate reads
   * them only for those two.
   */
  private int minLength = 0;
  private int maxLength = 0;

  /**
   * Both limits are checked with a strict greater-than, so an 80-character deviceLoaderName passes
   * and an 81-character one is reported.
   */
  private static final int DeviceLoaderNameMaxLength = 80;
  private static final int DeviceLoaderInformationMaxLength = 255;
  
  private LoadModuleRefAttributeName(String aValue) {
    super(aValue);
  }

  private LoadModuleRefAttributeName(String aValue,
      UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints) {
    super(aValue, aUpgradePackageSyntaxVersionConstraints);
  }

  private LoadModuleRefAttributeName(String aValue,
      boolean anIsMandatory, Type aTypeOfValue) {
    super(aValue, anIsMandatory);
    typeOfValue = aTypeOfValue;
  }

  private LoadModuleRefAttributeName(String aValue, boolean anIsMandatory,
      Type aTypeOfValue,
      int aMinLength, int aMaxLength) {
    super(aValue, anIsMandatory);
    minLength = aMinLength;
    maxLength = aMaxLength;
  }
  
  //
  // ----------------------------------------------------------
  // public methods
  // ----------------------------------------------------------
  //

  public boolean equals(LoadModuleRefAttributeName anAttributeName) {
    // Equality is by attribute name only: the other constant's name is compared through the base
    // class, and a null argument throws NullPointerException.
    return super.equals(anAttributeName.getValue());
  }

  public static String[] verifyNames(AttributeList anAttributeList) {
    // Only names listed here are part of the set given to the base check, so a new constant must
    // also be added to this array.
    String[] theAttributeNames = {
        LoadModuleRefAttributeName.Tag.getValue(),
        LoadModuleRefAttributeName.ProductNumber.getValue(),
        LoadModuleRefAttributeName.Revision.getValue(),
        LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue(),
        LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue(),
        LoadModuleRefAttributeName.ProgramInstances.getValue(),
        LoadModuleRefAttributeName.LoaderName.getValue(),
        LoadModuleRefAttributeName.DeviceLoaderName.getValue(),
        LoadModuleRefAttributeName.DeviceLoaderInformation.getValue()
    };

    return verifyNames(anAttributeList, theAttributeNames);
  }

  /**
   * Called once per attribute value; the value may be null when the attribute is absent.
   */
  public void validate(String aValue, Locator aLocator,
      boolean anIsTransform) throws ValidateException {
    // Methods called in this method may throw an exception.

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "validate(String aValue, Locator aLocator, " +
              "boolean anIsTransform)",
              "aValue: " + aValue +
              "\n\tanIsTransform: " + anIsTransform);
    }
    // Runs for every value, including null, and names the parent element LoadModuleRef so that
    // reported errors identify it.
    super.validate(PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
        aValue,
        aLocator);

    // A null value skips every format check below; only the base check above sees an absent
    // attribute.
    if (aValue != null) {
      // The type check comes first, and because the chain is else-if, a value with the wrong type
      // gets no attribute-specific check.
      if(typeOfValue.isValid(aValue) == false) {
        super.errorUnexpectedAttributeFormat(this.getClass(),
            "validate(String aValue, Locator aLocator)",
            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
            super.getValue(),
            aValue,
            typeOfValue.getValue(),
            aLocator);
      }
      else if (super.getValue().equals(Tag.getValue())) {
        // Only the last plain space character is located, and the reported position is 1-based:
        // for "12 3" lastIndexOf gives 2, so the message says position 3.
        int index = aValue.lastIndexOf(" ");
        if(index != -1) {
          index = index + 1;
          String aText = "\n\n\tThis attribute must not contain white-space " +
              "characters.\n\tThe attribute contains a white-space character " +
              "at position " + index + ".";
          super.errorIllegalAttributeValue(this.getClass(),
              "validate(String aValue, Locator aLocator)",
              PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
              super.getValue(),
              aValue,
              aText,
              aLocator);
        }
      }
      else if (super.getValue().equals(ProductNumber.getValue()) ||
          super.getValue().equals(Revision.getValue())) {
        // Uses the bounds stored by the constructor: 8 to 24 characters for productNumber and 1 to
        // 7 for revision.
        AttributeValueValidator.validateLength(this.getClass(),
            "validate(String aValue, Locator aLocator)",
            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
            super.getValue(), aValue, aLocator, minLength, maxLength);
      } 
      else if (super.getValue().equals(ProgramInstances.getValue())) { 
        // ProgramInstancesValue does the check for this attribute and reports any error itself.
        ProgramInstancesValue.validate(aValue, aLocator);
      } 
      else if (super.getValue().equals(LoaderName.getValue())) {
          // A false result, meaning an unknown or disallowed loader name, is reported as an
          // illegal value, and anIsTransform is passed on to the error handler.
          if (LoadModuleRefLoaderNameValue.validate(aValue) == false) {
            super.errorIllegalAttributeValue(this.getClass(),
                "validate(String aValue, Locator aLocator)",
                PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
                super.getValue(),
                aValue,
                aLocator,
                anIsTransform);
          }
      } 
      else if (super.getValue().equals(DeviceLoaderName.getValue())) {
          // For example, a 90-character value is reported as out of range with the text "Max
          // length: 80".
          if(aValue.length() > DeviceLoaderNameMaxLength) {
            super.errorAttributeValueOutOfRange(this.getClass(), 
                "validate(String aValue, Locator aLocator)",
                PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
                super.getValue(),
                aValue,
                "Max length: " + DeviceLoaderNameMaxLength,
                aLocator);
          }
      } 
      else if (super.getValue().equals(DeviceLoaderInformation.getValue())) {
          if(aValue.length() > DeviceLoaderInformationMaxLength) {
            super.errorAttributeValueOutOfRange(this.getClass(), 
                "validate(String aValue, Locator aLocator)",
                PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
                super.getValue(),
                aValue,
                "Max length: " + DeviceLoaderInformationMaxLength,
                aLocator);
          }
      } 
    }
  }
}
