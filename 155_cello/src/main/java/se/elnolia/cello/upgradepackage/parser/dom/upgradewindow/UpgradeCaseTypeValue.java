package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Allowed values of the upgrade case type attribute. Only rebootNode, soft and update pass
 * validate.
 */
public class UpgradeCaseTypeValue extends AttributeValue {

  public final static String RebootNode = "rebootNode";
  public final static String Soft = "soft";
  public final static String Update = "update";
  static Class upgradeCaseTypeValueClass;

  public static boolean validate(String aValue) {
    // The class reference is loaded by name on first use and cached in the static field. Both
    // trace calls use the same expression, so whichever runs first does the load.
    if (Trace.valid(upgradeCaseTypeValueClass == null ? 
    		upgradeCaseTypeValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseTypeValue") :
    			upgradeCaseTypeValueClass, 20)) {
      Trace.debug(upgradeCaseTypeValueClass == null ? 
    		  upgradeCaseTypeValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseTypeValue") :
    			  upgradeCaseTypeValueClass, 
          20,
          "validate(String aValue)",
          "aValue: " + aValue);
    }
    return validate(aValue, getValues());
  }

  public static String[] getValues() {
    // A new array is built on each call, so a caller changing it does not affect later validation.
    return new String[] { RebootNode, Soft, Update };
  }

/**
 * Loads a class by name for the cached class reference used in tracing.
 */
static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException exception) {
		// Turns the checked exception into an Error so the inline ternary expressions need no try
		// block.
		throw new NoClassDefFoundError(exception.getMessage());
	}
}

}
