/**
 * Prints fixed build identification text to standard output.
 */
public class What
{
    public static void main(String[] args)
    {
        // Each line starts with the @(#) marker that the Unix what tool searches for.
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/neal_server_jvm_lm neal_server jvm\n" +
            "@(#)CXC1730627 R100A02 2018-01-04 12:09:09 GMT+01:00 93d60b5d-c792c5fc-0b55\n" +
            "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
