/*
 * Wraps one parsed upgrade control document, a DocumentObjectUpgradePackage, and gives callers a
 * proxy for each of its sections. Most section proxies are built on first request and cached in a
 * field, so every caller shares the same instance. The sequence lookups follow one pattern: they
 * ask the upgrade window proxy for case IDs that match a product number and revision, or a
 * compatibility index. They then ask the matching sequences proxy for the sequence that belongs to
 * those case IDs. Setters write into the wrapped document, and the package type and HW-sensitive
 * attributes are translated to and from TypeOfUCF values. optimize() acts on the document and on
 * whichever optimizable proxies have already been created.
 */
package se.elnolia.cello.upgradepackage.proxy;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectValidator;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.basedon.BasedOnsProxy;
import se.elnolia.cello.upgradepackage.proxy.basedon.BasedOnsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListProxy;
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.cpp_up_version.CPP_UP_VersionProxy;
import se.elnolia.cello.upgradepackage.proxy.cpp_up_version.CPP_UP_VersionProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.deltaaddition.DeltaAdditionsProxy;
import se.elnolia.cello.upgradepackage.proxy.deltaaddition.DeltaAdditionsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitaddition.ExplicitAdditionsProxy;
import se.elnolia.cello.upgradepackage.proxy.explicitaddition.ExplicitAdditionsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.ExplicitReplacementsProxy;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequencesProxy;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installup.InstallUpProxy;
import se.elnolia.cello.upgradepackage.proxy.installup.InstallUpProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxy;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.OptimizedLoadModulesProxy;
import se.elnolia.cello.upgradepackage.proxy.managedelement.ManagedElementProxy;
import se.elnolia.cello.upgradepackage.proxy.managedelement.ManagedElementProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist.MandatoryPiuTypeListProxy;
import se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist.MandatoryPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListsProxy;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.OptimizedPiuTypesProxy;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxy;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.OptimizedRepertoiresProxy;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxy;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypesProxy;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upcompatibilityindex.UP_CompatibilityIndexProxy;
import se.elnolia.cello.upgradepackage.proxy.upcompatibilityindex.UP_CompatibilityIndexProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxy;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequencesProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeWindowProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeWindowProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequencesProxy;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequencesProxy;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequencesProxy;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidUpgradeCasesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfUCF;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * The class meets OptimizeInterface through optimize() and isOptimized(). Every other public
 * method reads from or writes to myDocumentObjectUpgradePackage, either directly or through a
 * cached section proxy.
 */
public class DocumentObjectProxy implements DocumentObjectProxyInterface, OptimizeInterface {

	/**
	 * The document model behind every getter and setter. Both constructors set it. Each method
	 * dereferences it, so it must be non-null before any other method is called.
	 */
	protected DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

	/**
	 * Each proxy field below starts null and is filled by its getter on first use. After that, the
	 * getter returns the same object until a setter replaces it.
	 */
	private BasedOnsProxy myBasedOnsProxyInterface = null;

	private CPP_UP_VersionProxy myCPP_UP_VersionProxyInterface = null;

	/**
	 * This field is declared with the interface type, unlike most of its neighbours. The getter
	 * still stores a DeltaAdditionsProxy built from the document's delta additions.
	 */
	private DeltaAdditionsProxyInterface myDeltaAdditionsProxyInterface = null;

	private ExplicitAdditionsProxy myExplicitAdditionsProxyInterface = null;

	private ExplicitReplacementsProxy myExplicitReplacementsProxyInterface = null;

	private InstallUpProxy myInstallUpProxyInterface = null;

	/**
	 * Protected and declared as LoadModulesProxy so that optimize() can call optimize() on it.
	 * getLoadModulesProxyInterface stores an OptimizedLoadModulesProxy here, and
	 * setLoadModulesProxy can replace it with any LoadModulesProxy.
	 */
	protected LoadModulesProxy myLoadModulesProxyInterface = null;

	private MandatoryPiuTypeListProxy myMandatoryPiuTypeListProxyInterface = null;

	/**
	 * Holds an OptimizedPiuTypesProxy once getPiuTypesProxyInterface has run. optimize() reaches
	 * it only if it is non-null at that time.
	 */
	private PiuTypesProxy myPiuTypesProxyInterface = null;

	private ProductDataProxy myProductDataProxyInterface = null;

	/**
	 * Shared by every repertoire-based query in this class: the loader-name filter, the
	 * unused-repertoire search, the to-state check and both removal methods. All of them therefore
	 * see the same optimized state.
	 */
	protected RepertoiresProxy myRepertoiresProxyInterface = null;

	private UP_CompatibilityIndexProxy myUP_CompatibilityIndexProxyInterface = null;

	/**
	 * The install, verify, verify-upgrade and verify-update sequence collections are cached here.
	 * The single-sequence lookups further down reuse these fields through their getters.
	 */
	private InstallSequencesProxyInterface myInstallSequencesProxyInterface = null;

	private VerifySequencesProxyInterface myVerifySequencesProxyInterface = null;

	private VerifyUpgradeSequencesProxyInterface myVerifyUpgradeSequencesProxyInterface = null;

	private VerifyUpdateSequencesProxyInterface myVerifyUpdateSequencesProxyInterface = null;

	private UpgradeLogicProxyInterface myUpgradeLogicProxyInterface = null;

	private UpgradeSequencesProxy myUpgradeSequencesProxyInterface = null;

	private UpgradeWindowProxy myUpgradeWindowProxyInterface = null;

	private ManagedElementProxy myManagedElementProxyInterface = null;

	private UpdateSequenceProxyInterface myUpdateSequenceProxyInterface = null;

	private NodeTypeSpecificPiuTypeListsProxyInterface myNodeTypeSpecificPiuTypeListsProxyInterface = null;

	/**
	 * Built together with the owning document object, like CommonPiuTypeListProxy,
	 * ManagedElementProxy and a few others.
	 */
	private CommonPiuTypeListProxyInterface myCommonPiuTypeListProxyInterface = null;

	/**
	 * Creates a fresh, empty document model, so this proxy can be used to build a document through
	 * the setters.
	 */
	public DocumentObjectProxy() {

		// The debug text is built only when Trace.valid accepts this class at level 20. This keeps
		// string concatenation off the normal path, and the same guard is used throughout the
		// class.
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "DocumentObjectProxy()", "create DocumentObjectUpgradePackage(null)");

		myDocumentObjectUpgradePackage = new DocumentObjectUpgradePackage();
	}

	/**
	 * Wraps an existing parsed document without copying it. Changes made through this proxy are
	 * made to the caller's object. A null argument leads to a NullPointerException at the first
	 * call that reads the document.
	 */
	public DocumentObjectProxy(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "DocumentObjectProxy(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)", "aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage);

		myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;
	}

	public BasedOnsProxyInterface getBasedOnsProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getBasedOnsProxyInterface( )");

		// Lazy creation: the BasedOn data is read from the document only on the first call. Later
		// calls return the cached proxy even if the document's BasedOn data has since changed.
		if (myBasedOnsProxyInterface == null) {

			myBasedOnsProxyInterface = new BasedOnsProxy(myDocumentObjectUpgradePackage.getBasedOn());
		}

		return myBasedOnsProxyInterface;
	}

	public CPP_UP_VersionProxyInterface getCPP_UP_VersionProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getCPP_UP_VersionProxyInterface( )");

		// This proxy gets both its own section and the whole document object. The cached instance
		// is reused on every later call.
		if (myCPP_UP_VersionProxyInterface == null) {

			myCPP_UP_VersionProxyInterface = new CPP_UP_VersionProxy(myDocumentObjectUpgradePackage.getCPP_UP_Version(),
																	 myDocumentObjectUpgradePackage);
		}

		return myCPP_UP_VersionProxyInterface;
	}

	public DeltaAdditionsProxyInterface getDeltaAdditionsProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getDeltaAdditionsProxyInterface( )");

		// Same lazy pattern without braces. The delta additions are read once, when the proxy is
		// created.
		if (myDeltaAdditionsProxyInterface == null)
			myDeltaAdditionsProxyInterface = new DeltaAdditionsProxy(myDocumentObjectUpgradePackage.getDeltaAdditions());

		return myDeltaAdditionsProxyInterface;
	}

	public ExplicitAdditionsProxyInterface getExplicitAdditionsProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getExplicitAdditionsProxyInterface( )");

		if (myExplicitAdditionsProxyInterface == null)
			myExplicitAdditionsProxyInterface = new ExplicitAdditionsProxy(myDocumentObjectUpgradePackage.getExplicitAdditions());

		return myExplicitAdditionsProxyInterface;
	}

	public ExplicitReplacementsProxyInterface getExplicitReplacementsProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getExplicitReplacementsProxyInterface( )");

		if (myExplicitReplacementsProxyInterface == null) {

			myExplicitReplacementsProxyInterface = new ExplicitReplacementsProxy(myDocumentObjectUpgradePackage.getExplicitReplacement());
		}

		return myExplicitReplacementsProxyInterface;
	}


	public CommonPiuTypeListProxyInterface getCommonPiuTypeListProxyInterface() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getCommonPiuTypeListProxyInterface( )");

		// The whole document is passed along with the common PIU type list, as it is for the
		// CPP_UP_Version, managed element and mandatory list proxies.
		if (myCommonPiuTypeListProxyInterface == null) {
			myCommonPiuTypeListProxyInterface = new CommonPiuTypeListProxy(myDocumentObjectUpgradePackage.getCommonPiuTypeList(), myDocumentObjectUpgradePackage);
		}

		return myCommonPiuTypeListProxyInterface;
	}


	public NodeTypeSpecificPiuTypeListsProxyInterface getNodeTypeSpecificPiuTypeListsProxyInterface() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getNodeTypeSpecificPiuTypeListsProxyInterface( )");

		if (myNodeTypeSpecificPiuTypeListsProxyInterface == null) {
			myNodeTypeSpecificPiuTypeListsProxyInterface = new NodeTypeSpecificPiuTypeListsProxy(myDocumentObjectUpgradePackage.getNodeTypeSpecificPiuTypeList());
		}

		return myNodeTypeSpecificPiuTypeListsProxyInterface;
	}


	public InstallUpProxyInterface getInstallUpProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallUpProxyInterface( )");

		if (myInstallUpProxyInterface == null) {

			myInstallUpProxyInterface = new InstallUpProxy(myDocumentObjectUpgradePackage.getInstallUp());
		}

		return myInstallUpProxyInterface;
	}

	public LoadModulesProxyInterface getLoadModulesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getLoadModulesProxyInterface( )");

		// Only the first call builds the proxy. A proxy injected through setLoadModulesProxy is
		// returned as it is and is never rebuilt here.
		if (myLoadModulesProxyInterface == null) {

			// An OptimizedLoadModulesProxy is always created here, even though the field type is
			// the plain LoadModulesProxy.
			myLoadModulesProxyInterface = new OptimizedLoadModulesProxy(myDocumentObjectUpgradePackage.getLoadModules());

			// The new proxy is optimized only when the document reports its load modules as
			// optimized. This keeps a proxy created late in step with a document that was
			// optimized earlier.
			if(myDocumentObjectUpgradePackage.isLoadModulesOptimized()){
				myLoadModulesProxyInterface.optimize();
			}
		}

		return myLoadModulesProxyInterface;
	}

	public ManagedElementProxyInterface getManagedElementProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getManagedElementProxyInterface( )");

		// ManagedElementProxy receives the owning document as a second argument. It is cached like
		// the other section proxies.
		if (myManagedElementProxyInterface == null) {

			myManagedElementProxyInterface = new ManagedElementProxy(myDocumentObjectUpgradePackage.getManagedElement(), myDocumentObjectUpgradePackage);
		}

		return myManagedElementProxyInterface;
	}

	/**
	 * Returns the names of repertoires whose referenced load modules all carry the requested
	 * loader name. Each repertoire is tested on its own, in the order getRepertoireNames gives.
	 * For example, with A referring only to X-loader modules, B with no load module refs, and C
	 * mixing X and Y modules, a request for X returns [A].
	 */
	public java.util.Vector getNamesOfSingleLoadModuleLoaderNameRepertoires(LoaderName aLoadModuleLoaderName) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getNamesOfSingleLoadModuleLoaderNameRepertoires(String aLoadModuleLoaderName)",
						"aLoadModuleLoaderName: " + aLoadModuleLoaderName);

		// The result Vector starts with capacity 1 and grows as matches are added. It stays empty
		// if nothing matches.
		Vector theNamesOfSingleLoadModuleLoaderNameRepertoires = new Vector(1);
		RepertoiresProxyInterface aRepertoiresProxyInterface = getRepertoiresProxyInterface();
		Iterator anIterator = aRepertoiresProxyInterface.getRepertoireNames().iterator();
		String theRepertoireName = null;
		// A one-element list that is refilled for each repertoire, because
		// getProductNumbersAndRevisionsOfLoadModuleRefs takes a collection of names but the test
		// must look at one repertoire at a time.
		Vector theRepertoireNameList = new Vector(1);
		ProductNumbersAndRevisions theProductNumbersAndRevisions = null;
		LoadModulesProxyInterface aLoadModulesProxyInterface = getLoadModulesProxyInterface();


		while (anIterator.hasNext()) 
		{

			theRepertoireName = (String) anIterator.next();
			// The list is empty at this point in every pass, because the name added here is
			// removed again at the end of the same pass.
			theRepertoireNameList.addElement(theRepertoireName);
			// Collects the product number and revision of every LoadModuleRef in this one
			// repertoire.
			theProductNumbersAndRevisions = aRepertoiresProxyInterface.getProductNumbersAndRevisionsOfLoadModuleRefs(theRepertoireNameList);

			// A repertoire without any LoadModuleRef is excluded from the result. It is never
			// counted as matching by default.
			if (!theProductNumbersAndRevisions.isEmpty()) 
			{

				// Whether every listed module has the loader name is decided by the load modules
				// proxy. One module without the name is enough to skip the repertoire.
				if (aLoadModulesProxyInterface.allLoadModulesContainsIndicatedLoaderName(theProductNumbersAndRevisions, aLoadModuleLoaderName)) 
				{

					if (Trace.valid(getClass(), 22)) 
					{

						Trace.debug(getClass(), 22, "getNamesOfSingleLoadModuleLoaderNameRepertoires(String aLoadModuleLoaderName)",
								"All referenced LoadModule elements in the Repertoire element contains the requested loaderName," + "\n" + "\tRepertoire name: " + theRepertoireName + "\n" + "\trequested loaderName: " + aLoadModuleLoaderName);
					}

					theNamesOfSingleLoadModuleLoaderNameRepertoires.addElement(theRepertoireName);

				}
				else 
				{

					if (Trace.valid(getClass(), 22))
					{

						Trace.debug(getClass(), 22, "getNamesOfSingleLoadModuleLoaderNameRepertoires(String aLoadModuleLoaderName)",
								"At least one referenced LoadModule element in the Repertoire element doesn't contain the requested loaderName," + "\n" + "\tRepertoire name: " + theRepertoireName + "\n" + "\trequested loaderName: " + aLoadModuleLoaderName);
					}
				}
			}
			else 
			{

				if (Trace.valid(getClass(), 22))
				{

					Trace.debug(getClass(), 22, "getNamesOfSingleLoadModuleLoaderNameRepertoires(String aLoadModuleLoaderName)",
							"The Repertoire element doesn't contain any LoadModuleRef elements," + "\n" + "\tRepertoire name: " + theRepertoireName);
				}
			}

			// Empties the single-name list before the next pass. Without this, later repertoires
			// would be tested together with earlier ones.
			theRepertoireNameList.removeElement(theRepertoireName);

		}

		// Names are in the same order as getRepertoireNames, restricted to the repertoires that
		// passed both checks.
		return theNamesOfSingleLoadModuleLoaderNameRepertoires;
	}

	public PiuTypesProxyInterface getPiuTypesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getPiuTypesProxyInterface( )");

		// Built and cached on first use, just like the load modules proxy.
		if (myPiuTypesProxyInterface == null)
		{

			// An OptimizedPiuTypesProxy is always created. It is optimized right away only when
			// the document reports its PIU types as optimized.
			myPiuTypesProxyInterface = new OptimizedPiuTypesProxy(myDocumentObjectUpgradePackage.getPiuTypes());

			if(myDocumentObjectUpgradePackage.isPiuTypesOptimized())
			{
				myPiuTypesProxyInterface.optimize();
			}
		}

		return myPiuTypesProxyInterface;
	}

	public ProductDataProxyInterface getProductDataProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductDataProxyInterface()");

		if (myProductDataProxyInterface == null) {

			myProductDataProxyInterface = new ProductDataProxy(myDocumentObjectUpgradePackage.getProductData());
		}

		return myProductDataProxyInterface;
	}

	public RepertoiresProxyInterface getRepertoiresProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRepertoiresProxyInterface( )");

		// Created on first use and then shared by every repertoire-based method in this class.
		if (myRepertoiresProxyInterface == null) {

			// Like the load modules and PIU types proxies, the repertoires proxy is optimized at
			// creation only if the document says its repertoires are optimized.
			myRepertoiresProxyInterface = new OptimizedRepertoiresProxy(myDocumentObjectUpgradePackage.getRepertoires());

			if(myDocumentObjectUpgradePackage.isRepertoiresOptimized())
			{ 
				myRepertoiresProxyInterface.optimize();
			}
		}

		return myRepertoiresProxyInterface;
	}

	/**
	 * Turns case IDs into sequence information objects. RebootNodeUpgrade and Upgrade cases are
	 * looked up in the upgrade sequences, and Update cases in the update sequence. Any other
	 * upgrade type adds nothing new. The result is a LinkedList in the order of aCaseIDs.
	 */
	public Collection getSequenceInformations(TypeOfUpgrade aTypeOfUpgrade, Collection aCaseIDs) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getSequenceInformations(TypeOfUpgrade aTypeOfUpgrade, Collection aCaseIDs)",
						"aTypeOfUpgrade: " + aTypeOfUpgrade + "\n\taCaseIDs: " + aCaseIDs);

		Collection theSequenceInformations = new java.util.LinkedList();

		// An empty case list returns an empty list before any sequence proxy is created.
		if (aCaseIDs.isEmpty())
			return theSequenceInformations;

		// Both proxies are fetched once, before the loop. Each case ID then reuses them instead of
		// going through the getters again.
		UpgradeSequencesProxyInterface anUpgradeSequencesProxyInterface = getUpgradeSequencesProxyInterface();
		UpdateSequenceProxyInterface   anUpdateSequenceProxyInterface   = getUpdateSequenceProxyInterface();

		String theCaseID              = null;
		SequenceInformation theSequenceInformation = null;

		Iterator anIterator = aCaseIDs.iterator();

		while (anIterator.hasNext()) 
		{
			theCaseID = (String) anIterator.next();
			if (Trace.valid(getClass(), 20))
				Trace.debug(getClass(), 20, "getSequenceInformations(TypeOfUpgrade aTypeOfUpgrade, Collection aCaseIDs)",
							"Looking for Sequence with case id: " + theCaseID);			
            
			// Types are compared by their getValue() strings rather than by identity. Any
			// TypeOfUpgrade carrying the same value as RebootNodeUpgrade or Upgrade takes this
			// branch.
			if ( TypeOfUpgrade.RebootNodeUpgrade.getValue().equals(aTypeOfUpgrade.getValue()) || TypeOfUpgrade.Upgrade.getValue().equals( aTypeOfUpgrade.getValue()) )
			{ 

				// The sequence for this case ID is looked up among the upgrade sequences. A null
				// result means no sequence has that case.
				theSequenceInformation = anUpgradeSequencesProxyInterface.getUpgradeSequenceInformation(theCaseID);
			}
			else if ( TypeOfUpgrade.Update.getValue().equals( aTypeOfUpgrade.getValue()) )
			{
				// Update cases are looked up in the single update sequence.
				theSequenceInformation = anUpdateSequenceProxyInterface.getUpdateSequenceInformation( theCaseID );
			}
			else 
			{
				// An unsupported upgrade type is logged as a warning with the case ID instead of
				// throwing an exception.
				Trace.warning(getClass(),
						      "getSequenceInformation(TypeOfUpgrade aTypeOfUpgrade, Collection aCaseIDs)",
							  "Unexpected variant of upgrade type received (adding no SequenceInformation)" +
							  "\n\taTypeOfUpgrade: " + aTypeOfUpgrade +
							  "\n\ttheCaseID: " + theCaseID );
			}

			if (Trace.valid(getClass(), 20))
				Trace.debug(getClass(), 20, "getSequenceInformations(TypeOfUpgrade aTypeOfUpgrade, Collection aCaseIDs)",
						"SequenceInformation for case id: " + theCaseID + "\n\ttheSequenceInformation: " + theSequenceInformation);

			// Null lookups are skipped, so the result can be shorter than aCaseIDs. For example,
			// three case IDs with one unknown give two entries.
			if (theSequenceInformation != null) 
			{
				theSequenceInformations.add(theSequenceInformation);
			}
		}

		return theSequenceInformations;
	}

	/**
	 * Unlike the other section getters, this one is not cached. Each call wraps the document's
	 * subrack product types in a new proxy.
	 */
	public SubrackProdTypesProxyInterface getSubrackProdTypesProxyInterface() {

		return new SubrackProdTypesProxy(myDocumentObjectUpgradePackage.getSubrackProdType());
	}

	/**
	 * Reads the syntax version stored in this document.
	 */
	public String getSyntaxVersion() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getSyntaxVersion ()");

		return myDocumentObjectUpgradePackage.getSyntaxVersion();
	}

	/**
	 * Cached on first use. The proxy receives both the compatibility index section and the owning
	 * document.
	 */
	public UP_CompatibilityIndexProxyInterface getUP_CompatibilityIndexProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUP_CompatibilityIndexProxyInterface( )");

		if (myUP_CompatibilityIndexProxyInterface == null) {

			myUP_CompatibilityIndexProxyInterface = new UP_CompatibilityIndexProxy(myDocumentObjectUpgradePackage.getUP_CompatibilityIndex(),
																				   myDocumentObjectUpgradePackage);
		}

		return myUP_CompatibilityIndexProxyInterface;
	}

	public UpdateSequenceProxyInterface getUpdateSequenceProxyInterface() 
	{
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpdateSequenceProxyInterface()");

		// Created once from the document's update sequence and the document itself.
		// getSequenceInformations relies on this getter for Update cases.
		if (myUpdateSequenceProxyInterface == null) 
		{
			myUpdateSequenceProxyInterface = new UpdateSequenceProxy(myDocumentObjectUpgradePackage.getUpdateSequence(),
																	 myDocumentObjectUpgradePackage);
		}

		return myUpdateSequenceProxyInterface;
	}

	/**
	 * True only when getUpgradePackageType returns exactly "Delta", which happens only when the
	 * stored type is the lowercase string "delta".
	 */
	public boolean isDeltaUP()
	{
		if ( getUpgradePackageType().equals( "Delta" ) )
		{
			return true;
		}
		return false;
	}
	
	public UpgradeLogicProxyInterface getUpgradeLogicProxyInterface() 
	{
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradeLogicProxyInterface()");

		if (myUpgradeLogicProxyInterface == null) 
		{
			myUpgradeLogicProxyInterface = new UpgradeLogicProxy(myDocumentObjectUpgradePackage.getUpgradeLogic(),
																 myDocumentObjectUpgradePackage);
		}

		return myUpgradeLogicProxyInterface;
	}

	/**
	 * Maps the stored type attribute to a display name. Null gives "Standard", "delta" gives
	 * "Delta" and "selective" gives "Selective". Any other value is logged as a warning and also
	 * gives "Standard". The method never returns null.
	 */
	public String getUpgradePackageType() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradePackageType( )");

		String theType = myDocumentObjectUpgradePackage.getType();

		// A missing type attribute means a standard package. setUpgradePackageType writes null for
		// "Standard", so the two methods round-trip.
		if (theType == null) {

			return "Standard";
		}

		// The match is case-sensitive, so a stored "Delta" or "DELTA" would not match here and
		// would end up in the warning branch.
		if (theType.equals("delta")) {

			return "Delta";
		}

		if (theType.equals("selective")) {

			return "Selective";
		}

		// The unexpected value is logged, and the method still returns a usable answer instead of
		// failing.
		Trace.warning(getClass(),
				      "getUpgradePackageType( )",
					  "Unexpected type of upgrade package read from UCF, type: " + theType +
					  "\n\treturning Standard");

		return "Standard";
	}

    /**
     * The install sequences proxy is created once from the document and cached. Its trace text
     * names the upgrade sequences getter.
     */
    public InstallSequencesProxyInterface getInstallSequencesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradeSequencesProxyInterface( )");

		if (myInstallSequencesProxyInterface == null) {

			myInstallSequencesProxyInterface = new InstallSequencesProxy(myDocumentObjectUpgradePackage.getInstallSequences());
		}

		return myInstallSequencesProxyInterface;
	}

    public VerifySequencesProxyInterface getVerifySequencesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradeSequencesProxyInterface( )");

		if (myVerifySequencesProxyInterface == null) {

			myVerifySequencesProxyInterface = new VerifySequencesProxy(myDocumentObjectUpgradePackage.getVerifySequences());
		}

		return myVerifySequencesProxyInterface;
	}

	public VerifyUpgradeSequencesProxyInterface getVerifyUpgradeSequencesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpgradeSequencesProxyInterface( )");

		if (myVerifyUpgradeSequencesProxyInterface == null) {

			myVerifyUpgradeSequencesProxyInterface = new VerifyUpgradeSequencesProxy(myDocumentObjectUpgradePackage.getVerifyUpgradeSequences());
		}

		return myVerifyUpgradeSequencesProxyInterface;
	}

    public VerifyUpdateSequencesProxyInterface getVerifyUpdateSequencesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpdateSequencesProxyInterface( )");

		if (myVerifyUpdateSequencesProxyInterface == null) {

			myVerifyUpdateSequencesProxyInterface = new VerifyUpdateSequencesProxy(myDocumentObjectUpgradePackage.getVerifyUpdateSequences());
		}

		return myVerifyUpdateSequencesProxyInterface;
	}

	/**
	 * Cached, and shared by getSequenceInformations, the run and remove program queries and
	 * removeLoadModulesNotReferenced.
	 */
	public UpgradeSequencesProxyInterface getUpgradeSequencesProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradeSequencesProxyInterface( )");

		if (myUpgradeSequencesProxyInterface == null) {

			myUpgradeSequencesProxyInterface = new UpgradeSequencesProxy(myDocumentObjectUpgradePackage.getUpgradeSequences());
		}

		return myUpgradeSequencesProxyInterface;
	}

	/**
	 * Central to every case ID lookup in this class. It is created once from the document's
	 * upgrade window.
	 */
	public UpgradeWindowProxyInterface getUpgradeWindowProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradeWindowProxyInterface( )");

		if (myUpgradeWindowProxyInterface == null) {

			myUpgradeWindowProxyInterface = new UpgradeWindowProxy(myDocumentObjectUpgradePackage.getUpgradeWindow());
		}

		return myUpgradeWindowProxyInterface;
	}

	/**
	 * Finds the install sequence for a from-version in three steps. First it uses case IDs that
	 * match the UP product number and revision. Next it uses those that match the UP compatibility
	 * index. Finally, only when the target UP is a delta package, it uses the delta-only install
	 * case IDs. A step runs only when the earlier steps found no sequence. If all steps fail, null
	 * is returned.
	 */
	public InstallSequenceProxyInterface getInstallSequenceProxyInterface(FromVersionInformation aFromVersionInformation, boolean anIsToUP_DeltaUP) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallSequenceProxyInterface(FromVersionInformation aFromVersionInformation, boolean anIsToUP_DeltaUP)",
						"aFromVersionInformation: " + aFromVersionInformation + "\n\tanIsToUP_DeltaUP: " + anIsToUP_DeltaUP);

		//1. Search for install sequence with UP_ProductNumber and UP_ProductRevision

		Collection theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Install,
																		   aFromVersionInformation.getUP_ProductNumber(),
																		   aFromVersionInformation.getUP_ProductRevision());

		// Fetched once so that all three steps query the same sequences proxy.
		InstallSequencesProxyInterface  anInstallSequencesProxyInterface  = getInstallSequencesProxyInterface();
		InstallSequenceProxyInterface theInstallSequenceProxyInterface = null;

		// An empty case list skips the lookup, so a from-version unknown to the upgrade window
		// leaves the result null at this point.
		if (!theCaseIDs.isEmpty())
			theInstallSequenceProxyInterface = anInstallSequencesProxyInterface.getInstallSequenceProxyInterface(theCaseIDs);

		//2. Search for install sequence with UP_CompIndex

		if (theInstallSequenceProxyInterface == null) {

			// The product-based case IDs are replaced only when step 1 produced no sequence.
			theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Install, aFromVersionInformation.getUP_CompIndex());
		}

		// This check runs outside the null test above, so it queries with whichever case IDs
		// theCaseIDs holds at this point.
		if (!theCaseIDs.isEmpty())
			theInstallSequenceProxyInterface = anInstallSequencesProxyInterface.getInstallSequenceProxyInterface(theCaseIDs);

		//3. Search for install sequence for a delta UP

		if (theInstallSequenceProxyInterface == null) {

			// When the target is not a delta UP, theCaseIDs keeps its step-2 value for the check
			// below.
			if (anIsToUP_DeltaUP)
				theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Install, true);

			if (!theCaseIDs.isEmpty())
				theInstallSequenceProxyInterface = anInstallSequencesProxyInterface.getInstallSequenceProxyInterface(theCaseIDs);
		}

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallSequenceProxyInterface(FromVersionInformation aFromVersionInformation, boolean anIsToUP_DeltaUP)",
						"RETURNS - theInstallSequenceProxyInterface: " + theInstallSequenceProxyInterface);

		// Null means none of the three steps found an install sequence.
		return theInstallSequenceProxyInterface;
	}
   
	/**
	 * Same product-then-compatibility-index search as the FromVersionInformation overload, but
	 * with explicit strings and without the delta step. Either step can supply the result, and
	 * null means neither matched.
	 */
	public InstallSequenceProxyInterface getInstallSequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex) {
		 
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallSequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
						"anUP_prodNumber: " + anUP_prodNumber + "\n\tanUP_Revision: " + anUP_Revision
						+ "\n\tanUP_CompIndex: " + anUP_CompIndex);
		
		//1. Search for install sequence with UP_ProductNumber and UP_ProductRevision

		Collection theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Install,
																		   anUP_prodNumber,
																		   anUP_Revision);

		// The install sequences proxy is fetched through its getter at each use instead of being
		// held in a local variable. The getter returns the cached instance each time.
		InstallSequenceProxyInterface theInstallSequenceProxyInterface = null;

		if (!theCaseIDs.isEmpty())
			theInstallSequenceProxyInterface = getInstallSequencesProxyInterface().getInstallSequenceProxyInterface(theCaseIDs);

		//2. Search for install sequence with UP_CompIndex

		if (theInstallSequenceProxyInterface == null) {

			// Falls back to the compatibility index only when the product number and revision
			// search gave no sequence.
			theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Install, anUP_CompIndex);
		}

		// Queries with the current theCaseIDs, which may still be the step-1 list if step 1
		// succeeded.
		if (!theCaseIDs.isEmpty())
			theInstallSequenceProxyInterface = getInstallSequencesProxyInterface().getInstallSequenceProxyInterface(theCaseIDs);


		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallSequenceProxyInterface(FromVersionInformation aFromVersionInformation)",
						"RETURNS - theInstallSequenceProxyInterface: " + theInstallSequenceProxyInterface);

		return theInstallSequenceProxyInterface;
		
	}


	/**
	 * Verify counterpart of the install lookup. The order is product number and revision first,
	 * then compatibility index, then delta-only verify case IDs when anIsToUP_DeltaUP is true.
	 * Null is returned when nothing matches.
	 */
	public VerifySequenceProxyInterface getVerifySequenceProxyInterface(FromVersionInformation aFromVersionInformation, boolean anIsToUP_DeltaUP) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifySequenceProxyInterface(FromVersionInformation aFromVersionInformation, boolean anIsToUP_DeltaUP)",
						"aFromVersionInformation: " + aFromVersionInformation + "\n\tanIsToUP_DeltaUP: " + anIsToUP_DeltaUP);

		//1. Search for verify sequence with UP_ProductNumber and UP_ProductRevision

		Collection theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Verify,
																		   aFromVersionInformation.getUP_ProductNumber(),
																		   aFromVersionInformation.getUP_ProductRevision());

		// The verify sequences proxy is resolved once and reused by all three steps.
		VerifySequencesProxyInterface  aVerifySequencesProxyInterface  = getVerifySequencesProxyInterface();
		VerifySequenceProxyInterface theVerifySequenceProxyInterface = null;

		if (!theCaseIDs.isEmpty())
			theVerifySequenceProxyInterface = aVerifySequencesProxyInterface.getVerifySequenceProxyInterface(theCaseIDs);

		//2. Search for verify sequence with UP_CompIndex

		if (theVerifySequenceProxyInterface == null) {

			// Verify case IDs for the compatibility index replace the step-1 list only if step 1
			// found nothing.
			theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Verify, aFromVersionInformation.getUP_CompIndex());
		}

		if (!theCaseIDs.isEmpty())
			theVerifySequenceProxyInterface = aVerifySequencesProxyInterface.getVerifySequenceProxyInterface(theCaseIDs);

		//3. Search for verify sequence for a delta UP

		if (theVerifySequenceProxyInterface == null) {

			// Delta-only verify cases are considered only for a delta target. Otherwise the
			// compatibility index IDs stay in theCaseIDs.
			if (anIsToUP_DeltaUP)
				theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Verify, true);

			if (!theCaseIDs.isEmpty())
				theVerifySequenceProxyInterface = aVerifySequencesProxyInterface.getVerifySequenceProxyInterface(theCaseIDs);
		}

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifySequenceProxyInterface(FromVersionInformation aFromVersionInformation, boolean anIsToUP_DeltaUP)",
						"RETURNS - theVerifySequenceProxyInterface: " + theVerifySequenceProxyInterface);

		return theVerifySequenceProxyInterface;
	}

	/**
	 * String-based verify lookup with two steps: product number and revision, then compatibility
	 * index. It returns the first verify sequence found, or null.
	 */
	public VerifySequenceProxyInterface getVerifySequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifySequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
						"anUP_prodNumber: " + anUP_prodNumber + "\n\tanUP_Revision: " + anUP_Revision
						+ "\n\tanUP_CompIndex: " + anUP_CompIndex);

		//1. Search for verify sequence with UP_ProductNumber and UP_ProductRevision

		Collection theCaseIDs = getUpgradeWindowProxyInterface().getCaseID(TypeOfUpgrade.Verify,
																		   anUP_prodNumber,
																		   anUP_Revision);

		// Stays null unless one of the two lookups below finds a sequence for its case IDs.
		VerifySequenceProxyInterface theVerifySequenceProxyInterface = null;

		if (!theCaseIDs.isEmpty())
			theVerifySequenceProxyInterface =
				getVerifySequencesProxyInterface().getVerifySequenceProxyInterface( theCaseIDs );

		//2. Search for verify sequence with UP_CompIndex

		if (theVerifySequenceProxyInterface == null) {

			theCaseIDs = getUpgradeWindowProxyInterface().getCaseID( TypeOfUpgrade.Verify,
																	 anUP_CompIndex );
		}

		if (!theCaseIDs.isEmpty())
			theVerifySequenceProxyInterface = getVerifySequencesProxyInterface().getVerifySequenceProxyInterface( theCaseIDs );


		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallSequenceProxyInterface(FromVersionInformation aFromVersionInformation)",
						"RETURNS - theVerifySequenceProxyInterface: " + theVerifySequenceProxyInterface);

		return theVerifySequenceProxyInterface;

	}

	/**
	 * Collects the candidate verify-upgrade sequences for a node that may be upgraded with or
	 * without a reboot. It can return zero, one or two proxies. Two are returned only when the
	 * reboot and non-reboot lookups find sequences with different labels.
	 */
	public Collection getVerifyUpgradeSequenceProxyInterface( String anUP_prodNumber,
															  String anUP_Revision,
															  String anUP_CompIndex ) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpgradeSequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
						"anUP_prodNumber: " + anUP_prodNumber + "\n\tanUP_Revision: " + anUP_Revision
						+ "\n\tanUP_CompIndex: " + anUP_CompIndex);

		//1. Search for reboot verify upgrade sequences with UP_ProductNumber and UP_ProductRevision

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = getUpgradeWindowProxyInterface();

		// Reboot case IDs matched by product number and revision.
		Collection theReboottCaseIDs =
			anUpgradeWindowProxyInterface.getCaseID( TypeOfUpgrade.RebootNodeUpgrade,
													 anUP_prodNumber,
													 anUP_Revision );
		// Reboot cases that match the compatibility index are appended, so one lookup covers both
		// match kinds. A case matching both appears twice in this list.
		theReboottCaseIDs.addAll( anUpgradeWindowProxyInterface.getCaseID( TypeOfUpgrade.RebootNodeUpgrade,
																		   anUP_CompIndex ) );

		VerifyUpgradeSequencesProxyInterface
			aVerifyUpgradeSequencesProxyInterface = getVerifyUpgradeSequencesProxyInterface();

		VerifyUpgradeSequenceProxyInterface
			theVerifyUpgradeSequenceProxyInterface1 = null;

		// One verify-upgrade sequence is picked for all reboot case IDs together, and it stays
		// null when there are none.
		if ( !theReboottCaseIDs.isEmpty() )
			theVerifyUpgradeSequenceProxyInterface1 =
				aVerifyUpgradeSequencesProxyInterface.getVerifyUpgradeSequenceProxyInterface( theReboottCaseIDs );

		//2. Search for upgrade verify upgrade sequences with UP_ProductNumber and UP_ProductRevision

		Collection theUpgradeCaseIDs =
			anUpgradeWindowProxyInterface.getCaseID( TypeOfUpgrade.Upgrade,
													 anUP_prodNumber,
													 anUP_Revision );
		// The same merge as for reboot cases, now for the Upgrade type.
		theUpgradeCaseIDs.addAll( anUpgradeWindowProxyInterface.getCaseID( TypeOfUpgrade.Upgrade,
																		   anUP_CompIndex ) );

		VerifyUpgradeSequenceProxyInterface
			theVerifyUpgradeSequenceProxyInterface2 = null;

		if ( !theUpgradeCaseIDs.isEmpty() )
			theVerifyUpgradeSequenceProxyInterface2 =
				aVerifyUpgradeSequencesProxyInterface.getVerifyUpgradeSequenceProxyInterface( theUpgradeCaseIDs );

		// A fresh LinkedList is used, so the caller may change the result freely.
		Collection thePotentialVerifyUpgradeSequences = new java.util.LinkedList();

		// When both lookups succeed, duplicates are removed by comparing labels, because the same
		// sequence can serve both reboot and non-reboot cases.
		if ( theVerifyUpgradeSequenceProxyInterface1 != null &&
			 theVerifyUpgradeSequenceProxyInterface2 != null ) 
		{

			// Example: if both lookups return label "VU1", the result is [VU1]. If the second
			// returns "VU2", the result is [VU1, VU2], with the reboot sequence first.
			if ( theVerifyUpgradeSequenceProxyInterface1.getLabel().equals( theVerifyUpgradeSequenceProxyInterface2.getLabel() ) ) 
			{

				thePotentialVerifyUpgradeSequences.add( theVerifyUpgradeSequenceProxyInterface1 );

			}
			else 
			{

				thePotentialVerifyUpgradeSequences.add( theVerifyUpgradeSequenceProxyInterface1 );
				thePotentialVerifyUpgradeSequences.add( theVerifyUpgradeSequenceProxyInterface2 );
			}

		}
		else if ( theVerifyUpgradeSequenceProxyInterface1 != null ) 
		{

			thePotentialVerifyUpgradeSequences.add( theVerifyUpgradeSequenceProxyInterface1 );

		}
		else if ( theVerifyUpgradeSequenceProxyInterface2 != null ) 
		{

			thePotentialVerifyUpgradeSequences.add( theVerifyUpgradeSequenceProxyInterface2 );
		}

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getInstallSequenceProxyInterface(FromVersionInformation aFromVersionInformation)",
						"RETURNS - thePotentialVerifyUpgradeSequences: " + thePotentialVerifyUpgradeSequences);

		// The result is empty when neither reboot nor upgrade case IDs led to a sequence.
		return thePotentialVerifyUpgradeSequences;
	}

	/**
	 * Unpacks the product number, revision and compatibility index of the from-version and
	 * delegates to the string overload.
	 */
	public VerifySequenceProxyInterface getVerifyUpgradeSequenceProxyInterface( TypeOfUpgrade aTypeOfUpgrade,
																				FromVersionInformation aFromVersionInformation )
	{ 

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpdateSequenceProxyInterface(FromVersionInformation aFromVersionInformation)",
						"aFromVersionInformation: " + aFromVersionInformation);
		// The return type VerifySequenceProxyInterface accepts the
		// VerifyUpgradeSequenceProxyInterface produced by the overload. This compiles only because
		// that interface is assignable to it.
		return getVerifyUpgradeSequenceProxyInterface( aTypeOfUpgrade,
													   aFromVersionInformation.getUP_ProductNumber(),
													   aFromVersionInformation.getUP_ProductRevision(),
													   aFromVersionInformation.getUP_CompIndex() );
	}

	/**
	 * Looks up one verify-upgrade sequence for a single upgrade type. Case IDs that match by
	 * product number and revision, or by compatibility index, are merged into one query. It
	 * returns null when no case ID exists or no sequence matches.
	 */
	public VerifySequenceProxyInterface getVerifyUpgradeSequenceProxyInterface( TypeOfUpgrade aTypeOfUpgrade,
																				String anUP_prodNumber,
																				String anUP_Revision,
																				String anUP_CompIndex ) 
	{ 
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
						"getVerifyUpgradeSequenceProxyInterface(TypeOfUpgrade aTypeOfUpgrade, String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
						"aTypeOfUpgrade: " + aTypeOfUpgrade + "\n\tanUP_prodNumber: " + anUP_prodNumber +
						"\n\tanUP_Revision: " + anUP_Revision
						+ "\n\tanUP_CompIndex: " + anUP_CompIndex);
		
		VerifyUpgradeSequenceProxyInterface
			theVerifyUpgradeSequenceProxyInterface = null;

		UpgradeWindowProxyInterface
			anUpgradeWindowProxyInterface = getUpgradeWindowProxyInterface();

		//Search for verify upgrade sequences with UP_ProductNumber and UP_ProductRevision

		Collection theCaseIDs =
			anUpgradeWindowProxyInterface.getCaseID( aTypeOfUpgrade,
													 anUP_prodNumber,
													 anUP_Revision );
		// Compatibility index matches go after the product matches in the same collection, and the
		// combined list is passed to a single lookup.
		theCaseIDs.addAll( anUpgradeWindowProxyInterface.getCaseID( aTypeOfUpgrade,
																	anUP_CompIndex ) );

		VerifyUpgradeSequencesProxyInterface
			aVerifyUpgradeSequencesProxyInterface = getVerifyUpgradeSequencesProxyInterface();

		// With no case IDs at all, the sequences proxy is never asked and null is returned.
		if ( !theCaseIDs.isEmpty() )
			theVerifyUpgradeSequenceProxyInterface =
				aVerifyUpgradeSequencesProxyInterface.getVerifyUpgradeSequenceProxyInterface( theCaseIDs );

		return theVerifyUpgradeSequenceProxyInterface;
	}

	/**
	 * Delegates with the three fields of the from-version. The from-version must be non-null,
	 * because its getters are called directly.
	 */
	public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface( FromVersionInformation aFromVersionInformation )
	{ 
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpdateSequenceProxyInterface(FromVersionInformation aFromVersionInformation)",
						"aFromVersionInformation: " + aFromVersionInformation);

		return getVerifyUpdateSequenceProxyInterface( aFromVersionInformation.getUP_ProductNumber(),
													  aFromVersionInformation.getUP_ProductRevision(),
													  aFromVersionInformation.getUP_CompIndex() );
	}

	/**
	 * Finds the verify-update sequence for Update cases that match by product number and revision,
	 * or by compatibility index. It returns null when neither gives a case ID or no sequence fits.
	 */
	public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface( String anUP_prodNumber,
																					 String anUP_Revision,
																					 String anUP_CompIndex ) 
	{
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpdateSequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
						"anUP_prodNumber: " + anUP_prodNumber + "\n\tanUP_Revision: " + anUP_Revision
						+ "\n\tanUP_CompIndex: " + anUP_CompIndex);

		// This log1 call is not guarded by Trace.valid, so its message is built on every call,
		// unlike the debug trace above.
		Trace.log1(getClass(),
				   "getVerifyUpdateSequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
				   "anUP_prodNumber: " + anUP_prodNumber + "\n\tanUP_Revision: " + anUP_Revision
				   + "\n\tanUP_CompIndex: " + anUP_CompIndex);
		
		UpgradeWindowProxyInterface
			anUpgradeWindowProxyInterface = getUpgradeWindowProxyInterface();

		//Search for verify update sequences with UP_ProductNumber and UP_ProductRevision
		Collection theCaseIDs =
			anUpgradeWindowProxyInterface.getCaseID( TypeOfUpgrade.Update,
													 anUP_prodNumber,
													 anUP_Revision );

		// Both match kinds are combined into one case list before the single lookup below.
		theCaseIDs.addAll( anUpgradeWindowProxyInterface.getCaseID( TypeOfUpgrade.Update,
																    anUP_CompIndex ) );

		VerifyUpdateSequencesProxyInterface anVerifyUpdateSequencesProxyInterface =
			getVerifyUpdateSequencesProxyInterface();

		VerifyUpdateSequenceProxyInterface theVerifyUpdateSequenceProxyInterface = null;

		// A lookup happens only if at least one Update case matched.
		if ( !theCaseIDs.isEmpty() )
			theVerifyUpdateSequenceProxyInterface =
				anVerifyUpdateSequencesProxyInterface.getVerifyUpdateSequenceProxyInterface( theCaseIDs );


		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getVerifyUpdateSequenceProxyInterface(String anUP_prodNumber, String anUP_Revision, String anUP_CompIndex)",
						"RETURNS - theVerifyUpdateSequenceProxyInterface: " + theVerifyUpdateSequenceProxyInterface);

		return theVerifyUpdateSequenceProxyInterface;
	}

	/**
	 * Case IDs for this upgrade type that match the document number and revision are converted to
	 * sequence information through getSequenceInformations.
	 */
	public Collection getValidSequences(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidSequences(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision)",
						"aTypeOfUpgrade: " + aTypeOfUpgrade + "\n\taDocumentNumber: " + aDocumentNumber
						+ "\n\taDocumentRevision: " + aDocumentRevision);


		// The document number and revision are passed where other methods pass the UP product
		// number and revision, using the same getCaseID overload.
		Collection theValidCaseIDs = getUpgradeWindowProxyInterface().getCaseID(aTypeOfUpgrade,
																				aDocumentNumber,
																				aDocumentRevision );
		return getSequenceInformations(aTypeOfUpgrade, theValidCaseIDs);

	}

	/**
	 * Same as the document-number variant, but the case IDs are selected by UP compatibility
	 * index.
	 */
	public Collection getValidSequences(TypeOfUpgrade aTypeOfUpgrade, String anUP_CompatibilityIndex) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidSequences(TypeOfUpgrade aTypeOfUpgrade, String anUP_CompatibilityIndex)",
						"aTypeOfUpgrade: " + aTypeOfUpgrade + "\n\tanUP_CompatibilityIndex: " + anUP_CompatibilityIndex);

		Collection theValidCaseIDs = getUpgradeWindowProxyInterface().getCaseID(aTypeOfUpgrade, anUP_CompatibilityIndex);
		return getSequenceInformations(aTypeOfUpgrade, theValidCaseIDs);
	}

	/**
	 * Combines the sequence information found by document number and revision with that found by
	 * compatibility index. Document matches come first. No entries are removed, so a sequence
	 * reached both ways appears twice. The list is wrapped in a SupportedSequenceInformation.
	 */
	public SupportedSequenceInformation getValidSequences(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidSequence(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex)",
						"aTypeOfUpgrade: " + aTypeOfUpgrade + "\n\taDocumentNumber: " + aDocumentNumber
						+ "\n\taDocumentRevision: " + aDocumentRevision
						+ "\n\tanUP_CompatibilityIndex: " + anUP_CompatibilityIndex);

		Collection theValidSequences          = new java.util.LinkedList();
		// Each call to the two-way lookups can return an empty list, and empty lists simply add
		// nothing.
		Collection aCollectionOfValidSequences = getValidSequences(aTypeOfUpgrade, aDocumentNumber, aDocumentRevision);

		theValidSequences.addAll( aCollectionOfValidSequences );
		aCollectionOfValidSequences = getValidSequences(aTypeOfUpgrade, anUP_CompatibilityIndex);

		theValidSequences.addAll( aCollectionOfValidSequences );

		// A SupportedSequenceInformation object is returned even when the list is empty.
		return new SupportedSequenceInformation(theValidSequences);
	}

	/**
	 * Returns the raw case IDs for one upgrade type, not sequence information. Compatibility index
	 * matches come first, then document number and revision matches. This order is the reverse of
	 * the getValidSequences combination above. Duplicates are kept.
	 */
	public LinkedList getValidUpgradeCases(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidUpgradeCases(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex)",
						"aTypeOfUpgrade: " + aTypeOfUpgrade + "\n\taDocumentNumber: " + aDocumentNumber
						+ "\n\taDocumentRevision: " + aDocumentRevision
						+ "\n\tanUP_CompatibilityIndex: " + anUP_CompatibilityIndex);

		UpgradeWindowProxyInterface anUpgradeWindowProxyInterface = getUpgradeWindowProxyInterface();
		LinkedList theValidUpgradeCases = new LinkedList();

		// Appended in this order, so callers iterating the list see the compatibility index cases
		// first.
		theValidUpgradeCases.addAll(anUpgradeWindowProxyInterface.getCaseID(aTypeOfUpgrade, anUP_CompatibilityIndex));
		theValidUpgradeCases.addAll(anUpgradeWindowProxyInterface.getCaseID(aTypeOfUpgrade, aDocumentNumber, aDocumentRevision));

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidUpgradeCases(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex)",
						"Returning - theValidUpgradeCases: " + theValidUpgradeCases);

		return theValidUpgradeCases;
	}

	/**
	 * Builds the valid sequence information for all three upgrade types at once. Each type goes
	 * through the four-argument getValidSequences with the same document number, revision and
	 * compatibility index.
	 */
	public ValidSequencesInformation getValidSequences(String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidSequences(String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex)",
						"aDocumentNumber: " + aDocumentNumber + "\n\taDocumentRevision: " + aDocumentRevision
						+ "\n\tanUP_CompatibilityIndex: " + anUP_CompatibilityIndex);

		ValidSequencesInformation theValidSequencesInformation;
		SupportedSequenceInformation anSupportedSequencesInformation;
		SupportedSequenceInformation aSupportedSequencesInformation;
		SupportedSequenceInformation anSupportedSequenceInformation;

		// The variable names differ only by a letter, so check the positions in the constructor
		// call below: RebootNodeUpgrade first, Upgrade second, Update third.
		anSupportedSequencesInformation =
			getValidSequences(TypeOfUpgrade.RebootNodeUpgrade, aDocumentNumber, aDocumentRevision, anUP_CompatibilityIndex);

		aSupportedSequencesInformation = getValidSequences(TypeOfUpgrade.Upgrade,
														   aDocumentNumber,
														   aDocumentRevision,
														   anUP_CompatibilityIndex);

		anSupportedSequenceInformation = getValidSequences(TypeOfUpgrade.Update,
														   aDocumentNumber,
														   aDocumentRevision,
														   anUP_CompatibilityIndex);

		// The ValidSequencesInformation constructor takes the three results by position. Swapping
		// arguments here would silently mix up the upgrade types.
		theValidSequencesInformation =
			new ValidSequencesInformation(anSupportedSequencesInformation,
										  aSupportedSequencesInformation,
										  anSupportedSequenceInformation );

		return theValidSequencesInformation;
	}

	/**
	 * The case ID counterpart of the method above. It collects valid case IDs for
	 * RebootNodeUpgrade, Upgrade and Update and packs them in that fixed order.
	 */
	public ValidUpgradeCasesInformation getValidUpgradeCases(String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getValidUpgradeCases(String aDocumentNumber, String aDocumentRevision, String anUP_CompatibilityIndex)",
						"aDocumentNumber: " + aDocumentNumber + "\n\taDocumentRevision: " + aDocumentRevision
						+ "\n\tanUP_CompatibilityIndex: " + anUP_CompatibilityIndex);

		ValidUpgradeCasesInformation theValidUpgradeCasesInformation;
		LinkedList anValidUpgradeCases;
		LinkedList aValidUpgradeCases;
		LinkedList anValidUpgradeCase;

		anValidUpgradeCases = getValidUpgradeCases(TypeOfUpgrade.RebootNodeUpgrade, aDocumentNumber,
												   aDocumentRevision, anUP_CompatibilityIndex);

		aValidUpgradeCases = getValidUpgradeCases(TypeOfUpgrade.Upgrade, aDocumentNumber, aDocumentRevision,
												  anUP_CompatibilityIndex);

		anValidUpgradeCase = getValidUpgradeCases(TypeOfUpgrade.Update, aDocumentNumber, aDocumentRevision,
												  anUP_CompatibilityIndex);

		// Argument order matters here as well: reboot cases, then upgrade cases, then update
		// cases.
		theValidUpgradeCasesInformation =
			new ValidUpgradeCasesInformation(anValidUpgradeCases, aValidUpgradeCases, anValidUpgradeCase);

		return theValidUpgradeCasesInformation;
	}

	/**
	 * Works out which repertoires will be in use after the given upgrade case. Each currently
	 * connected repertoire is replaced by its new names from the case's repertoire replacements,
	 * or kept when no replacement names it. For example, connected [R1, R2] with the replacement
	 * ([R1], [R3, R4]) gives {R3, R4, R2}.
	 */
	public Collection getRepertoireNamesToBeUsed(Collection aCurrentConnectedRepertoireNames, String anUpgradeCase) throws DocumentObjectProxyException {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRepertoireNamesToBeUsed(Collection aCurrentConnectedRepertoireNames, String anUpgradeCase)",
						"aCurrentConnectedRepertoireNames: " + aCurrentConnectedRepertoireNames + "\n\tanUpgradeCase: " + anUpgradeCase);

		Iterator anIterator = aCurrentConnectedRepertoireNames.iterator();

		// A HashSet, so a name produced by several connected repertoires appears only once and the
		// order is not kept.
		Collection theRepertoireNamesToBeUsed = new HashSet();
		// Fetches the replacement pairs for this upgrade case through the explicit replacements
		// proxy. Each pair is a Vector holding old names and new names, as
		// getReplacedRepertoireNames expects.
		Collection aRepertoireNamesInRepertoireReplacement = getExplicitReplacementsProxyInterface().getRepertoireReplacementsProxyInterface(anUpgradeCase).getRepertoireNamesInRepertoireReplacements();

		Collection theOldNewRepertoireNames = null;
		String            theRepertoireName    = null;
		while (anIterator.hasNext()) {

			theRepertoireName =  (String) anIterator.next();
			// This returns the new names if anything replaces this repertoire, or a set holding
			// just this name otherwise.
			theOldNewRepertoireNames = getReplacedRepertoireNames(theRepertoireName, aRepertoireNamesInRepertoireReplacement);
			// addNewRepertoireNames adds to the same HashSet and returns it, so this assignment
			// keeps the same object.
			theRepertoireNamesToBeUsed = addNewRepertoireNames(theRepertoireNamesToBeUsed, theOldNewRepertoireNames);
		}

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRepertoireNamesToBeUsed(Collection aCurrentConnectedRepertoireNames)",
						"Returning - theRepertoireNamesToBeUsed: " + theRepertoireNamesToBeUsed);

		return theRepertoireNamesToBeUsed;
	}

	/**
	 * The union of repertoire names used by run-program and remove-program steps across all
	 * upgrade sequences. The HashSet removes names used by both kinds of step.
	 */
	public Collection getRunRemoveProgramRepertoirNames() 
	{ 

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRunRemoveProgramRepertoirNames( )");

		// Starts with capacity 1 and grows as needed. The result is an unordered set.
		Collection theRepertoirNames = new HashSet(1);
		Collection aRepertoirNames = null;
		UpgradeSequencesProxyInterface 
			anUpgradeSequencesProxyInterface = getUpgradeSequencesProxyInterface();

        aRepertoirNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInRunPrograms();
        if (Trace.valid(getClass(), 22))
        {
            Trace.debug(getClass(), 22, "getRunRemoveProgramRepertoirNames( )",
                                "RepertoirNames for RunPrograms: " + aRepertoirNames);
        }
		// Run-program names are added first. The remove-program names added below merge into the
		// same set without duplicates.
		theRepertoirNames.addAll(aRepertoirNames);

		aRepertoirNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInRemovePrograms();
		if (Trace.valid(getClass(), 22))
        {
            Trace.debug(getClass(), 22, "getRunRemoveProgramRepertoirNames( )",
                                "RepertoirNames for RemovePrograms: " + aRepertoirNames);
        }

		theRepertoirNames.addAll(aRepertoirNames);

		return theRepertoirNames;
	}

	/**
	 * Same union as the no-argument version, but only over the upgrade sequences whose labels
	 * appear in aValidSequencesLabels.
	 */
	public Collection getRunRemoveProgramRepertoirNames(Collection aValidSequencesLabels) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRunRemoveProgramRepertoirNames(Collection aValidSequencesLabels)",
						"aValidSequencesLabels: " + aValidSequencesLabels);

		Collection theRepertoirNames = new HashSet(1);
		Collection aRepertoirNames = null;

		UpgradeSequencesProxyInterface  anUpgradeSequencesProxyInterface = getUpgradeSequencesProxyInterface();

		// The label filter is applied by the upgrade sequences proxy, and this method only merges
		// its two answers.
		aRepertoirNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInRunPrograms(aValidSequencesLabels);
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRunRemoveProgramRepertoirNames(Collection aValidSequencesLabels)",
						"RepertoirNames for RunPrograms: " + aRepertoirNames);

		theRepertoirNames.addAll(aRepertoirNames);

		aRepertoirNames = anUpgradeSequencesProxyInterface.getRepertoireNamesInRemovePrograms(aValidSequencesLabels);
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRunRemoveProgramRepertoirNames(Collection aValidSequencesLabels)",
						"RepertoirNames for RemovePrograms: " + aRepertoirNames);

		theRepertoirNames.addAll(aRepertoirNames);

		return theRepertoirNames;
	}

	/**
	 * Returns the repertoires in this document that are not in aUsedRepertoireNames. For example,
	 * with document repertoires [A, B, C] and used {B}, the result is {A, C}. A null argument
	 * returns an empty set after an info log.
	 */
	public Collection getNotUsedRepertoireNames(Collection aUsedRepertoireNames) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "collectNotUsedRepertoireNames(Collection aUsedRepertoireNames)",
						"aUsedRepertoireNames: " + aUsedRepertoireNames);

		Collection theNotUsedRepertoireNames = new HashSet(0);
		// A null collection is reported at info level and treated as nothing to compare against,
		// so no repertoire is reported as unused.
		if (aUsedRepertoireNames == null) {

			Trace.info(getClass(),
					   "collectNotUsedRepertoireNames(Collection aUsedRepertoireNames)",
					   "There are no used repertoires when there should be..." +
					   "\n\taUsedRepertoireNames: " + aUsedRepertoireNames);
			return theNotUsedRepertoireNames;
		}

		String theRepertoireName = null;
		RepertoiresProxyInterface theRepertoiresProxyInterface = getRepertoiresProxyInterface();
		Vector theRepertoiresInUCF = theRepertoiresProxyInterface.getRepertoireNames();

		// Indexed iteration over the Vector returned by the repertoires proxy, one name per
		// position.
		for (int i = 0; i < theRepertoiresInUCF.size(); i++) {

			theRepertoireName = (String) theRepertoiresInUCF.get(i);
			// Membership follows the contains() of the caller's collection. A name matches only if
			// that collection considers it equal.
			if (!aUsedRepertoireNames.contains(theRepertoireName))
				theNotUsedRepertoireNames.add(theRepertoireName);
		}

		if (Trace.valid(getClass(), 22))
			Trace.debug(getClass(), 22, "collectNotUsedRepertoireNames(Hashtable aNewRepertoireNames, Vector aRepertoireNames)",
						"Returns - theNotUsedRepertoireNames: " + theNotUsedRepertoireNames);

		return theNotUsedRepertoireNames;
	}

	/**
	 * Checks whether a syntax version meets aMinimumSyntaxVersion. The version it checks comes
	 * from the shared CommonDocumentObjectInformation instance, not from getSyntaxVersion() of
	 * this document, so the result depends on what that shared instance currently holds.
	 */
	public boolean isSyntaxVersionApplicable(String aMinimumSyntaxVersion)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "isSyntaxVersionApplicable (String aMinimumSyntaxVersion)",
						"aMinimumSyntaxVersion: " + aMinimumSyntaxVersion);
		}

		// The minimum is wrapped in a constraints object, and UpgradePackageSyntaxVersionValue
		// decides whether the current version passes.
		return UpgradePackageSyntaxVersionValue.isAllowed( CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
														   new UpgradePackageSyntaxVersionConstraints( aMinimumSyntaxVersion ) );

	}

	/**
	 * Optimizes the document first, then each optimizable section proxy that already exists.
	 * Proxies not yet created are not touched here, and their getters call optimize() on creation
	 * only when the document reports that section as optimized.
	 */
	public void optimize() 
	{

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "optimize()");

		// The document is optimized before the proxies, so proxy optimization runs on the
		// document's updated state.
		myDocumentObjectUpgradePackage.optimize();

		// A null check is needed because this proxy may never have been requested.
		if (myLoadModulesProxyInterface != null) {

			myLoadModulesProxyInterface.optimize();
		}

		if (myPiuTypesProxyInterface != null) {

			myPiuTypesProxyInterface.optimize();
		}

		if (myRepertoiresProxyInterface != null) {

			myRepertoiresProxyInterface.optimize();
		}
	}

	/**
	 * Writes the wrapped document to aPrintStream through its own print method. aStr is passed
	 * through unchanged.
	 */
	public void printXml(PrintStream aPrintStream, String aStr) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "printXml(PrintStream aPrintStream, String aStr)",
						"aPrintStream: " + aPrintStream + "aStr" + aStr);

		myDocumentObjectUpgradePackage.print(aPrintStream, aStr);
	}

	/**
	 * Removes load modules that are neither referenced by the given repertoires nor added as Java
	 * load modules by the supported upgrade sequences. The keep-list must be complete before
	 * removal runs, because removeNotReferencedLoadModules treats anything missing from it as
	 * unreferenced.
	 */
	public void removeLoadModulesNotReferenced(Collection aRepertoireNames, Collection aSupportedSequenceLabels,
											   boolean anIsActiveOtherLMsConnectedInToState) throws DocumentObjectProxyException {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "removeLoadModulesNotReferencedInRepertoires(Vector aRepertoireNames, Vector aSupportedSequenceLabels, boolean anIsActiveOtherLMsConnectedInToState)",
						"aRepertoireNames: " + aRepertoireNames + "\n\taSupportedSequenceLabels: "
						+ aSupportedSequenceLabels + "\n\tanIsActiveOtherLMsConnectedInToState: "
						+ anIsActiveOtherLMsConnectedInToState);

		// The product number and revision of every LoadModuleRef in the given repertoires form the
		// first part of the keep-list.
		ProductNumbersAndRevisions theProductNumbersAndRevisions =
			getRepertoiresProxyInterface().getProductNumbersAndRevisionsOfLoadModuleRefs(aRepertoireNames);

		UpgradeSequencesProxyInterface
			anUpgradeSequencesProxyInterface = getUpgradeSequencesProxyInterface();

		// Java load modules added by the supported sequences are appended, so they survive the
		// removal even when no repertoire refers to them.
		theProductNumbersAndRevisions.addElements(
			anUpgradeSequencesProxyInterface.getAddJavaLMsProductNumberAndRevision( aSupportedSequenceLabels ) );

		// The flag anIsActiveOtherLMsConnectedInToState is passed to the load modules proxy
		// unchanged. That proxy decides how the flag affects removal.
		getLoadModulesProxyInterface().removeNotReferencedLoadModules(theProductNumbersAndRevisions,
																	  anIsActiveOtherLMsConnectedInToState);
	}

	/**
	 * PIU types not referenced by any of the given repertoires are removed. The references are
	 * gathered first, then passed to the PIU types proxy for removal.
	 */
	public void removePiuTypesNotReferencedInRepertoires(Collection aRepertoireNames) throws DocumentObjectProxyException {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "removePiuTypesNotReferencedInRepertoires(Collection aRepertoireNames)", "aRepertoireNames: " + aRepertoireNames);

		ProductNumbersAndRevisions theProductNumbersAndRevisions = getRepertoiresProxyInterface().getProductNumbersAndRevisionsOfPiuTypeRefs(aRepertoireNames);
		getPiuTypesProxyInterface().removeNotReferencedPiuTypes(theProductNumbersAndRevisions);
	}

	/**
	 * The destination path is chosen by SuLib from aDestinationPath and the load module's product
	 * number and revision. This method adds only tracing.
	 */
	public String selectLoadModuleDestinationAbsolutePath(String aDestinationPath, ProductNumberAndRevision aProductNumberAndRevision) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "selectLoadModuleDestinationAbsolutePath(String aDestinationPath ProductNumberAndRevision aProductNumberAndRevision)",
						"aDestinationPath: " + aDestinationPath + "\n\taProductNumberAndRevision: " + aProductNumberAndRevision);

		return SuLib.selectLoadModuleDestinationAbsolutePath(aDestinationPath, aProductNumberAndRevision);
	}

	/**
	 * Resolves where a load module is read from. It combines the UCF's own absolute path, the
	 * install UP source root, the explicit source path and the default load module path into one
	 * choice made by SuLib.
	 */
	public String selectLoadModuleSourceAbsolutePath(String aSourcePath, String anUpgradeControlFileSourceAbsoulutePath, ProductNumberAndRevision aProductNumberAndRevision) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "selectLoadModuleSourceAbsolutePath(String aSourcePath, String anUpgradeControlFileSourceAbsolutePath, ProductNumberAndRevision aProductNumberAndRevision)",
						"aSourcePath: " + aSourcePath + "\n\tanUpgradeControlFileSourceAbsolutePath: " + anUpgradeControlFileSourceAbsoulutePath
						+ "\n\taProductNumberAndRevision: " + aProductNumberAndRevision);

		// getInstallUpProxyInterface is called twice, but both calls return the same cached proxy.
		return SuLib.selectLoadModuleSourceAbsolutePath(anUpgradeControlFileSourceAbsoulutePath,
														getInstallUpProxyInterface().getSourceRootPath(),
														aSourcePath,
														getInstallUpProxyInterface().getSourceDefaultLmPath(),
														aProductNumberAndRevision);
	}

	/**
	 * Replaces the explicit replacements stored in the document. A proxy already cached by
	 * getExplicitReplacementsProxyInterface is kept and returned as before.
	 */
	public void setExplicitReplacements(Vector anExplicitReplacement) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setExplicitReplacements(Vector aExplicitReplacement)", "anExplicitReplacement: " + anExplicitReplacement);

		myDocumentObjectUpgradePackage.setExplicitReplacement(anExplicitReplacement);
	}

	/**
	 * Passes the general comments straight to the document, with no trace output.
	 */
	public void setGeneralComments(java.util.Vector someGeneralComments) {

		myDocumentObjectUpgradePackage.setGeneralComments(someGeneralComments);
	}

	/**
	 * Installs an externally built load modules proxy and writes its load modules into the
	 * document, so the proxy and the document agree. A null proxy fails at getLoadModules.
	 */
	public void setLoadModulesProxy(LoadModulesProxy aLoadModulesProxy) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setLoadModulesProxy(LoadModulesProxy aLoadModulesProxy)",
						"aLoadModulesProxy: " + aLoadModulesProxy);

		// The supplied proxy replaces any cached one. This method does not optimize it, even if
		// the document is optimized.
		myLoadModulesProxyInterface = aLoadModulesProxy;

		// Without this write-back, the document and the cached proxy would hold different load
		// module data, and printXml or validateUCF would not see the injected modules.
		myDocumentObjectUpgradePackage.setLoadModule(aLoadModulesProxy.getLoadModules());
	}

	/**
	 * Caches the given product data proxy and stores a new ProductData built from its container
	 * into the document.
	 */
	public void setProductDataProxy(ProductDataProxy aProxy) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setProductDataProxy(ProductDataProxy aProxy)",
						"aProxy: " + aProxy);

		myProductDataProxyInterface = aProxy;

		ProductDataContainer theProductDataContainer = aProxy.getProductData();
		// The container fields are copied in the constructor's order: number, revision, name,
		// date, type, information. Passing them in a different order would mix up the fields.
		ProductData theProductData = new ProductData(theProductDataContainer.getNumber(),
													 theProductDataContainer.getRevision(),
													 theProductDataContainer.getName(),
													 theProductDataContainer.getDate(),
													 theProductDataContainer.getType(),
													 theProductDataContainer.getInformation());
		myDocumentObjectUpgradePackage.setProductData(theProductData);
	}
	
	/**
	 * Writes the document's own syntax version. isSyntaxVersionApplicable reads the version from
	 * CommonDocumentObjectInformation, not from this field.
	 */
	public void setSyntaxVersion(String aSyntaxVersion)
	{
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setSyntaxVersion ( String aSyntaxVersion )");

		myDocumentObjectUpgradePackage.setSyntaxVersion( aSyntaxVersion );
	}

	/**
	 * The inverse of getUpgradePackageType. "Standard" stores null, "Delta" stores "delta" and
	 * "Selective" stores "selective". Null or any other string is logged and stored as null, so it
	 * reads back as "Standard".
	 */
	public void setUpgradePackageType(String anUpgradePackageType) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setUpgradePackageType(UpgradePackageType anUpgradePackageType)",
						"anUpgradePackageType: " + anUpgradePackageType);

		// Matching is case-sensitive, so "delta" in lowercase falls to the warning branch and is
		// stored as Standard.
		if (anUpgradePackageType != null) {

			if (anUpgradePackageType.equals("Standard")) {

				myDocumentObjectUpgradePackage.setType(null);

			}
			else if (anUpgradePackageType.equals("Delta")) {

				myDocumentObjectUpgradePackage.setType("delta");

			}
			else if (anUpgradePackageType.equals("Selective")) {

				myDocumentObjectUpgradePackage.setType("selective");

			}
			else {

				// An unknown value is logged as a warning and the attribute is cleared, rather
				// than keeping an old type.
				Trace.warning(getClass(),
						      "setUpgradePackageType(String anUpgradePackageType)",
							  "Unexpected upgrade package type received, anUpgradePackageType: " + anUpgradePackageType +
							  "\n\tassuming Standard");

				myDocumentObjectUpgradePackage.setType(null);
			}
		}
		else {

			Trace.warning(getClass(),
					      "setUpgradePackageType(String anUpgradePackageType)",
						  "Unexpected upgrade package type received, anUpgradePackageType: " + anUpgradePackageType +
						  "\n\tassuming Standard");

			myDocumentObjectUpgradePackage.setType(null);
		}
	}

	/**
	 * True as soon as any currently connected repertoire name also appears among this document's
	 * repertoires. An empty input collection gives false.
	 */
	public boolean isRepertoiresInToState(Collection aCurrentConnectedRepertoireNames) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "isRepertoiresInToState(Collection aCurrentConnectedRepertoireNames)",
						"\n\taCurrentConnectedRepertoireNames: " + aCurrentConnectedRepertoireNames);

		boolean theIsRepertoiresInToState = false;
		RepertoiresProxyInterface theRepertoiresProxyInterface = getRepertoiresProxyInterface();
		Vector                    theRepertoireNamesInToState  = theRepertoiresProxyInterface.getRepertoireNames();

		Iterator anIterator = aCurrentConnectedRepertoireNames.iterator();

		String theCurrentConnectedRepertoireName = null;

		while (anIterator.hasNext()) {

			theCurrentConnectedRepertoireName = (String) anIterator.next();

			// The loop stops at the first match, because a single shared repertoire is enough for
			// the answer.
			if (theRepertoireNamesInToState.contains(theCurrentConnectedRepertoireName)) {

				theIsRepertoiresInToState = true;
				break;
			}
		}

		if (Trace.valid(getClass(), 21))
			Trace.debug(getClass(), 21, "isRepertoiresInToState(Collection aCurrentConnectedRepertoireNames)",
						"RETURNS -" + theIsRepertoiresInToState);

		return theIsRepertoiresInToState;
	}

	/**
	 * Cached on first use and built with both the mandatory list and the owning document.
	 */
	public MandatoryPiuTypeListProxyInterface getMandatoryPiuTypeListProxyInterface() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getMandatoryPiuTypeListProxyInterface( )");

		if (myMandatoryPiuTypeListProxyInterface == null) {

			myMandatoryPiuTypeListProxyInterface = new MandatoryPiuTypeListProxy(myDocumentObjectUpgradePackage.getMandatoryPiuTypeList(),
																				 myDocumentObjectUpgradePackage);
		}

		return myMandatoryPiuTypeListProxyInterface;
	}

	/**
	 * Derives the UCF type from the HW-sensitive flag and the package type. HW-sensitive packages
	 * map Standard to HW_Sensitive and Delta to DeltaHW_Sensitive. Other packages map Standard to
	 * Adapted, Selective to Selective, and Delta to a type that depends on the currently active
	 * UP.
	 */
	public TypeOfUCF getTypeOfUCF(ActualTypeOfUP anActualTypeOfCurrentActiveUP) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTypeOfUCF(ActualTypeOfUP anActualTypeOfCurrentActiveUP)",
						"anActualTypeOfCurrentActiveUP: " + anActualTypeOfCurrentActiveUP);

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTypeOfUCF(ActualTypeOfUP anActualTypeOfCurrentActiveUP)");

		// Both inputs are read from the document through this class's own converters, so the
		// stored attribute strings have already been normalised to "Standard", "Delta" or
		// "Selective".
		boolean hwSensitive = isHW_Sensitive();
		String  UPtype      = getUpgradePackageType();

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTypeOfUCF(ActualTypeOfUP anActualTypeOfCurrentActiveUP)",
						"\n\thwSensitive: " + hwSensitive + "\n\tUPtype: " + UPtype);

		// The HW-sensitive check comes first. Together with the Delta check, it decides between
		// HW_Sensitive and DeltaHW_Sensitive.
		if (hwSensitive) {

			if (UPtype == null) {

				return TypeOfUCF.HW_Sensitive;

			}
			else if (UPtype.equalsIgnoreCase("Delta")) {

				return TypeOfUCF.DeltaHW_Sensitive;

			}
			else if (UPtype.equalsIgnoreCase("Standard")) {

				return TypeOfUCF.HW_Sensitive;

			}
			else {

				// An HW-sensitive Selective package reaches this branch. It is logged as an error
				// and then falls through to Adapted at the end of the method.
				Trace.error(getClass(),
						    "getTypeOfUCF(ActualTypeOfUP anActualTypeOfCurrentActiveUP)",
							"Unexpected UpgradePackageType received when hwSensitive is true. Type: " + UPtype, null);

			}

		}
		else {

			// Not HW-sensitive: the package type alone decides, except for delta packages.
			if (UPtype == null) {

				return TypeOfUCF.Adapted;

			}
			else if (UPtype.equalsIgnoreCase("Delta")) {

				// For delta packages, the result depends on the type of the UP that is currently
				// active.
				return getTypeOfUCF_WhenDelta(anActualTypeOfCurrentActiveUP);

			}
			else if (UPtype.equalsIgnoreCase("Selective")) {

				return TypeOfUCF.Selective;

			}
			else if (UPtype.equalsIgnoreCase("Standard")) {

				return TypeOfUCF.Adapted;

			}
			else {

				Trace.error(getClass(),
						    "getTypeOfUCF(ActualTypeOfUP anActualTypeOfCurrentActiveUP)",
							"Unexpected UpgradePackageType received when hwSensitive is false. Type: " + UPtype, null);
			}
		}

		// The fallback after an error log in either branch. It is Adapted even when the package is
		// HW-sensitive.
		return TypeOfUCF.Adapted;
	}

	/**
	 * Checks the active UP in a fixed order: adapted gives DeltaAdapted, HW-sensitive gives
	 * DeltaHW_Sensitive, and anything else gives DeltaSelective. If the active UP reported both
	 * flags, the adapted check would win.
	 */
	private TypeOfUCF getTypeOfUCF_WhenDelta(ActualTypeOfUP anActualTypeOfCurrentActiveUP) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTypeOfUCF_WhenDelta(ActualTypeOfUP anActualTypeOfCurrentActiveUP)",
						"anActualTypeOfCurrentActiveUP: " + anActualTypeOfCurrentActiveUP);

		// The active UP type must be non-null, because its methods are called directly.
		if (anActualTypeOfCurrentActiveUP.isAdapted()) {

			return TypeOfUCF.DeltaAdapted;

		}
		else if (anActualTypeOfCurrentActiveUP.isHW_Sensitive()) {

			return TypeOfUCF.DeltaHW_Sensitive;

		}
		else {

			return TypeOfUCF.DeltaSelective;
		}
	}

	/**
	 * Assumes an Adapted active UP. A non-HW-sensitive delta package therefore yields DeltaAdapted
	 * here.
	 */
	public TypeOfUCF getTypeOfUCF() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTypeOfUCF()");

		return getTypeOfUCF(ActualTypeOfUP.Adapted);
	}

	/**
	 * True only when the stored attribute is "yes", in any letter case. Null or any other text
	 * gives false.
	 */
	public boolean isHW_Sensitive() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "isHW_Sensitive( )");

		String theHW_sensitive = myDocumentObjectUpgradePackage.getHW_Sensitive();
		if (theHW_sensitive == null) {

			return false;
		}

		// equalsIgnoreCase accepts "YES" or "Yes" as well, while setHW_Sensitive always writes
		// lowercase "yes".
		if (theHW_sensitive.equalsIgnoreCase("yes")) {

			return true;
		}

		return false;
	}

	/**
	 * Stores "yes" for true and null for false. The null leaves the attribute absent, which
	 * isHW_Sensitive reads back as false.
	 */
	public void setHW_Sensitive(boolean anIsHW_Sensitive) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setHW_Sensitive(boolean anIsHW_Sensitive)",
						"anIsHW_Sensitive: " + anIsHW_Sensitive);

		if (anIsHW_Sensitive) {

			myDocumentObjectUpgradePackage.setHW_Sensitive("yes");

		}
		else {

			// Null is written instead of a "no" value, so the false case matches a document that
			// never set the attribute.
			myDocumentObjectUpgradePackage.setHW_Sensitive(null);
		}

	}

	/**
	 * Writes the two document attributes that getTypeOfUCF reads. For example, DeltaHW_Sensitive
	 * stores HW-sensitive "yes" and type "delta". A value outside the five handled here is logged
	 * as an error and leaves the document unchanged.
	 */
	public void setTypeOfUCF(TypeOfUCF aTypeOfUCF) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setTypeOfUCF(TypeOfUCF aTypeOfUCF)",
						"aTypeOfUCF: " + aTypeOfUCF);

		// Each branch sets both attributes, so no value from an earlier type is left behind.
		if (aTypeOfUCF.equals(TypeOfUCF.Adapted)) {

			myDocumentObjectUpgradePackage.setHW_Sensitive(null);
			myDocumentObjectUpgradePackage.setType(null);

		}
		else if (aTypeOfUCF.equals(TypeOfUCF.DeltaAdapted)) {

			myDocumentObjectUpgradePackage.setHW_Sensitive(null);
			myDocumentObjectUpgradePackage.setType("delta");

		}
		else if (aTypeOfUCF.equals(TypeOfUCF.DeltaHW_Sensitive)) {

			myDocumentObjectUpgradePackage.setHW_Sensitive("yes");
			myDocumentObjectUpgradePackage.setType("delta");

		}
		else if (aTypeOfUCF.equals(TypeOfUCF.HW_Sensitive)) {

			myDocumentObjectUpgradePackage.setHW_Sensitive("yes");
			myDocumentObjectUpgradePackage.setType(null);

		}
		else if (aTypeOfUCF.equals(TypeOfUCF.Selective)) {

			myDocumentObjectUpgradePackage.setHW_Sensitive(null);
			myDocumentObjectUpgradePackage.setType("selective");

		}
		else {

			// The document keeps its previous attributes here, since neither setter runs in this
			// branch.
			Trace.error(getClass(),
					    "setTypeOfUCF(TypeOfUCF aTypeOfUCF)",
						"Unexpected aTypeOfUCF received. aTypeOfUCF: " + aTypeOfUCF, null);

		}
	}

	/**
	 * Returns the replacement names for one repertoire. Each entry whose old-name list contains
	 * the repertoire adds all of its new names. For example, with entries ([A], [X]) and ([A, B],
	 * [Y]), the names for A are {X, Y}. If no entry names it, or the list is null or empty, the
	 * result is a set holding just the repertoire itself.
	 */
	private HashSet getReplacedRepertoireNames(String anOldRepertoireName, Collection anOldNewRepertoireNames) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getReplacedRepertoireNames(String anOldRepertoireName, Vector anOldNewRepertoireNames)",
						"anOldRepertoireName: " + anOldRepertoireName + "\n\tanOldNewRepertoireNames: " + anOldNewRepertoireNames);

		HashSet theReplacedRepertoireNames = new HashSet();

		// With no replacement data at all, the repertoire is kept under its own name.
		if (anOldNewRepertoireNames == null || anOldNewRepertoireNames.size() == 0)
		{
			if (Trace.valid(getClass(), 22))
				Trace.debug(getClass(), 22, "getReplacedRepertoireNames(String anOldRepertoireName, Vector anOldNewRepertoireNames)",
						"Returns - theReplacedRepertoireNames: " + theReplacedRepertoireNames);

			theReplacedRepertoireNames.add(anOldRepertoireName);

			return theReplacedRepertoireNames;
		}

		Vector      theOldRepertoireName      = null;
		Vector      theNewRepertoireNames     = null;
		Vector      anOldNewRepertoireName    = null;
		Collection  anOldNewRepertoireNameColl = null;
		boolean     theIsReplaced             = false;

		Iterator anIterator = anOldNewRepertoireNames.iterator();

		// Each entry holds the old repertoire names at index 0 and their replacements at index 1
		while (anIterator.hasNext()) 
		{
			// The casts assume every entry is a Vector whose elements at 0 and 1 are themselves
			// Vectors. Other shapes fail with a ClassCastException.
			anOldNewRepertoireNameColl =(Collection)anIterator.next();
			anOldNewRepertoireName = (Vector)anOldNewRepertoireNameColl;
			theOldRepertoireName = (Vector) anOldNewRepertoireName.elementAt(0);
			// Every entry is checked, not just the first match, so one old repertoire can collect
			// new names from several replacement entries.
			if (theOldRepertoireName.contains(anOldRepertoireName)) 
			{
				theIsReplaced = true;
				theNewRepertoireNames = (Vector) anOldNewRepertoireName.elementAt(1);
				Iterator theIterator2 = theNewRepertoireNames.iterator();
								
			    while (theIterator2.hasNext())
			    {
			        // Adding to a HashSet removes duplicate new names listed in several entries.
			        theReplacedRepertoireNames.add(theIterator2.next());
			    }
			}
		}

		// The old name is added only when no entry replaced it. A replaced repertoire is never
		// kept next to its replacements.
		if (!theIsReplaced)
		{
			theReplacedRepertoireNames.add(anOldRepertoireName);
		}

		if (Trace.valid(getClass(), 22))
			Trace.debug(getClass(), 22, "getReplacedRepertoireNames(String anOldRepertoireName, Vector anOldNewRepertoireNames)",
						"Returns - theReplacedRepertoireNames: " + theReplacedRepertoireNames);

		return theReplacedRepertoireNames;
	}

	/**
	 * Adds every name from aNewRepertoireNamesToBeAdded into aNewRepertoireNames itself and
	 * returns that same collection, so the caller's collection is changed. A null second argument
	 * returns the first unchanged.
	 */
	private Collection addNewRepertoireNames(Collection aNewRepertoireNames, Collection aNewRepertoireNamesToBeAdded) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "addNewRepertoireNames(Hashtable aNewRepertoireNames, Vector aNewRepertoireNamesToBeAdded)",
						"aNewRepertoireNames: " + aNewRepertoireNames + "\n\taNewRepertoireNamesToBeAdded: " + aNewRepertoireNamesToBeAdded);

		// A null source adds nothing. getReplacedRepertoireNames never returns null, so in this
		// class this branch serves only as a guard.
		if (aNewRepertoireNamesToBeAdded == null) {

			if (Trace.valid(getClass(), 22))
				Trace.debug(getClass(), 22, "addNewRepertoireNames(Hashtable aNewRepertoireNames, Vector aNewRepertoireNamesToBeAdded)",
						"Returns - aNewRepertoireNames: " + aNewRepertoireNames);

			return aNewRepertoireNames;
		}

		Iterator anIterator = aNewRepertoireNamesToBeAdded.iterator();

		String theNewRepertoireName = null;

		while (anIterator.hasNext()) {

			theNewRepertoireName = (String) anIterator.next();
			// Each element is cast to String, so the source must hold only strings. Duplicates are
			// dropped when the target is a set, as in getRepertoireNamesToBeUsed.
			aNewRepertoireNames.add(theNewRepertoireName);
		}

		if (Trace.valid(getClass(), 22))
			Trace.debug(getClass(), 22, "addNewRepertoireNames(Hashtable aNewRepertoireNames, Vector aNewRepertoireNamesToBeAdded)",
						"Returns - aNewRepertoireNames: " + aNewRepertoireNames);

		return aNewRepertoireNames;
	}

	/**
	 * Reports the document's own optimized state. Proxy fields are not consulted.
	 */
	public boolean isOptimized() {

		return myDocumentObjectUpgradePackage.isOptimized();
	}

	/**
	 * Validates the wrapped document against aServerPathForUCF using a new DocumentObjectValidator
	 * on each call.
	 */
	public void validateUCF(String aServerPathForUCF) throws ValidateException {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "validateUCF(String serverPathForUCF)",
						"serverPathForUCF: " + aServerPathForUCF);

		DocumentObjectValidator aDocumentObjectValidator = new DocumentObjectValidator();

		// Any ValidateException from the validator reaches the caller unchanged, because this
		// method does not catch it.
		aDocumentObjectValidator.validate(myDocumentObjectUpgradePackage, aServerPathForUCF);
	}
}
