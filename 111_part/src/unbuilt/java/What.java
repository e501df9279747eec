/**
 * Prints one fixed multi-line string to standard output and ignores any command-line arguments.
 */
public class What
{
  public static void main(String[] args)
  {
    // Embedded newline escapes split this single literal into three printed lines.
    System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/managed_element_ma_if managed_element_ma_if jvm\n@(#)CXA1103234 R100A02 2018-01-04 12:09:10 GMT+01:00 93d60b5d-c792c5f4-0b55\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }
}
