package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

/**
 * Maps each M3UA attribute name to a string value. Callers look values up by name, and a name
 * missing from the table throws MissingResourceException.
 */
public class scc_m3ua_mi extends ListResourceBundle {

    /**
     * Standard used by MTP3-B for SP management and Link Management towards the
     * SEP over M3UA.
     */
    protected static final String MTP3BSP_STANDARD = "mtp3bSpStandard";

    /**
     * An identifier which uniquely identifies the MTP3-B SP FRO.
     */
    protected static final String MTP3BSP_FROID = "mtp3bSpFroId";
    /**
     * Unlike the two constants above, this constant's name differs from the key it holds: it
     * stands for the key "productNumber".
     */
    protected static final String M3UA_PRODUCT_NUMBER = "productNumber";

    /**
     * Values are strings, so a reader that needs a number must parse them. Lookup is by key and
     * entry order has no effect, which is why timerNotify ("122") can sit before timerData
     * ("119").
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "SCC_M3UA_SERVICE_NAME" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },

            { "froType", "803" },

            /* Allow dynamic registration of remote ASPs. */
            { "allowDynamicRegRemoteAsps", "100" },

            /* The number of attempts to establish an Association on a single remote address */
            { "attemptsOfAssocEstablish", "101" },

            /*
             * The number of times the DAUD procedure can be repeated when doing
             * a failover in M3UA
             */
            { "attemptsOfDauds", "102" },

            /*
             * The number of messages that could be buffered by each failover
             * buffer
             */
            { "failoverBufSize", "103" },

            /*
             * Standard used by MTP3-B for SP management and Link Management
             * towards the SEP over M3UA.
             */
            { MTP3BSP_STANDARD, "104" },

            /*
             * An identifier which uniquely identifies the MTP3-B SP FRO.
             */
            { MTP3BSP_FROID, "105" },

            /* Set preferred remote SP type. */
            { "preferredRemoteSpType", "107" },

            /*
             * Determines how often the SCON messages are resent for a remote SP.
             */
            { "resendSconInterval", "108" },

            { "rpuRef", "109" },

            /* M3UA stack provider. */
            { "stackType", "110" },

            /* Interval with which status indications are sent. */
            { "statusIndInterval", "111" },

            /*
             * How long M3UA waits for the expected acknowledgement before
             * retrying a message sent to the remote node.
             */
            { "timerAck", "112" },

            /*
             * Time for the node to wait for the associations to be established
             * on a remote address for an ASP.
             */
            { "timerAssocAck", "113" },

            /*
             * Maximum time between unavailability of the remote ASPs and the
             * unavailability of the AS itself.
             */
            { "timerFailover", "114" },

            /* This attribute specifies the heartbeat interval between two messages. */
            { "timerHeartbeat", "115" },

            /*
             * Determines how often the node performs periodic audit.
             */
            { "timerPeriodicAudit", "116" },

            /*
             * This attribute specifies the time that must pass before an ASP
             * will try to establish the association to the remote node again.
             */
            { "timerReconnect", "117" },

            /* DRST (MTP RST) re-send period */
            { "timerT42", "118" },
            /* Notify acknowledge timer */
            { "timerNotify", "122" },

            { "timerData", "119" },

            /* This attribute determines if the optional heartbeat messages should be sent or not. */
            { "useHeartbeats", "121" },

            /* This attribute determines if the optional DUPU messages should be sent from one ASP/IPSP to the other */
            { "allowSendDupuOnAspIpsp", "123" },

            { M3UA_PRODUCT_NUMBER, "124" }, };

    /**
     * Returns the static array itself on every call. ListResourceBundle reads it once, when it
     * first builds its lookup table.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
