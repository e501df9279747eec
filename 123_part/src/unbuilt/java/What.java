/**
 * Embeds the release version tag of emasresources and prints it.
 */
public class What {

    public static void main(String[] args) {
        // The @(#) prefix marks each line for the what utility.
        System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/emasresourcesLmU emasresources jvm" +
                " \n" + "@(#)CXC1736665/27 R400A46 ${datetime} 93d6b094-c792d035-9c59\n");
    }
}
