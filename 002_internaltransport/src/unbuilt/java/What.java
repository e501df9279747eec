/**
 * Prints a fixed build identification string to standard output when run as a program.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/cma/int_tran_dm/inttransport_mao_jvm_lm internaltransport jvm cppswdi_lmbuild_inttransportmaojvm_cpp_89.7.1\n@(#)CXC1721201 R79X30 2013-06-25 19:26:28 MEST 93d604cf-c792c6c1-d270\n");
	}
}
