package se.elnolia.lte.rbs.omf.mao.ima.signals;

/**
 * The OSE signal used by the OmfMaoImaUehReadCfmSignal signal.
 */
public class OmfMaoImaUehReadCfmOseSignal extends AbstractOmfMaoImaReadCfmOseSignal {

    /**
     * Must equal SIGNAL_NUMBER in OmfMaoImaUehReadCfmSignal.
     */
    private static final int SIGNO = OmfSigBases.LTERBS_OMF_SIGBASE + 0x907;

    public OmfMaoImaUehReadCfmOseSignal() {
        super(SIGNO);
    }
}
