package se.elnolia.cello.support.gui.gengui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * 
 * Used for creating a GUI (i.e. "Generic GUI"). 
 * <p>A GenGui instance is typically set up as an object variable on a AWT frame like this. <p> 
 * 
 * <pre>
public class DemoGENGUI extends Frame {
    private GenGui gui;

    // Button definitions
    private static final int CANCEL = 0;
    private static final int OK = 1;

    private GenStringField nameField, descrField;

    public DemoGENGUI() {
        super("DEMO");

        // Create the GUI
        gui = new GenGui();
        nameField = gui.addStringField("nim.name", new Integer(20));
        descrField = gui.addStringField("nim.description",new Integer(20));
        GenButton okButton = gui.addButton("OK", OK);
        gui.addButton("CANCEL", CANCEL);

        setLayout(new BorderLayout());
        add(gui, BorderLayout.CENTER);

        // Setup buttons
        gui.setButtonSizes(true);
        gui.setDefaultButton(okButton);

        // Setup window listener
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Close the window
                dispose();

                // System.exit() called to make the process
                // stop
                System.exit(0);
            }
        });

        // Show the application window
        setSize(400, 200);

        setVisible(true);

        // Start the GUI manager
        gui.start();
    }
}
</pre>
*/
public class GenGui extends JPanel {

  /**
   * Valid values for the side argument of addButton. Any other value makes addButton throw
   * IllegalArgumentException.
   */
  public static final int BOTTOM_PANEL = 0;
  public static final int RIGHT_PANEL = 1;

  /**
   * Create a GenGui with a default translations up-going to the specified tags.
   * This constructor should ONLY be used if it is possible
   * to initialize this before it is needed.
   * @param translations the translations to use for the addXXXX methods.
   */
  public GenGui(String translations) {
    // this() runs initGui first, so the panels exist. defaultTranslations is set afterwards, so
    // nothing in the constructor uses it. Only later add calls pick it up.
    this();
    defaultTranslations = translations;
  }

  /**
   * Create a GenGui without a default translations up-going.
   */
  public GenGui() {
    // comps keeps every added component in the order it was added. Each add method also puts the
    // same component in attributePanel or one of the button panels.
    Log.trace("GenGui()");
    comps = new Vector();
    initGui();
  }

  /** 
   * Method for marking the GenGui ready for use. 
   * It must be run before using/showing the GenGui.
   */
  public void start() {
    Log.trace("GenGui start()");
    // We can not add buttons anymore!
    if (bShouldSetButtonSizes) {
      // Done here because no buttons can be added after start. Only buttons in the right panel are
      // resized here. Bottom buttons already got their fixed size in addButton when the flag was
      // set.
      setSizesForButtons();
    }
    setVisible(true);
    // From here on every addXXXX method throws GenGuiAlreadyStartedException. add(Component) does
    // not check this flag.
    running = true;

    // The default button and the focus listeners are installed only if setDefaultButton was called
    // before start. Calling it after start only changes the stored field.
    if(null!=myDefaultButton){
      try {
        // Deferred to the event queue. The runnable does nothing while this panel has no root
        // pane, so the GenGui should already be inside a window by the time that event runs.
        SwingUtilities.invokeLater(doSetDefaultButtonRunnable);
      } catch (java.lang.Exception exc) {
        Log.trace("GenGui exception in doSetDefaultButtonRunnable");
      }

      
      // Every button gets the same listener. Focusing a button makes it the root pane default, and
      // moving focus off all buttons restores myDefaultButton.
      int len=myButtons.size();
      for(int i=0; i<len; i++){
        ((Component)myButtons.elementAt(i)).addFocusListener(myFocusLostListener);
      }
    }
  }

  /** 
   * Method to release the memory allocated by this GenGui.
   * It's especially important when using more than one Gengui instance,
   * because of the key stroke registration.
   */
   public void stop() {
    if (null != myEscButton) {
        // The keystroke must match the one registered in setEscButton (Escape pressed, no
        // modifiers), or the binding stays.
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        myEscButton = null;
     }
    
    // The focus listeners were attached in start only under this same condition, so they are
    // removed only under it too. After this, start would attach nothing, because myDefaultButton
    // is null.
    if(myDefaultButton != null) {
      // remove listeners
      int len=myButtons.size();
      for(int i=0; i<len; i++) {
        GenButton tmpButton = (GenButton)myButtons.elementAt(i);
        // The listener field is nulled at the end of this block. A second stop finds
        // myDefaultButton already null and skips the loop.
        if(null!=tmpButton&&null!=myFocusLostListener) {
          tmpButton.removeFocusListener(myFocusLostListener);
        }
      }
      myFocusLostListener=null;
      myDefaultButton=null;
    }
  }

  /**
   * Add a GenGroupBox, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param titleTag the title for the groupbox.
   * @return the created genbox object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenGroupBox addGroupBox(String translations, String titleTag)
      throws GenGuiAlreadyStartedException {
    Log.trace("addGroupBoxButton()");

    // Same rule in every addXXXX method: components can only be added before start.
    if (running)
      throw new GenGuiAlreadyStartedException();

    // The group box goes into both comps and attributePanel, in adding order.
    GenGroupBox comp = new GenGroupBox(translations, titleTag);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenGroupBox, using the default translations. 
   * @param titleTag the title for the genbox.
   * @return the created genbox object.

   * @exception GenGuiAlreadyStartedException 
   */
  public GenGroupBox addGroupBox(String titleTag) throws GenGuiAlreadyStartedException {
    // Uses whatever defaultTranslations holds now. With the no-argument constructor that is null.
    return addGroupBox(defaultTranslations,titleTag);
  }

  /**
   * Add a labelField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a labelfield.
   * @param labelFieldText the text to put in the labelField when it is created.
   * @return the created labelField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenLabelField addLabelField(
      String translations,
      String labelTag,
      String labelFieldText)
      throws GenGuiAlreadyStartedException {

    Log.trace("addLabelField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenLabelField comp =
      new GenLabelField(translations, labelTag, labelFieldText);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a labelField, using the default translations. 
   * @param labelTag the tag for the label of a labelfield.
   * @return the created labelField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenLabelField addLabelField(String labelTag)
      throws GenGuiAlreadyStartedException {

    Log.trace("addLabelField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    // Unlike the other labelField overloads, this one uses the two-argument GenLabelField
    // constructor and sets no initial text.
    GenLabelField comp = new GenLabelField(defaultTranslations,labelTag);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a labelField, using the default translations. 
   * @param labelTag the tag for the label of a labelfield.
   * @param labelFieldText the text to put in the labelField when it is created.
   * @return the created labelField object.

   * @exception GenGuiAlreadyStartedException 
   */
  public GenLabelField addLabelField(String labelTag, String labelFieldText)
      throws GenGuiAlreadyStartedException {
    return addLabelField(defaultTranslations,labelTag, labelFieldText);
  }

  /**
   * Add a GenIntegerField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a integerField .
   * @param length the max length of the field 
   * @param initialValue the initial value to display in the field 
   * @return the created integerField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenIntegerField addIntegerField(
      String translations,
      String labelTag,
      Integer length,
      Integer initialValue)
      throws GenGuiAlreadyStartedException {

    Log.trace("addIntegerField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenIntegerField comp =
      new GenIntegerField(translations, labelTag, length);

    // The initial value is set before the field is registered. If setValue throws, the field is
    // never added.
    comp.setValue(initialValue);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenIntegerField, using the default translations. 
   * @param labelTag the tag for the label of a integerField .
   * @param length the max length of the field 
   * @return the created integerField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenIntegerField addIntegerField(String labelTag, Integer length) throws GenGuiAlreadyStartedException {

    Log.trace("addIntegerField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    // No initial value is set here, unlike the overload that takes translations.
    GenIntegerField comp =
      new GenIntegerField(defaultTranslations, labelTag, length);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a StringField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a stringField .
   * @param length the max length of the field 
   * @param initialValue the initial value to display in the field 
   * @return the created stringField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenStringField addStringField(
      String translations,
      String labelTag,
      Integer length,
      String initialValue)
      throws GenGuiAlreadyStartedException {

    Log.trace("addStringField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenStringField comp =
      new GenStringField(translations, labelTag, length);

    comp.setValue(initialValue);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a StringField, using the default translations. 
   * @param labelTag the tag for the label of a integerField .
   * @param length the max length of the field 
   * @return the created stringField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenStringField addStringField(String labelTag, Integer length) throws GenGuiAlreadyStartedException {

    Log.trace("addStringField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenStringField comp =
      new GenStringField(defaultTranslations, labelTag, length);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenIPAddressField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a integerField .
   * @param initialValue the initial value to display in the field 
   * @return the created IPAddressField object.
   * @exception GenGuiAlreadyStartedException if the gen gui has been started.
   * @exception SyntaxException if the syntax of the IP address is incorrect
   */
  public GenIPAddressField addIPAddressField(
      String translations,
      String labelTag,
      String initialValue)
      throws GenGuiAlreadyStartedException, SyntaxException {

    Log.trace("addIPAddressField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenIPAddressField comp =
      new GenIPAddressField(translations, labelTag);
    // The rethrow happens before comps.add and attributePanel.add. An invalid initial address
    // therefore leaves this GenGui unchanged, and the caller gets no field.
    try {
		comp.setValue(initialValue);
	} catch (SyntaxException se1) {
		throw se1;
	}

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenIPAddressField, using the default translations. 
   * @param labelTag the tag for the label of a integerField .
   * @return the created integerField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenIPAddressField addIPAddressField(String labelTag) throws GenGuiAlreadyStartedException {

    Log.trace("addIPAddressField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenIPAddressField comp =
      new GenIPAddressField(defaultTranslations, labelTag);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenDateField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a integerField .
   * @param initialValue the initial value to display in the field 
   * @return the created DateField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenDateField addDateField(
      String translations,
      String labelTag,
      Date initialValue)
      throws GenGuiAlreadyStartedException {

    Log.trace("addDateField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenDateField comp =
      new GenDateField(translations, labelTag);

    comp.setValue(initialValue);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenDateField, using the default translations. 
   * @param labelTag the tag for the label of a integerField .
   * @return the created DateField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenDateField addDateField(String labelTag) throws GenGuiAlreadyStartedException {

    Log.trace("addDateField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenDateField comp =
      new GenDateField(defaultTranslations, labelTag);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenFloatField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a integerField .
   * @param length the max length of the field 
   * @param initialValue the initial value to display in the field 
   * @return the created FloatField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenFloatField addFloatField(
      String translations,
      String labelTag,
      Integer length,
      Float initialValue)
      throws GenGuiAlreadyStartedException {

    Log.trace("addFloatField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenFloatField comp =
      new GenFloatField(translations, labelTag, length);

    comp.setValue(initialValue);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenFloatField, using the default translations. 
   * @param labelTag the tag for the label of a integerField .
   * @param length the max length of the field 
   * @return the created FloatField object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenFloatField addFloatField(String labelTag, Integer length) throws GenGuiAlreadyStartedException {

    Log.trace("addFloatField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenFloatField comp =
      new GenFloatField(defaultTranslations, labelTag, length);

    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenList, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a list .
   * @param items an Array holding the items (entries) to be shown in the List.
   * @return the created List object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenList addListField(
      String translations,
      String labelTag,
      String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addListField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenList comp = new GenList(translations,labelTag,items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenList, using the default translations. 
   * @param labelTag the tag for the label of a list.
   * @param items an Array holding the items (entries) to be shown in the List.
   * @return the created List object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenList addListField(String labelTag,String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addListField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenList comp = new GenList(defaultTranslations, labelTag, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenListTranslatableString, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param labelTag the tag for the label of a list .
   * @param items an Array holding the items (entries) to be shown in the List.
   * @return the created List object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenListTranslatableString addListTranslatableString(
      String translations,
      String labelTag,
      String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addListTranslatableString()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenListTranslatableString comp = new GenListTranslatableString(translations,labelTag,items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenListTranslatableString, using the default translations. 
   * @param labelTag the tag for the label of a list .
   * @param items an Array holding the items (entries) to be shown in the List.
   * @return the created List object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenListTranslatableString addListTranslatableString(String labelTag,String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addListTranslatableString()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenListTranslatableString comp = new GenListTranslatableString(defaultTranslations, labelTag, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenRadioButtonField, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param label the tag for the label of a label .
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created RadioButton object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenRadioButtonField addRadioButtonField(String translations,String label,String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addRadioButtonField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenRadioButtonField comp = new GenRadioButtonField(translations,label,items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;

  }

  /**
   * Add a GenRadioButtonField, using the default translations. 
   * @param label the tag for the label of a label
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created RadioButton object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenRadioButtonField addRadioButtonField(String label, String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addRadioButtonField()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenRadioButtonField comp = new GenRadioButtonField(defaultTranslations,label,items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;

  }


  /**
   * Add a GenComboBox, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param label the tag for the label of a label .
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created ComboBox object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenComboBox addComboBox(String translations,String label, String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addComboBox()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenComboBox comp = new GenComboBox(translations, label, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenComboBox, using the default translations. 
   * @param label the tag for the label of a label
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created ComboBox object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenComboBox addComboBox(String label, String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addComboBox()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenComboBox comp = new GenComboBox(defaultTranslations, label, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenTranslatableStringComboBox, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param label the tag for the label of a label .
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created GenTranslatableStringComboBox object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenTranslatableStringComboBox addTranslatableStringComboBox(String translations,String label, String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addTranslatableStringComboBox()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenTranslatableStringComboBox comp = new GenTranslatableStringComboBox(translations, label, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }


  /**
   * Add a GenTranslatableStringComboBox, using the default translations. 
   * @param label the tag for the label of a label
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created GenTranslatableStringComboBox object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenTranslatableStringComboBox addTranslatableStringComboBox(String label, String[] items)
      throws GenGuiAlreadyStartedException {

    Log.trace("addTranslatableStringComboBox()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenTranslatableStringComboBox comp = new GenTranslatableStringComboBox(defaultTranslations, label, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenCheckBox, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param label the tag for the label of a label .
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created checkBox object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenCheckBox addCheckBox(String translations, String label,String items[])
      throws GenGuiAlreadyStartedException {

    Log.trace("addCheckBox()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenCheckBox comp = new GenCheckBox(translations, label, items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;
  }

  /**
   * Add a GenCheckBox, using the default translations. 
   * @param tag the tag for the label of a label
   * @param items an Array holding the items (entries) to be shown in the Checkbox List.
   * Items can be created dynamically by use of function addItem(String anItem).
   * @return the created checkBox object.
   * @exception GenGuiAlreadyStartedException 
   * @see se.elnolia.cello.support.gui.gengui.GenCheckBox#addItem addItem
   */
  public GenCheckBox addCheckBox(String tag, String items[])
      throws GenGuiAlreadyStartedException {

    Log.trace("addCheckBox()");

    if (running)
      throw new GenGuiAlreadyStartedException();


    GenCheckBox comp = new GenCheckBox(defaultTranslations,tag,items);
    comps.add(comp);
    attributePanel.add(comp);

    return comp;

  }

  /**
   * Add a button, using the default translations. 
   * <p>The default add side will be BOTTOM_PANEL.
   * @param tag the tag for the button.
   * @return the created button object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenButton addButton(String tag)
      throws GenGuiAlreadyStartedException {
    return addButton(defaultTranslations, tag, BOTTOM_PANEL);
  }

  /**
   * Add a button, using the default translations. 
   * @param tag the tag for the button.
   * @param side the side where the button shall be added, i.e. GenGui.BOTTOM_PANEL or GenGui.RIGHT_PANEL 
   * @return the created button object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenButton addButton(String tag, int side)
      throws GenGuiAlreadyStartedException {

    Log.trace("addButton(String,int)");
    return addButton(defaultTranslations, tag, side);
  }

  /**
   * Add a button, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param tag the tag for the button.
   * <p>The default add side will be BOTTOM_PANEL.
   * @return the created button object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenButton addButton(String translations, String tag)
      throws GenGuiAlreadyStartedException {
    return addButton(translations,tag,BOTTOM_PANEL);
  }

  /**
   * Add a button, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically).
   * @param translations the translations to use.
   * @param tag the tag for the button.
   * @param side the side where the button shall be added, i.e. GenGui.BOTTOM_PANEL or GenGui.RIGHT_PANEL 
   * @return the created button object.
   * @exception GenGuiAlreadyStartedException 
   */
  public GenButton addButton(String translations, String tag, int side)
    throws GenGuiAlreadyStartedException {

    Log.trace("addButton(String,String,int)");

    if (running) {
      throw new GenGuiAlreadyStartedException();
    }

    // Checked before anything is created or registered. A bad side leaves no half-added button in
    // comps or myButtons. This check also means the default branch of the switch below is never
    // reached.
    if (side!=BOTTOM_PANEL && side!=RIGHT_PANEL) {
      throw new IllegalArgumentException("Illegal value for side=" + side);
    }
        
    GenButton comp = null;
    // A null translations (e.g. the default from the no-argument constructor) selects the
    // one-argument GenButton constructor.
    if(null == translations) { 
      comp = new GenButton(tag);
    }else{
      comp = new GenButton(translations, tag);
    }
    comps.add(comp);
    // myButtons is the list that start and GenButtonFocusListener walk. Only buttons added through
    // addButton take part in default-button handling.
    myButtons.addElement(comp);
    
    // The flag is read at add time, so setButtonSizes affects only buttons added after it is
    // called. start reads it again for the right-panel pass.
    if(bShouldSetButtonSizes) {
      // Width 100 matches the minimum width used in setSizesForButtons.
      comp.setPreferredSize(new Dimension(100, GuiConstants.HEIGHT_BUTTON));
    }

    switch (side) {
      case BOTTOM_PANEL:
        buttonPanel.add(comp);
        break;
      case RIGHT_PANEL:
	// Each right-side button gets its own left-aligned wrapper panel. setSizesForButtons relies on
	// this: it treats every JPanel child of rightButtonPanel as a wrapper and reads the button at
	// index 0.
	JPanel aButtonPanel = new JPanel();
	aButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	aButtonPanel.add(comp);
	rightButtonPanel.add(aButtonPanel);
        break;
      default:
        throw new IllegalArgumentException(
          "Illegal value for side=" + side);
    }

    return comp;
  }

  /**
   * Decides whether all buttons added after this method call shall be forced to same size. <p>
   * The default value is to set default button sizes on added buttons.
   * @param bShouldSetSizes true if all added button shall be forced to same size.
   */
  public void setButtonSizes(boolean bShouldSetSizes) {
    bShouldSetButtonSizes = bShouldSetSizes;
  }

  /**
   * Makes the given button's action be invoked when the Escape key is pressed.
   * @param button the button to invoke on Escape.
   */
  public void setEscButton(GenButton button) {
    myEscButton = button;
		
    // Tooltips are switched off while the Escape button's action runs. They are switched back on
    // in a separate, later event on the event queue, not inside the same call.
    final Runnable enableToolTip = new Runnable() {
      public void run() {
        ToolTipManager.sharedInstance().setEnabled(true);
        return;
      }
    };

    final Runnable doEscRunnable = new Runnable() {
      public void run() {
        ToolTipManager.sharedInstance().setEnabled(false);
        // Reads the field when the key is pressed, not when the binding is made. If stop has set
        // it to null, this call would fail.
        myEscButton.invokeAction();
        try{
          SwingUtilities.invokeLater(enableToolTip);
        }catch(java.lang.Exception exc) {
          Log.trace("GenGui exception in when re-enabling tooltip");
          exc.printStackTrace();
        }
      }
    };

    // WHEN_IN_FOCUSED_WINDOW fires whenever the window holding this panel has focus, even when
    // focus is in some other component. Calling setEscButton again binds the same keystroke again,
    // replacing the earlier action.
    registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Invoke Escape button's action
        try{
          SwingUtilities.invokeLater(doEscRunnable);
        }catch(java.lang.Exception exc) {
          Log.trace("GenGui exception in doEscRunnable");
          exc.printStackTrace();
        }
      }
    }, "", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
    JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /** Method for making a specific button default, i.e. the one typically used when the GengGui is shown.
   * @param button the button that shall be marked as default button.
   */
  public void setDefaultButton(GenButton button){
    // Only stored here. start applies it to the root pane and attaches the focus listeners, so
    // this must be called before start.
    myDefaultButton = button;
  }

  /**
   * Add a GenTabbedPane, using the specified translations up-going to the tag.
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically). This means that all tags
   * specified in the array tabTags, shall be taken from the specified translations.
   * @param translations the translations to use.
   * @param tabTags an array with the tags for the respective tabbedPane
   * @exception GenGuiAlreadyStartedException 
   */

  public GenTabbedPane addGenTabbedPane(String translations, String[] tabTags)
      throws GenGuiAlreadyStartedException {

    Log.trace("addGenTabbedPane()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    GenTabbedPane comp = new GenTabbedPane(translations,tabTags);
    comps.add(comp);
    attributePanel.add(comp);
    
    return comp;
  }

  /**
   * Add a GenLeftRightPanel. This is realised by a GenBox consisting of two
   * columns and no scrollbar is needed.
   * @return a GenLeftRightPanel instance
   * @exception GenGuiAlreadyStartedException 
   */
  public GenLeftRightPanel addLeftRightPanel() throws GenGuiAlreadyStartedException {
    Log.trace ("addLeftRightPanel()");

    if (running)
      throw new GenGuiAlreadyStartedException();

    // No translations are passed. The panel's contents are added by the caller on the returned
    // object.
    GenLeftRightPanel comp = new GenLeftRightPanel();
    comps.add(comp);
    attributePanel.add(comp);
    return comp;
  }

  /**
   * Add a GenTabbedPane, using the default translations. 
   * This is normally only needed the GenGui shall use multiple translations
   * (if the translation setup is done dynamically). This means that all tags
   * specified in the array tabTags, shall be taken from the default translations.
   * @param tabTags an array with the tags for the respective tabbedPane
   * @exception GenGuiAlreadyStartedException this method is not allowed after the GenGui is started.
   */

  public GenTabbedPane addGenTabbedPane(String[] tabTags)
      throws GenGuiAlreadyStartedException {
    return addGenTabbedPane(defaultTranslations,tabTags);
  }

  /** Add an arbitrary Swing component to this GenGui.
   * This method shall used for experts only and must NOT be used, when a translatable component exists.
   *  @param comp the Component to add.
   */
  public Component add(Component comp) {
    // This overrides Container.add(Component), so single-argument adds land in the scrolled
    // attributePanel, not in this panel's BorderLayout. There is no running check here, so this
    // also works after start.
    comps.add(comp);
    attributePanel.add(comp);
    return comp;
  }
	 
  /**
   * Components added directly to this panel are not in myButtons. setSizesForButtons only resizes
   * JButtons found at index 0 of JPanel children.
   */
  public JPanel getRightButtonPanel(){
    return rightButtonPanel;
  }
  


  private void initGui() {
    Log.trace("initGui()");

    // Self-reference used by the default-button runnables declared as field initializers.
    gengui = this;

    attributePanel = new JPanel();

    buttonPanel = new JPanel();
    rightButtonPanel = new JPanel();
    attributePanel.setLayout(new ComponentBoxLayout(attributePanel));

    attrScrollPane =
      new JScrollPane(
        attributePanel,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // Scrolling moves 5 pixels per unit, in both directions.
    attrScrollPane.getVerticalScrollBar().setUnitIncrement(5);
    attrScrollPane.getHorizontalScrollBar().setUnitIncrement(5);

    // Bottom buttons are right-aligned, with 4 px horizontal and 6 px vertical gaps.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 6));
    rightButtonPanel.setLayout(new ComponentBoxLayout(rightButtonPanel));
    setLayout(new BorderLayout());
    // The two-argument add is not overridden, so these three panels go into this panel's
    // BorderLayout and not into attributePanel.
    add(attrScrollPane,BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.SOUTH);
    add(rightButtonPanel, BorderLayout.EAST);

    // Created here, so it is non-null from construction until stop.
    myFocusLostListener=new GenButtonFocusListener(this);
    myButtons=new Vector(4);
  }
  
  private void setSizesForButtons(){
    Log.trace("GenGui:setSizesForButtons");
    // Both values are floors, so right-side buttons are never made smaller than width 100 or the
    // standard height. Example: preferred widths 80, 130 and 95 give all buttons a width of 130,
    // and their wrappers a maximum width of 138.
    int max = 100;
    int maxH = GuiConstants.HEIGHT_BUTTON;
    // Loop the components in the button panel and find out
    // what preferred button size to use
    for(int i = 0; i < rightButtonPanel.getComponentCount(); i++) {
      Component aButtonPanel = rightButtonPanel.getComponent(i);
      if (aButtonPanel instanceof JPanel) {
	// Each JPanel child is expected to hold at least one component, as the wrappers made in
	// addButton always do.
	Component aButton = ((JPanel)aButtonPanel).getComponent(0);
	if (aButton instanceof JButton) {
          if(aButton.getPreferredSize().width > max) {
            max = aButton.getPreferredSize().width;
          }
          // Check max height
          if(aButton.getMaximumSize().height>maxH) {
            maxH = aButton.getMaximumSize().height;
          }
        }
      }
    }
    // Set preferred sizes of buttons
    for(int i = 0; i < rightButtonPanel.getComponentCount(); i++) {
      Component aButtonPanel = rightButtonPanel.getComponent(i);
      if (aButtonPanel instanceof JPanel) {
	Component aButton = ((JPanel)aButtonPanel).getComponent(0);
	if(aButton instanceof JButton) {
          ((JButton)aButton).setPreferredSize(new Dimension(max,maxH));
	  ((JPanel) aButtonPanel).setMaximumSize(new Dimension(max + 8,
							       maxH + 6)); 
        }
      }
    }
  } // End setSizesForButtons
  
  /* *****************************************
   * Data Members
   ******************************************/
  private boolean bShouldSetButtonSizes = true;
  private JPanel attributePanel;
  private JPanel buttonPanel;
  private JPanel rightButtonPanel;
  private JScrollPane attrScrollPane;
  private Vector comps;
  private String defaultTranslations;
  private boolean running = false;
  private GenGui gengui;
  private FocusAdapter myFocusLostListener;
  /**
   * Package-private so GenButtonFocusListener can read the button list and set myPresentButton.
   */
  Vector myButtons;
  GenButton myPresentButton;

  /**
   * Makes the most recently focused button the root pane default. It does nothing while this panel
   * is not in a root pane.
   */
  Runnable doSetMeDefault=new Runnable() {
    public void run(){
      if(null != gengui.getRootPane()){
        gengui.getRootPane().setDefaultButton(myPresentButton);
      }
    }
  };

  /**
   * Restores the default button set by setDefaultButton. It does nothing while there is no root
   * pane.
   */
  Runnable doSetDefaultButtonRunnable=new Runnable() {
    public void run(){
      if(null != gengui.getRootPane()){
        gengui.getRootPane().setDefaultButton(myDefaultButton);
      }
    }
  };

  private GenButton myEscButton;
  private GenButton myDefaultButton;
}
