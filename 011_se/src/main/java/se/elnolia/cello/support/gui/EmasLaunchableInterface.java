package se.elnolia.cello.support.gui;

import java.util.Properties;

import org.omg.CORBA.ORB;

import se.elnolia.security.launcher.Launchable;

/**
 * An application outside the framework that the main window starts from its task menu and then
 * drives by named methods.
 */
public interface EmasLaunchableInterface extends Launchable {
  /**
   * @return true if the application started
   */
  boolean init(String host, Properties properties, EmasLauncherInterface launcher, ORB orb);

  /**
   * Calls the application's method of the given name with the arguments.
   */
  void genMethod(String methodId, Object[] args);
}
