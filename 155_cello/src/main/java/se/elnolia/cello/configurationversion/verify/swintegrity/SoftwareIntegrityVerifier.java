package se.elnolia.cello.configurationversion.verify.swintegrity;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.configurationversion.file.dependency.proxy.UP_ListProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.base.VerifyProperties;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_OseProgramLoadClassValue;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class is responsible for control/verify to the integrity of the Load Modules.
 * I.e. the SoftwareIntegrityVerifier will control if a Load Module is corrupted
 * and should be replace.
 */
public class SoftwareIntegrityVerifier {
    /**
     * Instantiates the SoftwareIntegrityVerifier.
     */
    public SoftwareIntegrityVerifier() {
        // The debug message string is built only when Trace.valid accepts level 20.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "SoftwareIntegrityVerifier()");
        }
    } //---e SoftwareIntegrityVerifier

    /**
     * Collect the Load Modules that is corrupted and should be replace.
     *
     * This is the Method that will accomplish all the checks need to for verifying the integrity
     * of the Load Modules. Everything that is need for this will start in this method.
     *
     * @param aPathToBackupFiles Path to the backup information i.e. the Load Modules under backup
     * journal. This is the path used as backup path when creating the backup.
     * @param aCV_TmpPath Path to the CV/bin/tmp directory.
     * @param aUpgradePackageDatas Collection of <code>UpgradePackageDataContainer</code> whose
     * Load Modules shall not be checked.
     * @return Collection of <code>UP_LM_Relation</code>
     * @exception VerifyException. This wrapps all Exceptions that no one else should know about.
     */
	public Collection getCorruptedLoadModules(String aPathToBackupFiles, String aCV_TmpPath,
            Collection aUpgradePackageDatas) throws VerifyException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "getCorruptedLoadModules(String aPathToRestoreFiles)",
                    "aPathToRestoreFiles: " + aPathToBackupFiles);
        }
        ProductDataContainer theProductDataContainer = null;
        UpgradePackageMO_HandlerInterface theUpgradePackageMOHandler = null;
        Collection theCorruptedLMsProdNoRevs = null;
        Collection theUP_LM_Relations = null;

        try {
            BackupRestoreDomProxyFactory theFactory = BackupRestoreDomProxyFactory.getInstance();
            UP_ListProxy theUP_ListProxy = theFactory.getUP_ListProxy(aPathToBackupFiles);

            // Everything that follows is keyed by the executing UP's number and revision read
            // here: its control file name, the DOM releases and the executing flag given to each
            // UP_LM_Relation.
            theProductDataContainer = theUP_ListProxy.getExecutingUP().getProductDataContainer();

            theUP_ListProxy.getExecutingUP();
            ActivatedTypeOfUP theActivatedTypeOfUP = theUP_ListProxy.getExecutingUP().getActivatedTypeOfUP();

            if (Trace.valid(this.getClass(), 20)) {
                Trace.debug(this.getClass(), 20,
                        "getCorruptedLoadModules(String aPathToRestoreFiles)",
                        "theActivatedTypeOfUP: " + theActivatedTypeOfUP);
            }

        	String theExecutingUP_FileName =
        	    SuLib.getUpgradeControlFileName(theProductDataContainer.getNumber(),
            		theProductDataContainer.getRevision());
        	// The LM set to check comes from the file named by getUpgradeControlFileName. The
        	// owner lookup in parseAllUCFs and getLM_Data reads the file named by
        	// getOriginalUpgradeControlFileName. Both are resolved under aPathToBackupFiles.
        	String aUCF_Path = aPathToBackupFiles + "/" + theExecutingUP_FileName;

        	theUpgradePackageMOHandler = ServiceFinder.getUpgradePackageMO_HandlerInterface();
        	DocumentObjectUpgradePackage theDoup =
                theUpgradePackageMOHandler.parseUCF(aUCF_Path, MainElementName.LoadModule);
            DocumentObjectProxy theDocumentObjectHandler = new DocumentObjectProxy(theDoup);
            ProductNumbersAndRevisions theProductNumbersAndRevisions =
                new ProductNumbersAndRevisions();

            // Selective and adapted UPs check every LM listed in the executing UP's control file.
            // HW sensitive UPs check only the LMs the adapter reports as required, with the delta
            // flag passed on. Any other type leaves the set empty, so an empty set goes to the
            // checksum step and only an error trace records it.
            if( theActivatedTypeOfUP.isSelective() || theActivatedTypeOfUP.isAdapted() ) {
                theProductNumbersAndRevisions =
                    theDocumentObjectHandler.getLoadModulesProxyInterface().
                    getProductNumberAndRevisionOfLoadModules();

            // Select the Load Modules required by the HW sensitive UP.
            } else if( theActivatedTypeOfUP.isHW_Sensitive() )  {
                HW_SensitiveAdapter theHW_SensitiveAdapter = new HW_SensitiveAdapter();
                // The required LMs are copied one by one into the same set type that the selective
                // branch produces.
                Iterator theIt =
                    theHW_SensitiveAdapter.getRequiredLoadModules(
                            new File( aUCF_Path ),
                            theProductDataContainer.getNumber(),
                            theProductDataContainer.getRevision(),
                            theActivatedTypeOfUP.isDelta() ).iterator();

                ProductNumberAndRevision theProdNoRev = null;
                while( theIt.hasNext() ) {
                    theProdNoRev = (ProductNumberAndRevision)theIt.next();
                    theProductNumbersAndRevisions.addElement( theProdNoRev );
                }
            } else {
                // This shouldn't happen. Check if the code is changed...
                // Just trace the information, and continue.
                Trace.error( this.getClass(),
                        "getCorruptedLoadModules(String aPathToRestoreFiles",
                        "\n\ttheActivatedTypeOfUP might be wrong. " +
                        "\n\ttheActivatedTypeOfUP: " + theActivatedTypeOfUP +
                        "\n\tProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
            }

            if (Trace.valid(this.getClass(), 20)) {
                Trace.debug(this.getClass(), 20,
                        "getCorruptedLoadModules(String aPathToRestoreFiles)",
                        "\n\ttheActivatedTypeOfUP: " + theActivatedTypeOfUP +
                        "\n\ttheProductNumbersAndRevisions; " + theProductNumbersAndRevisions);
            }
            // Release the DOM tree from the executing UP
            theUpgradePackageMOHandler.
                releaseUCF_DOM(theProductDataContainer.getNumber(),
                               theProductDataContainer.getRevision());

            // The Load Modules of each of the given UPs are removed from the Load Modules
            // that shall be checked.
            Iterator anIterator = aUpgradePackageDatas.iterator();
            UpgradePackageDataContainer theUpgradePackageDataContainer = null;
            ProductDataContainer theProductDataContainer_Local = null;
            Vector theLoadModulesOfBasedOnUP = null;

            // After this loop, only LMs not listed by any UP in aUpgradePackageDatas remain to be
            // checked. An empty collection leaves the set exactly as selected above.
            while( anIterator.hasNext() ) {
                theUpgradePackageDataContainer = (UpgradePackageDataContainer)
                    anIterator.next();

                theProductDataContainer_Local =
                    theUpgradePackageDataContainer.getProductDataContainer();

                String theExecutingUP_FileName2 =
                    SuLib.getUpgradeControlFileName(
                            theProductDataContainer_Local.getNumber(),
                            theProductDataContainer_Local.getRevision());

                UpgradePackageMO_HandlerInterface theLocalUpgradePackageMOHandler =
                    ServiceFinder.getUpgradePackageMO_HandlerInterface();

                // Each excluded UP is read from its control file name with "Original" appended.
                // This is not the file the executing UP was read from, so the LMs removed are the
                // ones listed in that stored copy. For example, a control file name "X" gives
                // aPathToBackupFiles + "/XOriginal".
                aUCF_Path = aPathToBackupFiles + "/" + theExecutingUP_FileName2 + "Original";
                DocumentObjectUpgradePackage theLocalDoup = theLocalUpgradePackageMOHandler.
                    parseUCF( aUCF_Path, MainElementName.LoadModule );

                theLoadModulesOfBasedOnUP =
                    new DocumentObjectProxy( theLocalDoup ).
                    getLoadModulesProxyInterface().getLoadModules();

                Iterator anIterator2 = theLoadModulesOfBasedOnUP.iterator();
                LoadModule aLoadModule = null;
                ProductNumberAndRevision theProdNoRev = null;
                while(anIterator2.hasNext()){
                    aLoadModule = (LoadModule)anIterator2.next();
                    theProdNoRev = new ProductNumberAndRevision(
                            aLoadModule.getProductNumber(),
                            aLoadModule.getProductRevision());
                    theProductNumbersAndRevisions.removeElement(
                            theProdNoRev );
                }
                // Release the DOM tree of this UP from the SuLib.
                theLocalUpgradePackageMOHandler.releaseUCF_DOM(
                        theProductDataContainer_Local.getNumber(),
                        theProductDataContainer_Local.getRevision());

            } // while( anIterator.hasNext() )

            // Only the LMs left after the exclusion step are checksummed. The checksum file is
            // looked up under aCV_TmpPath, not under the backup path.
            theCorruptedLMsProdNoRevs = checkSoftwareIntegrity(
                    theDocumentObjectHandler,
                    theProductNumbersAndRevisions,
                    theProductDataContainer,
                    aCV_TmpPath);

            if (Trace.valid(this.getClass(), 20)) {
                Trace.debug(this.getClass(), 20,
                        "getCorruptedLoadModules(String aPathToRestoreFiles)",
                        "\n\ttheCorruptedLMsProdNoRevs: " + theCorruptedLMsProdNoRevs);
            }

            // The Load Modules for which the check shows a wrong SI, shall be placed in one
            // collection with each of the UP which it belongs to.
            // The objects that populate this collection are of the type "UP_LM_Relation".

            // Parse all the UPs that is related to the Restore Job including the Executing UP.
            HashMap theBasedUPs = parseAllUCFs(
                aPathToBackupFiles,
                theProductDataContainer,
                theUP_ListProxy.getBasedOnUPs());
            // Relate each of the corrupted Load Modules to the UP that it belongs to.
            theUP_LM_Relations = identifyUPsForEachListedLM(
                    aPathToBackupFiles,
                    theBasedUPs,
                    theCorruptedLMsProdNoRevs,
                    theActivatedTypeOfUP,
                    theProductDataContainer);

            // Each of the UP have a DOM in the SuLib and since these are no longer needed
            // they shall also be removed. 
            releaseSU_DOM( theBasedUPs );

        } catch( VerifyException anException ) {
            // A VerifyException already carries its own context and is passed on unchanged. The
            // three checked exceptions below are wrapped with their text only. Anything else is
            // traced in full before being wrapped.
            throw anException;
        } catch( HW_SensitiveAdapterException anException ) {
            throw new VerifyException( anException.toString() );
        } catch (UpgradePackageMO_HandlerException anException) {
            throw new VerifyException( anException.toString() );
        } catch (ConfigurationVersionException anException) {
            throw new VerifyException( anException.toString() );
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "getCorruptedLoadModules(String aPathToRestoreFiles",
                    "\n\taPathToRestoreFiles: " + aPathToBackupFiles +
                    "Throwable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\tgetCorruptedLoadModules(String aPathToRestoreFiles" +
                    "\n\taPathToRestoreFiles: " + aPathToBackupFiles +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        }
        finally {
            // This release runs on every path. On success that includes after the explicit release
            // above and after releaseSU_DOM. Any error here is swallowed, so a cleanup failure
            // never replaces the returned result or an exception already leaving the method.
            if( theUpgradePackageMOHandler != null && theProductDataContainer != null ) {
                try {
                    theUpgradePackageMOHandler.
                    releaseUCF_DOM( theProductDataContainer.getNumber(),
                                    theProductDataContainer.getRevision());
                } catch (Throwable anException) {
                    // It shall still be possible to replace the Load Modules. 
                }
            }

        }
        // When the checksum step reports no LM, this is an empty collection with one
        // UP_LM_Relation per owning UP otherwise.
        return theUP_LM_Relations;
	} //---e getCorruptedLoadModules

    /**
     * Add a Load Modules to the collection which relates each of the UP with the Load Modules
     * that was harmed.
     * 
     * @param anUP_LM_RelationsMap <code>HashMap</code>, containing <code>UP_LM_Relation</code>.
     * @param anUP_ProductData <code>ProductDataContainer</code>, the UP which contanis the
     * Load Module.
     * @param aCorruptedLM_Data <code>LM_Data</code> 
     * @param anActivatedTypeOfUP <code>ActivatedTypeOfUP</code>
     * @param anIsExecutingUP <code>boolean</code>
     * @return <code>HashMap</code>
     * @exception VerifyException
     */
    private HashMap addLM_ToUP_LM_Relations(
            HashMap anUP_LM_RelationsMap,
            ProductDataContainer anUP_ProductData, 
            LM_Data aCorruptedLM_Data,
            ActivatedTypeOfUP anActivatedTypeOfUP,
            boolean anIsExecutingUP) throws VerifyException {
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "addLM_ToUP_LM_Relations(HashMap anUP_LM_RelationsMap, " +
            		"ProductDataContainer anUP_productData, " +
            		"LM_Data aCorruptedLM_Data, " +
            		"ActivatedTypeOfUP anActivatedTypeOfUP, " +
            		"boolean anIsExecutingUP)",
            		"anUP_LM_RelationsMap: " + anUP_LM_RelationsMap +
            		"\n\tanUP_productData: " + anUP_ProductData +
            		"\n\taCorruptedLM_Data: " + aCorruptedLM_Data +
            		"\n\tanActivatedTypeOfUP: " + anActivatedTypeOfUP +
                    "\n\tanIsExecutingUP: " + anIsExecutingUP);
        }
        try {
            LoadModuleMO_HandlerInterface theHandlerInterface =
                ServiceFinder.getLoadModuleMO_HandlerInterface();

            // The LDN is used only as a null test. With no LDN, or with a state other than
            // Installed, the LM is recorded as missing instead of corrupted.
            String theLoadModuleLDN = theHandlerInterface.getLoadModuleLDN_Value(
                    aCorruptedLM_Data.productNumberAndRevision.productNumber,
                    aCorruptedLM_Data.productNumberAndRevision.revision);

            // All UPs are represented by the object "UP_LM_Relation".
            // The object collection "anUP_LM_RelationsMap" contains the UPs found so far,
            // keyed by their Product Number and Revision.
            // So for each LM that is corrupted it should be placed in the
            // "anUP_LM_RelationsMap" linked to the UP which it is belong to.  
            UP_LM_Relation theUP_LM_Relation = null;
            
            // Check if this UPs relation object for the Load Modules already is considered. 
            theUP_LM_Relation = (UP_LM_Relation)
                anUP_LM_RelationsMap.get(
                        anUP_ProductData.getNumber() +
                        anUP_ProductData.getRevision());

            if( theUP_LM_Relation != null ) {
                // The UP is considered for the Load Module. I.e. aCorruptedLM_Data shall be
                // added to the Collection of Load Modules that is considered for this UP.
                if( theLoadModuleLDN != null &&
                    theHandlerInterface.isLoadModuleMatchingState(
                            aCorruptedLM_Data.productNumberAndRevision,
                            LoadModuleState.Installed)){
                    // If aCorruptedLMsProductNumberAndRevision is installed it must be marked as
                    // corrupted
                    theUP_LM_Relation.addCorruptedLM( aCorruptedLM_Data );
                } else {
                    // If aCorruptedLMsProductNumberAndRevision does not exist it shall be restored
                    theUP_LM_Relation.addMissingLM( aCorruptedLM_Data );
                }
            } else {
                // This is a new UP. I.e. there is no UP_LM-Relation object
                // containing this entry.

                theUP_LM_Relation = new UP_LM_Relation(
                        anUP_ProductData,
                        anActivatedTypeOfUP,
                        anIsExecutingUP );

                // The UP_LM_Relation have to be popoulated with a UP and a LM.
                if( theLoadModuleLDN != null &&
                    theHandlerInterface.isLoadModuleMatchingState(
                            aCorruptedLM_Data.productNumberAndRevision,
                            LoadModuleState.Installed)){
                    // If aCorruptedLMsProductNumberAndRevision is installed it must be marked
                    // as corrupted
                    theUP_LM_Relation.addCorruptedLM( aCorruptedLM_Data );
                } else {
                    // If aCorruptedLMsProductNumberAndRevision does not exist it shall be restored
                    theUP_LM_Relation.addMissingLM( aCorruptedLM_Data );
                }
                // The key is the UP's number and revision joined with no separator. For example,
                // number "N1" and revision "R2A" give "N1R2A". The lookup above builds the key the
                // same way, so the two must change together. The activated type and executing flag
                // of a relation are fixed by the first LM that creates it.
                anUP_LM_RelationsMap.put(
                        anUP_ProductData.getNumber() +
                        anUP_ProductData.getRevision(),
                        theUP_LM_Relation);
            }
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "addLM_ToUP_LM_Relations(HashMap anUP_LM_RelationsMap, " +
                    		"ProductDataContainer anUP_productData, " +
                    		"LM_Data aCorruptedLM_Data)",
                    "anUP_LM_RelationsMap: " + anUP_LM_RelationsMap +
                    "\n\tanUP_productData: " + anUP_ProductData +
                    "\n\taCorruptedLM_Data: " + aCorruptedLM_Data +
                    "Throwable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\taddLM_ToUP_LM_Relations(HashMap anUP_LM_RelationsMap, " +
                    		"ProductDataContainer anUP_productData, " +
                    		"LM_Data aCorruptedLM_Data)" +
                    "anUP_LM_RelationsMap: " + anUP_LM_RelationsMap +
                    "\n\tanUP_productData: " + anUP_ProductData +
                    "\n\taCorruptedLM_Data: " + aCorruptedLM_Data +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        }
        // The map passed in is updated in place and the same instance is returned.
        return anUP_LM_RelationsMap;
    } //---e addLM_ToUP_LM_Relations


    /**
     * Run the SI checksum checks for all the Load Modules that shall be considered for the
     * restore operations.
     * 
     * @param aDocumentObjectProxy <code>DocumentObjectProxy</code>, DOM for the DOM structure
     * from t he executing UP.
     * @param aProductNumbersAndRevisionsOfLoadModules <code>ProductNumbersAndRevisions</code> 
     * @param aProductDataOfUP
     * @param aCV_TmpPath Path to the CV/bin/tmp directory.
     * @return <code>Collection</code> object containing the Load Modules that shows a wrong SI.
     * @exception VerifyException.
     */
    private Collection checkSoftwareIntegrity(
            DocumentObjectProxy aDocumentObjectProxy,
            ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLoadModules,
            ProductDataContainer aProductDataOfUP,
            String aCV_TmpPath)
        throws VerifyException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "checkSoftwareIntegrity(DocumentObjectProxy aDocumentObjectProxy, " +
                    "ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLoadModules, " +
                    "ProductDataContainer aProductDataOfUP, " +
                    "String aCV_TmpPath)",
                    "aProductNumbersAndRevisionsOfLoadModules: " + 
                    aProductNumbersAndRevisionsOfLoadModules +
            		"\n\taDocumentObjectProxy: " + aDocumentObjectProxy +
            		"\n\taProductDataOfUP: " + aProductDataOfUP +
            		"\n\t:aCV_TmpPath: " + aCV_TmpPath);
        }
        try {
            VerifyProperties theVerifyProperties = new VerifyProperties();
            // For example, aCV_TmpPath "/tmp" and a checksum file name "sums" give "/tmp/sums". A
            // trailing slash on aCV_TmpPath is kept, giving a doubled slash.
            String theChecksumFilePath = aCV_TmpPath + "/" +
                theVerifyProperties.checksumFileName;
            
        	ChecksumController theChecksumController = new ChecksumController();

            // The LM set is handed over as its element collection. The result is whatever the
            // checksum controller reports as showing a wrong SI.
            return theChecksumController.checksumLoadModules(
                    aDocumentObjectProxy, 
                    aProductNumbersAndRevisionsOfLoadModules.getElements(),
                    aProductDataOfUP,
                    theChecksumFilePath);

        } catch( VerifyException anException ) {
            throw anException;
        } 
        catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "checkSoftwareIntegrity(" +
                    "ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLoadModules)",
                    "\n\taProductNumbersAndRevisionsOfLoadModules: " +
                    aProductNumbersAndRevisionsOfLoadModules +
                    "Throwable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\tcheckSoftwareIntegrity(" +
                    "ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLoadModules)" +
                    "\n\taProductNumbersAndRevisionsOfLoadModules: " +
                    aProductNumbersAndRevisionsOfLoadModules +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        }
    } //---e checkSoftwareIntegrity

    /**
     * Collect all the Load Modules of a specific UP from its UCF file.
     * 
     * @param anUCF_Path <code>String</code>, the path to the UPse UCF file.
     * @param aProductNumberOfUP <code>String</code>, Product Number in the UPs PRI
     * @param aProductRevisionOfUP <code>String</code>, Product Revision in the UPs PRI
     */
    private ProductNumbersAndRevisions collectAllLoadModules(
            String anUCF_Path,
            String aProductNumberOfUP,
            String aProductRevisionOfUP) throws VerifyException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "collectAllLoadModules (String anUCF_Path, " +
            		"String aProductNumberOfUP, String aProductRevisionOfUP)",
            		"anUCF_Path: " + anUCF_Path +
            		"\n\taProductNumberOfUP: " + aProductNumberOfUP +
            		"\n\taProductRevisionOfUP: " + aProductRevisionOfUP);
        }
        
        UpgradePackageMO_HandlerInterface theUpgradePackageMOHandler = null;
        
        try {
            
            theUpgradePackageMOHandler = ServiceFinder.getUpgradePackageMO_HandlerInterface();
            
            DocumentObjectUpgradePackage theDocumentObjectUpgradePackage =
                theUpgradePackageMOHandler.parseUCF(
                        anUCF_Path,
                        MainElementName.LoadModule);
            
            DocumentObjectProxy theDocumentObjectHandler =
                new DocumentObjectProxy( theDocumentObjectUpgradePackage );
            
            ProductNumbersAndRevisions theAllLoadModulesOfUP = 
                theDocumentObjectHandler.getLoadModulesProxyInterface().
                getProductNumberAndRevisionOfLoadModules();
            
            // The LM set is read out before the finally block releases the DOM it came from.
            return theAllLoadModulesOfUP;
            
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "collectAllLoadModules(String anUCF_Path)",
                    "anUCF_Path: " + anUCF_Path +
                    "\n\tThrowable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\tcollectAllLoadModules(String anUCF_Path)" +
                    "\n\tanUCF_Path: " + anUCF_Path +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        } 
        finally {
            // Release the DOM of the parsed UCF file from the SuLib.
            if( theUpgradePackageMOHandler != null ) {
                try{
                    theUpgradePackageMOHandler.releaseUCF_DOM(
                            aProductNumberOfUP,
                            aProductRevisionOfUP);
                } catch ( Throwable anException ) {
                    // Ignored, the release is only a cleanup.
                }
            }
        }
    } //---e collectAllLoadModules

    /**
     * Collect the Load Module data for the corrupted Load Module. 
     *
     * @param aPathToRestoreFiles <code>String</code>, the path to the backup information.
     * @param anUP_ProductData <code>ProductDataContainer</code>, the ownere of the
     * Load Modules that shall be restored.
     * @param aCorruptedLMsProductNumberAndRevision <code>ProductNumberAndRevision</code>.
     * @return <code>LM_Data</code> 
     */
    private LM_Data getLM_Data ( 
            String aPathToRestoreFiles,
            ProductDataContainer anUP_ProductData,
            ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision )
        throws VerifyException {
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "getLM_Data ( String aPathToRestoreFiles, " +
                              "ProductDataContainer anUP_productData, " +
                              "ProductNumberAndRevision " +
                              "aCorruptedLMsProductNumberAndRevision )",
                    "aPathToRestoreFiles: " + aPathToRestoreFiles +
                    "\n\tanUP_productData: " + anUP_ProductData +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision);
        }
        
        DocumentObjectProxy theDocumentObjectHandler = null;

        try {

            // The owner's original control file is parsed again for every corrupted LM passed in.
            String theOriginalExecutingUP_FileName =
                SuLib.getOriginalUpgradeControlFileName(
                        anUP_ProductData.getNumber(),
                        anUP_ProductData.getRevision());

            String aUCF_Path = aPathToRestoreFiles + "/" + theOriginalExecutingUP_FileName;
            
            UpgradePackageMO_HandlerInterface theUpgradePackageMOHandler = 
                ServiceFinder.getUpgradePackageMO_HandlerInterface();
            
            DocumentObjectUpgradePackage theDoup =
                theUpgradePackageMOHandler.parseUCF(
                        aUCF_Path,
                        MainElementName.LoadModule);
            
            theDocumentObjectHandler =
                new DocumentObjectProxy( theDoup );

            // If the LM is not listed in the owner's file, whatever this lookup chain raises is
            // wrapped as a VerifyException below.
            MoDataProxyInterface theMoDataProxyInterface =
                theDocumentObjectHandler.
                getLoadModulesProxyInterface().
                getLoadModuleProxyInterface( aCorruptedLMsProductNumberAndRevision ).
                getMoDataProxyInterface();

            boolean theIsCoreOS = false;

        	// The core OS flag is true for the CoreOS and CoreDevice load classes and false for
        	// every other class.
        	if (theMoDataProxyInterface.
        			getOseProgramLoadClass().equals(
                            MoDataLM_OseProgramLoadClassValue.CoreOS) ||
        		theMoDataProxyInterface.
        			getOseProgramLoadClass().equals(
        					MoDataLM_OseProgramLoadClassValue.CoreDevice)) {
        		// This is a Core or Core/Device OS.
        		theIsCoreOS = true;
        	}
        
        	return new LM_Data(
        			aCorruptedLMsProductNumberAndRevision,
        			theIsCoreOS );
    		
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "getLM_Data ( " +
                    		"ProductDataContainer anUP_productData, " +
                    		"ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision )",
                    "anUP_productData: " + anUP_ProductData +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision +
                    "\n\tThrowable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\tgetLM_Data ( " +
                                 "ProductDataContainer anUP_productData, " +
                                 "ProductNumberAndRevision " +
                                 "aCorruptedLMsProductNumberAndRevision )" +
                 	"anUP_productData: " + anUP_ProductData +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        } 
    } //---e getLM_Data
	
    /**
     * Get the UP which owns the Load Module. I.e. all the corrupted Load Modules shall be
     * collected and classified according to which UP that they belong to.
     * 
     * @param anUP_LMsInformations
     * @param aCorruptedLMsProductNumberAndRevision holds Product Number and Product Revision
     * of the Load Module.
     * @return <code>ProductDataContainer</code>
     * @exception VerifyException.
     */
    private ProductDataContainer getUP_ContainingLM(
            HashMap anUP_LMsInformations,
            ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision )
    	throws VerifyException {
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "getUP_ContainingLM(HashMap anUP_LMsInformations, " +
                    		"ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision)",
                    "anUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision);
        }
        try {
            // HashMap key order is unspecified. When more than one UP lists the same LM, the first
            // match found wins, and which UP that is is not fixed.
            Iterator anIterator = anUP_LMsInformations.keySet().iterator();
            ProductDataContainer aProductDataContainer = null;
            ProductNumbersAndRevisions aProductNumbersAndRevisions = null;
    
            while( anIterator.hasNext() ) {
                aProductDataContainer = (ProductDataContainer)anIterator.next();
    
                aProductNumbersAndRevisions = (ProductNumbersAndRevisions)
                    anUP_LMsInformations.get( aProductDataContainer );
    
                if( aProductNumbersAndRevisions.contains(
                        aCorruptedLMsProductNumberAndRevision ) ) {
                    return aProductDataContainer;
                }
            }

            // Reached only when no UP in the map lists the LM. This method never returns null.
            throw new VerifyException( 
                    "Class name: " + this.getClass().getName() +
                    "\n\tgetUP_ContainingLM(HashMap anUP_LMsInformations, " +
                    		"ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision)" +
                	"\n\tFailed to locate an UP where the corrupted LM isa present (should not happen)." +
                    "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision);
        } catch ( VerifyException anException ) {
            throw anException;
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "getUP_ContainingLM(HashMap anUP_LMsInformations, " +
                    "ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision)",
                    "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision +
                    "Throwable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\tgetUP_ContainingLM(HashMap anUP_LMsInformations, " +
                    		"ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision)" +
                    "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\taCorruptedLMsProductNumberAndRevision: " +
                    aCorruptedLMsProductNumberAndRevision +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        }
    } //---e getUP_ContainingLM

    /**
     * Create the object that shall hold the relation between the corrupted Load Module and the
     * UP which it belongs to.
     *
     * @param aPathToRestoreFiles <code>String</code>
     * @param anUP_LMsInformations <code>HashMap</code>
     * @param aCorruptedLMsProdNoRevs <code>Collection</code>
     * @param anActivatedTypeOfUP <code>ActivatedTypeOfUP</code>
     * @param aProductDataOfExecutingUP <code>ProductDataContainer</code>
     * @return <code>Collection</code> of <code>UP_LM_Relation</code>
     * @exception VerifyException.
     */
    private Collection identifyUPsForEachListedLM(
            String aPathToRestoreFiles,
            HashMap anUP_LMsInformations, 
            Collection aCorruptedLMsProdNoRevs,
            ActivatedTypeOfUP anActivatedTypeOfUP,
            ProductDataContainer aProductDataOfExecutingUP) throws VerifyException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "identifyUPsForEachListedLM(String aPathToRestoreFiles," +
                    		"HashMap anUP_LMsInformations, " +
                    		"Collection aCorruptedLMsProdNoRevs",
                    "aPathToRestoreFiles: " + aPathToRestoreFiles +
                    "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\taCorruptedLMsProdNoRevs: " + aCorruptedLMsProdNoRevs +
                    "\n\tanActivatedTypeOfUP: " + anActivatedTypeOfUP +
                    "\n\taProductDataOfExecutingUP: " + aProductDataOfExecutingUP);
        }
    
        try {
            HashMap theUP_LM_RelationsMap = new HashMap();
            
        	Iterator anIterator = aCorruptedLMsProdNoRevs.iterator();
        	ProductNumberAndRevision aCorruptedLMsProductNumberAndRevision = null;
        	ProductDataContainer aProductDataContainer = null;
            LM_Data aCorruptedLM_Data = null;

        	int i = 0;
        	
        	// Each corrupted LM goes through three steps: find its owning UP, read its LM data
        	// from that UP's original control file, then add it to that UP's relation. A failure
        	// for any one LM ends the whole call with a VerifyException.
        	while( anIterator.hasNext() ) {
        		aCorruptedLMsProductNumberAndRevision = (ProductNumberAndRevision)anIterator.next();

        		aProductDataContainer = getUP_ContainingLM(
        				anUP_LMsInformations, aCorruptedLMsProductNumberAndRevision );
        
                aCorruptedLM_Data = getLM_Data( aPathToRestoreFiles, aProductDataContainer, 
                        aCorruptedLMsProductNumberAndRevision );

                // The executing flag is true when the owning UP has the same number and revision
                // as the executing UP.
                theUP_LM_RelationsMap =
                    addLM_ToUP_LM_Relations(
                            theUP_LM_RelationsMap,
                            aProductDataContainer,
                            aCorruptedLM_Data,
                            anActivatedTypeOfUP,
                            isTheSameUP(
                                    aProductDataContainer,
                                    aProductDataOfExecutingUP));
            } // while( anIterator.hasNext() 

        	// values() is a view of the local map, so it holds one relation per UP in unspecified
        	// order.
        	return theUP_LM_RelationsMap.values();

        } catch ( VerifyException anException ) {
            throw anException;
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                "identifyUPsForEachListedLM(" +
                "String aPathToRestoreFiles, " +
                "HashMap anUP_LMsInformations, " +
                "Collection aCorruptedLMsProdNoRevs, " +
                "ActivatedTypeOfUP anActivatedTypeOfUP, " +
                "ProductDataContainer aProductDataOfExecutingUP)",
            "aPathToRestoreFiles: " + aPathToRestoreFiles +
            "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
            "\n\taCorruptedLMsProdNoRevs: " + aCorruptedLMsProdNoRevs +
            "\n\tanActivatedTypeOfUP: " + anActivatedTypeOfUP +
            "\n\taProductDataOfExecutingUP: " + aProductDataOfExecutingUP +
            "Throwable caught.",
            anException);
            throw new VerifyException(
                "Class name: " + this.getClass().getName() +
                "\n\tidentifyUPsForEachListedLM(" +
                "String aPathToRestoreFiles, " +
                "HashMap anUP_LMsInformations, " +
                "Collection aCorruptedLMsProdNoRevs, " +
                "ActivatedTypeOfUP anActivatedTypeOfUP, " +
                "ProductDataContainer aProductDataOfExecutingUP)" +
                "\n\taPathToRestoreFiles: " + aPathToRestoreFiles +
                "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                "\n\taCorruptedLMsProdNoRevs: " + aCorruptedLMsProdNoRevs +
                "\n\tanActivatedTypeOfUP: " + anActivatedTypeOfUP +
                "\n\taProductDataOfExecutingUP: " + aProductDataOfExecutingUP +
                "\n\tThrowable caught." +
                "\n\tThrowable: " + anException +
                "\n\tThrowable data: " + anException.toString());
        }
    } //---e identifyUPsForEachListedLM

    /**
     * Verify if two compared UPs are the same.
     * 
     * @param anUP1 <code>ProductDataContainer</code>
     * @param anUP2 <code>ProductDataContainer</code>
     * @return <code>boolean</code>
     */
    private boolean isTheSameUP (
            ProductDataContainer anUP1, ProductDataContainer anUP2 ) {
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "isTheSameUP(ProductDataContainer anUP1, ProductDataContainer anUP2)",
                    "anUP1: " + anUP1 +
                    "\n\tanUP2: " + anUP2);
        }
        
        // Only number and revision are compared. anUP1 must return non-null values for both, or
        // equals cannot be called.
        if( anUP1.getNumber().equals( anUP2.getNumber() ) &&
        	anUP1.getRevision().equals( anUP2.getRevision() ) ) {
            return true;
        }

        return false;
    } //---e isTheSameUP

    /**
     * The DOM trees that was used for the checksum checks in the SI control needs to be
     * released from the SuLib so that they no longer will polute the SuLib.
     * 
     * @param anUP_LMsInformations <code>HashMap</code>
     * @exception VerifyException
     */
    private void releaseSU_DOM (
            HashMap anUP_LMsInformations)
        throws VerifyException {
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "releaseSU_DOM (HashMap anUP_LMsInformations)",
                    "anUP_LMsInformations: " + anUP_LMsInformations);
        }
        
        try {
            UpgradePackageMO_HandlerInterface theUpgradePackageMOHandler = null;
            theUpgradePackageMOHandler = ServiceFinder.getUpgradePackageMO_HandlerInterface();
            Iterator anIterator = anUP_LMsInformations.keySet().iterator();
            ProductDataContainer aProductDataContainer = null;
    
            // The first failing release ends the loop. UPs later in the map keep their DOM and the
            // failure is reported as a VerifyException.
            while( anIterator.hasNext() ) {
                aProductDataContainer = (ProductDataContainer)anIterator.next();
                
                theUpgradePackageMOHandler.
                    releaseUCF_DOM(
                            aProductDataContainer.getNumber(),
                            aProductDataContainer.getRevision());
            }
        } catch ( UpgradePackageMO_HandlerException anException ) {
            // Handler failures are wrapped without a trace. Any other throwable is traced first.
            throw new VerifyException( 
                    "Class name: " + this.getClass().getName() +
                    "\n\treleaseSU_DOM (HashMap anUP_LMsInformations)" +
                    "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\tUpgradePackageMO_HandlerException caught." +
                    "\n\tUpgradePackageMO_HandlerException: " + anException +
                    "\n\tUpgradePackageMO_HandlerException data: " +
                    anException.toString());
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "releaseSU_DOM (HashMap anUP_LMsInformations)",
                    "anUP_LMsInformations: " + anUP_LMsInformations +
                    "Throwable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\treleaseSU_DOM (HashMap anUP_LMsInformations)" +
                    "\n\tanUP_LMsInformations: " + anUP_LMsInformations +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        }
    } //---e releaseSU_DOM

    /**
     * Parse all the UCFs that is related to the Load Modules that is owned by the UPs that
     * shall be considered for the restore operation.
     * 
     * @param aPathToRestoreFiles Path to the restore files. 
     * @param aProductDataOfExecutingUP <code>ProductDataContainer</code>
     * @param anUpgradePackageDatasOfBasedOnUPs <code>Collection</code>
     * @return <code>HashMap</code> 
     */
    private HashMap parseAllUCFs( 
            String aPathToRestoreFiles,
            ProductDataContainer aProductDataOfExecutingUP,
            Collection anUpgradePackageDatasOfBasedOnUPs )
        throws VerifyException {
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "parseAllUCFs(String aPathToRestoreFiles, " +
                                 "ProductDataContainer aProductDataOfExecutingUP, " +
                                 "Collection anUpgradePackageDatasOfBasedOnUPs)",
                    "aPathToRestoreFiles: " + aPathToRestoreFiles +
                    "\n\taProductDataOfExecutingUP: " + aProductDataOfExecutingUP +
                    "\n\tanUpgradePackageDatasOfBasedOnUPs: " + anUpgradePackageDatasOfBasedOnUPs);
        }
        try {
            HashMap theBasedUPs = new HashMap();
            // First load the UCF file for the executing UP. 
            String theOriginalExecutingUP_FileName =
                SuLib.getOriginalUpgradeControlFileName(
                        aProductDataOfExecutingUP.getNumber(),
                        aProductDataOfExecutingUP.getRevision());

            // The executing UP is entered first, read from its original control file, and the
            // based-on UPs follow. The keys are the ProductDataContainer objects that
            // getUP_ContainingLM and releaseSU_DOM iterate over.
            theBasedUPs.
                put(aProductDataOfExecutingUP,
                    collectAllLoadModules(
                            aPathToRestoreFiles + "/" + theOriginalExecutingUP_FileName,
                            aProductDataOfExecutingUP.getNumber(),
                            aProductDataOfExecutingUP.getRevision() ) );
        
            Iterator anIterator = anUpgradePackageDatasOfBasedOnUPs.iterator();
            UpgradePackageDataContainer theUpgradePackageDataContainer = null;
            ProductDataContainer theProductDataContainer_Local = null;
          
            while( anIterator.hasNext() ) {
                theUpgradePackageDataContainer = (UpgradePackageDataContainer)
                    anIterator.next();
                    
                theProductDataContainer_Local =
                    theUpgradePackageDataContainer.getProductDataContainer();

                String theExecutingUP_FileName =
                    SuLib.getOriginalUpgradeControlFileName(
                            theProductDataContainer_Local.getNumber(),
                            theProductDataContainer_Local.getRevision());

                // Each collectAllLoadModules call releases its own DOM before returning, so the
                // map holds only the LM sets.
                theBasedUPs.put(
                    theProductDataContainer_Local,
                    collectAllLoadModules(
                            aPathToRestoreFiles + "/" + theExecutingUP_FileName,
                            theProductDataContainer_Local.getNumber(),
                            theProductDataContainer_Local.getRevision()));
            } 
            
            return theBasedUPs;
        
        } catch ( VerifyException anException ) {
            throw anException;
        } catch (Throwable anException) {
            Trace.error(this.getClass(),
                    "parseAllUCFs(String aPathToRestoreFiles, " +
                                 "ProductDataContainer aProductDataOfExecutingUP, " +
                                 "Collection anUpgradePackageDatasOfBasedOnUPs)",
                    "aPathToRestoreFiles: " + aPathToRestoreFiles +
                    "\n\taProductDataOfExecutingUP: " + aProductDataOfExecutingUP +
                    "\n\tanUpgradePackageDatasOfBasedOnUPs: " + anUpgradePackageDatasOfBasedOnUPs +
                    "\n\tThrowable caught.",
                    anException);
            throw new VerifyException(
                    "Class name: " + this.getClass().getName() +
                    "\n\tparseAllUCFs(String aPathToRestoreFiles, " +
                                 "ProductDataContainer aProductDataOfExecutingUP, " +
                                 "Collection anUpgradePackageDatasOfBasedOnUPs)" +
                    "\n\taPathToRestoreFiles: " + aPathToRestoreFiles +
                    "\n\taProductDataOfExecutingUP: " + aProductDataOfExecutingUP +
                    "\n\tanUpgradePackageDatasOfBasedOnUPs: " + anUpgradePackageDatasOfBasedOnUPs +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + anException +
                    "\n\tThrowable data: " + anException.toString());
        }
	} //---e parseAllUCFs

} //---e SoftwareIntegrityVerifier
