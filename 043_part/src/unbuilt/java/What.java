/**
 * Prints a two-line identification text, each line starting with the @(#) marker, when run as a
 * program.
 */
public class What {

    public static void main (String[] args) {
        System.out.println("@(#)" +
                "/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/xercesImplLmU xercesImplSigned jvm " +
                "\n@(#)CXC1732953/27 R400A46 ${datetime} 93d6b094-c7933b2d-9a87\n");        
    }
}
