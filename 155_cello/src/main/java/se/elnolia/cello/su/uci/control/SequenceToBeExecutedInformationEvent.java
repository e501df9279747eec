package se.elnolia.cello.su.uci.control;

import java.io.File;
import java.util.EventObject;

import se.elnolia.cello.upgradepackage.install.InitUP_Information;
import se.elnolia.cello.upgradepackage.install.UP_AndLM_Information;
import se.elnolia.cello.upgradepackage.install.UP_LoadModulesRelationInformation;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Event thrown to inform that a sequence (Verify installation or Verify Upgrade)
 * is going to be executed, contains required information.
 */

public class SequenceToBeExecutedInformationEvent extends EventObject {

    /* UP information used by the verifications */
    public InitUP_Information initUP_Information = null;

    // true if install (verify upgrade if false)
    public boolean isInstallSequence = false;

    //indication if forced installation was requested
    public boolean isForcedInstallRequested = false;

    /*
     * @param aSource - The source of the event
     * @param aVerifyRequestEvent - the incoming verify request event
     */

    public SequenceToBeExecutedInformationEvent(final Object aSource, final VerifyRequestEvent aVerifyRequestEvent) {
        // Any exception from createUP_InstallRequestEvent leaves this constructor, because it runs
        // outside the try in createInitUP_Information. Only failures after that point are caught
        // and turn into a null initUP_Information. With this constructor isInstallSequence and
        // isForcedInstallRequested stay false, so the event always describes an upgrade sequence.
        super(aSource);
        createRequiredData(aVerifyRequestEvent);
    } //constructor

    /*
     * @param aSource - The source of the event
     * @param anInitUP_Information - UP information data container to send
     * @param anIsInstallSequence - Indicator whether or not verifyUpgrade sequence shall be executed (yes: install trigger, or no: upgrade trigger)
     * @param anIsForcedInstallRequested - Indicator whether of not forced installation requested
     */

    public SequenceToBeExecutedInformationEvent(final Object aSource,
            final InitUP_Information anInitUP_Information,
            final boolean anIsInstallSequence,
            final boolean anIsForcedInstallRequested) {

        super(aSource);
        initUP_Information = anInitUP_Information;
        isInstallSequence = anIsInstallSequence;
        isForcedInstallRequested = anIsForcedInstallRequested;
    } //constructor

    /**
     * Checks if contents of data container is valid, i.e. contains enough data to be
     * able to execute requested verifications.
     *
     * @return boolean, true if contents is valid
     */

    public boolean isContentsValid() {

        // Only initUP_Information is checked, because the two flags have no invalid value.
        if (initUP_Information != null) {
            return true;
        } //if

        return false;
    } //isContentsValid()

    /**
     * Method to get contents as a string.
     *
     * @return String
     */

    public String toString() {
        return super.toString() + "\n" + "\tinitUP_Information: "
                + initUP_Information + "\n" + "\tisInstallSequence: "
                + isInstallSequence + "\n" + "\tisForcedInstallRequested: "
                + isForcedInstallRequested;
    } //toString()

    //===============================================
    //  Private  methods                            =
    //===============================================

    /**
     * Method to create data that will be included in this data container.
     *
     * @param aVerifyRequestEvent - the incoming verify request event
     */

    private void createRequiredData(final VerifyRequestEvent aVerifyRequestEvent) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createRequiredData(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }

        initUP_Information = createInitUP_Information(createUP_InstallRequestEvent(aVerifyRequestEvent));
    } //createRequiredData()

    /*
     * @param anUP_InstallRequestEvent - local format of un-transformed UP information
     * @return InitUP_Information, null if it could not be created
     */

    private InitUP_Information createInitUP_Information(final UP_InstallRequestEvent anUP_InstallRequestEvent) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createInitUP_Information(UP_InstallRequestEvent anUP_InstallRequestEvent)", "anUP_InstallRequestEvent: " + anUP_InstallRequestEvent);
        }

        // This local shadows the field of the same name. The field is assigned by
        // createRequiredData from the value returned here.
        InitUP_Information initUP_Information = null;

        try {

            // parseUCF asks only for load modules, so only their product numbers and revisions are
            // read from the parsed UCF.
            final ProductNumbersAndRevisions productNumbersAndRevisions = parseUCF(anUP_InstallRequestEvent).getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();
            final UP_LoadModulesRelationInformation upInfo = new UP_LoadModulesRelationInformation(new File(anUP_InstallRequestEvent.upgradePackageUCF_Path), new ProductDataContainer(anUP_InstallRequestEvent.upgradePackageDocumentNumber, anUP_InstallRequestEvent.upgradePackageDocumentRevision,
                    anUP_InstallRequestEvent.upgradePackageProductName,
                    anUP_InstallRequestEvent.upgradePackageProductionDate,
                    "",//PIU is not needed in this context
                    ""), productNumbersAndRevisions.getElements());

            final UP_AndLM_Information upInfoAndLmInformation = new UP_AndLM_Information(upInfo, false);

            // Delta implies transformed as well. Selective sets only transformed, and any other
            // type leaves both flags as the constructor set them.
            if (anUP_InstallRequestEvent.getRequestedTypeOfUP().isDelta()) {
                upInfoAndLmInformation.isDelta = true;
                upInfoAndLmInformation.isTransformed = true;
            } else if (anUP_InstallRequestEvent.getRequestedTypeOfUP().isSelective()) {
                upInfoAndLmInformation.isTransformed = true;
            } //if-else

            // Create the initUP_Information
            initUP_Information = new InitUP_Information(anUP_InstallRequestEvent, upInfoAndLmInformation);
        } catch (final Throwable theThrowable) {
            // Any failure, including errors thrown by the parser, is logged and yields null.
            // isContentsValid then reports the event as invalid.
            Trace.error(getClass(), "createInitUP_Information(UP_InstallRequestEvent anUP_InstallRequestEvent)", "Throwable caught when trying to create InitUP_Information."
                    + "\n\tanUP_InstallRequestEvent: " + anUP_InstallRequestEvent, theThrowable);

            initUP_Information = null;
        } finally {
            // This runs on success and failure alike, so the document object parsed from the UCF
            // is not left held by the parser factory for this document number and revision.
            removeDocumentObjects(anUP_InstallRequestEvent);
        }

        return initUP_Information;
    } //createInitUP_Information()

    /**
     * @param aVerifyRequestEvent - the incoming VerifyRequestEvent
     * @return UP_InstallRequestEvent
     */

    private UP_InstallRequestEvent createUP_InstallRequestEvent(final VerifyRequestEvent aVerifyRequestEvent) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createUP_InstallRequestEvent(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }

        // Each FTP field calls getFTP_ServerInformation again, so it must return non-null here; a
        // null result propagates out of the event constructor. The fixed values after the SU logic
        // compatibility index are not taken from the request. Only the final argument, the forced
        // pre-upgrade override, is.
        return new UP_InstallRequestEvent(aVerifyRequestEvent.getUpgradePackageMo(),
                aVerifyRequestEvent.getFTP_ServerInformation().ftpServerIP_Address,
                aVerifyRequestEvent.getFTP_ServerInformation().ftpServerPassword,
                aVerifyRequestEvent.getFTP_ServerInformation().ftpServerUserName,
                aVerifyRequestEvent.getFTP_ServerInformation().ftpServerUCF_Path,
                aVerifyRequestEvent.upgradePackageDocumentNumber,
                aVerifyRequestEvent.upgradePackageDocumentRevision,
                aVerifyRequestEvent.upgradePackageType,
                aVerifyRequestEvent.upgradePackageOriginalUCF_Path,
                aVerifyRequestEvent.upgradePackageUCF_Path,
                aVerifyRequestEvent.upgradePackageProductName,
                aVerifyRequestEvent.upgradePackageProductionDate,
                aVerifyRequestEvent.baseUP_UCF_Path,
                aVerifyRequestEvent.getRequestedTypeOfUP(),
                aVerifyRequestEvent.getHSI_Variant(),
                aVerifyRequestEvent.getActivatedTypeOfUP(),
                aVerifyRequestEvent.upCompatibilityIndex,
                aVerifyRequestEvent.getSU_LogicCompatibilityIndex(),
                0, //Not required in this context
                "", "", -1,
                -1, aVerifyRequestEvent.getOverrideForcedPreUpgrade());
    } //createUP_InstallRequestEvent()

    /**
     * Parse root UCF
     *
     * @param anUP_InstallRequestEvent - the UP install request event
     * @return DocumentObjectProxyInterface
     */

    private DocumentObjectProxyInterface parseUCF(final UP_InstallRequestEvent anUP_InstallRequestEvent) throws Exception {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "parseUCF(UP_InstallRequestEvent anUP_InstallRequestEvent)", "anUP_InstallRequestEvent: " + anUP_InstallRequestEvent);
        }

        //create the parse option
        final MainElementHolder parseOption = new MainElementHolder();
        // Only the LoadModule main element is requested, which is all that
        // createInitUP_Information reads.
        parseOption.add(MainElementName.LoadModule);

        return UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(anUP_InstallRequestEvent.upgradePackageUCF_Path, anUP_InstallRequestEvent.upgradePackageDocumentNumber, anUP_InstallRequestEvent.upgradePackageDocumentRevision, parseOption, false
        );

    } //parseUCF()

    /**
     * Removes the document objects held by the parser factory for the UP.
     *
     * @param anUP_InstallRequestEvent - UP install request event
     */

    public void removeDocumentObjects(final UP_InstallRequestEvent anUP_InstallRequestEvent) {
        // Removal is keyed only by the UP document number and revision, the same pair parseUCF
        // used to load the document.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "removeDocumentObjects(UP_InstallRequestEvent anUP_InstallRequestEvent)", "anUP_InstallRequestEvent: " + anUP_InstallRequestEvent);
        }

        //remove root up document object
        UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
                anUP_InstallRequestEvent.upgradePackageDocumentNumber,
                anUP_InstallRequestEvent.upgradePackageDocumentRevision);
    } //removeDocumentObjects()

} //class
