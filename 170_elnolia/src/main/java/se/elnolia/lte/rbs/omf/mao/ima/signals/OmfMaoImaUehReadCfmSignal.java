package se.elnolia.lte.rbs.omf.mao.ima.signals;

/**
 * Confirmation signal sent as a response to a OmfMaoImaUehReadReqSignal. The
 * information contained in this signal is the result of a read performed by the
 * IMA on UEH's behalf.
 */
public class OmfMaoImaUehReadCfmSignal extends AbstractOmfMaoImaReadCfmSignal {

    /** A description of the signal */
    private static final String SIGNAL_DESCRIPTION = "Read confirm of MO data for UEH";

    /** The signal number */
    private static final int SIGNAL_NUMBER = OmfSigBases.LTERBS_OMF_SIGBASE + 0x907;

    public OmfMaoImaUehReadCfmSignal() {
        super(SIGNAL_DESCRIPTION, SIGNAL_NUMBER);
    }

    /**
     * Builds the OSE form of this signal; its SIGNO (base plus 0x907) must stay equal to
     * SIGNAL_NUMBER or the two forms disagree.
     */
    @Override
    protected AbstractOmfMaoImaReadCfmOseSignal newOseInstance() {
        return new OmfMaoImaUehReadCfmOseSignal();
    }

}
