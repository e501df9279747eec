package se.elnolia.lte.rbs.omf.mao.ima.signals;

/**
 * This class is responsible for handling a request for MO data.
 * 
 */
public class OmfMaoImaOmfReadReqOseSignal extends AbstractOmfMaoImaReadReqOseSignal {

    /**
     * The base class parses the references and length-prefixed data under this number.
     */
    private static final int SIGNO = 0x01628904;

    public OmfMaoImaOmfReadReqOseSignal() {
        super(SIGNO);
    }
}
