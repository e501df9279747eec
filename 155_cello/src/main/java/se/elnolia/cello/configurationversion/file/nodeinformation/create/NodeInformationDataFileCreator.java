package se.elnolia.cello.configurationversion.file.nodeinformation.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.nodeinformation.proxy.NodeInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.NodeIP_DataHandler;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class that provides methods for creating a XML files containing node information values for a node. The following values will be added to the
 * XML file.
 * <ul>
 * <li>Node FDN</li>
 * <li>Site location</li>
 * <li>Configuration version</li>
 * <li>Node IP address</li>
 * <li>The values of all configured ApplicationData_t objects in the node</li>
 * </ul>
 * The default version of the file format is 2.
 */
public class NodeInformationDataFileCreator
{

	/**
	 * Constructor
	 */
	public NodeInformationDataFileCreator()
	{
		if( Trace.valid( getClass(), 20) )
			Trace.debug( getClass(), 20, "NodeInformationDataFileCreator( )");
	}

	/**
	 * Method that creates a XML file containing node information values for a node. The following values will be added to the XML file.
	 * <ul>
	 * <li>Node FDN</li>
	 * <li>Site location</li>
	 * <li>Configuration version</li>
	 * <li>Node IP address</li>
	 * <li>The values of all configured ApplicationData_t objects in the node</li>
	 * </ul>
	 * 
	 * @param aVersion
	 *            The version of the file format.
	 * @param aDirPath
	 *            The path to where the file shall be created.
	 * @return The absolute path of the XML file.
	 * @throws ConfigurationVersionException
	 *             Thrown if anything goes wrong in the creation of the file.
	 */
	public String createFile( String aVersion, String aDirPath) throws ConfigurationVersionException
	{
		if( Trace.valid( getClass(), 20) )
			Trace.debug( getClass(), 20, "createFile(String aVersion, String aDirPath)",
							"aVersion: " + aVersion + "\n\taDirPath: " + aDirPath);
		// Declared outside the try so the finally block can close it on both the success and
		// failure paths.
		PrintStream theStream = null;
		try
		{
			// The DOM is built before the file is opened. A failure while reading node data
			// therefore leaves no file behind.
			NodeInformationProxy theProxy = createDom( aVersion);

			// The path is plain string concatenation, so aDirPath must end with a separator.
			// Without one, the file name is glued onto the last directory name.
			File theFile = new File( aDirPath + 
									 BackupRestoreDataHandler.instance().getCurrentFileName());
			// FileOutputStream truncates any existing file with this name.
			theStream = new PrintStream( new FileOutputStream( theFile));
			theProxy.print( theStream);
			if ( theStream.checkError())
			{
				throw new java.io.IOException( "Failed to write the file: " + theFile.getAbsolutePath());
			}
			// The path is computed before the finally block closes the stream.
			return theFile.getAbsolutePath();
		}
		catch( Throwable aThrowable)
		{
			// Every Throwable, including Errors, is logged and then rethrown as a
			// ConfigurationVersionException. Callers only ever see that one type.
			Trace.warning( getClass(), "createFile(String aVersion, String aDirPath)",
								   "aVersion: " + aVersion + "\n\taDirPath: " + aDirPath + "\n\tThrowable caught." + 
								   "\n\tFailed to create the file: " + BackupRestoreDataHandler.instance().getCurrentFileName() + "." +
								   "\n\tIt will not be possible to use this CV for backup/restore." + 
								   "Exception info: " + aThrowable.toString());
			throw new ConfigurationVersionException( "Class name: " + getClass().getName() + "\n\tcreateFile(String aVersion, String aDirPath)" +
									  				  "\n\tThrowable caught." + "\n\tThrowable: " + aThrowable);
		}
		finally
		{
			// The stream is still null when failure happened before it was opened.
			if( theStream != null)
			{
				try
				{
					// A failure here is only logged. It neither replaces the returned path nor
					// masks an exception already being thrown.
					theStream.close();
				}
				catch( Throwable aThrowable)
				{
					Trace.error( getClass(), "createFile(String aVersion, String aDirPath)",
											 "aVersion: " + aVersion + "\n\taDirPath: " + aDirPath + 
											 "\n\tAn error occured when trying to close the handle to the node information file. " +
											 "\n\tThrowable data: " + aThrowable.toString(),
							 				 aThrowable);
				}				
			}
		}		
	}
		

	/**
	 * Method that creates a DOM structure containing node information values for a node. The following values will be added to the XML file.
	 * <ul>
	 * <li>Node FDN</li>
	 * <li>Site location</li>
	 * <li>Configuration version</li>
	 * <li>Node IP address</li>
	 * <li>The values of all configured ApplicationData_t objects in the node</li>
	 * </ul>
	 * The version is set using the static field <code>defaultVersion</code>.
	 * 
	 * @return The DOM structure containing the node information values.
	 * @throws ConfigurationVersionException
	 *             Thrown if anything goes wrong in the creation of the DOM structure.
	 */
	public NodeInformationProxy createDom() throws ConfigurationVersionException
	{
		if( Trace.valid( getClass(), 20) )
			Trace.debug( getClass(), 20, "createDom( )");
		// Uses defaultVersion, which is "2".
		return createDom( defaultVersion);
	}

	/**
	 * Method that creates a DOM structure containing node information values for a node. The following values will be added to the XML file.
	 * <ul>
	 * <li>Node FDN</li>
	 * <li>Site location</li>
	 * <li>Configuration version</li>
	 * <li>Node IP address</li>
	 * <li>The values of all configured ApplicationData_t objects in the node</li>
	 * </ul>
	 * 
	 * @param aVersion
	 *            The version of the file format.
	 * @return The DOM structure containing the node information values.
	 * @throws ConfigurationVersionException
	 *             Thrown if anything goes wrong in the creation of the DOM structure.
	 */
	public NodeInformationProxy createDom( String aVersion) throws ConfigurationVersionException
	{
		if( Trace.valid( getClass(), 20) )
			Trace.debug( getClass(), 20, "createDom(String aVersion)",
							"aVersion : " + aVersion);
		try
		{
			// new Integer throws NumberFormatException for a null or non-numeric version, e.g. "2"
			// parses to 2 but "v2" fails. That exception is wrapped by the Throwable branch below.
			NodeInformationProxy theProxy = new NodeInformationProxy( new Integer( aVersion));
			// Assumes the root MO is a ManagedElementMoSU_Access. A ClassCastException ends up
			// wrapped below.
			ManagedElementMoSU_Access theRoot = (ManagedElementMoSU_Access)MibMgr.instance().getMib().getRootMo();
			String theFDN = theRoot.getFullDistinguishedName();
			String theSite = theRoot.getSite( null);			
			String theIP_Address = new NodeIP_DataHandler().getIP_Address();

			theProxy.setFDN( theFDN);
			theProxy.setSite( theSite);
			theProxy.setIP_Address( theIP_Address);

			Struct[] applicationConfigurationStructs = theRoot.getApplicationConfiguration( null);
			// A null or empty array adds no application data; the rest of the DOM is still built.
			if( applicationConfigurationStructs != null && applicationConfigurationStructs.length > 0)
			{
				if( Trace.valid(getClass(), 20))
					Trace.debug( getClass(), 20, "createDom(String aVersion)",
								"Application data is configured in the node." +
								"\n\tNumber of defined application data elements: " + applicationConfigurationStructs.length);
				// Reused across iterations, so each name/value pair is added in array order.
				String theName = null;
				String theValue = null;
				for( int i = 0; i < applicationConfigurationStructs.length; i++)
				{
					theName = theRoot.getApplicationConfigurationName( applicationConfigurationStructs[i]);
					theValue = theRoot.getApplicationConfigurationValue( applicationConfigurationStructs[i]);
					theProxy.addApplicationData( theName, theValue);
				}
			}
			//
			// Add <BackupRestoreInformation> element (backup restore related data).
			//
			theProxy.setBackupRestoreInformation();
			return theProxy;			
		}
		catch( ConfigurationVersionException aTvExc)
		{
			// Already the declared type, so it is rethrown unchanged rather than wrapped a second
			// time.
			Trace.warning( getClass(), "createDom(String aVersion)",
				   	    			   "ConfigurationVersionException caught." + 
			   			   	    	   "\n\tFailed to create the DOM structure." + 
			   			   	    	   "ConfigurationVersionException info: " + aTvExc.toString());
	   		throw aTvExc;
		}
		catch( Throwable aThrowable)
		{
			// Any other failure, including a bad version string or a wrong root MO type, is
			// wrapped so callers see a single exception type.
			Trace.error( getClass(), "createDom(String aVersion)",
							 "Throwable caught.", 
							 aThrowable);
			throw new ConfigurationVersionException( "Class name: " + getClass().getName() + "\n\tcreateDom(String aVersion)" +
											   	     "\n\tFailed to create the DOM structure." + "\n\tThrowable caught." + 
											   	     "\n\tThrowable: " + aThrowable + "\n\tThrowable data: " + aThrowable.toString());
		}
	}

	/**
	 * The default version / format.
	 */
	public static final String defaultVersion = "2";
}
