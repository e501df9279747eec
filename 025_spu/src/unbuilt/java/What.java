/**
 * Prints one fixed identification string to standard output and ignores its arguments.
 */
public class What {
	public static void main(String args[]) {
	System.out.println("@(#)/vobs/cello/cma/control_dm/spu_mao_conv_aue_lm spu_aueconverter jvm cppswdi_lmbuild_spumaoconvaue_cpp_89.7.1\n@(#)CXC1723348 R79X31 2013-06-25 19:34:22 MEST 93d604cf-c7931c20-d483\n");	}}
