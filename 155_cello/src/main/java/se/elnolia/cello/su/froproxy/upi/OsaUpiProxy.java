package se.elnolia.cello.su.froproxy.upi;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.su.froproxy.upi.interfaces.TriggerListener;
import se.elnolia.cello.su.froproxy.upi.interfaces.UPI_ProxyPropertyName;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SlotDataAPN_SMN_Container;

/**
 * Proxy towards the upgrade interface (UPI) service of the resource layer, OSA_UPI_SERVICE_NAME,
 * through which software upgrade reaches the C-AUEs: upgrade triggers (answered asynchronously to
 * the trigger's listener), the supervision timer, the error escalation and the plug-in units not to
 * roll back. A C-AUE's subscription to the triggers (OsaUpiAueSubscribedInd, on the node's signal
 * port) goes to the listeners of UPI_ProxyPropertyName.AUE_Subscribed.
 */
public class OsaUpiProxy extends FroProxy implements ServiceSubscriber, OsaUpiProxyAccess {

    private static final String OSA_UPI_PROC_NAME = "OSA_UPI_SERVICE_NAME";

    /** Size of the fixed-length string fields of the UPI signals. */
    public static final int UPI_MAX_STRING_SIZE = 256;

    /** Timeout when waiting for the answer of a request that is taken or refused. */
    private static final int UPI_REQUEST_TIMEOUT = 60000;

    /** Result of a trigger that got no answer within its timeout: a failure, as UpiTriggerSender reads it. */
    private static final int TRIGGER_NOT_ANSWERED = 1;

    private static OsaUpiProxy instance = null;

    private final PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(this);

    private PVSession session = null;

    private NameServerWrapper nameServerWrapper = null;

    public static synchronized OsaUpiProxy instance() {
        if (instance == null) {
            instance = new OsaUpiProxy();
        }
        return instance;
    }

    private OsaUpiProxy() {
        subscribeService();
        CmaPortManager.instance().addSignalObserver(this, OsaUpiAueSubscribedInd.class);
    }

    public void subscribeService() {
        nameServerWrapper = new NameServerWrapper(OSA_UPI_PROC_NAME, this);
        session = new PVSession(OSA_UPI_PROC_NAME, "R1A", "R1A", "R1A", "upi", 1553);
    }

    public void signalReceived(final InSignal theSignal) {
        if (theSignal instanceof OsaUpiAueSubscribedInd) {
            myPropertyChangeSupport.firePropertyChange(UPI_ProxyPropertyName.AUE_Subscribed.getValue(), null,
                    ((OsaUpiAueSubscribedInd) theSignal).getSubscribedInformation());
        }
    }

    public void serviceAdded(final String theServiceName) {
    }

    public void serviceAdded() {
    }

    public void serviceRemoved() {
        super.serviceRemoved(OSA_UPI_PROC_NAME);
    }

    public void addPropertyChangeListener(UPI_ProxyPropertyName aPropertyName, PropertyChangeListener aListener) {
        myPropertyChangeSupport.addPropertyChangeListener(aPropertyName.getValue(), aListener);
    }

    public void removePropertyChangeListener(UPI_ProxyPropertyName aPropertyName, PropertyChangeListener aListener) {
        myPropertyChangeSupport.removePropertyChangeListener(aPropertyName.getValue(), aListener);
    }

    /** The trigger's answer comes on a thread of its own and goes to the listener. */
    public void sendOsaUpiStartUpgradeTriggReq(final String aTriggerName, final int aTimeout, final TriggerListener aListener)
            throws FroNotAccessibleException {
        final OseProcess fro = session.obtainSession().getFroProcess();
        new Thread("UpiTrigger " + aTriggerName) {
            public void run() {
                OsaUpiStartUpgradeTriggRsp rsp = (OsaUpiStartUpgradeTriggRsp) SignalHelper.sendAndReceive(fro,
                        new OsaUpiStartUpgradeTriggReq(bytes(aTriggerName), aTimeout), OsaUpiStartUpgradeTriggRsp.class,
                        aTimeout * 1000 + UPI_REQUEST_TIMEOUT);
                aListener.triggerResponse(rsp == null ? new UpgradeTriggerResultInformation(TRIGGER_NOT_ANSWERED, 0, 0, "")
                        : rsp.getResultInformation());
            }
        }.start();
    }

    public void sendOsaUpiResetRollbackReq() {
        try {
            SignalHelper.send(session.obtainSession().getFroProcess(), new OsaUpiResetRollbackReq());
        } catch (FroNotAccessibleException e) {
            Trace.error(getClass(), "sendOsaUpiResetRollbackReq()", "The UPI FRO is not accessible.", e);
        }
    }

    public boolean sendOsaUpiSetSuperTimerReq(long aTime) {
        return request(new OsaUpiSetSuperTimerReq(aTime));
    }

    public boolean sendOsaUpiChangeErrorEscReq(int anErrorEscalationValue) {
        return request(new OsaUpiChangeErrorEscReq(anErrorEscalationValue));
    }

    /** @param aSlotsAPN_SMN_Numbers SlotDataAPN_SMN_Container of each slot */
    public boolean sendOsaUpiPiuNoRollbackReq(Vector aSlotsAPN_SMN_Numbers) {
        int[][] slots = new int[aSlotsAPN_SMN_Numbers.size()][];
        for (int i = 0; i < slots.length; i++) {
            SlotDataAPN_SMN_Container slot = (SlotDataAPN_SMN_Container) aSlotsAPN_SMN_Numbers.elementAt(i);
            slots[i] = new int[] { slot.getSlotsSwitchModuleNumber(), slot.getSlotsAPN_Number() };
        }
        return request(new OsaUpiPiuNoRollbackReq(slots));
    }

    /** @param aPiuFroIds the FRO id (Integer) of each plug-in unit */
    public boolean sendOsaUpi2PiuNoRollbackReq(HashSet aPiuFroIds) {
        long[] froIds = new long[aPiuFroIds.size()];
        int i = 0;
        for (Iterator it = aPiuFroIds.iterator(); it.hasNext(); i++) {
            froIds[i] = ((Integer) it.next()).longValue();
        }
        return request(new OsaUpi2PiuNoRollbackReq(froIds));
    }

    /** Sends the request; true when the UPI FRO answers that it took it. */
    private boolean request(Signal aRequest) {
        try {
            OsaUpiRsp rsp = (OsaUpiRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), aRequest, OsaUpiRsp.class,
                    UPI_REQUEST_TIMEOUT);
            return rsp != null && rsp.getResult() == 0;
        } catch (FroNotAccessibleException e) {
            Trace.error(getClass(), "request(Signal)", "The UPI FRO is not accessible.", e);
            return false;
        }
    }

    private static byte[] bytes(String aValue) {
        return MaoFroTypeConverter.string2byteArray(aValue == null ? "" : aValue, UPI_MAX_STRING_SIZE);
    }
}
