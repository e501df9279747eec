package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.Ippm;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class IppmMoGen extends CelloMao implements IppmMo {
    /**
     * ATTRIBUTE_NAMES and MANDATORY are parallel arrays, so they must keep the same order and
     * length.
     */
    private static String[]         ATTRIBUTE_NAMES = new String[] { "responderFeatureState", "responderLicenseState", "userLabel",};
    private static boolean[]        MANDATORY       = new boolean[] { false, false, false,};
    protected FroProxy              froProxy        = null;
    protected MoData                data;

    private static final TagNameDictionary DICTIONARY      
                                                    = TagNameDictionaries.create(new ipa_ippm_mi());
    protected MaoFroIndicationHandler indHandler;
    protected final static String   FROID           = "froId";
    /**
     * This revision is written on creation and asserted on recovery. Persisted data with another
     * revision fails recovery.
     */
    protected final static int      MO_DATA_REVISION_LATEST 
                                                    = 9000;

    /**
     * Creates an instance of this MO.
     * 
     * @param coord
     *            reference to coordinator
     * @param parent
     *            reference to parent MO
     * @param id
     *            identity (name) of new MO
     * @param froProxy
     *            proxy for interfacing the FRO of this MO
     * @param attributes
     *            AttrList containing initial attribute values
     * @param indHandler
     *            handles indications from responder FRO
     * @exception IpFormatException
     *                thrown when an attribute value is not valid
     * @exception NotAllowedInThisMomStateException
     *                thrown when MO creation is not allowed at this point in
     *                time
     * @exception WrongAttributeTypeException
     *                thrown when AttrList contains an attribute that is not
     *                expected
     * @exception MoNameAlreadyTakenException
     *                thrown when MO identity is already present under specified
     *                parent
     * @exception NoSuchAttributeException
     *                thrown when a necessary attribute value was not present
     *                AttrList
     */
    protected IppmMoGen(Coordinator coord, ManagedObject parent, String id,
                    FroProxy froProxy,  AttrList attributes,
                    MaoFroIndicationHandler indHandler) throws MoAccessException {

        // call super constructor. Necessary for MO life cycle management
        super(parent, "Ippm", id, coord);
        this.froProxy = froProxy;
        this.indHandler = indHandler;

        MoGenUtil.checkAttributesDuringCreate(ATTRIBUTE_NAMES, MANDATORY,
                        attributes, "Ippm");

        // responderFeatureState is optional and defaults to 0 when absent.
        Integer res_responderFeatureState = (Integer) MoGenUtil
        .checkAndGetAttributeType("responderFeatureState",attributes,
                        Integer.class, "Ippm");

        int responderFeatureState = 0;
        if (res_responderFeatureState != null) {
            responderFeatureState = res_responderFeatureState;
        }
        // execute the validation that needs FRO infrastructure
        // after this call we may suppose that responderFeatureState is
        // now a valid integer
        validateResponderFeatureState(attributes, responderFeatureState, coord);

        String res_userLabel = (String) MoGenUtil
        .checkAndGetAttributeType("userLabel",attributes,
                        String.class, "Ippm");

        String userLabel = "";
        if (res_userLabel != null) {
            userLabel = res_userLabel;
        }
        // execute the validation that needs FRO infrastructure
        // after this call we may suppose that userLabel is now a
        // valid string
        validateUserLabel(attributes, userLabel, coord);

        // responderFeatureState is only handed to the FRO and is not persisted in MoData. Reads
        // fetch it back from the FRO.
        Integer res_froId = null;

        ArrayList params = new ArrayList();

        params.add(new SignedIntParameter("responderFeatureState",
                        responderFeatureState));
        res_froId = new Integer(froProxy.create(coord, params).getFroId());
        // create MoData object. Must be in early in
        // constructor since it contains all attributes of this MO and
        // various State methods depends on them.
        data = new MoData(getLocalDistinguishedName(), getType(), true, coord);

        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                        userLabel));
        data.registerPersistentAttr(new IntegerAttribute(FROID,  false, res_froId
                        .intValue()));
        // register for notifications from fro
        indHandler.registerForNotifications(coord, this, getFroId(coord));
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Creates an instance of this MO from MoData. This is used by MODEL FRAMEWORK
     * during recovery.
     * 
     * @param userData
     *            reference to data for this MO
     * @param indHandler
     *            reference to the MaoFroIndicationHandler
     * @param froProxy
     * @exception MoNameAlreadyTakenException
     */
    public IppmMoGen(MoData userData, FroProxy froProxy,
                    MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {

        // This is the recovery path. No FRO is created, and the existing FRO id is taken from the
        // persisted data.
        super(userData.getLocalDistinguishedName());
        this.froProxy = froProxy;
        this.data = userData;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // Recovery fails unless the revision, FROID and userLabel were all persisted.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(FROID);
        helper.assertAttribute("userLabel");
        this.indHandler = indHandler;
        // This runs without a coordinator, so the FRO id is read with a null transaction.
        indHandler.registerForNotifications(null, this, ((IntegerAttribute)
                        data.getAttribute(FROID)).getValue(null));
    }
    /**
     * Delete this MO instance.
     * 
     * @param coord
     *            transaction coordinator
     * @exception MoAccessException
     */
    public void delete(Coordinator coord) throws MoAccessException  {
        // The FRO is deleted and notifications are deregistered before data.delete. Both steps
        // read the FRO id from data, which must still be present.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        froProxy.delete(coord, getFroId(coord), null);

        indHandler.deregisterForNotifications(coord, getFroId(coord));

        super.delete(coord);

        data.delete(coord);
    }
    /**
     * Implements interface IppmMo
     */

    /**
     * Used by higher layered MAOs
     */
    public void setResponderFeatureState(int responderFeatureStateIn,
                    Coordinator coord) throws MoAccessException {

        setAttribute("responderFeatureState", new Integer(
                        responderFeatureStateIn), coord);
    }
    /**
     * Used by higher layered MAOs
     */
    public int getResponderFeatureState(Coordinator coord) 
    throws MoAccessException {

        // The value is read live from the FRO through getAttributes.
        return ((Integer) getAttribute("responderFeatureState", coord)).intValue();
    }
    /**
     * Used by higher layered MAOs
     */
    public int getResponderLicenseState(Coordinator coord) 
    throws MoAccessException {

        return ((Integer) getAttribute("responderLicenseState", coord)).intValue();
    }
    /**
     * Used by higher layered MAOs
     */
    public void setUserLabel(String userLabelIn, Coordinator coord)
    throws MoAccessException {

        setAttribute("userLabel", userLabelIn, coord);
    }
    /**
     * Used by higher layered MAOs
     */
    public String getUserLabel(Coordinator coord) throws MoAccessException {

        return (String) getAttribute("userLabel", coord);
    }
    /**
     * Used by higher layered MAOs
     */
    public String getIppmId(Coordinator coord) throws MoAccessException {

        // "IppmId" matches getType() + "Id" case-insensitively and returns the naming attribute.
        return (String) getAttribute("IppmId", coord);
    }

    public String getType() {
        return "Ippm";
    }

    public int getFroId(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coord);
    }
    /**
     * Get single attribute. This method is for use by clients that need to get
     * events generated when attribute values are changed. (MAO's for instance
     * need to do this to keep their FRO's properly updated upon changes in CPI)
     * 
     * @param attributeName
     *            name of attribute to get
     * @param coord
     *            transaction coordinator
     * @return Object value of attribute. Primitive types are put in a wrapper
     *         object. For other types String MUST be sent in AVC is specified
     *         for attributeName. The attribute name MUST match an attribute name in
     *         the corresponding derived MO class found in CPI. ("XyzId" may however
     *         be used to get the MO identity for all MO types) If attribute type is
     *         string,toString() must be used to retrieve value.
     * @exception MoAccessException
     *                general MO access exception
     * @exception NoSuchAttributeException
     *                if no such attribute exists
     */
    public Object getAttribute(String attributeName, Coordinator coord)
    throws MoAccessException, NoSuchAttributeException {

        data.handleTransaction(coord, MoData.READ_ACCESS);
        String[] arr = new String[1];
        arr[0] = attributeName;
        // The result is the single value for attributeName. An unknown name throws
        // NoSuchAttributeException.
        return getAttributes(arr, coord)[0];
    }
    /**
     * Get multiple attributes. This method is for use by clients that need to
     * get events generated when attribute values are changed. (MAO's for
     * instance need to do this to keep their FRO's properly updated upon changes
     * in CPI) This method can be used both with a String Array indicating which
     * attributes to get
     * 
     * @param attributeNames
     *            Array of attribute names. The attribute name MUST match an
     *            attribute name in the corresponding derived MO class found in
     *            CPI. ("XyzId" may however be used to get the MO identity for all
     *            MO types).
     * @param coord
     *            transaction coordinator
     * @return Object[] Array containing corresponding attribute values. Array
     *         will be empty if no attributes are specified. Primitive types are
     *         put in wrapper objects. For other types String MUST be sent in
     *         AVC. Attribute values of type string are retrieved using
     *         toString().
     * @exception MoAccessException
     *                general MO access exception
     */
    public Object[] getAttributes(String[] attributeNames, Coordinator coord)
    throws MoAccessException {

        data.handleTransaction(coord, MoData.READ_ACCESS);
        Object returnArray[] = new Object[attributeNames.length];

        Map responseFromFro = null;
        // Names match case-insensitively. An empty array returns an empty result without
        // contacting the FRO.
        for (int cnt = 0; cnt < attributeNames.length; cnt++) {
            if (attributeNames[cnt].equalsIgnoreCase(getType() + "Id")) {
                returnArray[cnt] = super.getNamingAttributeValue();
                continue;
            } else if (attributeNames[cnt].equalsIgnoreCase("responderFeatureState")) {

                // The FRO is queried at most once per call. The map fetched here is reused if
                // responderLicenseState is also requested.
                responseFromFro = getFroAttributes(responseFromFro, coord);
                
                SignedIntParameter param = (SignedIntParameter) responseFromFro.get("responderFeatureState");
                
                returnArray[cnt] = new Integer(param.getValue());
                
                continue;
            } else if (attributeNames[cnt].equalsIgnoreCase("responderLicenseState")) {

                responseFromFro = getFroAttributes(responseFromFro, coord);
                
                SignedIntParameter param = (SignedIntParameter) responseFromFro.get("responderLicenseState");
                
                returnArray[cnt] = new Integer(param.getValue());
                
                continue;
            } else if (attributeNames[cnt].equalsIgnoreCase("userLabel")) {

                // userLabel is held locally in MoData and never read from the FRO.
                StringAttribute attribute = (StringAttribute) data.getAttribute("userLabel");
                
                returnArray[cnt] = attribute.getValue(coord);
                
                continue;
            } else {
                // Any other name aborts the whole call. Values already gathered are not returned.
                throw new NoSuchAttributeException(attributeNames[cnt],
                                "Ippm");
            }
        }
        return returnArray;
    }
    /**
     * Set one attribute. This method can be used to set any attribute in a MO.
     * 
     * @param attrName
     *            name of attribute to set. The attribute name MUST match an
     *            attribute name in the corresponding derived MO class found in
     *            CPI.
     * @param attrValue
     *            value of attribute. Wrapper objects must be used for primitive
     *            types. For other types a String MUST be sent in AVC. The attribute
     *            value will be stored as appropriate type.
     * @param coord
     *            transaction coordinator
     * @exception ReservedByOperationException
     *                this attribute is reserved by an operation and cannot be
     *                set
     * @exception MoAccessException
     *                general MO access exception
     * @throws ReadOnlyAttributeException
     *             the attribute cannot be written
     */
    public void setAttribute(String attrName, Object attrValue,
                    Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        String[] names = new String[1];
        names[0] = attrName;

        Object[] values = new Object[1];
        values[0] = attrValue;

        setAttributes(names, values, coord);
    }
    public void setAttributes(String[] attrNames, Object[] attrValues,
                    Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        AttrList al = new AttrListMoGenImpl(attrNames, attrValues);
        // The whole list is checked against the known attribute names before any value is applied.
        MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES, al, "Ippm");

        ArrayList parameters = new ArrayList();

        for (int cnt = 0; cnt < attrNames.length; cnt++) {
            if (attrNames[cnt].equalsIgnoreCase("responderFeatureState")) {
                if (!(attrValues[cnt] instanceof Integer)) {
                    throw new WrongAttributeTypeException(
                                    "responderFeatureState", "Ippm");
                }

                int responderFeatureState = ((Integer) attrValues[cnt]).intValue();

                // execute the validation that needs FRO infrastructure
                // after this call we may suppose that
                // responderFeatureState is
                // now a valid integer
                //
                responderFeatureState = validateResponderFeatureState(al,
                                responderFeatureState, coord);

                // FRO-bound values are collected here and sent together after the loop.
                parameters.add(new SignedIntParameter(
                                "responderFeatureState",  responderFeatureState));
            } else if (attrNames[cnt].equalsIgnoreCase("userLabel")) {
                if (!(attrValues[cnt] instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel",
                                    "Ippm");
                }

                String userLabel = (String) attrValues[cnt];

                // execute the validation that needs FRO infrastructure
                // after this call we may suppose that userLabel is
                // now a
                // valid string
                //
                userLabel = validateUserLabel(al, userLabel, coord);

                StringAttribute attribute = (StringAttribute) data.getAttribute("userLabel");
                
                // userLabel is written to local data during the loop, not batched with the FRO
                // parameters.
                attribute.setValue(userLabel);
            } else {
                throw new NoSuchAttributeException(attrNames[cnt],
                                "Ippm");
            }
        } // end of for
        // The FRO is contacted only if at least one FRO-held attribute was set.
        if (parameters.size() > 0)
            froProxy.setAttributes(coord, getFroId(coord), parameters);
    }
    /**
     * This fetches the FRO attributes on the first call and returns the cached map afterwards.
     * Callers must pass the previous result back in to avoid repeat queries.
     */
    private Map getFroAttributes(Map responseFromFro, Coordinator coord) throws MoAccessException {

        if (responseFromFro == null) {
            responseFromFro = froProxy.getAttributes(coord,
                            getFroId(coord));
        }
        return responseFromFro;
    }
    /**
     * Send notification to registered listeners. An trasaction that is based on
     * the one received is used to mark that changes should only be committed to
     * the database when the transaction is completed successfully (committed by
     * the client). This is done within the framework.
     */
    private void sendNotification(String attrName, Object attrValue,
                    Coordinator coord) {
        String[] attrNames = new String[1];
        attrNames[0] = attrName;

        Object[] attrValues = new Object[1];
        attrValues[0] = attrValue;
        NotificationSender.instance().pushAVC(this, attrNames, attrValues,
                        coord);
    }
    /**
     * Send notification to registered listeners. A transaction used to mark that
     * changes should only be committed to the database when the transaction is
     * completed successfully (committed by the client) will be created and used
     * internally. This method must be used when the initiating party is not
     * accepting rollback (confirm) and cannot therefore be allowed to change any
     * attributes.
     */
    private void sendNotification(String attrName, Object attrValue) {
        String[] attrNames = new String[1];
        attrNames[0] = attrName;

        Object[] attrValues = new Object[1];
        attrValues[0] = attrValue;
        NotificationSender.instance()
        .pushAVC(this, attrNames, attrValues);
    }
    /**
     * Used to report back any value changes that were made autonomously.. This is
     * used for example to notify changes in operational and fixed parameters made
     * by an FRO.
     * 
     * @param avc
     *            the attribute value change indication that contains the new
     *            value(s)
     */
    public void parameterChanged(MaoFroGenericParameterChdInd avc) {

        // The following attributes can possibly have autonomous
        // changes
        try {
            // Only responderLicenseState changes are forwarded as notifications. An indication
            // carrying anything else is only traced.
            SignedIntParameter param = (SignedIntParameter) avc.getParameters(DICTIONARY)
            .get("responderLicenseState");
            if (param != null) {
                sendNotification("responderLicenseState", new Integer(param
                                .getValue()));
            } else {
                // if we get here something is wrong
                MessageLog.traceError(getClass(),
                "Unknown attribute in parameterChanged()");
            }
        } catch (MoAccessException mae) {
            // Lookup failures are traced and not propagated, so a bad indication never reaches the
            // sender.
            MessageLog.traceError(getClass(),
            "Attribute tag not found");
        }
    }
    /**
     * Placeholder for implementation of: Validate responderFeatureState When
     * possible dependencies with other attributes must be specified in the
     * javadoc for this method.
     * 
     * @param attrlist
     *            reference to attribute list containing possibly changed
     *            attribute values
     * @param responderFeatureState
     *            the new attribute value
     * @param coord
     *            transaction coordinator
     * @exception MoAccessException
     *                some error has occurred
     */
    protected int validateResponderFeatureState(AttrList attrlist,
                    int responderFeatureState, Coordinator coord)   throws MoAccessException {

        // The allowed range is 0 to the number of EnumActivationValsCheck values minus one. With
        // three values, for example, 0 to 2 is accepted.
        MoGenUtil.checkIntegerAttribute(
                        "responderFeatureState", responderFeatureState, 0,
                        EnumActivationValsCheck.VALUES_ARRAY.length-1, "Ippm");

        return responderFeatureState;
    }
    /**
     * Placeholder for implementation of: Validate userLabel When possible
     * dependencies with other attributes must be specified in the javadoc for
     * this method.
     * 
     * @param attrlist
     *            reference to attribute list containing possibly changed
     *            attribute values
     * @param userLabel
     *            the new attribute value
     * @param coord
     *            transaction coordinator
     * @exception MoAccessException
     *                some error has occurred
     */
    protected String validateUserLabel(AttrList attrlist, String userLabel,
                    Coordinator coord)  throws MoAccessException {

        // The limits passed for userLabel are 128 and 0.
        MoGenUtil.checkStringWithLength(userLabel, "userLabel",
                        Ippm.USER_LABEL_MAX_LENGTH, Ippm.USER_LABEL_MIN_LENGTH, "Ippm");

        return userLabel;
    }

}
