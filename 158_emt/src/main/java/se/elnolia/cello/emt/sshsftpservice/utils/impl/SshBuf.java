/*
 * Appends values to a growing byte buffer in SSH wire order and returns a copy of the bytes
 * written so far.
 */
package se.elnolia.cello.emt.sshsftpservice.utils.impl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds SSH wire-format data (RFC 4251 section 5): bytes, booleans, uint32 values and
 * length-prefixed strings.
 */
public class SshBuf {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public void putByte(byte value) {
		bytes.write(value);
	}

	public void putBoolean(boolean value) {
		bytes.write(value ? 1 : 0);
	}

	public void putInt(int value) {
		// Big-endian: write keeps only the low 8 bits, so 258 gives 00 00 01 02.
		bytes.write(value >>> 24);
		bytes.write(value >>> 16);
		bytes.write(value >>> 8);
		bytes.write(value);
	}

	public void putString(byte[] value) {
		// The prefix counts bytes, not characters, so the UTF-8 string "é" gets length 2.
		putInt(value.length);
		bytes.write(value, 0, value.length);
	}

	public void putString(String value) {
		putString(value.getBytes(StandardCharsets.UTF_8));
	}

	public byte[] getBytes() {
		return bytes.toByteArray();
	}
}
