package se.elnolia.lte.rbs.omf.mao.ima.signals;

/**
 * This class is responsible for sending a confirmation of MO data to OMF.
 * 
 */
public class OmfMaoImaOmfReadCfmOseSignal extends AbstractOmfMaoImaReadCfmOseSignal {

    /**
     * Must equal OmfMaoImaOmfReadCfmSignal.SIGNAL_NUMBER, whose newOseInstance builds this class.
     */
    private static final int SIGNO = 0x01628905;

    /**
     * Creates a new instance of a OmfMaoImaOmfReadCfmOseSignal.
     */
    public OmfMaoImaOmfReadCfmOseSignal() {
        super(SIGNO);
    }
}
