package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SLS_GetFroRsp extends UnlinkedSignal {
	private static int SIGNO = 0x00080626; // 525862

	private short result;
	private int froId;
	private short operationalState;
	private int availabilityState;
	private int usageState;
	private byte periodicLinkTestFlag;
	private byte cLinkAnsi;

	/**
	 * @return the signal number
	 */
	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public SccMtp3bMgmt_SLS_GetFroRsp() {
		super(SIGNO);
	}

	/**
	 * @return the result
	 */
	public short getResult() {
		return result;
	}

	/**
	 * @return the froId
	 */
	public int getFroId() {
		return froId;
	}

	/**
	 * @return operational state of SLS
	 */
	public short getOperationalState() {
		return operationalState;
	}

	/**
	 * @return availability state of SLS
	 */
	public int getAvailabilityState() {
		return availabilityState;
	}

	/**
	 * @return usage state of SLS
	 */
	public int getUsageState() {
		return usageState;
	}

	/**
	 * @return the periodic link test flag of SLS
	 */
	public byte getPeriodicLinkTestFlag() {
		return periodicLinkTestFlag;
	}

	public byte getCLinkAnsi() {
		return cLinkAnsi;
	}

	/**
	 * intState is stored as availabilityState, and flag as periodicLinkTestFlag.
	 */
	public SccMtp3bMgmt_SLS_GetFroRsp(final short result, final int froId,
			final short oState, final int intState, final int usageState,
			final byte flag, byte linkAnsi) {

		super(SIGNO);
		this.result = result;
		this.froId = froId;
		this.operationalState = oState;
		this.availabilityState = intState;
		this.usageState = usageState;
		this.periodicLinkTestFlag = flag;
		this.cLinkAnsi = linkAnsi;
	}

	/**
	 * Called by OSE ether kernel(enea) when a message has arrived to initialize
	 * the received signal
	 */
	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {

			// Unlike the PM response, every field is read whatever result holds. The layout is
			// U16, U32, U16, U32, U32, U8, U8: 18 bytes.
			result = (short) sis.readU16();
			froId = (int) sis.readU32();
			// U16 narrowed to short turns values above 32767 negative.
			operationalState = (short) sis.readU16();
			availabilityState = (int) sis.readU32();
			usageState = (int) sis.readU32();
			// The byte cast maps 128..255 to negatives. For example, 200 becomes -56.
			periodicLinkTestFlag = (byte) sis.readU8();
			cLinkAnsi = (byte) sis.readU8();

		} catch (IOException e) {
			// After a failed read, the remaining fields keep their constructor values and no
			// exception reaches the caller.
			MessageLog.traceError(this.getClass(),
					"Receive failed for SccMtp3bMgmt_SLS_GetFroRsp", e);
		}
	}

	@Override
	public void initSend() {
	}
}
