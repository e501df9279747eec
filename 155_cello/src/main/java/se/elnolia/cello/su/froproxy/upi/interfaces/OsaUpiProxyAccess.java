package se.elnolia.cello.su.froproxy.upi.interfaces;

import java.util.HashSet;
import java.util.Vector;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.property.PropertyChangeListener;

/**
 * The requests of software upgrade to the node's upgrade interface (UPI) service, and the
 * property listeners that the proxy tells about the C-AUEs' subscriptions, progress and
 * confirmations (UPI_ProxyPropertyName).
 */
public interface OsaUpiProxyAccess {

    public void addPropertyChangeListener(UPI_ProxyPropertyName aPropertyName, PropertyChangeListener aListener);

    public void removePropertyChangeListener(UPI_ProxyPropertyName aPropertyName, PropertyChangeListener aListener);

    /** Sends an upgrade trigger to the C-AUEs; the result goes to the listener. */
    public void sendOsaUpiStartUpgradeTriggReq(String aTriggerName, int aTimeout, TriggerListener aListener)
            throws FroNotAccessibleException;

    public void sendOsaUpiResetRollbackReq();

    /** @return false if the UPI service did not accept the request. */
    public boolean sendOsaUpiSetSuperTimerReq(long aTime);

    /** @return false if the UPI service did not accept the request. */
    public boolean sendOsaUpiChangeErrorEscReq(int anErrorEscalationValue);

    /** @return false if the UPI service did not accept the request. */
    public boolean sendOsaUpiPiuNoRollbackReq(Vector aSlotsAPN_SMN_Numbers);

    /** @return false if the UPI service did not accept the request. */
    public boolean sendOsaUpi2PiuNoRollbackReq(HashSet aPiuFroIds);
}
