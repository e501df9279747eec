package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.OldUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.PreUpgradeCase;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.PreUpgradeCaseAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCase;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeWindow;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Transforms UpgradeWindow elements which are to be modified.
 */
public class UpgradeWindowTransformer {

    /**
     * Defines the path to the attribute UpgradeCase.Type which is to be
     * modified
     */
    public final static String UpgradeCasePath = "UpgradePackage/UpgradeWindow/OldUpgradePackage/UpgradeCase";

    /**
     * Defines the path to the attribute PreUpgradeCase.Type which is to be
     * modified
     */
    public final static String PreUpgradeCasePath = "UpgradePackage/UpgradeWindow/OldUpgradePackage/PreUpgradeCase";

    /**
     * Transforms UpgradeCase and PreUpgradeCase elements which are to be
     * modified.
     * @param aTransformValueElement is the elements from the UCF script which
     *        represents an attribute and its value to be changed
     * @param aDOUP is the UpgradePackage which is targeted for modification
     * @throws TransformException is thrown if any type of exceptional execution
     *         happened
     */
    public void execute(Value aTransformValueElement,
                        DocumentObjectUpgradePackage aDOUP) throws TransformException {

        // Paths are matched with exact, case-sensitive String.equals, so a script path that
        // differs in case or has a trailing slash falls through to the info trace and changes
        // nothing. getElementPath() must not return null here.
        if (aTransformValueElement.getElementPath().equals(UpgradeCasePath)) {
            transformUpgradeCaseAttribute(aTransformValueElement, aDOUP);
        } else if (aTransformValueElement.getElementPath().equals(PreUpgradeCasePath)) {
            transformPreUpgradeCaseAttribute(aTransformValueElement, aDOUP);
        } else {
            // An unknown path is only logged, not thrown, so one unmatched script entry does not
            // stop the remaining transformations.
            Trace.info(this.getClass(),
                       "transformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                       new StringBuffer().append("Unexpected element path has been specified which is ignored").append("\n").append("\t").append("UCF Element path: ")
                       .append(aTransformValueElement.getElementPath()).append("\n").append("\t").append("UCF Attribute name: ")
                       .append(aTransformValueElement.getAttributeName()).append("\n").append("\t").append("UCF From value: ")
                       .append(aTransformValueElement.getFrom()).append("\n").append("\t").append("UCF To value: ")
                       .append(aTransformValueElement.getTo()).toString());
        }
    }

    /**
     * Transforms the value for an attribute in one or all UpgradeCase(s).
     */
    private void transformUpgradeCaseAttribute(Value aTransformValueElement,
                                               DocumentObjectUpgradePackage aDOUP) throws TransformException {
        // The Trace.valid guard means the StringBuffer, including the package's toString, is only
        // built when level 20 tracing is enabled.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                        20,
                        "transformUpgradeCaseAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                        new StringBuffer().append("aTransformValueElement: ").append(aTransformValueElement).append("\n").append("\t").append("aDOUP: ").append(aDOUP).toString());
        }

        // get all the UpgradeCase(s)...
        Collection allOfThem = getUpgradeCases(aDOUP);
        Iterator aCaseToChange = null;

        // For every case perform the change (of the value) on the attribute...
        aCaseToChange = allOfThem.iterator();
        // Every UpgradeCase from every OldUpgradePackage is visited, so one From/To pair applies
        // across all old packages at once. With no cases, the loop body never runs and nothing is
        // logged.
        while (aCaseToChange.hasNext()) {

            UpgradeCase aCase = (UpgradeCase) aCaseToChange.next();

            // The attribute name is checked inside the loop, so an unsupported name is traced once
            // per UpgradeCase rather than once per call. Type is the only supported attribute.
            if (aTransformValueElement.getAttributeName().equals(UpgradeCaseAttributeName.Type.getValue())) {

                // check expected and existing value
                if (aCase.getType() != null && aCase.getType().equals(aTransformValueElement.getFrom())) {
                    // This is a conditional rewrite. With From "A" and To "B", cases typed "A"
                    // become "B" and all others stay as they are. Running the same entry again
                    // changes nothing unless From equals To. The null check lets a case without a
                    // Type be skipped instead of throwing.
                    aCase.setType(aTransformValueElement.getTo());
                }
            } else {
                Trace.info(this.getClass(),
                           "transformUpgradeCaseAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                           new StringBuffer().append("Unexpected attribute (ignored)").append("\n").append("\t").append("Element path: ").append(aTransformValueElement.getElementPath())
                           .append("\n").append("\t").append("Attribute name: ").append(aTransformValueElement.getAttributeName()).append("\n").append("\t")
                           .append("From value: ").append(aTransformValueElement.getFrom()).append("\n").append("\t").append("To value: ").append(aTransformValueElement.getTo()).toString());
            }
        }
    }

    /**
     * Transforms the value for an attribute in one or all PreUpgradeCase(s).
     */
    private void transformPreUpgradeCaseAttribute(Value aTransformValueElement,
                                                  DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                        20,
                        "transformPreUpgradeCaseAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                        new StringBuffer().append("aTransformValueElement: ").append(aTransformValueElement).append("\n").append("\t").append("aDOUP: ").append(aDOUP).toString());
        }

        // get all the PreUpgradeCase(s)...
        Collection allOfThem = getPreUpgradeCases(aDOUP);
        Iterator aCaseToChange = null;

        // For every case perform the change (of the value) on the attribute...
        aCaseToChange = allOfThem.iterator();
        while (aCaseToChange.hasNext()) {

            // The same rules as for UpgradeCase apply: all old packages are covered, and only Type
            // is supported.
            PreUpgradeCase aCase = (PreUpgradeCase) aCaseToChange.next();

            if (aTransformValueElement.getAttributeName().equals(PreUpgradeCaseAttributeName.Type.getValue())) {

                // check expected and existing value
                if (aCase.getType() != null && aCase.getType().equals(aTransformValueElement.getFrom())) {
                    // Only a PreUpgradeCase whose existing Type equals From exactly is changed.
                    // One with a null Type is left untouched.
                    aCase.setType(aTransformValueElement.getTo());
                }
            } else {
                Trace.info(this.getClass(),
                           "transformPreUpgradeCaseAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                           new StringBuffer().append("Unexpected attribute (ignored)").append("\n").append("\t").append("Element path: ").append(aTransformValueElement.getElementPath())
                           .append("\n").append("\t").append("Attribute name: ").append(aTransformValueElement.getAttributeName()).append("\n").append("\t")
                           .append("From value: ").append(aTransformValueElement.getFrom()).append("\n").append("\t").append("To value: ").append(aTransformValueElement.getTo()).toString());
            }
        }
    }

    /**
     * Gets all UpgradeCase elements
     * @param aDOUP is the DOM in which to search
     * @return the set of UpgradeCase elements found or an empty collection if
     *         none could be found
     */
    private Collection getUpgradeCases(DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getUpgradeCases(DocumentObjectUpgradePackage aDOUP)", new StringBuffer().append("aDOUP: ").append(aDOUP).toString());
        }

        Iterator anOldUpgradePackages = null;
        OldUpgradePackage anOldUpgradePackage = null;
        Collection result = new LinkedList();
        // A missing UpgradeWindow is a normal case and yields an empty list, not an error.
        // getOldUpgradePackages() is used without a null check, so it must return a collection.
        UpgradeWindow anUpgradeWindow = aDOUP.getUpgradeWindow();

        // There just might be no such element at all in which case
        // there are no cases to collect...
        if (anUpgradeWindow != null) {

            anOldUpgradePackages = anUpgradeWindow.getOldUpgradePackages().iterator();

            while (anOldUpgradePackages.hasNext()) {
                anOldUpgradePackage = (OldUpgradePackage) anOldUpgradePackages.next();
                // The result is a new list, so adding to it never alters the window's own
                // collections. Cases keep their order: old package first, then document order
                // within it.
                result.addAll(anOldUpgradePackage.getUpgradeCases());
            }
        }

        return result;
    }

    /**
     * Gets all PreUpgradeCase elements
     * @param aDOUP is the DOM in which to search
     * @return the set of PreUpgradeCase elements found or an empty collection
     *         if none could be found
     */
    private Collection getPreUpgradeCases(DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getPreUpgradeCases(DocumentObjectUpgradePackage aDOUP)", new StringBuffer().append("aDOUP: ").append(aDOUP).toString());
        }

        Iterator anOldUpgradePackages = null;
        OldUpgradePackage anOldUpgradePackage = null;
        Collection result = new LinkedList();
        // As in getUpgradeCases, a missing window yields an empty list rather than an error.
        UpgradeWindow anUpgradeWindow = aDOUP.getUpgradeWindow();

        // There just might be no such element at all in which case
        // there are no cases to collect...
        if (anUpgradeWindow != null) {

            anOldUpgradePackages = anUpgradeWindow.getOldUpgradePackages().iterator();

            while (anOldUpgradePackages.hasNext()) {
                anOldUpgradePackage = (OldUpgradePackage) anOldUpgradePackages.next();
                // This collects PreUpgradeCases instead of UpgradeCases. Otherwise the traversal
                // and ordering match getUpgradeCases.
                result.addAll(anOldUpgradePackage.getPreUpgradeCases());
            }
        }

        return result;
    }
}
