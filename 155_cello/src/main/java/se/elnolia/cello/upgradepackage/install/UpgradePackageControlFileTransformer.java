/*
 * Turns an upgrade package's control file into the working copy that installation uses, and
 * collects which load modules belong to which upgrade package. A delta package is merged with the
 * control file of the package it is based on. A complete package is either copied as it is or cut
 * down to the current configuration. The merged or adapted tree is validated, then written to the
 * target path or to a sibling file ending in "Tmp". Every parse leaves a tree with the parser
 * factory under a number and revision, so each path removes those trees in finally blocks or right
 * after use before it parses the same key again.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectValidator;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.file.FileHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Holds no fields, so each call works only on its arguments and on the shared parser factory and
 * managed-object handler it reaches through singletons.
 */
public class UpgradePackageControlFileTransformer {
	
	/**
	 * The method will for Complete and Delta UPs prepare the UP_LM relation information
	 * @param anUpgradePackageDocumentNumber
	 * @param anUpgradePackageDocumentRevision
	 * @param aProductNameOfUP
	 * @param aProductionDateOfUP
	 * @param anUpgradePackageOriginalUCF_Path
	 * @param anUpgradePackageUCF_Path
	 * @param anUpgradePackageMO
	 * @param aRequestedTypeOfUP
	 * @param aFTP_ServerUCF_path
	 * @return UP_AndLM_Information
	 * @throws InstallException
	 */
	public UP_AndLM_Information prepareControlFile(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String aProductNameOfUP,
			String aProductionDateOfUP, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoImpl anUpgradePackageMO,
			RequestedTypeOfUP aRequestedTypeOfUP, String aFTP_ServerUCF_path) throws InstallException, MergeControlFileException, MoAccessException {
		// Entry point for install. It chooses the delta or the complete path from isDelta() on the
		// requested type and returns that path's result unchanged. Before branching, it removes
		// any file left at the FTP server path with "Tmp" appended, so a stale file from an
		// earlier run cannot be mistaken for this run's output. Only the delta path receives the
		// FTP path, which it uses for cross-reference validation.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "prepareControlFile(String anUpgradePackageDocumentNumber, "
					+ "String anUpgradePackageDocumentRevision, String aProductNameOfUP, String aProductionDateOfUP, String anUpgradePackageOriginalUCF_Path, " 
					+ "String anUpgradePackageUCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, TypeOfUCF aTypeOfOriginalUCF, " 
					+ "String aFTP_ServerUCF_path)", 
					"\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: "
					+ anUpgradePackageDocumentRevision + "\n\taProductNameOfUP: " + aProductNameOfUP + "\n\taProductionDateOfUP: " + aProductionDateOfUP 
					+ "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path + "\n\tanUpgradePackageUCF_Path: " 
					+ anUpgradePackageUCF_Path + "\n\tanUpgradePackageMO: " + anUpgradePackageMO + "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP 
					+ "\n\taFTP_ServerUCF_path: " + aFTP_ServerUCF_path);
		}

		//Remove file if exist in order to make place for the Tmp file
		FileHandler.removeFile(new File(aFTP_ServerUCF_path + "Tmp"));

		//A Delta UP is merged with the UCF of the UP it is based on, any other UP is handled as a complete UP
		if (aRequestedTypeOfUP.isDelta()) {
			// Exceptions from the delta path reach the caller as InstallException; handleDeltaUCF
			// converts every other failure before returning.
			return handleDeltaUCF(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path, anUpgradePackageMO, aRequestedTypeOfUP, aFTP_ServerUCF_path);
		} else {
			// The complete path gets the product name and production date from the caller, because
			// it builds the relation data itself instead of looking them up on a managed object.
			return handleCompleteUCF(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, aProductNameOfUP, aProductionDateOfUP, anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path, anUpgradePackageMO, aRequestedTypeOfUP);
		} 
	}

	/**
	 * The method is used during verification of the UCF for a Delta UP. The Delta UCF is merged with the UCF
	 * of the UP it is based on, the merged UCF is validated and then saved to anUpgradePackageUCF_Path.
	 *@param aCurrentUpgradePackageMO
	 *@param anUpgradePackageOriginalUCF_Path
	 *@param anUpgradePackageUCF_Path
	 *@param anUpgradePackageDocumentNumber
	 *@param anUpgradePackageDocumentRevision
	 *@param aRequestedTypeOfUP
	 *@param aFTP_ServerUCF_path
	 *@throws VerifyException
	 */

	public void handleDeltaUCF_AtVerify(UpgradePackageMoImpl aCurrentUpgradePackageMO, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, 
			String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, RequestedTypeOfUP aRequestedTypeOfUP, String aFTP_ServerUCF_path) throws VerifyException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleDeltaUCF_AtVerify(UpgradePackageMoImpl anUpgradePackageMO, String anUpgradePackageOriginalUCF_Path, "
					+ "String anUpgradePackageUCF_Path, String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, RequestedTypeOfUP aRequestedTypeOfUP, "  
					+ "String aFTP_ServerUCF_path)", "anUpgradePackageMO: " + aCurrentUpgradePackageMO + "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path 
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path + "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber
					+ "\n\tanUpgradePackageDocumentRevision: " + anUpgradePackageDocumentRevision + "\n\taRequestedTypeOfUP: " 
					+ aRequestedTypeOfUP+ "\n\taFTP_ServerUCF_path: "  + aFTP_ServerUCF_path);
		}

		// These are declared outside the try so that the finally block can use the number and
		// revision of the base package. They stay null if the method fails before the base package
		// is resolved.
		DocumentObjectUpgradePackage masterDocumentObjectUpgradePackage = null;
		String activeUpNumber = null;
		String activeUpRevision = null;
		DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage = null;
		try {
			// Parses this package's own original control file. This tree becomes the delta
			// argument of prepareDelta below, even though the variable is named master.
			masterDocumentObjectUpgradePackage = getDocumentObjectForUP(anUpgradePackageOriginalUCF_Path, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			//Find "Master" UP
			LinkedList <ProductDataContainer> basedOnUPs = new LinkedList <ProductDataContainer>(aCurrentUpgradePackageMO.getBasedOnUpgradePackagesAsProductDatas(null));
			// With no based-on packages there is nothing to merge into. The
			// MergeControlFileException thrown here is not a VerifyException, so the generic catch
			// below turns it into a VerifyException with the exception text appended.
			if (basedOnUPs.isEmpty()) {
				Trace.log1(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
						+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, "
						+ "String aFTP_ServerUCF_path)", "No based on UPs are found (merge of delta UCF not possible).");
				throw new MergeControlFileException("No based on UPs are found (merge of delta UCF not possible)");				
			}
			// Uses the last entry of the based-on list as the base package. With a list such as
			// [A, B, C], the merge is done against C only.
			ProductDataContainer baseUP_ProductDataContainer = basedOnUPs.getLast();
			// Resolves the base package's managed object through the service finder. A null result
			// means that package has no managed object.
			UpgradePackageMoExtended activeUP_MO = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(baseUP_ProductDataContainer.getNumber(), baseUP_ProductDataContainer.getRevision());
			if (activeUP_MO == null) {
				Trace.warning(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
						+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, "
						+ "String aFTP_ServerUCF_path)", "No current upgrade package is set in Configuration Version MO i.e. " 
						+ "since this is a non existing case the verify request will be aborted.");
				throw new VerifyException("No current upgrade package is set in Configuration Version MO i.e. " 
						+ "since this is a non existing case the verify request will be aborted.");				
			} 
			activeUpNumber = activeUP_MO.getDocumentNumber(null);
			activeUpRevision = activeUP_MO.getDocumentRevision(null);
			// Takes the base package's control file path from its managed object rather than from
			// the caller, so the merge always reads the file that object currently points to.
			String anActiveUpgradePackageUCF_Path = activeUP_MO.getUpgradeControlFilePath(null);
			// This parse stores a second tree under the base package's number and revision. The
			// finally block removes it.
			DocumentObjectUpgradePackage activeDocumentObjectUpgradePackage = getDocumentObjectForUP(anActiveUpgradePackageUCF_Path, activeUpNumber, activeUpRevision);
			//Merging of the Delta UCF with the Master UCF
			Trace.log1(this.getClass(), "prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, "
					+ "DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)",
					"Merging of the Delta UCF with the Master UCF.");
			// prepareDelta turns any merge failure into a MergeControlFileException. The generic
			// catch below then reports it as a VerifyException. A null return is handled
			// separately just after this call.
			aTransformedDocumentObjectUpgradePackage = prepareDelta(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path, activeUP_MO, activeDocumentObjectUpgradePackage, masterDocumentObjectUpgradePackage, aRequestedTypeOfUP);
			if (aTransformedDocumentObjectUpgradePackage != null) {
				// validateMergedUCF never throws; it reports problems only by returning false, so
				// false is the only signal that the merged tree was rejected here.
				if (!validateMergedUCF(aTransformedDocumentObjectUpgradePackage, aFTP_ServerUCF_path)) {
					Trace.warning(this.getClass(), "handleDeltaUCF_AtVerify(UpgradePackageMoImpl "
							+ "anUpgradePackageMO, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, "
							+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, RequestedTypeOfUP aRequestedTypeOfUP, "
							+ "String aFTP_ServerUCF_path)",	"Problems detected at validation of merged UCF, not possible to continue the verification.");
					throw new VerifyException("Problems detected at validation of merged UCF.");
				}
				// Unlike the install path, verification writes the merged tree straight to the
				// final control file path rather than to the "Tmp" sibling, overwriting any
				// existing file.
				printSU_DOM_ToFile(aTransformedDocumentObjectUpgradePackage, anUpgradePackageUCF_Path);
			} else {
				Trace.warning(this.getClass(), "handleDeltaUCF_AtVerify(UpgradePackageMoImpl "
						+ "anUpgradePackageMO, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, "
						+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, RequestedTypeOfUP aRequestedTypeOfUP, "
						+ "String aFTP_ServerUCF_path)", "Merge of delta UCF failed, not possible to continue the verification.");
				throw new VerifyException("Merge of delta UCF failed.");
			}
			Trace.log1(this.getClass(), "handleDeltaUCF_AtVerify(UpgradePackageMoImpl "
					+ "anUpgradePackageMO, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, "
					+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, RequestedTypeOfUP aRequestedTypeOfUP, "
					+ "String aFTP_ServerUCF_path)", "The merged UCF has successfully been saved to file.");
		} catch (VerifyException e) {
			// Rethrown as it is so that the messages built above are not wrapped a second time by
			// the generic handler that follows.
			throw e;			
		} catch (Exception e) {
			Trace.error(this.getClass(), "handleDeltaUCF_AtVerify(UpgradePackageMoImpl "
					+ "anUpgradePackageMO, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, "
					+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, RequestedTypeOfUP aRequestedTypeOfUP, "
					+ "String aFTP_ServerUCF_path)",	"Merge of delta UCF failed, exception caught. Not possible to continue the verification.", e);
			// Anything else, including MergeControlFileException and parser exceptions, is logged
			// and reported as a VerifyException that carries the original exception's text.
			throw new VerifyException("Merge of delta UCF failed, exception caught: " + e.toString());
		} finally {
			// Runs on success and on every failure, so the trees held for this package and for its
			// base package are both dropped. If the method failed before the base package was
			// resolved, the second call gets the null values set above.
			removeDocumentObjects(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			removeDocumentObjects(activeUpNumber, activeUpRevision);		
		}
	}
	
	/**
	 *
	 *@param anUpgradePackageDocumentNumber
	 * @param anUpgradePackageDocumentRevision
	 *@param anUpgradePackageOriginalUCF_Path
	 *@param anUpgradePackageUCF_Path
	 * @param anUpgradePackageMO
	 *@param aRequestedTypeOfUP
	 *@param aFTP_ServerUCF_path
	 *@return UP_AndLM_Information
	 *@throws InstallException
	 */
	public UP_AndLM_Information handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUpgradePackageOriginalUCF_Path, 
			 String anUpgradePackageUCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, String aFTP_ServerUCF_path) throws InstallException {
		// Install path for delta packages. It merges this package's control file with the base
		// package's file, validates the result, and writes it to the "Tmp" file. It then builds
		// three relation sets: the merged one, the active base package's own, and the
		// prior-install one from this package's original file. For the DeltaAdapted type, most
		// merge failures fall back to using this package's own control file and set the delta
		// report flag. Other delta types end in an InstallException.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, String aFTP_ServerUCF_path)", "\n\tanUpgradePackageDocumentNumber: " 
					+ anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: " + anUpgradePackageDocumentRevision
					+ "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path + "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path 
					+ "\n\tanUpgradePackageMO: " + anUpgradePackageMO + "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		}
		// Kept outside the try because the MergeControlFileException handler falls back to this
		// tree when the type is DeltaAdapted.
		DocumentObjectUpgradePackage masterDocumentObjectUpgradePackage = null;
		File deltaDocumentObjectUpgradePackageFile = null;
		String activeUpNumber = null;
		String activeUpRevision = null;
		DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage = null;
		// Becomes true only when a DeltaAdapted install falls back to the unmerged delta control
		// file. It is passed to the result so that the caller can tell the merge was skipped.
		boolean deltaReport = false;
		try {
			// Every MergeControlFileException in this method is thrown after this parse succeeds,
			// so the fallback in the handler below always finds this tree already set.
			masterDocumentObjectUpgradePackage = getDocumentObjectForUP(anUpgradePackageOriginalUCF_Path, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			//Find "Master" UP
			LinkedList <ProductDataContainer> basedOnUPs = new LinkedList <ProductDataContainer>(anUpgradePackageMO.getBasedOnUpgradePackagesAsProductDatas(null));
			if (basedOnUPs.isEmpty()) {
				Trace.log1(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
						+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, "
						+ "String aFTP_ServerUCF_path)", "No based on UPs are found (merge of delta UCF not possible).");
				throw new MergeControlFileException("No based on UPs are found (merge of delta UCF not possible)");				
			}
			// As in the verify path, the last based-on entry is used as the base package, and any
			// earlier entries are ignored.
			ProductDataContainer baseUP_ProductDataContainer = basedOnUPs.getLast();
			UpgradePackageMoExtended activeUP_MO = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(baseUP_ProductDataContainer.getNumber(), baseUP_ProductDataContainer.getRevision());
			if (activeUP_MO == null) {
				Trace.log1(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
						+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP, "
						+ "String aFTP_ServerUCF_path)", "No current upgrade package is set in Configuration Version MO i.e. " 
						+ "since this is a non existing case the installation request will be aborted.");
				// Thrown as MergeControlFileException rather than InstallException, so for
				// DeltaAdapted it triggers the fallback below instead of ending the install.
				throw new MergeControlFileException("No current upgrade package is set in Configuration Version MO i.e. " 
						+ "since this is a non existing case the installation request will be aborted.");				
			} 
			activeUpNumber = activeUP_MO.getDocumentNumber(null);
			activeUpRevision = activeUP_MO.getDocumentRevision(null);
			String anActiveUpgradePackageUCF_Path = activeUP_MO.getUpgradeControlFilePath(null);
			DocumentObjectUpgradePackage activeDocumentObjectUpgradePackage = getDocumentObjectForUP(anActiveUpgradePackageUCF_Path, activeUpNumber, activeUpRevision);
			//Merging of the Delta UCF with the Master UCF
			Trace.log1(this.getClass(), "prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, "
					+ "DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)",
					"Merging of the Delta UCF with the Master UCF.");
			// The base package's tree is the parent and this package's tree is the delta. The
			// managed object passed in is the base package's object, so the merger uses that
			// object's identity data.
			aTransformedDocumentObjectUpgradePackage = prepareDelta(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path, activeUP_MO, activeDocumentObjectUpgradePackage, masterDocumentObjectUpgradePackage, aRequestedTypeOfUP);
			if (aTransformedDocumentObjectUpgradePackage != null) {
				// The merged tree is always marked as delta-generated when printed. Only the
				// DeltaSelective branch overrides the selective flag, by passing true directly.
				boolean isDeltaApplied = true;
				boolean isSelectiveApplied = false;
				// The FTP path is used only by the cross-reference step of validation. A false
				// return sends the flow to the fallback or failure branch below.
				if (validateMergedUCF(aTransformedDocumentObjectUpgradePackage, aFTP_ServerUCF_path)) {
					// DeltaAdapted and DeltaHW_Sensitive write the merged tree exactly as
					// validated, so both branches produce the same "Tmp" file.
					if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.DeltaAdapted.getValue())) {
						deltaDocumentObjectUpgradePackageFile = printSU_DOM_ToTempFile(aTransformedDocumentObjectUpgradePackage, anUpgradePackageUCF_Path, isDeltaApplied, isSelectiveApplied);
						Trace.log1(this.getClass(), "prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
								+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, "
								+ "DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)", 
								"The merged UCF is saved.");
					} else if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.DeltaHW_Sensitive.getValue())) {
						deltaDocumentObjectUpgradePackageFile = printSU_DOM_ToTempFile(aTransformedDocumentObjectUpgradePackage, anUpgradePackageUCF_Path, isDeltaApplied, isSelectiveApplied);
						Trace.log1(this.getClass(), "prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
								+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, "
								+ "DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage)", 
								"The merged UCF is saved.");
					} else if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.DeltaSelective.getValue())) {
						// DeltaSelective first cuts the merged tree down to the current
						// configuration. The validated tree is then replaced by the adapted one,
						// and it is the adapted tree that is printed and used for the relation
						// below.
						aTransformedDocumentObjectUpgradePackage = prepareSelective(aTransformedDocumentObjectUpgradePackage, aRequestedTypeOfUP);
						// Both generation modes are set on the tree before printing, because it
						// has been through both the merge and the selective step.
						deltaDocumentObjectUpgradePackageFile = printSU_DOM_ToTempFile(aTransformedDocumentObjectUpgradePackage, anUpgradePackageUCF_Path, isDeltaApplied, true);
						Trace.log1(this.getClass(), "prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
								+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, "
								+ "DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage)",
								"The merged UCF is saved.");
					}
				} else {
					//Validation of the merged UCF failed
					if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.DeltaAdapted.getValue())) {
						// DeltaAdapted tolerates a merged tree that fails validation. It continues
						// with this package's unmerged control file instead.
						Trace.warning(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
								+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP)", 
								"Merge of a Delta UP failed. This will result in an install of neccessary Load Modules "
								+ "from the Delta UP only.");
						deltaReport = true;						
						// Copies the original control file to the "Tmp" sibling of the target
						// path. From here on, the relation data refers to that copy.
						deltaDocumentObjectUpgradePackageFile = copyUCF(anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path);
						// Switches the relation source to this package's own parsed tree, so only
						// the load modules listed in the delta file are related to the package.
						aTransformedDocumentObjectUpgradePackage = masterDocumentObjectUpgradePackage;
					} else {
						Trace.log1(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
								+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP)", 
								"Problems detected at validation of merged UCF (no Load Modules will be installed).");
						// Caught by the MergeControlFileException handler of this same try.
						// Because the type is not DeltaAdapted, that handler rethrows it as an
						// InstallException with the same advice text.
						throw new MergeControlFileException("The merge of the UCF has failed (no Load Modules has been installed).\n\t" 
								+ "To enable installation of neccessary Load Modules from the Delta UP only,\n\t"
								+ "change attribute requestedTypeOfUP (by using action setRequestedTypeOfUP) to DELTA_ADAPTED and try to install the Delta UP again.");
					}
				}
			} else {
				// A null merge result gets the same treatment as a failed validation: DeltaAdapted
				// falls back to the delta file, and every other type fails.
				if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.DeltaAdapted.getValue())) {
					Trace.log1(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
							+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP)", 
							"Merge of a Delta UP failed. This will result in an install of neccessary Load Modules "
							+ "from the Delta UP only.");
					deltaReport = true;
					deltaDocumentObjectUpgradePackageFile = copyUCF(anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path);
					aTransformedDocumentObjectUpgradePackage = masterDocumentObjectUpgradePackage;
			    } else {
					Trace.log1(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
							+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP)", 
							"Merge of a Delta UP failed (no Load Modules will be installed).");
					// Like the throw in the validation branch, this is turned into an
					// InstallException by the handler below.
					throw new MergeControlFileException("The merge of the UCF has failed (no Load Modules has been installed).\n\t" 
							+ "To enable installation of neccessary Load Modules from the Delta UP only,\n\t"
							+ "change attribute requestedTypeOfUP (by using action setRequestedTypeOfUP) to DELTA_ADAPTED and try to install the Delta UP again.");
			    }					
			}
			// Builds the merged relation from whichever tree was chosen above, and points it at
			// the absolute path of the "Tmp" file just written or copied.
			UP_LoadModulesRelationInformation intermediateInformation = getUP_LM_Relation(aTransformedDocumentObjectUpgradePackage, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, deltaDocumentObjectUpgradePackageFile.getAbsolutePath());
			// Drops the full trees for both packages before the partial reparses below. Both
			// reparses use the same number and revision keys, so they must not find these full
			// trees still held.
			removeDocumentObjects(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);	
			aTransformedDocumentObjectUpgradePackage = null;
			// activeUpNumber and activeUpRevision are always set by this point, because a null
			// base managed object has already been thrown above.
			removeDocumentObjects(activeUpNumber, activeUpRevision);
 	
			//Parse only the install and load module elements of the active UP and of the UP to install
			MainElementHolder aMainElementHolder = new MainElementHolder();
			// Limits the next parses to the install and load module elements, which is all that
			// getUP_LM_Relation reads through the proxy.
			aMainElementHolder.add(MainElementName.InstallUp);
			aMainElementHolder.add(MainElementName.LoadModule);
			// Reparses the base package's control file with only those elements. The variable is
			// reused only as a holder; it no longer refers to the merged tree.
			aTransformedDocumentObjectUpgradePackage = getDocumentObjectForUP(anActiveUpgradePackageUCF_Path, activeUpNumber, activeUpRevision, aMainElementHolder);
			// The active package's relation points at its real control file path, not at a "Tmp"
			// copy.
			UP_LoadModulesRelationInformation activeUP_Info = getUP_LM_Relation(aTransformedDocumentObjectUpgradePackage, activeUpNumber, activeUpRevision, anActiveUpgradePackageUCF_Path);
			removeDocumentObjects(activeUpNumber, activeUpRevision);
			//Now for the prior Install information, i.e. information relating to the UP to install
			aTransformedDocumentObjectUpgradePackage = getDocumentObjectForUP(anUpgradePackageOriginalUCF_Path, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, aMainElementHolder);
			UP_LoadModulesRelationInformation priorInstallInfo = getUP_LM_Relation(aTransformedDocumentObjectUpgradePackage, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, anUpgradePackageOriginalUCF_Path);
			removeDocumentObjects(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			// Bundles the merged, prior-install and active relations with the delta report flag.
			// The finally block still runs after this return and removes the trees a second time.
			return new UP_AndLM_Information(intermediateInformation, priorInstallInfo, activeUP_Info, deltaReport);
		} catch (MergeControlFileException e) {
			//For DELTA_ADAPTED the UCF of the Delta UP is used as it is
			if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.DeltaAdapted.getValue())) {
				// Fallback for DeltaAdapted when the based-on list is empty, the base managed
				// object is missing, the merge throws, or a failure is rethrown from the branches
				// above. The original control file is copied to the "Tmp" file and used as it is.
				deltaDocumentObjectUpgradePackageFile = copyUCF(anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path);
				deltaReport = true;
				// Uses the tree parsed at the start of the method, which is always set because
				// every MergeControlFileException is thrown after that parse.
				UP_LoadModulesRelationInformation intermediateInfo = getUP_LM_Relation(masterDocumentObjectUpgradePackage, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, deltaDocumentObjectUpgradePackageFile.getAbsolutePath());
				// The same relation serves as both the merged and the prior-install information,
				// and there is no active package information. Callers receive null for the third
				// part.
				return new UP_AndLM_Information(intermediateInfo, intermediateInfo, null, deltaReport);
		    } else {
				// Every other type ends here, whatever caused the merge exception. The caller gets
				// the advice to switch to DELTA_ADAPTED and retry.
				throw new InstallException("The merge of the UCF has failed (no Load Modules has been installed).\n\t" 
						+ "To enable installation of neccessary Load Modules from the Delta UP only,\n\t"
						+ "change attribute requestedTypeOfUP (by using action setRequestedTypeOfUP) to DELTA_ADAPTED and try to install the Delta UP again.");
		    }					
		} catch (InstallException e) {
			// InstallException from copyUCF, the print methods, prepareSelective or
			// getUP_LM_Relation passes through unchanged.
			throw e;
		} catch (UpgradeControlFileParserException e) {
			// Parser exceptions are reported as InstallException carrying only the parser
			// exception's text.
			throw new InstallException(e.toString());
		} catch (UpgradeControlFileNotFoundException e) {
			throw new InstallException(e.toString());
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP", 
					"Throwable caught."
					+ "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: "  
					+ anUpgradePackageDocumentRevision + "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path + "\n\tanUpgradePackageMO: " + anUpgradePackageMO
					+ "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP, aThrowable);
			// Any other Throwable, such as a ParserFactoryException or a runtime error, is logged
			// with its stack and replaced by an InstallException listing the call arguments. The
			// original exception is not attached.
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tMethod: handleDeltaUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, "
					+ "RequestedTypeOfUP aRequestedTypeOfUP"
					+ "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: "  
					+ anUpgradePackageDocumentRevision + "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path + "\n\tanUpgradePackageMO: " + anUpgradePackageMO
					+ "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		} finally {
			// This package's tree is removed on every exit. The base package's removal is guarded
			// because its number and revision are still null if the method failed before the base
			// was resolved.
			removeDocumentObjects(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			if ((activeUpNumber != null) && (activeUpRevision != null)) {
				removeDocumentObjects(activeUpNumber, activeUpRevision);		
			} 
		}
	}

	/**
	 * 
	 * Method to validate the Transformed UP DOM tree structure. 
	 * @param aTransformedDocumentObjectUpgradePackage
	 * @param aFTP_ServerUCF_path
	 * @return true if the validation succeeded
	 */
	private boolean validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, String aFTP_ServerUCF_path) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)", 
					"\n\taTransformedDocumentObjectUpgradePackage: " + aTransformedDocumentObjectUpgradePackage 
					+ "\n\taFTP_ServerUCF_path: " +  aFTP_ServerUCF_path);
		}
		// Two checks run in order: first the tree's own validate(), then a DocumentObjectValidator
		// pass. The second pass checks references against files under the FTP path. A failure in
		// the first skips the second.
		try {
			Trace.log1(this.getClass(), "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)", 
					"Generic validation of the merged UCF is started.");
			aTransformedDocumentObjectUpgradePackage.validate();
			DocumentObjectValidator aDocumentObjectValidator = new DocumentObjectValidator();
			Trace.log1(this.getClass(), "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)",
					"Cross-reference validation of the merged UCF is started.");
			// Only this step uses the FTP server path, which is why it must be passed in by every
			// caller of this method.
			aDocumentObjectValidator.validate(aTransformedDocumentObjectUpgradePackage, aFTP_ServerUCF_path);
			Trace.log1(this.getClass(), "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)",
					"The validation is successfully finished.");
			return true;
		} catch (ValidateException aValidateException) {
			// A rejected tree is reported silently as false. The validators are left to log their
			// own details.
			return false;
		} catch (Throwable aThrowable) {
			Trace.warning(this.getClass(), "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, String aFTP_ServerUCF_path)", 
					"Throwable caught."
					+ "\n\taTransformedDocumentObjectUpgradePackage: " + aTransformedDocumentObjectUpgradePackage 
					+ "\n\taFTP_ServerUCF_path: " +  aFTP_ServerUCF_path
					+ "\n\tThrowable data: " + aThrowable);
			// Any other Throwable is logged as a warning and also reported as false, so callers
			// cannot tell an invalid tree from a crash inside validation.
			return false;
		} 
	}
	
	/**
	 *
	 *@param anUpgradePackageDocumentNumber
	 *@param anUpgradePackageDocumentRevision
	 *@param aProductNameOfUP
	 *@param aProductionDateOfUP
	 *@param anUpgradePackageOriginalUCF_Path
	 *@param anUpgradePackageUCF_Path
	 *@param anUpgradePackageMO
	 *@param aRequestedTypeOfUP
	 *@return UP_AndLM_Information
	 *@throws InstallException
	 */
	public UP_AndLM_Information handleCompleteUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String aProductNameOfUP,
			String aProductionDateOfUP, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP) throws InstallException {
		// Install path for complete packages. It parses the original control file and, depending
		// on the requested type, copies it unchanged or adapts it to the current configuration. It
		// then relates the package to the load modules listed in the resulting tree. The product
		// name and production date come from the arguments, not from a managed-object lookup.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleCompleteUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String aProductNameOfUP, String aProductionDateOfUP, String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP)", "\n\tanUpgradePackageDocumentNumber: " 
					+ anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: " + anUpgradePackageDocumentRevision 
					+ "\n\taProductNameOfUP: " + aProductNameOfUP + "\n\taProductionDateOfUP: " + aProductionDateOfUP 
					+ "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path + "\n\tanUpgradePackageUCF_Path: " 
					+ anUpgradePackageUCF_Path + "\n\tanUpgradePackageMO: " + anUpgradePackageMO + "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		}
		try {
			File finalFile = null;
			DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage = null;
			// The parsed tree is held by the parser factory under this number and revision until
			// the finally block removes it.
			DocumentObjectUpgradePackage originalDocumentObjectUpgradePackage = getDocumentObjectForUP(anUpgradePackageOriginalUCF_Path, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			boolean isSelectiveApplied = false;			
			// Adapted and HW_Sensitive are handled the same way: the original file is copied byte
			// for byte to the "Tmp" sibling, and the parsed tree is used unchanged for the
			// relation.
			if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.Adapted.getValue())) {
				//Copy the original UCF to the temporary UCF file
				finalFile = copyUCF(anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path);
				aTransformedDocumentObjectUpgradePackage = originalDocumentObjectUpgradePackage;
			} else if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.HW_Sensitive.getValue())) {
				//Copy the original UCF to the temporary UCF file
				finalFile = copyUCF(anUpgradePackageOriginalUCF_Path, anUpgradePackageUCF_Path);
				aTransformedDocumentObjectUpgradePackage = originalDocumentObjectUpgradePackage;
			} else if (aRequestedTypeOfUP.equals(RequestedTypeOfUP.Selective.getValue())) {
				//Adapt the UCF to the current configuration
				aTransformedDocumentObjectUpgradePackage = prepareSelective(originalDocumentObjectUpgradePackage, aRequestedTypeOfUP);
				// Only the selective generation mode is set when printing, because no delta merge
				// happened on this path.
				finalFile = printSU_DOM_ToTempFile(aTransformedDocumentObjectUpgradePackage, anUpgradePackageUCF_Path, false, true);
				isSelectiveApplied = true;
			}
			// Reads the load module product numbers and revisions from the chosen tree. For
			// Selective this is the adapted tree, so only the modules kept for the current
			// configuration are related.
			DocumentObjectProxy aDocumentObjectProxy = new DocumentObjectProxy(aTransformedDocumentObjectUpgradePackage);
			ProductNumbersAndRevisions productFilesProductNumbersAndRevisions_ = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
			//Fill UP_LoadModulesRelationInformation data container
			UP_LoadModulesRelationInformation intermediateInformation = new UP_LoadModulesRelationInformation(finalFile, new ProductDataContainer(
					anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, aProductNameOfUP, aProductionDateOfUP, "", ""), 
					productFilesProductNumbersAndRevisions_.getElements());
			// The selective flag tells the caller whether the written file was adapted (true,
			// Selective only) or is a copy of the original.
			return new UP_AndLM_Information(intermediateInformation, isSelectiveApplied);
		} catch (InstallException e) {
			// Rethrows InstallException from copyUCF, prepareSelective or the print step
			// unchanged, so its message is not wrapped again by the generic handler below.
			throw e;
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleCompleteUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, RequestedTypeOfUP aRequestedTypeOfUP)", 
					"Throwable caught."
					+ "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: "  
					+ anUpgradePackageDocumentRevision + "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path + "\n\tanUpgradePackageMO: " + anUpgradePackageMO
					+ "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP, aThrowable);
			// Any other failure is logged and replaced by an InstallException listing the
			// arguments.
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tMethod: handleCompleteUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, String aBaseUP_UCF_Path, UpgradePackageMoImpl anUpgradePackageMO, "
					+ "RequestedTypeOfUP aRequestedTypeOfUP)"
					+ "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: "  
					+ anUpgradePackageDocumentRevision + "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path + "\n\tanUpgradePackageMO: " + anUpgradePackageMO
					+ "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		} finally {
			// Removes this package's tree whether the method returned or threw.
			removeDocumentObjects(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
		}
	}

	/**
	 *
	 *@param aDocumentObjectUpgradePackage
	 *@param anUpgradePackageUCF_Path
	 *@throws InstallException
	 */
	private File printSU_DOM_ToFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "printSU_DOM_ToFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path)", 
					"aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage + "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path);
		}
		// Writes the whole tree to exactly the given path with an empty indent prefix. Any
		// existing file there is truncated first. Only the delta verification path calls this
		// method.
		PrintStream aPrintStream = null;
		try {
			File aFile = new File(anUpgradePackageUCF_Path);
			// The stream is opened inside the try so that failing to create the file is reported
			// like a print failure, as an InstallException with the cause's text.
			aPrintStream = new PrintStream(new FileOutputStream(aFile));		
			aDocumentObjectUpgradePackage.print(aPrintStream, "");
			// The file object is returned before the finally block closes the stream. The content
			// is complete on disk only after that close.
			return aFile;
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "printSU_DOM_ToFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path)", 
					"Throwable caught when trying to print a merged UCF.", aThrowable);
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tMethod: printSU_DOM_ToFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path)"
					+ "\n\tThrowable caught when trying to print a merged UCF."
					+ "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage + "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path
					+ "\n\tOrigin exception: " + aThrowable);
		} finally {
			// A failed close is logged but not rethrown, so it cannot replace a result or an
			// exception that is already on its way out.
			if (aPrintStream != null) {
				try {
					aPrintStream.close();					
				} catch (Throwable aThrowable1) {
					Trace.error(this.getClass(), "printSU_DOM_ToFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path)", 
							"Throwable caught when trying to close a hande to a file (merged result UCF). This might result in new errors due to this error.", 
							aThrowable1);
				}
			}
		}
	}

	/**
	 *@param aDocumentObjectUpgradePackage
	 *@param anUpgradePackageUCF_Path
	 *@param anIsPrepareDeltaPerformed
	 *@param anIsPrepareSelectivePerformed
	 *@throws InstallException
	 */
	private File printSU_DOM_ToTempFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path, boolean anIsPrepareDeltaPerformed, boolean anIsPrepareSelectivePerformed) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "printSU_DOM_ToTempFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path, boolean anIsPrepareDeltaPerformed, boolean anIsPrepareSelectivePerformed)", 
					"aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage + "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path 
					+ "\n\tanIsPrepareDeltaPerformed: " + anIsPrepareDeltaPerformed + "\n\tanIsPrepareSelectivePerformed: " +  anIsPrepareSelectivePerformed);
		}
		// Prints the tree to the target path with "Tmp" appended. For example, a target path
		// ending in "ucf.xml" is written as "ucf.xmlTmp". Any file already at that name is
		// truncated first.
		PrintStream aPrintStream = null;
		try {
			// The generation modes are set on the tree itself before printing. A flag passed as
			// false leaves whatever mode the tree already has unchanged, rather than clearing it.
			if (anIsPrepareDeltaPerformed) {
				aDocumentObjectUpgradePackage.setDeltaGenerationMode(anIsPrepareDeltaPerformed);				
			}
			if (anIsPrepareSelectivePerformed) {
				aDocumentObjectUpgradePackage.setSelectiveGenerationMode(anIsPrepareSelectivePerformed);	
			}
			// The same "Tmp" naming as copyUCF, so both the copy and the print paths leave their
			// result in the same place for the caller.
			File aNewFile = new File(anUpgradePackageUCF_Path + "Tmp"); 
			aPrintStream = new PrintStream(new FileOutputStream(aNewFile));		
			aDocumentObjectUpgradePackage.print(aPrintStream, "");
			// As in printSU_DOM_ToFile, the file is complete only after the finally block closes
			// the stream.
			return aNewFile;
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "printSU_DOM_ToTempFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path, boolean anIsPrepareDeltaPerformed, boolean anIsPrepareSelectivePerformed)", 
					"Throwable caught when trying to print a merged UCF.", aThrowable);
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tMethod: printSU_DOM_ToTempFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path, "
					+ "boolean anIsPrepareDeltaPerformed, boolean anIsPrepareSelectivePerformed)"
					+ "\n\tThrowable caught when trying to print a merged UCF."
					+ "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage + "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path
					+ "\n\tanIsPrepareDeltaPerformed: " + anIsPrepareDeltaPerformed + "\n\tanIsPrepareSelectivePerformed: " +  anIsPrepareSelectivePerformed
					+ "\n\tOrigin exception: " + aThrowable);
		} finally {
			if (aPrintStream != null) {
				try {
					aPrintStream.close();					
				} catch (Throwable aThrowable1) {
					Trace.error(this.getClass(), "printSU_DOM_ToTempFile(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageUCF_Path, boolean anIsPrepareDeltaPerformed, boolean anIsPrepareSelectivePerformed)", 
							"Throwable caught when trying to close a hande to a file (merged result UCF). This might result in new errors due to this error.", 
							aThrowable1);
				}
			}
		}
	}

	/**
	 *@param anUpgradePackageDocumentNumber
	 *@param anUpgradePackageDocumentRevision
	 *@param anUpgradePackageOriginalUCF_Path
	 *@param anUpgradePackageUCF_Path
	 *@param anUpgradePackageMO
	 *@param aParentDocumentObjectUpgradePackage
	 *@param aDeltaDocumentObjectUpgradePackage
	 *@param aRequestedTypeOfUP
	 *@return DocumentObjectUpgradePackage
	 *@throws MergeControlFileException
	 */
	private DocumentObjectUpgradePackage prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUpgradePackageOriginalUCF_Path,
			String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage, 
			RequestedTypeOfUP aRequestedTypeOfUP) throws MergeControlFileException, UpgradeControlFileParserException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "prepareDeltaUP(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, "
					+ "String aBaseUP_UCF_Path, UpgradePackageMoExtended aCurrentUpgradePackageMO"
					+ "RequestedTypeOfUP aRequestedTypeOfUP)", 
					"\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: "
					+ anUpgradePackageDocumentRevision + "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path + "\n\taCurrentUpgradePackageMO: " + anUpgradePackageMO 
					+ "\n\taParentDocumentObjectUpgradePackage: " + aParentDocumentObjectUpgradePackage 
					+ "\n\taDeltaDocumentObjectUpgradePackage: " + aDeltaDocumentObjectUpgradePackage + "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		}
		// Builds the merger from the identity of the managed object passed in, which the delta
		// paths supply as the base package's object. It then merges the parent tree with the delta
		// tree. The result is either the merged tree or null, as returned by the merger.
		try {
			DeltaPackageControlFileMerger aDeltaPackageControlFileMerger = new DeltaPackageControlFileMerger(anUpgradePackageMO.getDocumentNumber(null),
					anUpgradePackageMO.getDocumentRevision(null), anUpgradePackageMO.getProductName(null), anUpgradePackageMO.getProductionDate(null), 
					anUpgradePackageMO.getProductInformation(null), anUpgradePackageMO.getBasedOnUpgradePackagesAsProductDatas(null), aRequestedTypeOfUP);
			// The argument order matters: the parent (base) tree goes first and the delta tree
			// second.
			return aDeltaPackageControlFileMerger.mergeFiles(aParentDocumentObjectUpgradePackage, aDeltaDocumentObjectUpgradePackage);
		} catch (Throwable aThrowable) {
			Trace.log1(this.getClass(), "prepareDelta(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path, UpgradePackageMoExtended anUpgradePackageMO, "
					+ "DocumentObjectUpgradePackage aParentDocumentObjectUpgradePackage, DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage)", 
					"The merge of the Delta UCF with the Master UCF failed due to a Throwable was caught."
			        + "Throwable data: " + aThrowable);
			// Every failure, including runtime errors, becomes a MergeControlFileException. This
			// is what lets the DeltaAdapted fallback in handleDeltaUCF catch all merge problems.
			// The cause is logged but not attached to the exception.
			throw new MergeControlFileException("The merge of the Delta UCF with the Master UCF failed due to a Throwable was caught."
					+ "\n\tNOTE. The installation of the UP will be executed but the UP will probably NOT be upgradeable.");
		}
	}

	/**
	 * 
	 * @param anUpgradePackageOriginalUCF_Path
	 * @param anUpgradePackageUCF_Path
	 * @throws InstallException
	 */
	private File copyUCF(String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "copyUCF(String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path)",
					"\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path + "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path);
		}
		// Copies the original control file to the target path with "Tmp" appended and returns that
		// file. The source must exist.
		try {
			File anOriginalUCF_File = new File(anUpgradePackageOriginalUCF_Path);
			// A missing source is detected up front. The InstallException thrown for it is inside
			// the try, so the Throwable handler below catches it and replaces it with a shorter
			// InstallException.
			if (!anOriginalUCF_File.exists()) {
				Trace.log1(this.getClass(), "copyUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
						+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path)", "The UCF original file is missing for any reason. Couldn't perform the copy operation of original UCF to the " 
						+ " real UCF." 
						+ "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path + "\n\tanUpgradePackageUCF_Path: " 
						+ anUpgradePackageUCF_Path);
				throw new InstallException("The UCF original file is missing for any reason. Couldn't perform the copy operation of original UCF to the " 
						+ " real UCF.\n\tAborting the transformation of the UCF." 
						+ "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path + "\n\tanUpgradePackageUCF_Path: " 
						+ anUpgradePackageUCF_Path);
			} else {
				//Copy the original UCF to the temporary UCF file
				File aNewFile = new File(anUpgradePackageUCF_Path + "Tmp");
				// The copy itself is delegated to SuLib. Any exception from it ends up in the
				// handler below.
				SuLib.copyUCF(anOriginalUCF_File, aNewFile);
				return aNewFile;
		    } 		
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "copyUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path)", "Standard install was requested when Throwable was caught.", 
					aThrowable);
			// Every failure surfaces as an InstallException that names both paths but carries no
			// cause.
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tMethod: copyUCF(String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, "
					+ "String anUpgradePackageOriginalUCF_Path, String anUpgradePackageUCF_Path)"
					+ "\n\tanUpgradePackageOriginalUCF_Path: " + anUpgradePackageOriginalUCF_Path 
					+ "\n\tanUpgradePackageUCF_Path: " + anUpgradePackageUCF_Path);
		} 
	}

	/**
	 *
	 *@param anAbsolutePathToControlFile
	 *@param aProductNumber
	 *@param aProductRevision
	 *@return DocumentObjectUpgradePackage
	 *@throws UpgradeControlFileParserException
	 *@throws UpgradeControlFileNotFoundException
	 *@throws ParserFactoryException
	 */
	private DocumentObjectUpgradePackage getDocumentObjectForUP(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision) throws UpgradeControlFileParserException, UpgradeControlFileNotFoundException, ParserFactoryException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getDocumentObjectForUP()", "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile 
					+ "\n\taProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision);
		} 
		// Parses the full control file under a key built from number and revision. It then asks
		// the factory for the document object of that parse. The tree stays with the factory until
		// removeDocumentObjects is called with the same number and revision.
		UpgradeControlFileParserFactory anUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
		// The same false flag is passed to both parse variants in this class.
		return anUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(
				anUpgradeControlFileParserFactory.parseControlFile(new ParserKeyInformation(aProductNumber, aProductRevision), anAbsolutePathToControlFile, false));
	}

	/**
	 *
	 *@param anAbsolutePathToControlFile
	 *@param aProductNumber
	 *@param aProductRevision
	 *@param aMainElementHolder
	 *@return DocumentObjectUpgradePackage
	 *@throws UpgradeControlFileParserException
	 *@throws UpgradeControlFileNotFoundException
	 *@throws ParserFactoryException
	 */
	private DocumentObjectUpgradePackage getDocumentObjectForUP(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision, MainElementHolder aMainElementHolder) throws UpgradeControlFileParserException, UpgradeControlFileNotFoundException, ParserFactoryException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getDocumentObjectForUP(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision, "
					+ "MainElementHolder aMainElementHolder)", "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile 
					+ "\n\taProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision 
					+ "\n\taMainElementHolder: " + aMainElementHolder);
		}
		// Same as the three-argument variant, but only the main elements listed in the holder are
		// parsed. handleDeltaUCF uses this after the full trees have been removed, to read install
		// and load module data cheaply.
		UpgradeControlFileParserFactory anUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
		// Uses the same number and revision key as the full parse, so a full tree still held under
		// that key must be removed before this call.
		return anUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(
				anUpgradeControlFileParserFactory.parseMainElements(new ParserKeyInformation(aProductNumber, aProductRevision), anAbsolutePathToControlFile, aMainElementHolder, false));
    }

	
	/**
	 *
	 *@param aDocumentObjectUpgradePackage
	 *@param aRequestedTypeOfUP
	 *@return DocumentObjectUpgradePackage
	 *@throws InstallException
	 */
	private DocumentObjectUpgradePackage prepareSelective(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "prepareSelective(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP)", 
					"aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage + "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		}
		// Adapts the tree to the current configuration with a new selector for each call. The
		// third argument is always null here. The selector returns the adapted tree, and callers
		// use that tree in place of the one passed in.
		try {
			ControlFileElementSelector aControlFileElementSelector = new ControlFileElementSelector();
			//Adapt the UCF to the current configuration
			return aControlFileElementSelector.adaptFileToCurrentConfiguration(aDocumentObjectUpgradePackage, aRequestedTypeOfUP, null);
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "prepareSelective(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP)", 
					"A selective merged failed due to a Throwable was caught.\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage
					+ "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP, aThrowable);
			// Any failure, including a runtime error inside the selector, is logged and reported
			// as an InstallException that includes the cause's text.
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tMethod: prepareSelective(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP)" 
					+ "\n\tSelective install was requested when a Throwable was caught." + aThrowable + "\n\taDocumentObjectUpgradePackage: " 
					+ aDocumentObjectUpgradePackage + "\n\taRequestedTypeOfUP: " + aRequestedTypeOfUP);
		}
	}

	/**
	 * 
	 * @param aDocumentObjectUpgradePackage
	 * @param anUpgradePackageDocumentNumber
	 * @param anUpgradePackageDocumentRevision
	 * @param anUCF
	 * @return the relation between the UP and its Load Modules
	 * @throws InstallException
	 */
	private UP_LoadModulesRelationInformation getUP_LM_Relation (DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, 
			String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUCF) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUP_LM_Relation ( " 
					+ "DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, "
					+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUCF)", "aDocumentObjectUpgradePackage: " 
					+ aDocumentObjectUpgradePackage + "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber
					+ "\n\tanUpgradePackageDocumentRevision: " + anUpgradePackageDocumentRevision + "\n\tanUCF: " + anUCF);
		}
		// Builds the relation between one package and the load modules listed in a tree. The
		// product number and revision of each module come from the tree. The package's product
		// name and production date come from its managed object, which must exist. The file
		// argument is stored only as a path; it is not opened here.
		UP_LoadModulesRelationInformation intermediateInformation = null;
		try {
			//Make a creation of the current UP MO content in order to enable creation 
			//of intermediateInformation information i.e. creation of the relationship 
			//MO UP_id - Load Modules
			DocumentObjectProxy aDocumentObjectProxy = new DocumentObjectProxy(aDocumentObjectUpgradePackage);
			// Reads the modules from the tree given, so a partial tree must still contain the load
			// module elements. That is why the reparses in handleDeltaUCF include LoadModule.
			ProductNumbersAndRevisions productNumbersAndRevisions_ = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
			//Fill UP_LoadModulesRelationInformation data container
			UpgradePackageMoExtended anUpgradePackageMO = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision);
			// A package with no managed object cannot supply its name and date, so the relation
			// cannot be built. Caught by the InstallException handler below and rethrown
			// unchanged.
			if (anUpgradePackageMO == null) {
				Trace.error(this.getClass(), "getUP_LM_Relation ( " 
						+ "DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, "
						+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUCF)", "aDocumentObjectUpgradePackage: " 
						+ aDocumentObjectUpgradePackage + "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber
						+ "\n\tanUpgradePackageDocumentRevision: " + anUpgradePackageDocumentRevision + "\n\tanUCF: " + anUCF
						+ "\n\ttheUP_MO: " + anUpgradePackageMO);
				throw new InstallException("Class name: " + this.getClass().getName() 
						+ "\n\tgetUP_LM_Relation ( " 
						+ "DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, "
						+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUCF)" 
						+ "aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage + "\n\tanUpgradePackageDocumentNumber: " 
						+ anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: " + anUpgradePackageDocumentRevision 
						+ "\n\tanUCF: " + anUCF + "\n\ttheUP_MO: " + anUpgradePackageMO);
			}
			// The last two product fields are filled with empty strings. handleCompleteUCF does
			// the same when it builds its own relation.
			intermediateInformation = new UP_LoadModulesRelationInformation(new File(anUCF), new ProductDataContainer(
					anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, anUpgradePackageMO.getProductName(null), anUpgradePackageMO.getProductionDate(null), 
					"", ""), productNumbersAndRevisions_.getElements());			
			return intermediateInformation;
		} catch (InstallException e) {
			// Lets the missing managed-object error through as it is, instead of having the
			// generic handler below wrap it again.
			throw e;
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "getUP_LM_Relation ( " 
					+ "DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, "
					+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUCF)", "Throwable caught." 
					+ "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage
					+ "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: " 
					+ anUpgradePackageDocumentRevision + "\n\tanUCF: " + anUCF, aThrowable);
			throw new InstallException("Class name: " + this.getClass().getName() 
					+ "\n\tgetUP_LM_Relation ( " 
					+ "DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, "
					+ "String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUCF)Throwable caught." 
					+ aThrowable + "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage 
					+ "\n\tanUpgradePackageDocumentNumber: " + anUpgradePackageDocumentNumber + "\n\tanUpgradePackageDocumentRevision: " 
					+ anUpgradePackageDocumentRevision + "\n\tanUCF: " + anUCF);
		}
	}

	/**
	 *
	 *@param aDocumentNumber
	 *@param aDocumentRevision
	 *@return always true
	 */
	public boolean removeDocumentObjects(String aDocumentNumber, String aDocumentRevision) {
		// Always returns true, whatever the factory does, so callers do not check the result.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "removeDocumentObjects()", "aDocumentNumber: " + aDocumentNumber 
					+ "\n\taDocumentRevision: " + aDocumentRevision);
		}
		 // Hands the number and revision straight to the parser factory, with no null check here.
		 // The delta paths call this several times for the same key, both during normal flow and
		 // again in finally blocks.
		 UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(aDocumentNumber, aDocumentRevision);
		return true;
	}

}
