/*
 * Holds the six boardPositions values of a SubrackProdType in an int array kept in step with
 * MEMBERS by index. One constructor validates the values from operator create attributes against
 * the subrack's slot count. The other reads them back from the stored struct attribute.
 * getAsStructAttribute produces that stored form, and getAsStruct the plain struct handed to
 * readers.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.swmanagement.mom.StructBoardTypePositions;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The boardPositions struct of a SubrackProdType: the CMXB, SCU and TU slot positions (A and B),
 * each 0 (none) or a slot of the subrack.
 */
class BoardTypePositions {
    private static final String BOARD_POSITIONS = "boardPositions";
    private static final String MO_TYPE = "SubrackProdType";
    private static final String[] MEMBERS = { StructBoardTypePositions.CMXB_POSITION_A,
            StructBoardTypePositions.CMXB_POSITION_B, StructBoardTypePositions.SCU_POSITION_A,
            StructBoardTypePositions.SCU_POSITION_B, StructBoardTypePositions.TU_POSITION_A,
            StructBoardTypePositions.TU_POSITION_B };

    /**
     * positions[i] belongs to MEMBERS[i]. Java zeroes the array, and zero is the value every
     * position keeps when no struct is given.
     */
    private final int[] positions = new int[MEMBERS.length];

    /**
     * Takes boardPositions out of the create attributes: all six positions, each within the
     * defNumberOfSlots slots; without the struct every position is 0.
     */
    BoardTypePositions(AttrList attributes, int defNumberOfSlots) throws MoAccessException {
        Struct struct = MoAttributeValidator.checkAndGetStructAttribute(BOARD_POSITIONS, attributes, false, MO_TYPE);
        // The struct != null test in the loop condition skips the whole loop when boardPositions
        // is absent, leaving every position 0.
        for (int i = 0; struct != null && i < MEMBERS.length; i++) {
            Object value = struct.getValue(MEMBERS[i]);
            // Any value that is not an Integer, such as a string, is refused with the member's
            // name.
            if (!(value instanceof Integer)) {
                throw new WrongAttributeTypeException(MEMBERS[i], MO_TYPE);
            }
            positions[i] = ((Integer) value).intValue();
            // Each value must lie between 0 and defNumberOfSlots; with 28 slots, 5 passes and 30
            // is refused.
            MoAttributeValidator.checkIntegerAttribute(MEMBERS[i], positions[i], 0, defNumberOfSlots, MO_TYPE);
        }
    }

    /** The positions stored in the MO's boardPositions attribute. */
    BoardTypePositions(StructAttribute attribute, Coordinator c) {
        for (int i = 0; i < MEMBERS.length; i++) {
            // Expects every member to be stored as an IntegerAttribute, the way
            // getAsStructAttribute writes it.
            positions[i] = ((IntegerAttribute) attribute.getElement(MEMBERS[i], c)).getValue(c);
        }
    }

    StructAttribute getAsStructAttribute() {
        StructAttribute attribute = new StructAttribute(BOARD_POSITIONS, false);
        for (int i = 0; i < MEMBERS.length; i++) {
            attribute.addElement(new IntegerAttribute(MEMBERS[i], false, positions[i]));
        }
        return attribute;
    }

    Struct getAsStruct() {
        Object[] values = new Object[MEMBERS.length];
        for (int i = 0; i < MEMBERS.length; i++) {
            values[i] = Integer.valueOf(positions[i]);
        }
        return new StructImpl(MEMBERS, values);
    }

    public String toString() {
        StringBuffer text = new StringBuffer(BOARD_POSITIONS);
        for (int i = 0; i < MEMBERS.length; i++) {
            // The first entry opens the brace and each later one is preceded by a comma. With
            // positions 3, 4, 0, 0, 0, 0 the text reads boardPositions {name=3, name=4, name=0,
            // ...}, with each member's own name.
            text.append(i == 0 ? " {" : ", ").append(MEMBERS[i]).append('=').append(positions[i]);
        }
        return text.append('}').toString();
    }
}
