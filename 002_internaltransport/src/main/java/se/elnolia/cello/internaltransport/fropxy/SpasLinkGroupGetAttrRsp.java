package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the SPAS internal link group FRO to its get attributes request: its states, its
 * reliable link groups (at most 4) and, for each group, its links (at most 8) and their status
 * (EnumSwitchReliableGroup).
 * Layout: result U32, froId U32, admStateLinkGroup U32, opStateLinkGroup U32, availStateLinkGroup U32, noOfRlgroups U32, rlgroups U32*4, noOfRlgLinks U32*4, rlgLinks U32*32, linkStatus U32*32.
 */
public class SpasLinkGroupGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 231431;

    private int result;
    private int froId;
    private int admStateLinkGroup;
    private int opStateLinkGroup;
    private int availStateLinkGroup;
    private int noOfRlgroups;
    private int[] rlgroups = new int[4];
    private int[] noOfRlgLinks = new int[4];
    private int[] rlgLinks = new int[32];
    private int[] linkStatus = new int[32];

    public SpasLinkGroupGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getAdmStateLinkGroup() {
        return admStateLinkGroup;
    }

    public int getOpStateLinkGroup() {
        return opStateLinkGroup;
    }

    public int getAvailStateLinkGroup() {
        return availStateLinkGroup;
    }
    /**
     * The reliable link groups, as many as the FRO reported.
     */
    public int[] getRlgroups() {
        int[] groups = new int[Math.min(noOfRlgroups, rlgroups.length)];
        System.arraycopy(rlgroups, 0, groups, 0, groups.length);
        return groups;
    }

    /**
     * The links of the reliable link group.
     */
    public long[] getRlgLinks(int reliableLinkGroupNumber) {
        long[] links = new long[Math.min(noOfRlgLinks[reliableLinkGroupNumber], LINKS_PER_GROUP)];
        for (int i = 0; i < links.length; i++) {
            links[i] = rlgLinks[reliableLinkGroupNumber * LINKS_PER_GROUP + i] & 0xffffffffL;
        }
        return links;
    }

    public int getLinkStatus(int reliableLinkGroupNumber, int linkNumber) {
        return linkStatus[reliableLinkGroupNumber * LINKS_PER_GROUP + linkNumber];
    }

    private static final int LINKS_PER_GROUP = 8;

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            admStateLinkGroup = (int) in.readU32();
            opStateLinkGroup = (int) in.readU32();
            availStateLinkGroup = (int) in.readU32();
            noOfRlgroups = (int) in.readU32();
            for (int i = 0; i < rlgroups.length; i++) {
                rlgroups[i] = (int) in.readU32();
            }
            for (int i = 0; i < noOfRlgLinks.length; i++) {
                noOfRlgLinks[i] = (int) in.readU32();
            }
            for (int i = 0; i < rlgLinks.length; i++) {
                rlgLinks[i] = (int) in.readU32();
            }
            for (int i = 0; i < linkStatus.length; i++) {
                linkStatus[i] = (int) in.readU32();
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading SpasLinkGroupGetAttrRsp failed", e);
        }
    }
}
