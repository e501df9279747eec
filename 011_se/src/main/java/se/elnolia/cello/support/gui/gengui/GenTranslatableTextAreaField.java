package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * Labelled, read-only, word-wrapping text area inside a scroll pane, with the label placed
 * underneath. The field keeps the untranslated value, and the area shows its translation.
 */
public class GenTranslatableTextAreaField extends LabelledField implements
		ComponentListener, LocaleChangeListener {
	private TranslatableTextArea myTextAreaField = null;

	private String value = null;

	private String myBundle = null;

	private JScrollPane myPane = null;

	private static int TEXTAREA_WIDTH = 400;

	private static int TEXTAREA_HEIGHT = 100;

	/**
	 * Maximum rows displayed inside JTextArea
	 */
	private static int MAX_ROWS = 5;

	/**
	 * Maximum columns displayed inside JTextArea
	 */
	private static int MAX_WIDTH = 40;

	/**
	 * Constructs a GenTranslatableTextAreaField given a Resource Bundle
	 * 
	 * @param translations
	 *            resource bundle
	 * @param labelTag
	 *            value that specifies text of label
	 */
	public GenTranslatableTextAreaField(final String translations,
			final String labelTag) {
		super(translations, labelTag);
		myBundle = translations;
		// Must run after the super constructor, because it adds to this panel and casts
		// getLayout() to the ComponentLayout that the super constructor installs.
		createArea();
		// Marks the text area as language controlled with the value "NT".
		myTextAreaField.putClientProperty("LANGUAGE_CONTROLLED", "NT");
	}

	void createArea() {
		myTextAreaField = new TranslatableTextArea(MAX_ROWS, MAX_WIDTH);
		myTextAreaField.setLineWrap(true);
		myTextAreaField.setWrapStyleWord(true);
		myTextAreaField.setDisabledTextColor(Color.black);
		myTextAreaField.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0, 0, 0, 0), myTextAreaField
						.getBorder())); // Remove highlighted border
		myTextAreaField.setEditable(false);
		myPane = new JScrollPane(myTextAreaField,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		myPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(0, 0, 0, 0), myPane.getBorder())); // Remove
		// highligted
		// border
		add(myPane);
		setUnderneath(true);
		addComponentListener(this);
		// This component is sizable.
		((ComponentLayout)getLayout()).setSizeAble(true);
	}

	/**
	 * Constructs a GenTranslatableTextAreaField that does not support
	 * translations given a label-tag.
	 * 
	 * @param labelTag
	 *            value that specifies text of label
	 */
	public GenTranslatableTextAreaField(final String labelTag) {
		super(labelTag);
		createArea();
	}

	public Object getFieldComponent() {
		return myTextAreaField;
	}

	/**
	 * Sets specified size to text area.
	 * 
	 * @param columns
	 *            number of columns
	 * @param rows
	 *            number of rows
	 */
	public void setSizeTextArea(final int columns, final int rows) {
		myTextAreaField.setColumns(columns);
		myTextAreaField.setRows(rows);
		layoutComponent();
	}

	/**
	 * Sets specified value to the text area component. The value is translated
	 * to correct locale by translate.
	 * 
	 * @param newValue
	 *            a String.
	 */
	public void setValue(final String newValue) {
		// Stored before translation, so getValue returns the tag as given rather than the
		// displayed text.
		value = newValue;
		myTextAreaField.setTranslatableText(newValue);
	}

	/**
	 * Gets the value last set on the text area component, untranslated.
	 * 
	 * @return a String.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Translates the Text area component using current locale.
	 * 
	 * @param locale
	 *            current locale
	 */
	public void updateLocale(final Locale locale) {
		super.updateLocale(locale);
		// Needs the bundle-name constructor. With the label-only constructor myBundle is null, and
		// ResourceBundle.getBundle throws NullPointerException for a null base name.
		myTextAreaField.setBundle(ResourceBundle.getBundle(myBundle, locale));

		translateTooltip(locale);
		layoutComponent();
	}

	/**
	 * Unbounded so a container layout can stretch the field in both directions.
	 */
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * When a resize occurs, the JScrollPane is removed from the panel and the
	 * size is set from the LabelledField JPanel.
	 * 
	 * @param e
	 *            the component event.
	 */
	public void componentResized(final ComponentEvent e) {
		// Only one scroll pane holds the text area at a time. The old pane is removed before the
		// area is placed in a new one.
		remove(myPane);

		myPane = new JScrollPane(myTextAreaField,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The pane fills the panel minus the label height and 8 pixels of margin, e.g. a 420x150
		// panel with a 20 pixel label gives a 412x122 pane.
		myPane.setPreferredSize(new Dimension(getSize().width - 8, getSize().height
				- getLabel().getSize().height - 8));

		add(myPane);

		updateUI();
	}

	public void keyTyped(final KeyEvent e) {
	}

	public void keyPressed(final KeyEvent e) {
	}

	public void componentShown(final ComponentEvent e) {
	}

	public void componentHidden(final ComponentEvent e) {
	}

	public void componentMoved(final ComponentEvent e) {
	}
}
