/*
 * Represents a shelf under Equipment whose six attributes all live in stored MoData through
 * EquipmentMoBase, with no FRO involved. create validates the request and builds the attributes
 * with their defaults. The recovery constructor names the same attributes to take back from
 * storage. Each getter or setter then reads or writes one of them by name through the base class
 * helpers.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.EnumOrientation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Shelf MO: a shelf of the equipment, with no FRO. All its attributes are kept here.
 */
public class ShelfMoImpl extends EquipmentMoBase implements ShelfMo {

    /**
     * Passed both when creating and when recovering, so stored data and this class must carry the
     * same revision.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * The allowed orientations, shared by create and setBoardOrientation so both accept the same
     * values. VERTICAL is the default when none is given.
     */
    private static final int[] ORIENTATIONS = { EnumOrientation.VERTICAL, EnumOrientation.HORIZONTAL };

    /**
     * The parent must be the Equipment MO, and the transaction must exist. Every attribute is
     * optional and falls back to its default; for example, a missing boardOrientation becomes
     * VERTICAL and a missing userLabel becomes USER_LABEL_DEFAULT.
     */
    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "Equipment");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        int orientation = MoAttributeValidator.checkAndGetEnumAttribute(BOARD_ORIENTATION, attrList, false,
                EnumOrientation.VERTICAL, ORIENTATIONS, TYPE_NAME);
        String content = MoAttributeValidator.checkAndGetStringAttributeWithLength(CONTENT, attrList, false,
                CONTENT_DEFAULT, TYPE_NAME, CONTENT_MAX_LENGTH, CONTENT_MIN_LENGTH);
        int positions = MoAttributeValidator.checkAndGetIntegerAttribute(NO_OF_POSITIONS, attrList, false,
                NO_OF_POSITIONS_DEFAULT, NO_OF_POSITIONS_MIN, NO_OF_POSITIONS_MAX, TYPE_NAME);
        String position = MoAttributeValidator.checkAndGetStringAttributeWithLength(POSITION, attrList, false,
                POSITION_DEFAULT, TYPE_NAME, POSITION_MAX_LENGTH, POSITION_MIN_LENGTH);
        ManagedObject positionRef = MoAttributeValidator.checkAndGetReferenceAttribute(POSITION_REF, attrList, false,
                TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The six attributes are handed to the base class together, and position is the only one
        // built with false as its second argument.
        return new ShelfMoImpl(parent, moId, new Attribute[] { new StringAttribute(USER_LABEL, true, userLabel),
                new IntegerAttribute(BOARD_ORIENTATION, true, orientation),
                new StringAttribute(CONTENT, true, content), new IntegerAttribute(NO_OF_POSITIONS, true, positions),
                new StringAttribute(POSITION, false, position),
                new ReferenceAttribute(POSITION_REF, true, positionRef) }, coordinator);
    }

    private ShelfMoImpl(ManagedObject parent, String moId, Attribute[] attributes, Coordinator coordinator)
            throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator, attributes, null, null, null, MO_DATA_REVISION_LATEST);
    }

    /**
     * The names listed here must cover every attribute that create builds, so adding an attribute
     * means changing both places.
     */
    ShelfMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data, null, null, MO_DATA_REVISION_LATEST, new String[] { USER_LABEL, BOARD_ORIENTATION, CONTENT,
                NO_OF_POSITIONS, POSITION, POSITION_REF });
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
        return string(USER_LABEL, trans);
    }

    public void setUserLabel(String value, Coordinator trans) throws MoAccessException {
        setString(USER_LABEL, value, USER_LABEL_MAX_LENGTH, trans);
    }

    public int getBoardOrientation(Coordinator trans) throws MoAccessException {
        return integer(BOARD_ORIENTATION, trans);
    }

    /**
     * Checked against ORIENTATIONS before the write, as create does, so both paths accept the same
     * values.
     */
    public void setBoardOrientation(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkEnumAttribute(BOARD_ORIENTATION, value, ORIENTATIONS, TYPE_NAME);
        setInteger(BOARD_ORIENTATION, value, trans);
    }

    public String getContent(Coordinator trans) throws MoAccessException {
        return string(CONTENT, trans);
    }

    public void setContent(String value, Coordinator trans) throws MoAccessException {
        setString(CONTENT, value, CONTENT_MAX_LENGTH, trans);
    }

    public int getNoOfPositions(Coordinator trans) throws MoAccessException {
        return integer(NO_OF_POSITIONS, trans);
    }

    /**
     * Range checked with the same bounds that create uses, before anything is written.
     */
    public void setNoOfPositions(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(NO_OF_POSITIONS, value, NO_OF_POSITIONS_MIN, NO_OF_POSITIONS_MAX,
                TYPE_NAME);
        setInteger(NO_OF_POSITIONS, value, trans);
    }

    /**
     * position can be read, but this class has no setter for it, so it keeps the value given at
     * creation.
     */
    public String getPosition(Coordinator trans) throws MoAccessException {
        return string(POSITION, trans);
    }

    public ManagedObject getPositionRef(Coordinator trans) throws MoAccessException {
        return reference(POSITION_REF, trans);
    }

    /**
     * Replaces positionRef through the base class helper in the caller's transaction.
     */
    public void setPositionRef(ManagedObject value, Coordinator trans) throws MoAccessException {
        setReference(POSITION_REF, value, trans);
    }
}
