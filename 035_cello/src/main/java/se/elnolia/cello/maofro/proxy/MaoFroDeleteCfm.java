/*
 * Binds the delete confirm to its signal code MAO_FRO_DELETE_CFM.
 */
package se.elnolia.cello.maofro.proxy;

/**
 * Confirms a {@link MaoFroDeleteReq}.
 */
public class MaoFroDeleteCfm extends MaoFroGenericCfm {

    public MaoFroDeleteCfm() {
        super(MaoFroSigNo.MAO_FRO_DELETE_CFM);
    }
}
