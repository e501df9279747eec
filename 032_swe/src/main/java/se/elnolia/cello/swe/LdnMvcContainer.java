package se.elnolia.cello.swe;

import javax.swing.JComponent;

/**
 * The model, view and controller of one MO (by LDN) of the SW equipment view, started and
 * stopped as one.
 */
public interface LdnMvcContainer {

	JComponent getComponent();

	void doStart();

	void doStop();

	/** The MO changed; id names the changed item, e.g. a CV, or is null. */
	void refresh(String id);
}
