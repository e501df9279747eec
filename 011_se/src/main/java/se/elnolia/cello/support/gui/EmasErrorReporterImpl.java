package se.elnolia.cello.support.gui;

import java.security.InvalidParameterException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractController;
import se.elnolia.cello.support.gui.guilib.infra.DefaultErrorReporterImpl;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.ResourceBundleDelegator;
import se.elnolia.cello.support.proxy.BaseException;

/**
 * Looks up error text in language bundles keyed by the exception tag, and reloads the bundles when
 * the application locale changes.
 */
public class EmasErrorReporterImpl extends DefaultErrorReporterImpl {
  protected static final String ERROR_LANGUAGE_BUNDLE_KEY = "emas.general.error.language.properties";
  protected static final String ERROR_LANGUAGE_BUNDLE_DEFAULT = "se.elnolia.cello.support.gui.resources.language.ErrorLanguage";

  public EmasErrorReporterImpl() {
    // The bundle name comes from a system property, with the built-in ErrorLanguage bundle as the
    // default.
    addErrorLanguageBundle(EmasSystemProperties.getProperty(ERROR_LANGUAGE_BUNDLE_KEY,
                                               ERROR_LANGUAGE_BUNDLE_DEFAULT));
  }

  /**
   * Adds the specified error language bundle at the 'end' of the current set.
   * The bundle name is remembered so that the bundle can be reloaded when the
   * locale changes.
   * 
   * @param bundleName
   *          the exception language bundle to add.
   */
  public void addErrorLanguageBundle(String bundleName) {
    // The name is kept even when loading fails, so reloadBundles tries it again for a new locale.
    bundles.add(bundleName);
    ResourceBundle bundle = getBundle(bundleName, currentLocale);
    if (bundle != null) {
      errorLanguageBundles.add(bundle);
    }
  }

  protected String getErrorDescription(final Exception e, final AbstractController controller) {
    String str = null;
    String key = getErrorTag(e);
    try {
      if (controller == null) {
        throw new InvalidParameterException(controller.toString());
      }
    }
    catch (Exception e1) {
      Log.logError("Controller is null : " + e1);
    }
    // Failures while reading the locale or reloading are only logged, and the current bundles stay
    // in use.
    try {
      reloadBundles(controller.getApplication().getLocale());
    }
    catch (Exception e2) {
      Log.logError("Exception while reloading bundles : " + e2);
    }
    // Keys are tried in this order: the tag from getErrorTag in the bundles, then the controller's
    // strings. For "IOException: LINK_DOWN" the fallback key is "LINK_DOWN".
    String exceptionText = e.toString().trim();

    try {
      str = errorLanguageBundles.getString(key);

    }
    catch (MissingResourceException mre) {
      // Fall back to the text after the last ':' of the exception string as key
      if (exceptionText.indexOf(":") > -1) {
        String theKey = exceptionText.substring(exceptionText.lastIndexOf(":") + 1);
        key = theKey.trim();
      }
      // Without a ':' in the exception string, the original tag is passed to the controller
      // unchanged.
      if (controller != null) {
        str = controller.getString(key, null);
      }
    }
    return str;
  }

  /**
   * Builds the tag of the exception from its class name without package. For
   * a BaseException the exception tag is appended after a dot.
   * 
   * @param e
   *          the exception to get tag for
   * @return the full tag of the exception
   */
  protected String getErrorTag(Exception e) {
    String tag = "";
    String fullName = e.getClass().getName();
    // For a class a.b.FooException with exception tag X, this gives "FooException.X". For a class
    // without a package, lastIndexOf is -1, so the whole name is kept.
    String shortName = fullName.substring(fullName.lastIndexOf(".") + 1);

    if (e instanceof BaseException) {
      tag =
        new StringBuffer().append(shortName).append(".")
          .append(((BaseException)e).getExceptionTag()).toString();
    }
    else {
      tag = shortName;
    }
    return tag;
  }

  /**
   * Reloads all bundles for the specified locale if it differs from the
   * current locale.
   * 
   * @param locale
   *          the current locale
   */
  protected void reloadBundles(Locale locale) {
    // The locale must not be null. When it equals the current one nothing is reloaded. Otherwise
    // every remembered bundle is reloaded in the order it was added.
    if (!locale.equals(currentLocale)) {
      currentLocale = locale;
      errorLanguageBundles = new ResourceBundleDelegator();
      for (int i = 0; i < bundles.size(); i++) {
        errorLanguageBundles.add(getBundle((String)bundles.elementAt(i), currentLocale));
      }
    }
  }

  /**
   * Gets the named bundle for the specified locale.
   * 
   * @param bundleName
   *          the bundle to load
   * @param locale
   *          the locale of the bundle
   * @return the resource bundle of the specified name and locale, or null if
   *         it could not be loaded.
   */
  protected ResourceBundle getBundle(String bundleName, Locale locale) {
    ResourceBundle bundle = null;

    // A null name returns null silently. An empty name trips the assertion. Load failures are
    // logged and asserted, and then null is returned.
    if (bundleName != null) {
      Log.assertion(!bundleName.equals(""),
                    "Not allowed to specify empty string as bundle name");
      try {
        bundle =
          GuilibResourceBundle.getBundle(bundleName, locale, this.getClass().getClassLoader());
      }
      catch (Throwable t) {
        final String msg = "Could not load bundle named: " + bundleName;
        Log.logError(msg, t);
        Log.assertion(false, msg);
      }
    }
    return bundle;
  }

  /**
   * The current locale.
   */
  protected Locale currentLocale = Locale.getDefault();
  /**
   * The complete set of bundles.
   */
  protected Vector bundles = new Vector();

  /**
   * The delegate to all error language bundles.
   */
  protected ResourceBundleDelegator errorLanguageBundles = new ResourceBundleDelegator();
}
