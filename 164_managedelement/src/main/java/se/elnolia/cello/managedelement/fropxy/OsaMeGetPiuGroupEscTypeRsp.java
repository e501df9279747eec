package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Signal class for a response of the signal interface to OSA_ME service,
 * containing current PIU group escalation type
 */
public class OsaMeGetPiuGroupEscTypeRsp extends UnlinkedSignal {

	public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_PIU_GROUP_ESC_TYPE_RSP;

	/** @see enea.ose.system.UnlinkedSignal */
	public int getSignalNumber() {
		return SIGNO;
	}

	/** Constructor */
	public OsaMeGetPiuGroupEscTypeRsp() {
		super(SIGNO);
	}

	// **********************************************************
	// variables
	// **********************************************************

	private int result;
	
	/**
	 * Holds the 0 to 65535 range from readU16. result is never read here, so it stays 0.
	 */
	private int piuGroupEscalationType;
	public int getPiuGroupEscalationType() {
		return piuGroupEscalationType;
	} 

	// **********************************************************
	// SignalIF
	// **********************************************************

	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			// If the read fails, the exception is dropped and the type stays 0.
			piuGroupEscalationType = sis.readU16();
    }
    catch (IOException e) {
    }
    
	}

	/**
	 * Nothing is written, since this signal is only received.
	 */
	public void initSend() {

	}
}
