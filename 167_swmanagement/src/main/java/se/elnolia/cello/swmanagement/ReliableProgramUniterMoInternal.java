package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * What the node's own MOs ask of a ReliableProgramUniter besides its attributes; the MOs that use it reserve it.
 */
public interface ReliableProgramUniterMoInternal extends ReliableProgramUniterMo, Reservable {

    /**
     * @return true when the RPU is used: a LoadModule has its reliable program label
     */
    boolean checkRpuUsage(Coordinator coordinator) throws MoAccessException;

    /**
     * @return the LoadModule whose reliableProgramLabel matches this RPU's label
     */
    LoadModuleMo getLoadModuleMoMatchingRpuLabel(Coordinator coordinator) throws MoAccessException;
}
