package se.elnolia.cello.emt.helpservice;

import java.util.Collection;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import se.elnolia.security.launcher.ApplicationFileInterface;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The help service of the element-manager tools: a resource that the launcher starts (the help
 * service configuration file names this class). It shows how to use the help, and a tool's About
 * window with the versions of the tools, jar files and launcher that run (see ProductFinder).
 */
public class HelpService implements Launchable, HelpServiceI {

    private static final String USING_HELP = "Each window's Help button and each tool's Help menu open the help"
            + " for that window or tool.\nThe About entry of the Help menu shows the tool's version and"
            + " the versions of all that runs with it.";

    private LauncherInterface launcher;

    private String host;

    public void run(String host, Properties properties, LauncherInterface launcher, Launchable parent) {
        this.host = host;
        this.launcher = launcher;
        HelpServiceLog.logger().info("Help service started for " + host);
    }

    public void exit() {
        launcher.onExit(this);
    }

    public boolean reconnect(String host, Properties properties) {
        this.host = host;
        return true;
    }

    public void displayUsingHelp(JFrame owner) {
        JOptionPane.showMessageDialog(owner, USING_HELP, "Using Help", JOptionPane.INFORMATION_MESSAGE);
    }

    public void displayAbout(String applicationName, Collection<ApplicationFileInterface> configFiles, JFrame owner,
            ImageIcon icon, String productNumber, String copyrightYears, String extraText) {
        StringBuilder text = new StringBuilder(applicationName).append(' ').append(productNumber);
        text.append("\nCopyright ").append(copyrightYears).append('\n').append(extraText).append("\nRunning:");
        for (String row : ProductFinder.constructExecutingApplicationRows(configFiles, launcher, host)) {
            text.append('\n').append(row);
        }
        JOptionPane.showMessageDialog(owner, text.toString(), "About " + applicationName,
                JOptionPane.INFORMATION_MESSAGE, icon);
    }
}
