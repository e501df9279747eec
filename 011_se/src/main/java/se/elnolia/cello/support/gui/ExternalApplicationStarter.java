/*
 * Runs an application from the task menu on its own thread. It calls init with the host,
 * properties, launcher and ORB, then asks the controller to update that application's logging,
 * then calls the named method with the parameters. Any Exception along the way is logged with the
 * application name, and the cursor is set back to default.
 */
package se.elnolia.cello.support.gui;

import java.util.Properties;

import org.omg.CORBA.ORB;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.Application;

class ExternalApplicationStarter extends Thread {
    private final MainWindowController controller;
    private final EmasLaunchableInterface app;
    private final String host;
    private final Properties props;
    private final EmasLauncherInterface launcher;
    private final ORB tmpOrb;
    private final String methodId;
    private final Object[] parameter;
    private final String applicationName;
    
    ExternalApplicationStarter(MainWindowController controller, EmasLaunchableInterface app, String host, Properties props, EmasLauncherInterface launcher, ORB tmpOrb, String methodId, Object[] parameter, String applicationName) {
        this.controller = controller;
        this.app = app;
        this.host = host;
        this.props = props;
        this.launcher = launcher;
        this.tmpOrb = tmpOrb;
        this.methodId = methodId;
        this.parameter = parameter;
        this.applicationName = applicationName;
    }
    
    /**
     * Starts the external application and then calls methodId on it with parameter, all on this
     * worker thread.
     */
    public void run() {
        try {
            
            // Start the application
            if (app.init(host, props, launcher, tmpOrb) == true) {
                Log.logNotify("Application  started *******");
            }
            else {
                Log.logNotify("Application  already running *******");
            }
            
            // The wait cursor is set after init, so it covers only the logging update and the
            // method call.
            controller.getApplication().setCursor(Application.WAIT_CURSOR);
            
            // Runs for both a newly started and an already running application, always before
            // genMethod.
            controller.updateExternalApplicationsLogging(app);

            app.genMethod(methodId, parameter);
            Log.logNotify("Returned from method ");
            controller.getApplication().setCursor(Application.DEFAULT_CURSOR);
        }
        catch (Exception x) {
            Log.logError("Error launching external application: " + applicationName, x);
            controller.getApplication().setCursor(Application.DEFAULT_CURSOR);
        }
    }
}
