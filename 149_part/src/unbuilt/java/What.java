/**
 * Prints three fixed identification lines, each starting with the @(#) marker, to standard output.
 */
public class What {
        static public void main(String[] args) {
                System.out.println("@(#)/repo/cpp.sub.1/control/atm_tran_dm/pdhsdh_view_emc_lm pdhsdhtrans_view jvm\n@(#)CXC1725875 R100A02 2018-01-04 12:08:04 GMT+01:00 93d60b5d-c792ebb3-0b14\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
        }
}
