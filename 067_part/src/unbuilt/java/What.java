/**
 * Prints a fixed two-line text, each line starting with the "@(#)" marker, to standard output.
 */
public class What {
    public static void main(String[] args){
        System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/cfeLmU utils jvm \n" +
                "@(#)CXC1322601/27 R400A46 ${datetime} 93d6b094-c7930ff5-9a5c\n");

    }
}
