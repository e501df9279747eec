/**
 * Prints a fixed three-line identification text to standard output and does nothing else.
 */
public class What 
{
  public static void main(String[] args)
  {
    System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/csu_server_jvm_lm csus jvm\n" +
		       "@(#)CXC1721553 R100A08 2018-01-04 12:08:52 GMT+01:00 93d60b5d-c7932f3a-0b43\n" +
		       "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }

}
