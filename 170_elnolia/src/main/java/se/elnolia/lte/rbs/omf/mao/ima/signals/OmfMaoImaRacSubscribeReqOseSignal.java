/*
 * OSE-level subscribe request signal that passes the base plus 0x908 to the read-request parent.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

public class OmfMaoImaRacSubscribeReqOseSignal extends AbstractOmfMaoImaReadReqOseSignal {

    private static final int SIGNO = OmfSigBases.LTERBS_OMF_SIGBASE + 0x908;

    public OmfMaoImaRacSubscribeReqOseSignal() {
        super(SIGNO);
    }
}
