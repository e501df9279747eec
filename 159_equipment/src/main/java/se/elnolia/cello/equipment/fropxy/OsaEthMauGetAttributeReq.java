/*
 * Builds a MAU get-attribute request for one MAU and transaction that asks for the given attribute
 * tags. The constructor widens each int tag to long for writeU32Array. initSend writes the MAU id
 * first, then the transaction id, then the tag array.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/******Class************************************************************
 *  OSA_ETHMAU_GET_ATTRIBUTE_REQ       0x00010322
 *
 *
 ************************************************************
 ***********************************************************************/
public class OsaEthMauGetAttributeReq extends UnlinkedSignal {
    private static final int SIGNO = EquipmentSigNo.OSA_ETHMAU_GET_ATTRIBUTE_REQ;
    private int txId;
    private int mauId;
    private long[] conftags;

    public int getSignalNumber() {
        return SIGNO;
    }

    public OsaEthMauGetAttributeReq(int txId, int mauId, int[] attributeTags) {
        super(SIGNO);
        this.txId = txId;
        this.mauId = mauId;

        // A null attributeTags throws NullPointerException here, and an empty array gives an empty
        // tag list. The widening is signed, so a tag of -1 becomes -1L.
        conftags = new long[attributeTags.length];
        for(int i = 0; i < attributeTags.length; ++i)
            conftags[i] = (long)attributeTags[i];
    }

    public void initReceive() {
        // Do nothing
    }

    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            // The MAU id comes before the transaction id here, the reverse of the create request,
            // where the transaction id is written first.
            sos.writeU32(mauId);

            sos.writeU32(txId);

            sos.writeU32Array(conftags);

            sos.flush();
        } catch (IOException e) {
        }
    }
}
