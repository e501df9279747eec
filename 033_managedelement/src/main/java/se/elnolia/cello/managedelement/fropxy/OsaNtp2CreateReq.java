/*
 * Request signal for creating an NTP entry with an address of up to 256 characters. The
 * constructor converts the address once into a fixed 256-byte array, which initSend writes between
 * the type field and the poll interval fields. initReceive decodes the same field order from an
 * incoming signal and reads the address as a fixed-length string. Both stream methods print any
 * IOException and carry on.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;

/**
 * Signal layout: U32 clientRef, U32 txId, U8 type, byte array ipAddress,
 * U32 minPollInterval, U32 maxPollInterval, U8 burstFlag, U8 start
 **/

public class OsaNtp2CreateReq extends OsaNtpCreateReq {

    public static final int SIGNO = 68569;

    /**
     * Fixed length of the address field, used both as the byte array size and as the string read
     * length.
     */
    private static final int MAX_NTP_IP_LEN = 256;

    public String ipAddress;

    public byte[] ipAddressByte;

    public OsaNtp2CreateReq() {
        super(SIGNO);
        ipAddressByte = new byte[MAX_NTP_IP_LEN];
    }

    public OsaNtp2CreateReq(long clientRef, long txId, int type, String ipAddress, long minPollInterval,
            long maxPollInterval, int burstFlag, int start) {
        super(SIGNO);
        this.clientRef_p = clientRef;
        this.txId = txId;
        this.type = type;
        // A null ipAddress throws NullPointerException here, and addresses longer than 256
        // characters are cut to their first 256.
        this.ipAddressByte = string2byteArray(ipAddress, MAX_NTP_IP_LEN);
        this.minPollInterval = minPollInterval;
        this.maxPollInterval = maxPollInterval;
        this.burstFlag = burstFlag;
        this.start = start;
    }

    @Override
    public void initReceive() {
        SignalInputStream signalInputStream = getSignalInputStream();
        try {
            clientRef_p = signalInputStream.readU32();
            txId = signalInputStream.readU32();
            type = signalInputStream.readU8();
            // The received fixed-size address field is decoded into ipAddress, not into ipAddressByte.
            ipAddress = signalInputStream.readString(MAX_NTP_IP_LEN);
            minPollInterval = signalInputStream.readU32();
            maxPollInterval = signalInputStream.readU32();
            burstFlag = signalInputStream.readU8();
            start = signalInputStream.readU8();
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
            signalOutputStream.writeU32(minPollInterval);
            signalOutputStream.writeU32(maxPollInterval);
            signalOutputStream.writeU8(burstFlag);
            signalOutputStream.writeU8(start);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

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
            // The cast keeps only the low 8 bits of each char, so characters above 255 are not
            // preserved.
            byteIpAddressArray[i] = (byte) (charIpAddressArray[i]);
        }

        return byteIpAddressArray;

    }
}
