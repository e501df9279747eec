/*
 * Value type for the four identity fields, which equals, hashCode and toString all use.
 */
package se.elnolia.lte.rbs.omf.common;

/**
 * Temporary Mobile Group Identity
 *
 */
public class Tmgi {

    /** Mobile Country Code */
    public int mcc;

    /** Mobile Network Code */
    public int mnc;

    /** Length of MNC */
    public int mncLength;

    /** Service identifier */
    public int serviceId;

    public Tmgi(int mcc, int mnc, int mncLength, int serviceId) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.mncLength = mncLength;
        this.serviceId = serviceId;

    }

    /**
     * Each field is compared; any mismatch gives false, as does null or a non-Tmgi argument.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Tmgi)) {
            return false;
        }
        boolean eq = true;
        Tmgi tmgi = (Tmgi) obj;
        if (tmgi.mcc != this.mcc) {
            eq = false;
        }
        if (tmgi.mnc != this.mnc) {
            eq = false;
        }
        if (tmgi.mncLength != this.mncLength) {
            eq = false;
        }
        if (tmgi.serviceId != this.serviceId) {
            eq = false;
        }
        return eq;
    }

    public String toString() {
        return "<Tmgi mcc=" + mcc + " mnc=" + mnc + " mncLength=" + mncLength + " serviceId=" + serviceId + ">";
    }

    public int hashCode() {
        // Weighted sum over the same fields as equals, so equal objects hash alike; e.g. mcc 240,
        // mnc 1, mncLength 2, serviceId 5 gives 1680+11+26+85=1802.
        return mcc * 7 + mnc * 11 + mncLength * 13 + serviceId * 17;

    }

}
