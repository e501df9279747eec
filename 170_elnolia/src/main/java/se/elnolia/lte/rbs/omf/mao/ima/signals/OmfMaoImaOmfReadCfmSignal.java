package se.elnolia.lte.rbs.omf.mao.ima.signals;

/**
 * This class is responsible for sending a confirmation of MO data to OMF.
 * 
 */
public class OmfMaoImaOmfReadCfmSignal extends AbstractOmfMaoImaReadCfmSignal {

    private static final String SIGNAL_DESCRIPTION = "Read confirm of MO data for OMF";

    private static final int SIGNAL_NUMBER = 0x01628905;

    public OmfMaoImaOmfReadCfmSignal() {
        super(SIGNAL_DESCRIPTION, SIGNAL_NUMBER);
    }

    @Override
    protected AbstractOmfMaoImaReadCfmOseSignal newOseInstance() {
        // Its SIGNO must match SIGNAL_NUMBER above, or the number reported and the number sent
        // differ.
        return new OmfMaoImaOmfReadCfmOseSignal();
    }

}
