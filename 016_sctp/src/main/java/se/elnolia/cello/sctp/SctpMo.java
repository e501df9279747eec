package se.elnolia.cello.sctp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object type for an Sctp host, as the M3UA MOs that run over it see it: its FRO and
 * the IP transport (IpAccessHostGpb or IpAccessSctp) it runs on.
 */
public interface SctpMo extends ManagedObject {

    int getFroId(Coordinator coordinator) throws MoAccessException;

    /**
     * @return the IpAccessHostGpb MO the SCTP host runs on, or null
     */
    ManagedObject getIpAccessHostGpbId(Coordinator coordinator) throws MoAccessException;

    /**
     * @return the IpAccessSctp MO the SCTP host runs on, or null
     */
    ManagedObject getIpAccessSctpRef(Coordinator coordinator) throws MoAccessException;
}
