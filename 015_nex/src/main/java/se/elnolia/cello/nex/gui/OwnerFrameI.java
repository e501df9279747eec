package se.elnolia.cello.nex.gui;

import javax.swing.JFrame;

import se.elnolia.cello.nex.MessengerI;

/**
 * The window that owns the views: shows their messages and tells them the host, title and the
 * tree node prefix setting.
 */
public interface OwnerFrameI extends MessengerI {

	JFrame getFrame();

	String getHostName();

	String getToolTitle();

	/** Whether tree nodes show their MO class prefix ("Equipment=1" rather than "1"). */
	boolean showTreeNodePrefix();

	/** A view tells whether it takes part in notifications (false while tree work runs). */
	void viewIsListening(boolean available);
}
