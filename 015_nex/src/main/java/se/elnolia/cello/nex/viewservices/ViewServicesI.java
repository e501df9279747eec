package se.elnolia.cello.nex.viewservices;

import se.elnolia.cello.nex.UI;

/**
 * Starts views of the node's MOs and acts on MOs for them.
 */
public interface ViewServicesI {

	ViewInfoI getViewInfo();

	/** Opens the named view with the MO of the LDN as its top. */
	void startView(String viewName, String ldn);

	/** The window the views are shown in and report to. */
	void setUI(UI ui);

	/** Stores what the views keep (preferences) before NEX closes. */
	void prepareClose();

	void destroy();

	/** Deletes the MOs of the LDNs (separated as getSelectedLDNs gives them) on the node. */
	void deleteMos(String ldns);
}
