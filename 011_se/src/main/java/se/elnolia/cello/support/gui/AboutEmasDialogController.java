package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.security.launcher.ApplicationFileInterface;

/**
 * Controller class for the AboutEmasDialog.
 */
public class AboutEmasDialogController extends AbstractDialogController {

	/**
	 * The view (GUI) of this controller.
	 */
	private AboutEmasDialogView view;

	/**
	 * ActionListener for the Ok button.
	 */
	private OkButtonListener okButtonListener = new OkButtonListener();

	/**
	 * Initializes this controller.
	 */
	protected void init() {
		Log.traceFlow();

		view = (AboutEmasDialogView) getView();
		view.okButton.addActionListener(okButtonListener);
		// The default texts are shown when the product number or revision property is not set.
		String prodNo = EmasSystemProperties.getProperty(
				"CUSTOM_APPL_PROD_NO", "Missing Product Number");
		String revision = EmasSystemProperties.getProperty("CUSTOM_APPL_REV",
				"Missing Revision");
		String releaseVersion = prodNo + " " + revision;
		String releaseLabel = getString("EMAS_RELEASEVERSION_LABEL", null);
		String configurationLabel = getString("CONFIGURATION_LABEL", null);
		// setReleaseVersion appends, so these calls build the text in order: release line, blank
		// line and configuration heading, then one line per file.
		view.setReleaseVersion(releaseLabel + " " + releaseVersion);
		view.setReleaseVersion("\n\n" + configurationLabel);
		Collection confFiles = getApplicationManager().getConfigurationFiles();
		Iterator iter = confFiles.iterator();
		while (iter.hasNext()) {
			// Each element must be an ApplicationFileInterface, or the cast throws
			// ClassCastException.
			ApplicationFileInterface afi = (ApplicationFileInterface)iter.next();
			String configFile= afi.getName() + " " + afi.getRevision();
			view.setReleaseVersion("\n" +  configFile);
		}
	} // end of init()

	public void afterVisible() {
		// Focus is requested only once the dialog is visible, since a component that is not shown
		// cannot take focus.
		view.okButton.requestFocus();
	} // end of afterVisible()

	/**
	 * Inner class for listening the ok button.
	 */
	private class OkButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Log.traceFlow();
			stopDialog();
		} // end of actionPerformed()
	} // end of OkButtonListener

	/**
	 * Removes listeners when this controller stops.
	 */
	protected void stop() {
		Log.traceFlow();

		// This removes the same listener instance that init added.
		view.okButton.removeActionListener(okButtonListener);
	} // end of stop()
} // end of AboutEmasDialogController
