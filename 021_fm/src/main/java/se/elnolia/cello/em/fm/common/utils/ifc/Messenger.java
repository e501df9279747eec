package se.elnolia.cello.em.fm.common.utils.ifc;

/**
 * Shows the user what went wrong in the background, e.g. a tool that could not be started.
 */
public interface Messenger {

	void setMessage(String message, Exception exception, boolean modal);
}
