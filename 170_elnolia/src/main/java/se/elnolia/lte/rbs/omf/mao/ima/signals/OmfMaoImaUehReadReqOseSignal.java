package se.elnolia.lte.rbs.omf.mao.ima.signals;

/**
 * The OSE signal used by the OmfMaoImaUehReadReqSignal signal.
 */
public class OmfMaoImaUehReadReqOseSignal extends AbstractOmfMaoImaReadReqOseSignal {

    /**
     * Must equal signalNumber in OmfMaoImaUehReadReqSignal.
     */
    private static final int SIGNO = OmfSigBases.LTERBS_OMF_SIGBASE + 0x906;

    public OmfMaoImaUehReadReqOseSignal() {
        super(SIGNO);
    }

}
