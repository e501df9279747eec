/*
 * Interface combining FroInfo and Reservable that exposes two FRO ids, the object's own and the
 * connected one, each read through a Coordinator.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpHostLinkIpInterfaceBuildIF extends FroInfo, Reservable {

    public abstract int getFroId(Coordinator coordinator) throws MoAccessException;

    public abstract int getConnectedPiuFroId(Coordinator coordinator) throws MoAccessException;

}
