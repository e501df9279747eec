/**
 * Prints a fixed identification text to standard output when run, ignoring any command-line
 * arguments.
 */
public class What
{
   public static void main (String[] args)
   {
      // The literals are joined at compile time; each embedded line starts with the @(#) marker
      // that what-style string scanners look for.
      System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/bootstrap_mao_jvm_lm "+
                         "cma_bootstrap jvm\n@(#)CXC1721371 R100A01 2018-01-04 12:12:07 "+
                         "GMT+01:00 93d60b5d-c79314f1-0c06\n@(#)"+
                         "git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
   }
}
