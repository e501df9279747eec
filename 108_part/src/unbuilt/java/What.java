/**
 * Class which gives version number.
 * 
 */
public class What {
	/**
	 * Ignores its arguments and prints fixed identification text to standard output.
	 */
	public static void main(String[] args) {
		
		
		// Each "@(#)" prefix marks a line that the what utility can extract.
		System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/licensingLmU lic jvm \n"
				+ "@(#)CXC1725686/27 R400A46 ${datetime} 93d6b094-c7932fe2-9bb7\n");
		
		
	}
}
