/**
 * Prints a fixed two-line identification string to standard output when run.
 */
public class What
{
   public static void main (String[] args)
   {

      // Java does not expand ${datetime}, so it prints as written.
      String str="@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/emServicesLmU emserv jvm \n@(#)CXC1322459/25 R13Z ${datetime} 93d6b094-c792d44d-8640\n";

      System.out.println( str);
   }
}
