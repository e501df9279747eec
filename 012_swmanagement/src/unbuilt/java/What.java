/**
 * Prints one fixed identification string to standard output and ignores any command-line
 * arguments.
 */
public class What {
    public static void main(String[] args) {
        System.out.println("@(#)/vobs/cello/cma/control_dm/swmanagement_mao_conv_aue_lm swmanagement_aueconverter jvm cppswdi_lmbuild_swmanagementmaoconvaue_cpp_89.7.1\n@(#)CXC1723342 R79X31 2013-06-25 19:36:27 MEST 93d604cf-c792cb26-d500\n");
    }
}
