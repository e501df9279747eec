/*
 * Stand-in for the OSE Java interface (enea.ose.io.SignalOutputStream): writes the fields of a
 * signal as bytes, big-endian, in the order they are written, for the in-JVM OSE replacement.
 */
package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SignalOutputStream extends DataOutputStream {

    public SignalOutputStream() {
        super(new ByteArrayOutputStream());
    }

    public byte[] toByteArray() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    /** Pads with zeros up to the next multiple of boundary bytes. */
    public void align(int boundary) throws IOException {
        while (size() % boundary != 0) {
            writeByte(0);
        }
    }

    public void writeU8(int value) throws IOException {
        writeByte(value);
    }

    public void writeU16(int value) throws IOException {
        writeShort(value);
    }

    public void writeU32(long value) throws IOException {
        writeInt((int) value);
    }

    public void writeS32(int value) throws IOException {
        writeInt(value);
    }

    public void writeU8Array(int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            writeByte(values[i]);
        }
    }

    public void writeS8Array(byte[] values) throws IOException {
        write(values);
    }

    public void writeS32Array(int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            writeInt(values[i]);
        }
    }

    public void writeU32Array(long[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            writeInt((int) values[i]);
        }
    }

    /** A zero-terminated string of 8-bit characters. */
    public void writeString(String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            writeByte(value.charAt(i));
        }
        writeByte(0);
    }

    public void writeOSBOOLEAN(boolean value) throws IOException {
        writeByte(value ? 1 : 0);
    }
}
