/*
 * Stand-in for the OSE Java interface (enea.ose.io.SignalInputStream): reads the fields of a
 * received signal from its bytes, big-endian, in the order the sender wrote them.
 */
package enea.ose.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SignalInputStream extends DataInputStream {

    /** Counts the bytes read, so that align can skip to the next boundary. */
    private static final class Counter extends FilterInputStream {
        int position;

        Counter(InputStream in) {
            super(in);
        }

        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) {
                position++;
            }
            return b;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                position += n;
            }
            return n;
        }
    }

    public SignalInputStream(byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    public SignalInputStream(InputStream in) {
        super(new Counter(in));
    }

    /** Skips the padding up to the next multiple of boundary bytes. */
    public void align(int boundary) throws IOException {
        while (((Counter) in).position % boundary != 0) {
            readByte();
        }
    }

    public short readU8() throws IOException {
        return (short) readUnsignedByte();
    }

    public byte readS8() throws IOException {
        return readByte();
    }

    public int readU16() throws IOException {
        return readUnsignedShort();
    }

    public long readU32() throws IOException {
        return readInt() & 0xffffffffL;
    }

    public int readS32() throws IOException {
        return readInt();
    }

    public long readS64() throws IOException {
        return readLong();
    }

    public int[] readU8Array(int length) throws IOException {
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = readUnsignedByte();
        }
        return values;
    }

    public byte[] readS8Array(int length) throws IOException {
        byte[] values = new byte[length];
        readFully(values);
        return values;
    }

    public int[] readS32Array(int length) throws IOException {
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = readInt();
        }
        return values;
    }

    public long[] readU32Array(int length) throws IOException {
        long[] values = new long[length];
        for (int i = 0; i < length; i++) {
            values[i] = readInt() & 0xffffffffL;
        }
        return values;
    }

    /** A zero-terminated string of 8-bit characters. */
    public String readString() throws IOException {
        StringBuffer b = new StringBuffer();
        for (int c = readUnsignedByte(); c != 0; c = readUnsignedByte()) {
            b.append((char) c);
        }
        return b.toString();
    }

    /** A string in a field of length bytes, ended by the first zero. */
    public String readString(int length) throws IOException {
        int[] chars = readU8Array(length);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < length && chars[i] != 0; i++) {
            b.append((char) chars[i]);
        }
        return b.toString();
    }
}
