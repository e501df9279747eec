package se.elnolia.cello.sync;

import java.util.ArrayList;

import se.elnolia.cello.equipment.ProgramMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A program of a timing unit (Program under TimingUnit), in the shape of 036's
 * ProgramMoIpTrspImpl: its FRO (nss_tufpgapgmmi) gets the timing unit's FRO id and the load
 * module's product data, loader type and file path, and keeps the start state; the load module is
 * kept and reserved here, and so are heap and pool size and the restart limits.
 */
public class ProgramMoSyncImpl extends GenericFroMo implements ProgramMoInternal {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = { LOAD_MODULE };
    private static final String TU_FRO_ID = "tuFroId";
    private static final int RESTART_LIMIT_MAX = 65535;
    /** The FRO's operation code of a restart; none is given elsewhere. */
    private static final int PROGRAM_RESTART = 101;

    /** The indication handler of nss_tufpgapgmmi, shared by the timing units' programs. */
    private static MaoFroIndicationHandler handler;

    private static synchronized MaoFroIndicationHandler handler() {
        if (handler == null) {
            handler = MaoFroIndicationHandlerFactoryImpl.instance().create(nss_tufpgapgmmi.class);
        }
        return handler;
    }

    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, ManagedObject source, Coordinator coordinator, FroProxy genericInstance)
            throws MoAccessException {
        checkCreate(parent, new String[] { "TimingUnit" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        LoadModuleMo loadModule = (LoadModuleMo) MoAttributeValidator
                .checkAndGetReferenceAttribute(LOAD_MODULE, attrList, true, LM_CLASSNAME,
                        TYPE_NAME);
        int startState = MoAttributeValidator.checkAndGetIntegerAttribute(START_STATE,
                attrList, false, 0, 0, 1, TYPE_NAME);
        int heapSize = MoAttributeValidator.checkAndGetIntegerAttribute(HEAP_SIZE, attrList,
                false, loadModule.getOseProgramHeapSize(coordinator), 0, Integer.MAX_VALUE,
                TYPE_NAME);
        int poolSize = MoAttributeValidator.checkAndGetIntegerAttribute(POOL_SIZE, attrList,
                false, loadModule.getOseProgramPoolSize(coordinator), 0, Integer.MAX_VALUE,
                TYPE_NAME);
        int restartTimer = MoAttributeValidator.checkAndGetIntegerAttribute(RESTART_TIMER,
                attrList, false, RESTART_TIMER_DEFAULT, RESTART_TIMER_MIN, RESTART_LIMIT_MAX,
                TYPE_NAME);
        int restartCounterLimit = MoAttributeValidator.checkAndGetIntegerAttribute(
                RESTART_COUNTER_LIMIT, attrList, false, RESTART_COUNTER_LIMIT_DEFAULT,
                RESTART_COUNTER_LIMIT_MIN, RESTART_LIMIT_MAX, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        Struct productData = loadModule.getProductData(coordinator);
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(TU_FRO_ID, ((FroInfo) parent).getFroId(coordinator)));
        params.add(new StringParameter("productNumber",
                (String) productData.getValue("productNumber")));
        params.add(new StringParameter("productRevision",
                (String) productData.getValue("productRevision")));
        params.add(new SignedIntParameter("loaderType", loadModule.getLoaderType(coordinator)));
        params.add(new StringParameter("loadModuleFilePath",
                loadModule.getLoadModuleFilePath(coordinator)));
        params.add(new SignedIntParameter(START_STATE, startState));
        return new ProgramMoSyncImpl(parent, moId, userLabel, loadModule, params,
                new int[] { heapSize, poolSize, restartTimer, restartCounterLimit }, coordinator,
                genericInstance, handler());
    }

    /** The values kept here, in the order create hands them over. */
    private static final String[] LOCAL = { HEAP_SIZE, POOL_SIZE, RESTART_TIMER,
            RESTART_COUNTER_LIMIT };

    private ProgramMoSyncImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject loadModule, ArrayList params, int[] local, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, new ManagedObject[] { loadModule },
                params, MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
        for (int i = 0; i < LOCAL.length; i++) {
            data.registerPersistentAttr(new IntegerAttribute(LOCAL[i], false, local[i]));
        }
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public ProgramMoSyncImpl(MoData data, FroProxy genericInstance) throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler());
    }

    private int getLocal(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    private void setLocal(String name, int value, int min, int max, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(name, value, min, max, TYPE_NAME);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((IntegerAttribute) data.getAttribute(name)).setValue(value);
        NotificationSender.instance().pushAVC(this, new String[] { name },
                new Object[] { Integer.valueOf(value) }, coordinator);
    }

    private LoadModuleMo loadModule(Coordinator coordinator) throws MoAccessException {
        return (LoadModuleMo) getLoadModule(coordinator);
    }

    public ManagedObject getLoadModule(Coordinator coordinator) throws MoAccessException {
        return getReference(LOAD_MODULE, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(OPERATIONAL_STATE, 0, coordinator);
    }

    public int getStartState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(START_STATE, 0, coordinator);
    }

    public void setStartState(int value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(START_STATE, value, 0, 1, TYPE_NAME);
        setFroValue(START_STATE, Integer.valueOf(value), coordinator);
    }

    public int getHeapSize(Coordinator coordinator) throws MoAccessException {
        return getLocal(HEAP_SIZE, coordinator);
    }

    public void setHeapSize(int value, Coordinator coordinator) throws MoAccessException {
        setLocal(HEAP_SIZE, value, 0, Integer.MAX_VALUE, coordinator);
    }

    public int getPoolSize(Coordinator coordinator) throws MoAccessException {
        return getLocal(POOL_SIZE, coordinator);
    }

    public void setPoolSize(int value, Coordinator coordinator) throws MoAccessException {
        setLocal(POOL_SIZE, value, 0, Integer.MAX_VALUE, coordinator);
    }

    public int getRestartTimer(Coordinator coordinator) throws MoAccessException {
        return getLocal(RESTART_TIMER, coordinator);
    }

    public void setRestartTimer(int value, Coordinator coordinator) throws MoAccessException {
        setLocal(RESTART_TIMER, value, RESTART_TIMER_MIN, RESTART_LIMIT_MAX, coordinator);
    }

    public int getRestartCounterLimit(Coordinator coordinator) throws MoAccessException {
        return getLocal(RESTART_COUNTER_LIMIT, coordinator);
    }

    public void setRestartCounterLimit(int value, Coordinator coordinator)
            throws MoAccessException {
        setLocal(RESTART_COUNTER_LIMIT, value, RESTART_COUNTER_LIMIT_MIN, RESTART_LIMIT_MAX,
                coordinator);
    }

    /** Always an empty array, as the other boards' programs give. */
    public Struct[] getProgramInstances(Coordinator coordinator) throws MoAccessException {
        return new Struct[0];
    }

    public int getLoaderType(Coordinator coordinator) throws MoAccessException {
        return loadModule(coordinator).getLoaderType(coordinator);
    }

    public String getDeviceLoaderName(Coordinator coordinator) throws MoAccessException {
        return loadModule(coordinator).getDeviceLoaderName(coordinator);
    }

    public String getDeviceLoaderInformation(Coordinator coordinator) throws MoAccessException {
        return loadModule(coordinator).getDeviceLoaderInformation(coordinator);
    }

    /** Asks the FRO to restart the program. */
    public void actionRestart(Coordinator coordinator) throws MoAccessException {
        genericProxyInstance.actionWithoutCfm(coordinator, getFroId(coordinator), PROGRAM_RESTART,
                new ArrayList());
    }
}
