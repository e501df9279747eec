/**
 * Prints a fixed identification string to standard output when run as a program.
 */
public class What
{
	public static void main(String args[])
	{
		System.out.println("@(#)/vobs/cello/cma/control_dm/cma_v2_mao_coll_aue_lm cma_collector2 "+
							"jvm cppswdi_lmbuild_cmav2maocollaue_cpp_89.7.1\n" +
							"@(#)CXC1324872/5 R79X31 2013-06-25 19:23:38 MEST "+
							"93d604ca-c792d9c4-d207\n");
	}
}
