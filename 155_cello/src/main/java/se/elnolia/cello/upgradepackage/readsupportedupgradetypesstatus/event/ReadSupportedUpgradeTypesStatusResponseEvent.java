package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;

/**
 * This event holds the response data of readSupportedUpgradeTypesStatus.<br></br> These event data is used as out data when using the public method
 * readSupportedUpgradeTypesStatus out of the corresponding public interface.<br></br>
 */
public class ReadSupportedUpgradeTypesStatusResponseEvent extends EventObject {

	/**
	 * The internal data that this event holds.
	 */
	public ValidSequencesInformation validSequencesInformation = null;

	/** 
	 * Constructor.<br></br>
	 * 
	 * @param source
	 *            the source of the event.
	 * @param validSequencesInformation
	 *            the valid sequences.
	 */
	public ReadSupportedUpgradeTypesStatusResponseEvent(Object source,
			ValidSequencesInformation validSequencesInformation) {
		// EventObject rejects a null source with IllegalArgumentException, so a source must always
		// be given.
		super(source);
		// May be null; the field is public, so receivers can read or replace it directly.
		this.validSequencesInformation = validSequencesInformation;
	}

	
	/**
	 * Overridden method.
	 * @see Object#toString()
	 */
	public String toString() {
		// The source is left out of the text.
		return ("\n\tvalidSequencesInformation: " + validSequencesInformation);
	}

}
