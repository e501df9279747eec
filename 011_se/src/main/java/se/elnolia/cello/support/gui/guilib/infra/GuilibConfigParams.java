package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Enumeration;
import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * This class is used by the Emas GUI applications to set config parameters.
 * 
 */
public class GuilibConfigParams {
	static final String HELP_SET_NAME_KEY = "gsl.help.helpset.name";
	private static GuilibConfigParams guilibConfigParams = null;
	private static ApplicationManager applicationManager = null;
	private Properties configProperties = null;

	private GuilibConfigParams() {
	}

	/**
	 * This method is used intentially to make only one instance of the previous
	 * class exist.
	 */
	public static GuilibConfigParams getInstance() {
		// After dispose this creates a fresh instance, which holds no properties until init.
		if (guilibConfigParams == null) {
			guilibConfigParams = new GuilibConfigParams();
		}
		return guilibConfigParams;
	}

	/**
	 * applicationManager is static, so it is shared by every instance and kept until dispose.
	 */
	void init(Properties configProperties, ApplicationManager appManager) {
		this.configProperties = configProperties;
		applicationManager = appManager;
	}

	/**
	 * Using this method sets the help set name which guilib will use for
	 * context sensitive help.
	 * 
	 * @param hsName
	 */
	public void setHelpSetName(String hsName) {

		// Stored only if init supplied properties. The help is refreshed for every running
		// application, in that application's locale.
		appendConfigProperties(HELP_SET_NAME_KEY, hsName);
		if (applicationManager != null) {

			Enumeration enume = applicationManager.getAllApplications();
			while (enume.hasMoreElements()) {
				AbstractApplication app = (AbstractApplication) enume.nextElement();
				Log.logNotify("GuilibCongParam: setHelpSet for: " + app);
				app.getApplicationPresenter().getHelp().updateHelp(app.getLocale());
			}
		}
	}

	/**
	 * Using this method sets the level for logging.
	 * 
	 * @param logLevel
	 */
	public void setLogLevel(int logLevel) {
		Log.setLogLevel(logLevel);
	}

	/**
	 * Using this method can set application trace level.
	 * 
	 * @param traceLevel
	 */
	public void setApplicationTraceLevel(int traceLevel) {
		TraceHelper.setTraceType(traceLevel);
	}

	public void setSystemLibraryName(String slName) {
		appendConfigProperties("gsl.systemlibrary", slName);
	}

	/**
	 * Use this method to push own config propertues. @param key @param value
	 */
	public void appendConfigProperties(String key, String value) {
		// Ignored while no properties have been given by init.
		if (configProperties != null) {
			configProperties.setProperty(key, value);
		}
	}

	/**
	 * Cleans up all prevoiusly set config params using other methods in this
	 * class.
	 * 
	 */
	public void dispose() {
		if (configProperties != null) {
			// Empties the very Properties object passed to init, not a copy.
			configProperties.clear();
		}
		applicationManager = null;
		// Drops the singleton so the next getInstance starts over.
		guilibConfigParams = null;
	}

}
