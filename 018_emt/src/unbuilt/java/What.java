/**
 * The What class contains the incremental versions of a released SWIT.
 */
public class What{

	public static void main(String[] args)
	{
		// Each line begins with the "@(#)" marker that the what utility searches for.
		System.out.println("@(#)/vobs/cello/emas/control_dm/mo_tools_emc_lm motools jvm " +
			"crbs_LM_emasMoToolsLm_R0_S7.14\n" +
			"@(#)CXC1725045/7 R15D 2012-05-22 12:34:20 CEST 93d6044e-c792dd71-6ba9\n");
	}
}
