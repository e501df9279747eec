/**
 * Prints a fixed identification string to standard output and ignores its arguments.
 */
public class What {
	public static void main(String[]args){
System.out.println("@(#)/vobs/cello/cma/int_tran_dm/extethswitch_mao_conv_aue_lm extethswitch_aueconverter jvm cppswdi_lmbuild_extethswitchmaoconvaue_cpp_89.7.1\n@(#)CXC1726029 R79X31 2013-06-25 19:23:56 MEST 93d604ca-c792dccd-d20d\n");

	}
}
