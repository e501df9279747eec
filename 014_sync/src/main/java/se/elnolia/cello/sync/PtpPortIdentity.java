package se.elnolia.cello.sync;

import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.sync.mom.StructPtpPortIdentity;

/**
 * Converts a PTP port identity read from the FRO (members clockIdentity and ptpPortNumber) into
 * the MO's PtpPortIdentity struct.
 */
public final class PtpPortIdentity {

    private PtpPortIdentity() {
    }

    public static Struct getStruct(StructParameter param) {
        String clockIdentity = ((StringParameter) param.get(StructPtpPortIdentity.CLOCK_IDENTITY)).getValue();
        int ptpPortNumber = ((SignedIntParameter) param.get(StructPtpPortIdentity.PTP_PORT_NUMBER)).getValue();
        return StructPtpPortIdentity.createStruct(clockIdentity, ptpPortNumber);
    }
}
