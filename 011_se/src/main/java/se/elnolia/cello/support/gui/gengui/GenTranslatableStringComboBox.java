/*
 * Sets a cell renderer that draws each item by its translation while the combo box model keeps the
 * tags themselves. The field's own bundle and locale are used when both are set; otherwise the
 * bundle passed to translate is used, and otherwise the tag is shown as it is. translate only
 * stores that bundle and repaints, since the renderer looks the text up each time it draws.
 */
package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import se.elnolia.cello.support.gui.guilib.infra.Translatable;

/**
 * A labelled combo box of tags, each shown by its translation (from its translations, or without
 * them from the language bundle of its presenter); its value stays the tag.
 */
public class GenTranslatableStringComboBox extends GenComboBox implements Translatable {
  private ResourceBundle presenterBundle;

  public GenTranslatableStringComboBox(String translations, String tag, String[] items) {
    this(translations, tag, items, true);
  }

  public GenTranslatableStringComboBox(String translations, String tag, String[] items, boolean sorting) {
    super(translations, tag, items, sorting);
    showTranslations();
  }

  public GenTranslatableStringComboBox(String tag, String[] items) {
    super(tag, items);
    showTranslations();
  }

  public void translate(ResourceBundle bundle, Locale locale) {
    presenterBundle = bundle;
    // Nothing is cached: the repaint makes the renderer draw every item again with the new bundle.
    repaint();
  }

  private void showTranslations() {
    ((JComboBox) getFieldComponent()).setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object tag, int index, boolean selected,
          boolean focus) {
        return super.getListCellRendererComponent(list, translateTag((String) tag), index, selected, focus);
      }
    });
  }

  private String translateTag(String tag) {
    if (myLocale != null && myBundle != null) {
      return translateString(tag);
    }
    try {
      // A null tag, as when nothing is selected, is drawn as null; a key missing from the bundle
      // shows the tag.
      return presenterBundle == null || tag == null ? tag : presenterBundle.getString(tag);
    } catch (MissingResourceException mre) {
      return tag;
    }
  }
}
