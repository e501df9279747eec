/**
 * A utility class that prints the What identification string.
 */
public class What {
	
	public static void main(String[] args){
		// Each line starts with @(#) so the what tool reports it separately.
		System.out.println("@(#)" + 
				"/repo/cpp.sub.1/control/atm_tran_dm/unisaal_mao_conv_aue_lm usaal_aueconverter jvm" + "\n" +
		        "@(#)CXC1723360 R100A03 2018-01-04 12:11:22 GMT+01:00 93d60b5d-c79307b7-0bd9" + "\n" +
		        "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
