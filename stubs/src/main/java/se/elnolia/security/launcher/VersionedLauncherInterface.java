/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): a launcher that tells its version.
 */
package se.elnolia.security.launcher;

public interface VersionedLauncherInterface {
    String getVersion();
}
