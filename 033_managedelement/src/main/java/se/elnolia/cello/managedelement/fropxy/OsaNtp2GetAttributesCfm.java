/*
 * Confirmation signal reporting NTP attributes, including an address string and a U16 result code
 * that comes last in the layout. initReceive reads the address as a fixed 256-length string, while
 * initSend writes it with writeString rather than a fixed-length form. Stream errors are printed
 * and swallowed.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;

public class OsaNtp2GetAttributesCfm extends OsaNtpGetAttributesCfm {

    public static final int SIGNO = 68571;

    private static final int MAX_NTP_IP_LEN = 256;

    public String ipAddress;

    public OsaNtp2GetAttributesCfm() {
        super(SIGNO);
    }

    /**
     * Unlike the request classes, the address is kept as the String itself, with no byte
     * conversion.
     */
    public OsaNtp2GetAttributesCfm(long clientRef, int type, String ipAddress, long minPollInterval, long maxPollInterval,
            int burstFlag, int start, int result) {
        super(SIGNO);
        this.clientRef_p = clientRef;
        this.type = type;
        this.ipAddress = ipAddress;
        this.minPollInterval = minPollInterval;
        this.maxPollInterval = maxPollInterval;
        this.burstFlag = burstFlag;
        this.start = start;
        this.result = result;
    }

    @Override
    public void initReceive() {
        SignalInputStream signalInputStream = getSignalInputStream();
        try {
            clientRef_p = signalInputStream.readU32();
            type = signalInputStream.readU8();
            ipAddress = signalInputStream.readString(MAX_NTP_IP_LEN);
            minPollInterval = signalInputStream.readU32();
            maxPollInterval = signalInputStream.readU32();
            burstFlag = signalInputStream.readU8();
            start = signalInputStream.readU8();
            // result is the final field; reading it after the byte fields keeps the order matched
            // with initSend.
            result = signalInputStream.readU16();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initSend() {
        SignalOutputStream signalOutputStream = getSignalOutputStream();
        try {
            signalOutputStream.writeU32(clientRef_p);
            signalOutputStream.writeU8(type);
            signalOutputStream.writeString(ipAddress);
            signalOutputStream.writeU32(minPollInterval);
            signalOutputStream.writeU32(maxPollInterval);
            signalOutputStream.writeU8(burstFlag);
            signalOutputStream.writeU8(start);
            signalOutputStream.writeU16(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until the address has been set by the constructor or by initReceive.
     */
    public String getIpAddressAsString() {
        return ipAddress;
    }

}
