/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): a tool the launcher starts.
 */
package se.elnolia.security.launcher;

import java.util.Properties;

public interface Launchable {
    void run(String host, Properties properties, LauncherInterface launcher, Launchable parent);

    void exit();

    /** Asks the tool whether it takes up a restored connection to the host by itself. */
    boolean reconnect(String host, Properties properties);
}
