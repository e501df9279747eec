/*
 * Models a Program managed object whose parent is an Spm or Spu, and whose real program resource
 * sits behind an SPP program-management proxy picked from the parent's type on each call. The
 * static create validates the attribute list. The private constructor then sends a create request,
 * keeps the returned resource id with user label, load module reference and upgrade flag in a
 * persistent MoData, and enables the program when asked. The recovery constructor rebuilds those
 * same four attributes from stored MoData without any proxy call. Start state, operational state,
 * heap and pool size are read from or sent to the proxy live by resource id, while label, load
 * module and upgrade flag live only in MoData; most methods first join the coordinator's
 * transaction through data.handleTransaction.
 */
package se.elnolia.cello.spu;

import enea.ose.system.Signal;

import java.util.ArrayList;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.equipment.ProgramHeapAndPoolSizeInterfaceBase;
import se.elnolia.cello.equipment.ProgramMoInternal;
import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.spu.fropxy.OsaSppPgmCreateCfm;
import se.elnolia.cello.spu.fropxy.OsaSppPgmDeleteCfm;
import se.elnolia.cello.spu.fropxy.OsaSppPgmGetAttributeRsp;
import se.elnolia.cello.spu.fropxy.OsaSppPgmMgmntProxy;
import se.elnolia.cello.spu.fropxy.OsaSppPgmSetHeapSizeCfm;
import se.elnolia.cello.spu.fropxy.OsaSppPgmSetPoolSizeCfm;
import se.elnolia.cello.spu.fropxy.OsaSppPgmSetStartStateCfm;
import se.elnolia.cello.spu.fropxy.OsaSppPgmUpgradeRsp;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.swmanagement.mom.EnumLoadModuleLoaderType;
import se.elnolia.cello.swmanagement.mom.EnumStartState;
import se.elnolia.cello.swmanagement.mom.Program;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * Restart timer and restart counter limit are checked in create and passed to the proxy, but no
 * field holds them; their getters return fixed values and their setters only trace.
 */
public class ProgramMoSpuImpl extends ManagedObjectBase implements ProgramMoInternal,
        ProgramMoSU_Access, ProgramHeapAndPoolSizeInterfaceBase, GenericProgramBase {
	
    /*
     * *************************************** Start of member variables
     * ***************************************
     */

    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    /**
     * Set either by initMoData in the creating constructor or by the recovery constructor, and
     * used by nearly every method afterwards, so it must exist before any accessor runs.
     */
    private MoData data;

    /**
     * Holds the FRO id from the create confirm; it is the key sent with every later proxy request,
     * so it must be set before setStartState or any other proxy call.
     */
    private LongAttribute resourceId;
    private StringAttribute userLabel;
    private ReferenceAttribute loadModule;
    private BooleanAttribute isUpgradePersistent;

    /*
     * *************************************** End of member variables
     * ***************************************
     */

    static synchronized ManagedObject create(final ManagedObject parent, final AttrList attributes, final String identity,
            final ManagedObject source, final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "create(ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator c)", "parent: " + parent + "\n\tattributes: " + Lib.toString(attributes) + "\n\tidentity: " + identity + "\n\tsource: " + source + "\n\tc: " + Lib.toString(c));
    	
        // The transaction, identity and parent type are checked before any attribute is read, so a
        // wrong parent fails before the load module is queried.
        MoAttributeValidator.checkTransaction(c);

        MoAttributeValidator.checkIdentity("Program", identity);

        MoAttributeValidator.checkParents(parent, new String[] { "Spm", "Spu" });

        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "", "Program", Program.USER_LABEL_MAX_LENGTH, Program.USER_LABEL_MIN_LENGTH);
        
        // The referenced load module is used again for the loader type, for default heap and pool
        // sizes and, in the constructor, for product data and file path.
        LoadModuleMo lmMo = (LoadModuleMo) MoAttributeValidator.checkAndGetReferenceAttribute("loadModule", attributes, true, ProgramMoInternal.LM_CLASSNAME, "Program");

        // Maps the load module's loader type to the integer sent in the create request (2, 1 or 0,
        // see getLoadModuleType).
        int loadModuleType = getLoadModuleType(parent, lmMo, c);

        // Defaults to DISABLED and is limited to DISABLED through ENABLED; only ENABLED leads to a
        // setStartState call once the resource exists.
        int startState = MoAttributeValidator.checkAndGetIntegerAttribute("startState", attributes, false, EnumStartState.DISABLED, EnumStartState.DISABLED, EnumStartState.ENABLED, "Program");

        boolean upgradePersistent = MoAttributeValidator.checkAndGetBooleanAttribute("isUpgradePersistent", attributes, false, false, "Program");

        // Heap and pool are read through helpers of this class that fall back to the load module's
        // OSE sizes when the attribute is absent.
        int heapSize = checkAndGetHeapSize(attributes, lmMo, c);

        int poolSize = checkAndGetPoolSize(attributes, lmMo, c);

        // Upper bound 65535 for both restart values; they reach the proxy only through the create
        // request and are not stored.
        int restartTimer = MoAttributeValidator.checkAndGetIntegerAttribute("restartTimer", attributes, false, Program.RESTART_TIMER_DEFAULT, Program.RESTART_TIMER_MIN, 65535, "Program");
                
        int restartCounterLimit = MoAttributeValidator.checkAndGetIntegerAttribute("restartCounterLimit", attributes, false, Program.RESTART_COUNTER_LIMIT_DEFAULT, Program.RESTART_COUNTER_LIMIT_MIN, 65535, "Program");

        // Runs last, after checkAndGetHeapSize and checkAndGetPoolSize have removed the entries
        // they consumed from the list.
        MoAttributeValidator.checkOtherAttributes(attributes, "Program");

        return new ProgramMoSpuImpl(parent, userLabel, lmMo, startState, heapSize, poolSize, restartTimer, restartCounterLimit, loadModuleType, identity,
                upgradePersistent, c);
    }

    /**
     * Creates the program resource through the SPP proxy (up to two attempts),
     * stores its FRO id in the MO data and applies the start state if it is 1.
     */

    private ProgramMoSpuImpl(final ManagedObject parent, final String userLabel, final LoadModuleMo lmMo,
            final int startState, final int heapSize, final int poolSize, final int restartTimer, final int restartCounterLimit, final int loadModuleType, final String moId,
            final boolean upgradePersistent, final Coordinator c) throws MoAccessException {
        super(parent, "Program", moId, c);

        UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "ProgramMoSpuImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)",
        		"parent: " + parent + 
        		"\n\tuserLabel: " + userLabel + 
        		"\n\tlmMo: " + lmMo + 
        		"\n\tstartState: " + startState + 
        		"\n\theapSize: " + heapSize + 
        		"\n\tpoolSize: " + poolSize + 
        		"\n\trestartTimer: " + restartTimer +
        		"\n\trestartCounterLimit: " + restartCounterLimit +
        		"\n\tloadModuleType: " + loadModuleType +
        		"\n\tidentity: " + moId +
        		"\n\tupgradePersistent: " + upgradePersistent + 
        		"\n\tc: " + Lib.toString(c));
        
        // create has already limited the parent to Spm or Spu, so the else branch is reached only
        // by other callers; it traces an error and leaves the id at 0.
        long parentInstanceId = 0;
        if (parent.getType().equals("Spm")) {
            parentInstanceId = ((SpmMaoi) parent).getSpmInstanceId(c);
        } else if (parent.getType().equals("Spu")) {
            parentInstanceId = ((SpuMaoi) parent).getSpuInstanceId(c);
        } else {
        	UpgradeTrace.error(this.getClass(),"ProgramMoSpuImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)", "Parent Id not instanciated," + 
        																																			"\n\tparent: " + parent + 
        																																			"\n\tparent type: " + parent.getType());
        }

        // Product number and revision come from the load module's productData struct, are cast to
        // String and go into the create request.
        Struct productData = lmMo.getProductData(c);
        String productNumber = (String) productData.getValue("productNumber");
        String productRevision = (String) productData.getValue("productRevision");

        // A null reply counts as no answer and is sent once more; any non-null confirm ends the
        // loop whatever its result, so a failed result is not retried. Example: null on try one,
        // then a confirm with result 3 on try two, ends the loop and checkResult throws.
        int numTries = 0;
        OsaSppPgmCreateCfm sig = null;
        while ((numTries < 2) && (sig == null)) {
            sig = getSppProxy().sendOsaSppPgmCreateReq(this.hashCode(), c.getTransactionID(), parentInstanceId, heapSize, poolSize, restartTimer,
                    restartCounterLimit, productNumber, productRevision, lmMo.getOseProgramLoadClass(c), loadModuleType, lmMo.getLoadModuleFilePath(c));
            numTries++;
        }
        // After two null replies checkSignal throws FroNotAccessibleException; otherwise the
        // confirm must carry result 1.
        checkSignal(sig);
        checkResult(sig.getResult(), "CreateFroReq: ");

        // MoData is built only after the remote create succeeded, and it must come before
        // setStartState, which needs data and resourceId.
        initMoData(sig.getFroId(), userLabel, lmMo, upgradePersistent, c);

        if (startState == EnumStartState.ENABLED) {
            setStartState(EnumStartState.ENABLED, c);
        }
    }

    /**
     * Creates the MO data and registers the persistent attributes.
     */

    private void initMoData(final long resId, final String label, final LoadModuleMo lmMo, final boolean upgradePersistent, final Coordinator c)
            throws MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "initMoData(long resId, String label, LoadModuleMo lmMo, boolean upgradePersistent, Coordinator c)",
    			"resId: " + resId +
    			"\n\tlabel: " + label +
    			"\n\tlmMo: " + lmMo +
    			"\n\tupgradePersistent: " + upgradePersistent + 
    			"\n\tc: " + Lib.toString(c));
    	
        // The revision written here must match the 6000 the recovery constructor asserts, or
        // recovered data is rejected.
        data = new MoData(this.getLocalDistinguishedName(), this.getType(), true,c);
        data.setRevision(6000);

        // Each attribute is registered as persistent under a name that the recovery constructor
        // looks up again, so the names must stay in step with it.
        isUpgradePersistent = new BooleanAttribute("isUpgradePersistent", false, upgradePersistent);
        data.registerPersistentAttr(isUpgradePersistent);

        resourceId = new LongAttribute("resourceId", false);
        resourceId.setValue(resId);
        data.registerPersistentAttr(resourceId);

        userLabel = new StringAttribute("userLabel", true);
        userLabel.setValue(label);
        data.registerPersistentAttr(userLabel);

        loadModule = new ReferenceAttribute("loadModule", false);
        loadModule.setValue(lmMo);
        data.registerPersistentAttr(loadModule);

        // Joins the new data to the creating transaction with write access.
        data.handleTransaction(c, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the object from stored data only; no proxy is contacted, so the remote resource is
     * taken to exist under the stored resourceId.
     */
    public ProgramMoSpuImpl(final MoData recoveredData) throws MoNameAlreadyTakenException {
        super(recoveredData.getLocalDistinguishedName());
        
        UpgradeTrace.debug(this.getClass(),70, "ProgramMoSpuImpl(MoData recoveredData)","recoveredData: " + recoveredData);

        data = recoveredData;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);

        // Revision and all four attributes are asserted before the casts below, so a missing
        // attribute fails here rather than as a ClassCastException or null later.
        helper.assertMoDataRevision(6000);

        helper.assertAttribute("resourceId");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("loadModule");
        helper.assertAttribute("isUpgradePersistent");

        // Casts rely on the attribute types registered in initMoData.
        resourceId = (LongAttribute) recoveredData.getAttribute("resourceId");
        userLabel = (StringAttribute) recoveredData.getAttribute("userLabel");
        loadModule = (ReferenceAttribute) recoveredData.getAttribute("loadModule");
        isUpgradePersistent = (BooleanAttribute) recoveredData.getAttribute("isUpgradePersistent");
    }

    /**
     * Write access is taken first, then the remote resource is deleted, and only after that the
     * local data and the MO itself. A null reply or a result other than 1 throws before
     * data.delete, so the MO stays in place.
     */
    public void delete(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "delete(Coordinator c)","c: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.WRITE_ACCESS);

        OsaSppPgmDeleteCfm sig = getSppProxy().sendOsaSppPgmDeleteReq(c.getTransactionID(), resourceId.getValue(c));
        checkSignal(sig);
        checkResult(sig.getResult(), "DeleteFroReq: ");
        data.delete(c);
        super.delete(c);
    }

    /**
     * Returns the shared static array itself.
     */
    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public String getUserLabel(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getUserLabel(Coordinator c)","c: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.READ_ACCESS);
        return userLabel.getValue(c);
    }

    public void setUserLabel(final String value, final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "setUserLabel(String value, Coordinator c)","value: " + value + "\n\tc: " + Lib.toString(c));
    	
        // The label is validated before write access is taken, so a bad value fails without
        // joining the transaction.
        MoAttributeValidator.checkStringWithLength(value, "userLabel", "Program", Program.USER_LABEL_MAX_LENGTH, Program.USER_LABEL_MIN_LENGTH);

        data.handleTransaction(c, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    public ManagedObject getLoadModule(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getLoadModule(Coordinator c)","c: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.READ_ACCESS);
        return loadModule.getValue(c);
    }

    /**
     * The operational state is not stored; each call queries the proxy. A null coordinator sends
     * transaction id 0.
     */
    public int getOperationalState(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getOperationalState(Coordinator c)","c: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.READ_ACCESS);

        int tranId = 0;
        if (c != null) {
            tranId = c.getTransactionID();
        }

        OsaSppPgmGetAttributeRsp sig = getSppProxy().sendOsaSppPgmGetAttributeReq(tranId, resourceId.getValue(c));

        checkSignal(sig);
        checkResult(sig.getResult(), "GetAttrReq: ");
        return sig.getOperState();
    }

    /**
     * The start state is not kept locally either; it is read from the same attribute response that
     * getOperationalState uses.
     */
    public int getStartState(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getStartState(Coordinator c)","c: " + Lib.toString(c));
    	
        int tranId = 0;

        data.handleTransaction(c, MoData.READ_ACCESS);

        ArrayList<Object> typeList = new ArrayList<Object>();

        if (c != null) {
            tranId = c.getTransactionID();
        }

        OsaSppPgmGetAttributeRsp sig = getSppProxy().sendOsaSppPgmGetAttributeReq(tranId, resourceId.getValue(c));

        checkSignal(sig);
        checkResult(sig.getResult(), "GetAttrReq: ");
        return sig.getStartState();
    }

    /**
     * Write access comes before the range check, and only 0 and 1 pass. The request is retried
     * once on a null reply like the create, and the AVC notification carries the new value only
     * after the result is 1.
     */
    public void setStartState(final int value, final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "setStartState(int value, Coordinator c)","value: " + value + "\n\tc: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.WRITE_ACCESS);

        if (value != 1 && value != 0) {
            throw new ValueOutOfRangeException("startState", "Program");
        }

        OsaSppPgmSetStartStateCfm sig = null;
        int numTries = 0;
        while ((numTries < 2) && (sig == null)) {
            sig = getSppProxy().sendOsaSppPgmSetStartStateReq(c.getTransactionID(), resourceId.getValue(c), value);
            numTries++;
        }

        checkSignal(sig);
        checkResult(sig.getResult(), "SetAttrReq: ");
        sendChangeNotification(this, new String[] { "startState" }, new Object[] { new Integer(value) }, c);
    }

    /**
     * Only an Spm parent has a heap size here; for any other parent, read access is still taken,
     * then 0 is returned without a proxy request.
     */
    public int getHeapSize(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getHeapSize(Coordinator c)","c: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.READ_ACCESS);

        if (!this.getParent().getType().equals("Spm")) {
            return 0;
        }

        OsaSppPgmGetAttributeRsp sig = getSppProxy().sendOsaSppPgmGetAttributeReq(MoAttributeValidator.getTransactionId(c), resourceId.getValue(c));

        checkSignal(sig);
        checkResult(sig.getResult(), "GetAttrReq: ");

        // The response value is narrowed to int.
        return (int) sig.getHeapSize();
    }

    /**
     * For a non-Spm parent the call returns before write access and sends no request or
     * notification. Negative values are rejected after write access is taken.
     */
    public void setHeapSize(final int value, final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "setHeapSize(int value, Coordinator c)","value: " + value + "\n\tc: " + Lib.toString(c));
        if (!this.getParent().getType().equals("Spm")) {
            return;
        }

        data.handleTransaction(c, MoData.WRITE_ACCESS);

        if (value < 0) {
            throw new ValueOutOfRangeException("heapSize", "Program");
        }

        OsaSppPgmSetHeapSizeCfm sig = getSppProxy().sendOsaSppPgmSetHeapSizeReq(MoAttributeValidator.getTransactionId(c), resourceId.getValue(c), value);
        checkSignal(sig);
        checkResult(sig.getResult(), "SetAttrReq: ");
        sendChangeNotification(this, new String[] { "heapSize" }, new Object[] { new Integer(value) }, c);
    }

    /**
     * Unlike getHeapSize, the parent check comes before read access, so a non-Spm parent returns 0
     * without joining the transaction.
     */
    public int getPoolSize(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getPoolSize(Coordinator c)","c: " + Lib.toString(c));
    	
        if (!this.getParent().getType().equals("Spm")) {
            return 0;
        }

        data.handleTransaction(c, MoData.READ_ACCESS);

        OsaSppPgmGetAttributeRsp sig = getSppProxy().sendOsaSppPgmGetAttributeReq(MoAttributeValidator.getTransactionId(c), resourceId.getValue(c));

        checkSignal(sig);
        checkResult(sig.getResult(), "GetAttrReq: ");

        return (int) sig.getPoolSize();
    }

    /**
     * Same order as setHeapSize: non-Spm parent returns at once, write access, negative check,
     * request, then notification only on result 1.
     */
    public void setPoolSize(final int value, final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "setPoolSize(int value, Coordinator c)","value: " + value + "\n\tc: " + Lib.toString(c));
    	
        if (!this.getParent().getType().equals("Spm")) {
            return;
        }

        data.handleTransaction(c, MoData.WRITE_ACCESS);

        if (value < 0) {
            throw new ValueOutOfRangeException("poolSize", "Program");
        }
        OsaSppPgmSetPoolSizeCfm sig = getSppProxy().sendOsaSppPgmSetPoolSizeReq(c.getTransactionID(), resourceId.getValue(c), value);
        checkSignal(sig);
        checkResult(sig.getResult(), "SetAttrReq: ");

        sendChangeNotification(this, new String[] { "poolSize" }, new Object[] { new Integer(value) }, c);
    }

    public int getRestartTimer(final Coordinator c) throws MoAccessException {
    	UpgradeTrace.debug(this.getClass(),70, "getRestartTimer(Coordinator c)","c: " + Lib.toString(c));
    	
    	// Read access is taken even though the value is constant.
    	data.handleTransaction(c, MoData.READ_ACCESS);
    	
    	//The restart timer is not stored, return a default 
    	return 60;
    }

    public void setRestartTimer(final int value, final Coordinator c) throws MoAccessException {
    	UpgradeTrace.debug(this.getClass(),70, "setRestartTimer(int value, Coordinator c)","value: " + value + "\n\tc: " + Lib.toString(c));
    }

    public int getRestartCounterLimit(final Coordinator c) throws MoAccessException {
    	UpgradeTrace.debug(this.getClass(),70, "getRestartCounterLimit(Coordinator c)","c: " + Lib.toString(c));
    	
    	// As in getRestartTimer, the transaction is joined before the fixed value is returned.
    	data.handleTransaction(c, MoData.READ_ACCESS);
    	//The restart counter limit is not stored, return a default
    	return 3;
    	
    }

    public void setRestartCounterLimit(final int value, final Coordinator c) throws MoAccessException {
    	UpgradeTrace.debug(this.getClass(),70, "setRestartCounterLimit(int value, Coordinator c)","value: " + value + "\n\tc: " + Lib.toString(c));
    }

        
    /**
     * Returns the naming attribute; the coordinator is not used and no transaction access is
     * taken.
     */
    public String getProgramId(final Coordinator c) throws MoAccessException {
    	return this.getNamingAttributeValue();
    }

    /**
     * The stored long FRO id is narrowed to int.
     */
    public int getProgramFroId(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getProgramFroId(Coordinator c)","c: " + Lib.toString(c));
    	
        data.handleTransaction(c, MoData.READ_ACCESS);

        return (int) resourceId.getValue(c);
    }

    /**
     * The upgrade flag lives only in MoData; no proxy is involved in reading it.
     */
    public boolean getIsUpgradePersistent(final Coordinator context) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getIsUpgradePersistent(Coordinator context)","context: " + Lib.toString(context));
    	
        data.handleTransaction(context, MoData.READ_ACCESS);
        return isUpgradePersistent.getValue(context);
    }

    public void setIsUpgradePersistent(final boolean value, final Coordinator context) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "setIsUpgradePersistent(boolean value, Coordinator context)","value: " + value + "\n\tcontext: " + Lib.toString(context));
    	
        // Changing the flag only updates MoData under write access; nothing is sent to the proxy
        // and no notification is pushed.
        data.handleTransaction(context, MoData.WRITE_ACCESS);
        isUpgradePersistent.setValue(value);
    }

    /**
     * Access control runs before the request. Only a return of -1 from the proxy counts as
     * failure, and no MoData transaction access is taken.
     */
    public void actionRestart(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "actionRestart(Coordinator c)","c: " + Lib.toString(c));
    	
        AccessControlHelper.performAccessControl();

        if (getSppProxy().sendOsaSppPgmRestartReq(resourceId.getValue(c)) == -1) {
            throw new FroNotAccessibleException("Program", "Resource FRO is not accessible.");
        }
    }

    /**
     * Same pattern as actionRestart: access control, then the request, with -1 meaning the
     * resource is not accessible.
     */
    public void actionStopImmediate(final Coordinator c) throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "actionStopImmediate(Coordinator c)","c: " + Lib.toString(c));
    	
        AccessControlHelper.performAccessControl();

        if (getSppProxy().sendOsaSppPgmStopImmediateReq(resourceId.getValue(c)) == -1) {
            throw new FroNotAccessibleException("Program", "Resource FRO is not accessible.");
        }
    }

    /**
     * Same pattern as actionRestart, sending a start-immediate request instead.
     */
    public void actionStartImmediate(final Coordinator c) throws MoAccessException {
    	UpgradeTrace.debug(this.getClass(),70, "actionStartImmediate(Coordinator c)","c: " + Lib.toString(c));
        AccessControlHelper.performAccessControl();

        if (getSppProxy().sendOsaSppPgmStartImmediateReq(resourceId.getValue(c)) == -1) {
            throw new FroNotAccessibleException("Program", "Resource FRO is not accessible.");
        }
    }

    /**
     * Sends the old program instance id, this program's resource id and the method value to the
     * proxy; the reply must be non-null and carry result 1.
     */
    public void programUpgrade(final long anOldPgmInstanceId, final int aMethod) throws MoAccessException {
    	UpgradeTrace.debug(this.getClass(),70, "programUpgrade(long anOldPgmInstanceId, int aMethod)","anOldPgmInstanceId: " + anOldPgmInstanceId + "\n\taMethod: " + aMethod);

    	// No coordinator is passed to this method, so resourceId is read with null.
    	Coordinator c = null;
        OsaSppPgmUpgradeRsp sig = getSppProxy().sendOsaSppPgmUpgradeReq(anOldPgmInstanceId, resourceId.getValue(c), aMethod);
        checkSignal(sig);
        checkResult(sig.getResult(), "PgmUpgradeReq: ");
    }

    /**
     * Matches the type string given to super and used for the MoData.
     */
    public String getType() {
        return "Program";
    }

    /**
     * Both parent types map the same way: SPM_LOADER gives 2, SPM_FPGA_LOADER gives 1, and any
     * other loader type falls through to 0. A parent that is neither Spm nor Spu throws
     * ValueOutOfRangeException. Example: Spu parent with SPM_FPGA_LOADER returns 1.
     */
    private static int getLoadModuleType(final ManagedObject parent, final LoadModuleMo lmMo, final Coordinator c) throws MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "getLoadModuleType(ManagedObject parent, LoadModuleMo lmMo, Coordinator c)",
    			"parent: " + parent +
    			"\n\tlmMo: " + lmMo + 
    			"\n\tc: " + Lib.toString(c));
    	
        if (parent.getType().equals("Spu")) {
            if (lmMo.getLoaderType(c) == EnumLoadModuleLoaderType.SPM_LOADER) {
                return 2;
            } else if (lmMo.getLoaderType(c) == EnumLoadModuleLoaderType.SPM_FPGA_LOADER) {
                return 1;
            }
        } else if (parent.getType().equals("Spm")) {
            if (lmMo.getLoaderType(c) == EnumLoadModuleLoaderType.SPM_LOADER) {
                return 2;
            } else if (lmMo.getLoaderType(c) == EnumLoadModuleLoaderType.SPM_FPGA_LOADER) {
                return 1;
            }
        } else {            
            throw new ValueOutOfRangeException("loadModule", "Program");
        }

        return 0;
    }

    /**
     * Without a heapSize entry the load module's OSE heap size is returned as it is, so a load
     * module value of 4096 yields 4096. With an entry, it must be an Integer of at least 0, and it
     * is then removed from the list so later checks do not see it. The load module is queried in
     * both cases.
     */
    private static int checkAndGetHeapSize(final AttrList attributes, final LoadModuleMo aLoadModule, final Coordinator context) throws MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "checkAndGetHeapSize(AttrList attributes, LoadModuleMo aLoadModule, Coordinator context)",
    			"attributes: " + Lib.toString(attributes) +
    			"\n\taLoadModule: " + aLoadModule +
    			"\n\tcontext: " + Lib.toString(context));
    	
        LoadModuleMo lmMo = aLoadModule;
        int value = 0;
        int index = attributes.indexOf("heapSize");
        int attrValue = lmMo.getOseProgramHeapSize(context);
        if (index == -1) {
            value = (attrValue != 0) ? attrValue : 0;
            return value;
        }

        if (!(attributes.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException("heapSize", "Program");
        }
        value = ((Integer) attributes.getValue(index)).intValue();

        // On a negative value the exception is thrown before removal, so the entry stays in the
        // list.
        if (value < 0) {
            throw new ValueOutOfRangeException("heapSize", "Program");
        }

        attributes.removeElementAt(index);
        return value;
    }

    /**
     * Mirrors checkAndGetHeapSize for poolSize: absent means the load module's OSE pool size,
     * present means a non-negative Integer that is removed from the list.
     */
    private static int checkAndGetPoolSize(final AttrList attributes, final LoadModuleMo aLoadModule, final Coordinator context) throws MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "checkAndGetPoolSize(AttrList attributes, LoadModuleMo aLoadModule, Coordinator context)",
    			"attributes: " + Lib.toString(attributes) + 
    			"\n\taLoadModule: " + aLoadModule + 
    			"\n\tcontext: " + Lib.toString(context));
    	
        LoadModuleMo lmMo = aLoadModule;
        int value = 0;
        /* Operation to read index of poolSize attribute from attributes list */
        int index = attributes.indexOf("poolSize");
        int attrValue = lmMo.getOseProgramPoolSize(context);

        if (index == -1) {
            value = (attrValue != 0) ? attrValue : 0;
            return value;
        }

        if (!(attributes.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException("poolSize", "Program");
        }
        value = ((Integer) attributes.getValue(index)).intValue();

        if (value < 0) {
            throw new ValueOutOfRangeException("poolSize", "Program");
        }

        attributes.removeElementAt(index);
        return value;
    }

    private static int checkAndGetRestartTimer(final AttrList attributes) throws MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "checkAndGetRestartTimer(AttrList attributes)","attributes: " + Lib.toString(attributes));
    	
        int value = 60;

        int index = attributes.indexOf("restartTimer");
        if (index == -1) {
            return value;
        }

        if (!(attributes.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException("restartTimer", "Program");
        }
        value = ((Integer) attributes.getValue(index)).intValue();

        if (value <= 0 && value != -1) {
            throw new ValueOutOfRangeException("restartTimer", "Program");
        }

        attributes.removeElementAt(index);
        return value;
    }

    private static int checkAndGetRestartCounterLimit(final AttrList attributes) throws MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "checkAndGetRestartCounterLimit(AttrList attributes)","attributes: " + Lib.toString(attributes));
    	
        int value = 3;

        int index = attributes.indexOf("restartCounterLimit");
        if (index == -1) {
            return value;
        }

        if (!(attributes.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException("restartCounterLimit", "Program");
        }
        value = ((Integer) attributes.getValue(index)).intValue();

        if (value <= 0 && value != -1) {
            throw new ValueOutOfRangeException("restartCounterLimit", "Program");
        }

        attributes.removeElementAt(index);
        return value;
    }

    /**
     * Any result other than 1 becomes a FroRequestFailedException. Its message is the request
     * prefix, such as "DeleteFroReq: ", followed by the proxy's text for that code, and the raw
     * code is kept as well.
     */
    private void checkResult(final int result, final String string) throws FroRequestFailedException, MoAccessException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "checkResult(int result)","result: " + result);
        if (result != 1)
            throw new FroRequestFailedException("Program", "Program", string + OsaSppPgmMgmntProxy.getResultMsg(result), result);
    }

    /**
     * A null signal means the proxy gave no reply; this is reported as an inaccessible FRO.
     */
    private static void checkSignal(final Signal sig) throws FroNotAccessibleException {
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "checkSignal(enea.ose.system.Signal sig)","sig: " + sig);
        if (sig == null) {
            throw new FroNotAccessibleException("Program", "Resource FRO is not accessible.");
        }
    }

    /**
     * The proxy is picked again on each call from the parent's current type. An unknown parent
     * type throws MoCanNotBeCreatedException even when the call is a read or delete.
     */
    private OsaSppPgmMgmntProxy getSppProxy() throws MoAccessException {
    	
    	UpgradeTrace.debug(this.getClass(),70, "getSppProxy( )");
    	
        if (this.getParent().getType().equals("Spu")) {
            return OsaSppPgmMgmntProxy.getSpuProxy();
        } else if (this.getParent().getType().equals("Spm")) {
            return OsaSppPgmMgmntProxy.getSpmProxy();
        }
        UpgradeTrace.error(this.getClass(),"getSppProxy( )","Unknown parent type, \n\tparent: " + this.getParent() + "\n\tparent type: " + this.getParent().getType());
        throw new MoCanNotBeCreatedException("Program");
    }

    /**
     * attrNames and newValues are parallel arrays, so each name goes with the value at the same
     * index; the push is tied to the given context.
     */
    private static void sendChangeNotification(final ManagedObject mo, final String[] attrNames, final Object[] newValues, final Coordinator context) {
    	
    	UpgradeTrace.debug(ProgramMoSpuImpl.class,70, "sendChangeNotification(ManagedObject mo, String[] attrNames, Object[] newValues, Coordinator context)",
    			"mo: " + mo +
    			"\n\tattrNames: " + Lib.toString(attrNames) + 
    			"\n\tnewValues: " + newValues + 
    			"\n\tcontext: " + Lib.toString(context));
    	
        NotificationSender.instance().pushAVC(mo, attrNames, newValues, context);
    }

	/**
	 * Returns an empty array; no instances are looked up.
	 */
	@Override
	public Struct[] getProgramInstances(Coordinator context) {
		return new Struct[0];
	}

	/**
	 * The loader type is read through getLoadModule, which takes read access, and the result is
	 * cast to LoadModuleMo.
	 */
	@Override
	public int getLoaderType(Coordinator c) throws MoAccessException {
		return ((LoadModuleMo)this.getLoadModule(c)).getLoaderType(c);
	}

	/**
	 * Delegates to the referenced load module in the same way as getLoaderType.
	 */
	@Override
	public String getDeviceLoaderName(Coordinator c) throws MoAccessException {
		return ((LoadModuleMo)this.getLoadModule(c)).getDeviceLoaderName(c);
	}

	/**
	 * Delegates to the referenced load module in the same way as getLoaderType.
	 */
	@Override
	public String getDeviceLoaderInformation(Coordinator c) throws MoAccessException {
		return ((LoadModuleMo)this.getLoadModule(c)).getDeviceLoaderInformation(c);
	}
}
