/*
 * Collects, for one piu type, the load module reference data merged per tag from every connected
 * repertoire, and runs consistency checks over it. Callers store one LoadModuleRefInformationData
 * per tag through set. They also set the plug-in unit, slot MO, piu type product number and
 * revision, connected repertoires and LM refs, and every finding or exception built here carries
 * these values. Each check walks three levels: the tags, the containers each tag's data yields,
 * and each LoadModuleRefInformation in a container. Where an LmRef leaves a value unspecified, the
 * check reads the referenced LM's MO data from the document proxy. Loader data, loader name, heap
 * size and pool size checks return sets of findings, while program instance validation normalises
 * the programInstances string and throws at the first violation.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRefAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadListSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstanceRecord;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstanceRecordException;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstancesValue;
import se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.OptimizedLoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.OptimizedLoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationData;
import se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationsData;
import se.elnolia.cello.upgradepackage.proxy.repertoire.ExtendedLoadModuleRefInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformationsContainer;
import se.elnolia.cello.upgradepackage.proxy.repertoire.ProgramInstanceValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstanceException;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Holds LoadModuleRefInformations & tag that are merged from all connected
 * repertoires.
 * 
 */
public class TagAndLoadModuleRefInformation {

    /**
     * Separator between the three fields of one program instance record; used when a record is
     * filled out to the basic "x:y:z" format.
     */
    public static final String COLON = ":";
    /**
     * Separator between records in a programInstances value. convertToListOfSubStrings splits on
     * it after white space has been removed, so a space after a comma does not create a record.
     */
    public static final String COMMA = ",";
    /**
     * Basic-format record that an empty record, a lone colon or a value with nothing left after
     * white space removal expands to, because every empty field counts as zero.
     */
    public static final String DEFAULT_RECORD = "0:0:0";
    /**
     * Interval notation marker. A record containing it is validated and expanded by
     * ProgramInstanceRecord instead of being kept as one record.
     */
    public static final String DOTS = "..";
    /**
     * Filler written into each empty or missing field when a record is expanded to basic format.
     */
    public static final String ZERO = "0";

    /***************************************************************************
     * Holds a set of LoadModuleRefInformationData: One for each tag. The key is
     * tag (Integer) and the value is LoadModuleRefInformationData
     **************************************************************************/
    private HashMap myTagAndLoadModuleRefInformation;

    /***************************************************************************
     * The upgradeable plug-in unit.
     **************************************************************************/
    private GenericUpgradeablePlugInUnit myGenericUpgradeablePlugInUnit;

    /***************************************************************************
     * The slot mo.
     **************************************************************************/
    private SlotMoSU_Access mySlotMo;

    /***************************************************************************
     * The piu type product number.
     **************************************************************************/
    private String myPiuTypeProductNumber;

    /***************************************************************************
     * The piu type product revision.
     **************************************************************************/
    private String myPiuTypeProductRevision;

    /***************************************************************************
     * Holds a list of repertoires connected to this piu type.
     **************************************************************************/
    private Collection myConnectedRepertoires;

    /***************************************************************************
     * Holds a list of connected load module references.
     **************************************************************************/
    private Collection myConnectedLM_Refs;

    /***************************************************************************
     * Constructor.
     **************************************************************************/
    public TagAndLoadModuleRefInformation() {
        // Starts with no tags, no plug-in unit, no slot MO and empty piu type product data. A null
        // plug-in unit is one of the two cases in which checkLoaderNameAllowedForProgramParent
        // actually checks anything.
        myTagAndLoadModuleRefInformation = new HashMap();
        myGenericUpgradeablePlugInUnit = null;
        mySlotMo = null;
        myPiuTypeProductNumber = "";
        myPiuTypeProductRevision = "";
        // Both sets start empty. setConnectedRepertoires and setConnectedLM_Refs replace them with
        // the caller's collection itself, so later changes the caller makes show up in the context
        // of every finding built afterwards.
        myConnectedRepertoires = new HashSet();
        myConnectedLM_Refs = new HashSet();
    }

    /***************************************************************************
     * Getter for the connected LM Refs.
     * 
     * @return The connected LM Refs.
     **************************************************************************/
    public Collection getConnectedLM_Refs() {
        // Returns the held collection itself, not a copy. Adding to it changes the context passed
        // to every later inconsistency object and exception.
        return myConnectedLM_Refs;
    }

    /***************************************************************************
     * Setter for the connected LM Refs.
     * 
     * @param aConnectedLM_Refs The connected LM Refs.
     **************************************************************************/
    public void setConnectedLM_Refs(final Collection aConnectedLM_Refs) {
        // Stores the reference as given, with no copy and no null check. The stored value is
        // passed unchanged into every inconsistency object and exception built later.
        myConnectedLM_Refs = aConnectedLM_Refs;
    }

    /***************************************************************************
     * Returns a LoadModuleRefInformationData for a supplied tag.
     * 
     * @param aTag the tag.
     * @return a LoadModuleRefInformationData for the supplied tag.
     **************************************************************************/
    public LoadModuleRefInformationData getLoadModuleRefInformationData(final Integer aTag) {
        // Returns null for a tag that was never set. The check methods only look up tags taken
        // from getTags and dereference the result at once, so every value stored through set must
        // be non-null.
        return (LoadModuleRefInformationData) myTagAndLoadModuleRefInformation.get(aTag);
    }

    /***************************************************************************
     * Returns an iterator over all tags.
     * 
     * @return an iterator over all tags.
     **************************************************************************/
    public Iterator getTags() {
        // Iterates the key set of a HashMap, so tags come in no defined order. Findings are
        // gathered into sets, but validateProgramInstances throws at the first failing tag, and
        // which tag that is depends on this order. Calling set with a new tag while such an
        // iterator is in use makes HashMap's fail-fast iterator throw
        // ConcurrentModificationException.
        return myTagAndLoadModuleRefInformation.keySet().iterator();
    }

    /***************************************************************************
     * Set a LoadModuleRefInformationData for a supplied tag.
     * 
     * @param aTag the tag.
     * @param aLoadModuleRefInformationData The LoadModuleRefInformationData for
     *            a supplied tag.
     **************************************************************************/
    public void set(final Integer aTag, final LoadModuleRefInformationData aLoadModuleRefInformationData) {
        // The debug text is only built when Trace.valid returns true for level 20. Throughout this
        // class, level 20 is mostly used on entry and level 21 for return values.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "set (Integer aTag, LoadModuleRefInformationData aLoadModuleRefInformationData)", new StringBuffer()
                    .append("aLoadModuleRefInformationData: ").append(aLoadModuleRefInformationData).toString());
        }
        // A second call with the same tag replaces the earlier data. Nothing is merged here, so
        // the data for a tag is exactly what the last call supplied.
        myTagAndLoadModuleRefInformation.put(aTag, aLoadModuleRefInformationData);
    }

    /***************************************************************************
     * Check the loader data information.
     * 
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return the loader data information inconsistency informations that
     *         exists in any of connected repertoires for this piu type.
     **************************************************************************/
    public Collection checkLoaderDataInformation(final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checkLoaderDataInformation(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer()
                    .append("aDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }

        // Visits every tag and every container of that tag, and through the private overloads
        // every LoadModuleRefInformation, adding all non-null findings into one set. An empty
        // result means no loader data inconsistency was found, and that includes the case where no
        // tag has been set.
        final Iterator theTags = getTags();
        LoadModuleRefInformationData theLoadModuleRefInformationData = null;
        Iterator theLoadModuleRefInformationIterator = null;
        LoadModuleRefInformationsContainer theLoadModuleRefInformationsContainer = null;
        // A HashSet, so findings that are equal by their equals method are kept once, even when
        // they come from different tags or containers.
        final Collection theLoaderDataInconsistencyInformations = new HashSet();
        while (theTags.hasNext()) {
            theLoadModuleRefInformationData = getLoadModuleRefInformationData((Integer) theTags.next());
            theLoadModuleRefInformationIterator = theLoadModuleRefInformationData.getLoadModuleRefInformationIterator();

            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) theLoadModuleRefInformationIterator.next();
                // The container-level overload always returns a new set, never null, so addAll can
                // take its result directly.
                theLoaderDataInconsistencyInformations.addAll(checkLoaderDataInformation(theLoadModuleRefInformationsContainer, anOptimizedDocumentObjectProxyInterface));
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "checkLoaderDataInformation(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append(
                    "RETURNS - theLoaderDataInconsistencyInformations: ").append(theLoaderDataInconsistencyInformations).toString());
        }

        return theLoaderDataInconsistencyInformations;
    }

    /***************************************************************************
     * Check the loader data information.
     * 
     * @param aLoadModuleRefInformationsContainer The LoadModuleRefInformations
     *            Container.
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return the loader data information inconsistency informations that
     *         exists in the LoadModuleRefInformations Container.
     **************************************************************************/
    private Collection checkLoaderDataInformation(final LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "checkLoaderDataInformation(LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("LoadModuleRefInformationsContainer: ").append(aLoadModuleRefInformationsContainer).append("\n\taDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }
        // Holds this container's findings; each entry contributes at most one, because the
        // per-entry overload returns a single object or null.
        final Collection theLoaderDataInconsistencyInformations = new HashSet();
        LoaderDataInconsistencyInformation theLoaderDataInconsistencyInformation = null;
        // A container with a single entry is read through getFirstLoadModuleRefInformation;
        // otherwise all entries are iterated. Both paths apply the same per-entry check and drop
        // null results.
        if (aLoadModuleRefInformationsContainer.containsOnlyOneLoadModuleRefInformation()) {
            theLoaderDataInconsistencyInformation = checkLoaderDataInformation(aLoadModuleRefInformationsContainer.getFirstLoadModuleRefInformation(), anOptimizedDocumentObjectProxyInterface);
            if (theLoaderDataInconsistencyInformation != null) {
                theLoaderDataInconsistencyInformations.add(theLoaderDataInconsistencyInformation);
            }
        } else {
            final Iterator theLoadModuleRefInformationIterator = aLoadModuleRefInformationsContainer.getAllLoadModuleRefInformationsIter();
            LoadModuleRefInformation theLoadModuleRefInformation = null;
            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformation = (LoadModuleRefInformation) theLoadModuleRefInformationIterator.next();
                // Each entry is judged on its own merged data, so one container can yield several
                // findings when several of its entries disagree.
                theLoaderDataInconsistencyInformation = checkLoaderDataInformation(theLoadModuleRefInformation, anOptimizedDocumentObjectProxyInterface);
                if (theLoaderDataInconsistencyInformation != null) {
                    theLoaderDataInconsistencyInformations.add(theLoaderDataInconsistencyInformation);
                }
            }

        }
        return theLoaderDataInconsistencyInformations;
    }

    /***************************************************************************
     * Check the loader data information.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return the loader data information inconsistency information for the
     *         LoadModuleRefInformation, or null.
     **************************************************************************/
    private LoaderDataInconsistencyInformation checkLoaderDataInformation(final LoadModuleRefInformation aLoadModuleRefInformation, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "checkLoaderDataInformation(LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("aLoadModuleRefInformation: ").append(aLoadModuleRefInformation).append("\n\taDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }

        // Produces at most one finding per entry. The mandatory check (loader name and device
        // loader name) runs first. The device loader information check only runs while the result
        // is still null. The result stays null when the merged loader data agree, or when the
        // differences are explained by the referenced LM's own loader data.
        LoaderDataInconsistencyInformation theLoaderDataInconsistencyInformation = null;
        String theLoaderName = null;
        String theDeviceLoaderName = null;
        String theDeviceLoaderInformation = null;

        // Check mandatory equal loader information
        if (!aLoadModuleRefInformation.isMandatoryLoaderDataEqual()) {

            // Errors in loader information
            if (aLoadModuleRefInformation.isExistLmRefWithoutLoaderName()) {
                // Get the LM Data.
                final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = anOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                // At least one merged LmRef leaves the loader name empty, so the referenced LM's
                // MO data is read, looked up by the LmRef's product number and revision, to learn
                // what loader data such an LmRef takes over. The LM must be present in the
                // document proxy, since its proxy is dereferenced directly.
                theLoaderName = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getLoaderName();
                // The LM device loader name becomes the empty string when null. The comparison
                // uses String.equals, and it treats a missing LmRef device loader name the same
                // way, so both sides match when neither specifies one.
                theDeviceLoaderName = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getDeviceLoaderName();
                if (theDeviceLoaderName == null) {
                    theDeviceLoaderName = "";
                }
                // Read here but only shown in the description. It may still be null until the
                // reporting branch replaces null with the empty string for the text.
                theDeviceLoaderInformation = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getDeviceLoaderInformation();
                // Chooses the values to match. When the first found LmRef itself has no loader
                // name, its effective loader data is the LM's, so the LM's names are passed both
                // as the values to match and as the fallback. Example: LM loader name X, other
                // entries with an empty name and with name Y: the empty entry compares X with X
                // and passes, the Y entry fails.
                if (aLoadModuleRefInformation.getLoaderName().equals("")) {
                    // A false result means some merged LmRef that names its own loader disagrees
                    // with the LM data; only then is a finding built.
                    if (!isLoaderDataEqualWithRespectToLM(theLoaderName, theDeviceLoaderName, aLoadModuleRefInformation.getMandatoryLoaderInformationsDiff(), theLoaderName, theDeviceLoaderName)) {
                        if (theDeviceLoaderName == null) {
                            theDeviceLoaderName = "";
                        }
                        if (theDeviceLoaderInformation == null) {
                            theDeviceLoaderInformation = "";
                        }
                        // The description shows the first found LmRef's loader data, the other
                        // LmRefs' data as printed by the collection, and the LM's data. A reader
                        // can then see which value disagrees with which. The number after "same
                        // LmRef" (1 here, 2 and 3 below) shows which branch produced the text.
                        final String theInconsistencyDescription = new StringBuffer()
                                .append(
                                        "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the loader data differs.\n\t\tThe loader name or device loader name data have been specified with different values for same LmRef 1.\n\t\tNot allowed combinations.\n\t\tThe first found LmRef loader name: ")
                                .append(aLoadModuleRefInformation.getLoaderName()).append("\n\t\tThe first found LmRef device loader name: ").append(aLoadModuleRefInformation.getDeviceLoaderName()).append(
                                        "\n\t\tThe first found LmRef device loader information: ").append(aLoadModuleRefInformation.getDeviceLoaderInformation()).append(
                                        "\n\t\tThe other found LmRefs loader data: ").append(aLoadModuleRefInformation.getMandatoryLoaderInformationsDiff()).append(
                                        "\n\t\tThe LM loader name: ").append(theLoaderName).append("\n\t\tThe LM device loader name: ").append(theDeviceLoaderName).append("\n\t\tThe LM device loader information: ").append(theDeviceLoaderInformation).toString();
                        // Names the three loader attributes in one text, taken from
                        // LoadModuleRefAttributeName so the report uses the same attribute names
                        // as the parser.
                        final String theLoaderAttributeNames = new StringBuffer().append(LoadModuleRefAttributeName.LoaderName.getValue()).append(", ")
                                .append(LoadModuleRefAttributeName.DeviceLoaderName.getValue()).append(" and ").append(
                                        LoadModuleRefAttributeName.DeviceLoaderInformation.getValue()).toString();
                        // The finding carries the shared context fields, the LoadModuleRef element
                        // name, the attribute names, a fixed value text pointing to the
                        // description, and the LoadModuleRefInformation itself.
                        theLoaderDataInconsistencyInformation = new MandatoryLoaderDataInconsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), theLoaderAttributeNames,
                                "See details additional information", theInconsistencyDescription, aLoadModuleRefInformation);
                    }

                } else {
                    // The first found LmRef names its own loader, so its loader name and device
                    // loader name are the values to match. Other entries that also name a loader
                    // must match them exactly, while entries without one must have an LM whose
                    // data matches them.
                    if (!isLoaderDataEqualWithRespectToLM(aLoadModuleRefInformation.getLoaderName(), aLoadModuleRefInformation.getDeviceLoaderName(), aLoadModuleRefInformation.getMandatoryLoaderInformationsDiff(), theLoaderName, theDeviceLoaderName)) {
                        if (theDeviceLoaderName == null) {
                            theDeviceLoaderName = "";
                        }
                        if (theDeviceLoaderInformation == null) {
                            theDeviceLoaderInformation = "";
                        }
                        // Same layout as the branch above, marked with 2 so the text shows that
                        // the first found LmRef had a loader name.
                        final String theInconsistencyDescription = new StringBuffer()
                                .append(
                                        "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the loader data differs.\n\t\tThe loader name or device loader name data have been specified with different values for same LmRef 2.\n\t\tNot allowed combinations.\n\t\tThe first found LmRef loader name: ")
                                .append(aLoadModuleRefInformation.getLoaderName()).append("\n\t\tThe first found LmRef device loader name: ").append(aLoadModuleRefInformation.getDeviceLoaderName()).append(
                                        "\n\t\tThe first found LmRef device loader information: ").append(aLoadModuleRefInformation.getDeviceLoaderInformation()).append(
                                        "\n\t\tThe other found LmRefs loader data: ").append(aLoadModuleRefInformation.getMandatoryLoaderInformationsDiff()).append(
                                        "\n\t\tThe LM loader name: ").append(theLoaderName).append("\n\t\tThe LM device loader name: ").append(theDeviceLoaderName).append("\n\t\tThe LM device loader information: ").append(theDeviceLoaderInformation).toString();
                        // Same attribute names as in every mandatory finding, so reports from the
                        // three branches line up.
                        final String theLoaderAttributeNames = new StringBuffer().append(LoadModuleRefAttributeName.LoaderName.getValue()).append(", ")
                                .append(LoadModuleRefAttributeName.DeviceLoaderName.getValue()).append(" and ").append(
                                        LoadModuleRefAttributeName.DeviceLoaderInformation.getValue()).toString();
                        // Built only when some merged entry disagrees with the first found LmRef's
                        // loader data, directly or through the LM.
                        theLoaderDataInconsistencyInformation = new MandatoryLoaderDataInconsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), theLoaderAttributeNames,
                                "See details additional information", theInconsistencyDescription, aLoadModuleRefInformation);
                    }

                }

            } else {

                // All LmRefs have a loader name.
                final String theInconsistencyDescription = new StringBuffer()
                        .append(
                                "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the loader data differs.\n\t\tThe loader name or device loader name data have been specified with different values for same LmRef 3.\n\t\tNot allowed combinations.\n\t\tThe first found LmRef loader name: ")
                        .append(aLoadModuleRefInformation.getLoaderName()).append("\n\t\tThe first found LmRef device loader name: ").append(aLoadModuleRefInformation.getDeviceLoaderName()).append(
                                "\n\t\tThe first found LmRef device loader information: ").append(aLoadModuleRefInformation.getDeviceLoaderInformation()).append(
                                "\n\t\tThe other found LmRefs loader data: ").append(aLoadModuleRefInformation.getMandatoryLoaderInformationsDiff()).toString();
                // Every merged LmRef names its loader, so no LM data can settle the difference.
                // The inequality reported by isMandatoryLoaderDataEqual becomes a finding without
                // any further comparison, and the description has no LM part.
                final String theLoaderAttributeNames = new StringBuffer().append(LoadModuleRefAttributeName.LoaderName.getValue()).append(", ")
                        .append(LoadModuleRefAttributeName.DeviceLoaderName.getValue()).append(" and ").append(
                                LoadModuleRefAttributeName.DeviceLoaderInformation.getValue()).toString();
                // Branch 3 of the mandatory check; this branch reports every entry that reaches
                // it.
                theLoaderDataInconsistencyInformation = new MandatoryLoaderDataInconsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), theLoaderAttributeNames,
                        "See details additional information", theInconsistencyDescription, aLoadModuleRefInformation);

            }
        }
        // Check deviceLoaderInformation equal loader information
        if (theLoaderDataInconsistencyInformation == null && !aLoadModuleRefInformation.isDeviceLoaderInformationEqual()) {
            // Errors in loader information

            if (aLoadModuleRefInformation.isExistLmRefWithoutLoaderName()) {
                // Get the LM Data.
                final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = anOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                // Device loader information check, reached only when the mandatory check built
                // nothing, so one entry is never reported twice. The LM data is read again here
                // because the mandatory branch may not have run for this entry.
                theLoaderName = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getLoaderName();
                theDeviceLoaderName = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getDeviceLoaderName();
                if (theDeviceLoaderName == null) {
                    theDeviceLoaderName = "";
                }
                // Here the LM device loader information is normalised to the empty string before
                // comparing, because this is the value the three-argument comparison works on.
                theDeviceLoaderInformation = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getDeviceLoaderInformation();
                if (theDeviceLoaderInformation == null) {
                    theDeviceLoaderInformation = "";
                }
                // Same choice of values to match as in the mandatory check. An LmRef without a
                // loader name takes the LM's device loader information as its own, so only entries
                // that name a loader, or whose LM differs, can make the comparison fail.
                if (aLoadModuleRefInformation.getLoaderName().equals("")) {
                    if (!isLoaderDataEqualWithRespectToLM(theDeviceLoaderInformation, aLoadModuleRefInformation.getDeviceLoaderInformationsDiff(), theDeviceLoaderInformation)) {
                        if (theDeviceLoaderInformation == null) {
                            theDeviceLoaderInformation = "";
                        }
                        // The text says the differing value is ignored. The finding is a
                        // DeviceLoaderInformationInconsistencyInformation, naming only the
                        // DeviceLoaderInformation attribute.
                        final String theInconsistencyDescription = new StringBuffer().append("\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the device loader information differs.\n\t\tThe device loader information have been specified with different values for same LmRef (ignored).\n\t\tThe first found LmRef loader name: ").append(aLoadModuleRefInformation.getLoaderName()).append(
                                "\n\t\tThe first found LmRef device loader name: ").append(aLoadModuleRefInformation.getDeviceLoaderName()).append("\n\t\tThe first found LmRef device loader information: ").append(aLoadModuleRefInformation.getDeviceLoaderInformation()).append("\n\t\tThe other found LmRefs loader data: ").append(
                                aLoadModuleRefInformation.getDeviceLoaderInformationsDiff()).append("\n\t\tThe LM loader name: ").append(theLoaderName).append("\n\t\tThe LM device loader name: ").append(theDeviceLoaderName).append("\n\t\tThe LM device loader information: ").append(theDeviceLoaderInformation).toString();
                        // Attribute reported is DeviceLoaderInformation alone, unlike the
                        // three-attribute text of the mandatory findings.
                        theLoaderDataInconsistencyInformation = new DeviceLoaderInformationInconsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
                                LoadModuleRefAttributeName.DeviceLoaderInformation.getValue(), "See details additional information", theInconsistencyDescription, aLoadModuleRefInformation);
                    }
                } else {
                    // The first found LmRef's own device loader information is the value to match.
                    // Entries without a loader name are compared with the LM's normalised value
                    // instead.
                    if (!isLoaderDataEqualWithRespectToLM(aLoadModuleRefInformation.getDeviceLoaderInformation(), aLoadModuleRefInformation.getDeviceLoaderInformationsDiff(), theDeviceLoaderInformation)) {
                        if (theDeviceLoaderInformation == null) {
                            theDeviceLoaderInformation = "";
                        }
                        final String theInconsistencyDescription = new StringBuffer().append("\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the device loader information differs.\n\t\tThe device loader information have been specified with different values for same LmRef (ignored).\n\t\tThe first found LmRef loader name: ").append(aLoadModuleRefInformation.getLoaderName()).append(
                                "\n\t\tThe first found LmRef device loader name: ").append(aLoadModuleRefInformation.getDeviceLoaderName()).append("\n\t\tThe first found LmRef device loader information: ").append(aLoadModuleRefInformation.getDeviceLoaderInformation()).append("\n\t\tThe other found LmRefs loader data: ").append(
                                aLoadModuleRefInformation.getDeviceLoaderInformationsDiff()).append("\n\t\tThe LM loader name: ").append(theLoaderName).append("\n\t\tThe LM device loader name: ").append(theDeviceLoaderName).append("\n\t\tThe LM device loader information: ").append(theDeviceLoaderInformation).toString();
                        // Same finding type and context as in the branch above; the description
                        // lists both the LmRef data and the LM data.
                        theLoaderDataInconsistencyInformation = new DeviceLoaderInformationInconsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
                                LoadModuleRefAttributeName.DeviceLoaderInformation.getValue(), "See details additional information", theInconsistencyDescription, aLoadModuleRefInformation);
                    }

                }

            } else {
                // All LmRefs have a loader name.
                final String theInconsistencyDescription = new StringBuffer()
                        .append(
                                "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the device loader information differs.\n\t\tThe device loader information have been specified with different values for same LmRef (ignored).\n\t\tThe first found LmRef loader name: ")
                        .append(aLoadModuleRefInformation.getLoaderName()).append("\n\t\tThe first found LmRef device loader name: ").append(aLoadModuleRefInformation.getDeviceLoaderName()).append(
                                "\n\t\tThe first found LmRef device loader information: ").append(aLoadModuleRefInformation.getDeviceLoaderInformation()).append("\n\t\tThe other found LmRefs loader data: ").append(
                                aLoadModuleRefInformation.getDeviceLoaderInformationsDiff()).toString();
                // All merged LmRefs name a loader, so the difference reported by
                // isDeviceLoaderInformationEqual is turned into a finding without any LM lookup.
                theLoaderDataInconsistencyInformation = new DeviceLoaderInformationInconsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
                        LoadModuleRefAttributeName.DeviceLoaderInformation.getValue(), "See details additional information", theInconsistencyDescription, aLoadModuleRefInformation);

            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21,
                    "checkLoaderDataInformation(LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface"
                            + ")", new StringBuffer().append("RETURNS - theLoaderDataInconsistencyInformation: ").append(theLoaderDataInconsistencyInformation).toString());
        }

        // Null when neither check found anything. The container-level caller drops such results.
        return theLoaderDataInconsistencyInformation;
    }

    /***************************************************************************
     * Check whether all of the supplied aLoaderInformations match the supplied
     * loader name and device loader name. Loader informations without loader
     * name are compared against the loader data of the referenced LoadModule.
     * 
     * @param aLoaderName The loader name.
     * @param aDeviceLoaderName The device loader name.
     * @param aLoaderInformations The loader informations container.
     * @param aLoaderNameInLM The loader name for the referenced LoadModule.
     * @param aDeviceLoaderNameInLM The device loader name for the referenced
     *            LoadModule.
     * @return true if the loader data is equal with respect to LM else false.
     **************************************************************************/
    private boolean isLoaderDataEqualWithRespectToLM(final String aLoaderName, final String aDeviceLoaderName, final Collection aLoaderInformations, final String aLoaderNameInLM, final String aDeviceLoaderNameInLM) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "isLoaderDataEqualWithRespectToLM (String aLoaderName, String aDeviceLoaderName, Collection aLoaderInformations, String aLoaderNameInLM, String aDeviceLoaderNameInLM)",
                    new StringBuffer().append("aLoaderName: ").append(aLoaderName).append("\n\taDeviceLoaderName: ").append(aDeviceLoaderName).append("\n\taLoaderInformations: ").append(aLoaderInformations).append(
                            "\n\taLoaderNameInLM: ").append(aLoaderNameInLM).append("\n\taDeviceLoaderNameInLM: ").append(aDeviceLoaderNameInLM).toString());
        }
        // Only the device loader name is defaulted from null. aLoaderName is dereferenced with
        // equals, so it must be non-null.
        final String theDeviceLoaderName = aDeviceLoaderName == null ? "" : aDeviceLoaderName;

        LoaderInformation theLoaderInformation = null;
        // Starts true, so an empty aLoaderInformations gives true. The loop stops at the first
        // entry that fails either name comparison.
        boolean theResult = true;
        for (final Iterator iter = aLoaderInformations.iterator(); iter.hasNext();) {
            theLoaderInformation = (LoaderInformation) iter.next();
            // An entry with an empty loader name stands for an LmRef that takes over the LM's
            // loader data, so the supplied values are compared with the LM values rather than with
            // the entry's own (still empty) ones.
            if (theLoaderInformation.getLoaderName().equals("")) {
                // No loader name in the LmRef: compare with the LM.
                if (!aLoaderName.equals(aLoaderNameInLM)) {
                    theResult = false;
                    break;
                }
                // aDeviceLoaderNameInLM is not defaulted here, and a null value never equals the
                // normalised string. The callers above convert it to the empty string first.
                if (!theDeviceLoaderName.equals(aDeviceLoaderNameInLM)) {
                    theResult = false;
                    break;
                }

            } else {
                // Example: aLoaderName A, device loader name empty, entries {A, empty} and {A, D}.
                // The first entry passes, the second fails at the device loader name test, and the
                // result is false.
                if (!aLoaderName.equals(theLoaderInformation.getLoaderName())) {
                    theResult = false;
                    break;
                }
                // The entry's own device loader name is compared as returned; a null there counts
                // as a mismatch against the normalised value.
                if (!theDeviceLoaderName.equals(theLoaderInformation.getDeviceLoaderName())) {
                    theResult = false;
                    break;
                }
            }
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21,
                    "isLoaderDataEqualWithRespectToLM (String aLoaderNameInLM, String aDeviceLoaderNameInLM, String aDeviceLoaderIformationInLM, Collection aLoaderInformations)",
                    new StringBuffer().append("RETURNS: ").append(theResult).toString());
        }
        // True only if every entry matched, either directly or through the LM values.
        return theResult;
    }

    /***************************************************************************
     * Check whether the device loader information of all of the supplied
     * aLoaderInformations match the supplied device loader information.
     * Loader informations without loader name are compared against
     * aDeviceLoaderInformationInLM.
     * 
     * @param aDeviceLoaderInformation The device loader information.
     * @param aLoaderInformations The loader informations container.
     * @param aDeviceLoaderInformationInLM The device loader information for the
     *            referenced LoadModule.
     * @return true if the device loader information is equal with respect to LM
     *         else false.
     **************************************************************************/
    private boolean isLoaderDataEqualWithRespectToLM(final String aDeviceLoaderInformation, final Collection aLoaderInformations, final String aDeviceLoaderInformationInLM) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "isLoaderDataEqualWithRespectToLM (String aDeviceLoaderInformation, Collection aLoaderInformations, String aDeviceLoaderInformationInLM)",
                    new StringBuffer().append("aDeviceLoaderInformation: ").append(aDeviceLoaderInformation).append("\n\taLoaderInformations: ").append(aLoaderInformations).append("\n\taDeviceLoaderInformationInLM: ").append(
                            aDeviceLoaderInformationInLM).toString());
        }

        // Same scheme as the five-argument overload, for the device loader information alone: null
        // counts as the empty string, an empty list gives true, and the first mismatching entry
        // gives false.
        final String theDeviceLoaderInformation = aDeviceLoaderInformation == null ? "" : aDeviceLoaderInformation;

        LoaderInformation theLoaderInformation = null;
        boolean theResult = true;
        for (final Iterator iter = aLoaderInformations.iterator(); iter.hasNext();) {
            theLoaderInformation = (LoaderInformation) iter.next();
            // Entries without a loader name are compared with aDeviceLoaderInformationInLM, the
            // others with their own device loader information. Example: value I, LM information I,
            // entries {no loader name} and {loader L, information J}: the first passes, the second
            // fails, and the result is false.
            if (theLoaderInformation.getLoaderName().equals("")) {
                // No loader name in the LmRef: compare with the LM.
                if (!theDeviceLoaderInformation.equals(aDeviceLoaderInformationInLM)) {
                    theResult = false;
                    break;
                }

            } else {
                // An entry whose own device loader information is null never equals the normalised
                // value, so it counts as a mismatch.
                if (!theDeviceLoaderInformation.equals(theLoaderInformation.getDeviceLoaderInformation())) {
                    theResult = false;
                    break;
                }
            }
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21,
                    "isLoaderDataEqualWithRespectToLM (String aLoaderNameInLM, String aDeviceLoaderNameInLM, String aDeviceLoaderIformationInLM, Collection aLoaderInformations)",
                    new StringBuffer().append("RETURNS: ").append(theResult).toString());
        }
        // The callers turn a false result into a DeviceLoaderInformationInconsistencyInformation.
        return theResult;
    }

    /***************************************************************************
     * Check that loader names in load module refs are allowed for the piu type
     * program parent MO type.
     * 
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return Collection with loader name not allowed for program parent MO
     *         type informations.
     **************************************************************************/
    public Collection checkLoaderNameAllowedForProgramParent(final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checkLoaderNameAllowedForProgramParent(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append("anOptimizedDocumentObjectProxyInterface: ").append(
                    anOptimizedDocumentObjectProxyInterface).toString());
        }

        // Stays empty when the plug-in unit is set to something other than a
        // PlugInUnitMoSU_Access, when the piu type has no program configuration data, or when no
        // tag qualifies.
        final Collection theLoaderNameNotAllowedForProgramParentInformations = new HashSet();

        // Only checked when there is no plug-in unit or it is a PlugInUnit MO.
        if (myGenericUpgradeablePlugInUnit == null || myGenericUpgradeablePlugInUnit instanceof PlugInUnitMoSU_Access) {
            // The configuration is read from the piu type identified by the product number and
            // revision stored on this object. Both setters must therefore be called before this
            // check, or the lookup uses the empty defaults.
            final ProgramConfigurationsData theProgramConfigurationsData = anOptimizedDocumentObjectProxyInterface.getOptimizedPiuTypesProxyInterface().getOptimizedPiuTypeProxyInterface(myPiuTypeProductNumber, myPiuTypeProductRevision).getProgramConfigurationsDataOpt();

            // Without program configuration data the program parent MO type cannot be deduced, so
            // no tag is checked.
            if (!theProgramConfigurationsData.isEmpty()) {

                final Iterator theTags = getTags();
                Integer t = null;
                LoadModuleRefInformationData theLoadModuleRefInformationData = null;
                Iterator theLoadModuleRefInformationIterator = null;
                LoadModuleRefInformationsContainer theLoadModuleRefInformationsContainer = null;
                boolean theCheckLoaderNameAllowedForProgramParent = false;
                ProgramConfigurationData theProgramConfigurationData = null;

                Collection theLoaderNameNotAllowedForProgramParentInformationsPerContainer = null;
                while (theTags.hasNext()) {
                    t = (Integer) theTags.next();
                    // Looked up by the same tag that keys the load module ref data. A tag with no
                    // configuration gives null and is skipped by the test below.
                    theProgramConfigurationData = theProgramConfigurationsData.getProgramConfigurationData(t);

                    // Only tags configured for the MO type Program are checked.
                    if (theProgramConfigurationData != null && theProgramConfigurationData.getMoTypeName().equals("Program")) {
                        // Whether the sub parent MO is an SPU or SPM decides which loader names
                        // the per-entry check accepts.
                        theCheckLoaderNameAllowedForProgramParent = theProgramConfigurationData.isSubParentMoOfTypeSpuOrSpm();
                        // A tag is checked when it has no sub parent LDN, so the parent is taken
                        // to be PlugInUnit, or when its sub parent is an SPU or SPM. A tag whose
                        // sub parent LDN ends in any other MO type is skipped entirely.
                        if (!theProgramConfigurationData.isSubParentLdnPresent() || theCheckLoaderNameAllowedForProgramParent) {

                            theLoadModuleRefInformationData = getLoadModuleRefInformationData(t);
                            theLoadModuleRefInformationIterator = theLoadModuleRefInformationData.getLoadModuleRefInformationIterator();

                            while (theLoadModuleRefInformationIterator.hasNext()) {
                                // Loop over the LM refs connected to the tag.
                                theLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) theLoadModuleRefInformationIterator.next();
                                // The flag and configuration for this tag go down to the per-entry
                                // check, so entries of different tags can be judged against
                                // different allowed loader names.
                                theLoaderNameNotAllowedForProgramParentInformationsPerContainer = checkLoaderNameAllowedForProgramParent(theCheckLoaderNameAllowedForProgramParent, theProgramConfigurationData, theLoadModuleRefInformationsContainer,
                                        anOptimizedDocumentObjectProxyInterface);

                                if (theLoaderNameNotAllowedForProgramParentInformationsPerContainer != null) {
                                    // Findings of all tags and containers are merged into one set,
                                    // so equal findings are kept once.
                                    theLoaderNameNotAllowedForProgramParentInformations.addAll(theLoaderNameNotAllowedForProgramParentInformationsPerContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "checkLoaderNameAllowedForProgramParent(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append(
                    "RETURNS - theLoaderNameNotAllowedForProgramParentInformations: ").append(theLoaderNameNotAllowedForProgramParentInformations).toString());
        }

        return theLoaderNameNotAllowedForProgramParentInformations;

    }

    /***************************************************************************
     * Check that loader names in load module refs are allowed for the piu type
     * program parent MO type.
     * 
     * @param anIsSubParentMoOfTypeSpuOrSpm The sub parent program configuration
     *            data Mo type is SPU or SPM.
     * @param aProgramConfigurationData The program configuration data.
     * @param aLoadModuleRefInformationsContainer The LoadModuleRefInformations
     *            Container.
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return Collection with loader name not allowed for program parent MO
     *         type informations per data container.
     **************************************************************************/
    private Collection checkLoaderNameAllowedForProgramParent(final boolean anIsSubParentMoOfTypeSpuOrSpm, final ProgramConfigurationData aProgramConfigurationData, final LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer,
                                                              final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "checkLoaderNameAllowedForProgramParent(boolean anIsSubParentMoOfTypeSpuOrSpm, ProgramConfigurationData aProgramConfigurationData, LoadModuleRefInformationsContainer aLoadModuleRefInformationContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("anIsSubParentMoOfTypeSpuOrSpm: ").append(anIsSubParentMoOfTypeSpuOrSpm).append("\n\taProgramConfigurationData: ").append(aProgramConfigurationData).append(
                            "\n\taLoadModuleRefInformationsContainer: ").append(aLoadModuleRefInformationsContainer).append("\n\tanOptimizedDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }

        // This container's findings; each entry contributes at most one.
        final Collection theLoaderNameNotAllowedForProgramParentInformations = new HashSet();
        LoaderNameNotAllowedForProgramParentInformation theLoaderNameNotAllowedForProgramParentInformation = null;
        LoadModuleRefInformation theLoadModuleRefInformation = null;

        // Same single-versus-all split as the other container-level checks; null results are
        // dropped.
        if (aLoadModuleRefInformationsContainer.containsOnlyOneLoadModuleRefInformation()) {
            theLoaderNameNotAllowedForProgramParentInformation = checkLoaderNameAllowedForProgramParent(anIsSubParentMoOfTypeSpuOrSpm, aProgramConfigurationData, aLoadModuleRefInformationsContainer.getFirstLoadModuleRefInformation(),
                    anOptimizedDocumentObjectProxyInterface);

            if (theLoaderNameNotAllowedForProgramParentInformation != null) {
                theLoaderNameNotAllowedForProgramParentInformations.add(theLoaderNameNotAllowedForProgramParentInformation);
            }
        } else {
            final Iterator theLoadModuleRefInformationIterator = aLoadModuleRefInformationsContainer.getAllLoadModuleRefInformationsIter();

            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformation = (LoadModuleRefInformation) theLoadModuleRefInformationIterator.next();
                // Every entry of the container is judged with the same tag configuration and flag.
                theLoaderNameNotAllowedForProgramParentInformation = checkLoaderNameAllowedForProgramParent(anIsSubParentMoOfTypeSpuOrSpm, aProgramConfigurationData, theLoadModuleRefInformation,
                        anOptimizedDocumentObjectProxyInterface);
                if (theLoaderNameNotAllowedForProgramParentInformation != null) {
                    theLoaderNameNotAllowedForProgramParentInformations.add(theLoaderNameNotAllowedForProgramParentInformation);
                }
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 20,
                    "checkLoaderNameAllowedForProgramParent(boolean anIsSubParentMoOfTypeSpuOrSpm, ProgramConfigurationData aProgramConfigurationData, LoadModuleRefInformationsContainer aLoadModuleRefInformationContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("Returning - theLoaderNameNotAllowedForProgramParentInformations: ").append(theLoaderNameNotAllowedForProgramParentInformations).toString());
        }
        // Always a set, possibly empty.
        return theLoaderNameNotAllowedForProgramParentInformations;
    }

    /***************************************************************************
     * Check that loader names in load module refs are allowed for the piu type
     * program parent MO type.
     * 
     * @param anIsSubParentMoOfTypeSpuOrSpm The sub parent program configuration
     *            data Mo type is SPU or SPM.
     * @param aProgramConfigurationData The program configuration data.
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return loader name not allowed for program parent MO type informations.
     **************************************************************************/
    private LoaderNameNotAllowedForProgramParentInformation checkLoaderNameAllowedForProgramParent(final boolean anIsSubParentMoOfTypeSpuOrSpm, final ProgramConfigurationData aProgramConfigurationData, final LoadModuleRefInformation aLoadModuleRefInformation,
                                                                                                  final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "checkLoaderNameAllowedForProgramParent(boolean anIsSubParentMoOfTypeSpuOrSpm, ProgramConfigurationData aProgramConfigurationData, LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("anIsSubParentMoOfTypeSpuOrSpm: ").append(anIsSubParentMoOfTypeSpuOrSpm).append("\n\taProgramConfigurationData: ").append(aProgramConfigurationData).append("\n\taLoadModuleRefInformation: ").append(aLoadModuleRefInformation)
                            .append("\n\tanOptimizedDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }

        // theLoaderNameInLdc records whether the judged loader name came from the LM rather than
        // from the LmRef, only to label it in the description.
        LoaderNameNotAllowedForProgramParentInformation theLoaderNameNotAllowedForProgramParentInformation = null;
        String theLoaderName = null;
        boolean theLoaderNameInLdc = false;

        // Only entries whose merged mandatory loader data agree are judged here. Entries that
        // disagree are left to checkLoaderDataInformation, and no finding is made for them in this
        // check.
        if (aLoadModuleRefInformation.isMandatoryLoaderDataEqual()) {
            theLoaderName = aLoadModuleRefInformation.getLoaderName();
            theLoaderNameInLdc = false;
            // An empty loader name means the LmRef takes over the LM's loader, so the LM's loader
            // name is the one judged.
            if (theLoaderName.equals("")) {
                // No loader name in the LmRef: use the loader name of the LM.
                theLoaderNameInLdc = true;
                final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = anOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                // The LM loader name is dereferenced by equalsIgnoreCase below, so it must be
                // non-null whenever an LmRef omits its loader name.
                theLoaderName = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterface().getLoaderName();
            }
            // No sub parent LDN: only OSE_Loader and DeviceLoader are accepted, ignoring case. A
            // name equal to SPM_Loader's value is reported here, while the same name passes below
            // for an SPU or SPM sub parent.
            if (!aProgramConfigurationData.isSubParentLdnPresent()) {
                // Without sub parent LDN the program parent MO type is PlugInUnit.
                if (!theLoaderName.equalsIgnoreCase(LoaderName.OSE_Loader.getValue()) && !theLoaderName.equalsIgnoreCase(LoaderName.DeviceLoader.getValue())) {
                    final StringBuffer theInconsistencyDescription = new StringBuffer();
                    theInconsistencyDescription.append("\n\t\tLoader name is not allowed for program parent MO type (deduced from program configuration data of piu type).");
                    // The label tells whether the judged name came from the LM or from the LmRef.
                    if (theLoaderNameInLdc) {
                        theInconsistencyDescription.append("\n\t\tThe LM loader name: ").append(theLoaderName);
                    } else {
                        theInconsistencyDescription.append("\n\t\tThe LmRef loader name: ").append(theLoaderName);
                    }
                    // In this branch the subParentLDN line of the description is left empty, and
                    // the deduced parent type is stated as PlugInUnit.
                    theInconsistencyDescription.append("\n\t\tThe program configuration data of piu type:\n\t\t\ttag: ").append(aProgramConfigurationData.getTag()).append("\n\t\t\tsubParentLDN: ").append("\n\t\t\tmoTypeName: ").append(
                            aProgramConfigurationData.getMoTypeName()).append("\n\t\tThe deduced program parent MO type: PlugInUnit").append("\n\t\tAllowed values of loader name for this program parent MO type: ").append(LoaderName.OSE_Loader.getValue()).append(" and ").append(
                            LoaderName.DeviceLoader.getValue());
                    // The finding names the LoaderName attribute of the LoadModuleRef element,
                    // with a value text pointing to the description.
                    theLoaderNameNotAllowedForProgramParentInformation = new LoaderNameNotAllowedForProgramParentInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs,
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.LoaderName.getValue(), "See details additional information", theInconsistencyDescription.toString(), aLoadModuleRefInformation);
                }
            } else {
                // With a sub parent LDN, names are only judged when the sub parent is an SPU or
                // SPM, and then only SPM_Loader and SPM_FPGA_Loader pass, ignoring case. For any
                // other sub parent no finding is made, which matches the tag filter in the public
                // method.
                if (anIsSubParentMoOfTypeSpuOrSpm && !theLoaderName.equalsIgnoreCase(LoaderName.SPM_Loader.getValue()) && !theLoaderName.equalsIgnoreCase(LoaderName.SPM_FPGA_Loader.getValue())) {
                    // The program parent MO type is deduced from the sub parent
                    // LDN; for an SPU or SPM parent only the SPM loaders are
                    // allowed.
                    final StringBuffer theInconsistencyDescription = new StringBuffer();
                    theInconsistencyDescription.append("\n\t\tLoader name is not allowed for program parent MO type (deduced from program configuration data of piu type).");
                    if (theLoaderNameInLdc) {
                        theInconsistencyDescription.append("\n\t\tThe LM loader name: ").append(theLoaderName);
                    } else {
                        theInconsistencyDescription.append("\n\t\tThe LmRef loader name: ").append(theLoaderName);
                    }
                    // The deduced parent MO type shown here is the last MO type in the sub parent
                    // LDN, printed next to the LDN itself.
                    theInconsistencyDescription.append("\n\t\tThe program configuration data of piu type:\n\t\t\ttag: ").append(aProgramConfigurationData.getTag()).append("\n\t\t\tsubParentLDN: ").append(
                            aProgramConfigurationData.getSubparentLDN()).append("\n\t\t\tmoTypeName: ").append(aProgramConfigurationData.getMoTypeName()).append("\n\t\tThe deduced program parent MO type: ").append(
                            aProgramConfigurationData.getLastMoTypeInSubparentLDN()).append("\n\t\tAllowed values of loader name for this program parent MO type: ").append(LoaderName.SPM_Loader.getValue()).append(" and ").append(
                            LoaderName.SPM_FPGA_Loader.getValue());
                    // Same finding type and context as the PlugInUnit branch; only the allowed
                    // names in the description differ.
                    theLoaderNameNotAllowedForProgramParentInformation = new LoaderNameNotAllowedForProgramParentInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs,
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.LoaderName.getValue(), "See details additional information", theInconsistencyDescription.toString(), aLoadModuleRefInformation);
                }
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21,
                    "checkLoaderNameAllowedForProgramParent(boolean anIsSubParentMoOfTypeSpuOrSpm, ProgramConfigurationData aProgramConfigurationData, LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("RETURNS - theLoaderNameNotAllowedForProgramParentInformation: ").append(theLoaderNameNotAllowedForProgramParentInformation).toString());
        }

        // Null when the loader name is allowed, when the mandatory loader data differ, or when
        // neither rule applies.
        return theLoaderNameNotAllowedForProgramParentInformation;

    }

    /***************************************************************************
     * Check the heap sizes of the load module refs.
     * 
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return the heap size inconsistency informations.
     **************************************************************************/
    public Collection checkHeapSize(final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checkHeapSize(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append("aDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }

        // Same traversal as checkLoaderDataInformation, with the heap size check applied to each
        // entry. Findings from all tags are merged into one set, which is empty when nothing
        // differs.
        final Iterator theTags = getTags();
        LoadModuleRefInformationData theLoadModuleRefInformationData = null;
        Iterator theLoadModuleRefInformationIterator = null;
        LoadModuleRefInformationsContainer theLoadModuleRefInformationsContainer = null;
        final Collection theHeapSizeConsistencyInformations = new HashSet();
        while (theTags.hasNext()) {
            theLoadModuleRefInformationData = getLoadModuleRefInformationData((Integer) theTags.next());
            theLoadModuleRefInformationIterator = theLoadModuleRefInformationData.getLoadModuleRefInformationIterator();

            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) theLoadModuleRefInformationIterator.next();
                // The container-level overload always returns a new set, never null.
                theHeapSizeConsistencyInformations.addAll(checkHeapSize(theLoadModuleRefInformationsContainer, anOptimizedDocumentObjectProxyInterface));
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "checkHeapSize(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append("RETURNS - theHeapSizeConsistencyInformations: ").append(theHeapSizeConsistencyInformations).toString());
        }

        return theHeapSizeConsistencyInformations;
    }

    /***************************************************************************
     * Check the heap size per LoadModuleRefInformationsContainer.
     * 
     * @param aLoadModuleRefInformationsContainer The LoadModuleRefInformations
     *            Container.
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return the heap size inconsistency informations for a
     *         LoadModuleRefInformationsContainer.
     **************************************************************************/
    private Collection checkHeapSize(final LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "checkHeapSize(LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append(
                            "aLoadModuleRefInformationsContainer: ").append(aLoadModuleRefInformationsContainer).append("\n\taDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }
        // This container's findings, at most one per entry.
        final Collection theHeapSizeConsistencyInformations = new HashSet();
        HeapSizeConsistencyInformation theHeapSizeConsistencyInformation = null;
        // Single-entry containers are read through getFirstLoadModuleRefInformation, the others by
        // iterating all entries; null results are dropped on both paths.
        if (aLoadModuleRefInformationsContainer.containsOnlyOneLoadModuleRefInformation()) {
            theHeapSizeConsistencyInformation = checkHeapSize(aLoadModuleRefInformationsContainer.getFirstLoadModuleRefInformation(), anOptimizedDocumentObjectProxyInterface);
            if (theHeapSizeConsistencyInformation != null) {
                theHeapSizeConsistencyInformations.add(theHeapSizeConsistencyInformation);
            }
        } else {
            final Iterator theLoadModuleRefInformationIterator = aLoadModuleRefInformationsContainer.getAllLoadModuleRefInformationsIter();
            LoadModuleRefInformation theLoadModuleRefInformation = null;
            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformation = (LoadModuleRefInformation) theLoadModuleRefInformationIterator.next();
                theHeapSizeConsistencyInformation = checkHeapSize(theLoadModuleRefInformation, anOptimizedDocumentObjectProxyInterface);
                if (theHeapSizeConsistencyInformation != null) {
                    theHeapSizeConsistencyInformations.add(theHeapSizeConsistencyInformation);
                }
            }

        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 20,
                    "checkHeapSize(LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("Returning - theHeapSizeConsistencyInformations: ").append(aLoadModuleRefInformationsContainer).toString());
        }
        return theHeapSizeConsistencyInformations;
    }

    /***************************************************************************
     * Check the heap size per LoadModuleRefInformation.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param anOptimizedDocumentObjectProxyInterface
     *            anOptimizedDocumentObjectProxyInterface
     * @return the heap size inconsistency information for a
     *         LoadModuleRefInformation.
     **************************************************************************/
    private HeapSizeConsistencyInformation checkHeapSize(final LoadModuleRefInformation aLoadModuleRefInformation, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checkHeapSize(LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("aLoadModuleRefInformation: ").append(aLoadModuleRefInformation).append("\n\taDocumentObjectProxyInterface: ").append(anOptimizedDocumentObjectProxyInterface).toString());
        }

        // Judges the merged heap size of one LmRef group. getProgramMemoryHeapSize is the value
        // the descriptions call the max specified size, and getMinHeapSize the min. The cases are
        // tried in order and the first matching one decides, so at most one finding is returned.
        HeapSizeConsistencyInformation theHeapSizeConsistencyInformation = null;
        Integer theHeapSize = null;
        String theInconsistencyDescription = null;
        // A null merged heap size means no size to compare, and null is returned.
        if (aLoadModuleRefInformation.getProgramMemoryHeapSize() != null) {
            // Case 1: the merged size is zero, the default, while some LmRef gives no size at all,
            // so the LM's own size decides. When this case matches, the later cases are not tried
            // even if it builds nothing.
            if (aLoadModuleRefInformation.getProgramMemoryHeapSize().intValue() == 0 && aLoadModuleRefInformation.isExistLmRefWithoutHeapSize()) {
                // The LM is found by the LmRef's product number and revision, and its heap size is
                // read through getMoDataProxyInterfaceOpt.
                final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = anOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                theHeapSize = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterfaceOpt().getProgramMemoryHeapSize();
                // Example: merged 0 and LM 512 gives a finding, because the LmRefs without a size
                // would otherwise follow the LM. LM 0 or no LM size gives none.
                if (theHeapSize != null && theHeapSize.intValue() != 0) {
                    // The LM has a non default heap size.
                    theInconsistencyDescription = new StringBuffer().append(
                            "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the program memory heap size differs.\n\t\tAt least one LmRef exist with default heap size and at least one LmRef exist without any specified heap size where the referenced LM not has default heap size specified.\n\t\tThe default heap size will be used.\n\t\tThe max specified heap size: ").append(
                            aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString()).append("\n\t\tThe min specified heap size: ").append(aLoadModuleRefInformation.getMinHeapSize()).append("\n\t\tAny LmRef without heap size: ").append(
                            aLoadModuleRefInformation.isExistLmRefWithoutHeapSize()).toString();
                    // The reported value is the text form of the merged size, and the attribute is
                    // ProgramMemoryHeapSize.
                    theHeapSizeConsistencyInformation = new HeapSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs,
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue(), aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString(), theInconsistencyDescription,
                            aLoadModuleRefInformation);

                }
            } else if (aLoadModuleRefInformation.getProgramMemoryHeapSize().intValue() != aLoadModuleRefInformation.getMinHeapSize().intValue()) {
                // Case 2: max and min specified sizes differ, for example 256 and 128. This is
                // reported whatever the LmRefs without a size say, and the text says the max
                // applies. getMinHeapSize is dereferenced, so it must be non-null whenever this
                // case is reached.
                theInconsistencyDescription = new StringBuffer()
                        .append(
                                "\n\t\tMore than one load module reference with same product data has been specified in any of connected repertoires where the program memory heap size differs.\n\t\tThe max specified heap size will be used.\n\t\tThe max specified heap size: ")
                        .append(aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString()).append("\n\t\tThe min specified heap size: ").append(aLoadModuleRefInformation.getMinHeapSize()).append("\n\t\tAny LmRef without heap size: ").append(
                                aLoadModuleRefInformation.isExistLmRefWithoutHeapSize()).toString();
                // The finding carries the max, not the min, as its value, matching the
                // description.
                theHeapSizeConsistencyInformation = new HeapSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef
                        .getValue(), LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue(), aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString(), theInconsistencyDescription, aLoadModuleRefInformation);

            } else if (aLoadModuleRefInformation.getProgramMemoryHeapSize().intValue() != 0 && aLoadModuleRefInformation.existHeapSizeDefault()) {
                // Equal specified size, but at least one LmRef uses the default.
                theInconsistencyDescription = new StringBuffer().append(
                        "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the program memory heap size differs.\n\t\tAt least one LmRef exist with default heap size and at least one LmRef exist with heap size.\n\t\tThe max heap size will be used.\n\t\tThe max specified heap size: ").append(
                        aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString()).append("\n\t\tThe min specified heap size: ").append(aLoadModuleRefInformation.getMinHeapSize()).append("\n\t\tAny LmRef with default heap size: ").append(
                        aLoadModuleRefInformation.existHeapSizeDefault()).toString();
                // Case 3: max equals min and is non-zero, yet existHeapSizeDefault reports an
                // LmRef that uses the default. Example: sizes 128 and 128 plus one default LmRef
                // gives this finding.
                theHeapSizeConsistencyInformation = new HeapSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs,
                        PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue(), aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString(), theInconsistencyDescription, aLoadModuleRefInformation);

            } else {
                // Equal specified size.
                if (aLoadModuleRefInformation.isExistLmRefWithoutHeapSize()) {
                    // Case 4: max equals min, and either the size is zero or no LmRef uses the
                    // default. Only LmRefs with no size can still disagree, so the LM's size is
                    // compared with the specified one.
                    final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = anOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                    theHeapSize = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterfaceOpt().getProgramMemoryHeapSize();
                    // Example: specified 128 and LM 64, or no LM size, gives a finding; LM 128
                    // gives none. A merged size of zero with no size-less LmRef never gets here,
                    // because case 1 only excludes zero together with a size-less LmRef.
                    if (theHeapSize == null || theHeapSize.intValue() != aLoadModuleRefInformation.getProgramMemoryHeapSize().intValue()) {
                        theInconsistencyDescription = new StringBuffer()
                                .append(
                                        "\n\t\tMore than one load module reference with same product data has been specified in any of connected repertoires where the program memory heap size has been specified to same value but at the same time at least one LmRef has been specified without any heap size.\n\t\tThe max specified heap size will be used.\n\t\tThe max specified heap size: ")
                                .append(aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString()).append("\n\t\tThe min specified heap size: ").append(aLoadModuleRefInformation.getMinHeapSize()).append("\n\t\tAny LmRef without heap size: ").append(
                                        aLoadModuleRefInformation.isExistLmRefWithoutHeapSize()).toString();
                        theHeapSizeConsistencyInformation = new HeapSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef
                                .getValue(), LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue(), aLoadModuleRefInformation.getProgramMemoryHeapSizeForToString(), theInconsistencyDescription, aLoadModuleRefInformation);
                    }
                }
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "checkHeapSize(LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("RETURNS - theHeapSizeConsistencyInformation: ").append(theHeapSizeConsistencyInformation).toString());
        }
        // Null when no case produced a finding.
        return theHeapSizeConsistencyInformation;
    }

    /***************************************************************************
     * Check the pool sizes of the load module refs.
     * 
     * @param aOptimizedDocumentObjectProxyInterface
     *            aOptimizedDocumentObjectProxyInterface
     * @return the pool size inconsistency informations.
     **************************************************************************/
    public Collection checkPoolSize(final OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checkPoolSize(OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface)", new StringBuffer().append("aOptimizedDocumentObjectProxyInterface: ").append(
                    aOptimizedDocumentObjectProxyInterface).toString());
        }

        // Same traversal as checkHeapSize, with the pool size check applied to each entry. Results
        // are merged into one set that is empty when nothing differs.
        final Iterator theTags = getTags();
        LoadModuleRefInformationData theLoadModuleRefInformationData = null;
        Iterator theLoadModuleRefInformationIterator = null;
        LoadModuleRefInformationsContainer theLoadModuleRefInformationsContainer = null;
        final Collection thePoolSizeConsistencyInformations = new HashSet();
        while (theTags.hasNext()) {
            theLoadModuleRefInformationData = getLoadModuleRefInformationData((Integer) theTags.next());
            theLoadModuleRefInformationIterator = theLoadModuleRefInformationData.getLoadModuleRefInformationIterator();

            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) theLoadModuleRefInformationIterator.next();
                // The container-level overload always returns a new set, never null, so addAll
                // takes it directly.
                thePoolSizeConsistencyInformations.addAll(checkPoolSize(theLoadModuleRefInformationsContainer, aOptimizedDocumentObjectProxyInterface));
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "checkPoolSize(OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface)", new StringBuffer().append("RETURNS - thePoolSizeConsistencyInformations: ").append(
                    thePoolSizeConsistencyInformations).toString());
        }

        return thePoolSizeConsistencyInformations;
    }

    /***************************************************************************
     * Check the pool size per LoadModuleRefInformationsContainer.
     * 
     * @param aLoadModuleRefInformationsContainer The LoadModuleRefInformations
     *            Container.
     * @param aOptimizedDocumentObjectProxyInterface
     *            aOptimizedDocumentObjectProxyInterface
     * @return the pool size inconsistency informations for a
     *         LoadModuleRefInformationsContainer.
     **************************************************************************/
    private Collection checkPoolSize(final LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, final OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "checkPoolSize(LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", new StringBuffer().append(
                            "aLoadModuleRefInformationsContainer: ").append(aLoadModuleRefInformationsContainer).append("\n\taDocumentObjectProxyInterface: ").append(aOptimizedDocumentObjectProxyInterface).toString());
        }
        // This container's findings, at most one per entry.
        final Collection thePoolSizeConsistencyInformations = new HashSet();
        PoolSizeConsistencyInformation thePoolSizeConsistencyInformation = null;
        // Same single-versus-all split as the heap size check; null results are dropped.
        if (aLoadModuleRefInformationsContainer.containsOnlyOneLoadModuleRefInformation()) {
            thePoolSizeConsistencyInformation = checkPoolSize(aLoadModuleRefInformationsContainer.getFirstLoadModuleRefInformation(), aOptimizedDocumentObjectProxyInterface);
            if (thePoolSizeConsistencyInformation != null) {
                thePoolSizeConsistencyInformations.add(thePoolSizeConsistencyInformation);
            }
        } else {
            final Iterator theLoadModuleRefInformationIterator = aLoadModuleRefInformationsContainer.getAllLoadModuleRefInformationsIter();
            LoadModuleRefInformation theLoadModuleRefInformation = null;
            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformation = (LoadModuleRefInformation) theLoadModuleRefInformationIterator.next();
                thePoolSizeConsistencyInformation = checkPoolSize(theLoadModuleRefInformation, aOptimizedDocumentObjectProxyInterface);
                if (thePoolSizeConsistencyInformation != null) {
                    thePoolSizeConsistencyInformations.add(thePoolSizeConsistencyInformation);
                }
            }

        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 20,
                    "checkPoolSize(LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("Returning - thePoolSizeConsistencyInformations: ").append(thePoolSizeConsistencyInformations).toString());
        }
        return thePoolSizeConsistencyInformations;
    }

    /***************************************************************************
     * Check the pool size per LoadModuleRefInformation.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param aOptimizedDocumentObjectProxyInterface
     *            aOptimizedDocumentObjectProxyInterface
     * @return the pool size inconsistency information for a
     *         LoadModuleRefInformation.
     **************************************************************************/
    private PoolSizeConsistencyInformation checkPoolSize(final LoadModuleRefInformation aLoadModuleRefInformation, final OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "checkPoolSize(LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("aLoadModuleRefInformation: ").append(aLoadModuleRefInformation).append("\n\taDocumentObjectProxyInterface: ").append(aOptimizedDocumentObjectProxyInterface).toString());
        }

        // Mirrors the heap size check field for field, using the pool size getters, min pool size
        // and the pool size default flags. The cases are tried in order, and at most one finding
        // is returned.
        PoolSizeConsistencyInformation thePoolSizeConsistencyInformation = null;
        Integer thePoolSize = null;
        String theInconsistencyDescription = null;
        // A null merged pool size means there is nothing to judge, and null is returned.
        if (aLoadModuleRefInformation.getProgramMemoryPoolSize() != null) {
            // Case 1: merged size zero, the default, while some LmRef gives no size. The LM's pool
            // size decides, and no later case is tried.
            if (aLoadModuleRefInformation.getProgramMemoryPoolSize().intValue() == 0 && aLoadModuleRefInformation.isExistLmRefWithoutPoolSize()) {
                final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = aOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                thePoolSize = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterfaceOpt().getProgramMemoryPoolSize();
                // Example: merged 0 and LM 1024 gives a finding; LM 0 or no LM size gives none.
                if (thePoolSize != null && thePoolSize.intValue() != 0) {
                    // The LM has a non default pool size.
                    theInconsistencyDescription = new StringBuffer().append(
                            "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the program memory pool size differs.\n\t\tAt least one LmRef exist with default pool size and at least one LmRef exist without any specified pool size where the referenced LM not has default pool size specified.\n\t\tThe default pool size will be used.\n\t\tThe max specified pool size: ").append(
                            aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString()).append("\n\t\tThe min specified pool size: ").append(aLoadModuleRefInformation.getMinPoolSize()).append("\n\t\tAny LmRef without pool size: ").append(
                            aLoadModuleRefInformation.isExistLmRefWithoutPoolSize()).toString();
                    // The reported value is the text form of the merged pool size, and the
                    // attribute is ProgramMemoryPoolSize.
                    thePoolSizeConsistencyInformation = new PoolSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs,
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue(), aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString(), theInconsistencyDescription,
                            aLoadModuleRefInformation);

                }
            } else if (aLoadModuleRefInformation.getProgramMemoryPoolSize().intValue() != aLoadModuleRefInformation.getMinPoolSize().intValue()) {
                // Case 2: max and min differ, for example 64 and 32, and the text says the max
                // applies. getMinPoolSize is dereferenced, so it must be non-null here.
                theInconsistencyDescription = new StringBuffer()
                        .append(
                                "\n\t\tMore than one load module reference with same product data has been specified in any of connected repertoires where the program memory pool size differs.\n\t\tThe max specified pool size will be used.\n\t\tThe max specified pool size: ")
                        .append(aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString()).append("\n\t\tThe min specified pool size: ").append(aLoadModuleRefInformation.getMinPoolSize()).append("\n\t\tAny LmRef without pool size: ").append(
                                aLoadModuleRefInformation.isExistLmRefWithoutPoolSize()).toString();
                thePoolSizeConsistencyInformation = new PoolSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef
                        .getValue(), LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue(), aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString(), theInconsistencyDescription, aLoadModuleRefInformation);

            } else if (aLoadModuleRefInformation.getProgramMemoryPoolSize().intValue() != 0 && aLoadModuleRefInformation.existPoolSizeDefault()) {
                // Equal specified size, but at least one LmRef uses the default.
                theInconsistencyDescription = new StringBuffer().append(
                        "\n\t\tMore than one load module reference with same product data have been specified in any of connected repertoires where the program memory pool size differs.\n\t\tAt least one LmRef exist with default pool size and at least one LmRef exist with pool size.\n\t\tThe max pool size will be used.\n\t\tThe max specified pool size: ").append(
                        aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString()).append("\n\t\tThe min specified pool size: ").append(aLoadModuleRefInformation.getMinPoolSize()).append("\n\t\tAny LmRef with default pool size: ").append(
                        aLoadModuleRefInformation.existPoolSizeDefault()).toString();
                // Case 3: max equals min and is non-zero, but existPoolSizeDefault reports an
                // LmRef using the default.
                thePoolSizeConsistencyInformation = new PoolSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs,
                        PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue(), aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString(), theInconsistencyDescription, aLoadModuleRefInformation);

            } else {
                // Equal specified size.
                if (aLoadModuleRefInformation.isExistLmRefWithoutPoolSize()) {
                    // Case 4: max equals min and an LmRef gives no size. The LM's pool size must
                    // equal the specified one, or a finding is built.
                    final OptimizedLoadModuleProxyInterface theOptimizedLoadModuleProxyInterface = aOptimizedDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface().getOptimizedLoadModuleProxyInterface(aLoadModuleRefInformation.getProductNumber(), aLoadModuleRefInformation.getRevision());
                    thePoolSize = theOptimizedLoadModuleProxyInterface.getMoDataProxyInterfaceOpt().getProgramMemoryPoolSize();
                    // Example: specified 32 and LM 16, or no LM size, gives a finding; LM 32 gives
                    // none.
                    if (thePoolSize == null || thePoolSize.intValue() != aLoadModuleRefInformation.getProgramMemoryPoolSize().intValue()) {
                        theInconsistencyDescription = new StringBuffer()
                                .append(
                                        "\n\t\tMore than one load module reference with same product data has been specified in any of connected repertoires where the program memory pool size has been specified to same value but at the same time at least one LmRef has been specified without any pool size.\n\t\tThe max specified pool size will be used.\n\t\tThe max specified pool size: ")
                                .append(aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString()).append("\n\t\tThe min specified pool size: ").append(aLoadModuleRefInformation.getMinPoolSize()).append("\n\t\tAny LmRef without pool size: ").append(
                                        aLoadModuleRefInformation.isExistLmRefWithoutPoolSize()).toString();
                        thePoolSizeConsistencyInformation = new PoolSizeConsistencyInformation(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, PiuTypeLoadListSubElementName.LoadModuleRef
                                .getValue(), LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue(), aLoadModuleRefInformation.getProgramMemoryPoolSizeForToString(), theInconsistencyDescription, aLoadModuleRefInformation);
                    }
                }
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "checkPoolSize(LoadModuleRefInformation aLoadModuleRefInformation, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)",
                    new StringBuffer().append("RETURNS - thePoolSizeConsistencyInformation: ").append(thePoolSizeConsistencyInformation).toString());
        }
        // Null when no case produced a finding.
        return thePoolSizeConsistencyInformation;
    }

    /***************************************************************************
     * Validate the program instances of all load module refs: the character
     * format of the values, uniqueness of instance ID and distribution, no mix
     * of program instances and non program instances, and equal instance ID
     * and restart group when these are not zero.
     * 
     * @exception ProgramInstanceValidateException If values not conforms to any
     *                of the supported formats.
     **************************************************************************/
    public void validateProgramInstances() throws ProgramInstanceValidateException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validateProgramInstances()");
        }

        // Validates every LmRef group of every tag, and throws ProgramInstanceValidateException at
        // the first violation, so later tags and containers are not reached. Nothing is collected,
        // and a normal return means all passed.
        final Iterator theTags = getTags();
        Integer t = null;
        LoadModuleRefInformationData theLoadModuleRefInformationData = null;
        Iterator theLoadModuleRefInformationIterator = null;
        LoadModuleRefInformationsContainer theLoadModuleRefInformationsContainer = null;
        while (theTags.hasNext()) {
            t = (Integer) theTags.next();

            theLoadModuleRefInformationData = getLoadModuleRefInformationData(t);
            theLoadModuleRefInformationIterator = theLoadModuleRefInformationData.getLoadModuleRefInformationIterator();

            while (theLoadModuleRefInformationIterator.hasNext()) {
                theLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) theLoadModuleRefInformationIterator.next();
                // Any exception from the container check propagates at once and ends the whole
                // validation.
                validateProgramInstance(theLoadModuleRefInformationsContainer);
            }
        }
    }

    /***************************************************************************
     * Validate the programInstances for a container of LoadModuleRefInformation
     * objects.
     * 
     * @param aLoadModuleRefInformationsContainer The LoadModuleRefInformations
     *            Container.
     * @exception ProgramInstanceValidateException If there exists a combination
     *                of non program instances and program instances for load
     *                module references in a LoadModuleRefInformations
     *                Container.
     **************************************************************************/
    private void validateProgramInstance(final LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer) throws ProgramInstanceValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validateProgramInstance(LoadModuleRefInformationsContainer aLoadModuleRefInformationsContainer)", new StringBuffer().append(
                    "aLoadModuleRefInformationsContainer: ").append(aLoadModuleRefInformationsContainer).toString());
        }
        LoadModuleRefInformation theLoadModuleRefInformation = null;
        // For each entry, the string rules are checked first, and then the flag for a mix of
        // LoadModules with and without program instances. An entry that fails the string rules
        // never reaches the mix test.
        if (aLoadModuleRefInformationsContainer.containsOnlyOneLoadModuleRefInformation()) {
            theLoadModuleRefInformation = aLoadModuleRefInformationsContainer.getFirstLoadModuleRefInformation();
            // The entry's own merged programInstances string is what is validated.
            validateProgramInstance(theLoadModuleRefInformation, theLoadModuleRefInformation.getProgramInstances());
            if (theLoadModuleRefInformation.isLoadModulesBothNonProgramInstanceAndProgramInstance()) {
                // The exception carries the raw programInstances string as the offending value,
                // along with this object's context.
                throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, theLoadModuleRefInformation,
                        "\n\t\tThere exists a combination of non program instances and program instances for load module references.", PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(),
                        theLoadModuleRefInformation.getProgramInstances());
            }
        } else {
            Iterator theLmRefinfoIter = aLoadModuleRefInformationsContainer.getAllLoadModuleRefInformationsIter();

            while (theLmRefinfoIter.hasNext()) {
                theLoadModuleRefInformation = (LoadModuleRefInformation) theLmRefinfoIter.next();
                // Entries are checked in the container's iteration order, and the first failing
                // one ends the loop with an exception.
                validateProgramInstance(theLoadModuleRefInformation, theLoadModuleRefInformation.getProgramInstances());
                if (theLoadModuleRefInformation.isLoadModulesBothNonProgramInstanceAndProgramInstance()) {
                    throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, theLoadModuleRefInformation,
                            "\n\t\tThere exists a combination of non program instances and program instances for load module references.", PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(),
                            theLoadModuleRefInformation.getProgramInstances());
                }
            }
        }
    }

    /***************************************************************************
     * Validate the programInstances.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param aProgramInstances The programInstances.
     * @exception ProgramInstanceValidateException If values not conforms to any
     *                of the supported formats.
     **************************************************************************/
    private void validateProgramInstance(final LoadModuleRefInformation aLoadModuleRefInformation, final String aProgramInstances) throws ProgramInstanceValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validateProgramInstance(LoadModuleRefInformation aLoadModuleRefInformation, String aProgramInstances)", new StringBuffer().append("aLoadModuleRefInformation: ").append(
                    aLoadModuleRefInformation).append("\n\taProgramInstances: ").append(aProgramInstances).toString());
        }
        // A null value means there are no program instances, so every step is skipped.
        if (aProgramInstances == null || aProgramInstances.length() < 0) {
            return;
        }
        // Step 1: Validate the string character by character.
        final char[] theChars = aProgramInstances.toCharArray();
        // Step 1 scans the raw string before any white space is removed, so the white space rule
        // applies to the text as written.
        final int theLength = aProgramInstances.length();

        // theDotCount tracks an interval notation in progress: 1 after a dot that follows a digit,
        // 2 after the second dot, and back to 0 once a digit follows. theColonCount counts the
        // colons of the current record and is reset at each comma.
        int theDotCount = 0;
        char c = ' ';
        char lastChar = ' ';
        int theColonCount = 0;
        String theInconsistency = null;

        for (int i = 0; i < theLength; i++) {
            c = theChars[i];
            // Example "1..3": the first dot sets the count to 1, the second raises it to 2, and
            // the digit 3 resets it to 0. In "1.3" the 3 arrives while the count is 1, so the
            // two-dot error is recorded.
            if (theDotCount > 0) {
                if (theDotCount == 1) {
                    if (c != '.') {
                        theInconsistency = "When dots are used the value of this attribute is only allowed to have a digit follow by two dots followed by a digit.";
                        break;
                    }
                    // Having raised the count to 2, the second dot also passes through the general
                    // branch below, where a non-zero count lets it through unchanged.
                    theDotCount++;
                } else if (theDotCount == 2) {
                    if (!Character.isDigit(c)) {
                        theInconsistency = "The value of this attribute is only allowed to have a digit follow by two dots followed by a digit.";
                        break;
                    }
                    // The interval is complete once a digit follows the two dots.
                    theDotCount = 0;
                }
            }

            // Digits are always accepted. Every other character must be white space, a colon, a
            // comma or a dot, each under its own rule.
            if (!Character.isDigit(c)) {
                if (Character.isWhitespace(c)) {
                    // White space is only allowed directly after a comma and
                    // not as the last character.
                    if (lastChar != ',' || i == theLength - 1) {
                        // Exactly one white space character may follow each comma. "1, 2" passes.
                        // "1,  2" fails at the second space because the character before it is a
                        // space, and "1, " fails because the space is last.
                        theInconsistency = "The value of this attribute is only allowed to contain white space characters if they are preceded by a comma character and not are the last character.";
                        break;
                    }
                } else if (c == ':') {

                    // Example: "1:2:3:4" fails at the third colon, while "1:2:3,4:5:6" passes
                    // because the comma resets the count.
                    if (theColonCount >= 2) {
                        theInconsistency = "The value of this attribute is only allowed to contain maximum two colon characters within one record.";
                        break;
                    }
                    theColonCount++;
                } else {
                    if (c == ',') {
                        // A comma starts a new record, so its colon count starts again from zero.
                        theColonCount = 0;
                    } else if (c == '.') {
                        if (theDotCount == 0) {
                            // A first dot must follow a digit, so "..3" fails because no digit
                            // precedes the first dot, and "1:.2" fails because a colon does.
                            if (!Character.isDigit(lastChar)) {
                                theInconsistency = "The value of this attribute is only allowed to contain a digit before the first dot within one record.";
                                break;
                            }
                            theDotCount++;
                        }
                    } else {
                        // Any other character, such as a letter, records an error message naming
                        // that character.
                        theInconsistency = new StringBuffer().append("The value of this attribute is not allowed to contain character '").append(c).append("'.").toString();
                    }
                }
            }
            // lastChar feeds the white space and first-dot rules for the next character.
            lastChar = c;
        }

        // Only the recorded message is thrown, and the value in the exception is the whole raw
        // string.
        if (theInconsistency != null) {
            throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, aLoadModuleRefInformation, theInconsistency,
                    PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aProgramInstances);
        }

        // (Step 2): Expand any "interval notations" (..) to explicit records.
        // Fill in any missing zeros inside a record i.e. convert an empty field
        // (that may exist inside a record) into zero.
        final Collection theProgramInstances = expandAnyIntervallProgramInstances(aLoadModuleRefInformation, aProgramInstances);

        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20, "convertToListOfSubStrings(String aProgramInstancesValueString)", new StringBuffer().append("theProgramInstances (expanded, used in SU AutoTest): ").append(
                    theProgramInstances).toString());
        }

        // (Step 3): Verify that each program instance value has a unique
        // instance id and distribution.
        final HashSet ids = new HashSet();
        // Step 3: each expanded record is parsed, and its combined instance ID and distribution
        // key is added to a set. HashSet.add returns false for a key already seen, which marks the
        // duplicate. Intervals are expanded before this step, so a record produced by an interval
        // that is also given explicitly is caught too.
        String id = null;
        ProgramInstanceRecord programInstanceRecord = null;
        for (Iterator iter = theProgramInstances.iterator(); iter.hasNext();) {
            programInstanceRecord = new ProgramInstanceRecord((String) iter.next());
            id = programInstanceRecord.getInstanceAndDistributionIds();
            if (!ids.add(id)) {
                theInconsistency = new StringBuffer().append("The specified program instances must be unique with respect to instance ID and distribution.").append("\n\tThe program instances: ").append(theProgramInstances).append(
                        "\n\tThe duplicate program instance (instanceID and distribution): ").append(id).toString();
                // Thrown at the first duplicate, with the full expanded list and the duplicate key
                // in the message.
                throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, aLoadModuleRefInformation, theInconsistency,
                        PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aProgramInstances);
            }
        }
        // (Step 4): Verify that within the distributions of records with
        // instance ID zero all instance IDs are zero.
        validateNotMixOfNonProgramInstanceAndProgramInstances(aLoadModuleRefInformation, aProgramInstances, theProgramInstances);

        // (Step 5): Verify that if InstanceID and RestartGroup are not equal to
        // zero (0) they have the same value.
        validateInstanceIdAndRestartGroupIsIdenticalWhenNotEqualToZero(aLoadModuleRefInformation, aProgramInstances, theProgramInstances);
    }

    /***************************************************************************
     * Expand any intervall program instances to explicit records.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param aProgramInstances The programInstances.
     * @return The program instance records with any intervals expanded.
     * @exception ProgramInstanceValidateException If an interval record is not
     *                valid.
     **************************************************************************/
    private Collection expandAnyIntervallProgramInstances(final LoadModuleRefInformation aLoadModuleRefInformation, final String aProgramInstances) throws ProgramInstanceValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "expandAnyIntervallProgramInstances (LoadModuleRefInformation aLoadModuleRefInformation, String aProgramInstances)", new StringBuffer().append("aLoadModuleRefInformation: ").append(
                    aLoadModuleRefInformation).append("\n\taProgramInstances: ").append(aProgramInstances).toString());
        }
        // Records are split and brought to basic format first, so interval records reach
        // ProgramInstanceRecord with all three fields present.
        final Collection theProgramInstances = convertToListOfSubStrings(aProgramInstances);

        try {
            final Iterator iter = theProgramInstances.iterator();
            String programInstanceValue = null;
            ProgramInstanceRecord programInstancesValue = null;
            final Collection theExpandedProgramInstances = new LinkedList();
            while (iter.hasNext()) {
                programInstanceValue = (String) iter.next();
                // Only records containing ".." are validated and expanded; the others are kept as
                // basic-format strings. The result is a LinkedList that keeps record order, with
                // each interval replaced in place by its expansion.
                if (programInstanceValue.indexOf(DOTS) != -1) {
                    programInstancesValue = new ProgramInstanceRecord(programInstanceValue, null);
                    programInstancesValue.validate();
                    theExpandedProgramInstances.addAll(programInstancesValue.expandRecord());
                } else {
                    theExpandedProgramInstances.add(programInstanceValue);
                }
            }
            if (Trace.valid(getClass(), 21)) {
                Trace.debug(getClass(), 21, "expandAnyIntervallProgramInstances (String aValue, Locator aLocator)", new StringBuffer().append("RETURNS - ").append(theExpandedProgramInstances).toString());
            }
            return theExpandedProgramInstances;
        } catch (final ProgramInstanceRecordException e) {
            // A ProgramInstanceRecordException from validating or expanding an interval is
            // rethrown as ProgramInstanceValidateException, keeping its message and adding this
            // object's context.
            throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, aLoadModuleRefInformation, e.getMessage(),
                    PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aProgramInstances);
        }
    }

    /***************************************************************************
     * Splits the program instances value, with white spaces removed, at each
     * comma and expands every sub string to the basic format
     * "x:y:z". Empty sub strings become the default record. A null value gives
     * an empty list.
     * 
     * @param aProgramInstancesValueString The string to convert.
     * @return The to a list of substrings converted string.
     **************************************************************************/
    public Collection convertToListOfSubStrings(final String aProgramInstancesValueString) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "convertToListOfSubStrings(String aProgramInstancesValueString)", new StringBuffer().append("aProgramInstancesValueString: ").append(aProgramInstancesValueString).toString());
        }

        // A LinkedList, so records keep the order in which they appear in the value.
        final LinkedList theSubstrings = new LinkedList();
        // A null value gives an empty list, while an empty value gives one default record, so the
        // two are told apart.
        if (aProgramInstancesValueString == null) {
            return theSubstrings;
        }
        // An empty value gives one default record.
        final String theNoSpaceValue = StringHandler.removeWhiteSpaces(aProgramInstancesValueString);
        // Nothing left after removeWhiteSpaces: the result is the single default record 0:0:0.
        if (theNoSpaceValue.length() == 0) {
            theSubstrings.add(expandBasicFormatSubString(theNoSpaceValue));
            return theSubstrings;
        }
        // start is where the current record begins and next is the comma that ends it. Example:
        // "1,,2" gives 1:0:0, then 0:0:0 for the empty middle record, then 2:0:0. ",1" gives 0:0:0
        // and 1:0:0.
        int start = 0;
        int next = theNoSpaceValue.indexOf(COMMA);
        while (next != -1) {
            // A leading comma, or two adjacent commas, mark an empty record, which becomes the
            // default record.
            if (next == start) {
                theSubstrings.add(expandBasicFormatSubString(""));
            } else {
                theSubstrings.add(expandBasicFormatSubString(theNoSpaceValue.substring(start, next)));
            }

            // Example: for "1," the next start equals the length, so a default record is added
            // after 1:0:0 and the loop ends.
            start = next + 1;
            // A trailing comma gives an empty last record.
            if (start == theNoSpaceValue.length()) {
                theSubstrings.add(expandBasicFormatSubString(""));
                next = -1;
            } else {
                next = theNoSpaceValue.indexOf(COMMA, start);
                if (next == -1) {
                    // With no further comma, the rest after the last comma is the final record,
                    // and next stays -1 so the loop ends.
                    theSubstrings.add(expandBasicFormatSubString(theNoSpaceValue.substring(start)));
                }
            }
        }
        // The list can only still be empty if the value contained no comma at all.
        if (theSubstrings.isEmpty()) {
            // No comma: the whole value is one record.
            theSubstrings.add(expandBasicFormatSubString(theNoSpaceValue));
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "convertToListOfSubStrings(String aProgramInstancesValueString)", new StringBuffer().append("RETURNS - ").append(theSubstrings).toString());
        }
        return theSubstrings;
    }

    /***************************************************************************
     * Expand the "sub string" i.e. the value that not contains any comma to
     * instance id, instance block and distribution. This method assumes that
     * the sub string contain max two colon. An empty field may be added in
     * front, in the end or between two colons or the sub string may be empty.
     * If this string is an empty string it is the same interpretation as
     * 0:0:0. An empty field gives value 0. Example: 0:1 means 0:1:0.
     * 
     * @param aSubString The substring.
     * @return The substring expanded to basic format.
     **************************************************************************/
    private String expandBasicFormatSubString(final String aSubString) {

        String theExpandedString = null;
        // Examples: "" gives 0:0:0, "7" gives 7:0:0, "7:8" gives 7:8:0, and "7:8:9" stays
        // unchanged.
        if (aSubString.length() == 0) {
            theExpandedString = DEFAULT_RECORD;
        } else {

            // Only the first and last colon positions are used, so the record is taken to hold at
            // most two colons; the character check in validateProgramInstance enforces that before
            // this point on that path.
            final int aFirstColonIdx = aSubString.indexOf(COLON);
            if (aFirstColonIdx == -1) {
                // No colon: convert "1" to "1:0:0".
                theExpandedString = new StringBuffer().append(aSubString).append(COLON).append(ZERO).append(COLON).append(ZERO).toString();

            } else {
                final int aSecondColonIndex = aSubString.lastIndexOf(COLON);
                // One colon. ":" gives 0:0:0, ":4" gives 0:4:0, "4:" gives 4:0:0, and "4:5" gives
                // 4:5:0.
                if (aSecondColonIndex == aFirstColonIdx) {
                    // Exactly one colon.
                    if (aSubString.length() == 1) {
                        // The sub string is only ':'.
                        theExpandedString = DEFAULT_RECORD;
                    } else if (aFirstColonIdx == 0) {
                        // Sub string starts with a colon (:x).
                        theExpandedString = new StringBuffer().append(ZERO).append(aSubString).append(COLON).append(ZERO).toString();
                    } else if (aFirstColonIdx == aSubString.length() - 1) {
                        // Sub string ends with a colon (x:).
                        theExpandedString = new StringBuffer().append(aSubString).append(ZERO).append(COLON).append(ZERO).toString();
                    } else {
                        // Colon in the middle: only the third field is missing, so ":0" is
                        // appended.
                        theExpandedString = new StringBuffer().append(aSubString).append(COLON).append(ZERO).toString();
                    }
                } else {
                    // Two colons.
                    theExpandedString = aSubString;
                    // Two colons: first a zero is inserted between adjacent colons, then one is
                    // prefixed if the record starts with a colon, then one is appended if it ends
                    // with a colon. The last test uses the original length, which still holds,
                    // because the earlier insertions all lie before that colon. Example: "::"
                    // becomes ":0:", then "0:0:", then "0:0:0"; "1::3" becomes "1:0:3".
                    if (aSecondColonIndex == aFirstColonIdx + 1) {
                        // This is "x::x" case. Add zero between the two colons.
                        theExpandedString = new StringBuffer().append(theExpandedString.substring(0, aSecondColonIndex)).append(ZERO).append(theExpandedString.substring(aSecondColonIndex)).toString();
                    }
                    if (aFirstColonIdx == 0) {
                        theExpandedString = new StringBuffer().append(ZERO).append(theExpandedString).toString();
                    }
                    if (aSecondColonIndex == aSubString.length() - 1) {
                        theExpandedString = new StringBuffer().append(theExpandedString).append(ZERO).toString();
                    }
                }
            }
        }
        // The result always has three fields when the input has at most two colons.
        return theExpandedString;
    }

    /***************************************************************************
     * Verify that within the distributions that have records with instance ID
     * zero all instance IDs are zero.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param aProgramInstances The programInstances.
     * @param aNormalisedProgramInstances The normalised programInstances
     * @exception ProgramInstanceValidateException If program instances and non
     *                program instances are mixed.
     **************************************************************************/
    private void validateNotMixOfNonProgramInstanceAndProgramInstances(final LoadModuleRefInformation aLoadModuleRefInformation, final String aProgramInstances, final Collection aNormalisedProgramInstances)
            throws ProgramInstanceValidateException {

        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace
                    .debug(
                            ProgramInstancesValue.class,
                            20,
                            "validateNotMixOfNonProgramInstanceAndProgramInstances(LoadModuleRefInformation aLoadModuleRefInformation, String aValue, Collection aProgramInstances)",
                            new StringBuffer().append("aLoadModuleRefInformation: ").append(aLoadModuleRefInformation).append("\n\taProgramInstances: ").append(aNormalisedProgramInstances).toString());
        }
        // Gathers the distributions of all records with instance ID 0, then the instance IDs of
        // every record whose distribution is among them. A non-zero ID there is a program instance
        // sharing a distribution with a non program instance. Example: records with instance ID 0
        // and ID 3, both in distribution D, fail naming 3. If no record has instance ID 0, nothing
        // is checked.
        final Collection theDistributions = getDistributions(aNormalisedProgramInstances, 0);
        final Collection theInstanceIDs = getInstanceIDs(aNormalisedProgramInstances, theDistributions);
        String theInconsistency = null;
        String theMixedProgramInstance = null;
        for (final Iterator iter = theInstanceIDs.iterator(); iter.hasNext();) {
            final Integer id = (Integer) iter.next();
            // The zeros in the list come from the records that defined the distributions and are
            // passed over; the first non-zero ID ends validation with an exception.
            if (id.intValue() != 0) {
                theMixedProgramInstance = id.toString();
                theInconsistency = new StringBuffer().append("It is not allowed to mix program instances with non program instances.").append("\n\tThe program instances: ").append(aNormalisedProgramInstances).append(
                        "\n\tThe mixed program instance (instanceID): ").append(theMixedProgramInstance).toString();
                throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, aLoadModuleRefInformation, theInconsistency,
                        PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aProgramInstances);
            }
        }
    }

    /***************************************************************************
     * Get the distributions of the supplied records with instance ID zero.
     * 
     * @param aProgramInstances The programInstances.
     * @param anInstanceID The instance id (only used for tracing).
     * @return The distributions of the records with instance ID zero.
     **************************************************************************/
    private Collection getDistributions(final Collection aProgramInstances, final int anInstanceID) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDistributions (Collection aProgramInstances, int anInstanceID)", new StringBuffer().append("aProgramInstances: ").append(aProgramInstances).append("\n\tanInstanceID: ").append(
                    anInstanceID).toString());
        }
        // anInstanceID is only traced; the filter always uses instance ID 0. Each record string is
        // parsed again here, and repeated distributions may appear in the list, which does not
        // change the contains test that uses it.
        final Iterator iter = aProgramInstances.iterator();
        String programInstanceValue = null;

        final Collection theDistributions = new LinkedList();
        ProgramInstanceRecord programInstancesValue = null;
        while (iter.hasNext()) {
            programInstanceValue = (String) iter.next();
            programInstancesValue = new ProgramInstanceRecord(programInstanceValue);
            // getInstanceID is dereferenced, so the parsed record must carry an instance ID.
            if (programInstancesValue.getInstanceID().intValue() == 0) {
                theDistributions.add(programInstancesValue.getDistribution());
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getDistributions (Collection aProgramInstances, int anInstanceID)", new StringBuffer().append("RETURNS - ").append(theDistributions).toString());
        }
        return theDistributions;
    }

    /***************************************************************************
     * Get all instance IDs for supplied records and distribution.
     * 
     * @param aProgramInstances The programInstances.
     * @param aDistributions The distributions.
     * @return All instance IDs for supplied records and distribution.
     **************************************************************************/
    private Collection getInstanceIDs(final Collection aProgramInstances, final Collection aDistributions) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstanceIDs (Collection aProgramInstances, Collection aDistributions)", new StringBuffer().append("aProgramInstances: ").append(aProgramInstances).append(
                    "\n\taDistributions: ").append(aDistributions).toString());
        }
        // The result includes the instance ID 0 records themselves, since their distributions are
        // in the list, which is why the caller skips zeros.
        final Iterator iter = aProgramInstances.iterator();
        String programInstanceValue = null;

        final Collection theInstanceIDs = new LinkedList();
        ProgramInstanceRecord programInstancesValue = null;
        while (iter.hasNext()) {
            programInstanceValue = (String) iter.next();
            programInstancesValue = new ProgramInstanceRecord(programInstanceValue);
            // Membership is tested with contains, so it relies on equals of the distribution
            // values returned by ProgramInstanceRecord.
            if (aDistributions.contains(programInstancesValue.getDistribution())) {
                theInstanceIDs.add(programInstancesValue.getInstanceID());
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getDistributions (Collection aProgramInstances, int anInstanceID)", new StringBuffer().append("RETURNS - ").append(theInstanceIDs).toString());
        }
        return theInstanceIDs;
    }

    /***************************************************************************
     * Verify that if InstanceID and RestartGroup are not equal to zero (0) they
     * have the same value.
     * 
     * @param aLoadModuleRefInformation The LoadModuleRefInformation.
     * @param aProgramInstances The programInstances.
     * @param aNormalisedProgramInstances The normalised program instances.
     * @exception ProgramInstanceValidateException If a record has different
     *                non zero instance ID and restart group.
     **************************************************************************/
    private void validateInstanceIdAndRestartGroupIsIdenticalWhenNotEqualToZero(final LoadModuleRefInformation aLoadModuleRefInformation, final String aProgramInstances, final Collection aNormalisedProgramInstances)
            throws ProgramInstanceValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "validateInstanceIdAndRestartGroupIsIdenticalWhenNotEqualToZero(LoadModuleRefInformation aLoadModuleRefInformation, String aValue, Collection aProgramInstances)",
                    new StringBuffer().append("aLoadModuleRefInformation: ").append(aLoadModuleRefInformation).append("\n\taProgramInstances: ").append(aNormalisedProgramInstances).toString());
        }

        // Step 5 works on the expanded records, so each record from an interval is checked on its
        // own.
        ProgramInstanceRecord programInstancesValue = null;
        String theProgramInstance = null;
        for (final Iterator iter = aNormalisedProgramInstances.iterator(); iter.hasNext();) {
            theProgramInstance = (String) iter.next();
            programInstancesValue = new ProgramInstanceRecord(theProgramInstance);
            // Only records for which isRestartGroupAndInstanceIdNotZero holds must also satisfy
            // isRestartGroupEqualToInstanceID. Following the documented rule, instance ID 2 with
            // restart group 2 passes, instance ID 2 with restart group 3 throws, and a zero in
            // either field is not checked.
            if (programInstancesValue.isRestartGroupAndInstanceIdNotZero()) {
                if (!programInstancesValue.isRestartGroupEqualToInstanceID()) {
                    final String theInconsistency = new StringBuffer().append("When the instanceID and restartGroup not are equal to zero (0) they must have the same values.").append("\n\tThe program instances: ").append(
                            aNormalisedProgramInstances).append("\n\tThe program instance: ").append(theProgramInstance).toString();
                    // Thrown at the first violating record, naming that record and the whole
                    // expanded list.
                    throw new ProgramInstanceValidateException(myGenericUpgradeablePlugInUnit, mySlotMo, myConnectedRepertoires, myPiuTypeProductNumber, myPiuTypeProductRevision, myConnectedLM_Refs, aLoadModuleRefInformation, theInconsistency,
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aProgramInstances);
                }
            }
        }
    }

    /***************************************************************************
     * Getter for the piu type product number.
     * 
     * @return The piu type product number.
     **************************************************************************/
    public String getPiuTypeProductNumber() {
        return myPiuTypeProductNumber;
    }

    /***************************************************************************
     * Set the piu type product number.
     * 
     * @param aPiuTypeProductNumber The piu type product number.
     **************************************************************************/
    public void setPiuTypeProductNumber(final String aPiuTypeProductNumber) {
        // Together with the revision, selects the piu type whose program configuration data
        // checkLoaderNameAllowedForProgramParent reads, and is copied into every finding built
        // afterwards.
        myPiuTypeProductNumber = aPiuTypeProductNumber;
    }

    /***************************************************************************
     * Getter for the piu type product revision.
     * 
     * @return The piu type product revision.
     **************************************************************************/
    public String getPiuTypeProductRevision() {
        return myPiuTypeProductRevision;
    }

    /***************************************************************************
     * Setter for the piu type product revision.
     * 
     * @param aPiuTypeProductRevision The piu type product revision.
     **************************************************************************/
    public void setPiuTypeProductRevision(final String aPiuTypeProductRevision) {
        // Used with the product number for the piu type lookup and copied into every later
        // finding.
        myPiuTypeProductRevision = aPiuTypeProductRevision;
    }

    /***************************************************************************
     * Getter for the connected repertoires.
     * 
     * @return The connected repertoires
     **************************************************************************/
    public Collection getConnectedRepertoires() {
        // Returns the held collection itself, which is also passed into every finding.
        return myConnectedRepertoires;

    }

    /***************************************************************************
     * Setter for the connected repertoires.
     * 
     * @param aConnectedRepertoires The connected repertoires.
     **************************************************************************/
    public void setConnectedRepertoires(final Collection aConnectedRepertoires) {
        // Stores the caller's collection without copying it; later findings carry whatever it then
        // holds.
        myConnectedRepertoires = aConnectedRepertoires;

    }

    /***************************************************************************
     * Returns a string representation of this object.
     **************************************************************************/
    public String toString() {
        // Prints the whole tag map through its toString, so the output grows with the merged data.
        // The plug-in unit and slot MO are not included.
        return new StringBuffer().append("\n\tClass name: ").append(getClass().getName()).append("\n\tmyPiuTypeProductNumber: ").append(myPiuTypeProductNumber).append("\n\tmyPiuTypeProductRevision: ").append(myPiuTypeProductRevision).append(
                "\n\tmyConnectedRepertoires: ").append(myConnectedRepertoires).append("\n\tmyConnectedLM_Refs: ").append(myConnectedLM_Refs).append("\n\t\tmyTagAndLoadModuleInformation: ").append(myTagAndLoadModuleRefInformation).toString();
    }

    /***************************************************************************
     * Getter for the upgradeable plug-in unit.
     * 
     * @return The upgradeable plug-in unit.
     **************************************************************************/
    public GenericUpgradeablePlugInUnit getGenericUpgradeablePlugInUnit() {
        // Null until setGenericUpgradeablePlugInUnit is called.
        return myGenericUpgradeablePlugInUnit;
    }

    /***************************************************************************
     * Getter for the slot Mo.
     * 
     * @return The slot Mo.
     **************************************************************************/
    public SlotMoSU_Access getSlotMo() {
        // Null until setSlotMo is called.
        return mySlotMo;
    }

    /***************************************************************************
     * Handle LoadModuleRefInformations without loader name. For each of them
     * an ExtendedLoadModuleRefInformation holding the MO data of the
     * referenced LM is added.
     * 
     * @param aDocumentObjectProxyInterface The document object proxy interface.
     * @exception ProgramInstanceException Declared for callers.
     **************************************************************************/
    public void handleLoadModuleRefInfosWithoutLoaderName(final OptimizedDocumentObjectProxyInterface aDocumentObjectProxyInterface) throws ProgramInstanceException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "handleLoadModuleRefInfosWithoutLoaderName(OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface) ", new StringBuffer().append("aDocumentObjectProxyInterface: ").append(
                    aDocumentObjectProxyInterface).toString());
        }

        // For every tag, each LoadModuleRefInformation reported as lacking a loader name is paired
        // with its LM's MO data, found by product number and revision, in an
        // ExtendedLoadModuleRefInformation. That object is added back into the same tag's data.
        // Each such LM must exist in the document proxy, since its proxy is dereferenced directly.
        final OptimizedLoadModulesProxyInterface theOptimizedLoadModulesProxyInterface = aDocumentObjectProxyInterface.getOptimizedLoadModulesProxyInterface();
        Collection theLoadModuleRefInfosWithoutLoaderName = null;
        LoadModuleRefInformationData theLoadModuleRefInformationData = null;
        MoDataProxyInterface theMoDataProxyInterface = null;
        final Iterator theTags = getTags();
        while (theTags.hasNext()) {
            theLoadModuleRefInformationData = getLoadModuleRefInformationData((Integer) theTags.next());
            theLoadModuleRefInfosWithoutLoaderName = theLoadModuleRefInformationData.getLoadModuleRefInformationsWithoutLoaderName();
            // The raw collection is cast to typed elements; an element of another type fails with
            // ClassCastException when the loop reads it.
            for (LoadModuleRefInformation theLmRefInfo : (Collection<LoadModuleRefInformation>) theLoadModuleRefInfosWithoutLoaderName) {
                theMoDataProxyInterface = theOptimizedLoadModulesProxyInterface.getOptimizedLoadModuleProxyInterface(theLmRefInfo.getProductNumber(), theLmRefInfo.getRevision()).getMoDataProxyInterface();
                // The extended entry goes into the data of the tag it came from, not into any
                // other tag.
                theLoadModuleRefInformationData.addLoadModuleRefInformation(new ExtendedLoadModuleRefInformation(theLmRefInfo, theMoDataProxyInterface));
            }
        }
    }

    /***************************************************************************
     * Setter for the upgradeable plug-in unit.
     * 
     * @param aGenericUpgradeablePlugInUnit The upgradeable plug-in unit.
     **************************************************************************/
    public void setGenericUpgradeablePlugInUnit(final GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) {
        // A plug-in unit that is not a PlugInUnitMoSU_Access makes
        // checkLoaderNameAllowedForProgramParent return an empty set without checking. The value
        // is also copied into every later finding and exception.
        myGenericUpgradeablePlugInUnit = aGenericUpgradeablePlugInUnit;
    }

    /***************************************************************************
     * Setter for the slot Mo.
     * 
     * @param aSlotMo The slot Mo.
     **************************************************************************/
    public void setSlotMo(final SlotMoSU_Access aSlotMo) {
        // Copied into every finding and exception built after this call.
        mySlotMo = aSlotMo;
    }
}
