/*
 * Binds the action confirm to its signal code MAO_FRO_ACTION_CFM.
 */
package se.elnolia.cello.maofro.proxy;

/**
 * Confirms a {@link MaoFroActionReq}.
 */
public class MaoFroActionCfm extends MaoFroGenericCfm {

    public MaoFroActionCfm() {
        super(MaoFroSigNo.MAO_FRO_ACTION_CFM);
    }
}
