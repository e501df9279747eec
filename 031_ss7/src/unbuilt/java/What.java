/**
 * When run as a program, prints a fixed build identification text whose lines begin with the @(#)
 * marker.
 */
public class What {

    public static void main(String args[]) {
        System.out.println( "@(#)/vobs/cello/cma/ss7_dm/ss7_mao_jvm_lm ss7 jvm cppswdi_lmbuild_ss7maojvm_cpp_89.7.1" +
                           "\n@(#)CXC1721199 R79X33 2013-06-25 19:37:59 MEST 93d604ca-c7930d7a-d48e\n" );
    }
}
