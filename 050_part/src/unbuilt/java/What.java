/**
 * Prints two lines beginning with @(#), the second ending with the date and uuid values.
 */
public class What {
    
    public static void main(String[] args) {
       
        String date = "${datetime}";
        String uuid = "93d6b094-c79306fd-9b80";

        String stuff = "@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/swEmbedLmU swembed jvm \n" +
                       "@(#)CXC1725616/27 R400A46 " + date + " " + uuid + "\n";
        // Because the text already ends in a newline, println adds one more, leaving a blank line
        // after the output.
        System.out.println(stuff);
    }
}
