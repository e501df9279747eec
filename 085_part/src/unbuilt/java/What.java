/** 
 * This class provides version information.
 */
public class What {

    /**
     * Default contructor. Has no visible effect.
     */
    public What() {
        // As defined. No side effects.
    }

    /**
     * Function main() is the target of the command:<BR>
     * <I>java What</I>
     * and causes the version string to be printed.
     * @param args takes no arguments.
     */
    public static void main(String[] args) {
        // Each line starts with "@(#)", the marker the SCCS what command searches for; println
        // adds a blank line after the final "\n".
        System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/nexLmU nex jvm \n"
             + "@(#)CXC1725037/27 R400A46 ${datetime} 93d6b094-c792dcfd-9b43" + "\n"
            );
    }
}
