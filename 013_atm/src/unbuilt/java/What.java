/**
 * Prints one fixed identification string to standard output when run as a program.
 */
public class What
{
    static public void main(String[] args)
    {
        System.out.println("@(#)/repo/cpp.sub.1/control/atm_tran_dm/atm_ma_if atm_ma_if jvm\n@(#)CXA1103291 R91G01 2016-02-10 08:09:57 GMT+01:00 93d60c29-c792dcf1-e245\n@(#)git-rev:fe4d2cf3885cf28beb21b402952c79e1f6312f65");
    }
}
