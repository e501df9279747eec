package se.elnolia.cello.pmapp.fropxy;

/**
 * Counter values sent by the PM agent of the FROs, laid out as MaoFroPmInd but with 64-bit
 * values.
 */
public class MaoFroPm64AgentInd extends MaoFroPmInd {

    public static final int SIGNO = 721100;

    public MaoFroPm64AgentInd() {
        super(SIGNO);
    }
}
