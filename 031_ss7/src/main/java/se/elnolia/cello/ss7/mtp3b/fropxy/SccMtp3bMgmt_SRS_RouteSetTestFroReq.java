package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * OSE signal represented as a Java object. The Send method is used for sending
 * a Service request for the Route Set Test procedure.
 */
public class SccMtp3bMgmt_SRS_RouteSetTestFroReq extends UnlinkedSignal {

	public static final int SIGNO = 0x80698;

	/* Signal variables */
	public long mtp3bSrsFroId;
	/**
	 * Both ids are public and may be set directly instead of through the constructor, as long as
	 * this happens before initSend.
	 */
	public long mtp3bSrFroId;

	/**
	 * Default constructor.
	 */
	public SccMtp3bMgmt_SRS_RouteSetTestFroReq() {
		super(SIGNO);
	}

	/**
	 * Constructor to set all the class variables.
	 */
	public SccMtp3bMgmt_SRS_RouteSetTestFroReq(long mtp3bSrsFroId,long mtp3bSrFroId) {
		super(SIGNO);
		this.mtp3bSrsFroId = mtp3bSrsFroId;
		this.mtp3bSrFroId = mtp3bSrFroId;
	}

	/**
	 * Get the signal number.
	 * 
	 * @return the signal number.
	 */
	public int getSignalNumber() {
		return (SIGNO);
	}

	/**
	 * Stub; nothing is read from this signal.
	 * 
	 * @see enea.ose.system.UnlinkedSignal#initReceive()
	 */
	public void initReceive() {
	}

	/**
	 * Writes the variables to the signal buffer.
	 * 
	 * @see enea.ose.system.UnlinkedSignal#initSend()
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();

		try {
			// Two unsigned 32-bit values: the set id first, then the route id. The receiver
			// depends on this order.
			signalOutputStream.writeU32(mtp3bSrsFroId);
			signalOutputStream.writeU32(mtp3bSrFroId);
			
			signalOutputStream.flush();
		} catch (IOException e) {
			// Stream errors are logged, not thrown, so the signal may go out with only part of its
			// content written.
			MessageLog.traceError(getClass(), "Failed signal stream handling", e);
		}
	}
}
