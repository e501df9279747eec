/*
 * Lists the accepted FTP transfer modes, "bin" and "ascii", with "bin" as the default, and checks
 * a value against that list using AttributeValue's membership test.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class InstallLM_FTP_TransferModeValue extends AttributeValue
{
    public static final String BIN = "bin";
    public static final String ASCII = "ascii";

    public InstallLM_FTP_TransferModeValue( )
    {
    }
   
    public static String getDefaultValue( )
    {
        return BIN;
    }
   
    public static String[] getValues( )
    {
	return new String[]
	{ BIN, ASCII };
    }
   
    public static boolean validate( String aValue )
    {
	return validate( aValue, getValues() );
    }
   
}// InstallLM_FTP_TransferModeValue
