package se.elnolia.cello.emt.moadd;

import se.elnolia.cello.emt.moti.LdnSelectionListener;
import se.elnolia.security.launcher.Launchable;

/**
 * The Add MO tool: creates an MO under the parent LDN that it is started with.
 */
public interface MoAddTool extends Launchable {

    /**
     * Tells the listener of each MO that the tool creates.
     */
    void setLdnSelectionListener(LdnSelectionListener listener);
}
