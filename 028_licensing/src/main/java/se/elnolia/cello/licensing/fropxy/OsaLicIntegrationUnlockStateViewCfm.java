/*
 * Holds the confirmation reply to an unlock-state view request. initReceive reads a result code,
 * an expiry time string, a remaining time and a state from the received signal payload, in that
 * order. The getters expose these fields once reception has been initialized.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/** Class representing OsaLicIntegrationUnlockStateViewCfm signal*/
public class OsaLicIntegrationUnlockStateViewCfm extends UnlinkedSignal
{
	private int state;
	private int result;
	private String expiryTime;
	private int remainingTime;
	/**
	 * Upper bound passed to readString when reading the expiry time from the payload.
	 */
	private static final int LIC_MAX_TIME_LENGTH = 20;

	/**
	 * Signal number given to the superclass by both constructors and returned by getSignalNumber.
	 */
	private static int SIGNO = 68648;

	/**
	 * Returns signal number of this signal.
	 *
	 * @return signal number of this signal.
	 */
	public int getSignalNumber()
	{
		return OsaLicIntegrationUnlockStateViewCfm.SIGNO;
	}

	public OsaLicIntegrationUnlockStateViewCfm() {
		super( SIGNO);
	}

	public int getResult() {
		return result;
	}

	public String getExpiryTime(){
		return expiryTime;
	}

	public int getRemainingTime(){
		return remainingTime;
	}

	public int getState(){
		return state;
	}

	public OsaLicIntegrationUnlockStateViewCfm(String expiryTime,
					int remainingTime,
					int state) {
		super(SIGNO);
		this.result=(result);
		this.expiryTime=expiryTime;
		this.remainingTime=remainingTime;
		this.state = state;
	}

	/**
	 * Initializes this signal for reception.
	 */
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			// Fields are read in wire order, so reordering these reads would assign values to the
			// wrong fields. Each unsigned 32-bit value is cast to int, so values above
			// Integer.MAX_VALUE become negative.
			this.result =(int) signalInputStream.readU32();
			this.expiryTime=signalInputStream.readString(LIC_MAX_TIME_LENGTH);
			this.remainingTime=(int)signalInputStream.readU32();
			this.state=(int) signalInputStream.readU32();
		} catch (IOException ioe) {
			// On a read failure the error is only logged: fields read before the failure keep
			// their new values, and the rest keep their earlier ones.
			MessageLog.traceError(getClass(),
								  "Receive failed for OsaLicIntegrationUnlockStateViewCfm", ioe);
		}
	}

	/**
	 * Initializes this signal for send.
	 */
	public void initSend() { }
}
