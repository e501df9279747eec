package se.elnolia.cello.support.gui.gengui;

/**
 * A group of radio buttons, one for each tag, without a label.
 */
public class GenRadioButtonFieldNoLabel extends GenRadioButtonField {
  public GenRadioButtonFieldNoLabel(String translations, String[] items) {
    super(translations, "", items);
  }

  public GenRadioButtonFieldNoLabel(String[] items) {
    super("", items);
  }
}
