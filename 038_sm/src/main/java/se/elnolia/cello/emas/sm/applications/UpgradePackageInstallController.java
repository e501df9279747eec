package se.elnolia.cello.emas.sm.applications;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * The controller class for installing an upgrade package.
 * <p>
 * This controller asks the user whether the upgrade package given by the
 * LDN parameter is to be soft or hard installed and starts the installation.
 */
public class UpgradePackageInstallController extends AbstractApplicationController {
   	private MOProxy upgradePackageMo;
	private static final NameValue[] NO_ARGS = new NameValue[0];
	private String upgradePackageUserLabel = "";
	private String ftpServer = "";
	private static final int UPGRADE_TIMEOUT = 5000;

	/**
	 * Initializes the data behind the confirm dialog.
	 */
	protected void init() {

		String ldn = (String)getParameter("LDNLIST");
		upgradePackageMo = new MOProxy(ldn);
		
		try {
			// Short-circuit order matters: null and empty LDNs are rejected before isExisting and
			// getType query the MO.
			boolean isParameterOk = ldn != null && 
									!ldn.equals("") && 
									upgradePackageMo != null && 
									upgradePackageMo.isExisting() &&
									upgradePackageMo.getType().equals("UpgradePackage");
			
			if (isParameterOk) {
				upgradePackageUserLabel = (String)upgradePackageMo.getAttribute("userLabel");
				ftpServer = (String)upgradePackageMo.getAttribute("ftpServerIpAddress");
				// The third message argument is left empty.
				Object[] messageArguments = { upgradePackageUserLabel, ftpServer, ""};
				HardSoftSelection selection = UpgradePackageController.userSelectsHardSoftCancel("UP_INSTALL_CONFIRM_TITLE", "UP_INSTALL_CONFIRM_MSG", messageArguments, "UP_SOFT_INSTALL", "UP_HARD_INSTALL", this);
								
				// Cancel leaves the package untouched.
				if (selection != HardSoftSelection.CANCEL) {
					installUpgradePackage(selection);
				}
			} else {
				Log.logError("Illegal argument to UpgradePackageInstallController: LDNLIST=" + ldn);
			}
		}  catch (CSException e) {
			reportException(e, "ERROR_GET", (Object[]) null);
		}
				
		/*
		 * Stop the application later, on the event dispatch thread.
		 */
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The application stops after every outcome: install started, cancelled, invalid
				// LDN or failed read.
				localStopApplication();
			}
		});
	}

	/**
	 * Stop the local application.
	 */
	private void localStopApplication() {
		getApplication().stopApplicationNoCheck();
	}
	
	/**
	 * Installs an upgrade package, soft or hard depending on the selection.
	 * <p>
	 * Nothing is done when the selection is cancel.
	 * <p>
	 * When an exception is thrown, an exception dialog appears.
	 * 
	 * @param typeSelection the installation type selected by the user
	 */
	public void installUpgradePackage(HardSoftSelection typeSelection) {
		
		// Kept because the method is public and may be called with CANCEL directly.
		if (typeSelection == HardSoftSelection.CANCEL) {
			return;
		}
		
		try {
			if (typeSelection == HardSoftSelection.HARD) {
				// HARD maps to the forced install and every other selection to the normal one.
				// Both actions are non-blocking, so a return here does not mean the install has
				// finished.
				this.upgradePackageMo.action("nonBlockingForcedInstall", NO_ARGS, null);
			} else {
				this.upgradePackageMo.action("nonBlockingInstall", NO_ARGS, null);
			}
		} catch (CSException e) {
			reportException(e, "UP_INSTALL_ERROR_MSG", (Object[]) null);
		}
	}
}
