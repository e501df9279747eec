/*
 * Event that reports the state of one Load Module, identified by its product number and revision.
 * The constructor takes the source, that identity and the state, and toString prints both values
 * on tab-indented lines.
 */
package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;

/**
 * Carries the state information of a Load Module.
 */
public class LoadModuleStateInformationEvent extends EventObject {

	public ProductNumberAndRevision productNumberAndRevisionOfLM = null;

	/**
	 * The NotInstalled default is always replaced by the constructor's state argument, even when
	 * that argument is null.
	 */
	public LoadModuleState loadModuleState = LoadModuleState.NotInstalled;

	/**
	 * Constructor for LoadModuleStateInformationEvent
	 * 
	 * @param source
	 *            Object
	 * @param productNumberAndRevision
	 *            ProductNumberAndRevision
	 * @param state
	 *            LoadModuleState
	 */
	public LoadModuleStateInformationEvent(Object source,
			ProductNumberAndRevision productNumberAndRevision,
			LoadModuleState state) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);

		this.productNumberAndRevisionOfLM = productNumberAndRevision;
		this.loadModuleState = state;

		return;
	}

	public String toString() {
		StringBuffer libStr = new StringBuffer();

		libStr.append("\n	productNumberAndRevisionOfLM: ");
		libStr.append(this.productNumberAndRevisionOfLM);
		libStr.append("\n	loadModuleState: ");
		libStr.append(this.loadModuleState);

		return libStr.toString();
	}
}
