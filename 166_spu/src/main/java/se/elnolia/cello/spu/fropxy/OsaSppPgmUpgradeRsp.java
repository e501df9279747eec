/*
 * Decodes an upgrade response signal. initReceive reads a result code and the old and new program
 * instance ids from the signal stream, and the getters return them. initSend writes nothing.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaSppPgmUpgradeRsp extends UnlinkedSignal {
	public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_UPGRADE_RSP;
	public int getSignalNumber() {return(SIGNO);}
	
    private int result;
    private long oldPgmInstanceId;
    private long newPgmInstanceId;

    public OsaSppPgmUpgradeRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public long getOldPgmInstanceId() {
        return oldPgmInstanceId;
    }

    public long getNewPgmInstanceId() {
        return newPgmInstanceId;
    }

    public void initSend() {
    }
    
    public void initReceive()
    {
        SignalInputStream signal = getSignalInputStream();
        try 
        {
        	// Wire order is a 16-bit result, then two 32-bit ids held as long, so unsigned values
        	// stay positive. If an IOException occurs, fields not yet read keep their zero
        	// defaults.
        	result = signal.readU16();
        	oldPgmInstanceId = signal.readU32();
        	newPgmInstanceId = signal.readU32();
        }
        catch (IOException e) 
        {
        }
    }
}
