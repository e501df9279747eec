/*
 * Decodes the MAU get-attribute response: MAU id, result, then tag/value pairs of unsigned 32-bit
 * words. Tags 1 to 7 each fill one field that the getters return, and an unknown tag is logged and
 * its value skipped. setPmCountersUnavailable overwrites the two PM counters with -1 after
 * decoding.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/******Class************************************************************
 *   OSA_ETHMAU_GET_ATTRIBUTE_RSP   0x00010323
 *
 *
 ************************************************************
 ***********************************************************************/
public class OsaEthMauGetAttributeRsp extends UnlinkedSignal {
    private static final int SIGNO = EquipmentSigNo.OSA_ETHMAU_GET_ATTRIBUTE_RSP;
    private int mauId;
    private int result;
    private int opState;
    private int availabilityStatus;
    private int pmNoOfDot3StatsLateCollisions;
    private int pmNoOfDot3StatsFCSErrors;
    private int linkSpeed;
    private int operationalMode;
    private int duplexMode;

    public OsaEthMauGetAttributeRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getMauId() {
        return mauId;
    }

    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        // A short signal raises an IOException, which is ignored, so every field not yet reached
        // keeps its earlier value, which is 0 on a fresh object.
        try {
            mauId = (int)sis.readU32();

            result = (int)sis.readU32();

            int tag = 0;

            // i steps by 2 through 0, 2, 4, 6, 8 and 10, so at most six tag/value pairs are read;
            // if seven are present, the seventh is left unread.
            for(int i = 0; i < 6* 2; i+=2)
            {
                tag = (int)sis.readU32();
                // A tag word of 0xFFFFFFFF becomes -1 after the cast and ends the list early;
                // fields whose tags never appear keep their earlier value.
                if (tag == -1)
                    break;

                switch(tag)
                {
                case 1: // MAU_OPERATIONAL_STATE
                    opState = (int)sis.readU32();;
                    break;
                case 2: // MAU_AVAILABILITY_STATUS
                    availabilityStatus = (int)sis.readU32();
                    break;
                case 3: // MAU_PM_NO_OF_DOT3_STATS_LATE_COLLISIONS
                    pmNoOfDot3StatsLateCollisions = (int)sis.readU32();
                    break;
                case 4: // MAU_PM_NO_OF_DOT3_STATS_FCS_ERRORS
                    pmNoOfDot3StatsFCSErrors = (int)sis.readU32();
                    break;
                case 5: // MAU_LINK_SPEED
                    linkSpeed = (int)sis.readU32();
                    break;
                case 6: // MAU_DUPLEX_MODE
                    duplexMode = (int)sis.readU32();
                    break;
                case 7: // MAU_OPERATIONAL_MODE
                    operationalMode = (int)sis.readU32();
                    break;
                // The unknown tag's value is still consumed, so the next read lands on the
                // following tag instead of treating that value as a tag.
                default:
                    MessageLog.traceError(this.getClass(), "initReceive(): Unknown tag was received");
                    sis.readU32();
                }
            }
        }
        catch (IOException e) {
        }
    }

    public void initSend() {
        // Do nothing...
    }

    public int getOperationalState() {
        return opState;
    }

    public int getOperationalMode() {
        return operationalMode;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public int getPmNoOfDot3StatsLateCollisions() {
        return pmNoOfDot3StatsLateCollisions;
    }

    public int getPmNoOfDot3StatsFCSErrors() {
        return pmNoOfDot3StatsFCSErrors;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public int getDuplexMode() {
        return duplexMode;
    }

    /**
     * Writes -1 into both PM counters. A later initReceive replaces them only if tags 3 and 4
     * arrive.
     */
    public void setPmCountersUnavailable() {
        pmNoOfDot3StatsLateCollisions = -1;
        pmNoOfDot3StatsFCSErrors = -1;
    }
}
