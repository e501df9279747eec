/*
 * OSE-level signal whose number, the OMF signal base plus 0x90a, is handed to the shared
 * read-confirm parent.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

public class OmfMaoImaRacAttributeValueChangedIndOseSignal extends AbstractOmfMaoImaReadCfmOseSignal {

    private static final int SIGNO = OmfSigBases.LTERBS_OMF_SIGBASE + 0x90a;

    public OmfMaoImaRacAttributeValueChangedIndOseSignal() {
        super(SIGNO);
    }
}
