package se.elnolia.cello.nex.viewservices;

/**
 * Starts views of the node's MOs and acts on MOs for them.
 */
public interface ViewServicesI {

	ViewInfoI getViewInfo();

	/** Opens the named view with the MO of the LDN as its top. */
	void startView(String viewName, String ldn);

	/** Deletes the MOs of the LDNs (separated as getSelectedLDNs gives them) on the node. */
	void deleteMos(String ldns);
}
