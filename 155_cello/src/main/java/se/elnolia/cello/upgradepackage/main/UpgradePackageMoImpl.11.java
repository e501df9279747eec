package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. It implements many client interfaces, so one instance
 * serves several callers. Reads go through the MoData transaction handling rather than the bare
 * attribute fields.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, VerifyClientInterface,
        UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface, PropertyChangeListener,
        UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess,
        CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface,
        EventClientInterface {

    /********************************************************************************************************************************************************
     * Holds the state while an upgrade action is performed; -1 means the stored state attribute is used
     ********************************************************************************************************************************************************/
    private int myTrueState = -1;

    /**
     * Static, so it is shared by every UpgradePackage object in the JVM, not held per instance.
     */
    private static boolean traceActive = false;
    /**
     * Parallel to traceDataValues. Index i of one names index i of the other.
     */
    private static String traceDataNames[] = new String[] { "Type", "ClassName", "Method", "Slogan", "TimeStamp",
            "Version", "Exception" };
    /**
     * Holds one value per name in traceDataNames and must keep the same length.
     */
    private static Object traceDataValues[] = new Object[] { "", "", "", "", "", "", "" };

    // Attributes
    private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;
    private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
    /**
     * Every coordinator-based getter below calls handleTransaction on this object with READ_ACCESS
     * before reading its attribute.
     */
    private MoData data;
    private StringAttribute myTypeOfUpgradePackage = null;
    private IntegerAttribute state;
    private StringAttribute myUP_CompatibilityIndex = null;
    private StringAttribute myStepLabel = null;
    private BooleanAttribute mySendEvents = null;
    private IntegerAttribute mySU_LogicCompatibilityIndex = null;
    private StringAttribute mySU_LogicName = null;
    private IntegerAttribute myTotalNumberOfStepsInSequence = null;
    private IntegerAttribute myCurrentStepNumberInSequence = null;
    private IntegerAttribute myOngoingActionID = null;
    private BooleanAttribute myIsForcedInstall = null;
    private IntegerAttribute myPreviousState = null;
    private IntegerAttribute myTotalSumOfInstalledLMs = null;
    private BooleanAttribute myIsMergeOfUCF_Successfull = null;
    private IntegerAttribute myPreUpgradeState = null;
    private LongAttribute myPreviousJavaHeapSize = null;
    private BooleanAttribute myIsDeleteUP_InProgress = null;
    private IntegerAttribute myPreUpgradeExecutedInPhase = null;

    private SequenceAttribute myDynamicClassPath = null;

    private StringAttribute myDynamicClassPathDirFilePath = null;

    private SequenceAttribute myTmpActionResultDatas = null;

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute installedTypeOfUP
     * 
     * </pre>
     * 
     * 
     * 
     * @param aCoordinator
     * 
     * @return InstalledTypeOfUP
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public InstalledTypeOfUP getInstalledTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

        // Log entry parameters when MO is called
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstalledTypeOfUP(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // The handler is read without the coordinator and without handleTransaction. The result is
        // cast to InstalledTypeOfUP, so the handler must hold that type or a ClassCastException
        // follows.
        InstalledTypeOfUP theReturnedInstalledTypeOfUP = (InstalledTypeOfUP) myAttributeInstalledTypeOfUP_Handler.get();
        return theReturnedInstalledTypeOfUP;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute requestedTypeOfUP
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getRequestedTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

        // Log entry parameters when MO is called
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getRequestedTypeOfUP(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // This initial value is never returned: a failed read is rethrown below.
        int result = -1;

        try {
            result = myAttributeRequestedTypeOfUP_Handler.getValue(aCoordinator);
        } catch (MoAccessException moae) {
            Trace.error(getClass(), "getRequestedTypeOfUP(Coordinator aCoordinator)",
                    "MoAccessException caught when trying to get attribute 'requestedTypeOfUP'.", moae);
            // The exception is logged and then rethrown unchanged, so the caller still sees the
            // failure.
            throw moae;
        }
        return result;
    }

    /***************************************************************************************************
     ****************************************************************************************************
     * <pre>
     * This method returns the contents of the attribute sendEvents.
     * 
     * </pre>
     * 
     * 
     * @param aCoordinator The coordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ****************************************************************************************************
     ****************************************************************************************************/
    public boolean getSendEvents(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSendEvents( Coordinator aCoordinator )", "\n\taCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // handleTransaction sits inside the try, so a failure to open read access is logged here
        // as well. Getters that call it outside a try pass that failure up without logging.
        try {
            data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            return mySendEvents.getValue(aCoordinator);
        } catch (MoAccessException moae) {
            Trace.error(getClass(), "getSendEvents(Coordinator aCoordinator)",
                    "MoAccessException caught when trying to get attribute 'sendEvents'.", moae);
            throw moae;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the state of the managed object.
     * 
     * </pre>
     * 
     * 
     * 
     * @param c
     *            Current transaction coordinator
     * 
     * @return int
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public int getState(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getState ( Coordinator c )", "c: " + c);
        }

        // While an upgrade action runs, myTrueState overrides the stored attribute. In that case
        // the coordinator is ignored and no read access is opened. Only the value -1 means "not
        // overriding", so the state value -1 can never be forced this way.
        if (myTrueState == -1) {
            data.handleTransaction(c, MoData.READ_ACCESS);
            return state.getValue(c);
        } else {
            // This cached value can differ from what the state attribute holds inside the caller's
            // transaction.
            return myTrueState;
        }

    }

    /**
     * Reads the state attribute without a coordinator. Returns -1 if it cannot be read.
     */
    public int getStateValue() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getStateValue( )");
        }

        try {
            // Reads with a null coordinator and without calling handleTransaction. This differs
            // from getState, which opens read access and also honours myTrueState.
            return state.getValue(null);
        } catch (Exception ex) {
            Trace.error(getClass(), "getStateValue( )", "Exception caught when trying to get attribute 'state'.", ex);
            return -1;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute stepLabel
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/
    public String getStepLabel(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getStepLabel( Coordinator aCoordinator )",
                    "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }

        try {
            data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            return myStepLabel.getValue(aCoordinator);
        } catch (MoAccessException moae) {
            Trace.error(getClass(), "getStepLabel(Coordinator aCoordinator)",
                    "MoAccessException caught when trying to get attribute 'stepLabel'.", moae);
            throw moae;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute supportedUpgradeTypesStatus
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return Struct
     * @throws MoAccessException
     ******************************************************************************************/

    public Struct getSupportedUpgradeTypesStatus(Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSupportedUpgradeTypesStatus(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }
        // The value comes from the read action rather than a stored attribute. This method opens
        // no read access itself.
        return actionReadSupportedUpgradeTypesStatus(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute traceActive
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getTraceActive(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTraceActive( Coordinator aCoordinator )",
                    "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }

        // Returns the static flag shared by every instance. It involves no transaction and no
        // stored attribute.
        return traceActive;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of the attribute traceData
     * 
     * </pre>
     * 
     * 
     * 
     * @param aCoordinator
     * 
     * @return Struct
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public Struct getTraceData(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            // This call passes an extra false argument to Trace.debug, unlike the other getters.
            Trace.debug(getClass(), 20, "getTraceData ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator,
                    false);
        }

        // A new Struct is built on each call from the two static arrays. Names and values are
        // paired by index: both arrays hold 7 entries, and adding a field needs an entry in each
        // at the same position.
        return new StructImpl(traceDataNames, traceDataValues);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the type of the managed object, i.e. "UpgradePackage".
     * 
     * </pre>
     * 
     * 
     * 
     * @return String
     *******************************************************************************************/
    public String getType() {

        if (Trace.valid(getClass(), 23)) {
            Trace.debug(getClass(), 23, "getType ( )");
        }

        // Constant. It does not depend on state or on any attribute.
        return "UpgradePackage";

    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute typeOfUpgradePackage
     * 
     * </pre>
     * 
     * 
     * 
     * @param c
     * 
     * @return String
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public String getTypeOfUpgradePackage(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getTypeOfUpgradePackage ( Coordinator aCoordinator )", "aCoordinator: " + c);
        }

        // Read access is opened with the same coordinator that is then passed to getValue. The
        // other attribute getters keep this order.
        data.handleTransaction(c, MoData.READ_ACCESS);
        return myTypeOfUpgradePackage.getValue(c);

    }

    /******************************************************************************************
     * <pre>
     * This method returns the attribute typeOfUpgradePackage translated to its int value
     * 
     * </pre>
     * 
     * 
     * 
     * @param c
     * 
     * @return int
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public int getTypeOfUP(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getTypeOfUP ( Coordinator aCoordinator )", "aCoordinator: " + c);
        }

        // Read access is opened here and again inside getTypeOfUpgradePackage, both with the same
        // coordinator.
        data.handleTransaction(c, MoData.READ_ACCESS);
        // A null attribute value would throw in translateTypeOfUP rather than give 99.
        int theReturnedTypeOfUP = translateTypeOfUP(getTypeOfUpgradePackage(c));

        return theReturnedTypeOfUP;
    }

    /*******************************************************************************************************************************************
     * <pre>
     * This method returns a TypeOfUP int value translated from a String value of the attribute "myTypeOfUpgradePackage".
     * Unknown strings give 99.
     * 
     * </pre>
     * 
     * @param theTypeOfUP_String
     *            - Translates a String to an enumerated value
     * @return int
     *******************************************************************************************************************************************/
    private int translateTypeOfUP(String theTypeOfUP_String) {

        // 99 is the result for any string not listed below, including an empty string. A null
        // string is not handled and throws NullPointerException at the first equalsIgnoreCase.
        int theReturnedTypeOfUP = 99;

        // Matching compares the whole string and ignores case. For example "delta_selective" gives
        // 3, not 1, because "Delta" must match the whole string. The numbers are not in branch
        // order: Standard is 0, Delta 1, Selective 2, Delta_Selective 3, HwSensitive 4,
        // Delta_HwSensitive 5 and Undefined 6.
        if (theTypeOfUP_String.equalsIgnoreCase("Delta")) {
            theReturnedTypeOfUP = 1;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Selective")) {
            theReturnedTypeOfUP = 2;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Standard")) {
            theReturnedTypeOfUP = 0;
        } else if (theTypeOfUP_String.equalsIgnoreCase("HwSensitive")) {
            theReturnedTypeOfUP = 4;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Delta_HwSensitive")) {
            theReturnedTypeOfUP = 5;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Delta_Selective")) {
            theReturnedTypeOfUP = 3;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Undefined")) {
            theReturnedTypeOfUP = 6;
        } else {
            // Log error data when debugging for this class and method is switched on
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "getTypeOfUP ( Coordinator aCoordinator )",
                        "TypeOfUP might be wrong. \n\taTypeOfUP_String: " + theTypeOfUP_String);
            }
        }

        return theReturnedTypeOfUP;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute UP_CompatibilityIndex
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/
    public String getUP_CompatibilityIndex(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUP_CompatibilityIndex(Coordinator aCoordinator)", "aCoordinator: "
                    + aCoordinator);
        }

        // Same attribute and same access path as getUpCompatibilityIndex. Both methods must be
        // changed together.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myUP_CompatibilityIndex.getValue(aCoordinator);
    }

    /**
     * <pre>
     * This method returns the contents of attribute UP_CompatibilityIndex 
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     */
    public String getUpCompatibilityIndex(final Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUpCompatibilityIndex(Coordinator aCoordinator)", "aCoordinator: "
                    + aCoordinator);
        }

        // Duplicate of getUP_CompatibilityIndex under a second name. Both read
        // myUP_CompatibilityIndex.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myUP_CompatibilityIndex.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute SU_LogicCompatibilityIndex
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getSU_LogicCompatibilityIndex(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSU_LogicCompatibilityIndex(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return mySU_LogicCompatibilityIndex.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute SU_LogicName
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/
    public String getSU_LogicName(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSU_LogicName(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return mySU_LogicName.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute myDynamicClassPathDirFilePath
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/

    public String getDynamicClassPathDirFilePath(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDynamicClassPathDirFilePath(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myDynamicClassPathDirFilePath.getValue(aCoordinator);

    } // end of getDynamicClassPathDirFilePath(..)

    /**
     * <pre>
     * This method returns the contents of attribute OngoingActionID
     * </pre>
     * 
     * @param aCoordinator
     * @return int
     * @throws MoAccessException
     */
    public int getOngoingActionID(final Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOngoingActionID(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // Read once and then traced, so the traced value is the one returned.
        int theOngoingActionID = myOngoingActionID.getValue(aCoordinator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOngoingActionID(Coordinator aCoordinator)",
                    "Returning - theOngoingActionID: " + theOngoingActionID);
        }

        return theOngoingActionID;
    }

    /**
     * <pre>
     * This method returns the contents of attribute OngoingActionID, or -1 if it cannot be read
     * </pre>
     * 
     * @return int
     */
    public int getOngoingActionID_NoException() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOngoingActionID_NoException()");
        }

        try {
            // Uses a null coordinator for both the access check and the read, so this does not
            // take part in any caller's transaction.
            data.handleTransaction(null, MoData.READ_ACCESS);
            return myOngoingActionID.getValue(null);
        } catch (MoAccessException moae) {
            // Returns -1 to indicate the error.
            Trace.error(getClass(), "getOngoingActionID_NoException()",
                    "MoAccessException caught (returns -1 i.e. almost ignored)", moae);
            // -1 is the failure marker. Callers cannot tell it from a stored action ID of -1.
            return -1;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the managed objects referenced by attribute dynamicClassPath
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return ManagedObject[]
     * @throws MoAccessException
     ******************************************************************************************/
    public ManagedObject[] getDynamicClassPath(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDynamicClassPath(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // The sequence must hold only ReferenceAttribute elements; any other type fails with
        // ClassCastException in the loop below.
        Attribute theLM_RefAttr[] = myDynamicClassPath.getValue(aCoordinator);

        if (Trace.valid(getClass(), 20)) {
            // This trace reads the array length, so a null array would fail here only when tracing
            // is on. It would fail in the loop below either way.
            Trace.debug(getClass(), 20, "getDynamicClassPath(Coordinator aCoordinator)", "theLM_RefAttr: "
                    + theLM_RefAttr + "\n\ttheLM_RefAttr.length: " + theLM_RefAttr.length
                    + "\n\ttheLM_RefAttr data index 0: TBD");
        }

        // The result keeps the sequence order. An empty sequence gives an empty array, not null.
        ManagedObject[] theLM_MO_Arr = new ManagedObject[theLM_RefAttr.length];
        for (int i = 0; i < theLM_RefAttr.length; i++) {
            // Each reference is resolved with the same coordinator used to read the sequence.
            theLM_MO_Arr[i] = ((ReferenceAttribute) theLM_RefAttr[i]).getValue(aCoordinator);
        }
        return theLM_MO_Arr;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute tmpActionResultDatas
     * 
     * </pre>
     * 
     * @param c
     *            The coordinator
     * @return String[]
     */
    public String[] getTmpActionResultDatas(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTmpActionResultDatas(Coordinator c)",
                    "c: " + SuLib.toString(c));
        }

        data.handleTransaction(c, MoData.READ_ACCESS);

        // Each element must be a StringAttribute; the cast below fails on any other type.
        Attribute[] theTmpActionResultDatas = myTmpActionResultDatas.getValue(c);

        // Order follows the sequence. An empty sequence gives an empty array.
        String[] theTmpActionResultDatasArr = new String[theTmpActionResultDatas.length];
        for (int i = 0; i < theTmpActionResultDatas.length; i++) {
            theTmpActionResultDatasArr[i] = ((StringAttribute) theTmpActionResultDatas[i]).getValue(c);
        }

        return theTmpActionResultDatasArr;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute TotalSumOfInstalledLMs
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getTotalSumOfInstalledLMs(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTotalSumOfInstalledLMs(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

        return myTotalSumOfInstalledLMs.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute IsMergeOfUCF_Successfull
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getIsMergeOfUCF_Successfull(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIsMergeOfUCF_Successfull(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myIsMergeOfUCF_Successfull.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute IsDeleteUP_InProgress
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getIsDeleteUP_InProgress(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIsDeleteUP_InProgress(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myIsDeleteUP_InProgress.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute IsForcedInstall 
     * 
     * 
     * @param aCoordinator
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getIsForcedInstall(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIsForcedInstall(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myIsForcedInstall.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute PreviousState
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getPreviousState(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreviousState(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myPreviousState.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute TotalNumberOfStepsInSequence
     * 
     * </pre>
     * 
     * @param aCoordinator
     *            The aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getTotalNumberOfStepsInSequence(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTotalNumberOfStepsInSequence(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myTotalNumberOfStepsInSequence.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute CurrentStepNumberInSequence
     * 
     * </pre>
     * 
     * @param aCoordinator
     *            The aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getCurrentStepNumberInSequence(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getCurrentStepNumberInSequence(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myCurrentStepNumberInSequence.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute PreUpgradeState 
     * 
     * 
     * @param aCoordinator
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getPreUpgradeState(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreUpgradeState(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myPreUpgradeState.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute PreUpgradeExecutedInPhase 
     * 
     * 
     * @param aCoordinator
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getPreUpgradeExecutingPhase(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreUpgradeExecutingPhase(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // Reads myPreUpgradeExecutedInPhase even though this method is named
        // getPreUpgradeExecutingPhase.
        return myPreUpgradeExecutedInPhase.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute myPreviousJavaHeapSize
     * 
     * </pre>
     * 
     * @param aCoordinator
     *            The aCoordinator
     * 
     * @return long
     * @throws MoAccessException
     ******************************************************************************************/
    public long getPreviousJavaHeapSize(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreviousJavaHeapSize(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // Returned as stored. The unit is whatever the writer of this attribute used.
        return myPreviousJavaHeapSize.getValue(aCoordinator);
    }

}
