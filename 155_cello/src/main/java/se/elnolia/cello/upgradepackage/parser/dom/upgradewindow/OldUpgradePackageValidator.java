package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Checks one OldUpgradePackage element under UpgradeWindow: which of its mutually exclusive sub
 * elements are present, the ProductData contents when given, and that Type values are unique among
 * its UpgradeCase and among its PreUpgradeCase elements.
 */
public class OldUpgradePackageValidator extends Validator{

    /**
     * The presence check runs first, so a conflict between sub elements is reported before the
     * contents of ProductData are examined. The Type checks run last.
     */
    public static void validate(OldUpgradePackage anOldUpgradePackage, Locator aLocator) throws ValidateException {
        // The guard means the debug text, which concatenates the package and locator, is only
        // built when tracing is enabled for this class. The same pattern is used in every method.
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validate(OldUpgradePackage anOldUpgradePackage, Locator aLocator)", "anOldUpgradePackage: " + anOldUpgradePackage + "\n\taLocator: " + aLocator);
        }

        validateSubElementPresens(anOldUpgradePackage, aLocator);

        // ProductData is optional here because UP_CompatibilityIndex or OtherUpgradePackages may
        // stand in its place. It is validated only when present.
        if (anOldUpgradePackage.getProductData() != null){

            ProductDataValidator.validate(anOldUpgradePackage.getProductData(), 1, 36, 1, 10, false, false, UpgradeWindowSubElementName.OldUpgradePackage.getValue());

        }

        // UpgradeCase and PreUpgradeCase types are checked in separate sets. The same Type on one
        // UpgradeCase and one PreUpgradeCase is therefore not treated as a duplicate.
        validateTypeAttributeInUpgradeCase(anOldUpgradePackage, aLocator);

        validateTypeAttributeInPreUpgradeCase(anOldUpgradePackage, aLocator);

    }

    /**
     * Enforces that exactly one of ProductData, UP_CompatibilityIndex or OtherUpgradePackages is
     * given. The branches are tried in that order, ProductData first, so each later branch is
     * reached only when the earlier elements are null.
     */
    private static void validateSubElementPresens(OldUpgradePackage anOldUpgradePackage, Locator aLocator) throws ValidateException {
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validateSubElementPresens(OldUpgradePackage anOldUpgradePackage)", "anOldUpgradePackage: " + anOldUpgradePackage);
        }

        // This one message is shared by all three conflict helpers. It names the three elements
        // whichever pair actually clashes.
        String anAdditionalInformation = "\n\tOnly one of the elements " + OldUpgradePackageSubElementName.ProductData.getValue() + ",\n\t" +OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue() + " or "  + OldUpgradePackageSubElementName.OtherUpgradePackages.getValue() +" shall be defined under the parent element " + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";


        if (anOldUpgradePackage.getProductData() != null){

            validateSubElementPresensWhenProductDataIsDefined(anOldUpgradePackage, anAdditionalInformation, aLocator);

        }

        else if (anOldUpgradePackage.getOtherUpgradePackages() != null){

            // ProductData is already known to be null in this branch. Only the pair
            // OtherUpgradePackages with UP_CompatibilityIndex leads into the helper.
            if (anOldUpgradePackage.getProductData() != null || anOldUpgradePackage.getUP_CompatibilityIndex() != null) {

                validateSubElementPresensWhenOtherUpgradePackagesIsDefined(anOldUpgradePackage, anAdditionalInformation, aLocator);
            }

        }

        else if (anOldUpgradePackage.getUP_CompatibilityIndex() != null) {

            if (anOldUpgradePackage.getProductData() != null || anOldUpgradePackage.getOtherUpgradePackages() != null) {

                validateSubElementPresensWhenUP_CompatibilityIndexIsDefined(anOldUpgradePackage, anAdditionalInformation, aLocator);
            }
        }

        else if (anOldUpgradePackage.getUP_CompatibilityIndex() == null &&
                 anOldUpgradePackage.getProductData() == null &&
                 anOldUpgradePackage.getOtherUpgradePackages() == null) {

            // Reached only when none of the three sub elements is set. The missing element is
            // reported as the whole list of alternatives, since any one of them would satisfy the
            // rule.
            String anAdditionalInformation2 = "\n\tOne of the sub elements " + OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue() + ", " + OldUpgradePackageSubElementName.ProductData.getValue() + " or " + "\n\t" + OldUpgradePackageSubElementName.OtherUpgradePackages.getValue() + " must be specified under element " + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";
            String aMissingElementName = OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue() + ", " + OldUpgradePackageSubElementName.ProductData.getValue() + " or " + OldUpgradePackageSubElementName.OtherUpgradePackages.getValue();

            errorElementIsMissing(OldUpgradePackageValidator.class,
                    "validateSubElementPresens(OldUpgradePackage anOldUpgradePackage)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    aMissingElementName,
                    anAdditionalInformation2,
                    aLocator);

        }


    }

    /**
     * Reports the first conflicting sibling of ProductData. OtherUpgradePackages is checked before
     * UP_CompatibilityIndex. When all three are present, the error names OtherUpgradePackages
     * only.
     */
    private static void validateSubElementPresensWhenProductDataIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator) throws ValidateException {
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validateSubElementPresensWhenProductDataIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)", "anOldUpgradePackage: " + anOldUpgradePackage + "\n\tanAdditionalInformation: " + anAdditionalInformation + "\n\taLocator: " + aLocator);
        }

        if (anOldUpgradePackage.getOtherUpgradePackages() != null){

            errorUnexpectedElement(OldUpgradePackageValidator.class,
                    "validateSubElementPresensWhenProductDataIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    OldUpgradePackageSubElementName.OtherUpgradePackages.getValue(),
                    anAdditionalInformation,
                    aLocator);
        }
        else if (anOldUpgradePackage.getUP_CompatibilityIndex() != null){

            errorUnexpectedElement(OldUpgradePackageValidator.class,
                    "validateSubElementPresensWhenProductDataIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue(),
                    anAdditionalInformation,
                    aLocator);
        }   }

    /**
     * Same rule seen from UP_CompatibilityIndex. OtherUpgradePackages is reported in preference to
     * ProductData when both conflict.
     */
    private static void validateSubElementPresensWhenUP_CompatibilityIndexIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator) throws ValidateException {
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validateSubElementPresensWhenUP_CompatibilityIndexIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)", "anOldUpgradePackage: " + anOldUpgradePackage + "\n\tanAdditionalInformation: " + anAdditionalInformation + "\n\taLocator: " + aLocator);
        }

        if (anOldUpgradePackage.getOtherUpgradePackages() != null){

            errorUnexpectedElement(OldUpgradePackageValidator.class,
                    "validateSubElementPresensWhenUP_CompatibilityIndexIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    OldUpgradePackageSubElementName.OtherUpgradePackages.getValue(),
                    anAdditionalInformation,
                    aLocator);
        }
        else if (anOldUpgradePackage.getProductData() != null){

            errorUnexpectedElement(OldUpgradePackageValidator.class,
                    "validateSubElementPresensWhenUP_CompatibilityIndexIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    OldUpgradePackageSubElementName.ProductData.getValue(),
                    anAdditionalInformation,
                    aLocator);
        }  }

    /**
     * Same rule seen from OtherUpgradePackages. ProductData is reported in preference to
     * UP_CompatibilityIndex when both conflict.
     */
    private static void validateSubElementPresensWhenOtherUpgradePackagesIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator) throws ValidateException {
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validateSubElementPresensWhenOtherUpgradePackagesIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)", "anOldUpgradePackage: " + anOldUpgradePackage + "\n\tanAdditionalInformation: " + anAdditionalInformation + "\n\taLocator: " + aLocator);
        }

        if (anOldUpgradePackage.getProductData() != null){

            errorUnexpectedElement(OldUpgradePackageValidator.class,
                    "validateSubElementPresensWhenOtherUpgradePackagesIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    OldUpgradePackageSubElementName.ProductData.getValue(),
                    anAdditionalInformation,
                    aLocator);
        }
        else if (anOldUpgradePackage.getUP_CompatibilityIndex() != null){

            errorUnexpectedElement(OldUpgradePackageValidator.class,
                    "validateSubElementPresensWhenOtherUpgradePackagesIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)",
                    MainElementName.UpgradeWindow.getValue(),
                    UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                    OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue(),
                    anAdditionalInformation,
                    aLocator);
        }  }

    /**
     * Requires every UpgradeCase under this OldUpgradePackage to carry a distinct Type. An empty
     * collection passes without any report.
     */
    private static void validateTypeAttributeInUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator) throws IllegalAttributeValueException {
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validateTypeAttributeInUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator)", "anOldUpgradePackage: " + anOldUpgradePackage + "\n\taLocator: " + aLocator);
        }

        Collection aCollection = anOldUpgradePackage.getUpgradeCases();
        Iterator anIterator = aCollection.iterator();
        // HashSet.add returns false when the value is already in the set. This detects a repeat in
        // a single pass without comparing every pair of elements.
        HashSet anHashSet = new HashSet();
        UpgradeCase anUpgradeCase = null;
        String aType = null;

        while (anIterator.hasNext()) {

            anUpgradeCase = (UpgradeCase)anIterator.next();
            // A null Type is stored like any other value. Two UpgradeCase elements with no Type
            // therefore count as a duplicate of each other.
            aType = anUpgradeCase.getType();

            // The report is made at the element whose Type was already seen, and the repeated
            // value is passed on. Example: Types "a", "b", "a" give a report at the third element
            // with value "a".
            if(!anHashSet.add(aType)){

                // The count is the total number of UpgradeCase elements, not the number of
                // duplicates. Example: four elements with one repeated Type give "4 elements have
                // been defined".
                String anAdditionalInformation = "\n\t" + aCollection.size() + " elements have been defined: " + OldUpgradePackageSubElementName.UpgradeCase.getValue() + " in parent element " + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + "." + " The attribute " + UpgradeCaseAttributeName.Type.getValue() + " in these elements must not have the same value.";

                errorIllegalAttributeValue(OldUpgradePackageValidator.class,
                        "validateTypeAttributeInUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator)",
                        UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                        OldUpgradePackageSubElementName.UpgradeCase.getValue(),
                        UpgradeCaseAttributeName.Type.getValue(),
                        aType,
                        anAdditionalInformation ,
                        aLocator);
            }

        }

    }

    /**
     * Same uniqueness rule as for UpgradeCase, applied to the PreUpgradeCase elements with a set
     * of their own.
     */
    private static void validateTypeAttributeInPreUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator) throws IllegalAttributeValueException {
        if (Trace.valid(OldUpgradePackageValidator.class, 20)) {
            Trace.debug(OldUpgradePackageValidator.class, 20, "validateTypeAttributeInPreUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator)", "anOldUpgradePackage: " + anOldUpgradePackage + "\n\taLocator: " + aLocator);
        }

        Collection aCollection = anOldUpgradePackage.getPreUpgradeCases();
        Iterator anIterator = aCollection.iterator();
        HashSet anHashSet = new HashSet();
        PreUpgradeCase anPreUpgradeCase = null;
        String aType = null;

        while (anIterator.hasNext()) {

            anPreUpgradeCase = (PreUpgradeCase)anIterator.next();
            aType = anPreUpgradeCase.getType();

            // As with UpgradeCase, a null Type counts as a value, so a second PreUpgradeCase
            // without a Type is reported as a repeat.
            if(!anHashSet.add(aType)){

                // The count is the size of the whole PreUpgradeCase collection, not the number of
                // elements sharing the repeated Type.
                String anAdditionalInformation = "\n\t" + aCollection.size() + " elements have been defined: " + OldUpgradePackageSubElementName.PreUpgradeCase.getValue() + " in parent element " + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + "." + " The attribute " + PreUpgradeCaseAttributeName.Type.getValue() + " in these elements must not have the same value.";

                errorIllegalAttributeValue(OldUpgradePackageValidator.class,
                        "validateTypeAttributeInPreUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator)",
                        UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
                        OldUpgradePackageSubElementName.PreUpgradeCase.getValue(),
                        PreUpgradeCaseAttributeName.Type.getValue(),
                        aType,
                        anAdditionalInformation ,
                        aLocator);
            }

        }

    }
}

/*
	 DETAILED SOFTWARE DESIGN

	 Name

	     OldUpgradePackageValidator: This class is to validate the OldUpgradePackage sub element defined under UpgradeWindow element


	 Methods

	     public static void validate(OldUpgradePackage anOldUpgradePackage, Locator aLocator)

	         This method contains the logic to validate the OldUpgradePackage sub element defined under UpgradeWindow element<br>
	         First it is validated that exactly one of the sub elements ProductData, UP_CompatibilityIndex or OtherUpgradePackages is defined.<br>
	         If ProductData element is defined it is validated using the ProductDataValidator class.<br>
	         To finish with the method validateTypeAttributeInUpgradeCase() and validateTypeAttributeInPreUpgradeCase() validates that the attribute values 'Type' defined under all the UpgradeCase or PreUpgradeCase elements are unique.

	    private static void validateSubElementPresens(OldUpgradePackage anOldUpgradePackage, Locator aLocator)

	         This method contains the logic which validates that exactly one of the sub elements ProductData, UP_CompatibilityIndex or OtherUpgradePackages is defined under the OldUpgradePackage element.


	     private static void validateSubElementPresensWhenProductDataIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)

	         This method contains the logic which validates that neither OtherUpgradePackages nor UP_CompatibilityIndex is defined under the OldUpgradePackage element when the ProductData element is defined.


	     private static void validateSubElementPresensWhenUP_CompatibilityIndexIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)

	         This method contains the logic which validates that neither OtherUpgradePackages nor ProductData is defined under the OldUpgradePackage element when the UP_CompatibilityIndex element is defined.


	     private static void validateSubElementPresensWhenOtherUpgradePackagesIsDefined(OldUpgradePackage anOldUpgradePackage, String anAdditionalInformation, Locator aLocator)

	         This method contains the logic which validates that neither ProductData nor UP_CompatibilityIndex is defined under the OldUpgradePackage element when the OtherUpgradePackages element is defined.


	     private static void validateTypeAttributeInUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator)

	         This method contains the logic to validate that the attribute value 'Type' defined under all the UpgradeCase elements are unique.
	         The method gets the UpgradeCases from the OldUpgradePackage and loops through all UpgradeCase elements.
	         For every iteration the method UpgradeCase.getType() is called to get the value of the attribute 'Type'. this value is added to a HashSet. If it cant be added, an IllegalAttributeValueException is reported.

	     private static void validateTypeAttributeInPreUpgradeCase(OldUpgradePackage anOldUpgradePackage, Locator aLocator)

	         This method contains the logic to validate that the attribute value 'Type' defined under all the PreUpgradeCase elements are unique.
	         The method gets the PreUpgradeCases from the OldUpgradePackage and loops through all PreUpgradeCase elements.
	         For every iteration the method PreUpgradeCase.getType() is called to get the value of the attribute 'Type'. this value is added to a HashSet. If it cant be added, an IllegalAttributeValueException is reported.

*/
