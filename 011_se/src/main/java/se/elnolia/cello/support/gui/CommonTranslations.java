package se.elnolia.cello.support.gui;

/**
 * Static lookup translations
 * 
 * Contains common translations not covered by own translation bundles
 */
public class CommonTranslations extends GusiResourceBundle 
{
	private final static String CLASS_NAME = "CommonTranslations";

   	/**
   	 * Shared key and value pairs, so they are not rebuilt for every
   	 * instance of this bundle
   	 */
   	static final Object[][] contents =
   	{
   		{ "CHOOSE", "Choose" },
   		{ "DETAILS", "Details" },
   		{ "OK", "OK" },
   		{ "OKTOALL", "OK to All" },
   		{ "YES", "Yes" },
   		{ "NO", "No" },
   		{ "APPLY", "Apply" },
        { "NEW", "New" },
        { "DELETE", "Delete" },
        { "REFRESH", "Refresh" },
        { "RESET", "Reset" },
        { "DEFAULT", "Default" },
        { "LIST", "List" },
        { "CANCEL","Cancel"},
        { "PRINT","Print"},
        { "HELP", "Help"},
        { "CLEAR", "Clear"},
        { "CLOSE", "Close"}
   	}; // End of contents
   	

	public CommonTranslations()
	{
		Tracer.trace(CLASS_NAME, Tracer.TRACER_CON, "()");
    }// end CommonTranslations()
	
	/**
	 * Sets the translations for the text fields
	 * @return 2-dimensional array containing key and value property pairs 
	 */
	public Object[][] getContents()
	{
		Tracer.trace(CLASS_NAME, Tracer.TRACER_PUB,"getContents()");
		// The same static array is returned on every call, so callers must not change it.
		return contents;
	} // End getContents()
} // End of CommonTranslations
