package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.MandatoryElementIsMissingException;
import se.elnolia.cello.upgradepackage.parser.NotAllowedCombinationException;
import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedElementException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.deltaaddition.PiuTypeNodeTypeAdditionSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.ExplicitReplacementSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.LoadModuleReplacementSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRepAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRpuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.PiuTypeReplacementSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RepertoireReplacementSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAdditionSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.SubrackProdTypeReplacementSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequenceSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallStepSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.LoadJavaLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSuSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.SoftJvmUpgradeSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModuleSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_LoaderNameValue;
import se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuTypeSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRefAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadListSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.RepertoireAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.RepertoireSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex.UP_CompatibilityIndex;
import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateSequenceSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradelogic.SuLmRefAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradelogic.UpgradeLogicAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradelogic.UpgradeLogicSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.AddJavaLM;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.AddJavaLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.FindPiuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.FindPiuToTolerateAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootNodeUpgradeSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootPiuUpgradeSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootProgramUpgradeSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RemoveJavaLM;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RemoveJavaLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RemoveProgramsAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RunProgramsAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRefAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequence;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.OldUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.OldUpgradePackageSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.PreUpgradeCaseAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeWindowSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifySequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifySequenceSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStepSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence.VerifyUpdateSequenceSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence.VerifyUpdateStepSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence.VerifyUpgradeSequenceSubElementName;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesWithLoaderNamesInformation;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListContainer;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefsWithLoaderNamesInformation;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeWindowProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.DuplicadedUpgradeSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.MultipleUpgradeSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfUCF;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * This class performs extensive validations of a complete document object.
 *
 */
public class DocumentObjectValidator extends Validator{
    
	// The max. length of the complete absolute path of a load module's source file.
        private int maximumLoadModuleSourceFilePathLength = 256;
	
	// The max. length of the complete absolute path of a load module's destination file.
        private int maximumLoadModuleDestinationFilePathLength = 256;



	/**
	 * Validates the document object. The first error found is thrown.
	 * 
	 * @param aDocumentObjectUpgradePackage
	 * @param anUpgradeControlFileSourceAbsolutePath
	 * @throws ValidateException
	 */
	public void validate(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradeControlFileSourceAbsolutePath) throws ValidateException{
        // The guard keeps the StringBuffer, and the toString of the whole document object, from
        // being built unless level-20 tracing is on. The same pattern opens every check below.
        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validate(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradeControlFileSourceAbsolutePath)",
                new StringBuffer().append("aDocumentObjectUpgradePackage: ").append( aDocumentObjectUpgradePackage ).append("anUpgradeControlFileSourceAbsolutePath: ").append( anUpgradeControlFileSourceAbsolutePath ).toString() );
        }

        
		// Create a common proxy for all validations.
		DocumentObjectProxyInterface aDocumentObjectProxy = new DocumentObjectProxy(aDocumentObjectUpgradePackage);

		// Validate that the product numbers of the PiuType elements are unique when a wildcard revision is used.
		validateThatProductNumbersWithWildCardRevisionAreUnique(aDocumentObjectProxy, MainElementName.PiuType.getValue());

		// Check whether the old upgrade packages refer to the same or to several UpgradeSequences.
		validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(aDocumentObjectProxy);

		// Validate that the product numbers of the SubrackProdType elements are unique when a wildcard revision is used.
		validateThatProductNumbersWithWildCardRevisionAreUnique(aDocumentObjectProxy, MainElementName.SubrackProdType.getValue());

		// Validate that there are no more than ONE SubrackProdType element with the same product number 
        // and revision combination. 
		validateThatProductNumbersWithSpecificRevisionAreUnique(aDocumentObjectProxy, MainElementName.SubrackProdType.getValue());

		// validate that there are no more than ONE Repertoire element with the same name
		validateThatTheNameInRepertoireIsUnique(aDocumentObjectProxy);

		// Validate that the value of all "case" attributes in the UpgradeCaseRef elements
		// in the ExplicitReplacement elements are unique.
		validateThatAttributeCaseInUpgradeCaseRefsInExplicitReplacementsIsUnique(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "Explicit Replacement" is a pointer to one of the
		// UpgradeCases set in the "UpgradeWindow".
		validateThatUpgradeWindowReferencedFromExplicitReplacementIsPresent(aDocumentObjectProxy);

		// validate that the Label in all InstallSequence elements are unique.
		validateThatLabelInAllInstallSequencesIsUnique(aDocumentObjectProxy);

		// Validate that the value of all "case" attributes in the UpgradeCaseRef elements
		// in the InstallSequence elements are unique.
		validateThatAttributeCaseInUpgradeCaseRefsInInstallSequencesIsUnique(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "InstallSequence" is a pointer to one of the
		// UpgradeCases set in the "UpgradeWindow".
		validateThatUpgradeWindowReferencedFromInstallSequenceIsPresent(aDocumentObjectProxy);

		// validate that the Label in all VerifySequence elements are unique.
		validateThatLabelInAllVerifySequencesIsUnique(aDocumentObjectProxy);

		// Validate that the value of all "case" attributes in the UpgradeCaseRef elements
		// in the VerifySequence elements are unique.
		validateThatAttributeCaseInUpgradeCaseRefsInVerifySequencesIsUnique(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "VerifySequence" is a pointer to one of the
		// UpgradeCases set in the "UpgradeWindow".
		validateThatUpgradeWindowReferencedFromVerifySequenceIsPresent(aDocumentObjectProxy);

		// validate that the Label in all VerifyUpgradeSequence elements are unique.
		validateThatLabelInAllVerifyUpgradeSequencesIsUnique(aDocumentObjectProxy);

		// validate UpgradeCaseRef in the element VerifyUpgradeSequence
		//  a) that all the value in all Case attributes are unique.
		validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpgradeSequencesIsUnique(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "VerifyUpgradeSequence" refers to
		// a "case" in an UpgradeSequence element.
		validateThatUpgradeCaseRefsInVerifyUpgradeSequencesExistsInAnUpgradeSequence(aDocumentObjectProxy);

		// validate that the Label in all VerifyUpdateSequence elements are unique.
		validateThatLabelInAllVerifyUpdateSequencesIsUnique(aDocumentObjectProxy);

		// validate UpgradeCaseRef in the element VerifyUpdateSequence
		//  a) that all the value in all Case attributes are unique.
		validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpdateSequencesIsUnique(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "VerifyUpdateSequence" is a pointer to one of the
		// "Case" in the "UpdateSequence" element.
		validateThatUpgradeCaseRefsInVerifyUpdateSequencesExistsInTheUpdateSequence(aDocumentObjectProxy);

		// The Upgrade Controlfile has to contain at least one UpgradeSequence element or 
		// one UpdateSequence element.
		validateThatUpgradePackageContainsUpgradeSequenceOrUpdateSequence(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "UpdateSequence" is a pointer to 
		// one of the UpgradeCases in the "UpgradeWindow".
		validateThatUpgradeWindowReferencedFromUpdateSequenceIsPresent(aDocumentObjectProxy);

		// validate that the Label in all UpgradeSequence elements are unique.
		validateThatLabelInAllUpgradeSequencesIsUnique(aDocumentObjectProxy);

		// Validates that the "case" values in the UpgradeSequence elements are unique.
		validateThatAttributeCaseInUpgradeCaseRefsInUpgradeSequencesIsUnique(aDocumentObjectProxy);

		// Validates that each UpgradeCaseRef in the "UpgradeSequence" is a pointer to one of the
		// UpgradeCases in the "UpgradeWindow".
		validateThatUpgradeWindowReferencedFromUpgradeSequenceIsPresent(aDocumentObjectProxy);


		// Validates that the lengths of the absolute load module file paths are within the allowed range.
		validateLoadModuleFilePathLengths(aDocumentObjectProxy, anUpgradeControlFileSourceAbsolutePath);

		// The package type string is compared case-sensitively with "Delta". Every other value,
		// including "delta", takes the non-delta branch, whose checks reject delta-only elements
		// such as DeltaAddition, ExplicitAddition and the replacement sub elements.
		if (aDocumentObjectProxy.getUpgradePackageType().equals("Delta")){
		    // Delta upgrade package
		    validateDeltaUpgradePackage(aDocumentObjectProxy);				
		}else{
		    // Non-delta packages get the reference, list and element-presence checks. Delta
		    // packages get only the replacement checks.
		    validateNonDeltaUpgradePackage(aDocumentObjectProxy);
		}
	    }




	/**
	 * This method throws a <code>LoadModuleFilePathLengthOutOfRangeException</code> with a formated message.
	 * The exception is thrown because the length of the compiled filename is out of range.
	 * @param theMethodSignature the signature of the method that asked for the format
	 * @param theProductNumberAndRevision the product number and revision, this number is shown in the message
	 * This number holds the data of the indicated LoadModule element.
	 * @param theFilePathName a text identifying the file path name
	 * @param theFilePath the path of the file that is to be compared
	 * @param theMaximumLength the max. value of the path
	 * @param theLocator the locator of the Upgrade Control File, the exception indicates the error
	 * by giving this locator (and probably a more exact element) as reference.
	 * @throws LoadModuleFilePathLengthOutOfRangeException
	 */
	private void errorLoadModuleFilePathLengthOutOfRange(
		String theMethodSignature, ProductNumberAndRevision theProductNumberAndRevision, String theFilePathName,
		String theFilePath, int theMaximumLength, Locator theLocator ) throws LoadModuleFilePathLengthOutOfRangeException{

		// The message carries the identifying product data, the path and its length against the
		// limit. The locator of the install data entry is attached so that the report points at
		// it.
		String msg = "Upgrade control file error,"
			+"\n\tthe length of the compiled " +theFilePathName +" is out of range."
			+"\n\tProductData of indicated LoadModule element: number = " + theProductNumberAndRevision.productNumber +", revision = " +theProductNumberAndRevision.revision
			+ "\n\t" +theFilePathName +"="
			+ "\n\t" +theFilePath +"\n\tlenght of filepath: " +theFilePath.length() +", maximum allowed length: " +theMaximumLength;
		Trace.info( this.getClass(), theMethodSignature, msg + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(theLocator));
		// Always throws after tracing, so the caller's loops stop at the first path that is too
		// long.
		throw new LoadModuleFilePathLengthOutOfRangeException(msg, theLocator);
	}
	
	
	/**
	 * This method throws a <code>NotAllowedCombinationException</code> with a formated message.
	 * @param theMethodSignature
	 * @param theMoreSpecificMessage
	 * @throws NotAllowedCombinationException
	 * @see #validateThatOldPiuTypeInPiuTypeReplacementIsNotIncludedInDeltaAddition
	 * @see #validateMandatoryPiuTypeListVsCommonPiuTypeList
	 */
	private void errorNotAllowedCombination( String theMethodSignature, String theMoreSpecificMessage ) throws NotAllowedCombinationException{
		final String aMsg = "Upgrade control file error,"
			+"\n\tcombination of elements not allowed.";
		// The fixed header and the caller's specific text are traced together. In the exception
		// they travel as two separate arguments.
		Trace.info( this.getClass(), theMethodSignature, aMsg + theMoreSpecificMessage );
		// Always throws. Each caller relies on this to stop at the first forbidden combination.
		throw new NotAllowedCombinationException( aMsg, theMoreSpecificMessage );
	}
	
	
	/**
	 * This method throws a <code>UnexpectedElementException</code> with a formated message.
	 * @param aMethodSignature the signature of the method that asked for the format
	 * @param theParentElementTypeName the element parent name of the incorrect element.
	 * @param theElementTypeName the element name of the incorrect element.
	 * @param theMoreSpecificMessage the message to the user
	 * @throws UnexpectedElementException
	 */
	private void errorMoreElementsThanExpected(
		String aMethodSignature, String theParentElementTypeName, String theElementTypeName, String theMoreSpecificMessage ) throws UnexpectedElementException{

		final String aMsg = "Upgrade control file error,"
		    +"\n\telement of type " +theParentElementTypeName +" contains more sub elements of type " +theElementTypeName +" than allowed.";
		Trace.info( this.getClass(), aMethodSignature, aMsg + theMoreSpecificMessage );
		// Always throws after the info trace, which ends the calling check.
		throw new UnexpectedElementException( aMsg, theMoreSpecificMessage );
	}	
	
	
	/**
	 * This method throws a <code>ReferencedElementMissingException</code> with a formated message.
	 * The exception is thrown because an element that is referenced from another element
	 * do not exist.
	 * @param theMethodSignature the signature of the method that asked for the format
	 * @param theProductNumberAndRevision the product number and revision, this number is shown in the message
     * @param aReferringElementTypeName the element type that refers to the missing element
	 * @param theReferencedElementTypeName the element name of the referenced increment
	 * @throws ReferencedElementMissingException
	 */
	private void errorReferencedElementMissing(
		String theMethodSignature, ProductNumberAndRevision theProductNumberAndRevision, String aReferringElementTypeName, String theReferencedElementTypeName ) throws ReferencedElementMissingException{

		String msg = "Upgrade control file error,"
			+"\n\treferenced " +theReferencedElementTypeName +" element does not exist."
			+"\n\tAn element of type " +aReferringElementTypeName +" contains the reference data:"
			+"\n\t'productNumber = " +theProductNumberAndRevision.productNumber +", revision = " +theProductNumberAndRevision.revision +"'." 
			+ "\n\tThis reference data does not indicate any existing element of type " +theReferencedElementTypeName;
		// The locator carried by the ProductNumberAndRevision is traced and attached to the
		// exception, so the reported position is the one stored with that reference data.
		Trace.info( this.getClass(), theMethodSignature, msg + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(theProductNumberAndRevision.locator));
		// Always throws. Callers looping over references therefore report only the first missing
		// one.
		throw new ReferencedElementMissingException(msg, theProductNumberAndRevision.locator);
	}

	
	/**
	 * This method throws a <code>UnexpectedElementException</code> with a formated message.
	 * @param aMethodSignature the signature of the method that asked for the format
	 * @param theParentElementTypeName the element parent name of the incorrect element.
	 * @param theElementTypeName the element name of the incorrect element.
	 * @param theMoreSpecificMessage the message to the user
	 * @throws UnexpectedElementException
	 */
	private void errorUnexpectedElement(
    		String aMethodSignature, String theParentElementTypeName, String theElementTypeName, String theMoreSpecificMessage ) throws UnexpectedElementException{

        final String aMsg = "Upgrade control file error,"
            +"\n\telement of type " +theParentElementTypeName +" contains sub element of not allowed type " +theElementTypeName +".";
		Trace.info( this.getClass(), aMethodSignature, aMsg + theMoreSpecificMessage );
		// Always throws. The parent and sub element names go into the fixed header, and the
		// caller's text follows it.
		throw new UnexpectedElementException( aMsg, theMoreSpecificMessage );
	}


	/**
	 * Validates a Delta UpgradePackage.
	 * @param aDocumentObjectProxy
	 * @throws ValidateException
	 */
	private void validateDeltaUpgradePackage( DocumentObjectProxyInterface aDocumentObjectProxy ) throws ValidateException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateDeltaUpgradePackage(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Yielding between check groups gives other threads a chance to run during a long
		// validation. It has no effect on which errors are found.
		Thread.yield();

		// At most one ExplicitReplacement is allowed in a delta UpgradePackage.
		validateThatUpgradePackageContainsMaxOneExplicitReplacement(aDocumentObjectProxy);

		Thread.yield();

		// Only the new LoadModules, PiuTypes and SubrackProdTypes named in replacements must exist
		// in the document; the old ones are not looked up. The three are checked in this order,
		// and the first missing one throws.
		validateLoadModuleReplacements(aDocumentObjectProxy);
		validatePiuTypeReplacements(aDocumentObjectProxy);
		validateSubrackProdTypeReplacements(aDocumentObjectProxy);
		// This cross-check runs last and compares the old PiuTypes of PiuTypeReplacement with the
		// PiuTypeRefs in DeltaAddition lists.
		validateThatOldPiuTypeInPiuTypeReplacementIsNotIncludedInDeltaAddition(aDocumentObjectProxy);
	}
	

	/**
	 * This method validates that the lengths of the absolute file paths for the compiled
	 * load module files is within the allowed range.
	 * @param aDocumentObjectProxy
	 * @param anUpgradeControlFileSourceAbsolutePath
	 * @throws LoadModuleFilePathLengthOutOfRangeException
	 * @see #errorLoadModuleFilePathLengthOutOfRange(String, ProductNumberAndRevision, String, String, int, Locator)
	 */
	private void validateLoadModuleFilePathLengths(
                DocumentObjectProxyInterface aDocumentObjectProxy, String anUpgradeControlFileSourceAbsolutePath ) throws LoadModuleFilePathLengthOutOfRangeException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateLoadModuleFilePathLengths(DocumentObjectProxyInterface aDocumentObjectProxy, ProductNumbersAndRevisions aLoadModuleIdentifiers, String anUpgradeControlFileSourceAbsolutePath)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).append("anUpgradeControlFileSourceAbsolutePath: ").append( anUpgradeControlFileSourceAbsolutePath ).toString() );
        }

        LoadModulesProxyInterface loadModulesProxyInterface = aDocumentObjectProxy.getLoadModulesProxyInterface();
        String theSrcFilePathName = null;
        String theDestFilePathName = null;

		ProductNumbersAndRevisions someLoadModuleIdentifiers = loadModulesProxyInterface.getProductNumberAndRevisionOfLoadModules();
		// One entry per LoadModule in the document. Each LoadModule may have several install data
		// entries, and each entry's source and destination paths are checked.
		java.util.Enumeration itsEnumeration = someLoadModuleIdentifiers.getElements().elements();

		while( itsEnumeration.hasMoreElements()){
			ProductNumberAndRevision aProductNumberAndRevision = (ProductNumberAndRevision) itsEnumeration.nextElement();
			Vector anInstallDatas = loadModulesProxyInterface.getLoadModuleProxyInterface(aProductNumberAndRevision).getInstallDatas();			
			
			// A LoadModule without install data yields null here and is skipped, so it never fails
			// the length check.
			if (anInstallDatas != null){
				java.util.Enumeration theInstallDataObjects = anInstallDatas.elements();
	
				while (theInstallDataObjects.hasMoreElements()){
					InstallLM_Container anInstallData = (InstallLM_Container)theInstallDataObjects.nextElement();
					theSrcFilePathName = anInstallData.getSrcFilePathName();
					// The limit applies to the absolute path resolved by the proxy, not to the raw
					// text in the install data. The source path is resolved with the control
					// file's own absolute path; the destination path is resolved without it.
					theSrcFilePathName = aDocumentObjectProxy.selectLoadModuleSourceAbsolutePath( theSrcFilePathName, anUpgradeControlFileSourceAbsolutePath, aProductNumberAndRevision );
	
					// The test is strictly greater than, so a resolved path of exactly 256
					// characters passes and one of 257 fails. String.length counts UTF-16 chars,
					// not encoded bytes.
					if (theSrcFilePathName.length() > maximumLoadModuleSourceFilePathLength) {
						errorLoadModuleFilePathLengthOutOfRange(
								"validateLoadModuleFilePathLengths(DocumentObjectProxyInterface aDocumentObjectProxy, String anUpgradeControlFileSourceAbsolutePath)",
								aProductNumberAndRevision, "AbsoluteLoadModuleSourceFilePath", theSrcFilePathName,
								maximumLoadModuleSourceFilePathLength, anInstallData.getLocator());
					}
	
					// The destination path is examined only after the source path of the same
					// entry passed. An entry with both paths too long reports the source path.
					theDestFilePathName = anInstallData.getDestFilePathName();
					theDestFilePathName = aDocumentObjectProxy.selectLoadModuleDestinationAbsolutePath( theDestFilePathName, aProductNumberAndRevision );
	
					if (theDestFilePathName.length() > maximumLoadModuleDestinationFilePathLength) {
						errorLoadModuleFilePathLengthOutOfRange(
								"validateLoadModuleFilePathLengths(DocumentObjectProxyInterface aDocumentObjectProxy, String anUpgradeControlFileSourceAbsolutePath)",
								aProductNumberAndRevision, "AbsoluteLoadModuleDestinationFilePath", theDestFilePathName,
								maximumLoadModuleDestinationFilePathLength, anInstallData.getLocator());
					}
				}
			}

			// Give other threads a chance to run
			Thread.yield();
		}
	}
	
	
	/**
	 * Validates a LoadModuleRef element.
	 *
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @throws UnexpectedAttributeException
	 * @see #validateThatLoadModulesReferencedFromRepertoiresArePresent(DocumentObjectProxyInterface)
	 * @see #validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(DocumentObjectProxyInterface)
	 */
	private void validateLoadModuleRefs(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException, UnexpectedAttributeException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateLoadModuleRefs(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		validateThatLoadModulesReferencedFromRepertoiresArePresent(aDocumentObjectProxy);
		validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(aDocumentObjectProxy);
	}	


	/**
	 * Validates that the ProductNumber and Product Revision of all the new LoadModules, that
	 * are to be introduced/replaced with the LoadModuleReplacements functionality, is present in
	 * some LoadModule element.
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @see #errorReferencedElementMissing(String, ProductNumberAndRevision, String, String)
	 */
	private void validateLoadModuleReplacements( DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateLoadModuleReplacements(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// All loadModules in the document
		ProductNumbersAndRevisions allLoadModuleIdentifiers = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
		// The new LoadModules that should replace (or introduced)
		ProductNumbersAndRevisions newReplacementLoadModuleIdentifiers = null;
		ProductNumberAndRevision aLoadModuleIdentifier = null;

		// The new LoadModules of all LoadModuleReplacement elements are checked against every
		// LoadModule in the document, in the order the proxy delivers them.
		newReplacementLoadModuleIdentifiers = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getLoadModuleReplacementsProxyInterface().getProductNumberAndRevisionOfNewLMs();
		Enumeration itsEnumeration = newReplacementLoadModuleIdentifiers.getElements().elements();

		while( itsEnumeration.hasMoreElements()){
			aLoadModuleIdentifier = (ProductNumberAndRevision) itsEnumeration.nextElement();

			// A new LoadModule absent from the document's LoadModule elements throws at once.
			// Later replacements are not examined.
			if (allLoadModuleIdentifiers.contains( aLoadModuleIdentifier ) == false){
				errorReferencedElementMissing(
					"validateLoadModuleReplacements(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aLoadModuleIdentifier,
					LoadModuleReplacementSubElementName.NewLM.getValue(),
					// Error-2: Missing LoadModule element.
					MainElementName.LoadModule.getValue());
			}
		}
	}



	/**
	 * Validates the expectation that element CommonPiuTypeList only exists
     * if it is not a Selective UCF.
	 *
	 * @param aDocumentObjectProxy
	 * @throws IllegalAttributeValueException
	 */
	private void validateCommonPiuTypeListAndSelective(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateNodeTypeSpecificPiuTypeListAndSelective(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final TypeOfUCF aTypeOfUCF = aDocumentObjectProxy.getTypeOfUCF();

		// Only Selective and DeltaSelective UCF types are restricted here; for any other type the
		// list is not even fetched.
		if ( aTypeOfUCF.equals(TypeOfUCF.Selective) || aTypeOfUCF.equals(TypeOfUCF.DeltaSelective)) {
			Collection productNumberAndRevisions = aDocumentObjectProxy.getCommonPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes();

			// The presence of CommonPiuTypeList is judged by whether its list of PiuType
			// references is non-empty. A list element without any PiuTypeRef therefore passes.
			if (productNumberAndRevisions.isEmpty() == false) {
				// Error-2: Illegal AttributeValue.
				// The UCF contains an element CommonPiuTypeList but the UPG is of type Selective/DeltaSelective.
				errorIllegalAttributeValue(
                    getClass(),
					"validateCommonPiuTypeListAndSelective(DocumentObjectProxyInterface aDocumentObjectProxy )",
					// The case must be handled in the element UpgradePackage
					RootElementName.UpgradePackage.getValue(),
					// The attribute is Type of type of UCF.
					UpgradePackageAttributeName.Type.getValue(),
					// The value in the attribute is the faulty value.
					aTypeOfUCF.getDescription(),
					new StringBuffer().append("This value is not allowed when element CommonPiuTypeList is included in the UCF.")
						// The more detailed information.
						.append("Type of UCF = ").append(aTypeOfUCF).toString());
			}
		}
		return;
	}
	

	/**
	 * Validates the expectation that element NodeTypeSpecificPiuTypeList only exists
     * if it is not a Selective UCF.
	 *
	 * @param aDocumentObjectProxy
	 * @throws IllegalAttributeValueException
	 */
	private void validateNodeTypeSpecificPiuTypeListAndSelective(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateNodeTypeSpecificPiuTypeListAndSelective(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final TypeOfUCF aTypeOfUCF = aDocumentObjectProxy.getTypeOfUCF();

		// Same rule as for CommonPiuTypeList: only Selective and DeltaSelective are restricted.
		// The error names the UCF type attribute of UpgradePackage, not the list, as the faulty
		// value.
		if ( aTypeOfUCF.equals(TypeOfUCF.Selective) || aTypeOfUCF.equals(TypeOfUCF.DeltaSelective)) {
			NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface 
				= aDocumentObjectProxy.getNodeTypeSpecificPiuTypeListsProxyInterface();
			Collection productNumberAndRevisions = aNodeTypeSpecificPiuTypeListsProxyInterface.getProductNumberAndRevisionsForPiuTypes();

			// The PiuType references of all NodeTypeSpecificPiuTypeList elements are judged
			// together. Any reference at all is rejected for these types.
			if (productNumberAndRevisions.isEmpty() == false) {
				// Error-2: Illegal AttributeValue.
				// The UCF contains an element NodeTypeSpecificPiuTypeList but the UPG is of type Selective/DeltaSelective.
				errorIllegalAttributeValue(
                    getClass(),
					"validateNodeTypeSpecificPiuTypeListAndSelective(DocumentObjectProxyInterface aDocumentObjectProxy )",
					// The case must be handled in the element UpgradePackage
					RootElementName.UpgradePackage.getValue(),
					// The attribute is Type of type of UCF.
					UpgradePackageAttributeName.Type.getValue(),
					// The value in the attribute is the faulty value.
					aTypeOfUCF.getDescription(),
					new StringBuffer().append("This value is not allowed when element NodeTypeSpecificPiuTypeList is included in the UCF.")
						// The more detailed information.
						.append("Type of UCF = ").append(aTypeOfUCF).toString());
			}
		}
		return;
	}	
	

	/**
	 * Validates that the name attribute is unique.
	 * @param aDocumentObjectProxy
	 * @throws IllegalAttributeValueException
	 */
	private void validateNameUniqueInNodeTypeSpecificPiuTypeLists( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateNameUniqueInNodeTypeSpecificPiuTypeLists(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface = aDocumentObjectProxy.getNodeTypeSpecificPiuTypeListsProxyInterface();
		// The names are compared with equals through a linear Vector scan, so case matters: "A"
		// and "a" are distinct names.
		Collection theUniqueNames = new Vector(1);
		Collection allNodeTypeSpecificPiuTypeListContainers = aNodeTypeSpecificPiuTypeListsProxyInterface.getNodeTypeSpecificPiuTypeListContainers();
		NodeTypeSpecificPiuTypeListContainer aNodeTypeSpecificPiuTypeListContainer = null;
		
		// Process all NodeTypeSpecificPiuTypeListContainers to search for equal names attribute.
		for( java.util.Iterator itsIterator = allNodeTypeSpecificPiuTypeListContainers.iterator(); itsIterator.hasNext(); ){
			aNodeTypeSpecificPiuTypeListContainer = (NodeTypeSpecificPiuTypeListContainer) itsIterator.next();
		
			// The second element carrying an already-seen name is reported. Names are recorded
			// only while they are unique.
			if ( theUniqueNames.contains(aNodeTypeSpecificPiuTypeListContainer.getName())) {
			// The name is not unique = Do the error handling
				errorIllegalAttributeValue(
                    getClass(),
					"validateNameUniqueInNodeTypeSpecificPiuTypeLists(DocumentObjectProxyInterface aDocumentObjectProxy )",
					// The case must be handled in the element NodeTypeSpecificPiuTypeList
					MainElementName.NodeTypeSpecificPiuTypeList.getValue(),
					// The attribute is name is the one with the problem.
					NodeTypeSpecificPiuTypeListAttributeName.Name.getValue(),
					// The value in the attribute is the faulty value.
					aNodeTypeSpecificPiuTypeListContainer.getName(),
					// The more detailed information.
					"The attribute 'name' must be unique between all NodeTypeSpecificPiuTypeList elements.");
			}
			else{
			// The name is unique = Add it for comparison.
				theUniqueNames.add(aNodeTypeSpecificPiuTypeListContainer.getName());
			}
		}
	}	
	
	
	/**
	 * Validates that the mandatory PiuType list is only used if either
	 * 1. The system is HW sensitive (i.e., the 'HW_sensitive'
	 *    attribute is set to value 'yes')
	 * 2. The UCF is a delta UCF.
	 *
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException
	 */
	private void validateMandatoryPiuTypeListAndHwSensitive(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateMandatoryPiuTypeListAndHwSensitive(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final boolean aHwSensitive = aDocumentObjectProxy.isHW_Sensitive();
		final TypeOfUCF aTypeOfUCF = aDocumentObjectProxy.getTypeOfUCF();
		Collection productNumberAndRevisions = aDocumentObjectProxy.getMandatoryPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes();

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateMandatoryPiuTypeListAndHwSensitive(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer()
                    .append( "\n\tHwSensitive: " ).append( aHwSensitive )
                    .append( "\n\ttheTypeOfUCF: " ).append( aTypeOfUCF )
                    .append( "\n\tthePiuTypeRefIdentifiers: " ).append( productNumberAndRevisions ).toString() );
        }
        
		// An error is raised only when all three hold: the list is non-empty, HW_sensitive is
		// false, and the UCF type is not delta. isDelta() is asked separately from the "Delta"
		// string test in validate, so this check does not assume it false.
		if ((productNumberAndRevisions.isEmpty() == false) &&
            aHwSensitive == false && aTypeOfUCF.isDelta() == false ) {
			// Error-2: Illegal AttributeValue.
			// 'MandatoryPiuTypeList' is used in a non-delta UpgradePackage (UCF)
            // where 'HW_sensitive' is 'no'.
            errorIllegalAttributeValue(
                getClass(),
                "validateMandatoryPiuTypeListAndHwSensitive(DocumentObjectProxyInterface aDocumentObjectProxy )",
                // Root element name
                RootElementName.UpgradePackage.getValue(),
                // The attribute is HW_sensitive.
                UpgradePackageAttributeName.HW_sensitive.getValue(),
                "...",
                new StringBuffer()
                    .append("MandatoryPiuTypeList is allowed only when attribute hwSensitive is set to value yes or when attribute type is set to delta.")
                    // The more detailed information.
                    .append("Type of UCF = ").append(aTypeOfUCF).toString());
		}			
	}
 	

	/**
	 * Validates a Non-Delta UpgradePackage.
	 * @param aDocumentObjectProxy
	 * @throws ValidateException
	 */
	private void validateNonDeltaUpgradePackage( DocumentObjectProxyInterface aDocumentObjectProxy ) throws ValidateException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateNonDeltaUpgradePackage(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Validate that the old UpgradePackages (not Delta) in the UpgradeWindow Element
		// does not contain any OtherUpgradePackages.
		validateThatOtherUpgradePackagesNotIsPresentInOldUpgradePackage(aDocumentObjectProxy);
		
		// Validate that the loadModules referenced from the UpgradeLogic exist
		validateThatLoadModulesReferencedFromUpgradeLogicArePresent(aDocumentObjectProxy);
				
		// Check that the UpgradePackage has a SubrackProdType container
		validateSubrackProdTypeInUpgradePackage( aDocumentObjectProxy );
		
		// Validates that a MandatoryPiuTypeList only exists when it is HwSensitive or delta.
		validateMandatoryPiuTypeListAndHwSensitive( aDocumentObjectProxy );

		// Validate that the referenced (from the MandatoryPiuTypeList element) PiuType indicated by the productNumber and revision exist
		validatePiuTypeRefsInMandatoryPiuTypeList(aDocumentObjectProxy);
		
		// Validate that the referenced (from the CommonPiuTypeList element) PiuType indicated by the productNumber and revision exist
		validatePiuTypeRefsInCommonPiuTypeList(aDocumentObjectProxy);
		
        // Validate the expectation that element CommonPiuTypeList only exists
        // if it is not a Selective/DeltaSelective UCF
        validateCommonPiuTypeListAndSelective(aDocumentObjectProxy);

		// Validate that MandatoryPiuTypeList and CommonPiuTypeList are not included in the UCF at the same time.
		validateMandatoryPiuTypeListVsCommonPiuTypeList(aDocumentObjectProxy);
		
        // Validate that the attribute name in NodeTypeSpecificPiuTypeList is unique among all NodeTypeSpecificPiuTypeLists
        validateNameUniqueInNodeTypeSpecificPiuTypeLists(aDocumentObjectProxy);
        
        // Validate the expectation that element NodeTypeSpecificPiuTypeList only exists
        // if it is not a Selective/DeltaSelective UCF
        validateNodeTypeSpecificPiuTypeListAndSelective(aDocumentObjectProxy);
		
		// Validate that the referenced (from the NodeTypeSpecificPiuTypeList element) PiuType indicated by the productNumber and revision exist
		validatePiuTypeRefsInNodeTypeSpecificPiuTypeList(aDocumentObjectProxy);
		
		// Yields between the list checks and the reference checks. The outcome does not depend on
		// it.
		Thread.yield();
		

		// Validate that the referenced (from the NewRep element) Repertoire indicated by the name exist
		validateThatRepertoireReferencedFromNewRepIsPresent(aDocumentObjectProxy);

		// Validate that the referenced (from the NewRpu element) LoadModule indicated by the rpLabel exist
		validateThatLoadModuleReferencedFromNewRpuIsPresent(aDocumentObjectProxy);


		// Validate that:
		//	-the referenced (from the LoadModuleRef and PiuTypeRef element in the Repertoire element)
		//		PiuType & LoadModule indicated by the productNumber and revision exist
        // -the attribute LoaderName E { SPM-Loader,OSE-Loader,DeviceLoader }
		validateRepertoires(aDocumentObjectProxy);

		
		// Yields before the delta-only element checks. The outcome does not depend on it.
		Thread.yield();
		

		// Validates that the UpgradePackage does not have the optional ExplicitAddition subelement
		validateThatUpgradePackageDoesNotContainExplicitAddition(aDocumentObjectProxy);

		// Validates that the UpgradePackage does not have the optional DeltaAddition subelement
		validateThatUpgradePackageDoesNotContainDeltaAddition(aDocumentObjectProxy);

		// Validates that no LoadModuleReplacement exists in ExplicitReplacement (LoadModuleReplacement is only allowed in delta)
		validateThatExplicitReplacementDoesNotContainLoadModuleReplacement(aDocumentObjectProxy);

		// Validates that no PiuTypeReplacement exists in ExplicitReplacement (PiuTypeReplacement is only allowed in delta)
		validateThatExplicitReplacementDoesNotContainPiuTypeReplacement(aDocumentObjectProxy);

		// Validates that no SubrackProdTypeReplacement exists in ExplicitReplacement (SubrackProdTypeReplacement is only allowed in delta)
		validateThatExplicitReplacementDoesNotContainSubrackProdTypeReplacement(aDocumentObjectProxy);


		// Validate that each UpgradeLogicRef in the "InstallSequence" is a pointer to 
		// the name of the unique "UpgradeLogic" element.
		validateThatUpgradeLogicReferencedFromInstallSequencesIsPresent(aDocumentObjectProxy);

		// Validate that the referenced loadModules 
        // indicated by the productNumber and revision are present.
		validateThatLoadModulesReferencedFromInstallSequencesArePresent(aDocumentObjectProxy);


		// Validate that each UpgradeLogicRef in the "VerifySequence" is a pointer to 
		// the name of the unique "UpgradeLogic" element.
		validateThatUpgradeLogicReferencedFromVerifySequencesIsPresent(aDocumentObjectProxy);

		// Validate that the referenced loadModules 
        // indicated by the productNumber and revision are present.
		validateThatLoadModulesReferencedFromVerifySequencesArePresent(aDocumentObjectProxy);
		

		// Validate that each UpgradeLogicRef in the "VerifyUpgradeSequence" is a pointer to 
		// the name of the unique "UpgradeLogic" element.
		validateThatUpgradeLogicReferencedFromVerifyUpgradeSequencesIsPresent(aDocumentObjectProxy);

		// Validate that the referenced loadModules 
        // indicated by the productNumber and revision are present.
		validateThatLoadModulesReferencedFromVerifyUpgradeSequencesArePresent(aDocumentObjectProxy);


		// Validate that the referenced loadModules 
        // indicated by the productNumber and revision are present.
		validateThatLoadModulesReferencedFromVerifyUpdateSequencesArePresent(aDocumentObjectProxy);
			

		// Validate that the referenced (from the UpgradeSequence element
		// to the FindPiuToTolerate+FindPiu+RemovePrograms+RunPrograms element) RepertoireName are present.
		validateThatReferencedRepertoireNamesFromUpgradeSequenceArePresent(aDocumentObjectProxy);

		// Validate that the referenced loadModules 
        // indicated by the productNumber and revision are present.
		validateThatLoadModulesReferencedFromUpgradeSequencesArePresent(aDocumentObjectProxy);
	}


 	
	/**
	 * Validates that the referenced (from the PiuTypeRef element)
	 * PiuType indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @see #errorReferencedElementMissing(String, ProductNumberAndRevision, String, String)
	 */
	private void validatePiuTypeRefs(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validatePiuTypeRefs(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// The PiuTypeRefs of all Repertoire elements are gathered into one list and checked
		// against every PiuType in the document.
		final Vector productNumberAndRevisionOfPiuTypeRefs = aDocumentObjectProxy.getRepertoiresProxyInterface().getProductNumbersAndRevisionsOfPiuTypeRefs().getElements();
		final ProductNumbersAndRevisions productNumberAndRevisionOfPiuTypes = aDocumentObjectProxy.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();

		// Check but only if at least one PiuTypeRef exist.
		if(productNumberAndRevisionOfPiuTypeRefs.isEmpty() == false){
			java.util.Enumeration itsEnumeration = null;
			ProductNumberAndRevision aProductNumberAndRevision = null;

			itsEnumeration = productNumberAndRevisionOfPiuTypeRefs.elements();

			while( itsEnumeration.hasMoreElements()){
				aProductNumberAndRevision = (ProductNumberAndRevision) itsEnumeration.nextElement();
				// The first PiuTypeRef with no matching PiuType throws. Between references the
				// thread yields.
				if( productNumberAndRevisionOfPiuTypes.contains( aProductNumberAndRevision ) == false ){
					errorReferencedElementMissing(
						"validatePiuTypeRefs(DocumentObjectProxyInterface aDocumentObjectProxy)",
						aProductNumberAndRevision,
						PiuTypeLoadListSubElementName.PiuTypeRef.getValue(),
						// Error-2: Missing PiuType element.
						MainElementName.PiuType.getValue());
				}
				// Give other threads a chance to run
				Thread.yield();
			}
		}
	}
	
	
	/**
	 * Validates that MandatoryPiuTypeList element and CommonPiuTypeList element are not included
     * in the UCF at the same time. 
	 * @param aDocumentObjectProxy
	 * @throws NotAllowedCombinationException
	 * @see #errorNotAllowedCombination(String, String)
	 */
	private void validateMandatoryPiuTypeListVsCommonPiuTypeList(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws NotAllowedCombinationException{

        if ( Trace.valid( this.getClass(), 20 )) {
			Trace.debug( this.getClass(), 20,
				"validateMandatoryPiuTypeListVsCommonPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy)",
				new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
		
		// Only the case where both lists hold references is rejected. Either list alone, or
		// neither, passes.
		if (   ((aDocumentObjectProxy.getMandatoryPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes().isEmpty() == false))
			&& ((aDocumentObjectProxy.getCommonPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes().isEmpty() == false))
			)
		{			
			errorNotAllowedCombination( 
				"validateMandatoryPiuTypeListVsCommonPiuTypeList(DocumentObjectProxy aDocumentObjectProxy)",
				 "\n\tElement "+ MainElementName.CommonPiuTypeList +" and element "+ MainElementName.MandatoryPiuTypeList + " cannot exist in the same UCF."
				);
		}
	}

	
	/** 
	 * Validates that the referenced (from the PiuTypeRef element in CommonPiuTypeList element)
	 * PiuType indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @see #checkThatPiuTypeRefExists(Collection, ProductNumbersAndRevisions)
	 */
	private void validatePiuTypeRefsInCommonPiuTypeList(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
			Trace.debug( this.getClass(), 20,
				"validatePiuTypeRefsInCommonPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy)",
				new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
		
		Collection piuTypeRefProductNumbersAndRevisions = aDocumentObjectProxy.getCommonPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes();
		ProductNumbersAndRevisions piuTypeProductNumbersAndRevisions = aDocumentObjectProxy.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
		
		// The same helper serves MandatoryPiuTypeList, CommonPiuTypeList and
		// NodeTypeSpecificPiuTypeList, each compared with all PiuType elements.
		checkThatPiuTypeRefExists(piuTypeRefProductNumbersAndRevisions, piuTypeProductNumbersAndRevisions);
	}

	
	/** 
	 * Validates that the referenced (from the PiuTypeRef element in NodeTypeSpecificPiuTypeList element)
	 * PiuType indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validatePiuTypeRefsInNodeTypeSpecificPiuTypeList(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
			Trace.debug( this.getClass(), 20,
				"validatePiuTypeRefsInNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy)",
				new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
		
		ProductNumbersAndRevisions piuTypeProductNumbersAndRevisions = aDocumentObjectProxy.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
		
		NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface = aDocumentObjectProxy.getNodeTypeSpecificPiuTypeListsProxyInterface();
		// The references of every NodeTypeSpecificPiuTypeList are taken together, so a reference
		// that is missing in any of the lists is reported.
		Collection piuTypeRefProductNumbersAndRevisions = aNodeTypeSpecificPiuTypeListsProxyInterface.getProductNumberAndRevisionsForPiuTypes();
		
		checkThatPiuTypeRefExists(piuTypeRefProductNumbersAndRevisions, piuTypeProductNumbersAndRevisions);
	}

	
	/** 
	 * Validates that the referenced (from the PiuTypeRef element in MandatoryPiuTypeList element)
	 * PiuType indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @see #checkThatPiuTypeRefExists(Collection, ProductNumbersAndRevisions)
	 */
	private void validatePiuTypeRefsInMandatoryPiuTypeList(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
			Trace.debug( this.getClass(), 20,
				"validatePiuTypeRefsInMandatoryPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy)",
				new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
		
		Collection piuTypeRefProductNumbersAndRevisions = aDocumentObjectProxy.getMandatoryPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes();
		ProductNumbersAndRevisions piuTypeProductNumbersAndRevisions = aDocumentObjectProxy.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
		
		checkThatPiuTypeRefExists(piuTypeRefProductNumbersAndRevisions, piuTypeProductNumbersAndRevisions);
	}

	
	/** 
	 * Validate that the received PiuTypeRefs (from MandatoryPiuTypeList, CommonPiuTypeList or NodeTypeSpecificPiuTypeList)
	 * reference PiuTypes that are listed in the received ProductNumbersAndRevisions instance.
	 * @param aPiuTypeRefIdentifiers
	 * @param aPiuTypes the PiuTypes from which the search will be made
	 * @throws ReferencedElementMissingException
	 * @see #errorReferencedElementMissing(String, ProductNumberAndRevision, String, String)
	 */
	private void checkThatPiuTypeRefExists(
		Collection aPiuTypeRefIdentifiers,
		ProductNumbersAndRevisions aPiuTypes ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
			Trace.debug( this.getClass(), 20,
				"checkThatPiuTypeRefExists(Collection aPiuTypeRefIdentifiers, ProductNumbersAndRevisions aPiuTypes)",
				new StringBuffer().append("\n\taPiuTypeRefIdentifiers: ").append( aPiuTypeRefIdentifiers )
				.append("\n\taPiuTypes:").append( aPiuTypes ).toString() );
		}
		
		// Check but only if at least one PiuTypeRef exist.
		if(aPiuTypeRefIdentifiers.isEmpty() == false){
			ProductNumberAndRevision aProductNumberAndRevision = null;
			// Loop on all PiuTypeRefs
			for( java.util.Iterator itsIterator = aPiuTypeRefIdentifiers.iterator(); itsIterator.hasNext(); ){
				aProductNumberAndRevision = (ProductNumberAndRevision) itsIterator.next();
				
				// The first reference without a matching PiuType throws. An empty reference
				// collection skips the loop.
				if( aPiuTypes.contains( aProductNumberAndRevision ) == false ){
					errorReferencedElementMissing(
						"validatePiuTypeRefsInMandatoryPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy)",
						aProductNumberAndRevision,
						PiuTypeLoadListSubElementName.PiuTypeRef.getValue(),
						// Error-2: Missing PiuType element.
						MainElementName.PiuType.getValue());
				}
			}
		}		
	}
	
	
	/**
	 * Validates that the referenced (from the PiuTypeReplacement element in the
	 * ExplicitReplacement element) PiuType indicated by the productNumber and
	 * revision for new PiuType exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @see #errorReferencedElementMissing(String, ProductNumberAndRevision, String, String)
	 */
	private void validatePiuTypeReplacements( DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validatePiuTypeReplacements(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// All PiuTypes in the document
		ProductNumbersAndRevisions allPiuTypeIdentifiers = aDocumentObjectProxy.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
		// The new PiuTypes that should replace 
		ProductNumbersAndRevisions newReplacementPiuTypeIdentifiers = null;
		ProductNumberAndRevision aPiuTypeIdentifier = null;

		// The new PiuTypes of all PiuTypeReplacement elements are checked in delivery order
		// against all PiuType elements. The first missing one throws.
		newReplacementPiuTypeIdentifiers = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getPiuTypeReplacementsProxyInterface().getProductNumberAndRevisionOfNewPiuTypes();
		Enumeration itsEnumeration = newReplacementPiuTypeIdentifiers.getElements().elements();

		while( itsEnumeration.hasMoreElements()){
			aPiuTypeIdentifier = (ProductNumberAndRevision) itsEnumeration.nextElement();

			if (allPiuTypeIdentifiers.contains( aPiuTypeIdentifier ) == false){
				errorReferencedElementMissing(
					"validatePiuTypeReplacements(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aPiuTypeIdentifier,
					PiuTypeReplacementSubElementName.NewPiuType.getValue(),
					// Error-2: Missing PiuType element.
					MainElementName.PiuType.getValue());
			}
		}
	}
	


	/**
	 * Validates a Repertoire element.
	 *
	 * @param aDocumentObjectProxy
    * @throws ReferencedElementMissingException
    * @throws UnexpectedAttributeException
	 */
	private void validateRepertoires(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException, UnexpectedAttributeException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateRepertoires(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// PiuTypeRefs are resolved before LoadModuleRefs, so a Repertoire with both kinds missing
		// reports the PiuType.
		validatePiuTypeRefs(aDocumentObjectProxy);
		validateLoadModuleRefs(aDocumentObjectProxy);
	}


	/**
	 * Validates that the UpgradePackage contains SubrackProdType elements when
	 * the active syntax version allows that element.
	 * @param aDocumentObjectProxy
	 * @throws MandatoryElementIsMissingException
	 */
	private void validateSubrackProdTypeInUpgradePackage(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws MandatoryElementIsMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
            "validateSubrackProdTypeInUpgradePackage(DocumentObjectProxyInterface aDocumentObjectProxy)",
            new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }		
		
		// This element is mandatory in the syntax versions that allow it.
		if( UpgradePackageSyntaxVersionValue.isAllowed(
				CommonDocumentObjectInformation.getInstance().getSyntaxVersion(), MainElementName.SubrackProdType.getUpgradePackageSyntaxVersionConstraints())){

			// This is reached only when the active syntax version allows SubrackProdType. For
			// other versions, a missing SubrackProdType is accepted. An empty collection means no
			// such element exists.
			Collection allSubrackProdTypes = aDocumentObjectProxy.getSubrackProdTypesProxyInterface().getSubrackProdTypeProxyInterfaces();

			if (allSubrackProdTypes.isEmpty() == true  ){	
				final String msgSuffix = "\n\t Sub element " +MainElementName.SubrackProdType.getValue()
									+ " is missing.";
										
				errorElementIsMissing( this.getClass(), 
					"validateSubrackProdTypeInUpgradePackage(DocumentObjectProxyInterface aDocumentObjectProxy)",
					RootElementName.UpgradePackage.getValue(), 
					msgSuffix );				
			}
		}
	}
	

	/**
	 * Validates that the referenced (from the SubrackProdTypeReplacement element in the
	 * ExplicitReplacement element) SubrackProdType indicated by the productNumber and
	 * revision for new SubrackProdType exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @throws UnexpectedElementException
    * @throws IllegalAttributeValueException
	 */
	private void validateSubrackProdTypeReplacements(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException, IllegalAttributeValueException, ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateSubrackProdTypeReplacements(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// All SubrackProdTypes in the document
		ProductNumbersAndRevisions allSubrackProdTypeIdentifiers = aDocumentObjectProxy.getSubrackProdTypesProxyInterface().getProductNumberAndRevisionOfSubrackProdTypes();
		// The new SubrackProdTypes that should replace 
		ProductNumbersAndRevisions newReplacementSubrackProdTypeIdentifiers = null;
		ProductNumberAndRevision aSubrackProdTypeIdentifier = null;

		// The new SubrackProdTypes of all SubrackProdTypeReplacement elements must each match an
		// existing SubrackProdType. The first one that does not throws.
		newReplacementSubrackProdTypeIdentifiers = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getSubrackProdTypeReplacementsProxyInterface().getProductNumberAndRevisionOfNewSubrackProdTypes();
		Enumeration itsEnumeration = newReplacementSubrackProdTypeIdentifiers.getElements().elements();

		while( itsEnumeration.hasMoreElements()){
			aSubrackProdTypeIdentifier = (ProductNumberAndRevision) itsEnumeration.nextElement();

			if (allSubrackProdTypeIdentifiers.contains( aSubrackProdTypeIdentifier ) == false){
				errorReferencedElementMissing(
					"validateSubrackProdTypeReplacements(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aSubrackProdTypeIdentifier,
					SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue(),
					// Error-2: Missing SubrackProdType element.
					MainElementName.SubrackProdType.getValue());
			}
		}
	}

	/**
	 * Validates that an old PiuType in a PiuTypeReplacement is not mentioned in a PiuTypeRef in a
	 * NodeTypeSpecificPiuTypeList in a DeltaAddition.
	 * @param aDocumentObjectProxy
	 * @throws NotAllowedCombinationException
	 * @see #errorNotAllowedCombination(String, String)
	 */	
	private void validateThatOldPiuTypeInPiuTypeReplacementIsNotIncludedInDeltaAddition(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws NotAllowedCombinationException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatOldPiuTypeInPiuTypeReplacementIsNotIncludedInDeltaAddition(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }
        
		// NodeTypeSpecificPiuTypeLists in DeltaAddition.
		Collection allNodeTypeSpecificPiuTypeListContainers = aDocumentObjectProxy.getDeltaAdditionsProxyInterface()
			.getPiuTypeNodeTypeAdditionsProxyInterface().getNodeTypeSpecificPiuTypeListContainers();	
		NodeTypeSpecificPiuTypeListContainer aNodeTypeSpecificPiuTypeListContainer = null;

		// All the product numbers and revisions that identifies the affected PiuType elements
		ProductNumbersAndRevisions theOldPiuTypes = aDocumentObjectProxy.getExplicitReplacementsProxyInterface()
			.getPiuTypeReplacementsProxyInterface().getProductNumberAndRevisionOfOldPiuTypes();
		String errorMsg = null;
		// Loop on all NodeTypeSpecificPiuTypeList containers.
		for( java.util.Iterator itsPiuTypeElementsIterator = allNodeTypeSpecificPiuTypeListContainers.iterator(); itsPiuTypeElementsIterator.hasNext(); ){
			aNodeTypeSpecificPiuTypeListContainer = (NodeTypeSpecificPiuTypeListContainer) itsPiuTypeElementsIterator.next();
			// Each container's own product number and revision list is scanned in full, and every
			// DeltaAddition list is visited.
			Collection allResourcesProxyInterface = aNodeTypeSpecificPiuTypeListContainer.getProductNumbersAndRevisions().getElements();
			ProductNumberAndRevisionInterface aProductNumberAndRevisionInterface = null;

			for( java.util.Iterator itsResourcesIterator = allResourcesProxyInterface.iterator(); itsResourcesIterator.hasNext(); ){
				aProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface) itsResourcesIterator.next();

				// A PiuTypeRef in any DeltaAddition NodeTypeSpecificPiuTypeList that equals an old
				// PiuType of a PiuTypeReplacement is rejected. The message names the offending
				// list by its name attribute.
				if( theOldPiuTypes.contains( aProductNumberAndRevisionInterface ) ){
					errorMsg =  new StringBuffer()				
						.append("\n\tProductData of indicated PiuTypeRef element: number = ").append(aProductNumberAndRevisionInterface.getProductNumber())
						.append(", revision = ").append(aProductNumberAndRevisionInterface.getRevision()).append(" has been specified in a contradictive way.")
						// Add the information about the container.
						.append("\n\tThe subelement ").append(PiuTypeNodeTypeAdditionSubElementName.NodeTypeSpecificPiuTypeList.getValue())
						.append(" with attribute name=").append(aNodeTypeSpecificPiuTypeListContainer.getName())
						.append(" under element ").append(MainElementName.DeltaAddition.getValue())
						.append(" contains a PiuTypeRef with same product number and revision")
						.append(" as in subelement ").append(PiuTypeReplacementSubElementName.OldPiuType)
						.append(" in ").append(ExplicitReplacementSubElementName.PiuTypeReplacement).toString();
	
					errorNotAllowedCombination(
						"validateThatOldPiuTypeInPiuTypeReplacementIsNotIncludedInDeltaAddition(DocumentObjectProxy aDocumentObjectProxy)",
						errorMsg );
				}
			}
		}
	}		
	
	
	/**
	 * Validates that the value of the case attribute is unique among all
	 * UpgradeCaseRef elements in the ExplicitReplacement elements.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeCaseRef
	 */
	private void validateThatAttributeCaseInUpgradeCaseRefsInExplicitReplacementsIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatAttributeCaseInUpgradeCaseRefsInExplicitReplacementsIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Process all UpgradeCaseRef and find all values
		Vector theAllCaseValues = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getAllCaseValues();
		
        // Level 22 is used for the dump of all case values, so it can be enabled apart from the
        // level-20 entry traces.
        if ( Trace.valid( this.getClass(), 22 )) {
			Trace.debug( this.getClass(), 22,
			"validateThatAttributeCaseInUpgradeCaseRefsInExplicitReplacementsIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
			new StringBuffer().append("theAllCaseValues: ").append( theAllCaseValues ).toString() );
		}
			
		// HashSet.add returns false for a value already present, so the second occurrence of a
		// case value is reported. The comparison is exact String.equals, including case. Example:
		// "A", "B", "A" fails on the third value; "A" and "a" both pass.
		HashSet countingSet = new HashSet();
		String aUpgradeCaseRefAttributeValue = null;
		// Loop on all UpgradeCaseRef elements.
		for( java.util.Iterator itsIterator = theAllCaseValues.iterator(); itsIterator.hasNext(); ){
			aUpgradeCaseRefAttributeValue = (String) itsIterator.next();

			// Check if the element already exists in the set and add if otherwise
			if(countingSet.add(aUpgradeCaseRefAttributeValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + ExplicitReplacementSubElementName.UpgradeCaseRef.getValue()
					+ " elements in the " + MainElementName.ExplicitReplacement.getValue()
					+ " elements.";
	
				errorIllegalAttributeValue(
                    getClass(),
					"validateThatAttributeCaseInUpgradeCaseRefsInExplicitReplacementsIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy )",
                    ExplicitReplacementSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is Case and its value in a UpgradeCaseRef in the container is the problem.
					UpgradeCaseRefAttributeName.Case.getValue(),
					aUpgradeCaseRefAttributeValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}	
	
	
	/**
	 * Validates that the value of the case attribute is unique among all
	 * UpgradeCaseRef elements in the InstallSequence elements.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeCaseRef
	 */
	private void validateThatAttributeCaseInUpgradeCaseRefsInInstallSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatAttributeCaseInUpgradeCaseRefsInInstallSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		InstallSequencesProxyInterface anInstallSequencesProxyInterface = aDocumentObjectProxy.getInstallSequencesProxyInterface();
		// Process all UpgradeCaseRef and find all values
		Collection theAllCaseValues = anInstallSequencesProxyInterface.getAllCaseValues();
		
        if ( Trace.valid( this.getClass(), 22 )) {
			Trace.debug( this.getClass(), 22,
			"validateThatAttributeCaseInUpgradeCaseRefsInInstallSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
			new StringBuffer().append("theAllCaseValues: ").append( theAllCaseValues ).toString() );
		}
			
		// Same duplicate test as for ExplicitReplacement. The scope is all InstallSequence
		// elements together, so one case value may not appear in two different sequences.
		HashSet countingSet = new HashSet();
		String aUpgradeCaseRefAttributeValue = null;
		// Loop on all UpgradeCaseRef elements.
		for( java.util.Iterator itsIterator = theAllCaseValues.iterator(); itsIterator.hasNext(); ){
			aUpgradeCaseRefAttributeValue = (String) itsIterator.next();

			// Check if the element already exists in the set and add if otherwise
			if(countingSet.add(aUpgradeCaseRefAttributeValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + InstallSequenceSubElementName.UpgradeCaseRef.getValue()
					+ " elements in the " + MainElementName.InstallSequence.getValue()
					+ " elements.";

				errorIllegalAttributeValue(
                    getClass(),
					"validateThatAttributeCaseInUpgradeCaseRefsInInstallSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy )",
                    InstallSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is Case and its value in a UpgradeCaseRef in the container is the problem.
					UpgradeCaseRefAttributeName.Case.getValue(),
					aUpgradeCaseRefAttributeValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}	
	

	/**
	 * Validates that all values of the case attribute in UpgradeCaseRef elements in UpgradeSequence 
	 * are unique among all UpgradeCaseRef elements in all UpgradeSequence elements.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeCaseRef
	 */
	private void validateThatAttributeCaseInUpgradeCaseRefsInUpgradeSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatAttributeCaseInUpgradeCaseRefsInUpgradeSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeSequencesProxyInterface anUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();
		// Process all UpgradeCaseRefs that belong to a UpgradeSequence and find all values
		Vector theAllCaseValues = anUpgradeSequencesProxyInterface.getAllCaseValues();
		
        if ( Trace.valid( this.getClass(), 22 )) {
			Trace.debug( this.getClass(), 22,
			"validateThatAttributeCaseInUpgradeCaseRefsInUpgradeSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
			new StringBuffer().append("theAllCaseValues: ").append( theAllCaseValues ).toString() );
		}
			
		// Uniqueness spans all UpgradeSequence elements, not each sequence on its own. The later
		// VerifyUpgradeSequence check resolves its case values against this same combined set.
		HashSet countingSet = new HashSet();
		String aUpgradeCaseRefAttributeValue = null;
		// Loop on all UpgradeCaseRef elements.
		for( java.util.Iterator itsIterator = theAllCaseValues.iterator(); itsIterator.hasNext(); ){
			aUpgradeCaseRefAttributeValue = (String) itsIterator.next();

			// Check if the element already exists in the set and add if otherwise
			if(countingSet.add(aUpgradeCaseRefAttributeValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + UpgradeSequenceSubElementName.UpgradeCaseRef.getValue()
					+ " elements in the " + MainElementName.UpgradeSequence.getValue()
					+ " elements.";
	
				errorIllegalAttributeValue(
                    getClass(),
					"validateThatAttributeCaseInUpgradeCaseRefsInUpgradeSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy )",
                    UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is Case and its value in a UpgradeCaseRef in the container is the problem.
					UpgradeCaseRefAttributeName.Case.getValue(),
					aUpgradeCaseRefAttributeValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}	
	
	
	
	/**
	 * Validates that the value of the case attribute is unique among all
	 * UpgradeCaseRef elements in the VerifySequence elements.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeCaseRef
	 */
	private void validateThatAttributeCaseInUpgradeCaseRefsInVerifySequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatAttributeCaseInUpgradeCaseRefsInVerifySequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		VerifySequencesProxyInterface aVerifySequencesProxyInterface = aDocumentObjectProxy.getVerifySequencesProxyInterface();
		// Process all UpgradeCaseRef and find all values
		Collection theAllCaseValues = aVerifySequencesProxyInterface.getAllCaseValues();
		
        if ( Trace.valid( this.getClass(), 22 )) {
			Trace.debug( this.getClass(), 22,
			"validateThatAttributeCaseInUpgradeCaseRefsInVerifySequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
			new StringBuffer().append("theAllCaseValues: ").append( theAllCaseValues ).toString() );
		}
			
		// Same exact, case-sensitive duplicate test over the UpgradeCaseRefs of all VerifySequence
		// elements together.
		HashSet countingSet = new HashSet();
		String aUpgradeCaseRefAttributeValue = null;
		// Loop on all UpgradeCaseRef elements.
		for( java.util.Iterator itsIterator = theAllCaseValues.iterator(); itsIterator.hasNext(); ){
			aUpgradeCaseRefAttributeValue = (String) itsIterator.next();

			// Check if the element already exists in the set and add if otherwise
			if(countingSet.add(aUpgradeCaseRefAttributeValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + VerifySequenceSubElementName.UpgradeCaseRef.getValue()
					+ " elements in the " + MainElementName.VerifySequence.getValue()
					+ " elements.";

				errorIllegalAttributeValue(
                    getClass(),
					"validateThatAttributeCaseInUpgradeCaseRefsInVerifySequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy )",
                    VerifySequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is Case and its value in a UpgradeCaseRef in the container is the problem.
					UpgradeCaseRefAttributeName.Case.getValue(),
					aUpgradeCaseRefAttributeValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}	
	
	
	/**
	 * Validates that the value of the case attribute is unique among all
	 * UpgradeCaseRef elements in the VerifyUpdateSequence elements.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeCaseRef
	 */
	private void validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpdateSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpdateSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Process all UpgradeCaseRef and find all values
		Collection theAllCaseValues = aDocumentObjectProxy.getVerifyUpdateSequencesProxyInterface().getAllCaseValues();
		
        if ( Trace.valid( this.getClass(), 22 )) {
			Trace.debug( this.getClass(), 22,
			"validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpdateSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
			new StringBuffer().append("theAllCaseValues: ").append( theAllCaseValues ).toString() );
		}
			
		// Same duplicate test over all VerifyUpdateSequence elements together.
		HashSet countingSet = new HashSet();
		String aUpgradeCaseRefAttributeValue = null;
		// Loop on all UpgradeCaseRef elements.
		for( java.util.Iterator itsIterator = theAllCaseValues.iterator(); itsIterator.hasNext(); ){
			aUpgradeCaseRefAttributeValue = (String) itsIterator.next();

			// Check if the element already exists in the set and add if otherwise
			if(countingSet.add(aUpgradeCaseRefAttributeValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + VerifyUpdateSequenceSubElementName.UpgradeCaseRef.getValue()
					+ " elements in the " + MainElementName.VerifyUpdateSequence.getValue()
					+ " elements.";
	
				errorIllegalAttributeValue(
					getClass(),
					"validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpdateSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy )",
					VerifyUpdateSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is Case and its value in a UpgradeCaseRef in the container is the problem.
					UpgradeCaseRefAttributeName.Case.getValue(),
					aUpgradeCaseRefAttributeValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}	
	

	/**
	 * Validates that the value of the case attribute is unique among all
	 * UpgradeCaseRef elements in the VerifyUpgradeSequence elements.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeCaseRef
	 */
	private void validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpgradeSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpgradeSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		VerifyUpgradeSequencesProxyInterface aVerifyUpgradeSequencesProxyInterface = aDocumentObjectProxy.getVerifyUpgradeSequencesProxyInterface();
		// Process all UpgradeCaseRef and find all values
		Collection theAllCaseValues = aVerifyUpgradeSequencesProxyInterface.getAllCaseValues();
		
        if ( Trace.valid( this.getClass(), 22 )) {
			Trace.debug( this.getClass(), 22,
			"validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpgradeSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
			new StringBuffer().append("theAllCaseValues: ").append( theAllCaseValues ).toString() );
		}
			
		// Same duplicate test over all VerifyUpgradeSequence elements together.
		HashSet countingSet = new HashSet();
		String aUpgradeCaseRefAttributeValue = null;
		// Loop on all UpgradeCaseRef elements.
		for( java.util.Iterator itsIterator = theAllCaseValues.iterator(); itsIterator.hasNext(); ){
			aUpgradeCaseRefAttributeValue = (String) itsIterator.next();

			// Check if the element already exists in the set and add if otherwise
			if(countingSet.add(aUpgradeCaseRefAttributeValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + VerifyUpgradeSequenceSubElementName.UpgradeCaseRef.getValue()
					+ " elements in the " + MainElementName.VerifyUpgradeSequence.getValue()
					+ " elements.";

				errorIllegalAttributeValue(
					getClass(),
					"validateThatAttributeCaseInUpgradeCaseRefsInVerifyUpgradeSequencesIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy )",
					VerifyUpgradeSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is Case and its value in a UpgradeCaseRef in the container is the problem.
					UpgradeCaseRefAttributeName.Case.getValue(),
					aUpgradeCaseRefAttributeValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}

	
	/**
	 * Validates that the UpgradeControlFile does not contain a
	 * LoadModuleReplacement element in the ExplicitReplacement.
	 * Note: LoadModuleReplacement is only allowed in a delta upgrade control file.
	 * @param aDocumentObjectProxy
	 * @throws UnexpectedElementException
	 * @see #errorUnexpectedElement(String, String, String, String)
	 */
	private void validateThatExplicitReplacementDoesNotContainLoadModuleReplacement( DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatExplicitReplacementDoesNotContainLoadModuleReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
		
		// Any LoadModuleReplacement at all is rejected in a non-delta package. The element is
		// reported with ExplicitReplacement as its parent.
		if( aDocumentObjectProxy.getExplicitReplacementsProxyInterface().loadModuleReplacementExists()){
			// Error-2: Unexpected element.
			final String theMoreSpecificMessage =
				"\n\tThe element " + ExplicitReplacementSubElementName.LoadModuleReplacement.getValue() 
					+ " is only valid if the upgrade package is of type 'delta'.";
			
			final String aParentElementTypeName = MainElementName.ExplicitReplacement.getValue();
			final String anElementTypeName = ExplicitReplacementSubElementName.LoadModuleReplacement.getValue();			
			errorUnexpectedElement( 
				"validateThatExplicitReplacementDoesNotContainLoadModuleReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)", 
				aParentElementTypeName, anElementTypeName, theMoreSpecificMessage );
		}
	}	
	
	
	/**
	 * Validates that the UpgradeControlFile does not contain a
	 * PiuTypeReplacement element in the ExplicitReplacement.
	 * Note: PiuTypeReplacement is only allowed in a delta upgrade control file.
	 * @param aDocumentObjectProxy
	 * @throws UnexpectedElementException
	 * @see #errorUnexpectedElement(String, String, String, String)
	 */
	private void validateThatExplicitReplacementDoesNotContainPiuTypeReplacement( DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatExplicitReplacementDoesNotContainPiuTypeReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
		
		// Any PiuTypeReplacement is rejected in a non-delta package.
		if( aDocumentObjectProxy.getExplicitReplacementsProxyInterface().piuTypeReplacementExists()){
			// Error-2: Unexpected element.
			final String theMoreSpecificMessage =
				"\n\tThe element " + ExplicitReplacementSubElementName.PiuTypeReplacement.getValue() 
					+ " is only valid if the upgrade package is of type 'delta'.";
			
			final String aParentElementTypeName = MainElementName.ExplicitReplacement.getValue();
			final String anElementTypeName = ExplicitReplacementSubElementName.PiuTypeReplacement.getValue();
			errorUnexpectedElement( 
				"validateThatExplicitReplacementDoesNotContainPiuTypeReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)", 
				aParentElementTypeName, anElementTypeName, theMoreSpecificMessage );
		}
	}	
	
	
	/**
	 * Validates that the UpgradeControlFile does not contain a
	 * SubrackProdTypeReplacement element in the ExplicitReplacement.
	 * Note: SubrackProdTypeReplacement is only allowed in a delta upgrade control file.
	 * @param aDocumentObjectProxy
	 * @throws UnexpectedElementException
	 * @see #errorUnexpectedElement(String, String, String, String)
	 */
	private void validateThatExplicitReplacementDoesNotContainSubrackProdTypeReplacement( DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatExplicitReplacementDoesNotContainSubrackProdTypeReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
		}
			
		// Any SubrackProdTypeReplacement is rejected in a non-delta package.
		if( aDocumentObjectProxy.getExplicitReplacementsProxyInterface().subrackProdTypeReplacementExists()){
			// Error-2: Unexpected element.
			final String theMoreSpecificMessage =
				"\n\tThe element " + ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue()
					+ " is only valid if the upgrade package is of type 'delta'.";

			final String aParentElementTypeName = MainElementName.ExplicitReplacement.getValue();
			final String anElementTypeName = ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue();
			errorUnexpectedElement( 
				"validateThatExplicitReplacementDoesNotContainSubrackProdTypeReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)", 
				aParentElementTypeName, anElementTypeName, theMoreSpecificMessage );
		}
	}	
	
	
	/**
	 * Validates that the Label in all InstallSequence elements are unique.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another InstallSequence
	 */
	private void validateThatLabelInAllInstallSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLabelInAllInstallSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		Collection anAllInstallSequenceInterfaces = aDocumentObjectProxy.getInstallSequencesProxyInterface().getInstallSequenceInterfaces();
		InstallSequenceInterface aInstallSequenceInterface = null;
		String aLabelValue = null;
		// The HashSet rejects the second InstallSequence carrying an already-seen label. Labels
		// are compared exactly, including case.
		HashSet aUniqueValuesSet = new HashSet();

		// Loop on all InstallSequence elements.
		for( java.util.Iterator itsIterator = anAllInstallSequenceInterfaces.iterator(); itsIterator.hasNext(); ){
			aInstallSequenceInterface = (InstallSequenceInterface) itsIterator.next();

			aLabelValue = aInstallSequenceInterface.getLabel();
			if(aUniqueValuesSet.add(aLabelValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " 
						+ MainElementName.InstallSequence.getValue()
						+ " elements.";
				
				errorIllegalAttributeValue(
                    getClass(),
					"validateThatLabelInAllInstallSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
					// The InstallSequence must be handled in the element InstallSequence
					MainElementName.InstallSequence.getValue(),
					// The attribute is label and its value in a InstallSequence is the problem.
					InstallSequenceAttributeName.Label.getValue(),
					aLabelValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}
	
	
	/**
	 * Validates that the Label in all UpgradeSequence elements are unique.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another UpgradeSequence
	 */
	private void validateThatLabelInAllUpgradeSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLabelInAllUpgradeSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }
        
		UpgradeSequencesProxyInterface aUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();
		Collection anAllUpgradeSequences = aUpgradeSequencesProxyInterface.getUpgradeSequences();
		UpgradeSequence aUpgradeSequence = null;
		String aLabelValue = null;
		HashSet aUniqueValuesSet = new HashSet();

		// Loop on all UpgradeSequence elements.
		for( java.util.Iterator itsIterator = anAllUpgradeSequences.iterator(); itsIterator.hasNext(); ){
			aUpgradeSequence = (UpgradeSequence) itsIterator.next();
			// UpgradeSequence elements come back as plain objects, and each is wrapped in an
			// UpgradeSequenceProxy only to read its label.
			aLabelValue =  new UpgradeSequenceProxy(aUpgradeSequence).getLabel();

			// The second UpgradeSequence carrying an already-seen label is reported.
			if(aUniqueValuesSet.add(aLabelValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " 
						+ MainElementName.UpgradeSequence.getValue()
						+ " elements.";
				
				errorIllegalAttributeValue(
                    getClass(),
					"validateThatLabelInAllUpgradeSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
					// The UpgradeSequence must be handled in the element UpgradeSequence
					MainElementName.UpgradeSequence.getValue(),
					// The attribute is label and its value in a UpgradeSequence is the problem.
					UpgradeSequenceAttributeName.Label.getValue(),
					aLabelValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}
	
	
	/**
	 * Validates that the Label in all VerifySequence elements are unique.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another VerifySequence
	 */
	private void validateThatLabelInAllVerifySequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLabelInAllVerifySequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		Collection anAllVerifySequenceInterfaces = aDocumentObjectProxy.getVerifySequencesProxyInterface().getVerifySequenceInterfaces();
		VerifySequenceInterface aVerifySequenceInterface = null;
		String aLabelValue = null;
		HashSet aUniqueValuesSet = new HashSet();

		// Loop on all VerifySequence elements.
		for( java.util.Iterator itsIterator = anAllVerifySequenceInterfaces.iterator(); itsIterator.hasNext(); ){
			aVerifySequenceInterface = (VerifySequenceInterface) itsIterator.next();

			aLabelValue = aVerifySequenceInterface.getLabel();
			// The second VerifySequence carrying an already-seen label is reported.
			if(aUniqueValuesSet.add(aLabelValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " 
						+ MainElementName.VerifySequence.getValue()
						+ " elements.";
				
				errorIllegalAttributeValue(
                    getClass(),
					"validateThatLabelInAllInstallSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
					// The VerifySequence must be handled in the element VerifySequence
					MainElementName.VerifySequence.getValue(),
					// The attribute is label and its value in a VerifySequence is the problem.
					VerifySequenceAttributeName.Label.getValue(),
					aLabelValue,
					// The more detailed information.
					aMoreDetailedInformation);
			}
		}
	}

	
	/**
	 * Validates that the Label in all VerifyUpdateSequence elements are unique.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another VerifyUpdateSequence
	 */
	private void validateThatLabelInAllVerifyUpdateSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLabelInAllVerifyUpdateSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }
        
		Collection anAllVerifyUpdateSequenceInterfaces = aDocumentObjectProxy.getVerifyUpdateSequencesProxyInterface().getVerifyUpdateSequenceInterfaces();
		VerifyUpdateSequenceInterface aVerifyUpdateSequenceInterface = null;
		String aLabelValue = null;
		HashSet aUniqueValuesSet = new HashSet();

		// Loop on all VerifyUpdateSequence elements.
		for( java.util.Iterator itsIterator = anAllVerifyUpdateSequenceInterfaces.iterator(); itsIterator.hasNext(); ){
			aVerifyUpdateSequenceInterface = (VerifyUpdateSequenceInterface) itsIterator.next();

			aLabelValue = aVerifyUpdateSequenceInterface.getLabel();
			// The second VerifyUpdateSequence carrying an already-seen label is reported. The
			// label attribute name is taken from VerifySequenceAttributeName.
			if(aUniqueValuesSet.add(aLabelValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " 
					+ MainElementName.VerifyUpdateSequence.getValue()
					+ " elements.";

				errorIllegalAttributeValue(
					getClass(),
					"validateThatLabelInAllVerifyUpdateSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
					// The VerifyUpdateSequence must be handled in the element VerifyUpdateSequence
					MainElementName.VerifyUpdateSequence.getValue(),
					// The attribute is label and its value in a VerifyUpdateSequence is the problem.
					VerifySequenceAttributeName.Label.getValue(),
					aLabelValue,
					// The more detailed information.
					aMoreDetailedInformation
				);
			}
		}
	}


	/** 
	 * Validates that the Label in all VerifyUpgradeSequence elements are unique.
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException, if the value if the same as for another VerifyUpgradeSequence
	 */
	private void validateThatLabelInAllVerifyUpgradeSequencesIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{ 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLabelInAllVerifyUpgradeSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		Collection anAllVerifyUpgradeSequenceInterfaces = aDocumentObjectProxy.getVerifyUpgradeSequencesProxyInterface().getVerifyUpgradeSequenceInterfaces();
		VerifyUpgradeSequenceInterface aVerifyUpgradeSequenceInterface = null;
		String aLabelValue = null;
		HashSet aUniqueValuesSet = new HashSet();

		// Loop on all VerifyUpgradeSequence elements.
		for( java.util.Iterator itsIterator = anAllVerifyUpgradeSequenceInterfaces.iterator(); itsIterator.hasNext(); ){
			aVerifyUpgradeSequenceInterface = (VerifyUpgradeSequenceInterface) itsIterator.next();

			aLabelValue = aVerifyUpgradeSequenceInterface.getLabel();
			// The second VerifyUpgradeSequence carrying an already-seen label is reported.
			if(aUniqueValuesSet.add(aLabelValue) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " 
					+ MainElementName.VerifyUpgradeSequence.getValue()
					+ " elements.";

				errorIllegalAttributeValue(
					getClass(),
					"validateThatLabelInAllInstallSequencesIsUnique(DocumentObjectProxy aDocumentObjectProxy)",
					// The VerifyUpgradeSequence must be handled in the element VerifyUpgradeSequence
					MainElementName.VerifyUpgradeSequence.getValue(),
					// The attribute is label and its value in a VerifyUpgradeSequence is the problem.
					VerifySequenceAttributeName.Label.getValue(),
					aLabelValue,
					// The more detailed information.
					aMoreDetailedInformation
				);
			}
		}
	}
	



	/**
	 * Checks that the LoadModule referenced (by rpLabel) from each NewRpu element exists.
	 * A missing LoadModule only gives a warning.
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
	 */
	private void validateThatLoadModuleReferencedFromNewRpuIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModuleReferencedFromNewRpuIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Contains the rpLabel from all load modules in the upgrade package.
		Vector anAllReliableProgramLabelValues = null;
		// Contains the rpLabel from all NewRpu elements in the upgrade package.
		Vector allNewRpuRpLabelValues = null;
		String aRpLabelValue = null;

		allNewRpuRpLabelValues = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getAllNewRpuRpLabelValues();

		// LoadModule rpLabels are fetched only when at least one NewRpu exists.
		if (allNewRpuRpLabelValues.isEmpty() == false){
			anAllReliableProgramLabelValues = aDocumentObjectProxy.getLoadModulesProxyInterface().getAllReliableProgramLabelValues();

			java.util.Enumeration itsEnumeration = allNewRpuRpLabelValues.elements();

			while( itsEnumeration.hasMoreElements()){
				aRpLabelValue = (String) itsEnumeration.nextElement();

				// An unknown rpLabel only produces a warning trace, and the loop continues over
				// all NewRpu values. This method never throws, despite its throws clause.
				if( anAllReliableProgramLabelValues.contains( aRpLabelValue ) == false ){
					// Warning-message: The upgrade package contains a NewRpu element that refers to a LoadModule with an rpLabel
					//                  value that does not exist in any LoadModule element in the upgrade package.
					String aMoreSpecificWarningMessage = 
						"Upgrade control file error,\n"
						+"\treferenced " + MainElementName.LoadModule.getValue() + " element does not exist."
						+"\n\tAn element of type " + RpuAdditionSubElementName.NewRpu.getValue()
						+ "\n\tcontains the reference data:" + NewRpuAttributeName.RpLabel.getValue() + " = " + aRpLabelValue +"."
						+ "\n\tThis reference data does not indicate any existing element of type " + MainElementName.LoadModule.getValue();
	
					Trace.warning(
						getClass(),
						"validateThatLoadModuleReferencedFromNewRpuIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
						aMoreSpecificWarningMessage);
				}
			}
		}
	}

	
	/**
	 * Validates that the LoadModules referenced (from AddJavaLM and LoadJavaLM elements in InstallSequence)
	 * indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validateThatLoadModulesReferencedFromInstallSequencesArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromInstallSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		ProductNumbersAndRevisions anAddLoadModulesProductNumbersAndRevisions = null;
		ProductNumbersAndRevisions anLoadJavaLMsProductNumbersAndRevisions = null;
		// The element to use as reference in an error-message.
		ProductNumberAndRevisionInterface anOffendingProductNumberAndRevision = null;
		
		InstallSequencesProxyInterface anInstallSequencesProxyInterface = aDocumentObjectProxy.getInstallSequencesProxyInterface();
		//
		// "Add Java load module information" configuration block
		//
		anAddLoadModulesProductNumbersAndRevisions = anInstallSequencesProxyInterface.getAddJavaLMsProductNumbersAndRevisions();
		ProductNumbersAndRevisions allLoadModuleProductNumbersAndRevisions = null;
		
		// The LoadModule identifiers are fetched only when a reference exists. They are kept so
		// that the LoadJavaLM block can reuse them.
		if (anAddLoadModulesProductNumbersAndRevisions.isEmpty() == false){
			allLoadModuleProductNumbersAndRevisions = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
		
			// The first referenced element that is not among the LoadModules.
			anOffendingProductNumberAndRevision = allLoadModuleProductNumbersAndRevisions.getFirstNotIncludedElement(anAddLoadModulesProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				// The reference is passed as text together with element and attribute names. This
				// six-argument call is not the four-argument overload defined in this class.
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromInstallSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// InstallSequence + InstallStep + PreUpgradeSu + AddJavaLM + ProductNumber&Revision
					InstallStepSubElementName.PreUpgradeSu.getValue(),
					PreUpgradeSuSubElementName.AddJavaLM.getValue(),
					// The ProductNumber & Revision are the attributes that holds
					// the problem in the AddJavaLM
					new StringBuffer()
						.append(AddJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(AddJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}		
		}

		//
		// "Load Java load module information" configuration block
		//
		
		// Get all LoadJavaLM elements.
		anLoadJavaLMsProductNumbersAndRevisions = anInstallSequencesProxyInterface.getLoadJavaLMsProductNumbersAndRevisions();
		if ( anLoadJavaLMsProductNumbersAndRevisions.isEmpty() == false) {
			// The identifiers are fetched here only when the AddJavaLM block did not already do
			// so.
			if( allLoadModuleProductNumbersAndRevisions == null ) {
				allLoadModuleProductNumbersAndRevisions = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
			}
		
			// The first referenced element that is not among the LoadModules.
			anOffendingProductNumberAndRevision = allLoadModuleProductNumbersAndRevisions.getFirstNotIncludedElement(anLoadJavaLMsProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromInstallSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// InstallSequence + InstallStep + SoftJvmUpgrade + LoadJavaLM
					InstallStepSubElementName.SoftJvmUpgrade.getValue(),
					SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(),
					// The ProductNumber & Revision are the attributes that holds the problem in the LoadJavaLM
					new StringBuffer()
						.append(LoadJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(LoadJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}

		}
	}
	

	/** 
	 * Validates that the referenced (from any element in the Repertoire element)
	 * LoadModule indicated by the productNumber and revision exist
	 *
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 * @see #errorReferencedElementMissing(String, ProductNumberAndRevision, String, String)
	 */
	private void validateThatLoadModulesReferencedFromRepertoiresArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromRepertoiresArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final Vector productNumberAndRevisions = aDocumentObjectProxy.getRepertoiresProxyInterface().getProductNumbersAndRevisionsOfLoadModuleRefs().getElements();

		// Check but only if at least one LoadModuleRef exist.
		if(productNumberAndRevisions.isEmpty() == false){
			// The LoadModule identifiers are fetched only when at least one LoadModuleRef exists.
			final ProductNumbersAndRevisions productNumberAndRevisionOfLoadModules = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
			java.util.Enumeration itsEnumeration = null;
			ProductNumberAndRevision aProductNumberAndRevision = null;

			itsEnumeration = productNumberAndRevisions.elements();

			while( itsEnumeration.hasMoreElements()){
				aProductNumberAndRevision = (ProductNumberAndRevision) itsEnumeration.nextElement();

				// The first LoadModuleRef with no matching LoadModule throws. Between references
				// the thread yields.
				if( productNumberAndRevisionOfLoadModules.contains( aProductNumberAndRevision ) == false ){
					errorReferencedElementMissing(
						"validateThatLoadModulesReferencedFromRepertoiresArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
						aProductNumberAndRevision,
						PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
						// Error-2: Missing LoadModule element.
						MainElementName.LoadModule.getValue());
				}
				// Give other threads a chance to run
				Thread.yield();
			}
		}
	}


	/**
	 * Validates that the UpgradeLogic names referenced from the InstallSequence elements
	 * match the name of the UpgradeLogic element.
	 * 
	 * @param aDocumentObjectProxy
	 * @throws MandatoryElementIsMissingException
     * @throws ReferencedElementMissingException
	 */
	private void validateThatUpgradeLogicReferencedFromInstallSequencesIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws MandatoryElementIsMissingException, ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeLogicReferencedFromInstallSequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		Collection anUpgradeLogicNames = aDocumentObjectProxy.getInstallSequencesProxyInterface().getUpgradeLogicNameValues();
		String anUpgradeLogicName = null;
		String aMsg = null;
		// When no InstallSequence refers to an UpgradeLogic, no UpgradeLogic element is required
		// and nothing is checked.
		if(anUpgradeLogicNames.isEmpty() == false ) {
			anUpgradeLogicName = aDocumentObjectProxy.getUpgradeLogicProxyInterface().getName();
			// A null name is taken to mean that the package has no UpgradeLogic element. That case
			// is reported as a missing mandatory element instead.
			if(anUpgradeLogicName != null){
				java.util.Iterator itsIterator = null;
	
				itsIterator = anUpgradeLogicNames.iterator();
	
				while( itsIterator.hasNext()){
					final String aReferredUpgradeLogicName = (String) itsIterator.next();
	
					// The package has a single UpgradeLogic name, and every reference must equal
					// it exactly, including case. Example: "UL1" and "ul1" do not match.
					if(aReferredUpgradeLogicName.equals(anUpgradeLogicName) == false){
						aMsg =
							"\n\tThis reference data does not indicate the existing element of type " + MainElementName.UpgradeLogic.getValue() 
								+ " (since that element does not contain a matching value for attribute " + UpgradeLogicAttributeName.Name.getValue() + ").";
						errorReferencedElementMissing(
							"validateThatUpgradeLogicReferencedFromInstallSequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
							// The UpgradeLogicRef value of type String
							aReferredUpgradeLogicName,
							// InstallSequence + InstallStep + PreUpgradeSu + upgradeLogicName
							MainElementName.InstallSequence.getValue(),
							InstallSequenceSubElementName.InstallStep.getValue(),
							InstallStepSubElementName.PreUpgradeSu.getValue(),
							PreUpgradeSuAttributeName.UpgradeLogicName.getValue(),
							// The missing element is UpgradeLogic
							MainElementName.UpgradeLogic.getValue(),
							aMsg);
					}
				}
			}
			else{
				aMsg = 
					  "\n\tAn " + MainElementName.UpgradeLogic.getValue() 
					+ " element must be present since there is at least one " + MainElementName.InstallSequence.getValue() + " element"
					+ "\n\t(with an " + InstallSequenceSubElementName.InstallStep.getValue() + " element with a " + InstallStepSubElementName.PreUpgradeSu + " element)"
					+ "\n\twhich contains a reference to an element of type " + MainElementName.UpgradeLogic.getValue() +".";

				// The element that is missing is UpgradeLogic that is a subElement of UpgradePackage.
				errorElementIsMissing( this.getClass(),
					"validateThatUpgradeLogicReferencedFromInstallSequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					RootElementName.UpgradePackage.getValue(),
					aMsg);
			}
		}
	}

	
    /**
     * Validates that the UpgradeLogic names referenced from the VerifySequence elements
     * match the name of the UpgradeLogic element.
     *
     * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
     * @throws MandatoryElementIsMissingException
     */
    private void validateThatUpgradeLogicReferencedFromVerifySequencesIsPresent(
            DocumentObjectProxyInterface aDocumentObjectProxy ) throws MandatoryElementIsMissingException, ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeLogicReferencedFromVerifySequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		Collection anUpgradeLogicNames = aDocumentObjectProxy.getVerifySequencesProxyInterface().getUpgradeLogicNameValues();
		String anUpgradeLogicName = null;
		String aMsg = null;
		// Same rules as for InstallSequence: the check applies only when references exist, a null
		// name means the element is missing, and the match must be exact.
		if(anUpgradeLogicNames.isEmpty() == false ) {
			anUpgradeLogicName = aDocumentObjectProxy.getUpgradeLogicProxyInterface().getName();
			if(anUpgradeLogicName != null){
				java.util.Iterator itsIterator = null;
	
				itsIterator = anUpgradeLogicNames.iterator();
	
				while( itsIterator.hasNext()){
					final String aReferredUpgradeLogicName = (String) itsIterator.next();
	
					if(aReferredUpgradeLogicName.equals(anUpgradeLogicName) == false){
						aMsg =
							"\n\tThis reference data does not indicate the existing element of type " + MainElementName.UpgradeLogic.getValue() 
								+ " (since that element does not contain a matching value for attribute " + UpgradeLogicAttributeName.Name.getValue() + ".";
						errorReferencedElementMissing(
							"validateThatUpgradeLogicReferencedFromVerifySequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
							// The UpgradeLogicRef value of type String
							aReferredUpgradeLogicName,
							// VerifySequence + VerifyStep + PreUpgradeSu + upgradeLogicName
							MainElementName.VerifySequence.getValue(),
							VerifySequenceSubElementName.VerifyStep.getValue(),
							VerifyStepSubElementName.PreUpgradeSu.getValue(),
							PreUpgradeSuAttributeName.UpgradeLogicName.getValue(),
							// The missing element is UpgradeLogic
							MainElementName.UpgradeLogic.getValue(),
							aMsg);
					}
				}
			}
			else{
				aMsg = 
					  "\n\tAn " + MainElementName.UpgradeLogic.getValue() 
					+ " element must be present since there is at least one " + MainElementName.VerifySequence.getValue() + " element"
					+ "\n\t(with an " + VerifySequenceSubElementName.VerifyStep.getValue() + " element with a " + VerifyStepSubElementName.PreUpgradeSu + " element)"
					+ "\n\twhich contains a reference to an element of type " + MainElementName.UpgradeLogic.getValue();


				// The element that is missing is UpgradeLogic that is a subElement of UpgradePackage.
				errorElementIsMissing( this.getClass(),
					"validateThatUpgradeLogicReferencedFromVerifySequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					RootElementName.UpgradePackage.getValue(),
					aMsg);
			}
		}
     }
        
    
    /**
    * Validates that the UpgradeLogic names referenced from the VerifyUpgradeSequence elements
    * match the name of the UpgradeLogic element.
    *
    * @param aDocumentObjectProxy
    * @throws ReferencedElementMissingException
    * @throws MandatoryElementIsMissingException
    */
   private void validateThatUpgradeLogicReferencedFromVerifyUpgradeSequencesIsPresent(
           DocumentObjectProxyInterface aDocumentObjectProxy ) throws MandatoryElementIsMissingException, ReferencedElementMissingException{

       if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeLogicReferencedFromVerifyUpgradeSequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

        Collection anUpgradeLogicNames = aDocumentObjectProxy.getVerifyUpgradeSequencesProxyInterface().getUpgradeLogicNameValues();
        
		String anUpgradeLogicName = null;
		String aMsg = null;
        // Same rules for VerifyUpgradeSequence references to the UpgradeLogic name.
        if ( anUpgradeLogicNames.isEmpty() == false ) {
	        anUpgradeLogicName = aDocumentObjectProxy.getUpgradeLogicProxyInterface().getName();
	        if( anUpgradeLogicName != null) {
				java.util.Iterator itsIterator = null;
	    
				itsIterator = anUpgradeLogicNames.iterator();
	    
				while( itsIterator.hasNext()){
					final String aReferredUpgradeLogicName = (String) itsIterator.next();
	    
					if(aReferredUpgradeLogicName.equals(anUpgradeLogicName) == false){
		                aMsg =
							"\n\tThis reference data does not indicate the existing element of type " + MainElementName.UpgradeLogic.getValue() 
								+ " (since that element does not contain a matching value for attribute " + UpgradeLogicAttributeName.Name.getValue() + ".";
						errorReferencedElementMissing(
							"validateThatUpgradeLogicReferencedFromVerifyUpgradeSequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
		                    // The UpgradeLogicRef value of type String
		                    aReferredUpgradeLogicName,
		                    // VerifyUpgradeSequence + VerifyStep + PreUpgradeSu + upgradeLogicName
		                    MainElementName.VerifyUpgradeSequence.getValue(),
		                    VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(),
		                    VerifyStepSubElementName.PreUpgradeSu.getValue(),
		                    PreUpgradeSuAttributeName.UpgradeLogicName.getValue(),
		                    // The missing element is UpgradeLogic
		                    MainElementName.UpgradeLogic.getValue(),
							aMsg);
					}
				}
			}
            else{
				aMsg = 
					  "\n\tAn " + MainElementName.UpgradeLogic.getValue() 
					+ " element must be present since there is at least one " + MainElementName.VerifyUpgradeSequence.getValue() + " element"
					+ "\n\t(with an " + VerifyUpgradeSequenceSubElementName.VerifyStep.getValue() + " element with a " + VerifyStepSubElementName.PreUpgradeSu + " element)"
					+ "\n\twhich contains a reference to an element of type " + MainElementName.UpgradeLogic.getValue();
          

				// The element that is missing is UpgradeLogic that is a subElement of UpgradePackage.
                errorElementIsMissing( this.getClass(),
                        "validateThatUpgradeLogicReferencedFromVerifyUpgradeSequencesIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                        RootElementName.UpgradePackage.getValue(),
                        aMsg);
            }
        }

    }

    
	/**
	 * Validates that the Product Number and Revision of all load modules referenced from UpgradeLogic element is present in some
	 * of the LoadModule elements.
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
	 */
	public void validateThatLoadModulesReferencedFromUpgradeLogicArePresent( DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromUpgradeLogicArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final Collection allLoadModulesRefLoadModuleIdentifiers	= aDocumentObjectProxy.getUpgradeLogicProxyInterface().getLoadModules();

		// UpgradeLogic's load module references are checked only if it has any. Only the first one
		// with no matching LoadModule is reported.
		if (allLoadModulesRefLoadModuleIdentifiers.isEmpty() == false ) {
			final LoadModulesProxyInterface theLoadModulesProxyInterface = aDocumentObjectProxy.getLoadModulesProxyInterface();
			final ProductNumberAndRevisionInterface anOffendingProductNumberAndRevision = 
				(theLoadModulesProxyInterface.getProductNumberAndRevisionOfLoadModules()
					.getFirstNotIncludedElement(allLoadModulesRefLoadModuleIdentifiers));
		
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromUpgradeLogicArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// UpgradeLogic + SuLmRef
					MainElementName.UpgradeLogic.getValue(),
					UpgradeLogicSubElementName.SuLmRef.getValue(),
					// The ProductNumber & Revision are the attributes that holds
					// the problem in the SuLmRef
					new StringBuffer()
						.append(SuLmRefAttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(SuLmRefAttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}
		}
	}



	/** 
	 * Validates that the referenced (from the UpgradeSequence element)
	 * LoadModule indicated by the productNumber and revision exist.
	 * A missing LoadModule referenced from a RemoveJavaLM element only gives a warning.
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validateThatLoadModulesReferencedFromUpgradeSequencesArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromUpgradeSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final ProductNumbersAndRevisions productNumbersAndRevisions	= aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
		final UpgradeSequencesProxyInterface theUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();
		Collection allElements = null;
		String aMsg = null;
		// Do the validation of the AddJavaLM elements
		allElements = theUpgradeSequencesProxyInterface.getAddJavaLMs();
		// A missing LoadModule for an AddJavaLM in any UpgradeSequence is an error. The first one
		// throws.
		if ( allElements.isEmpty() == false ) {
			AddJavaLM anElement = null;
			ProductNumberAndRevision aProductNumberAndRevision = null;
			
			for( Iterator itsIterator = allElements.iterator(); itsIterator.hasNext(); ){
				anElement = (AddJavaLM) itsIterator.next();
				// The lookup key is built with a null locator. It serves only for the containment
				// test and as text in the message.
				aProductNumberAndRevision = new ProductNumberAndRevision(anElement.getProductNumber(), anElement.getRevision(), null);
			
				if(productNumbersAndRevisions.contains(aProductNumberAndRevision) == false ){
					errorReferencedElementMissing(
						"validateThatLoadModulesReferencedFromUpgradeSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
						// The productNumber & revision of the AddJavaLM element
						aProductNumberAndRevision.toString(),
						// Error-2: Missing LoadModule element.
						// The AddJavaLM element that has the reference problem.
						RebootNodeUpgradeSubElementName.AddJavaLM.getValue(),
						// The attribute that has a wrong reference is the "ProductNumberAndRevision"
						new StringBuffer()
							.append(AddJavaLM_AttributeName.ProductNumber.getValue())
							.append(" and ")
						.append(AddJavaLM_AttributeName.Revision.getValue()).toString(),
						// The missing element is LoadModule
						MainElementName.LoadModule.getValue());
				}
			}
		}
		// Do the validation of the RemoveJavaLM elements
		allElements = theUpgradeSequencesProxyInterface.getRemoveJavaLMs();
		if ( allElements.isEmpty() == false ) {
			RemoveJavaLM anElement = null;
			ProductNumberAndRevision aProductNumberAndRevision = null;
 
			for( Iterator itsIterator = allElements.iterator(); itsIterator.hasNext(); ){
				anElement = (RemoveJavaLM) itsIterator.next();
				aProductNumberAndRevision = new ProductNumberAndRevision(anElement.getProductNumber(), anElement.getRevision(), null);
			 
				// A RemoveJavaLM naming an unknown LoadModule only gives a warning trace. The loop
				// goes on through all RemoveJavaLM elements.
				if(productNumbersAndRevisions.contains(aProductNumberAndRevision) == false ){
                    // Warning-message: The upgrade package contains a RemoveJavaLM element that refers to a LoadModule
                    //                  that does not exist in the upgrade package.
                    aMsg = "Upgrade control file error,\n"
                            +"\treferenced " + MainElementName.LoadModule.getValue() + " element does not exist."
                            +"\n\tAn element of type " + RebootNodeUpgradeSubElementName.RemoveJavaLM.getValue()
                            + "\n\tcontains the reference data:" + RemoveJavaLM_AttributeName.ProductNumber.getValue() + " = " + aProductNumberAndRevision.toString() +"."
                            + "\n\tThis reference data does not indicate any existing element of type " + MainElementName.LoadModule.getValue();
    
                    Trace.warning(
                            getClass(),
                            "validateThatLoadModulesReferencedFromUpgradeSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                            aMsg);
				}
			}
		}
	}


	/**
	 * Validates that the LoadModules referenced (from AddJavaLM and LoadJavaLM elements in VerifySequence)
	 * indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validateThatLoadModulesReferencedFromVerifySequencesArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromVerifySequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		ProductNumbersAndRevisions anAddLoadModulesProductNumbersAndRevisions = null;
		ProductNumbersAndRevisions anLoadJavaLMsProductNumbersAndRevisions = null;
		// The element to use as reference in an error-message.
		ProductNumberAndRevisionInterface anOffendingProductNumberAndRevision = null;
		
		VerifySequencesProxyInterface aVerifySequencesProxyInterface = aDocumentObjectProxy.getVerifySequencesProxyInterface();
		//
		// "Add Java load module information" configuration block
		//
		anAddLoadModulesProductNumbersAndRevisions = aVerifySequencesProxyInterface.getAddJavaLMsProductNumbersAndRevisions();
		ProductNumbersAndRevisions allLoadModuleProductNumbersAndRevisions = null;
		
		// Same lazy fetch as for InstallSequence: the LoadModule identifiers are loaded only when
		// a VerifySequence reference exists.
		if (anAddLoadModulesProductNumbersAndRevisions.isEmpty() == false){
			allLoadModuleProductNumbersAndRevisions = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
		
			// The first referenced element that is not among the LoadModules.
			anOffendingProductNumberAndRevision = allLoadModuleProductNumbersAndRevisions.getFirstNotIncludedElement(anAddLoadModulesProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromVerifySequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// VerifyStep + PreUpgradeSu + AddJavaLM
					VerifyStepSubElementName.PreUpgradeSu.getValue(),
					PreUpgradeSuSubElementName.AddJavaLM.getValue(),
					new StringBuffer()
						.append(AddJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(AddJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}		
		}

		//
		// "Load Java load module information" configuration block
		//
		anLoadJavaLMsProductNumbersAndRevisions = aVerifySequencesProxyInterface.getLoadJavaLMsProductNumbersAndRevisions();
		if ( anLoadJavaLMsProductNumbersAndRevisions.isEmpty() == false) {
			// The identifiers are fetched here only when the AddJavaLM block was skipped.
			if( allLoadModuleProductNumbersAndRevisions == null ) {
				allLoadModuleProductNumbersAndRevisions = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
			}
		
			anOffendingProductNumberAndRevision = allLoadModuleProductNumbersAndRevisions.getFirstNotIncludedElement(anLoadJavaLMsProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromVerifySequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// VerifyStep + SoftJvmUpgrade + LoadJavaLM
					VerifyStepSubElementName.SoftJvmUpgrade.getValue(),
					SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(),
					new StringBuffer()
						.append(LoadJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(LoadJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}
		}
	}


	/**
	 * Validates that the LoadModules referenced (from LoadJavaLM elements in VerifyUpdateSequence)
	 * indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validateThatLoadModulesReferencedFromVerifyUpdateSequencesArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromVerifyUpdateSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		ProductNumbersAndRevisions anLoadJavaLMsProductNumbersAndRevisions = aDocumentObjectProxy.getVerifyUpdateSequencesProxyInterface().getLoadJavaLMsProductNumbersAndRevisions();
		// VerifyUpdateSequence has only LoadJavaLM references to check. The first one without a
		// matching LoadModule is reported.
		if ( anLoadJavaLMsProductNumbersAndRevisions.isEmpty() == false) {
			final ProductNumberAndRevisionInterface anOffendingProductNumberAndRevision =
				aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules()
					.getFirstNotIncludedElement(anLoadJavaLMsProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromVerifyUpdateSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// VerifyUpdateStep + SoftJvmUpgrade + LoadJavaLM
					VerifyUpdateStepSubElementName.SoftJvmUpgrade.getValue(),
					SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(),
					new StringBuffer()
						.append(LoadJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(LoadJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}
		}
	}


	/**
	 * Validates that the LoadModules referenced (from AddJavaLM and LoadJavaLM elements in VerifyUpgradeSequence)
	 * indicated by the productNumber and revision exist
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validateThatLoadModulesReferencedFromVerifyUpgradeSequencesArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModulesReferencedFromVerifyUpgradeSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		ProductNumbersAndRevisions anAddLoadModulesProductNumbersAndRevisions = null;
		ProductNumbersAndRevisions anLoadJavaLMsProductNumbersAndRevisions = null;
		// The element to use as reference in an error-message.
		ProductNumberAndRevisionInterface anOffendingProductNumberAndRevision = null;
		
		VerifyUpgradeSequencesProxyInterface aVerifyUpgradeSequencesProxyInterface = aDocumentObjectProxy.getVerifyUpgradeSequencesProxyInterface();
		//
		// "Add Java load module information" configuration block
		//
		anAddLoadModulesProductNumbersAndRevisions = aVerifyUpgradeSequencesProxyInterface.getAddJavaLMsProductNumbersAndRevisions();
		ProductNumbersAndRevisions allLoadModuleProductNumbersAndRevisions = null;
		
		// Same lazy fetch and first-offender rule for the AddJavaLM references of
		// VerifyUpgradeSequence.
		if (anAddLoadModulesProductNumbersAndRevisions.isEmpty() == false){
			allLoadModuleProductNumbersAndRevisions = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
		
			// The first referenced element that is not among the LoadModules.
			anOffendingProductNumberAndRevision = allLoadModuleProductNumbersAndRevisions.getFirstNotIncludedElement(anAddLoadModulesProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromVerifyUpgradeSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// VerifyStep + PreUpgradeSu + AddJavaLM
					VerifyStepSubElementName.PreUpgradeSu.getValue(),
					PreUpgradeSuSubElementName.AddJavaLM.getValue(),
					new StringBuffer()
						.append(AddJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(AddJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}		
		}

		//
		// "Load Java load module information" configuration block
		//
		anLoadJavaLMsProductNumbersAndRevisions = aVerifyUpgradeSequencesProxyInterface.getLoadJavaLMsProductNumbersAndRevisions();
		if ( anLoadJavaLMsProductNumbersAndRevisions.isEmpty() == false) {
			// The identifiers are fetched here only when no AddJavaLM reference existed.
			if( allLoadModuleProductNumbersAndRevisions == null ) {
				allLoadModuleProductNumbersAndRevisions = aDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
			}
		
			anOffendingProductNumberAndRevision = allLoadModuleProductNumbersAndRevisions.getFirstNotIncludedElement(anLoadJavaLMsProductNumbersAndRevisions.getElements());
			if(anOffendingProductNumberAndRevision != null){
				errorReferencedElementMissing(
					"validateThatLoadModulesReferencedFromVerifyUpgradeSequencesArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The first offending element is reported.
					new StringBuffer()
						.append("\n\t\tproductNumber: ").append(anOffendingProductNumberAndRevision.getProductNumber())
						.append("\n\t\trevision: ").append(anOffendingProductNumberAndRevision.getRevision()).toString(),
					// VerifyStep + SoftJvmUpgrade + LoadJavaLM
					VerifyStepSubElementName.SoftJvmUpgrade.getValue(),
					SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(),
					new StringBuffer()
						.append(LoadJavaLM_AttributeName.ProductNumber.getValue())
						.append(" and ")
						.append(LoadJavaLM_AttributeName.Revision.getValue()).toString(),
					// LoadModule is the missing element in the error.
					MainElementName.LoadModule.getValue()
				);
			}
		}
	}

	
	/**
	 * Validates that a LoadModuleRef element containing a LoaderName
	 * attribute refers to a LoadModule that is allowed for that loader.
	 * <p>
	 * An OSE_Loader reference is allowed for a LoadModule with loader name OSE_Loader or DeviceLoader.
	 * A DeviceLoader reference is allowed for a LoadModule with loader name SPM_Loader, OSE_Loader or DeviceLoader.
	 * </p>
	 * @param aDocumentObjectProxy
     * @throws UnexpectedAttributeException, if validation finds illegal attribute values
     * @see #validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(LoaderName, Collection, ProductNumbersAndRevisions)
	 */
	private void validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedAttributeException{
		 
        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final LoadModuleRefsWithLoaderNamesInformation 
			theLoadModuleRefsWithLoaderNamesInformation
			= aDocumentObjectProxy.getRepertoiresProxyInterface().
				getLoadModuleRefsWithLoaderNamesInformation();
			
		// Skipped when no LoadModuleRef carries a LoaderName attribute. In that case, the
		// LoadModules are never queried by loader name.
		if (theLoadModuleRefsWithLoaderNamesInformation.isEmpty() == false) {
			// The set starts with all three loader names and is used to collect the LoadModules
			// whose MoDataLM carries one of them.
			HashSet theLoaderNames = new HashSet();
			theLoaderNames.add(LoaderName.SPM_Loader);
			theLoaderNames.add(LoaderName.OSE_Loader);
			theLoaderNames.add(LoaderName.DeviceLoader);
			LoadModulesWithLoaderNamesInformation theLoadModulesWithLoaderNamesInformation =
				aDocumentObjectProxy.getLoadModulesProxyInterface().
				getLoadModulesWithLoaderNamesInformation(
					theLoaderNames,
					false );

			// The same variable carries the loader name of the references under test into the
			// check and its message. It is set to OSE_Loader first and to DeviceLoader afterwards.
			LoaderName theLoaderName = LoaderName.OSE_Loader;
			ProductNumbersAndRevisions theOSE_LoaderLoadModuleRefs = theLoadModuleRefsWithLoaderNamesInformation.getLoadModuleRefs(theLoaderName);
			
			if (theOSE_LoaderLoadModuleRefs.isEmpty() == false) {
				// Only the load modules with loader name OSE_Loader or DeviceLoader are allowed.
				theLoaderNames.remove(LoaderName.SPM_Loader);
				ProductNumbersAndRevisions theSPM_LoaderLoadModules =
					theLoadModulesWithLoaderNamesInformation.getLoadModules(theLoaderNames);
				// Do the check:
				validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(
					theLoaderName,
					theOSE_LoaderLoadModuleRefs.getElements(),
					theSPM_LoaderLoadModules);
			}
			
			theLoaderName = LoaderName.DeviceLoader;
			ProductNumbersAndRevisions theDeviceLoaderLoadModuleRefs = theLoadModuleRefsWithLoaderNamesInformation.getLoadModuleRefs(theLoaderName);
			
			// DeviceLoader references are checked against getLoadModules() without a name filter,
			// so any LoadModule collected for the three loader names is allowed. This matches the
			// three-name rule in the method comment.
			if (theDeviceLoaderLoadModuleRefs.isEmpty() == false) {
				// Get all the load modules:
				ProductNumbersAndRevisions theDeviceLoaderLoadModules =
						theLoadModulesWithLoaderNamesInformation.getLoadModules();
				// Do the check:
				validateThatLoadModuleRefsContainingLoaderNamesAreAllowed (
					theLoaderName,
					theDeviceLoaderLoadModuleRefs.getElements(),
					theDeviceLoaderLoadModules);
			}
		}	
	}	
	
	
	/**
	 * Validates that each received LoadModuleRef with the received LoaderName
	 * refers to one of the received allowed LoadModules.
	 * @param aLoadModuleRefLoaderName
	 * @param aLoadModuleRefIdentifiers
	 * @param aLoadModuleIdentifiers
     * @throws UnexpectedAttributeException, if validation finds illegal attribute values
	 */
	private void validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(
		LoaderName aLoadModuleRefLoaderName,
		Collection aLoadModuleRefIdentifiers,
		ProductNumbersAndRevisions aLoadModuleIdentifiers ) throws UnexpectedAttributeException{
		 
        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(LoaderName aLoadModuleRefLoaderName, Collection aLoadModuleRefIdentifiers, ProductNumbersAndRevisions aLoadModuleIdentifiers)",
                new StringBuffer()
					.append("aLoadModuleRefLoaderName: ").append( aLoadModuleRefLoaderName )
					.append("\n\taLoadModuleRefIdentifiers: ").append( aLoadModuleRefIdentifiers )
					.append("\n\taLoadModuleIdentifiers: ").append( aLoadModuleIdentifiers ).toString() );
        }

		ProductNumberAndRevision theLoadModuleRefIdentifier = null;
		String aMsg = null;

		// Loop on the LoadModuleRef elements and check for invalid LoaderName attribute values.
		for(java.util.Iterator itsIterator = aLoadModuleRefIdentifiers.iterator(); itsIterator.hasNext();){
			theLoadModuleRefIdentifier = (ProductNumberAndRevision) itsIterator.next();
												
			// Check the LoadModuleRef against the allowed LoadModules.										
			if (aLoadModuleIdentifiers.contains(theLoadModuleRefIdentifier) == false) {
				aMsg = 
					"\n\tAttribute " + LoadModuleRefAttributeName.LoaderName.getValue()
					+ " with value " + aLoadModuleRefLoaderName.getValue()
					+ " is only allowed in a " + PiuTypeLoadListSubElementName.LoadModuleRef.getValue()
					+ " element if the referenced " + MainElementName.LoadModule.getValue()
					+ " element"
					+ "\n\tcontains an " + LoadModuleSubElementName.MoDataLM.getValue()
					+ " element where the value for attribute "
					+ MoDataLM_AttributeName.LoaderName.getValue()
					+ " is ";
				String theAllowedLoaderNames = new StringBuffer()
					.append(MoDataLM_LoaderNameValue.OSE_Loader)
					.append(" or ")
					.append(MoDataLM_LoaderNameValue.DeviceLoader)
					.append(".").toString();
				// The allowed-name text defaults to the two names valid for OSE_Loader and is
				// widened to three names for DeviceLoader. This keeps the message in step with the
				// sets built by the caller.
				if (aLoadModuleRefLoaderName.equals(LoaderName.DeviceLoader)) {
					theAllowedLoaderNames = new StringBuffer()
						.append(MoDataLM_LoaderNameValue.SPM_Loader)
						.append(", ")
						.append(MoDataLM_LoaderNameValue.OSE_Loader)
						.append(" or ")
						.append(MoDataLM_LoaderNameValue.DeviceLoader)
						.append(".").toString();
				}

			// Do the error handling
			errorUnexpectedAttribute(
				getClass(),
				"validateThatLoadModuleRefsContainingLoaderNamesAreAllowed(LoaderName aLoadModuleRefLoaderName, Collection aLoadModuleRefIdentifiers, ProductNumbersAndRevisions aLoadModuleIdentifiers)",
				// the parent element for the LoadModuleRef is the PiuTypeLoadList in the Repertoire.
				RepertoireSubElementName.PiuTypeLoadList.getValue(),
				PiuTypeLoadListSubElementName.LoadModuleRef.getValue(),
				LoadModuleRefAttributeName.LoaderName.getValue(),
				new StringBuffer()
					.append(aMsg)
					.append(theAllowedLoaderNames).toString(), 
				theLoadModuleRefIdentifier.locator);
			}
			
			// Give other threads a chance to run
			Thread.yield();
		}		
	}
	
	
	/**
	 * Validates that no OldUpgradePackage in the UpgradeWindow contains
	 * an OtherUpgradePackages element.
	 *
	 * @param aDocumentObjectProxy
     * @throws UnexpectedElementException
	 */
	private void validateThatOtherUpgradePackagesNotIsPresentInOldUpgradePackage(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatOtherUpgradePackagesNotIsPresentInOldUpgradePackage(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }
        
		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();
		Vector theAllOldUpgradePackageObjects = anUpgradeWindowProxyInterface.getOldUpgradePackages();	
		OldUpgradePackage theOldUpgradePackageObject = null;
		
		java.util.Enumeration theEnumeration = theAllOldUpgradePackageObjects.elements();
		
		// Loop on all OldUpgradePackage elements.
		while(theEnumeration.hasMoreElements()){
			theOldUpgradePackageObject = (OldUpgradePackage) theEnumeration.nextElement();
			
			// The first OldUpgradePackage with an OtherUpgradePackages element stops validation.
			// The report names UpgradeWindow, OldUpgradePackage and OtherUpgradePackages as the
			// path.
			if (theOldUpgradePackageObject.getOtherUpgradePackages() != null){
								
				final String aMoreSpecificMessage =
					"\n\tThe element " + OldUpgradePackageSubElementName.OtherUpgradePackages.getValue() 
						+ " is only valid if and only if the upgrade package is of type 'delta'.";
				
				errorUnexpectedElement(
                        getClass(),
					"validateThatOtherUpgradePackagesNotIsPresentInOldUpgradePackage(DocumentObjectProxyInterface aDocumentObjectProxy)", 
					MainElementName.UpgradeWindow.getValue(),
					UpgradeWindowSubElementName.OldUpgradePackage.getValue(),
					OldUpgradePackageSubElementName.OtherUpgradePackages.getValue(),
					aMoreSpecificMessage );
			}

		}
	
	}

	
	/**
	 * Collects the from states (ProductData number and revision, or UP compatibility index)
	 * of all OldUpgradePackage elements in the UpgradeWindow element and checks, for each
	 * from state and type of upgrade, whether the same or different UpgradeSequences are referred to.
	 * @param aDocumentObjectProxy
	 */
	private void validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) { 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }
        
		// HashSet<String = "number£££revision" or UP compatibility index>
		Collection theFromStates = new HashSet();
		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();
		// Vector of OldUpgradePackage's
		Collection theAllOldUpgradePackageObjects = anUpgradeWindowProxyInterface.getOldUpgradePackages();
		// The current element in the loop below
		OldUpgradePackage theOldUpgradePackage = null;
		UP_CompatibilityIndex theCurrentUP_CompatibilityIndex = null;
		ProductData theCurrentProductData = null;
		String theProductNumberAndRevision = null;
		SupportedSequenceInformation theSupportedSequenceInformation = null;
		TypeOfUpgrade theTypeOfUpgrade = null;
		FromStateInformation theFromStateInformation = null;		
		// Loop on all OldUpgradePackage elements
		for( java.util.Iterator itsIterator = theAllOldUpgradePackageObjects.iterator(); itsIterator.hasNext(); ){
			theOldUpgradePackage = (OldUpgradePackage) itsIterator.next();
			theCurrentProductData = theOldUpgradePackage.getProductData();
			theCurrentUP_CompatibilityIndex = theOldUpgradePackage.getUP_CompatibilityIndex();
			if (theCurrentProductData != null){
				// From states of all OldUpgradePackage elements go into one HashSet of strings, so
				// identical from states are examined only once. ProductData takes precedence over
				// UP_CompatibilityIndex when both are present. The key joins number and revision
				// with "£££", and the same string is handed to FromStateInformation below.
				theProductNumberAndRevision = new StringBuffer().append(theCurrentProductData.getNumber()).append("£££").append(theCurrentProductData.getRevision()).toString();
				theFromStates.add(theProductNumberAndRevision);
			}
			else{
				// An OldUpgradePackage with neither ProductData nor UP_CompatibilityIndex adds no
				// from state, so nothing is checked for it.
				if (theCurrentUP_CompatibilityIndex != null){
					theFromStates.add(theCurrentUP_CompatibilityIndex.getIndex());
				}
			}			
		}

		// HashSet iteration order is unspecified, so the order in which findings for different
		// from states are traced may vary between runs. Within one from state, the types are
		// always asked in the order RebootNodeUpgrade, Upgrade, Update.
		Iterator itsFromStatesIterator = theFromStates.iterator();
		while(itsFromStatesIterator.hasNext()){
			theFromStateInformation = new FromStateInformation( (String) itsFromStatesIterator.next() );
			
            if ( Trace.valid( this.getClass(), 20 )) {
				Trace.debug( this.getClass(), 20,
				"validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
				new StringBuffer().append("Fetching SupportedSequenceInformation for ").append(TypeOfUpgrade.RebootNodeUpgrade).toString() );
			}
			// Handle RebootNodeUpgradeSequence
			theTypeOfUpgrade = TypeOfUpgrade.RebootNodeUpgrade;
			// The sequences valid for this from state and type are looked up through the shared
			// proxy. The result carries both the duplicate and the multiple-sequence findings
			// examined below.
			theSupportedSequenceInformation = aDocumentObjectProxy.getValidSequences(
				theTypeOfUpgrade, theFromStateInformation.getProductNumber(), theFromStateInformation.getProductRevision(), theFromStateInformation.getUpCompabilityIndex());
			// This overload declares no checked exception and only traces what it finds. The whole
			// from-state check can therefore run early in validate without ever stopping
			// validation.
			validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(theTypeOfUpgrade, theFromStateInformation, theSupportedSequenceInformation);
			
            if ( Trace.valid( this.getClass(), 20 )) {
                Trace.debug( this.getClass(), 20,
                "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("Fetching SupportedSequenceInformation for ").append(TypeOfUpgrade.Upgrade).toString() );
            }
			// Handle UpgradeSequence
			theTypeOfUpgrade = TypeOfUpgrade.Upgrade;
			theSupportedSequenceInformation = aDocumentObjectProxy.getValidSequences(
                theTypeOfUpgrade, theFromStateInformation.getProductNumber(), theFromStateInformation.getProductRevision(), theFromStateInformation.getUpCompabilityIndex());
			validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(theTypeOfUpgrade, theFromStateInformation, theSupportedSequenceInformation);
			
            if ( Trace.valid( this.getClass(), 20 )) {
                Trace.debug( this.getClass(), 20,
                "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("Fetching SupportedSequenceInformation for ").append(TypeOfUpgrade.Update).toString() );
            }
			// Handle UpdateSequence
			theTypeOfUpgrade = TypeOfUpgrade.Update;
			theSupportedSequenceInformation = aDocumentObjectProxy.getValidSequences(
                theTypeOfUpgrade, theFromStateInformation.getProductNumber(), theFromStateInformation.getProductRevision(), theFromStateInformation.getUpCompabilityIndex());
			validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(theTypeOfUpgrade, theFromStateInformation,theSupportedSequenceInformation);
		}
	}


	/**
	 * Checks the result from getValidSequences for duplicated or multiple use of UpgradeSequences
	 * and traces what is found.
	 * @param aTypeOfUpgrade the currently used TypeOfUpgrade for the received SupportedSequenceInformation
	 * @param aFromStateInformation
	 * @param theSupportedSequenceInformation the result from getValidSequences
	 */
	private void validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(
		TypeOfUpgrade aTypeOfUpgrade, FromStateInformation aFromStateInformation, SupportedSequenceInformation theSupportedSequenceInformation ) { 

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(TypeOfUpgrade aTypeOfUpgrade, FromStateInformation aFromStateInformation, SupportedSequenceInformation theSupportedSequenceInformation)",
                new StringBuffer()
					.append("aTypeOfUpgrade: ").append( aTypeOfUpgrade ).append("\n\taFromStateInformation: ").append( aFromStateInformation )
					.append("\n\taSupportedSequenceInformation: ").append( theSupportedSequenceInformation ).toString() );
        }
		
		
		// Duplicated UpgradeSequences are only reported as information.
		DuplicadedUpgradeSequencesInformation theDuplicadedUpgradeSequencesInformation = theSupportedSequenceInformation.getDuplicatedUpgradeSequences();
		// Several upgrades of one type that refer to the same UpgradeSequence are reported only as
		// an info trace and are otherwise ignored.
		if ( theDuplicadedUpgradeSequencesInformation.hasDuplicatedUpgradeSequences() ) {
			String theMsg = 
				  "Upgrade control file inconsistency: \n\tSeveral upgrades of type " 
				+ aTypeOfUpgrade 
				+ " refers to the same UpgradeSequence (ignored)."
				+ "\n\tThe UpgradeSequence label: " + theDuplicadedUpgradeSequencesInformation.getLabelForDuplicatedUpgradeSequence()
				+ "\n\tFrom state information: "    + aFromStateInformation.getFromStateInformation();
				
			Trace.info(this.getClass(), "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
				theMsg);		
		}				
			
			
		// Different UpgradeSequences for the same from state give a warning;
		// the first sequence is the one that will be used.
		MultipleUpgradeSequencesInformation theMultipleUpgradeSequencesInformation = theSupportedSequenceInformation.getMultipleUpgradeSequences();
		// Two different UpgradeSequences for the same from state and type give a warning trace,
		// not an exception. The message names the label from getFirstSequenceInformation as the
		// sequence that will be used.
		if (theMultipleUpgradeSequencesInformation.hasMultipleUpgradeSequences()) {
            // A log1 trace marks the multiple-sequence case before the warning text is built, so
            // the case shows up even when the warning itself is filtered.
            Trace.log1( this.getClass(),
                "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
                "theMultipleUpgradeSequencesInformation.hasMultipleUpgradeSequences()");
			
			String theMsg = 
				  "Upgrade control file inconsistency: \n\tTwo upgrades of type "
				+ aTypeOfUpgrade
				+ " refers to the different UpgradeSequences: "
				+ "\n\tFirst UpgradeSequence label: " + theMultipleUpgradeSequencesInformation.getFirstLabelForMultipleUpgradeSequences() 
				+ "\n\tSecond UpgradeSequence label: "+ theMultipleUpgradeSequencesInformation.getSecondLabelForMultipleUpgradeSequences()
				+ "\n\tFrom state information: "      + aFromStateInformation.getFromStateInformation()
				+ "\n\tLabel for sequence that will be used for " + aTypeOfUpgrade + ": " + theSupportedSequenceInformation.getFirstSequenceInformation().label;
				
			Trace.warning(this.getClass(), "validateThatUpgradeSequenceReferedFromOldUpgradePackageIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
				theMsg);		
		}						
	}

	
	/**
	 * Searches for double productNumbers in combination with a wildcard revision on the element PiuType
	 * or SubrackProdType. The productNumbers are compared in upper case without white spaces.
	 *
	 * @param aDocumentObjectProxy
	 * @param anElementName
     * @throws IllegalAttributeValueException
     * @throws UnexpectedElementException
	 */
	private void validateThatProductNumbersWithWildCardRevisionAreUnique(
		DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName) throws IllegalAttributeValueException, UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
            "validateThatProductNumbersWithWildCardRevisionAreUnique(DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName)",
            new StringBuffer().append("aDocumentObjectProxy: ")
                .append( aDocumentObjectProxy ).append("\n\tanElementName")
                .append( anElementName ).toString() );
        }

		ProductNumbersAndRevisions allProductNumbersAndRevisions = null;

		// The element name is matched ignoring case. Only PiuType and SubrackProdType have a
		// source of product data. For any other name, the check is traced at info level and
		// returns without an error.
		if(anElementName.equalsIgnoreCase(MainElementName.PiuType.getValue())){
			allProductNumbersAndRevisions = aDocumentObjectProxy.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
			// PiuType+ProductData+Revision
		}
		else if(anElementName.equalsIgnoreCase(MainElementName.SubrackProdType.getValue())){
			allProductNumbersAndRevisions = aDocumentObjectProxy.getSubrackProdTypesProxyInterface().getProductNumberAndRevisionOfSubrackProdTypes();
			// SubrackProdType+ProductData+Revision				
		}
		else{
			Trace.info(this.getClass(), "validateThatProductNumbersWithWildCardRevisionAreUnique(DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName)",
					"Handling of received element name is not implemented, received elementname: " + anElementName );
			return;
		}
		
		// This check keeps two sets of normalized product numbers: numbers seen with a concrete
		// revision and numbers seen with the wildcard. A number may repeat freely with different
		// concrete revisions. Once it has a wildcard, no other entry may carry that number,
		// whichever comes first. Example: "ABC 123"/R1A then "abc123"/"*" fails on the second
		// entry. "ABC123"/"*" twice fails on the second entry. "ABC123"/R1A then "ABC123"/R2B
		// passes.
		Collection theProductNumbersWithWildCardRevisionList = new HashSet();
		Collection theProductNumbersWithSpecificRevisionList = new HashSet();
		// The entries come from the proxy for the chosen element type, in the order that proxy
		// delivers them. That order decides which entry of a conflicting pair is reported.
		Vector theAllProductNumbersAndRevisions = allProductNumbersAndRevisions.getElements();
		Iterator theAllProductNumbersAndRevisionsIterator = null;
		String aProductNumber = null;
		String aRevision = null;
		ProductNumberAndRevision aProductNumberAndRevision = null;
		boolean error = false;
		theAllProductNumbersAndRevisionsIterator = theAllProductNumbersAndRevisions.iterator();
		
		while (theAllProductNumbersAndRevisionsIterator.hasNext()) {
			aProductNumberAndRevision = (ProductNumberAndRevision) theAllProductNumbersAndRevisionsIterator.next();
			// The product number is passed through StringHandler.removeWhiteSpaces and upper-cased
			// before any comparison, so "abc 123" and "ABC123" count as the same number. The error
			// message still shows the value as written in the file.
			aProductNumber = StringHandler.removeWhiteSpaces(aProductNumberAndRevision.productNumber).toUpperCase();
			aRevision = aProductNumberAndRevision.revision;
			
			// The revision is compared with "*" exactly as stored. Unlike the product number, it
			// is not stripped of white space or upper-cased, so only a bare asterisk counts as a
			// wildcard revision here.
			if(aRevision.equals("*") == false){
				// A concrete revision is recorded only while no wildcard exists for the number. A
				// concrete revision arriving after a wildcard for the same number is the conflict
				// case.
				if (theProductNumbersWithWildCardRevisionList.contains(aProductNumber) == false){
					theProductNumbersWithSpecificRevisionList.add(aProductNumber);
				}else{				
					error = true;
				}
			}else {
				// aRevision = *
				if (theProductNumbersWithSpecificRevisionList.contains(aProductNumber) == false){
					// A wildcard is accepted only if no concrete revision was seen for the number.
					// HashSet.add returning false means a second wildcard entry for the same
					// number.
					if (theProductNumbersWithWildCardRevisionList.add(aProductNumber) == false){
						error = true;
					}
				}else{
					error = true;
				}
			}
			
			// The first conflicting entry in document order is the one reported. For both PiuType
			// and SubrackProdType, the message points at the number attribute of the ProductData
			// sub element.
			if(error){
				// Error-2: Illegal AttributeValue.
				// The aProductNumber is the value that causes the problem.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + anElementName
					+ " elements (when the attribute '" + ProductDataAttributeName.Revision.getValue() + "' has value '" + "*" 
					+ "')";

				// UpgradePackage.PiuType + PiuType.ProductData + ProductData.productNumber
				errorIllegalAttributeValue(
                        getClass(),
					"validateThatProductNumbersWithWildCardRevisionAreUnique(DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName)",
					// The productNumber is handled in the ProductData element
					PiuTypeSubElementName.ProductData.getValue(),
					// The attribute is productNumber and its value in the ProductData is the problem.
					ProductDataAttributeName.Number.getValue(),
					aProductNumberAndRevision.productNumber,
					aMoreDetailedInformation);
			}
		}
	}
	

	/**
	 * Searches for double productNumber that are in combination with the SAME revision on the element SubrackProdType.
	 *
	 * @param aDocumentObjectProxy
	 * @param anElementName
     * @throws IllegalAttributeValueException
     * @throws UnexpectedElementException
	 */
	private void validateThatProductNumbersWithSpecificRevisionAreUnique(
		DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName) throws IllegalAttributeValueException, UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
            "validateThatProductNumbersWithSpecificRevisionAreUnique(DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName)",
            new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).append("\n\tanElementName").append( anElementName ).toString() );
        }

		// Only SubrackProdType is handled by this check; validate calls it with that name only.
		// Any other name is traced at info level and ignored, with no error.
		if(anElementName.equalsIgnoreCase(MainElementName.SubrackProdType.getValue())){
			final ProductNumbersAndRevisions allProductNumbersAndRevisions = aDocumentObjectProxy.getSubrackProdTypesProxyInterface().getProductNumberAndRevisionOfSubrackProdTypes();
			
			// key = String productNumber => value = HashSet of revisions for the productNumber
			HashMap aHashMap = new HashMap();
			String aProductNumber = null;
			String aRevision = null;
			
			Vector theAllProductNumbersAndRevisions = allProductNumbersAndRevisions.getElements();
			Iterator theAllProductNumbersAndRevisionsIterator = theAllProductNumbersAndRevisions.iterator();
	
			ProductNumberAndRevision theProductNumberAndRevision = null;
			HashSet theRevisions = null;
			
			while (theAllProductNumbersAndRevisionsIterator.hasNext()) {			
				theProductNumberAndRevision = (ProductNumberAndRevision) theAllProductNumbersAndRevisionsIterator.next();
				aProductNumber = StringHandler.removeWhiteSpaces(theProductNumberAndRevision.productNumber).toUpperCase();
				// Here the revision is normalized the same way as the number, and "*" is treated
				// as an ordinary revision. Two wildcard entries with the same number therefore
				// collide in this check as well.
				aRevision = StringHandler.removeWhiteSpaces(theProductNumberAndRevision.revision).toUpperCase();
				
				theRevisions = (HashSet) aHashMap.get(aProductNumber);
				
				// The first occurrence of a product number creates its revision set. Later
				// occurrences only test and extend that set.
				if (theRevisions == null) {
					// New (= first) productNumber found.
					theRevisions = new HashSet();
					theRevisions.add(aRevision);
					aHashMap.put(aProductNumber,theRevisions);
				} else {
						// key (= productNumber) and value exist.
					if (theRevisions.contains(aRevision) == false){
						theRevisions.add(aRevision);
						aHashMap.put(aProductNumber, theRevisions);
					}else{
						// productNumber=... and Revision=... has been found more than once.
						// Error-2: Illegal AttributeValue.
						final String aMoreDetailedInformation = 
							"\n\tThe productNumber and revision must be unique for all " + anElementName
								+ " elements.";
			
						errorIllegalAttributeValue(
							getClass(),
							"validateThatProductNumbersWithSpecificRevisionAreUnique(DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName)",
							// The productNumber is handled in the ProductData element
							SubrackProdTypeSubElementName.ProductData.getValue(),
							// The attribute is productNumber and its value in the ProductData is the problem.
							ProductDataAttributeName.Number.getValue(),
							theProductNumberAndRevision.productNumber,
							aMoreDetailedInformation);
					}
				}
			}
		}
		else{
			Trace.info(this.getClass(), "validateThatProductNumbersWithSpecificRevisionAreUnique(DocumentObjectProxyInterface aDocumentObjectProxy, String anElementName)",
				"Handling of received element name is not implemented, received elementname: " 
				+ anElementName );
		}		
	}

	
	/**
	 * Validates that the referenced (from the FindPiuToTolerate+FindPiu+RemovePrograms+RunPrograms element)
	 * RepertoireName exist.
	 * UpgradeSequence -&gt; FindPiuToTolerate+MatchRepertoireName
	 * UpgradeSequence -&gt; FindPiu+MatchRepertoireName
	 * UpgradeSequence -&gt; RemovePrograms+RepertoireName
	 * UpgradeSequence -&gt; RunPrograms+RepertoireName
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
     * @see #validateThatRepertoireNamesExists(DocumentObjectProxyInterface, Collection, String, String)
	 */
	private void validateThatReferencedRepertoireNamesFromUpgradeSequenceArePresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatReferencedRepertoireNamesFromUpgradeSequenceArePresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final UpgradeSequencesProxyInterface anUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();

		// FindPiuToTolerate+MatchRepertoireName
		 Collection aMatchRepertoireNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInFindPiuToTolerates();
		String aReferenceFromElementName = UpgradeSequenceSubElementName.FindPiuToTolerate.getValue();
		String aReferencedElementName = FindPiuToTolerateAttributeName.MatchRepertoireName.getValue();
		// The four kinds of Repertoire references are checked in this order, and the first unknown
		// name throws.
		validateThatRepertoireNamesExists(aDocumentObjectProxy, aMatchRepertoireNames, aReferenceFromElementName, aReferencedElementName);

		// FindPiu+MatchRepertoireName
		aMatchRepertoireNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInFindPius();
		aReferenceFromElementName = RebootPiuUpgradeSubElementName.FindPiu.getValue();
		aReferencedElementName = FindPiuAttributeName.MatchRepertoireName.getValue();
		validateThatRepertoireNamesExists(aDocumentObjectProxy, aMatchRepertoireNames, aReferenceFromElementName, aReferencedElementName);

		// RemovePrograms+RepertoireName
		aMatchRepertoireNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInRemovePrograms();
		aReferenceFromElementName = RebootProgramUpgradeSubElementName.RemovePrograms.getValue();
		aReferencedElementName = RemoveProgramsAttributeName.RepertoireName.getValue();
		validateThatRepertoireNamesExists(aDocumentObjectProxy, aMatchRepertoireNames, aReferenceFromElementName, aReferencedElementName);

		// RunPrograms+RepertoireName
		aMatchRepertoireNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInRunPrograms();
		aReferenceFromElementName = RebootProgramUpgradeSubElementName.RunPrograms.getValue();
		aReferencedElementName = RunProgramsAttributeName.RepertoireName.getValue();
		validateThatRepertoireNamesExists(aDocumentObjectProxy, aMatchRepertoireNames, aReferenceFromElementName, aReferencedElementName);
	}

	
	/**
	 * Validates that the received Repertoire names exist in the UCF
	 * @param aDocumentObjectProxy the DocumentObjectProxyInterface at use.
	 * @param anRepertoireNames the received names of referenced Repertoires.
	 * @param aReferenceFromElementName the name of the element that refers to the Repertoire.
	 * @param aReferencedElementName the name of the attribute that holds the reference
     * @throws ReferencedElementMissingException
	 */	
	private void validateThatRepertoireNamesExists(
		DocumentObjectProxyInterface aDocumentObjectProxy, Collection anRepertoireNames,
		String aReferenceFromElementName, String aReferencedElementName) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatRepertoireNamesExists ( DocumentObjectProxyInterface aDocumentObjectProxy, Vector anMatchRepertoireNames )",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy )
                .append("\n\tanRepertoireNames: ").append( anRepertoireNames )
                .append("\n\taReferenceFromElementName: ").append( aReferenceFromElementName )
                .append("\n\taReferenceFromAttributeName: ").append( aReferencedElementName ).toString() );
        }

		// Repertoire names are compared exactly through a linear Vector scan. An empty reference
		// collection passes without any lookup.
		Vector aRepertoryNames = aDocumentObjectProxy.getRepertoiresProxyInterface().getRepertoireNames();
		String aNodeRepertoireName = null;

		java.util.Iterator anIterator = anRepertoireNames.iterator();			
	
		while(anIterator.hasNext()){
			aNodeRepertoireName = (String) anIterator.next();
			if(aRepertoryNames.contains(aNodeRepertoireName) == false){
				errorReferencedElementMissing( 
					"validateThatRepertoireNamesExists (DocumentObjectProxyInterface aDocumentObjectProxy, Vector anRepertoireNames, String aReferenceFromElementName, String aReferencedElementName )",
					aNodeRepertoireName,
					aReferenceFromElementName,
					aReferencedElementName,
					MainElementName.Repertoire.getValue());
			}
		}
	}

	
	/**
	 * Validates that the referenced (from the NewRep element)
	 * the Repertoire indicated by the name exist.
	 * RepertoireReplacement -&gt; NewRep+Name
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
	 */
	private void validateThatRepertoireReferencedFromNewRepIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatRepertoireReferencedFromNewRepIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// RepertoireReplacement->NewRep+Name
		Collection aMatchRepertoireNames = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getRepertoireReplacementsProxyInterface().getRepertoireNamesInNewReps();
		String aReferenceFromElementName = RepertoireReplacementSubElementName.NewRep.getValue();
		String aReferencedElementName = NewRepAttributeName.Name.getValue();
		
		// NewRep names in RepertoireReplacement must match a Repertoire name exactly.
		validateThatRepertoireNamesExists(aDocumentObjectProxy, aMatchRepertoireNames, aReferenceFromElementName, aReferencedElementName);
	}
	

	
	/**
	 * Validate that the Repertoire name is unique in the UCF
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException
	 */
	private void validateThatTheNameInRepertoireIsUnique( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatTheNameInRepertoireIsUnique ( DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		final Collection allRepertoireNames = aDocumentObjectProxy.getRepertoiresProxyInterface().getRepertoireNames();
		Iterator itsIterator = allRepertoireNames.iterator();
		HashSet theUniqueNames = new HashSet();
		String aNodeRepertoireName = null;
		
		while(itsIterator.hasNext()){
			aNodeRepertoireName = (String) itsIterator.next();
			// The second Repertoire carrying an already-seen name is reported. Names are compared
			// exactly, including case.
			if(theUniqueNames.add(aNodeRepertoireName) == false){
				// Error-2: Illegal AttributeValue.
				final String aMoreDetailedInformation = 
					"\n\tThe value of this attribute must be unique among all " + MainElementName.Repertoire.getValue() + " elements in this "
					+ RootElementName.UpgradePackage.getValue() + ".";
		
				errorIllegalAttributeValue(
                    getClass(),
					"validateThatTheNameInRepertoireIsUnique(DocumentObjectProxyInterface aDocumentObjectProxy)",
					// The name is handled in the Repertoire element
					MainElementName.Repertoire.getValue(),
					RepertoireAttributeName.Name.getValue(),
					// The name that is not unique
					aNodeRepertoireName,
					aMoreDetailedInformation);
			}
		}
	}

		
	/**
	 * Validates that the UpgradeCaseRef elements in VerifyUpdateSequence elements exist in the UpdateSequence
	 * element.
	 * Case-value (in the VerifyUpdateSequence) -&gt; UpgradeCaseRef+Case-value (in UpdateSequence)
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException
	 */
	private void validateThatUpgradeCaseRefsInVerifyUpdateSequencesExistsInTheUpdateSequence( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeCaseRefsInVerifyUpdateSequencesExistsInTheUpdateSequence(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Process all UpgradeCaseRef and find all values
		Collection aNodeVerifyUpdateUpgradeCaseRefCaseAttributeValues = aDocumentObjectProxy.getVerifyUpdateSequencesProxyInterface().getAllCaseValues();
		
		// When no VerifyUpdateSequence has an UpgradeCaseRef, the UpdateSequence is not queried.
		if(aNodeVerifyUpdateUpgradeCaseRefCaseAttributeValues.isEmpty() == false ){
			UpdateSequenceProxyInterface anUpdateSequenceProxyInterface = aDocumentObjectProxy.getUpdateSequenceProxyInterface();
			// Process all UpgradeCaseRef and find all values
			Collection anUpdateSequenceUpgradeCaseRefCaseValues = anUpdateSequenceProxyInterface.getAllCaseValues();
			
			Iterator anIterator = aNodeVerifyUpdateUpgradeCaseRefCaseAttributeValues.iterator();
			String anUpgradeCaseRefValue = null;
	
			while(anIterator.hasNext()){
				anUpgradeCaseRefValue = (String) anIterator.next();           
			
				// Each case value must equal one of the UpgradeCaseRef case values of the
				// UpdateSequence. The first one that does not is reported.
				if(anUpdateSequenceUpgradeCaseRefCaseValues.contains(anUpgradeCaseRefValue) == false ){
					// Error-2: Illegal AttributeValue.
					// The UpgradeCaseRefCaseAttributeValue is the value that causes the problem.
					final String aMoreDetailedInformation = 
						"\n\tAn " + VerifyUpdateSequenceSubElementName.UpgradeCaseRef.getValue()
							+ " element in a " + MainElementName.VerifyUpdateSequence.getValue()
							+ " element must contain the same value for attribute " + UpgradeCaseRefAttributeName.Case.getValue()
							+ " as one of the " + UpdateSequenceSubElementName.UpgradeCaseRef.getValue()
							+ " elements in the " + MainElementName.UpdateSequence.getValue()
							+ " element.";
		
					errorIllegalAttributeValue(
                        getClass(),
						"validateThatUpgradeCaseRefsInVerifyUpdateSequencesExistsInTheUpdateSequence(DocumentObjectProxyInterface aDocumentObjectProxy)",
						// The case must be handled in the element VerifyUpdateSequence
						MainElementName.VerifyUpdateSequence.getValue(),
						VerifyUpdateSequenceSubElementName.UpgradeCaseRef.getValue(),
						UpgradeCaseRefAttributeName.Case.getValue(),
						anUpgradeCaseRefValue,
						// The more detailed information.
						aMoreDetailedInformation);
				}
			}
		}
	}			

	
	/** 
	 * Validates that the UpgradeCaseRef elements in VerifyUpgradeSequence elements
	 * exist in an UpgradeSequence element.
	 * Case-value (in the VerifyUpgradeSequence) -&gt; UpgradeCaseRef+Case-value (in UpgradeSequence)
	 * @param aDocumentObjectProxy
     * @throws IllegalAttributeValueException
	 */
	private void validateThatUpgradeCaseRefsInVerifyUpgradeSequencesExistsInAnUpgradeSequence( DocumentObjectProxyInterface aDocumentObjectProxy ) throws IllegalAttributeValueException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeCaseRefsInVerifyUpgradeSequencesExistsInAnUpgradeSequence(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		VerifyUpgradeSequencesProxyInterface aVerifyUpgradeSequencesProxyInterface = aDocumentObjectProxy.getVerifyUpgradeSequencesProxyInterface();
		// Process all UpgradeCaseRef and find all values
		Collection aNodeVerifyUpgradeUpgradeCaseRefCaseAttributeValues = aVerifyUpgradeSequencesProxyInterface.getAllCaseValues();
		
		if(aNodeVerifyUpgradeUpgradeCaseRefCaseAttributeValues.isEmpty() == false ){
			// The case values of all UpgradeSequence elements are taken together, so a
			// VerifyUpgradeSequence case may match any one of them.
			UpgradeSequencesProxyInterface anUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();
			// Process all UpgradeCaseRef and find all values
			Collection anUpdateSequenceUpgradeCaseRefCaseValues = anUpgradeSequencesProxyInterface.getAllCaseValues();
			
			Iterator anIterator = aNodeVerifyUpgradeUpgradeCaseRefCaseAttributeValues.iterator();
			String anUpgradeCaseRefValue = null;
	
			while(anIterator.hasNext()){
				anUpgradeCaseRefValue = (String) anIterator.next();           
			
				if(anUpdateSequenceUpgradeCaseRefCaseValues.contains(anUpgradeCaseRefValue) == false ){
					// Error-2: Illegal AttributeValue.
					// The UpgradeCaseRefCaseAttributeValue is the value that causes the problem.
					final String aMoreDetailedInformation = 
						"\n\tAn " + VerifyUpgradeSequenceSubElementName.UpgradeCaseRef.getValue()
							+ " element in a " + MainElementName.VerifyUpgradeSequence.getValue()
							+ " element must contain the same value for attribute " + UpgradeCaseRefAttributeName.Case.getValue()
							+ " as one of the " + UpgradeSequenceSubElementName.UpgradeCaseRef.getValue()
							+ " elements in an " + MainElementName.UpgradeSequence.getValue()
							+ " element.";
		
					errorIllegalAttributeValue(
                            getClass(),
						"validateThatUpgradeCaseRefsInVerifyUpgradeSequencesExistsInAnUpgradeSequence(DocumentObjectProxyInterface aDocumentObjectProxy)",
						// The case must be handled in the element VerifyUpgradeSequence
						MainElementName.VerifyUpgradeSequence.getValue(),
						VerifyUpgradeSequenceSubElementName.UpgradeCaseRef.getValue(),
						UpgradeCaseRefAttributeName.Case.getValue(),
						anUpgradeCaseRefValue,
						// The more detailed information.
						aMoreDetailedInformation);
				}
			}
		}
	}			


	/**
	 * Validates that the UpgradePackage contains at most one ExplicitReplacement element.
	 * @param aDocumentObjectProxy
	 * @throws UnexpectedElementException
	 * @see #errorMoreElementsThanExpected(String, String, String, String)
	 */
	private void validateThatUpgradePackageContainsMaxOneExplicitReplacement( DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradePackageContainsMaxOneExplicitReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// More than one ExplicitReplacement is rejected. Zero or one passes.
		if( aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getNumberOfExplicitReplacements() > 1){
			final String theMoreSpecificMessage =
				"\n\tMax. 1 " + MainElementName.ExplicitReplacement.getValue()
					+ " is allowed if the upgrade package is of type 'delta'.";

			errorMoreElementsThanExpected(
				"validateThatUpgradePackageContainsMaxOneExplicitReplacement(DocumentObjectProxyInterface aDocumentObjectProxy)",
				RootElementName.UpgradePackage.getValue(),
				MainElementName.ExplicitReplacement.getValue(),
				theMoreSpecificMessage );
		}
	}


	/**
	 * Validates that the UpgradePackage contains at least one UpgradeSequence element
	 * or one UpdateSequence element.
	 * @param aDocumentObjectProxy
	 * @throws MandatoryElementIsMissingException
	 */
	private void validateThatUpgradePackageContainsUpgradeSequenceOrUpdateSequence( DocumentObjectProxyInterface aDocumentObjectProxy ) throws MandatoryElementIsMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradePackageContainsUpgradeSequenceOrUpdateSequence(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeSequencesProxyInterface anUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();
		UpdateSequenceProxyInterface anUpdateSequenceProxyInterface = aDocumentObjectProxy.getUpdateSequenceProxyInterface();

		// The package is rejected only when neither an UpgradeSequence nor an UpdateSequence
		// exists. Either one alone is enough.
		if( anUpgradeSequencesProxyInterface.upgradeSequenceExists() == false
			&& anUpdateSequenceProxyInterface.updateSequenceExists() == false ){
			final String aMsg =
				"\n\tAt least one " + MainElementName.UpgradeSequence.getValue()
					+ " element or one " + MainElementName.UpdateSequence.getValue()
					+ " element must be defined in the " + RootElementName.UpgradePackage.getValue()
					+ " element.";

			errorElementIsMissing( DocumentObjectValidator.class,
				"validateThatUpgradePackageContainsUpgradeSequenceOrUpdateSequence(DocumentObjectProxyInterface aDocumentObjectProxy)",
				RootElementName.UpgradePackage.getValue(),
				aMsg );
		}
	}


	/**
	 * Validates that the UpgradePackage does not contain an ExplicitAddition element.
	 * Note: ExplicitAddition is only allowed in a delta upgrade control file.
	 * @param aDocumentObjectProxy
	 * @throws UnexpectedElementException
	 * @see #errorUnexpectedElement(String, String, String, String)
	 */
	private void validateThatUpgradePackageDoesNotContainExplicitAddition( DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradePackageDoesNotContainExplicitAddition(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Any ExplicitAddition element is rejected in a non-delta package.
		if( aDocumentObjectProxy.getExplicitAdditionsProxyInterface().getExplicitAdditions().isEmpty() == false){
			final String theMoreSpecificMessage =
				"\n\tThe element " + MainElementName.ExplicitAddition.getValue()
					+ " is only valid if the upgrade package is of type 'delta'.";

			errorUnexpectedElement(
				"validateThatUpgradePackageDoesNotContainExplicitAddition(DocumentObjectProxyInterface aDocumentObjectProxy)",
				RootElementName.UpgradePackage.getValue(),
				MainElementName.ExplicitAddition.getValue(),
				theMoreSpecificMessage );
		}
	}


	/**
	 * Validates that the UpgradePackage does not contain a DeltaAddition element.
	 * Note: DeltaAddition is only allowed in a delta upgrade control file.
	 * @param aDocumentObjectProxy
	 * @throws UnexpectedElementException
	 * @see #errorUnexpectedElement(String, String, String, String)
	 */
	private void validateThatUpgradePackageDoesNotContainDeltaAddition( DocumentObjectProxyInterface aDocumentObjectProxy ) throws UnexpectedElementException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradePackageDoesNotContainDeltaAddition(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		// Any DeltaAddition element is rejected in a non-delta package.
		if( aDocumentObjectProxy.getDeltaAdditionsProxyInterface().getDeltaAdditions().isEmpty() == false){
			final String theMoreSpecificMessage =
				"\n\tThe element " + MainElementName.DeltaAddition.getValue()
					+ " is only valid if the upgrade package is of type 'delta'.";

			errorUnexpectedElement(
				"validateThatUpgradePackageDoesNotContainDeltaAddition(DocumentObjectProxyInterface aDocumentObjectProxy)",
				RootElementName.UpgradePackage.getValue(),
				MainElementName.DeltaAddition.getValue(),
				theMoreSpecificMessage );
		}
	}

	
	/**
	 * Validates that all values of the case attribute in UpgradeCaseRef elements in the
	 * ExplicitReplacement elements are pointers to some UpgradeCase of type RebootNodeUpgrade,
	 * Upgrade or Update in the UpgradeWindow element.
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
	 */
	private void validateThatUpgradeWindowReferencedFromExplicitReplacementIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeWindowReferencedFromExplicitReplacementIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();
		// The allowed types of UpgradeCases.
		Vector theUpgradeCaseTypeValues = new Vector();
		theUpgradeCaseTypeValues.add(TypeOfUpgrade.RebootNodeUpgrade);
		theUpgradeCaseTypeValues.add(TypeOfUpgrade.Upgrade);
		theUpgradeCaseTypeValues.add(TypeOfUpgrade.Update);			
		Collection theCaseValuesOfUpgradeCasesMatchingIndicatedTypes = anUpgradeWindowProxyInterface.getCaseValuesOfUpgradeCasesMatchingIndicatedTypes(theUpgradeCaseTypeValues);
		
        // Find all Explicit Replacement UpgradeCaseRef values.
		Vector theAllCaseValues = aDocumentObjectProxy.getExplicitReplacementsProxyInterface().getAllCaseValues();

		Iterator theAllCaseValuesIterator = theAllCaseValues.iterator();
		String aCaseValue = null;

		// Loop on all UpgradeCaseRef elements in the Explicit Replacement element.
		while(theAllCaseValuesIterator.hasNext()){
			aCaseValue = (String) theAllCaseValuesIterator.next();
			
			// The first case value with no UpgradeCase of an allowed type is reported as a missing
			// reference into UpgradeWindow.
			if(theCaseValuesOfUpgradeCasesMatchingIndicatedTypes.contains( aCaseValue ) == false ){
				String theMoreSpecificMessage =
					"\n\tThis reference data does not indicate any existing element of type "
						+ OldUpgradePackageSubElementName.UpgradeCase.getValue()
						+ " in a parent element of type "
						+ UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";

				errorReferencedElementMissing(
					"validateThatUpgradeWindowReferencedFromExplicitReplacementIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aCaseValue,
					MainElementName.ExplicitReplacement.getValue(),
					UpdateSequenceSubElementName.UpgradeCaseRef.getValue(),
					UpgradeCaseRefAttributeName.Case.getValue(),
					// The missing element is an UpgradeCase in the UpgradeWindow
					MainElementName.UpgradeWindow.getValue(),
					// The more detailed information.
					theMoreSpecificMessage);
			}
		}
	}

	/**
	 * Validates that the value of all case attribute in UpgradeCaseRef elements
	 * in the InstallSequence elements are pointers to some UpgradeCase of type Install
	 * in the UpgradeWindow element.
	 * @param aDocumentObjectProxy
	 * @throws ReferencedElementMissingException
	 */
	private void validateThatUpgradeWindowReferencedFromInstallSequenceIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeWindowReferencedFromInstallSequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();			
		// InstallSequence case values may only point at upgrade cases of type Install.
		Collection theCaseValuesOfUpgradeCasesMatchingIndicatedType = anUpgradeWindowProxyInterface.getCaseValuesOfUpgradeCasesMatchingIndicatedType(TypeOfUpgrade.Install);
		InstallSequencesProxyInterface anInstallSequencesProxyInterface = aDocumentObjectProxy.getInstallSequencesProxyInterface();
		Collection theAllCaseValues = anInstallSequencesProxyInterface.getAllCaseValues();

		java.util.Iterator theAllCaseValuesIterator = theAllCaseValues.iterator();
		String aCaseValue = null;

		// Loop on all case values.
		while(theAllCaseValuesIterator.hasNext()){
			aCaseValue = (String) theAllCaseValuesIterator.next();
			
			// The first case value with no Install case is reported. The message names
			// PreUpgradeCase and its type attribute.
			if(theCaseValuesOfUpgradeCasesMatchingIndicatedType.contains( aCaseValue ) == false ){
				String theMoreSpecificMessage =
					"\n\tThis reference data does not indicate any existing element of type "
						+ OldUpgradePackageSubElementName.PreUpgradeCase.getValue() + " (containing a matching value for attribute "
						+ PreUpgradeCaseAttributeName.Type.getValue() + ") in a parent element of type "
						+ UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";

				errorReferencedElementMissing(
					"validateThatUpgradeWindowReferencedFromInstallSequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aCaseValue,
					MainElementName.InstallSequence.getValue(),
					InstallSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is case.
					UpgradeCaseRefAttributeName.Case.getValue(),
					// The missing element is an UpgradeCase in the UpgradeWindow.
					MainElementName.UpgradeWindow.getValue(),
					// The more detailed information.
					theMoreSpecificMessage);
				}
		}
	}

	
	/**
	 * Validates that the value of all case attribute in UpgradeCaseRef elements
	 * in the UpdateSequence element is a pointer to some UpgradeCase of type Update
	 * in the UpgradeWindow element.
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
	 */
	private void validateThatUpgradeWindowReferencedFromUpdateSequenceIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeWindowReferencedFromUpdateSequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();
		// UpdateSequence case values may only point at upgrade cases of type Update.
		Collection theCaseValuesOfUpgradeCasesMatchingIndicatedType = anUpgradeWindowProxyInterface.getCaseValuesOfUpgradeCasesMatchingIndicatedType(TypeOfUpgrade.Update);
		UpdateSequenceProxyInterface anUpdateSequenceProxyInterface = aDocumentObjectProxy.getUpdateSequenceProxyInterface();
		Collection theAllCaseValues = anUpdateSequenceProxyInterface.getAllCaseValues();

		Iterator theAllCaseValuesIterator = theAllCaseValues.iterator();
		String aCaseValue = null;

		// Loop on all case values.
		while(theAllCaseValuesIterator.hasNext()){
			aCaseValue = (String) theAllCaseValuesIterator.next();
			
			if(theCaseValuesOfUpgradeCasesMatchingIndicatedType.contains( aCaseValue ) == false ){
				String theMoreSpecificMessage =
					"\n\tThis reference data does not indicate any existing element of type "
						+ OldUpgradePackageSubElementName.UpgradeCase.getValue() + " (containing a matching value for attribute "
						+ UpgradeCaseAttributeName.Type.getValue() + ") in a parent element of type "
						+ UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";

				errorReferencedElementMissing(
					"validateThatUpgradeWindowReferencedFromUpdateSequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aCaseValue,
					MainElementName.UpdateSequence.getValue(),
					UpdateSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is case.
					UpgradeCaseRefAttributeName.Case.getValue(),
					// The missing element is an UpgradeCase in the UpgradeWindow.
					MainElementName.UpgradeWindow.getValue(),
					// The more detailed information.
					theMoreSpecificMessage);
				}
		}
	}

	
	/**
	 * Validates that all values of the case attribute in UpgradeCaseRef elements in UpgradeSequence
	 * are pointers to some UpgradeCase of type Upgrade or RebootNodeUpgrade in the UpgradeWindow element.
	 * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
	 */
	private void validateThatUpgradeWindowReferencedFromUpgradeSequenceIsPresent(
		DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeWindowReferencedFromUpgradeSequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();			
		// The allowed types of UpgradeCases.
		Vector theUpgradeCaseTypeValues = new Vector(2);
		theUpgradeCaseTypeValues.add(TypeOfUpgrade.Upgrade);
		theUpgradeCaseTypeValues.add(TypeOfUpgrade.RebootNodeUpgrade);
		Collection theCaseValuesOfUpgradeCasesMatchingIndicatedType = anUpgradeWindowProxyInterface.getCaseValuesOfUpgradeCasesMatchingIndicatedTypes(theUpgradeCaseTypeValues);
		UpgradeSequencesProxyInterface anUpgradeSequencesProxyInterface = aDocumentObjectProxy.getUpgradeSequencesProxyInterface();
		Vector theAllCaseValues = anUpgradeSequencesProxyInterface.getAllCaseValues();

		Iterator theAllCaseValuesIterator = theAllCaseValues.iterator();
		String aCaseValue = null;

		// Loop on all case values.
		while(theAllCaseValuesIterator.hasNext()){
			aCaseValue = (String) theAllCaseValuesIterator.next();
			
			// The first case value with no matching case of those two types is reported.
			if(theCaseValuesOfUpgradeCasesMatchingIndicatedType.contains( aCaseValue ) == false){
					
				String theMoreSpecificMessage =
					"\n\tThis reference data does not indicate any existing element of type "
						+ OldUpgradePackageSubElementName.UpgradeCase.getValue() + " (containing a matching value for attribute "
						+ UpgradeCaseAttributeName.Type.getValue() + ") in a parent element of type "
						+ UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";

				errorReferencedElementMissing(
					"validateThatUpgradeWindowReferencedFromUpgradeSequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aCaseValue,
					MainElementName.UpgradeSequence.getValue(),
					UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is case.
					UpgradeCaseRefAttributeName.Case.getValue(),
					// The missing element is an UpgradeCase in the UpgradeWindow.
					MainElementName.UpgradeWindow.getValue(),
					// The more detailed information.
					theMoreSpecificMessage);
				}
		}
	}

	
    /**
     * Validates that the value of all case attribute in UpgradeCaseRef elements
     * in the VerifySequence elements are pointers to some UpgradeCase of type Verify
     * in the UpgradeWindow element.
     * @param aDocumentObjectProxy
     * @throws ReferencedElementMissingException
     */
    private void validateThatUpgradeWindowReferencedFromVerifySequenceIsPresent(
            DocumentObjectProxyInterface aDocumentObjectProxy ) throws ReferencedElementMissingException{

        if ( Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
                "validateThatUpgradeWindowReferencedFromVerifySequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
                new StringBuffer().append("aDocumentObjectProxy: ").append( aDocumentObjectProxy ).toString() );
        }

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = aDocumentObjectProxy.getUpgradeWindowProxyInterface();			
		// VerifySequence case values may only point at upgrade cases of type Verify. The message
		// names PreUpgradeCase.
		Collection theCaseValuesOfUpgradeCasesMatchingIndicatedType = anUpgradeWindowProxyInterface.getCaseValuesOfUpgradeCasesMatchingIndicatedType(TypeOfUpgrade.Verify);
		VerifySequencesProxyInterface aVerifySequencesProxyInterface = aDocumentObjectProxy.getVerifySequencesProxyInterface();
		Collection theAllCaseValues = aVerifySequencesProxyInterface.getAllCaseValues();

		Iterator theAllCaseValuesIterator = theAllCaseValues.iterator();
		String aCaseValue = null;

		// Loop on all case values.
		while(theAllCaseValuesIterator.hasNext()){
			aCaseValue = (String) theAllCaseValuesIterator.next();
			
            if(theCaseValuesOfUpgradeCasesMatchingIndicatedType.contains( aCaseValue ) == false ){
                String theMoreSpecificMessage =
                    "\n\tThis reference data does not indicate any existing element of type "
                        + OldUpgradePackageSubElementName.PreUpgradeCase.getValue() + " (containing a matching value for attribute "
                        + PreUpgradeCaseAttributeName.Type.getValue() + ") in a parent element of type "
                        + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ".";

				errorReferencedElementMissing(
					"validateThatUpgradeWindowReferencedFromVerifySequenceIsPresent(DocumentObjectProxyInterface aDocumentObjectProxy)",
					aCaseValue,
					MainElementName.VerifySequence.getValue(),
					VerifySequenceSubElementName.UpgradeCaseRef.getValue(),
					// The attribute is case.
					UpgradeCaseRefAttributeName.Case.getValue(),
					// The missing element is an UpgradeCase in the UpgradeWindow.
					MainElementName.UpgradeWindow.getValue(),
					// The more detailed information.
					theMoreSpecificMessage);
				}
		}
	}
	
}
