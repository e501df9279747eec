package se.elnolia.cello.support.gui.gengui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

/**
 * Shows the enumeration entry for one int value. The enumeration class must declare a static
 * get(Object); the Class object is passed as the receiver, which only a static method ignores.
 */
public class LinkStateBitField extends LabelledField {
	private TranslatableBitLabel bitLabel = null;

	private Class enumeration = null;

	private String translations = null;

	/**
	 * Constructs a LinkStateBitField that does not support translations.
	 * 
	 * @param labelTag
	 *            value that specifies text of label
	 * @param enume
	 *            a Class containing the enumeration
	 */
	public LinkStateBitField(final String labelTag, final Class enume) {
		super(labelTag);

		bitLabel = new TranslatableBitLabel();

		add(bitLabel);

		enumeration = enume;
	}

	/**
	 * Constructs a LinkStateBitField given a Resource Bundle.
	 * 
	 * @param translations
	 *            Resource bundle
	 * @param labelTag
	 *            value that specifies text of label
	 * @param enume
	 *            a Class containing the enumeration
	 */
	public LinkStateBitField(final String translations, final String labelTag,
			final Class enume) {
		super(translations, labelTag);
		this.translations = translations;

		bitLabel = new TranslatableBitLabel();

		add(bitLabel);

		enumeration = enume;
	}

	/**
	 * Returns displayed component.
	 * 
	 * @return a textField (bitLabel)
	 */
	public Object getFieldComponent() {
		Log.trace("getFieldComponent()");

		return bitLabel;
	}

	/**
	 * Sets specified bits to display.
	 * 
	 * @param bits
	 *            an Integer with the value to display
	 */
	public void setValue(final Integer bits) {
		Vector bitsToDisplay = new Vector();
		int value = bits.intValue();
		try {
			// Any failure to resolve the value becomes the text "UNKNOWN BIT n". It then goes
			// through translation as a tag and falls back to itself when no key matches.
			bitsToDisplay.addElement(getStringFromEnumeration(new Integer(
					value)));

		} catch (IllegalArgumentException e) {

			bitsToDisplay.addElement("UNKNOWN BIT " + value);

		}

		bitLabel.setTranslatableTags(bitsToDisplay.toArray());

		layoutComponent();
	} // end setValue()

	private String getStringFromEnumeration(Integer i)
			throws IllegalArgumentException {
		try {

			Method getMethod = enumeration.getMethod("get", Object.class);
			Object enumPart = getMethod.invoke(enumeration, i);
			// A null result from get causes the NullPointerException below, which is reported as
			// an undefined bit.
			return enumPart.toString();
		} catch (NoSuchMethodException e) {
			Log.logError("Class is not an enumeration does not have method get( Object )", e);
			throw new IllegalArgumentException();
		} catch (SecurityException s) {
			Log.logError("SEcurity problem", s);
			throw new IllegalArgumentException();
		} catch (IllegalAccessException l) {
			Log.logError("Illegal access on class", l);
			throw new IllegalArgumentException();
		} catch (InvocationTargetException t) {
			Log.logError("Invocation error", t);
			throw new IllegalArgumentException();
		} catch (NullPointerException n) {
			Log.logError("Bit " + i + " is not defined");
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Translates the BitLabel using the current locale.
	 * 
	 * @param locale
	 *            current locale
	 */
	public void updateLocale(final Locale locale) {
		ResourceBundle rb = null;
		try {
			// Uses the inherited bundle name. A missing bundle is only logged, and the label,
			// tooltip and layout are still updated below.
			rb = GuilibResourceBundle.getBundle(myBundle, locale, getClass().getClassLoader());
			bitLabel.translate(rb, locale);
		} catch (MissingResourceException mre) {
			Log.logError("Bundle " + translations + " not found");
		}

		super.updateLocale(locale);
		translateTooltip(locale);
		layoutComponent();
	} // end updateLocale()

}
