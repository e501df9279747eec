/*
 * Defines the accepted spellings of the updateMoDataRevision attribute and checks a value against
 * them. validate lets null pass and accepts exactly the True and False strings. For anything else
 * it logs and then throws IllegalAttributeValueException carrying a message built by
 * getInformation. That message names the un-convert file, the offending value, the SetAttribute
 * element and the allowed values from getValues.
 */
package se.elnolia.cello.su.convert.file.parser.action;

import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.base.UpgradeConvertFileInfoContainer;
import se.elnolia.cello.su.convert.file.parser.UnConvertStepSubElementName;
import se.elnolia.cello.su.xmlparser.base.IllegalAttributeValueException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/** Values of updateMoDataRevision XML attribute of SetAttributeElement. */
public class UpdateMoDataRevisionValue {

    // Values
    public static final String DefaultValue = "yes";

    /**
     * String.valueOf gives "true" and "false", so the check below is case-sensitive and "TRUE" is
     * rejected.
     */
    public static final String True = String.valueOf(true);

    public static final String False = String.valueOf(false);

    private static String getInformation(String aValue) {

        return (new StringBuffer()).append("XML file ").append(UpgradeConvertFileInfoContainer.getUnConvertFilePath()).append(",").append(
        "\n\tillegal attribute value: ").append(SetAttributeAttributeName.UpdateMoDataRevision.getValue()).append(" = \"").append(aValue).append("\"")
        .append(" found in element of type ").append(UnConvertStepSubElementName.SetAttribute.getValue()).append(".").append(
        "\n\tAllowed values: ").append(SuLib.toString(getValues())).toString();
    }

    public static String[] getValues() {

        return new String[] { True, False };
    }

    public static void validate(String aValue, Locator aLocator) throws ValidateException {

        if (Trace.valid(UpdateMoDataRevisionValue.class, 20)) {
            Trace.debug(UpdateMoDataRevisionValue.class, 20, "validate(String aValue, Locator aLocator)", "aValue: " + aValue + "\n\taLocator: " + aLocator);
        }

        // Null passes because the attribute is optional. The message is built twice, once for the
        // log and once for the exception.
        if (aValue != null && !aValue.equals(True) && !aValue.equals(False)) {
            Trace
            .log1(UpdateMoDataRevisionValue.class, "validate(String aValue, Locator aLocator)", (new StringBuffer()).append(getInformation(aValue)).append("\n\taLocator: ")
            .append(SuLib.toString(aLocator)).toString());

            throw new IllegalAttributeValueException(getInformation(aValue), aLocator);
        }
    }

}
