/*
 * A button whose text and tooltip are looked up in resource bundles whenever updateLocale is
 * called with a new locale. The label text may carry an ampersand before one character; that
 * character becomes the mnemonic and the ampersand is removed. Tooltips use a separate bundle and
 * tag plus optional fixed extra text. They are translated at once if a locale is already known,
 * otherwise on the next updateLocale.
 */
package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

public class GenButton extends JButton implements LocaleChangeListener
{
   // Constructor
   public GenButton(String translations, String tag)
   {
      Log.traceFlow();
      
      myTag = tag;
      myBundle=translations;

      putClientProperty("LANGUAGE_CONTROLLED", "NT");
   }

   // Constructor
   public GenButton(String tag)
   {
      super(tag);
      // This is only used in the dialog buttons that won't be translated
      Log.traceFlow();
   }

   // Called when the user changes the language.
   public void updateLocale(Locale locale)
   {
      Log.traceFlow();
      myLocale = locale;
      String text = "";
      try
      {
         ResourceBundle rb = GuilibResourceBundle.getBundle(myBundle, locale, getClass( ).getClassLoader( ) );
         text = rb.getString(myTag);
      }
      catch(MissingResourceException mre)
      {
         // A missing bundle or key falls back to showing the tag itself.
         text = myTag;
      }

      // Examples: "&Save" gives mnemonic 'S' and text "Save". In "Save&" nothing follows the
      // ampersand, so no mnemonic is set and the text keeps its ampersand.
      Character charac = getMnemonic(text);

      if( null != charac  )
      {
         text = stripString(text);
         setText(text);
         setMnemonic(charac.charValue());
      }
      else
        setText(text);

      translateTooltip(locale);
   }

   public void setActionListener(ActionListener aListener, String aCommand)
   {
      if(aListener != null)
         addActionListener(aListener);
      setActionCommand(aCommand);
   }

   public void setToolTip(String bundle, String tag)
   {
      Log.trace("setToolTip("+tag+")");
      toolTipBundle = bundle;
      toolTipTag = tag;
      // Before the first updateLocale the tooltip is only stored; updateLocale translates it
      // later.
      if(myLocale!=null) translateTooltip(myLocale);
   }

   public void setToolTip(String tag)
   {
      Log.trace("setToolTip("+tag+")");
      setToolTipText(tag); // no translation
   }

   public void setToolTip(String bundle, String tag, String additionalText)
   {
      toolTipAddition = additionalText;

      // A null tag shows just the extra text. The extra text stays stored and is appended on every
      // later translation.
      if(null == tag)
      {
         setToolTipText( toolTipAddition );
      }
      else
      {
         setToolTip(bundle, tag);
      }
   }

   void translateTooltip(Locale locale)
   {
      if(toolTipBundle!=null)
      {
         ResourceBundle ttBundle = GuilibResourceBundle.getBundle(toolTipBundle, locale, getClass( ).getClassLoader( ) );
         try
         {
            // toolTipAddition defaults to an empty string, so nothing is appended when no extra
            // text was given; a missing key shows the raw tag instead.
            setToolTipText(ttBundle.getString(toolTipTag) + toolTipAddition);
         }
         catch(MissingResourceException mre)
         {
            setToolTipText(toolTipTag + toolTipAddition);
         }
      }
   }

   /**
    * Notifies the action listeners as a click would, using the current action command, without
    * pressing the button.
    */
   protected void invokeAction()
   {
      fireActionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getActionCommand()));
   }

   //
   // getMnemonic and stripString are helper functions
   // used to get prefixed mnemonic from control object
   //
   private Character getMnemonic(String str)
   {
      Character amp = null;
      // Only the first ampersand counts, because both helpers use indexOf.
      int ampIndex = str.indexOf(MNEMONIC_INDICATOR);

      if( ampIndex == -1 || str.length() <= ampIndex + 1  )
        return amp;

      amp = new Character(str.charAt(ampIndex+1));
      return amp;
   }

   //
   // helper function
   //
   private String stripString(String str)
   {
      String tmpStr = "";
      int ampIndex = str.indexOf( MNEMONIC_INDICATOR );

      if(-1 == ampIndex)
         return str;

      if(ampIndex>0)
         tmpStr=str.substring(0,ampIndex);

      if(str.length() > ampIndex + 1)
         tmpStr=tmpStr + str.substring(ampIndex+1);

      return tmpStr;
   }

   //
   // private parts of GenButton
   //
   private String myBundle = null;
   private String myTag    = null;
   Locale myLocale= null;
   private ResourceBundle myResourceBundle = null;

   // data used as parameters to translateTooltip()
   String toolTipBundle=null;
   String toolTipTag=null;
   String toolTipAddition = "";

   // indicates that next char should be a mnemonic
   // & must therefore be stripped.
   private static int MNEMONIC_INDICATOR='&';


}
