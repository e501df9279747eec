package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * Possible UpgradeSequence sub elements.
 */
public class UpgradeSequenceSubElementName
             extends ElementProperty {

    /**
     * UpgradeCaseRef and Step must each appear at least once in an UpgradeSequence.
     * FindPiuToTolerate may be absent.
     */
    public  static final UpgradeSequenceSubElementName UpgradeCaseRef = new UpgradeSequenceSubElementName("UpgradeCaseRef", true);
    public  static final UpgradeSequenceSubElementName Step = new UpgradeSequenceSubElementName("Step", true);
    public  static final UpgradeSequenceSubElementName FindPiuToTolerate = new UpgradeSequenceSubElementName("FindPiuToTolerate");

    /**
     * This is a Private constructor for the class.
     *
     * @param theValue A string containing the name of this sub element.
     * @param isMandatory Set true if absent sub element in package is an error.
     */
    private UpgradeSequenceSubElementName(String  theValue,
                                          boolean isMandatory) {
        super(theValue, isMandatory);
    }

    /**
     * This is a Private constructor for the class.
     * Sub element is optional.
     *
     * @param theValue A string containing the name of this sub element.
     */
    private UpgradeSequenceSubElementName(String theValue) {
        super(theValue);
    }

    /**
     * Checks whether this sub element name equals the value of the given sub element name.
     *
     * @return true if the names are equal, otherwise false.
     */
    public boolean equals(UpgradeSequenceSubElementName aSubElementName) {
        // This overloads rather than overrides Object.equals, so calls typed as Object and
        // hash-based collections do not use it. A null argument throws NullPointerException.
        return super.equals(aSubElementName.getValue());
    }

    /**
     * Check if the list of sub elements contains a given sub element name.
     *
     * @param theSubElements Collection of all sub elements to check.
     * @param theLocator Locator giving the current position in the file currently being read.
     *
     * @throws ValidateException Thrown if a specified sub element not found.
     */
    public void validate(Collection theSubElements,
                         org.xml.sax.Locator theLocator)
                         throws ValidateException {
        // The parent name is fixed to UpgradeSequence, so errors point at this element and the
        // position given by theLocator.
        super.validate(MainElementName.UpgradeSequence.getValue(), theSubElements, theLocator);
    }

    /**
     * Check if the list of sub elements contains a given sub element name.
     *
     * @param aParsedData Sub element to check.
     * @param theLocator Locator giving the current position in the file currently being read.
     *
     * @throws ValidateException Thrown if a specified sub element not found.
     */
    public void validate(ParsedData aParsedData,
                         org.xml.sax.Locator theLocator)
                         throws ValidateException {
        // Same check for a single parsed element rather than a collection, still reported against
        // UpgradeSequence.
        super.validate(MainElementName.UpgradeSequence.getValue(), aParsedData, theLocator);
    }
}
