/*
 * Records which OSE process pairs subscribed to which ldns and forwards attribute value changes on
 * those ldns to them, through one shared instance. addSenderReceiver parses a subscribe request's
 * XML into ldns and appends one holder per ldn to avcList. The AVC registrator calls reportAvc,
 * which remembers the latest logicalName and eNBId, builds an XML indication for every holder
 * whose ldn matches ignoring case, and sends it. reportSubscriptionProblem re-reads both
 * attributes from the MO repository and reuses reportAvc for values that differ from the stored
 * ones.
 */
package se.elnolia.lte.rbs.omf.mao.ima.handler;

import enea.ose.system.OseProcess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.indications.avc.AvcRegistratorFactoryImpl;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.omfapplication.OmfContext;
import se.elnolia.lte.rbs.omf.common.ExceptionHelper;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;
import se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiverFactory;
import se.elnolia.lte.rbs.omf.common.proxy.SignalException;
import se.elnolia.lte.rbs.omf.common.proxy.SignalObject;
import se.elnolia.lte.rbs.omf.common.xml.XmlPack;
import se.elnolia.lte.rbs.omf.common.xml.XmlPackFactory;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaRacAttributeValueChangedIndSignal;

/**
 * Handles subscriptions towards the MO, also receives AVC. The
 * AvcRegistratorFactoryImpl must be up for this class to work. handles the AVC
 * and package that info. in {@link OmfMaoImaRacAttributeValueChangedIndSignal}
 * and then send that signal to the waiting clients real-time part.
 */
public class ImaSubscriptionHandler implements AvcSubscriber {
    /**
     * Used as the logger name and as the monitor that guards creation of the singleton.
     */
    private static final Class THIS_CLASS = ImaSubscriptionHandler.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * MO type and attribute read by reportSubscriptionProblem; the attribute name is also matched,
     * ignoring case, in storeLogicalName.
     */
    protected static final String MANAGED_ELEMENT_TYPE = "ManagedElement";
    protected static final String LOGICAL_NAME_ATTRIBUTE = "logicalName";

    /**
     * Values of eNBId are the only ones packed with Integer as value type; every other attribute
     * is packed as String.
     */
    protected static final String ENB_FUNCTION_TYPE = "ENodeBFunction";
    protected static final String ENB_ID_ATTRIBUTE = "eNBId";

    /**
     * Created lazily by getInstance; once set, the OmfContext passed on later calls is ignored.
     */
    private static ImaSubscriptionHandler instance;

    /**
     * Updated only through reportAvc and null until the first report, so the first non-null value
     * read by reportSubscriptionProblem is always reported.
     */
    protected Object lastLogicalName;
    protected Object lastENbId;

    private final OmfContext omfContext;
    /**
     * Holds AvcSenderReceiverInfoHolder entries, filled by loopIteratorAndAdd and scanned by
     * getAvcSenderReceiverInfoHolder; one entry per ldn per subscribe request.
     */
    private final List avcList;

    private ImaSubscriptionHandler(final OmfContext omfContext) {
        this.omfContext = omfContext;
        avcList = new ArrayList();
    }

    /**
     * Registers this object so that changes of the attribute on ldn arrive through reportAvc;
     * avcList is not touched here.
     */
    public void startSubscription(final String ldn, final String attribute) {
        AvcRegistratorFactoryImpl.getInstance().getAvcRegistrator().registerForUpdate(this, ldn, attribute);
    }

    public void stopSubscription(final String ldn, final String attribute) {
        AvcRegistratorFactoryImpl.getInstance().getAvcRegistrator().unregisterForUpdate(this, ldn, attribute);
    }

    /**
     * {@inheritDoc}
     */
    public void reportAvc(final String ldn, final String attribute, final Object newValue, final Coordinator coord) {
        AbstractSignalObject signal;

        // Stored before sending so later comparisons in reportSubscriptionProblem see the newest
        // value; both store calls run for every attribute and at most one matches.
        storeLogicalName(attribute, newValue);

        // The match result picks the value type, e.g. attribute "ENBID" matches ignoring case and
        // gives Integer, while "logicalName" gives String.
        boolean valueTypeIsInteger = storeENbId(attribute, newValue);
        Class valueType = String.class;
        if (valueTypeIsInteger) {
            valueType = Integer.class;
        }

        // When no holder matches the ldn the array is empty and nothing is sent.
        final AvcSenderReceiverInfoHolder[] holders = getAvcSenderReceiverInfoHolder(ldn);
        for (int i = 0; i < holders.length; i++) {
            // Each subscriber has its own try, so a failure for one is logged and the loop goes on
            // with the next.
            try {
                signal = (AbstractSignalObject) buildAvcInd(ldn, holders[i], attribute, newValue, valueType);
                // Sent from the holder's sender to its receiver, which ImaProxy sets to its input
                // thread process and the requesting caller.
                OseSenderReceiverFactory.getInstance().getOseSenderReceiver().sendSignal(holders[i].sender,
                        holders[i].receiver, signal.getOseSignal());
            } catch (SignalException e) {
                logger.traceError(THIS_CLASS, ExceptionHelper.appendReason("Could not report avc to subscriber.", e));
            } catch (ImaHandlerException e) {
                logger.traceError(THIS_CLASS, ExceptionHelper.appendReason("Could not report avc to subscriber.", e));
            } catch (MoAccessException e) {
                logger.traceError(THIS_CLASS, ExceptionHelper.appendReason("Could not report avc to subscriber.", e));
            }
        }
    }

    /**
     * Returns true only when attribute equals eNBId ignoring case; newValue is then stored even if
     * it is null.
     */
    private boolean storeENbId(final String attribute, final Object newValue) {
        boolean wasHit = false;
        if (ENB_ID_ATTRIBUTE.equalsIgnoreCase(attribute)) {
            lastENbId = newValue;
            wasHit = true;
        }

        return wasHit;
    }

    /**
     * Same rule as storeENbId, for logicalName.
     */
    private boolean storeLogicalName(final String attribute, final Object newValue) {
        boolean wasHit = false;
        if (LOGICAL_NAME_ATTRIBUTE.equalsIgnoreCase(attribute)) {
            lastLogicalName = newValue;
            wasHit = true;
        }

        return wasHit;
    }

    /**
     * Linear scan in list order with a case-insensitive ldn match; an ldn added twice yields two
     * holders and so two sends.
     */
    private AvcSenderReceiverInfoHolder[] getAvcSenderReceiverInfoHolder(final String ldn) {
        final List list = new ArrayList();
        AvcSenderReceiverInfoHolder avcSenderReceiverInfoHolder;
        for (int i = 0; i < avcList.size(); i++) {
            avcSenderReceiverInfoHolder = (AvcSenderReceiverInfoHolder) avcList.get(i);
            if (avcSenderReceiverInfoHolder.ldn.equalsIgnoreCase(ldn)) {
                list.add(avcSenderReceiverInfoHolder);
            }
        }

        final AvcSenderReceiverInfoHolder[] holders = new AvcSenderReceiverInfoHolder[list.size()];
        list.toArray(holders);

        return holders;
    }

    /**
     * Re-reads logicalName and eNBId from the MOs. A value is reported, to the clients subscribed
     * to its MO's ldn, only when it is non-null and differs from the last stored one, so unchanged
     * values are not sent again.
     */
    public void reportSubscriptionProblem(final Coordinator coord) throws MoAccessException {
        // A null value is neither reported nor stored.
        Object value = getManagedElement().getAttribute(LOGICAL_NAME_ATTRIBUTE, coord);
        if (value != null && (!value.equals(lastLogicalName))) {
            // The report uses the MO's own local distinguished name, so only holders subscribed
            // under that ldn, ignoring case, receive it; reportAvc then updates lastLogicalName,
            // so an unchanged value is not sent on the next call.
            reportAvc(getManagedElement().getLocalDistinguishedName(), LOGICAL_NAME_ATTRIBUTE, value, coord);
        }
        value = getENodeBFunction().getAttribute(ENB_ID_ATTRIBUTE, coord);
        if (value != null && (!value.equals(lastENbId))) {
            reportAvc(getENodeBFunction().getLocalDistinguishedName(), ENB_ID_ATTRIBUTE, value, coord);
        }
    }

    /**
     * Takes the first MO from a fresh type lookup on every call.
     */
    private ManagedObject getManagedElement() {
        return omfContext.getMoRepositoryWrapper().lookupType(MANAGED_ELEMENT_TYPE).nextMo();
    }

    private ManagedObject getENodeBFunction() {
        return omfContext.getMoRepositoryWrapper().lookupType(ENB_FUNCTION_TYPE).nextMo();
    }

    /**
     * The client and server references copied from the subscribe request let the receiver match
     * the indication to its subscription.
     */
    private SignalObject buildAvcInd(final String ldn, final AvcSenderReceiverInfoHolder holder,
            final String attributeName, final Object value, final Class valueType) throws ImaHandlerException,
            MoAccessException {
        final OmfMaoImaRacAttributeValueChangedIndSignal signal = new OmfMaoImaRacAttributeValueChangedIndSignal();
        signal.setXml(getXmlResponse(ldn, attributeName, value, valueType));
        signal.setClientRef(holder.clientRef);
        signal.setServerRef(holder.serverRef);

        return signal;
    }

    /**
     * The document holds a top element with one "class" type element named by ldn, into which the
     * single attribute is packed with the given value type.
     */
    private String getXmlResponse(String ldn, String attributeName, Object value, Class valueType)
            throws ImaHandlerException, MoAccessException {
        final XmlPack xmlPack = XmlPackFactory.getXmlPack();
        final Document doc = xmlPack.createDocument();

        Element topElem = ImaSignalHandler.createTopElement(doc);
        Element imaObjectElement = ImaSignalHandler.createTypeElement("class", ldn, doc);

        topElem.appendChild(imaObjectElement);
        ImaSignalHandler.packHolder(imaObjectElement, xmlPack, doc, new AttributeHolder(attributeName, valueType),
                value);

        return xmlPack.transformDocument(doc, false);
    }

    /**
     * Locks on the class object so concurrent first calls create only one instance; the first
     * caller's context is kept.
     */
    public static ImaSubscriptionHandler getInstance(final OmfContext omfContext) {
        synchronized (THIS_CLASS) {
            if (instance == null) {
                instance = new ImaSubscriptionHandler(omfContext);
            }

            return instance;
        }
    }

    /**
     * Stores information about the sender/receiver.
     * 
     * @param sender
     * @param receiver
     * @param clientRef
     * @param serverRef
     */
    public void addSenderReceiver(final enea.ose.system.OseProcess sender, final enea.ose.system.OseProcess receiver,
            final int clientRef, final int serverRef, final String xml) {
        // The request XML is turned into a set of ldns, which filterLdns processes with the RAC
        // subscribe request kind before use.
        Set ldns = ImaSignalHandler.parseInput(xml);
        ImaSignalHandler.filterLdns(ImaSignalHandler.RAC_SUBSCRIBE_REQUEST, ldns);

        // A null set or iterator adds nothing.
        if (ldns != null) {
            final Iterator iterator = ldns.iterator();
            if (iterator != null) {
                loopIteratorAndAdd(sender, receiver, clientRef, serverRef, iterator);
            }
        }
    }

    /**
     * Each non-null element is added under its toString form, with the same sender, receiver and
     * references for every ldn of the request; null elements are skipped.
     */
    private void loopIteratorAndAdd(final OseProcess sender, final OseProcess receiver, final int clientRef,
            final int serverRef, final Iterator iterator) {
        Object obj;
        String ldn = null;
        while (iterator.hasNext()) {
            obj = iterator.next();
            if (obj != null) {
                ldn = obj.toString();
                avcList.add(new AvcSenderReceiverInfoHolder(ldn, sender, receiver, clientRef, serverRef));
            }
        }
    }

    /**
     * Holds information about sender, receiver etc.
     */
    private static class AvcSenderReceiverInfoHolder {
        /**
         * Sender and receiver are the source and destination of indications; ldn is the key
         * matched in getAvcSenderReceiverInfoHolder.
         */
        private final OseProcess sender;
        private final OseProcess receiver;
        private final int clientRef;
        private final int serverRef;
        private final String ldn;

        public AvcSenderReceiverInfoHolder(final String ldn, final OseProcess sender, final OseProcess receiver,
                final int clientRef, final int serverRef) {
            super();
            this.ldn = ldn;
            this.sender = sender;
            this.receiver = receiver;
            this.clientRef = clientRef;
            this.serverRef = serverRef;
        }
    }

}
