/*
 * Shared helpers for installing load modules from upgrade packages, used through subclasses since
 * the constructor is protected. collectUP_LMsInformation walks a list of upgrade package product
 * data in order and looks up each package MO. It parses only the load module elements of that
 * package's control file and splits the still-needed load modules into those the package contains
 * and those it does not. The found ones are recorded together with FTP server data and the
 * original control file, and the rest move on to the next package. sendProgressTotal parses a
 * control file the same way, counts the files of the given load modules and reports that total to
 * the UpgradeCoordinator. Every parse registers document objects in the
 * UpgradeControlFileParserFactory singleton under a product number and revision, and each caller
 * here removes them in a finally block when done.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Holds no instance state; every method works only on its arguments and on singletons such as
 * ServiceFinder, UpgradeControlFileParserFactory and UpgradeCoordinator.
 */
public class InstallBaseHandler {

	public static final String EMPTY_STRING = "";

	/**
	 * Default constructor.
	 * 
	 */
	protected InstallBaseHandler() {
	}


    /**
     * Collect the UP and LM information from the MO that is the same as in the input collection.
     * 
     * @param aProductDataContainers
     * @param aLMs_ToBeInstalled
     * @return
     * @throws InstallException
     */
    protected Collection collectUP_LMsInformation(Collection aProductDataContainers,
	    Collection aLMs_ToBeInstalled) throws InstallException {
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(getClass(), 20,
		    "collectUP_LMsInformation (Collection aProductDataContainers, Collection aLMs_ToBeInstalled)",
		    "\n\taProductDataContainers: " + aProductDataContainers
			    + "\n\taLMs_ToBeInstalled: "
			    + aLMs_ToBeInstalled);
	}

	try {
	    Iterator iterator = aProductDataContainers.iterator();
	    ProductDataContainer theUP_ProductData = null;
	    UpgradePackageMoExtended theUP_MO = null;
	    UpgradePackageMO_HandlerInterface upgradePackageMO_HandlerInterface = ServiceFinder
		    .getUpgradePackageMO_HandlerInterface();
	    FTP_ServerInformation theFTP_ServerInfo = null;
	    DocumentObjectProxyInterface theDocumentObjectProxyInterface = null;

	    LM_ExistenceInformation theLM_ExistenceInUP = null;

	    // Records are appended in the order of aProductDataContainers, one for each package that
	    // contains at least one still-needed load module.
	    Collection theUP_LM_InstallInformations = new LinkedList();
	    LoadModulesProxyInterface loadModulesProxy = null;
	    Collection theProductNumberAndRevisions = null;

	    // The loop ends as soon as every needed load module has been placed, so later packages are
	    // never looked up. Example: needing A, B and C, a first package with A and B yields a
	    // record for {A, B} and leaves {C}. A second package with C yields {C}, the remaining set
	    // becomes empty, and any third package is skipped. Earlier entries therefore win when a
	    // load module exists in several packages.
	    while (iterator.hasNext() && !aLMs_ToBeInstalled.isEmpty()) {
		theUP_ProductData = (ProductDataContainer) iterator.next();

		theUP_MO = upgradePackageMO_HandlerInterface.getUpgradePackageMo(
			theUP_ProductData.getNumber(), theUP_ProductData.getRevision());

		// A missing package MO aborts the whole collection. The InstallException thrown here is
		// caught by the outer catch at the end of this method, which traces it and throws a new
		// InstallException carrying the generic message.
		if (null == theUP_MO) {
		    Trace
			    .info(
				    this.getClass(),
				    "collectUP_LMsInformation (Collection aProductDataContainers, Collection aLMs_ToBeInstalled)",
				    "The dependency UP MO with product data below was not found (aborting the"
					    + " installation).\n\ttheUP_ProductData: " + theUP_ProductData
					    + "\n\taLMs_ToBeInstalled: " + aLMs_ToBeInstalled
					    + "\n\taProductDataContainers: " + aProductDataContainers);
		    throw new InstallException("Class name: " + this.getClass().getName() + "\n\t"
			    + "collectUP_LMsInformation (Collection aProductDataContainers, Collection aLMs_ToBeInstalled)" + "\n\t"
			    + "The delta UP MO with product data below was not found (aborting the"
			    + " installation)." + "\n\t"
			    + "theUP_ProductData: " + theUP_ProductData + "\n\t" + "aLMs_ToBeInstalled: "
			    + aLMs_ToBeInstalled + "\n\t" + "aProductDataContainers: " + aProductDataContainers);
		}

		// The finally block removes the document objects parsed for this package from the factory,
		// whether or not parsing, the existence check or the FTP lookup succeeds.
		try {
		// Note the we take all LM's and not only the ones that used by
		// the delta UP.
		theDocumentObjectProxyInterface = getDocumentObjectProxyInterface(theUP_MO
			.getUpgradeControlFilePath(null),
			theUP_ProductData.getNumber(), theUP_ProductData.getRevision());

		loadModulesProxy = theDocumentObjectProxyInterface.getLoadModulesProxyInterface();
		theProductNumberAndRevisions = loadModulesProxy
			.getProductNumberAndRevisionOfLoadModules().getElements();

		// Splits the remaining needed load modules against this package's list. After the finally
		// block, the not-found part becomes the needed set for the next package.
		theLM_ExistenceInUP = getLM_ExistenceInUP(theProductNumberAndRevisions,
			aLMs_ToBeInstalled);

		// A package holding none of the needed load modules gets no record. Its not-found list
		// still replaces the needed set, which then has the same content as before.
		if (!theLM_ExistenceInUP.existingLMs.isEmpty()) {
		    // Not empty, then do this:

		    theFTP_ServerInfo = getFTP_ServerInfoFromMasterUP(theUP_ProductData.getNumber(),
			    theUP_ProductData.getRevision());

		    // The FTP server data comes from looking up the MO again with this package's own
		    // number and revision. The control file is the one from
		    // getOriginalUpgradeControlFilePath, not the path used for parsing above.
		    UP_LM_InstallInformation theUP_LM_InstallInformation = new UP_LM_InstallInformation(
			    theUP_ProductData, theFTP_ServerInfo,
			    (Collection) theLM_ExistenceInUP.existingLMs.clone(), new File(theUP_MO
				    .getOriginalUpgradeControlFilePath(null)));
		    theUP_LM_InstallInformations.add(theUP_LM_InstallInformation);
		}
		} finally {
		removeDocumentObjects(theUP_ProductData.getNumber(), theUP_ProductData.getRevision());
		}
		// Update aLM_ToBeInstalled for the next delta UP:
		aLMs_ToBeInstalled = theLM_ExistenceInUP.notExistingLMs;
	    }

	    if (Trace.valid(this.getClass(), 21)) {
		Trace.debug(this.getClass(),
			21, "collectUP_LMsInformation (Collection aProductDataContainers, Collection aLMs_ToBeInstalled)",
			"RETURNS -  theUP_LM_InstallInformations: " + theUP_LM_InstallInformations);
	    }
	    // Returns an empty list when aLMs_ToBeInstalled is empty on entry, or when no package
	    // contains any needed load module.
	    return theUP_LM_InstallInformations;
	} catch (Throwable t) {
	    Trace
		    .error(
			    this.getClass(),
			    "collectUP_LMsInformation (Collection aProductDataContainers, Collection aLMs_ToBeInstalled)", "Throwable caught.\n\taProductDataContainers: "
				    + aProductDataContainers + "\n\taLMs_ToBeInstalled: "
				    + aLMs_ToBeInstalled, t);
	    // Any failure, including a missing package MO, leaves only this generic message in the
	    // exception; the cause is kept only in the error trace above.
	    throw new InstallException("Class name: " + this.getClass().getName() + "\n" + "\t"
		    + "Method: collectUP_LMsInformation (Collection aProductDataContainers, Collection aLMs_ToBeInstalled)" + "\n" + "\t"
		    + "Throwable caught." + "\n" + "\t" + "aProductDataContainers: "
		    + aProductDataContainers + "\n" + "\t" + "aLMs_ToBeInstalled: " + aLMs_ToBeInstalled);
	}
    }

    /**
     * Get the master UP's ftp server information.
     * 
     * @param aProductNumber
     * @param aRevision
     * @return
     * @throws InstallException
     */
    protected FTP_ServerInformation getFTP_ServerInfoFromMasterUP(String aProductNumber,
	    String aRevision) throws InstallException {
	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20, "getFTP_ServerInfoFromMasterUP (String aProductNumber, String"
		    + " aRevision )", "\n\taProductNumber: " + aProductNumber + "\n\taRevision: "
		    + aRevision);
	}

	try {
	    // The package MO is looked up by product number and revision through the MO handler
	    // obtained from ServiceFinder.
	    UpgradePackageMoExtended theMaster_UP_MO = ServiceFinder.getUpgradePackageMO_HandlerInterface()
		    .getUpgradePackageMo(aProductNumber, aRevision);

	    // Without the MO there is no FTP server data, so the caller's installation cannot
	    // continue; the error is traced and an InstallException is thrown.
	    if (null == theMaster_UP_MO) {
		Trace
			.error(
				this.getClass(),
				"getFTP_ServerInfoFromMasterUP (String aProductNumber, String"
					+ " aRevision )",
				"The master/root UP MO for the Delta UP was not found and could"
					+ " therefor not complete the installation for the Delta UP (all"
					+ " files in Delta UP UCF have been installed).\n\tMaster UP product number: "
					+ aProductNumber + "\n\tMaster UP revision: " + aRevision);
		throw new InstallException("Class name: "
			+ this.getClass().getName()
			+ "\n"
			+ "\t"
			+ "Method: getFTP_ServerInfoFromMasterUP ( UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest )"
			+ "\n"
			+ "\t"
			+ "The master/root UP MO for the Delta UP was not found and could therefor not complete the installation"
			+ " for the Delta UP (all files in Delta UP UCF have been installed)."
			+ "\n" + "\t" + "Master UP product number: " + aProductNumber + "\n" + "\t"
			+ "Master UP revision: " + aRevision);
	    }
	    // The server address, user and file path getters take a null argument, while getPwd takes
	    // none. The four values go as they are into FTP_ServerInformation.
	    return new FTP_ServerInformation(
		    theMaster_UP_MO.getFtpServerIpAddress(null), theMaster_UP_MO.getPwd(), theMaster_UP_MO
			    .getUser(null), theMaster_UP_MO.getUpFilePathOnFtpServer(null));
	} catch (InstallException ie) {
	    // Keep the already created InstallException.

	    throw ie;

	} catch (Throwable t) {
	    // This error trace is given no Throwable, and the new InstallException carries neither the
	    // cause nor its text.
	    Trace.error(this.getClass(), "getFTP_ServerInfoFromMasterUP (String aProductNumber, String"
		    + " aRevision )", "Throwable caught." + "\n" + "\t" + "UP product number: "
		    + aProductNumber + "\n" + "\t" + "UP revision: " + aRevision);
	    throw new InstallException("Class name: " + this.getClass().getName() + "\n" + "\t"
		    + "Method: getFTP_ServerInfoFromMasterUP ( String aProductNumber, String"
		    + " aRevision )" + "\n" + "\t" + "Throwable caught." + "\n" + "\t"
		    + "Master UP product number: " + aProductNumber + "\n" + "\t"
		    + "Master UP revision: " + aRevision);
	}
    }

    /**
     * Partitions the needed load modules into those present in the existing list and those absent,
     * keeping the order of the needed collection; membership is decided by
     * ProductNumbersAndRevisions.contains. Example: existing {A, B} and needed {B, C} give
     * existing {B} and not existing {C}. An empty needed collection gives two empty lists, and a
     * duplicate in the needed collection is kept twice in whichever list it lands in.
     */
    protected LM_ExistenceInformation getLM_ExistenceInUP(
	    Collection anExistingProductNumberAndRevisionOfLoadModules, Collection aNeededLoadModulesroductNumberAndRevisions)
	    throws InstallException {
	if (Trace.valid(this.getClass(), 20)) {
	    Trace
		    .debug(
			    this.getClass(),
			    20,
			    "getLM_ExistenceInUP ( Collection anExistingProductNumberAndRevisionOfLoadModules, Collection aNeededLoadModulesroductNumberAndRevisions)",
			    "anExistingProductNumberAndRevisionOfLoadModules: "
				    + anExistingProductNumberAndRevisionOfLoadModules
				    + "\n\taNeededLoadModulesroductNumberAndRevisions: "
				    + aNeededLoadModulesroductNumberAndRevisions);
	}
	try {
	    // The existing load modules are copied into a new Vector before wrapping, so
	    // ProductNumbersAndRevisions receives only that copy of the caller's collection.
	    ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions(new Vector(
		    anExistingProductNumberAndRevisionOfLoadModules));

	    Iterator iterator = aNeededLoadModulesroductNumberAndRevisions.iterator();
	    Collection theExistingLMs = new Vector();
	    Collection theNotExistingLMs = new Vector();
	    ProductNumberAndRevision theLM_ProductNumber = null;

	    while (iterator.hasNext()) {
		// Every needed element must be a ProductNumberAndRevision; any other type throws
		// ClassCastException, which the catch below turns into an InstallException.
		theLM_ProductNumber = (ProductNumberAndRevision) iterator.next();
		if (theProductNumbersAndRevisions.contains(theLM_ProductNumber)) {
		    theExistingLMs.add(theLM_ProductNumber);
		} else {
		    theNotExistingLMs.add(theLM_ProductNumber);
		}
	    }
	    LM_ExistenceInformation theLM_ExistenceInformation = new LM_ExistenceInformation(
		    theExistingLMs, theNotExistingLMs);
	    if (Trace.valid(this.getClass(), 21)) {
		Trace
			.debug(
				this.getClass(),
				21,
				"getLM_ExistenceInUP ( Collection anExistingProductNumberAndRevisionOfLoadModules, Collection aNeededLoadModulesroductNumberAndRevisions)",
				"RETURNS -  " + theLM_ExistenceInformation);
	    }
	    return theLM_ExistenceInformation;
	} catch (Throwable t) {
	    Trace
		    .error(
			    this.getClass(),
			    "getLM_ExistenceInUP ( Collection anExistingProductNumberAndRevisionOfLoadModules, Collection aNeededLoadModulesroductNumberAndRevisions)",
			    "Throwable caught.\n\t" + "anExistingProductNumberAndRevisionOfLoadModules: "
				    + anExistingProductNumberAndRevisionOfLoadModules
				    + "\n\t" + "anExistingProductNumberAndRevisionOfLoadModules: "
				    + anExistingProductNumberAndRevisionOfLoadModules, t);
	    throw new InstallException(
		    "getLM_ExistenceInUP ( Collection anExistingProductNumberAndRevisionOfLoadModules, Collection aNeededLoadModulesroductNumberAndRevisions)"
			    + "\n\t"
			    + "Throwable caught.\n\t"
			    + "anExistingProductNumberAndRevisionOfLoadModules: "
			    + anExistingProductNumberAndRevisionOfLoadModules
			    + "\n\t"
			    + "anExistingProductNumberAndRevisionOfLoadModules: "
			    + anExistingProductNumberAndRevisionOfLoadModules);
	}
    }

    /**
     * Fecth the document objects for a specific UpgradePackage.
     * <code>UpgradePackageMoExtended</code>. In practice it fetches data from
     * the UCF associated to the <code>UpgradePackageMoExtended</code>.
     * 
     * @param anAbsolutePathToControlFile
     * @param aProductNumber
     * @param aProductRevision
     * @return
     * @throws UpgradeControlFileParserException
     * @throws UpgradeControlFileNotFoundException
     * @throws ParserFactoryException
     */
    protected DocumentObjectProxyInterface getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision)
		    throws UpgradeControlFileParserException, UpgradeControlFileNotFoundException,
		    ParserFactoryException {
    	
    	if (Trace.valid(this.getClass(), 20)) {
    	    Trace.debug(this.getClass(), 20, "getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, "
    		    + "String aProductNumber, String aProductRevision)", "anAbsolutePathToControlFile: "
    		    + anAbsolutePathToControlFile + "\n\taProductNumber: " + aProductNumber + "\n\taProductRevision: "
    		    + aProductRevision);
    	}
    	// The factory is a singleton, so document objects parsed here stay registered under the
    	// product number and revision until removeDocumentObjects is called for the same pair.
    	// Every caller in this class does that in a finally block.
    	UpgradeControlFileParserFactory upgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
    
    	// Passed as false to parseMainElements on every call; it is never changed in this method.
    	boolean isCDD_AvailableInInstallationFolder = false;
    
    	// Only the load module elements are parsed.
    	MainElementHolder mainElementHolder = new MainElementHolder();
    	// Restricting parsing to LoadModule elements is enough for the callers here, which read
    	// only load module data through getLoadModulesProxyInterface.
    	mainElementHolder.add(MainElementName.LoadModule);
    	// Parser and file-not-found failures are not caught here and reach the caller with their
    	// own types.
    	DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = upgradeControlFileParserFactory
		    .getDocumentObjectForUpgradePackage(upgradeControlFileParserFactory
			    .parseMainElements(new ParserKeyInformation(aProductNumber, aProductRevision),
				    anAbsolutePathToControlFile, mainElementHolder,
				    isCDD_AvailableInInstallationFolder));
    	return new DocumentObjectProxy(
    		theDocumentObjectUpgradePackage);
    }

    /**
     * Remove the document objects created in the parsing of the ucf.
     * 
     * @param aDocumentNumber
     * @param aDocumentRevision
     * @return
     */
    protected boolean removeDocumentObjects(String aDocumentNumber, String aDocumentRevision) {
	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20, "removeDocumentObjects(tring aDocumentNumber, "
		    + "String aDocumentRevision)", "aDocumentNumber: " + aDocumentNumber + "\n\taDocumentRevision: "
		    + aDocumentRevision);
	}
	boolean result;

	// Removal goes through the same factory singleton the parse used, keyed by the same number and
	// revision.
	UpgradeControlFileParserFactory upgradeControlFileParserFactory = UpgradeControlFileParserFactory
		.instance();
	upgradeControlFileParserFactory.removeDocumentObjectForUpgradePackage(aDocumentNumber,
		aDocumentRevision);

	result = true;
	// Always returns true; none of the callers in this class read the result.
	return result;
    }

    /**
     * Send the total number of files to be installed as install progress
     * information.
     * 
     * @param anUP_ProductNumber
     * @param anUP_ProductRevision
     * @param anUCF_Path
     * @param aLoadModulesToBeInstalled
     * @throws InstallException
     */
    protected void sendProgressTotal(String anUP_ProductNumber, String anUP_ProductRevision, File anUCF_Path,
	    Collection aLoadModulesToBeInstalled) throws InstallException {
	// Built once and reused as the method name in the debug trace, the error trace and the
	// exception text.
	String signature = new StringBuffer().append("sendProgressTotal ( String anUP_ProductNumber, String ")
		.append("anUP_ProductRevision, File anUCF_Path, Collection aLoad").append("ModulesToBeInstalled)")
		.toString();

	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20, signature,
		    new StringBuffer().append("anUP_ProductNumber: ").append(anUP_ProductNumber)
		    		.append("\n\tanUP_ProductRevision: ").append(anUP_ProductRevision)
		    		.append("\n\tanUCF_Path: ").append(SuLib.toString(anUCF_Path))
		    		.append("\n\taDeltaLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled)
		    		.toString());
	}
	try {
	    // A null anUCF_Path throws a NullPointerException here, which the catch below wraps; the
	    // finally block still runs the removal for the given number and revision.
	    DocumentObjectProxyInterface documentObjectProxyInterface = getDocumentObjectProxyInterface(
		    anUCF_Path.getAbsolutePath(), anUP_ProductNumber, anUP_ProductRevision);

	    LoadModulesProxyInterface loadModulesProxyInterface = documentObjectProxyInterface
		    .getLoadModulesProxyInterface();
	    // The proxy counts the files of the given load modules from the parsed load module data.
	    int totalNumberOfFiles = loadModulesProxyInterface
		    .getTotalNumberOfFiles(aLoadModulesToBeInstalled);

	    // The count is sent as a decimal string in an ActionEvent with the total-progress action
	    // id, so a total of 12 travels as "12". The event is sent even when the total is zero.
	    UpgradeCoordinator.instance().installProgressInformation(
		    new ActionEvent(this, UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER, new StringBuffer().append("")
			    .append(totalNumberOfFiles).toString()));

	    // Zero files is not treated as an error, only logged.
	    if (totalNumberOfFiles == 0) {
		Trace
			.log1(
				this.getClass(),
				"sendProgressTotal ( String anUP_ProductNumber, String anUP_ProductRevision, File anUCF_Path, Collection aDeltaLoadModulesToBeInstalled, aMasterLoadModulesToBeInstalled )",
				"No load module file needs to be installed");
	    }
	} catch (Throwable t) {
	    Trace
		    .error(this.getClass(), signature,
			    new StringBuffer().append("Throwable caught.\n\t").append("anUP_ProductNumber: ").append(
				    anUP_ProductNumber).append("\n\t")
				    .append("anUP_ProductRevision: ").append(anUP_ProductRevision).append(
					    "\n\t").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append(
					    "\n\t").append("aDeltaLoadModulesToBeInstalled: ").append(
					    aLoadModulesToBeInstalled).toString(), t);

	    // Unlike the other helpers, this message includes the text of the original Throwable after
	    // "Origin Throwable".
	    throw new InstallException(new StringBuffer().append("Class name: ").append(this.getClass().getName())
		    .append("\n").append("\t").append("Method: ").append(signature).append("\n").append("\t")
		    .append("Throwable caught.").append("\n").append("\t").append("anUP_ProductNumber: ").append(
			    anUP_ProductNumber).append("\n").append("\t").append("anUP_ProductRevision: ").append(
			    anUP_ProductRevision).append("\n").append("\t").append("anUCF_Path: ").append(
			    SuLib.toString(anUCF_Path)).append("\n").append("\t").append(
			    "aDeltaLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n").append("\t")
		    .append("Origin Throwable: ").append(t).toString());
	} finally {
	    // Runs after both success and failure, so the document objects parsed above are removed
	    // from the factory.
	    removeDocumentObjects(anUP_ProductNumber, anUP_ProductRevision);
	}
    }

    /**
     * Send the total number of files to be installed as install progress
     * information.
     * 
     * @param anUP_ProductNumber
     * @param anUP_ProductRevision
     * @param anUCF_Path
     * @param aDeltaLoadModulesToBeInstalled
     * @param aMasterLoadModulesToBeInstalled
     * @throws InstallException
     */
    protected void sendProgressTotal(String anUP_ProductNumber, String anUP_ProductRevision,
	    File anUCF_Path, Collection aDeltaLoadModulesToBeInstalled,
	    Collection aMasterLoadModulesToBeInstalled) throws InstallException {
	String signature = new StringBuffer()
		.append("sendProgressTotal ( String anUP_ProductNumber, String anUP_P")
		.append("roductRevision, File anUCF_Path, Collection aDeltaLoadM").append(
			"odulesToBeInstalled, aMasterLoadModulesToBeInstalled )").toString();

	// The trace text calls size on both collections, so both must be non-null while level 20
	// tracing is on. This code runs outside the try, so an exception here is not wrapped.
	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20, signature,
		    new StringBuffer().append("anUP_ProductNumber: ").append(anUP_ProductNumber).append(
			    "\n\t").append("anUP_ProductRevision: ").append(anUP_ProductRevision).append("\n\t")
			    .append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\t").append(
				    "aDeltaLoadModulesToBeInstalled: ").append(aDeltaLoadModulesToBeInstalled)
			    .append("\n\t").append("aMasterLoadModulesToBeInstalled: ").append(
				    aMasterLoadModulesToBeInstalled).append("\n\t").append(
				    "aDeltaLoadModulesToBeInstalled size: ").append(
				    aDeltaLoadModulesToBeInstalled.size()).append("\n\t").append(
				    "aMasterLoadModulesToBeInstalled size: ").append(
				    aMasterLoadModulesToBeInstalled.size()).toString());
	}
	try {
	    DocumentObjectProxyInterface documentObjectProxyInterface = getDocumentObjectProxyInterface(
		    anUCF_Path.getAbsolutePath(), anUP_ProductNumber, anUP_ProductRevision);

	    LoadModulesProxyInterface loadModulesProxyInterface = documentObjectProxyInterface
		    .getLoadModulesProxyInterface();
	    // The merge goes into a new Vector, so neither argument is changed. Delta load modules
	    // come first, then master ones, and a load module in both lists appears twice in the
	    // merged list.
	    Collection theLoadModulesToBeInstalled = new Vector(
		    aDeltaLoadModulesToBeInstalled);
	    theLoadModulesToBeInstalled.addAll(aMasterLoadModulesToBeInstalled);
	    // Example: three delta and two master load modules give a merged list of five entries, and
	    // the proxy returns the file count for that list.
	    int totalNumberOfFiles = loadModulesProxyInterface
		    .getTotalNumberOfFiles(theLoadModulesToBeInstalled);
	    // Reported the same way as in the other overload, as a decimal string with the
	    // total-progress action id.
	    UpgradeCoordinator.instance().installProgressInformation(
		    new ActionEvent(this, UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER, new StringBuffer().append("")
			    .append(totalNumberOfFiles).toString()));

	    if (totalNumberOfFiles == 0) {
		Trace
			.log1(
				this.getClass(),
				"sendProgressTotal ( String anUP_ProductNumber, String anUP_ProductRevision, File anUCF_Path, Collection aDeltaLoadModulesToBeInstalled, aMasterLoadModulesToBeInstalled )",
				"No load module file needs to be installed");
	    }
	} catch (Throwable t) {
	    Trace
		    .error(this.getClass(), signature,
			    new StringBuffer().append("Throwable caught.\n\t")
				    .append("anUP_ProductNumber: ").append(anUP_ProductNumber).append("\n\t")
				    .append("anUP_ProductRevision: ").append(anUP_ProductRevision).append("\n\t")
				    .append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\t")
				    .append("aDeltaLoadModulesToBeInstalled: ").append(aDeltaLoadModulesToBeInstalled)
				    .append("\n\t").append("aMasterLoadModulesToBeInstalled: ").append(
				    		aMasterLoadModulesToBeInstalled).toString(), t);

	    throw new InstallException(new StringBuffer().append("Class name: ").append(this.getClass().getName())
		    .append("\n").append( "\t").append("Method: ").append(signature).append("\n")
		    .append("\t").append("Throwable caught.").append("\n").append("\t")
		    .append("anUP_ProductNumber: ").append(anUP_ProductNumber).append("\n")
		    .append("\t").append("anUP_ProductRevision: ").append(anUP_ProductRevision)
		    .append("\n").append("\t").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path))
		    .append("\n").append("\t").append("aDeltaLoadModulesToBeInstalled: ").append(
			    aDeltaLoadModulesToBeInstalled).append("\n").append("\t").append(
			    "aMasterLoadModulesToBeInstalled: ").append(aMasterLoadModulesToBeInstalled).append(
			    "\n").append("\t")
		    .append("Origin Throwable: ").append(t).toString());

	} finally {
	    // Removes the document objects parsed for this number and revision after both success and
	    // failure.
	    removeDocumentObjects(anUP_ProductNumber, anUP_ProductRevision);
	}
    }
}
