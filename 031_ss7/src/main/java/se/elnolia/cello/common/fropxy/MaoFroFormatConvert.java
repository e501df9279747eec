package se.elnolia.cello.common.fropxy;

/**
 * Conversions of FRO signal fields.
 */
public class MaoFroFormatConvert {

    private MaoFroFormatConvert() {
    }

    /**
     * The characters of a zero-terminated 8-bit string field, up to the first zero.
     */
    public static String intArray2String(int[] chars) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < chars.length && chars[i] != 0; i++) {
            b.append((char) chars[i]);
        }
        return b.toString();
    }
}
