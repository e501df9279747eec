/*
 * Entry point a launcher calls to start a wizard application. run marks the arguments as launched,
 * applies an optional tool icon and composes a display name. It then hands everything to
 * ApplicationManager.Launchermain and keeps the returned manager. exit stops that manager and
 * reports to the launcher, so it depends on run having stored both. A progress listener must be
 * set before run to be passed on.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.ProgressListenerInterface;
import se.elnolia.security.launcher.ProgressUpdaterInterface;

/**
 * Launchable entry point that starts a wizard application through the
 * ApplicationManager.
 */
public class WizardLauncher implements Launchable, ProgressUpdaterInterface {
    Launchable myParent = null;
    ApplicationManager app = null;
    ProgressListenerInterface listener = null;
    LauncherInterface launcher = null;
    String launchedTool = "";

    /**
     * @see se.elnolia.security.launcher.Launchable#run(String, Properties,
     *      LauncherInterface, Launchable)
     */
    public void run(String hostname, Properties arguments,
            LauncherInterface launcher, Launchable parent) {
        this.launcher = launcher;
        myParent = parent;
        myParent = parent;
        // Trace message when application is starting
        System.out.println("starting " + this.getClass().getName());
        // Marks the arguments as coming from a launcher and as a wizard before they reach
        // ApplicationManager.
        arguments.setProperty("application launched", "true");
        arguments.setProperty("wizard launched", "true");

        // sets the icon of the application from the TOOL_ICON argument
        String iconPath = arguments.getProperty("TOOL_ICON");
        // A null, empty or whitespace-only path leaves the icon unchanged.
        if (null != iconPath && iconPath.trim().length() > 0) {
            IconHelper.setToolIcon(iconPath);
        }

        // Name of the launched tool, returned by toString()
        String name = arguments.getProperty("CUSTOM_APPL_NAME");
        String managerName = arguments.getProperty("MANAGER_TITLE");
        // The manager title is used only as a prefix when a tool name is present. Name "X" with
        // title "M" gives "M - X"; a title alone is ignored.
        if (null != name) {
            launchedTool = name;
            if (null != managerName) {
                launchedTool = managerName + " - " + launchedTool;
            }
        }
        // listener is whatever setProgressListener stored earlier, or null if it was never called.
        app = ApplicationManager.Launchermain(hostname, arguments, launcher,
                this, listener);
    }

    public String toString() {
        // With no composed name, falls back to Object's default string.
        if (launchedTool.length() > 0)
            return launchedTool;
        else
            return super.toString();
    }

    /**
     * @see se.elnolia.security.launcher.Launchable#reconnect(String,
     *      Properties)
     */
    public boolean reconnect(String hostname, Properties arguments) {
        // Accepts every reconnect without using the host name or arguments.
        return true;
    }

    /**
     * @see se.elnolia.security.launcher.Launchable#exit()
     */
    public void exit() {
        // app is set by run, so exit must come after it.
        app.stopApplicationManagerHard();
        launcher.onExit(this);
    }

    /**
     * @see ProgressUpdaterInterface#setProgressListener(ProgressListenerInterface)
     */
    public void setProgressListener(ProgressListenerInterface listener) {
        this.listener = listener;
    }

}
