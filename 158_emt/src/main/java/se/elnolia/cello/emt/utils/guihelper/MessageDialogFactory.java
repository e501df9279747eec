/*
 * Hands out MessageDialog objects: while no stub is registered, each create method builds a fresh
 * MessageDialogImpl from its own arguments. Once setStubMessageDialog has stored an instance,
 * every create method returns that same object and ignores its arguments. The stub sits in a
 * static field with no way to clear it, so it affects all later callers sharing this class.
 */
package se.elnolia.cello.emt.utils.guihelper;

import javax.swing.JFrame;

public class MessageDialogFactory {

	/**
	 * Null until a stub is registered; while null, no instance is shared between calls.
	 */
	private static MessageDialog myMessageDialog = null;

	public static MessageDialog createMessageDialog() {
		if (null == myMessageDialog) {
			return new MessageDialogImpl();
		} else {
			return myMessageDialog;
		}
	}

	public static MessageDialog createMessageDialog(String aMainMessage, Exception aException, boolean isSevere,
			JFrame aOwner) {
		if (null == myMessageDialog) {
			return new MessageDialogImpl(aMainMessage, aException, isSevere, aOwner);
		} else {
			return myMessageDialog;
		}

	}

	public static MessageDialog createMessageDialog(String aMainMessage, String aSpecificMessage,
			Exception aException, boolean isSevere, JFrame aOwner) {
		if (null == myMessageDialog) {
			return new MessageDialogImpl(aMainMessage, aSpecificMessage, aException, isSevere, aOwner);
		} else {
			return myMessageDialog;
		}

	}

	public static MessageDialog createMessageDialog(String aMainMessage, String aSpecificMessage,
			Exception aException, String aIconPath, boolean isSevere) {
		if (null == myMessageDialog) {
			return new MessageDialogImpl(aMainMessage, aSpecificMessage, aException, aIconPath, isSevere);
		} else {
			return myMessageDialog;
		}
	}

	public static MessageDialog createMessageDialog(String aMainMessage, String aSpecificMessage,
			boolean isSevere, JFrame aOwner) {
		if (null == myMessageDialog) {
			return new MessageDialogImpl(aMainMessage, aSpecificMessage, isSevere, aOwner);
		} else {
			return myMessageDialog;
		}
	}

	// Only the first stub set is kept; it is then returned by every factory method.
	public static MessageDialog setStubMessageDialog(MessageDialog stubInstance) {
		if (null == myMessageDialog) {
			myMessageDialog = stubInstance;
		}
		// When a stub was already set, this returns the earlier one rather than the argument, so a
		// caller can compare to see whether its own stub took effect.
		return myMessageDialog;

	}
}
