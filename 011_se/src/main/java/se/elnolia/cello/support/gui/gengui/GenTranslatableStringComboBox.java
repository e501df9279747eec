package se.elnolia.cello.support.gui.gengui;

/**
 * A labelled combo box of tags.
 */
public class GenTranslatableStringComboBox extends GenComboBox {
  public GenTranslatableStringComboBox(String translations, String tag, String[] items) {
    super(translations, tag, items);
  }

  public GenTranslatableStringComboBox(String tag, String[] items) {
    super(tag, items);
  }
}
