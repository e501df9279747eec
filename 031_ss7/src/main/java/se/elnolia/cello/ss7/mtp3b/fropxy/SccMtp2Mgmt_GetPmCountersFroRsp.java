/*
 * Decodes a reply that carries performance counters for one MTP2 object. initReceive fills froId,
 * a 16-bit result and eleven signed 32-bit counters, and plain getters expose them.
 * setPmCountersUnavailable overwrites all eleven counters with -1 and leaves froId and result as
 * they are.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp2Mgmt_GetPmCountersFroRsp extends UnlinkedSignal {

	public static final int SIGNO = 528903;
	private int froId;
	private int result;
	/**
	 * The counters are read with readS32, so they arrive already signed and need no narrowing
	 * cast.
	 */
	private int pmNoOfReTransmittedOctets, pmNoOfNacks, pmNoOfSuReceivedInError, pmNoOfStartedRBCongestion, pmNoOfSendBufferOctets, pmLocalSIBTime,
			pmRemoteSIBTime, pmNoOfSIOSIFTransmitted, pmNoOfMSUReceived, pmNoOfSIOSIFReceived, pmNoOfMSUTransmitted;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public SccMtp2Mgmt_GetPmCountersFroRsp() {
		super(SIGNO);
	}

	public int getFroId() {
		return froId;
	}

	public int getResult() {
		return result;
	}

	public int getPmNoOfReTransmittedOctets() {
		return pmNoOfReTransmittedOctets;
	}

	public int getPmNoOfNacks() {
		return pmNoOfNacks;
	}

	public int getPmNoOfSuReceivedInError() {
		return pmNoOfSuReceivedInError;
	}

	public int getPmNoOfStartedRBCongestion() {
		return pmNoOfStartedRBCongestion;
	}

	public int getPmNoOfSendBufferOctets() {
		return pmNoOfSendBufferOctets;
	}

	public int getPmLocalSIBTime() {
		return pmLocalSIBTime;
	}

	public int getPmRemoteSIBTime() {
		return pmRemoteSIBTime;
	}

	public int getPmNoOfSIOSIFTransmitted() {
		return pmNoOfSIOSIFTransmitted;
	}

	public int getPmNoOfMSUReceived() {
		return pmNoOfMSUReceived;
	}

	public int getPmNoOfSIOSIFReceived() {
		return pmNoOfSIOSIFReceived;
	}

	public int getPmNoOfMSUTransmitted() {
		return pmNoOfMSUTransmitted;
	}

	@Override
	public void initReceive() {
		// The last four reads come in the order SIOSIFTransmitted, MSUTransmitted, SIOSIFReceived,
		// MSUReceived, which differs from the field declaration order. Getters look up fields by
		// name, so only this read sequence has to match the sender.
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			// froId comes from an unsigned 32-bit read narrowed to int, so an id above 2147483647
			// turns negative.
			this.froId = (int) signalInputStream.readU32();
			this.result = signalInputStream.readU16();
			this.pmNoOfReTransmittedOctets = signalInputStream.readS32();
			this.pmNoOfNacks = signalInputStream.readS32();
			this.pmNoOfSuReceivedInError = signalInputStream.readS32();
			this.pmNoOfStartedRBCongestion = signalInputStream.readS32();
			this.pmNoOfSendBufferOctets = signalInputStream.readS32();
			this.pmLocalSIBTime = signalInputStream.readS32();
			this.pmRemoteSIBTime = signalInputStream.readS32();
			this.pmNoOfSIOSIFTransmitted = signalInputStream.readS32();
			this.pmNoOfMSUTransmitted = signalInputStream.readS32();
			this.pmNoOfSIOSIFReceived = signalInputStream.readS32();
			this.pmNoOfMSUReceived = signalInputStream.readS32();
		} catch (IOException e) {
			// The error is only traced, and fields after the failed read keep their earlier
			// values, 0 on a fresh instance.
			MessageLog.traceError(getClass(), "Get Read response failed", e);
		}

	}

	/**
	 * Marks every counter as -1. A counter decoded as -1 from the stream looks exactly the same,
	 * because readS32 keeps the sign.
	 */
	public void setPmCountersUnavailable() {
		pmNoOfReTransmittedOctets = -1;
		pmNoOfNacks = -1;
		pmNoOfSuReceivedInError = -1;
		pmNoOfStartedRBCongestion = -1;
		pmNoOfSendBufferOctets = -1;
		pmLocalSIBTime = -1;
		pmRemoteSIBTime = -1;
		pmNoOfSIOSIFTransmitted = -1;
		pmNoOfMSUTransmitted = -1;
		pmNoOfSIOSIFReceived = -1;
		pmNoOfMSUReceived = -1;
	}

	@Override
	public void initSend() {
	}

}
