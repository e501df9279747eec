/*
 * Checks whether the program data in an upgrade package fits the node's hardware by walking every
 * upgradeable plug-in unit, and then every empty slot, and running per-PIU-type load module checks
 * against the repertoires their software allocations connect to. The entry overloads first pick
 * one upgrade case from the supported sequences, then parse the upgrade control file once and
 * share the parsed document across all checks. A single set of software allocation roles is shared
 * through the whole walk, so each role is examined at most once: a role seen on a plug-in unit is
 * skipped when it shows up again on an empty slot. Inconsistencies from each unit or slot are
 * merged into one result object by category. The outer methods log and swallow any failure and
 * return an empty result, while the inner helpers wrap failures in VerifyRequestException.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.UpgradeablePlugInUnit3;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.OptimizedRepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.ProgramInstanceValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.SwAllocationHelper;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisionsOpt;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Holds no fields, so every call builds its own collections and one instance can serve several
 * requests one after another.
 */
public class ProgramConsistencyVerifier {

	/**
	 * Picks the upgrade case to check from the first supported type, in the fixed order
	 * RebootNodeUpgrade, Upgrade, Update, and delegates to the String overload with that type's
	 * first sequence's current case. If none is supported, or anything at all is thrown, it
	 * returns an empty result.
	 */
	public ProgramInconsistencyInformations verifyProgramConsistency(final VerifyRequestEvent aVerifyRequestEvent, final ValidSequencesInformation aValidSequencesInformation)  throws VerifyRequestException {
		
		// The level check keeps the trace string from being built at all when level 20 tracing is
		// off; every method here uses the same guard.
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "verifyProgramInstanceConsistency(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)", "aVerifyRequestEvent: "+aVerifyRequestEvent + "\n" + "\taValidSequencesInformation: "+aValidSequencesInformation); }
		
		try{
			//Verify program consistency for RebootNodeUpgrade.
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade) == true) {
				// Only the first sequence of the chosen type is used, so other sequences of the
				// same type never affect the check.
				SupportedSequenceInformation theSupportedSequenceInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade);
				return verifyProgramConsistency(aVerifyRequestEvent, theSupportedSequenceInformation.getFirstSequenceInformation().currentCase);
			}
			
			//Verify program consistency for Upgrade.
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade) == true) {
				// Reached only when RebootNodeUpgrade is not supported. If both it and Upgrade are
				// supported, only the reboot case is checked.
				SupportedSequenceInformation theSupportedSequenceInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade);
				return verifyProgramConsistency(aVerifyRequestEvent, theSupportedSequenceInformation.getFirstSequenceInformation().currentCase);
			}
			
			
			//Verify program consistency for Update.
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Update) == true) {
				// Last fallback. It is reached only when neither of the two earlier types is
				// supported.
				SupportedSequenceInformation theSupportedSequenceInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update);
				return verifyProgramConsistency(aVerifyRequestEvent, theSupportedSequenceInformation.getFirstSequenceInformation().currentCase);
			}
			
			// With no supported type there is no case to resolve repertoires for, so the check is
			// skipped and an empty, all-consistent result is returned.
			Trace.info(this.getClass(), "verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)", "No variant of upgrade is supported and therefor no check is done to verify that the SWA connections are allowed at the execution of an upgrade."+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taValidSequencesInformation: "+aValidSequencesInformation);
			return new ProgramInconsistencyInformations();
		}
		catch (Throwable theT) {
			// Every Throwable is logged and swallowed here, including VerifyRequestException and
			// Errors. The caller therefore gets the same empty result for "nothing inconsistent"
			// as for "check could not run", and only the error trace tells the two apart.
			Trace.error(this.getClass(), "verifyProgramInstanceConsistency(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)", "Throwable caught (the program consistency check could not be performed (ignored))."+"aVerifyRequestEvent: "+aVerifyRequestEvent, theT);
			return new ProgramInconsistencyInformations();
		}
	}
	
	
	/**
	 * Same as the previous overload but for one already chosen sequence type. It uses that type's
	 * first sequence's current case when the type is supported, and otherwise returns an empty
	 * result.
	 */
	public ProgramInconsistencyInformations verifyProgramConsistency(final VerifyRequestEvent aVerifyRequestEvent, final SupportedSequenceInformation aSupportedSequenceInformation)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, SupportedSequenceInformation aValidSequencesInformation)", "aVerifyRequestEvent: "+aVerifyRequestEvent + "\n" + "\taValidSequencesInformation: "+aSupportedSequenceInformation); }
		
		try{
			// Both the unsupported branch and the catch below return an empty result, so a caller
			// cannot tell a skipped check from a passed one by the return value.
			if (aSupportedSequenceInformation.isSupported() == true) {
				return verifyProgramConsistency(aVerifyRequestEvent, aSupportedSequenceInformation.getFirstSequenceInformation().currentCase);
			}
			
			Trace.info(this.getClass(), "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, SupportedSequenceInformation aValidSequencesInformation)", "No variant of upgrade is supported and therefor no check is done to verify that the SWA connections are allowed at the execution of an upgrade."+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taValidSequencesInformation: "+aSupportedSequenceInformation);
			return new ProgramInconsistencyInformations();
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, SupportedSequenceInformation aValidSequencesInformation)", "Throwable caught (the program consistency check could not be performed (ignored))."+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taValidSequencesInformation: "+aSupportedSequenceInformation, theT);
			return new ProgramInconsistencyInformations();
		}
	}
	
	
	/**
	 * Does the actual check for one case. It first walks all upgradeable plug-in units and then
	 * all empty slots. For each it collects the repertoires connected through its software
	 * allocations, filtered for aCase, and runs the per-PIU-type checks. The inconsistent
	 * categories of each are merged into one total. Because the two loops share the set of used
	 * allocation roles, the plug-in unit loop must run first for roles to be credited to units
	 * rather than slots.
	 */
	public ProgramInconsistencyInformations verifyProgramConsistency(final VerifyRequestEvent aVerifyRequestEvent, final String aCase)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, String aCase)", "aVerifyRequestEvent: "+aVerifyRequestEvent + "\n" + "\taCase: "+aCase); }
		
		try{
			// The upgrade control file is parsed once here, and the same document proxy is passed
			// to every collection and check below. Any parse failure surfaces as
			// VerifyRequestException and ends up in this method's catch.
			final OptimizedDocumentObjectProxyInterface theOptimizedDocumentObjectProxyInterface = getDocumentObjectProxyInterface(aVerifyRequestEvent);
			
			// Never assigned, so every empty slot is checked with a null plug-in unit.
			GenericUpgradeablePlugInUnit theGenericUpgradeablePlugInUnitData = null;

			// Each element is cast to PiuTypeMoData below, and only its plugInUnit field is used.
			final Iterator theIteratorU_PIUs = ServiceFinder.getUpgradeablePIU_HandlerInterface().getUpgradeablePlugInUnits().iterator();
			// Stays null through the whole plug-in unit loop, because it is only assigned in the
			// empty slot loop that follows. Every plug-in unit check is therefore made without a
			// slot.
			SlotMoSU_Access theSlotMoSU_Access = null;
			
			// Holds the role values of software allocations already handled, not the allocation
			// objects, and is shared by both loops. Example: if a unit's allocations have roles A
			// and B, both are added here. A later empty slot with allocations of roles B and C
			// then only contributes C's repertoires.
			final Collection theUsedSwAllocationMos = new HashSet();
			// Grows across both loops and is the method's only non-empty return value.
			ProgramInconsistencyInformations theProgramConsistencyInformationsTotal = new ProgramInconsistencyInformations();
			// Overwritten for each unit and slot. Its initial value is never read.
			ProgramInconsistencyInformations theProgramConsistencyInformationForU_PIU = new ProgramInconsistencyInformations();
			
			
			//Verify U-Piu:s.
			
			while (theIteratorU_PIUs.hasNext()) {
				final PiuTypeMoData thePiuTypeMoData = (PiuTypeMoData)theIteratorU_PIUs.next();
				
				if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, String aCase)", "Verification of program instances for U-PIU: "+thePiuTypeMoData.plugInUnit); }
				// Entries without a plug-in unit are skipped entirely, so none of their software
				// allocation roles are recorded in the shared set.
				if (thePiuTypeMoData.plugInUnit != null) { //Check U-PIU.
					
					//Collect connected repertoires.
					final UPIUsConnectionInformation theUPIUsConnectionInformation = collectConnectedRepertoireNames(thePiuTypeMoData.plugInUnit, aVerifyRequestEvent, aCase, theOptimizedDocumentObjectProxyInterface, theUsedSwAllocationMos);
					
					//Check program instances and program datas for all connected PIU types/repertoires.
					theProgramConsistencyInformationForU_PIU = verifyProgramConsistencyForAllPiuTypes(thePiuTypeMoData.plugInUnit, theSlotMoSU_Access, theUPIUsConnectionInformation.getConnectedRepertoireNamesTobeUsed(), theOptimizedDocumentObjectProxyInterface);
					// Only categories flagged inconsistent are copied into the total, so an
					// all-consistent unit adds nothing. The six checks are independent, so one
					// unit can add to several categories.
					if (theProgramConsistencyInformationForU_PIU.isProgramInstancesConsistent() == false) {
						theProgramConsistencyInformationsTotal.addProgramInstancesInconsistencyInformation(theProgramConsistencyInformationForU_PIU.getProgramInstancesInconsistencyInformations());
					}
					if (theProgramConsistencyInformationForU_PIU.isHeapSizeConsistent() == false) {
						theProgramConsistencyInformationsTotal.addHeapSizeInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getHeapSizeInconsistencyInformations());
					}
					if (theProgramConsistencyInformationForU_PIU.isPoolSizeConsistent() == false) {
						theProgramConsistencyInformationsTotal.addPoolSizeInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getPoolSizeInconsistencyInformations());
					}
					if (theProgramConsistencyInformationForU_PIU.isMandatoryLoaderDataConsistent() == false) {
						theProgramConsistencyInformationsTotal.addMandatoryLoaderDataInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getMandatoryLoaderDataInconsistencyInformations());
					}
					if (theProgramConsistencyInformationForU_PIU.isDeviceLoaderInformationDataConsistent() == false) {
						theProgramConsistencyInformationsTotal.addDeviceLoaderInformationDataInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getDeviceLoaderInformationDataInconsistencyInformations());
					}
					if (theProgramConsistencyInformationForU_PIU.isLoaderNamesAllowedForProgramParents() == false) {
						theProgramConsistencyInformationsTotal.addLoaderNameNotAllowedForProgramParentInformations(theProgramConsistencyInformationForU_PIU.getLoaderNameNotAllowedForProgramParentInformations());
					}
				}
				// Lets other threads run between units, since each iteration can do a lot of
				// document lookups.
				Thread.yield();
			}
			
			
			
			//Verify all empty slots.
			
			final Iterator theIteratorOfAllEmptySlots = ServiceFinder.getSlotMO_HandlerInterface().getAllEmptySlots().iterator();	
			
			// Runs only after all plug-in units are done, so roles already claimed by units are
			// filtered out of each slot's allocations.
			while (theIteratorOfAllEmptySlots.hasNext()) {
				// Also becomes the slot argument of the per-slot check below. After the loop it
				// keeps the last slot, but it is not read again.
				theSlotMoSU_Access = (SlotMoSU_Access)theIteratorOfAllEmptySlots.next();
				
				// Each empty slot is traced at level 20 before its allocations are examined.
				if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, String aCase)", "Verification of program instances for empty (free) slot: "+theSlotMoSU_Access); }
				
				
				//Collect connected repertoires.
				final UPIUsConnectionInformation theUPIUsConnectionInformation = collectConnectedRepertoireNames(theSlotMoSU_Access, aVerifyRequestEvent, aCase, theOptimizedDocumentObjectProxyInterface, theUsedSwAllocationMos);
				
				
				//Check program instances and program datas for all PIU types/repertoires.
				theProgramConsistencyInformationForU_PIU = verifyProgramConsistencyForAllPiuTypes(theGenericUpgradeablePlugInUnitData, theSlotMoSU_Access, theUPIUsConnectionInformation.getConnectedRepertoireNamesTobeUsed(), theOptimizedDocumentObjectProxyInterface);
				// Same merging rule as the plug-in unit loop: only categories flagged inconsistent
				// are added to the running total.
				if (theProgramConsistencyInformationForU_PIU.isProgramInstancesConsistent() == false) {
					theProgramConsistencyInformationsTotal.addProgramInstancesInconsistencyInformation(theProgramConsistencyInformationForU_PIU.getProgramInstancesInconsistencyInformations());
				}
				if (theProgramConsistencyInformationForU_PIU.isHeapSizeConsistent() == false) {
					theProgramConsistencyInformationsTotal.addHeapSizeInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getHeapSizeInconsistencyInformations());
				}
				if (theProgramConsistencyInformationForU_PIU.isPoolSizeConsistent() == false) {
					theProgramConsistencyInformationsTotal.addPoolSizeInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getPoolSizeInconsistencyInformations());
				}
				if (theProgramConsistencyInformationForU_PIU.isMandatoryLoaderDataConsistent() == false) {
					theProgramConsistencyInformationsTotal.addMandatoryLoaderDataInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getMandatoryLoaderDataInconsistencyInformations());
				}
				if (theProgramConsistencyInformationForU_PIU.isDeviceLoaderInformationDataConsistent() == false) {
					theProgramConsistencyInformationsTotal.addDeviceLoaderInformationDataInconsistencyInformations(theProgramConsistencyInformationForU_PIU.getDeviceLoaderInformationDataInconsistencyInformations());
				}
				if (theProgramConsistencyInformationForU_PIU.isLoaderNamesAllowedForProgramParents() == false) {
					theProgramConsistencyInformationsTotal.addLoaderNameNotAllowedForProgramParentInformations(theProgramConsistencyInformationForU_PIU.getLoaderNameNotAllowedForProgramParentInformations());
				}
			}
			
			// Level 21 is used for return values throughout this class, while level 20 is used for
			// entry traces.
			if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, String aCase)", "RETURNS - theProgramConsistencyInformationsTotal: "+theProgramConsistencyInformationsTotal); }
			// Returns all inconsistencies found. An empty total means every unit and slot passed
			// for this case.
			return theProgramConsistencyInformationsTotal;
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "verifyProgramConsistency(VerifyRequestEvent aVerifyRequestEvent, String aCase)", "Throwable caught (the program consistency check could not be performed (ignored))."+"aCase: "+aCase, theT);
			// As with the other entry overloads, a failure anywhere, including a
			// VerifyRequestException rethrown by the helpers below, is logged and reported as an
			// empty result.
			return new ProgramInconsistencyInformations();
		}
	}
	
	
	
	/**
	 * Runs all load module checks for one unit or slot. It asks the repertoires proxy which PIU
	 * types the given repertoires reference. For each type it gathers the load module refs
	 * connected to it within those repertoires, tags them with the unit and slot, and checks them.
	 * It then merges the inconsistent categories. Callers pass either a unit with a null slot or a
	 * null unit with a slot. Failures are rethrown as VerifyRequestException.
	 */
	public ProgramInconsistencyInformations verifyProgramConsistencyForAllPiuTypes(final GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, final SlotMoSU_Access aSlotMo, final Collection aConnectedRepertoireNames, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "verifyProgramConsistencyForAllPiuTypes(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo, Collection aConnectedRepertoireNames, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "aGenericUpgradeablePlugInUnit: "+aGenericUpgradeablePlugInUnit+"\n"+"\taSlotMo: "+aSlotMo+"aConnectedRepertoireNames: "+aConnectedRepertoireNames+"\n"+"\tanOptimizedDocumentObjectProxyInterface: "+anOptimizedDocumentObjectProxyInterface); }
		try{
			
			
			//Collect product numbers and revisions of all PIU types referenced in the connected Repertoire Names.
			final OptimizedRepertoiresProxyInterface theRepertoiresProxyInterface = anOptimizedDocumentObjectProxyInterface.getOptimizedRepertoiresProxyInterface();
			// The PIU types are limited to those referenced by the connected repertoires, so a
			// type that appears only in repertoires outside this unit's allocations is never
			// checked here.
			ProductNumbersAndRevisionsOpt theProductNumbersAndRevisionsOfPiuTypeRefsOpt = theRepertoiresProxyInterface.getProductNumbersAndRevisionsOfPiuTypeRefsOpt(aConnectedRepertoireNames);
			if(Trace.valid(this.getClass(), 22)){ Trace.debug(this.getClass(), 22, "verifyProgramConsistencyForAllPiuTypes(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo, Collection aConnectedRepertoireNames, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "The PiuType refs in connected repertoires: "+theProductNumbersAndRevisionsOfPiuTypeRefsOpt); }
			// An empty set of PIU type refs skips the loop, and the method returns an empty,
			// consistent result.
			final Iterator theIteratorPiuTypeProductNumbersAndRevisions = theProductNumbersAndRevisionsOfPiuTypeRefsOpt.getProductNumberAndRevisionsIterator();
			
			// This starting instance is replaced by the proxy's result on the first iteration. It
			// is only used if the loop runs.
			TagAndLoadModuleRefInformation theTagAndLoadModuleRefInformationForConnectedRepertoires = new TagAndLoadModuleRefInformation();
			ProductNumberAndRevision thePiuTypeProductNumberAndRevision = null;
			
			// Program consistency information for one PIU type.
			ProgramConsistencyInformation theProgramConsistencyInformation1 = null;
			
			// Accumulates results across all PIU types of this unit or slot, and is returned to
			// the caller for merging into the total.
			ProgramInconsistencyInformations theProgramConsistencyInformations = new ProgramInconsistencyInformations();
			
			
			//Collect LMs connected to the PIU types.
			//Check the LM data based on the PIU types in the connected repertoires.
			while (theIteratorPiuTypeProductNumbersAndRevisions.hasNext()) {
				// Each element carries the productNumber and revision fields that identify one PIU
				// type.
				thePiuTypeProductNumberAndRevision = (ProductNumberAndRevision)theIteratorPiuTypeProductNumbersAndRevisions.next();
				
				
				if(Trace.valid(this.getClass(), 22)){ Trace.debug(this.getClass(), 22, "verifyProgramConsistencyForAllPiuTypes(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo, Collection aConnectedRepertoireNames, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "thePiuTypeProductNumberAndRevision: "+thePiuTypeProductNumberAndRevision); }
				
				// The lookup takes the PIU type's number, its revision and the same repertoire
				// names, so only load module refs that connect this type within the unit's own
				// repertoires are returned.
				theTagAndLoadModuleRefInformationForConnectedRepertoires = theRepertoiresProxyInterface.getLoadModuleRefsConnectedToPiuTypeOpt(thePiuTypeProductNumberAndRevision.productNumber, thePiuTypeProductNumberAndRevision.revision, aConnectedRepertoireNames);
				// Runs before any check so that refs lacking a loader name are settled against the
				// document first. The later checks, including the loader name check, then work on
				// the adjusted refs.
				theTagAndLoadModuleRefInformationForConnectedRepertoires.handleLoadModuleRefInfosWithoutLoaderName(anOptimizedDocumentObjectProxyInterface);
				
				//Set the PIU and the slot.
				theTagAndLoadModuleRefInformationForConnectedRepertoires.setGenericUpgradeablePlugInUnit(aGenericUpgradeablePlugInUnit);
				// The unit and slot are set on the ref information before the checks, so the
				// checks run against the same object that now knows which unit or slot it belongs
				// to.
				theTagAndLoadModuleRefInformationForConnectedRepertoires.setSlotMo(aSlotMo);
				
				
				//Check the consistency of the connected load module refs.
				theProgramConsistencyInformation1 = checkConsistencyForLMsThatMayBeUsedInFuture(theTagAndLoadModuleRefInformationForConnectedRepertoires, anOptimizedDocumentObjectProxyInterface);
				
				
				//Handle the program consistency inconsistencies.
				if (theProgramConsistencyInformation1.isProgramInstancesConsistent() == false) {
					// Program instance validation yields one information object per PIU type,
					// which is appended to the list kept for this unit or slot.
					theProgramConsistencyInformations.addProgramInstancesInconsistencyInformation(theProgramConsistencyInformation1.getProgramInstancesInconsistencyInformation());
				}
				if (theProgramConsistencyInformation1.isHeapSizeConsistent() == false) {
					theProgramConsistencyInformations.addHeapSizeInconsistencyInformations(theProgramConsistencyInformation1.getHeapSizeInconsistencyInformations());
				}
				if (theProgramConsistencyInformation1.isPoolSizeConsistent() == false) {
					theProgramConsistencyInformations.addPoolSizeInconsistencyInformations(theProgramConsistencyInformation1.getPoolSizeInconsistencyInformations());
				}
				if (theProgramConsistencyInformation1.isMandatoryLoaderDataConsistent() == false) {
					theProgramConsistencyInformations.addMandatoryLoaderDataInconsistencyInformations(theProgramConsistencyInformation1.getMandatoryLoaderDataInconsistencyInformations());
				}
				if (theProgramConsistencyInformation1.isDeviceLoaderInformationDataConsistent() == false) {
					theProgramConsistencyInformations.addDeviceLoaderInformationDataInconsistencyInformations(theProgramConsistencyInformation1.getDeviceLoaderInformationInconsistencyInformations());
				}
				if (theProgramConsistencyInformation1.isLoaderNamesAllowedForProgramParents() == false) {
					theProgramConsistencyInformations.addLoaderNameNotAllowedForProgramParentInformations(theProgramConsistencyInformation1.getLoaderNameNotAllowedForProgramParentInformations());
				}
				// Yields between PIU types, just as the outer loops do between units.
				Thread.yield();
			}
			
			if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "verifyProgramConsistencyForAllPiuTypes(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo, Collection aConnectedRepertoireNames, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "RETURNS - theProgramConsistencyInformations: "+theProgramConsistencyInformations); }
			// The returned object only contains categories that failed for at least one PIU type.
			return theProgramConsistencyInformations;
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "verifyProgramConsistencyForAllPiuTypes(GenericUpgradeablePlugInUnit theGenericUpgradeablePlugInUnitData, SlotMoSU_Access aSlotMo, Collection aConnectedRepertoireNames, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "Throwable caught."+"\n"+"\ttheGenericUpgradeablePlugInUnitData: "+aGenericUpgradeablePlugInUnit+"\n"+"\taSlotMo: "+aSlotMo+"\n"+"\taConnectedRepertoireNames: "+aConnectedRepertoireNames+"\n"+"\tanOptimizedDocumentObjectProxyInterface: "+anOptimizedDocumentObjectProxyInterface, theT);
			// Unlike the entry overloads, this public method does not swallow failures. It wraps
			// them in VerifyRequestException, carrying only the cause's toString text, so the
			// caller decides what to do.
			throw new VerifyRequestException(theT.toString());
		}
	}
	
	
	/**
	 * Runs the checks for one PIU type's load module refs in a fixed sequence and bundles the
	 * results into one ProgramConsistencyInformation. A program instance validation failure is
	 * turned into data rather than thrown, so the heap, pool, loader data and loader name checks
	 * still run after it.
	 */
	private ProgramConsistencyInformation checkConsistencyForLMsThatMayBeUsedInFuture (final TagAndLoadModuleRefInformation aTagAndLoadModuleRefInformationForConnectedRepertoires, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "checkConsistencyForLMsThatMayBeUsedInFuture (TagAndLoadModuleRefInformation aTagAndLoadModuleRefInformationForConnectedRepertoires, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "aTagAndLoadModuleRefInformationForConnectedRepertoires: "+aTagAndLoadModuleRefInformationForConnectedRepertoires+"\n"+"\taDocumentObjectProxyInterface: "+anOptimizedDocumentObjectProxyInterface); }
		try{
			//Validate the program instances, then check heap size, pool size, loader data and loader names allowed for program parents.
			final ProgramInstancesInconsistencyInformation theProgramInstancesInconsistencyInformation = validateProgramInstances (aTagAndLoadModuleRefInformationForConnectedRepertoires);
			// Each of these four checks gets the parsed document, which it needs to resolve the
			// refs it examines.
			final Collection theHeapSizeInconsistencyInformations = aTagAndLoadModuleRefInformationForConnectedRepertoires.checkHeapSize(anOptimizedDocumentObjectProxyInterface);
			final Collection thePoolSizeInconsistencyInformations = aTagAndLoadModuleRefInformationForConnectedRepertoires.checkPoolSize(anOptimizedDocumentObjectProxyInterface);
			final Collection theMandatoryLoaderDataInconsistencyInformations = aTagAndLoadModuleRefInformationForConnectedRepertoires.checkLoaderDataInformation(anOptimizedDocumentObjectProxyInterface);
			final Collection theLoaderNameNotAllowedForProgramParentInconsistencyInformations = aTagAndLoadModuleRefInformationForConnectedRepertoires.checkLoaderNameAllowedForProgramParent(anOptimizedDocumentObjectProxyInterface);
			
			// Any exception from the checks above skips this construction and is rethrown as
			// VerifyRequestException by the catch below.
			return new ProgramConsistencyInformation(theProgramInstancesInconsistencyInformation, theHeapSizeInconsistencyInformations, thePoolSizeInconsistencyInformations, theMandatoryLoaderDataInconsistencyInformations, theLoaderNameNotAllowedForProgramParentInconsistencyInformations);
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "checkConsistencyForLMsThatMayBeUsedInFuture (TagAndLoadModuleRefInformation aTagAndLoadModuleRefInformationForConnectedRepertoires, OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface)", "Throwable caught."+"aTagAndLoadModuleRefInformationForConnectedRepertoires: "+aTagAndLoadModuleRefInformationForConnectedRepertoires+"\n"+"\taConnectedRepertoireNames: "+aTagAndLoadModuleRefInformationForConnectedRepertoires.getConnectedRepertoires(), theT);
			// The exception carries only the text of the cause. The full stack is in the error
			// trace written just before it.
			throw new VerifyRequestException(theT.toString());
		}
	} // checkConsistencyForLMsThatMayBeUsedInFuture
	
	
	/**
	 * Validates the program instances of the given information.
	 * Returns an inconsistency information built from the validation failure, or an empty one if the validation passes.
	 */
	private ProgramInstancesInconsistencyInformation validateProgramInstances (final TagAndLoadModuleRefInformation aTagAndLoadModuleRefInformationForConnectedRepertoires)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "validateProgramInstances (TagAndLoadModuleRefInformation aTagAndLoadModuleRefInformationForConnectedRepertoires)", "aTagAndLoadModuleRefInformationForConnectedRepertoires: "+aTagAndLoadModuleRefInformationForConnectedRepertoires); }
		try{
			// On success, control leaves the try normally and reaches the empty return at the end
			// of this method.
			aTagAndLoadModuleRefInformationForConnectedRepertoires.validateProgramInstances();
			
		} catch (final ProgramInstanceValidateException theProgramInstanceValidateException) {
			
			// Copies every detail the validation exception exposes, including unit, slot,
			// repertoires, PIU type, connected refs, the offending element and attribute, the
			// failure message and the ref information. The report can then name exactly what
			// failed without keeping the exception.
			final ProgramInstancesInconsistencyInformation theProgramInstancesConsistencyInformation = new ProgramInstancesInconsistencyInformation(theProgramInstanceValidateException.getUpgradeablePlugInUnit(),
																													theProgramInstanceValidateException.getSlotMo(),
																													theProgramInstanceValidateException.getRepertoireNames(),
																													theProgramInstanceValidateException.getPiuTypeProductNumber(),
																													theProgramInstanceValidateException.getPiuTypeProductRevision(),
																													theProgramInstanceValidateException.getConnectedLM_Refs(),
																													theProgramInstanceValidateException.getElementName(),
																													theProgramInstanceValidateException.getAttributeName(),
																													theProgramInstanceValidateException.getAttributeValue(),
																													theProgramInstanceValidateException.getValidationFailureMessage(),
																													theProgramInstanceValidateException.getLoadModuleRefInformation());
			if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "validateProgramInstances (TagAndLoadModuleRefInformation aTagAndLoadModuleRefInformationForConnectedRepertoires)", "RETURNS - theProgramInstancesConsistencyInformation: "+theProgramInstancesConsistencyInformation); }
			// Only the first validation failure raised is reported, because validation stops at
			// the exception.
			return theProgramInstancesConsistencyInformation;			
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "checkConsistencyForLMsThatMayBeUsedInFuture (Collection aConnectedLoadModuleRefInformations, Collection aPiuTypeProgramConfigurationTags))", "Throwable caught."+"aTagAndLoadModuleRefInformationForConnectedRepertoires: "+aTagAndLoadModuleRefInformationForConnectedRepertoires+"\n"+"\taConnectedRepertoireNames: "+aTagAndLoadModuleRefInformationForConnectedRepertoires.getConnectedRepertoires(), theT);
			// Any failure other than a validation failure aborts the check and is passed up as
			// VerifyRequestException.
			throw new VerifyRequestException(theT.toString());
		}
		// Reached only when validation passed. An empty information object stands for "program
		// instances consistent".
		return new ProgramInstancesInconsistencyInformation();
	} // validateProgramInstances
	

	/**
	 * Finds the repertoire names a plug-in unit is connected to for aCase and records the roles of
	 * the allocations it used. Units that support several allocations have all of them read.
	 * Others have their single allocation read, and a missing allocation leaves the set empty. The
	 * names are then narrowed by the document to those used in aCase. anUsedSwAllocationMos is
	 * changed in place.
	 */
	public UPIUsConnectionInformation collectConnectedRepertoireNames(final GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, final VerifyRequestEvent aVerifyRequestEvent, final String aCase, final OptimizedDocumentObjectProxyInterface anOptimizedDocumentObjectProxyInterface, final Collection anUsedSwAllocationMos)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "collectConnectedRepertoireNames(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnitData, VerifyRequestEvent aVerifyRequestEvent, String aCase, OptimizedDocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "aGenericUpgradeablePlugInUnit: "+aGenericUpgradeablePlugInUnit+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taCase: "+aCase+"\n"+"\tanOptimizedDocumentObjectProxyInterface: "+anOptimizedDocumentObjectProxyInterface+"\n"+"\tanUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		
		try{
			// A fresh helper is made on every call. It only resolves the repertoire names an
			// allocation is connected to.
			final SwAllocationHelper theSwAllocationHelper = new SwAllocationHelper ();
			// Stays empty when a single-allocation unit has no allocation, which then gives no
			// repertoires and no PIU types to check.
			Collection theConnectedRepertoireNames = new HashSet();
			
			// Support Multiple Swa for UpgradeablePlugInUnit
			if (isMultipleSwA_Supported(aGenericUpgradeablePlugInUnit) == true) {
				
				// Drop the SwAllocation MOs whose role is already handled.
				final ManagedObject[] theSwAs = filterUsedSwAllocationMos(((UpgradeablePlugInUnit3)aGenericUpgradeablePlugInUnit).getSwAllocations(null), anUsedSwAllocationMos);
				// Roles are recorded right after filtering, so the rest of this walk, including
				// the empty slot loop, skips these allocations.
				addSwAllocationMos(theSwAs, anUsedSwAllocationMos);
				
				if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "collectConnectedRepertoireNames(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnitData, VerifyRequestEvent aVerifyRequestEvent, String aCase, OptimizedDocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "theSwAs: "+SuLib.toString(theSwAs)); }
				SwAllocationMoSU_Access theSwAllocationMoSU_Access = null;
				
				// Names from several allocations are unioned, so a repertoire reached through two
				// allocations is counted once.
				for (int i = 0; i < theSwAs.length; i++) {
					theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) theSwAs[i];
					theConnectedRepertoireNames.addAll(theSwAllocationHelper.getConnectedRepertoirNames(theSwAllocationMoSU_Access));
				}
			}
			else {
				// Units that do not support multiple allocations expose at most one allocation
				// through this call.
				final SwAllocationMoSU_Access theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) aGenericUpgradeablePlugInUnit.getSwAllocation(null);
				// With no allocation, nothing is filtered or recorded, and the empty set goes on
				// to the case filtering below.
				if (theSwAllocationMoSU_Access != null) {
					
					// Set the SwAllocation MO to null if its role is already handled.
					final SwAllocationMoSU_Access theNotHandledSwAllocationMo = filterUsedSwAllocationMo(theSwAllocationMoSU_Access, anUsedSwAllocationMos);
					// addSwAllocationMo ignores null, so a role that was already handled is not
					// added a second time.
					addSwAllocationMo(theNotHandledSwAllocationMo, anUsedSwAllocationMos);
					
					// Replaces the set instead of adding to it, because a single-allocation unit
					// has only this one source of names.
					theConnectedRepertoireNames = theSwAllocationHelper.getConnectedRepertoirNames(theNotHandledSwAllocationMo);
				}
			}
			
			//Get the repertoire names to be used for the case.
			theConnectedRepertoireNames = anOptimizedDocumentObjectProxyInterface.getRepertoireNamesToBeUsed(theConnectedRepertoireNames, aCase);
			
			// Pairs the used-role collection with the case-filtered names. The callers here only
			// read the names back.
			final UPIUsConnectionInformation theUPIUsConnectionInformation = new UPIUsConnectionInformation(anUsedSwAllocationMos, theConnectedRepertoireNames);
			if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "collectConnectedRepertoireNames(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnitData, VerifyRequestEvent aVerifyRequestEvent, String aCase, OptimizedDocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "RETURNS - theUPIUsConnectionInformation: "+theUPIUsConnectionInformation); }
			return theUPIUsConnectionInformation;
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "collectConnectedRepertoireNames(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, VerifyRequestEvent aVerifyRequestEvent, String aCase, OptimizedDocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "Throwable caught."+"\n"+"\taGenericUpgradeablePlugInUnit: "+aGenericUpgradeablePlugInUnit+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taCase: "+aCase+"\n"+"\tanOptimizedDocumentObjectProxyInterface: "+anOptimizedDocumentObjectProxyInterface, theT);
			// Only the cause's text goes into the exception. The full stack goes to the error
			// trace above it.
			throw new VerifyRequestException(theT.toString());
		}
	} // collectConnectedRepertoireNames
	
	/**
	 * Returns the allocation unless its role is already in the used set, in which case it returns
	 * null. Example: with used roles {A}, an allocation of role A gives null and one of role B is
	 * returned unchanged. The role is read from the object, so a null argument cannot be handled
	 * here.
	 */
	private SwAllocationMoSU_Access filterUsedSwAllocationMo(final SwAllocationMoSU_Access aSwAllocationMo, final Collection anUsedSwAllocationMos)  throws MoAccessException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "filterUsedSwAllocationMo(SwAllocationMoSU_Access aSwAllocationMo, Collection anUsedSwAllocationMos)", "aSwAllocationMo: "+aSwAllocationMo+"\n"+"\tanUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		
		SwAllocationMoSU_Access theSwAllocationMo = null;
		
		// This aSwAllocationMo is already handled ie its role is already added to the anUsedSwAllocationMos collection.
		if (anUsedSwAllocationMos.contains(aSwAllocationMo.getRole(null))) {
			theSwAllocationMo = null;
		}
		else {
			theSwAllocationMo = aSwAllocationMo;
		}
		
		if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "filterUsedSwAllocationMo(SwAllocationMoSU_Access aSwAllocationMo, Collection anUsedSwAllocationMos)", "RETURNS - aSwAllocationMo: "+theSwAllocationMo); }
		
		// The single-allocation path passes this result on directly, so a null here means the unit
		// adds no repertoire names.
		return theSwAllocationMo;
	}  // filterUsedSwAllocationMo
	
	
	/**
	 * Keeps only the allocations whose role is not yet in the used set. It does not record them;
	 * addSwAllocationMos has to be called afterwards for that. The kept objects go through a
	 * HashSet, so the returned array's order is not the input order, and an object listed twice
	 * appears once.
	 */
	private ManagedObject[] filterUsedSwAllocationMos(final ManagedObject[] aSwAllocationMos, final Collection anUsedSwAllocationMos)  throws MoAccessException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "filterUsedSwAllocationMos(ManagedObject[] aSwAllocationMos, Collection anUsedSwAllocationMos)", "aSwAllocationMos: "+SuLib.toString(aSwAllocationMos)+"\n"+"\tanUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		final Collection theNotHandledSwAllocationMos = new HashSet();
		ManagedObject[] theSwAllocationMos = null;

		SwAllocationMoSU_Access theSwAllocationMo = null;
		for (int i = 0; i < aSwAllocationMos.length; i++) { // For each swa. 
			theSwAllocationMo = (SwAllocationMoSU_Access)aSwAllocationMos[i];
			
			// Only roles that were already recorded are checked. Two allocations in the same input
			// array with the same new role are both kept.
			if (anUsedSwAllocationMos.contains(theSwAllocationMo.getRole(null)) == false) {
				theNotHandledSwAllocationMos.add(theSwAllocationMo);
			}
		}
		// The array is sized to the filtered set, so an input where every role is used gives a
		// zero-length array and the callers' loops do nothing.
		theSwAllocationMos = (ManagedObject[])theNotHandledSwAllocationMos.toArray(new ManagedObject[theNotHandledSwAllocationMos.size()]);
		
		if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "filterUsedSwAllocationMos(ManagedObject[] aSwAllocationMos, Collection anUsedSwAllocationMos)", "RETURNS - theNotHandledSwAllocationMos: "+SuLib.toString(theSwAllocationMos)); }
		
		return theSwAllocationMos;
	}  // filterUsedSwAllocationMos
		
	
	/**
	 * Records the role of one allocation in the used set and returns that same set. A null
	 * allocation leaves the set unchanged, which is what happens when the filter has dropped it.
	 */
	private Collection addSwAllocationMo(final SwAllocationMoSU_Access aSwAllocationMo, final Collection anUsedSwAllocationMos)  throws MoAccessException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "addSwAllocationMo(SwAllocationMoSU_Access aSwAllocationMo, Collection anUsedSwAllocationMos)", "aSwAllocationMos: "+aSwAllocationMo+"\n"+"\tanUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		
		if (aSwAllocationMo != null) {
			// The role, not the allocation, is stored, so two different allocations with the same
			// role count as one handled role.
			anUsedSwAllocationMos.add(aSwAllocationMo.getRole(null)); // Add the swa role to the used swAllocationMos collection.
		}
		
		if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "addSwAllocationMo(SwAllocationMoSU_Access aSwAllocationMos, Collection anUsedSwAllocationMos)", "RETURNS - anUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		
		return anUsedSwAllocationMos;
	}  // addSwAllocationMo
	
	
	/**
	 * Records the role of every given allocation in the used set and returns that same set.
	 * Elements must be SwAllocationMoSU_Access, because each is cast before its role is read.
	 */
	private Collection addSwAllocationMos(final ManagedObject[] aSwAllocationMos, final Collection anUsedSwAllocationMos)  throws MoAccessException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "addSwAllocationMos(ManagedObject[] aSwAllocationMos, Collection anUsedSwAllocationMos)", "aSwAllocationMos: "+SuLib.toString(aSwAllocationMos)+"\n"+"\tanUsedSwAllocationMos: "+anUsedSwAllocationMos); }

		SwAllocationMoSU_Access theSwAllocationMo = null;
		for (int i = 0; i < aSwAllocationMos.length; i++) { // For each swa. 
			theSwAllocationMo = (SwAllocationMoSU_Access)aSwAllocationMos[i];
			
			// Adding a role that is already present has no effect, because the callers pass a
			// HashSet.
			anUsedSwAllocationMos.add(theSwAllocationMo.getRole(null)); // Add the swa role to the used swAllocationMos collection.
		}
		
		if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "addSwAllocationMos(ManagedObject[] aSwAllocationMos, Collection anUsedSwAllocationMos)", "RETURNS - anUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		
		return anUsedSwAllocationMos;
	}  // addSwAllocationMos
	
	
	/**
	 * Slot counterpart of the public overload. An empty slot is always treated as having any
	 * number of allocations. Its allocations not yet claimed by a unit or an earlier slot are
	 * recorded as used, and their repertoire names are unioned. The names are then narrowed by the
	 * document for aCase.
	 */
	private UPIUsConnectionInformation collectConnectedRepertoireNames(final SlotMoSU_Access aSlotMoSystemUpgradeAccess, final VerifyRequestEvent aVerifyRequestEvent, final String aCase, final DocumentObjectProxyInterface aDocumentObjectProxyInterface, final Collection anUsedSwAllocationMos)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "collectConnectedRepertoireNames(SlotMoSU_Access aSlotMoSystemUpgradeAccess, VerifyRequestEvent aVerifyRequestEvent, String aCase, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "aSlotMoSystemUpgradeAccess: "+aSlotMoSystemUpgradeAccess+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taCase: "+aCase+"\n"+"\taDocumentObjectProxyInterface: "+aDocumentObjectProxyInterface+"\n"+"\tanUsedSwAllocationMos: "+anUsedSwAllocationMos); }
		try{
			final SwAllocationHelper theSwAllocationHelper = new SwAllocationHelper ();
			Collection theConnectedRepertoireNames = new HashSet();
			
			// Read directly from the slot, so there is no single-allocation path and no check for
			// support of multiple allocations.
			ManagedObject[] theSwAs= aSlotMoSystemUpgradeAccess.getSwAllocations(null);
			theSwAs = filterUsedSwAllocationMos(theSwAs, anUsedSwAllocationMos);
			// Recorded before any names are resolved, so a slot later in the loop sharing a role
			// with this one gets nothing for that role.
			addSwAllocationMos(theSwAs, anUsedSwAllocationMos);
			
			if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "collectConnectedRepertoireNames(SlotMoSU_Access aSlotMoSystemUpgradeAccess, VerifyRequestEvent aVerifyRequestEvent, String aCase, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "theSwAs: "+SuLib.toString(theSwAs)); }
			SwAllocationMoSU_Access theSwAllocationMoSU_Access = null;
			for (int i = 0; i < theSwAs.length; i++) {
				theSwAllocationMoSU_Access = (SwAllocationMoSU_Access)theSwAs[i];
				// Resolves the names one allocation at a time and unions them into a single set.
				theConnectedRepertoireNames.addAll(theSwAllocationHelper.getConnectedRepertoirNames(theSwAllocationMoSU_Access));
			}
			
			//Get the repertoire names to be used for the case.
			theConnectedRepertoireNames = aDocumentObjectProxyInterface.getRepertoireNamesToBeUsed(theConnectedRepertoireNames, aCase);
			
			final UPIUsConnectionInformation theUPIUsConnectionInformation = new UPIUsConnectionInformation(anUsedSwAllocationMos, theConnectedRepertoireNames);
			if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "collectConnectedRepertoireNames(SlotMoSU_Access aSlotMoSystemUpgradeAccess, VerifyRequestEvent aVerifyRequestEvent, String aCase, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "RETURNS - theUPIUsConnectionInformation: "+theUPIUsConnectionInformation); }
			return theUPIUsConnectionInformation;
		}
		catch (Throwable theT) {
			Trace.error(this.getClass(), "collectConnectedRepertoireNames(SlotMoSU_Access aSlotMoSystemUpgradeAccess, VerifyRequestEvent aVerifyRequestEvent, String aCase, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection anUsedSwAllocationMos)", "Throwable caught."+"\n"+"\taSlotMoSystemUpgradeAccess: "+aSlotMoSystemUpgradeAccess+"\n"+"\taVerifyRequestEvent: "+aVerifyRequestEvent+"\n"+"\taCase: "+aCase+"\n"+"\taDocumentObjectProxyInterface: "+aDocumentObjectProxyInterface, theT);
			// The slot, event, case and document are logged before the failure is rethrown as
			// VerifyRequestException.
			throw new VerifyRequestException(theT.toString());
		}
	}

	
	/**
	 * Decides whether a unit can carry several software allocations, based on whether it is an
	 * UpgradeablePlugInUnit3. Anything else, including null, is treated as having one allocation.
	 */
	private boolean isMultipleSwA_Supported(final GenericUpgradeablePlugInUnit anUpgradeablePIU) {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "isMultipleSwA_Supported(GenericUpgradeablePlugInUnit anUpgradeablePIU)", "anUpgradeablePIU: "+anUpgradeablePIU); }
		boolean theIsSupported = false;
		
		try {
			// Loading the UpgradeablePlugInUnit3 class at run time can fail with
			// NoClassDefFoundError, which is caught below rather than allowed to escape.
			if (anUpgradeablePIU instanceof UpgradeablePlugInUnit3) {
				theIsSupported = true;
			}
		}
		catch (NoClassDefFoundError theNoClassDefFoundError) {
			
			// On that error the result stays false, and the caller falls back to the
			// single-allocation path instead of failing the whole check.
			Trace.log1(this.getClass(), "isMultipleSwA_Supported(GenericUpgradeablePlugInUnit anUpgradeablePIU)", "anUpgradeablePIU: "+anUpgradeablePIU+"\n"+"\tNoClassDefFoundError caught."+"\n"+"\tAssuming the upgradeablePlugInUnit only support one SwAllocation."+"\n"+"\tNoClassDefFoundError data: "+theNoClassDefFoundError);
		}
		
		if (Trace.valid(this.getClass(), 21)) { Trace.debug(this.getClass(), 21, "isMultipleSwA_Supported(GenericUpgradeablePlugInUnit anUpgradeablePIU)", "RETURNS - theIsSupported: "+theIsSupported); }
		return theIsSupported;
	} // isMultipleSwA_Supported
	
	
	/**
	 * Parses the upgrade control file named by the event's path, document number and revision.
	 * Only the Repertoire, ExplicitReplacement, LoadModule and PiuType main elements are
	 * requested, since these are the ones the checks here look up. Every failure is turned into
	 * VerifyRequestException carrying the cause's text.
	 */
	private OptimizedDocumentObjectProxyInterface getDocumentObjectProxyInterface(final VerifyRequestEvent aVerifyRequestEvent)  throws VerifyRequestException {
		
		if (Trace.valid(this.getClass(), 20)) { Trace.debug(this.getClass(), 20, "getDocumentObjectProxyInterface(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: "+aVerifyRequestEvent); }
		try{
			// The holder lists which main elements of the control file the parser should take in.
			final MainElementHolder theMainElementHolder = new MainElementHolder();
			theMainElementHolder.add(MainElementName.Repertoire);
			theMainElementHolder.add(MainElementName.ExplicitReplacement);
			theMainElementHolder.add(MainElementName.LoadModule);
			theMainElementHolder.add(MainElementName.PiuType);
			
			// The last argument is passed as false to the factory. Its effect is defined by the
			// factory and is not used elsewhere in this class.
			return UpgradeControlFileParserFactory.instance().getOptimizedDocumentObjectProxyInterface(aVerifyRequestEvent.upgradePackageUCF_Path, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision, theMainElementHolder, false);
		}
		catch (UpgradeControlFileNotFoundException theUpgradeControlFileNotFoundException) {
			// Missing file, parse failure and factory failure are each rethrown with their text
			// but are not traced here. Only unexpected throwables get an error trace.
			throw new VerifyRequestException(theUpgradeControlFileNotFoundException.toString());
		}
		catch (UpgradeControlFileParserException theUpgradeControlFileParserException) {
			throw new VerifyRequestException(theUpgradeControlFileParserException.toString());
		}
		catch (ParserFactoryException theParserFactoryException) {
			throw new VerifyRequestException(theParserFactoryException.toString());
		}
		catch (Throwable theThr) {
			Trace.error(this.getClass(), "getDocumentObjectProxyInterface(VerifyRequestEvent aVerifyRequestEvent)", "Throwable caught."+"aVerifyRequestEvent: "+aVerifyRequestEvent, theThr);
			throw new VerifyRequestException(theThr.toString());
		}
	} //getDocumentObjectProxyInterface
	
} // ProgramConsistencyVerifier
