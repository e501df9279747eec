/*
 * Builds the set request for DHCP relay FRO attributes; the constructor chosen decides whether
 * plain tags, tag and value pairs, or tags followed by raw attribute bytes go out, and initSend
 * writes that layout.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Sets attributes of the DHCP relay FRO: txId, then the tags, each followed by its value when
 * values are given, then the attribute bytes when bytes are given.
 */
public class OsaDhcprFroSetAttributeReq extends UnlinkedSignal
{
    public static final int SIGNO = IpOamSigNo.OSA_DHCPR_FRO_SET_ATTRIBUTE_REQ;

    private long txId;
    private long[] conftags;
    private long[] values;
    private byte[] attributes;

    public OsaDhcprFroSetAttributeReq(long txId, long[] conftags)
    {
        super(SIGNO);
        this.txId = txId;
        this.conftags = conftags.clone();
    }

    public OsaDhcprFroSetAttributeReq(long txId, long[] conftags, byte[] attributes)
    {
        this(txId, conftags);
        this.attributes = attributes.clone();
    }

    /**
     * values must have at least as many entries as conftags, because initSend reads values[i] for
     * each tag index.
     */
    public OsaDhcprFroSetAttributeReq(long txId, long[] conftags, long[] values)
    {
        this(txId, conftags);
        this.values = values.clone();
    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public void initSend()
    {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(txId);
            for (int i = 0; i < conftags.length; i++) {
                sos.writeU32(conftags[i]);
                // Each value follows its own tag: tags {5, 6} with values {1, 2} write txId, 5, 1,
                // 6, 2.
                if (values != null) {
                    sos.writeU32(values[i]);
                }
            }
            // Only the byte-array constructor sets attributes, and only the long-array one sets
            // values, so the bytes never mix with values.
            if (attributes != null) {
                sos.write(attributes);
            }
            sos.flush();
        } catch (IOException ioe) {
        }
    }

    public void initReceive()
    {
    }
}
