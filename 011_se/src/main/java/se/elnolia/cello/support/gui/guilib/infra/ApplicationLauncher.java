/*
 * Adapts the security launcher's Launchable interface to the application manager. run records the
 * launcher and parent, marks the arguments as an application launch and sets an optional tool
 * icon. It then starts the manager through Launchermain, passing any progress listener set
 * beforehand. exit stops the manager and reports back to the launcher, so run must come first.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.ProgressListenerInterface;
import se.elnolia.security.launcher.ProgressUpdaterInterface;

public class ApplicationLauncher implements Launchable, ProgressUpdaterInterface {

    Launchable myParent = null;
    ApplicationManager app = null;
    ProgressListenerInterface listener = null;
    LauncherInterface launcher = null;
    String launchedTool = "";
    String name = null;

    
    public void run(String hostname, Properties arguments, LauncherInterface launcher, Launchable parent) {
        myParent = parent;
        this.launcher = launcher;
        // These two flags are written into the caller's Properties object, which then goes to the
        // manager.
        arguments.setProperty("application launched", "true");
        arguments.setProperty("wizard launched", "false");
        String iconPath = arguments.getProperty("TOOL_ICON");
        name = arguments.getProperty("CUSTOM_APPL_NAME");
        String managerName = arguments.getProperty("MANAGER_TITLE");
        // The label becomes "manager - name" when both are set, or just name. A manager title
        // without a name is ignored and the label stays empty.
        if (null != name) {
            launchedTool = name;
            if  ( null != managerName) {
                launchedTool = managerName + " - " + launchedTool;
            }
        }
        // A null or whitespace-only icon path leaves the current tool icon unchanged.
        if (null != iconPath && iconPath.trim().length() > 0 )
           IconHelper.setToolIcon(iconPath);

        // The listener passed here is whatever setProgressListener stored before run; a later call
        // does not reach the manager.
        app = ApplicationManager.Launchermain( hostname, arguments , launcher , this, listener );

    }

    /**
     * Falls back to Object.toString when no launched-tool label was built.
     */
    public String toString() {
        if (launchedTool.length() > 0) {
            return launchedTool;
        } else {
            return super.toString();
        }


    }

    /**
     * Performs no reconnection and always reports success.
     */
    public boolean reconnect(String hostname, Properties arguments) {

        return true;
    }

    /**
     * Stops the manager before notifying the launcher; app and launcher are only set by run.
     */
    public void exit() {
        app.stopApplicationManagerHard();
        launcher.onExit(this);
    }

    public void setProgressListener(ProgressListenerInterface listener) {
        this.listener = listener;
    }

    protected ApplicationManager getApp() {
        return app;
    }

    public String getName() {
        return name;
    }

}
