/*
 * Creates, recovers and serves the Program MO. create lets Checked validate the attributes and
 * gather the FRO parameters. The constructor passes those, with the load module reference, to
 * GenericFroMo and then stores heap size, pool size and the two restart limits as local integer
 * attributes. Start state and operational state go through the FRO. The four local values go
 * through getLocal and setLocal, which work on the MO data under the caller's coordinator and send
 * an attribute value change on each write. Loader details are read from the load module, and a
 * restart is sent to the FRO as an action.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.equipment.ProgramMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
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
import se.elnolia.cello.swmanagement.mom.EnumStartState;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A program on an ET board (Program under ExchangeTerminalIp): its FRO (ipcp_etip_bh_pgm) gets
 * the board's FRO id and the load module's product data, load class, loader type and file path,
 * and keeps the start state; the load module is kept and reserved here, and so are heap and pool
 * size and the restart limits, which the board's FRO does not take. A timing unit's program
 * (014's ProgramMoSyncImpl) is kept in the same way.
 */
public class ProgramMoIpTrspImpl extends GenericFroMo implements ProgramMoInternal {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * The load module is the only reference; its MO sits at the same position in the array the
     * constructor passes.
     */
    private static final String[] REFERENCES = { LOAD_MODULE };
    /**
     * The name under which the board's FRO id is handed to this program's FRO.
     */
    private static final String BH_FRO_ID = "bhFroId";
    /**
     * The upper bound for both restartTimer and restartCounterLimit, at create and in their
     * setters.
     */
    private static final int RESTART_LIMIT_MAX = 65535;
    /** The FRO's operation code of a restart; none is given elsewhere. */
    private static final int PROGRAM_RESTART = 101;

    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Checked does every validation before any MO is built. Here the parent must be an
        // ExchangeTerminalIp, the parent's FRO id goes in as bhFroId, and a load class is
        // included.
        return new ProgramMoIpTrspImpl(parent, moId, new Checked(parent, "ExchangeTerminalIp",
                BH_FRO_ID, true, attrList, moId, coordinator), coordinator, genericInstance,
                handler);
    }

    /** The values kept here, in the order create hands them over. */
    private static final String[] LOCAL = { HEAP_SIZE, POOL_SIZE, RESTART_TIMER,
            RESTART_COUNTER_LIMIT };

    /**
     * A new program's checked attributes and its FRO's parameters: the parent's FRO id under
     * froIdName, the load module's product data, its load class where the FRO takes one, loader
     * type and file path, and the start state.
     */
    protected static class Checked {
        private final String userLabel;
        private final LoadModuleMo loadModule;
        private final ArrayList params = new ArrayList();
        /**
         * Holds the four local values in LOCAL's order: heap size, pool size, restart timer,
         * restart counter limit.
         */
        private final int[] local;

        public Checked(ManagedObject parent, String parentType, String froIdName,
                boolean withLoadClass, AttrList attrList, String moId, Coordinator coordinator)
                throws MoAccessException {
            // The parent type is checked before any attribute.
            checkCreate(parent, new String[] { parentType }, TYPE_NAME, moId, coordinator);
            userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
            // The load module is mandatory and checked against LM_CLASSNAME. It is read first
            // because the heap and pool defaults come from it.
            loadModule = (LoadModuleMo) MoAttributeValidator.checkAndGetReferenceAttribute(
                    LOAD_MODULE, attrList, true, LM_CLASSNAME, TYPE_NAME);
            // Optional, DISABLED by default, and bounded by DISABLED and ENABLED.
            int startState = MoAttributeValidator.checkAndGetIntegerAttribute(START_STATE,
                    attrList, false, EnumStartState.DISABLED, EnumStartState.DISABLED, EnumStartState.ENABLED, TYPE_NAME);
            // Heap and pool default to the load module's OSE program values and may be anything
            // from 0 to Integer.MAX_VALUE.
            int heapSize = MoAttributeValidator.checkAndGetIntegerAttribute(HEAP_SIZE, attrList,
                    false, loadModule.getOseProgramHeapSize(coordinator), 0, Integer.MAX_VALUE,
                    TYPE_NAME);
            int poolSize = MoAttributeValidator.checkAndGetIntegerAttribute(POOL_SIZE, attrList,
                    false, loadModule.getOseProgramPoolSize(coordinator), 0, Integer.MAX_VALUE,
                    TYPE_NAME);
            // Both restart values range from their own MIN up to RESTART_LIMIT_MAX, 65535; for
            // example, a restartTimer of 70000 is refused.
            int restartTimer = MoAttributeValidator.checkAndGetIntegerAttribute(RESTART_TIMER,
                    attrList, false, RESTART_TIMER_DEFAULT, RESTART_TIMER_MIN, RESTART_LIMIT_MAX,
                    TYPE_NAME);
            int restartCounterLimit = MoAttributeValidator.checkAndGetIntegerAttribute(
                    RESTART_COUNTER_LIMIT, attrList, false, RESTART_COUNTER_LIMIT_DEFAULT,
                    RESTART_COUNTER_LIMIT_MIN, RESTART_LIMIT_MAX, TYPE_NAME);
            // Runs once all known attributes are taken, and before the product data and the
            // parent's FRO id are fetched.
            MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
            Struct productData = loadModule.getProductData(coordinator);
            // The parent is cast to FroInfo, so any parent type passed in must implement it.
            params.add(new SignedIntParameter(froIdName,
                    ((FroInfo) parent).getFroId(coordinator)));
            // productNumber and productRevision are cast to String from the load module's product
            // data struct.
            params.add(new StringParameter("productNumber",
                    (String) productData.getValue("productNumber")));
            params.add(new StringParameter("productRevision",
                    (String) productData.getValue("productRevision")));
            // Skipped when withLoadClass is false, leaving the FRO without a loadClass parameter.
            if (withLoadClass) {
                params.add(new SignedIntParameter("loadClass",
                        loadModule.getOseProgramLoadClass(coordinator)));
            }
            params.add(new SignedIntParameter("loaderType",
                    loadModule.getLoaderType(coordinator)));
            params.add(new StringParameter("loadModuleFilePath",
                    loadModule.getLoadModuleFilePath(coordinator)));
            params.add(new SignedIntParameter(START_STATE, startState));
            local = new int[] { heapSize, poolSize, restartTimer, restartCounterLimit };
        }
    }

    protected ProgramMoIpTrspImpl(ManagedObject parent, String moId, Checked checked,
            Coordinator coordinator, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoAccessException {
        // The four local values are not FRO parameters; they are added to the inherited data only
        // after super returns.
        super(parent, TYPE_NAME, moId, checked.userLabel, REFERENCES,
                new ManagedObject[] { checked.loadModule }, checked.params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
        for (int i = 0; i < LOCAL.length; i++) {
            // Pairs LOCAL[i] with checked.local[i], so the two arrays must keep the same order;
            // index 2 is restartTimer in both.
            data.registerPersistentAttr(new IntegerAttribute(LOCAL[i], false, checked.local[i]));
        }
        // Write access on the caller's coordinator is taken after the four attributes are
        // registered.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public ProgramMoIpTrspImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        // Only super runs here; neither create's checks nor the local registration are repeated.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    private int getLocal(String name, Coordinator coordinator) throws MoAccessException {
        // Read access on the coordinator is taken before the attribute is fetched.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // The name must be one of LOCAL's, whose attributes are IntegerAttributes; for any other
        // attribute the cast fails.
        return ((IntegerAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    private void setLocal(String name, int value, int min, int max, Coordinator coordinator)
            throws MoAccessException {
        // The value is checked before write access is taken, so a refused value leaves the data
        // untouched and sends no notification.
        MoAttributeValidator.checkIntegerAttribute(name, value, min, max, TYPE_NAME);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((IntegerAttribute) data.getAttribute(name)).setValue(value);
        // An attribute value change goes out for each accepted write, carrying the single name and
        // the new value.
        NotificationSender.instance().pushAVC(this, new String[] { name },
                new Object[] { Integer.valueOf(value) }, coordinator);
    }

    private LoadModuleMo loadModule(Coordinator coordinator) throws MoAccessException {
        // The reference is cast to LoadModuleMo, which create checked against LM_CLASSNAME.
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
        // Uses the same bounds as create, so only values from DISABLED through ENABLED reach the
        // FRO.
        MoAttributeValidator.checkIntegerAttribute(START_STATE, value, EnumStartState.DISABLED, EnumStartState.ENABLED, TYPE_NAME);
        setFroValue(START_STATE, Integer.valueOf(value), coordinator);
    }

    public int getHeapSize(Coordinator coordinator) throws MoAccessException {
        return getLocal(HEAP_SIZE, coordinator);
    }

    public void setHeapSize(int value, Coordinator coordinator) throws MoAccessException {
        // Uses the same 0..Integer.MAX_VALUE bounds as create; the pool size setter below uses
        // them too.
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
        // Uses the same bounds as create, capped at RESTART_LIMIT_MAX; the counter limit setter
        // below works the same way.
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
        // Read from the load module at call time, not from the value handed to the FRO at create.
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
        // Sent with actionWithoutCfm under PROGRAM_RESTART, with this MO's FRO id and an empty
        // parameter list; nothing is returned.
        genericProxyInstance.actionWithoutCfm(coordinator, getFroId(coordinator), PROGRAM_RESTART,
                new ArrayList());
    }
}
