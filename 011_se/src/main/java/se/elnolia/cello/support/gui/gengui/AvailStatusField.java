/*
 * Shows an availability status code as its string tag in a translatable label field. setValue
 * looks the code up reflectively through the static get(Object) of the enumeration class, which is
 * AvailStatus here, and passes the tag on to the label.
 */
package se.elnolia.cello.support.gui.gengui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class AvailStatusField extends GenTranslatableLabelField
{
   private Class enumeration= AvailStatus.class;


   public AvailStatusField(String labelTag)
   {
      super(labelTag, "");
   }

   public AvailStatusField(String translations, String labelTag)
   {
      super(translations, labelTag, "" );
   }

   public void setValue( Integer value )
   {
      String stringValue = null;
      try
      {
         // An unknown code, or any reflection failure, leaves stringValue null, and null is then
         // passed to the label.
         stringValue = getStringFromEnumeration( value );
      }
      catch( IllegalArgumentException e )
      {
      }

      super.setValue( stringValue );

   }

   private String getStringFromEnumeration( Integer i )
   throws  IllegalArgumentException
   {
      try
      {
         Method getMethod = enumeration.getMethod(  "get", Object.class  );
         // get is static, so invoke ignores the receiver argument. A code with no constant yields
         // null, and the toString call then throws the NullPointerException handled below.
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
         Log.logError( "Value "+i+" is not defined" );
         throw new IllegalArgumentException( );
      }
   }

}
