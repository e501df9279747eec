package se.elnolia.cello.atm.terminations;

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
 * The Ds0Bundle MO: the timeslots of a PDH/SDH termination, kept in its FRO (the DS0 bundle FRO
 * that the users' AAL1 FROs are tied to), as GenericFroMo keeps them. A TdmCrossConnection finds
 * a bundle again from the FRO id its own FRO stores.
 */
public class Ds0BundleMoImpl extends GenericFroMo implements Ds0BundleMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {};
    private static final String TDM_MODE = "tdmMode";

    private static TransactionalFroIdMap froIdTable =
            new TransactionalFroIdMap(new ConcurrentTransactionHandler());

    /**
     * Checks the attributes given at creation (tdmMode, false if absent) and creates the MO and
     * its FRO under TransportNetwork.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "TransportNetwork" }, "Ds0Bundle", moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, "Ds0Bundle");
        ArrayList params = new ArrayList();
        params.add(parameter(TDM_MODE, Boolean.valueOf(MoAttributeValidator.checkAndGetBooleanAttribute(
                TDM_MODE, attrList, false, false, "Ds0Bundle")), "Ds0Bundle"));
        MoAttributeValidator.checkOtherAttributes(attrList, "Ds0Bundle");
        return new Ds0BundleMoImpl(parent, moId, userLabel, params, coordinator, genericInstance, handler);
    }

    private Ds0BundleMoImpl(ManagedObject parent, String moId, String userLabel, ArrayList params,
            Coordinator coordinator, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoAccessException {
        super(parent, "Ds0Bundle", moId, userLabel, REFERENCES, new ManagedObject[0], params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
        froIdTable.put(getFroId(coordinator), this, coordinator);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public Ds0BundleMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
        try {
            froIdTable.put(getFroId(null), this);
        } catch (MoAccessException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Resolves a DS0 bundle FRO id back to its MO, or null.
     */
    public static Ds0BundleMoImpl lookupInstance(int froId, Coordinator coordinator)
            throws MoAccessException {
        return (Ds0BundleMoImpl) froIdTable.get(froId, coordinator);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        int froId = getFroId(coordinator);
        super.delete(coordinator);
        froIdTable.remove(froId, coordinator);
    }

    public int getDs0BundleMiFroId(Coordinator coordinator) throws MoAccessException {
        return getFroId(coordinator);
    }

    public boolean getTdmMode(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getFroValue(TDM_MODE, Boolean.FALSE, coordinator)).booleanValue();
    }
}
