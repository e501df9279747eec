package se.elnolia.cello.support.gui.gengui;

/**
 * A labelled list of tags.
 */
public class GenListTranslatableString extends GenList {
  public GenListTranslatableString(String translations, String tag, String[] items) {
    super(translations, tag, items);
  }
}
