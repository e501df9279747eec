/*
 * Decodes the response to a get-attributes request for an NSAAL CEP. When the signal arrives,
 * initReceive reads the result, the maximum SDU size and the operational state from the signal
 * stream, and the getters return those values afterwards.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class GetAttrNsaalCepFroRsp extends UnlinkedSignal{
	
	private static final int SIGNO = NsaalSigNo.ACT_NSAAL_CEP_MGMT_GET_ATTR_RSP;
	private int result;
	private int maxSduSize;
	private int operState;
	
	public int getSignalNumber() {
		return SIGNO;
	}
	
	public GetAttrNsaalCepFroRsp() {
		super(GetAttrNsaalCepFroRsp.SIGNO);
	}

	public int getResult() {
		return result;
	}

	public int getMaxSduSize() {
		return maxSduSize;
	}
	
	public int getOperState() {
		return operState;
	}
	
	/**
	 * Fields are read in wire order: u16 result, u32 maxSduSize, then u16 operState. If reading
	 * stops with an IOException, the error is logged and the fields not yet read keep their
	 * previous values, which is 0 on a new instance.
	 */
	public void initReceive() {

		SignalInputStream sis	= getSignalInputStream();

		try {
			result	= sis.readU16();
			// readU32 yields a long, and the cast keeps only its low 32 bits, so sizes of 2^31 and
			// above come out negative.
			maxSduSize	= (int) sis.readU32();
			operState	= sis.readU16();
		} catch (IOException e) {
			MessageLog.traceError( getClass(), "Not able to read signal from stream", e );
		}
	}

	public void initSend() {
		// Send not implemented
	}

}
