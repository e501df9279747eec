package se.elnolia.cello.emt.helpservice;

import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import se.elnolia.security.launcher.ApplicationFileInterface;

/**
 * The help service of the element-manager tools, started by the launcher as a resource.
 */
public interface HelpServiceI {

    /**
     * Shows how to use the help.
     */
    void displayUsingHelp(JFrame owner);

    /**
     * Shows the About window of a tool: its name, icon, copyright and the versions of the tools,
     * jar files and launcher that run.
     */
    void displayAbout(String applicationName, Collection<ApplicationFileInterface> configFiles, JFrame owner,
            ImageIcon icon, String productNumber, String copyrightYears, String extraText);
}
