package se.elnolia.lte.rbs.omf.mao.ima.signals;

/** This class defines the SigBase values for the signals. */
public abstract class OmfSigBases {
    /**
     * Signal numbers are offsets from this base, e.g. 23232512 + 0x904 (2308) = 23234820.
     */
    public static final int LTERBS_OMF_SIGBASE = 23232512;
}
