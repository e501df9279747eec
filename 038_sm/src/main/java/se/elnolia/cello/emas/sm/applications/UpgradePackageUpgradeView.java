package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.InvisibleView;

/**
 * The view of UpgradePackageUpgradeApplication: nothing is shown, the controller asks the user in its
 * own dialogs and stops the application.
 */
public class UpgradePackageUpgradeView extends InvisibleView {
}
