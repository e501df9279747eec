/**
 * Prints three fixed identification lines to standard output; arguments are ignored and nothing is
 * stored.
 */
public class What  {
   public static void main(String[] ss)
   {
      // Each line starts with the "@(#)" marker, which the what utility searches for.
      System.out.println("@(#)/repo/cpp.sub.1/control/ip_tran_dm/sctp_ma_if sctp_ma_if jvm\n" +
"@(#)CXA1103294 R100A02 2018-01-04 12:09:55 GMT+01:00 93d60b5d-c792e0d7-0b82\n" +
"@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"
);
   }
}
