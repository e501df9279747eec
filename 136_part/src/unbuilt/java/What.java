public class What {
    // Prints the embedded "what" build identification string
    public static void main(String[] args) {
        // Each "@(#)" prefix marks text that the what utility extracts.
        System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/maverickLmU " +
                "maverickSigned jvm \n@(#)CXC1729176/27 R400A46 ${datetime} 93d6b094-c792d98e-9bdf\n");
    }
}
