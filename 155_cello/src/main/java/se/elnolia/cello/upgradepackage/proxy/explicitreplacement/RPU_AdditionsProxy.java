/*
 * Sorts parsed RpuAddition objects into three groups and converts each into a plain information
 * object. An addition whose modifyExisting is exactly "yes" goes to getRPUsToBeModified. Of the
 * other additions, those without a second old RPU go to getRPUsToBeCopiedFromOneRPU and those with
 * one go to getRPUsToBeCopiedFromTwoRPUs, so each addition lands in exactly one of the three
 * results. Private helpers build an RPU_PropertyInformation from a NewRpu's attributes. They map
 * "yes" strings to booleans and mode strings to enum constants, and use null for absent or
 * unrecognised modes. The collection is held by reference and iterated again on every call.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRpu;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.OldRpu;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.OldRpu2;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAddition;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RPU_AdditionsProxy implements RPU_AdditionsProxyInterface {	
	/**
	 * Holds the additions exactly as given. Every element must be an RpuAddition, because each
	 * getter casts without checking.
	 */
	private Collection myRPU_Additions = null;
	/**
	 * RPU_AdditionsProxy
	 * 
	 * @param aRPU_Additions
	 */
	public RPU_AdditionsProxy(Collection aRPU_Additions) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(	this.getClass(),
							20,
							"RPU_AdditionsProxy(Collection aRpuAdditions)",
							"aRpuAdditions: " + aRPU_Additions);
		}
		
		this.myRPU_Additions = aRPU_Additions;
	}

	/**
	 * Sub function of GET_RPUsToBeModified.
	 * 
	 * @return Collection(RPU_ModificationInformation)
	 * @throws DocumentObjectProxyException
	 */
	public Collection getRPUsToBeModified() throws DocumentObjectProxyException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRPUsToBeModified()");
		}
		
		// Each addition is tested on its own, and the result keeps the input order because it is a
		// LinkedList.
		Iterator fe = this.myRPU_Additions.iterator();
		RpuAddition aRpuAddition = null;
		Collection theReturnValueRPU_ModificationInformation = new LinkedList();
		RPU_ModificationInformation rpuModificationInformation =	null;
		OldRpu oldRPU = null;
		OldRpu2 oldRPU2	= null;
		NewRpu newRPU = null;

		while (fe.hasNext()) {
			aRpuAddition = ((RpuAddition) fe.next());
			
			/*
			 * Is the RPU to be modifed in the CC system?
			 * Then add the data that is required about the new RPU
			 * to the returned Collection of RPU_ModificationInformation instances.
			 */
			
			if ("yes".equals(aRpuAddition
					.getModifyExisting()) == true) {
				// oldRPU2 may be null here, and getRPU_ModificationInformation then leaves the
				// second label null.
				oldRPU = aRpuAddition.getOldRpu();
				oldRPU2 = aRpuAddition.getOldRpu2();
				// Only the first new RPU is used, and any others are ignored. An addition with no
				// new RPUs makes elementAt(0) throw ArrayIndexOutOfBoundsException.
				newRPU = (NewRpu) aRpuAddition.getNewRpus()
						.elementAt(0);

				rpuModificationInformation = getRPU_ModificationInformation(oldRPU,	oldRPU2,	newRPU);
				
				theReturnValueRPU_ModificationInformation
					.add(rpuModificationInformation);
			}
		}
		
		// The finished collection is traced at level 21, a different level from the entry trace.
		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21, "getRPUsToBeModified()", "RETURNS - theRPUsToBeModified: " + theReturnValueRPU_ModificationInformation);
		}
		
		return theReturnValueRPU_ModificationInformation;
	}


	/**
	 * Sub function of GET_RPUsToBeCopiedFromOneRPU to be used for one old RPU.
	 * 
	 * @return Collection(RPU_CopyFromOneRPU_Information)
	 * @throws DocumentObjectProxyException
	 */
	public Collection getRPUsToBeCopiedFromOneRPU()
			throws DocumentObjectProxyException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRPUsToBeCopiedFromOneRPU( )");
		}
		
		// Selects the complement of getRPUsToBeModified that has no second old RPU.
		Iterator fe = this.myRPU_Additions.iterator();
		RpuAddition aRpuAddition = null;
		Collection theReturnValueRPU_CopyFromOneRPU_Information = new LinkedList();
		RPU_CopyFromOneRPU_Information rpuCopyFromOneRPU_Information = null;
		OldRpu oldRPU = null;
		Vector theSplittedRPU_Divisions = null;

		while (fe.hasNext()) {
			// The test is case-sensitive and null-tolerant: null, "no" and "Yes" all count as not
			// "yes" and can be selected here.
			aRpuAddition = ((RpuAddition) fe.next());
			
			/*
			 * Is the RPU not to be modfied in the CC system? Is OldRPU_2
			 * missing? Then add the data that is required about the new RPUs
			 * to the returned Collection of
			 * RPU_CopyFromOneRPU_Information instances.
			 */
			
			if (("yes".equals(aRpuAddition
					.getModifyExisting()) == false)
					&& (aRpuAddition.getOldRpu2() == null)) {
				oldRPU = aRpuAddition.getOldRpu();
				// All new RPUs are passed on, unlike the modify case, which takes only the first.
				theSplittedRPU_Divisions = aRpuAddition
						.getNewRpus();

				// getOldRpu must not return null, because the helper reads its label directly.
				rpuCopyFromOneRPU_Information = getRPU_CopyFromOneRPU_Information(oldRPU,	theSplittedRPU_Divisions);
				
				theReturnValueRPU_CopyFromOneRPU_Information.add(rpuCopyFromOneRPU_Information);
			}
		}
		
		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(	this.getClass(),
							21,
							"getRPUsToBeCopiedFromOneRPU( )",
							"RETURNS - theRPUsToBeCopiedFromOneRPU: " + theReturnValueRPU_CopyFromOneRPU_Information);
		}
		
		return theReturnValueRPU_CopyFromOneRPU_Information;
	}

	/**
	 * Sub function of GET_RPUsToBeCopiedFromOneRPU to be used for two old RPUs.
	 * 
	 * @return Collection(RPU_CopyFromTwoRPUsInformation)
	 * @throws DocumentObjectProxyException
	 */
	public Collection getRPUsToBeCopiedFromTwoRPUs()
			throws DocumentObjectProxyException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRPUsToBeCopiedFromTwoRPUs( )");
		}
		
		Iterator fe = this.myRPU_Additions.iterator();
		RpuAddition aRpuAddition = null;
		Collection theReturnValueRPU_CopyFromTwoRPUs_Information = null;
		theReturnValueRPU_CopyFromTwoRPUs_Information = new LinkedList();
		RPU_CopyFromTwoRPUsInformation rpuCopyFromTwoRPUs_Information = null;
		OldRpu oldRPU = null;
		OldRpu2 oldRPU2 = null;
		
		while (fe.hasNext()) {
			// The filter below differs from the one-RPU case only in requiring getOldRpu2 to be
			// non-null, so the two copy groups never overlap.
			aRpuAddition = ((RpuAddition) fe.next());
			
			/*
			 * Is the RPU not to be modifed in the CC system? Is OldRPU_2
			 * present? Then add the data that is required about the new RPUs to
			 * the returned Collection of
			 * RPU_CopyFromTwoRPUsInformation instances.
			 */
			if (("yes".equals(aRpuAddition
					.getModifyExisting()) == false)
					&& (aRpuAddition.getOldRpu2() != null)) {
				oldRPU = aRpuAddition.getOldRpu();
				oldRPU2 = aRpuAddition.getOldRpu2();
				// The second old RPU is known to be non-null here, which the helper relies on when
				// it reads its label.
				rpuCopyFromTwoRPUs_Information = getRPU_CopyFromTwoRPUsInformation(oldRPU,	oldRPU2,	aRpuAddition.getNewRpus());
				theReturnValueRPU_CopyFromTwoRPUs_Information.add(rpuCopyFromTwoRPUs_Information);
			}
		}
		
		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(),
							21,
							"getRPUsToBeCopiedFromOneRPU( )",
							"RETURNS - theRPUsToBeCopiedFromTwoRPUs: "	+ theReturnValueRPU_CopyFromTwoRPUs_Information);
		}
		
		return theReturnValueRPU_CopyFromTwoRPUs_Information;
	}

	/**
	 * Fills one instance of RPU_CopyFromOneRPU_Information to be used.
	 * 
	 * @param anOldRPU
	 * @param aNewRPUs
	 * @return RPU_CopyFromOneRPU_Information
	 */
	private RPU_CopyFromOneRPU_Information getRPU_CopyFromOneRPU_Information(
			OldRpu anOldRPU, Vector aNewRPUs) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
				"getRPU_CopyFromOneRPU_Information(OldRpu anOldRPU, Vector aNewRPUs)",
				"anOldRPU: " + anOldRPU + "\n\taNewRPUs: " + aNewRPUs);
		}
		
		// Only the label of the old RPU is kept. The other fields of the old RPU are not copied.
		String aRP_Label = anOldRPU.getRpLabel();
		
		RPU_BaseInformation oldRPU_Information = new RPU_BaseInformation(aRP_Label);

		Iterator theIterator = aNewRPUs.iterator();
		NewRpu aNewRPU = null;
		RPU_PropertyInformation rpuPropertyInformationForCopyRPU = null;
		Collection newRPU_Informations = new LinkedList();
		
		// Each new RPU becomes one RPU_PropertyInformation, in input order. An empty new-RPU
		// Vector gives an empty collection, not null.
		while (theIterator.hasNext()) {
			aNewRPU = (NewRpu) theIterator.next();
			
			rpuPropertyInformationForCopyRPU	= getRPU_PropertyInformationForCopyRPU(aNewRPU);
			
			newRPU_Informations.add(rpuPropertyInformationForCopyRPU);
		}
		
		return new RPU_CopyFromOneRPU_Information(oldRPU_Information, newRPU_Informations);
	}

	/**
	 * Fills one instance of RPU_CopyFromTwoRPUsInformation to be used.
	 * 
	 * @param anOldRPU
	 * @param anOldRPU_2
	 * @param aNewRPUs
	 * @return RPU_CopyFromTwoRPUsInformation
	 */
	private RPU_CopyFromTwoRPUsInformation getRPU_CopyFromTwoRPUsInformation(OldRpu anOldRPU,
																							 OldRpu2 anOldRPU_2,
																							 Vector aNewRPUs) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
							20,
							"getRPU_CopyFromTwoRPUsInformation(OldRpu anOldRPU, OldRpu2 anOldRPU_2, Vector aNewRPUs)",
							"anOldRPU: " + anOldRPU + "\n\tanOldRPU_2: " + anOldRPU_2 + "\n\taNewRPUs: " + aNewRPUs);
		}
		
		String aRP_Label = anOldRPU.getRpLabel();
		
		RPU_BaseInformation oldRPU_Information = new RPU_BaseInformation(aRP_Label);
		// The label variable is reused, so oldRPU_Information has to be built before this line
		// overwrites it.
		aRP_Label = anOldRPU_2.getRpLabel();
		RPU_BaseInformation oldRPU_Information2 = new RPU_BaseInformation(aRP_Label);

		Iterator theIterator = aNewRPUs.iterator();
		NewRpu aNewRPU = null;
		RPU_PropertyInformation rpuPropertyInformationForCopyRPU = null;
		Collection newRPU_Informations = new LinkedList();
		
		// The same conversion as in the one-RPU case, so copy entries look the same whether they
		// come from one old RPU or two.
		while (theIterator.hasNext() == true) {
			aNewRPU = (NewRpu) theIterator.next();
			
			rpuPropertyInformationForCopyRPU = getRPU_PropertyInformationForCopyRPU(aNewRPU);
			
			newRPU_Informations.add(rpuPropertyInformationForCopyRPU);
		}
		
		return new RPU_CopyFromTwoRPUsInformation(oldRPU_Information, oldRPU_Information2, newRPU_Informations);
	}
	
	/**
	 * Builds the record for modifying an existing RPU, using the constructor form that takes the
	 * second old label and the new label. That form leaves isReverseRelations at false and
	 * isRPU_ToBeCreatedIfAlreadyExisting at its default of true.
	 */
	private RPU_ModificationInformation getRPU_ModificationInformation(OldRpu anOldRPU, OldRpu2 anOldRPU2, NewRpu aNewRPU) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
							20,
							"getRPU_ModificationInformation ( OldRpu anOldRPU, OldRpu2 anOldRPU2, NewRPU aNewRPU )",
							"anOldRPU: " + anOldRPU + "\n\tanOldRpu2: " + anOldRPU2 + "\n\taNewRPU: " + aNewRPU);
		}
		
		String aRP_Label = anOldRPU.getRpLabel();
		String aRP_Label2 = null;
		
		// With no second old RPU, aRP_Label2 stays null and is stored as oldRP_Label2.
		if (anOldRPU2 != null) {
			aRP_Label2 = anOldRPU2.getRpLabel();
		}
		
		// Each mode may come back null when the attribute is absent or not recognised.
		RPU_NormalisationModeEnum rpuNormalisationMode = getNormalisationMode(aNewRPU.getNormalisation());
		RPU_ReplicationModeEnum rpuReplicationMode  = getReplicationMode(aNewRPU.getReplication());
		RPU_SwitchOverModeEnum rpuSwitchOverMode = getSwitchOverMode(aNewRPU.getSwitchOver());
		boolean isRPU_OneLegged = false;
		
		// Only the exact string "yes" gives true. For example, null, "no" and "YES" all leave
		// isRPU_OneLegged false.
		if ("yes".equals(aNewRPU.getOneLegged()) == true) {
			isRPU_OneLegged = true;
		} 
		
		String newRPU_Label = aNewRPU.getRpLabel();
		RPU_PropertyInformation rpuPropertyInformation = new RPU_PropertyInformation(aRP_Label,
                                                                                     aRP_Label2, 
                                                                                     rpuNormalisationMode, 
                                                                                     rpuReplicationMode,
                                                                                     rpuSwitchOverMode,
                                                                                     isRPU_OneLegged,
                                                                                     newRPU_Label);    
		return new RPU_ModificationInformation(rpuPropertyInformation);
	}

	/**
	 * Fills one instance of RPU_PropertyInformation to be used.
	 * They are stored in a list(RPU_PropertyInformation)
	 * 
	 * @param aNewRPU
	 * @return RPU_PropertyInformation
	 */
	private RPU_PropertyInformation getRPU_PropertyInformationForCopyRPU(NewRpu aNewRPU) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,"getRPU_PropertyInformationForCopyRPU(NewRpu aNewRPU)",	"aNewRPU: " + aNewRPU);
		}
		// Each flag below is true only for the exact string "yes", except the create flag, whose
		// sense is inverted.
		String aRP_Label = aNewRPU.getRpLabel();
		boolean isReverseRelations = false;
		
		if ("yes".equals(aNewRPU.getReverseRelations()) == true) {
			isReverseRelations = true;
		}	
		
		RPU_NormalisationModeEnum rpuNormalisationMode = getNormalisationMode(aNewRPU.getNormalisation());
		RPU_ReplicationModeEnum rpuReplicationMode = getReplicationMode(aNewRPU.getReplication());
		RPU_SwitchOverModeEnum rpuSwitchOverMode = getSwitchOverMode(aNewRPU.getSwitchOver());
		// Inverted mapping. createOnlyIfNotExisting "yes" gives false, while any other value,
		// including null, leaves it true.
		boolean isRPU_ToBeCreatedIfAlreadyExisting = true;
		
		if ("yes".equals(aNewRPU.getCreateOnlyIfNotExisting()) == true) {
			isRPU_ToBeCreatedIfAlreadyExisting = false;
		}
		
		boolean isOneLegged = false; 
		
		if ("yes".equals(aNewRPU.getOneLegged()) == true) {
			isOneLegged = true;
		}
		
		// Unlike the modification record, this form leaves oldRP_Label2 and newRP_Label null.
		return new RPU_PropertyInformation(	aRP_Label,
			 				 													isReverseRelations,
					 				 									rpuNormalisationMode,
					 				 									rpuReplicationMode,
				 				 										rpuSwitchOverMode,
				 				 										isRPU_ToBeCreatedIfAlreadyExisting,
				 				 										isOneLegged	);
	}

	/**
	 * Returns RPU_NormalisationModeEnum depending on String-parameter aNewRPU_NormalisationMode.
	 * 
	 * @param aNewRPU_NormalisationMode
	 * @return RPU_NormalisationModeEnum
	 */
	private RPU_NormalisationModeEnum getNormalisationMode(String aNewRPU_NormalisationMode) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
							20,
							"getNormalisationMode ( String aNewRPU_NormalisationMode )");
		}
		
		// Null and unrecognised input both give null. Only unrecognised input is logged through
		// Trace.info.
		RPU_NormalisationModeEnum retVal = null;

		if (aNewRPU_NormalisationMode == null) {
			/* Do nothing */
			
		} else if ("automatic".equals(aNewRPU_NormalisationMode)	== true)	retVal = RPU_NormalisationModeEnum.Automatic;
		else if	("manual".equals( aNewRPU_NormalisationMode) == true)			retVal = RPU_NormalisationModeEnum.Manual;
		else {
			/* Should never happen. Treat it as null for safety reason */
			Trace.info(	this.getClass(),
						"getNormalisationMode ( String aNewRPU_NormalisationMode )",	
							"Unexpected value in aNewRPU_NormalisationMode (ignored).\n" +
							"\taNewRPU_NormalisationMode: " + aNewRPU_NormalisationMode						
			);
		}

		return retVal;
	}

	/**
	 * Returns RPU_ReplicationModeEnum depending on String-parameter aNewRPU_ReplicationMode.
	 * 
	 * @param aNewRPU_ReplicationMode
	 * @return RPU_ReplicationModeEnum
	 */
	private RPU_ReplicationModeEnum getReplicationMode(String aNewRPU_ReplicationMode) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
							20,
							"getReplicationMode ( String aNewRPU_ReplicationMode )");
		}
		
		RPU_ReplicationModeEnum retVal = null;

		// Four values are accepted. Note that "atShutDown", with a capital D, maps to the
		// AtShutdown constant.
		if (aNewRPU_ReplicationMode == null) {/* Do nothing */}
		else if ("always".equals(aNewRPU_ReplicationMode) == true) retVal = RPU_ReplicationModeEnum.Always;
		else if ("applControlled".equals(aNewRPU_ReplicationMode) == true) retVal = RPU_ReplicationModeEnum.ApplControlled;
		else if ("atShutDown".equals(aNewRPU_ReplicationMode) == true) retVal = RPU_ReplicationModeEnum.AtShutdown;
		else if ("never".equals(aNewRPU_ReplicationMode) == true) retVal = RPU_ReplicationModeEnum.Never;
		else {
			/* Should never happen. Treat it as null for safety reason */
			Trace.info(	this.getClass(),
							"getReplicationMode ( String aNewRPU_ReplicationMode )",
							"Unexpected value in aNewRPU_ReplicationMode (ignored).\n\taNewRPU_ReplicationMode: "
									+ aNewRPU_ReplicationMode	);
		}

		return retVal;
	}

	/**
	 * Returns RPU_SwitchOverModeEnum depending on String-parameter aNewRPU_SwitchOverMode.
	 * 
	 * @param aNewRPU_SwitchOverMode
	 * @return RPU_SwitchOverModeEnum
	 */
	private RPU_SwitchOverModeEnum getSwitchOverMode(String aNewRPU_SwitchOverMode) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
							20,
							"getSwitchOverMode ( String aNewRPU_SwitchOverMode )");
		}
		
		RPU_SwitchOverModeEnum retVal = null;
		
		// Only "atPiuFault" and "atPiuRestart" are accepted. Any other spelling gives null plus an
		// info log.
		if (aNewRPU_SwitchOverMode == null) {/* Do nothing */}
		else if ("atPiuFault".equals(aNewRPU_SwitchOverMode) == true) retVal = RPU_SwitchOverModeEnum.AtPIU_Fault;
		else if ("atPiuRestart".equals(aNewRPU_SwitchOverMode) == true)	retVal = RPU_SwitchOverModeEnum.AtPIU_Restart;
		else {
			/* Should never happen. Treat it as null for safety reason */
			Trace.info(	this.getClass(),
							"getSwitchOverMode ( String aNewRPU_SwitchOverMode )",
							"Unexpected value in aNewRPU_SwitchOverMode (ignored).\n\taNewRPU_SwitchOverMode: "
									+ aNewRPU_SwitchOverMode	);
		}

		return retVal;
	}
}
