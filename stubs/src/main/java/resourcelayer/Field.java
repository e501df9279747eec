/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): one field of a
 * signal layout in fros.txt, written name:TYPE or name:TYPE*COUNT, TYPE being U8, U16, U32, S32,
 * STRING (zero-terminated) or LSTRING (its length as a U32, then its bytes). A scalar value is a
 * Long, an array a long[], a STRING or LSTRING a String.
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;

class Field {

    final String name;
    private final String type;
    private final int count;

    Field(String spec) {
        int colon = spec.indexOf(':');
        name = spec.substring(0, colon);
        String t = spec.substring(colon + 1);
        int star = t.indexOf('*');
        type = star < 0 ? t : t.substring(0, star);
        count = star < 0 ? 0 : Integer.parseInt(t.substring(star + 1));
        if (!type.equals("U8") && !type.equals("U16") && !type.equals("U32") && !type.equals("S32")
                && !type.equals("STRING") && !type.equals("LSTRING")) {
            throw new IllegalArgumentException("Unknown field type in " + spec);
        }
    }

    Object read(SignalInputStream in) throws IOException {
        if (type.equals("STRING")) {
            return in.readString();
        }
        if (type.equals("LSTRING")) {
            return new String(in.readS8Array((int) in.readU32()), "ISO-8859-1");
        }
        if (count == 0) {
            return Long.valueOf(readOne(in));
        }
        long[] values = new long[count];
        for (int i = 0; i < count; i++) {
            values[i] = readOne(in);
        }
        return values;
    }

    private long readOne(SignalInputStream in) throws IOException {
        if (type.equals("U8")) {
            return in.readU8();
        } else if (type.equals("U16")) {
            return in.readU16();
        } else if (type.equals("U32")) {
            return in.readU32();
        }
        return in.readS32();
    }

    /** Writes value, or zeros where it is null. */
    void write(SignalOutputStream out, Object value) throws IOException {
        if (type.equals("STRING")) {
            out.writeString(value == null ? "" : value.toString());
        } else if (type.equals("LSTRING")) {
            byte[] b = (value == null ? "" : value.toString()).getBytes("ISO-8859-1");
            out.writeU32(b.length);
            out.write(b);
        } else if (count == 0) {
            writeOne(out, value instanceof Long ? ((Long) value).longValue() : 0);
        } else {
            long[] values = value instanceof long[] ? (long[]) value : new long[0];
            for (int i = 0; i < count; i++) {
                writeOne(out, i < values.length ? values[i] : 0);
            }
        }
    }

    private void writeOne(SignalOutputStream out, long value) throws IOException {
        if (type.equals("U8")) {
            out.writeU8((int) value);
        } else if (type.equals("U16")) {
            out.writeU16((int) value);
        } else if (type.equals("U32")) {
            out.writeU32(value);
        } else {
            out.writeS32((int) value);
        }
    }
}
