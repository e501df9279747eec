package se.elnolia.cello.support.script;

import BasicConfig.MORef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.omg.CORBA.UserException;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOName;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * <h3>
 * Script engine for the Common Service Script Language.
 * </h3><br>
 * <p>
 * The Script engine exports the following operations: 
 * </p>
 * <ul>
 *   <li> CREATE - Create a new MO.
 *   <li> ACTION - Perform an action on an MO.
 *   <li> DELETE - Delete an MO.
 *   <li> CHECK - Compare an attribute value to an expected value in an MO.
 *   <li> SET - set an attribute value in an MO.
 *   <li> ECHO - Print a message.
 *   <li> TRANSACTION - Transaction handling.
 *   <li> CALL - Calls another script file.
 *   <li> REFRESH - Refresh attribute(s) of an MO (deprecated!).
 *   <li> TRACE - Trace ON or OFF.
 * </ul>
 */
class ConfigEngine
{
	/**
	 * Creates a Script Engine that executes a Script file loaded from the
	 * local machine.
	 * 
	 * @param _user
	 * @param _configFile
	 *            the name of the Script file to be executed.
	 * @param _configParameters
	 *            config parameters on the format
	 *            <code>NameValue name="<i>parameter name</i>" value="<i>parameter value</i>"</code>.
	 *            Is used by the '$'-notation.
	 * @param _verboseDeveloperProgress
	 *            boolean to tell if trace of script execution should be printed
	 *            out during execution or not.
	 * @param _progressInterval
	 * @param _testMode
	 *            when true, attempts to interpret and execute all the
	 *            statements in the Script file anyway.
	 * @param _configurator
	 */
	protected ConfigEngine(ConfiguratorInterface _user,
												 String _configFile,
												 NameValue[] _configParameters,
												 boolean _verboseDeveloperProgress,
												 int _progressInterval,
												 boolean _testMode,
												 Configurator _configurator)
	{
		user = _user;

		// save the name of the script file to be executed
		if(_configFile != null)
		{
			configFile = _configFile;
		}
		else
		{
			// A missing name becomes "?" so messages and CALL path resolution still have a string
			// to work with.
			configFile = "?";
		}

		// The main script is the bottom entry of the file stack; CALL resolves names relative to
		// the top entry.
		configFileLifo.add(configFile);
		
		// save user defined config parameters
		configParameters = _configParameters;

		// save trace mode
		verboseDeveloperProgress = _verboseDeveloperProgress;

		// save test mode
		haltMode = _testMode;
		
		// haltMode holds _testMode: when true, command failures are counted instead of stopping
		// the run.
		configurator = _configurator;

		// script is local
		this.isLocal = true;
	} // end ConfigEngine()

	/**
	 * Creates a Script Engine that executes a Script file read from a URL.
	 * 
	 * @param _user
	 * @param _configFile
	 *            the URL of the Script file to be executed.
	 * @param _configParameters
	 *            config parameters on the format
	 *            <code>NameValue name="<i>parameter name</i>" value="<i>parameter value</i>"</code>.
	 *            Is used by the '$'-notation.
	 * @param _verboseDeveloperProgress
	 *            boolean to tell if trace of script execution should be printed
	 *            out during execution or not.
	 * @param _progressInterval
	 * @param _testMode
	 *            when true, attempts to interpret and execute all the
	 *            statements in the Script file anyway.
	 * @param _configurator
	 */
	protected ConfigEngine(ConfiguratorInterface _user,
												 URL _configFile,
												 NameValue[] _configParameters,
												 boolean _verboseDeveloperProgress,
												 int _progressInterval,
												 boolean _testMode,
												 Configurator _configurator)
	{
		user = _user;

		// save the URL-string of the script file to be executed
		if(_configFile != null)
		{
			configFile = _configFile.toString();
		}
		else
		{
			// Same placeholder as for a local file with no name.
			configFile = "?";
		}

		configFileLifo.add(configFile);
		// save user defined config parameters
		configParameters = _configParameters;

		// save trace mode
		verboseDeveloperProgress = _verboseDeveloperProgress;

		// save test mode
		haltMode = _testMode;
		
		configurator = _configurator;

		// script is read from a URL
		this.isLocal = false;
	} // end ConfigEngine()
	
	/**
	 * Dispatches the command in the current token to its handler.
	 */
	private void performCommand(FileParser in)
		throws CSException, IOException, ParseException, NonExistingLdnException
	{
		// Command words are matched case-sensitively against the current token; each handler reads
		// its own arguments.
		if(in.sval.equals("CREATE"))
		{
			executeCreate(in);
		}
		else if(in.sval.equals("ACTION"))
		{
			executeAction(in);
		}
		else if(in.sval.equals("DELETE"))
		{
			executeDelete(in);
		}
		else if(in.sval.equals("CHECK"))
		{
			executeCheck(in);
		}
		else if(in.sval.equals("SET"))
		{
			executeSet(in);
		}
		else if(in.sval.equals("ECHO"))
		{
			executeEcho(in);
		}
		else if(in.sval.equals("TRANSACTION"))
		{
			executeTransaction(in);
		}
		else if(in.sval.equals("CALL"))
		{
			executeCall(in);
		}
		else if(in.sval.equals("REFRESH"))
		{
			executeRefresh(in);
		}
		else if(in.sval.equals("TRACE"))
		{
			executeTrace(in);
		}
		else
		{
			// Recorded so the error message names the unknown word.
			currentCommand = in.sval;
			throw new ParseException("<A valid command>",
																in.sval);
		}
	}	// end performCommand()
	
	/**
	 * Starts the execution of the Script specified in <code>configFile</code>.
	 */
	protected void execute()
	{
		// Entry point for the main script; the run owns the session from here to endSession.
		execute(configFile, true);
	} 																// end execute()
	
	/**
	 * Runs one script file. CALL re-enters this method for nested files with isMainConfigFile
	 * false; only the main call reports success or failure to the user, commits an open BEGIN
	 * block and ends the session. Nested calls share the session, the transaction state and
	 * rollbackTransaction. The command loop stops at end of file, when the configurator's proceed
	 * flag turns false, or once rollbackTransaction is set, including by a nested CALL that
	 * failed.
	 */
	private void execute(String _currentFile, boolean isMainConfigFile)
						{
		FileParser		in 				= null;
		Reader		myConfigFile	= null;
		// The field follows the innermost running file and is what command handlers print in
		// warnings; the local copy keeps this call's own name for its error messages.
		currentFile								= _currentFile;
		String		currFile	= _currentFile;
		
		currentCommand			= "";

		try
		{

			if(isLocal)
			{
				myConfigFile = getConfigFileFromLocalMachine(currFile);
			}
			else
			{
				myConfigFile = getConfigFileFromNode(currFile);
			}
			
			// Parse the config file
			in = new FileParser(myConfigFile);

			// Creates the session only on first entry; nested calls find it set and reuse it.
			startSession();

			// Allow slash and star comments
			in.slashSlashComments(true);
			in.slashStarComments(true);

			// Allows a string enclosed by " to be handled as a
			// word
			in.quoteChar('\"');
			// use $ in words as well
			in.wordChars('$', '$');

			// Get first token
			in.nextToken();

			// Loop until "end of file"
			while((in.ttype != FileParser.TT_EOF)&&(configurator.getProceedConfigFile()&& !rollbackTransaction))
			{
				// Indicate that nothing has yet gone wrong
				somethingWentWrong = false;
				
				// Is test mode on?
				if(haltMode)
				{
					// Perform a try/catch for all CSExceptions
					try
					{
						// In halt mode every exception from a command is logged and counted, parse
						// errors included, and reading resumes at the token after where the failed
						// command stopped.
						performCommand(in);
					}
					catch(Exception cse)
					{
							user.logDeveloperProgress("Exception execute:" + cse);
							somethingWentWrong = true;
							numberOfCSExceptions++;
					}
				}
				else
				{
					// Outside halt mode the first exception leaves the loop for the catch blocks
					// below, which set rollbackTransaction.
					performCommand(in);
				}
				// Get next token
				in.nextToken();
			} // end while()
			// Commit transactions if there are no rollback
			if(isMainConfigFile && !rollbackTransaction)
			{
				// Commit the ongoing transaction
				if ( !eachCommandATransaction && configurator.getProceedConfigFile() )
				{
					// In per-command mode each command already committed its own transaction, so
					// this only commits an open BEGIN block the script never ended. endTransaction
					// does nothing when no transaction is open.
					endTransaction(TRANSACTION_COMMIT);
				}

				// Inform user
				if (configurator.getProceedConfigFile() )
				{
						// Halt mode reports failure when at least one command exception was
						// counted; CHECK and ACTION mismatches are only logged and never count
						// here.
						if ( (haltMode) && (numberOfCSExceptions > 0) )
						{
							user.configurationFailed("Configuration failed: " + configFile);
							user.configurationFailed("Number of CSExceptions = " +
																			   numberOfCSExceptions);
						}
						else
						{
							user.logDeveloperProgress("Configuration succeeded: " +
																				configFile);
							user.configurationSucceeded(configFile);
						}
				} // end if
			} // end if
			else	if ( rollbackTransaction )
			{
				// Reached only after a called script failed, since this file's own failures jump
				// straight to a catch. Throwing lets every calling level log its own file and CALL
				// line in the catch below.
				throw new SubConfigurationFailedException();
			}
			// Pops this file's entry on normal completion so the caller's name is on top again for
			// later CALLs.
			configFileLifo.remove(configFileLifo.lastElement());
		} // end try
		catch(FileNotFoundException e)
		{
			user.logDeveloperProgress("Configuration not found: " +
																currFile +
																"; FileNotFoundException");
			// Inform user
			if(isMainConfigFile)
			{
				// Nested files never report to the user; their failure reaches the main file
				// through rollbackTransaction.
				user.configurationNotFound(currFile);
			}
			
			// Setting the flag stops the loops of every calling file and triggers the rollback
			// below.
			rollbackTransaction = true;

		} // end catch(FileNotFoundException e)
		catch(URLNotFoundException e)
		{
			user.logDeveloperProgress("Configuration not found: " +
																currFile +
																"; URLNotFoundException" + e);

			// Inform user
			if(isMainConfigFile)
			{
				user.configurationNotFound(currFile);
			}
			
			rollbackTransaction = true;

		} // end catch(URLNotFoundException e)
		catch(IOException e)
		{
			user.logDeveloperProgress("Configuration failed: " +
																currFile +
																", line " +
																in.lineno() +
																"; IOException" +
																"; Exception occurred in " +
																currentCommand +
																" command");
			// Inform user
			if(isMainConfigFile)
			{
				user.configurationFailed(currFile, in.lineno(), "IOException; Exception occurred in " +
															currentCommand + " command");
			}
			
			rollbackTransaction = true;

		} // end catch(IOException e)
		catch(ParseException e)
		{
			user.logDeveloperProgress("Configuration failed: " +
																currFile +
																", line " +
																in.lineno() +
																"; " +
																e.toString() +
																"; Exception occurred in " +
																currentCommand +
																" command");
			// Inform user
			if(isMainConfigFile)
			{
				user.configurationFailed(currFile, in.lineno(), e.toString() +
																							"; Exception occurred in " +
																							currentCommand +
																							" command");
			}
			
			rollbackTransaction = true;

		} // end catch(ParseException e)
		catch(CSException e)
		{
			user.logDeveloperProgress("Configuration failed: " +
																currFile +
																", line " +
																in.lineno() +
																"; CSException" +
																"; Exception occurred in " +
																currentCommand +
																" command" +
																e.toString());
			// Inform user
			if(isMainConfigFile)
			{
				user.configurationFailed(currFile, in.lineno(),
																"CSException; Exception occurred in " +
																currentCommand + " command");
			}
			
			rollbackTransaction = true;

		} // end catch(CSException e)
		catch (SubConfigurationFailedException e)
		{
			// Inform user
			user.logDeveloperProgress("  at: " + currFile + ", line " + in.lineno());

			// rollbackTransaction was already set by the failing nested call, so it is left as is.
			if ( isMainConfigFile )
			{
				user.configurationFailed(currFile, in.lineno(), e.toString());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			user.logDeveloperProgress("Configuration failed: " +
																currFile +
																", line " +
																in.lineno() +
																"; " +
																e.toString() +
																"; Exception occurred in " +
																currentCommand +
																" command");
			// Inform user
			if(isMainConfigFile)
			{
				user.configurationFailed(currFile, in.lineno(), e.toString() +
																							"; Exception occurred in "
																							+ currentCommand +
																							" command");
			}
			
			rollbackTransaction = true;
		} // end catch(Exception e)
		finally
		{
			if(myConfigFile != null)
			{
				try
				{
					myConfigFile.close();
				}
				catch(IOException e)
				{
					user.logDeveloperProgress("Could not close " + currFile);
				}
			}
		}
		
		// Also rolls back when the configurator withdrew permission to proceed, so a stopped run
		// leaves no transaction open.
		if ( rollbackTransaction || !configurator.getProceedConfigFile() )
		{
			// Rollback the ongoing transaction
			try
			{
				endTransaction(TRANSACTION_ROLLBACK);
			}
			catch (	CSException e)
			{
				// A failing rollback is only logged so the session is still ended below.
				user.logDeveloperProgress("Transaction rollback failed.");
			}
			
			// Clear all settings regarding transactions
			lastTransactionState = TRANSACTION_ENABLE;
		}
	 
		// End this session
		if (isMainConfigFile )
		{
			// Nested calls leave the session open for their caller.
			endSession();
		}
	} // end execute()

	/**
	 * Gets the Managed Object indicated by ldn through an instance of the MOProxy class,
	 * @throws CSException 
	 */
	private MOProxy findMo(String ldn) throws CSException
	{
		// The literal token "null" stands for an absent reference and yields no proxy. Any other
		// string gets a proxy without a check that the MO exists.
		if(ldn.equals("null"))
		{
			return null;
		}

		return new MOProxy(ldn);
	} // end findMo()

	/**
	 * Checks if values of accessed MOs match expected values, according to
	 * the CHECK-command.
	 * 
	 * @param in
	 *            the <code>FileParser</code> used for parsing the Script
	 *            file.
	 * @see FileParser
	 */
	private void executeCheck(FileParser in)
		throws IOException, ParseException, NonExistingLdnException, CSException
	{
		currentCommand = "CHECK";
		String recException;
		recException = "none";
		Object			objValue		= null;
		
		// Parse the check parameters
		in.checkBegin();

		// The mo value may hold $name parts, which checkLdn replaces with parameter values.
		String ldn = checkLdn(in.getTokenValue("mo"));

		MOProxy mo = findMo(ldn);

		String exception = in.getTokenValue("exception");

		String objName = in.getNextString();

		
		// In per-command mode even a read runs in its own transaction, committed or rolled back
		// after the check.
		if ( eachCommandATransaction )
		{
				// Create a new transaction
				beginTransaction();
		}
		
		try
		{
			if(haltMode || !exception.equals("none"))
			{
				try
				{
					objValue = mo.getAttribute(objName,session.session);
				}
				catch(Exception cse)
				{
					user.logDeveloperProgress("CSException getAttribute:" + cse);
					somethingWentWrong = true;
					numberOfCSExceptions++;
					recException = receivedException(cse, exception);
				}
			}
			else
			{
				objValue = mo.getAttribute(objName,session.session);
			}
	
	
			// Convert primitive arrays, then compare the retrieved value
			if(objValue instanceof boolean[])
			{
				boolean[]	boolArray	= (boolean[]) objValue;
				Boolean[]	booleanArray	= new Boolean[boolArray.length];
	
				for(int i = 0; i < boolArray.length; i++)
				{
					booleanArray[i] = Boolean
						.valueOf(String.valueOf(boolArray[i]));
				}
	
				objValue = booleanArray;
			}
			else if(objValue instanceof int[])
			{
				int[]	  intArray	=		(int[]) objValue;
				Integer[] integerArray	=	new Integer[intArray.length];
	
				for(int i = 0; i < intArray.length; i++)
				{
					integerArray[i] = new Integer(intArray[i]);
				}
	
				objValue = integerArray;
			}

			if(objValue instanceof Object[])
			{			   
				// Sequences are flattened by getSequenceObjectValue; the script lists one expected
				// value per flattened value (each field of a struct), in order.
				Object[]	obj	=	(Object[]) objValue;
				
				String[]	retrievedValue	=	getSequenceObjectValue(obj);
				String[]	expectedValue	=	new String[retrievedValue.length];
				
				
				// Check all values in array
				if ( verboseDeveloperProgress )
				{
					user.logDeveloperProgress("CHECK");
					user.logDeveloperProgress(
							"  mo = " + ldn );
					user.logDeveloperProgress(
							"  " + objName + " = " + mo.getDN() );
				}
				
				// Mismatches are only logged; they neither mark the command failed nor count as
				// exceptions.
				for ( int i = 0 ; i < retrievedValue.length ; i++ )
				{
					expectedValue[i] = 
						checkKeyword(in.getNextString() );
					
					if (!(expectedValue[i]).equals(retrievedValue[i]))
					{
						user.logDeveloperProgress(
										"Warning: " + currentFile +
										", line " + in.lineno() +
										", CHECK " + objName +
										" failed at element [" + i + "], " +
										"expected='" + expectedValue[i] + "', " +
										"retrieved='" + retrievedValue[i] + "'"
										);
					}
				}
			}
			else if(objValue instanceof Struct)
			{
				Struct struct	= (Struct)objValue;
				
				String[]	expectedValue	=	new String[struct.size()];
				String		retrievedValue;
				
				NameValue[] values =  struct.getNameValues();
				
				if ( verboseDeveloperProgress )
				{
					user.logDeveloperProgress("CHECK");
					user.logDeveloperProgress(
							"  mo = " + ldn );
					user.logDeveloperProgress(
							"  " + objName + " = " + mo.getDN() );
				}
				
				// One expected value per struct field, in field order, each compared with the
				// field's string form.
				for ( int i = 0 ; i < struct.size() ; i++ )
				{
					retrievedValue = getObjectValue(values[i].value);
					
					expectedValue[i] = 
						checkKeyword(in.getNextString() );
					
					if (!(expectedValue[i]).equals(retrievedValue))
					{
						user.logDeveloperProgress(
										"Warning: " + currentFile +
										", line " + in.lineno() +
										", CHECK " + objName +
										" failed at element [" + i + "], " +
										"expected='" + expectedValue[i] + "', " +
										"retrieved='" + retrievedValue + "'"
										);
					}
				}
				
			}
			else
			{
				// Scalars compare as strings: an Integer 5 matches an expected 5, a Boolean
				// matches lower-case true or false, and an unset MORef matches null.
				if ( objValue instanceof Object )
				{
					
					String expectedVal = checkKeyword(in.getNextString());
					
					String retrievedVal = getObjectValue(objValue);
					
					if ( verboseDeveloperProgress )
					{
						user.logDeveloperProgress("CHECK");
						user.logDeveloperProgress(
								"  mo = " + ldn );
						user.logDeveloperProgress(
								"  " + objName + " = " + retrievedVal);
					}
					
					if ( !(expectedVal).equals(retrievedVal) )
					{
						user.logDeveloperProgress(
											"Warning: " + currentFile +
											", line " + in.lineno() +
											", CHECK " + objName +
											" failed, " +
											"expected='" + expectedVal + "', " +
											"retrieved='" + retrievedVal + "'" );
					}
					
				}
				else
				{
					throw new CSException( "Unknown or unsupported attribute type encountered ");
				}
			}
		}  catch (Exception e) {
				// In halt mode, or once the exception the script declares was received, any failure
				// while reading or comparing is only logged here, so the command continues to its
				// closing bracket; otherwise it stops the run.
				user.logDeveloperProgress(
						"CHECK: Exception getting attribute value: " + e );
				if ( !haltMode && recException.equals("none") )
				{
					throw new CSException( "CHECK " + objName + " failed: " + e );
				}
			}	  
		
		// The closing bracket must follow the expected values, so the script has to give exactly
		// as many as were read above.
		in.checkEnd();
		
		// Commit or rollback the transaction depending on if exception
		// occurred or not
		if ( eachCommandATransaction )
		{
			if ( !somethingWentWrong )
			{
				endTransaction(TRANSACTION_COMMIT);
			}
			else
			{
				try
				{
					endTransaction(TRANSACTION_ROLLBACK);
				}
				catch (	CSException e)
				{
					user.logDeveloperProgress("Transaction rollback failed.");
				}
			}
		}


		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("");
		}
				
		printException(currentFile,
							  in.lineno(),
							  exception,
							  recException);
	} // end executeCheck()

	/**
	 * Sets Attribute Values, according to the SET-command.
	 * 
	 */
	private void executeSet(FileParser in)
		throws IOException, ParseException, NonExistingLdnException, CSException
	{
		currentCommand = "SET";

		// Parse the set parameters
		in.checkBegin();

		String ldn = checkLdn(in.getTokenValue("mo"));

		MOProxy mo = findMo(ldn);

		String exception = in.getTokenValue("exception");

		String name = in.getNextString();
		// SET takes one attribute: a name followed by its typed value as read by
		// getAttributeValue.
		NameValue[] nameValue = new NameValue[1];
		nameValue[0] = new NameValue(name,getAttributeValue(in));

		// Received exception
		String recException = "none";

		// Check no more parameters
		in.checkEnd();

		if(eachCommandATransaction)
		{
			// Create a new transaction
			beginTransaction();
		} // end if

		// Set the attribute at the node
		if(haltMode || !exception.equals("none"))
		{
			try
			{
				mo.setAttributes(nameValue, session.session);
			}
			catch(Exception cse)
			{
				user.logDeveloperProgress("CSException setAttribute:" + cse);
				somethingWentWrong = true;
				numberOfCSExceptions++;
				recException = receivedException(cse, exception);
			}
		}
		else
		{
			mo.setAttributes(nameValue, session.session);
		}

		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("SET");
			user.logDeveloperProgress(
				"  mo = " + ldn);
			user.logDeveloperProgress(
				"  " +
				getObjectType(nameValue[0].value) +
				" " + name + " = " +
				printObjectValue(nameValue[0].value));
		}

		if(eachCommandATransaction)
		{
			// Commit or rollback the transaction depending on if exception
			// occurred or not
			if(!somethingWentWrong)
			{
				endTransaction(TRANSACTION_COMMIT);
			}
			else
			{
				try
				{
					endTransaction(TRANSACTION_ROLLBACK);
				}
				catch(CSException e)
				{
					user.logDeveloperProgress("Transaction rollback failed.");
				}
			}
		}

		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("");
		}

		printException(currentFile, in.lineno(), exception, recException);
	} // end executeSet()

	/**
	 * Performs a Action according to the ACTION-command.
	 * 
	 */
	private void executeAction(FileParser in)
		throws IOException, ParseException, NonExistingLdnException, CSException
	{
		currentCommand = "ACTION";

		// Received exception
		String recException = "none";

		in.checkBegin();

		String actionName = in.getTokenValue("actionName");

		String ldn = checkLdn(in.getTokenValue("mo"));

		MOProxy mo = findMo(ldn);

		String exception = in.getTokenValue("exception");

		String nrOfParams = in.getNextString();

		// The parameter count must be introduced by the literal word nrOfParameters.
		if(nrOfParams.equals("nrOfParameters") == false)
		{
			throw new ParseException("nrOfParameters", nrOfParams);
		}

		int nrOfParameters = in.getNextInteger();

		NameValue[] attributes = new NameValue[nrOfParameters];
		for(int i = 0; i < nrOfParameters; i++)
		{
			// Parameters are positional; each gets the placeholder name DUMMY.
			attributes[i] = new NameValue("DUMMY",getAttributeValue(in));
		} // end for()

		Object returnObject = null;

		if(eachCommandATransaction)
		{
			// Create a new transaction
			beginTransaction();
		} // end if

		// Perform the action at the node
		if(haltMode || !exception.equals("none"))
		{
			try
			{
				returnObject = mo.action(actionName, attributes,session.session);
			}
			catch(Exception cse)
			{
				user.logDeveloperProgress("ACTION failed");
				somethingWentWrong = true;
				numberOfCSExceptions++;
				recException = receivedException(cse, exception);
			}
		}
		else
		{
			 returnObject = mo.action(actionName, attributes,session.session);
		}

		// Start conversion of return object
		if(returnObject instanceof int[])
		{
			// Primitive array results are boxed because getObjectValue and getObjectType handle
			// only wrapper arrays.
			int[]	  intArray	=		(int[]) returnObject;
			Integer[] integerArray	=	new Integer[intArray.length];

			for(int i = 0; i < intArray.length; i++)
			{
				integerArray[i] = new Integer(intArray[i]);
			}

			returnObject = integerArray;
		}
		else if(returnObject instanceof boolean[])
		{
			boolean[]	boolArray	= (boolean[]) returnObject;
			Boolean[]	booleanArray	= new Boolean[boolArray.length];

			for(int i = 0; i < boolArray.length; i++)
			{
				booleanArray[i] = Boolean
					.valueOf(String.valueOf(boolArray[i]));
			}

			returnObject = booleanArray;
		}
		else if(returnObject instanceof float[])
		{
			float[]	floatArray	= (float[]) returnObject;
			Float[] floatFArray	= new Float[floatArray.length];

			for(int i = 0; i < floatArray.length; i++)
			{
				floatFArray[i] = new Float(floatArray[i]);
			}

			returnObject = floatFArray;
		}
		else if(returnObject instanceof long[])
		{
			long[]	longArray	= (long[]) returnObject;
			Long[] longObjArray	= new Long[longArray.length];

			for(int i = 0; i < longArray.length; i++)
			{
				longObjArray[i] = new Long(longArray[i]);
			}

			returnObject = longObjArray;
		} // end if() "end conversion"

		// Get values from struct
		else if(returnObject instanceof Struct)
		{
			try
			{
				// A Struct result is flattened into its field values so it is checked like a
				// sequence, one expected value per field.
				Struct struct	= (Struct)returnObject;
				
				NameValue[] values =  struct.getNameValues();	

				Object[] allValues = new Object[values.length];
				
				for (int i=0; i < (values.length) ; i++)
				{
					allValues[i] = values[i].getValue();
				}
				
				returnObject = allValues;
			
			}  catch (Exception e) {
				System.err.println(
						" !!! Exception whilst getting values from struct: "+e);
			}
		}
		// Print trace of parameters
		else if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("ACTION");
			user.logDeveloperProgress(
				"  actionname = " + actionName);
			user.logDeveloperProgress(
				"  mo = " + ldn);
			if(nrOfParameters > 0)
			{
				user.logDeveloperProgress(
					"nrOfParameters = " + nrOfParameters);
			}
			for(int i = 0; i < nrOfParameters; i++)
			{
				user.logDeveloperProgress(
					"  " + getObjectType(attributes[i].value) +
					" " + printObjectValue(attributes[i].value));
			} // end for()
		}
		// End trace of parameters

		String returnValue = checkKeyword(in.getTokenValue("returnValue"));

		// The word ignore skips every check on the result.
		if(returnValue.equals("ignore"))
		{
			user.logDeveloperProgress("Inside the ignore loop");
			// Do nothing
		}
		else if(returnValue.equals("none"))
		{
			// Check that no values returned from node
			if(returnObject != null)
			{
				// The word none expects no result; a returned value is only logged.
				user.logDeveloperProgress("ACTION failed: " +
																	
				  "unexpected return value received"); 
			}
		} // end if() "no return value"
		else
		{
			// Any other word is the first expected value; pushing it back lets the checks below
			// read it again with getNextString.
			in.pushBack();
			// Check null object
			if(returnObject == null)
			{
				user.logDeveloperProgress("ACTION failed: " +
					"expected return value not received");
			}
			// Check for Object[] (Sequence)
			else if(returnObject instanceof Object[])
			{	
				try
				{
					
					// Object[] is tested before plain Object, which would also match. Each
					// flattened element needs one expected value, e.g. a struct result with fields
					// 1 and true needs 1 then true.
					Object[] obj = (Object[]) returnObject; 					
					String[] retrievedValue	= null;
					String[] expectedValue	= null;
					
					retrievedValue = getSequenceObjectValue(obj);

					expectedValue = new String[retrievedValue.length];
					
					if ( verboseDeveloperProgress )
					{
						user.logDeveloperProgress("  returned: " +
                                 getObjectType(obj) + " " +
                                 printObjectValue(obj));
					}
					
					for (int i = 0 ; i<retrievedValue.length; i++)
					{
						expectedValue[i] = checkKeyword(in.getNextString() );
						
						if (!(expectedValue[i]).equals(retrievedValue[i]))
						{
							user.logDeveloperProgress("  Mismatch in return in file " +
							currentFile + ", line " + in.lineno() + "  at element [" + i + "]:");
							user.logDeveloperProgress("  expected: " + expectedValue[i]);
							user.logDeveloperProgress("  retrieved: " + retrievedValue[i]);
						}
					}					}  catch (Exception e) {
						user.logDeveloperProgress(
								"ACTION: Exception getting values from struct." );
					}	  
				}
			else if(returnObject instanceof Object)
			{
				
				String expectedVal = checkKeyword(in.getNextString());
				
				String retrievedVal = null;
				
				try
				{
					retrievedVal = getObjectValue(returnObject);
				}
				catch ( Exception e )
				{
					user.logDeveloperProgress(
							"ACTION: Exception getting values from struct." );
				}
				
				// A mismatch is only logged and does not roll back the action.
				if ( !(expectedVal).equals(retrievedVal) )
				{
					user.logDeveloperProgress("  Mismatch in return in file " +
					currentFile + ", line " + in.lineno() + ": " + 
														getObjectType(returnObject) + ": " );
					user.logDeveloperProgress("  "+EXPECTED + expectedVal);
					user.logDeveloperProgress("  "+RETRIEVED + retrievedVal); 
					user.logDeveloperProgress("");
				}
				else
				{
					if ( verboseDeveloperProgress )
					{
						user.logDeveloperProgress("   returned: " +
                          getObjectType(returnObject) + " " +
                          printObjectValue(returnObject));
					}
				}
			}
			else
			{
				if ( verboseDeveloperProgress )
				{
					user.logDeveloperProgress(
						"ACTION return  ?????type " +
						" failed");
				}
			}
		} // end else "return value received"
		
		if(eachCommandATransaction)
		{
			// Commit or rollback the transaction depending on if exception
			// occurred or not
			if(!somethingWentWrong)
			{
				endTransaction(TRANSACTION_COMMIT);
			}
			else
			{
				try
				{
					endTransaction(TRANSACTION_ROLLBACK);
				}
				catch(CSException e)
				{
					user.logDeveloperProgress("Transaction rollback failed.");
				}
			}
		}

		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("");
		}

		// Check that end of command
		in.checkEnd();

		// The return values sit inside the brackets, so checkEnd comes after them, unlike SET and
		// DELETE.
		printException(currentFile, in.lineno(), exception, recException);
	} // end executeAction()

	/**
	 * Deletes Managed Objects, according to the DELETE-command.
	 * 
	 */
	private void executeDelete(FileParser in)
		throws IOException, ParseException, NonExistingLdnException, CSException
	{
		currentCommand = "DELETE";

		// Parse the delete parameters
		in.checkBegin();

		String ldn = checkLdn(in.getTokenValue("mo"));

		MOProxy mo = findMo(ldn);

		String exception = in.getTokenValue("exception");

		in.checkEnd();

		String recException = "none";

		if(eachCommandATransaction)
		{
			// Create a new transaction
			beginTransaction();
		} // end if
		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("DELETE");
			user.logDeveloperProgress(
				"  mo = " + ldn);
		}
		// Execute the command at the node
		if(haltMode || !exception.equals("none"))
		{
			try
			{
				mo.delete(session.session); 
			}
			catch(Exception cse)
			{				
					user.logDeveloperProgress("CSException deleteMO:" + cse);
					somethingWentWrong = true;
					numberOfCSExceptions++;
					recException = receivedException(cse, exception);
			}
		}
		else
		{
			mo.delete(session.session);
		}

		if(eachCommandATransaction)
		{
			// Commit or rollback the transaction depending on if exception
			// occurred or not
			if(!somethingWentWrong)
			{
				endTransaction(TRANSACTION_COMMIT);
			}
			else
			{
				try
				{
					endTransaction(TRANSACTION_ROLLBACK);
				}
				catch(CSException e)
				{
					user.logDeveloperProgress("Transaction rollback failed.");
				} // end catch(CSException e)
			} // end else "transaction ROLLBACK"
		} // end if() "commit or rollback"

		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("");
		}

		printException(currentFile, in.lineno(), exception, recException);
	} // end executeDelete()

	/**
	 * Creates Managed Objects, according to the CREATE-command.
	 * 
	 */
	private void executeCreate(FileParser in)
		throws IOException, ParseException, NonExistingLdnException, CSException
	{
		currentCommand = "CREATE";

		// Parse the create parameters
		in.checkBegin();

		// The parent LDN goes through checkLdn, the identity through checkKeyword; moType is used
		// as written.
		String ldn = in.getTokenValue("parent");

		MOProxy parent = findMo(checkLdn(ldn));

		String id = checkKeyword(in.getTokenValue("identity"));

		String moType = in.getTokenValue("moType");

		String exception = in.getTokenValue("exception");

		String nextToken = in.getNextString();

		MOProxy sourceMo = null;

		if(nextToken.equals("sourceMo") == true)
		{
			// sourceMo is optional and must follow exception directly; its LDN gets no $
			// substitution.
			sourceMo = findMo(in.getNextString());
			nextToken = in.getNextString();
		} // end if() "sourceMo exists"

		if(nextToken.equals("nrOfAttributes") == false)
		{
			throw new ParseException("sourceMo or nrOfAttributes", nextToken);
		}

		// nrOfAttributes may be 0; a negative count makes the array allocation throw.
		int nrOfAttributes = in.getNextInteger();

		String[] attributeNames = new String[nrOfAttributes];

		NameValue[ ] nameValues = new NameValue[nrOfAttributes];

		for ( int i = 0 ; i < nrOfAttributes ; i++ )
		{
			// Each attribute is a name followed by a typed value.
			attributeNames [ i ] = in.getNextString();
			nameValues[ i ] =
				new NameValue ( attributeNames [ i ], getAttributeValue(in) );
		} // end for()
		

		in.checkEnd();

		String recException = "none";
		
		// The new LDN appends moType=identity to the parent's string form, e.g. parent A=1, moType
		// B and identity 2 give A=1,B=2.
		String newLDN = parent.toString() + "," + moType + "=" + id;
		MOProxy mo = new MOProxy ( newLDN);

		if(eachCommandATransaction)
		{
			// Create a new transaction
			beginTransaction();
		} // end if

		if(sourceMo != null)
		{
			// sourceMo is parsed and traced but takes no part in the creation.
			user.logDeveloperProgress("Source MO not yet implemented");
		}

		// Create the object at the node within the transaction
		if(haltMode || !exception.equals("none"))
		{
			try
			{  
				mo.create(nameValues, session.session);				
			}
			catch(Exception cse)
			{
					user.logDeveloperProgress("CSException createMO:" + cse);
					somethingWentWrong = true;
					numberOfCSExceptions++;
					recException = receivedException(cse, exception);
			}
		}
		else
		{
			mo.create(nameValues, session.session);				
		}
		
		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("CREATE");
			user.logDeveloperProgress(
				"  parent = " + parent.getDN());
			user.logDeveloperProgress(
				"  identity = " + id);
			user.logDeveloperProgress(
				"  moType = " + moType);
			if(sourceMo != null)
			{
				user.logDeveloperProgress(
					"  sourceMo = " + sourceMo.getDN());
			}
		}
		
		if(eachCommandATransaction)
		{
			// Commit or rollback the transaction depending on if exception
			// occurred or not
			if(!somethingWentWrong)
			{
				endTransaction(TRANSACTION_COMMIT);
			}
			else
			{
				try
				{
					endTransaction(TRANSACTION_ROLLBACK);
				}
				catch(CSException e)
				{
					user.logDeveloperProgress("Transaction rollback failed.");
				}
			}
		}

		// Print trace
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("");
		}

		printException(currentFile, in.lineno(), exception, recException);
	} // end executeCreate()

	/**
	 * Calls a new Script file, according to the CALL-command.
	 * 
	 */
	private void executeCall(FileParser in)
		throws IOException, ParseException
	{

		// Brackets around the file name are optional: a failed checkBegin or checkEnd pushes the
		// token back.
		try
		{
			in.checkBegin();
		}
		catch(ParseException e)
		{
			in.pushBack();
		}

		// The name may be a whole $parameter.
		String scriptName = checkKeyword(in.getNextString());
		
		// Resolve the called script relative to the directory of the calling script
		String lastScriptName = (String)configFileLifo.lastElement();
		// The called name is taken relative to the directory of the calling file, split at the
		// later of '/' and '\'. For caller dir/sub/main.txt and CALL x.txt the file is
		// dir/sub/x.txt; a caller with no separator gives the name unchanged.
		int				chopOff1  =  lastScriptName.lastIndexOf('/') + 1;
		int				chopOff2  =  lastScriptName.lastIndexOf('\\')+1;
		
		if ( chopOff2 > chopOff1 )
		{
			chopOff1=chopOff2;		
		}
		
		String baseName = lastScriptName.substring ( 0, chopOff1 );
		String currentName = baseName+scriptName;
		
		// Pushed before the nested run so a CALL inside the called file resolves against that
		// file's directory.
		configFileLifo.add(currentName);
		
		try
		{
			in.checkEnd();
		}
		catch(ParseException e)
		{
			in.pushBack();
		}
		
		if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("CALL "+currentName);
			user.logDeveloperProgress("");
		}
		// A failure in the called file sets rollbackTransaction, which ends this file's loop as
		// well.
		execute(currentName, false);
		currentFile = lastScriptName;
	} // end executeCall()


	/**
	 * Writes a predefined comment, according to the ECHO-command.
	 * 
	 */
	private void executeEcho(FileParser in)
		throws IOException, ParseException
	{
		currentCommand = "ECHO";

		// Every $name up to the next comma, or to the end of the text, is replaced with its
		// parameter value.
		user.logOperatorProgress(checkLdn(in.getNextString()));
	} // end executeEcho()

	/**
	 * Turn Configuration Engine Tracing ON and OFF, according to the
	 * TRACE-command.
	 * 
	 */
	private void executeTrace(FileParser in)
		throws IOException, ParseException
	{
		currentCommand = "TRACE";

		String operation = in.getNextString();

		// Only exact ON and OFF are accepted; the setting holds for all later commands, called
		// files included.
		if(operation.equals("OFF"))
		{
			verboseDeveloperProgress = false;

			user.logDeveloperProgress(
				"Verbose developer progress logging OFF");
		}
		else if(operation.equals("ON"))
		{
			verboseDeveloperProgress = true;

			user.logDeveloperProgress(
				"Verbose developer progress logging ON");
		}
		else
		{
				user.logDeveloperProgress("Verbose developer progress logging " +
																	operation);
				user.logDeveloperProgress("  Incorrect operation");
				user.logDeveloperProgress("");
			throw new ParseException("ON or OFF",operation);
		} // end else "incorrect syntax"

		// Print trace
		user.logDeveloperProgress("");
	} // end executeTrace()

	/**
	 * Handles the deprecated REFRESH-command; only its parameter
	 * brackets are parsed.
	 * 
	 */
	private void executeRefresh(FileParser in)
		throws IOException, ParseException
	{
		currentCommand = "REFRESH";

		in.checkBegin();
		in.checkEnd();
	   // Print trace
	   if(verboseDeveloperProgress)
		{
			user.logDeveloperProgress("REFRESH");
			user.logDeveloperProgress("  Command is deprecated;" +
																" please remove it.");
			user.logDeveloperProgress("");
		}
	} // end executeRefresh()
				

	/**
	 * Handles transactions, according to the TRANSACTION-command.
	 * 
	 */
	private void executeTransaction(FileParser in)
		throws IOException, ParseException, NonExistingLdnException,	CSException
	{
		currentCommand = "TRANSACTION";

		// Parse the transaction parameters
		String state = null;
		String readTimeout = null;

		// Accepts TRANSACTION ( mode X ), TRANSACTION ( mode X timeout N ) or the bare TRANSACTION
		// X; any parse failure in the bracket form falls back to reading X as the next word.
		try
		{
			in.checkBegin();

			state = in.getTokenValue("mode");

				// Allow transaction mode timeout as optional parameter
			try
			{
				// When the closing bracket is not next, that token is pushed back and read as the
				// timeout entry.
				in.checkEnd();
			}
			catch(ParseException pe)
			{
				in.pushBack();
				readTimeout = in.getTokenValue("timeout");
				in.checkEnd();
			}
		} // end try
		catch(ParseException e)
		{
			in.pushBack();
			state = in.getNextString();
		} // end catch

		// States: ENABLE runs each command in its own transaction, DISABLE runs none, BEGIN keeps
		// one open across commands, END commits it and returns to per-command mode.
		if(state.equals("ENABLE"))
		{

			// Check for illegal transaction mode
			if(lastTransactionState == TRANSACTION_BEGIN)
			{
				user.logDeveloperProgress(
					"TRANSACTION ENABLE");
				user.logDeveloperProgress(
					"  Error: Can not enable transactions inside an active " +
													"transaction.");
				user.logDeveloperProgress("");
				// Switching modes inside an open BEGIN block is an error.
				throw (new ParseException("END", state));
			}
			else if(lastTransactionState == TRANSACTION_END) // end if
			{
				// After END per-command transactions are already on, so ENABLE only warns.
				user.logDeveloperProgress(
					"TRANSACTION ENABLE");
				user.logDeveloperProgress(
					"  Warning: Transactions " +
					"are already enabled. Command ignored.");
				user.logDeveloperProgress("");
			} // end else if
			else
			{
				// Set the transaction timeout (if specified)
				if(readTimeout != null)
				{
					// A non-numeric timeout makes new Integer throw NumberFormatException, which
					// execute handles as a general failure.
					transactionTimeoutValue = new Integer(readTimeout);
				} // end if

				// Initiate data for enable mode
				eachCommandATransaction = true;
				lastTransactionState = TRANSACTION_ENABLE;

				// Print trace
				if(verboseDeveloperProgress)
				{
					user.logDeveloperProgress(
						"TRANSACTION ENABLE");
					user.logDeveloperProgress("");
				}
			} // end else
		} // end if() "ENABLE"
		else if(state.equals("DISABLE"))
		{
			// Check for already disabled operation
			if(lastTransactionState == TRANSACTION_DISABLE)
			{
				user.logDeveloperProgress(
					"TRANSACTION DISABLE");
				user.logDeveloperProgress(
					"  Warning: Transactions are already disabled."
					+ " Command ignored.");
				user.logDeveloperProgress("");
			} // end if() "disable"
			else if(lastTransactionState == TRANSACTION_BEGIN) // end if()
			{
				user.logDeveloperProgress(
					"TRANSACTION DISABLE");
				user
					.logDeveloperProgress("  Error: Can not disable transactions"+
																" inside an active "+
																"transaction.");
				user.logDeveloperProgress("");
				throw(new ParseException("END", state));
			} // end else if()
			else
			{
				// Initiate data for disable state
				eachCommandATransaction = false;
				// Disabling drops the timeout; later commands begin no transaction at all.
				transactionTimeoutValue = null;
				lastTransactionState = TRANSACTION_DISABLE;

				// Print trace
				if(verboseDeveloperProgress)
				{
					user.logDeveloperProgress(
						"TRANSACTION DISABLE");
					user.logDeveloperProgress("");
				}
			} // end else
		} // end if() "DISABLE"
		else if(state.equals("BEGIN"))
		{
			// Check for ENABLE operation before this
			if(lastTransactionState == TRANSACTION_DISABLE)
			{
				user.logDeveloperProgress(
					"TRANSACTION BEGIN");
				user.logDeveloperProgress(
					"  Error: Can not " +
					"begin transaction. Transactions are disabled.");
				user.logDeveloperProgress("");
				throw(new ParseException("ENABLE", state));
			} // end if()
			else if(lastTransactionState == TRANSACTION_BEGIN)
			{
				user.logDeveloperProgress(
					"TRANSACTION BEGIN");
				user.logDeveloperProgress(
					"  Error: Can not begin a "
					+ "transaction inside an active transaction.");
				user.logDeveloperProgress("");
				throw(new ParseException("END", state));
			} // end else if()

			// The timeout stays in effect until END or DISABLE clears it.
			if(readTimeout != null)
			{
				transactionTimeoutValue = new Integer(readTimeout);
			} // end if

			// Create a new transaction
			beginTransaction();

			// Commands inside the block must not begin or commit their own transactions.
			eachCommandATransaction = false;
			lastTransactionState = TRANSACTION_BEGIN;

			// Print trace
			if(verboseDeveloperProgress)
			{
				user.logDeveloperProgress(
					"TRANSACTION BEGIN");
				user.logDeveloperProgress("");
			}
		} // end else if() "BEGIN"
		else if(state.equals("END"))
		{
			// Check for ongoing transaction before this
			if(lastTransactionState == TRANSACTION_ENABLE)
			{
				// END is valid only while a BEGIN block is open.
				user.logDeveloperProgress(
					"TRANSACTION END");
				user.logDeveloperProgress(
					"  Error: Can not " +
					"end transaction. No transaction active.");
				user.logDeveloperProgress("");
				throw(new ParseException("BEGIN or DISABLE", state));
			} // end if
			else if(lastTransactionState == TRANSACTION_DISABLE)
			{
				user.logDeveloperProgress(
					"TRANSACTION END");
				user.logDeveloperProgress(
					"  Error: Can not " +
					"end transaction. No transaction active.");
				user.logDeveloperProgress("");
				throw(new ParseException("ENABLE", state));
			} // end if() disable
			else if(lastTransactionState == TRANSACTION_END)
			{
				user.logDeveloperProgress(
					"TRANSACTION END");
				user.logDeveloperProgress(
					"  Error: Can not " +
					"end transaction. No transaction active.");
				user.logDeveloperProgress("");
				throw(new ParseException("BEGIN or DISABLE", state));
			} // end else if()

			// Print trace
			if(verboseDeveloperProgress)
			{
				user.logDeveloperProgress(
					"TRANSACTION END");
				user.logDeveloperProgress("");
			}

			transactionTimeoutValue = null;

			// Commit the ongoing transaction
			endTransaction(TRANSACTION_COMMIT);

			// Initiate data for ENABLE
			eachCommandATransaction = true;
			// END leaves per-command transactions on, so a following ENABLE only warns.
			lastTransactionState = TRANSACTION_END;
		}
		else
		{
				user.logDeveloperProgress("TRANSACTION " +
																	state);
				user.logDeveloperProgress("  Incorrect transaction operation");
				user.logDeveloperProgress("");
				throw(
					new ParseException(
					"BEGIN, END, ENABLE or DISABLE",state));

		} // end else
	} // end executeTransaction()





	/**
	 * Gives the text of an exception that a command received: for one from the node its tag, the
	 * node's exception name, and its message. Outside halt mode an exception that the script does
	 * not declare is thrown on and stops the run.
	 */
	private String receivedException(Exception e, String expException) throws CSException
	{
		String received = e.toString();
		if(e instanceof CSException)
		{
			received = ((CSException) e).getExceptionTag() + ": " + e.getMessage();
		}
		if(!haltMode && received.indexOf(expException) == -1)
		{
			if(e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			throw (CSException) e;
		}
		return received;
	}

	/**
	 * Logs a mismatch between the expected and the received exception.
	 * 
	 * @param configFile
	 *            the script file being executed.
	 * @param lineNo
	 *            the current line in the script file.
	 * @param expException
	 *            the expected exception.
	 * @param recException
	 *            the received exception.
	 */
	private void printException ( String configFile, int lineNo, 
										String expException, String recException )
	{
		// A received text holding TAG after position 0 is cut to the part starting six characters
		// after TAG and ending before the next double quote: e TAG = ABC" gives ABC. A mismatch is
		// logged when the expected name does not occur in that text.
		int		index			=	recException.indexOf("TAG");
		int 		segmentSize=	6;
		
		if ( index > 0 )
		{
			String tmpString=recException.substring(index+segmentSize);

			index = tmpString.indexOf('\"');
			recException=tmpString.substring(0,index);
		}
		if(recException.indexOf(expException) == -1){
			user.logDeveloperProgress(
				"  Failed in file " + configFile
				+	" at line ("+ lineNo + ")! Exception mismatch");
			user.logDeveloperProgress(
				"    Expected: " + expException);
			user.logDeveloperProgress(
				"    Received: " + recException);
			user.logDeveloperProgress("");
		} // end if()
	} // end printException()

	
	/**
	 * This method extracts a value of type String based on an Object.
	 * 
	 * @param: an Object of any primitive type or MOProxy
	 * @result: a String representing the Object.
	 */
	 private String getObjectValue( Object obj)
		 throws UserException
	 {
		String	value	=	"";
	 
	 // A missing value prints as the string null, which a script can expect.
	 if(obj == null)
		 return "null";
	 
	 if(obj instanceof String)
	 {
		 value = (String)obj;
	 	 return value;
	 }
	 if(obj instanceof String[])
	 {
		String[] arr	=	(String[])obj;
		// Arrays print with their type and a trailing space, e.g. Integer 1 and 2 give "Integer[]:
		// 1 2 ".
		value 			= 	"String[]: ";
	 
		for(int i = 0; i<arr.length;i++)
		{
			value = value + arr[i]+ " ";
		}
		return value;
	 }
	 if(obj instanceof Integer)
	 {
		value = obj.toString();
		return value;
	 } 
	 if(obj instanceof Integer[])
	 {
		Integer[] arr	=	(Integer[])obj;
		value		   	= 	"Integer[]: ";
	 
		 for(int i =0; i<arr.length;i++)
		 {
			value = value + arr[i]+  " ";
		 }
		 return  value;
	 }
	 if(obj instanceof Boolean)
	 {
	 
		 value = obj.toString();
		 return value;
	 }
	 if(obj instanceof Boolean[])
	 {
		 Boolean[] arr	=	(Boolean[])obj;
		 value			= 	"Boolean[]: ";
	 
		 for(int i = 0;i<arr.length;i++)
		 {
			value = value + arr[i]+ " ";
		 }
		 return value;
	 }
	 if(obj instanceof Float)
	 {
	 
		 value = obj.toString();
		 return value;
	 }
	 if(obj instanceof Float[])
	 {
		Float[] arr	=	(Float[])obj;
		value		= 	"Float[]: ";
	 
		 for(int i = 0;i<arr.length;i++)
		 {
		 value = value + arr[i]+ " ";
		 }
		 return value;
	 }
	 if(obj instanceof Long)
	 {
	 
		 value = obj.toString();
		 return value;
	 }
	 if(obj instanceof Long[])
	 {
		 Long[] arr	=	(Long[])obj;
		 value		= 	"Long[]: ";
	 
		 for(int i = 0;i<arr.length;i++)
		 {
			value = value + arr[i]+ " ";
		 }
		 return value;
	 }
	 if(obj instanceof MOProxy)
	 {
		MOProxy mOProxy = (MOProxy)obj;
		return mOProxy.getDN();
	 }
	 if ( obj instanceof MORef )
	 {
		// References are resolved through the shared CSFacade to their RDN sequence; a lookup
		// failure or no name gives "null".
		MORef myMORef = (MORef)obj;
		CSFacade cs=null;
		cs = CSFacade.getInstance();
		MOName dn = null;
		try
		{
			dn = cs.getDN(myMORef);
		}
		catch (CSException cse)
		{
			// Reference isn't set
			return "null";
		}
		if(dn == null)
			return "null";
		return dn.getRDNSeq();
	 }
	 // Unsupported types also give "null", so they compare equal to an expected null.
	 user.logDeveloperProgress("ERROR: Unsupported type detected in getObjectValue: " +
		 obj.getClass().getName());


	 return "null"; 
	} // end of getObjectValue()

	/**
	 * This method extracts the values of a Sequence.
	 * 
	 * @param: a Object[].
	 * @result: a String[] representing the sequence.
	 */
	private String[] getSequenceObjectValue( Object[] obj)
	throws UserException 
	{
	 
		// Flattens a sequence into strings: struct fields recursively, primitive arrays element by
		// element, anything else as one entry. {Struct{1, true}, 5} gives 1, true, 5. An element
		// that throws is logged and skipped, so the result length need not match the input.
		Vector	returnValue	=	new Vector();
	 
		
		for (int i = 0 ; i < obj.length ; i++)
		{
			try 
			{
				if ( obj[i] instanceof Struct )
				{
					NameValue[] tmpNameValues = ((Struct)obj[i]).getNameValues();
					
					Object[] allValues = new Object[tmpNameValues.length];
					
					for (int k=0; k < (tmpNameValues.length) ; k++)
					{
						allValues[k] = tmpNameValues[k].getValue();
					}
					
					Object[] objArr = allValues;
					
					String strArr[] =  getSequenceObjectValue(objArr);
					
					for (int j = 0 ; j<strArr.length; j++)
					{
						// Store returned value in vector
						returnValue.addElement(
										getObjectValue(strArr[j]));
					}
				}
				else if ( obj[i] instanceof int[] )
				{
					int intArr[] =  (int[])obj[i];
					for (int j = 0 ; j < intArr.length ; j++)
					{
						// Store returned value in vector
						returnValue.addElement(
										getObjectValue(
										new Integer(intArr[j])));
					}
				}
				else if ( obj[i] instanceof long[] )
				{
					long longArr[] =  (long[])obj[i];
					for (int j = 0 ; j < longArr.length ; j++)
					{
						// Store returned value in vector
						returnValue.addElement(
										getObjectValue(
										new Long(longArr[j])));
					}
				}
				else if ( obj[i] instanceof float[] )
				{
					float floatArr[] =  (float[])obj[i];
					for (int j = 0 ; j < floatArr.length ; j++)
					{
						// Store returned value in vector
						returnValue.addElement(
										getObjectValue(
										new Float(floatArr[j])));
					}
				}
				else if ( obj[i] instanceof boolean[] )
				{
					boolean boolArr[] =  (boolean[])obj[i];
					for (int j = 0 ; j < boolArr.length ; j++)
					{
						// Store returned value in vector
						returnValue.addElement(
							getObjectValue(
							Boolean.valueOf(String.valueOf(boolArr[j]))));
					}
				}
				else
				{
					// Value isn't an array of any type
					returnValue.addElement(getObjectValue(obj[i]));
				}
			} 
			catch (Exception e) 
			{
				user.logDeveloperProgress(
				"ACTION: Exception getting values from struct." );
			}
			
		}
		// Copy retrieved values into String array
		String tmpArr[] = new String[returnValue.size()];
		returnValue.copyInto(tmpArr);

		return tmpArr;
	} // end of  getSequenceObjectValue()

	/**
	 * This method extracts the type name of an Object.
	 * 
	 * @param: a Object (of any primitive type, or MOProxy).
	 * @result: the type name String-type.
	 */
	private String getObjectType(Object obj)
	{
		// A null value is labelled as a likely unset reference.
		if(obj == null)
			return "null (probably MoRef)";
		if ( obj instanceof Struct )
		{
			return "Struct";
		}
		else if ( obj instanceof String )
		{
			return "String";
		}
		else if ( obj instanceof Integer )
		{
			return "Integer";
		}
		else if ( obj instanceof Boolean )
		{
			return "Boolean";
		}
		else if ( obj instanceof Float )
		{
			return "Float";
		}
		else if ( obj instanceof Long )
		{
			return "Long";
		}
		else if ( obj instanceof MOProxy )
		{
			return "MOProxy";
		}
		else if ( obj instanceof String[] )
		{
			return "String[]";
		}
		else if ( obj instanceof Integer[] )
		{
			return "Integer[]";
		}
		else if ( obj instanceof Boolean[] )
		{
			return "Boolean[]";
		}
		else if ( obj instanceof int[] )
		{
			return "int[]";
		}
		else if ( obj instanceof Float[] )
		{
			return "Float[]";
		}
		else if ( obj instanceof Long[] )
		{
			return "Long[]";
		}
		else if ( obj instanceof MOProxy[] )
		{
			return "MOProxy[]";
		}
		else if ( obj instanceof MORef )
		{
			return "MORef" ;
		}	
		else if ( obj instanceof MORef[] )
		{
			return "MORef[]" ;
		}	
		else if ( obj instanceof Struct[] )
		{
			return "Struct[]" ;
		}	
	
		// Unsupported types are logged and labelled null.
		user.logDeveloperProgress("ERROR: Unsupported type detected " +
		obj.getClass());
		
		return "null";  
	} // end of getObjectType()

	/**
	 * This method extracts the content of its argument.
	 * 
	 * @param: Object.
	 * @result: String representation of Object.
	 */ 
	private String printObjectValue (Object argObj)
	{
		String returnString = "<Unknown>";
		
		if ( argObj == null )
		{
			returnString="null";
		}
		else if ( argObj instanceof Struct )
		{
			// Struct and Struct[] are tested before Object[], which would also match a Struct[].
			returnString = formatStructPrintout(argObj);
		}
		else if ( argObj instanceof Struct[] )
		{
			// Format each struct of the array
			StringBuffer strBuff=new StringBuffer();
			Struct[] structArr = (Struct[])argObj;
			
			for (int i = 0 ; i < structArr.length; i++)
			{
				strBuff.append(formatStructPrintout(structArr[i]));
			}
			
			returnString=strBuff.toString();
			
		}
		else	if ( argObj instanceof Object[] )
		{			   
			Object[]	obj	=	(Object[]) argObj;
			
			String[]	stringValue	=	null;
			
			try
			{
				stringValue = getSequenceObjectValue(obj);
			}catch(Exception e)
			{
				user.logDeveloperProgress("Exception getting values from sequence." );
			}
			
			// Check all values in array
			returnString = "length:"+obj.length; 
			
			for ( int i = 0 ; i < obj.length ; i++ )
			{				
				returnString +=  "\n" + 
					"       " + stringValue[i];   
			}
		}
		else if ( argObj instanceof Object )
		{
			try
			{
				returnString = getObjectValue(argObj);
			}  catch (Exception e) {
						user.logDeveloperProgress("Exception getting values from object." );
				}	 
		}	
		else
		{
			returnString="Unknown type";
		}
		
		return returnString;
	
	} // end of printObjectValue()

	/**
	 * Formats the output so that it can be printed out what is inside a struct
	 */
	private String formatStructPrintout(Object argObj)
	{
		String returnString="";
		
		try 
		{
			Struct struct	= (Struct)argObj;
			NameValue[] nameValue =  struct.getNameValues();
			
			returnString += 
				"\n           numberOfElements: " + struct.size();
			
			for ( int j = 0 ; j < nameValue.length ; j++ )
			{
				// Field values print through their own toString, not through getObjectValue.
				returnString += 
					"\n              " +
					getObjectType(nameValue[j].value) +
					" " + nameValue[j].name + " = " +
					nameValue[j].value;  
			}	  
		} 
		catch (Exception e) 
		{
			user.logDeveloperProgress("Exception whilst getting values from struct: "+ e);
		}
		return returnString;
	}

	/**
	 * Recursively reads a typed attribute value from the Script.
	 * 
	 * @param in
	 *            the <code>FileParser</code> used for parsing the Script
	 *            file.
	 * @throws CSException 
	 */
	private Object getAttributeValue( FileParser in )
		throws IOException, NonExistingLdnException, ParseException, CSException
	{
		// Type words are matched by prefix, so Bool and Boolean both select the boolean case.
		// Forms: Struct nrOfElements N then N name and typed value pairs; Array T N then N values;
		// or a scalar type and one value.
		String type = in.getNextString();

		if ( type.startsWith("Struct") )
		{   
			String	nrOfElements	=	in.getNextString();
			
			if ( nrOfElements.equals ("nrOfElements") )
			{
				int structSize = in.getNextInteger();

				String[] names	=	new String[structSize];
				Object[] values	=	new Object[structSize];

				NameValue[] nameValue = new NameValue[structSize];

				for ( int i = 0 ; i < structSize ; i++ )
				{
					names[ i ] = in.getNextString();
					// Struct fields may themselves be structs or arrays; recursion follows the
					// nesting.
					values[i] = getAttributeValue ( in );
					nameValue[i] = new NameValue(names[i],values[i]);
				}

				return ( new Struct(nameValue) );
			}
			else
			{
				user.logDeveloperProgress("Parse error in file " +
															currentFile+ " at line:" +
															in.lineno() +" nrOfElements expected ");
				throw
					new ParseException("nrOfElements", nrOfElements);
			}
		}
		else if ( type.startsWith("Array") )
		{
			// The element type and count come before the values.
			String arrayType = in.getNextString();

			int arraySize = in.getNextInteger();

			if ( arrayType.startsWith("String") )
			{
				String[] stringArray = new String[arraySize];

				for ( int i = 0 ; i < arraySize ; i++ )
				{
					String readValue =
						in.getNextString();
					String value = readValue;

					value = checkKeyword(readValue);

					stringArray[i] = value;
				} // end for

				return (stringArray);
			}
			else if ( arrayType.startsWith("Integer") )
			{ 
				Integer[] intArray = new Integer[arraySize];

				for ( int i = 0 ; i < arraySize ; i++ )
				{
					String readValue =
						in.getNextString();
					String value = readValue;
					value = checkKeyword(readValue);
					intArray[i] = new Integer(value);
				} // end for

				return(intArray);
			}
			else if ( arrayType.startsWith("Bool") )
			{
				Boolean[] booleanArray = new Boolean[arraySize];

				for ( int i = 0 ; i < arraySize ; i++ )
				{
					String readValue =
						in.getNextString();
					String value = readValue;
					value = checkKeyword(value);
					value = checkSyntaxOfBoolean(value);
					booleanArray[i] = Boolean.valueOf(value);
				} // end for

				return(booleanArray);
			}
			else if ( arrayType.startsWith("Float") )
			{
				Float[] floatArray = new Float[arraySize];

				for ( int i = 0 ; i < arraySize ; i++ )
				{
					String readValue =
						in.getNextString();
					String value = checkKeyword(readValue);
					floatArray[i] = new Float(value);
				} // end for

				return(floatArray);
			}
			else if ( arrayType.startsWith("Long") )
			{
				Long[] longArray = new Long[arraySize];

				for ( int i = 0 ; i < arraySize ; i++ )
				{
					String readValue =
						in.getNextString();
					String value = checkKeyword(readValue);
					longArray[i] = new Long(value);
				} // end for

				return(longArray);
			}
			else if ( arrayType.startsWith("Ref") )
			{
				MOProxy[] mOProxyArray = new MOProxy[arraySize];

				for ( int i = 0 ; i < arraySize ; i++ )
				{
					String ldn = checkKeyword(in.getNextString());
					mOProxyArray[i] = findMo(checkLdn(ldn));

					// Each referenced MO must exist; the token null gives a null entry without the
					// check.
					if(mOProxyArray[i] != null && 
							!mOProxyArray[i].isExisting())
					{
						throw
							new NonExistingLdnException(ldn);
					}

				} 
				// end for
				return mOProxyArray;
			}
			else if ( arrayType.startsWith("Struct") )
			{					 
				Struct[] structArray = new Struct[arraySize];
				
				for ( int i = 0 ; i < arraySize ; i++ )
				{
					// Each struct element repeats the nrOfElements N form with its own field list.
					String	nrOfElements	=	in.getNextString();
					
					if ( nrOfElements.equals ("nrOfElements") )
					{
						int structSize = in.getNextInteger();
						
						String[] names	=	new String[structSize];
						Object[] values	=	new Object[structSize];
						
						NameValue[] nameValue = new NameValue[structSize];
						
						for ( int j = 0 ; j < structSize ; j++ )
						{
							names[ j ] = in.getNextString();
							values[j] = getAttributeValue ( in );
							nameValue[j] = new NameValue(names[j],values[j]);
						}
						Struct struct = new Struct( nameValue);
						
						structArray[i]=struct;
					}
					else
					{
						user.logDeveloperProgress("Parse error in file " +
																				currentFile+ " at line:"+
																				in.lineno() +" nrOfElements expected ");
						throw
							new ParseException("nrOfElements", nrOfElements);
					}
				} // end for
				
				return(structArray);
											 
			}
			// An unknown element type returns null after reading the type and the count only.
			return null;
		}
		else
		{
			// It is not an Array or struct
			String value = 
				checkKeyword(in.getNextString());
			// The value is read before the type is checked, so an unknown type still consumes one
			// token before the error.
			if ( type.startsWith("String") )
			{
				return value;
			}
			else if ( type.startsWith("Integer") )
			{
				return ( new Integer(value) );
			}
			else if ( type.startsWith("Bool") )
			{
				// Accepts true or false in any case, or 1 or 0.
				value = checkSyntaxOfBoolean(value);
				return Boolean.valueOf(String.valueOf(value));
			}
			else if ( type.startsWith("Float") )
			{
				return ( new Float(value) );
			}
			else if ( type.startsWith("Long") )
			{
				return ( new Long(value) );
			}
			else if ( type.startsWith("Ref") )
			{
				if ( "".equals(value) )
				{
					return null;
				}
				
				// Unlike array elements, a single reference is not checked for existence.
				return findMo(checkLdn(value));
			}
			else
			{
				user.logDeveloperProgress(
					"Unknown type of attribute encountered: " +
					type);
				throw new ParseException( "<A valid attribute type>",type);
			} // end else
		}
	} // end getAttributeValue()

	/**
	 * Gets the configuration file from the local machines.
	 * 
	 * @param _configFile
	 *            the file name
	 * @return Returns an InputStreamReader
	 * @see #getConfigFileFromNode
	 */
	private Reader getConfigFileFromLocalMachine(String _configFile)
		throws FileNotFoundException
	{
		// Create a file object from the file name string
		File file = new File(_configFile);

		// Create a FileInputStream object
		FileInputStream fis = new FileInputStream(file);

		// Create an InputStreamReader object - converts byte
		// streams into character streams
		InputStreamReader isr = new InputStreamReader(fis);

		// The reader decodes with the platform default charset.
		return isr;
	}

	/**
	 * Gets the configuration file from the node.
	 * 
	 * @param _configFile
	 *            the URL of the file
	 * @return Returns an InputStreamReader
	 * @see #getConfigFileFromLocalMachine
	 */
	private Reader getConfigFileFromNode(String _configFile)
		throws URLNotFoundException
	{
		InputStreamReader isr = null;

		try
		{
			// Get the file location URL
			URL nodeLoc = new URL(_configFile);

			// Open a connection to the host
			URLConnection urlConnection = nodeLoc.openConnection();

			// Open an InputStream to the data
			InputStream is = urlConnection.getInputStream();

			// Create a character stream from the byte
			// stream
			isr = new InputStreamReader(is);

			return isr;
		} // end try
		catch(MalformedURLException e)
		{
			// Every failure to open the URL becomes URLNotFoundException, which execute reports as
			// not found.
			throw new URLNotFoundException(_configFile);
		} // end catch(MalformedURLException e)
		catch(IOException e)
		{
			throw new URLNotFoundException(_configFile);
		} // end catch(IOException e)
		catch(NullPointerException e)
		{
			throw new URLNotFoundException(_configFile);
		}
	} // end getConfigFileFromNode()

	/**
	 * Substitutes a Configuration Parameter Name for the Configuration
	 * Parameter Value entered on the command line.
	 * 
	 * @param configParam
	 *            the Configuration Parameter Name.
	 */
	private String getUserValue(String configParam)
		throws ParseException
	{
		int i;

		// Any configuration parameters?
		if(configParameters == null)
		{
			throw(
				new ParseException("<A valid configuration parameter>",configParam));
		}
		else 
		{

			for ( i = 0 ; i < configParameters.length ; i++ )
			{
				// The key includes the leading '$' and must match a parameter name exactly.
				if ( configParam.equals( configParameters[i].name ) )
				{
					// Parameter values are expected to be strings.
					return( (String)configParameters[i].value );
				}
			}
			throw(
				new ParseException("<A valid configuration parameter>",configParam));
		}
	} // end getUserValue()

	/**
	 * Decodes the Logical Distinguished Names Accessed by the
	 * Configuration.
	 * 
	 * @param LDN
	 *            The encoded LDN.
	 * @return The decoded LDN.
	 */
	private String checkLdn(String LDN)
		throws ParseException
	{
		String newLDN = "";
		int offSet = LDN.indexOf("$");

		//loop in order to check for several $ arguments
		while(offSet != -1)
		{
			// The parameter name runs from '$' to the next comma or to the end: A=1,B=$id,C=2 with
			// $id set to 5 gives A=1,B=5,C=2.
			int offSet2 = LDN.indexOf(",", offSet);

			if(offSet2 != -1)
			{
				String firstPart = LDN.substring(0, offSet);
				String lastPart = LDN.substring(offSet2, LDN.length());
				String middlePart =
					getUserValue(LDN.substring(offSet, offSet2));
				newLDN = firstPart.concat(middlePart).concat(lastPart);
			} // end if()
			else if(offSet2 == -1)
			{
				String firstPart = LDN.substring(0, offSet);
				String lastPart =
					getUserValue(LDN.substring(offSet, LDN.length()));
				newLDN = firstPart.concat(lastPart);
			} // end else if()

			// The result is rescanned, so a substituted value containing '$' is expanded again.
			LDN = newLDN;
			offSet = LDN.indexOf("$");
		} // end while

		return LDN;
	} // end checkLdn()

	
	private String checkKeyword(String val)
		throws ParseException
	{
		// Only a token starting with '$' is replaced, and as a whole; A$id is returned unchanged.
		if(val.startsWith("$"))
		{ 
			return getUserValue(val);
		}
		else
		{
			return val;
		}
	}

	/**
	 * Checks the Syntax of the Boolean attribute and converts '1' or '0'
	 * values into 'true' or 'false' values.
	 * 
	 * @param value
	 *            The Boolean attribute to be checked.
	 * @return Value The syntax of the Boolean attribute.
	 */
	private String checkSyntaxOfBoolean(String value)
		throws ParseException
	{	
		if(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
		{
			// true and false keep their case; Boolean.valueOf later ignores case.
			return value;
		}
		else if(value.equals("1"))
		{
			return "true";
		}
		else if(value.equals("0"))
		{
			return "false";
		}
		else
		{
			throw(
				new
				ParseException(
				"'true' (not case sensitive) or 'false' (not case sensitive) or '1' or '0'",value));
		}
	} // end checkSyntaxOfBoolean()
	
	/**
	 * Start a database transaction
	 */
	private void beginTransaction()
			throws CSException
	{
		// Does nothing while a transaction is open, so a call inside an open block cannot nest.
		if(!transactionActive)
		{
				if(transactionTimeoutValue != null)
				{
					// Create a new transaction
					session.begin(transactionTimeoutValue.intValue());
				}
				else
				{
					// Create a transaction at the node with the default timeout value
					session.begin();
				}

				transactionActive = true;

				if(verboseDeveloperProgress)
				{
					if(transactionTimeoutValue != null)
					{
						user.logDeveloperProgress(
								"Begin transaction #" + ++transactionCounter +
								" with timeout of " +
								transactionTimeoutValue.toString() +
								" seconds");
					}
					else
				{
						user.logDeveloperProgress(
								"Begin transaction #" + ++transactionCounter +
								" with default timeout value" );
					}
				}
			}
	} // end beginTransaction()

	/**
	 * End a database transaction
	 */
	private void endTransaction(boolean status)
			throws CSException
	{
			// Does nothing when no transaction is open, so callers may end unconditionally.
			if(transactionActive)
			{
				if(status)
				{
						session.commit();
				}
				else
				{
						session.rollback();
				}

				transactionActive = false;

				if(verboseDeveloperProgress)
				{
						user.logDeveloperProgress("End transaction #" +
																			transactionCounter);
				}
			}
	} 

	/**
	 * Start a sessions to begin and complete transactions
	 */
	private void startSession()
		throws CSException
	{
		Log.trace("startSession()");
		// Only the first execute of a run creates the session; nested calls reuse it.
		if(session == null)
		{
			session = new Transaction();
			session.commit();
		}
	}

	/**
	 * end session that begin and complete transactions
	 */
	 private void endSession()
	 {
		 Log.trace("endSession()");
		 if (session != null)
		 {
			 try{
				session.end();
			 }
			 catch (CSException e) {
				 Log.logError("Error occured with ending session",e);
			 }
		 }
		 // Cleared even when ending failed, so the next run starts a new session.
		 session = null;
	 } 

	/**
	 * One session per main run, shared by all called files.
	 */
	private Transaction session = null;

	/**
	 * Transaction timeout value (if any)
	 */
	private Integer transactionTimeoutValue	=	null;

	private	Configurator configurator=null;
	/**
	 * User who is controlling the configuration.
	 */
	private	ConfiguratorInterface	user;

	/**
	 * The URL-string of the configuration file to be executed.
	 */
	private	String				configFile;


	/**
	 * A list of currently active configuration file 
	 */
	private Vector configFileLifo = new Vector();

	
	/**
	 * True if the <code>configFile</code> points to a local configuration
	 * file.
	 */
	private	boolean				isLocal;

	/**
	 * Configuration parameters set by the user on the format
	 * <Code>NameValue name="<i>parameter name</i>" value="<i>parameter value</i>"</code>.
	 * Is used by the '$'-notation.
	 */
	private NameValue[] configParameters;

	// Trace parameters
	/**
	 * The currently executing file.
	 */
	private	String				currentFile;

	/**
	 * The currently executing command.
	 */
	private	String				currentCommand;

	/**
	 * Set to <code>true</code> if the user has informed the
	 * Configurator to print progress while configuring a node.
	 */
	private	boolean				verboseDeveloperProgress	=  false;

	// Transactions

	/**
	 * The <code>Boolean</code> constants that will commit or roll back
	 * the currently executing transaction.
	 */
	private static final boolean TRANSACTION_COMMIT		 = true;
	/**
	 * The two values passed to endTransaction.
	 */
	private static final boolean TRANSACTION_ROLLBACK	 = !TRANSACTION_COMMIT;

	/**
	 * Values for lastTransactionState, set only by TRANSACTION commands and by the reset after a
	 * rollback.
	 */
	private static final int TRANSACTION_ENABLE	 	 =	0;
	private static final int TRANSACTION_DISABLE  =	1;
	private static final int TRANSACTION_BEGIN		 =	2;
	private static final int TRANSACTION_END	 		 =	3;

	/**
	 * Indicates the number of transactions that has been
	 * Started during the execution of the Script.
	 */
	private int transactionCounter = 0;

	/**
	 * Indicates what the last Transaction Command that
	 * was performed. 0 = ENABLE 1 = DISABLE 2 = BEGIN 3 = END
	 */
	private int lastTransactionState = TRANSACTION_ENABLE;

	/**
	 * Set to <code>true</code> when each command runs in a transaction
	 * of its own.
	 */
	private boolean eachCommandATransaction = true;

	/**
	 * Set to <code>true</code> if a transaction has been started
	 * and to <code>false</code> otherwise.
	 */
	private boolean transactionActive = false;
	
	
	/**
	 * Set to <code>true</code> when current transaction is to be rolled back, 
	 * indicating to the actual script parser that the transaction should be ignored.
	 */
	private boolean rollbackTransaction = false;

	// Run-time environment

	/**
	 * Set to <code>true</code> if the configuration should continue in
	 * spite of CSExceptions, counting them, or <code>false</code> if 
	 * the first exception should stop the configuration.
	 * 
	 * @see #numberOfCSExceptions
	 */
	private	boolean				haltMode;

	/**
	 * Set to <code>true</code> if the current command failed with an
	 * exception that was caught in halt mode.
	 */
	private	boolean				somethingWentWrong		=	false;
	
	/**
	 * Counts every exception caught in halt mode, not only CSExceptions.
	 */
	private int	numberOfCSExceptions = 0;
	
	private final static String	EXPECTED = "expected: ";
	private final static String	RETRIEVED = "retrieved: ";
} // end class ConfigEngine
