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
 * The Aal2Ap MO, an AAL2 access point that routing cases route over; its states live in its FRO,
 * as GenericFroMo keeps them. A routing case's FRO lists its access points by FRO id, which
 * lookupInstance maps back to the MO.
 */
public class Aal2ApMoImpl extends GenericFroMo implements Aal2ApMo {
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
        checkCreate(parent, new String[] { "TransportNetwork" }, "Aal2Ap", moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, "Aal2Ap");
        ArrayList params = new ArrayList();
        MoAttributeValidator.checkOtherAttributes(attrList, "Aal2Ap");
        return new Aal2ApMoImpl(parent, moId, userLabel, params, coordinator, genericInstance, handler);
    }

    private Aal2ApMoImpl(ManagedObject parent, String moId, String userLabel, ArrayList params,
            Coordinator coordinator, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoAccessException {
        super(parent, "Aal2Ap", moId, userLabel, REFERENCES, new ManagedObject[0], params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
        froIdTable.put(getFroId(coordinator), this, coordinator);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public Aal2ApMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
        try {
            froIdTable.put(getFroId(null), this);
        } catch (MoAccessException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Resolves an Aal2Ap FRO id back to its MO, or null.
     */
    public static Aal2ApMoImpl lookupInstance(int froId, Coordinator coordinator)
            throws MoAccessException {
        return (Aal2ApMoImpl) froIdTable.get(froId, coordinator);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        int froId = getFroId(coordinator);
        super.delete(coordinator);
        froIdTable.remove(froId, coordinator);
    }

    public int getAal2ApFroId(Coordinator coordinator) throws MoAccessException {
        return getFroId(coordinator);
    }
}
