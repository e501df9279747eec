package se.elnolia.cello.upgradepackage.trace;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Static checks and string/collection conversions for the trace attributes. Each check throws
 * TraceAttributeValidatorException on a bad value. A null argument to any check or conversion that
 * dereferences it gives a NullPointerException instead.
 */
public class TraceAttributeValidator {

	/**
	 * Checks so that the methods names in one of the TCs for the AutomaticTests
	 * Attributes can be used with the UNIX-specific regular expression: * (a
	 * star) which can be used to match multiple characters.
	 * 
	 * For instance: The actual String to check: "a_string" The checking Strings
	 * and result: (Method Name requirement) (Result) "a_string" : Match
	 * "a_strin*" : Match "*a_string" : Match "a_strin**" : Match "*a_string*" :
	 * Match "**a_string**" : Match "*_string" : Match "*_strin*" : Match
	 * 
	 * Note : The above applies both to regular Strings and Patterns
	 * (/classname/method)
	 * 
	 * Preconditions: The String actualString does not contain any '*' characters.
	 * 
	 * @param anActualString
	 *            The actual String to check the regularExpressionString
	 *            against.
	 * @param aRegularExpressionString
	 *            Example: "a_class*" or "set*" or "get*" or regualar Strings. It
	 *            can also be "*" for any Strings.
	 * @return true if anActualString is fulfilling the regularExpressionString.
	 */
	public static boolean isMethodNamesEqual( String anActualString, String aRegularExpressionString )
	{
		boolean isEqual = true;
		// The stars only split the pattern. "*" or "**" gives no tokens, the loop never runs, and
		// any string matches.
		StringTokenizer tokenizer = new StringTokenizer( aRegularExpressionString, "*" );
		String regExpToken = null;
		int currentIndex = -1;
		// Each token is looked for in what is left after the previous hit, so tokens must appear
		// left to right. Neither end of anActualString has to line up with the pattern.
		while( tokenizer.hasMoreTokens() )
		{
			regExpToken = tokenizer.nextToken();
			currentIndex = anActualString.indexOf( regExpToken );
			if( currentIndex == -1 )
			{
				isEqual = false;
				break;
			}
			else
			{
				anActualString = anActualString.substring( currentIndex + regExpToken.length() );
			} // end if
		} // end while
		return isEqual;
	} // end isMethodNamesEqual


	/**
	 * Verifies that the value of the Trace Attribute activeFunctions is legal.
	 * activeFunction can only have maximum 4 elements and every element can
	 * consist of ids between 0-22.
	 * 
	 * @param aActiveFunctions
	 *            A Set of that represents the active functions for the Trace
	 *            Object. Every element in aActiveFunctions can consist of ids
	 *            between 0-22.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of activeFunctions is illegal.
	 */
	public static void checkActiveFunctions( Collection aActiveFunctions ) throws TraceAttributeValidatorException
	{
		// The size is checked before any element is inspected. An oversized collection is rejected
		// even if every value is in range. An empty collection passes.
		if( aActiveFunctions.size() > TraceConstants.MAX_NUMBER_OF_ACTIVE_FUNCTIONS )
		{
			// The Active Function Collection has more than 4 elements,
			// which is not allowed.
			throw new TraceAttributeValidatorException( "A maximum of " + TraceConstants.MAX_NUMBER_OF_ACTIVE_FUNCTIONS
					+ " functions can be activated at the same time." );
		} // end if

		Integer tempActiveFunction = null;
		Iterator activeFunctionsIt = aActiveFunctions.iterator();

		while( activeFunctionsIt.hasNext() )
		{
			// Elements must be Integer. Anything else gives a ClassCastException, and a null
			// element a NullPointerException, not the validator exception.
			tempActiveFunction = ( Integer )activeFunctionsIt.next();
			// Both bounds are inclusive, so 0 and 22 are accepted.
			if( tempActiveFunction.intValue() < TraceConstants.ACTIVE_FUNCTIONS_MIN_VALUE
					|| tempActiveFunction.intValue() > TraceConstants.ACTIVE_FUNCTIONS_MAX_VALUE )
			{
				// One of the values is out of range (0-22), which is not
				// allowed.
				throw new TraceAttributeValidatorException( "One of the values of activeFunctions is out of range. Value: " + tempActiveFunction );
			} // end if
		} // end while

	} // end checkActiveFunctions


	/**
	 * Verifies that the value of the Trace Attribute fileName is legal.
	 * fileName can not be of length 0 and it can not contain '/'.
	 * 
	 * @param aFileName
	 *            Represents the name of the Trace File. For instance in
	 *            Unix-like systems it is: Parameter Logger file name.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of fileName is illegal.
	 */
	public static void checkFileName( String aFileName ) throws TraceAttributeValidatorException
	{
		// A null name gives a NullPointerException here.
		if( aFileName.length() == 0 )
		{
			// The file name can not be an empty String ("")
			throw new TraceAttributeValidatorException( "The filename cannot be an empty string." );
		} // end if

		// Any '/' anywhere is rejected. lastIndexOf is only a presence test here.
		if( aFileName.lastIndexOf( '/' ) != -1 )
		{
			// The file name must not contain '/'.
			throw new TraceAttributeValidatorException( "The filename cannot contain '/'." );
		} // end if
	} // end checkFileName


	/**
	 * Verifies that the value of the Trace Attribute level is legal. aLevel has
	 * to be in the range of [2-99], where 99 is the highest level.
	 * 
	 * @param aLevel
	 *            Represents which level of error handling is suitable. For
	 *            instance in Unix-like systems it is: Parameter Debug level.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of level is illegal.
	 */
	public static void checkLevel( int aLevel ) throws TraceAttributeValidatorException
	{
		// Inclusive bounds: 2 and 99 pass, 1 and 100 fail.
		if( aLevel < TraceConstants.LEVEL_MIN_VALUE || aLevel > TraceConstants.LEVEL_MAX_VALUE )
		{
			// The level is out of range.
			throw new TraceAttributeValidatorException( "The value of level is outside range." );
		} // end if
	} // end checkLevel


	/**
	 * Verifies that the value of the Trace Attribute sendLogsAsNotification is
	 * legal. aSendLogsAsNotification has to be in the set [0,1,2].
	 * 
	 * @param aSendLogsAsNotification
	 *            Represents whether log files shall be transferred as
	 *            notifications or not.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of sendLogsAsNotification is illegal.
	 */
	public static void checkSendLogsAsNotification( int aSendLogsAsNotification ) throws TraceAttributeValidatorException
	{
		// Only the three named values are accepted, not a range. This stays in step with the
		// constants only as long as they keep their values.
		if( aSendLogsAsNotification != TraceConstants.SEND_LOGS_DISABLED && aSendLogsAsNotification != TraceConstants.SEND_LOGS_ENABLED_WITH_LIMITATIONS
				&& aSendLogsAsNotification != TraceConstants.SEND_LOGS_FULLY_ENABLED )
		{
			// The sendLogsAsNotification is out of range.
			throw new TraceAttributeValidatorException( "The value of sendLogsAsNotification is outside range." );
		} // end if
	} // end checkSendLogsAsNotification


	/**
	 * Verifies that the value of the Trace Attribute fileSize is legal. aFileSize
	 * has to be in the range [1-1000000].
	 * 
	 * @param aFileSize
	 *            int containing the fileSize.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the fileSize is illegal.
	 */
	public static void checkFileSize( int aFileSize ) throws TraceAttributeValidatorException
	{
		// Inclusive bounds: 1 and 1000000 pass, 0 fails.
		if( aFileSize < TraceConstants.FILE_SIZE_MIN_VALUE || aFileSize > TraceConstants.FILE_SIZE_MAX_VALUE )
		{
			// The fileSize is out of range.
			throw new TraceAttributeValidatorException( "The value of fileSize is outside range." );
		} // end if
	} // end checkFileSize


	/**
	 * Verifies that the value of the Trace Attribute flushInterval is legal.
	 * aFlushInterval has to be in the range [1-1000000].
	 * 
	 * @param aFlushInterval
	 *            flushInterval that represent the time when a trace log
	 *            should be flushed.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of flushInterval is illegal.
	 */
	public static void checkFlushInterval( int aFlushInterval ) throws TraceAttributeValidatorException
	{
		if( aFlushInterval < TraceConstants.FLUSH_INTERVAL_MIN_VALUE || aFlushInterval > TraceConstants.FLUSH_INTERVAL_MAX_VALUE )
		{
			// The flushInterval is out of range.
			throw new TraceAttributeValidatorException( "The value of flushInterval is outside range." );
		}
	} // end checkFlushInterval


	/**
	 * Verifies that the value of the Trace Attribute outputMode is legal.
	 * aOutputMode has to be in the set [0,1,2].
	 * 
	 * @param aOutputMode
	 *            Represents the destination for the traces when printed. For
	 *            instance in Unix-like systems it is: file output i.e. normal
	 *            execution, or serial output i.e. debugging in a host target
	 *            environment, or TE Log (internal use only).
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of outputMode is illegal.
	 */
	public static void checkOutputMode( int aOutputMode ) throws TraceAttributeValidatorException
	{
		if( aOutputMode != TraceConstants.OUTPUT_TO_FILE && aOutputMode != TraceConstants.OUTPUT_TO_SERIAL_PORT && aOutputMode != TraceConstants.OUTPUT_TO_TE_LOG )
		{
			// The outputMode is out of range.
			throw new TraceAttributeValidatorException( "The value of outputMode is outside range." );
		} // end if
	} // end checkOutputMode


	/**
	 * Verifies that the value of the Trace Attribute outputModeSU is legal.
	 * aOutputModeSU has to be in the set [10,11,-1].
	 * 
	 * @param aOutputModeSU
	 *            integer representing the scenario in where the current trace
	 *            behaviour is used in.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of outputModeSU is illegal.
	 */
	public static void checkOutputModeSU( int aOutputModeSU ) throws TraceAttributeValidatorException
	{
		// -1 (NOT_USED) is accepted alongside 10 and 11. The 0-2 values accepted by
		// checkOutputMode are rejected here.
		if( aOutputModeSU != TraceConstants.NOT_USED && aOutputModeSU != TraceConstants.OUTPUT_AVC_ONLY && aOutputModeSU != TraceConstants.OUTPUT_TO_GENERIC_LOG )
		{
			// The outputModeSU is out of range.
			throw new TraceAttributeValidatorException( "The value of outputModeSU is outside range." );
		} // end if
	} // end checkOutputModeSU


	/**
	 * Verifies that the value of the Trace Attribute typeOfStorage is legal.
	 * aTypeOfStorage has to be in the set [0,1,2].
	 * 
	 * @param aTypeOfStorage
	 *            Represents the scenario for storing data.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of aTypeOfStorage is illegal.
	 */
	public static void checkTypeOfStorage( int aTypeOfStorage ) throws TraceAttributeValidatorException
	{
		if( aTypeOfStorage != TraceConstants.TYPE_OF_STORAGE_NON_PERSISTENT && aTypeOfStorage != TraceConstants.TYPE_OF_STORAGE_DATABASE && aTypeOfStorage != TraceConstants.TYPE_OF_STORAGE_FILE )
		{
			// The typeOfStorage is out of range.
			throw new TraceAttributeValidatorException( "The value of typeOfStorage is outside valid range." );
		} // end if
	} // end checkTypeOfStorage


	/**
	 * Verifies that the value of the Trace Attribute noDebug is legal. aNoDebug
	 * has to be in the range [-1,1].
	 * 
	 * @param aNoDebug
	 *            The noDebug value to check.
	 * @throws TraceAttributeValidatorException
	 *             is thrown if the value of aNoDebug is illegal.
	 */
	public static void checkNoDebug( int aNoDebug ) throws TraceAttributeValidatorException
	{
		// Accepts -1, 0 and 1. This is one value wider than NO_DEBUG_INACTIVE..NO_DEBUG_ACTIVE.
		if( aNoDebug < TraceConstants.NO_DEBUG_MIN_VALUE || aNoDebug > TraceConstants.NO_DEBUG_MAX_VALUE )
		{
			// The value of noDebug is out of valid range.
			throw new TraceAttributeValidatorException( "The value of noDebug is outside valid range." );
		} // end if
	} // end checkNoDebug


	/**
	 * Converts outputMode String to int representation.
	 * 
	 * anOutputModeString = "File" -> return 0 anOutputModeString = "SerialPort" -> return 1
	 * anOutputModeString = "TeLog" -> return 2 Otherwise: throws an Exception.
	 * 
	 * @param anOutputModeString
	 *            String to be converted to int.
	 * @return int representing anOutputModeString.
	 */
	public static int convertOutputModeString( String anOutputModeString ) throws TraceAttributeValidatorException
	{
		int outputMode;

		// String.equals is case-sensitive, so "file" or "File " is rejected. Values read from a
		// prop file must match the constants exactly.
		if( anOutputModeString.equals( TraceConstants.OUTPUT_FILE_PROP_FILE_VALUE ) )
		{
			outputMode = TraceConstants.OUTPUT_TO_FILE;
		} 
		else if( anOutputModeString.equals( TraceConstants.OUTPUT_SERIAL_PORT_PROP_FILE_VALUE ) )
		{
			outputMode = TraceConstants.OUTPUT_TO_SERIAL_PORT;
		} 
		else if( anOutputModeString.equals( TraceConstants.OUTPUT_TE_LOG_PROP_FILE_VALUE ) )
		{
			outputMode = TraceConstants.OUTPUT_TO_TE_LOG;
		} 
		else
		{
			// The bad value is logged before throwing, because the exception text does not carry
			// it.
			TraceOutputHandler.infoMessageLog( TraceAttributeValidator.class,"convertOutputModeString(String anOutputModeString)",
							"anOutputModeString: "	+ anOutputModeString + "\n" + "\t"
							+ "Unknown string value for outputMode." );
			throw new TraceAttributeValidatorException( "Unknown string value for outputMode." );
		} // end if

		return outputMode;
	} // end convertOutputModeString


	/**
	 * Converts outputMode int to String representation.
	 * 
	 * anOutputMode = 0 -> return "File" 
	 * anOutputMode = 1 -> return "SerialPort"
	 * anOutputMode = 2 -> return "TeLog" 
	 * Otherwise: throws an Exception.
	 * 
	 * @param anOutputMode
	 *            integer to be converted to a String.
	 * @return String corresponding to anOutputMode, e.g. anOutputMode = 1 ->
	 *         return "SerialPort".
	 */
	public static String convertOutputModeInt( int anOutputMode ) throws TraceAttributeValidatorException
	{
		String outputMode = null;

		// Inverse of convertOutputModeString. Both must cover the same three modes so a value
		// survives a round trip.
		if( anOutputMode == TraceConstants.OUTPUT_TO_FILE )
		{
			outputMode = TraceConstants.OUTPUT_FILE_PROP_FILE_VALUE;
		} 
		else if( anOutputMode == TraceConstants.OUTPUT_TO_SERIAL_PORT )
		{
			outputMode = TraceConstants.OUTPUT_SERIAL_PORT_PROP_FILE_VALUE;
		} 
		else if( anOutputMode == TraceConstants.OUTPUT_TO_TE_LOG )
		{
			outputMode = TraceConstants.OUTPUT_TE_LOG_PROP_FILE_VALUE;
		} 
		else
		{
			throw new TraceAttributeValidatorException( "Unknown int value for outputMode." );
		} // end if

		return outputMode;
	} // end convertOutputModeInt


	/**
	 * Converts the String which represents the content of the activeLevels.
	 * 
	 * activeLevels = "3;15;22..25" -> return Collection [3,15,22,23,24,25]
	 * activeLevels = "1;2;3" -> return Collection [1,2,3] activeLevels =
	 * "1;2;3;4..8;20;25..30;100" -> return Collection
	 * [1,2,3,4,5,6,7,8,20,25,26,27,28,29,30,100] activeLevels = "50" -> return
	 * Collection [50]
	 * 
	 * @param anActivateLevelsSU
	 *            String to be converted to Collection.
	 * @return Collection of Integer, sorted and with ranges resolved.
	 */
	public static Collection convertLevelsSU_String( String anActivateLevelsSU ) throws NumberFormatException
	{
		// The TreeSet makes the result ascending and free of duplicates. "3;3..5" gives [3,4,5].
		// This order is what convertLevelsSU_Collection needs to rebuild ranges.
		Collection activeLevels = new TreeSet(); // no dup. and sorted.
		// StringTokenizer skips empty entries, so ";;5;" gives [5] and an empty string gives an
		// empty set.
		StringTokenizer st1 = new StringTokenizer( anActivateLevelsSU, ";" );
		String levels = "";
		int aLevel = 0;

		while( st1.hasMoreElements() )
		{
			levels = st1.nextToken().trim();
			// "22..25" splits at index 2 into "22" and "25". Only the whole entry is trimmed, so
			// "22 .. 25" throws NumberFormatException.
			int index = levels.indexOf( ".." );
			if( index != -1 )
			{
				// A range.
				int startVal = ( new Integer( levels.substring( 0, index ) ) ).intValue();
				int endVal = ( new Integer( levels.substring( index + 2 ) ) ).intValue();
				// Both ends are included: 22..25 adds 22,23,24,25. A reversed range such as "9..5"
				// adds nothing.
				for( aLevel = startVal; aLevel <= endVal; aLevel++ )
				{
					activeLevels.add( new Integer( aLevel ) );
				} // end for
			} 
			else
			{
				// A single integer.
				activeLevels.add( new Integer( levels ) );
			} // end if
		} // end while
		return activeLevels;
	} // end convertLevelsSU_String


	/**
	 * Converts a Collection of levels into the String representation.
	 * 
	 * levelsSU = [3,15,22,23,24,25] -> return "3;15;22..25" levelsSU = [1,2,3]
	 * -> return "1..3" levelsSU = [1,2,3,4,5,6,7,8,20,25,26,27,28,29] -> return
	 * "1..8;20;25..29" levelsSU = [50] -> return "50"
	 * 
	 * @param aLevelsSU_Collection
	 *            A Collection of Integer to be converted to a String.
	 * @return String representing aLevelsSU_Collection.
	 * @throws TraceAttributeValidatorException
	 *             containing information about the cause of the error.
	 */
	public static String convertLevelsSU_Collection( Collection aLevelsSU_Collection ) throws TraceAttributeValidatorException
	{
		String tmpString = "";

		try
		{
			// Expects Integer elements in ascending order, as produced by convertLevelsSU_String.
			// Runs are found only between neighbours in iteration order. Example:
			// [3,15,22,23,24,25] -> "3;15;22..25". An empty collection gives "".
			Object[] levels = aLevelsSU_Collection.toArray();
			int startValue = -1; // -1 means: range not started
			for( int index = 0; index < levels.length; index++ )
			{
				// A separator is written only between finished items. Inside an open range nothing
				// is appended until its end value.
				if( tmpString.length() != 0 && startValue == -1 ) // Only if not
					// first.
					tmpString += ";";

				// A value opens or continues a range when the next one is exactly one higher. The
				// range is written when that chain breaks or the array ends.
				if( index + 1 < levels.length )
				{
					// It's not the last Integer in the Collection.
					if( ( ( ( Integer )( levels[ index ] ) ).intValue() == ( ( Integer )( levels[ index + 1 ] ) ).intValue() - 1 ) )
					{
						// Yes, a range!
						if( startValue == -1 )
						{
							// Yes, a range to start!
							startValue = ( ( Integer )( levels[ index ] ) ).intValue();
						} // end if
					} 
					else
					{
						// No, end of a range?
						if( startValue != -1 )
						{
							// Yes, end of a range!
							tmpString += startValue + ".." + ( ( Integer )( levels[ index ] ) ).intValue();
							startValue = -1;
						} 
						else
						{
							// No, a single Integer!
							tmpString += ( ( Integer )( levels[ index ] ) ).intValue();
						} // end if
					} // end if
				} 
				else
				{
					// It is last Integer in the Collection.
					if( startValue != -1 )
					{
						// End the range!
						tmpString += startValue + ".." + ( ( Integer )( levels[ index ] ) ).intValue();
						startValue = -1;
					} 
					else
					{
						// Write the last single value without ranges.
						tmpString += ( ( Integer )( levels[ index ] ) ).intValue();
					} // end if
				} // end if
			} // end for
		} 
		catch( Throwable e )
		{
			// Any Throwable, for example a ClassCastException from a non-Integer element, is
			// logged and rethrown as the checked validator exception with the class and method
			// named in the text.
			TraceOutputHandler.errorMessageLog( TraceAttributeValidator.class, "convertLevelsSU_Collection(Collection aLevelsSU_Collection)", "Throwable caught when converting levelsSU Collection to String.", e );
			throw new TraceAttributeValidatorException(
							"Class: " + TraceAttributeValidator.class.getName() + "\n" + "\t"
										+ "Method: convertLevelsSU_Collection(Collection aLevelsSU_Collection)" + "\n" + "\t"
										+ "Message: Throwable caught when converting levelsSU Collection to String." + "\n" 
										+ "\t" + "Throwable: " + e );
		} // end try-catch

		return tmpString;
	} // end convertLevelsSU_Collection


	/**
	 * Converts a String of activated methods, which are to be traced, into a Map.
	 * The activeMethods String shall contain 0 or more Class (pattern) names,
	 * each followed by its methods within "[]".
	 * 
	 * activeMethodsString = "ClassA[method1]; ClassB[method2]" -> return Map Key ClassA, Value [method1]
	 *         									 			  Key ClassB, Value [method2]
	 * 
	 * activeMethodsString = "ClassA[*]" -> return Map Key ClassA, Value [*]
	 * 
	 * @param anActiveMethodsString
	 *            Containing all the Class/methods for which tracing is activated.
	 * @return Map with Map-key = Class (pattern) name; Map-value = Collection [method] (tracing of which is activated).
	 * @throws TraceAttributeValidatorException
	 *             if the String does not comply with the proper syntax.
	 */
	public static Map convertActiveMethodsSU_String( String anActiveMethodsString ) throws TraceAttributeValidatorException
	{
		// The TreeMap orders entries by class name. If a class appears twice, the later entry
		// replaces the earlier one.
		Map aMap = new TreeMap();
		Collection aMethodsCollection = null;
		String aClassName = null;

		// Entries are split on ';', so methods inside one bracket must be separated by ',' for
		// getMethodsFromClassMethodsString.
		StringTokenizer classTokenizer = new StringTokenizer( anActiveMethodsString, ";" );
		String aClassMethodString = null;

		while( classTokenizer.hasMoreTokens() )
		{
			// Tokens are not trimmed here. The class name trims itself, so "A[x]; B[y]" still
			// gives keys "A" and "B".
			aClassMethodString = classTokenizer.nextToken();
			aClassName = getClassNameFromClassMethodsString( aClassMethodString );
			aMethodsCollection = getMethodsFromClassMethodsString( aClassMethodString );
			aMap.put( aClassName, aMethodsCollection );
		}
		return aMap;
	}


	/**
	 * Converts a Map of activated methods, which are to be traced, into a String
	 * representation. The activeMethods String shall contain 0 or more Class or
	 * Method names.
	 * 
	 * activeMethodsMap: Key ClassA, Value [method1] Key ClassB, Value [method2] -> return
	 *                   "ClassA[method1];ClassB[method2]"
	 * 
	 * activeMethodsMap: Key ClassA, Value [*] -> return "ClassA[*]"
	 * 
	 * @param anActiveMethodsMap
	 *            Containing all the Class (pattern) name and the Collection of methods for which tracing is activated.
	 * @return String representing anActiveMethodsMap.
	 */
	public static String convertActiveMethodsSU_Map( Map anActiveMethodsMap )
	{
		String activeMethodsString = "";
		Collection methodsCollection = null;
		String aClass = null;
		String aMethod = null;

		// Keys come out in the map's own iteration order. A TreeMap from
		// convertActiveMethodsSU_String gives them sorted.
		Iterator mapKeys = anActiveMethodsMap.keySet().iterator();
		while( mapKeys.hasNext() )
		{
			if( activeMethodsString.length() != 0 ) // Only if not first.
				activeMethodsString += ";";
			aClass = ( String )mapKeys.next();
			activeMethodsString += aClass;
			activeMethodsString += "[";
			aMethod = null;
			// Every map value must be a Collection of String. aMethod is reset per class so the
			// first method gets no leading separator.
			Iterator methodsCollectionIt = ( ( Collection )anActiveMethodsMap.get( aClass ) ).iterator();
			while( methodsCollectionIt.hasNext() )
			{
				if( aMethod != null )
					activeMethodsString += ( "," );
				aMethod = ( String )methodsCollectionIt.next();
				activeMethodsString += aMethod;
			}
			activeMethodsString += ( "]" );
		}
		return activeMethodsString;
	}


	/**
	 * Used by convertActiveMethodsSU_String method. Extracts the Class name
	 * [pattern] from a aClassMethodsString.
	 * 
	 * "ClassA[method1, method2]" -> return "ClassA".
	 * 
	 * @param aClassMethodsString
	 *            The String containing a Class (pattern) name followed by methods within brackets: [].
	 * @return Only the Class (pattern) name.
	 * @throws TraceAttributeValidatorException
	 *             if the String does not comply with the proper syntax.
	 */
	private static String getClassNameFromClassMethodsString( String aClassMethodsString ) throws TraceAttributeValidatorException
	{
		// Anything before the first '[' is the name, trimmed. An entry without '[' is rejected.
		int startIndexOfSquareBracket = aClassMethodsString.indexOf( "[" );

		if( startIndexOfSquareBracket == -1 )
		{
			throw new TraceAttributeValidatorException( "Wrong format of one of the Class/Methods strings in activeMethodsSU" );
		}
		return aClassMethodsString.substring( 0, startIndexOfSquareBracket ).trim();
	}


	/**
	 * Used by convertActiveMethodsSU_String method. Extracts the methods from a aClassMethodsString.
	 * 
	 * "ClassA[method1, method2]" -> return Collection [method1, method2].
	 * 
	 * @param aClassMethodsString
	 *            The String containing a Class (pattern) name followed by methods within brackets: [].
	 * @return Only the methods.
	 * @throws TraceAttributeValidatorException
	 *             if the String does not comply with the proper syntax.
	 */
	private static Collection getMethodsFromClassMethodsString( String aClassMethodsString ) throws TraceAttributeValidatorException
	{
		int startIndexOfSquareBracket = aClassMethodsString.indexOf( "[" );
		if( startIndexOfSquareBracket == -1 )
		{
			throw new TraceAttributeValidatorException( "Wrong format of one of the Class/Methods strings in activeMethodsSU" );
		}
		Collection methodsCollection = new TreeSet();

		// Expects the entry to end with ']'. The last character is dropped as that bracket.
		// "ClassA[]" yields an empty set.
		String methodsString = aClassMethodsString.substring( startIndexOfSquareBracket + 1, aClassMethodsString.length() - 1 ).trim();

		// Methods are split on ',' and trimmed. The TreeSet sorts them and drops repeats.
		StringTokenizer methodStringTokenizer = new StringTokenizer( methodsString, "," );
		String aMethod = null;
		while( methodStringTokenizer.hasMoreTokens() )
		{
			aMethod = methodStringTokenizer.nextToken().trim();
			methodsCollection.add( aMethod );
		}
		return methodsCollection;
	}


	/**
	 * Joins with ';' and trims String elements only. Other objects go in through their toString.
	 */
	public static String convertCollectionToPropString( Collection aCollection )
	{
		String aStringWithSemiColons = "";
		Object anObject = null;
		for( Iterator it = aCollection.iterator(); it.hasNext(); )
		{
			if( !aStringWithSemiColons.equals( "" ) )
			{
				aStringWithSemiColons += ";";
			} // end if

			anObject = it.next();
			if( anObject instanceof String )
			{
				anObject = ( ( String )anObject ).trim();
			} // end if
			aStringWithSemiColons += anObject;
		} // end for

		return aStringWithSemiColons;
	}


	/**
	 * Joins with ',' without trimming, for log text rather than prop files.
	 */
	public static String convertCollectionToLogString( Collection aCollection )
	{
		String aStringWithSemiColons = "";
		for( Iterator it = aCollection.iterator(); it.hasNext(); )
		{
			if( !aStringWithSemiColons.equals( "" ) )
			{
				aStringWithSemiColons += ",";
			} // end if

			aStringWithSemiColons += it.next();
		} // end for

		return aStringWithSemiColons;
	}

} // end of class TraceAttributeValidator
