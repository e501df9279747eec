package se.elnolia.cello.pmapp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyException;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyFactory;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyImpl;
import se.elnolia.cello.pmapp.fropxy.Mo2FroIdTranslator;
import se.elnolia.cello.pmapp.fropxy.PmSignalDistributor;
import se.elnolia.cello.pms.generic.BasicScannerFactory;
import se.elnolia.cello.pms.generic.CounterBasedScanner;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * The node's PM application. startProxy makes the PM proxies of an MO type; the PM indications
 * of the FROs are handed to them from the first startProxy on.
 */
public class PmAppPortalImpl implements PmAppPortal {

    private static PmAppPortalImpl thePortal;

    private final GenericPmFroProxyFactory proxyFactory = new GenericPmFroProxyFactory();

    /** Key: (extended) MO type, value: the FRO service names given to startProxy. */
    private final Map serviceNames = new HashMap();

    private final ActionListener moLifeCycleListener = new MoLifeCycleListener();

    private final BasicScannerFactory counterScanners = new CounterBasedScanner.Factory();

    private PmAppPortalImpl() {
    }

    public static synchronized PmAppPortal create() {
        if (thePortal == null) {
            thePortal = new PmAppPortalImpl();
        }
        return thePortal;
    }

    /**
     * Each service name is the name of a FRO definition bundle; a proxy is made for each.
     */
    public synchronized void startProxy(String moType, String[] services) {
        if (serviceNames.isEmpty()) {
            PmSignalDistributor.start(proxyFactory);
        }
        serviceNames.put(moType, services);
        ExtendedMoTypeHandler.addMoType(moType);
        for (int i = 0; i < services.length; i++) {
            try {
                GenericPmFroProxy proxy = new GenericPmFroProxyImpl(moType, ResourceBundle.getBundle(services[i]));
                proxyFactory.add(proxy);
                // The PMS reads the counters as attributes of the MOs.
                String[] counters = proxy.getPmAttributeNames();
                int[] noOfValues = new int[counters.length];
                Arrays.fill(noOfValues, 1);
                PmsPortalImpl.getPortal().registerCounterTypes(
                        ExtendedMoTypeHandler.extractMoTypefromMoTypeExtended(moType), counters, noOfValues,
                        counterScanners);
            } catch (MissingResourceException missing) {
                MessageLog.traceError(getClass(), "No FRO definition " + services[i] + " for PM of " + moType);
            }
        }
    }

    public synchronized boolean hasGenericPmProxy(String moType) {
        return serviceNames.containsKey(moType);
    }

    public GenericPmFroProxyFactory getGenericPmFroProxyFactory() {
        return proxyFactory;
    }

    public ActionListener getMoLifeCycleListener() {
        return moLifeCycleListener;
    }

    /**
     * Subscribes or unsubscribes the counters of an MO at the FROs of each of its PM proxies. An
     * MO's creation (id 0) is told from its constructor, before it knows its FRO: its counters are
     * subscribed when the creating transaction commits.
     */
    private class MoLifeCycleListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            final ObjectLifeCycleEvent event = (ObjectLifeCycleEvent) e;
            if (event.getID() == 0 && event.getCoordinator() != null) {
                try {
                    event.getCoordinator().registerResource(new Resource() {
                        public boolean prepare() {
                            return true;
                        }

                        public void commit() {
                            subscribe(event);
                        }

                        public void rollback() {
                        }
                    });
                } catch (InactiveTransactionException ex) {
                    MessageLog.traceError(getClass(), "PM subscription for " + event.getMo() + " failed", ex);
                }
            } else {
                subscribe(event);
            }
        }

        private void subscribe(ObjectLifeCycleEvent event) {
            List moTypes = (List) ExtendedMoTypeHandler.getMoTypeMap().get(event.getMo().getType());
            for (int i = 0; moTypes != null && i < moTypes.size(); i++) {
                String moType = (String) moTypes.get(i);
                GenericPmFroProxy proxy = proxyFactory.lookupByMoType(moType);
                if (proxy == null) {
                    continue;
                }
                int[] froIds = new int[] {Mo2FroIdTranslator.getFroId(event.getMo(), moType)};
                try {
                    if (event.isActivated()) {
                        proxy.pmSubscribe(event.getCoordinator(), proxy.getFroType(), froIds, proxy.getPmAttributeNames());
                    } else {
                        proxy.pmUnsubscribe(event.getCoordinator(), froIds, proxy.getPmAttributeNames());
                    }
                } catch (GenericPmFroProxyException ex) {
                    MessageLog.traceError(getClass(), "PM subscription for " + event.getMo() + " failed", ex);
                }
            }
        }
    }
}
