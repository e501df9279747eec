/*
 * Defines the two attributes allowed on the SetAttribute element, moLdn and updateMoDataRevision,
 * as fixed instances, both created with isRequired false. validate runs the base-class check with
 * the un-convert file path and element name. For the updateMoDataRevision instance it also checks
 * the value itself. verifyNames checks an attribute list against exactly these two names.
 */
package se.elnolia.cello.su.convert.file.parser.action;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.base.UpgradeConvertFileInfoContainer;
import se.elnolia.cello.su.convert.file.parser.UnConvertStepSubElementName;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XmlProperty;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/** XML attributes of SetAttribute element. */
public class SetAttributeAttributeName extends XmlProperty {

    public static final SetAttributeAttributeName MoLdn = new SetAttributeAttributeName("moLdn", false);

    public static final SetAttributeAttributeName UpdateMoDataRevision = new SetAttributeAttributeName("updateMoDataRevision", false);

    /**
     * Private, so moLdn and updateMoDataRevision are the only instances.
     */
    private SetAttributeAttributeName(String name, boolean isRequired) {
        super(name, isRequired);
    }

    public void validate(String anAttributeValue, Locator aLocator) throws ValidateException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate(String anAttributeValue, Locator aLocator",
                    "anAttributeValue: " + anAttributeValue + "\n\taLocator: " + SuLib.toString(aLocator));
        }

        // The base check comes first, so a value that fails it never reaches the true/false check
        // below.
        super.validate(UpgradeConvertFileInfoContainer.getUnConvertFilePath(), UnConvertStepSubElementName.SetAttribute.getValue(),
        anAttributeValue, aLocator);

        // Need to validate UpdateMoDataRevision atributevalue
        if (getValue().equals(UpdateMoDataRevision.getValue())) {
            UpdateMoDataRevisionValue.validate(anAttributeValue, aLocator);
        }
    }

    public static String[] verifyNames(AttributeList anAttributeList) {

        // Both accepted names are passed. SetAttributeElement reports the returned array as
        // unknown attributes when it is null or non-empty.
        return verifyNames(anAttributeList, new String[] { MoLdn.getValue(), UpdateMoDataRevision.getValue() });
    }

}
