/**
 * Prints two fixed identification lines, each starting with the @(#) marker that the what utility
 * searches for.
 */
public class What {
    public static void main(String[] args) {
        // Java does no substitution in string literals, so ${datetime} prints exactly as written.
        System.out.println(
                "@(#)"
              + "/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/moToolsLmU motools jvm "
              + "\n@(#)"
              + "CXC1725045/27 R400A46 ${datetime} 93d6b094-c7932f2d-9b05\n"
        );
    };
}
