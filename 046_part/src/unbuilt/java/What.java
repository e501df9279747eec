/**
 * Prints one fixed, three-line identification text to standard output and ignores any command-line
 * arguments.
 */
public class What {
	public static void main(String[] argv){
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/log_mao_conv_aue_lm log_aueconverter jvm\n@(#)CXC1723491 R100A02 2018-01-04 12:11:14 GMT+01:00 93d60b5d-c79304ea-0bd2\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
