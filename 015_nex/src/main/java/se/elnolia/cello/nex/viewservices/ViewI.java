package se.elnolia.cello.nex.viewservices;

/**
 * A shown view of the node's MOs, as its key and mouse handlers reach it.
 */
public interface ViewI {

	/** Deletes the MOs of the selected rows on the node. */
	void deleteSelectedMOs();
}
