/**
 * Prints a fixed three-line identification text to standard output and ignores any arguments.
 */
public class What {
    public static void main(String[] args) {
        // The parts are joined with newline characters, so one call prints all three lines.
        System.out.println("@(#)/repo/cpp.sub.2/control/atm_tran_dm/pdhsdh_ma_if " + "pdhsdhtrans_ma_if" + " jvm" + "\n" + "@(#)CXA1103289 R91K01 2016-03-30 16:27:50 GMT+01:00 93d60c29-c79319f6-f075" + "\n" + "@(#)git-rev:" + "bef86b25942251a7762d6a8c7ca7b810596f5713");
    }
}
