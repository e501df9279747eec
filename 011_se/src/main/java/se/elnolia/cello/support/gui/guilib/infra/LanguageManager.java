/*
 * Works in two passes. handleComponent, called during the component walk, records each
 * translatable component once and stores its current text and tool tip as keys in client
 * properties. updateLocale then reloads both bundles for the new locale and sets every recorded
 * component's text and tool tip to the translation. Because the keys stay in the client
 * properties, each later change of language starts from the key and not from the previous
 * translation. init loads the bundles for the application's starting locale.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Translates the texts of a presenter's components. A view gives each label, button and tool tip
 * a key of the language (or tool tip) bundle as its text; the key is kept as a client property
 * and its translation shown. A '&amp;' in a translation marks the mnemonic. The client property
 * LANGUAGE_CONTROLLED "NT" leaves a component untranslated, "NA" also the components inside it.
 */
class LanguageManager extends AbstractHandler {
  static final Locale EMPTY_LOCALE = new Locale("", "");

  private static final String CONTROLLED = "LANGUAGE_CONTROLLED";

  private static final String TEXT_KEY = "LANGUAGE_TEXT_KEY";

  private static final String TOOLTIP_KEY = "LANGUAGE_TOOLTIP_KEY";

  private static final char MNEMONIC_INDICATOR = '&';

  private Vector components = new Vector();

  private ResourceBundle languageBundle;

  private ResourceBundle toolTipBundle;

  private boolean stripShortCut = false;

  public void init() {
    Locale locale = getApplication().getLocale();
    languageBundle = loadBundle(getResources().getLanguageBundleName(), locale);
    toolTipBundle = loadBundle(getResources().getToolTipBundleName(), locale);
  }

  void stripShortCut(boolean strip) {
    stripShortCut = strip;
  }

  /**
   * For "NA" it returns false, so the walk does not pass the children to this handler. "NT" skips
   * only this component and still returns true. The contains check stops a component found again
   * on a later walk from being recorded twice.
   */
  public boolean handleComponent(JComponent comp) {
    Object controlled = comp.getClientProperty(CONTROLLED);
    if ("NA".equals(controlled)) {
      return false;
    }
    if (!"NT".equals(controlled) && !components.contains(comp)) {
      String text = comp instanceof JLabel ? ((JLabel) comp).getText()
          : comp instanceof AbstractButton ? ((AbstractButton) comp).getText() : null;
      // A key that is already stored is kept, so a component that already shows a translation does
      // not take that translation as its new key.
      if (text != null && text.length() > 0 && comp.getClientProperty(TEXT_KEY) == null) {
        comp.putClientProperty(TEXT_KEY, text);
      }
      String toolTip = comp.getToolTipText();
      if (toolTip != null && toolTip.length() > 0 && comp.getClientProperty(TOOLTIP_KEY) == null) {
        comp.putClientProperty(TOOLTIP_KEY, toolTip);
      }
      components.add(comp);
    }
    return true;
  }

  public void updateLocale(Locale locale) {
    Resources resources = getResources();
    languageBundle = loadBundle(resources.getLanguageBundleName(), locale);
    toolTipBundle = loadBundle(resources.getToolTipBundleName(), locale);
    for (int i = 0; i < components.size(); i++) {
      JComponent comp = (JComponent) components.get(i);
      String textKey = (String) comp.getClientProperty(TEXT_KEY);
      if (textKey != null) {
        String text = getString(textKey, false);
        // Only the first '&' counts. For example, "&File" gives mnemonic 'F' and text "File". A
        // final '&' with nothing after it stays in the text.
        int mnemonic = text.indexOf(MNEMONIC_INDICATOR);
        if (mnemonic >= 0 && mnemonic + 1 < text.length()) {
          char key = text.charAt(mnemonic + 1);
          text = text.substring(0, mnemonic) + text.substring(mnemonic + 1);
          if (comp instanceof AbstractButton && !stripShortCut) {
            ((AbstractButton) comp).setMnemonic(key);
          }
        }
        if (comp instanceof JLabel) {
          ((JLabel) comp).setText(text);
        } else {
          ((AbstractButton) comp).setText(text);
        }
      }
      String toolTipKey = (String) comp.getClientProperty(TOOLTIP_KEY);
      if (toolTipKey != null) {
        comp.setToolTipText(translate(toolTipBundle, toolTipKey));
      }
      // Translatable components also translate themselves from the language bundle, after their
      // key text has been set.
      if (comp instanceof Translatable) {
        ((Translatable) comp).translate(languageBundle, locale);
      }
    }
  }

  /**
   * A missing bundle is logged and becomes null, and translate then returns each key unchanged, so
   * the key text stays on screen.
   */
  private ResourceBundle loadBundle(String bundleName, Locale locale) {
    if (bundleName == null || bundleName.equals("")) {
      return null;
    }
    try {
      return GuilibResourceBundle.getBundle(bundleName, locale, getApplication().getClass().getClassLoader());
    } catch (MissingResourceException e) {
      Log.logWarning("Language bundle not found: " + bundleName);
      return null;
    }
  }

  /**
   * @return the translation of key, or key itself when the bundle has none
   */
  private static String translate(ResourceBundle bundle, String key) {
    try {
      return bundle == null ? key : bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * @param strip true to remove the mnemonic mark
   */
  String getString(String key, boolean strip) {
    // Unlike updateLocale, strip removes the first '&' even at the end of the text; "Save&"
    // becomes "Save".
    String text = translate(languageBundle, key);
    int mnemonic = text.indexOf(MNEMONIC_INDICATOR);
    if (strip && mnemonic >= 0) {
      text = text.substring(0, mnemonic) + text.substring(mnemonic + 1);
    }
    return text;
  }

  ResourceBundle getLanguageBundle() {
    return languageBundle;
  }

  ResourceBundle getToolTipBundle() {
    return toolTipBundle;
  }

  public void dispose() {
    components.clear();
  }
}
