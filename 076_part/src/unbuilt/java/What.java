/**
 * Returns a fixed two-line identification text, and prints it when run as a program.
 */
public class What
{
  public static String getCadeWhatString()
  {
    return "@(#)MOM jvm\n"+
    "@(#)CXC1122844_3 R138B 2016-06-28 11:25:34 CEST 2016-06-2811:25:34:0077AM";
    }
   public static void main(String[] argv)
  {
    String s = getCadeWhatString();
    System.out.println(s);
  }

}
