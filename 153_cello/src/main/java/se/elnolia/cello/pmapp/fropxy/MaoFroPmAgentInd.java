package se.elnolia.cello.pmapp.fropxy;

/**
 * Counter values sent by the PM agent of the FROs, laid out as MaoFroPmInd.
 */
public class MaoFroPmAgentInd extends MaoFroPmInd {

    public static final int SIGNO = 721099;

    public MaoFroPmAgentInd() {
        super(SIGNO);
    }
}
