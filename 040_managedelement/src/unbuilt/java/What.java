/**
 * Prints a fixed build identification string whose @(#) prefixes mark the lines that the what
 * utility finds.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/cma/control_dm/managedelement_mao_conv_aue_lm managedelement_aueconverter jvm cppswdi_lmbuild_managedelementmaoconvaue_cpp_89.7.1\n@(#)CXC1723333 R79X31 2013-06-25 19:25:56 MEST 93d604ca-c7932c70-d290\n");
	}
}
