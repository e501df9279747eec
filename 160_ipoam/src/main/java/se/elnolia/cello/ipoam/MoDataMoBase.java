/*
 * Gives MoData-backed managed objects a shared store and typed helpers. Each read or write goes
 * through attr, which first joins the MoData to the caller's transaction with read or write
 * access. The setters then check the value, store it and push an AttributeValueChange naming that
 * one attribute. Subclasses register their attributes in data, and delete removes the MoData only
 * after the framework's own delete.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base of the ipoam MOs whose settings are kept in MoData (Ip, Dhcp, IpRoutingTable, the OSPF
 * MOs, IpAtmLink): typed reads and checked writes of the MoData attributes, each write with its
 * AttributeValueChange.
 */
abstract class MoDataMoBase extends ManagedObjectBase {

    /**
     * Built fresh for a new MO or adopted as is during recovery; subclasses register their
     * persistent attributes here.
     */
    protected MoData data;

    protected MoDataMoBase(ManagedObject parent, String type, String nameValue, Coordinator coord)
            throws MoAccessException {
        super(parent, type, nameValue, coord);
        // Needs the name set up by the superclass constructor, so the MoData can only be made
        // after it.
        data = new MoData(getLocalDistinguishedName(), type, true, coord);
    }

    protected MoDataMoBase(MoData moData) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        data = moData;
    }

    /**
     * Write access is taken before anything is removed, and the MoData is deleted last, after the
     * framework delete.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    protected Attribute attr(String name, boolean write, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, write ? MoData.WRITE_ACCESS : MoData.READ_ACCESS);
        return data.getAttribute(name);
    }

    protected int getInt(String name, Coordinator c) throws MoAccessException {
        return ((IntegerAttribute) attr(name, false, c)).getValue(c);
    }

    protected boolean getBool(String name, Coordinator c) throws MoAccessException {
        return ((BooleanAttribute) attr(name, false, c)).getValue(c);
    }

    protected String getString(String name, Coordinator c) throws MoAccessException {
        return ((StringAttribute) attr(name, false, c)).getValue(c);
    }

    protected void setInt(String name, int value, int min, int max, Coordinator c) throws MoAccessException {
        // Both bounds are inclusive: with min 0 and max 10, 10 is stored and 11 throws before any
        // write or notification.
        if (value < min || value > max) {
            throw new ValueOutOfRangeException(name, getType());
        }
        ((IntegerAttribute) attr(name, true, c)).setValue(value);
        avc(name, Integer.valueOf(value), c);
    }

    protected void setBool(String name, boolean value, Coordinator c) throws MoAccessException {
        ((BooleanAttribute) attr(name, true, c)).setValue(value);
        avc(name, Boolean.valueOf(value), c);
    }

    protected void setString(String name, String value, int max, Coordinator c) throws MoAccessException {
        // The length must lie between 0 and max; it is checked before write access is taken.
        MoAttributeValidator.checkStringWithLength(value, name, getType(), max, 0);
        ((StringAttribute) attr(name, true, c)).setValue(value);
        avc(name, value, c);
    }

    protected void avc(String name, Object value, Coordinator c) {
        NotificationSender.instance().pushAVC(this, new String[] {name}, new Object[] {value}, c);
    }
}
