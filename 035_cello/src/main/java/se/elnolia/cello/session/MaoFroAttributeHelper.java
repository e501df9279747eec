package se.elnolia.cello.session;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;

/**
 * Builds, finds, writes and reads the tagged attributes of the session signals. On the wire an
 * attribute is U32 tag, U32 type, then an S32 value or a U32 byte length and the string's bytes.
 */
public class MaoFroAttributeHelper {

    public static MaoFroAttributeStruct makeStringAttr(int tag, String value) {
        return new MaoFroAttributeStruct(tag, MaoFroAttributeStruct.TYPE_STRING, 0,
                value == null ? "" : value);
    }

    public static MaoFroAttributeStruct makeIntAttr(int tag, int value) {
        return new MaoFroAttributeStruct(tag, MaoFroAttributeStruct.TYPE_INT, value, null);
    }

    /**
     * The string value of the first attribute with the tag, or null if there is none.
     */
    public static String getStringAttrValue(MaoFroAttributeStruct[] attributes, int tag) {
        MaoFroAttributeStruct attribute = find(attributes, tag);
        return attribute == null ? null : attribute.stringValue;
    }

    /**
     * The integer value of the first attribute with the tag, or 0 if there is none.
     */
    public static int getIntAttrValue(MaoFroAttributeStruct[] attributes, int tag) {
        MaoFroAttributeStruct attribute = find(attributes, tag);
        return attribute == null ? 0 : attribute.intValue;
    }

    private static MaoFroAttributeStruct find(MaoFroAttributeStruct[] attributes, int tag) {
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            if (attributes[i].tag == tag) {
                return attributes[i];
            }
        }
        return null;
    }

    static void write(SignalOutputStream out, MaoFroAttributeStruct[] attributes)
            throws IOException {
        out.writeU32(attributes.length);
        for (int i = 0; i < attributes.length; i++) {
            out.writeU32(attributes[i].tag);
            out.writeU32(attributes[i].type);
            if (attributes[i].type == MaoFroAttributeStruct.TYPE_STRING) {
                byte[] bytes = attributes[i].stringValue.getBytes("ISO-8859-1");
                out.writeU32(bytes.length);
                out.write(bytes);
            } else {
                out.writeS32(attributes[i].intValue);
            }
        }
    }

    static MaoFroAttributeStruct[] read(SignalInputStream in) throws IOException {
        MaoFroAttributeStruct[] attributes = new MaoFroAttributeStruct[(int) in.readU32()];
        for (int i = 0; i < attributes.length; i++) {
            int tag = (int) in.readU32();
            int type = (int) in.readU32();
            if (type == MaoFroAttributeStruct.TYPE_STRING) {
                byte[] bytes = new byte[(int) in.readU32()];
                in.readFully(bytes);
                attributes[i] = new MaoFroAttributeStruct(tag, type, 0,
                        new String(bytes, "ISO-8859-1"));
            } else {
                attributes[i] = new MaoFroAttributeStruct(tag, type, in.readS32(), null);
            }
        }
        return attributes;
    }
}
