package se.elnolia.cello.common.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.UnlinkedSignal;

import java.util.Enumeration;
import java.util.Hashtable;

import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Hands an indication received by a FRO proxy to the MOs registered for it: a fault raises the
 * alarm mapped to it for the MO of the FRO id, a fault ceased indication ceases it, and any other
 * signal goes to each registered MO that is MoEventable.
 */
public class FroSignalHandling {

    private FroSignalHandling() {
    }

    public static void run(InSignal signal, Hashtable subscriptions, Class proxyClass) {
        if (signal instanceof FroFaultInd) {
            FroFaultInd fault = (FroFaultInd) signal;
            ManagedObject mo = (ManagedObject) subscriptions.get(Integer.valueOf(fault.getFroId()));
            if (mo == null) {
                MessageLog.trace(5, proxyClass, "Fault for unregistered FRO " + fault.getFroId());
                return;
            }
            AlarmHandler.addNonGenericAlarm(fault, proxyClass.getName(), mo);
        } else if (signal instanceof FroFaultCeasedInd) {
            FroFaultCeasedInd ceased = (FroFaultCeasedInd) signal;
            ManagedObject mo = (ManagedObject) subscriptions.get(Integer.valueOf(ceased.getFroId()));
            if (mo == null) {
                MessageLog.trace(5, proxyClass, "Fault ceased for unregistered FRO " + ceased.getFroId());
                return;
            }
            AlarmHandler.clearNonGenericAlarm(ceased.getSpecificProblem(), ceased.getSignalNumber(), mo);
        } else if (signal instanceof UnlinkedSignal) {
            Enumeration mos = subscriptions.elements();
            while (mos.hasMoreElements()) {
                ManagedObject mo = (ManagedObject) mos.nextElement();
                if (mo instanceof MoEventable) {
                    ((MoEventable) mo).eventRaised((UnlinkedSignal) signal, mo.getLocalDistinguishedName());
                }
            }
        }
    }
}
