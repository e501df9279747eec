/*
 * Reacts to notifications that an MO was added by having the view select that MO, whose LDN is the
 * event's user data.
 */
package se.elnolia.cello.nex.gui.view;

import java.util.Collections;

import javax.swing.SwingUtilities;

import se.elnolia.security.launcher.emnotification.EmEventInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;

/**
 * Shows and selects an added MO (MO_ADDED notifications, user data its LDN).
 */
public class MoAddListener implements EmNotificationListenerInterface {

	public static final String MO_ADDED_NOTIFICATION = "se.elnolia.cello.nex.MO_ADDED";

	private final GuiView view;

	public MoAddListener(GuiView view) {
		this.view = view;
	}

	public void notificationFromEM(EmEventInterface event) {
		// Other notification types, and events without user data, are ignored.
		if (!MO_ADDED_NOTIFICATION.equals(event.getType()) || event.getUserData() == null) {
			return;
		}
		final String ldn = event.getUserData().toString();
		// selectLDNs runs on the event dispatch thread, whichever thread delivered the
		// notification.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.selectLDNs(Collections.singleton(ldn));
			}
		});
	}
}
