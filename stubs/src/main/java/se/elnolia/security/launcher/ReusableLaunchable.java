/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): a tool that is handed a second start instead of a new instance.
 */
package se.elnolia.security.launcher;

import java.util.Properties;

public interface ReusableLaunchable extends Launchable {
    void reuse(String host, Properties properties, LauncherInterface launcher, Launchable parent);
}
