/**
 * Prints a fixed identification string to standard output when run.
 */
public class What
{
   /**
    * This is main method. 
    */
   public static void main(String[] args)
   {
      System.out.println("@(#)/vobs/cello/emas/control_dm/fault_viewer_emc_lm fmmgr jvm crbs_LM_emasFaultViewerLm_R0_S7.14\n@(#)CXC1322458/7 R15D 2012-05-22 12:14:47 CEST 93d6044e-c792f1eb-6711\n");
   }
}
