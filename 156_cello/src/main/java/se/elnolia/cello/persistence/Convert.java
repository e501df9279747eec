package se.elnolia.cello.persistence;

/**
 * Conversions used when building SQL statements.
 */
class Convert {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	// Two hex digits per byte, high nibble first: {0x0A, (byte) 0xFF} gives "0AFF".
	static String byteArrayToHexString(byte[] data) {
		StringBuffer hex = new StringBuffer(data.length * 2);
		for (int index = 0; index < data.length; index++) {
			hex.append(HEX_DIGITS[(data[index] >> 4) & 0xF]);
			hex.append(HEX_DIGITS[data[index] & 0xF]);
		}
		return hex.toString();
	}
}
