package se.elnolia.cello.support.gui;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplet;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

/**
 * The applet of the main window. It shows the splash window as soon as the
 * applet and the system properties are available.
 *
 */
public class MainWindowApplet extends AbstractApplet {

	public static final String SPLASH_BUNDLE_KEY = "gsl.splash.bundle.name";
	public static final String SPLASH_BUNDLE_DEFAULT = "se.elnolia.cello.support.gui.resources.language.SplashWindowBundle";

	public static final String INSTALL_PARAM_FILE_KEY = "gsl.installationparameters.file";
	public static final String INSTALL_PARAM_FILE_DEFAULT = "InstallationParameters";

	private ResourceBundle bundle;
	private String initFramework = "";
	private String initSecurity = "";
	
	private Properties prop = null;
	
	/**
	 * Holds the most recently constructed instance.
	 */
	private static AbstractApplet myRef = null;
	private SplashWindow splash = null;
	
	
    /**
     * Returns the name of the main applications class.
     * This class cannot be a <code>MainWindowApplet</code>.
     *
     * @return The name of a class that extends the <code>
     * AbstractApplication</code>.
     */
	public String getApplicationClassName() {
		// Set Status to intializing framework.
		
		SplashWindow splash = SplashWindow.getInstance();
		// initFramework stays "" until startSplash loads it from the bundle, so an earlier call
		// shows an empty status.
		splash.setStatusBar(initFramework);
		return "se.elnolia.cello.support.gui.MainWindowApplication";
	}
	
	/**
	 * Gets the name of the main applications bundle. It is also used for the
	 * Splash Window subclass of the <code>AbstractApplet</code>.
	 *
	 * @return The main applications bundle name, never null.
	 */
	public String getSplashWindowBundleName() {
		String bundleName = null;

		// prop is null until startSplash runs, so this throws NullPointerException before then. An
		// empty value also falls back to the default.
		bundleName =prop.getProperty(SPLASH_BUNDLE_KEY,SPLASH_BUNDLE_DEFAULT);
		if (bundleName == null || bundleName.equals("")) {
				bundleName = SPLASH_BUNDLE_DEFAULT;
		}
		
		return bundleName;
		
	}
	
	/**
	 * Gets the resource bundle to use in the splash window and other possible
	 * generated GUI.
	 *
	 * @return The resource bundle to use in this application.
	 */
	public ResourceBundle getResourceBundle() {
		String bundleName = getSplashWindowBundleName();
		return GuilibResourceBundle.getBundle(bundleName, this.getClass().getClassLoader());	
	}
	
	
	/**
	 * Load the bundle <code>bundleName</code>. The key-value pairs in the bundle
	 * will be put in <code>env</code>. Failures are logged, not thrown.
	 *
	 * @param bundleName the bundle to load
	 * @param locale the locale, only logged
	 * @param env a Properties object into which the translations will be put
	 */
	void loadBundle(final String bundleName, final Locale locale, final Properties env) {

			Log.logNotify("loadBundle: " + bundleName + " " + locale);
			// An empty bundle name fails this assertion.
			Log.assertion( ! bundleName.equals(""), "Not allowed to specify empty string as bundle name");
	
			Log.measure("loadBundle", true, "Loading bundle");
	
			try {
					ResourceBundle bundle = 
						GuilibResourceBundle.getBundle(bundleName, 
											this.getClass().getClassLoader()); 
	
					Enumeration enume = bundle.getKeys();
	
					while (enume.hasMoreElements()) {
									String key = (String) enume.nextElement();
									env.put(key, bundle.getObject(key));
									String value = (String) env.get(key);
								}
				} catch (Throwable t) {

					// Any Throwable, a missing bundle included, is logged and asserted, not
					// rethrown; env keeps whatever keys were put before the failure.
					String msg =
						"Could not create ResourceBundle: "	+ bundleName;
					Log.logNotify(msg);
		
					Log.assertion(false, msg);
				}
	
			Log.measure("loadBundle", false);
	}

	/**
	 * Constructor
	 */
	public MainWindowApplet() {
		//store the instance so getReference() can return it
		myRef = this;
		splash = SplashWindow.getInstance();
		// The constructor does not wait; the thread polls until the applet and the system
		// properties are ready.
		new SplashThread(this).start();
	}

	//Called by the SplashThread once the applet and the system properties
	//are available.
	public void startSplash(){
		prop = new Properties();
		String instPropFile = 
			EmasSystemProperties.getProperty(INSTALL_PARAM_FILE_KEY, INSTALL_PARAM_FILE_DEFAULT);
		// An empty property value falls back to the default too.
		if (instPropFile == null || instPropFile.equals("")) {
			instPropFile = INSTALL_PARAM_FILE_DEFAULT;
		}
		//load Installation parameters
		loadBundle(instPropFile, null,prop);
		
		// Boolean.getBoolean is true only when system property gsl.measurementinfoon equals
		// "true", ignoring case.
		Log.setMeasurementInfoOn(Boolean.getBoolean("gsl.measurementinfoon"));

		Log.measure("securityandframework", true, "Loading security and framework");
		
		Log.logNotify("MainWindowApplet() : instantiating SplashWindow");

		
		// A MissingResourceException is logged and the splash is not started, since the getString
		// calls below need the bundle; each missing key throws MissingResourceException.
		try {
			bundle = getResourceBundle();
		} catch (MissingResourceException e) {
			Log.logError("Missing splashWindow resource : " + e.getKey() );
			return;
		}
		
		// Properties used in generic Splash Window.
		SplashWindow.setProperties(prop);
		SplashWindow.setBundle(bundle);
		// Set Name of Product to display.
		this.splash.setProductName(
				bundle.getString("productname"));
		
		//Product number and revision to display in the splash screen
		//are taken from the applet parameters.
		String prodNo = getApplet().getParameter("CUSTOM_APPL_PROD_NO");
		if(prodNo == null) prodNo = "Missing Product Number";
		String revision = getApplet().getParameter("CUSTOM_APPL_REV");
		if(revision == null) revision = "Missing revision";
		// e.g. product number ABC and revision R2 give "ABC R2"; parameters that are not given
		// show the placeholder texts.
		String releaseVersion = prodNo + " " + revision;
		// Display this version in the Splash Window.
		this.splash.setVersion(releaseVersion);
		
		// Set respective text on Splash screen
		this.splash.setLicenseTo(
				bundle.getString("licenseto"));

		this.splash.setLicenseName(
				bundle.getString("licensename"));
		this.splash.setLicenseCompany(
				bundle.getString("licensecompany"));

		this.splash.setLicenseNumber(
				bundle.getString("licensenumber"));

		this.splash.setCopyrightLabel(
				bundle.getString("copyrightlabel"));

		// Set Progress Bar (%) Name
		initFramework = bundle.getString("status.initframework");
		// Loaded here and read later by getApplicationClassName for the framework status.
		initSecurity = bundle.getString("status.initsecurity");
			
		this.splash.displaySplash();
	
		// Set Image Logos
		this.splash.setProductImage(
				bundle.getString("product_GIF"));
		this.splash.setLogoImage(
				bundle.getString("logo_GIF"));
		this.splash.setProgressBarImage(
				bundle.getString("progressBar_GIF"));				

		// Set Name to appear in status bar (String)
		this.splash.setStatusBar(initSecurity);

		this.splash.hideOptionsButton();
		this.splash.enableOptionsButton();
	}
	
    /**  
     * @return a reference to the one exisitng running Applet
     */
	protected static AbstractApplet getReference(){

		// Creating the instance here also starts its SplashThread.
		if (myRef == null) myRef = new MainWindowApplet();
		
		return myRef;
	}
	
	/**
	 * The SplashThread waits until the applet and the system properties
	 * are available and then starts the splash through startSplash().
	 */
	private static class SplashThread extends Thread {
		
		private final MainWindowApplet applet;
		
		public SplashThread(final MainWindowApplet applet) {
			this.applet = applet;
		}
		
		public void run() {
			//wait until the applet and the system properties are available
			while(true){
				// Polls every millisecond until both are ready; an interrupt is ignored and the
				// polling goes on.
				if((null==getApplet())||(false==EmasSystemProperties.isInitialized())){
					try{
					sleep(1);
					}catch(InterruptedException ie){
						//nope
					}
				} else break;
			}
			// startSplash runs on this thread, not on the caller of the constructor.
			applet.startSplash();
		}
		
	}
}
