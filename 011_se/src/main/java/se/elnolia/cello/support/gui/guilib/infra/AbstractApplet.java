package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JApplet;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.security.bootstrap.BootstrapCommunicatable;

/**
 * Super class for GSL applets. Contains the bootstrap methods used by the
 * bootstrap mechanism for applets. All applets extending this class should
 * implement the {@link #getApplicationClassName()} method that returns the
 * package and name of the application that should be started.
 * <p>
 * On applet startup the {@link ApplicationManager} is created with that class
 * name and starts the application.
 */
public abstract class AbstractApplet implements BootstrapCommunicatable {

    // *** Instance Variables ***

    protected ApplicationManager applicationManager;

    /**
     * Static so getApplet works without an instance; set in customInit and cleared in
     * customDestroy.
     */
    protected static JApplet applet;

    public static final String SYSTPROP_FILE_KEY = "gsl.systemproperties.file";

    // *** Constructors ***

    public AbstractApplet() {
        Log
                .logNotify("AbstractApplet()");
    }

    // *** Methods ***

    /**
     * Returns the fully qualified class name of the application class for
     * applets extending this class.
     * 
     * @return the fully qualified class name of the application class of the
     *         applet
     */
    public abstract String getApplicationClassName();

    /**
     * Saves the applet reference as static attribute and loads the system
     * properties. Called by the bootstrap mechanism.
     * 
     * @param bootstrapApplet
     *            the applet started by the bootstrap mechanism
     */
    public final void customInit(JApplet bootstrapApplet) {
        Log.logNotify("customInit() : saving the applet-reference");
        applet = bootstrapApplet;
        loadSystProp();
    }

    /**
     * Runs the {@link AbstractApplication} created with the class name and
     * package provided by the implemented {@link #getApplicationClassName()}
     * method. Called by the bootstrap mechanism.
     */
    public final void customStart() {
        Log
                .logNotify("customStart() : instantiating the ApplicationManager");
        try {
            // A failure is printed and the start call below is skipped.
            applicationManager = new ApplicationManager(getApplicationClassName(), (Object[][]) null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Log
                .logNotify("customStart() : starting the initial application : "
                        + getApplicationClassName());
        // Uses the applet saved in customInit, so customInit must run before customStart.
        applicationManager.startInitialApplication(getApplet(), true);
    }

    /**
     * Stops the running {@link AbstractApplication}. Called by the bootstrap
     * mechanism.
     */
    public final void customStop() {
        Log
                .logNotify("customStop() : stopping the ApplicationManager hard");
        // The manager is dropped here; a later customStart builds a new one.
        if (applicationManager != null) {
            applicationManager.stopApplicationManagerHard();
        }
        applicationManager = null;
    }

    /**
     * Frees all resources. Used by the bootstrap mechanism.
     */
    public final void customDestroy() {
        Log
                .logNotify("customDestroy() : freeing all resources");
        applet = null;
    }

    public String toString() {
        return new StringBuffer(getClass().toString())
                .append('@').append(Integer.toHexString(hashCode())).toString();
    }

    /*
     * Describes the current thread, for use in logging.
     */
    private String getThreadString() {
        return new StringBuffer().append(Thread.currentThread().getClass())
                .append('@')
                .append(Thread.currentThread().hashCode()).toString();
    }

    // *** Static Methods ***

    public static final JApplet getApplet() {
        return applet;
    }

    /**
     * @return props from file, could be empty, but never null
     */
    protected Properties loadSystProp() {
        Properties props = new Properties();

        String systemPropertiesFileName = System
                .getProperty(SYSTPROP_FILE_KEY);
        Log
                .logNotify("systemPropertiesFileName(from System):" +
                        systemPropertiesFileName);
        // A system property takes precedence over the applet parameter. An empty system property
        // still blocks the parameter and loads nothing.
        if ((systemPropertiesFileName == null) && (applet != null)) {
            systemPropertiesFileName = applet
                    .getParameter(SYSTPROP_FILE_KEY);
            Log
                    .logNotify("systemPropertiesFileName(from applet):" +
                            systemPropertiesFileName);
        }

        if ((systemPropertiesFileName != null) &&
                (!systemPropertiesFileName.equals(""))) {
            try {
                // The name is a bundle base name, loaded with the empty locale through this
                // class's loader.
                ResourceBundle rb = GuilibResourceBundle
                        .getBundle(systemPropertiesFileName,
                                LanguageManager.EMPTY_LOCALE,
                                getClass().getClassLoader());

                // Copy every entry of the bundle into the properties.
                for (Enumeration enume = rb.getKeys(); enume.hasMoreElements();) {
                    String key = (String)enume.nextElement();
                    // Values are copied as objects; Properties.getProperty returns null for any
                    // value that is not a String.
                    props.put(key, rb.getObject(key));
                }
            } catch (Throwable ex) {
                // Failures are logged and asserted but not rethrown. Keys copied before the
                // failure stay in props and are still passed on below.
                String msg = "Could not create ResourceBundle: " +
                        systemPropertiesFileName;
                Log.logNotify(msg);
                Log.assertion(false, msg);
            }

            Log
                    .logNotify("file with systemproperties loaded : "
                            + systemPropertiesFileName);
            EmasSystemProperties.setInitialProperties(props);
        } else {
            Log.logNotify("No setting for a sysprop file, not loading any.");
        }
        Log.logNotify("All systemdefault systemproperties : " +
                System.getProperties());
        // Returned even when empty, never null.
        return props;
    }
}
