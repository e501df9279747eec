/**
 * Prints a fixed identification string to standard output and exits.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/emas/control_dm/emutilities_emc_lm utils jvm crbs_LM_emasUtilitiesLm_R0_S7.14\n@(#)CXC1322601/7 R15C 2012-05-22 12:14:48 CEST 93d6044e-c792f1e1-6712\n");
	}
}
