package se.elnolia.cello.configurationversion.file.subrackinformation.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.subrackinformation.proxy.SubrackInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class creates the SubrackInformation.xml file.<br>
 * This class collects the data from the node using an instance of
 * SubrackInformationProxy for getting the definitive subrack
 * data.
 *
 * <h3>The file containing subrack information</h3>
 * <p>
 * The file is called SubrackInformation.xml and will contain
 * subrack data.<br>
 * Subrack data are smn and fanconfiguration
 *
 * <h3>The structure of the file</h3>
 * <pre>
 * <p>{@code
 *<SubrackInformation version="1">
 *  <SubrackList>
 *    <Subrack smn="SMN-0" fanconfiguration="FAN-2"/>
 *    <Subrack smn="SMN-0" fanconfiguration="FAN-2"/>
 *  </SubrackList>
 * </SubrackInformation>
 * }</p>
 * </pre>
 *
 */
public class SubrackInformationDataFileCreator {

  /**
   * Version used by createDom() without arguments. It must parse as an Integer.
   */
  public static final String defaultVersion = "1";
  
  /**
   * Creates an instance of the class.
   */
  public SubrackInformationDataFileCreator() {
    if ( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "SubrackInformationDataFileCreator( )" );
    }
  }
  

  
  /**
   * Create the DOM fragment, print it in the passed directory.
   *
   * @param aVersion
   * The version number for the SubrackInformation file.<br>
   * @param aDirPath
   * The path to the directory where to store the SubrackInformation file.
   *
   * @return The path to the created xml file as a String object.
   *
   * @throws ConfigurationVersionException
   */
  public String createFile( final String aVersion, final String aDirPath ) throws ConfigurationVersionException {

    if ( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "createFile(String aVersion, String aDirPath, Collection aSubrackInformationContainers)", "aVersion: " + aVersion + "\n\taFilePath: " + aDirPath );
    }

    PrintStream aPrintStream = null;
    try {
      final SubrackInformationProxy aSubrackInformationElement = createDom( aVersion );
      // The directory path and the file name are joined with no separator, so aDirPath must end
      // with one. For example, "/cv" instead of "/cv/" would put the file beside the directory,
      // with its name prefixed by "cv".
      final File aSubrackInformationFile = new File(aDirPath + BackupRestoreDataHandler.instance().getCurrentFileName());
      aPrintStream = new PrintStream( new FileOutputStream( aSubrackInformationFile) );
      aSubrackInformationElement.print( aPrintStream );
      if ( aPrintStream.checkError( ) ) {
        throw new java.io.IOException( "Failed to write the file: " + aSubrackInformationFile.getAbsolutePath( ) );
      }
      // Closes the stream before returning the path. The finally block closes it a second time,
      // which has no further effect.
      aPrintStream.close( );
      return aSubrackInformationFile.getAbsolutePath();
    } catch ( final Throwable aThrowable ) {
      Trace.warning( getClass( ), "createFile(String aVersion, String aDirPath)", "aVersion: " + aVersion + "\n\taDirPath: " + aDirPath + "\n\tThrowable caught." + "\n\tFailed to create the file: " + BackupRestoreDataHandler.instance().getCurrentFileName() + "." + "\n\tIt will not be possible to use this CV for backup/restore." + "Exception info: " + aThrowable );
      throw new ConfigurationVersionException( "Class name: " + getClass( ).getName( ) + "\n\tcreateFile(String aVersion, String aDirPath)" + "\n\tThrowable caught." + "\n\tThrowable: " + aThrowable );
    } finally {
      // The stream is still null when the failure happened before the file was opened.
      if ( aPrintStream != null ) {
        try {
          aPrintStream.close( );
        } catch ( final Throwable aThrowable ) {
          Trace.error( getClass( ), "createFile(String aVersion, String aDirPath)", "aVersion: " + aVersion + "\n\taDirPath: " + aDirPath + "\n\tThrowable caught when trying to close the PrintStream," + "\n\tThrowable: " + aThrowable );
        }
      }
    }
  }

  /**
   * Creates the DOM structure from the node
   * using SubrackInformationProxy with the default version
   * number.
   *
   * @see SubrackInformationProxy
   * 
   * @throws ConfigurationVersionException
   */
  public SubrackInformationProxy createDom( ) throws ConfigurationVersionException {
    if ( Trace.valid( getClass(), 20 ) ) {
    	Trace.debug( getClass(), 20, "createDom( )" );
    }
    return createDom(defaultVersion);
  }

  /**
   * Creates the DOM structure from definitive subrack data
   * using SubrackInformationProxy with the passed in version
   * number.
   *
   *  @param aVersion
   *  Defining the format for the file to be created.<br>
   * 
   * @see SubrackInformationProxy
   * 
   * @throws ConfigurationVersionException
   */
  public SubrackInformationProxy createDom( String aVersion ) throws ConfigurationVersionException {
    if ( Trace.valid( getClass(), 20 ) ) {
	  	Trace.debug( getClass(),
	  				 20,
	  				 "SubrackInformationProxy createDom(String aVersion)",
	  				 "aVersion: " + aVersion );
    }
    try {
      // The version string goes through new Integer(), so "1" gives 1, while null or "v1" throws
      // NumberFormatException. That exception reaches the Throwable handler below.
      final SubrackInformationProxy aSubrackInformationData = new SubrackInformationProxy( new Integer(aVersion) );
      aSubrackInformationData.createSubrackInformation(ServiceFinder.getSubrackMO_HandlerInterface().getAllSubrackDataContainers());
      return aSubrackInformationData;
    } catch (SubrackMO_HandlerException e) {
      Trace.warning( getClass( ),
                     "createDom(String aVersion)",
                     "SubrackMO_HandlerException caught.\n\t" + 
                     "Failed to create the DOM structure." +
                     "SubrackMO_HandlerException info: " + 
                     e.toString( ) );
      throw new SubrackInformationDataFileCreatorException( "Class name: " + getClass( ).getName( ) + 
                                                           "\n\tcreateDom(String aVersion)" + 
                                                           "\n\tFailed to create the DOM structure." +
                                                           "\n\tThrowable caught." + 
                                                           "\n\tThrowable: " + e + 
                                                           "\n\tThrowable data: " + e.toString( ) );
    } catch ( final Throwable aThrowable ) {
      Trace.warning( getClass( ),
                     "createDom(String aVersion)",
                     "\n\tFailed to create the DOM structure for the subracks on the node." +
                     "Throwable info: " + 
                     aThrowable );
      throw new SubrackInformationDataFileCreatorException( "Class name: " + getClass( ).getName( ) + 
                                                           "\n\tcreateDom(String aVersion)" + 
                                                           "\n\tFailed to create the DOM structure." +
                                                           "\n\tThrowable caught." + 
                                                           "\n\tThrowable: " + aThrowable + 
                                                           "\n\tThrowable data: " + aThrowable.toString( ) );
    }
  }
}
