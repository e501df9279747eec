/*
 * Builds the request for a new SPU FRO. The constructor stores a transaction id, a PIU id, a
 * switch module, an ASCI port and an execution resource number, and initSend writes all five into
 * the signal body.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class SppSpuCreateFroReq extends UnlinkedSignal {
	private static final int SIGNO = SpuSigNo.SPP_SPU_CREATE_FRO_REQ;
    public int getSignalNumber() { return SIGNO; }
	
	/**
	 * Held as long so that any unsigned 32-bit value can be passed in; writeU32 emits each one as
	 * 32 bits.
	 */
	private long txId;
    private long piuId;
    private long smn;
    private long apn;
    private long ern;

    
    public SppSpuCreateFroReq(long txId, long piuId, long switchMod, 
                               long asciPort, long execResNbr) {
        super(SIGNO);
        this.txId = txId;
        this.piuId = piuId;
        this.smn = switchMod;
        this.apn = asciPort;
        this.ern = execResNbr;
    }
    
	public void initReceive(){}

	public void initSend(){
		SignalOutputStream signal = getSignalOutputStream();
		try {
            // Wire order is txId, piuId, smn, apn, ern, which follows the constructor's argument
            // order.
            signal.writeU32( txId );
            signal.writeU32( piuId );
            signal.writeU32( smn );
            signal.writeU32( apn );
            signal.writeU32( ern );
            signal.flush();
		} catch (IOException e) {
    	}
	}
}
