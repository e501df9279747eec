/*
 * Stand-in for the OSE name server process ose_ns of the node (see ResourceLayer): keeps the
 * services added by name with the pid of the process that added them, answers pid look-ups and
 * tells subscribers when a service they subscribed to is added or removed.
 */
package resourcelayer;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.support.sigutil.signals.NsAddServiceReply;
import se.elnolia.cello.support.sigutil.signals.NsAddServiceReq;
import se.elnolia.cello.support.sigutil.signals.NsCancelServiceSubscriptionReply;
import se.elnolia.cello.support.sigutil.signals.NsCancelServiceSubscriptionRequest;
import se.elnolia.cello.support.sigutil.signals.NsGetServicePidReply;
import se.elnolia.cello.support.sigutil.signals.NsGetServicePidReq;
import se.elnolia.cello.support.sigutil.signals.NsRemoveServiceReply;
import se.elnolia.cello.support.sigutil.signals.NsRemoveServiceReq;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServiceAddedPid;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServicePidRequest;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServiceRemovedPid;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServiceReply;

class NameServer extends StandInProcess {

    private static final int NS_SUCCESS = 0;
    private static final int NS_FAILURE = 1;

    private final Map<String, Integer> services = new HashMap<String, Integer>();
    /** Subscription id -> {service tag, subscriber}. */
    private final Map<Long, Object[]> subscriptions = new HashMap<Long, Object[]>();
    private long nextSubscriptionId = 1;

    NameServer() {
        super("ose_ns", new Class[] {NsAddServiceReq.class, NsRemoveServiceReq.class,
            NsGetServicePidReq.class, NsSubscribeServicePidRequest.class,
            NsCancelServiceSubscriptionRequest.class});
    }

    /** The pid of the process that added the service, or 0. */
    synchronized int pidOf(String service) {
        Integer pid = services.get(service);
        return pid == null ? 0 : pid.intValue();
    }

    void handle(InSignal sig) {
        OseProcess sender = sig.getSender();
        if (sig instanceof NsAddServiceReq) {
            String name = ((NsAddServiceReq) sig).getServiceName();
            synchronized (this) {
                services.put(name, Integer.valueOf(sender.getPID()));
            }
            sender.post(new NsAddServiceReply(NS_SUCCESS), port);
            tell(name, new NsSubscribeServiceAddedPid(name, sender.getPID()));
        } else if (sig instanceof NsRemoveServiceReq) {
            String name = ((NsRemoveServiceReq) sig).getServiceName();
            Integer pid;
            synchronized (this) {
                pid = services.remove(name);
            }
            sender.post(new NsRemoveServiceReply(pid == null ? NS_FAILURE : NS_SUCCESS), port);
            if (pid != null) {
                tell(name, new NsSubscribeServiceRemovedPid(name, pid.intValue()));
            }
        } else if (sig instanceof NsGetServicePidReq) {
            sender.post(new NsGetServicePidReply(pidOf(((NsGetServicePidReq) sig).getServiceName())), port);
        } else if (sig instanceof NsSubscribeServicePidRequest) {
            String tag = ((NsSubscribeServicePidRequest) sig).getServiceTag();
            long id;
            synchronized (this) {
                id = nextSubscriptionId++;
                subscriptions.put(Long.valueOf(id), new Object[] {tag, sender});
            }
            sender.post(new NsSubscribeServiceReply(tag, id), port);
            int pid = pidOf(tag);
            if (pid != 0) {
                sender.post(new NsSubscribeServiceAddedPid(tag, pid), port);
            }
        } else if (sig instanceof NsCancelServiceSubscriptionRequest) {
            long id = ((NsCancelServiceSubscriptionRequest) sig).getSubscriptionId();
            synchronized (this) {
                subscriptions.remove(Long.valueOf(id));
            }
            sender.post(new NsCancelServiceSubscriptionReply(id), port);
        }
    }

    private void tell(String tag, InSignal notice) {
        List<OseProcess> subscribers = new ArrayList<OseProcess>();
        synchronized (this) {
            for (Iterator<Object[]> i = subscriptions.values().iterator(); i.hasNext();) {
                Object[] s = i.next();
                if (s[0].equals(tag)) {
                    subscribers.add((OseProcess) s[1]);
                }
            }
        }
        for (OseProcess p : subscribers) {
            p.post(notice, port);
        }
    }
}
