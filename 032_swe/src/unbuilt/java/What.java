/**
 * Prints one fixed block of identification text to standard output.
 */
public class What {

    /**
     * Command-line arguments are ignored; each run prints the same text.
     */
    public static void main(String[] args) {
	System.out.println("@(#)/vobs/cello/emas/control_dm/sw_embed_emc_lm " + "swembed jvm crbs_LM_emasSwEmbedLm_R0_S7.14\n" + "@(#)CXC1725616/7 R15D 2012-05-22 12:46:02 CEST 93d6044e-c792efd8-6e64\n");

    }
}
