package se.elnolia.cello.atm.atm;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.DynamicallyReservable;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The AtmTrafficDescriptor MO; its traffic contract lives in its FRO, as GenericFroMo keeps it.
 * A VplTp FRO stores the descriptor's FRO id, which lookupInstance maps back to the MO.
 */
public class AtmTrafficDescriptorMoImpl extends GenericFroMo
        implements AtmTrafficDescriptorMo, DynamicallyReservable {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {};

    private static TransactionalFroIdMap froIdTable =
            new TransactionalFroIdMap(new ConcurrentTransactionHandler());

    /**
     * Checks the attributes given at creation and creates the MO and its FRO under
     * TransportNetwork.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "TransportNetwork" }, "AtmTrafficDescriptor", moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, "AtmTrafficDescriptor");
        ArrayList params = new ArrayList();
        MoAttributeValidator.checkOtherAttributes(attrList, "AtmTrafficDescriptor");
        return new AtmTrafficDescriptorMoImpl(parent, moId, userLabel, params, coordinator, genericInstance, handler);
    }

    private AtmTrafficDescriptorMoImpl(ManagedObject parent, String moId, String userLabel, ArrayList params,
            Coordinator coordinator, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoAccessException {
        super(parent, "AtmTrafficDescriptor", moId, userLabel, REFERENCES, new ManagedObject[0], params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
        froIdTable.put(getFroId(coordinator), this, coordinator);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public AtmTrafficDescriptorMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
        try {
            froIdTable.put(getFroId(null), this);
        } catch (MoAccessException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Resolves a traffic descriptor FRO id back to its MO, or null.
     */
    public static AtmTrafficDescriptorMoImpl lookupInstance(int froId, Coordinator coordinator)
            throws MoAccessException {
        return (AtmTrafficDescriptorMoImpl) froIdTable.get(froId, coordinator);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        int froId = getFroId(coordinator);
        super.delete(coordinator);
        froIdTable.remove(froId, coordinator);
    }

    /**
     * The reservers are stored with the MO (its reservedBy), so a recovered reserver finds its
     * reservation already in place; one that is missing is taken again.
     */
    public void recoverReservation(ManagedObject reserver) throws MoAccessException {
        ManagedObject[] reservers = reservers(null);
        for (int i = 0; i < reservers.length; i++) {
            if (reservers[i] == reserver) {
                return;
            }
        }
        reserve(reserver, null);
    }
}
