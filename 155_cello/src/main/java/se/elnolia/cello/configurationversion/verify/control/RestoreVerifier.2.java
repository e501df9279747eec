package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.CoreCentralMP_PositionPartlyMatchingInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.CoreCentralMpPositionNotMatchingInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UpgradePackageIsCorruptedInformation;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_CompatibilityInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_PartlyCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.SubrackInformation;
import se.elnolia.cello.configurationversion.verify.swintegrity.UP_LM_Relation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * This class implements the verification actions and methods for the restore
 * action.
 * 
 */
public class RestoreVerifier extends CV_SubFunctionController implements Runnable {

	/**
	 * Adds information about incompatible core MP position in cv and node to
	 * verification result.
	 * 
	 * @param theCollectedAdditionalResultDataVerificationResultInformation
	 *            The collected additional data verrification result information
	 *            to add the incompatible core mp information to.
	 * @param aCoreMP_CompatibilityInformation
	 *            The core mp information the additional data is obtained from.
	 * @param anRestoreVariantActionsAllowed
	 *            The list of restore actions that are allowed.
	 * 
	 * @throws VerifyException
	 */
	private void addCoreMP_CompatibilityInformationToVerificationResult(Collection theCollectedAdditionalResultDataVerificationResultInformation,
			CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
			throws VerifyException {

		// The guard keeps the long debug string from being built unless tracing at level 20 is on.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addCoreMP_CompatibilityInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", "aCollectedAdditionalResultDataVerificationResultInformation: "
					+ theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCoreMP_CompatibilityInformation: " + aCoreMP_CompatibilityInformation + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed);
		}

		// Only CoreMP_NotCompatibleInformation and CoreMP_PartlyCompatibleInformation add an
		// entry. Any other type, or null, fails both instanceof tests, so the collection and the
		// allowed flags are left untouched and nothing is thrown.
		try {

			// A full mismatch gives an entry created with the flag true and clears both restore
			// variants. Both slot A and slot B are listed for CV and for Node.
			if (aCoreMP_CompatibilityInformation instanceof CoreMP_NotCompatibleInformation) {
				ActionAdditionalResultData theActionAdditionalResultData = new ActionAdditionalResultData(new CoreCentralMpPositionNotMatchingInformation(), "The Core MP position(s) in CV is/are not matching the Core MP position(s) in Node." + "\n\t" + "Core MP A position in CV: "
						+ ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotA_InCV_AsString() + "\n\t" + "Core MP B position in CV: " + ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InCV_AsString() + "\n\t" + "Core MP A position in Node: "
						+ ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotA_InNode_AsString() + "\n\t" + "Core MP B position in Node: " + ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InNode_AsString(),
						true);
				// The entry is added before the flags change. If the allowed-actions object is
				// null, this entry stays in the collection while the NullPointerException is
				// wrapped below.
				theCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

				// If Restore is allowed, it shall not be.
				if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
					// Flags are only ever cleared in this method, never set back to true, so a
					// veto from an earlier check survives.
					anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
				}
				// If Forced Restore is allowed, it shall not be.
				if (anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed()) {
					anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
				}
			} else if (aCoreMP_CompatibilityInformation instanceof CoreMP_PartlyCompatibleInformation) {
				// A partial match uses the constructor without the flag. Only plain restore is
				// cleared, so forced restore keeps whatever value earlier checks left. Slot A is
				// reported as the matching position and slot B as the non-matching one on each
				// side.
				ActionAdditionalResultData theActionAdditionalResultData = new ActionAdditionalResultData(new CoreCentralMP_PositionPartlyMatchingInformation(), "The Core MP position(s) in CV is partly matching the Core MP position(s) in Node." + "\n\t" + "Matching Core MP position: "
						+ ((CoreMP_PartlyCompatibleInformation) aCoreMP_CompatibilityInformation).getCompatibleSlotA() + "\n\t" + "Not matching Core MP position in CV: " + ((CoreMP_PartlyCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InCV_AsString()
						+ "\n\t" + "Not matching Core MP position in Node: " + ((CoreMP_PartlyCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InNodeAsString());
				theCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

				// If Restore is allowed, it shall not be.
				if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
					anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
				}
			}

		} catch (Throwable t) {

			// Any Throwable, including casts and errors, is traced and rethrown as
			// VerifyException. The original goes along only as text through toString, not as a
			// cause. Work done before the failure is not undone.
			String theReturnedErrorMsg = "aCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCoreMP_CompatibilityInformation: " + aCoreMP_CompatibilityInformation + "\n" + "\tanRestoreVariantActionsAllowed: "
					+ anRestoreVariantActionsAllowed;

			Trace.error(getClass(), "addCoreMP_CompatibilityInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
					theReturnedErrorMsg + "Throwable caught.", t);
			throw new VerifyException("Class name: " + this.getClass().getName()
					+ "\n\t" + "addCoreMP_CompatibilityInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
					+ theReturnedErrorMsg + "\n\t" + "Throwable caught."
					+ "\n\t"
					+ "Throwable: "
					+ t
					+ "\n\t"
					+ "Throwable data: "
					+ t.toString());
		}

	}


	/**
	 * Adds information about corrupted upgrade packages to verification result.
	 * 
	 * @param theCollectedAdditionalResultDataVerificationResultInformation
	 *            The collected additional data verrification result information
	 *            to add the corrupted upgrade packages to.
	 * @param aCorruptedUPs
	 *            The list of corrupted upgrade packages.
	 * @param anRestoreVariantActionsAllowed
	 *            The list of restore actions that are allowed.
	 * 
	 * @throws VerifyException
	 */
	private void addCorruptedUPsToVerificationResult(Collection theCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
			throws VerifyException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addCorruptedUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", "aCollectedAdditionalResultDataVerificationResultInformation: "
					+ theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCorruptedUPs: " + aCorruptedUPs + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed);
		}

		// Every element of aCorruptedUPs must be a UP_LM_Relation, or the cast fails and is
		// wrapped as VerifyException. An empty collection adds nothing and leaves both flags as
		// they were.
		try {

			ActionAdditionalResultData theActionAdditionalResultData = null;
			ProductDataContainer theCorruptedUPAsProductDataContainer = null;
			UpgradePackageIsCorruptedInformation theUpgradePackageIsCorruptedInformation = null;
			Iterator theUP_Iter = aCorruptedUPs.iterator();
			UP_LM_Relation theRelation = null;
			boolean theCriticalList = false;

			while (theUP_Iter.hasNext()) {

				theRelation = (UP_LM_Relation) theUP_Iter.next();
				// A null activatedTypeOfUP makes getActivatedTypeOfUPInfo throw. The entries and
				// flag changes from earlier UPs in the loop then remain.
				String theActivatedTypeOfUPAsInfoString = getActivatedTypeOfUPInfo(theRelation.activatedTypeOfUP);

				theCorruptedUPAsProductDataContainer = theRelation.upProductData;

				// An empty corruptedLoadModules list selects the missing/not-installed wording.
				// Any corrupted module selects the checksum wording, even if modules are also
				// missing. Both lists are printed in the details either way.
				if (theRelation.corruptedLoadModules.isEmpty()) {
					theUpgradePackageIsCorruptedInformation = new UpgradePackageIsCorruptedInformation("Upgrade package referenced in the downloaded backup CV is corrupted in the node." + "\n\t" + "One or several load modules are missing or not installed." + "\n\t" + "See also attribute 'corruptedUpgradePackages'.");
				} else {
					theUpgradePackageIsCorruptedInformation = new UpgradePackageIsCorruptedInformation("Upgrade package referenced in the downloaded backup CV is corrupted in the node." + "\n\t" + "One or several load modules are corrupted (checksum errors detected)." + "\n\t"
							+ "The checksum errors can be corrected by requesting forced install on the upgrade package." + "\n\t" + "See also attribute 'corruptedUpgradePackages'.");

				}
				// Reset for each UP so that one critical UP does not mark later, non-critical UPs
				// as critical.
				theCriticalList = false;
				if (theRelation.isAnyMissingLM_Critical() || theRelation.isAnyCorruptedLM_Critical()) {
					theCriticalList = true;
				}
				// The critical flag becomes the third argument, so each UP entry carries its own
				// criticality.
				theActionAdditionalResultData = new ActionAdditionalResultData(theUpgradePackageIsCorruptedInformation, "\n\tCorrupted Upgrade Package" + "\n\t-------------------------" + "\n\tDocument number: " + theCorruptedUPAsProductDataContainer.getNumber() + "\n\t" + "Revision: "
						+ theCorruptedUPAsProductDataContainer.getRevision() + "\n\t" + "Name: " + theCorruptedUPAsProductDataContainer.getName() + "\n\t" + "Date: " + theCorruptedUPAsProductDataContainer.getDate() + "\n\n" + "\t\tMissing Load Modules" + "\n\t\t--------------------" + "\n\t\t"
						+ getLMsToString(theRelation.missingLoadModules) + "\n\n" + "\t\tCorrupted Load Modules" + "\n\t\t----------------------" + "\n\t\t" + getLMsToString(theRelation.corruptedLoadModules) + "\n\n" + "\t" + theActivatedTypeOfUPAsInfoString,
						theCriticalList);

				theCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

				// Restore is never allowed for a corrupted upgrade package.
				anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

				// Once any critical UP has cleared forced restore, later non-critical UPs never
				// set it back. One critical UP among many is enough to block forced restore.
				if (theCriticalList) {
					// Forced Restore is not allowed when a critical load module is affected.
					anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
				}

			}
		} catch (Throwable t) {

			String theReturnedErrorMsg = "aCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCorruptedUPs: " + aCorruptedUPs + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed;

			Trace.error(getClass(), "addCorruptedUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", theReturnedErrorMsg + "Throwable caught.", t);
			throw new VerifyException("Class name: " + this.getClass().getName()
					+ "\n\t" + "addCorruptedUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
					+ theReturnedErrorMsg + "\n\t" + "Throwable caught."
					+ "\n\t"
					+ "Throwable: "
					+ t
					+ "\n\t"
					+ "Throwable data: "
					+ t.toString());
		}

	}

	/**
	 * Returns the activated type of UP information string.
	 * 
	 * @param anActivatedTypeOfUP
	 *            The activated type of UP the information string is built from.
	 * 
	 * @return The activated type of UP information string.
	 */
	private String getActivatedTypeOfUPInfo(ActivatedTypeOfUP anActivatedTypeOfUP) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActivatedTypeOfUPInfo(ActivatedTypeOfUP anActivatedTypeOfUP)", "anActivatedTypeOfUP: " + anActivatedTypeOfUP);
		}

		// This method has no try block, so a null argument throws here and is wrapped by the
		// caller. Example output for a defined type: "This UP is of type 'X'.\n\tMake sure that
		// the attribute 'RequestedTypeOfUP' is set to 'Y' before the installation is performed."
		StringBuffer theActivatedTypeOfUPInfo = new StringBuffer("This UP is of type '" + anActivatedTypeOfUP.getDescription() + "'.\n\t");

		// Undefined only gets the internal-error text and an info trace, with no exception.
		// Verification goes on with that text in the result.
		if (!anActivatedTypeOfUP.equals(ActivatedTypeOfUP.Undefined)) {

			theActivatedTypeOfUPInfo.append("Make sure that the attribute 'RequestedTypeOfUP' is set to '");

			// Selective recommends the Adapted description and DeltaSelective the DeltaAdapted
			// description. Every other defined type recommends its own description.
			if (anActivatedTypeOfUP.equals(ActivatedTypeOfUP.Selective)) {
				theActivatedTypeOfUPInfo.append(ActivatedTypeOfUP.Adapted.getDescription() + "'");
			} else if (anActivatedTypeOfUP.equals(ActivatedTypeOfUP.DeltaSelective)) {
				theActivatedTypeOfUPInfo.append(ActivatedTypeOfUP.DeltaAdapted.getDescription() + "'");
			} else {
				theActivatedTypeOfUPInfo.append(anActivatedTypeOfUP.getDescription() + "'");
			}

			theActivatedTypeOfUPInfo.append(" before the installation is performed.");

		} else {

			// The leading space follows the "\n\t" already appended at line 198.
			theActivatedTypeOfUPInfo.append(" Unexpected type, internal error.");

			Trace.info(getClass(), "getActivatedTypeOfUPInfo(ActivatedTypeOfUP anActivatedTypeOfUP)", "anActivatedTypeOfUP: " + anActivatedTypeOfUP + "\n\t" + "Unexpected type in ActivatedTypeOfUP. Internal Error. ");
		}

		return theActivatedTypeOfUPInfo.toString();
	}


	/**
	 * Adds the HW differences and matches information to the verification
	 * result.
	 * 
	 * @param theCollectedAdditionalResultDataVerificationResultInformation
	 * @param theNodeCV_MatchingSubracks
	 * @param theNodeCV_NotMatchingSubracks
	 * @param theCV_NodeMatchingSubracks
	 * @param theCV_NodeNotMatchingSubracks
	 * @param anRestoreVariantActionsAllowed
	 * 
	 * @throws VerifyException
	 */
	private void addHW_ConfigurationDiffInformationToVerificationResult(Collection theCollectedAdditionalResultDataVerificationResultInformation, Collection theNodeCV_MatchingSubracks,
			Collection theNodeCV_NotMatchingSubracks, Collection theCV_NodeMatchingSubracks, Collection theCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
			throws VerifyException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addHW_ConfigurationDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNodeCV_MatchingSubracks, Collection aNodeCV_NotMatchingSubracks, Collection aCV_NodeMatchingSubracks, Collection aCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", "aCollectedAdditionalResultDataVerificationResultInformation: "
					+ theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taNodeCV_MatchingSubracks: " + theNodeCV_MatchingSubracks + "\n" + "\taNodeCV_NotMatchingSubracks: " + theNodeCV_NotMatchingSubracks + "\n" + "\taCV_NodeMatchingSubracks: " + theCV_NodeMatchingSubracks + "\n" + "\taCV_NodeNotMatchingSubracks: "
					+ theCV_NodeNotMatchingSubracks + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed);
		}

		// Five passes run in a fixed order, and the entries land in the collection in that order.
		// Every element must be a SubrackInformation. An empty collection simply skips its pass.
		try {

			SubrackInformation theNodeCV_NotMatchingSubrackInformation = null;
			Collection theNodeCV_NotMatchingSubrackSlotsWithNoPIUs = null;
			Iterator theIter = theNodeCV_NotMatchingSubracks.iterator();

			/*
			 * Look for slots in "Node not CV matching subracks" that has no
			 * subrack defined to match in CV.
			 */
			while (theIter.hasNext()) {

				theNodeCV_NotMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theNodeCV_NotMatchingSubrackSlotsWithNoPIUs = theNodeCV_NotMatchingSubrackInformation.getSlotsWithNoPIUs();

				// Both Node/CV passes report slots without PIUs with the tag "in Node", whether or
				// not the subrack itself matched.
				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theNodeCV_NotMatchingSubrackInformation.smn, theNodeCV_NotMatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in Node does not exist in CV", "in Node", anRestoreVariantActionsAllowed);

			}

			theIter = theNodeCV_MatchingSubracks.iterator();
			SubrackInformation theNodeCV_MatchingSubrackInformation = null;
			Collection theNodeCV_MatchingSubrackSlotsWithNoPIUs = null;

			/*
			 * Look for slots in "Node CV matching subracks" that has no PIU
			 * type defined to match that in CV.
			 */
			while (theIter.hasNext()) {

				theNodeCV_MatchingSubrackInformation = (SubrackInformation) theIter.next();
				theNodeCV_MatchingSubrackSlotsWithNoPIUs = theNodeCV_MatchingSubrackInformation.getSlotsWithNoPIUs();

				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theNodeCV_MatchingSubrackInformation.smn, theNodeCV_MatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in Node does not exist in CV", "in Node", anRestoreVariantActionsAllowed);

			}

			// The CV/Node matching subracks are walked three times. Each pass takes a new iterator
			// because an Iterator cannot be rewound.
			theIter = theCV_NodeMatchingSubracks.iterator();
			SubrackInformation theCV_NodeMatchingSubrackInformation = null;
			Collection theCV_NodeMatchingSubrackSlotsWithNonMatchingPIUs = null;

			/*
			 * Look for slots in "CV Node matching subracks" that has a "not
			 * CV/Node matching" PIU type defined.
			 */
			while (theIter.hasNext()) {

				theCV_NodeMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeMatchingSubrackSlotsWithNonMatchingPIUs = theCV_NodeMatchingSubrackInformation.getSlotsWithIncompatiblePIUs();

				// The empty location tag is used where the slot is compared on both sides rather
				// than missing on one.
				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeMatchingSubrackInformation.smn, theCV_NodeMatchingSubrackSlotsWithNonMatchingPIUs,
						"PlugInUnit (PIU) in Node is not compatible with the one in CV", "", anRestoreVariantActionsAllowed);

			}

			theIter = theCV_NodeMatchingSubracks.iterator();
			Collection theCV_NodeMatchingSubrackSlotsWithMatchingPIUs = null;

			/*
			 * Look for slots in "CV Node matching subracks" that has a "CV/Node
			 * matching" PIU type defined.
			 */
			while (theIter.hasNext()) {

				theCV_NodeMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeMatchingSubrackSlotsWithMatchingPIUs = theCV_NodeMatchingSubrackInformation.getSlotsWithCompatiblePIUs();

				// Compatible slots are passed too, so the result records matches as well as
				// differences.
				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeMatchingSubrackInformation.smn, theCV_NodeMatchingSubrackSlotsWithMatchingPIUs,
						"PlugInUnit (PIU) in Node is compatible with the one in CV", "", anRestoreVariantActionsAllowed);

			}

			theIter = theCV_NodeMatchingSubracks.iterator();
			Collection theCV_NodeMatchingSubrackSlotsWithNoPIUs = null;

			/*
			 * Look for slots in "CV Node matching subracks" that has no PIU
			 * type defined to match that in Node.
			 */
			while (theIter.hasNext()) {

				theCV_NodeMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeMatchingSubrackSlotsWithNoPIUs = theCV_NodeMatchingSubrackInformation.getSlotsWithNoPIUs();

				// This uses the same getSlotsWithNoPIUs as the Node/CV passes but tags it "in CV".
				// The collection the subrack came from decides which side lacks the PIU.
				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeMatchingSubrackInformation.smn, theCV_NodeMatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in CV does not exist in Node.", "in CV", anRestoreVariantActionsAllowed);

			}

			theIter = theCV_NodeNotMatchingSubracks.iterator();
			SubrackInformation theCV_NodeNotMatchingSubrackInformation = null;
			Collection theCV_NodeNotMatchingSubrackSlotsWithNoPIUs = null;

			/*
			 * Look for slots in "CV Node not matching subracks" that has no PIU
			 * type defined to match that in Node.
			 */
			while (theIter.hasNext()) {

				theCV_NodeNotMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeNotMatchingSubrackSlotsWithNoPIUs = theCV_NodeNotMatchingSubrackInformation.getSlotsWithNoPIUs();

				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeNotMatchingSubrackInformation.smn, theCV_NodeNotMatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in CV does not exist in Node", "in CV", anRestoreVariantActionsAllowed);

			}

		} catch (Throwable t) {

			// As in the other methods, entries added by earlier passes stay in the collection when
			// a later pass fails.
			String theReturnedErrorMsg = "aCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taNodeCV_MatchingSubracks: " + theNodeCV_MatchingSubracks + "\n" + "\taNodeCV_NotMatchingSubracks: "
					+ theNodeCV_NotMatchingSubracks + "\n" + "\taCV_NodeMatchingSubracks: " + theCV_NodeMatchingSubracks + "\n" + "\taCV_NodeNotMatchingSubracks: " + theCV_NodeNotMatchingSubracks + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed;

			Trace.error(getClass(),
					"addHW_ConfigurationDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNodeCV_MatchingSubracks, Collection aNodeCV_NotMatchingSubracks, Collection aCV_NodeMatchingSubracks, Collection aCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
					theReturnedErrorMsg + "Throwable caught.", t);
			throw new VerifyException("Class name: " + this.getClass().getName()
					+ "\n\taddHW_ConfigurationDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNodeCV_MatchingSubracks, Collection aNodeCV_NotMatchingSubracks, Collection aCV_NodeMatchingSubracks, Collection aCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
					+ theReturnedErrorMsg + "\n\t" + "Throwable caught."
					+ "\n\t"
					+ "Throwable: " + t
					+ "\n\t"
					+ "Throwable data: "
					+ t.toString());
		}
	}

}
