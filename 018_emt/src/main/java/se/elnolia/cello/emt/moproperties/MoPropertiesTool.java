package se.elnolia.cello.emt.moproperties;

import se.elnolia.security.launcher.ReusableLaunchable;

/**
 * The MO Properties tool: one window per MO whose LDN it is started with (LDNs); a second start
 * on the same node opens more windows in the same tool.
 */
public interface MoPropertiesTool extends ReusableLaunchable {
}
