/**
 * Prints a fixed identification string to standard output when run and does nothing else.
 */
public class What {

	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/emas/control_dm/licensing_embed_emc_lm lic jvm crbs_LM_emasLicensingEmbedLm_R0_S7.14\n@(#)CXC1725686/7 R15D 2012-05-22 12:27:47 CEST 93d6044e-c79305c7-69f5\n");
	}
}
