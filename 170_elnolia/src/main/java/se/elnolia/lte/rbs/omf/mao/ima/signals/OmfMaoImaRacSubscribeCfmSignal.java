/*
 * Subscribe confirm signal for the proxy layer, built on the read-confirm parent with its own
 * description and number, base plus 0x909.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

public class OmfMaoImaRacSubscribeCfmSignal extends AbstractOmfMaoImaReadCfmSignal {

    private static final String SIGNAL_DESCRIPTION = "Read confirm of subsciptions start for ManagedElement.logicalName";
    private static final int SIGNAL_NUMBER = OmfSigBases.LTERBS_OMF_SIGBASE + 0x909;

    public OmfMaoImaRacSubscribeCfmSignal () {
        super(SIGNAL_DESCRIPTION, SIGNAL_NUMBER);
    }

    /**
     * Pairs this signal with its OSE counterpart, which uses the same 0x909 offset.
     */
    @Override
    protected AbstractOmfMaoImaReadCfmOseSignal newOseInstance() {
        return new OmfMaoImaRacSubscribeCfmOseSignal();
    }
}
