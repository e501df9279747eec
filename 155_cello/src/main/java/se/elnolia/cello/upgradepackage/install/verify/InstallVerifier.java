/*
 * Checks whether an upgrade package can be installed, by comparing load module destination paths
 * and by checking free disk space. verify parses the package's control file and passes the parsed
 * document to verifyLMsDestinationFilePath. That method walks every load module and calls
 * verifyLM_DestinationFilePath, which adds path mismatches to one shared collection. verify then
 * calls checkDiskspace and returns a confirmed event only when there are no mismatches and the
 * space check passes. After any outcome, the parsed document is removed from the parser factory.
 */
package se.elnolia.cello.upgradepackage.install.verify;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.verify.event.ConfigurationMissmatchForLM;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyResponseEvent;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleFilter;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Holds no state of its own, so one instance can serve several verifications; every result comes
 * back through return values or InstallVerifyException.
 */
public class InstallVerifier {

    /**
     * Does no work beyond a level-20 trace; all checks happen in verify and checkDiskspace.
     */
    public InstallVerifier() {

        if (Trace.valid(getClass(), 20) == true) {
            Trace.debug(getClass(), 20, "InstallVerifier()");
        }
    }

    /**
     * Parses the control file, runs the path check and then the disk space check, and returns
     * VerifyConfirmedEvent or VerifyRejectedEvent; any failure along the way reaches the caller as
     * InstallVerifyException.
     */
    public VerifyResponseEvent verify(UP_InstallRequestEvent anInstallRequestEvent) throws InstallVerifyException {
        if (Trace.valid(getClass(), 20) == true) {
            Trace.debug(getClass(), 20,
                    "verify ( UP_InstallRequestEvent anInstallRequestEvent )",
                    "anInstallRequestEvent: " + anInstallRequestEvent);
        }

        // Declared outside the try so the finally block can see whether parsing returned a key,
        // and so knows whether there is parsed data to remove.
        ParserKeyInformation theParserKeyInformation = null;

        try {
            UpgradeControlFileParserFactory theUpgradeControlFileParserFactory = UpgradeControlFileParserFactory
                    .instance();

            // The control file path handed to the parser is the request's original UCF path.
            theParserKeyInformation = theUpgradeControlFileParserFactory
                    .parseControlFile(new ParserKeyInformation(anInstallRequestEvent.upgradePackageDocumentNumber,
                            anInstallRequestEvent.upgradePackageDocumentRevision),
                            anInstallRequestEvent.upgradePackageOriginalUCF_Path, false);

            // Reads the parsed document before the finally block removes it from the factory, so
            // this call must stay inside the try.
            Collection theConfigurationMissmatchForLMs = verifyLMsDestinationFilePath(theUpgradeControlFileParserFactory
                    .getDocumentObjectForUpgradePackage(theParserKeyInformation));

            // Runs even when path mismatches were found, so a rejection can report both problems
            // at once.
            DiskspaceInformation theDiskspaceInformation = checkDiskspace(anInstallRequestEvent);

            // Both conditions must hold: an empty mismatch collection and a space check that
            // passed, which includes the case where free space is unknown.
            if (theConfigurationMissmatchForLMs.isEmpty() == true && theDiskspaceInformation.isDiskspaceAvailable) {
                if (Trace.valid(getClass(), 21) == true) {
                    Trace.debug(getClass(), 21,
                            "verify ( UP_InstallRequestEvent anInstallRequestEvent )", "RETURNS - VerifyConfirmedEvent");
                }

                return new VerifyConfirmedEvent(this);
            }

            if (Trace.valid(getClass(), 21) == true) {
                Trace.debug(getClass(), 21,
                        "verify ( UP_InstallRequestEvent anInstallRequestEvent )", "RETURNS - VerifyRejectedEvent");
            }

            // The rejection carries the full mismatch collection and the disk space result, so the
            // receiver can tell which check failed, or whether both did.
            return new VerifyRejectedEvent(this, theConfigurationMissmatchForLMs, theDiskspaceInformation);

        } catch (InstallVerifyException theInstallVerifyException) {
            // Rethrown as is, so exceptions from the helper methods keep their own message and are
            // not wrapped a second time.
            throw theInstallVerifyException;

        } catch (Throwable t) {
            // Any other failure, such as an error from parsing or a cast, is logged and turned
            // into an InstallVerifyException that holds the request text.
            Trace.error(getClass(), "verify ( InstallRequestEvent anInstallRequestEvent )",
                    "anInstallRequestEvent: " + anInstallRequestEvent + "\n\tThrowable caught.\n\tThrowable data: "
                            + t);
            throw new InstallVerifyException("Class name: " + getClass()
                    + "\n\tverify ( InstallRequestEvent anInstallRequestEvent )" + "anInstallRequestEvent: "
                    + anInstallRequestEvent + "\n\tThrowable caught.\n\tThrowable data: " + t);
        } finally {
            // Skipped when parseControlFile threw before returning, because then no key was
            // assigned and nothing is known to remove.
            if (theParserKeyInformation != null) {
                if (Trace.valid(getClass(), 22) == true) {
                    Trace.debug(getClass(), 22,
                            "verify ( InstallRequestEvent anInstallRequestEvent )",
                            "Cleaning up all parsed data to release memory.");
                }

                // Removes the parsed document by product number and revision to free memory; this
                // runs on confirm, on reject and on exception alike.
                UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
                        theParserKeyInformation.getProductNumber(), theParserKeyInformation.getProductRevision());
            }
        }

    }

    /**
     * Public and independent of parsing, so it can also be called on its own; it returns a
     * DiskspaceInformation that records the pass flag, the free space and each required part.
     */
    public DiskspaceInformation checkDiskspace(UP_InstallRequestEvent anInstallRequestEvent)
            throws InstallVerifyException {

        if (Trace.valid(getClass(), 20) == true) {
            Trace.debug(getClass(), 20,
                    "checkDiskspace (UP_InstallRequestEvent anInstallRequestEvent)",
                    "anInstallRequestEvent: " + anInstallRequestEvent);
        }

        try {
            DiskspaceInformation theDiskspaceInformation = null;

            long theDiskspaceAvailable = ServiceFinder.getManagedElementDataMO_HandlerInterface()
                    .getHdVolumeCFreespace(null);

            long theDiskspaceRequiredForTheOriginalUCF = 0;
            long theDiskspaceRequiredForTheBaseUPUCF = 0;
            long theDiskspaceRequiredForSelectiveInstallation = 0;

            // java.io.File.length returns 0 for a file that does not exist, so a missing original
            // UCF adds nothing to the requirement.
            theDiskspaceRequiredForTheOriginalUCF = new File(anInstallRequestEvent.upgradePackageOriginalUCF_Path)
                    .length();

            // Sizes are counted in megabytes
            if (theDiskspaceRequiredForTheOriginalUCF != 0) {
                // Integer division rounds down: a file of 5,242,880 bytes gives 5, and a file of
                // 1,048,575 bytes gives 0.
                theDiskspaceRequiredForTheOriginalUCF = (theDiskspaceRequiredForTheOriginalUCF / 1024 / 1024);
            }

            // Only a delta package also needs room for its base package's UCF; for other types
            // that part stays 0.
            if (anInstallRequestEvent.getRequestedTypeOfUP().isDelta()) {
                theDiskspaceRequiredForTheBaseUPUCF = new File(anInstallRequestEvent.baseUP_UCF_Path).length();

                if (theDiskspaceRequiredForTheBaseUPUCF != 0) {
                    theDiskspaceRequiredForTheBaseUPUCF = (theDiskspaceRequiredForTheBaseUPUCF / 1024 / 1024);
                }
            }

            if (!anInstallRequestEvent.getRequestedTypeOfUP().isSelective()) {
                theDiskspaceRequiredForSelectiveInstallation = 0;
            }

            // Example: an original UCF of 5 and a delta base UCF of 3 give 8 as the total to
            // compare with the free space.
            long theAggregatedDiskRequired = theDiskspaceRequiredForTheOriginalUCF
                    + theDiskspaceRequiredForTheBaseUPUCF + theDiskspaceRequiredForSelectiveInstallation;
            DiskspaceInformation theDiskspaceInformationTemp = null;

            // -1 means the free space is unknown; the check is then treated as passed
            if (theDiskspaceAvailable == -1) {
                // Returns early with a passing result and so skips the level-21 trace at the end.
                return new DiskspaceInformation(true, theDiskspaceAvailable, theDiskspaceRequiredForTheOriginalUCF,
                        theDiskspaceRequiredForTheBaseUPUCF, theDiskspaceRequiredForSelectiveInstallation,
                        anInstallRequestEvent.getRequestedTypeOfUP());
            } else if (theDiskspaceAvailable < theAggregatedDiskRequired) {
                // The comparison is strict, so free space exactly equal to the total still passes;
                // with 8 required, 7 fails and 8 passes.
                theDiskspaceInformation = new DiskspaceInformation(false, theDiskspaceAvailable,
                        theDiskspaceRequiredForTheOriginalUCF, theDiskspaceRequiredForTheBaseUPUCF,
                        theDiskspaceRequiredForSelectiveInstallation, anInstallRequestEvent.getRequestedTypeOfUP());
            } else {
                theDiskspaceInformation = new DiskspaceInformation(true, theDiskspaceAvailable,
                        theDiskspaceRequiredForTheOriginalUCF, theDiskspaceRequiredForTheBaseUPUCF,
                        theDiskspaceRequiredForSelectiveInstallation, anInstallRequestEvent.getRequestedTypeOfUP());
            }

            if (Trace.valid(getClass(), 21) == true) {
                Trace.debug(getClass(), 21,
                        "checkDiskspace (UP_InstallRequestEvent anInstallRequestEvent)",
                        "RETURNS: " + theDiskspaceInformation);
            }

            // This is null only if none of the branches above ran, and the if/else chain above
            // covers every value.
            return theDiskspaceInformation;
        } catch (Throwable t) {
            // Every exception is caught here, including InstallVerifyException, and each one is
            // rethrown wrapped with the request text.
            Trace.error(getClass(), "checkDiskspace (UP_InstallRequestEvent anInstallRequestEvent)",
                    "anInstallRequestEvent: " + anInstallRequestEvent + "\n\tThrowable caught.\n\tThrowable data: "
                            + t);
            throw new InstallVerifyException("Class name: " + getClass()
                    + "\n\tcheckDiskspace (UP_InstallRequestEvent anInstallRequestEvent)" + "\n\tanInstallRequestEvent: "
                    + anInstallRequestEvent + "\n\tThrowable caught.\n\tThrowable data: " + t);
        }
    }

    /**
     * Checks each load module listed in the parsed package against its managed object and returns
     * the mismatches it found; an empty collection means every checked module matched.
     */
    private Collection verifyLMsDestinationFilePath(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)
            throws InstallVerifyException {
        if (Trace.valid(getClass(), 20) == true) {
            Trace.debug(
                    getClass(),
                    20,
                    "verifyLMsDestinationFilePath ( DocumentObjectUpgradePackage aDocumentObjectUpgradePackage )",
                    "aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage);
        }

        // Kept outside the try so the error message can name the load module that was being
        // handled when the failure happened.
        ProductNumberAndRevision theProductNumberAndRevisionForLM = null;

        try {
            DocumentObjectProxyInterface theDocumentObjectProxyInterface = new DocumentObjectProxy(
                    aDocumentObjectUpgradePackage);

            LoadModulesProxyInterface theLoadModulesProxyInterface = theDocumentObjectProxyInterface
                    .getLoadModulesProxyInterface();

            // The loop follows the list of product numbers and revisions from the load modules
            // proxy; each one is then used to fetch that module's own proxy.
            Iterator theIterator = theLoadModulesProxyInterface.getProductNumberAndRevisionOfLoadModules().getElements()
                    .iterator();

            // A HashSet is handed to each per-module call and returned by it, so all the
            // mismatches gather in this one collection.
            Collection theConfigurationMissmatchForLMs = new HashSet();
            LoadModuleProxyInterface theLoadModuleProxyInterface = null;
            while (theIterator.hasNext()) {
                theProductNumberAndRevisionForLM = (ProductNumberAndRevision) theIterator.next();

                theLoadModuleProxyInterface = theLoadModulesProxyInterface
                        .getLoadModuleProxyInterface(theProductNumberAndRevisionForLM);

                theConfigurationMissmatchForLMs = verifyLM_DestinationFilePath(theConfigurationMissmatchForLMs,
                        theProductNumberAndRevisionForLM, theLoadModuleProxyInterface, theDocumentObjectProxyInterface);

                // Gives other threads a chance to run between modules, since a package can hold
                // many load modules and each check queries the managed object repository.
                Thread.yield();
            }

            return theConfigurationMissmatchForLMs;

        } catch (InstallVerifyException theInstallVerifyException) {
            // Exceptions that are already InstallVerifyException, including those from the
            // per-module check, pass through unchanged.
            throw theInstallVerifyException;
        } catch (Throwable t) {
            // The log and the exception both include the load module being handled, or null if the
            // failure came before the first one.
            Trace.error(getClass(),
                    "verifyLMsDestinationFilePath ( DocumentObjectUpgradePackage aDocumentObjectUpgradePackage ",
                    "aDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage
                            + "\n\ttheProductNumberAndRevisionForLM: " + theProductNumberAndRevisionForLM
                            + "\n\tThrowable caught.\n\tThrowable data: " + t);

            throw new InstallVerifyException("Class name: " + getClass()
                    + "\n\tverifyLMsDestinationFilePath ( DocumentObjectUpgradePackage aDocumentObjectUpgradePackage "
                    + "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage
                    + "\n\ttheProductNumberAndRevisionForLM: " + theProductNumberAndRevisionForLM
                    + "\n\tThrowable caught.\n\tThrowable data: " + t);
        }
    }

    /**
     * Compares the destination file path of the load module given in the
     * upgrade package with the real file path of the matching LoadModule
     * managed object. A mismatch is added to the given Collection.
     * 
     * @param aConfigurationMissmatchForLMs
     * @param aProductNumberAndRevisionForLM
     * @param aLoadModuleProxyInterface
     * @param aDocumentObjectProxyInterface
     * @return The Collection that might be filled with entries
     *         ConfigurationMissmatchForLM.
     * @throws InstallVerifyException
     */
    private Collection verifyLM_DestinationFilePath(Collection aConfigurationMissmatchForLMs,
            ProductNumberAndRevision aProductNumberAndRevisionForLM,
            LoadModuleProxyInterface aLoadModuleProxyInterface,
            DocumentObjectProxyInterface aDocumentObjectProxyInterface) throws InstallVerifyException {
        if (Trace.valid(getClass(), 20) == true) {
            Trace.debug(
                    getClass(),
                    20,
                    "verifyLM_DestinationFilePath ( Collection aConfigurationMissmatchForLMs, "
                            + "ProductNumberAndRevision aProductNumberAndRevision, "
                            + "LoadModuleProxyInterface aLoadModuleProxyInterface, "
                            + "DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
                    "aConfigurationMissmatchForLMs: " + aConfigurationMissmatchForLMs
                            + "\n\taProductNumberAndRevisionForLM: " + aProductNumberAndRevisionForLM
                            + "\n\taLoadModuleProxyInterface: " + aLoadModuleProxyInterface
                            + "\n\taDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface);
        }

        try {
            // Only the first install data entry of the load module is used; its destination path
            // is resolved against the package to give the expected absolute path.
            String filePath = ((InstallLM_Container) aLoadModuleProxyInterface.getInstallDatas().firstElement())
                    .getDestFilePathName();

            // Uses the package's load module inventory to turn the relative destination path into
            // the absolute path that is compared below.
            String theLoadModuleFilePathForLMFromLoadModuleInventory = aDocumentObjectProxyInterface
                    .selectLoadModuleDestinationAbsolutePath(filePath, aProductNumberAndRevisionForLM);

            // -- Verify at the LoadModule managed object instance ---

            SwManagementMO_HandlerInterface theSwManagementMO_HandlerInterface = ServiceFinder
                    .getSwManagementMO_HandlerInterface();

            // Selects LoadModule managed objects under the software management MO whose product
            // number and revision match this load module.
            MoIterator theMoIterator = MoRepository
                    .instance()
                    .select(theSwManagementMO_HandlerInterface.getMo(),
                            1,
                            new LoadModuleFilter(aProductNumberAndRevisionForLM.productNumber,
                                    aProductNumberAndRevisionForLM.revision));

            LoadModuleMoSU_Access aLoadModuleProductRevisionForLM_MO_ControllingMO = null;
            String theLoadModuleFilePathForLMFromMO = null;
            // Only the first matching managed object is compared. If none matches, nothing is
            // added, so a load module with no managed object is not reported as a mismatch.
            if (theMoIterator.hasMoreElements() == true) {
                aLoadModuleProductRevisionForLM_MO_ControllingMO = (LoadModuleMoSU_Access) theMoIterator.nextMo();

                theLoadModuleFilePathForLMFromMO = aLoadModuleProductRevisionForLM_MO_ControllingMO
                        .getRealLoadModuleFilePath(null);

                // Any difference between the two strings, including a null path from the managed
                // object, records a mismatch with both paths for the report.
                if (theLoadModuleFilePathForLMFromLoadModuleInventory.equals(theLoadModuleFilePathForLMFromMO) == false) {
                    aConfigurationMissmatchForLMs.add(new ConfigurationMissmatchForLM(aProductNumberAndRevisionForLM,
                            theLoadModuleFilePathForLMFromMO, theLoadModuleFilePathForLMFromLoadModuleInventory));
                }

            }

            // The same collection that came in is returned, so the caller can keep passing it on
            // to the next module.
            return aConfigurationMissmatchForLMs;

        } catch (InstallVerifyException theInstallVerifyException) {
            // Rethrown unchanged so an exception from a nested call is not wrapped twice.
            throw theInstallVerifyException;
        } catch (Throwable t) {
            // Any other failure, such as a failed cast or a lookup error, is logged and wrapped
            // together with this method's inputs.
            Trace.error(
                    getClass(),
                    "verifyLM_DestinationFilePath ( Collection aConfigurationMissmatchForLMs, ProductNumberAndRevision aProductNumberAndRevisionForLM, LoadModuleProxyInterface aLoadModuleProxyInterface ) ",
                    "aConfigurationMissmatchForLMs: " + aConfigurationMissmatchForLMs
                            + "\n\taProductNumberAndRevisionForLM: " + aProductNumberAndRevisionForLM
                            + "\n\taLoadModuleProxyInterface: " + aLoadModuleProxyInterface
                            + "\n\tThrowable caught.\n\tThrowable data: " + t);

            throw new InstallVerifyException(
                    "Class name: "
                            + getClass()
                            + "\n\tverifyLM_DestinationFilePath ( Collection aConfigurationMissmatchForLMs, ProductNumberAndRevision aProductNumberAndRevisionForLM, LoadModuleProxyInterface aLoadModuleProxyInterface )"
                            + "\n\taConfigurationMissmatchForLMs: " + aConfigurationMissmatchForLMs
                            + "\n\taProductNumberAndRevisionForLM: " + aProductNumberAndRevisionForLM
                            + "\n\taLoadModuleProxyInterface: " + aLoadModuleProxyInterface
                            + "\n\tThrowable caught.\n\tThrowable data: " + t);
        }
    }

}
