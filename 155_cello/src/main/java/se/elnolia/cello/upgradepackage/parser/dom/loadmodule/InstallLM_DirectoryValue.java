/*
 * Lists the two accepted directory values and supplies "no" as the default that InstallLM returns
 * when the attribute is absent.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class InstallLM_DirectoryValue extends AttributeValue
{
    public static final String Yes = "yes";
    public static final String No = "no";
    
    /**
     * Standard constructor.
     */
    public InstallLM_DirectoryValue( )
    {
    }
   
    public static String getDefaultValue( )
    {
	return No;
   }
   
    public static String[] getValues( )
    {
	return new String[] { No, Yes };
    }
   
    /**
     * Membership in getValues() is tested by AttributeValue.
     */
    public static boolean validate( String aValue )
    {
	return validate( aValue, getValues() );
    }
   
}// InstallLM_DirectoryValue
