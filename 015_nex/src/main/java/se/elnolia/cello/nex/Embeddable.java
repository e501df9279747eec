package se.elnolia.cello.nex;

import java.util.Properties;

import javax.swing.JComponent;

import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * An application that NEX shows in a tab of its own, for the MOs selected in the view.
 */
public interface Embeddable {

    /**
     * Initializes the application with NEX's properties, NEX itself and the launcher.
     */
    void init(Properties nexProps, Launchable nex, LauncherInterface theLauncher);

    /**
     * The component that NEX places in the tab.
     */
    JComponent getComponent();

    /**
     * The tab's title.
     */
    String getName();

    /**
     * The LDNs of the MOs selected in the view.
     */
    void setLDNs(String[] LDNs);
}
