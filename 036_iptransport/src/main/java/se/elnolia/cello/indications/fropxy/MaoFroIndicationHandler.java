/*
 * Receives the seven generic MAO-FRO indication signals from the node's shared signal port and
 * keeps only those whose FRO type matches this handler. Each kept indication goes to the MO
 * registered under its FRO id, and its concrete class picks the subscriber method. MOs add and
 * remove themselves by FRO id. The table is a Hashtable, so registration and lookup each take its
 * lock. When the name server reports the service removed, every registered MO is asked to cease
 * the alarms it raised for that service.
 */
package se.elnolia.cello.indications.fropxy;

import enea.ose.system.InSignal;

import java.util.Enumeration;
import java.util.Hashtable;

import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Hands the MAO-FRO indications of one FRO type, received on the node's signal port, to the MO
 * registered for the indication's FRO id. When the FRO service leaves the name server, the
 * registered MOs cease the alarms raised for it.
 */
public class MaoFroIndicationHandler implements SignalObserver, SubscriptionObserver {

    /**
     * signalReceived casts every received signal to MaoFroGenericInd, so each class listed here
     * has to be a subclass of it or the cast fails.
     */
    private static final Class[] INDICATIONS = {MaoFroGenericFaultInd.class,
        MaoFroGenericFaultCeasedInd.class, MaoFroGenericEventInd.class,
        MaoFroGenericMomDefinedFaultInd.class, MaoFroGenericMomDefinedFaultCeaseInd.class,
        MaoFroGenericMomDefinedEventInd.class, MaoFroGenericParameterChdInd.class};

    /**
     * Passed to subscribers with each raised alarm and to ceaseAllAlarms, and also the name server
     * service whose removal is observed.
     */
    private final String serviceName;
    /**
     * The FRO type an indication must carry to be handled here. The factory parses it from hex, so
     * a bundle value "1a" gives 26.
     */
    private final int froType;
    /** The registered MOs by FRO id (Integer to MaoFroIndicationSubscriber). */
    private final Hashtable subscribers = new Hashtable();

    /**
     * The handler registers for each indication class on the shared port singleton. Every handler
     * registers for the same classes, so each one receives all such indications and relies on the
     * froType check to pick its own.
     */
    MaoFroIndicationHandler(String serviceName, int froType) {
        this.serviceName = serviceName;
        this.froType = froType;
        SignalPort port = PortManager.instance();
        for (int i = 0; i < INDICATIONS.length; i++) {
            port.addSignalObserver(this, INDICATIONS[i]);
        }
        OseNameServer.addSubscriptionObserver(serviceName, this);
    }

    public void registerForNotifications(Coordinator coord, MaoFroIndicationSubscriber mo, int froId) {
        // The coordinator is not used. A second registration under the same FRO id replaces the
        // earlier MO.
        subscribers.put(Integer.valueOf(froId), mo);
    }

    public void deregisterForNotifications(Coordinator coord, int froId) {
        // Removing an id that was never registered does nothing.
        subscribers.remove(Integer.valueOf(froId));
    }

    public void signalReceived(InSignal signal) {
        MaoFroGenericInd ind = (MaoFroGenericInd) signal;
        // Indications of another FRO type are dropped silently, because another handler on the
        // same port takes them.
        if (ind.getFroType() != froType) {
            return;
        }
        MaoFroIndicationSubscriber mo = (MaoFroIndicationSubscriber) subscribers.get(Integer.valueOf(ind.getFroId()));
        // An indication for an FRO id with no registered MO is only traced at level 5 and then
        // dropped.
        if (mo == null) {
            MessageLog.trace(5, getClass(), "Indication " + signal + " for unregistered FRO "
                + ind.getFroId() + " of " + serviceName);
        } else if (ind instanceof MaoFroGenericFaultInd) {
            // The service name given with a raised alarm is the same one later passed to
            // ceaseAllAlarms when the service goes away.
            mo.alarmRaised((MaoFroGenericFaultInd) ind, serviceName);
        } else if (ind instanceof MaoFroGenericMomDefinedFaultInd) {
            mo.alarmRaised((MaoFroGenericMomDefinedFaultInd) ind, serviceName);
        } else if (ind instanceof MaoFroGenericFaultCeasedInd) {
            mo.alarmCeased((MaoFroGenericFaultCeasedInd) ind);
        } else if (ind instanceof MaoFroGenericMomDefinedFaultCeaseInd) {
            mo.alarmCeased((MaoFroGenericMomDefinedFaultCeaseInd) ind);
        } else if (ind instanceof MaoFroGenericEventInd) {
            mo.eventRaised((MaoFroGenericEventInd) ind);
        } else if (ind instanceof MaoFroGenericMomDefinedEventInd) {
            mo.eventRaised((MaoFroGenericMomDefinedEventInd) ind);
        } else if (ind instanceof MaoFroGenericParameterChdInd) {
            // An indication of none of the listed classes falls through with no effect.
            mo.parameterChanged((MaoFroGenericParameterChdInd) ind);
        }
    }

    /**
     * Nothing happens when the service appears, and registrations are left as they are.
     */
    public void serviceAdded(String serviceTag) {
    }

    /**
     * The serviceTag argument is ignored and the handler's own serviceName is used. Registrations
     * are kept, so the MOs still get indications if the service returns.
     */
    public void serviceRemoved(String serviceTag) {
        Enumeration mos = subscribers.elements();
        while (mos.hasMoreElements()) {
            ((MaoFroIndicationSubscriber) mos.nextElement()).ceaseAllAlarms(serviceName);
        }
    }
}
