package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.HardwareIsIncompatibleInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.NetworkConfigurationMismatchForIP_Information;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.ComparedSlotInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.MasterSlotInformation;
import se.elnolia.cello.configurationversion.verify.ip.ComparedIP_Info;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.MasterIP_Info;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * Turns HW and IP diff information into ActionAdditionalResultData entries. The entries are
 * appended to a collection owned by the caller, and the shared restore-allowed flag is cleared
 * whenever any difference is reported.
 */
public class RestoreVerifier extends CV_SubFunctionController implements
        Runnable {

    /**
     * 
     * Add the HW configuration diff information of one subrack to the verification result.
     * 
     * @param aCollectedAdditionalResultDataVerificationResultInformation
     * @param aSubrackNumber
     * @param aListOfPIUs
     * @param aSlogan
     * @param aSuffixSlogan
     * @param anRestoreVariantActionsAllowed
     * @throws VerifyException
     */
    private void addHW_ConfigurationDiffInfoToVerificationResult(
            final Collection aCollectedAdditionalResultDataVerificationResultInformation,
            final int aSubrackNumber,
            final Collection aListOfPIUs,
            final String aSlogan,
            final String aSuffixSlogan,
            final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
            throws VerifyException 
    {

        // This text is used only as a label in trace and exception output.
        final String theMethodName = "addHW_ConfigurationDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, int aSMN, Collection aListOfPIUs, String aSlogan, String aSuffixSlogan, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)";
        // Level 20 traces method entry and level 22 traces per-element detail. The Trace.valid
        // guard avoids building these long strings when the level is off.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    "aCollectedAdditionalResultDataVerificationResultInformation: "
                            + aCollectedAdditionalResultDataVerificationResultInformation
                            + "\n\taSrNumber: "
                            + aSubrackNumber
                            + "\n\taListOfPIUs: "
                            + aListOfPIUs
                            + "\n\taSlogan: "
                            + aSlogan
                            + "\n\tanRestoreVariantActionsAllowed: "
                            + anRestoreVariantActionsAllowed);
        }

        // Every failure inside the loop, including a NullPointerException from a null list, null
        // product data or a null element field, ends up as a VerifyException. Entries added before
        // the failure are not removed, so the caller's collection can hold a partial result.
        try {
            Iterator theIt_HW_DiffInfo = aListOfPIUs.iterator();
            Object theHW_DiffInfo = null;

            // For an empty list nothing is appended and the restore flag is left as it was.
            while (theIt_HW_DiffInfo.hasNext()) {
                theHW_DiffInfo = theIt_HW_DiffInfo.next();
                    if (theHW_DiffInfo instanceof ComparedSlotInformation) 
                    {
                        ComparedSlotInformation theComparedSlotInformation = (ComparedSlotInformation) theHW_DiffInfo;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "theHW_DiffInfo (ComparedSlotInformation): "
                                            + theHW_DiffInfo
                                            + "\n\ttheComparedSlotInformation: "
                                            + theComparedSlotInformation);
                        }

                        // Both product data fields are dereferenced when the message is built. A
                        // null in either one fails that element and, through the handler below,
                        // the whole call.
                        ProductNumberAndRevision thePIU_MastProductNumberAndRevision = theComparedSlotInformation.piuProductDataInMaster;
                        ProductNumberAndRevision thePIU_CompProductNumberAndRevision = theComparedSlotInformation.piuProductDataInCompared;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "\n\tthePIU_MastProductNumberAndRevision: "
                                            + thePIU_MastProductNumberAndRevision
                                            + "\n\tthePIU_CompProductNumberAndRevision: "
                                            + thePIU_CompProductNumberAndRevision);
                        }

                        // Example with subrack 3 and slot 5: the text is the slogan followed by
                        // "\n\tSubrackNumber: 3\n\tSlotNumber: 5", then one line for the PIU in
                        // the Node and one for the PIU in the CV. Each of those lines shows the
                        // role, product number and revision. The restore flag is only ever cleared
                        // here, never set back to true, so one HW difference keeps restore
                        // disallowed for the rest of the run.
                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new HardwareIsIncompatibleInformation(), aSlogan 
                                        + "\n\tSubrackNumber: " 
                                        + aSubrackNumber 
                                        + "\n\tSlotNumber: " 
                                        + theComparedSlotInformation.slotNumber 
                                        + "\n\tPIU (" 
                                        + theComparedSlotInformation.piuRoleInCompared 
                                        + ") in Node:" + "\t" 
                                        + thePIU_CompProductNumberAndRevision.productNumber 
                                        + "\t\t" 
                                        + thePIU_CompProductNumberAndRevision.revision 
                                        + "\n\tPIU (" 
                                        + theComparedSlotInformation.piuRoleInMaster 
                                        + ") in CV: " + "\t" 
                                        + thePIU_MastProductNumberAndRevision.productNumber 
                                        + "\t\t" 
                                        + thePIU_MastProductNumberAndRevision.revision
                                ));

                        // Any HW difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

                    } else if (theHW_DiffInfo instanceof MasterSlotInformation) {

                        // A MasterSlotInformation holds only the master-side PIU data. Which side
                        // it describes is therefore given by aSuffixSlogan in the message rather
                        // than by a second set of product data.
                        MasterSlotInformation theMasterSlotInformation = (MasterSlotInformation) theHW_DiffInfo;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "theHW_DiffInfo (MasterSlotInformation): "
                                            + theHW_DiffInfo
                                            + "\n\ttheMasterSlotInformation: "
                                            + theMasterSlotInformation);
                        }

                        ProductNumberAndRevision thePIU_MastProductNumberAndRevision = theMasterSlotInformation.piuProductDataInMaster;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "\n\tthePIU_MastProductNumberAndRevision: "
                                            + thePIU_MastProductNumberAndRevision);
                        }

                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new HardwareIsIncompatibleInformation(), aSlogan 
                                        + "\n\tSubrackNumber: " 
                                        + aSubrackNumber 
                                        + "\n\tSlotNumber: " 
                                        + theMasterSlotInformation.slotNumber 
                                        + "\n\tProduct number of PIU " + aSuffixSlogan + ": " 
                                        + thePIU_MastProductNumberAndRevision.productNumber 
                                        + "\n\tProduct revision of PIU " + aSuffixSlogan + ": " 
                                        + thePIU_MastProductNumberAndRevision.revision 
                                        + "\n\tRole of PIU " + aSuffixSlogan + ": " 
                                        + theMasterSlotInformation.piuRoleInMaster
                                ));

                        // Any HW difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

                    } else {

						// An element of an unknown type is logged and skipped. It adds no entry
						// and does not change the restore flag, so the method goes on with the
						// next element.
						Trace
								.warning(
										this.getClass(),
										theMethodName,
										"An unexpected type of HW Diff information has been detected (IGNORED)."
												+ "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
												+ aCollectedAdditionalResultDataVerificationResultInformation
												+ "\n\tSubrackNumber: "
												+ aSubrackNumber
												+ "\n\taSlogan: "
												+ aSlogan
												+ "\n\ttheHW_DiffInfo: "
												+ theHW_DiffInfo
												+ "\n\tanRestoreVariantActionsAllowed: "
												+ anRestoreVariantActionsAllowed
												+ "\n\taListOfPIUs: "
												+ aListOfPIUs);

					}
            } 

        } catch (Throwable e) {

            // Logs the error before it is rethrown, so the full stack is kept in the trace even
            // though the caller only sees the VerifyException text.
            Trace
                    .error(
                            this.getClass(),
                            theMethodName,
                            "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                                    + aCollectedAdditionalResultDataVerificationResultInformation
                                    + "\n\tSubrackNumber: "
                                    + aSubrackNumber
                                    + "\n\taListOfPIUs: "
                                    + aListOfPIUs
                                    + "\n\taSlogan: "
                                    + aSlogan
                                    + "\n\tanRestoreVariantActionsAllowed: "
                                    + anRestoreVariantActionsAllowed
                                    + "Throwable caught.", e);
            // The Throwable goes to the trace with its stack. The VerifyException receives it only
            // as text in the message.
            throw new VerifyException("Class name: "
                    + this.getClass().getName()
                    + "\n\t" + theMethodName
                    + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                    + aCollectedAdditionalResultDataVerificationResultInformation
                    + "\n\tSubrackNumber: " + aSubrackNumber
                    + "\n\taListOfPIUs: " + aListOfPIUs
                    + "\n\taSlogan: " + aSlogan
                    + "\n\tanRestoreVariantActionsAllowed: "
                    + anRestoreVariantActionsAllowed + "\n\tThrowable caught."
                    + "\n\tThrowable: " + e + "\n\tThrowable data: "
                    + e.toString());
        }
    }

    /**
     * 
     * Add the IP_Info diff information to the verification result.
     * 
     * @param aCollectedAdditionalResultDataVerificationResultInformation
     * @param anIP_InfoDiffInformation
     * @param anRestoreVariantActionsAllowed
     * @throws VerifyException
     */
    private void addIP_InfoToVerificationResult(
            final Collection aCollectedAdditionalResultDataVerificationResultInformation,
            final IP_InfoDiffInformation anIP_InfoDiffInformation,
            final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
            throws VerifyException 
    {

        // This text is used only as a label in trace output.
        final String theMethodName = "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, IP_InfoDiffInformation anIP_InfoDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    "aCollectedAdditionalResultDataVerificationResultInformation: "
                            + aCollectedAdditionalResultDataVerificationResultInformation
                            + "\n\tanIP_InfoDiffInformation: "
                            + anIP_InfoDiffInformation
                            + "\n\tanRestoreVariantActionsAllowed: "
                            + anRestoreVariantActionsAllowed);
        }

        // A VerifyException from the inner helper is also caught by the Throwable handler below
        // and wrapped in a second VerifyException. The final message therefore nests the inner
        // message inside the outer one.
        try {

        	// The three categories are appended in a fixed order: mismatching values, then entries
        	// present only in the CV, then entries present only in the Node. The caller's
        	// collection keeps that order. If one call throws, the later categories are never
        	// added, but entries already appended stay in the collection.
        	addIP_InfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation,
					"IP data in CV and Node is not matching.",
					"",
					anIP_InfoDiffInformation.notMatching,
					anRestoreVariantActionsAllowed);
  
        	// The suffix is read only for MasterIP_Info entries, where it labels the single value,
        	// for example "Value in CV: ". The mismatch category passes an empty suffix because
        	// its ComparedIP_Info entries print both values with fixed labels.
        	addIP_InfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation,
					"IP data in CV is not present in Node.",
					"in CV",
					anIP_InfoDiffInformation.notPresentInNode,
					anRestoreVariantActionsAllowed);
        	
        	addIP_InfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation,
					"IP data in Node is not present in CV.",
					"in Node",
					anIP_InfoDiffInformation.notPresentInCV,
					anRestoreVariantActionsAllowed);           	
        	
        } catch (Throwable e) {

            Trace
                    .error(
                            this.getClass(),
                            "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, IP_InfoDiffInformation anIP_InfoDiffInformationd, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                            "aCollectedAdditionalResultDataVerificationResultInformation: "
                                    + aCollectedAdditionalResultDataVerificationResultInformation
                                    + "\n\tanIP_InfoDiffInformation: "
                                    + anIP_InfoDiffInformation
                                    + "\n\tanRestoreVariantActionsAllowed: "
                                    + anRestoreVariantActionsAllowed
                                    + "Throwable caught.", e);
            throw new VerifyException("Class name: "
                    + this.getClass().getName()
                    + "\n\taddIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, IP_InfoDiffInformation anIP_InfoDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
                    + "aCollectedAdditionalResultDataVerificationResultInformation: "
                    + aCollectedAdditionalResultDataVerificationResultInformation
                    + "\n\tanIP_InfoDiffInformation: "
                    + anIP_InfoDiffInformation
                    + "\n\tanRestoreVariantActionsAllowed: "
                    + anRestoreVariantActionsAllowed
                    + "\n\tThrowable caught." + "\n\tThrowable: " + e
                    + "\n\tThrowable data: " + e.toString());
        }
    }

    /**
     * 
     * Add the Collection of IP_Info diff information to the verification result.
     * 
     * @param aCollectedAdditionalResultDataVerificationResultInformation
     * @param aSlogan
     * @param aSuffixSlogan
     * @param anIP_DiffInformation
     * @param anRestoreVariantActionsAllowed
     * @throws VerifyException
     */
    private void addIP_InfoToVerificationResult(
            final Collection aCollectedAdditionalResultDataVerificationResultInformation,
            final String aSlogan,
            final String aSuffixSlogan,
            final Collection anIP_DiffInformation,
            final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
            throws VerifyException 
    {

        // This text is used only as a label in trace output.
        final String theMethodName = "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection anIP_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    "aCollectedAdditionalResultDataVerificationResultInformation: "
                            + aCollectedAdditionalResultDataVerificationResultInformation
                            + "\n\taSlogan: "
                            + aSlogan
                            + "\n\tanIP_DiffInformation: "
                            + anIP_DiffInformation
                            + "\n\tanRestoreVariantActionsAllowed: "
                            + anRestoreVariantActionsAllowed);
        }

        try {
            ComparedIP_Info theComparedIP_Info = null;
            MasterIP_Info theMasterIP_Info = null;
            Iterator theIt_IP_DiffInfo = null;
            Object theIPDiffInfo = null;

            theIt_IP_DiffInfo = anIP_DiffInformation.iterator();
         
            // For an empty collection nothing is appended and the restore flag is left as it was,
            // so a category with no differences has no effect.
            while (theIt_IP_DiffInfo.hasNext()) {
                theIPDiffInfo = theIt_IP_DiffInfo.next();
                    if (theIPDiffInfo instanceof se.elnolia.cello.configurationversion.verify.ip.ComparedIP_Info) 
                    {
                        theComparedIP_Info = (se.elnolia.cello.configurationversion.verify.ip.ComparedIP_Info) theIPDiffInfo;

                        // typeMaster and nameMaster are dereferenced with getValue(). A null in
                        // either one raises a NullPointerException, which the handler below turns
                        // into a VerifyException.
                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new NetworkConfigurationMismatchForIP_Information(), aSlogan 
                                        + "\n\tXML Element: " 
                                        + theComparedIP_Info.typeMaster.getValue() 
                                        + "\n\tAttribute: " 
                                        + theComparedIP_Info.nameMaster.getValue() 
                                        + "\n\tValue in CV: " 
                                        + theComparedIP_Info.valueMaster 
                                        + "\n\tValue in Node: " 
                                        + theComparedIP_Info.valueCompared
                                ));
                        
                        // Any IP difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                        
                    } else if (theIPDiffInfo instanceof se.elnolia.cello.configurationversion.verify.ip.MasterIP_Info) {

                        // Only master-side data is available here. aSuffixSlogan names the side
                        // the value belongs to, "in CV" or "in Node", depending on the category
                        // passed in by the caller.
                        theMasterIP_Info = (se.elnolia.cello.configurationversion.verify.ip.MasterIP_Info) theIPDiffInfo;

                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new NetworkConfigurationMismatchForIP_Information(), aSlogan 
                                        + "\n\tXML Element: " 
                                        + theMasterIP_Info.typeMaster.getValue() 
                                        + "\n\tAttribute: " 
                                        + theMasterIP_Info.nameMaster.getValue() 
                                        + "\n\tValue " + aSuffixSlogan + ": " 
                                        + theMasterIP_Info.valueMaster 
                                ));

                        // Any IP difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

                    } else {

						// An element of an unknown type is logged and skipped. It adds no entry
						// and does not change the restore flag.
						Trace
								.warning(
										this.getClass(),
										theMethodName,
										"An unexpected type of IP Diff information has been detected (IGNORED)."
												+ "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
												+ aCollectedAdditionalResultDataVerificationResultInformation
												+ "\n\taSlogan: "
												+ aSlogan
												+ "\n\tanIP_DiffInformation: "
												+ anIP_DiffInformation
												+ "\n\tanRestoreVariantActionsAllowed: "
												+ anRestoreVariantActionsAllowed
												+ "\n\ttheIPDiffInfo: "
												+ theIPDiffInfo);

					}
            } 
            
        } catch (Throwable e) {

            Trace
                    .error(
                            this.getClass(),
                            "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection anIP_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                            "aCollectedAdditionalResultDataVerificationResultInformation: "
                                    + aCollectedAdditionalResultDataVerificationResultInformation
                                    + "\n\taSlogan: "
                                    + aSlogan
                                    + "\n\tanIP_DiffInformation: "
                                    + anIP_DiffInformation
                                    + "\n\tanRestoreVariantActionsAllowed: "
                                    + anRestoreVariantActionsAllowed
                                    + "Throwable caught.", e);
            throw new VerifyException("Class name: "
                    + this.getClass().getName()
                    + "\n\taddIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection anIP_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
                    + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                    + aCollectedAdditionalResultDataVerificationResultInformation
                    + "\n\taSlogan: " + aSlogan
                    + "\n\tanIP_DiffInformation: " + anIP_DiffInformation
                    + "\n\tanRestoreVariantActionsAllowed: "
                    + anRestoreVariantActionsAllowed + "\n\tThrowable caught."
                    + "\n\tThrowable: " + e + "\n\tThrowable data: "
                    + e.toString());
        }
    }

}
