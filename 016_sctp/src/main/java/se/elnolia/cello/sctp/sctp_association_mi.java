package se.elnolia.cello.sctp;

import java.util.ListResourceBundle;

/**
 * The MI class of the SctpAssociation FRO (SctpAssociationMoImpl's names), in the service of
 * the SCTP host (sctp_mi), whose tags it shares. Its FRO type and tags are defined only here: the
 * resource layer stand-in uses the same numbers.
 */
public class sctp_association_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName", "SCTP_MI_SERVICE_NAME" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },
            { "froType", "C02" },
            { "localIpAddress1", "101" },
            { "localIpAddress2", "102" },
            { "sctpFroId", "105" },
            { "localPortNumber", "106" },
            { "remoteIpAddress1", "107" },
            { "remoteIpAddress2", "108" },
            { "remotePortNumber", "109" },
            { "localPrimaryIpAddress", "110" },
            { "remotePrimaryIpAddress", "111" },
            { "creationTimeStamp", "112" },
            { "lastCommLostTimeStamp", "113" },
            { "lastCommLostReason", "114" },
            { "lastCommLostOrigin", "115" },
            { "clientFroId", "116" },
            { "clientType", "117" },
            { "sctpProfileFroId", "118" } };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
