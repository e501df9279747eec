/*
 * Removes the rows of deleted MOs from the MO tree and then has the table re-read. Each LDN from
 * the notification is searched for from the root down, entering only folders and MOs whose LDN
 * starts it.
 */
package se.elnolia.cello.nex.gui.view;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.gui.treetable.TreeTableModelAdapter;
import se.elnolia.security.launcher.emnotification.EmEventInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;

/**
 * Removes the rows of deleted MOs (MO_DELETED notifications, user data the LDNs joined by ";").
 */
public class MoDeleteListener implements EmNotificationListenerInterface {

	public static final String MO_DELETED_NOTIFICATION = "se.elnolia.cello.nex.MO_DELETED";

	private final MoTreeTableModel model;

	private final TreeTableModelAdapter modelAdapter;

	private final NexTreeNodeSelectionI view;

	public MoDeleteListener(MoTreeTableModel model, TreeTableModelAdapter modelAdapter, NexTreeNodeSelectionI view) {
		this.model = model;
		this.modelAdapter = modelAdapter;
		this.view = view;
	}

	public void notificationFromEM(EmEventInterface event) {
		if (!MO_DELETED_NOTIFICATION.equals(event.getType()) || event.getUserData() == null) {
			return;
		}
		// For example "A=1,B=2;A=1,B=3" gives two LDNs, each removed separately.
		final String[] ldns = event.getUserData().toString().split(";");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (String ldn : ldns) {
					removeRowsOf(ldn, (NexTreeNode) model.getRoot());
				}
				// One table refresh follows all the removals, so the table rows match the changed
				// tree.
				modelAdapter.fireTableDataChanged();
			}
		});
	}

	private void removeRowsOf(String ldn, NexTreeNode node) {
		// Walking backwards means removing child i does not shift the children still to be
		// visited.
		for (int i = node.getChildCount() - 1; i >= 0; i--) {
			NexTreeNode child = (NexTreeNode) node.getChildAt(i);
			if (!child.isFolder() && ldn.equals(child.getLongName())) {
				NexLog.logger().fine("Removing deleted MO " + ldn + " from " + new TreePath(node.getPath()));
				model.removeNodeFromParent(child);
			} else if (child.isFolder() || ldn.startsWith(child.getLongName() + ",")) {
				removeRowsOf(ldn, child);
			}
		}
	}
}
