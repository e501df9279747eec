/**
 * Prints three fixed identification strings to standard output, each on its own line and prefixed
 * with the @(#) marker that the what utility searches for.
 */
public class What{
   private static final String versionA = "/repo/cpp.sub.1/control/int_tran_dm/inttransport_mao_conv_aue_lm internaltransport_aueconverter jvm";
   private static final String versionB = "CXC1723344 R100A02 2018-01-04 12:11:08 GMT+01:00 93d60b5d-c79302a1-0bcc";
   private static final String versionC = "git-rev:" + "5569b6a5d3c4078c6ce76c281ad18bdb85d716c4";

    public static void main(String[] args){
       // Each later marker is preceded by a line break, so println adds only the final newline.
       System.out.println(new StringBuilder().append("@(#)").append(versionA).append("\n@(#)").append(versionB).append("\n@(#)").append(versionC).toString());
       }
}
