/**
 * Utility to print version information for the maofroi jvm.
 *
 */
public class What
{
  static public void main(String[] args)
  {
    // Each line starts with @(#), the marker the what command searches for.
    System.out.println("@(#)" + "/repo/cpp.sub.1/control/control_dm/maofroi_jvm_lm maofroi jvm\n@(#)CXC1724100 R100A06 2018-01-04 12:09:10 GMT+01:00 93d60b5d-c792c601-0b55\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }
}
