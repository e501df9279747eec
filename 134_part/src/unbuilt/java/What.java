/**
 * Prints a fixed block of three identification lines to standard output, then exits.
 */
public class What {

    public static void main(String args[]) {
        // Each line starts with the @(#) marker that the what utility searches for.
        System.out.println(
                "@(#)/repo/cpp.sub.1/control/control_dm/ma_services_jvm_lm ma_services jvm\n" +
                "@(#)CXC1720327 R100A02 2018-01-04 12:09:20 GMT+01:00 93d60b5d-c792c95b-0b5f\n" +
                "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
