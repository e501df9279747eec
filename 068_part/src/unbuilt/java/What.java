// Prints the what-string that identifies this build.
public class What {

	public static void main(String[] args) {

		// Each line starts with @(#) so the what utility finds it; ${datetime} prints literally.
		System.out.println(
			"@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/emToolboxLmU emtoolbox jvm \n" +
				"@(#)CXC1725027/27 R400A46 ${datetime} 93d6b094-c792e041-9aac\n");
	}

}
