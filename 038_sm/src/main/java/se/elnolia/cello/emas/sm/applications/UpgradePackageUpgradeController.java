/*
 * Lets the user pick and start a software upgrade of one UpgradePackage MO, doing all of its work
 * inside init. init builds the proxy from LDNLIST and checks that it exists and has the
 * UpgradePackage type. getButtons then reads the supported upgrade types and fills the shared
 * fields message, defaultButton and rebootNodeUpgradeAllowed, which the option dialog and the
 * mapping of the user's choice rely on. A SOFT or HARD choice is passed to
 * upgradeNodeWithUpgradePackage, which runs the "upgrade" or "rebootNodeUpgrade" action. Whatever
 * happens, a queued task then stops the application.
 */
package se.elnolia.cello.emas.sm.applications;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * Controller that asks the user for the kind of upgrade and starts the upgrade
 * action on the UpgradePackage MO given in the parameter LDNLIST.
 */
public class UpgradePackageUpgradeController extends AbstractApplicationController {
	private MOProxy upgradePackageMo;
	private static final NameValue[] NO_ARGS = new NameValue[0];
	private String filePath = "";
	private String ftpServer = "";
	private static final int UPGRADE_TIMEOUT = 5 * 1000; // 5 seconds
	private String defaultButton = "";
	private boolean rebootNodeUpgradeAllowed = false;
	private boolean upgradeAllowed = false;
	private String message = "";
	private Object[] messageArgs;

	@Override
	protected void init() {
		String ldn = (String) getParameter("LDNLIST");
		upgradePackageMo = new MOProxy(ldn);
		try {
			boolean isParameterOk = (ldn != null)
					&& !ldn.equals("") && upgradePackageMo != null && upgradePackageMo.isExisting() && upgradePackageMo.getType().equals("UpgradePackage");
			
			if (isParameterOk) {
				filePath = (String) upgradePackageMo.getAttribute("upFilePathOnFtpServer");
				// Must be set before getButtons, because getButtons formats the confirm message
				// with messageArgs.
				messageArgs = new Object[]{filePath};
				String[] buttons = getButtons();
				if (buttons != null) {
					int value = JOptionPane.showOptionDialog(null, message, getString("UP_UPGRADE_CONFIRM_TITLE", null), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, buttons, defaultButton);
					// CLOSED_OPTION: the dialog was closed without a choice, so nothing is started.
					if (value != JOptionPane.CLOSED_OPTION) {
						HardSoftSelection selection;
						// Three buttons means both kinds are allowed. The clicked index goes
						// straight to HardSoftSelection.get, so it depends on the soft, hard,
						// cancel order built in getButtons.
						if (buttons.length == 3) {
							selection = HardSoftSelection.get(value);
						} else if (value == 0 && buttons.length == 2) {
							if (rebootNodeUpgradeAllowed) {
								selection = HardSoftSelection.HARD;
							} else {
								selection = HardSoftSelection.SOFT;
							}
						} else {
							selection = HardSoftSelection.CANCEL;
						}
						if (selection != HardSoftSelection.CANCEL) {
							upgradeNodeWithUpgradePackage(selection);
						}
					}
				}
			} else {
				Log.logError("Illegal argument to UpgradePackageUpgradeController: LDNLIST=" + ldn);
			}

		} catch (Exception e) {
			reportException(e, "ERROR_GET", null);
		}

		// Stop the application since everything is done now
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				localStopApplication();
			};
		});
	}

	private void localStopApplication() {
		/** Stop the application with no checking first (do not call validateStopApplication) */
		getApplication().stopApplicationNoCheck();
	}

	public void upgradeNodeWithUpgradePackage(HardSoftSelection typeSelection) {
		if (typeSelection == HardSoftSelection.CANCEL) {
			return;
		}
		Transaction upgradeTransaction = null;
		try {
			String upgradeAction ;
			if (typeSelection == HardSoftSelection.HARD) { 
				upgradeAction = "rebootNodeUpgrade";
			} else {
				upgradeAction = "upgrade";
			}
			
			// start upgrade of Node
			upgradePackageMo.action(upgradeAction, NO_ARGS, null);

		} catch (CSException e) {
			reportException(e, "UP_UPGRADE_ERROR_MSG", null);
			// The action is started without a transaction, so null is passed where a transaction
			// could go.
			UpgradePackageController.finishFailedTransaction(this, null, "Upgrade failed on " + upgradePackageMo.getDN(), e);

		}
	}

	@Override
	protected void viewClosing() {
		// A launched application exits; one started in the main window stops alone.
		if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
			getApplicationManager().exitApplicationEMTApp();
		} else {
			super.viewClosing();
		}
	}

	/**
	 * Get the texts for the buttons/message depending on what actions are allowed on the UpgradePackage.
	 * @return the button text for the buttons 
	 * @throws Exception
	 */
	private String[] getButtons() throws Exception {
		String[] myButtons = new String[] { getString("UP_SOFT_UPGRADE", null), getString("UP_HARD_UPGRADE", null), getString("GSL_CANCEL", null) };
		defaultButton = getString("UP_SOFT_UPGRADE", null);

		// Reset first, so a failed status read leaves both false and the dialog offers only
		// Cancel.
		rebootNodeUpgradeAllowed = false;
		upgradeAllowed = false;
		try {
			Struct supportedUpgradeType = (Struct) upgradePackageMo.action("readSupportedUpgradeTypesStatus", NO_ARGS, null);
			rebootNodeUpgradeAllowed = (Boolean) supportedUpgradeType.getElementValue("rebootNodeUpgrade");
			upgradeAllowed = (Boolean) supportedUpgradeType.getElementValue("upgrade");
		} catch (CSException e) {
			reportException(e, "UP_READSTATUS_ERROR", null);
		}
		// Both allowed: the message joins the soft and hard texts, and the three-button array with
		// soft as default stays.
		if (rebootNodeUpgradeAllowed && upgradeAllowed) {
			message = getString("UP_UPGRADE_CONFIRM_MSG", messageArgs) + getString("UP_UPGRADE_SOFT", null) + getString("UP_UPGRADE_HARD",
					null);
		} else {
			if (rebootNodeUpgradeAllowed) {
				message = getString("UP_UPGRADE_CONFIRM_MSG", messageArgs) + getString("UP_UPGRADE_HARD", null);
				// Only reboot upgrade is allowed: Hard becomes button 0 and also the default,
				// which the two-button case in init relies on.
				myButtons = new String[2];
				myButtons[0] = getString("UP_HARD_UPGRADE", null);
				myButtons[1] = getString("GSL_CANCEL", null);
				defaultButton = getString("UP_HARD_UPGRADE", null);

			} else {
				if (upgradeAllowed) {
					message = getString("UP_UPGRADE_CONFIRM_MSG", messageArgs) + getString("UP_UPGRADE_SOFT", null);
					myButtons = new String[2];
					myButtons[0] = getString("UP_SOFT_UPGRADE", null);
					myButtons[1] = getString("GSL_CANCEL", null);

				} else {
					// Nothing is allowed: only Cancel is offered, and message is left unchanged.
					myButtons = new String[1];
					myButtons[0] = getString("GSL_CANCEL", null);
				}
			}
		}
		return myButtons;
	}

}
