package se.elnolia.cello.support.gui.gengui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JTextField;

import se.elnolia.cello.support.gui.guilib.infra.Translatable;

/**
 * <code>TranslatableBitLabel</code> is a JTextField that can be translated.
 * 
 *  
 */
class TranslatableBitLabel extends JTextField implements Translatable {

    /**
     * Read-only, transparent, borderless text field showing its tags translated and joined with ",
     * ".
     */
    private ResourceBundle myBundle = null;

    private Object[] translatableTags = {};

    /**
     * Constructs a TranslatableBitLabel.
	 */
    TranslatableBitLabel() {
        super();
        setOpaque(false);
        setEditable(false);
        setBorder(null);
    }

    /**
     * Sets Text of bitlabel.
     * 
     * @param text
     *            text to be set
     */
    public void setText(final String text) {
	// Every text gets a leading space, so getText returns it with that space.
	super.setText(" " + text);
    }

    /**
     * Sets translatableTags of bitlabel.
     * 
     * @param tags
     *            array of a kind of vector with strings
     */
    void setTranslatableTags(final Object[] tags) {
	translatableTags = tags;

	setOpaque(false);
	setEditable(false);
	setBorder(null);

	// Before the first translate the tags are only stored, and the shown text stays unchanged.
	if (myBundle != null) {
	    updateLocale();
	}
    }

    /**
     * Updates the label with text from the translatableTags.
     */
    void updateLocale() {
	String label = "";
	for (int i = 0; i < translatableTags.length; i++) {

	    try {
		// Tags must be Strings. A missing key shows the tag itself.
		label = label.concat(myBundle.getString((String) translatableTags[i]));
	    } catch (MissingResourceException mre) {
		label = label.concat(((String) translatableTags[i]));
	    }
	    // Separator only between entries, e.g. tags A and B give " A, B".
	    if (i != translatableTags.length - 1) {
		label = label.concat(", ");
	    }
	}
	setText(label);
    }

    /**
     * Updates locale of the bitlabel with new bundle.
     * 
     * @param bundle
     *            new ResourceBundle
     * @param locale
     *            new locale
     */
    public void translate(final ResourceBundle bundle, final Locale locale) {
	myBundle = bundle;
	updateLocale();
    }
}
