/*
 * Attribute value changed indication for the proxy layer, reusing the read-confirm parent with its
 * own description and number, base plus 0x90a.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

public class OmfMaoImaRacAttributeValueChangedIndSignal extends AbstractOmfMaoImaReadCfmSignal {

    private static final String SIGNAL_DESCRIPTION = "Attribute value changed indication for ManagedElement.logicalName";
    private static final int SIGNAL_NUMBER = OmfSigBases.LTERBS_OMF_SIGBASE + 0x90a;

    public OmfMaoImaRacAttributeValueChangedIndSignal () {
        super(SIGNAL_DESCRIPTION, SIGNAL_NUMBER);
    }

    /**
     * Pairs this signal with its OSE counterpart, which uses the same 0x90a offset.
     */
    @Override
    protected AbstractOmfMaoImaReadCfmOseSignal newOseInstance() {
        return new OmfMaoImaRacAttributeValueChangedIndOseSignal();
    }
}
