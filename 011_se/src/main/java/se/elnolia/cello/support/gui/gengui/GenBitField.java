/*
 * Shows an integer bit mask as a list of translatable tags, one per set bit. setValue walks the
 * bits from the lowest and asks the enumeration class's static get(Object) for the tag of each set
 * bit's position. It hands those tags to a TranslatableBitLabel, and updateLocale translates them
 * from a resource bundle before laying the field out again.
 */
package se.elnolia.cello.support.gui.gengui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

public class GenBitField extends LabelledField
{
   public GenBitField(String labelTag, Class enume)
   {
      super(labelTag);
      bitLabel = new TranslatableBitLabel();
      add(bitLabel);
      enumeration = enume;
   }

   public GenBitField(String translations, String labelTag, Class enume)
   {
      super(translations, labelTag);
      // Kept only for the error message in updateLocale; it stays null with the one-argument
      // constructor.
      this.translations = translations;
      bitLabel = new TranslatableBitLabel();
      add(bitLabel);
      enumeration = enume;
   }

   public Object getFieldComponent()
   {
      Log.trace("getFieldComponent()");
      return bitLabel;
   }

   public void setValue(Integer bits)
   {
      Vector bitsToDisplay = new Vector();
      // bits must not be null, since intValue would then throw NullPointerException.
      int value = bits.intValue(); // Cannot be null
      int counter = 0;
      while ( value != 0 )
      {
         // The lookup key is the bit position, not the bit's value. Example: 5 (binary 101) yields
         // keys 0 and 2, with value going 5, 2, 1, 0. A set bit with no constant shows as "UNKNOWN
         // BIT n".
         if ( value % 2 == 1 )
            try
            {
               bitsToDisplay.addElement(getStringFromEnumeration( new Integer( counter ) ) );
            }
            catch( IllegalArgumentException e )
            {
               bitsToDisplay.addElement( "UNKNOWN BIT " + counter );
            }
         if ( value == 1 )
            value = 0;
         else
            value /= 2;
         counter++;
      }

      bitLabel.setTranslatableTags( bitsToDisplay.toArray( ) );
      layoutComponent();
   }

   private String getStringFromEnumeration( Integer i )
   throws  IllegalArgumentException
   {
      try
      {
         // Same reflective get(Object) lookup as in AvailStatusField.
         Method getMethod = enumeration.getMethod(  "get", Object.class  );
         // As get is static, invoke ignores the receiver; a null result makes toString throw the
         // NullPointerException caught below.
         Object enumPart = getMethod.invoke( enumeration, new Object[] {   i } );
         return enumPart.toString( );
      }
      catch( NoSuchMethodException e )
      {
         Log.logError( "Class is not an enumeration does not have method get( Object )", e );
         throw new IllegalArgumentException( );
      }
      catch( SecurityException s )
      {
         Log.logError( "SEcurity problem", s );
         throw new IllegalArgumentException( );
      }
      catch( IllegalAccessException l )
      {
         Log.logError( "Illegal access on class", l );
         throw new IllegalArgumentException( );
      }
      catch( InvocationTargetException t )
      {
         Log.logError( "Invocation error", t );
         throw new IllegalArgumentException( );
      }
      catch( NullPointerException n )
      {
         Log.logError( "Bit "+i+" is not defined" );
         throw new IllegalArgumentException( );
      }
   }

   public void updateLocale(Locale locale)
   {
      ResourceBundle rb = null;
      try
      {
         // A missing bundle is logged and skips the bit-tag translation, but the label, tooltip
         // and layout below are still updated.
         rb = GuilibResourceBundle.getBundle(myBundle, locale, getClass( ).getClassLoader( ) );
         bitLabel.translate( rb, locale);
      }
      catch(MissingResourceException mre)
      {
         Log.logError( "Bundle "+translations+" not found" );
      }
      super.updateLocale(locale);
      translateTooltip(locale);
      layoutComponent();
   }

   private TranslatableBitLabel bitLabel = null;
   private Class enumeration= null;
   private String translations = null;

}
