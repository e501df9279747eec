package se.elnolia.cello.support.gui.gengui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.swing.JTextField;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Shows a value in a read-only, borderless, transparent text field beside the label, so it looks
 * like plain text but can still be selected.
 */
public class GenLabelField extends LabelledField implements FocusListener {
	
	/**
	 * The read-only text field displaying the value.
	 */
	private JTextField myLabelField = null;

	/**
	 * Constructor that also sets the text to be displayed.
	 * @param labelFieldText The text to be displayed.
	 */
	public GenLabelField(String translations, String labelTag, String labelFieldText){
		// The two-argument constructor has already registered the inner field. This also registers
		// the panel itself.
		this(translations, labelTag);
		this.addFocusListener(this);
		setValue(labelFieldText);
		layoutComponent();
	}

	/**
	 * Constructor that takes the translations and the tag to use.
	 * @param translations The translations to use.
	 * @param labelTag The tag to use
	 */
	public GenLabelField(String translations, String labelTag){
		super( translations, labelTag);
		Log.trace("Constructor()");
		myLabelField = new JTextField("");
		myLabelField.setOpaque(false);
		// Not editable and has no border. Selection still works, which focusGained relies on.
		myLabelField.setEditable(false);
		myLabelField.setBorder(null);
		myLabelField.addFocusListener(this);
		add(myLabelField);
		myLabelField.putClientProperty("LANGUAGE_CONTROLLED", "NA");		
	}
	
	/**
	 * Constructor making use of the default resource bundle
	 * @param labelTag The tag to use
	 */
	public GenLabelField(String labelTag){
		 super(labelTag);
		 myLabelField = new JTextField("");
		 myLabelField.addFocusListener(this);
		 myLabelField.setOpaque(false);
		 myLabelField.setEditable(false);
		 myLabelField.setBorder(null);
		 add(myLabelField);

		 myLabelField.putClientProperty("LANGUAGE_CONTROLLED", "OT");
	}
	
    /**
     * Returns the <code>EntryFields</code>'s <code>myLabelField</code>.
     * <br>This is a protected access method that can be overriden by subclasses and is responsible
     * of returning the object fully integrated in the <code>Swing</code> API which is effectively
     * making use of the <code>EntryField</code> abstraction.
     * <br>Called by:<ul>
     *				<li>Method of sub classes of this class.</li>
     *				 </ul>
     * @return <code>JComponent</code>.
     */
    public Object getFieldComponent(){
        Log.trace("getFieldComponent()");
        return myLabelField;
    }//getFieldComponent--------------------------------------------------------------------------
    
    /**
     * Sets <code>String</code> value to the <code>myLabelField</code> field.
     *
     * @param newValue String to be displayed.
     */
    public void setValue(String newValue) {
    	if(newValue != null){
	    	// Prefixes one space to separate the value from the label. A null keeps the previous
	    	// text, but the layout is still refreshed.
	    	myLabelField.setText(" " + newValue);
    	}
    	layoutComponent();
    }//setValue-----------------------------------------------------------------------------------

    /**
     * Updates the label with another locale.
     * @param locale     the locale to be updated to.
     */
    public void updateLocale( Locale locale ) {
        super.updateLocale( locale );
        // The tooltip is translated after the superclass has switched the locale.
        translateTooltip( locale );
    }//updateLocale----------------------------------------------------------------------------------

	public void focusGained(FocusEvent e) {
		myLabelField.getText();
		// Highlights the whole value when focus arrives.
		myLabelField.selectAll();
	}

	public void focusLost(FocusEvent e) {
	}
}
