/**
 * Builds a two-line identification string, each line starting with the "@(#)" marker, and prints
 * it from main.
 */
public class What {
    public static String getCadeWhatString(){
        String cade_whatversion_string = "@(#)" + "MOM jvm" + "\n";
        // No newline follows this second line; println supplies the final one.
        cade_whatversion_string += "@(#)CXC1122844_2 R185A 2018-01-15 07:17:49 CET 2018-01-15" + "07:17:49:0791AM";
        return cade_whatversion_string;
    }
    public static void main(String[] args ) {
        System.out.println(getCadeWhatString());
    }
}
