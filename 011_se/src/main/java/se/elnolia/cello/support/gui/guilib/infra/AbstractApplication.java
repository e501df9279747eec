package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Cursor;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JApplet;

import org.omg.CORBA.ORB;

/**
 * An application of the framework. The ApplicationManager creates it by its class name and
 * starts it; the subclass names the view and controller classes and the resource bundles that
 * its presenter uses.
 */
public abstract class AbstractApplication implements Resources {
  private ApplicationManager applicationManager;

  private Locale locale;

  private Properties environment;

  private JApplet applet;

  private ApplicationPresenter applicationPresenter;

  /**
   * @return the name of the ApplicationView class
   */
  public abstract String getApplicationViewClassName();

  /**
   * @return the name of the ApplicationController class
   */
  public abstract String getApplicationControllerClassName();

  /**
   * @return the name of the ResourceBundle with the application environment properties
   */
  public abstract String getEnvironmentBundleName();

  public abstract String getLanguageBundleName();

  public abstract String getToolTipBundleName();

  public String getHelpBundleName() {
    return null;
  }

  /**
   * @return the name of the application's help set, if its help comes as one
   */
  public String getHelpSetName() {
    return null;
  }

  /**
   * @return true if at most one instance of the application may run; starting it again brings
   *         the running one to front
   */
  public boolean isSingleton() {
    return false;
  }

  /**
   * The environment is the manager's, overridden by the application's environment bundle.
   */
  void init(ApplicationManager applicationManager, Locale locale, Properties environment) {
    this.applicationManager = applicationManager;
    this.locale = locale;
    this.environment = new Properties(environment);
    String bundleName = getEnvironmentBundleName();
    if (bundleName != null && !bundleName.equals("")) {
      ApplicationManager.loadBundle(bundleName, locale, this.environment);
    }
  }

  public ApplicationManager getApplicationManager() {
    return applicationManager;
  }

  /**
   * The user that runs the application: the one the security service names, else the system's.
   */
  public String getUserId() {
    SecurityHandler securityHandler = applicationManager.getSecurityHandler();
    return securityHandler == null ? System.getProperty("user.name") : securityHandler.getUserId();
  }

  public Properties getEnvironment() {
    return environment;
  }

  public Locale getLocale() {
    return locale;
  }

  /**
   * Translates the application to the language of locale.
   */
  public void setLocale(Locale locale) {
    this.locale = locale;
    if (applicationPresenter != null) {
      applicationPresenter.updateLocale(locale);
    }
  }

  public ResourceBundle getLanguageBundle() {
    return applicationPresenter.getLanguageManager().getLanguageBundle();
  }

  public JApplet getApplet() {
    return applet;
  }

  void setApplet(JApplet applet) {
    this.applet = applet;
  }

  public ORB getORB() {
    return applicationManager.getCorbaNameResolver().initORB();
  }

  ApplicationPresenter getApplicationPresenter() {
    return applicationPresenter;
  }

  void setApplicationPresenter(ApplicationPresenter applicationPresenter) {
    this.applicationPresenter = applicationPresenter;
  }

  /**
   * @return the parameter the application was started with, or null
   */
  public Object getParameter(String key) {
    return applicationPresenter.getParameter(key);
  }

  public String getTitle() {
    return applicationPresenter.getTitle();
  }

  /**
   * Sets the title from the language bundle; args fill the key's MessageFormat arguments.
   */
  public void setTitle(String titleKey, Object[] args) {
    applicationPresenter.setTitle(titleKey, args);
  }

  public void setStatus(String status) {
    applicationPresenter.setStatus(status);
  }

  public void setStatus(String statusKey, Object[] args) {
    applicationPresenter.setStatus(statusKey, args);
  }

  public void setCursor(Cursor cursor) {
    applicationPresenter.setCursor(cursor, true);
  }

  public void setEnabled(boolean enabled) {
    applicationPresenter.setEnabled(enabled, true);
  }

  public void setVisible(boolean visible) {
    applicationPresenter.setVisible(visible);
  }

  public void bringToFront() {
    applicationPresenter.bringToFront();
  }

  /**
   * Stops the application once its controllers agree.
   */
  public void stopApplication() {
    applicationManager.stopApplication(this);
  }

  public void stopApplicationNoCheck() {
    applicationManager.stopApplicationNoCheck(this);
  }
}
