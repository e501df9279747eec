/**
 * Prints a fixed three-line identification string to standard output, with each line starting with
 * the @(#) marker.
 */
public class What
{
   public static void main(String[] args)
   {
String what="@(#)/repo/cpp.sub.1/control/control_dm/csu_client_emc_lm csuc jvm\n@(#)CXC1721552 R100A04 2018-01-04 12:08:51 GMT+01:00 93d60b5d-c7932f2e-0b43\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4";
System.out.println(what);
     
   }
}
