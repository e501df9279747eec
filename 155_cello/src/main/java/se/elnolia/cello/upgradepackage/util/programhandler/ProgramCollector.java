/*
 * Gathers, for each FTC and OaM plug-in unit, the load modules that each PIU type in the
 * repertoires reachable from the unit's slot would load, and then reshapes that data.
 * collectFTC_OaM_PiuTypeLoadModuleRefInformatios walks slot, SwAllocation and repertoire MOs to
 * build one FTC_OaM_PiuTypeLoadModuleRefInformation per SMN/APN pair, each holding a map from
 * PiuTypeInformation to LoadModuleRefInformation collections. filterLMsWithHigherLoadClassThan
 * prunes those maps by load class, and sortLoadLists regroups them so PIU types not in use that
 * share one load module list sit under a single PiuTypeInformations key. Both later steps cast map
 * keys to PiuTypeInformation, so they must be given collected or filtered data, never the output
 * of sortLoadLists. Failures inside the three public steps reach the caller as
 * ProgramConfigurationException carrying only the original's text; a missing JVM RPU instead only
 * drops the OaM units.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.swmanagement.mom.EnumLoadModuleLoaderType;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformation;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformations;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.NotAbleToReadJVM_RPU_DataException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleInformationsContainer;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.TagAndLoadModuleInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Keeps no state besides a constant; every method works on its arguments or on handlers fetched
 * through ServiceFinder, and the collection methods grow or change the objects they are passed.
 */
public class ProgramCollector {

    /**
     * Compared against the loader type, heap size, pool size and subparent LDN read from
     * repertoire data to decide whether a value is given, and used to build a ProgramInstances
     * when none is.
     */
    private static final String EMPTY_STRING = "";

    /**
     * FTC units are collected before OaM units into one shared list, so an OaM unit whose SMN/APN
     * pair already belongs to an FTC unit adds nothing and that entry keeps role 0.
     */
    public Collection collectFTC_OaM_PiuTypeLoadModuleRefInformatios()
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace.debug(getClass(), 20,
		    "collectFTC_OaM_PiuTypeLoadModuleRefInformatios()");

	try {
	    // The loops below pair ftcPluginUnits[i] with ftcSlots[i], so they rely on getSlotMos
	    // keeping the order of the units it is given.
	    PlugInUnitMoSU_Access[] ftcPluginUnits = ServiceFinder
		    .getManagedElementMO_HandlerInterface().getFtcMos();

	    SlotMO_HandlerInterface moHandler_Slot = ServiceFinder
		    .getSlotMO_HandlerInterface();
	    SlotMoSU_Access[] ftcSlots = moHandler_Slot
		    .getSlotMos(ftcPluginUnits);

	    // Empty when no JVM RPU is configured, in which case the OaM loop runs zero times and only
	    // FTC entries are returned.
	    PlugInUnitMoSU_Access[] piuPlugInUnitsOaM = getPiuMosOaM();
	    SlotMoSU_Access[] piuSlots = moHandler_Slot
		    .getSlotMos(piuPlugInUnitsOaM);

	    Collection theFTC_OaM_PiuTypeLoadModuleRefInformations = new LinkedList();
	    PiuTypeMoSU_Access usedPiuType = null;

	    for (int i = 0; i < ftcSlots.length; i++) {
		// The PIU type actually on this board; further down it is compared by reference with each
		// repertoire PIU type to set the in-use flag.
		usedPiuType = (PiuTypeMoSU_Access) ftcPluginUnits[i]
			.getPiuType(null);

		// role 0 = FTC
		theFTC_OaM_PiuTypeLoadModuleRefInformations = collectFTC_OaM_PiuTypeLoadModuleRefInformation(
			ftcSlots[i], usedPiuType,
			0, theFTC_OaM_PiuTypeLoadModuleRefInformations);
	    }

	    // Same index pairing as the FTC loop, here between OaM units and their slots.
	    for (int i = 0; i < piuSlots.length; i++) {
		usedPiuType = (PiuTypeMoSU_Access) piuPlugInUnitsOaM[i]
			.getPiuType(null);

		// role 1 = OaM
		theFTC_OaM_PiuTypeLoadModuleRefInformations = collectFTC_OaM_PiuTypeLoadModuleRefInformation(
			piuSlots[i], usedPiuType,
			1, theFTC_OaM_PiuTypeLoadModuleRefInformations);
	    }

	    if (Trace.valid(getClass(), 20))
		Trace
			.debug(
				getClass(),
				20,
				"collectFTC_OaM_PiuTypeLoadModuleRefInformatios()",
				"RETURNS - theFTC_OaM_PiuTypeLoadModuleRefInformations: "
					+ theFTC_OaM_PiuTypeLoadModuleRefInformations);
	    // The same list object is threaded through every per-slot call, which adds to it and hands
	    // it back.
	    return theFTC_OaM_PiuTypeLoadModuleRefInformations;

	} catch (ManagedElementMO_HandlerException e) {
	    throw new ProgramConfigurationException(e.toString());

	} catch (SlotMO_HandlerException e) {
	    throw new ProgramConfigurationException(e.toString());

	} catch (JvmMO_HandlerException e) {
	    throw new ProgramConfigurationException(e.toString());

	} catch (ProgramConfigurationException e) {
	    // Rewrapping keeps only the toString text of the inner exception; its stack trace and
	    // cause are not carried on.
	    throw new ProgramConfigurationException(e.toString());
	} catch (Throwable t) {
	    // The Throwable branch is the only one that logs before rethrowing.
	    Trace.error(getClass(),
		    "collectFTC_OaM_PiuTypeLoadModuleRefInformatios()",
		    "Throwable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	} 
    }

    /**
     * Turns the missing-JVM-RPU case into an empty result instead of an error; other JVM and slot
     * handler exceptions pass to the caller, which wraps them.
     */
    private PlugInUnitMoSU_Access[] getPiuMosOaM()
	    throws JvmMO_HandlerException, SlotMO_HandlerException {

	if (Trace.valid(getClass(), 20))
	    Trace.debug(getClass(), 20, "getPiuMosOaM()");

	try {
	    return ServiceFinder.getJvmMO_HandlerInterface().getJVM_PIUs();
	} catch (NotAbleToReadJVM_RPU_DataException e) {
	    Trace
		    .warning(
			    getClass(),
			    "getPiuMosOaM()",
			    "Not able to find out where the OaM (Jvm) MP(s) are located due to no JVM RPU is configured i.e.\n\tno load list information for these MP(s) will be stored together with the CV");
	    // A zero-length array makes the OaM loop in the caller a no-op, so the collection step
	    // still succeeds with FTC data only.
	    return new PlugInUnitMoSU_Access[0];
	} 
    }

    /**
     * Prunes each entry's load module lists to refs whose load class is at most aLoadClass. For
     * example, with refs of load class 1, 3 and 5 and aLoadClass 3, the refs with 1 and 3 stay.
     * PIU types left with no refs are dropped from the entry's map, but the entry itself always
     * stays in the result.
     */
    public LinkedList filterLMsWithHigherLoadClassThan(
	    LinkedList aFTC_OaM_PiuTypeLoadModuleRefInformations,
	    long aLoadClass) throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "filterLMsWithHigherLoadClassThan(LinkedList aFTC_OaM_PiuTypeLoadModuleRefInformations, long aLoadClass)",
			    "aFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations
				    + "\n\taLoadClass: " + aLoadClass);

	try {
	    FTC_OaM_PiuTypeLoadModuleRefInformation theFTC_OaM_PiuTypeLoadModuleRefInformation = null;
	    Collection theLoadModuleRefInformations = null;
	    PiuTypeInformation thePiuTypeInformation = null;
	    Iterator itr = aFTC_OaM_PiuTypeLoadModuleRefInformations.iterator();
	    HashMap newPiuTypesAndLmRefs = null;
	    LinkedList theValidFTC_OaM_PiuTypeLoadModuleRefInformations = new LinkedList();

	    while (itr.hasNext()) {
		// A fresh map per entry, so a PIU type whose list empties out is simply absent rather than
		// mapped to an empty list.
		newPiuTypesAndLmRefs = new HashMap();
		theFTC_OaM_PiuTypeLoadModuleRefInformation = (FTC_OaM_PiuTypeLoadModuleRefInformation) itr
			.next();

		HashMap oldPiuTypesAndLmRefs = theFTC_OaM_PiuTypeLoadModuleRefInformation
			.getPiuTypesAndLmRefs();
		Iterator keyItr = oldPiuTypesAndLmRefs.keySet().iterator();
		while (keyItr.hasNext()) {
		    thePiuTypeInformation = (PiuTypeInformation) keyItr.next();
		    Collection oldLoadModuleInformations = (Collection) oldPiuTypesAndLmRefs
			    .get(thePiuTypeInformation);
		    // Builds a new list, so the old collection in the entry's previous map is not altered.
		    theLoadModuleRefInformations = filterLMsInLoadList(
			    oldLoadModuleInformations, aLoadClass);

		    if (!theLoadModuleRefInformations.isEmpty()) // Add only PiuTypeInformations that have LMs left in list
			newPiuTypesAndLmRefs.put(thePiuTypeInformation,
				theLoadModuleRefInformations);
		}
		// The entry object is changed in place, so the input list and the returned list hold the
		// same objects, now carrying the pruned map.
		theFTC_OaM_PiuTypeLoadModuleRefInformation
			.setPiuTypesAndLmrefs(newPiuTypesAndLmRefs);
		// Added even when every PIU type was dropped and the new map is empty.
		theValidFTC_OaM_PiuTypeLoadModuleRefInformations
			.add(theFTC_OaM_PiuTypeLoadModuleRefInformation);
	    }

	    return theValidFTC_OaM_PiuTypeLoadModuleRefInformations;

	} catch (Throwable t) {

	    Trace
		    .error(
			    getClass(),
			    "filterLMsWithHigherLoadClassThan(Collection aFTC_OaM_PiuTypeLoadModuleRefInformations, int aLoadClass)",
			    "aFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations
				    + "\n\taLoadClass: " + aLoadClass
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}
    }

    /**
     * Replaces each entry's map with one keyed by PiuTypeInformations groups, where PIU types not
     * in use that have an equal load module list share one key. PIU types flagged as in use are
     * left out of the new map in every case, so the result lists only the alternatives to what is
     * on the board.
     */
    public LinkedList sortLoadLists(
	    LinkedList aFTC_OaM_PiuTypeLoadModuleRefInformations)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "sortLoadLists(Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "aFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations);

	try {
	    FTC_OaM_PiuTypeLoadModuleRefInformation newFTC_OaM_PiuTypeLoadModuleRefInformation = null;
	    Collection loadModuleRefInformations = null;
	    PiuTypeInformation newPiuTypeInformation = null;
	    Iterator piuTypeInformationKeyItr = null;
	    HashMap newPiuTypesAndLmRefs = null;
	    LinkedList theSortedFTC_OaM_PiuTypeLoadModuleRefInformations = new LinkedList();
	    Iterator itr = aFTC_OaM_PiuTypeLoadModuleRefInformations
		    .iterator();

	    while (itr.hasNext()) {
		// Starts empty for each entry; its keys are PiuTypeInformations rather than
		// PiuTypeInformation, which is why this output cannot be filtered or sorted again.
		newPiuTypesAndLmRefs = new HashMap();
		newFTC_OaM_PiuTypeLoadModuleRefInformation = (FTC_OaM_PiuTypeLoadModuleRefInformation) itr
			.next();

		HashMap piuTypesAndLmRefs = newFTC_OaM_PiuTypeLoadModuleRefInformation
			.getPiuTypesAndLmRefs();
		piuTypeInformationKeyItr = piuTypesAndLmRefs.keySet().iterator();

		while (piuTypeInformationKeyItr.hasNext()) {
		    newPiuTypeInformation = (PiuTypeInformation) piuTypeInformationKeyItr
			    .next();
		    loadModuleRefInformations = (Collection) piuTypesAndLmRefs
			    .get(newPiuTypeInformation);
		    // The helper returns the same map it was given, so the reassignment only keeps the
		    // reference.
		    newPiuTypesAndLmRefs = addPiuTypeLM_RefsToSortedMap(
			    newPiuTypesAndLmRefs, newPiuTypeInformation,
			    loadModuleRefInformations);
		}
		// Changes the entry in place, as the filter step does; the returned list holds the
		// caller's objects.
		newFTC_OaM_PiuTypeLoadModuleRefInformation
			.setPiuTypesAndLmrefs(newPiuTypesAndLmRefs);
		theSortedFTC_OaM_PiuTypeLoadModuleRefInformations
			.add(newFTC_OaM_PiuTypeLoadModuleRefInformation);
	    }

	    return theSortedFTC_OaM_PiuTypeLoadModuleRefInformations;

	} catch (Throwable t) {

	    Trace
		    .error(
			    getClass(),
			    "sortLoadLists(Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "aFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}

    }

    private Collection filterLMsInLoadList(Collection aLoadModuleRefInformations, long aLoadClass)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "filterLMsInLoadList(Collection aLoadModuleRefInformations, long aLoadClass)",
			    "aLoadModuleRefInformations: "
				    + aLoadModuleRefInformations
				    + "\n\taLoadClass: " + aLoadClass);

	try {
	    LoadModuleRefInformation loadModuleRefInformation = null;
	    Iterator itr = aLoadModuleRefInformations.iterator();
	    Collection theLoadModuleRefInformations = new LinkedList();
	    while (itr.hasNext()) {
		loadModuleRefInformation = (LoadModuleRefInformation) itr.next();

		if (loadModuleRefInformation.getLoadClass() <= aLoadClass)
		    theLoadModuleRefInformations.add(loadModuleRefInformation);
	    }

	    if (Trace.valid(getClass(), 20))
		Trace
			.debug(
				getClass(),
				20,
				"filterLMsInLoadList(Collection aLoadModuleRefInformations, long aLoadClass)",
				"RETURNS - theLoadModuleRefInformations: "
					+ theLoadModuleRefInformations);

	    return theLoadModuleRefInformations;
	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "filterLMsInLoadList(Collection aLoadModuleRefInformations, long aLoadClass)",
			    "aLoadModuleRefInformations: "
				    + aLoadModuleRefInformations
				    + "\n\taLoadClass: " + aLoadClass
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}

    }

    /**
     * Adds one PIU type and its load module list to the grouped map, putting it into the first
     * group whose list compares equal by isLmRefsEquals, or into a new one-member group when none
     * matches. A PIU type in use is never added, whether or not a group matches. The map passed in
     * is changed and returned.
     */
    private HashMap addPiuTypeLM_RefsToSortedMap(
	    HashMap aSortedPiuTypesAndLmRefs, PiuTypeInformation aNewPiuTypeInformation, Collection aNewLmRefs)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "addPiuTypeLM_RefsToSortedMap(HashMap aSortedPiuTypesAndLmRefs, PiuTypeInformation aNewPiuTypeInformation, Collection aNewLmRefs)",
			    "aSortedPiuTypesAndLmRefs: "
				    + aSortedPiuTypesAndLmRefs
				    + "\n\taNewPiuTypeInformation: "
				    + aNewPiuTypeInformation
				    + "\n\taNewLmRefs: " + aNewLmRefs);
	try {
	    // Keys are the PiuTypeInformations groups built so far by earlier calls for the same
	    // entry.
	    Iterator piuTypesAndLmRefsIter = aSortedPiuTypesAndLmRefs.keySet().iterator();
	    PiuTypeInformations thePiuTypeInformations = null;
	    Collection theExistingLmRefs = null;
	    boolean theIsFound = false;
	    while (piuTypesAndLmRefsIter.hasNext()) {
	        thePiuTypeInformations = (PiuTypeInformations) piuTypesAndLmRefsIter.next();
	        theExistingLmRefs = (Collection) aSortedPiuTypesAndLmRefs.get(thePiuTypeInformations);
	        // The scan stops at the first group with a matching list, so a PIU type joins at most
	        // one group.
	        if (isLmRefsEquals (theExistingLmRefs, aNewLmRefs)) {
	            // Add piuType to theExistingLmRefs if it is not a piuType where it is used in a slot
	            if (aNewPiuTypeInformation.isPiuTypeInUse()) {
	                // No adding to existing
	            } else {
	                // Adds into the key object already stored in the map, so the group grows
	                // without a new put.
	                thePiuTypeInformations.add(aNewPiuTypeInformation);
	            }
	            // Set for an in-use PIU type as well, so an in-use type cannot fall through and
	            // open a new group.
	            theIsFound = true;
	            break;
	        }
	    }
	    if (!theIsFound){
	        // There is no theExistingLmRefs
	        //   - Add piuType & new PiuType_LM_Refs if it is not a piuType where it is used in a slot
	        // else nothing to do
	    
	        if (aNewPiuTypeInformation.isPiuTypeInUse()) {
			   // No adding to existing
			}
			else{
			    // A new group is opened only for a PIU type not in use whose list matched no
			    // existing group.
			    PiuTypeInformations newPiuTypeInformations = new PiuTypeInformations();
			    newPiuTypeInformations.add(aNewPiuTypeInformation);
			    aSortedPiuTypesAndLmRefs.put(newPiuTypeInformations, aNewLmRefs);
			}
	    }
	    if (Trace.valid(getClass(), 21))
	        Trace.debug(getClass(), 20, "addPiuTypeLM_RefsToSortedMap(HashMap aSortedPiuTypesAndLmRefs, PiuTypeInformation aNewPiuTypeInformation, Collection aNewLmRefs)", "RETURNS - aSortedPiuTypesAndLmRefs: " + aSortedPiuTypesAndLmRefs);

	    // The same map object that was passed in.
	    return aSortedPiuTypesAndLmRefs;
	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "addPiuTypeLM_RefsToSortedMap(HashMap aSortedPiuTypesAndLmRefs, PiuTypeInformation aPiuTypeInformation, Collection aPiuTypesAndLmRefs)",
			    "aSortedPiuTypesAndLmRefs: "
				    + aSortedPiuTypesAndLmRefs
				    + "\n\taNewPiuTypeInformation: "
				    + aNewPiuTypeInformation
				    + "\n\taNewLmRefs: " + aNewLmRefs
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}
    }

    /**
     * Compares two load module lists without regard to order: null or a size mismatch gives false,
     * and otherwise each new ref must be found in the existing list by contains. For example,
     * existing [A, B] and new [B, A] give true, while existing [A, B] and new [A, C] stop at C and
     * give false.
     */
    private boolean isLmRefsEquals(Collection anExistingLmRefs, Collection aNewLmRefs)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace.debug(getClass(), 20,
		    "isLmRefsEquals (Collection theExistingLmRefs, Collection aNewLmRefs)",
		    "anExistingLmRefs: " + anExistingLmRefs + "\n\taNewLmRefs: "
			    + aNewLmRefs);

	try {
	    // A null existing list counts as unequal rather than raising an exception.
	    if (anExistingLmRefs == null) return false;
	    // Checked first so that the one-way containment loop below only runs on lists of equal
	    // length.
	    if (anExistingLmRefs.size() != aNewLmRefs.size())
		return false;

	    boolean theIsEqual = true;
	    Iterator itr = aNewLmRefs.iterator();
	    LoadModuleRefInformation obj = null;
	    while (itr.hasNext()) {
		obj = (LoadModuleRefInformation) itr.next();
		if (!contains(obj, anExistingLmRefs)) {
		    theIsEqual = false;
		    break;
		}
	    }

	    if (Trace.valid(getClass(), 21))
		Trace.debug(getClass(), 20, "RETURNS - theIsEqual: "
			+ theIsEqual);
	    return theIsEqual;
	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "isLmRefsEquals (Collection theExistingLmRefs, Collection aNewLmRefs)",
			    "anExistingLmRefs: " + anExistingLmRefs
				    + "\n\taNewLmRefs: " + aNewLmRefs
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}
    }

    /**
     * Looks for a ref equal to aNewLoadModuleRefInformation by two parts: the text from
     * toStringRawExceptProgInst, and the ProgramInstances compared with equals. Returns false for
     * an empty list.
     */
    private boolean contains(LoadModuleRefInformation aNewLoadModuleRefInformation, Collection anExistingLmRefs)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace.debug(getClass(), 20,
		    "contains(LoadModuleRefInformation aNewLoadModuleRefInformation, Collection anExistingLmRefs)",
		    "aNewLoadModuleRefInformation: "
			    + aNewLoadModuleRefInformation + "\n\tanExistingLmRefs: "
			    + anExistingLmRefs);

	try {
	    boolean theIsContains = false;
	    Iterator itr = anExistingLmRefs.iterator();
	    while (itr.hasNext()) {
		LoadModuleRefInformation existingLoadModuleRef = (LoadModuleRefInformation) itr
			.next();
		// Program instances are left out of the raw text and compared separately as objects, so
		// two refs match only when both parts agree.
		if (existingLoadModuleRef.toStringRawExceptProgInst().equals(
			aNewLoadModuleRefInformation
				.toStringRawExceptProgInst())
			&& existingLoadModuleRef.getProgramInstances().equals(
				aNewLoadModuleRefInformation
					.getProgramInstances()))
		{
		    theIsContains = true;
		    break;
		}
	    }
	    if (Trace.valid(getClass(), 20))
		Trace.debug(getClass(), 20,
			"contains(LoadModuleRefInformation aNewLoadModuleRefInformation, Collection anExistingLmRefs)",
			"RETURNS - theIsContains: " + theIsContains);

	    return theIsContains;
	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "contains(LoadModuleRefInformation aNewLoadModuleRefInformation, Collection anExistingLmRefs",
			    "aNewLoadModuleRefInformation: "
				    + aNewLoadModuleRefInformation
				    + "\n\tanExistingLmRefs: "
				    + anExistingLmRefs + "\n\tThrowable caught",
			    t);
	    throw new ProgramConfigurationException(t.toString());
	} 
    }

    /**
     * Adds at most one entry for the given slot to aFTC_OaM_PiuTypeLoadModuleRefInformations and
     * returns that same collection. A slot whose SMN/APN pair is already present adds nothing. If
     * another entry has an equal repertoire set, its PIU type map is reused; otherwise load
     * modules are read for every PIU type in the repertoires.
     */
    private Collection collectFTC_OaM_PiuTypeLoadModuleRefInformation(
	    SlotMoSU_Access aSlotMo, PiuTypeMoSU_Access anUsedPiuTypeMo,
	    int aFTC_OaM_Role,
	    Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "collectFTC_OaM_PiuTypeLoadModuleRefInformation(SlotMoSU_Access aSlotMo, PiuTypeMoSU_Access anUsedPiuTypeMo, int aFTC_OaM_Role, Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "aSlotMo: " + aSlotMo + "\n\tanUsedPiuTypeMo: "
				    + anUsedPiuTypeMo + "\n\taFTC_OaM_Role: "
				    + aFTC_OaM_Role
				    + "\n\taFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations);

	try {
	    Collection repertoireMos = new HashSet();
	    SubrackMO_HandlerInterface moHandler_Subrack = ServiceFinder
		    .getSubrackMO_HandlerInterface();

	    FTC_OaM_PiuTypeLoadModuleRefInformation ftc_OaM_PiuTypeLoadModuleRefInformation = null;
	    PiuTypeMoSU_Access piuType = null;

	    repertoireMos = getRepertoireMosConnectedTo(aSlotMo);

	    // SMN from the subrack handler and APN from the slot together identify the board position
	    // used for de-duplication.
	    int smn = moHandler_Subrack.getSMN(aSlotMo);
	    int apn = aSlotMo.getAsciPortNumber(null);

	    if (isSmnSlotUnique(smn, apn,
		    aFTC_OaM_PiuTypeLoadModuleRefInformations)) // Only one entry per SMN/APN pair
	    {
		// Only entries already in the collection are searched, so reuse depends on the order in
		// which slots are processed.
		ftc_OaM_PiuTypeLoadModuleRefInformation = getMatchingFTC_OaM_PiuTypeLoadModuleRefInformation(
			repertoireMos,
			aFTC_OaM_PiuTypeLoadModuleRefInformations);

		if (ftc_OaM_PiuTypeLoadModuleRefInformation == null) // The configuration (repertoireMos) does not exist for other boards
		{
		    // The new entry is given the role, SMN, APN and repertoire set, then filled with one
		    // map entry per PIU type.
		    ftc_OaM_PiuTypeLoadModuleRefInformation = new FTC_OaM_PiuTypeLoadModuleRefInformation(
			    aFTC_OaM_Role, smn, apn, repertoireMos);
		    // PIU types are taken from the whole repertoire set connected to the slot, not just
		    // from the type on the board.
		    Collection piuTypeMos = ServiceFinder
			    .getRepertoireMO_HandlerInterface()
			    .getPiuTypeMosMP(repertoireMos);

		    Iterator itr = piuTypeMos.iterator();
		    PiuTypeMoSU_Access obj = null;
		    Collection loadModuleRefInformations = null;

		    while (itr.hasNext()) {
			obj = (PiuTypeMoSU_Access) itr.next();

			// Load modules are read for every PIU type found, whether in use or not.
			loadModuleRefInformations = getLoadModuleRefs(obj,
				repertoireMos);

			// Reference comparison: only the MO instance returned by getPiuType for this board is
			// marked in use, and every other PIU type gets false.
			if (anUsedPiuTypeMo == obj) {
			    ftc_OaM_PiuTypeLoadModuleRefInformation
				    .addPiuTypeAndItsLmRefs(
					    new PiuTypeInformation(obj,
						    obj.getProductNumber(null),
						    obj.getProductRevision(null),
						    obj.getRole(null), true),
					    loadModuleRefInformations); // used_in_slot = true
			} else {
			    ftc_OaM_PiuTypeLoadModuleRefInformation
				    .addPiuTypeAndItsLmRefs(
					    new PiuTypeInformation(obj,
						    obj.getProductNumber(null),
						    obj.getProductRevision(null),
						    obj.getRole(null), false),
					    loadModuleRefInformations); // used_in_slot = false			
			}
		    }

		    // Added to the caller's collection so later calls for other slots see this entry in
		    // their SMN/APN and repertoire checks.
		    aFTC_OaM_PiuTypeLoadModuleRefInformations
			    .add(ftc_OaM_PiuTypeLoadModuleRefInformation);
		} else {
		    // A separate entry for this slot's own role, SMN and APN that takes its PIU type map
		    // from the matched entry instead of reading the load modules again; the two-argument
		    // setter is also given this board's PIU type MO.
		    FTC_OaM_PiuTypeLoadModuleRefInformation newFTC_OaM_PiuTypeLoadModuleRefInformation = new FTC_OaM_PiuTypeLoadModuleRefInformation(
			    aFTC_OaM_Role, smn, apn, repertoireMos);
		    newFTC_OaM_PiuTypeLoadModuleRefInformation
			    .setPiuTypesAndLmrefs(
				    ftc_OaM_PiuTypeLoadModuleRefInformation
					    .getPiuTypesAndLmRefs(),
				    anUsedPiuTypeMo); // Set which PiuType that is used on the board in the exiting PIUTYPE_LM_info

		    aFTC_OaM_PiuTypeLoadModuleRefInformations
			    .add(newFTC_OaM_PiuTypeLoadModuleRefInformation);
		}
	    }

	    // The same collection that was passed in, possibly grown by one entry.
	    return aFTC_OaM_PiuTypeLoadModuleRefInformations;

	} catch (ManagedElementMO_HandlerException e) {
	    throw new ProgramConfigurationException(e.toString());

	} catch (SlotMO_HandlerException e) {
	    throw new ProgramConfigurationException(e.toString());

	} catch (JvmMO_HandlerException e) {
	    throw new ProgramConfigurationException(e.toString());

	} catch (ProgramConfigurationException e) {
	    throw new ProgramConfigurationException(e.toString());
	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "collectFTC_OaM_PiuTypeLoadModuleRefInformation(SlotMoSU_Access aSlotMo, PiuTypeMoSU_Access anUsedPiuTypeMo, int aFTC_OaM_Role, Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "aSlotMo: " + aSlotMo + "\n\tanUsedPiuTypeMo: "
				    + anUsedPiuTypeMo + "\n\taFTC_OaM_Role: "
				    + aFTC_OaM_Role
				    + "\n\taFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}

    }

    /**
     * Returns false as soon as any entry has both the same SMN and the same APN, and true
     * otherwise, including for an empty collection. For example, with entries (1, 3) and (2, 3),
     * the pair (1, 4) gives true and (2, 3) gives false.
     */
    private boolean isSmnSlotUnique(int aSmn, int anApn, Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)
	    throws ProgramConfigurationException {
	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "isSmnSlotUnique(int aSmn, int anApn, Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "aSmn: " + aSmn + "\n\tanApn: " + anApn
				    + "\n\taFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations);

	try {
	    boolean theIsUnique = true;
	    Iterator itr = aFTC_OaM_PiuTypeLoadModuleRefInformations
		    .iterator();
	    while (itr.hasNext()) {
		FTC_OaM_PiuTypeLoadModuleRefInformation obj = (FTC_OaM_PiuTypeLoadModuleRefInformation) itr
			.next();
		// Both numbers must match; equal SMN with a different APN still counts as unique.
		if ((obj.getSmn() == aSmn) && (obj.getApn() == anApn)) {
		    theIsUnique = false;
		    break;
		}
	    }
	    return theIsUnique;

	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "isSmnSlotUnique(int aSmn, int anApn, Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "aSmn: " + aSmn + "\n\tanApn: " + anApn
				    + "\n\taFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	} 
    }

    /**
     * Returns the first entry whose repertoire MOs equal aRepertoireMos according to
     * equalsRepertoireMos, or null when none does or the collection is empty.
     */
    private FTC_OaM_PiuTypeLoadModuleRefInformation getMatchingFTC_OaM_PiuTypeLoadModuleRefInformation(
	    Collection aRepertoireMos, Collection aFTC_OaM_PiuTypeLoadModuleRefInformations)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "getMatchingFTC_OaM_PiuTypeLoadModuleRefInformation(Collection aRepertoireMos, aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "Collection aRepertoireMos: "
				    + aRepertoireMos
				    + "\n\taFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations);

	try {
	    Iterator itr = aFTC_OaM_PiuTypeLoadModuleRefInformations
		    .iterator();
	    FTC_OaM_PiuTypeLoadModuleRefInformation theFTC_OaM_PiuTypeLoadModuleRefInformation = null;
	    FTC_OaM_PiuTypeLoadModuleRefInformation tempFTC_OaM_PiuTypeLoadModuleRefInformation = null;

	    while (itr.hasNext()) {
		tempFTC_OaM_PiuTypeLoadModuleRefInformation = (FTC_OaM_PiuTypeLoadModuleRefInformation) itr
			.next();

		if (tempFTC_OaM_PiuTypeLoadModuleRefInformation
			.equalsRepertoireMos(aRepertoireMos)) {
		    theFTC_OaM_PiuTypeLoadModuleRefInformation = tempFTC_OaM_PiuTypeLoadModuleRefInformation;
		    break;
		}
		// Keeps the result null when the loop ends without a match.
		theFTC_OaM_PiuTypeLoadModuleRefInformation = null;
	    }

	    if (Trace.valid(getClass(), 20))
		Trace
			.debug(
				getClass(),
				20,
				"getMatchingFTC_OaM_PiuTypeLoadModuleRefInformation(Collection aRepertoireMos, aFTC_OaM_PiuTypeLoadModuleRefInformations)",
				"RETURNS - theFTC_OaM_PiuTypeLoadModuleRefInformation: "
					+ theFTC_OaM_PiuTypeLoadModuleRefInformation);

	    return theFTC_OaM_PiuTypeLoadModuleRefInformation;

	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "getMatchingFTC_OaM_PiuTypeLoadModuleRefInformation(Collection aRepertoireMos, aFTC_OaM_PiuTypeLoadModuleRefInformations)",
			    "Collection aRepertoireMos: "
				    + aRepertoireMos
				    + "\n\taFTC_OaM_PiuTypeLoadModuleRefInformations: "
				    + aFTC_OaM_PiuTypeLoadModuleRefInformations
				    + "\n\tThrowable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}

    }

    /**
     * Builds the LoadModuleRefInformation set for one PIU type from the repertoire data stored
     * under the tag whose subparent LDN is unset. Loader type and device loader fields come either
     * all from the repertoire data or all from the load module MO; heap and pool size fall back to
     * the MO one by one; load class and product data always come from the MO. Only OSE and device
     * loader modules are kept.
     */
    private Collection filterLM_Refs(
	    TagAndLoadModuleInformation aPiuTypeTagAndLoadModuleInformation,
	    ProgramConfigurationInformations programConfigurationInformations)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "filterLM_Refs(TagAndLoadModuleInformation aPiuTypeTagAndLoadModuleInformation)",
			    "aPiuTypeTagAndLoadModuleInformation: "
				    + aPiuTypeTagAndLoadModuleInformation);
	try {
	    // Is -1 when no configuration has an unset subparent LDN; that value is still used as the
	    // lookup key below.
	    int tagWhereSubparentLdnIsEmptyString = getTagWhereSubparentLdnIsEmptyString(programConfigurationInformations);

	    // The lookup is keyed by an Integer built from the tag.
	    Collection loadModuleInformationsContainers = aPiuTypeTagAndLoadModuleInformation.getLoadModuleInformationData(new Integer(tagWhereSubparentLdnIsEmptyString)).getLoadModuleInformationsContainers();

	    Collection theLoadModuleInformations = convertToLoadModuleInformations(
		    loadModuleInformationsContainers);
	    Collection theValidLoadModuleInformations = new HashSet();
	    LoadModuleInformation loadModuleInformation = null;
	    Iterator allLoadModuleInformationIter = theLoadModuleInformations
		    .iterator();

	    LoadModuleMO_HandlerInterface moHandler_LoadModule = ServiceFinder
		    .getLoadModuleMO_HandlerInterface();
	    LoadModuleMoSU_Access loadModuleMo = null;
	    int loaderType = -1;
	    int oldLoaderType = -1;
	    String tmpDeviceLoaderName = "";
	    String tmpDeviceLoaderInfo = "";
	    int tmpHeapSize = -1;
	    int tmpPoolSize = -1;
	    ProgramInstances pi = null;

	    while (allLoadModuleInformationIter.hasNext()) {

		loadModuleInformation = (LoadModuleInformation) allLoadModuleInformationIter
			.next();
		// The MO is fetched for every module, because load class and product data come from it
		// even when the repertoire data supplies the loader type.
		loadModuleMo = moHandler_LoadModule
			.getLoadModuleMo(loadModuleInformation.getLDN());

		// When the repertoire data gives no loader type, the loader type, device loader name and
		// device loader information are all read from the MO; otherwise all three come from the
		// repertoire data, so these fields never mix sources.
		if (loadModuleInformation.getLoaderType().equals(EMPTY_STRING)) {
		    loaderType = loadModuleMo.getLoaderType(null);
		    tmpDeviceLoaderName = loadModuleMo
			    .getDeviceLoaderName(null);
		    tmpDeviceLoaderInfo = loadModuleMo
			    .getDeviceLoaderInformation(null);
		} else {
		    loaderType = loadModuleInformation.getLoaderTypeAsInt();
		    tmpDeviceLoaderName = loadModuleInformation
			    .getDeviceLoaderName();
		    tmpDeviceLoaderInfo = loadModuleInformation
			    .getDeviceLoaderInformation();
		}

		// only loader types 0 and 6 are kept
		if ((loaderType == EnumLoadModuleLoaderType.OSE_LOADER)
			|| (loaderType == EnumLoadModuleLoaderType.DEVICE_LOADER)) {
		    // Load class is always read from the MO; the repertoire data has no override for it
		    // here.
		    int loadClass = loadModuleMo.getOseProgramLoadClass(null);                        

		    // Null or EMPTY_STRING falls back to the MO's heap size; any other text is parsed by
		    // getHeapSizeAsInt. Pool size below follows the same rule.
		    if (loadModuleInformation.getHeapSize() == null || loadModuleInformation.getHeapSize().equals(EMPTY_STRING))
			tmpHeapSize = loadModuleMo.getOseProgramHeapSize(null);
		    else
			tmpHeapSize = loadModuleInformation.getHeapSizeAsInt();

		    if (loadModuleInformation.getPoolSize() == null || loadModuleInformation.getPoolSize().equals(EMPTY_STRING))
			tmpPoolSize = loadModuleMo.getOseProgramPoolSize(null);
		    else
			tmpPoolSize = loadModuleInformation.getPoolSizeAsInt();

		    // A missing value still yields a ProgramInstances object, built from EMPTY_STRING, so
		    // later equality checks in contains can call equals on it.
		    if (loadModuleInformation.getProgramInstances() == null) {
			pi = new ProgramInstances(EMPTY_STRING);
		    } else {
			pi = new ProgramInstances(loadModuleInformation
				.getProgramInstances());
		    }                        
		    Object symbolTarget = null;
		    Object target = null;
		    String theProductName = loadModuleMo.getProductName(null);
		    String theProductionDate = loadModuleMo.getProductionDate(null);
		    // Product number, revision, name, production date and file path are all taken from the
		    // MO, with the loader, size and instance values chosen above.
		    theValidLoadModuleInformations.add( new LoadModuleRefInformation(loadModuleMo.getProductNumber(null), loadModuleMo.getProductRevision(null), theProductName, theProductionDate, loaderType, tmpDeviceLoaderName, tmpDeviceLoaderInfo, loadModuleMo.getLoadModuleFilePath(null), loadClass, tmpHeapSize, tmpPoolSize, pi) );
		}
	    }

	    if (Trace.valid(getClass(), 20))
		Trace
			.debug(
				getClass(),
				20,
				"filterLM_Refs(TagAndLoadModuleInformation aPiuTypeTagAndLoadModuleInformation)",
				"RETURNS - theValidLoadModuleInformations: "
					+ theValidLoadModuleInformations);

	    // A HashSet, so the order of the modules is not kept.
	    return theValidLoadModuleInformations;

	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "filterLM_Refs(TagAndLoadModuleInformation aPiuTypeTagAndLoadModuleInformation)"
				    + "\n\taPiuTypeTagAndLoadModuleInformation: "
				    + aPiuTypeTagAndLoadModuleInformation,
			    "Throwable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}
    } // filterLM_Refs


    /**
     * Returns the tag of the first program configuration whose subparent LDN is null or
     * EMPTY_STRING, scanning in iteration order, or -1 when there is none or the collection is
     * empty.
     */
    public int getTagWhereSubparentLdnIsEmptyString(ProgramConfigurationInformations programConfigurationInformations)
    {
	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "getTagWhereSubparentLdnIsEmptyString(ProgramConfigurationInformations aProgramConfigurationInformations)",
			    "aProgramConfigurationInformations: "
				    + programConfigurationInformations);
	
	ProgramConfigurationInformation pci = null;
	int result = -1;
	Iterator iterator = programConfigurationInformations.iterator();        
	while (iterator.hasNext()) {
	    pci = (ProgramConfigurationInformation) iterator.next();
	    // The null check comes first so equals is only called on a non-null value.
	    if (pci.getSubparentLDN() == null || pci.getSubparentLDN().equals(EMPTY_STRING))  {
		result = pci.getTag();
		break;
	    }
	    
	}
	return result;
    }

    /**
     * Flattens the containers into one HashSet of LoadModuleInformation, taking the single element
     * of a one-element container directly and iterating every element of the others. An empty
     * input gives an empty set.
     */
    private Collection convertToLoadModuleInformations(Collection aLoadModuleInformationContainers)
	    throws ProgramConfigurationException {

	if (Trace.valid(getClass(), 20))
	    Trace
		    .debug(
			    getClass(),
			    20,
			    "convertToLoadModuleInformations(Collection aLoadModuleInformationContainers)",
			    "aLoadModuleInformationContainers: "
				    + aLoadModuleInformationContainers);

	try {
	    Collection theLoadModuleInformations = new HashSet();
	    LoadModuleInformationsContainer loadModuleInformationsContainer = null;
	    Iterator loadModuleInformationsContainerItr = aLoadModuleInformationContainers
		    .iterator();
	    LoadModuleInformation lmInfo = null;

	    while (loadModuleInformationsContainerItr.hasNext()) {
		loadModuleInformationsContainer = (LoadModuleInformationsContainer) loadModuleInformationsContainerItr
			.next();

		if (loadModuleInformationsContainer
			.containsOnlyOneLoadModuleInformation()) {
		    theLoadModuleInformations
			    .add(loadModuleInformationsContainer
				    .getFirstLoadModuleInformation());
		} else { // containsMoreThanOneLoadModuleInformation                            
		    Iterator allLoadModuleInformationIter = loadModuleInformationsContainer
			    .getAllLoadModuleInformationIter();

		    while (allLoadModuleInformationIter.hasNext()) {
			theLoadModuleInformations
				.add(allLoadModuleInformationIter.next());
		    }

		}
	    }

	    // Being a HashSet, the result holds no duplicate elements under their equals and keeps no
	    // order.
	    return theLoadModuleInformations;

	} catch (Throwable t) {
	    Trace
		    .error(
			    getClass(),
			    "convertToLoadModuleInformations(Collection aLoadModuleInformationContainers)"
				    + "\n\taLoadModuleInformationContainers: "
				    + aLoadModuleInformationContainers,
			    "Throwable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	}

    }

    /**
     * Follows the slot to its connected SwAllocation MOs and returns the union of the repertoire
     * MOs connected to each of them. No connected allocations give an empty set.
     */
    private Collection getRepertoireMosConnectedTo(SlotMoSU_Access aSlotMo)
	    throws ProgramConfigurationException {
	if (Trace.valid(getClass(), 20))
	    Trace.debug(getClass(), 20,
		    "getRepertoireMosConnectedTo(SlotMoSU_Access aSlotMo)",
		    "aSlotMo: " + aSlotMo);
	try {
	    SlotMO_HandlerInterface moHandler_Slot = ServiceFinder
		    .getSlotMO_HandlerInterface();
	    SwAllocationMoSU_Access[] swAllocationMos = moHandler_Slot
		    .getConnectedSwAllocations(aSlotMo);

	    SwAllocationMO_HandlerInterface moHandler_SwAllocation = ServiceFinder
		    .getSwAllocationMO_HandlerInterface();
	    // A HashSet, so a repertoire reached through two allocations appears once and the set can
	    // be compared as a whole by equalsRepertoireMos.
	    Collection theRepertoireMos = new HashSet();
	    for (int i = 0; i < swAllocationMos.length; i++) {
		theRepertoireMos
			.addAll(moHandler_SwAllocation
				.getRepertoiresMosConnectedToSwAllocation(swAllocationMos[i]));
	    }
	    if (Trace.valid(getClass(), 21))
		Trace
			.debug(getClass(), 21,
				"getRepertoireMosConnectedTo(SlotMoSU_Access aSlotMo)",
				"RETURNS - theRepertoireMos: " + theRepertoireMos);
	    return theRepertoireMos;
	} catch (Throwable t) {
	    Trace.error(getClass(),
		    "getRepertoireMosConnectedTo(SlotMoSU_Access aSlotMo)"
			    + "\n\taSlotMo: " + aSlotMo, "Throwable caught", t);
	    throw new ProgramConfigurationException(t.toString());
	} 
    }

    /**
     * Reads the program configurations of the PIU type, asks the repertoire handler for the load
     * module data under their tags within the given repertoires, and passes both to filterLM_Refs.
     */
    private Collection getLoadModuleRefs(PiuTypeMoSU_Access aPiuTypeMo,
	    Collection aRepertoireMOs) throws ReconfigureProgramsException {
	final String signatureName = "getLoadModuleRefs(PiuTypeMoSU_Access aPiuTypeMo, Collection aRepertoireMOs)";

	if (Trace.valid(getClass(), 20))
	    Trace.debug(getClass(), 20, signatureName,
		    "aPiuTypeMo: " + aPiuTypeMo + "\n\taRepertoireMOs: "
			    + aRepertoireMOs);

	try {
	    ProgramConfigurationInformations programConfigurationInformations = ServiceFinder
		    .getPiuTypeMO_HandlerInterface()
		    .getProgramConfigurations(aPiuTypeMo, null);

	    // A PIU type without program configurations gets an empty set, and the repertoire is not
	    // queried.
	    if (programConfigurationInformations.isEmpty()) // no load modules in piuType
		return new HashSet();

	    // Tags are passed as strings here, while filterLM_Refs later looks up the data by an
	    // Integer tag.
	    TagAndLoadModuleInformation piuTypeTagAndLoadModuleInformation = ServiceFinder
		    .getRepertoireMO_HandlerInterface()
		    .getLoadModuleInformations(
			    aRepertoireMOs,
			    aPiuTypeMo,
			    programConfigurationInformations.getTagsAsStrings());    

	    Collection loadModuleInformations = filterLM_Refs(
		    piuTypeTagAndLoadModuleInformation,
		    programConfigurationInformations);

	    if (Trace.valid(getClass(), 21))
		Trace.debug(getClass(), 21, signatureName,
			"RETURNS - theLoadModuleInformations: "
				+ loadModuleInformations);
	    return loadModuleInformations;
	} catch (Throwable t) {
	    Trace.error(getClass(), signatureName,
		    "Throwable caught." + "\n\taRepertoireMOs: "
			    + aRepertoireMOs + "\n\taPiuTypeMo: " + aPiuTypeMo
			    + "\n\tOrigin Exception:" + t, t);
	    // Thrown as ReconfigureProgramsException; the calling per-slot method catches it in one of
	    // its branches, each of which rethrows a ProgramConfigurationException.
	    throw new ReconfigureProgramsException(t.toString());
	}
    }
}
