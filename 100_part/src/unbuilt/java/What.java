/**
 * Prints one fixed text constant to standard output when run; command-line arguments are ignored.
 */
public class What
{
  public static void main(String[] args)
  {
    // The embedded newlines plus println's own line end give two text lines, then a blank line.
    System.out.println("@(#)/repo/catg2ci/workspace/FOX_7/pm_fwk/iwas1/pmfBl/cppPmApplicationBl/catPmApplicationLmU/build rbsCatoamPmLm jvm ** NONE **\n@(#)CXC2010276/1 R35A01 2018-01-14 10:43:40 CET 868ab7cd-c7932696-264b\n");
  }
}
