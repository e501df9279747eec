/**
 * Prints two fixed identification strings to standard output and reads no arguments.
 */
public class What {
    public static void main(String[] args) {
        System.out.println("@(#)/vobs/cello/cma/ss7_dm/ss7_mao_conv_aue_lm ss7_aueconverter jvm cppswdi_lmbuild_ss7maoconvaue_cpp_89.7.1\n"
                        + "@(#)CXC1723364 R79X31 2013-06-25 19:34:30 MEST 93d604cf-c7931ec6-d48b\n");
    }
}
