/*
 * Request signal for setting an NTP address, carrying a client reference, a transaction id, a type
 * and the address. The constructor keeps the address both as a String and as a 256-byte array.
 * initSend writes only the array, while initReceive reads the address with the readString variant
 * that takes no length. An IOException in either stream method is printed and swallowed.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;

public class OsaNtp2SetIpAddressReq extends OsaNtpSetIpAddressReq {

    public static final int SIGNO = 68572;

    private static final int MAX_NTP_IP_LEN = 256;

    public String ipAddress;

    public byte[] ipAddressByte = new byte[MAX_NTP_IP_LEN];

    public OsaNtp2SetIpAddressReq() {
        super(SIGNO);
        ipAddressByte = new byte[MAX_NTP_IP_LEN];
    }

    public OsaNtp2SetIpAddressReq(long clientRef, long txId, int type, String ipAddress) {
        super(SIGNO);
        this.clientRef_p = clientRef;
        this.txId = txId;
        this.type = type;
        this.ipAddress = ipAddress;
        // Requires a non-null ipAddress; characters past 256 are dropped and each remaining one is
        // narrowed to its low byte.
        this.ipAddressByte = string2byteArray(ipAddress, MAX_NTP_IP_LEN);
    }

    @Override
    public void initReceive() {
        SignalInputStream signalInputStream = getSignalInputStream();
        try {
            clientRef_p = signalInputStream.readU32();
            txId = signalInputStream.readU32();
            type = signalInputStream.readU8();
            // Only four fields are decoded, and the address is read without the fixed 256 length
            // used elsewhere.
            ipAddress = signalInputStream.readString();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initSend() {
        SignalOutputStream signalOutputStream = getSignalOutputStream();
        try {
            signalOutputStream.writeU32(clientRef_p);
            signalOutputStream.writeU32(txId);
            signalOutputStream.writeU8(type);
            signalOutputStream.writeS8Array(ipAddressByte);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as in OsaNtp2CreateReq: the result is always 256 bytes, zero beyond the
     * copied length, so a 13-character address leaves 243 trailing zero bytes.
     */
    private byte[] string2byteArray(String str, int maxLength) {

        byte[] byteIpAddressArray = new byte[maxLength];
        char[] charIpAddressArray = new char[maxLength];

        int copyLength = 0;

        if (str.length() <= maxLength) {
            copyLength = str.length();
        } else {
            copyLength = maxLength;
        }

        // copy String to char array
        str.getChars(0, copyLength, charIpAddressArray, 0);

        // copy char array to byte array
        for (int i = 0; i < copyLength; i++) {
            byteIpAddressArray[i] = (byte) (charIpAddressArray[i]);
        }

        return byteIpAddressArray;

    }

}
