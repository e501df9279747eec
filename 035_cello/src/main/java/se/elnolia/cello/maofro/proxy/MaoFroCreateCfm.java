/*
 * Binds the create confirm to its signal code MAO_FRO_CREATE_CFM.
 */
package se.elnolia.cello.maofro.proxy;

/**
 * Confirms a {@link MaoFroCreateReq}.
 */
public class MaoFroCreateCfm extends MaoFroGenericCfm {

    public MaoFroCreateCfm() {
        super(MaoFroSigNo.MAO_FRO_CREATE_CFM);
    }
}
