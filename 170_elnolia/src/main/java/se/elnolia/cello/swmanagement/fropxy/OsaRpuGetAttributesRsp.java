package se.elnolia.cello.swmanagement.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.swmanagement.suaccess.RPU_AttributesInformation;

/**
 * Response of the RPU FRO to the get request: result and rpuInstanceId (U32 each), then, U32 each,
 * the fields of RPU_AttributesInformation in its order: the administrative active and passive slot
 * instances, the new ones, the switch over, normalization and replication modes and the
 * operational mode.
 */
public class OsaRpuGetAttributesRsp extends FroRsp {

    private RPU_AttributesInformation attributes;

    public OsaRpuGetAttributesRsp() {
        super(OsaRpuMgmntProxy.OSA_RPU_GET_ATTRIBUTES_RSP, OsaRpuMgmntProxy.RPU_RSP_NOK);
    }

    public RPU_AttributesInformation getAttributes() {
        return attributes;
    }

    protected void initReceive() {
        super.initReceive();
        SignalInputStream in = getSignalInputStream();
        try {
            attributes = new RPU_AttributesInformation(in.readU32(), in.readU32(), in.readU32(), in.readU32(),
                    in.readU32(), in.readU32(), in.readU32(), (int) in.readU32());
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaRpuGetAttributesRsp failed", e);
        }
    }
}
