/*
 * Delete MAU confirm that reuses FroRsp9 for decoding, passing the ETHMAU delete confirm number
 * 0x00010325 and 0 to its constructor.
 */
package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp9;

/******Class************************************************************
 * OSA_ETHMAU_DELETE_MAU_CONF      0x00010325
 ************************************************************
 ***********************************************************************/
public class OsaEthMauDeleteConf extends FroRsp9 {
    public OsaEthMauDeleteConf() {
        super(EquipmentSigNo.OSA_ETHMAU_DELETE_MAU_CONF, 0);
    }
}
