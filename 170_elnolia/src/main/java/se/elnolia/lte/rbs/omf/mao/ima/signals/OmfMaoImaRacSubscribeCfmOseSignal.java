/*
 * OSE-level subscribe confirm signal, numbered 0x909 above the OMF signal base.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

public class OmfMaoImaRacSubscribeCfmOseSignal extends AbstractOmfMaoImaReadCfmOseSignal {

    private static final int SIGNO = OmfSigBases.LTERBS_OMF_SIGBASE + 0x909;

    public OmfMaoImaRacSubscribeCfmOseSignal() {
        super(SIGNO);
    }
}
