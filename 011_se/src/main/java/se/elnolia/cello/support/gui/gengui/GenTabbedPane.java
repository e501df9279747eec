/*
 * Creates one tab per tag, each holding an empty panel and titled by its tag until updateLocale
 * sets the translations; a tag the bundle lacks keeps the tag as its title. Tab i always belongs
 * to tabTags[i], which both addComponent and updateLocale depend on.
 */
package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * Tabs named by the translations of their tags.
 */
public class GenTabbedPane extends JTabbedPane implements LocaleChangeListener {
  private final String myBundle;

  private final String[] tabTags;

  public GenTabbedPane(String translations, String[] tabTags) {
    myBundle = translations;
    this.tabTags = tabTags;
    for (int i = 0; i < tabTags.length; i++) {
      addTab(tabTags[i], new JPanel());
    }
    putClientProperty("LANGUAGE_CONTROLLED", "NT");
  }

  /**
   * Shows component in the tab of tag.
   */
  public void addComponent(String tag, Component component) throws TabNotDefinedException {
    for (int i = 0; i < tabTags.length; i++) {
      if (tabTags[i].equals(tag)) {
        // Replaces the placeholder panel; with duplicate tags only the first matching tab gets the
        // component.
        setComponentAt(i, component);
        return;
      }
    }
    throw new TabNotDefinedException(tag);
  }

  public void updateLocale(Locale locale) {
    for (int i = 0; i < tabTags.length; i++) {
      setTitleAt(i, GenMenuItem.translate(myBundle, tabTags[i], locale));
    }
  }
}
