/**
 * Prints a fixed identification string to standard output when run.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/emas/control_dm/software_manager_emc_lm smmgr jvm crbs_LM_emasSoftwareManagerLm_R0_S7.14\n@(#)CXC1322456/7 R15C 2012-05-22 12:44:13 CEST 93d6044e-c792d7ba-6df9\n");
	}
}
