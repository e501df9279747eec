/**
 * Used for what and ident of nex applications 
 *
 */
public class What {
	/**
	 * Prints one fixed identification string and ignores any arguments.
	 */
	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/emas/control_dm/nex_emc_lm nex jvm crbs_LM_emasNexLm_R0_S7.14\n@(#)CXC1725037/7 R15D 2012-05-22 12:40:21 CEST 93d6044e-c7932a5a-6d11\n");
	}
}
