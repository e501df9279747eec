package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public abstract class EntryField extends LabelledField implements FocusListener, KeyListener
{

   // Constructor
   public EntryField(String translations, String tag, Integer lengthm)
   {
      super(translations, tag);
      Log.trace("Constructor()");
      // A null length throws NullPointerException. The value is the column count of the text
      // field.
      textField = new JTextField(lengthm.intValue());
      textField.addFocusListener(this);
      textField.addKeyListener(this);
      add(textField);

      toolTipBundle="se.elnolia.cello.support.gui.gengui.resources.language.ToolTip";
      // getTag is abstract. When called from this constructor it runs the subclass's version
      // before the subclass's own fields are initialized.
      toolTipTag=getTag();
   }

   // Constructor
   public EntryField(String tag, Integer length)
   {
      super(tag);
      Log.trace("EntryField()");
      textField = new JTextField(length.intValue());
      textField.addFocusListener(this);
      textField.addKeyListener(this);
      add(textField);
   }

   // add an ActionListener
   // this listener will be notified when
   //    - a new character has been typed (ENTRYFIELD_FILLEDIN)
   //    - a not empty valid value has been filled in (the event's action command)
   //    - the value has been cleared (ENTRYFIELD_FILLEDIN)
   public void setActionListener(ActionListener aListener, String aCommand)
   {
      actionListener = aListener;
      actionCommand = aCommand;
   }

   // specializations of EntryField must implement this method
   abstract boolean isValidSyntax();

   // specializations of EntryField must implement this method
   abstract boolean fillInValue(String value);

   // specializations of EntryField must implement this method
   abstract String getTag();

   public void keyTyped(KeyEvent e)
   {
      // don't do anything here
      // if updating here there will be problems if the
      // user deletes the value by holding down the keyboard
   }

   public void keyPressed(KeyEvent e)
   {
      // don't do anything here
      // if updating here there will be problems if the
      // user deletes the value by holding down the keyboard
   }

   public void keyReleased(KeyEvent e)
   {
      updateFieldValue();
   }

   private void updateFieldValue()
   {
      boolean newValue=false;
      String  newText = textField.getText();

      // Empty text is not treated as faulty; it just clears the value.
      if(newText.equals(""))
      {
         faultyValueEntered = false;
         newValue = fillInValue(newText);
      }
      else if(isValidSyntax())
      {
         faultyValueEntered = false;
         newValue = fillInValue(newText);
         textField.setForeground(Color.black);
      }
      else
      {
         // Invalid text clears the stored value while the text stays visible in red, so the field
         // reports no value.
         newValue = fillInValue(""); // make sure its been cleared
         faultyValueEntered = true;
         textField.setForeground(myRedColor);
      }

      // should we fire a ENTRYFIELD_FILLEDIN(this) event
      if(!newText.equals(text))
      {
         text = newText;
         if(actionListener!=null)
         {
            actionListener.actionPerformed(new ActionEvent(this, 0, "ENTRYFIELD_FILLEDIN"));
         }
      }

      // should we fire a actionCommand(this) event, but the
      // event must not be ENTRYFIELD_FILLEDIN
      if(actionListener!=null && newValue && !actionCommand.equals("ENTRYFIELD_FILLEDIN"))
      {
         actionListener.actionPerformed(new ActionEvent(this, 0, actionCommand));
      }
   }

   // Note: an isValidSyntax() field might not be filled in.
   //       the user must be able to move away from the
   //       field even though a faulty format has been entered.
   //       Then this function returns false even though the field
   //       is filled in.
   public boolean isFilledIn()
   {
      // Whitespace-only text counts as not filled in. In updateFieldValue it is not empty, so it
      // still goes through isValidSyntax.
      return !textField.getText().trim().equals("") && isValidSyntax();
   }

   // returns
   //   - true: user has written something in the field but the format
   //           or content was not correct.
   //   - false: everything is fine.
   public boolean faultyValueEntered()
   {
      return faultyValueEntered;
   }

   public void focusGained(FocusEvent e)
   {
      // use this method to store the current content
      // to be able to determine that a new character was
      // actually typed
      text = textField.getText();
   }

   public void focusLost(FocusEvent e)
   {
      Log.trace("focusLost()");

      updateFieldValue();

      // A temporary focus loss still updates the value above; only the beep is skipped.
      if(e.isTemporary())
      {
         // dont do anything also if temp focus lost.
         // Reason: this would make the beep annoying when
         // the user clicks the combo box and its way too
         // slow.
      }
      else if(textField.getText().equals(""))
      {
         // ok
      }
      else if(faultyValueEntered)
      {
          // The beep is queued on the event thread to run after the focus change completes.
          SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                Toolkit.getDefaultToolkit().beep();
            }
          });
      }
   }

   // must implement this
   public Object getFieldComponent()
   {
      Log.trace("getFieldComponent()");
      return textField;
   }

   public void updateLocale(Locale locale)
   {
      super.updateLocale(locale);
      translateTooltip(locale);
   }

   public void setBackgroundOfFilledInValue( Color color )
   {
      if ( textField != null )
         textField.setBackground( color );
   }

   // variables
   public JTextField textField  = null;
   private ActionListener actionListener = null;
   private String actionCommand = null;
   private String text          = null;
   protected boolean faultyValueEntered = false;
   protected Color myRedColor = new Color( 204,0,0 );
}
