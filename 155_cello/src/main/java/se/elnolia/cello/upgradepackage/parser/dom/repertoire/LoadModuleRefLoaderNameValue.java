/*
 * Checks a loaderName attribute value against the two loader names taken from LoaderName. validate
 * gives false if the value is not one of them, or if LoaderName.isAllowed rejects it, and it
 * leaves reporting the error to the caller.
 */
package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

public class LoadModuleRefLoaderNameValue extends AttributeValue {

  public static final String OSE_Loader = LoaderName.OSE_Loader.getValue();
  public static final String DeviceLoader = LoaderName.DeviceLoader.getValue();
  
  public static String[] getValues() {
      String[] theLoaderNames = {
          OSE_Loader,
          DeviceLoader
      };
      
      return theLoaderNames;
  }

  public static boolean validate(String aValue) throws ValidateException {
    // Only a value found in the list is passed on to LoaderName.isAllowed, which gives the final
    // answer.
    if(validate(aValue, LoadModuleRefLoaderNameValue.getValues()) == true) {
      return LoaderName.isAllowed(aValue) ;
    }
    else return false;
  }
}
