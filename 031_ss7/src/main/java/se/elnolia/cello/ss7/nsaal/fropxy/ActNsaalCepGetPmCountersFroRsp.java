/*
 * Decodes the reply carrying an NSAAL CEP's performance counters. initReceive reads an unsigned
 * 16-bit result followed by twelve signed 32-bit counters, in a fixed order, into private fields
 * that the getters then expose. setPmCountersUnavailable lets a caller mark every counter as -1
 * when no valid reply is available. Nothing is encoded for sending.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class ActNsaalCepGetPmCountersFroRsp extends UnlinkedSignal {
	
	/**
	 * Public, unlike the other signals' numbers, so code outside this class can refer to it.
	 */
	public final static int	 SIGNO = 282894;
	
	/**
	 * Read as an unsigned 16-bit value, so it lies between 0 and 65535.
	 */
	private int result;

	private int pmNoOfSentSDUs;

	private int pmNoOfReceivedSDUs;

	private int pmLinkInServiceTime;

	private int pmNoOfAllSLFailures;

	private int pmNoOfNoResponses;

	private int pmNoOfLocalCongestions;

	private int pmNoOfRemoteCongestions;

	private int pmNoOfAlignmentFailures;

	private int pmNoOfSequenceDataLosses;

	private int pmNoOfProtocolErrors;

	private int pmNoOfUnsuccReTransmissions;

	private int pmNoOfOtherErrors;
	
	public ActNsaalCepGetPmCountersFroRsp() {
		super(SIGNO);
	}
	
	public int getSignalNumber() {
		return SIGNO;
	}
	
	public int getResult() {
		return result;
	}


	public int getPmNoOfSentSDUs() {
		return pmNoOfSentSDUs;
	}

	public int getPmNoOfReceivedSDUs() {
		return pmNoOfReceivedSDUs;
	}

	public int getPmLinkInServiceTime() {
		return pmLinkInServiceTime;
	}

	public int getPmNoOfAllSLFailures() {
		return pmNoOfAllSLFailures;
	}


	public int getPmNoOfNoResponses() {
		return pmNoOfNoResponses;
	}

	public int getPmNoOfLocalCongestions() {
		return pmNoOfLocalCongestions;
	}

	public int getPmNoOfRemoteCongestions() {
		return pmNoOfRemoteCongestions;
	}


	public int getPmNoOfAlignmentFailures() {
		return pmNoOfAlignmentFailures;
	}

	public int getPmNoOfSequenceDataLosses() {
		return pmNoOfSequenceDataLosses;
	}

	public int getPmNoOfProtocolErrors() {
		return pmNoOfProtocolErrors;
	}

	public int getPmNoOfUnsuccReTransmissions() {
		return pmNoOfUnsuccReTransmissions;
	}

	public int getPmNoOfOtherErrors() {
		return pmNoOfOtherErrors;
	}

	/**
	 * The field order has to match the sender's layout. Swapping two reads would shift every later
	 * counter into the wrong field.
	 */
	@Override
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			result = signalInputStream.readU16();
			pmNoOfSentSDUs = signalInputStream.readS32();
			pmNoOfReceivedSDUs = signalInputStream.readS32();
			pmLinkInServiceTime = signalInputStream.readS32();
			pmNoOfAllSLFailures = signalInputStream.readS32();
			pmNoOfNoResponses = signalInputStream.readS32();
			pmNoOfLocalCongestions = signalInputStream.readS32();
			pmNoOfRemoteCongestions = signalInputStream.readS32();
			pmNoOfAlignmentFailures = signalInputStream.readS32();
			pmNoOfSequenceDataLosses = signalInputStream.readS32();
			pmNoOfProtocolErrors = signalInputStream.readS32();
			pmNoOfUnsuccReTransmissions = signalInputStream.readS32();
			pmNoOfOtherErrors = signalInputStream.readS32();

		} catch (IOException e) {
			MessageLog.traceError(this.getClass(),
					"Get Read response failed", e);
		}
	}

	@Override
	public void initSend() {	
	}	
	
	/**
	 * Set all the attribute as
	 * unavailable
	 */
	public void setPmCountersUnavailable(){

		// -1 marks a counter as unavailable. result is left as it was, so callers still see the
		// reply's status.
		pmNoOfSentSDUs = -1;
		pmNoOfReceivedSDUs = -1;
		pmLinkInServiceTime = -1;
		pmNoOfAllSLFailures = -1;
		pmNoOfNoResponses = -1;
		pmNoOfLocalCongestions = -1;
		pmNoOfRemoteCongestions = -1;
		pmNoOfAlignmentFailures = -1;
		pmNoOfSequenceDataLosses = -1;
		pmNoOfProtocolErrors = -1;
		pmNoOfUnsuccReTransmissions = -1;
		pmNoOfOtherErrors = -1;
	}
}
