/*
 * Checks whether the PIUs referenced by an upgrade package's load modules are covered by a
 * node-type-specific list, and reports the outcome as a VerificationResult. The public verify
 * method first fires a progress event, then asks NSI_Selector for a list matching the package's
 * ucfPath, product number and revision. A match gives a result built from a single true flag. No
 * match, or an NSI_SelectorException, goes to one of two private overloads that attach
 * ActionResultData with the same result code and different detail text. The class keeps no state,
 * so its methods can be called in any order.
 */
package se.elnolia.cello.su.uci.verify;

import se.elnolia.cello.upgradepackage.install.UP_LoadModulesRelationInformation;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.main.util.ActionResultInformationEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedByA_SpecificNodeTypeInformation;
import se.elnolia.cello.upgradepackage.util.nsi.NSI_Selector;
import se.elnolia.cello.upgradepackage.util.nsi.NSI_SelectorException;
import se.elnolia.cello.upgradepackage.util.nsi.SelectedNodeTypeListInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

public class NodeTypeVerifier {

	/**
	 * Basic constructor of this class
	 */
	public NodeTypeVerifier() {
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "NodeTypeVerifier( )");
	}

	/**
	 * Check if all referenced PIUs by the Load Modules of the UP is supported by a specific node type.
	 * @param anUP_LoadModulesRelationInformation
	 * @return VerificationResult
	 */
	public VerificationResult verifyPIUsSupportedByA_SpecificNodeType( UP_LoadModulesRelationInformation anUP_LoadModulesRelationInformation ){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "verifyPIUsSupportedByA_SpecificNodeType("
				+ "UP_LoadModulesRelationInformation anUP_LoadModulesRelationInformation)",  
				"anUP_LoadModulesRelationInformation: " + anUP_LoadModulesRelationInformation );

		// Both the if/else branches and the catch assign this, so it is never null on return
		// unless an unchecked exception escapes first.
		VerificationResult verificationResult = null;
		// Only NSI_SelectorException is caught; any other exception from the progress handler or
		// the selector reaches the caller.
		try {
			// Notify progress handler
			ProgressInformationHandler.instance().firePropertyChange( NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingPIUsSupportedByA_SpecificNodeTypeInformation( this ) );

			// Try to find a node type specific list that matchs UP versions
			NSI_Selector nsi_Selector = new NSI_Selector();
			// The lookup key is the absolute path of the package's ucfPath plus the number and
			// revision taken from productDataOfUP.
			SelectedNodeTypeListInformation selectedNodeTypeListInformation = nsi_Selector.getNodeTypeSpecificListName( anUP_LoadModulesRelationInformation.ucfPath.getAbsolutePath(), anUP_LoadModulesRelationInformation.productDataOfUP.getNumber(), anUP_LoadModulesRelationInformation.productDataOfUP.getRevision() );
			// The overload chosen below depends on the argument type: the selection information
			// here, or the exception in the catch.
			if( selectedNodeTypeListInformation.isMatchingNodeTypeListFound() ){
				// Create successful verification result information
				verificationResult = createVerificationResultOK();
			} else{
				// Create failure verification result information
				verificationResult = createVerificationResult( selectedNodeTypeListInformation );
			}
		} catch( NSI_SelectorException nsi_SelectorException ){
			// Create failure verification result information
			verificationResult = createVerificationResult( nsi_SelectorException );
		}
		return verificationResult;
	}

	/**
	 * @return Successful verification result information (VerificationResult)
	 */
	private VerificationResult createVerificationResultOK(){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20,  "createVerificationResultOK( )");

		return new VerificationResult( true );
	}

	/**
	 * @param aSelectedNodeTypeListInformation
	 * @return Failure verification result information (VerificationResult)
	 */
	private VerificationResult createVerificationResult( SelectedNodeTypeListInformation aSelectedNodeTypeListInformation ){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20,  "createVerificationResultNOK(" +
				"SelectedNodeTypeListInformation aSelectedNodeTypeListInformation)", 
				"aSelectedNodeTypeListInformation: " + aSelectedNodeTypeListInformation );

		// The detail text comes from the selection information's no-match description, so the
		// caller sees which lists were compared.
		ActionResultData actionResultData = new ActionResultData( ActionResultInformationEnum.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS, aSelectedNodeTypeListInformation.toStringWhenNoNodeListMatching() );

		// This three-argument form differs from the two-argument form used for the exception case,
		// which lets a caller tell a completed check with no match from a check that could not
		// run.
		return new VerificationResult( true, false, actionResultData );
	}

	/**
	 * @param anNSI_SelectorException
	 * @return Failure verification result information (VerificationResult)
	 */
	private VerificationResult createVerificationResult( NSI_SelectorException anNSI_SelectorException ){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20,  "createVerificationResult(" +
				"NSI_SelectorException anNSI_SelectorException)", 
				"anNSI_SelectorException: " + anNSI_SelectorException );

		// The exception's string form is appended to the message, so the cause appears in the
		// result detail.
		ActionResultData actionResultData = new ActionResultData( ActionResultInformationEnum.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS, "Install verification: Verification of that all used PIUs in the node are supported by a specific node type was not possible to execute." +
				"Reason: NSI_SelectorException caught,\n\tNSI_SelectorException: " + anNSI_SelectorException );

		return new VerificationResult( false, actionResultData );
	}
}
