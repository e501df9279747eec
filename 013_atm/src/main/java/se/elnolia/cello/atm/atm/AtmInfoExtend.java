package se.elnolia.cello.atm.atm;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The atmInfo of the channel terminations: where the channel of the termination's VclTp (its
 * vclTpId) runs, as the AtmPort, VPI and VCI, for example "AtmPort=1 vpi 5 vci 33". What the
 * attribute holds is given nowhere else in the code; this form is chosen here.
 */
public class AtmInfoExtend {

    public String getAal0TpVccTpData(Coordinator coordinator, ManagedObject aal0TpVccTp)
            throws MoAccessException {
        return path(aal0TpVccTp, coordinator);
    }

    public String getAal2PathVccTpData(Coordinator coordinator, ManagedObject aal2PathVccTp)
            throws MoAccessException {
        return path(aal2PathVccTp, coordinator);
    }

    private static String path(ManagedObject termination, Coordinator coordinator) throws MoAccessException {
        VclTpMoImpl vclTp = (VclTpMoImpl) termination.getAttribute("vclTpId", coordinator);
        VplTpMoImpl vplTp = (VplTpMoImpl) vclTp.getParent();
        String port = vplTp.getParent().getLocalDistinguishedName();
        return port.substring(port.lastIndexOf(',') + 1) + " vpi " + vplTp.getExternalVpi(coordinator)
                + " vci " + vclTp.getExternalVci(coordinator);
    }
}
