/**
 * Prints fixed identification text to standard output when run.
 */
public class What {

    public static void main(String[] args) {

    	// The embedded newlines make this one call print three lines.
    	System.out.println("@(#)/repo/cpp.sub.1/control/int_tran_dm/extethswitch_view_emc_lm extethswitch_view jvm\n@(#)CXC1726066 R100A02 2018-01-04 12:07:51 GMT+01:00 93d60b5d-c792e3a0-0b06\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
