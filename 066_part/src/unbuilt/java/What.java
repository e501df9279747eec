/**
 * Prints a fixed three-line identification text to standard output, each line starting with the
 * "@(#)" marker.
 */
public class What{
    public static void main(String[] args){
        // The embedded "\n" separators split the single concatenated string into those lines.
        System.out.println("@(#)" + "/repo/cpp.sub.1/control/atm_tran_dm/unisaal_view_emc_lm" +" "+"usaal_view" + " jvm\n@(#)CXC1725878 R100A03 2018-01-04 12:08:12 GMT+01:00 "+ "93d60b5d-c792eee7-0b1b" +"\n@(#)git-rev:" + "5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
