/*
 * Checks a collection of Value entries, each naming an element path, an attribute, a FROM value
 * and a TO value, and hands the ones that need it to a transformer chosen by the top-level upgrade
 * package element. The constructor fills a map, keyed by element path plus "/" plus attribute
 * name, with one validator per known attribute; after that the map is only read. In execute,
 * nothing happens unless the document asks for unknown values to be transformed. When it does, a
 * first pass rejects bad element paths, then a second pass does the work. For each value,
 * isTransformNeeded looks up its validator, and transformValue dispatches on the element path
 * prefix.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.helpers.LocatorImpl;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.PiuTypeLoadListDataAdditionAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRpuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAdditionAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuTypeDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRefAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.TransformSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.parser.dom.transform.ValueAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootJvmUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootNodeUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootPiuUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RunProgramsAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftPiuUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.PreUpgradeCaseAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseAttributeName;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/**
 * For the top UpgradePackage XML elements this class determines whether the
 * attribute to be transformed is a correct FROM or TO value.
 * 
 * If an attribute has an unknown FROM value, then the TO value must be known,
 * otherwise the transformation fails.
 * 
 */
public class TransformController {

	/**
	 * Prefixes of the top-level sections. buildMaps uses them to start map keys, and
	 * transformValue uses them in startsWith tests. No constant is a prefix of another, so the
	 * order of the else-if chain does not decide which transformer runs.
	 */
	public static final String ProductDataPath = "UpgradePackage/ProductData";
	public static final String CppUpVersionPath = "UpgradePackage/CppUpVersion";
	public static final String ManagedElementPath = "UpgradePackage/ManagedElement";
	public static final String UpgradeWindowPath = "UpgradePackage/UpgradeWindow";
	public static final String PiuTypePath = "UpgradePackage/PiuType";
	public static final String SubrackProdTypePath = "UpgradePackage/SubrackProdType";
	public static final String RepertoirePath = "UpgradePackage/Repertoire";
	public static final String ExplicitAdditionPath = "UpgradePackage/ExplicitAddition";
	public static final String ExplicitReplacementPath = "UpgradePackage/ExplicitReplacement";
	public static final String InstallSequencePath = "UpgradePackage/InstallSequence";
	public static final String VerifySequencePath = "UpgradePackage/VerifySequence";
	public static final String VerifyUpgradeSequencePath = "UpgradePackage/VerifyUpgradeSequence";
	public static final String UpgradeSequencePath = "UpgradePackage/UpgradeSequence";
	public static final String LoadModulePath = "UpgradePackage/LoadModule";

	// KEY: xml-path/attributename, VALUE: AttributeName
	private HashMap myAttributeNameValidators = new HashMap();

	/**
	 * Joins element path and attribute name into a map key; validateTransformValue also checks
	 * paths against it.
	 */
	public static final String FRONT_SLASH = "/"; // Used in xml path

	/**
	 * Default constructor
	 */
	public TransformController() {
		// Must run before execute. With an empty map every lookup in isTransformNeeded returns
		// null, and every value would be logged as unknown and skipped.
		buildMaps();
	}

	/**
	 * Interface method: Determines if transform of the UCF is needed and
	 * performs transformation
	 * 
	 * @param aDOUP
	 *            - DocumentObjectUpgradePackage to operate on
	 * @param aTransformValues
	 *            - collection of TransformElements
	 * 
	 * @throws TransformException
	 *             - in case transformation failed
	 * 
	 */
	public void execute(DocumentObjectUpgradePackage aDOUP, Collection aTransformValues) throws TransformException {
		// The debug string is concatenated only when Trace.valid reports level 20 as enabled.
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, // $JL-NLS$
					"execute(DocumentObjectUpgradePackage aDOUP)" // $JL-NLS$
							+ "aDOUP: " + aDOUP); // $JL-NLS$
		// Holds the current entry in both loops. Each element of aTransformValues must be a Value,
		// or the cast throws ClassCastException.
		Value myNextValue = null;
		
		// When this flag is false, execute returns without validating or transforming anything,
		// even if the collection holds bad entries.
		if (aDOUP.isTransformUnknownValues()) {
			
			// Every entry is validated before any is transformed. A malformed path in the last
			// entry therefore aborts the run before the first transformer is called.
			for (Iterator iter = aTransformValues.iterator(); iter.hasNext();) {
				myNextValue = (Value) iter.next();
				validateTransformValue(myNextValue,aDOUP);
			}
			
			// Reached only when all entries passed validateTransformValue.
			Trace.log1(this.getClass(), "transform()", "Transformation of the UCF is in progress");
			// Entries are transformed in the collection's iteration order. A TransformException
			// from one entry stops the loop, so later entries are not applied and earlier ones
			// stay applied.
			for (Iterator iter = aTransformValues.iterator(); iter.hasNext();) {
					myNextValue = (Value) iter.next();
					transformValue(myNextValue, aDOUP);
			}
		} 
	}

	/**
	 * Checks only the shape of the element path. A trailing slash would give a key with a double
	 * slash, e.g. path "UpgradePackage/PiuType/ProductData/" plus "/" plus the name, which no key
	 * from buildMaps can match.
	 */
	private void validateTransformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)
			throws TransformException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"validateTransformValue(Transform aTransformElement)" // $JL-NLS$
							+ "aTransformValueElement: " + aTransformValueElement); // $JL-NLS$
		
		// The element path must not end with front slash. If so an exception is thrown
		if (aTransformValueElement.getElementPath().endsWith(FRONT_SLASH)) {
			// The message names the ElementPath attribute and the Value element, so the user can
			// find the bad entry in the control file.
			final String MSG = "Upgrade control file error,\n" + "\tillegal attribute value: " // $JL-NLS$
					+ ValueAttributeName.ElementPath.getValue() + " = \"" + aTransformValueElement.getElementPath() + "\"" // $JL-NLS$
					+ " found in element of type " + TransformSubElementName.Value + "." + // $JL-NLS$
					"\n\tMust not end with front slash (/)"; // $JL-NLS$
			Trace.info(this.getClass(), "validate(String aValue, Locator aLocator )",
					MSG + LocatorProxy.extractDocumentLocator(null));
			// Thrown out of execute's first loop, so no transformer has run yet.
			throw new TransformException(MSG);
		}
	}

	/**
	 * Runs only after every entry passed validateTransformValue. It first decides whether the
	 * entry needs a change at all, then picks a transformer by the first matching path prefix. A
	 * new transformer instance is created for each entry.
	 */
	private void transformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)
			throws TransformException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"transformValue(Transform aTransformElement)" // $JL-NLS$
							+ "aTransformValueElement: " + aTransformValueElement); // $JL-NLS$

		// False covers both an unknown attribute and a FROM value that already validates. In both
		// cases the entry is skipped without error.
		if (isTransformNeeded(aTransformValueElement)) {
			// Example: path "UpgradePackage/LoadModule/MoDataLM" starts with LoadModulePath, so
			// LoadModuleTransformer gets the entry and the document.
			if (aTransformValueElement.getElementPath().startsWith(LoadModulePath)) {
				LoadModuleTransformer mylmTransformer = new LoadModuleTransformer();
				mylmTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(ProductDataPath)) {
				ProductDataTransformer myProdDataTransformer = new ProductDataTransformer();
				myProdDataTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(CppUpVersionPath)) {
				CppUpVersionTransformer myCppUpVersionTransformer = new CppUpVersionTransformer();
				myCppUpVersionTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(ManagedElementPath)) {
				ManagedElementTransformer myManagedElementTransformer = new ManagedElementTransformer();
				myManagedElementTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(UpgradeWindowPath)) {
				UpgradeWindowTransformer myUpgradeWindowTransformer = new UpgradeWindowTransformer();
				myUpgradeWindowTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(PiuTypePath)) {
				PiuTypeTransformer myPiuTypeTransformer = new PiuTypeTransformer();
				myPiuTypeTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(SubrackProdTypePath)) {
				SubrackProdTypeTransformer mySPTTransformer = new SubrackProdTypeTransformer();
				mySPTTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(RepertoirePath)) {
				RepertoireTransformer myRepertoireTransformer = new RepertoireTransformer();
				myRepertoireTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(ExplicitAdditionPath)) {
				ExplicitAdditionTransformer myTransformer = new ExplicitAdditionTransformer();
				myTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(ExplicitReplacementPath)) {
				ExplicitReplacementTransformer myTransformer = new ExplicitReplacementTransformer();
				myTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(InstallSequencePath)) {
				InstallSequenceTransformer myTransformer = new InstallSequenceTransformer();
				myTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(VerifySequencePath)) {
				VerifySequenceTransformer myTransformer = new VerifySequenceTransformer();
				myTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(VerifyUpgradeSequencePath)) {
				VerifyUpgradeSequenceTransformer myTransformer = new VerifyUpgradeSequenceTransformer();
				myTransformer.execute(aTransformValueElement, aDOUP);
			} else if (aTransformValueElement.getElementPath().startsWith(UpgradeSequencePath)) {
				UpgradeSequenceTransformer myTransformer = new UpgradeSequenceTransformer();
				myTransformer.execute(aTransformValueElement, aDOUP);
			} else {
				// Reachable only when the joined key matched a map entry but the path alone starts
				// with no prefix. An example is path "UpgradePackage" with an attribute name that
				// carries the rest of a key. The entry is logged and ignored, not treated as an
				// error.
				Trace.info(this.getClass(), "transformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected element path has been specified which is ignored" + "\n\tUCF Element path: "
								+ aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: "
								+ aTransformValueElement.getAttributeName() + "\n\tUCF From value: "
								+ aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo()
								+ "\n\tmyAttributeNameValidators: " + myAttributeNameValidators
								+ "\n\taTransformValueElement.getElementPath() + "
								+ "FRONT_SLASH + aTransformValueElement.getAttributeName(): "
								+ aTransformValueElement.getElementPath() + FRONT_SLASH + aTransformValueElement.getAttributeName());
			}
		}
	}

	/**
	 * Three outcomes. Attribute not in the map or FROM accepted gives false. FROM rejected but TO
	 * accepted gives true. Both rejected throws TransformException, which aborts execute.
	 */
	private boolean isTransformNeeded(Value aTransformValueElement) throws TransformException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, // $JL-NLS$
					"isTransformNeeded(Value aTransformValueElement)", "aTransformValueElement: " + aTransformValueElement); // $JL-NLS$

		String myFrom = aTransformValueElement.getFrom();
		// The lookup key is built exactly as buildMaps builds keys, and the lookup is
		// case-sensitive. A path that differs only in letter case finds no validator unless that
		// spelling was registered too.
		AttributeValidationInterface myAttributeName = (AttributeValidationInterface) myAttributeNameValidators
				.get(aTransformValueElement.getElementPath() + FRONT_SLASH + aTransformValueElement.getAttributeName());
		// An unknown attribute is not an error here. It is only traced, and the method falls
		// through to return false.
		if (myAttributeName == null) {
			Trace.info(this.getClass(), "transformValue(Transform aTransformElement)", // $JL-NLS$
					"The attribute to be transformed is not known (ignored)" + "\n\tElement path: "
							+ aTransformValueElement.getElementPath() + "\n\tAttribute name: "
							+ aTransformValueElement.getAttributeName() + "\n\tFrom value: "
							+ aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo()
							+ "\n\tmyAttributeNameValidators: " + myAttributeNameValidators + "\n\t"
							+ "aTransformValueElement.getElementPath() + FRONT_SLASH + aTransformValueElement.getAttributeName(): "
							+ aTransformValueElement.getElementPath() + FRONT_SLASH + aTransformValueElement.getAttributeName());
		}
		else {
			try {
				// A blank SAX LocatorImpl is passed because the value comes from a transform
				// entry, not from a parsed position. If FROM validates, no exception is thrown and
				// the method returns false.
				myAttributeName.validate(myFrom, new LocatorImpl(), true);
			} catch (ValidateException e) {
				// From is not a known value
				try {
					// Current attribute name found, but From value is unknown
					myAttributeName.validate(aTransformValueElement.getTo(), new LocatorImpl(), true);
					return true;
				} catch (ValidateException e1) {
					// Transform attempt not allowed
					throw new TransformException("Transformation to the new TO value not possible since " + // $JL-NLS$
							"this value is not known by SU function" + "\n\t" + e1.toString());
				}
			}
		}
		// Reached for an unknown attribute and for a FROM value that is already valid.
		return false;
	}

	/**
	 * Build the collection for conversion from attributename to AttributeName
	 */

	private void buildMaps() {
		// KEY: xml-path/attributename, VALUE: AttributeName
		myAttributeNameValidators.put(LoadModulePath + "/ProductData/"
				+ ProductDataAttributeName.Type.getValue(), ProductDataAttributeName.Type);
		// Each key is the section prefix, the sub-element path and the attribute's getValue()
		// text, e.g. "UpgradePackage/LoadModule/MoDataLM/" plus the LoaderName text. MoDataLM
		// entries are registered under both "MoDataLM" and "ModataLM" so that either spelling
		// finds the same validator. Every key begins with a prefix from transformValue's chain; a
		// new key that did not would be validated but never dispatched.
		myAttributeNameValidators.put(LoadModulePath + "/MoDataLM/"
				+ MoDataLM_AttributeName.LoaderName.getValue(), MoDataLM_AttributeName.LoaderName);
		myAttributeNameValidators.put(LoadModulePath + "/ModataLM/"
				+ MoDataLM_AttributeName.LoaderName.getValue(), MoDataLM_AttributeName.LoaderName);
		myAttributeNameValidators.put(LoadModulePath + "/MoDataLM/"
				+ MoDataLM_AttributeName.Preload.getValue(), MoDataLM_AttributeName.Preload);
		myAttributeNameValidators.put(LoadModulePath + "/ModataLM/"
				+ MoDataLM_AttributeName.Preload.getValue(), MoDataLM_AttributeName.Preload);
		myAttributeNameValidators.put(LoadModulePath + "/MoDataLM/"
				+ MoDataLM_AttributeName.OseProgramLoadClass.getValue(), MoDataLM_AttributeName.OseProgramLoadClass);
		myAttributeNameValidators.put(LoadModulePath + "/ModataLM/"
				+ MoDataLM_AttributeName.OseProgramLoadClass.getValue(), MoDataLM_AttributeName.OseProgramLoadClass);
		myAttributeNameValidators.put(LoadModulePath + "/MoDataLM/"
				+ MoDataLM_AttributeName.MaxExecInstancesNode.getValue(), MoDataLM_AttributeName.MaxExecInstancesNode);
		myAttributeNameValidators.put(LoadModulePath + "/ModataLM/"
				+ MoDataLM_AttributeName.MaxExecInstancesNode.getValue(), MoDataLM_AttributeName.MaxExecInstancesNode);
		myAttributeNameValidators.put(LoadModulePath + "/InstallLM/"
				+ InstallLM_AttributeName.Directory.getValue(), InstallLM_AttributeName.Directory);
		// Top-level ProductData has no child element, so the attribute name follows the section
		// prefix directly.
		myAttributeNameValidators.put(ProductDataPath + FRONT_SLASH
				+ ProductDataAttributeName.Type.getValue(), ProductDataAttributeName.Type);
		myAttributeNameValidators.put(ManagedElementPath + "/ProductData/"
				+ ProductDataAttributeName.Type.getValue(), ProductDataAttributeName.Type);
		myAttributeNameValidators.put(CppUpVersionPath + "/ProductData/"
				+ ProductDataAttributeName.Type.getValue(), ProductDataAttributeName.Type);
		// UpgradeWindow attributes sit two levels below the section, under OldUpgradePackage.
		myAttributeNameValidators.put(UpgradeWindowPath + "/OldUpgradePackage/UpgradeCase/"
				+ UpgradeCaseAttributeName.Type.getValue(), UpgradeCaseAttributeName.Type);
		myAttributeNameValidators.put(UpgradeWindowPath + "/OldUpgradePackage/PreUpgradeCase/"
				+ PreUpgradeCaseAttributeName.Type.getValue(), PreUpgradeCaseAttributeName.Type);
		myAttributeNameValidators.put(PiuTypePath + "/ProductData/"
				+ ProductDataAttributeName.Type.getValue(), ProductDataAttributeName.Type);
		myAttributeNameValidators.put(PiuTypePath + "/PiuTypeData/"
				+ PiuTypeDataAttributeName.DefaultPiuRole.getValue(),
				PiuTypeDataAttributeName.DefaultPiuRole);
		myAttributeNameValidators.put(PiuTypePath + "/PiuTypeData/"
				+ PiuTypeDataAttributeName.DefAllowedSeqRestarts.getValue(),
				PiuTypeDataAttributeName.DefAllowedSeqRestarts);
		myAttributeNameValidators.put(SubrackProdTypePath + "/ProductData/"
				+ ProductDataAttributeName.Type.getValue(), ProductDataAttributeName.Type);
		myAttributeNameValidators.put(SubrackProdTypePath + "/SubrackProdTypeData/"
				+ SubrackProdTypeDataAttributeName.FanConfiguration.getValue(),
				SubrackProdTypeDataAttributeName.FanConfiguration);
		myAttributeNameValidators.put(SubrackProdTypePath + "/SubrackProdTypeData/"
				+ SubrackProdTypeDataAttributeName.TransmissionType.getValue(),
				SubrackProdTypeDataAttributeName.TransmissionType);
		// Only LoaderName on LoadModuleRef inside PiuTypeLoadList is transformable for the
		// Repertoire section.
		myAttributeNameValidators.put(RepertoirePath + "/PiuTypeLoadList/LoadModuleRef/"
				+ LoadModuleRefAttributeName.LoaderName.getValue(),
				LoadModuleRefAttributeName.LoaderName);
		myAttributeNameValidators.put(ExplicitAdditionPath + "/PiuTypeLoadListDataAddition/"
				+ PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists.getValue(),
				PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists);
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/"
				+ RpuAdditionAttributeName.ModifyExisting.getValue(),
				RpuAdditionAttributeName.ModifyExisting);
		// Five NewRpu attributes share the same parent path and differ only in the attribute name
		// part of the key.
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/NewRpu/"
				+ NewRpuAttributeName.ReverseRelations.getValue(),
				NewRpuAttributeName.ReverseRelations);
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/NewRpu/"
				+ NewRpuAttributeName.Normalisation.getValue(),
				NewRpuAttributeName.Normalisation);
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/NewRpu/"
				+ NewRpuAttributeName.Replication.getValue(),
				NewRpuAttributeName.Replication);
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/NewRpu/"
				+ NewRpuAttributeName.SwitchOver.getValue(),
				NewRpuAttributeName.SwitchOver);
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/NewRpu/"
				+ NewRpuAttributeName.OneLegged.getValue(),
				NewRpuAttributeName.OneLegged);
		myAttributeNameValidators.put(ExplicitReplacementPath + "/RpuAddition/NewRpu/"
				+ NewRpuAttributeName.CreateOnlyIfNotExisting.getValue(),
				NewRpuAttributeName.CreateOnlyIfNotExisting);
		// PreUpgradeSu is registered under InstallStep here and under VerifyStep for both verify
		// sections. The step element name is part of the key, so an InstallStep path in a verify
		// section finds no validator.
		myAttributeNameValidators.put(InstallSequencePath + "/InstallStep/PreUpgradeSu/"
				+ PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue(),
				PreUpgradeSuAttributeName.ForcedPreUpgrade);
		myAttributeNameValidators.put(InstallSequencePath + "/InstallStep/PreUpgradeSu/"
				+ PreUpgradeSuAttributeName.Phase.getValue(),
				PreUpgradeSuAttributeName.Phase);
		myAttributeNameValidators.put(VerifySequencePath + "/VerifyStep/PreUpgradeSu/"
				+ PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue(),
				PreUpgradeSuAttributeName.ForcedPreUpgrade);
		myAttributeNameValidators.put(VerifySequencePath + "/VerifyStep/PreUpgradeSu/"
				+ PreUpgradeSuAttributeName.Phase.getValue(),
				PreUpgradeSuAttributeName.Phase);
		myAttributeNameValidators.put(VerifyUpgradeSequencePath + "/VerifyStep/PreUpgradeSu/"
				+ PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue(),
				PreUpgradeSuAttributeName.ForcedPreUpgrade);
		myAttributeNameValidators.put(VerifyUpgradeSequencePath + "/VerifyStep/PreUpgradeSu/"
				+ PreUpgradeSuAttributeName.Phase.getValue(),
				PreUpgradeSuAttributeName.Phase);
		// Each reboot step type registers BaseClassPath with its own validator enum, even though
		// the attribute names may match.
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootNodeUpgrade/"
				+ RebootNodeUpgradeAttributeName.BaseClassPath.getValue(),
				RebootNodeUpgradeAttributeName.BaseClassPath);
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootJvmUpgrade/"
				+ RebootJvmUpgradeAttributeName.BaseClassPath.getValue(),
				RebootJvmUpgradeAttributeName.BaseClassPath);
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootPiuUpgrade/"
				+ RebootPiuUpgradeAttributeName.BaseClassPath.getValue(),
				RebootPiuUpgradeAttributeName.BaseClassPath);
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootPiuUpgrade/"
				+ RebootPiuUpgradeAttributeName.Optional.getValue(),
				RebootPiuUpgradeAttributeName.Optional);
		// Sequence and SoftSequence are children of RebootPiuUpgrade, so their keys are nested one
		// level deeper than the step's own attributes.
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootPiuUpgrade/Sequence/"
				+ SequenceAttributeName.Type.getValue(), SequenceAttributeName.Type);
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootPiuUpgrade/Sequence/"
				+ SequenceAttributeName.Shutdown.getValue(), SequenceAttributeName.Shutdown);
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/SoftPiuUpgrade/"
				+ SoftPiuUpgradeAttributeName.UnreliableProgramSelect.getValue(),
				SoftPiuUpgradeAttributeName.UnreliableProgramSelect);
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootPiuUpgrade/SoftSequence/"
				+ SoftSequenceAttributeName.Type.getValue(), SoftSequenceAttributeName.Type);
		// RunPrograms sits under RebootProgramUpgrade. Its path still starts with
		// UpgradeSequencePath, so UpgradeSequenceTransformer receives it.
		myAttributeNameValidators.put(UpgradeSequencePath + "/Step/RebootProgramUpgrade/RunPrograms/"
				+ RunProgramsAttributeName.OneInstance.getValue(), RunProgramsAttributeName.OneInstance);
	}
}
