/*
 * Answers IMA connect, read and RAC subscribe request signals by reading managed-object attributes
 * and returning them as XML. The constructor registers the handler with a signal converter, which
 * then passes each request to request(), and request() dispatches on the signal number to one
 * method per signal type. The read and subscribe paths go through createResponseXml. It parses the
 * request XML into a set of LDNs, filters that set against the LDNs allowed for the requester,
 * looks each one up in the MO repository and packs the configured attributes under one "ima" top
 * element. The static tables are indexed by the requester constants OMF_REQUEST, UEH_REQUEST and
 * RAC_SUBSCRIBE_REQUEST, so every table must keep that same order.
 */
package se.elnolia.lte.rbs.omf.mao.ima.handler;

import java.io.CharArrayReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;
import se.elnolia.crbs.omf.omfapplication.OmfContext;
import se.elnolia.lte.rbs.omf.common.ExceptionHelper;
import se.elnolia.lte.rbs.omf.common.StringHelper;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalConverter;
import se.elnolia.lte.rbs.omf.common.proxy.SignalHandler;
import se.elnolia.lte.rbs.omf.common.proxy.SignalObject;
import se.elnolia.lte.rbs.omf.common.xml.XmlPack;
import se.elnolia.lte.rbs.omf.common.xml.XmlPackFactory;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaConnToServerCfmSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaConnToServerReqSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaOmfReadCfmSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaOmfReadReqSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaRacSubscribeCfmSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaRacSubscribeReqSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaUehReadCfmSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaUehReadReqSignal;

/**
 * Holds no per-request state; the only instance field is the OMF context, so requests do not
 * depend on earlier calls.
 */
public class ImaSignalHandler implements SignalHandler {
    /**
     * Element name used for each managed object in the response, carrying the object's LDN in an
     * "ldn" attribute.
     */
    protected static final String CLASS_TAG = "class";

    /**
     * Server reference returned in the connect confirm
     */
    public static final int NOT_USED_SERVERREF_VALUE = 43;

    /**
     * Version of the IMA protocol
     */
    public static final String IMA_VERSION = "R1A";

    /**
     * trimLdn removes every occurrence of this single space, and createResponse uses the empty
     * string to delete newlines.
     */
    private static final String BLANK_STRING = " ";

    private static final String EMPTY_STRING = "";

    /**
     * Attribute name for an Integer
     */
    public static final String INTEGER_ATTRIBUTE_NAME = "INTEGER";

    /**
     * Attribute name for a String
     */
    public static final String STRING_ATTRIBUTE_NAME = "STRING";

    /**
     * Each AttributeHolder pairs an attribute name with the Java type expected from the MO;
     * packHolder uses that type to choose the pack method, and a value of another type fails the
     * whole LDN.
     */
    private static final AttributeHolder[] OMF_MANAGED_ELEMENT_ATTRS = new AttributeHolder[] {
            new AttributeHolder("logicalName", String.class),
            new AttributeHolder("userLabel", String.class) };

    private static final AttributeHolder[] OMF_UPGRADE_PACKAGE_ATTRS = new AttributeHolder[] { new AttributeHolder(
            "upgradePackageDocumentId", String.class) };

    private static final AttributeHolder[] OMF_ENODEB_FUNCTION_ATTRS = new AttributeHolder[] {
            new AttributeHolder("eNBId", Integer.class),
            new AttributeHolder("eNodeBPlmnId", Struct.class) };

    private static final AttributeHolder[] OMF_CONFIGURATION_VERSION_ATTRS = new AttributeHolder[] { new AttributeHolder(
            "currentUpgradePackage", String.class) };

    /**
     * UEH gets only logicalName from ManagedElement, while OMF and RAC also get userLabel.
     */
    private static final AttributeHolder[] UEH_MANAGED_ELEMENT_ATTRS = new AttributeHolder[] { new AttributeHolder(
            "logicalName", String.class) };

    /**
     * All allowed LDNs are built from this root, so the filter tables and the attribute maps use
     * identical strings and match by plain equals.
     */
    private static final String MANAGED_ELEMENT_LDN = "ManagedElement=1";

    /**
     * Ends with "=", so it acts as a prefix: any upgrade package instance, such as
     * UpgradePackage=CXP1, matches it in filterLdns and getResponseAttributes.
     */
    protected static final String UPGRADE_PACKAGE_LDN = MANAGED_ELEMENT_LDN
            + ",SwManagement=1,UpgradePackage=";

    private static final String CONFIGURATION_VERSION_LDN = MANAGED_ELEMENT_LDN
            + ",SwManagement=1,ConfigurationVersion=1";

    private static final String ENODEB_FUNCTION_LDN = MANAGED_ELEMENT_LDN + ",ENodeBFunction=1";

    /**
     * Indexes into REQUESTER_NAME, VALID_EQUALS_LDNS, VALID_STARTS_WITH_LDNS and
     * REQUEST_LDN_ATTRIBUTES_ARRAY; the three values must stay 0, 1 and 2 in this order.
     */
    protected static final int OMF_REQUEST = 0;

    protected static final int UEH_REQUEST = 1;

    protected static final int RAC_SUBSCRIBE_REQUEST = 2;

    protected static final String[] REQUESTER_NAME = { "OMF", "UEH", "RAC_SUBSCRIBE" };

    /**
     * Static String arrays containing valid LDNs that are checked when the input is filtered
     */
    protected static final String[][] VALID_EQUALS_LDNS = {
            { MANAGED_ELEMENT_LDN, CONFIGURATION_VERSION_LDN, ENODEB_FUNCTION_LDN },
            { MANAGED_ELEMENT_LDN },
            { MANAGED_ELEMENT_LDN, ENODEB_FUNCTION_LDN } };
    /**
     * Prefix LDNs per requester; only OMF has one, so UEH and RAC accept exact matches only.
     */
    private static final String[][] VALID_STARTS_WITH_LDNS = { {
            UPGRADE_PACKAGE_LDN }, {
            // No valid startsWith LDNs for UEH
            },
            {} };
    private static final String IMA = "ima";
    private static final Class THIS_CLASS = ImaSignalHandler.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Source of the MO repository and of the subscription handler used for RAC subscriptions.
     */
    private final OmfContext theOmfContext;

    /**
     * One Map per requester, mapping an LDN (or an LDN prefix ending with "=") to the
     * AttributeHolders to read for it. The same order as the VALID_EQUALS_LDNS and
     * VALID_STARTS_WITH_LDNS String arrays thus 1) OMF, 2) UEH and 3) RAC_SUBSCRIBE
     */
    private static final Map[] REQUEST_LDN_ATTRIBUTES_ARRAY = new Map[REQUESTER_NAME.length];

    static {
        // Keys must equal the filtered LDNs exactly, except the upgrade package key, whose
        // trailing "=" makes getResponseAttributes treat it as a prefix.
        Map ldnAttributes = new HashMap();
        ldnAttributes.put(MANAGED_ELEMENT_LDN, OMF_MANAGED_ELEMENT_ATTRS);
        ldnAttributes.put(CONFIGURATION_VERSION_LDN, OMF_CONFIGURATION_VERSION_ATTRS);
        ldnAttributes.put(ENODEB_FUNCTION_LDN, OMF_ENODEB_FUNCTION_ATTRS);
        ldnAttributes.put(UPGRADE_PACKAGE_LDN, OMF_UPGRADE_PACKAGE_ATTRS);

        Map ldnAttributesUEH = new HashMap();
        ldnAttributesUEH.put(MANAGED_ELEMENT_LDN, UEH_MANAGED_ELEMENT_ATTRS);

        // RAC reads the same ManagedElement and ENodeBFunction attributes as OMF, but it has no
        // ConfigurationVersion or UpgradePackage entry.
        Map ldnAttributesRAC = new HashMap();
        ldnAttributesRAC.put(MANAGED_ELEMENT_LDN, OMF_MANAGED_ELEMENT_ATTRS);
        ldnAttributesRAC.put(ENODEB_FUNCTION_LDN, OMF_ENODEB_FUNCTION_ATTRS);

        // Filled once at class load; every map stays keyed by the trimmed LDN form that filterLdns
        // produces.
        REQUEST_LDN_ATTRIBUTES_ARRAY[OMF_REQUEST] = ldnAttributes;
        REQUEST_LDN_ATTRIBUTES_ARRAY[UEH_REQUEST] = ldnAttributesUEH;
        REQUEST_LDN_ATTRIBUTES_ARRAY[RAC_SUBSCRIBE_REQUEST] = ldnAttributesRAC;
    }

    /**
     * 
     * Creates an ima Signal Handler, that adds itself as signal listener to the abstract signal
     * converter
     * 
     * @param converter
     *            converter to register to
     * @param theOmfContext
     *            omf context
     */
    public ImaSignalHandler(AbstractSignalConverter converter, OmfContext theOmfContext) {
        // Stored before registration, so a request that arrives once the handler is registered
        // finds the context already set.
        this.theOmfContext = theOmfContext;
        // Registers this one handler for all four request signal types, so request() receives
        // every one of them.
        converter.addSignalHandler(new OmfMaoImaOmfReadReqSignal(), this);
        converter.addSignalHandler(new OmfMaoImaUehReadReqSignal(), this);
        converter.addSignalHandler(new OmfMaoImaConnToServerReqSignal(), this);
        converter.addSignalHandler(new OmfMaoImaRacSubscribeReqSignal(), this);
    }

    @Override
    public SignalObject request(SignalObject request) {
        logger.traceGeneral(THIS_CLASS, "Received new request signal: " + request);
        // Stays null for unknown signals and when MO access fails, so the caller gets null in both
        // cases.
        SignalObject response = null;
        // Used only in the failure log, to name the request that was being handled.
        String signalName = "Not set yet";
        try {
            int signalNumber = request.getSignalNumber();
            switch (signalNumber) {
            // Each case maps a signal number to a name for logging and to the handler that builds
            // the confirm.
            case 23234816: {
                signalName = "OMF_MAO_IMA_CONN_TO_SERVER_REQ";
                response = handleControllerConnectRequest(request);
                break;
            }
            case 23234820: {
                signalName = "OMF_MAO_IMA_OMF_READ_REQ";
                response = handleOmfReadRequest(request);
                break;
            }
            case 23234822: {
                signalName = "OMF_MAO_IMA_UEH_READ_REQ";
                response = handleUehReadRequest(request);
                break;
            }
            case 23234824: {
                signalName = "OMF_MAO_IMA_RAC_SUBSCRIBE_REQ";
                response = handleRacSubscribeRequest(request);
                break;
            }
            default:
                logger.traceAbnormal(THIS_CLASS, "Ignoring unknown signal " + signalNumber);
                break;
            }

        } catch (MoAccessException e) {
            // Only MoAccessException is caught here; per-LDN failures are already caught and
            // logged inside addResponseData, so one bad LDN does not drop the whole response.
            logger.traceAbnormal(THIS_CLASS,
                    ExceptionHelper.appendReason("Failed to created request: " + signalName, e));
        }
        return response;
    }

    /**
     * Does not read any MO. It echoes the client reference and returns the fixed server reference
     * constant.
     */
    private SignalObject handleControllerConnectRequest(SignalObject request) {
        OmfMaoImaConnToServerReqSignal conToServerReq = (OmfMaoImaConnToServerReqSignal) request;
        OmfMaoImaConnToServerCfmSignal confirm = new OmfMaoImaConnToServerCfmSignal();
        confirm.setClientRef(conToServerReq.getClientRef());
        confirm.setServerRef(NOT_USED_SERVERREF_VALUE);
        return confirm;
    }

    /**
     * Handles a protocol request with OMF requester
     * 
     * @param omfReq
     *            SignalObject original request
     * @return SignalObject response from this MAO
     * @throws MoAccessException
     *             if MAO could not access MO
     */
    protected SignalObject handleOmfReadRequest(SignalObject omfReq) throws MoAccessException {
        // The cast relies on request() dispatching by signal number, so the object is always an
        // OMF read request here.
        OmfMaoImaOmfReadReqSignal request = (OmfMaoImaOmfReadReqSignal) omfReq;
        OmfMaoImaOmfReadCfmSignal response = new OmfMaoImaOmfReadCfmSignal();
        response.setXml(createResponseXml(OMF_REQUEST, request.getXml()));
        // Client and server references are copied from the request so the requester can match the
        // confirm to its request.
        response.setClientRef(request.getClientRef());
        response.setServerRef(request.getServerRef());
        return response;
    }

    /**
     * Handles a protocol request with UEH requester
     * 
     * @param request
     *            original request
     * @return response from this MAO
     * @throws MoAccessException
     *             if MAO could not access MO
     */
    protected SignalObject handleUehReadRequest(SignalObject request) throws MoAccessException {
        OmfMaoImaUehReadReqSignal ueHReq = (OmfMaoImaUehReadReqSignal) request;
        OmfMaoImaUehReadCfmSignal response = new OmfMaoImaUehReadCfmSignal();
        response.setXml(createResponseXml(UEH_REQUEST, ueHReq.getXml()));
        response.setClientRef(ueHReq.getClientRef());
        response.setServerRef(ueHReq.getServerRef());
        return response;
    }

    /**
     * Handles a protocol request with RAC_SUBSCRIBE requester
     * 
     * @param request
     *            original request
     * @return response from this MAO
     * @throws MoAccessException
     *             if MAO could not access MO
     */
    private SignalObject handleRacSubscribeRequest(SignalObject request) throws MoAccessException {
        OmfMaoImaRacSubscribeReqSignal rac = (OmfMaoImaRacSubscribeReqSignal) request;
        // Subscriptions are started before the response is built, and the request XML is parsed
        // and filtered again by createResponseXml.
        createRacSubscriptions(rac);
        String response = createResponseXml(RAC_SUBSCRIBE_REQUEST, rac.getXml());
        OmfMaoImaRacSubscribeCfmSignal racCfm = new OmfMaoImaRacSubscribeCfmSignal();
        racCfm.setXml(response);
        racCfm.setClientRef(rac.getClientRef());
        racCfm.setServerRef(rac.getServerRef());
        return racCfm;
    }

    /**
     * Starts one subscription per allowed LDN; an LDN containing "ENodeBFunction" subscribes to
     * ENodeBFunction eNBId, and any other allowed LDN subscribes to ManagedElement logicalName.
     */
    private void createRacSubscriptions(OmfMaoImaRacSubscribeReqSignal racReq) {
        Set ldns = parseInput(racReq.getXml());
        // For RAC only ManagedElement=1 and ManagedElement=1,ENodeBFunction=1 survive, so at most
        // two subscriptions are started per request.
        filterLdns(RAC_SUBSCRIBE_REQUEST, ldns);
        Iterator iterator = ldns.iterator();
        while (iterator.hasNext()) {
            MoAndAttrHolder holder = getManagedElementAndAttribute(trimLdn((String) iterator.next()));
            ImaSubscriptionHandler subscriptionHandler = ImaSubscriptionHandler
                    .getInstance(theOmfContext);
            subscriptionHandler.startSubscription(holder.moType, holder.attribute);
        }

    }

    /**
     * Builds the confirm XML for one requester; an empty or unparsable request gives an ima
     * element with no children.
     */
    protected String createResponseXml(final int requesterType, String xml) throws MoAccessException {
        logger.traceGeneral(THIS_CLASS, "handleGenericRequest [" + xml + "] from "
                + requesterType);
        final XmlPack xmlPack = XmlPackFactory.getXmlPack();

        // The document is created fresh per call, and the top element is appended before any class
        // element is added beneath it.
        Document document = xmlPack.createDocument();
        Element topElement = createTopElement(document);

        // parseInput returns a HashSet, so duplicate LDNs produce only one class element and the
        // element order is not that of the request.
        Set ldns = parseInput(xml);
        filterLdns(requesterType, ldns);
        Iterator iterator = ldns.iterator();
        MoRepositoryWrapper moRepositoryWrapper = theOmfContext.getMoRepositoryWrapper();
        while (iterator.hasNext()) {
            String ldn = (String) iterator.next();
            // filterLdns already stored trimmed LDNs, so this second trim changes nothing, but
            // lookups and map keys both rely on the blank-free form.
            ldn = trimLdn(ldn);
            addResponseData(topElement, requesterType, xmlPack, document, moRepositoryWrapper, ldn);
        }
        String responseXml = createResponse(xmlPack, document);
        logger.traceGeneral(THIS_CLASS, "handleGenericRequest returning [" + responseXml + "]");
        return responseXml;
    }

    private String createResponse(final XmlPack xmlPack, final Document doc)
            throws MoAccessException {
        String xml = xmlPack.transformDocument(doc, false);
        // Newlines are removed so the response is a single line of XML.
        xml = StringHelper.replaceInString(xml, "\n", EMPTY_STRING);
        return xml;
    }

    /**
     * Adds one class element for the LDN, or only logs when the MO is missing or an attribute
     * cannot be read or packed.
     */
    private void addResponseData(final Element topElement, final int requesterType,
            final XmlPack xmlPack, final Document document,
            final MoRepositoryWrapper moRepositoryWrapper, String ldn) {
        try {
            // Null means no MO exists for the LDN; that is logged and the LDN is skipped without
            // an element.
            ManagedObject mo = moRepositoryWrapper.lookup(ldn);
            if (mo == null) {
                logger.traceError(THIS_CLASS,
                        "Failed " + REQUESTER_NAME[requesterType] + " request. Mo does not exist for the specified LDN: \"" + ldn + "\"");
            } else {
                // Looks up the attribute list from the requester's map, either by exact LDN or by
                // a "="-terminated prefix.
                AttributeHolder[] attributes = getResponseAttributes(requesterType, ldn);
                addResponse(attributes, topElement, mo, xmlPack, document);
            }
        } catch (MoAccessException e) {
            // The class element may already have been appended when this is caught, so a failing
            // LDN can still leave an element with only part of its attributes.
            logger.traceAbnormal(THIS_CLASS, ExceptionHelper.appendReason("Failed "
                    + REQUESTER_NAME[requesterType] + " request. Could not get data for LDN, \"" + ldn, e));
        } catch (ImaHandlerException e) {
            logger.traceAbnormal(THIS_CLASS, ExceptionHelper.appendReason("Failed "
                    + REQUESTER_NAME[requesterType] + " request. Could not get data for LDN, \"" + ldn, e));
        }
    }

    /**
     * Scans the requester's map for the first key that is either a prefix ending with "=" that
     * starts the LDN, or equal to it. For OMF,
     * "ManagedElement=1,SwManagement=1,UpgradePackage=CXP1" matches the upgrade package prefix and
     * gets upgradePackageDocumentId. An LDN with no match returns null.
     */
    private AttributeHolder[] getResponseAttributes(final int requesterType, String ldn) {
        AttributeHolder[] attributes = null;
        Map ldnAttributeMap = REQUEST_LDN_ATTRIBUTES_ARRAY[requesterType];
        Iterator iterator2 = ldnAttributeMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator2.next();
            String storedLdn = (String) mapEntry.getKey();
            if (storedLdn.endsWith("=") && ldn.startsWith(storedLdn)) {
                attributes = (AttributeHolder[]) mapEntry.getValue();
                break;
            } else if (ldn.equals(storedLdn)) {
                attributes = (AttributeHolder[]) mapEntry.getValue();
                break;
            }
        }
        return attributes;
    }

    /**
     * Picks the MO type and attribute to subscribe to for a RAC LDN, with ManagedElement
     * logicalName as the default.
     */
    private MoAndAttrHolder getManagedElementAndAttribute(String ldn) {
        MoAndAttrHolder holder = new MoAndAttrHolder("ManagedElement", "logicalName");
        // This is a substring test, so any LDN containing "ENodeBFunction" selects the eNBId
        // subscription.
        if (ldn.indexOf("ENodeBFunction") > -1) {
            holder = new MoAndAttrHolder("ENodeBFunction", "eNBId");
        }
        return holder;
    }

    /**
     * Reads all listed attributes in one call and packs them in list order under a new class
     * element for the MO. The element is appended before the attributes are read.
     */
    private void addResponse(final AttributeHolder[] attributes, final Element topElement,
            final ManagedObject mo, final XmlPack xmlPack, final Document document)
            throws MoAccessException, ImaHandlerException {
        // pack MOs of desired class (type)
        String[] attributeNames = getAttributeNames(attributes);

        Element typeElement = createTypeElement(CLASS_TAG, mo.getLocalDistinguishedName(),
                document);
        topElement.appendChild(typeElement);
        // getAttributes guarantees one non-null value per name, so index i of the values lines up
        // with attributes[i].
        Object[] attributesObj = getAttributes(attributeNames, mo);
        if (attributesObj != null && attributesObj.length > 0) {
            for (int i = 0; i < attributesObj.length; i++) {
                // An attribute that references another MO is written as a String holding that MO's
                // LDN, whatever type the holder declared.
                if (attributesObj[i] instanceof ManagedObject) {
                    ManagedObject managedObject = (ManagedObject) attributesObj[i];
                    packHolder(
                            typeElement,
                            xmlPack,
                            document,
                            new AttributeHolder(attributes[i].attributeName, String.class),
                            managedObject.getLocalDistinguishedName());
                } else {
                    packHolder(typeElement, xmlPack, document, attributes[i], attributesObj[i]);
                }
            }
        }
    }

    /**
     * Keeps the same index order as the holders, which addResponse depends on to pair values with
     * holders.
     */
    private String[] getAttributeNames(final AttributeHolder[] attributes) {
        String[] attributeNames = new String[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            attributeNames[i] = attributes[i].attributeName;
        }
        return attributeNames;
    }

    /**
     * Dispatches on the holder's declared class; a holder with any class other than String,
     * Integer or Struct packs nothing and raises no error.
     */
    protected static void packHolder(Element typeElement, XmlPack xmlPack, Document document,
            AttributeHolder holder, Object attrObj) throws ImaHandlerException, MoAccessException {
        if (String.class.equals(holder.attributeClass)) {
            packString(typeElement, xmlPack, document, holder.attributeName, attrObj);
        } else if (Integer.class.equals(holder.attributeClass)) {
            packInt(typeElement, xmlPack, document, holder.attributeName, attrObj);
        } else if (Struct.class.equals(holder.attributeClass)) {
            packStruct(typeElement, xmlPack, document, holder.attributeName, attrObj);
        }
    }

    /**
     * Rewrites the given set in place so that it holds only trimmed LDNs allowed for the
     * requester: those equal to one of the requester's exact LDNs or starting with one of its
     * prefixes. For OMF, " ManagedElement=1, ENodeBFunction=1" becomes
     * "ManagedElement=1,ENodeBFunction=1" and is kept. For UEH the same LDN is dropped.
     */
    public static void filterLdns(int requestType, Set ldns) {
        Iterator iterator = ldns.iterator();
        // Kept LDNs are collected in a separate list because the set cannot be changed while it is
        // being iterated.
        List trimmedLdns = new ArrayList();
        String[] validLdns;
        String[] validStartsWithLdns;
        String ldn;
        switch (requestType) {
        case OMF_REQUEST:
        case UEH_REQUEST:
        case RAC_SUBSCRIBE_REQUEST: {
            while (iterator.hasNext()) {
                ldn = (String) iterator.next();
                // Blanks are removed before comparing, so spacing in the request XML does not
                // affect matching.
                ldn = trimLdn(ldn);
                validLdns = VALID_EQUALS_LDNS[requestType];
                for (int i = 0; i < validLdns.length; i++) {
                    String validLdn = validLdns[i];
                    if (ldn.equals(validLdn)) {
                        trimmedLdns.add(ldn);
                    }
                }
                validStartsWithLdns = VALID_STARTS_WITH_LDNS[requestType];
                for (int i = 0; i < validStartsWithLdns.length; i++) {
                    String validStartsWithLdn = validStartsWithLdns[i];
                    if (ldn.startsWith(validStartsWithLdn)) {
                        // An LDN matching both an exact entry and a prefix is added twice, but
                        // adding the list back to the set keeps one copy.
                        trimmedLdns.add(ldn);
                    }
                }
            }
            break;
        }
        // For an unknown requester nothing is collected, so the set ends up empty.
        default: {
            logger.traceAbnormal(THIS_CLASS, "Can't filter LDNs for unknown requester "
                    + requestType);
            break;
        }
        }

        // Clearing and refilling replaces the original untrimmed LDNs with the trimmed, allowed
        // ones.
        ldns.clear();
        ldns.addAll(trimmedLdns);
    }

    /**
     * Uses a SAX parser with ImaRequestXmlHandler to collect the LDNs named in the request XML.
     * Null input or any parse error is logged and returns an empty set, never null.
     */
    public static Set parseInput(String xml) {
        logger.traceEnter(THIS_CLASS, "parseInput()");
        Set ldnSet = new HashSet();
        CharArrayReader cAr = null;
        if (xml == null) {
            logger.traceError(THIS_CLASS, "XML parse exception: xml document is null");
        } else {
            try {
                // Leading and trailing whitespace is trimmed so the parser sees the XML content
                // from its first character.
                cAr = new CharArrayReader(xml.trim().toCharArray());
                InputSource iS = new InputSource(cAr);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // Do not resolve external entities in the request XML
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                XMLReader xr = factory.newSAXParser().getXMLReader();

                // Set the Content Handler to the ImaRequestXmlHandler
                ImaRequestXmlHandler handler = new ImaRequestXmlHandler();
                xr.setContentHandler(handler);
                xr.setErrorHandler(handler);
                // Parse the file
                xr.parse(iS);
                // LDNs are copied only after a successful parse, so a failure part way through
                // adds none of them.
                ldnSet.addAll(handler.getLdns());
            } catch (Exception e) {
                logger.traceError(THIS_CLASS, "XML parse exception: " + e.toString());
            }
        }
        logger.traceReturn(THIS_CLASS, "parseInput()");
        return ldnSet;
    }

    /**
     * Reads a single attribute and turns a null value into an ImaHandlerException naming the
     * attribute.
     */
    protected Object getAttribute(String name, ManagedObject mo) throws MoAccessException,
            ImaHandlerException {
        Object attr = mo.getAttribute(name, null);
        if (attr == null) {
            throw new ImaHandlerException("Attribute, " + name + ", not found");
        }
        return attr;
    }

    /**
     * Returns one value per requested name, or throws ImaHandlerException when the result is null,
     * has a different length or contains a null entry. Callers can then index the result by the
     * position of each name.
     */
    protected Object[] getAttributes(String[] names, ManagedObject mo) throws MoAccessException,
            ImaHandlerException {
        Object[] attrs = mo.getAttributes(names, null);
        if (attrs == null) {
            ArrayList namesList = new ArrayList();
            namesList.addAll(Arrays.asList(names));
            throw new ImaHandlerException("Attributes, " + namesList + ", not found");
        }
        if (attrs.length == names.length) {
            for (int i = 0; i < attrs.length; i++) {
                if (attrs[i] == null) {
                    throw new ImaHandlerException("Attribute, [" + names[i] + "], not found");
                }
            }
        } else {
            throw new ImaHandlerException("Data inconsistent. Asked for " + names.length
                    + " but got " + attrs.length
                    + " attributes from getAttributes()");
        }

        return attrs;
    }

    /**
     * Throws ImaHandlerException unless the value is an Integer, so a value of the wrong type
     * fails the LDN instead of being written.
     */
    protected static void packInt(Element packIn, XmlPack xmlPack, Document doc, String name,
            Object attrObj) throws ImaHandlerException, MoAccessException {
        if (attrObj instanceof Integer) {
            packIn.appendChild(xmlPack.packInt(name, attrObj, doc));
        } else {
            throw new ImaHandlerException(name + " is not an Integer");
        }
    }

    protected static void packString(Element packIn, XmlPack xmlPack, Document doc, String name,
            Object attrObj) throws ImaHandlerException, MoAccessException {
        if (attrObj instanceof String) {
            packIn.appendChild(xmlPack.packString(name, attrObj, doc));
        } else {
            throw new ImaHandlerException(name + " is not a String");
        }
    }

    protected static void packStruct(Element packIn, XmlPack xmlPack, Document doc, String name,
            Object attrObj) throws ImaHandlerException, MoAccessException {
        if (attrObj instanceof Struct) {
            packIn.appendChild(xmlPack.packStruct(name, (Struct) attrObj, doc));
        } else {
            throw new ImaHandlerException(name + " is not a Struct");
        }
    }

    /**
     * Creates the root "ima" element with the protocol version and makes it the document element;
     * it must be called once per new document, before any child is added.
     */
    protected static Element createTopElement(Document doc) {
        Element topElement = doc.createElement(IMA);
        topElement.setAttribute("version", IMA_VERSION);
        doc.appendChild(topElement);
        return topElement;
    }

    /**
     * Creates the element without attaching it; the caller appends it to the top element.
     */
    protected static Element createTypeElement(String typeTag, String ldn, Document doc) {
        Element typeElement = doc.createElement(typeTag);
        typeElement.setAttribute("ldn", ldn);
        return typeElement;
    }

    /**
     * Returns the value cast to UpgradePackageMo, or throws ImaHandlerException naming the
     * attribute when the value is of another type.
     */
    protected UpgradePackageMo convertAttributeToUpgradePackageMo(String name, Object attrObj)
            throws ImaHandlerException {
        if (attrObj instanceof UpgradePackageMo) {
            return ((UpgradePackageMo) attrObj);
        }
        throw new ImaHandlerException(name + " is not an UpgradePackageMo");
    }

    /**
     * Removes all blanks(" ") from the String
     * 
     * @param ldn
     *            the String to trim
     * 
     * @return the treated String
     */
    protected static String trimLdn(String ldn) {
        // Only spaces are removed; tabs and other whitespace stay in the LDN.
        return StringHelper.replaceInString(ldn, BLANK_STRING, EMPTY_STRING);
    }

    /**
     * Immutable pair of the MO type and attribute name passed to startSubscription for one RAC
     * LDN.
     */
    private static class MoAndAttrHolder {
        private final String moType;
        private final String attribute;

        public MoAndAttrHolder(String moType, String attr) {
            this.moType = moType;
            this.attribute = attr;
        }
    }

}
