/*
 * Reads the LoadModule elements of an upgrade control file and writes each module's load data into
 * its LoadModule MO through the handler obtained from ServiceFinder. updateLoadModuleMOs parses
 * the file, walks the product number and revision of every load module, and calls
 * updateLM_DataInItsLoadModuleMo for each one. That method fetches the module's MO data, replaces
 * missing strings with empty text and missing sizes with zero, and turns the loader name, preload
 * and OSE program load class text into integers through the three convert methods. Any failure
 * ends the walk and yields false. The parsed document is removed from the parser factory whether
 * or not the run succeeded.
 */
package se.elnolia.cello.upgradepackage.updatelms;

import java.io.File;
import java.util.Iterator;

import se.elnolia.cello.swmanagement.mom.EnumLoadClass;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_OseProgramLoadClassValue;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConstImpl;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Update LoadModule MOs with LM_Data read from the LoadModules of a UCF.
 */
public class UpdateLoadModuleMOsController {

    /**
     * Substituted for any null string read from the MO data, so the three loader text fields and
     * the file format never reach the handler as null.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Constructor for class UpdateLoadModuleMOsController.
     */
    public UpdateLoadModuleMOsController() {
    }

    /**
     * Update LoadModule MOs with LM_Data read from the UCF.
     * @param anUCF UCF defining LoadModule MOs.
     * @return result True on success, false otherwise.
     */
    public boolean updateLoadModuleMOs(final File anUCF) {

        // The debug text is only built when Trace.valid reports level 20 active for this class;
        // every method below uses the same guard.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "updateLoadModuleMOs(File anUCF)", "anUCF: " + SuLib.toString(anUCF));
        }

        // Declared outside the try so the finally block can tell whether parsing got far enough to
        // leave a document that must be removed.
        DocumentObjectProxyInterface documentObjectProxyInterface = null;

        try {
            // Parses only the LoadModule main elements. Parser and missing-file errors arrive here
            // as UpgradeControlFileParserException and end the method with false.
            documentObjectProxyInterface = this.getDocumentObjectProxyInterface(anUCF);

            LoadModulesProxyInterface loadModulesProxyInterface = documentObjectProxyInterface
                    .getLoadModulesProxyInterface();

            // Raw iterator over the product number and revision pairs of the load modules; each
            // element is cast back to ProductNumberAndRevision, and a ClassCastException there
            // ends in the Throwable branch. An empty list skips the loop and returns true without
            // touching any MO.
            Iterator it = loadModulesProxyInterface.getProductNumberAndRevisionOfLoadModules()
                    .getElements().iterator();

            ProductNumberAndRevision productNumberAndRevisionForLoadModule = null;

            // Looked up once before the loop and shared by every iteration.
            LoadModuleMO_HandlerInterface loadModuleMo_HandlerInterface = ServiceFinder
                    .getLoadModuleMO_HandlerInterface();

            // Load modules are handled in iterator order. The first one that throws stops the
            // loop, so modules earlier in the list have already been passed to the handler and
            // later ones are never reached.
            while (it.hasNext()) {
                productNumberAndRevisionForLoadModule = (ProductNumberAndRevision) it.next();

                // Update LoadModule MO with LoadModule Data
                this.updateLM_DataInItsLoadModuleMo(productNumberAndRevisionForLoadModule,
                        loadModulesProxyInterface, loadModuleMo_HandlerInterface);
            }

            // The finally block runs before this value reaches the caller, so the document is also
            // removed on success.
            return true;
        } catch (UpgradeControlFileParserException e) {
            // Parse failures return false with no error trace at this level.
            return false;
        } catch (UpdateLM_DataException e) {
            // Per-module failures also return false; their text is not traced here.
            return false;
        } catch (Throwable e) {
            // Any other failure raised outside the per-module wrapping, such as the cast in the
            // loop, is traced together with the exception before returning false.
            Trace.error(getClass(), "updateLoadModuleMOs( )", "Throwable caught when trying to update LoadModule MOs.",
                    e);
            return false;
        } finally {

            // Null means getDocumentObjectProxyInterface threw before returning, so there is no
            // document to remove.
            if (null != documentObjectProxyInterface) {
                // The product number and revision read back from the parsed document are the key
                // under which the factory is asked to drop it.
                String productNumber = documentObjectProxyInterface.
                        getProductDataProxyInterface().getNumber();
                String productRevision = documentObjectProxyInterface.
                        getProductDataProxyInterface().getRevision();

                // This call sits in finally, so an exception thrown here replaces the true or
                // false result of the try or catch and propagates to the caller.
                UpgradeControlFileParserFactory.instance()
                        .removeDocumentObjectForUpgradePackage(
                                productNumber, productRevision);
            }
        }
    }

    /**
     * Update LoadModule MO LM_Data parameter fields with information from LoadModule LM_Data.
     * @param aProdNoRevForLM ProdNo and Revision for the LoadModule.
     * @param aLoadModulesProxyInterface The LoadModulesProxyInterface.
     * @param aLoadModuleMo_HandlerInterface The LoadModuleMo_HandlerInterface
     * @throws UpdateLM_DataException Thrown when failing to update MO definitions.
     */
    private void updateLM_DataInItsLoadModuleMo(final ProductNumberAndRevision aProdNoRevForLM,
            final LoadModulesProxyInterface aLoadModulesProxyInterface,
            final LoadModuleMO_HandlerInterface aLoadModuleMo_HandlerInterface) throws UpdateLM_DataException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "updateLM_DataInItsLoadModuleMo(" + "ProductNumberAndRevision aProdNoRevForLM, "
                            + "LoadModulesProxyInterface aLoadModulesProxyInterface, "
                            + "LoadModuleMO_HandlerInterface aLoadModuleMo_HandlerInterface)",
                    "aProdNoRevForLM: " + aProdNoRevForLM +
                            "\n\taLoadModulesProxyInterface: " + aLoadModulesProxyInterface +
                            "\n\taLoadModuleMo_HandlerInterface: " + aLoadModuleMo_HandlerInterface);
        }

        try {
            // Finds the proxy for this one load module by its product number and revision; every
            // field below is read from its MO data proxy.
            LoadModuleProxyInterface loadModuleProxyInterface =
                    aLoadModulesProxyInterface.getLoadModuleProxyInterface(aProdNoRevForLM);

            // A null loader name makes the equals call in convertLoaderType throw, and the
            // Throwable handler below turns that into UpdateLM_DataException.
            int loaderType = this.convertLoaderType(loadModuleProxyInterface.
                    getMoDataProxyInterface().getLoaderName());

            // Device LoaderName
            String deviceLoaderName = loadModuleProxyInterface.getMoDataProxyInterface().
            getDeviceLoaderName();
            // Null optional text becomes EMPTY_STRING, so only non-null strings reach
            // updateLoadModuleData; the two fields below follow the same rule.
            if (deviceLoaderName == null) {
                deviceLoaderName = UpdateLoadModuleMOsController.EMPTY_STRING;
            }

            // Device LoaderInformation
            String deviceLoaderInformation =
                loadModuleProxyInterface.getMoDataProxyInterface().getDeviceLoaderInformation();
            if (deviceLoaderInformation == null) {
                deviceLoaderInformation = UpdateLoadModuleMOsController.EMPTY_STRING;
            }

            // OtherLoaderName
            String otherLoaderName = loadModuleProxyInterface.getMoDataProxyInterface().
                getOtherLoaderName();
            if (otherLoaderName == null) {
                otherLoaderName = UpdateLoadModuleMOsController.EMPTY_STRING;
            }

            // FileFormat
            String fileFormat =
                loadModuleProxyInterface.getMoDataProxyInterface().getFileFormat();
            // A file format of Other, in any letter case, is replaced by the free-text other file
            // format. For example "OTHER" with other file format "bin" sends "bin".
            if ("Other".equalsIgnoreCase(fileFormat)) {
                fileFormat = loadModuleProxyInterface.getMoDataProxyInterface().getOtherFileFormat();
            }
            // Checked after the Other substitution, so it covers both a missing file format and a
            // missing other file format.
            if (fileFormat == null) {
                fileFormat = UpdateLoadModuleMOsController.EMPTY_STRING;
            }

            // Preload text that is unknown or missing maps to 0, the same code as no.
            int preload = this
                    .convertPreloadToInt(loadModuleProxyInterface.getMoDataProxyInterface().getPreload());

            // A load class that matches nothing comes back as -1 and is passed on unchanged.
            int oseProgramLoadClass = this
                    .convertOseProgramLoadClassToInt(loadModuleProxyInterface.getMoDataProxyInterface().
                            getOseProgramLoadClass());

            // ProgramMemoryHeapSize
            Integer programMemoryHeapSize =
                loadModuleProxyInterface.getMoDataProxyInterface().getProgramMemoryHeapSize();
            // A missing heap size is sent as 0; a present value is unboxed as it is.
            int heapSize = 0;
            if (programMemoryHeapSize != null) {
                heapSize = programMemoryHeapSize;
            }

            // ProgramMemoryPoolSize
            Integer programMemoryPoolSize  =
                loadModuleProxyInterface.getMoDataProxyInterface().getProgramMemoryPoolSize();
            // The pool size follows the same rule: null gives 0.
            int poolSize = 0;
            if (programMemoryPoolSize != null) {
                poolSize = programMemoryPoolSize;
            }

            // All eleven values go to the handler in one call keyed by the module's product number
            // and revision. The three converted codes and the two sizes are passed as int.
            aLoadModuleMo_HandlerInterface.updateLoadModuleData(
                    aProdNoRevForLM.getProductNumber(),
                    aProdNoRevForLM.getRevision(),
                    loaderType,
                    deviceLoaderName,
                    deviceLoaderInformation,
                    otherLoaderName, fileFormat, preload,
                    oseProgramLoadClass, heapSize, poolSize);
        } catch (LoadModuleMO_HandlerException e) {
            // Handler failures are rewrapped with only their toString text as the message, so the
            // caller catches a single exception type.
            throw new UpdateLM_DataException(e.toString());
        } catch (Throwable e) {
            // Any other failure in this method, such as a null pointer or a NumberFormatException
            // from the load class conversion, is wrapped the same way. It therefore reaches
            // updateLoadModuleMOs as UpdateLM_DataException and not through its Throwable branch.
            throw new UpdateLM_DataException(e.toString());
        }

    }

    /**
     * Convert the String representation of the LoaderType to integer parameter values.
     * @param aLoaderName aLoaderName.
     * @return theLoaderType int representation of LoaderType.
     */
    private int convertLoaderType(final String aLoaderName) {
        String theLoaderName = aLoaderName;

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "convertLoaderType(String aLoaderName)");
        }
        // Default is OTHER (99).
        int theLoaderType = 99;

        // Each LoaderName value is tested in turn with case-sensitive equals, with the argument as
        // receiver, so null throws. The codes do not follow the order of the tests: the JVM value
        // yields 2 and SPM_FPGA_Loader yields 4.
        if (theLoaderName.equals(LoaderName.OSE_Loader.getValue())) {
            theLoaderType = 0;
        } else if (theLoaderName.equals(LoaderName.SPM_Loader.getValue())) {
            theLoaderType = 1;
        } else if (theLoaderName.equals(LoaderName.SPM_FPGA_Loader.getValue())) {
            theLoaderType = 4;
        } else if (theLoaderName.equals(LoaderName.JVM.getValue())) {
            theLoaderType = 2;
        } else if (theLoaderName.equals(LoaderName.Webserver.getValue())) {
            theLoaderType = 3;
        } else if (theLoaderName.equals(LoaderName.Other.getValue())) {
            // Matching Other explicitly gives the same 99 as the default, but without the info
            // trace below.
            theLoaderType = 99;
        } else if (theLoaderName.equals(LoaderName.XP_Loader.getValue())) {
            theLoaderType = 5;
        } else if (theLoaderName.equals(LoaderName.DeviceLoader.getValue())) {
            theLoaderType = 6;
        } else {
            // An unrecognised loader name still produces 99 and is logged at info level; it does
            // not fail the update.
            Trace.info(getClass(), "convertLoaderType(String aLoaderName)",
                    "Unexpected value, assuming default value (OTHER)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "convertLoaderType(String aLoaderName)", "RETURNS - theLoaderType: "
                    + theLoaderType);
        }
        return theLoaderType;
    }

    /**
     * Convert the String representation of the Preload to integer parameter values.
     * @param aPreload aPreload.
     * @return thePreload int representation of preload.
     */
    private int convertPreloadToInt(final String aPreload) {
        String thePreload = aPreload;

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "convertPreloadToInt(String aPreload)");
        }
        int thePreload2;

        // The literal is the receiver of equalsIgnoreCase, so a null preload matches nothing and
        // falls to the else branch. For example "MUST" gives 1 and "Wish" gives 2.
        if ("no".equalsIgnoreCase(thePreload)) {
            thePreload2 = 0;
        } else if ("must".equalsIgnoreCase(thePreload)) {
            thePreload2 = 1;
        } else if ("wish".equalsIgnoreCase(thePreload)) {
            thePreload2 = 2;
        } else {
            // Unrecognised text gives 0, which cannot be told apart from no.
            thePreload2 = 0;
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "convertPreloadToInt(String aPreload)",
                    "RETURNS - thePreload: " + thePreload2);
        }
        return thePreload2;
    }

    /**
     * Convert the String representation of the OseProgramLoadClass to integer parameter values.
     * @param anOseProgramLoadClass anOseProgramLoadClass.
     * @return theOseProgramLoadClass int representation of OseProgramLoadClass.
     */
    private int convertOseProgramLoadClassToInt(final String anOseProgramLoadClass) {
        String theOseProgramLoadClass = anOseProgramLoadClass;

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "convertOseProgramLoadClassToInt(String anOseProgramLoadClass)");
        }

        int theOseProgramLoadClassValue = -1; // Default when no load class matches

        // The first group compares the text, ignoring case, against identifiers from
        // UpgradePackageConstImpl and parses the paired value string as a decimal int. A value
        // that is not a number throws NumberFormatException, which the caller wraps in
        // UpdateLM_DataException. The first matching branch wins.
        if (UpgradePackageConstImpl.getLC_CORE_OS_Id().equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue =
                Integer.parseInt(UpgradePackageConstImpl.getLC_CORE_OS_Value());
        } else if (UpgradePackageConstImpl.getLC_CORE_DEVICE_Id().equalsIgnoreCase(
                theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_CORE_DEVICE_Value());
        } else if (UpgradePackageConstImpl.getLC_CORE_LLP_Id().equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_CORE_LLP_Value());
        } else if (UpgradePackageConstImpl.getLC_CORE_EARLY_Id()
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_CORE_EARLY_Value());
        } else if (UpgradePackageConstImpl.getLC_CORE_LATE_Id()
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_CORE_LATE_Value());
        } else if (UpgradePackageConstImpl.getLC_NCH_Id().equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_NCH_Value());
        } else if (UpgradePackageConstImpl.getLC_APPL_Id().equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_APPL_Value());
        } else if (UpgradePackageConstImpl.getLC_APPL_DEVICE_Id()
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue =
                Integer.parseInt(UpgradePackageConstImpl.getLC_APPL_DEVICE_Value());
        } else if (UpgradePackageConstImpl.getLC_NCH_NAME_Id().equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = Integer.parseInt(UpgradePackageConstImpl.getLC_NCH_NAME_Value());
        } else if (UpgradePackageConstImpl.getLC_UPGRADE_Id().equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue =
                Integer.parseInt(UpgradePackageConstImpl.getLC_UPGRADE_Value());
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest0
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            // The second group matches names from MoDataLM_OseProgramLoadClassValue and takes the
            // integer directly from EnumLoadClass, with no parsing.
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_0;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest1
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_1;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest2
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_2;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest3
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_3;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest4
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_4;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest5
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_5;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest6
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_6;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest7
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_7;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest8
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_8;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreDeviceTest9
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_DEVICE_TEST_9;
        } else if (MoDataLM_OseProgramLoadClassValue.NchHwInit
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.NCH_HW_INIT;
        } else if (MoDataLM_OseProgramLoadClassValue.ApplicationHwInit
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.APPLICATION_HW_INIT;
        } else if (MoDataLM_OseProgramLoadClassValue.UpgradeEarly
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.UPGRADE_EARLY;
        } else if (MoDataLM_OseProgramLoadClassValue.NchLate
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.NCH_LATE;
        } else if (MoDataLM_OseProgramLoadClassValue.ApplicationLate
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.APPLICATION_LATE;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreBoot
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_BOOT;
        } else if (MoDataLM_OseProgramLoadClassValue.CoreMedium
                .equalsIgnoreCase(theOseProgramLoadClass)) {
            theOseProgramLoadClassValue = EnumLoadClass.CORE_MEDIUM;
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "convertOseProgramLoadClassToInt(String anOseProgramLoadClass)", "RETURNS - theOseProgramLoadClass: " + theOseProgramLoadClassValue);
        }
        // The load class is only ever the argument of equalsIgnoreCase, and a null argument
        // compares unequal, so null input also returns -1.
        return theOseProgramLoadClassValue;
    }

    /**
     * Retrieve the DocumentObjectProxyInterface for a UCF.
     * @param anUCF UCF to parse containing LoadModule MO definitions.
     * @return DocumentObjectProxyInterface
     * @throws ParserFactoryException, UpgradeControlFileNotFoundException,
     *             UpgradeControlFileParserException
     */
    private DocumentObjectProxyInterface getDocumentObjectProxyInterface(final File anUCF)
            throws ParserFactoryException, UpgradeControlFileNotFoundException,
            UpgradeControlFileParserException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDocumentObjectProxyInterface()");
        }

        try {
            // Create MainElementHolder and add LoadModule as MainElementName.
            MainElementHolder mainElementHolder = new MainElementHolder();
            // Limiting the holder to LoadModule makes the parser read only that main element from
            // the file.
            mainElementHolder.add(MainElementName.LoadModule);

            // Read only LoadModule from UCF.
            return UpgradeControlFileParserFactory.instance()
                    .getDocumentObjectProxyInterface(anUCF.getAbsolutePath(), mainElementHolder, false);
        } catch (ParserFactoryException e) {
            // Both factory-level failures are rewrapped as UpgradeControlFileParserException
            // carrying only the original toString text, so updateLoadModuleMOs needs a single
            // catch for every parse failure. An UpgradeControlFileParserException thrown by the
            // factory itself passes through unchanged.
            throw new UpgradeControlFileParserException(e.toString());
        } catch (UpgradeControlFileNotFoundException e) {
            // A missing file is reported with the same type as a parser failure, so the caller
            // cannot tell the two apart by type.
            throw new UpgradeControlFileParserException(e.toString());
        }
    }
}
