/*
 * Builds a new UpgradePackage managed object (MO) from the attributes of a create request. create
 * first checks each expected attribute and removes it from the AttrList, resolves the FTP server
 * address, and has the software-install proxy fetch the upgrade control file (UCF) to a temporary
 * path on the node. It then parses and validates the UCF's ProductData element and derives the MO
 * identity, checking it against the UpgradePackage MOs already in the repository. After the MO is
 * built, the UCF is copied into a per-product directory under the node's upgrade root, the
 * temporary file is deleted, and a backup with the suffix Original is written beside the copy. The
 * other helpers derive base-UP data, based-on packages and the requested UP type from the node's
 * current upgrade package, and build the storage path and file name from product number and
 * revision.
 */
package se.elnolia.cello.upgradepackage.create;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallFileResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.exception.FtpServerNotAccessibleException;
import se.elnolia.cello.upgradepackage.main.exception.GetFileException;
import se.elnolia.cello.upgradepackage.main.exception.IpAddressException;
import se.elnolia.cello.upgradepackage.main.exception.ProductNumberAndRevisionAlreadyInUseException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.parser.UpgradePackageSAXdh;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnUpgradePackagesContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfUCF;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall.OsaSwInstallProxyHandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Every member is static and there is no instance state. Methods get their inputs as parameters
 * and reach shared node state only through ServiceLocatorFacade, ServiceFinder, MoRepository and
 * the UpgradeControlFileParserFactory singleton.
 */
public class UpgradePackageCreator {

    /**
     * Serves as the default user label and fills all four fields of the BaseUP_Data that create
     * passes to the new MO, and the delta-without-current-UP result of createBaseUP_Data.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Appended to the absolute path of the stored UCF to name its backup copy. For example, a
     * stored file /up/ABC_R1/ABC_R1.xml gets the backup /up/ABC_R1/ABC_R1.xmlOriginal in the same
     * directory.
     */
    private static final String ORIGINAL = "Original";

    /**
     * Runs the whole creation sequence and returns the new UpgradePackageMoImpl; aSource appears
     * only in the debug trace. The step order is fixed: attributes are checked before any network
     * request, product data must be parsed before an identity can be derived, and the existence
     * checks must pass before the MO is built and files are placed. anAttributeList is changed in
     * place, because each handled attribute is removed from it.
     */
    public static ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator) throws MoAccessException {
        // The debug message is built inside the guarded statement, so the StringBuffer
        // concatenation happens only when level-20 tracing is on for this class. Every method in
        // the class uses the same guard.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace
                    .debug(
                            UpgradePackageCreator.class,
                            20,
                            "create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)",
                            new StringBuffer()
                                    .append("aParent: ").append(aParent).append("\n\tanAttributeList: ").append(SuLib.attributeNames(anAttributeList)).append("\n\tanIdentifier: ").append(
                                            anIdentifier).append("\n\taSource: ").append(aSource).append("\n\taCoordinator: ").append(SuLib.toString(aCoordinator)).toString());

        // The initial creator runs before the try block. It therefore runs even when the request
        // is later rejected, and anything it throws reaches the caller without the CreateException
        // wrapping that the catch branches below apply.
        UpgradePackageInitialCreator upgradePackageInitialCreator = new UpgradePackageInitialCreator();
        upgradePackageInitialCreator.createInitUP(aCoordinator);

        UpgradePackageMoImpl newUpgradePackageMoImpl = null;
        UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData = null;
        // Declared outside the try so the finally block can read it. It stays null until the UCF
        // has been parsed, and that decides whether the parsed document is released from the
        // factory.
        ProductDataContainer myProductData = null;

        try {

            // /Validate attribute parameters
            anUpgradePackageCreateAttributeData = verifyAndGetAttributes(anAttributeList);

            // Node-wide constants come from the service locator. The UP root path later prefixes
            // the per-product directory, and the default UCF path names where the downloaded file
            // lands before it is copied to its final place.
            SystemUpgradeConstantsInterface systemUpgradeConstantsInterface = (SystemUpgradeConstantsInterface) ServiceLocatorFacade.getRepository().getService(
                    SystemUpgradeConstantsInterface.class);
            // The value is used unchanged as the start of the per-product directory path, so
            // getUpgradeControlFilePath relies on it already ending with a path separator.
            String aNodeUpRootPath = systemUpgradeConstantsInterface.getNodeUpRootPath();

            // The temporary download path is the same fixed path for every create. The file there
            // is deleted after a successful copy into the per-product directory.
            String anUpgradeControlFilePath_OnNode = systemUpgradeConstantsInterface.getNodeDefaultUCF_Path();

            // /Download the UCF from the FTP server to a temporary location on the node.
            // /Exceptions from the called method
            // /FroNotAccessibleException
            // /FtpServerNotAccessibleException
            // /GetFileException
            // /IpAddressException
            // /FroRequestFailedException
            File anUCF_FileFromFTP_Server = getUpgradeControlFileFromFTP_Server(anUpgradeControlFilePath_OnNode, anUpgradePackageCreateAttributeData);

            // /Validate the UCF and parse out the productdata.
            // /Throws an UpgradeControlFileParserException
            String trace = "Parsing of element Productdata of UP itself in the UCF is started.";
            Trace.log1(UpgradePackageCreator.class, "create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)",
                    trace);
            // validateUCF leaves the parsed document registered in
            // UpgradeControlFileParserFactory, and the finally block below removes it by number
            // and revision. If parsing or validation throws, myProductData stays null and no
            // removal is attempted.
            myProductData = validateUCF(anUCF_FileFromFTP_Server).getProductDataProxyInterface().getProductData();

            trace = "Parts of the UCF has been parsed.";
            Trace.log1(UpgradePackageCreator.class, "create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)",
                    trace);

            // /If no explicit instance identity is set, this should be auto-created
            // /based on the product number and revision of the UP.
            // /Throws a MoNameAlreadyTakenException exception
            String myUpgradePackageMO_Id = getUpgradePackageMO_Id(anIdentifier, myProductData);

            // /Verify that no Upgrade Package Management Object with the requested naming identity
            // /or product number + product revision already exists.
            // /Throws a MoNameAlreadyTakenException exception
            // /Throws a ProductNumberAndRevisionAlreadyInUseException exception
            verifyThatUpgradePackageMO_DoNotExist(myUpgradePackageMO_Id, myProductData, aCoordinator);

            // Documents path
            String myDocumentsPath = getUpgradeControlFilePath(aNodeUpRootPath, myProductData.getNumber(), myProductData.getRevision());

            // Documents file name
            String myDocumentsFileName = getUpgradeControlFileName(myProductData.getNumber(), myProductData.getRevision());
            // Documents name
            File myDocumentsPathOLD = new File(myDocumentsPath);
            // The stored UCF path is the directory string followed directly by the file name. For
            // example, directory /up/ABC_R1/ and file ABC_R1.xml give /up/ABC_R1/ABC_R1.xml. The
            // directory string itself is kept separately so it can be created before the copy.
            File myDocumentsPathFile = new File(myDocumentsPath + myDocumentsFileName);
            // The backup name is the stored file's absolute path with ORIGINAL appended, so the
            // backup shares the stored file's directory. The MO receives this absolute name as a
            // string.
            File myDocumentsPathOriginalFile = new File(myDocumentsPathFile.getAbsolutePath() + ORIGINAL);
            String myDocumentsPathNewName = myDocumentsPathOriginalFile.getAbsolutePath();

            // On this create path the base-UP data is four empty strings, and the based-on and
            // valid-sequence containers are default-constructed. None of this comes from
            // createBaseUP_Data or createBasedOnUpgradePackages.
            BaseUP_Data myBaseUP_Data = new BaseUP_Data(EMPTY_STRING, EMPTY_STRING, EMPTY_STRING, EMPTY_STRING);
            BasedOnUpgradePackagesContainer myBasedOnUpgradePackages = new BasedOnUpgradePackagesContainer();
            ValidSequencesInformation myValidSequencesInformation = new ValidSequencesInformation();

            // /Create the MO params
            boolean myIsProductInformationNotValid = false;
            // Initial MO values: image version Undefined, affected-UP data of six empty strings,
            // no production date, and the product-information-not-valid flag false.
            String myImageVersionOfUpNodeAffected = "Undefined";
            ProductDataContainer myAffectedUP_Data = new ProductDataContainer("", "", "", "", "", "");
            String myProductionDate = "";

            boolean isSendEventValue = false;
            // The send-events setting is inherited from the node's current upgrade package, read
            // with a null coordinator, when one exists. Without a current UP it stays false.
            UpgradePackageMoExtended currentUp = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            if (null != currentUp && currentUp instanceof UpgradePackageMoExtended) {
                isSendEventValue = (currentUp).getSendEvents(null);
            }

            // Once the requested type is set, every constructor input is ready. The MO is built
            // after all existence checks but before anything is written to the per-product
            // directory, so if construction throws, no file has yet been copied there.
            RequestedTypeOfUP theRequestedTypeOfUP = RequestedTypeOfUP.Undefined;

            // Create the MO
            newUpgradePackageMoImpl = new UpgradePackageMoImpl(aParent, myUpgradePackageMO_Id, myDocumentsPathFile, myProductData, anUpgradePackageCreateAttributeData,
                    myBaseUP_Data, myDocumentsPathNewName, myIsProductInformationNotValid, myImageVersionOfUpNodeAffected, myAffectedUP_Data, myProductionDate, myBasedOnUpgradePackages,
                            myValidSequencesInformation, isSendEventValue,theRequestedTypeOfUP ,aCoordinator);

            // perform move & rename
            myDocumentsPathOLD.mkdirs();
            // mkdirs runs just before this copy and creates the per-product directory and any
            // missing parents. The temporary UCF is deleted only after the copy, and the backup is
            // then copied from the stored file rather than from the temporary one, so both files
            // hold the downloaded content.
            SuLib.copyUCF(anUCF_FileFromFTP_Server, myDocumentsPathFile);

            // Delete the temporary UCF.
            anUCF_FileFromFTP_Server.delete();

            // Create a copy of the UCF
            SuLib.copyUCF(myDocumentsPathFile, myDocumentsPathOriginalFile);

            // The success trace names the identity, product number and revision. It is logged only
            // after the MO is built and both copies are made.
            String aTrace = new StringBuffer().append(
                    "Upgrade Package MO created.\n\tUpgradePackageId: ").append(myUpgradePackageMO_Id).append("\n\tProduct Number: ").append(myProductData.getNumber()).append(
                    "\n\tProduct Revision: ").append(myProductData.getRevision()).append("\n").toString();

            Trace.log1(UpgradePackageCreator.class, "create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)", aTrace);

            // The finally block still runs after this return and releases the parsed document held
            // by the parser factory.
            return newUpgradePackageMoImpl;

        } catch (FtpServerNotAccessibleException anFtpServerNotAccessibleException) {
            // Each expected failure type has its own branch. The branch rethrows the exception's
            // toString text as a CreateException without tracing it, and only the text is passed
            // on, not the exception object.
            throw new CreateException(anFtpServerNotAccessibleException.toString());
        } catch (GetFileException aGetFileException) {
            throw new CreateException(aGetFileException.toString());
        } catch (IpAddressException anIpAddressException) {
            throw new CreateException(anIpAddressException.toString());
        } catch (FroRequestFailedException aFroRequestFailedException) {
            throw new CreateException(aFroRequestFailedException.toString());
        } catch (MoNameAlreadyTakenException aMoNameAlreadyTakenException) {
            throw new CreateException(aMoNameAlreadyTakenException.toString());
        } catch (ProductNumberAndRevisionAlreadyInUseException aProductNumberAndRevisionAlreadyInUseException) {
            throw new CreateException(aProductNumberAndRevisionAlreadyInUseException.toString());
        } catch (AttrMissingAtCreateException anAttrMissingAtCreateException) {
            throw new CreateException(anAttrMissingAtCreateException.toString());
        } catch (WrongAttributeTypeException aWrongAttributeTypeException) {
            throw new CreateException(aWrongAttributeTypeException.toString());
        } catch (IllegalInputDataException anIllegalInputDataException) {
            throw new CreateException(anIllegalInputDataException.toString());
        } catch (NoSuchAttributeException aNoSuchAttributeException) {
            throw new CreateException(aNoSuchAttributeException.toString());
        } catch (CreateException aSuUpgradePackageCreateException) {
            // A CreateException, for example from checkAndGetFTP_ServerIP_Address,
            // getUpgradePackageMO_Id or verifyThatUpgradePackageMO_DoNotExist, is rethrown as is
            // so its message is not wrapped a second time. It has to stay ahead of the Throwable
            // branch.
            throw aSuUpgradePackageCreateException;
        } catch (UpgradeControlFileParserException aUpgradeControlFileParserException) {
            throw new CreateException(aUpgradeControlFileParserException.toString());
        } catch (Throwable theException) {
            Trace.error(UpgradePackageCreator.class, "create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)",
                    "Throwable caught: " + theException, theException);
            throw new CreateException(theException.toString());
        } finally {
            // Runs on both success and failure. Removal is requested by product number and
            // revision, which are known only once product data was read, so a failure before that
            // point skips it.
            if (null != myProductData) {
                UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(myProductData.getNumber(), myProductData.getRevision());
            }
        }

    }

    /**
     * Returns based-on data for a delta UP, taken from the node's current upgrade package: its
     * based-on structs and its administrative data. A non-delta UCF type returns null at once. A
     * delta type with no current UP traces a note and also returns null. Any exception from the
     * lookups is traced and becomes a CreateException that carries the original message.
     */
    private static BasedOnUpgradePackagesContainer createBasedOnUpgradePackages(TypeOfUCF aTypeOfUCF, Coordinator aCoordinator) throws CreateException {
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "createBasedOnUpgradePackages(String aTypeOfUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("aaTypeOfUCF: ").append(aTypeOfUCF).append("\n\taCoordinator: ").append(
                            aCoordinator).toString());

        try {
            // /Verify whether the UP requested to be created is of the type Standard or Selective, i.e. non-delta.
            if (!aTypeOfUCF.isDelta()) {
                return null;
            }

            UpgradePackageMoExtended aManagedObjectOfCurrentUP = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(aCoordinator);

            // The current UP is looked up with the caller's coordinator. Its based-on list and
            // administrative data are read together so the new container describes one package.
            if (null != aManagedObjectOfCurrentUP) {
                Struct[] myBasedOnUpgradePackages = aManagedObjectOfCurrentUP.getBasedOnUpgradePackages(aCoordinator);
                Struct myAdministrativeData = aManagedObjectOfCurrentUP.getAdministrativeData(aCoordinator);

                return new BasedOnUpgradePackagesContainer(myBasedOnUpgradePackages, myAdministrativeData);
            }

            if (Trace.valid(UpgradePackageCreator.class, 20))
                Trace
                        .debug(
                                UpgradePackageCreator.class,
                                20,
                                "createBasedOnUpgradePackages(String aTypeOfUpgradePackage, Coordinator aCoordinator)",
                                "Creation of a Delta UP when no current upgrade package exists i.e. it will only be possible to request for an installation\n\tof this UP's load modules. NOTE. It will not be possible to execute an upgrade to this UP.");

        } catch (MoAccessException anMoAccessException) {
            Trace.error(UpgradePackageCreator.class, "createBasedOnUpgradePackages(String aTypeOfUpgradePackage, Coordinator aCoordinator)",
                    "MoAccessException caught while trying to create the attribute myBasedOnUpgradePackages.", anMoAccessException);
            throw new CreateException(new StringBuffer()
                    .append("MoAccessException caught while trying to create the attribute myBasedOnUpgradePackages.").append("Exception message: ")
                    .append(anMoAccessException.getMessage()).toString());
        } catch (Exception theException) {
            Trace.error(UpgradePackageCreator.class, "createBasedOnUpgradePackages(String aTypeOfUpgradePackage, Coordinator aCoordinator)",
                    "Exception caught while trying to create the attribute myBasedOnUpgradePackages.", theException);
            throw new CreateException(new StringBuffer()
                    .append("Exception caught while trying to create the attribute myBasedOnUpgradePackages.").append("Exception message: ").append(
                            theException.getMessage()).toString());
        }

        // Reached only in the delta case with no current upgrade package, after the debug note.
        return null;
    }

    /**
     * Decides which UP is the base (root) of the new one. A delta UP takes the current UP's base
     * number, revision, name and UCF path. A delta UP with no current UP gets four empty strings
     * after a warning. A non-delta UP is its own base, using its own number, revision, name and
     * anUCF_Path. Failures are traced with the product number and revision and rethrown as
     * CreateException.
     */
    private static BaseUP_Data createBaseUP_Data(ProductDataContainer aProductData, String anUCF_Path, Coordinator aCoordinator, TypeOfUCF aTypeOfUCF) throws CreateException {
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "createBaseUP_Data(ProductDataContainer aProductData, Coordinator aCoordinator)", new StringBuffer().append("aProductData: ").append(aProductData).append("\n\tanUCF_Path: ").append(
                            anUCF_Path).append("\n\taCoordinator: ").append(aCoordinator).append("\n\taTypeOfUCF: ").append(aTypeOfUCF).toString());

        try {
            // Only the delta case consults the node's current UP. Standard and selective types go
            // straight to the final return.
            if (aTypeOfUCF.isDelta()) {
                UpgradePackageMoExtended managedObjectOfCurrentUP = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(aCoordinator);

                // A delta UP inherits the current UP's base values rather than pointing at the
                // current UP itself, so a chain of delta packages keeps naming the same root
                // package.
                if (null != managedObjectOfCurrentUP) {

                    // /Get the base UP's product number.
                    String myBaseUP_ProductNumber = managedObjectOfCurrentUP.getBaseUP_ProductNumber(aCoordinator);

                    // /Get the base UP's product revision.
                    String myBaseUP_ProductRevision = managedObjectOfCurrentUP.getBaseUP_ProductRevision(aCoordinator);

                    // /Get the base UP's product name.
                    String myBaseUP_ProductName = managedObjectOfCurrentUP.getBaseUP_ProductName(aCoordinator);

                    // /Get the base UP's UCF path.
                    String myBaseUP_UCF_Path = managedObjectOfCurrentUP.getBaseUP_UCF_Path(aCoordinator);

                    Trace.log1(UpgradePackageCreator.class, "createBaseUP_Data(ProductDataContainer aProductData, Coordinator aCoordinator)", new StringBuffer().append(
                            "The UP (product no. ").append(aProductData.getNumber()).append(" with revision ").append(aProductData.getRevision()).append(
                            " is a Delta UP.\n\tThe base (root) UP has product ").append("no. ")
                            .append(myBaseUP_ProductNumber).append(" and revision ").append(myBaseUP_ProductRevision).append(".").toString());

                    return new BaseUP_Data(myBaseUP_ProductNumber, myBaseUP_ProductRevision, myBaseUP_ProductName, myBaseUP_UCF_Path);
                }

                // No current UP exists, so there is no base to inherit. The warning records the
                // delta product number and revision and an empty base is returned.
                Trace.warning(UpgradePackageCreator.class, "createBaseUP_Data(ProductDataContainer aProductData, Coordinator aCoordinator)", new StringBuffer().append(
                        "Creation of a Delta UP when no current upgrade package exists i.e. it will only be possible to request for an installation\n\tof this "
                                + "UP's load modules. NOTE. It will not be possible to execute an upgrade to this UP.").append("Delta UP product number: ").append(
                        aProductData.getNumber()).append("Delta UP product revision: ").append(aProductData.getRevision()).toString());

                String anEmptyString = EMPTY_STRING;

                return new BaseUP_Data(anEmptyString, anEmptyString, anEmptyString, anEmptyString);
            }

            // Non-delta case. For example, product ABC revision R1 with UCF path /up/ABC_R1/
            // produces a base of ABC, R1, its product name and that path.
            return new BaseUP_Data(aProductData.getNumber(), aProductData.getRevision(), aProductData.getName(), anUCF_Path);

        } catch (MoAccessException anMoAccessException) {
            // Both catch branches build the same product number and revision details once for the
            // trace and again, with the exception message added, for the CreateException text.
            Trace.error(UpgradePackageCreator.class, "createBaseUP_Data(ProductDataContainer aProductData, Coordinator aCoordinator)", new StringBuffer().append(
                    "MoAccessException caught while trying to create the attribute myBaseUP_Data.").append("UP product number: ").append(aProductData.getNumber()).append(
                    "UP product revision: ").append(aProductData.getRevision()).toString(), anMoAccessException);
            throw new CreateException(new StringBuffer().append(
                    "MoAccessException caught while trying to create the attribute myBaseUP_Data.").append("UP product number: ").append(aProductData.getNumber()).append(
                    "UP product revision: ").append(aProductData.getRevision()).append("Exception message: ").append(anMoAccessException.getMessage()).toString());
        } catch (Exception theException) {
            Trace.error(UpgradePackageCreator.class, "createBaseUP_Data(ProductDataContainer aProductData, Coordinator aCoordinator)", new StringBuffer().append(
                    "Exception caught while trying to create the attribute myBaseUP_Data.").append("UP product number: ").append(aProductData.getNumber()).append(
                    "UP product revision: ").append(aProductData.getRevision()).toString(), theException);
            throw new CreateException(new StringBuffer().append(
                    "Exception caught while trying to create the attribute myBaseUP_Data.").append("UP product number: ").append(aProductData.getNumber()).append(
                    "UP product revision: ").append(aProductData.getRevision()).append("Exception message: ").append(theException.getMessage()).toString());
        }
    }

    /**
     * Reads the type attribute of the parsed document registered for aParserKeyInformation and
     * maps it to a capitalised word. Matching is exact and case-sensitive: delta gives Delta,
     * selective gives Selective, and any other value gives Standard, including null, standard or a
     * differently cased Delta. A ParserFactoryException from the factory lookup is traced and
     * rethrown unchanged.
     */
    public static String getTypeOfUpgradePackage(ParserKeyInformation aParserKeyInformation) throws ParserFactoryException {
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "getTypeOfUpgradePackage(ParserKeyInformation aParserKeyInformation)", new StringBuffer().append("aParserKeyInformation: ")
                            .append(aParserKeyInformation).toString());

        try {
            // The document must already be registered in the parser factory under
            // aParserKeyInformation; this method does no parsing of its own.
            String theType = UpgradeControlFileParserFactory.instance().getDocumentObjectForUpgradePackage(aParserKeyInformation).getType();

            if (null != theType) {
                if (theType.equals("delta")) {
                    return "Delta";
                } else if (theType.equals("selective")) {
                    return "Selective";
                } else {// /(Value "standard")
                    return "Standard";
                }
            } else {
                // A UCF without a type value is treated as Standard, the same as an unrecognised
                // value.
                return "Standard";
            }

        } catch (ParserFactoryException aParserFactoryException) {
            Trace.error(UpgradePackageCreator.class, " getTypeOfUpgradePackage(ParserKeyInformation aParserKeyInformation)",
                    new StringBuffer().append(
                            "Exception caught while trying to retreive the document object that holds parsed data for an UCF.").append(
                            "aParserKeyInformation: ").append(aParserKeyInformation).toString(), aParserFactoryException);
            throw aParserFactoryException;
        }
    }

    // ///////////////////////////////////////////////////////
    // //////////// Methods used to validate the create parameters
    // ////////////////////////////////////////////////////////////////////

    private static void areThereMoreUnexpectedAttributes(AttrList anAttributeList) throws NoSuchAttributeException {
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "areThereMoreUnexpectedAttributes(AttrList anAttributeList)",
                    new StringBuffer().append("anAttributeList: ").append(anAttributeList).toString());

        // Relies on each earlier verifyAndGet step having removed its own attribute, so anything
        // still present is unknown. Only the first leftover, at index 0, is reported; a list still
        // holding foo and bar raises NoSuchAttributeException for foo. A name sent twice also ends
        // up here, because each step removes just one entry.
        if (anAttributeList.size() != 0) {
            Trace.info(UpgradePackageCreator.class, "areThereMoreUnexpectedAttributes ( AttrList anAttributeList )", new StringBuffer().append(
                    "Unexpected attribute ").append(anAttributeList.getName(0)).append(" found in attribute list.").toString());
            throw new NoSuchAttributeException(anAttributeList.getName(0), "UpgradePackage");
        }
    }

    // /Verifies and converts anFTP_ServerHostNameOrIP_Address to IP address form. If
    // /anFTP_ServerHostNameOrIP_Address is already given as an IP address it has no effect on it. If
    // /anFTP_ServerHostNameOrIP_Address is the FTP server host address it will be converted to the FTP server IP address.
    private static String checkAndGetFTP_ServerIP_Address(String anFTP_ServerHostNameOrIP_Address) throws CreateException

    {
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "checkAndGetFTP_ServerIP_Address(String anFTP_ServerHostNameOrIP_Address)", new StringBuffer().append(
                            "anFTP_ServerHostNameOrIP_Address: ").append(anFTP_ServerHostNameOrIP_Address).toString());

        InetAddress myIP_Address;

        try {
            myIP_Address = InetAddress.getByName(anFTP_ServerHostNameOrIP_Address);
            return myIP_Address.getHostAddress();
        } catch (UnknownHostException anUnknownHostException) {
            Trace.log1(UpgradePackageCreator.class, "checkAndGetFTP_ServerIP_Address(String anFTP_ServerHostNameOrIP_Address)", new StringBuffer().append(
                    "UnknownHostException caught when converting/checking FTP server host name/IP address,").append("\n\t").append(
                    "anFTP_ServerHostNameOrIP_Address: ").append(anFTP_ServerHostNameOrIP_Address).append("\n\t").append(
                    "UnknownHostException info: ").append(anUnknownHostException.toString()).toString());
            // An unresolvable name is logged with log1 and rejected as a CreateException, which
            // create rethrows unchanged through its CreateException branch.
            throw new CreateException(new StringBuffer().append("Verification of requested host name/IP address failed,").append("\n\t").append(
                    "requested host name/IP address: ").append(anFTP_ServerHostNameOrIP_Address).append("\n\t").append("UnknownHostException info: ").append(
                    anUnknownHostException.toString()).toString());
        }
    }

    /**
     * Converts the TypeOfUpgradePackage. NOTE, this function should probably be placed in the TypeOfUpgradePackage class.
     *
     * @param aTypeOfUCF
     * @return the requested type of UP
     * @throws MoAccessException
     */
    public static RequestedTypeOfUP defineRequestedTypeOfUP(TypeOfUCF aTypeOfUCF) throws MoAccessException {

        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "defineRequestedTypeOfUP(TypeOfUCF anUCF_Type)", new StringBuffer().append("\n\tTypeOfUCF: ")
                    .append(aTypeOfUCF).toString());

        // The starting value is the requested type whose value matches the UCF type's value.
        // Non-delta types keep this value, and so does a delta type when no current UP exists.
        RequestedTypeOfUP theRequestedTypeOfUP = RequestedTypeOfUP.getInstance(aTypeOfUCF.getValue());
        // Updating requested type of UP, if theTypeOfUP is Delta
        if (aTypeOfUCF.isDelta()) {

            // Get the current up
            UpgradePackageMoExtended currentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            // The current UP is read with a null coordinator. Without a current UP, the delta
            // value chosen by getInstance is returned unchanged.
            if (null != currentUpgradePackage) {
                // The current UP's actual type arrives as an int and is turned into an
                // ActualTypeOfUP so its flags can be tested.
                int aT_O_UP = currentUpgradePackage.getActualTypeOfUP(null);
                ActualTypeOfUP theActualTypeOfUP = ActualTypeOfUP.getInstance(aT_O_UP);

                if (Trace.valid(UpgradePackageCreator.class, 20))
                    Trace.debug(UpgradePackageCreator.class, 20, "defineRequestedTypeOfUP(TypeOfUCF anUCF_Type)",
                            new StringBuffer().append("\n\ttheType: ").append(aT_O_UP).append("\n\ttheActualTypeOfUP: ").append(theActualTypeOfUP).toString());

                // The flags are tested in this order, so an actual type that reports both adapted
                // and selective yields DeltaAdapted. Only a type with none of the three flags
                // reaches the warning branch.
                if (theActualTypeOfUP.isAdapted()) {
                    theRequestedTypeOfUP = RequestedTypeOfUP.DeltaAdapted;
                } else if (theActualTypeOfUP.isHW_Sensitive()) {
                    theRequestedTypeOfUP = RequestedTypeOfUP.DeltaHW_Sensitive;
                } else if (theActualTypeOfUP.isSelective()) {
                    theRequestedTypeOfUP = RequestedTypeOfUP.DeltaSelective;
                } else {
                    String aTrace = new StringBuffer().append("Received ActualTypeOfUP might be wrong,").append("\n\t").append("received theActualTypeOfUP: ").append(
                            theActualTypeOfUP).append("\n\t").append("received type: ").append(aT_O_UP).append("\n\t").append(
                            "returning RequestedTypeOfUP Adapted. ").toString();
                    Trace.warning(UpgradePackageCreator.class, "defineRequestedTypeOfUP", aTrace);
                    // The fallback is the non-delta Adapted value, not one of the Delta values,
                    // and the warning records both the raw int and the converted type.
                    theRequestedTypeOfUP = RequestedTypeOfUP.Adapted;
                }
            }
        }// end if

        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "defineRequestedTypeOfUP(TypeOfUCF anUCF_Type)",
                    new StringBuffer().append("\n\taTypeOfUCF: ").append(aTypeOfUCF).append("\n\tReturning theRequestedTypeOfUP: ").append(theRequestedTypeOfUP).toString());

        return theRequestedTypeOfUP;
    }

    // /Download the UCF from the FTP server to a temporary location on the node.
    // /Exceptions from the called method
    // /FroNotAccessibleException
    // /FtpServerNotAccessibleException
    // /GetFileException
    // /IpAddressException
    // /FroRequestFailedException
    private static File getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData) throws CreateException,
            FroNotAccessibleException, FtpServerNotAccessibleException, GetFileException, IpAddressException, FroRequestFailedException

    {

        // Resolves the server address first, so a bad host name fails before any proxy request.
        // The user id length check runs next, and only then is OsaSwInstallFileReq3 sent. The
        // request carries the user id, password, resolved address, UCF path on the server and
        // aTemporaryUCF_Path as the destination. The result code then decides between returning
        // the temporary File and throwing one of four exception types.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)",
                    new StringBuffer().append("aTemporaryUCF_Path: ").append(aTemporaryUCF_Path).append("\n\tanUpgradePackageCreateAttributeData: ").append(
                            anUpgradePackageCreateAttributeData).toString());

        // /Check and get the FTP server IP address.
        // /Throws CreateException
        String anFTP_ServerIP_Address = checkAndGetFTP_ServerIP_Address(anUpgradePackageCreateAttributeData.ftpServerIP_Address);

        // /Verify the FTP server user identifier against the maximum number of allowed characters.
        // /NOTE, this method may throw an FtpServerNotAccessibleException.
        verifyAndGetFTP_ServerUserID_MaxLength(anUpgradePackageCreateAttributeData.userIdentifier);

        // The trace masks the password with asterisks. It lists both the host string as received
        // and the address it resolved to.
        String myTrace = new StringBuffer().append(
                "Retrieve the Upgrade Package Control File from the FTP server,").append("\n\t").append("Temporary UCF path: ").append(aTemporaryUCF_Path).append("\n\t")
                .append("User identifier: ").append(anUpgradePackageCreateAttributeData.userIdentifier).append("\n\t").append("User password: ").append(
                        "****").append("\n\t").append("Received host name or IP address of FTP Server: ").append(
                        anUpgradePackageCreateAttributeData.ftpServerIP_Address)
                .append("\n\t").append("IP address of FTP Server: ").append(anFTP_ServerIP_Address).append("\n\t").append(
                        "The Upgrade Control File path on the FTP Server: ").append(anUpgradePackageCreateAttributeData.ucfPathOnFtpServer).toString();

        Trace.log1(UpgradePackageCreator.class,
                "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)", myTrace);

        InstallFileResultInformation myInstallFileResultInformation = null;
        // The install proxy is fetched from the service locator on every call rather than kept in
        // a field.
        OsaSwInstallProxyAccess osaSwInstallProxyAccess = (OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);

        if (Trace.valid(UpgradePackageCreator.class, 22)) {
            Trace.debug(UpgradePackageCreator.class, 22,
                    "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)", "Sending signal 'OsaSwInstallFileReq3'.");
        }

        // /Send the OsaSwInstallFileReq3 to the fro and check result.
        myInstallFileResultInformation = osaSwInstallProxyAccess.sendOsaSwInstallFileReq3(anUpgradePackageCreateAttributeData.userIdentifier,
                anUpgradePackageCreateAttributeData.userPassword, anFTP_ServerIP_Address, anUpgradePackageCreateAttributeData.ucfPathOnFtpServer, aTemporaryUCF_Path);

        // Result codes: 1 = ok, 3 = invalid user/password/address, 4 = file not found, 5 = invalid IP address format
        if (myInstallFileResultInformation.result == 1) {

            if (Trace.valid(UpgradePackageCreator.class, 22)) {
                Trace.debug(UpgradePackageCreator.class, 22, "Response 'OK' received from fro");
            }

            // Returns a File for the temporary path that was given to the proxy as the
            // destination. validateUCF then parses the file at that path.
            return new File(aTemporaryUCF_Path);

        } else if (myInstallFileResultInformation.result == 3) {
            Trace.info(UpgradePackageCreator.class,
                    "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)", new StringBuffer()
                            .append("Download of the upgrade control file from the FTP server failed due to invalid ").append(
                                    "user ID, password or IP address for FTP server.").append("\n\t").append("User identifier: ")
                            .append(anUpgradePackageCreateAttributeData.userIdentifier).append("\n\t").append("User password: ").append("****").append("\n\t").append(
                                    "Received host name or IP address of FTP Server: ").append(anUpgradePackageCreateAttributeData.ftpServerIP_Address).append("\n\t").append(
                                    "IP address of FTP Server: ").append(anFTP_ServerIP_Address).append("\n\t")
                            .append("The Upgrade Control File path on the FTP Server: ").append(anUpgradePackageCreateAttributeData.ucfPathOnFtpServer).append("\n\t").append(
                                    "The creation of the Upgrade Package MO is aborted.").toString());
            // Code 3 becomes FtpServerNotAccessibleException, 4 becomes GetFileException and 5
            // becomes IpAddressException. create turns each of them into a CreateException with
            // that exception's text.
            throw new FtpServerNotAccessibleException("Invalid user ID, password or IP address for FTP server");
        } else if (myInstallFileResultInformation.result == 4) {
            Trace.info(UpgradePackageCreator.class,
                    "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)", new StringBuffer()
                            .append("Download of the upgrade control file from the FTP server failed due to ").append(
                                    "the upgrade package control file is not found on FTP server.").append("\n\t").append("User identifier: ")
                            .append(anUpgradePackageCreateAttributeData.userIdentifier).append("\n\t").append("User password: ").append("****").append("\n\t").append(
                                    "Received host name or IP address of FTP Server: ").append(anUpgradePackageCreateAttributeData.ftpServerIP_Address).append("\n\t").append(
                                    "IP address of FTP Server: ").append(anFTP_ServerIP_Address).append("\n\t")
                            .append("The Upgrade Control File path on the FTP Server: ").append(anUpgradePackageCreateAttributeData.ucfPathOnFtpServer).append("\n\t").append(
                                    "The creation of the Upgrade Package MO is aborted.").toString());
            // The missing-file case is traced at info level, like codes 3 and 5, because it is a
            // request problem rather than an internal error.
            throw new GetFileException("Upgrade package control file not found on FTP server");
        } else if (myInstallFileResultInformation.result == 5) {
            Trace.info(UpgradePackageCreator.class,
                    "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)", new StringBuffer()
                            .append("Download of the upgrade control file from the FTP server failed due to invalid format ").append(
                                    "in IP address of FTP server.").append("\n\t").append("User identifier: ")
                            .append(anUpgradePackageCreateAttributeData.userIdentifier).append("\n\t").append("User password: ").append("****").append("\n\t").append(
                                    "Received host name or IP address of FTP Server: ").append(anUpgradePackageCreateAttributeData.ftpServerIP_Address).append("\n\t").append(
                                    "IP address of FTP Server: ").append(anFTP_ServerIP_Address).append("\n\t")
                            .append("The Upgrade Control File path on the FTP Server: ").append(anUpgradePackageCreateAttributeData.ucfPathOnFtpServer).append("\n\t").append(
                                    "The creation of the Upgrade Package MO is aborted.").toString());
            throw new IpAddressException("Invalid format in IP address of FTP server");
        }

            Trace.error(UpgradePackageCreator.class,
                    "getUpgradeControlFileFromFTP_Server(String aTemporaryUCF_Path, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData)", new StringBuffer().append(
                    "Download of the upgrade control file from the FTP server failed for unknown reason.").append("\n\t").append("User identifier: ").append(
                    anUpgradePackageCreateAttributeData.userIdentifier).append("\n\t").append("User password: ")
                    .append("****").append("\n\t").append("Received host name or IP address of FTP Server: ").append(
                            anUpgradePackageCreateAttributeData.ftpServerIP_Address).append("\n\t").append("IP address of FTP Server: ").append(anFTP_ServerIP_Address).append(
                    "\n\t")
                    .append("The Upgrade Control File path on the FTP Server: ").append(anUpgradePackageCreateAttributeData.ucfPathOnFtpServer).append("\n\t").append(
                            "The theInstallFileResultInformation: ").append(myInstallFileResultInformation).append("\n\t").append(
                            "The creation of the Upgrade Package MO is aborted.").toString());

            // Any other code, for example 0 or 2, reaches this point after an error trace and is
            // reported as FroRequestFailedException with the raw code attached.
            throw new FroRequestFailedException("UpgradePackage", "OsaSwInstallFRO", "SwInstallFileReq", myInstallFileResultInformation.result);
    }

    /**
     * Builds the stored UCF name from the number, an underscore and the revision, passed through
     * UpgradePackageSAXdh.removeWhiteSpace and then removeSlash, with .xml added. For example,
     * number ABC and revision R1, which those helpers leave as they are, give ABC_R1.xml.
     */
    private static String getUpgradeControlFileName(String aProductNumber, String aProductRevision) {

        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "getUpgradeControlFileName(String aProductNumber, String aProductRevision)", new StringBuffer().append("aProductNumber: ").append(aProductNumber).append(
                            "\n\taProductRevision: ").append(aProductRevision).toString());

        String theUpgradePackageFileName = new StringBuffer().append(aProductNumber).append("_").append(aProductRevision).toString();
        // The same number_revision base also names the directory in getUpgradeControlFilePath, so
        // the file takes its directory's name, though the two methods apply the helpers in
        // opposite order.
        theUpgradePackageFileName = UpgradePackageSAXdh.removeWhiteSpace(theUpgradePackageFileName);
        theUpgradePackageFileName = UpgradePackageSAXdh.removeSlash(theUpgradePackageFileName);

        // The .xml suffix is added after the helpers run, so its dot is never passed through them.
        return new StringBuffer().append(theUpgradePackageFileName).append(".xml").toString();
    }

    /**
     * Returns the path to the UCF where it should be stored e.g. /root_upgrades/ where root_upgrades is the Upgrade Root Directory.
     *
     * @return UCF_Path
     *            UCF path
     */
    public static String getUpgradeControlFilePath(String aNodeUpRootPath, String aProductNumber, String aProductRevision) {

        // Returns aNodeUpRootPath followed by the cleaned number_revision directory name and a
        // trailing slash. create appends the file name to this string to get the stored UCF path.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "getUpgradeControlFilePath(String aNodeUpRootPath, String aProductNumber, String aProductRevision)",
                    new StringBuffer().append("aNodeUpRootPath: ").append(aNodeUpRootPath).append("\n\taProductNumber: ").append(aProductNumber).append("\n\taProductRevision: ")
                            .append(aProductRevision).toString());

        // /Create the Documents path
        String theUCF_Path = aNodeUpRootPath;

        // /Create the document name.
        String theUpgradePackageDirectory = new StringBuffer().append(aProductNumber).append("_").append(aProductRevision).toString();

        theUpgradePackageDirectory = UpgradePackageSAXdh.removeSlash(theUpgradePackageDirectory);
        theUpgradePackageDirectory = UpgradePackageSAXdh.removeWhiteSpace(theUpgradePackageDirectory);
        // The root is joined with no separator added, so it must already end with one. For
        // example, root /up/ with ABC and R1 gives /up/ABC_R1/, and the trailing slash lets the
        // file name be appended directly.
        theUCF_Path = new StringBuffer().append(theUCF_Path).append(theUpgradePackageDirectory).append("/").toString();

        return theUCF_Path;
    }

    // /If no explicit instance identity is set, this should be auto-created
    // /based on the product number and revision of the UP.
    // /Throws a MoNameAlreadyTakenException exception
    private static String getUpgradePackageMO_Id(String aNamingAttributeValue, ProductDataContainer aProductData) throws MoNameAlreadyTakenException, CreateException {
        // Returns the explicit identity when one is given; otherwise it builds an identity from
        // product data and checks it against existing MOs through lookup.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "getUpgradePackageMO_Id(String aNamingAttributeValue, ProductDataContainer aProductData)",
                    new StringBuffer().append("aNamingAttributeValue: ").append(aNamingAttributeValue).append("\n\taProductData: ").append(aProductData).toString());

        // /Identity set explicitly ?
        if (aNamingAttributeValue == null || aNamingAttributeValue.equals("")) {
            // /If no explicit instance identity is set, this should be auto-created
            // using the product number and revision of this upgrade package.
            String anUpgradePackageMO_Id = new StringBuffer().append(aProductData.getNumber()).append("_").append(aProductData.getRevision()).toString();

            // The auto-created identity is number_revision without the whitespace and slash
            // handling used for paths. If it is taken, one fallback is tried by appending an
            // underscore and TimeHandler.createActionId(), so ABC_R1 becomes ABC_R1_ followed by
            // that id. If the fallback is also taken, creation fails with
            // MoNameAlreadyTakenException; there is no third choice.
            try {
                // /Check if the auto-created identity exists or not.
                if ((lookup(anUpgradePackageMO_Id) != null)) {
                    // /The auto-created identity exists. Auto-create a second choice new identity.
                    anUpgradePackageMO_Id = new StringBuffer().append(anUpgradePackageMO_Id).append("_").append(TimeHandler.createActionId().toString()).toString();

                    // /Check if the second choice auto-created identity exists or not.
                    if ((lookup(anUpgradePackageMO_Id) != null)) {

                        Trace.info(UpgradePackageCreator.class, "getUpgradePackageMO_Id(String aNamingAttributeValue, ProductDataContainer aProductData)", new StringBuffer()
                                .append("Auto-creation of Upgrade Package MO identity failed,").append("\n\t").append(
                                        "Upgrade Package MO with requested identity ( = ").append(anUpgradePackageMO_Id).append(" )").append(" already exists.").append("\n").append(
                                        "Creation of Upgrade Package MO is aborted.").toString());
                        // /Auto-create of Upgrade Package MO identity failed, the auto-created identities already exists.
                        // /Throw an MoNameAlreadyTakenException exception.
                        throw new MoNameAlreadyTakenException(new StringBuffer().append(
                                "An upgrade package MO with the auto-created identity (naming attribute value) '").append(anUpgradePackageMO_Id).append("' already exists").toString());
                    }
                }

            } catch (MoNameAlreadyTakenException aMoNameAlreadyTakenException) {
                throw aMoNameAlreadyTakenException;
            } catch (MoAccessException anMoAccessException) {
                // A repository access failure while checking identities is traced with the
                // requested value and product data, then turned into a CreateException.
                Trace.error(UpgradePackageCreator.class, "getUpgradePackageMO_Id(String aNamingAttributeValue, ProductDataContainer aProductData)", new StringBuffer().append(
                        "Failed to auto-create an UpgradePackgeMO identity. MoAccessException caught with reason ").append(anMoAccessException.getMessage()).append("\n\t").append(
                        "aNamingAttributeValue: ").append(aNamingAttributeValue).append("\n\t").append("aProductData: ").append(aProductData).toString(), anMoAccessException);

                throw new CreateException(anMoAccessException.toString());
            }

            return anUpgradePackageMO_Id;

        }

            // An explicit identity is returned as given, without any existence check here. In
            // create, verifyThatUpgradePackageMO_DoNotExist performs that check next.
            return aNamingAttributeValue;

    }

    // /Verifies that aProductNumber and aProductRevision are not previously
    // /used by any deployable upgrade Up.
    // /This is also a check if an Up with given number
    // /and revision is imported.
    // /returns true if UP instance already exists
    private static boolean isProductNumberAndRevisionKnown(String aProductNumber, String aProductRevision, Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "isProductNumberAndRevisionKnown(String aProductNumber, String aProductRevision, Coordinator aCoordinator)",
                    new StringBuffer().append("aProductNumber: ").append(aProductNumber).append("\n\taProductRevision: ").append(aProductRevision).append("\n\taCoordinator: ").append(
                            aCoordinator).toString());

        UpgradePackageMoImpl managedObject = null;
        UpgradePackageMoImpl aUpgradePackageMoImpl;
        String theHandledProductNumber;

        // Scans every UpgradePackage MO in the repository. A null iterator means there are no MOs
        // to compare and gives false.
        MoIterator moIterator = MoRepository.instance().lookupType("UpgradePackage");
        if (moIterator != null) {
            while (moIterator.hasMoreElements()) {

                aUpgradePackageMoImpl = (UpgradePackageMoImpl) moIterator.nextMo();

                if (null != aUpgradePackageMoImpl) {
                    // Existing MOs are compared by their document number and revision, read with
                    // the caller's coordinator. Null elements from the iterator are skipped.
                    theHandledProductNumber = aUpgradePackageMoImpl.getDocumentNumber(aCoordinator);

                    // Both number and revision must match under
                    // StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase, so this comparison
                    // is not the plain equals that lookup uses for identities. The first match
                    // ends the scan with true.
                    if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(aProductNumber, theHandledProductNumber)
                            && StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(aProductRevision, aUpgradePackageMoImpl.getDocumentRevision(aCoordinator))) {
                        return true;
                    }

                }

            }
        }

        return false;
    }

    // /Get the MO that corresponds to the given unique naming identity value
    // /Throws MoAccessException
    private static UpgradePackageMoImpl lookup(String aNamingAttributeValue) throws MoAccessException {
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "lookup(String aNamingAttributeValue)",
                    new StringBuffer().append("aNamingAttributeValue: ").append(aNamingAttributeValue).toString());

        UpgradePackageMoImpl managedObject = null;

        try {

            UpgradePackageMoImpl theHandledUpgradePackageMoImpl;

            // Linear scan over every UpgradePackage MO. Each MO's UpgradePackageId is read with a
            // null coordinator and compared with an exact, case-sensitive equals. Each element is
            // cast to UpgradePackageMoImpl.
            MoIterator theMoIterator = MoRepository.instance().lookupType("UpgradePackage");

            if (theMoIterator != null) {

                while (theMoIterator.hasMoreElements()) {

                    theHandledUpgradePackageMoImpl = (UpgradePackageMoImpl) theMoIterator.nextMo();

                    // The first MO with that id is returned. If the scan ends without a match, or
                    // the iterator is null, the method returns null.
                    if (theHandledUpgradePackageMoImpl.getUpgradePackageId(null).equals(aNamingAttributeValue)) {
                        return theHandledUpgradePackageMoImpl;
                    }

                }

            }

        } catch (MoAccessException anMoAccessException) {
            Trace
                    .error(
                            UpgradePackageCreator.class,
                            "lookup(String aNamingAttributeValue)",
                            new StringBuffer()
                                    .append("Failed to lookup given naming identity in the MoIterator. MoAccessException caught with reason ").append(
                                            anMoAccessException.getMessage()).append(
                                            "aNamingAttributeValue: ").append(aNamingAttributeValue).toString(), anMoAccessException);
            // Access failures are traced with the requested id and rethrown.
            // getUpgradePackageMO_Id and verifyThatUpgradePackageMO_DoNotExist each turn them into
            // a CreateException.
            throw anMoAccessException;
        }

        return managedObject;
    }

    /**
     * Parses out the products data for the UP.
     **/
    private static ProductDataContainer getProductData(File anUpgradeControlFile) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException {

        // Parses only the ProductData element of the file, checks that the element is present and
        // valid, and returns its data. Unlike validateUCF, it releases the factory's parsed
        // document itself in its finally block once product data was obtained. A ValidateException
        // has no branch of its own here, so the Throwable branch traces and wraps it.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "parseUpgradeControlFile(File anUpgradeControlFile)",
                    new StringBuffer().append("anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).toString());

        ProductDataContainer theProductData = null;

        try {

            // Create a main element holder in which the main element that shall be parsed out is managed.
            MainElementHolder theMainElementHolder = new MainElementHolder();

            // Add the main element name that shall be parsed out in this UCF parsing.
            theMainElementHolder.add(MainElementName.ProductData);

            // Get the document object proxy that manages the result of the parsed Up
            DocumentObjectProxyInterface aDocumentObjectProxyInterface = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(
                    anUpgradeControlFile.getAbsolutePath(), theMainElementHolder, false);

            // Get the ProductData proxy
            ProductDataProxyInterface aProductDataProxyInterface = aDocumentObjectProxyInterface.getProductDataProxyInterface();

            // Check if a valid ProductData instance is received.
            if (null == aProductDataProxyInterface) {
                // No valid ProductData instance found, aProductDataProxyInterface is null.
                Trace
                        .error(
                                UpgradePackageCreator.class,
                                "getProductData(File anUpgradeControlFile)",
                                "Invalid UCF i.e the ProductData element for UP in UCF is missing.");
                // A UCF without a ProductData element yields a null proxy. That case is reported
                // as a parser exception, which the branch below rethrows unchanged.
                throw new UpgradeControlFileParserException("Invalid UCF i.e the ProductData element for UP in UCF is missing.");
            }

            // Validate the ProductData element
            aProductDataProxyInterface.validate();

            theProductData = aDocumentObjectProxyInterface.getProductDataProxyInterface().getProductData();

            // The product data is read through a second getProductDataProxyInterface call on the
            // same document proxy. The finally block runs after this return.
            return theProductData;

        } catch (UpgradeControlFileNotFoundException anUpgradeControlFileNotFoundException) {
            throw anUpgradeControlFileNotFoundException;
        } catch (UpgradeControlFileParserException anUpgradeControlFileParserException) {
            throw anUpgradeControlFileParserException;
        } catch (Throwable theException) {
            Trace.error(UpgradePackageCreator.class, "parseUpgradeControlFile(File anUpgradeControlFile)", new StringBuffer().append(
                    "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.").append("\n\t").append(
                    "anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).append("\n\t").append("theException: ").append(theException).append(
                    "\n\t").append("The creation of the Upgrade Package MO is aborted.").toString(), theException);
            throw new UpgradeControlFileParserException(new StringBuffer().append(
                    "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.").append("\n\t").append(
                    "anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).append("\n\t").append("theException: ").append(theException).append(
                    "\n\t").append("The creation of the Upgrade Package MO is aborted.").toString());
        } finally {

            // Removal is requested by the parsed number and revision, so it happens only when
            // parsing reached the final step. An earlier failure leaves theProductData null and
            // skips removal.
            if (null != theProductData) {
                UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(theProductData.getNumber(), theProductData.getRevision());
            }
        }
    }

    /**
     * Validates and returns the DocumentObjectProxyInterface i.e. the document holding all parsed out data of the UCF.
     **/
    private static DocumentObjectProxyInterface validateUCF(File anUpgradeControlFile) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException {

        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "validateUCF(File anUpgradeControlFile)",
                    new StringBuffer().append("anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).toString());

        // Makes the same ProductData-only parse as getProductData, but returns the whole document
        // proxy and leaves the parsed document registered in the factory. create reads the product
        // data from the returned proxy and removes the document in its own finally block.
        try {

            // Create a main element holder in which the main element that shall be parsed out is managed.
            MainElementHolder theMainElementHolder = new MainElementHolder();

            // Add the main element name that shall be parsed out in this UCF parsing.
            theMainElementHolder.add(MainElementName.ProductData);

            // Get the document object proxy that manages the result of the parsed Up
            DocumentObjectProxyInterface aDocumentObjectProxyInterface = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(
                    anUpgradeControlFile.getAbsolutePath(), theMainElementHolder, false);

            // Get the ProductData proxy
            ProductDataProxyInterface aProductDataProxyInterface = aDocumentObjectProxyInterface.getProductDataProxyInterface();

            // Check if a valid ProductData instance is received.
            if (null == aProductDataProxyInterface) {
                // No valid ProductData instance found, aProductDataProxyInterface is null.
                Trace
                        .error(
                                UpgradePackageCreator.class,
                                "validateUCF(File anUpgradeControlFile)",
                                "Invalid UCF i.e the ProductData element for UP in UCF is missing.");
                throw new UpgradeControlFileParserException("Invalid UCF i.e the ProductData element for UP in UCF is missing.");
            }

            // Validate the ProductData element
            aProductDataProxyInterface.validate();

            // The proxy is returned only after validate() has completed without throwing, so its
            // ProductData element has passed validation.
            return aDocumentObjectProxyInterface;

        } catch (UpgradeControlFileNotFoundException anUpgradeControlFileNotFoundException) {
            throw anUpgradeControlFileNotFoundException;
        } catch (UpgradeControlFileParserException anUpgradeControlFileParserException) {
            throw anUpgradeControlFileParserException;
        } catch (ValidateException aValidateException) {
            // A ValidateException gets its own branch: it becomes a
            // UpgradeControlFileParserException whose message names the file, without the error
            // trace that the Throwable branch writes.
            throw new UpgradeControlFileParserException(new StringBuffer().append(
                    "The upgrade control file is probably faulty i.e. parsing of the file resulted in validation problems.").append("\n\t").append(
                    "anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).append("\n\t").append("ValidateException: ").append(aValidateException).append(
                    "\n\t").append("The creation of the Upgrade Package MO is aborted.").toString());
        } catch (Throwable theException) {
            // Any other failure during parsing is traced with its stack and rethrown as a parser
            // exception, so create handles every UCF problem through its
            // UpgradeControlFileParserException branch.
            Trace.error(UpgradePackageCreator.class, "validateUCF(File anUpgradeControlFile)", new StringBuffer().append(
                    "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.").append("\n\t").append(
                    "anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).append("\n\t").append("theException: ").append(theException).append(
                    "\n\t").append("The creation of the Upgrade Package MO is aborted.").toString(), theException);
            throw new UpgradeControlFileParserException(new StringBuffer().append(
                    "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.").append("\n\t").append(
                    "anUpgradeControlFile: ").append(SuLib.toString(anUpgradeControlFile)).append("\n\t").append("theException: ").append(theException).append(
                    "\n\t").append("The creation of the Upgrade Package MO is aborted.").toString());
        }
    }

    // /Create an instance of the UpgradePackageCreateAttributeData class where the received
    // /attributes are included.
    // /Returns the UpgradePackageCreateAttributeData object.
    // /NOTE, the handled attributes are removed from anAttributeList by this method.
    // /NOTE, this method also validates that only expected create attributes are received.
    // /Throws a WrongAttributeTypeException exception
    // /Throws an AttrMissingAtCreateException exception
    // /Throws a NoSuchAttributeException exception
    // /Throws a NotHandledAttributeTypeException exception
    // /Throws a MoNotFoundException exception
    // /Throws an IllegalInputDataException exception
    private static UpgradePackageCreateAttributeData verifyAndGetAttributes(AttrList anAttributeList) throws WrongAttributeTypeException, AttrMissingAtCreateException,
            NoSuchAttributeException, NotHandledAttributeTypeException, MoNotFoundException, IllegalInputDataException {

        // The five attributes are extracted in a fixed order, each removing its own entry, and the
        // leftover check runs last.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace
                    .debug(UpgradePackageCreator.class, 20, "verifyAndGetAttributes(AttrList anAttributeList)",
                            new StringBuffer().append("anAttributeList: ").append(SuLib.attributeNames(anAttributeList)).toString());

        // Validate optional userLabel
        String theUserLabel = verifyAndGetUserLabel(anAttributeList);

        // Validate mandatory ftpServerIpAddress
        String theFTP_ServerIP_Address = verifyAndGetFTP_ServerIP_Address(anAttributeList);

        // Validate mandatory upFilePathOnFtpServer
        String theUCF_PathOnFTP_Server = verifyAndGetUCF_PathOnFTP_Server(anAttributeList);

        // Validate optional user
        String theUserIdentifier = verifyAndGetUserIdentifier(anAttributeList);

        // Validate optional password
        String theUserPassword = verifyAndGetUserPassword(anAttributeList);

        // Verify that no additional unhandled parameters are included in anAttributeList
        areThereMoreUnexpectedAttributes(anAttributeList);

        // Arguments follow the constructor's order: label, server address, UCF path, user and
        // password. The leftover check before this must come after all five extractions; an
        // extraction moved after it would see its attribute reported as unexpected.
        return new UpgradePackageCreateAttributeData(theUserLabel, theFTP_ServerIP_Address,
                theUCF_PathOnFTP_Server, theUserIdentifier, theUserPassword);
    }

    // /Ftp server IP address is mandatory so this is correctly verified
    // /Throws a WrongAttributeTypeException exception
    // /Throws an AttrMissingAtCreateException exception
    // /Throws a NotHandledAttributeTypeException exception
    // /Throws a MoNotFoundException exception
    // /Throws an IllegalInputDataException exception
    private static String verifyAndGetFTP_ServerIP_Address(AttrList anAttributeList) throws WrongAttributeTypeException, AttrMissingAtCreateException,
            NotHandledAttributeTypeException, MoNotFoundException, IllegalInputDataException {

        // The mandatory server address must be present, must be a String and must not exceed the
        // length limit. It is removed from the list only after all three checks pass.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "verifyAndGetFTP_ServerIP_Address(AttrList anAttributeList)",
                    new StringBuffer().append("anAttributeList: ").append(SuLib.attributeNames(anAttributeList)).toString());

        Object anAttrValue = null;
        String theFTP_ServerIP_Address = null;

        // indexOf returns -1 only when the name is absent, and that is the only case treated as
        // missing. A present attribute whose value is null fails the instanceof String test and is
        // reported as a wrong type instead.
        int theFtpServerIpAddressIndex = anAttributeList.indexOf("ftpServerIpAddress");

        if (theFtpServerIpAddressIndex == -1) {
            String theTrace = "Mandatory attribute 'ftpServerIpAddess' is not included in attribute list.";
            Trace.info(UpgradePackageCreator.class, "checkAndGetFtpServerIpAddess ( AttrList attributes )", theTrace);
            // A mandatory attribute missing in attribute list
            throw new AttrMissingAtCreateException("ftpServerIpAddress", "UpgradePackage");
        }

        // /Check if the received attribute object is an instance of String
        if (!(anAttributeList.getValue(theFtpServerIpAddressIndex) instanceof String)) {
            String theTrace = new StringBuffer().append("Attribute 'ftpServerIpAddess' shall be of the type string but is not.").append("\n\t").append(
                    "Attribute 'ftpServerIpAddess': ").append(anAttributeList.getValue(theFtpServerIpAddressIndex)).toString();
            Trace.info(UpgradePackageCreator.class, "checkAndGetFtpServerIpAddess ( AttrList attributes )", theTrace);
            // This attribute it not of the correct type
            throw new WrongAttributeTypeException("ftpServerIpAddress", "UpgradePackage");
        }

        // The value is taken as given, whether host name or IP address. It is resolved later in
        // checkAndGetFTP_ServerIP_Address.
        theFTP_ServerIP_Address = (String) anAttributeList.getValue(theFtpServerIpAddressIndex);

        // The limit is checked on the raw string, before address resolution. A value of 256
        // characters passes; one of 257 raises IllegalInputDataException with the message built
        // here.
        int maxFtpServerIpAddressLength = 256;
        String theMessage = new StringBuffer()
                .append("The max length of the parameter ftpServerIpAddress is ")
                .append(maxFtpServerIpAddressLength).append(" characters.\n\tftpServerIpAddress: ")
                .append(theFTP_ServerIP_Address).toString();

        // Delegate the length verification
        validateLengthOfString(theFTP_ServerIP_Address, maxFtpServerIpAddressLength, theMessage);

        // Remove the handled attribute from the list we get
        anAttributeList.removeElementAt(theFtpServerIpAddressIndex);

        // Because removal comes after the length check, a rejected value leaves the attribute in
        // the list.
        return theFTP_ServerIP_Address;
}

    /**
     * Verifies that aValue is not null and that its length is less than or equal to aMaxLength.
     *
     * @param aValue
     * @param aMaxLength
     * @throws IllegalInputDataException
     */
    public static void validateLengthOfString(String aValue, int aMaxLength, String theMessage) throws IllegalInputDataException {
        // Used here for the server address limit. It is public, so other callers supply their own
        // limit and message.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "validateLengthOfString(String aValue, int aMaxLength)", new StringBuffer().append("aValue: ").append(
                    aValue).append("\n\taMaxLength: ").append(aMaxLength).toString());

        // Null counts as invalid, as does an over-long value. The limit is inclusive and measured
        // with String.length, so it counts UTF-16 code units and a character outside the basic
        // plane counts as two. The caller supplies the whole error text.
        if (null == aValue || aValue.length() > aMaxLength) {
            throw new IllegalInputDataException(theMessage);
        }
    }

    // /This method returns the max allowed user identifier length for the
    // /FTP server user identifier.
    // /Throws a FtpServerNotAccessibleException exception
    private static int verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier) throws FtpServerNotAccessibleException {
        // Both the check and the limit come from the handler found through ServiceFinder; this
        // class holds no user id limit of its own.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier)",
                    new StringBuffer().append("aUserIdentifier: ").append(aUserIdentifier).toString());

        int ftpServerUserIdMaxLength = 0;

        try {
            // A rejected or failed check arrives as OsaSwInstallProxyHandlerException. It is
            // logged and rethrown as FtpServerNotAccessibleException, which create converts to a
            // CreateException. The default user id anonymous goes through the same check.
            ftpServerUserIdMaxLength = ServiceFinder.getOsaSwInstallProxyHandlerInterface().verifyAndGetFTP_ServerUserID_MaxLength(aUserIdentifier);
        } catch (OsaSwInstallProxyHandlerException anOsaSwInstallProxyHandlerException) {
            Trace.log1(UpgradePackageCreator.class, "verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier)", new StringBuffer().append(
                    "OsaSwInstallProxyHandlerException caught when verifying length of requested FTP server user id,").append("\n\t").append(
                    "aUserIdentifier: ").append(aUserIdentifier).append("\n\t").append(
                    "OsaSwInstallProxyHandlerException info: ").append(anOsaSwInstallProxyHandlerException.toString()).toString());
            throw new FtpServerNotAccessibleException(new StringBuffer().append(
                    "Verification of length of requested FTP server user id failed,").append("\n\t").append("requested user id: ").append(aUserIdentifier).append("\n\t").append(
                    "OsaSwInstallProxyHandlerException info: ").append(anOsaSwInstallProxyHandlerException.toString()).toString());
        }

        return ftpServerUserIdMaxLength;
    }

    // /Ftp server file path on node is mandatory so this is correctly verified
    // /Throws a WrongAttributeTypeException exception
    // /Throws an AttrMissingAtCreateException exception
    // /Throws a NotHandledAttributeTypeException exception
    // /Throws a MoNotFoundException exception
    private static String verifyAndGetUCF_PathOnFTP_Server(AttrList anAttributeList) throws WrongAttributeTypeException, AttrMissingAtCreateException,
            NotHandledAttributeTypeException, MoNotFoundException {
        // The mandatory UCF path must be present and a String. It is removed from the list once
        // those checks pass.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "verifyAndGetUCF_PathOnFTP_Server(AttrList anAttributeList)",
                    new StringBuffer().append("anAttributeList: ").append(SuLib.attributeNames(anAttributeList)).toString());

        String theFTP_ServerFilePath = "";

        // There is no length limit and no format check here: any String value is accepted and
        // passed unchanged to the install request as the path on the server.
        int theUpFilePathOnFtpServerIndex = anAttributeList.indexOf("upFilePathOnFtpServer");

        if (theUpFilePathOnFtpServerIndex == -1) {
            String theTrace = "Mandatory attribute 'upFilePathOnFtpServer' is not included in attribute list.";
            Trace.info(UpgradePackageCreator.class, "verifyAndGetUCF_PathOnFTP_Server ( AttrList anAttributeList )", theTrace);
            // A mandatory attribute missing in attribute list
            throw new AttrMissingAtCreateException("upFilePathOnFtpServer", "UpgradePackage");
        }

        // /Check if the received attribute object is an instance of String
        if (!(anAttributeList.getValue(theUpFilePathOnFtpServerIndex) instanceof String)) {
            String theTrace = new StringBuffer().append(
                    "Attribute 'upFilePathOnFtpServer' shall be of the type string but is not.").append("\n\t").append(
                    "Attribute 'upFilePathOnFtpServer': ").append(
                    anAttributeList.getValue(theUpFilePathOnFtpServerIndex)).toString();
            Trace.info(UpgradePackageCreator.class, "checkAndGetUpFilePathOnFtpServer ( AttrList anAttributeList )", theTrace);
            // This attribute it not of the correct type
            throw new WrongAttributeTypeException("upFilePathOnFtpServer", "UpgradePackage");
        }

        // The path is kept exactly as given, with no trimming, so it reaches the proxy as the
        // caller sent it.
        theFTP_ServerFilePath = (String) anAttributeList.getValue(theUpFilePathOnFtpServerIndex);

        // Remove the handled attribute from the list we get
        anAttributeList.removeElementAt(theUpFilePathOnFtpServerIndex);

        return theFTP_ServerFilePath;
}

    /**
     * @param anAttributeList
     * @return theUserIdentifier
     * @throws WrongAttributeTypeException
     * @throws NotHandledAttributeTypeException
     * @throws MoNotFoundException
     *
     * Get "user" in String type, anonymous as default
     */
    private static String verifyAndGetUserIdentifier(AttrList anAttributeList) throws WrongAttributeTypeException, NotHandledAttributeTypeException, MoNotFoundException {
        // The optional user id defaults to anonymous when absent. Its length is checked later, in
        // getUpgradeControlFileFromFTP_Server.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "verifyAndGetUserIdentifier(AttrList anAttributeList)",
                    new StringBuffer().append("anAttributeList: ").append(SuLib.attributeNames(anAttributeList)).toString());

        String theUserIdentifier = "anonymous";

        final String USER = "user";

        int theUserIndex = anAttributeList.indexOf(USER);

        // When user is absent the list is left untouched and anonymous is returned. A present
        // non-String value is rejected and traced at error level, unlike the info level used for
        // the mandatory attributes.
        if (theUserIndex == -1)
            // A optional attribute missing in attribute list, give default value
            return theUserIdentifier;

        if (!(anAttributeList.getValue(theUserIndex) instanceof String)) {
            String theTrace = new StringBuffer().append(
                    "Attribute 'user' shall be of the type string but is not.").append("\n\t").append(
                    "Attribute 'user': ").append(anAttributeList.getValue(theUserIndex)).toString();
            Trace.error(UpgradePackageCreator.class, "checkAndGetUser ( AttrList anAttributeList )", theTrace);
            // This attribute it not of the correct type
            throw new WrongAttributeTypeException(USER, "UpgradePackage");
        }

        // A present String value replaces the default, whatever its content.
        theUserIdentifier = (String) anAttributeList.getValue(theUserIndex);

        // If the optional attribute exists then we have to remove the handled attribute from the list we get
        anAttributeList.removeElementAt(theUserIndex);

        return theUserIdentifier;
    }

    /**
     * @param anAttributeList
     * @return theUserLabel
     * @throws WrongAttributeTypeException
     * @throws NotHandledAttributeTypeException
     * @throws MoNotFoundException
     * Get "userLabel" in String type, empty string as default.
     */
    private static String verifyAndGetUserLabel(AttrList anAttributeList) throws WrongAttributeTypeException, NotHandledAttributeTypeException, MoNotFoundException {

        // The optional userLabel defaults to EMPTY_STRING, and any String value is accepted with
        // no length check.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace
                    .debug(UpgradePackageCreator.class, 20, "verifyAndGetUserLabel(AttrList anAttributeList)",
                            new StringBuffer().append("anAttributeList: ").append(SuLib.attributeNames(anAttributeList)).toString());

        String theUserLabel = EMPTY_STRING;

        final String THE_USER_LABEL = "userLabel";

        // Absent means the default is returned and the list stays unchanged. A non-String value
        // raises WrongAttributeTypeException under the name userLabel.
        int theUserLabelIndex = anAttributeList.indexOf(THE_USER_LABEL);

        if (theUserLabelIndex == -1)
            // A optional attribute missing in attribute list, give default value
            return theUserLabel;

        if (!(anAttributeList.getValue(theUserLabelIndex) instanceof String)) {
            String theTrace = new StringBuffer().append(
                    "Attribute 'UserLabel' shall be of the type string but is not.").append("\n\t").append(
                    "Attribute 'userLabel': ").append(anAttributeList.getValue(theUserLabelIndex)).toString();
            Trace.error(UpgradePackageCreator.class, "verifyAndGetUserLabel ( AttrList anAttributeList )", theTrace);
            // This attribute it not of the correct type
            throw new WrongAttributeTypeException(THE_USER_LABEL, "UpgradePackage");
        }

        theUserLabel = (String) anAttributeList.getValue(theUserLabelIndex);

        // If the optional attribute exists then we have to remove the handled attribute from the list we get
        anAttributeList.removeElementAt(theUserLabelIndex);

        return theUserLabel;
}

    /**
     * The optional password defaults to anonymous, the same as the user id. A request naming
     * neither sends anonymous for both, and a request with a user but no password sends that user
     * with the password anonymous.
     */
    private static String verifyAndGetUserPassword(AttrList anAttributeList) throws WrongAttributeTypeException, NotHandledAttributeTypeException, MoNotFoundException {

        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20, "verifyAndGetUserPassword(AttrList anAttributeList)",
                    new StringBuffer().append("anAttributeList: ").append(SuLib.attributeNames(anAttributeList)).toString());

        String theUserPassword = ("anonymous");

        final String THE_PASSWORD = "password";

        int theUserPasswordIndex = anAttributeList.indexOf(THE_PASSWORD);

        // Absent password returns the default without touching the list. The password value is
        // never written to a trace here; only a wrong type is reported, by name.
        if (theUserPasswordIndex == -1)
            // A optional attribute missing in attribute list, give default value
            return theUserPassword;

        if (!(anAttributeList.getValue(theUserPasswordIndex) instanceof String)) {
            String theTrace = new StringBuffer().append(
                    "Attribute 'password' shall be of the type string but is not.").append("\n\t").append(
                    "Attribute 'password': ").append(anAttributeList.getValue(theUserPasswordIndex)).toString();
            Trace.error(UpgradePackageCreator.class, "checkAndGetPassword ( AttrList anAttributeList )", theTrace);
            // This attribute it not of the correct type
            throw new WrongAttributeTypeException(THE_PASSWORD, "UpgradePackage");
        }

        // A present String value replaces the default and is then removed from the list, like the
        // other handled attributes.
        theUserPassword = (String) anAttributeList.getValue(theUserPasswordIndex);

        // If the optional attribute exists then we have to remove the handled attribute from the list we get
        anAttributeList.removeElementAt(theUserPasswordIndex);

        return theUserPassword;
}

    // /Verifies that the Up Management Object do not exist by
    // /1. Lookp for Upgrade Pakcage Mo using identity
    // /if not, lookup using product number and revision
    // /Throws MoNameAlreadyTakenException exception
    // /Throws ProductNumberAndRevisionAlreadyInUseException exception
    // /Throws CreateException
    private static void verifyThatUpgradePackageMO_DoNotExist(String aNamingAttributeValue, ProductDataContainer aProductData, Coordinator aCoordinator)
            throws MoNameAlreadyTakenException, ProductNumberAndRevisionAlreadyInUseException, CreateException {
        // Rejects creation when the identity, the product number and revision, or the document ID
        // would clash with an existing upgrade package.
        if (Trace.valid(UpgradePackageCreator.class, 20))
            Trace.debug(UpgradePackageCreator.class, 20,
                    "verifyThatUpgradePackageMO_DoNotExist(String aNamingAttributeValue, ProductDataContainer aProductData)",
                    new StringBuffer().append("aNamingAttributeValue: ").append(aNamingAttributeValue).append("\n\taProductData: ").append(aProductData).toString());

        // Three checks run in order and the first failure wins: identity in use, product number
        // and revision in use, then document-ID uniqueness through SuLib. A null or empty identity
        // skips the first check, but create always passes a non-empty one from
        // getUpgradePackageMO_Id, so in that flow the first check always runs.
        try {

            // /If the lookup returns null no management object with the requested naming identity exists.
            if (aNamingAttributeValue != null && !aNamingAttributeValue.equals("")) {
                // /Check if the requested identity exists or not.
                UpgradePackageMoImpl managedObject = lookup(aNamingAttributeValue);

                // The message names the existing MO by its local distinguished name rather than by
                // the requested value.
                if (managedObject != null) {
                    Trace.info(UpgradePackageCreator.class, "verifyThatUpgradePackageMO_DoNotExist(String aNamingAttributeValue, ProductDataContainer aProductData)", new StringBuffer()
                            .append("An upgrade package MO with requested identity (naming attribute value) '").append(
                                    managedObject.getLocalDistinguishedName()).append("' already exists").append("\n\t").append(
                                    "Creation of Upgrade Package MO is aborted.").toString());
                    throw new MoNameAlreadyTakenException(new StringBuffer().append(
                            "An upgrade package MO with requested identity (naming attribute value) '").append(
                            managedObject.getLocalDistinguishedName()).append("' already exists").toString());
                }
            }

            // /Check if an other Up Mo with request product number and revision exists.
            if (isProductNumberAndRevisionKnown(aProductData.getNumber(), aProductData.getRevision(), aCoordinator)) {
                // This check also catches a second package for the same product that was given a
                // new identity, because it compares product data rather than names.
                Trace
                        .info(
                                UpgradePackageCreator.class,
                                "verifyThatUpgradePackageMO_DoNotExist(String aNamingAttributeValue, ProductDataContainer aProductData)",
                                new StringBuffer()
                                        .append("Upgrade Package MO with requested product number ( = ")
                                        .append(aProductData.getNumber())
                                        .append(" )").append("\n\t").append(
                                                "and revision ( = ").append(aProductData.getRevision()).append(" ) already exists.").append("\n\t").append(
                                                "Creation of Upgrade Package MO is aborted.").toString());
                throw new ProductNumberAndRevisionAlreadyInUseException(new StringBuffer().append(
                        "The request to create an upgrade package MO with the product number ").append(aProductData.getNumber()).append(" and revision ").append(
                        aProductData.getRevision()).append(" has been rejected due to the product number and revision is in use.").toString());
            }

            // /Does creation of this UP result in an Upgrade Package
            // /document ID that is not unique in its first 40 characters.
            // /That is, it must be verified that
            // / Substring (myProductNumber + '_' + myProductRevision,0,40) not
            // / yet used by any other UP.

            String theUpgradePackageDocumentId = SuLib.createUpgradePackageDocumentId(aProductData.getNumber(), aProductData.getRevision());

            // SuLib builds the document ID from number and revision and checks it against existing
            // packages.
            if (!SuLib.isUpgradePackageDocumentID_Unique(theUpgradePackageDocumentId)) {
                Trace
                        .info(
                                UpgradePackageCreator.class,
                                "verifyThatUpgradePackageMO_DoNotExist(String aNamingAttributeValue, ProductDataContainer aProductData)",
                                new StringBuffer()
                                        .append("The Upgrade Package ID (i.e. its product number + '_' + product revision) is more than 40 characters long and ").append("\n\t").append(
                                                "there exists at least an other upgrade package where the first 40 characters are identical to this one.").append("\n\t").append(
                                                "This is not allowed due to it will cause problem at deletion of upgrade packages later on").append("\n\t").append(
                                                "This Upgrade Package document ID: ").append(theUpgradePackageDocumentId).toString());
                // A non-unique document ID ends creation with a plain CreateException rather than
                // a dedicated exception type, and the branch below rethrows it unchanged.
                throw new CreateException(new StringBuffer().append(
                        "The Upgrade Package ID (i.e. its product number + '_' + product revision) is more than 40 characters long and ").append("\n\t").append(
                        "there exists at least an other upgrade package where the first 40 characters are identical to this one.").append("\n\t").append(
                        "This is not allowed due to it will cause problem at deletion of upgrade packages later on").append("\n\t").append(
                        "This Upgrade Package document ID: ").append(theUpgradePackageDocumentId).toString());

            }

        } catch (MoNameAlreadyTakenException aMoNameAlreadyTakenException) {
            throw aMoNameAlreadyTakenException;
        } catch (ProductNumberAndRevisionAlreadyInUseException aProductNumberAndRevisionAlreadyInUseException) {
            throw aProductNumberAndRevisionAlreadyInUseException;
        } catch (CreateException aCreateException) {
            throw aCreateException;
        } catch (Throwable theThrowable) {
            // Lookup access failures and any other throwable reach this branch. They are traced
            // with the requested identity and product data, then wrapped as a CreateException.
            Trace.error(UpgradePackageCreator.class, "verifyThatUpgradePackageMO_DoNotExist(String aNamingAttributeValue, ProductDataContainer aProductData)", new StringBuffer().append(
                    "Failed to lookup given naming identity. MoAccessException caught with reason ").append(theThrowable).append("\n\t").append("aNamingAttributeValue: ").append(
                    aNamingAttributeValue).append("\n\t").append("aProductData: ").append(aProductData).toString(), theThrowable);
            throw new CreateException(theThrowable.toString());
        }
    }

// end class UpgradePackageCreator

}
