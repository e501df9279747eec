/*
 * Merges a parsed delta upgrade control file into a parsed master control file, one element at a
 * time, and prints the result. The constructor stores the current UP's product number, revision,
 * name, date and information, plus a collection of based-on product data that the caller owns.
 * mergeFiles wraps both document objects in DocumentObjectProxy instances and runs a fixed
 * sequence of private handle methods; each one reads from the delta proxy and writes into the
 * master proxy. Most handlers let the delta element replace the master element outright, while the
 * piu type, load module, subrack, repertoire and piu type list handlers apply the delta's
 * replacements and add only what is new. Any handler failure becomes a MergeControlFileException,
 * which mergeFiles turns into a null result; printMergedFile then writes a merged master object to
 * a stream.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version.CPP_UP_Version;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.ExplicitReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.FindAndReplaceException;
import se.elnolia.cello.upgradepackage.proxy.basedon.BasedOnsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.deltaaddition.PiuTypeNodeTypeAdditionInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitaddition.ExplicitAdditionsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.LoadModuleReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.PiuTypeReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist.MandatoryPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListInterface;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeWindowProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * Class to merge Delta Upgrade Package.
 * 
 */
public class DeltaPackageControlFileMerger {

	/**
	 * Product number of the current UP. It is never null once the constructor has returned, and
	 * handleBasedOn uses it to describe this UP as one of the based-on packages of the merged
	 * file.
	 */
	private String myProductNumberForCurrentUP = null;

	/**
	 * Product revision of the current UP, under the same rule as the number: it is required and
	 * non-null after construction. handleBasedOn uses it together with the number to build this
	 * UP's ProductDataContainer.
	 */
	private String myProductRevisionForCurrentUP = null;

	/**
	 * Product name of the current UP. It is never null after construction, because a null name
	 * argument is stored as an empty string instead, so the ProductDataContainer built in
	 * handleBasedOn always receives a non-null name.
	 */
	private String myProductNameForCurrentUP = null;

	/**
	 * Product date of the current UP, stored as given. It may be null, and handleBasedOn passes it
	 * on unchanged to the ProductDataContainer for this UP.
	 */
	private String myProductDateForCurrentUP = null;

	/**
	 * Product information of the current UP, stored as given and possibly null. handleBasedOn
	 * passes it as the last argument of the ProductDataContainer for this UP.
	 */
	private String myProductInformationForCurrentUP = null;

	/**
	 * The caller's own collection, kept by reference and not copied here. handleBasedOn casts each
	 * element to ProductDataContainer and appends a container for the current UP on every call, so
	 * the caller sees that extra element afterwards. A collection whose add method throws makes
	 * the BasedOn merge fail.
	 */
	private Collection myBasedOnUP_ProductDataContainers = null;

	/**
	 * Constructor.
	 * 
	 * @param aProductNumberForCurrentUP
	 * @param aProductRevisionForCurrentUP
	 * @param aProductNameForCurrentUP
	 * @param aProductDateForCurrentUP
	 * @param aProductInformationForCurrentUP
	 * @param aBasedOnUP_ProductDatas
	 * @param aRequestedTypeOfUP
	 * @throws MergeControlFileException
	 */
	public DeltaPackageControlFileMerger(final String aProductNumberForCurrentUP, final String aProductRevisionForCurrentUP,
			final String aProductNameForCurrentUP, final String aProductDateForCurrentUP, final String aProductInformationForCurrentUP,
			final Collection aBasedOnUP_ProductDatas, final RequestedTypeOfUP aRequestedTypeOfUP) throws MergeControlFileException {

		// Every trace call in this class sits behind Trace.valid, so the long StringBuffer message
		// is built only when Trace.valid returns true for this class and the given level. The
		// debug text is built from the actual argument values.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"DeltaPackageControlFileMerger(String aProductNumberForCurrentUP, String aProductRevisionForCurrentUP, String aProductNameForCurrentUP, String aProductDateForCurrentUP, String aProductInformationForCurrentUP, Collection aBasedOnUP_ProductDatas, String aProductNumberForDeltaUP, String aProductRevisionForDeltaUP, RequestedTypeOfUP aRequestedTypeOfUP)",
							new StringBuffer().append("aProductNumberForCurrentUP: ").append(aProductNumberForCurrentUP).append(
									"\n\taProductRevisionForCurrentUP: ").append(aProductRevisionForCurrentUP).append(
									"\n\taProductNameForCurrentUP: ").append(aProductNameForCurrentUP).append(
									"\n\taProductDateForCurrentUP: ").append(aProductDateForCurrentUP).append(
									"\n\taProductInformationForCurrentUP: ").append(aProductInformationForCurrentUP).append(
									"\n\taBasedOnUP_ProductDataContainers: ").append(aBasedOnUP_ProductDatas).append(
									"\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).toString());
		}

		// Number and revision are the only required values; name, date and information may be
		// null. If either required value is null, no field is set and the constructor logs and
		// throws, so an instance never exists with a null number or revision. The based-on
		// collection is not checked here: a null collection fails only later, inside
		// handleBasedOn.
		if ((aProductNumberForCurrentUP != null) && (aProductRevisionForCurrentUP != null)) {
			myProductNumberForCurrentUP = aProductNumberForCurrentUP;
			myProductRevisionForCurrentUP = aProductRevisionForCurrentUP;
			if (aProductNameForCurrentUP != null) {

				myProductNameForCurrentUP = aProductNameForCurrentUP;
			} else {

				// Make sure that product name is not null.
				myProductNameForCurrentUP = "";
			}

			// Date and information are stored even when null. Unlike the name, they get no
			// empty-string default, and they reach the ProductDataContainer in handleBasedOn
			// exactly as passed.
			myProductDateForCurrentUP = aProductDateForCurrentUP;
			myProductInformationForCurrentUP = aProductInformationForCurrentUP;

			myBasedOnUP_ProductDataContainers = aBasedOnUP_ProductDatas;

		} else {

			// The rejection is traced as an error and then thrown, so both the trace log and the
			// exception message carry the same listing of argument values. The caller can see
			// which of the required values was null.
			Trace
					.error(
							this.getClass(),
							"DeltaPackageControlFileMerger(String aProductNumberForMasterUP, String aProductRevisionForMasterUP, String aProductNameForMasterUP, String aProductNumberForDeltaUP, String aProductRevisionForDeltaUP)",
							new StringBuffer()
									.append(
											"Any of the following data is set to null. That is not allowed.aProductNumberForCurrentUP: ")
									.append(aProductNumberForCurrentUP).append("\n\taProductRevisionForCurrentUP: ").append(
											aProductRevisionForCurrentUP).append("\n\taProductNameForCurrentUP: ").append(
											aProductNameForCurrentUP).append("\n\taProductDateForCurrentUP: ").append(
											aProductDateForCurrentUP).append("\n\taProductInformationForCurrentUP: ").append(
											aProductInformationForCurrentUP).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"DeltaPackageControlFileMerger(String aProductNumberForMasterUP, String aProductRevisionForMasterUP, String aProductNameForMasterUP, String aProductNumberForDeltaUP, String aProductRevisionForDeltaUP)\n\t")
							.append(
									"Any of the following data is set to null. That is not allowed.aProductNumberForCurrentUP: ").append(
									aProductNumberForCurrentUP).append("\n\taProductRevisionForCurrentUP: ").append(
									aProductRevisionForCurrentUP).append("\n\taProductNameForCurrentUP: ").append(
									aProductNameForCurrentUP).append("\n\taProductDateForCurrentUP: ").append(aProductDateForCurrentUP)
							.append("\n\taProductInformationForCurrentUP: ").append(aProductInformationForCurrentUP).toString());
		}
	}

	/**
	 * Merge Delta and Master DocumentObjectUpgradePackages.
	 * 
	 * @param aMasterDocumentObjectUpgradePackage
	 *            document object for upgrage package from master file
	 * @param aDeltaDocumentObjectUpgradePackage
	 *            document object for upgrage package from delta file
	 * @return a document object for the merged upgrade package files if package
	 *         files are match, else null.
	 */
	public DocumentObjectUpgradePackage mergeFiles(	final DocumentObjectUpgradePackage aMasterDocumentObjectUpgradePackage,
                                                    final DocumentObjectUpgradePackage aDeltaDocumentObjectUpgradePackage) {

		// The debug entry prints both document objects with their string forms. Building it is
		// skipped entirely unless tracing is enabled for this class.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"mergeFiles(File anAbsoluteFilePathToMasterUCF, File anAbsoluteFilePathToDeltaUCF)",
							new StringBuffer().append("aMasterDocumentObjectUpgradePackage: ").append(
									aMasterDocumentObjectUpgradePackage).append(
									"\n\taDeltaDocumentObjectUpgradePackage: ").append(aDeltaDocumentObjectUpgradePackage).toString());
		}

		// Each handler below may throw MergeControlFileException. The first one that does stops
		// the sequence, so the later elements keep the master's content, and the changes made by
		// the earlier handlers are not undone here.
		try {
			// Create the needed proxy: .
			final DocumentObjectProxyInterface myDocumentObjectProxyInterfaceMaster = new DocumentObjectProxy(
					aMasterDocumentObjectUpgradePackage);

			// Both proxies are created fresh on each call and are not kept in fields. The only
			// state carried from one merge to the next is the based-on collection, which
			// handleBasedOn extends.
			final DocumentObjectProxyInterface myDocumentObjectProxyInterfaceDelta = new DocumentObjectProxy(
					aDeltaDocumentObjectUpgradePackage);

			// Merge the individual root elements/main elements:s.
			handleUpgradePackage(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// UpgradeWindow must be merged before ProductData. handleUpgradeWindow reads the
			// master ProductData number and revision while they are still the master's own. After
			// handleProductData has run, the master ProductData holds the delta's values.
			handleUpgradeWindow(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// From here on the master ProductData equals the delta's ProductData. The only earlier
			// reader of the master's original values is handleUpgradeWindow.
			handleProductData(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleCPP_UP_Version(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleUP_CompatibilityIndex(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// BasedOn is merged after ProductData, but it takes its data from the constructor
			// fields and the based-on collection, not from either document.
			handleBasedOn(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleManagedElement(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleUpgradeLogic(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handlePiuType(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleSubrackProdType(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// MandatoryPiuTypeList and CommonPiuTypeList test whether the master already has a
			// NodeTypeSpecificPiuTypeList. They run before handleNodeTypeSpecificPiuTypeList adds
			// the delta lists, so their decision rests on the lists the master had before this
			// merge.
			handleMandatoryPiuTypeList(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleCommonPiuTypeList(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleNodeTypeSpecificPiuTypeList(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleRepertoire(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// ExplicitReplacement comes after the piu type, subrack and repertoire handlers. Those
			// handlers read replacements only through the delta proxy, so clearing the master's
			// explicit replacements here does not change what they saw. handleUpgradeLogic and
			// handleLoadModule read the delta too.
			handleExplicitReplacement(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleInstallSequence(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleVerifySequence(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleVerifyUpgradeSequence(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleVerifyUpdateSequence(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleUpgradeSequence(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			handleUpdateSequence(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// LoadModule is merged last. It reads the load module replacements from the delta
			// proxy, the same source handleUpgradeLogic and handleRepertoire used earlier.
			handleLoadModule(myDocumentObjectProxyInterfaceMaster, myDocumentObjectProxyInterfaceDelta);

			// The caller's own master object is returned, not a copy. The merged result is
			// whatever the handlers wrote into it through the master proxy.
			return aMasterDocumentObjectUpgradePackage;

		} catch (MergeControlFileException e) {
			// Most handlers trace their failure before throwing; the FindAndReplaceException paths
			// in handlePiuType and handleSubrackProdType do not. Here the exception becomes a null
			// result with no further logging, so a null return is the caller's only sign that the
			// merge failed.
			return null;
		} catch (Throwable e) {
			// Any other Throwable ends up here, including runtime exceptions from the
			// DocumentObjectProxy constructors and Errors. It is logged and also yields null. The
			// MergeControlFileException clause must stay above this one, since Java rejects a
			// catch for a subtype placed after its supertype.
			Trace
					.log1(
							this.getClass(),
							"mergeFiles(File anAbsoluteFilePathToMasterUCF, File anAbsoluteFilePathToDeltaUCF)",
							new StringBuffer().append(
									"During merge of the master UCF and Delta UCF an Throwable was caught.\n\tThrowable message: ")
									.append(e).toString());

		}
		// This line is reached only after the Throwable branch has logged; every successful path
		// returns earlier.
		return null;
	}

	/**
	 * Print the merged file.
	 * 
	 * @param aPrintstreamForMergedUCF
	 *            printstream for merged UCF
	 * @param aMergedDocumentObjectUpgradePackage
	 *            document object upgrade package for merged UCF
	 * @return true if merged UCF is created else false
	 * @throws MergeControlFileException
	 *             merge control file exception
	 * @throws UpgradeControlFileParserException
	 *             upgrage control file parser exception
	 */
	public boolean printMergedFile(	final PrintStream aPrintstreamForMergedUCF,
                                    final DocumentObjectUpgradePackage aMergedDocumentObjectUpgradePackage)
			throws MergeControlFileException, UpgradeControlFileParserException {
		// The debug entry lists the stream and the package before printing starts, and only when
		// tracing is enabled.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "printMergedFile(PrintStream aPrintstreamForMergedUCF)", new StringBuffer().append(
					"aPrintstreamForMergedUCF: ").append(aPrintstreamForMergedUCF).append(
					"\n\taMergedDocumentObjectUpgradePackage: ").append(aMergedDocumentObjectUpgradePackage).toString());
		}

		// A null package argument throws NullPointerException here, before anything is printed.
		// Failures inside print surface as the declared exceptions. The second argument is passed
		// as an empty string literal.
		aMergedDocumentObjectUpgradePackage.print(aPrintstreamForMergedUCF, "");

		// True is returned whenever print returns without throwing, and no path returns false.
		// Callers must rely on the exceptions, not the boolean, to detect a failed print.
		return true;
	}

	/**
	 * Merge Based On elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleBasedOn(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface) throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleBasedOn(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The master BasedOn list is rebuilt from scratch: existing entries are removed, the
		// current UP is appended to the based-on collection, and one BasedOn is added per element
		// in iteration order. Example: with two containers passed to the constructor, the master
		// ends with three BasedOn entries, and in a list such as a Vector the current UP comes
		// last.
		try {

			final BasedOnsProxyInterface myBasedOnsProxyInterface = aMasterDocumentObjectProxyInterface.getBasedOnsProxyInterface();

			// The delta's BasedOn entries are never read, so the result depends only on the
			// constructor data and on earlier calls that extended the collection.
			myBasedOnsProxyInterface.removeBasedOns();

			// Add this uc file as based on UP.
			final ProductDataContainer myProductDataContainerForCurrentUC = new ProductDataContainer(myProductNumberForCurrentUP,
					myProductRevisionForCurrentUP, myProductNameForCurrentUP, myProductDateForCurrentUP, null,
					myProductInformationForCurrentUP);

			// This call changes the caller's collection. Each mergeFiles call on the same instance
			// appends one more container for the current UP. A null collection throws
			// NullPointerException here, which the catch below turns into a
			// MergeControlFileException, and mergeFiles then returns null.
			myBasedOnUP_ProductDataContainers.add(myProductDataContainerForCurrentUC);

			Iterator iter = myBasedOnUP_ProductDataContainers.iterator();
			ProductDataContainer myProductDataContainer = null;
			while (iter.hasNext()) {
				// Each element is cast to ProductDataContainer. An element of any other type
				// throws ClassCastException, which is caught below as Exception and aborts the
				// merge.
				myProductDataContainer = (ProductDataContainer) iter.next();

				// The same fixed comment text is attached to every BasedOn entry, both for the
				// earlier based-on UPs and for the current one.
				myBasedOnsProxyInterface
						.addBasedOn(
								"This XML file is autogenerated based on the current UP as defined in ProductData element below.",
								myProductDataContainer);
			}

		} catch (Exception e) {
			// Every failure in removal, container creation or addition is logged with both
			// proxies' string forms. It is then rethrown as a MergeControlFileException carrying
			// the same details.
			Trace.log1(
					this.getClass(),
					"handleBasedOn(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
					new StringBuffer().append(
							"During merge of main element BasedOn between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleBasedOn(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element BasedOn between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge CPP_UP_Version elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleCPP_UP_Version(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleCPP_UP_Version(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The delta wins outright. The master CPP_UP_Version is set to whatever the delta proxy
		// returns; the two versions are not compared, and null is not checked here.
		try {

			// Get the delta CPP_UP_Version.
			final CPP_UP_Version myCPP_UP_VersionFromDelta = aDeltaDocumentObjectProxyInterface
					.getCPP_UP_VersionProxyInterface().getCPP_UP_VersionMerger();

			// Set it in the master.
			aMasterDocumentObjectProxyInterface.getCPP_UP_VersionProxyInterface().setCPP_UP_VersionMerger(myCPP_UP_VersionFromDelta);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleCPP_UP_Version(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer()
									.append(
											"During merge of main element CPP_UP_Version between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleCPP_UP_Version(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element CPP_UP_Version between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge Explicit Replacement elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleExplicitReplacement(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                            final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleExplicitReplacement(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// All master explicit replacements are dropped first. When the delta has neither
		// repertoire replacements nor RPU additions, the master therefore ends with no explicit
		// replacement at all.
		try {

			// All repertoire replacements and rpu additions will be merged
			// into one Explicit replacement element.

			// Remove all exist explicit replacement(s) within the Master UCF.
			aMasterDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface().removeExplicitReplacements();

			// Add all data from Delta UCF as one explicit replacement.
			final Vector myDocExplicitReplacementVector = new Vector();

			// Only RPU additions, repertoire replacements and upgrade case refs are taken from the
			// delta here. Piu type, load module and subrack replacements are not copied into the
			// merged element; handlePiuType, handleLoadModule, handleSubrackProdType,
			// handleRepertoire and handleUpgradeLogic read them from the delta instead.
			final ExplicitReplacementsProxyInterface myExplicitReplacementsProxyInterfaceDelta = aDeltaDocumentObjectProxyInterface
					.getExplicitReplacementsProxyInterface();

			final Vector myRpuAdditionsVector = myExplicitReplacementsProxyInterfaceDelta.getRpuAdditions();

			final Vector myRepertoireReplacementsVector = myExplicitReplacementsProxyInterfaceDelta.getRepertoireReplacements();

			// Both getters must return non-null vectors; a null one throws NullPointerException
			// and the merge fails. Example: two repertoire replacements and no RPU additions give
			// one ExplicitReplacement that carries the two repertoire replacements and the delta's
			// upgrade case refs, with its RPU additions left unset.
			if (!myRepertoireReplacementsVector.isEmpty() || !myRpuAdditionsVector.isEmpty()) {

				final ExplicitReplacement myDocExplicitReplacement = new ExplicitReplacement();

				// The upgrade case refs come from the delta proxy as a whole. They are set on the
				// single new element whichever of the two vectors is non-empty.
				myDocExplicitReplacement.setUpgradeCaseRefs(myExplicitReplacementsProxyInterfaceDelta.getUpgradeCaseRefs());

				// An empty vector is left unset on the new element rather than stored as an empty
				// list. The printed element then lacks that part instead of showing an empty one.
				if (!myRepertoireReplacementsVector.isEmpty()) {
					myDocExplicitReplacement.setRepertoireReplacements(myRepertoireReplacementsVector);
				}

				if (!myRpuAdditionsVector.isEmpty()) {
					myDocExplicitReplacement.setRpuAdditions(myRpuAdditionsVector);
				}

				myDocExplicitReplacementVector.add(myDocExplicitReplacement);

				// The master receives a vector holding exactly one ExplicitReplacement, however
				// many explicit replacement elements the delta proxy drew its data from.
				aMasterDocumentObjectProxyInterface.setExplicitReplacements(myDocExplicitReplacementVector);
			}
		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleExplicitReplacement(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer()
									.append(
											"During merge of main element ExplicitReplacement between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleExplicitReplacement(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element")
							.append(
									"ExplicitReplacement between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge ManagedElement elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleManagedElement(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleManagedElement(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The delta ManagedElement, returned as a ProductDataContainer, replaces the master's. The
		// two are not compared, and null is not checked here.
		try {

			final ProductDataContainer myMEInterfaceFromDelta = aDeltaDocumentObjectProxyInterface.getManagedElementProxyInterface()
					.getManagedElement();

			aMasterDocumentObjectProxyInterface.getManagedElementProxyInterface().setManagedElement(myMEInterfaceFromDelta);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleManagedElement(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer()
									.append(
											"During merge of main element ManagedElement between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleManagedElement(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element ManagedElement between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge UpgradeLogic elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleUpgradeLogic(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                     final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface) throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleUpgradeLogic(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		try {

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handleUpgradeLogic(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface) ",
						"Replace Load Module Refs in repertoires according to the LoadModuleReplacements");
			}

			// Load module replacements are read before the UpgradeLogic is chosen. This way the
			// delta's logic or the master's own, whichever ends up in the master, gets its load
			// module refs rewritten by the same delta replacements.
			final Vector myLoadModuleReplacementsVector = aDeltaDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface()
					.getLoadModuleReplacementsProxyInterface().getLoadModuleReplacements();

			// Get delta UpgradeLogic.
			final UpgradeLogicProxyInterface myUpgradeLogicProxyInterfaceFromDelta = aDeltaDocumentObjectProxyInterface
					.getUpgradeLogicProxyInterface();

			// Get delta UpgradeLogic data.
			final UpgradeLogicInterface myUpgradeLogicDataContainer = myUpgradeLogicProxyInterfaceFromDelta.getUpgradeLogic();

			// Get Master UpgradeLogic.
			final UpgradeLogicProxyInterface myUpgradeLogicProxyInterfaceFromMaster = aMasterDocumentObjectProxyInterface
					.getUpgradeLogicProxyInterface();

			// Replace the master UpgradeLogic data with the one in delta
			// data, then update load module refs.
			if (myUpgradeLogicDataContainer != null) {
				// A null delta UpgradeLogic keeps the master's own logic. Otherwise the master's
				// logic is replaced completely, with no merging of their contents. getUpgradeLogic
				// is called a second time on the same delta proxy instead of reusing the value
				// already held.
				myUpgradeLogicProxyInterfaceFromMaster.setUpgradeLogic(myUpgradeLogicProxyInterfaceFromDelta.getUpgradeLogic());
			}

			// The check reads the master after the possible replacement. The rewrite therefore
			// runs on the delta's logic when the delta had one, on the master's when only the
			// master had one, and is skipped when neither has any.
			if (myUpgradeLogicProxyInterfaceFromMaster.getUpgradeLogic() != null) {

				myUpgradeLogicProxyInterfaceFromMaster.replaceSuLoadModuleRefs(myLoadModuleReplacementsVector);
			}
		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleUpgradeLogic(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer()
									.append(
											"During merge of main element UpgradeLogic between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleUpgradeLogic(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element UpgradeLogic between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge LoadModule elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleLoadModule(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                   final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface) throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The merge has two steps. First, master load modules named in the delta's load module
		// replacements are replaced. Second, delta load modules that the replacements do not
		// reference are added to the master, or replace entries already there.
		try {

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"The Master UCF shall be updated with the load module replacement's stated in the Delta UCF.");
			}

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Get the delta load module replacements.");
			}

			// Get delta LoadModuleReplacements.
			final LoadModuleReplacementsProxyInterface myLMReplacementsIFFromDelta = aDeltaDocumentObjectProxyInterface
					.getExplicitReplacementsProxyInterface().getLoadModuleReplacementsProxyInterface();

			// These are the delta's load module replacement entries. handleUpgradeLogic and
			// handleRepertoire read the same list to rewrite refs.
			final Vector myLMReplacementsVector = myLMReplacementsIFFromDelta.getLoadModuleReplacements();

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Get the delta Load Module definitions.");
			}

			// Get the delta Load Module data.
			final LoadModulesProxyInterface myLoadModulesProxyInterfaceDelta = aDeltaDocumentObjectProxyInterface
					.getLoadModulesProxyInterface();

			// This is the full set of load module definitions in the delta file. It is used both
			// as the source for the replacements and as the pool the second step filters.
			final Vector myLMDefinedVector = myLoadModulesProxyInterfaceDelta.getLoadModules();

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Replace the load modules in the master UCF with the ones specified in the Delta UCF.");
			}

			// Replace Load Modules in the master LoadModules.
			final LoadModulesProxyInterface myLoadModulesProxyInterfaceMaster = aMasterDocumentObjectProxyInterface
					.getLoadModulesProxyInterface();

			// The replacement vector and the delta's own definitions go together to the master, so
			// the master can take the new modules from the delta's definitions.
			myLoadModulesProxyInterfaceMaster.replaceLoadModules(myLMReplacementsVector, myLMDefinedVector);

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Addition (or replace if already exists) of load modules in master UCF according to specifications in Delta UCF.");
			}

			// Add (or replace) those LoadModules in Delta that is not
			// referenced.
			final Vector myNotReferencedLMs = myLoadModulesProxyInterfaceDelta
					.getNotReferencedLoadModules(myLMReplacementsIFFromDelta.getProductNumberAndRevisionOfNewLMs());

			// The set passed here is whatever getNotReferencedLoadModules returns for the new
			// product numbers and revisions named by the replacements. A delta load module named
			// as a replacement's new module is thus handled by the first step rather than by this
			// one.
			myLoadModulesProxyInterfaceMaster.addOrReplaceLoadModules(myNotReferencedLMs);

		} catch (Throwable e) {
			// Throwable is caught, not just Exception, so Errors raised while replacing or adding
			// load modules are also logged and turned into a MergeControlFileException that aborts
			// the merge.
			Trace
					.log1(
							this.getClass(),
							"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element LoadModule between the master UCF and Delta UCF a throwable was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tThrowable message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleLoadModule(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element LoadModule between the master UCF and Delta UCF an throwable was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tThrowable message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge MandatoryPiuTypeList elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleMandatoryPiuTypeList(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                             final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		// The signature text is built once and reused for every trace call and for the exception
		// message, unlike most other handlers in this class, which repeat the literal.
		final String myTraceSignature = "handleMandatoryPiuTypeList (DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, myTraceSignature, new StringBuffer().append("aMasterDocumentObjectProxyInterface: ")
					.append(aMasterDocumentObjectProxyInterface).append("\n\taDeltaDocumentObjectProxyInterface: ").append(
							aDeltaDocumentObjectProxyInterface).toString());
		}

		try {

			final NodeTypeSpecificPiuTypeListsProxyInterface myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster = aMasterDocumentObjectProxyInterface
					.getNodeTypeSpecificPiuTypeListsProxyInterface();

			// The delta list is used only if the master is HW sensitive or already has at least
			// one NodeTypeSpecificPiuTypeList. Otherwise the master's MandatoryPiuTypeList is
			// emptied, not left as it was. Example: a master that is not HW sensitive and has no
			// node type specific lists ends with an empty mandatory list, even if both files
			// listed piu types.
			if (!(aMasterDocumentObjectProxyInterface.isHW_Sensitive() || myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster
					.existsNodeTypeSpecificPiuTypeList())) {
				Trace.log1(this.getClass(), myTraceSignature,
						"Master UCF do not contain any NodeTypeSpecificPiuTypeList elements nor is it a HwSensitive UCF when Delta UCF contains MandatoryPiuTypeList element i.e. this element (in the delta UCF) is ignored.");

				// Set MandatoryPiuTypeList to an empty list.
				final ProductNumbersAndRevisions myProductNumbersAndRevisions = new ProductNumbersAndRevisions();

				final MandatoryPiuTypeListProxyInterface myMPTLPIFmaster = aMasterDocumentObjectProxyInterface
						.getMandatoryPiuTypeListProxyInterface();

				// A freshly created ProductNumbersAndRevisions is set as the master's piu types.
				// The method then returns before any delta data is read.
				myMPTLPIFmaster.setPiuTypes(myProductNumbersAndRevisions);

				return;
			}

			// Here the master's existing refs are rewritten by the delta piu type replacements
			// before the delta entries are added. The entries added further down therefore do not
			// pass through the replacements in this method. handleCommonPiuTypeList does the two
			// steps in the opposite order.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, myTraceSignature,
						"Replace Piu Type Refs in MandatoryPiuTypeList according to the PiuTypeReplacements");
			}

			// Get delta PiuTypeReplacements.
			final Vector myPiuTypeReplacementsVector = aDeltaDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface()
					.getPiuTypeReplacementsProxyInterface().getPiuTypeReplacements();

			// Replace Piu Type Ref data of types defined for MandatoryPiuTypeList
			final MandatoryPiuTypeListProxyInterface myMPTLPIFmaster = aMasterDocumentObjectProxyInterface
					.getMandatoryPiuTypeListProxyInterface();

			// Replace
			myMPTLPIFmaster.replacePiuTypeRefs(myPiuTypeReplacementsVector);

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, myTraceSignature,
						"The Master UCF shall be updated (added) with the MandatoryPiuTypeList's's stated in the Delta UCF.");
			}

			// Get delta MandatoryPiuTypeList.
			final ProductNumbersAndRevisions myMPTLIFFromDelta = aDeltaDocumentObjectProxyInterface
					.getMandatoryPiuTypeListProxyInterface().getProductNumbersAndRevisionsForPiuTypes();

			// Get Master MandatoryPiuTypeList.
			final ProductNumbersAndRevisions myMPTLIFmaster2 = myMPTLPIFmaster.getProductNumbersAndRevisionsForPiuTypes();

			// Both lists are traced after the replacement step, so the master list shown here
			// already carries the rewritten refs.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, myTraceSignature, new StringBuffer().append(
						"The Delta UCF Mandatory Piu Type List is: ").append(myMPTLIFFromDelta).append(
						"\n\tThe Master UCF Mandatory Piu Type List is: ").append(myMPTLIFmaster2).toString());
			}

			// Only add MandatoryPiuTypeList data that is not in the Master File.
			final Iterator dElementItr = myMPTLIFFromDelta.getElements().iterator();

			ProductNumberAndRevision dPndAndRev = null;

			// This list collects the delta entries that the master lacks. The membership test uses
			// the master list fetched before the loop, and nothing is added to the master until
			// the loop ends, so a delta entry that appears twice and is absent from the master is
			// collected twice.
			final ProductNumbersAndRevisions madatoryRefListNotMaster = new ProductNumbersAndRevisions();

			// Example: the master holds A and B after replacement and the delta holds B and C. B
			// is found by contains, C is not, so only C is added and the master ends with A, B and
			// C. Equality is whatever ProductNumbersAndRevisions.contains applies.
			while (dElementItr.hasNext()) {

				// Each element of the delta list is cast to ProductNumberAndRevision. Any other
				// element type throws ClassCastException, which is caught below.
				dPndAndRev = (ProductNumberAndRevision) dElementItr.next();

				if (!myMPTLIFmaster2.contains(dPndAndRev)) {
					madatoryRefListNotMaster.addElement(dPndAndRev);
				}
			}

			// Add definition.
			myMPTLPIFmaster.addPiuTypes(madatoryRefListNotMaster);

		} catch (Throwable e) {
			// Throwable is caught, so any failure while reading, replacing or adding is traced and
			// rethrown as a MergeControlFileException.
			Trace
					.log1(
							this.getClass(),
							myTraceSignature,
							new StringBuffer()
									.append(
											"During merge of main element MandatoryPiuTypeList between the master UCF and Delta UCF an Throwable was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(myTraceSignature).append(
							"\n\tDuring merge of main element MandatoryPiuTypeList between the master UCF and Delta UCF an Throwable was caught.").append(
							"\n\taMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge CommonPiuTypeList elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleCommonPiuTypeList(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                          final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		final String myTraceSignature = "handleCommonPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, myTraceSignature, new StringBuffer().append("aMasterDocumentObjectProxyInterface: ")
					.append(aMasterDocumentObjectProxyInterface).append("\n\taDeltaDocumentObjectProxyInterface: ").append(
							aDeltaDocumentObjectProxyInterface).toString());
		}

		try {

			final NodeTypeSpecificPiuTypeListsProxyInterface myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster = aMasterDocumentObjectProxyInterface
					.getNodeTypeSpecificPiuTypeListsProxyInterface();

			// The gate is the same as for the mandatory list, but a failing gate leaves the
			// master's CommonPiuTypeList untouched. Only a log entry records that the delta
			// element was ignored.
			if (!(aMasterDocumentObjectProxyInterface.isHW_Sensitive() || myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster
					.existsNodeTypeSpecificPiuTypeList())) {

				Trace.log1(this.getClass(), myTraceSignature,
						"Master UCF do not contain any NodeTypeSpecificPiuTypeList elements nor is it a HwSensitive UCF when Delta UCF contains CommonPiuTypeList element i.e. this element (in the delta UCF) is ignored.");

				return;
			}

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, myTraceSignature,
						"The Master UCF shall be updated (added) with the CommonPiuTypeList stated in the Delta UCF.");
			}

			// Get Master CommonPiuTypeList.
			final CommonPiuTypeListProxyInterface myCPTLIFmaster = aMasterDocumentObjectProxyInterface
					.getCommonPiuTypeListProxyInterface();

			// Get delta CommonPiuTypeList.
			final ProductNumbersAndRevisions myCPTLIFFromDelta = aDeltaDocumentObjectProxyInterface.getCommonPiuTypeListProxyInterface()
					.getProductNumbersAndRevisionsForPiuTypes();

			// Get Master CommonPiuTypeList.
			final ProductNumbersAndRevisions myCPTLIFmaster2 = myCPTLIFmaster.getProductNumbersAndRevisionsForPiuTypes();

			// Both lists are traced before any change, so the master list shown here is the
			// master's original content.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, myTraceSignature, new StringBuffer().append(
						"The Delta UCF Common Piu Type List is: ").append(myCPTLIFFromDelta).append(
						"\n\tThe Master UCF Common Piu Type List is: ").append(myCPTLIFmaster2).toString());
			}

			// Only add CommonPiuTypeList data that is not in the Master File.
			final Iterator dElementItr = myCPTLIFFromDelta.getElements().iterator();

			ProductNumberAndRevision dPndAndRev = null;

			// This list gathers the delta entries not yet in the master. As in the mandatory case,
			// the test is against the master list fetched beforehand, and nothing is added until
			// the loop has finished.
			final ProductNumbersAndRevisions commonRefListNotMaster = new ProductNumbersAndRevisions();

			while (dElementItr.hasNext()) {

				// Each element of the delta list is cast to ProductNumberAndRevision, and any
				// other type throws ClassCastException. contains decides presence; the list from
				// the delta is read only, never changed.
				dPndAndRev = (ProductNumberAndRevision) dElementItr.next();

				if (!myCPTLIFmaster2.contains(dPndAndRev)) {
					commonRefListNotMaster.addElement(dPndAndRev);
				}
			}

			// Add definition.
			myCPTLIFmaster.addPiuTypes(commonRefListNotMaster);

			// The replacements come after the addition here. They are applied to a master list
			// that already contains the entries just taken from the delta, which the mandatory
			// list handler does not do.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, myTraceSignature,
						"Replace Piu Type Refs in CommonPiuTypeList according to the PiuTypeReplacements");
			}

			// Get delta PiuTypeReplacements.
			final Vector myPiuTypeReplacementsVector = aDeltaDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface()
					.getPiuTypeReplacementsProxyInterface().getPiuTypeReplacements();

			// Replace Piu Type Ref data of types defined for CommonPiuTypeList
			myCPTLIFmaster.replacePiuTypeRefs(myPiuTypeReplacementsVector);

		} catch (Throwable e) {
			Trace
					.log1(
							this.getClass(),
							myTraceSignature,
							new StringBuffer()
									.append(
											"During merge of main element CommonPiuTypeList between the master UCF and Delta UCF an Throwable was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			// This handler also prints the stack trace to standard error before throwing; no other
			// handler in this class does.
			e.printStackTrace();

			throw new MergeControlFileException(
					new StringBuffer().append(myTraceSignature).append(
							"\n\tDuring merge of main element CommonPiuTypeList between the master UCF and Delta UCF an Throwable was caught.").append(
							"\n\taMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge NodeTypeSpecificPiuTypeList elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleNodeTypeSpecificPiuTypeList(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                                    final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// When the master has no NodeTypeSpecificPiuTypeList the method returns at once. The delta
		// lists, the PiuTypeNodeTypeAdditions and the piu type ref replacements for these lists
		// are all skipped. A log entry is written only when the delta had lists to offer.
		try {

			// Check if the Master UCF or/and delta UCF contains any NodeTypeSpecificPiuTypeList elements:
			final NodeTypeSpecificPiuTypeListsProxyInterface myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster = aMasterDocumentObjectProxyInterface
					.getNodeTypeSpecificPiuTypeListsProxyInterface();

			// Master UCF contains no such elements at all?
			if (!myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster.existsNodeTypeSpecificPiuTypeList()) {

				// Are there any such elements in the delta UCF?
				if (aDeltaDocumentObjectProxyInterface.getNodeTypeSpecificPiuTypeListsProxyInterface().existsNodeTypeSpecificPiuTypeList()) {
					// A delta that does have such lists is still ignored in this case; the log
					// line is the only trace that its lists were dropped.
					Trace.log1(this.getClass(), "handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface "
							+ "aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							"Master UCF do not contain any NodeTypeSpecificPiuTypeList elements while the Delta does i.e. the elements in the delta UCF is ignored.");
				}

				// Nothing more to do.
				return;
			}

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Add or replace any new NodeTypeSpecificPiuTypeList from Delta to Master UCF");
			}

			// Get the delta and master NodeTypeSpecificPiuTypeLists.
			final NodeTypeSpecificPiuTypeListsProxyInterface myNodeTypeSpecificPiuTypeListsProxyInterfaceDelta = aDeltaDocumentObjectProxyInterface
					.getNodeTypeSpecificPiuTypeListsProxyInterface();

			// Compar each element of the delta NodeTypeSpecificPiuTypeLists with Master.

			// If the NodeTypeSpecificPiuTypeList from Delta exist within Master UCF then REPLACE with the one from Delta UCF.

			// If the NodeTypeSpecificPiuTypeList from Delta don't exist within Master UCF then ADD the one from
			// Delta UCF
			// to the Master UCF.

			// Check delta NodeTypeSpecificPiuTypeList elements if any.
			if (myNodeTypeSpecificPiuTypeListsProxyInterfaceDelta.existsNodeTypeSpecificPiuTypeList()) {

				// Each delta list goes to
				// addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster, which matches lists by
				// name. A delta list whose name already exists in the master replaces the master's
				// whole list; it is not merged entry by entry.
				final Collection myNodeTypeSpecificPiuTypeListInterfaces = myNodeTypeSpecificPiuTypeListsProxyInterfaceDelta
						.getNodeTypeSpecificPiuTypeLists();

				final Iterator iter = myNodeTypeSpecificPiuTypeListInterfaces.iterator();

				NodeTypeSpecificPiuTypeListInterface nosticilI = null;

				// For each NodeTypeSpecificPiuTypeList within the Delta UCF, add or replace in the Master UCF.
				while (iter.hasNext()) {

					// Each element is cast to NodeTypeSpecificPiuTypeListInterface. A failure in
					// the call that follows is already a MergeControlFileException, and the catch
					// below wraps it once more.
					nosticilI = (NodeTypeSpecificPiuTypeListInterface) iter.next();

					addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster(myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster,
							nosticilI);
				}
			}

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Add any PiuType from Delta UCF into an existing NodeTypeSpecificPiuTypeList in Master UCF");
			}

			// Check if existing delta PiuTypeNodeTypeAddtion elements.
			final Collection myPiuTypeNodeTypeAdditionInterfaces = aDeltaDocumentObjectProxyInterface.getDeltaAdditionsProxyInterface()
					.getPiuTypeNodeTypeAdditions();

			// The additions come from the delta's DeltaAdditions, a source separate from the
			// delta's own lists, and are applied after them. An addition can therefore target a
			// list that the delta has just added or replaced in the master.
			final Iterator iter = myPiuTypeNodeTypeAdditionInterfaces.iterator();

			PiuTypeNodeTypeAdditionInterface piuTypeNodeTypeAdditionInterface = null;

			// For each PiuTypeNodeTypeAdditionInterface, match all NodeTypeSpecificPiuTypeListInterfaces,
			// find a NodeTypeSpecificPiuTypeList (within the Master UCF) that match the node types
			// (within the NodeTypeSpecificPiuTypeList elements within the PiuTypeNodeTypeAdditionInterface).
			// Add the matched PiuNodeTypes into the matched NodeTypeSpecificPiuTypeList element if any.
			while (iter.hasNext()) {

				piuTypeNodeTypeAdditionInterface = (PiuTypeNodeTypeAdditionInterface) iter.next();

				// Each addition carries its own collection of node type specific lists.
				// addContentsFromNodeTypeSpecificPiuTypeList hands every one of them to the
				// master's existing lists.
				final Collection myNodeTypeSpecificPiuTypeListInterfaces = piuTypeNodeTypeAdditionInterface
						.getNodeTypeSpecificPiuTypeListInterfaces();

				// Add or replace PiuTypes
				addContentsFromNodeTypeSpecificPiuTypeList(myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster,
						myNodeTypeSpecificPiuTypeListInterfaces);
			}

			// Ref replacement runs last, over the master's lists as they now stand, including
			// lists taken from the delta and lists filled by additions. The proxy interface is
			// fetched again from the master document proxy rather than reusing the one held above.
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Replace Piu Type Refs in NodeSpecificPiuTypeList according to the PiuTypeReplacements");
			}

			// Get delta PiuTypeReplacements.
			final Vector myPiuTypeReplacementsVector = aDeltaDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface()
					.getPiuTypeReplacementsProxyInterface().getPiuTypeReplacements();

			// Replace Piu Type Ref data of types defined for NodeTypeSpecificPiuTypeList s.

			final NodeTypeSpecificPiuTypeListsProxyInterface myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster2 = aMasterDocumentObjectProxyInterface
					.getNodeTypeSpecificPiuTypeListsProxyInterface();

			// Replace
			myNodeTypeSpecificPiuTypeListsProxyInterfaceMaster2.replacePiuTypeRefs(myPiuTypeReplacementsVector);

		} catch (Throwable e) {
			// Any Throwable from the checks, the add or replace calls, the additions or the ref
			// replacement is traced and then rethrown as a MergeControlFileException.
			Trace
					.log1(
							this.getClass(),
							"handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer()
									.append(
											"During merge of main element MandatoryPiuTypeList between the master UCF and Delta UCF an Throwable was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.append("\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of main element MandatoryPiuTypeList between the master UCF and Delta UCF an Throwable was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Add content from NodeTypeSpecificPiuTypeList.
	 * 
	 * @param aMasterNodeTypeSpecificPiuTypeListsProxyInterface
	 *            node type specific piu type lists proxy interface master
	 * @param aDeltaNodeTypeSpecificPiuTypeListInterfaces
	 *            node type specific piu type list interfaces delta
	 */
	private void addContentsFromNodeTypeSpecificPiuTypeList(final NodeTypeSpecificPiuTypeListsProxyInterface aMasterNodeTypeSpecificPiuTypeListsProxyInterface,
                                                             final Collection aDeltaNodeTypeSpecificPiuTypeListInterfaces) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"addContentsFromNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListsProxyInterface aMasterNodeTypeSpecificPiuTypeListsProxyInterface, Collection aDeltaNodeTypeSpecificPiuTypeListInterfaces)", new StringBuffer()
							.append("aMasterNodeTypeSpecificPiuTypeListsProxyInterface: ").append(aMasterNodeTypeSpecificPiuTypeListsProxyInterface).append(
									"\n\taDeltaNodeTypeSpecificPiuTypeListInterfaces: ").append(aDeltaNodeTypeSpecificPiuTypeListInterfaces).toString());
		}

		// There is no try block here, so a failure on any element propagates to
		// handleNodeTypeSpecificPiuTypeList, which traces and wraps it. An empty collection makes
		// this method do nothing, and a null collection throws NullPointerException.
		final Iterator iter = aDeltaNodeTypeSpecificPiuTypeListInterfaces.iterator();

		NodeTypeSpecificPiuTypeListInterface nodeTypeSpecificPiuTypeListInterfaceDelta = null;

		while (iter.hasNext()) {

			// Each element is cast to NodeTypeSpecificPiuTypeListInterface. It is handed to the
			// master proxy, which adds its contents to an existing list; no new list is created
			// through this path.
			nodeTypeSpecificPiuTypeListInterfaceDelta = (NodeTypeSpecificPiuTypeListInterface) iter.next();

			// Add or replace content:
			aMasterNodeTypeSpecificPiuTypeListsProxyInterface
					.addNodeTypeSpecificPiuTypeListToExistingNodeTypeSpecificPiuTyeList(nodeTypeSpecificPiuTypeListInterfaceDelta);
		}
	}

	/**
	 * Adds or replace delta NodeTypeSpecificPiuTypeList element to the Master UCF.
	 * 
	 * @param aNodeTypeSpecificPiuTypeListsProxyInterface
	 *            master node type specific piu type lists proxy interface
	 * @param aDeltaNodeTypeSpecificPiuTypeListInterface
	 *            node type specific piu type list interfect delta
	 */
	private void addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster(final NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface,
                                                                           final NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)
			throws MergeControlFileException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster(NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface, NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)", new StringBuffer()
							.append("aMasterNodeTypeSpecificPiuTypeListsProxyInterface: ").append(aNodeTypeSpecificPiuTypeListsProxyInterface)
							.append("\n\taDeltaNodeTypeSpecificPiuTypeListInterface: ").append(aDeltaNodeTypeSpecificPiuTypeListInterface)
							.toString());
		}

		try {

			// Lookup is by the delta list's name, and a null result means the master has no list
			// of that name.
			final NodeTypeSpecificPiuTypeListInterface theMasterNodeTypeSpecificPiuTypeListInterface = aNodeTypeSpecificPiuTypeListsProxyInterface
					.getNodeTypeSpecificPiuTypeList(aDeltaNodeTypeSpecificPiuTypeListInterface.getName());

			// Example: the master has lists X and Y and the delta offers Y and Z. For Y, the
			// master's Y is removed and the delta's Y is added; for Z, the delta's Z is added. The
			// master ends with X, the delta's Y and Z.
			if (theMasterNodeTypeSpecificPiuTypeListInterface == null) {

				if (Trace.valid(this.getClass(), 20)) {
					Trace
							.debug(
									this.getClass(),
									20,
									"addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster(NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface, NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)",
									new StringBuffer()
											.append(
													"Addition of a NodeTypeSpecificPiuTypeList element from Delta UCF to Master UCF.\n\taDeltaNodeTypeSpecificPiuTypeListInterface: ")
											.append(aDeltaNodeTypeSpecificPiuTypeListInterface).toString());
				}

				// We have a unique elements.
				aNodeTypeSpecificPiuTypeListsProxyInterface.addNodeTypeSpecificPiuTypeList(aDeltaNodeTypeSpecificPiuTypeListInterface);

			} else {

				// A replacement removes the exact instance found above and then adds the delta
				// instance. Nothing from the master's old list is carried into the new one.
				if (Trace.valid(this.getClass(), 20)) {
					Trace.debug(this.getClass(), 20,
							"addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster(NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface, NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)", new StringBuffer()
									.append("Replace of a NodeTypeSpecificPiuTypeList element from Delta UCF to Master UCF.\n\t").append(
											"theMasterNodeTypeSpecificPiuTypeListInterface: ").append(
											theMasterNodeTypeSpecificPiuTypeListInterface).append(
											"\n\taDeltaNodeTypeSpecificPiuTypeListInterface: ").append(aDeltaNodeTypeSpecificPiuTypeListInterface).toString());
				}

				// Remove existing original element.
				aNodeTypeSpecificPiuTypeListsProxyInterface.removeNodeTypeSpecificPiuTypeList(theMasterNodeTypeSpecificPiuTypeListInterface);

				// Add delta edition of NodeTypeSpecificPiuTypeList.
				aNodeTypeSpecificPiuTypeListsProxyInterface.addNodeTypeSpecificPiuTypeList(aDeltaNodeTypeSpecificPiuTypeListInterface);
			}

		} catch (Throwable e) {
			Trace
					.log1(
							this.getClass(),
							"addOrReplaceNodeTypeSpecificPiuTypeListInterfaceToMaster(NodeTypeSpecificPiuTypeListsProxyInterface aNodeTypeSpecificPiuTypeListsProxyInterface, NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)",
							new StringBuffer()
									.append(
											"During merge of main element NodeTypeSpecificPiuTypeLists between the master UCF and Delta UCF an Throwable was caught.\n\t")
									.append("aMasterNodeTypeSpecificPiuTypeListsProxyInterface: ").append(aNodeTypeSpecificPiuTypeListsProxyInterface).append(
											"\n\taDeltaNodeTypeSpecificPiuTypeListInterface: ").append(
											aDeltaNodeTypeSpecificPiuTypeListInterface).append("\n\tException message: ").append(
											e.toString()).toString());

			// Only e.toString() is kept in the thrown exception; the detailed argument listing
			// goes to the trace log alone.
			throw new MergeControlFileException(e.toString());
		}
	}

	/**
	 * Merge PiuType elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handlePiuType(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface) throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The merge has two steps, as for load modules. First, master piu types named in the
		// delta's piu type replacements are replaced. Second, delta piu types that the
		// replacements do not reference are added to the master or replace entries already there.
		try {

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"The Master UCF shall be updated with the piuy type replacement's stated in the Delta UCF.");
			}

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Get the delta piu type replacements.");
			}

			// Get delta PiuTypeReplacements.
			final PiuTypeReplacementsProxyInterface myPiuTypeReplacementsIFFromDelta = aDeltaDocumentObjectProxyInterface
					.getExplicitReplacementsProxyInterface().getPiuTypeReplacementsProxyInterface();

			// The same replacement vector is read again by handleMandatoryPiuTypeList,
			// handleCommonPiuTypeList, handleNodeTypeSpecificPiuTypeList and handleRepertoire to
			// rewrite refs.
			final Vector myPiuTypeReplacementsVector = myPiuTypeReplacementsIFFromDelta.getPiuTypeReplacements();

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Get the delta Piu Type definitions.");
			}

			// Get the delta piu type data.
			final PiuTypesProxyInterface myPiuTypesProxyInterfaceDelta = aDeltaDocumentObjectProxyInterface.getPiuTypesProxyInterface();

			// These are all piu type definitions in the delta file, used as candidates in both
			// steps.
			final Vector myPTDefinedVector = myPiuTypesProxyInterfaceDelta.getPiuTypes();

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Replace the piu types in the master UCF with the ones specified in the Delta UCF.");
			}

			// Replace Piu Types in the master PiuTypes.
			final PiuTypesProxyInterface myPiuTypesProxyInterfaceMaster = aMasterDocumentObjectProxyInterface.getPiuTypesProxyInterface();

			// The delta definitions are passed along with the replacements, so the master can take
			// the replacing piu types from the delta file's definitions.
			myPiuTypesProxyInterfaceMaster.replacePiuTypes(myPiuTypeReplacementsVector, myPTDefinedVector);

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Addition (or replace if already exists) of piu types in master UCF according to specifications in Delta UCF.");
			}

			// Add (or replace) those piu types in Delta that is not referenced.
			final Vector myNotReferencedPTs = myPiuTypesProxyInterfaceDelta
					.getNotReferencedPiuTypes(myPiuTypeReplacementsIFFromDelta.getProductNumberAndRevisionOfNewPiuTypes());

			// The set added here is whatever getNotReferencedPiuTypes returns for the new product
			// numbers and revisions named by the replacements. A delta piu type named as a
			// replacement's new type is thus handled in the first step only.
			myPiuTypesProxyInterfaceMaster.addOrReplacePiuTypes(myNotReferencedPTs);

		} catch (FindAndReplaceException e) {
			// FindAndReplaceException is rethrown without a trace entry, and its toString becomes
			// the whole exception message. It is caught before the general Exception clause so
			// that it gets this shorter handling.
			throw new MergeControlFileException(e.toString());
		} catch (Exception e) {
			// Every other Exception is traced with both proxies' string forms and rethrown with
			// the same details.
			Trace.log1(
					this.getClass(),
					"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
					new StringBuffer().append(
							"During merge of main element PiuType between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handlePiuType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element PiuType between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge ProductData element.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleProductData(final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                    final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface) throws MergeControlFileException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleProductData(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		try {

			// Get the delta ProductData.
			final ProductDataContainer myNewProductData = aDeltaDocumentObjectProxyInterface.getProductDataProxyInterface().getProductData();

			// Set the master ProductData.
			final ProductDataProxyInterface myProductDataProxyInterfaceMaster = aMasterDocumentObjectProxyInterface
					.getProductDataProxyInterface();

			// The delta ProductData replaces the master's completely. handleUpgradeWindow has
			// already read the master's original number and revision, and handleBasedOn uses
			// neither document, so this overwrite does not change either of those merges.
			myProductDataProxyInterfaceMaster.setProductData(myNewProductData);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleProductData(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element ProductData between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleProductData(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element ProductData between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge Repertoires elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleRepertoire(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                    final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// Repertoires are merged in five steps, in this order. First, piu type refs are rewritten.
		// Second, load module refs are rewritten. Third, delta references are added to existing
		// piu type load lists. Fourth, new piu type load lists are added. Fifth, the delta
		// repertoires are added to the master or replace existing ones.
		try {

			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Replace Piu Type Refs in repertoires according to the PiuTypeReplacements");
			}

			// Get delta ExplicitReplacementsProxyInterface.
			final ExplicitReplacementsProxyInterface myExplicitReplacementsProxyInterface = aDeltaDocumentObjectProxyInterface
					.getExplicitReplacementsProxyInterface();

			// Get delta PiuTypeReplacements.
			final Vector myPiuTypeReplacementsVector = myExplicitReplacementsProxyInterface.getPiuTypeReplacementsProxyInterface()
					.getPiuTypeReplacements();

			// Replace Piu Type Ref data of types defined for repertoires
			final RepertoiresProxyInterface myRepertoiresProxyInterface = aMasterDocumentObjectProxyInterface
					.getRepertoiresProxyInterface();

			// Replace Piu Type Refs in the repertoires within the master Repertoires.
			myRepertoiresProxyInterface.replacePiuTypeRefs(myPiuTypeReplacementsVector);

			// The load module replacements come from the same delta ExplicitReplacements proxy,
			// and they run on the master repertoires as they stand before the fifth step.
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Replace Load Module Refs in repertoires according to the LoadModuleReplacements");
			}

			// Get delta LoadModuleReplacements.
			final Vector myLoadModuleReplacementsVector = myExplicitReplacementsProxyInterface.getLoadModuleReplacementsProxyInterface()
					.getLoadModuleReplacements();

			// Replace Load Modules Refs in the repertoires within the master
			// Repertoires.
			myRepertoiresProxyInterface.replaceLoadModuleRefs(myLoadModuleReplacementsVector);

			// These additions fill piu type load lists that already exist in the master.
			// Completely new load lists arrive in the next step.
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Update existing piu type load lists in the master UCF with information stated in delta UCF");
			}

			// Update piu type load lists in the master UCF with information stated in delta UCF.
			final ExplicitAdditionsProxyInterface myExplicitAdditionsProxyInterface = aDeltaDocumentObjectProxyInterface
					.getExplicitAdditionsProxyInterface();

			// Get delta PiuTypeLoadListDataContents.
			final Vector myPILDCVector = myExplicitAdditionsProxyInterface.getPiuTypeLoadListDataContentsAdditions();

			// Add piu type load list contents to existing piu type load lists within the master piu type load lists.
			myRepertoiresProxyInterface.addReferencesInPiuTypeLoadLists(myPILDCVector);

			// New piu type load lists from the delta's explicit additions are added here. This
			// comes after the additions to existing lists, so the previous step works only on
			// lists the master already had.
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Update existing repertoires in the master UCF with the new type load lists stated in delta UCF");
			}

			// Update PiuTypeLoadLists in the master UCF with the new type load lists stated in delta UCF.
			final Vector myPiuTypeLoadListDataVector = myExplicitAdditionsProxyInterface.getPiuTypeLoadListDataAdditions();

			// The list of new load lists comes from the same ExplicitAdditions proxy as the
			// previous step.
			myRepertoiresProxyInterface.addPiuTypeLoadLists(myPiuTypeLoadListDataVector);

			// The delta's defined repertoires go in last. The ref rewrites of the first two steps
			// run on the master repertoires before this call adds the delta's ones.
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
								"Add (or replace if already exist) defined repertoires in master UCF with the ones specified in the Delta UCF");
			}

			// Replace Repertoires in Master with those stated in Delta UCF.
			final Vector myReplaceMentRepertoires = aDeltaDocumentObjectProxyInterface.getRepertoiresProxyInterface().getRepertoires();

			// Replace
			myRepertoiresProxyInterface.addOrReplaceRepertoires(myReplaceMentRepertoires);

		} catch (Exception e) {
			// Any Exception from the five steps is traced and rethrown as a
			// MergeControlFileException. Steps that already ran are not undone.
			Trace
					.log1(
							this.getClass(),
							"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element Repertoire between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleRepertoire(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element Repertoire between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge SubrackProdType elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleSubrackProdType(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The merge has two steps: master subrack prod types are removed according to the delta
		// replacements, then every delta subrack prod type is added or replaces a master entry.
		try {

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Get the delta Subrack Prod Type Replacements.");
			}

			// Get delta SubrackProdTypeReplacements (List of defines to be removed).
			final Collection mySPTReplCollection = aDeltaDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface()
					.getSubrackProdTypeReplacementsProxyInterface().getSubrackProdTypeReplacements();

			// The replacement collection lists the master subrack prod types to remove. The delta
			// definitions are read once and used in both steps.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Get the delta Subrack Prod Type definitions.");
			}

			// Get the delta SubrackProdType data.
			final Collection myDeltaSubrackProdTypes = aDeltaDocumentObjectProxyInterface.getSubrackProdTypesProxyInterface()
					.getSubrackProdTypes();

			// The removal is given the delta definitions as well as the replacements, so the
			// master proxy can weigh both when deciding what to remove.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Removal of Subrack Prod Types in the master UCF according to specifications" +
						" in the Delta UCF.");
			}

			// Get the master SubrackProdTypes.
			final SubrackProdTypesProxyInterface mySubracProdTypeProxyInterfaceMaster = aMasterDocumentObjectProxyInterface
					.getSubrackProdTypesProxyInterface();

			// Remove
			mySubracProdTypeProxyInterfaceMaster.removeSubrackProdTypes(mySPTReplCollection, myDeltaSubrackProdTypes);

			// Unlike handlePiuType and handleLoadModule, this step does not filter out delta types
			// that a replacement references. myNotReferencedSPTs holds the delta's full
			// collection.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
						"Addition (or replace if already exists) of Subrack Prod Types in master UCF" +
						" according to specifications in Delta UCF.");
			}

			// Add (or replace) the Subrack Prod Types stated in Delta.
			// Master is replaced with the one stated in delta.
			final Collection myNotReferencedSPTs = myDeltaSubrackProdTypes;

			// Removal happens before addition, so a type that is both removed by a replacement and
			// defined in the delta ends up with the delta's definition.
			mySubracProdTypeProxyInterfaceMaster.addOrReplaceSubrackProdTypes(myNotReferencedSPTs);

		} catch (FindAndReplaceException e) {
			// FindAndReplaceException is rethrown without tracing, with its toString as the whole
			// message. Every other Throwable is traced in full first.
			throw new MergeControlFileException(e.toString());
		} catch (Throwable e) {
			Trace
					.log1(
							this.getClass(),
							"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element SubrackProdType between the master UCF and Delta UCF a Throwable was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tThrowable message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleSubrackProdType(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element SubrackProdType between the master UCF and Delta UCF an Throwable was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tThrowable message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge UP_CompatibilityIndex elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleUP_CompatibilityIndex(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                                final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleUP_CompatibilityIndex(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The delta index string replaces the master's. Whatever the delta returns, null included,
		// is passed straight to setIndex.
		try {

			// Get the delta UP_CompatibilityIndex.
			final String myCompabilityIdexFromDelta = aDeltaDocumentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface()
					.getIndex();

			// Set the master UP_CompatibilityIndex.
			aMasterDocumentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().setIndex(myCompabilityIdexFromDelta);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleUP_CompatibilityIndex(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element UP_CompatibilityIndex between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleBasedOn(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element UP_CompatibilityIndex between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge UpgradePackage elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 */
	private void handleUpgradePackage(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleUpgradePackage(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		try {

			// The master's syntax version is read before anything else changes. This is the first
			// handler mergeFiles runs.
			final String myMasterSyntaxVersion = aMasterDocumentObjectProxyInterface.getSyntaxVersion();

			final String myDeltaSyntaxVersion = aDeltaDocumentObjectProxyInterface.getSyntaxVersion();
			// The master's version is kept only when isFirstValueHigher(master, delta) returns
			// true. Example: with equal versions, or with a delta version that the method ranks
			// higher, the delta string is written into the master.
			if (!(UpgradePackageSyntaxVersionValue.isFirstValueHigher(myMasterSyntaxVersion, myDeltaSyntaxVersion))) {
				// Use the syntax version of the delta UCF unless the master UCF states a higher one.
				aMasterDocumentObjectProxyInterface.setSyntaxVersion(myDeltaSyntaxVersion);
			}

		} catch (Throwable e) {
			// Throwable is caught, so any failure while reading, comparing or setting the version
			// aborts the merge before any other element has been touched.
			Trace
					.log1(
							this.getClass(),
							"handleUpgradePackage(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer()
									.append(
											"During merge of root element UpgradePackage between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tThrowable message: ").append(e.toString()).toString());

			// As we are do some merge work with the package the merge need to be aborted.
			throw new MergeControlFileException(
					new StringBuffer()
							.append(
									"handleUpgradePackage(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t")
							.append(
									"During merge of root element UpgradePackage between the master UCF and Delta UCF an exception was caught.\n\t")
							.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
									"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
									"\n\tThrowable message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Merge InstallSequence elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleInstallSequence(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleInstallSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// There is no merge of individual install sequences. The master setter receives exactly
		// the collection the delta getter returns.
		try {

			// The Install Sequences in delta UCF replace all existing Install Sequences in Master UCF.

			// Get the delta InstallSequences.
			final Collection myDeltaDocExplicitReplacements = aDeltaDocumentObjectProxyInterface.getInstallSequencesProxyInterface()
					.getInstallSequenceInterfaces();

			// Set the Master InstallSequences.
			aMasterDocumentObjectProxyInterface.getInstallSequencesProxyInterface()
					.setInstallSequenceInterfaces(myDeltaDocExplicitReplacements);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleInstallSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleInstallSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e).toString());
		}
	}

	/**
	 * Merge VerifySequence elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleVerifySequence(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleVerifySequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The delta VerifySequences override the master's in the same way, as one collection
		// passed straight to the master setter.
		try {

			// The VerifySequences in delta UCF replace all existing VerifySequences in Master UCF.

			// Get the delta VerifySequence data.
			final Collection myVerifySequenceInterfacesVector = aDeltaDocumentObjectProxyInterface.getVerifySequencesProxyInterface()
					.getVerifySequenceInterfaces();

			// Replace the master VerifySequence data (Override).
			aMasterDocumentObjectProxyInterface.getVerifySequencesProxyInterface()
					.setVerifySequenceInterfaces(myVerifySequenceInterfacesVector);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleVerifySequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleVerifySequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e).toString());
		}
	}

	/**
	 * Merge VerifyUpgradeSequence elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleVerifyUpgradeSequence(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                                final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleVerifyUpgradeSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The VerifyUpgradeSequences are taken over from the delta as one collection, and the
		// master's earlier ones are not consulted.
		try {

			// The VerifyUpgradeSequences in delta UCF replace all existing VerifyUpgradeSequences in Master UCF.

			// Get the delta VerifyUpgradeSequence data.
			final Collection myVerifyUpgradeSequenceInterfacesVector = aDeltaDocumentObjectProxyInterface.getVerifyUpgradeSequencesProxyInterface()
					.getVerifyUpgradeSequenceInterfaces();

			// Replace the master VerifyUpgradeSequence data (Override).
			aMasterDocumentObjectProxyInterface.getVerifyUpgradeSequencesProxyInterface()
					.setVerifyUpgradeSequenceInterfaces(myVerifyUpgradeSequenceInterfacesVector);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleVerifySequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleVerifySequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e).toString());
		}
	}

	/**
	 * Merge VerifyUpdateSequence elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 * @throws MergeControlFileException
	 *             mergecontrol file exception
	 */
	private void handleVerifyUpdateSequence(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                                final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleVerifyUpdateSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The VerifyUpdateSequences are taken over from the delta as one collection, replacing the
		// master's.
		try {

			// The VerifyUpdateSequences in delta UCF replace all existing VerifyUpdateSequences in Master UCF.

			// Get the delta VerifyUpdateSequence data.
			final Collection myVerifyUpdateSequenceInterfacesVector = aDeltaDocumentObjectProxyInterface.getVerifyUpdateSequencesProxyInterface()
					.getVerifyUpdateSequenceInterfaces();

			// Replace the master VerifyUpdateSequence data (Override).
			aMasterDocumentObjectProxyInterface.getVerifyUpdateSequencesProxyInterface()
					.setVerifyUpdateSequenceInterfaces(myVerifyUpdateSequenceInterfacesVector);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleVerifyUpdateSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element VerifyUpdateSequence between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleVerifyUpdateSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element InstallSequence between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e).toString());
		}
	}

	/**
	 * Merge UpgradeSequence elements.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object interface proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object interface proxy interface from delta file
	 */
	private void handleUpgradeSequence(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleUpgradeSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The UpgradeSequences are passed from the delta to the master as one Vector. The variable
		// name reflects neither its content nor its source.
		try {

			// The Upgrade Sequences in delta UCF replace all existing Upgrade Sequences in Master UCF.

			// Get the delta UpgradeSequences.
			final Vector myDeltaDocExplicitReplacements = aDeltaDocumentObjectProxyInterface.getUpgradeSequencesProxyInterface()
					.getUpgradeSequences();

			// Set the Master UpgradeSequences.
			aMasterDocumentObjectProxyInterface.getUpgradeSequencesProxyInterface().setUpgradeSequences(myDeltaDocExplicitReplacements);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleUpgradeSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element UpgradeSequence between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleUpgradeSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element UpgradeSequence between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Update the UpgradeWindow with old content from the delta UCF and the new UpgradePackage content from master UCF.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 */
	private void handleUpgradeWindow(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleUpgradeWindow(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The master UpgradeWindow is set from four product values and the delta's old upgrade
		// packages. This runs before handleProductData, so the master ProductData still holds the
		// master's own number and revision here.
		try {

			// Set this UP as the New Upgrade Package, and merge with old data from Delta.

			// Get the delta UpgradeWindow.
			final UpgradeWindowProxyInterface myDeltaUpgradeWindowProxyInterface = aDeltaDocumentObjectProxyInterface
					.getUpgradeWindowProxyInterface();

			// Get the delta ProductData.
			final ProductDataProxyInterface myMasterProductDataProxyInterface = aDeltaDocumentObjectProxyInterface.getProductDataProxyInterface();

			// Get old UpgradePackages from Delta UCF.
			final Vector myOldUpgradePackages = myDeltaUpgradeWindowProxyInterface.getOldUpgradePackages();

			// The delta ProductData interface was read above, and the old upgrade packages come
			// from the delta's UpgradeWindow, not from the master's.
			final UpgradeWindowProxyInterface myMasterUpgradeWindowProxyInterface = aMasterDocumentObjectProxyInterface
					.getUpgradeWindowProxyInterface();

			// mMasterProductDataProxyInterface is the master's ProductData;
			// myMasterProductDataProxyInterface, despite its name, came from the delta proxy.
			// Example: master product X at revision R2 and delta product Y at revision R1 give
			// setUpgradeWindow(X, R2, Y, R1, the delta's old packages).
			final ProductDataProxyInterface mMasterProductDataProxyInterface = aMasterDocumentObjectProxyInterface.getProductDataProxyInterface();

			// Set the Master UpgradeWindow with the data from master model and old data from Delta UCF:
			myMasterUpgradeWindowProxyInterface
					.setUpgradeWindow(mMasterProductDataProxyInterface.getNumber(), mMasterProductDataProxyInterface.getRevision(),
							myMasterProductDataProxyInterface.getNumber(), myMasterProductDataProxyInterface.getRevision(), myOldUpgradePackages);

		} catch (Exception e) {
			// Any Exception while reading either document or setting the window is traced and
			// rethrown. UpgradeWindow is the second handler, so at most the syntax version has
			// been changed by then.
			Trace
					.log1(
							this.getClass(),
							"handleUpgradeWindow(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element UpgradeWindow between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleUpgradeWindow(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element UpgradeWindow between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}

	/**
	 * Move UpdateSequence element from delta to master object.
	 * 
	 * @param aMasterDocumentObjectProxyInterface
	 *            document object proxy interface from master file
	 * @param aDeltaDocumentObjectProxyInterface
	 *            document object proxy interface from delta file
	 */
	private void handleUpdateSequence(	final DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface,
                                        final DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)
			throws MergeControlFileException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handleUpdateSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface)
									.append("\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface)
									.toString());
		}

		// The single delta UpdateSequence replaces the master's. The value is passed to the master
		// setter as returned, with no null check here.
		try {

			// The Update Sequence in delta UCF replaces the existing Update Sequence in Master UCF.

			// Get the delta UpdateSequence.
			final UpdateSequence myDeltaDocExplicitReplacements = aDeltaDocumentObjectProxyInterface.getUpdateSequenceProxyInterface()
					.getUpdateSequence();

			// Set the master UpdateSequence.
			aMasterDocumentObjectProxyInterface.getUpdateSequenceProxyInterface().setUpdateSequence(myDeltaDocExplicitReplacements);

		} catch (Exception e) {
			Trace
					.log1(
							this.getClass(),
							"handleUpdateSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)",
							new StringBuffer().append(
									"During merge of main element UpdateSequence between the master UCF and Delta UCF an exception was caught.\n\t")
									.append("aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
											"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
											"\n\tException message: ").append(e.toString()).toString());

			throw new MergeControlFileException(
					new StringBuffer().append(
							"handleUpdateSequence(DocumentObjectProxyInterface aMasterDocumentObjectProxyInterface, DocumentObjectProxyInterface aDeltaDocumentObjectProxyInterface)\n\t").append(
							"During merge of main element UpdateSequence between the master UCF and Delta UCF an exception was caught.\n\t").append(
							"aMasterDocumentObjectProxyInterface: ").append(aMasterDocumentObjectProxyInterface).append(
							"\n\taDeltaDocumentObjectProxyInterface: ").append(aDeltaDocumentObjectProxyInterface).append(
							"\n\tException message: ").append(e.toString()).toString());
		}
	}
}
