/*
 * Builds the MAU create request. The constructor stores the transaction id and parent FRO id, and
 * initSend writes four unsigned 32-bit words in this order: transaction id, set id 0, MAU type 0,
 * parent id. Reordering the writes changes the message layout.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/******Class************************************************************
 *   Create MAU req  OSA_ETHMAU_CREATE_MAU_REQ   0x00010320
 *
 ************************************************************
 ***********************************************************************/
public class OsaEthMauCreateReq extends UnlinkedSignal {
    private static final int SIGNO = EquipmentSigNo.OSA_ETHMAU_CREATE_MAU_REQ;
    private int txId;
    private int parentFroId;

    public OsaEthMauCreateReq(int txId, int parentFroId) {
        super(SIGNO);
        this.txId = txId;
        this.parentFroId = parentFroId;
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public void initReceive() {
        // Do nothing
    }

    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();

        try {
            sos.writeU32(txId); //txid

            sos.writeU32(0L); //set_id
            sos.writeU32(0L); //mau_Type

            sos.writeU32(parentFroId); //parent FRO Id

            // flush pushes the written words into the signal, and an IOException here is ignored,
            // so initSend never reports failure.
            sos.flush();
        } catch (IOException e) {
        }
    }
}
