package se.elnolia.cello.emt.moproperties;

import javax.swing.JComponent;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The properties of one MO shown inside another tool (a NEX tab) instead of a window of its own.
 */
public class LdnMvcContainerEmbedded extends LdnMvcContainer {

    public LdnMvcContainerEmbedded(String anLdn, NodeServices aNodeServices, ToolServices aToolServices,
            Configuration aConfiguration, Launchable aParent, LauncherInterface aLauncher,
            LdnMvcContainerListener aListener) {
        super(anLdn, aNodeServices, aToolServices, aConfiguration, true, aListener);
    }

    /**
     * The view's component, to place in the other tool.
     */
    public JComponent getComponent() {
        return myView.getComponent();
    }

    /**
     * Releases the view when the other tool no longer shows it.
     */
    public void destroy() {
        doStop();
    }
}
