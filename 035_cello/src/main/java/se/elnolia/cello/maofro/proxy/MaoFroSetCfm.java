package se.elnolia.cello.maofro.proxy;

/**
 * Confirms a {@link MaoFroSetReq}.
 */
public class MaoFroSetCfm extends MaoFroGenericCfm {

    public MaoFroSetCfm() {
        super(MaoFroSigNo.MAO_FRO_SET_CFM);
    }
}
