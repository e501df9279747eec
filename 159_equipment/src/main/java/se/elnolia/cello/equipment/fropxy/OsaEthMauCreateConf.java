/*
 * Decodes the confirm to a MAU create request by reading four unsigned 32-bit words in order:
 * transaction id, new MAU FRO id, result code and a registered-transaction word. Only the id and
 * the result are kept.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/******Class************************************************************
 *   Create MAU conf  OSA_ETHMAU_CREATE_MAU_CONF   0x00010321
 *
 ************************************************************
 ***********************************************************************/
public class OsaEthMauCreateConf extends UnlinkedSignal {
    private static final int SIGNO = EquipmentSigNo.OSA_ETHMAU_CREATE_MAU_CONF;
    private int result;
    private int mauFroId;

    public OsaEthMauCreateConf() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();

        // If reading fails, the IOException is swallowed and any field not yet read stays zero.
        try {
            sis.readU32(); // txId
            // The (int) cast keeps the low 32 bits of the value read, so a value above 0x7FFFFFFF
            // comes out negative.
            mauFroId = (int)sis.readU32();
            result = (int)sis.readU32();

            sis.readU32(); // registered tx
        } catch (IOException e) {

        }
    }

    public void initSend() {
        // Do nothing
    }

    public int getFroId() {
        return mauFroId;
    }
}
