/*
 * Implements a managed object of type M3uaRk that sits under an M3ua parent, creates a counterpart
 * through a FroProxy and keeps three persistent attributes in MoData: the counterpart's fro id, a
 * user label and an optional reference to an M3uaRemoteAs object. New objects come from the static
 * create, which validates and then calls the private constructor; objects rebuilt from stored
 * MoData use the public constructor, which asserts the stored revision and attributes instead.
 * Reads go through getAttributes and writes through setAttributes, and each access first joins the
 * coordinator's transaction on data. A referenced M3uaRemoteAs is reserved on creation and
 * released on delete.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class M3uaRkMoImpl extends ManagedObjectBase implements M3uaRkMo,
        FroInfo {

    /**
     * Proxy used to create, delete and query the counterpart, always addressed by the fro id
     * stored under M3UA_RK_FROID.
     */
    private FroProxy genM3uaRkProxy;

    /**
     * Persistent attribute store; every public access calls handleTransaction on it first so the
     * read or write is bound to the caller's coordinator.
     */
    private MoData data;

    /**
     * Revision stamped on newly created data and required again by the recovery constructor
     * through MO_DATA_REVISION_LATEST, both 7000.
     */
    private final static int MO_DATA_REVISION_70 = 7000;

    private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;

    private static final String DEFAULT_USER_LABEL = "";

    /**
     * Key of the integer attribute holding the fro id returned by the proxy's create; it is not
     * readable through getAttributes.
     */
    private final static String M3UA_RK_FROID = "m3uaRkFroId";

    /**
     * Checks the transaction, that the name is a valid M3uaRk identity and that the parent is an
     * M3ua before constructing; being static synchronized, concurrent creates run one at a time.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attrs, String name, ManagedObject creationRootMo,
            Coordinator coord, FroProxy genM3uaRkProxy, InitialMaoContext context)
            throws MoAccessException {

        MoAttributeValidator.checkTransaction(coord);
        MoAttributeValidator.checkIdentity("M3uaRk", name);
        MoAttributeValidator.checkParent(parent, "M3ua");
        return new M3uaRkMoImpl(coord, parent, name, attrs, context,
                genM3uaRkProxy);
    }

    /**
     * Steps run in order: the reference is validated and reserved, the proxy parameters are built,
     * the user label and any remaining attributes are checked, and only then is the counterpart
     * created and its fro id stored.
     */
    private M3uaRkMoImpl(Coordinator coord, ManagedObject parent,
            String mName, AttrList attrs, InitialMaoContext context,
            FroProxy genM3uaRkPrx) throws MoAccessException {
        super(parent, "M3uaRk", mName, coord, context);
        this.genM3uaRkProxy = genM3uaRkPrx;
        data = new MoData(getLocalDistinguishedName(), getType(), true, coord);
        ArrayList genMo = new ArrayList();
        ManagedObject m3uaRemoteAsRef = MoAttributeValidator
                .checkAndGetReferenceType2("m3uaRemoteAsRef", attrs,
                        "M3uaRemoteAs", "M3uaRk");
        // The reference is optional; when given it is reserved by this object and its fro id is
        // passed to the proxy as m3uaRemoteAsRef.
        if (m3uaRemoteAsRef != null) {
            Reservable res = (Reservable)m3uaRemoteAsRef;
            res.reserve(this, coord);
            genMo.add(new SignedIntParameter("m3uaRemoteAsRef",
                    ((M3uaRemoteAsMoImpl)m3uaRemoteAsRef).getFroId(coord)));
        }

        // The parent's fro id is always sent, so the counterpart is created under the parent's
        // counterpart.
        genMo
                .add(new SignedIntParameter("m3uaFroId",
                        ((FroInfo)parent).getFroId(coord)));

        // Falls back to DEFAULT_USER_LABEL when absent and enforces the USER_LABEL_MIN_LENGTH to
        // USER_LABEL_MAX_LENGTH bounds.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrs,
        		  false,
                DEFAULT_USER_LABEL
               , "M3uaRk",USER_LABEL_MAX_LENGTH,USER_LABEL_MIN_LENGTH);
        MoAttributeValidator.checkOtherAttributes(attrs, "M3uaRk");

        // The fro id returned by the proxy create is the value getFroId later reads, so delete
        // talks to the same counterpart.
        registerPersistentAttributes(genM3uaRkProxy.create(coord, genMo).getFroId(), userLabel,
                m3uaRemoteAsRef, data, coord);
        // The revision is set before the write access so that a later recovery passes
        // assertMoDataRevision.
        data.setRevision(MO_DATA_REVISION_70);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Registers the three persisted attributes; userLabel is registered with true and the other
     * two with false.
     */
    private void registerPersistentAttributes(int froId, String userLabel,
            ManagedObject m3uaRemoteAs, MoData data, Coordinator coord) {
        data.registerPersistentAttr(new IntegerAttribute(M3UA_RK_FROID, false,
                froId));
        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabel));
        data.registerPersistentAttr(new ReferenceAttribute("m3uaRemoteAsRef", false, m3uaRemoteAs));
    }

    /**
     * Recovery path: rebuilds the object from stored data and asserts the revision and each of the
     * three attributes against the helper, without calling the proxy or reserving the reference
     * again.
     */
    public M3uaRkMoImpl(MoData data, FroProxy genM3uaRkPrx,
            InitialMaoContext context) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName(), context);
        this.genM3uaRkProxy = genM3uaRkPrx;
        this.data = data;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute(M3UA_RK_FROID);
        helper.assertAttribute("m3uaRemoteAsRef");
    }

    /**
     * Releases the reservation first, then deletes the counterpart by fro id, then the base
     * object, and the data last, because both the reference lookup and getFroId read from data.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        ManagedObject obj = (ManagedObject)getAttribute("m3uaRemoteAsRef", coord);
        // A null reference means none was given at creation, so there is nothing to release.
        if (obj != null) { // mo is not mandatory;
            Reservable res = (Reservable)obj;
            res.release(this, coord);
        }

        genM3uaRkProxy.delete(coord, getFroId(coord), null);
        super.delete(coord);
        data.delete(coord);
    }

    public ManagedObject getM3uaRemoteAsRef(Coordinator coord) throws MoAccessException {
        return (ManagedObject)getAttribute("m3uaRemoteAsRef", coord);
    }

    public String getUserLabel(Coordinator coord) throws MoAccessException {
        return (String)getAttribute("userLabel", coord);
    }

    public void setUserLabel(String userLabel, Coordinator coord)
            throws MoAccessException {
        setAttribute("userLabel", userLabel, coord);
    }

    public String getM3uaRkId(Coordinator coord) throws MoAccessException {
        return (String)getAttribute("M3uaRkId", coord);
    }

    /**
     * Wraps a single name into a one-element array and returns the first value from getAttributes.
     */
    public Object getAttribute(String attrName, Coordinator coord)
            throws MoAccessException, NoSuchAttributeException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        String[] attrs = new String[1];
        attrs[0] = attrName;
        Object[] vals = getAttributes(attrs, coord);
        return vals[0];
    }

    /**
     * Names match case-insensitively; M3uaRkId comes from the naming attribute, while userLabel
     * and m3uaRemoteAsRef come from data. Any other name throws NoSuchAttributeException, so one
     * unknown name fails the whole call.
     */
    public Object[] getAttributes(String[] attributeNames, Coordinator coord)
            throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        Object[] attrValues = new Object[attributeNames.length];

        Map attributes = null;
        for (int i = 0; i < attributeNames.length; i++){
            if (attributeNames[i].equalsIgnoreCase("M3uaRkId")) {
                attrValues[i] = super.getNamingAttributeValue();
            } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                attrValues[i] = ((StringAttribute)data
                        .getAttribute("userLabel")).getValue(coord);
            } else if (attributeNames[i].equalsIgnoreCase("m3uaRemoteAsRef")) {
                attrValues[i] = ((ReferenceAttribute)data
                        .getAttribute("m3uaRemoteAsRef")).getValue(coord);
            } else{
                throw new NoSuchAttributeException(attributeNames[i],
                        "M3uaRk");
            }
        }

        return attrValues;
    }

    /**
     * Wraps a single name and value into one-element arrays for setAttributes.
     */
    public void setAttribute(String attrName, Object attrValue,
            Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        String[] attrs = new String[1];
        attrs[0] = attrName;
        Object[] vals = new Object[1];
        vals[0] = attrValue;
        setAttributes(attrs, vals, coord);
    }

    /**
     * Only userLabel is writable; m3uaRemoteAsRef and every other name throw
     * NoSuchAttributeException. Values are applied in array order, so labels before a failing
     * entry are already set in data when the exception is thrown.
     */
    public void setAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coord)
            throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        ArrayList genericAttr = null;

        ArrayList changed = new ArrayList();
        for(int i = 0; i < attributeNames.length; i++){
            // A null value is rejected as a wrong type before its name is checked.
            if (attributeValues[i] == null) {
                throw new WrongAttributeTypeException(attributeNames[i],
                        "M3uaRk");
            }
            if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                // Needs an exact java.lang.String class.
                if (attributeValues[i].getClass().equals(String.class)) {
                	MoAttributeValidator.checkStringWithLength((String)attributeValues[i], "userLabel", "M3uaRk",USER_LABEL_MAX_LENGTH,USER_LABEL_MIN_LENGTH);
                    ((StringAttribute)data.getAttribute("userLabel"))
                            .setValue((String)attributeValues[i]);
                } else {
                    throw new WrongAttributeTypeException("userLabel",
                            "M3uaRk");
                }
            } else {
                throw new NoSuchAttributeException(attributeNames[i],
                        "M3uaRk");
            }
        }

        if (changed.size() > 0) {
        	genM3uaRkProxy.setAttributes(coord, getFroId(coord), changed);
        }

    }

    /**
     * Sends a single-attribute value-change notification, bound to the coordinator when one is
     * given and sent without it when coord is null.
     */
    private void sendNotification(String name, Object value, Coordinator coord) {
        String[] attrNames = new String[1];
        attrNames[0] = name;
        Object[] attrValues = new Object[1];
        attrValues[0] = value;
        if (coord == null)
            NotificationSender.instance().pushAVC(this, attrNames, attrValues);
        else 
            NotificationSender.instance().pushAVC(this, attrNames, attrValues, coord);
    }

    /**
     * Asks the proxy for the counterpart's attributes only when the given map is null, so a caller
     * can pass the result back in and avoid repeated proxy calls.
     */
    private Map getAttrFromRes(Map attributes, Coordinator coord)
            throws MoAccessException {
        if (attributes == null) {
            attributes = genM3uaRkProxy.getAttributes(coord, getFroId(coord));
        }
        return attributes;
    }

    public String getType() {
        return "M3uaRk";
    }

    /**
     * Reads the stored fro id under a read access on data.
     */
    public int getFroId(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return ((IntegerAttribute)data.getAttribute(M3UA_RK_FROID))
                .getValue(coord);
    }

}
