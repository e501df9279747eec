/*
 * Stores the untranslated tag in valueTag, with null turned into an empty string, and shows the
 * tag itself until both a locale and a bundle are known, and its translation after that.
 */
package se.elnolia.cello.support.gui.gengui;

import java.util.Locale;

/**
 * A labelled read-only field whose value is a tag, shown translated.
 */
public class GenTranslatableLabelField extends GenLabelField {
  private String valueTag;

  public GenTranslatableLabelField(String labelTag, String valueTag) {
    super(labelTag);
    setValue(valueTag);
  }

  public GenTranslatableLabelField(String translations, String labelTag, String valueTag) {
    super(translations, labelTag);
    setValue(valueTag);
  }

  public void setValue(String tag) {
    valueTag = tag == null ? "" : tag;
    super.setValue(myLocale == null || myBundle == null ? valueTag : translateString(valueTag));
  }

  public void updateLocale(Locale locale) {
    super.updateLocale(locale);
    // The stored tag is applied again after the label's own update, so the shown value follows the
    // new language.
    setValue(valueTag);
  }
}
