/**
 * Prints a fixed identification string to standard output and ignores its arguments.
 */
public class What {
public static void main(String[] s){
System.out.println("@(#)/vobs/cello/cma/ip_tran_dm/iptransport_mao_conv_aue_lm iptransport_aueconverter jvm cppswdi_lmbuild_iptransportmaoconvaue_cpp_89.7.1\n@(#)CXC1723356 R79X33 2013-06-25 19:26:42 MEST 93d604ca-c792cf7a-d2b5\n");
}
}
