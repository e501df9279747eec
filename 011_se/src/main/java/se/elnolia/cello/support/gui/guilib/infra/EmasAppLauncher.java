/*
 * Launcher that can be reused: instead of starting another instance, reuse brings forward each
 * running application whose title ends with this launcher's name, moving to the Swing event thread
 * when needed. run just delegates to ApplicationLauncher.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Enumeration;
import java.util.Properties;

import javax.swing.SwingUtilities;

import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.ReusableLaunchable;

public class EmasAppLauncher extends ApplicationLauncher implements
        ReusableLaunchable {

    public void reuse(String hostname, Properties arguments,
            LauncherInterface launcher, Launchable parent) {

        Enumeration mylist = getApp().getAllApplications();
        while (mylist.hasMoreElements()) {
            Object index = mylist.nextElement();
            AbstractApplication app = (AbstractApplication) index;

            // Matching is by title suffix, so every application whose title ends with the name is
            // brought forward, not just the first.
            if (app.getTitle().endsWith(super.getName())) {
                setFocus(app);
            }
        }
    }

    private void setFocus(final AbstractApplication app) {
        // Off the event thread the call is queued with invokeLater and runs again there; the
        // calling thread is renamed to the launcher name first.
        if (!SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                public void run() {
                    setFocus(app);
                }
            };
            Thread t = Thread.currentThread();
            t.setName(super.getName());
            SwingUtilities.invokeLater(runner);
        } else
            app.bringToFront();
    }

    public void run(String hostname, Properties arguments,
            LauncherInterface launcher, Launchable parent) {
        super.run(hostname, arguments, launcher, parent);
    }

}
