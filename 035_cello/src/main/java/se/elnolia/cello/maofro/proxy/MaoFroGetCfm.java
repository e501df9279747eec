package se.elnolia.cello.maofro.proxy;

/**
 * Confirms a {@link MaoFroGetReq}.
 */
public class MaoFroGetCfm extends MaoFroGenericCfm {

    public MaoFroGetCfm() {
        super(MaoFroSigNo.MAO_FRO_GET_CFM);
    }
}
