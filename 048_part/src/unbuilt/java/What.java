/**
 * Prints the what(1) identification strings of this build.
 */
public class What {

    /**
     * Ignores any arguments and only prints, so it needs no input.
     */
    public static void main( String[] args ) {
         // The literals join into three newline-separated lines, each starting with the marker
         // that what(1) looks for.
         System.out.println( "@(#)" +
                         "/repo/cpp.sub.1/control/control_dm/orb_emc_lm" +
                         " jacorb_s jvm\n" +
                         "@(#)CXC1721556 R100A02 " +
                         "2018-01-04 12:08:01 GMT+01:00 93d60b5d-c792eae7-0b11\n" +
                         "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"
                         );
    }

}
