package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import se.elnolia.cello.support.gui.gengui.ui.date.DateField;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * The Class GenDateField.
 */
public class GenDateField extends LabelledField implements FocusListener, LocaleChangeListener {

    /**
     * Instantiates a new generic date dield.
     * 
     * @param translations
     *            the translations
     * @param tag
     *            the tag
     */
    public GenDateField(String translations, String tag) {
        super(translations, tag);
        myRedColor = new Color(204, 0, 0);
        // The field always starts with US English medium format, and updateLocale switches the
        // locale later.
        datefield = new DateField(new Locale("en", "US"), DateFormat.MEDIUM);
        datefield.addFocusListener(this);
        datefield.getDocument().addDocumentListener(new MyDocumentListener());
        datefield.setColumns(10);
        // The minimum size is fixed at the preferred size for 10 columns, so layouts cannot shrink
        // the field below that.
        datefield.setMinimumSize(datefield.getPreferredSize());
        add(datefield);
    }

    /**
     * Instantiates a new generic date field.
     * 
     * @param tag
     *            the tag
     */
    public GenDateField(String tag) {
        super(tag);
        myRedColor = new Color(204, 0, 0);
        datefield = new DateField(new Locale("en", "US"), DateFormat.MEDIUM);
        datefield.addFocusListener(this);
        datefield.getDocument().addDocumentListener(new MyDocumentListener());
        datefield.setColumns(10);
        datefield.setMinimumSize(datefield.getPreferredSize());
        // Only this constructor sets this client property.
        datefield.putClientProperty("LANGUAGE_CONTROLLED", "OT");
        add(datefield);
    }

    /**
     * Listens for action events activated when the user changes date in the dialog.
     * 
     * @param aListener
     *            the listener which should be notified.
     * @param aCommand
     *            the command word to identify the action
     */
    public void setActionListener(ActionListener aListener, String aCommand) {
        // The listener is only stored. checkAndUpdate calls it, and only when the parsed date
        // changes.
        actionListener = aListener;
        actionCommand = aCommand;
    }

    /**
     * Set a date in the date field.
     * 
     * @param date
     *            the date of type Date.
     */
    public void setValue(Date date) {
        Log.trace("setValue()");
        datefield.setDate(date);
        // value is assigned after setDate, so the stored value is exactly the date given here.
        value = date;
        datefield.copyDate();
    }

    /**
     * Get the date entered in the date field.
     * 
     * @return the date of type Date
     */
    public Date getValue() {
        Log.trace("getValue()");
        return value;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // Invalid text only beeps when focus leaves, and the value stays null. With empty text
        // nothing happens.
        if (faultyValueEntered) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Toolkit.getDefaultToolkit().beep();
                }
            });
        } else if (null != value) {
            datefield.copyDate();
        }
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#getFieldComponent()
     */
    @Override
    public Object getFieldComponent() {
        Log.trace("getFieldComponent()");
        return datefield;
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#updateLocale()
     */
    public void updateLocale(Locale locale) {
        Log.traceFlow();
        super.updateLocale(locale);
        datefield.setLocale(locale);
    }

    /**
     * check if date field is filled in.
     * 
     * @return true, if is filled in
     */
    public boolean isFilledIn() {
        return value != null;
    }

    /**
     * check if faulty value entered.
     * 
     * @return true if faulty value entered
     */
    public boolean faultyValueEntered() {
        return faultyValueEntered;
    }

    /**
     * Re-validates the entered date whenever text is inserted into or removed from the date
     * field.
     */
    private class MyDocumentListener implements DocumentListener {

        /*
         * (non-Javadoc)
         * @see
         * javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
         */
        public void changedUpdate(DocumentEvent e) {
        }

        /*
         * (non-Javadoc)
         * @see
         * javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
         */
        public void insertUpdate(DocumentEvent e) {
            checkAndUpdate();
        }

        /*
         * (non-Javadoc)
         * @see
         * javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
         */
        public void removeUpdate(DocumentEvent e) {
            checkAndUpdate();
        }
    }

    /**
     * Check and update.
     */
    private void checkAndUpdate() {
        // Empty text clears both the value and the error state, and it does not notify the
        // listener.
        if (datefield.getText().equals("")) {
            value = null;
            faultyValueEntered = false;
            datefield.setForeground(Color.black);
            return;
        }
        Date d;
        try {
            d = datefield.getParser().parseDate(datefield.getText());
        } catch (Exception ex) {
            d = null;
        }
        if (null == d) {
            // Invalid text turns red and clears value, so getValue returns null and isFilledIn is
            // false while text is still shown. No action is fired.
            datefield.setForeground(myRedColor);
            value = null;
            faultyValueEntered = true;
            return;
        }
        faultyValueEntered = false;
        datefield.setForeground(Color.black);
        // The listener fires only when the date differs from the stored one, so retyping the same
        // date is silent.
        if (!d.equals(value)) {
            value = d;
            datefield.setDate(value);
            if (actionListener != null) {
                actionListener.actionPerformed(new ActionEvent(this, 0, actionCommand));
            }
        }
    }

    /** The date field where date are displayed. */
    private DateField datefield = null;

    /**
     * The calendar for the different locals.
     */
    private Calendar calendar;

    /**
     * The action listener.
     */
    private ActionListener actionListener = null;

    /**
     * The command used in actionListener.
     */
    private String actionCommand = null;

    /**
     * The value of the field.
     */
    private Date value = null;

    /**
     * The red color value if faulty field.
     */
    private Color myRedColor;

    /**
     * The faulty value entered.
     */
    private boolean faultyValueEntered = false;

}
