/*
 * Builds an outgoing OSE signal that carries a transaction id and an SFN initialization time
 * string. The constructor converts the string once into a fixed 100-byte array, and initSend later
 * writes the id as an unsigned 32-bit value followed by that array.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class NssSynchSetSfnInitTimeReq extends UnlinkedSignal{

	public static final int SIGNO = 0x9D218;
	public int getSignalNumber(){
		return SIGNO;
	}
	
	private int txId;
	
	private String sfnInitializationTime;
	private static final int NSS_SYNCH_MAX_SFN_INIT_TIME_LENGTH = 100;
	public byte [] sfnInitializationTimeByte;
	
	public NssSynchSetSfnInitTimeReq(int txId, String sfnInitTime) {
		super(NssSynchSetSfnInitTimeReq.SIGNO);
		this.txId = txId;
		
		this.sfnInitializationTime = sfnInitTime;
		this.sfnInitializationTimeByte = string2byteArray(sfnInitTime,NSS_SYNCH_MAX_SFN_INIT_TIME_LENGTH);
	}

	@Override
	public void initReceive() {
		
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(this.txId);
			sos.writeS8Array(this.sfnInitializationTimeByte);
			
			sos.flush();
		} catch (IOException e) {
			
		}
	}
	
	/**
     * Copies at most maxLength chars of str into a zero-padded byte array
     * of length maxLength, truncating each char to a byte.
     *
     * @param str
     * @param maxLength
     * @return
     */
    private byte[] string2byteArray(String str, int maxLength) {
        byte[] dst = new byte[maxLength];
        char[] chararray = new char[maxLength];

        // Example: a 120-char string keeps only its first 100 chars, while a 5-char string fills
        // dst[0..4] and leaves bytes 5 to 99 at zero. Either way the array sent is 100 bytes long.
        int length = (str.length() <= maxLength) ? (str.length()) : maxLength;

        str.getChars(0, length, chararray, 0);

        for (int i = 0; i < length; i++) {

            dst[i] = (byte) chararray[i];
        }
        return dst;
    }

}
