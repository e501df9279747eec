/**
 * Prints a fixed three-line identification text to standard output, ignoring any command-line
 * arguments.
 */
public class What
{
    public static void main( String s[] ){
        // Each line starts with the @(#) marker that the Unix what command searches for.
        System.out.println( "@(#)/repo/cpp.sub.1/control/control_dm/cr_viewl_mao_jvm_lm viewfilecreator jvm\n" +
                            "@(#)CXC1726067 R100A02 2018-01-04 12:10:08 GMT+01:00 93d60b5d-c792eb5f-0b8f\n" +
                            "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
