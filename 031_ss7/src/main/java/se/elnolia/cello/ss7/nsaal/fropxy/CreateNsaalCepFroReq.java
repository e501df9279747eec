/*
 * Outgoing request that creates an NSAAL CEP. It carries a transaction id, the AAL5 CEP FRO id,
 * the processor FRO id and the same 27 link settings as the attribute-set request. initSend writes
 * these 30 values as unsigned 32-bit words, which is 120 bytes, in constructor order, then
 * flushes. Only the two leading ids differ from ActNsaalCepSetAttrReq, which sends a single FRO id
 * instead. A field added to one request must be added to the other if both are to stay aligned.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class CreateNsaalCepFroReq extends UnlinkedSignal {

	/**
	 * Returned by getSignalNumber and also given to the superclass, so both report the same
	 * number.
	 */
	private final static int SIGNO = 282882;
	private int transactionId;
	/**
	 * The first two ids link the new CEP to an AAL5 CEP and to a processor. The remaining fields
	 * are link settings.
	 */
	private int aal5CepFroId,processorFroId, maxSduSize, timerPoll, maxCC, maxPD, maxStat, initialCredit, timerKeepAlive, timerNoResponse, timerIdle, timerCC, mps, congestionLevel1OnSet,
			congestionLevel2OnSet, congestionLevel3OnSet, congestionLevel1Abatement, congestionLevel2Abatement, congestionLevel3Abatement, discardMessagesLevel1, discardMessagesLevel2, discardMessagesLevel3,
			nrOfPDUsDuringProving, timerNoCredit, timerRepeatSrec,
			maxNRP, timerT1, timerT2, timerT3;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Only stores the values. The order of the parameters is the order later written by initSend.
	 */
	public CreateNsaalCepFroReq(int transactionId, int aal5CepFroId, int processorFroId, int maxSduSize,
			int timerPoll, int maxCC, int maxPD, int maxStat,
			int initialCredit, int timerKeepAlive, int timerNoResponse,
			int timerIdle, int timerCC, int mps,
			int congestionLevel1OnSet, int congestionLevel2OnSet,
			int congestionLevel3OnSet, int congestionLevel1Abatement,
			int congestionLevel2Abatement, int congestionLevel3Abatement,
			int discardMessagesLevel1, int discardMessagesLevel2,
			int discardMessagesLevel3, int nrOfPDUsDuringProving,
			int timerNoCredit, int timerRepeatSrec, int maxNRP, int timerT1,
			int timerT2, int timerT3) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.aal5CepFroId = aal5CepFroId;
		this.processorFroId = processorFroId;
		this.maxSduSize = maxSduSize;
		this.timerPoll = timerPoll;
		this.maxCC = maxCC;
		this.maxPD = maxPD;
		this.maxStat = maxStat;
		this.initialCredit = initialCredit;
		this.timerKeepAlive = timerKeepAlive;
		this.timerNoResponse = timerNoResponse;
		this.timerIdle = timerIdle;
		this.timerCC = timerCC;
		this.mps = mps;
		this.congestionLevel1OnSet = congestionLevel1OnSet;
		this.congestionLevel2OnSet = congestionLevel2OnSet;
		this.congestionLevel3OnSet = congestionLevel3OnSet;
		this.congestionLevel1Abatement = congestionLevel1Abatement;
		this.congestionLevel2Abatement = congestionLevel2Abatement;
		this.congestionLevel3Abatement = congestionLevel3Abatement;
		this.discardMessagesLevel1 = discardMessagesLevel1;
		this.discardMessagesLevel2 = discardMessagesLevel2;
		this.discardMessagesLevel3 = discardMessagesLevel3;
		this.nrOfPDUsDuringProving = nrOfPDUsDuringProving;
		this.timerNoCredit = timerNoCredit;
		this.timerRepeatSrec = timerRepeatSrec;
		this.maxNRP = maxNRP;
		this.timerT1 = timerT1;
		this.timerT2 = timerT2;
		this.timerT3 = timerT3;
	}

	/**
	 * Send-only, so receiving decodes nothing.
	 */
	@Override
	public void initReceive() {
		// does nothing
	}

	@Override
	public void initSend() {
		// Writes the three ids first and then the settings, following the field order. Reordering
		// any call here changes how the receiver reads every later word.
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			signalOutputStream.writeU32(transactionId);
			signalOutputStream.writeU32(aal5CepFroId);
			signalOutputStream.writeU32(processorFroId);
			signalOutputStream.writeU32(maxSduSize);
			signalOutputStream.writeU32(timerPoll);
			signalOutputStream.writeU32(maxCC);
			signalOutputStream.writeU32(maxPD);
			signalOutputStream.writeU32(maxStat);
			signalOutputStream.writeU32(initialCredit);
			signalOutputStream.writeU32(timerKeepAlive);
			signalOutputStream.writeU32(timerNoResponse);
			signalOutputStream.writeU32(timerIdle);
			signalOutputStream.writeU32(timerCC);
			signalOutputStream.writeU32(mps);
			signalOutputStream.writeU32(congestionLevel1OnSet);
			signalOutputStream.writeU32(congestionLevel2OnSet);
			signalOutputStream.writeU32(congestionLevel3OnSet);
			signalOutputStream.writeU32(congestionLevel1Abatement);
			signalOutputStream.writeU32(congestionLevel2Abatement);
			signalOutputStream.writeU32(congestionLevel3Abatement);
			signalOutputStream.writeU32(discardMessagesLevel1);
			signalOutputStream.writeU32(discardMessagesLevel2);
			signalOutputStream.writeU32(discardMessagesLevel3);
			signalOutputStream.writeU32(nrOfPDUsDuringProving);
			signalOutputStream.writeU32(timerNoCredit);
			signalOutputStream.writeU32(timerRepeatSrec);
			signalOutputStream.writeU32(maxNRP);
			signalOutputStream.writeU32(timerT1);
			signalOutputStream.writeU32(timerT2);
			signalOutputStream.writeU32(timerT3);
			// Flushed once, after all 30 words are written.
			signalOutputStream.flush();
		} catch (IOException e) {
			// Errors are logged and swallowed, so a partly written signal is possible.
			MessageLog.traceError(this.getClass(),
					"Not able to write signal to stream", e);
		}
	}
}
