package se.elnolia.cello.atm.atm;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.maofro.framework.FroProxy;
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
