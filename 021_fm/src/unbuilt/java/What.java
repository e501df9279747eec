/**
 * Prints a fixed two-line text to standard output and does nothing else.
 */
public class What {

	public static void main(String[] args) {
		System.out
				.println("@(#)/vobs/cello/emas/control_dm/troubleshooting_emc_lm troubleshooting jvm crbs_LM_emasTroubleshootingLm_R0_S7.14\n"
						+ "@(#)CXC1729068/7 R15F 2012-05-22 12:46:03 CEST 93d6044e-c792f043-6e66\n");
	}

}
