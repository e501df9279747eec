package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;

/**
 * Progress event sent after a successful shrink. Header and slogan are fixed in the constructor,
 * and with no setters they never change afterwards.
 */
public class SucessfullyExecutedInformation extends UpgradeProgressInformation implements ProgressHeaderInformationInterface {

   /** The progress header value.*/
   private int myProgressHeader = -1;
   
   /** The progress slogan.*/
   private String myProgressSlogan = null;
   
   public SucessfullyExecutedInformation(Object aSource)  {
      super(aSource);
      // These assignments replace the -1 and null field defaults, so callers never see those
      // defaults.
      myProgressHeader = EnumUpgradeProgressInformation.SHRINK_SUCCESSFULLY_EXECUTED;
      myProgressSlogan = "Shrink has been executed sucessfully";
   }

   /** 
    * Get the current progress value for the logical operation header.
    * 
    * @return the current progress value for the logical operation header.
    */
   public int getProgressHeader() {
      return myProgressHeader;
   }

   /**
    * Get the slogan for the currently executed logical operation.
    * 
    * @return the slogan for the currently executed logical operation.
    */
   public String getProgressSlogan() {
      return myProgressSlogan;
   }

   
   /**
    * toString method: creates a string representation of this instance.
    * @return String that represents the instance.
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append(super.toString());
      buffer.append("\n\tmyProgressHeader: ").append(myProgressHeader);
      buffer.append("\n\tmyProgressSlogan: ").append(myProgressSlogan);
      return buffer.toString();
   }

}
