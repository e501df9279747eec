package se.elnolia.cello.atm.atm;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The AtmPort MO, parent of VplTp MOs; its states live in its FRO, as GenericFroMo keeps them.
 * Its children's FROs are tied to it by its FRO id.
 */
public class AtmPortMoImpl extends GenericFroMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {};

    /**
     * Checks the attributes given at creation and creates the MO and its FRO under
     * TransportNetwork.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "TransportNetwork" }, "AtmPort", moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, "AtmPort");
        ArrayList params = new ArrayList();
        MoAttributeValidator.checkOtherAttributes(attrList, "AtmPort");
        return new AtmPortMoImpl(parent, moId, userLabel, params, coordinator, genericInstance, handler);
    }

    private AtmPortMoImpl(ManagedObject parent, String moId, String userLabel, ArrayList params,
            Coordinator coordinator, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoAccessException {
        super(parent, "AtmPort", moId, userLabel, REFERENCES, new ManagedObject[0], params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public AtmPortMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public int getAtmPortFroId(Coordinator coordinator) throws MoAccessException {
        return getFroId(coordinator);
    }
}
