package se.elnolia.cello.maofro.proxy;

/**
 * Tells that parameters of an FRO changed; the changed parameters follow the header.
 */
public class MaoFroGenericParameterChdInd extends MaoFroGenericInd {

    public MaoFroGenericParameterChdInd() {
        super(MaoFroSigNo.MAO_FRO_PARAMETER_CHD_IND);
    }
}
