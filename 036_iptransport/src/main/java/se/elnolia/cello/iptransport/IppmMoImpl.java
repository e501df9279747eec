/*
 * Concrete Ippm managed object that adds nothing to IppmMoGen. Its two constructors forward to the
 * generated create and recover constructors, which IppmMoFactory reaches through createMo and
 * recoverMo.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IppmMoImpl extends IppmMoGen {
    /**
     * Constructs the FRO Proxy Mom class
     */
    public IppmMoImpl( ManagedObject parent, AttrList attributes, String id,
                    Coordinator coord, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoAccessException {
            
            // IppmMoGen takes the coordinator first; it validates the attributes, creates the FRO
            // and registers for indications.
            super( coord, parent, id, froProxy, attributes, indHandler);
    }
    public IppmMoImpl(MoData userData, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
            super(userData, froProxy, indHandler);
    }
}
