package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the JVM FRO to the reload (restart) request (result, FRO id).
 */
public class OsaJvmReloadRsp extends FroRsp {

    public OsaJvmReloadRsp() {
        super(EquipmentSigNo.OSA_JVM_RELOAD_RSP, 0);
    }
}
