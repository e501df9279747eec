package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Converts between MO attribute values and the forms FROs use: booleans as 0 and 1, strings as
 * zero-terminated character arrays, and MO references as FRO ids.
 */
public class MaoFroTypeConverter {

    public static int boolean2int(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Any value other than 0 is true.
     */
    public static boolean int2boolean(int value) {
        return value != 0;
    }

    /**
     * The characters of the string in an array of the given length, padded with 0; characters
     * beyond the length are cut.
     */
    public static int[] string2intArray(String value, int length) {
        int[] array = new int[length];
        for (int i = 0; value != null && i < value.length() && i < length; i++) {
            array[i] = value.charAt(i);
        }
        return array;
    }

    public static byte[] string2byteArray(String value, int length) {
        byte[] array = new byte[length];
        for (int i = 0; value != null && i < value.length() && i < length; i++) {
            array[i] = (byte) value.charAt(i);
        }
        return array;
    }

    /**
     * The characters up to the first 0.
     */
    public static String intArray2String(int[] array) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; array != null && i < array.length && array[i] != 0; i++) {
            buffer.append((char) array[i]);
        }
        return buffer.toString();
    }

    public static String byteArray2String(byte[] array) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; array != null && i < array.length && array[i] != 0; i++) {
            buffer.append((char) (array[i] & 0xFF));
        }
        return buffer.toString();
    }

    /**
     * The MO of the type whose FRO has the id, or null if there is none.
     */
    public static ManagedObject froId2MaoInstance(String moType, int froId,
            Coordinator coordinator) throws MoAccessException {
        MoIterator mos = MoRepository.instance().lookupType(moType);
        while (mos != null && mos.hasMoreElements()) {
            ManagedObject mo = mos.nextMo();
            if (mo instanceof FroInfo && ((FroInfo) mo).getFroId(coordinator) == froId) {
                return mo;
            }
        }
        return null;
    }

    public static Attribute[] getReferenceAttrArray(ManagedObject[] mos, Coordinator coordinator) {
        Attribute[] references = new Attribute[mos == null ? 0 : mos.length];
        for (int i = 0; i < references.length; i++) {
            references[i] = new ReferenceAttribute("reference", false, mos[i]);
        }
        return references;
    }

    /**
     * A sequence attribute with the name that refers to the MOs.
     */
    public static SequenceAttribute getSequenceAttrFromRefArray(ManagedObject[] mos, String name,
            Coordinator coordinator) {
        SequenceAttribute sequence = new SequenceAttribute(name, true);
        sequence.setValue(getReferenceAttrArray(mos, coordinator));
        return sequence;
    }
}
