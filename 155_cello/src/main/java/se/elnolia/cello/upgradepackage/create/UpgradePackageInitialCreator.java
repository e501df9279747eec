/*
 * Builds an initial UpgradePackage for a node that has none yet. createInitUP takes the UP root
 * path from the service locator and asks createInitUP_UCF to write initUP.xml. That file lists
 * every LoadModule MO's file path, product number and revision, together with fixed product data,
 * and a copy is kept with an "Original" suffix. Only when this write succeeds does createInitUP
 * wrap the file and product data in one UpgradePackageShadowData and hand it to
 * UpgradePackageShadowCreator under the given Coordinator. The helper creates nothing and reports
 * false when any UpgradePackage MO already exists.
 */
package se.elnolia.cello.upgradepackage.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxy;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.file.FileHandler;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/****************************************************************************
 * The aim of this class is to create an initial UpgradePackage.
 * 
 ****************************************************************************/
public class UpgradePackageInitialCreator
{
    /**
     * Creates an initial UpgradePackage MO based on the information available on the node.
     * 
     * @param aCoordinator
     *            A reference to the Coordinator to be the owner of the UpgradePackage MO.
     * 
     * @exception MoAccessException
     *                when accessing the MOs fails.
     */
    public void createInitUP (Coordinator aCoordinator) throws MoAccessException
    {
        // The level-20 check comes first so the debug string is only built when tracing at that
        // level is enabled.
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                        20,
                        "createInitUP(Coordinator aCoordinator)",
                        new StringBuffer().append("aCoordinator: ")
                                          .append(aCoordinator)
                                          .toString());
        }

        // The cast relies on the repository returning an object that implements
        // SystemUpgradeConstantsInterface for this key.
        SystemUpgradeConstantsInterface systemUpgradeConstants = (SystemUpgradeConstantsInterface) ServiceLocatorFacade.getRepository()
                                                                                                                        .getService(SystemUpgradeConstantsInterface.class);

        // The root path is used as a plain string prefix and "initUP" is appended with no
        // separator, so it must end in one: "/c/up/" gives "/c/up/initUP/initUP.xml", but "/c/up"
        // would give "/c/upinitUP/initUP.xml".
        String nodeUpRootPath         = systemUpgradeConstants.getNodeUpRootPath();
        // Fixed product data for the initial package, named "InitialUP". The same object is
        // written into the XML by the helper and passed on to the shadow data below, so both
        // describe the same product.
        ProductDataContainer initUP_ProductData = new ProductDataContainer("0",
                                                                           "0",
                                                                           "InitialUP",
                                                                           "0",
                                                                           "",
                                                                           "");

        // A false result means either an UpgradePackage MO already exists or the XML could not be
        // written; in both cases this method returns without creating anything or throwing.
        if (createInitUP_UCF(nodeUpRootPath, initUP_ProductData))
        {
            // This must resolve to the same file that createInitUP_UCF writes as initLM_Path,
            // otherwise the shadow package would point at a file that does not exist.
            String initUpFilePath         = new StringBuffer().append(nodeUpRootPath)
                                                              .append("initUP")
                                                              .append("/")
                                                              .append("initUP.xml")
                                                              .toString();
            // An empty BasedOn array, so the initial package is not based on any other package.
            BasedOnContainer[] initUP_BasesOn = new BasedOnContainer[0];
            UpgradePackageShadowData shadowUP_data = new UpgradePackageShadowData(initUP_ProductData,
                                                                                  initUP_BasesOn,
                                                                                  new File(initUpFilePath),
                                                                                  "Standard",
                                                                                  RequestedTypeOfUP.getInstance(0),
                                                                                  false);

            // The shadow creator takes a Vector of shadow data, so the single package is wrapped
            // in a one-element Vector.
            Vector shadowUP_Vector = new Vector();
            shadowUP_Vector.addElement(shadowUP_data);
            UpgradePackageShadowCreator.createShadowUpgradePackages(aCoordinator,
                                                                    shadowUP_Vector);
        }
    }


    /**
     * Creates the structure, that is the directory structure and UCF, for the initial UpgradePackage.
     * 
     * @param aNodeUpRootPath
     *            The path to where all UP related data resides.
     * @param anInitUP_ProductData
     *            product data for the initial UpgradePackage.
     * @return true on success, false otherwise.
     * @exception MoAccessException
     *                when accessing the MOs fails.
     * @throws NotHandledAttributeTypeException
     */
    private boolean createInitUP_UCF (String aNodeUpRootPath,
                                      ProductDataContainer anInitUP_ProductData) throws MoAccessException, NotHandledAttributeTypeException
    {
        // As in createInitUP, the debug message is only built when level-20 tracing is on.
        if (Trace.valid(this.getClass(),
                        20))
        {
            Trace.debug(this.getClass(),
                        20,
                        "createInitUP_UCF(String aNodeUpRootPath, ProductDataContainer anInitUP_ProductData)",
                        new StringBuffer().append("aNodeUpRootPath: ")
                                          .append(aNodeUpRootPath)
                                          .append("\n\tanInitUP_ProductData: ")
                                          .append(anInitUP_ProductData)
                                          .toString());
        }


        // Check whether UpgradePackage MOs is present first.  If they are, then we should return right away!
        String initUP_Path  = new StringBuffer().append(aNodeUpRootPath)
                                                .append("initUP")
                                                .append("/")
                                                .toString();
        // Full path of the generated XML; its backup is this string plus "Original", e.g.
        // ".../initUP.xml" becomes ".../initUP.xmlOriginal".
        String initLM_Path  = new StringBuffer().append(aNodeUpRootPath)
                                                .append("initUP")
                                                .append("/")
                                                .append("initUP.xml")
                                                .toString();
        // A null iterator is treated the same as an empty one, meaning no UpgradePackage MO
        // exists.
        MoIterator theUP_Iterator = MoRepository.instance()
                                                .lookupType("UpgradePackage");
        // Any existing UpgradePackage MO stops the work here, before any directory or file is
        // touched.
        if (theUP_Iterator != null &&
            theUP_Iterator.hasMoreElements() == true)
        {
            // UpgradePackage MO's found.  Do nothing and return.
            return false;
        }

        // mkdir creates only the last directory level and its result is ignored; if the directory
        // cannot be created, the failure only shows when the output stream is opened inside the
        // try below, which then returns false.
        File nodeUpRootDirectory = new File(aNodeUpRootPath);
        if (nodeUpRootDirectory.exists() == false)
        {
            nodeUpRootDirectory.mkdir();
        }
        // Directory where the UPBDF will reside.
        new File(initUP_Path).mkdir();

        // Create data structures that will hold data for initUP.xml.
        DocumentObjectProxy docObjectProxy = new DocumentObjectProxy();

        LoadModulesProxy lmProxy = new LoadModulesProxy(null);
        LoadModuleMoSU_Access currentRunningLM_MO = null;

        // First get LM's.
        MoIterator theLoadModules = MoRepository.instance().lookupType("LoadModule");
        // With no LoadModule iterator the loop is skipped and the XML is still written, with an
        // empty load module list.
        if(theLoadModules != null)
        {
            while (theLoadModules.hasMoreElements())
            {
                // The cast and the MO reads below are outside the try block, so a
                // ClassCastException or an access failure here leaves the method by exception
                // instead of returning false.
                currentRunningLM_MO = (LoadModuleMoSU_Access) theLoadModules.nextMo();
                if (currentRunningLM_MO != null)
                {
                    // The load module file path is stored as the path of each LoadModuleInfo entry
                    // in the XML.
                    String theUCF_Path = currentRunningLM_MO.getLoadModuleFilePath(null);
                    Struct productData = currentRunningLM_MO.getProductData(null);

                    LoadModuleInfo theLM = new LoadModuleInfo();
                    theLM.setPath(theUCF_Path);
                    // Product number and revision are read from the MO's productData struct by
                    // field name and cast to String; a null struct would throw
                    // NullPointerException here.
                    theLM.setProductNumber((String)productData.getValue("productNumber"));
                    theLM.setRevision((String)productData.getValue("productRevision"));

                    // Each readable LoadModule MO adds one entry, in iterator order; null MOs are
                    // skipped.
                    lmProxy.addLoadModule(theLM);

                    if (Trace.valid(UpgradePackageCreator.class, 20))
                    {
                        Trace.debug(this.getClass(),
                                    20,
                                    "createInitUP_UCF(String aNodeUpRootPath, ProductDataContainer anInitUP_ProductData)",
                                    new StringBuffer().append("LoadModule  ")
                                                      .append((String)productData.getValue("productNumber"))
                                                      .append(" ")
                                                      .append((String)productData.getValue("productRevision"))
                                                      .toString());
                    }
                }
            }
        }
        // The proxy is attached after the loop, so it holds every load module collected above.
        docObjectProxy.setLoadModulesProxy(lmProxy);


        // Now we have a populated lmProxy.
        // Start populating the docObjectProxy
        ProductData upProductData = new ProductData(anInitUP_ProductData.getNumber(),
                                                    anInitUP_ProductData.getRevision(),
                                                    anInitUP_ProductData.getName(),
                                                    anInitUP_ProductData.getDate(),
                                                    anInitUP_ProductData.getType(),
                                                    anInitUP_ProductData.getInformation());
        // Product data for the package itself is wrapped in its own proxy, separate from the load
        // modules.
        ProductDataProxy upProductDataProxy = new ProductDataProxy(upProductData);
        docObjectProxy.setProductDataProxy(upProductDataProxy);


        // And finally populate an XML file.
        PrintStream theInitLM_PrintStream = null;

        // Everything from opening the file to printing is guarded by one catch of Throwable, which
        // turns any failure into a false result.
        try
        {
            File theInitLMFile       = new File(initLM_Path);
            // FileOutputStream replaces any existing initUP.xml rather than appending to it.
            theInitLM_PrintStream = new PrintStream(new FileOutputStream(theInitLMFile));
            //Set the comments
            Vector comments = new Vector();
            final String COMMENT_1 = "This file is automatically generated by System Upgrade"; 
            // The configuration version handler may be absent; the second comment then ends after
            // "is " with no version appended.
            ConfigurationVersionMO_HandlerInterface configurationVersionMO_Handler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
            String COMMENT_2 = "The current loaded CV for this file is ";
            if (configurationVersionMO_Handler != null){
                COMMENT_2 = COMMENT_2 + configurationVersionMO_Handler.getCurrentLoadedConfigurationVersion(null);
            }
            comments.addElement(COMMENT_1);
            comments.addElement(COMMENT_2);
            // The two comment strings are added in this order, so they appear in this order in the
            // generated XML.
            docObjectProxy.setGeneralComments(comments);
            
            // The whole document, with load modules, product data and comments, is written to the
            // stream in a single call.
            docObjectProxy.printXml(theInitLM_PrintStream, "");

            try
            {
                // The stream is closed before the copy, so the "Original" copy is taken from the
                // finished file.
                theInitLM_PrintStream.close();
                // Keep a copy of the file with the "Original" suffix.
                FileHandler.copyFile(theInitLMFile,
                                     new File(new StringBuffer().append(initLM_Path)
                                                                .append("Original")
                                                                .toString()));

            }
            catch (Throwable caughtError)
            {
                // A failure while closing or copying is only logged as a warning; the method still
                // logs success and returns true, so the shadow package is still created.
                Trace.warning(this.getClass(),
                              "createInitUP_UCF(String aNodeUpRootPath, ProductDataContainer anInitUP_ProductData)",
                              new StringBuffer().append("Failed to close the handle to the INIT UP XML file. \n\ttheInitLMFilePath: ")
                                                .append(initLM_Path)
                                                .toString());
            }

            Trace.log1(this.getClass(),
                       "createInitUP_UCF(String aNodeUpRootPath, ProductDataContainer anInitUP_ProductData)",
                       "An init UP xml file has been created");
        }
        catch (Throwable caughtError)
        {
            // The directories created above are left in place, and the XML file may be partly
            // written.
            Trace.error(this.getClass(),
                        "createInitUP_UCF(String aNodeUpRootPath, ProductDataContainer anInitUP_ProductData)",
                        "Throwable caught while trying to write to the init UP xml file",
                        caughtError);

            // The stream is null when opening the FileOutputStream itself failed, so there is
            // nothing to close.
            if (theInitLM_PrintStream != null)
            {
                try
                {
                    theInitLM_PrintStream.close();
                }
                catch (Throwable caughtError2)
                {
                    Trace.error(this.getClass(),
                                "createInitUP_UCF(String aNodeUpRootPath, ProductDataContainer anInitUP_ProductData)",
                                new StringBuffer().append("A Throwable occured when trying to close the handle to the init UP xml file. \n\tThrowable data: ")
                                                  .append(caughtError.toString())
                                                  .toString(),
                                caughtError2);
                }
            }

            // Returning false makes createInitUP skip creating the shadow UpgradePackage.
            return false;
        }

        // Reached only when the file was opened and printed without any Throwable escaping.
        return true;
    }
}
