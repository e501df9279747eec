package se.elnolia.cello.atm.aal2;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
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
 * The Aal2QosProfile MO under TransportNetwork, the QoS profile the Aal2PathVccTp MOs reserve and
 * hand to their FROs by its FRO id (ans_aal2qospmi), which lookupInstance maps back to the MO.
 * It handles no attribute beyond userLabel, as nothing else in the code names one.
 */
public class Aal2QosProfileMoImpl extends GenericFroMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {};

    private static TransactionalFroIdMap froIdTable =
            new TransactionalFroIdMap(new ConcurrentTransactionHandler());

    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "TransportNetwork" }, "Aal2QosProfile", moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, "Aal2QosProfile");
        MoAttributeValidator.checkOtherAttributes(attrList, "Aal2QosProfile");
        return new Aal2QosProfileMoImpl(parent, moId, userLabel, coordinator, genericInstance, handler);
    }

    private Aal2QosProfileMoImpl(ManagedObject parent, String moId, String userLabel,
            Coordinator coordinator, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoAccessException {
        super(parent, "Aal2QosProfile", moId, userLabel, REFERENCES, new ManagedObject[0], new ArrayList(),
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
        froIdTable.put(getFroId(coordinator), this, coordinator);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public Aal2QosProfileMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
        try {
            froIdTable.put(getFroId(null), this);
        } catch (MoAccessException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Resolves a profile FRO id back to its MO, or null.
     */
    public static Aal2QosProfileMoImpl lookupInstance(int froId, Coordinator coordinator)
            throws MoAccessException {
        return (Aal2QosProfileMoImpl) froIdTable.get(froId, coordinator);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        int froId = getFroId(coordinator);
        super.delete(coordinator);
        froIdTable.remove(froId, coordinator);
    }
}
