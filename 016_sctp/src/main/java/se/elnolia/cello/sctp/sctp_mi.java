package se.elnolia.cello.sctp;

import java.util.ListResourceBundle;

/**
 * The MI class of the Sctp FRO, the SCTP host: the local addresses it binds and the IP host it
 * runs on, and the parameters of its association set up event (SctpMoImpl.ASSOCIATION_SET_UP),
 * with which an SctpAssociation is created. The service, FRO type and tags are defined only here:
 * the resource layer stand-in uses the same numbers.
 */
public class sctp_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName", "SCTP_MI_SERVICE_NAME" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },
            { "froType", "C01" },
            { "localIpAddress1", "101" },
            { "localIpAddress2", "102" },
            { "ipAccessHostGpbId", "103" },
            { "ipAccessSctpRef", "104" },
            { "sctpFroId", "105" },
            { "localPortNumber", "106" },
            { "remoteIpAddress1", "107" },
            { "remoteIpAddress2", "108" },
            { "remotePortNumber", "109" } };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
