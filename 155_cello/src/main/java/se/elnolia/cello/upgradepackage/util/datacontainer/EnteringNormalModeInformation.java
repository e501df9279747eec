/*
 * Progress event for returning the execution mode to normal. The header is ENTER_NORMAL_MODE, and
 * the slogan and event id are fixed. The one constructor passes only the source to the superclass,
 * so the superclass's own AVC default applies.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * 
 * Progress Info related to Entering Normal Mode  
 * 
 *
 */
public class EnteringNormalModeInformation extends UpgradeProgressInformation implements EventInformationInterface ,ProgressHeaderInformationInterface {
		
    	/**
    	 * The -1 and null defaults never show, because the constructor always assigns both fields.
    	 */
    	private int myProgressHeader = -1;

		private String myProgressSlogan = null;	    	    
		
		/**
		 * 
		 * @param aSource
		 */
		public EnteringNormalModeInformation (final Object aSource) {
			super (aSource);
			// Set from the shared enum rather than a local constant, so the number matches other
			// users of ENTER_NORMAL_MODE.
			myProgressHeader = EnumUpgradeProgressInformation.ENTER_NORMAL_MODE;
			myProgressSlogan = "The execution mode is switched back to normal mode";
		}		
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see se.elnolia.cello.upgradepackage.util.datacontainer.
		 * ProgressHeaderInformationInterface#getProgressHeader()
		 */
		public int getProgressHeader() {
			return myProgressHeader;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see se.elnolia.cello.upgradepackage.util.datacontainer.
		 * ProgressHeaderInformationInterface#getProgressSlogan()
		 */
		public String getProgressSlogan() {
			return myProgressSlogan;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see se.elnolia.cello.upgradepackage.util.event
		 * .EventInformationInterface#getEventId()
		 */
		public int getEventId() {
			// Every instance reports this same event id.
			return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_ENTERING_NORMAL_MODE_51;
		}

		/**
		 * Labels the event id "id", as the configuration version containers do.
		 */
		public String toString() {
			return new StringBuffer().append(super.toString())
				.append("\n\tmyProgressHeader: ")
				.append(myProgressHeader)
				.append("\n\tmyProgressSlogan: ")
				.append(myProgressSlogan)
				.append("\n\tid: ")
				.append(getEventId())
				.toString();
		}
}
