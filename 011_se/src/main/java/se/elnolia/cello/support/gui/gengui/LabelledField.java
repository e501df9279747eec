package se.elnolia.cello.support.gui.gengui;

import java.awt.SystemColor;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * Base class for labelled fields.
 * 
 */
public abstract class LabelledField extends JPanel  implements LocaleChangeListener {
    /**
     * Subclasses supply getFieldComponent, and most methods here cast it to JComponent, so it must
     * return one.
     */
    private GenLabel label = null;

    private boolean mandatory = false;

    private MandatoryLabel mandatoryLabel = null;

    private ComponentLayout layout = null;

    /**
     * Value used to get the correct bundle at update of Locale
     */
    String myBundle = null;
    
    Locale myLocale;
    
    /**
     * Value used to get the correct bundle at translation
     */
    private ResourceBundle myResourceBundle = null;

    /**
     * Contains a reference to the tooltiptags with Bundle for translation at update of Locale
     */
    String toolTipBundle = null;
    String toolTipTag = null;
    
    String toolTipAddition = "";

    /**
     * Constructs a LabelledField.
     * 
     * @param translations
     *            Resource bundle
     * @param tag
     *            value that specifies text of label
     */
    public LabelledField(final String translations, final String tag) {
	setAlignmentX(0.0f);

	myBundle = translations;
	layout = new ComponentLayout();
	label = new GenLabel(translations, tag);
	// The tag must be non-null. An empty tag hides the label but leaves it in the panel.
	if (tag.equals("")) {
	    label.setVisible(false);
	}
	setLayout(layout);
	add(label);
	putClientProperty("LANGUAGE_CONTROLLED", "NA");

    }

    /**
     * Constructs a LabelledField that uses tag directly as label.
     * 
     * @param tag
     *            value that specifies text of label
     */
    public LabelledField(final String tag) {
	setAlignmentX(0.0f);
	layout = new ComponentLayout();
	label = new GenLabel(tag);
	if (tag.equals("")) {
	    label.setVisible(false);
	}
	setLayout(layout);
	add(label);
    }

    /**
     * Translates the labels using the current locale.
     * 
     * @param locale
     *            current locale
     */
    public void updateLocale(final Locale locale) {
	myLocale = locale;
	label.updateLocale(locale);

	// save Resource bundle, used for translation.
	myResourceBundle = GuilibResourceBundle.getBundle(myBundle, locale, getClass().getClassLoader());
    } // end updateLocale

    /**
     * A null tag gives an empty string and a missing key gives the tag itself. updateLocale must
     * have run first; otherwise myResourceBundle is null and getString throws
     * NullPointerException, which is not caught.
     */
    String translateString(final String tag) {
	String transTag = "";

	if (tag != null) {
	    try {
		transTag = myResourceBundle.getString(tag);
	    } catch (MissingResourceException mre) {
		transTag = tag;
	    }
	}
	return transTag;
    } // end translateString()

    /** Specifies if this field is mandatory. */
    public void setMandatory(final boolean set) {
	// Only a change of state adds or removes the label, so repeated calls with the same value
	// never add a second mandatory label.
	if (!mandatory && set) {
	    mandatoryLabel = new MandatoryLabel();
	    add(mandatoryLabel);
	    mandatory = true;
	} else if (mandatory && !set) {
	    remove(mandatoryLabel);
	    mandatory = false;

	}
	layoutComponent();
    }

    /**
     * Get the displayed label of this LabelledField.
     * 
     * @return the attributeLabel
     */
    public GenLabel getLabel() {
	Log.trace("getLabel()");
	return label;
    } // end getLabel()

    /**
     * Reference to the component.
     * 
     * @return a reference to the component
     */
    public abstract Object getFieldComponent();

    /**
     * Sets the tooltip of the component.
     * 
     * @param tag
     *            the string displayed at tooltip
     */
    public void setToolTip(final String bundle, final String tag) {
	Log.trace("setToolTip(" + tag + ")");
	
	// save resource bundle
	toolTipBundle = bundle;
	toolTipTag = tag;
	
	
	// Note: if(myLocale == null) the tooltip is translated later by translateTooltip
	if (myLocale != null) {
	    translateTooltip(myLocale);
	}
    }

    /**
     * Sets the tooltip of the component.
     * 
     * @param text
     *            the string displayed at tooltip
     */
    public void setToolTip(final String text) {
	Log.trace("setToolTip(" + text + ")");
	final JComponent myComp = (JComponent) getFieldComponent();
	myComp.setToolTipText(text);
    }

    /**
     * Translates the components tooltip after the Locale has been changed.
     * 
     * @param locale
     *            current locale
     * */
    void translateTooltip(final Locale locale) {	
	// Without a tooltip bundle nothing changes. A missing key shows the raw tag, and a null tag
	// leaves the current tooltip as it is. The stored addition is appended in both cases.
	if (toolTipBundle != null) {
	    ResourceBundle ttBundle = GuilibResourceBundle.getBundle(toolTipBundle, locale, 
		    getClass().getClassLoader());
	    
	    JComponent comp = (JComponent) getFieldComponent();

	    if (toolTipTag != null) {
		try {
		    comp.setToolTipText(ttBundle.getString(toolTipTag)+toolTipAddition);
		} catch (MissingResourceException mre) {
		    comp.setToolTipText(toolTipTag+toolTipAddition);
		}
	    }
	}
    } // end translateTooltip(...)
    
    /**
     * The addition is stored before delegating so that translateTooltip appends it. A null tag
     * shows the addition alone but keeps any earlier bundle and tag, so a later translateTooltip
     * replaces it with that older tooltip.
     */
    public void setToolTip(String bundle, String tag, String additionalText) {
	toolTipAddition = additionalText;
	if(null == tag) {
	    JComponent comp = (JComponent) getFieldComponent();
	    comp.setToolTipText(toolTipAddition);	    
	} else {	    
	    setToolTip(bundle,tag);
	}
    }
    
    /**
     * Makes this component editable or not editable depending on value of
     * boolean parameter set.
     * 
     * @param set
     *            boolean value.
     */
    public void setEditable(final boolean set) {
	Log.trace("setEditable()");

	final JComponent myComp = (JComponent) getFieldComponent();

	// Text components are made (non-)editable and restyled instead of
	// being disabled.
	// Text components are toggled editable and restyled; anything else is only enabled or
	// disabled.
	if (JTextComponent.class.isAssignableFrom(getFieldComponent().getClass())) {
	    final JTextComponent textComp = (JTextComponent) myComp;
	    textComp.setEditable(set);

	    if (set) {
		try {
		    textComp.setBackground(SystemColor.window);
		    
		    // Takes the default border from a fresh instance of the field component's own class,
		    // which therefore needs an accessible no-argument constructor. On failure the error is
		    // logged and the border stays as it is, but the background has already changed.
		    textComp.setBorder(((JTextComponent)getFieldComponent().getClass().newInstance()).getBorder());
		}
		catch(InstantiationException e) {
		    Log.logError("Error create text component", e);
		}
		catch(IllegalAccessException i) {
		    Log.logError("Error create text component", i);
		}
	    } else {
		textComp.setBackground(SystemColor.text);
		textComp.setDisabledTextColor(SystemColor.textText);
		// The empty border keeps the old insets, so the text does not shift when the frame
		// disappears.
		textComp.setBorder(new EmptyBorder(textComp.getBorder().
			getBorderInsets(textComp)));
	    }
	} else {
	    myComp.setEnabled(set);
	}
    } // end setEditable()

    /**
     * Enables or disables this component (and its label).
     * 
     * @param set
     *            boolean value
     */
    public void setEnabled(final boolean set) {
	// Acts on the field component and the label only. The panel's own enabled state is left
	// unchanged.
	final JComponent myComp = (JComponent) getFieldComponent();
	myComp.setEnabled(set);
	label.setEnabled(set);
    } // end setEnabled()

    /**
     * Specifies if the layout are as default with the label to the left of the
     * field or with the label underneath the field.
     * 
     * @param set
     *            boolean value
     */
    public void setUnderneath(final boolean set) {
        layout.setUnderneath(set);
        layoutComponent();
    }

    /**
     * Gets the value of setUnderneath.
     * 
     * @see setUnderneath
     */
    public boolean isSetUnderneath() {
        return layout.isSetUnderneath();
    } // end isUnderneath()

    /**
     * Returns if this field is mandatory or not.
     * 
     * @return true if this component is mandatory
     */
    public boolean isMandatory() {
	return mandatory;
    } // end isMandatory()

    protected void layoutComponent() {
	layout.layoutContainer(this);
		updateUI();
    }

} // end LabelledField
