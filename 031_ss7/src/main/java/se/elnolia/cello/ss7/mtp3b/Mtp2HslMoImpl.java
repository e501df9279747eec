/*
 * Implements the Mtp2Hsl managed object, whose only stored attribute is userLabel; its identity is
 * answered from the naming attribute. create validates the request before constructing, while the
 * recovery constructor adopts stored MoData after asserting its revision and userLabel. Every read
 * or write first enlists the MoData in the caller's transaction with read or write access. The
 * single-attribute accessors wrap their argument in one-element arrays and delegate to
 * getAttributes or setAttributes.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2HslMoImpl extends ManagedObjectBase implements Mtp2HslMo {

    private MoData data;

    /**
     * Written into new MoData and asserted on recovery, so stored data must carry this revision to
     * be recovered.
     */
    private static final int MO_DATA_REVISION_60 = 6000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_60;

    private static final String DEFAULT_USER_LABEL = "";

    /**
     * Passed to checkCardinality as the maximum count of Mtp2Hsl objects.
     */
    private static final int MAX_NO_MTP2HSL = 1;

    /**
     * Static synchronized, so concurrent create calls run one at a time and the cardinality check
     * shares a lock with the construction that follows it.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String identity, ManagedObject mo, Coordinator coordinator,
            InitialMaoContext maoContext) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("Mtp2Hsl", identity);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");
        MoAttributeValidator.checkCardinality("Mtp2Hsl", MAX_NO_MTP2HSL);

        // Uses the empty default and the same length bounds that setAttributes applies later.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", attrList, false, DEFAULT_USER_LABEL, "Mtp2Hsl",
                USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        MoAttributeValidator.checkOtherAttributes(attrList, "Mtp2Hsl");

        return new Mtp2HslMoImpl(coordinator, parent, identity, userLabel, maoContext);
    }

    private Mtp2HslMoImpl(Coordinator coordinator, ManagedObject parent, String identity,
            String userLabel, InitialMaoContext maoContext) throws MoAccessException {
        super(parent, "Mtp2Hsl", identity, coordinator, maoContext);

        // The attribute is registered and the revision set before handleTransaction enlists the
        // data with write access.
        data = new MoData(getLocalDistinguishedName(), this.getType(), true, coordinator);

        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));

        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Used by the factory's recoverMo. It adopts the stored MoData as it is and registers no
     * attributes.
     */
    public Mtp2HslMoImpl(MoData moData, InitialMaoContext maoContext)
            throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName(), maoContext);
        data = moData;

        MoDataRecoveryHelper moDataRecoveryHelper = new MoDataRecoveryHelper(data, this);

        moDataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        moDataRecoveryHelper.assertAttribute("userLabel");
    }

    /**
     * Write access is taken before the base class deletes the object; the MoData itself is deleted
     * last, under the same coordinator.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        super.delete(coordinator);

        data.delete(coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    public Object getAttribute(String attributeName, Coordinator coordinator)
            throws MoAccessException {
        String[] attr = new String[] { attributeName };
        Object[] attrVal = getAttributes(attr, coordinator);
        return attrVal[0];
    }

    /**
     * Names match case-insensitively, and results are positional, one per name. An unknown name
     * throws NoSuchAttributeException and discards the values already gathered. An empty array
     * returns an empty result after the read enlistment.
     */
    public Object[] getAttributes(String[] attributeNames, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        Object[] returnValues = new Object[attributeNames.length];

        for (int i = 0; i < attributeNames.length; i++) {

            if (attributeNames[i].equalsIgnoreCase(Mtp2HslMo.MTP2HSL_ID))
                returnValues[i] = getNamingAttributeValue();
            else if (attributeNames[i].equalsIgnoreCase("userLabel"))
                returnValues[i] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coordinator);
            else
                throw new NoSuchAttributeException(attributeNames[i], "Mtp2Hsl");
        }

        return returnValues;
    }

    public void setAttribute(String attributeName, Object newValue, Coordinator coordinator)
            throws MoAccessException {
        String[] names = new String[] { attributeName };
        Object[] values = new Object[] { newValue };
        setAttributes(names, values, coordinator);
    }

    /**
     * Each value must be non-null and exactly a String, and only userLabel is writable, so the
     * identity attribute is rejected as unknown. Values are applied one at a time, so when a later
     * entry fails, the earlier ones are already set.
     */
    public void setAttributes(String[] attributeNames, Object[] newValues, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        List toBeUpdated = new ArrayList();

        for (int i = 0; i < attributeNames.length; i++) {

            if (newValues[i] == null)
                throw new WrongAttributeTypeException(attributeNames[i], "Mtp2Hsl");

            if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                // Requires exactly String.
                if (!newValues[i].getClass().equals(String.class))
                    throw new WrongAttributeTypeException("userLabel",
                            "Mtp2Hsl");
                MoAttributeValidator.checkStringWithLength((String) newValues[i],
                        "userLabel", "Mtp2Hsl", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) newValues[i]);
            } else
                throw new NoSuchAttributeException(attributeNames[i], "Mtp2Hsl");
        }
    }

    public String getType() {
        return "Mtp2Hsl";
    }

    /**
     * Answered through getAttributes from the naming attribute.
     */
    public String getMtp2HslId(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute(MTP2HSL_ID, coordinator);
    }

}
