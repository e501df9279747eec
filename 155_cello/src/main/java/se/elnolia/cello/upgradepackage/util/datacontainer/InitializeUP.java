/*
 * Describes an upgrade progress step whose header and slogan never vary: every instance reports
 * header 54 and the same slogan, read from static constants, so instances differ only in the
 * source given to the superclass.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

public class InitializeUP extends UpgradeProgressInformation 
						   implements ProgressHeaderInformationInterface{

		public static final String ProgressSlogan = "Updating attributes in UpgradePackage MO with definitions from Upgrade Control File (UCF)";
		public static final int ProgressHeader = 54;
		public InitializeUP(final Object aSource){
			super(aSource);
		}
		public int getProgressHeader(){
			return ProgressHeader;
		}
		public String getProgressSlogan(){
			return ProgressSlogan;
		}

		/**
		 * Appends the constant header and slogan after the superclass dump.
		 */
		public String toString(){
			StringBuffer buff = new StringBuffer();
			buff.append(super.toString());
			buff.append("\n\tProgressHeader: ");
			buff.append(ProgressHeader);
			buff.append("\n\tProgressSlogan: ");
			buff.append(ProgressSlogan);
			return buff.toString();
	    }
}
