package se.elnolia.cello.sync;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.iptransport.ProgramMoIpTrspImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A program of a timing unit (Program under TimingUnit), as 036's ProgramMoIpTrspImpl keeps it:
 * its FRO (nss_tufpgapgmmi) gets the timing unit's FRO id and no load class.
 */
public class ProgramMoSyncImpl extends ProgramMoIpTrspImpl {
    private static final String TU_FRO_ID = "tuFroId";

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
        return new ProgramMoSyncImpl(parent, moId, new Checked(parent, "TimingUnit", TU_FRO_ID,
                false, attrList, moId, coordinator), coordinator, genericInstance);
    }

    private ProgramMoSyncImpl(ManagedObject parent, String moId, Checked checked,
            Coordinator coordinator, FroProxy genericInstance) throws MoAccessException {
        super(parent, moId, checked, coordinator, genericInstance, handler());
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public ProgramMoSyncImpl(MoData data, FroProxy genericInstance) throws MoNameAlreadyTakenException {
        super(data, genericInstance, handler());
    }
}
