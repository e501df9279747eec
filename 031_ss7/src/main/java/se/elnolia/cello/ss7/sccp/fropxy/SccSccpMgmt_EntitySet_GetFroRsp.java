/*
 * Incoming reply to an entity-set get request: initReceive() decodes the payload in a fixed order
 * into the public fields, and initSend() is empty because the signal is only received. The read
 * order and widths must match what the sender writes, including the fixed 38-entry address block.
 * The field constructor lets a reply be built directly without decoding a stream.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_EntitySet_GetFroRsp extends UnlinkedSignal {

	private static final int SIGNO = 525352;

	public SccSccpMgmt_EntitySet_GetFroRsp() {
		super(SIGNO);
	}

	public SccSccpMgmt_EntitySet_GetFroRsp(
	int result,
	int froId,
	long sharingMode,
	int isValid,
	long subSystemNumber,
	long indicator,
	long natureOfAddress,
	long numberingPlan,
	long translationType,
	int[] addressInformation,
	long encodingScheme) {
			super(SIGNO);
			this.result = result;
			this.froId = froId;
			this.sharingMode = sharingMode;
			this.isValid = isValid;
			this.subSystemNumber = subSystemNumber;
			this.indicator = indicator;
			this.natureOfAddress = natureOfAddress;
			this.numberingPlan = numberingPlan;
			this.translationType = (translationType);
			this.addressInformation = addressInformation;
			this.encodingScheme = encodingScheme;
	}

	public int result;
	public int froId;
	public long sharingMode;
	public int isValid;
	public long subSystemNumber;
	public long indicator;
	public long natureOfAddress;
	public long numberingPlan;
	public long translationType;
	public int[] addressInformation = new int[38];
	public long encodingScheme;

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {

		SignalInputStream sis = getSignalInputStream();

		try {
		// result arrives as U16, while froId is read as U32 and narrowed to int, so ids above
		// 2147483647 turn negative; for example, 4294967295 becomes -1.
		result = sis.readU16();
		froId =(int)sis.readU32();
		sharingMode = sis.readU32();
		isValid = sis.readU8();
		subSystemNumber = sis.readU32();
		indicator = sis.readU32();
		natureOfAddress = sis.readU32();
		numberingPlan = sis.readU32();
		translationType = sis.readU32();
		// Reads exactly 38 entries, replacing the default array.
		addressInformation = sis.readU8Array(38);
		encodingScheme = sis.readU32();
		} catch (IOException ioe) {
		// On a read error, fields decoded so far keep their values and the rest stay at their
		// defaults; nothing is rethrown.
		MessageLog.traceError(this.getClass(), "Failed signal stream handling", ioe);
		}
	}

	public void initSend() {
	}
}
