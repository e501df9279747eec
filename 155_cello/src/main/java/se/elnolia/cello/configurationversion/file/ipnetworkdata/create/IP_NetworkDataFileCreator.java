/*
 * Builds the IP network data backup file from the node's current IP settings. createDom reads the
 * IPv4 and IPv6 addresses, the mask and the interface names from a NodeIP_DataHandler. It works
 * out the OaM cable flag from which link MOs exist and loads all of it into an IP_NetworkDataProxy
 * of the requested format version. createFile prints that proxy into a file named by the
 * BackupRestoreDataHandler singleton inside the given directory and returns the file's absolute
 * path. Each failure on the way is traced and then surfaces as a ConfigurationVersionException, so
 * callers handle a single exception type.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.NodeIP_DataHandler;
import se.elnolia.cello.configurationversion.util.handler.NodeIP_DataHandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.ethernetlink.EthernetLinkMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iphostlink.IpHostLinkMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.iphostlink.IpHostLinkMO_HandlerInterface;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * <code>IP_NetworkDataFileCreator</code> constructs up a file representation
 * of the DOM structure implemented by the proxy class
 * <code>IP_NetworkDataProxy</code>.
 * 
 */
public class IP_NetworkDataFileCreator
{


   /**
    * Format version used by the no-argument createDom. It must be a decimal integer string because
    * createDom parses it with new Integer, so "3" becomes version 3.
    */
   public static final String defaultVersion = "3";

   public IP_NetworkDataFileCreator()
   {
      // The debug text is built only when Trace.valid reports level 20 as enabled for this class;
      // the same guard recurs throughout these files.
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "IP_NetworkDataFileCreator()");
      }
   }

    // ///////////////////////////////////////////////////////
    // createFile
    // ///////////////////////////////////////////////////////
   /**
	 * Creates a file representation of the IP network data
	 * configuration file.
	 * 
	 * @param aVersion
	 *            is the version of the file format.
	 * @param aDirPath
	 *            is the directory where to store the file. Be sure to end
	 *            aDirPath with &quot;/&quot;.
	 * 
	 * @return the absolute path of the created file.
	 * 
	 * @exception ConfigurationVersionException
	 *                is thrown when some error is detected during the
	 *                configuration version file backup (that will be used in
	 *                the restore process).
	 */
   public String createFile(String aVersion, String aDirPath) throws ConfigurationVersionException
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "createFile(String aVersion, String aDirPath)"
               , "aVersion: " + aVersion
               + "\n\taDirPath:" + aDirPath);
      }

      // Declared outside the try so the finally block can close the stream on every exit path,
      // including when printing or the error check throws.
      IP_NetworkDataProxy aProxy = null;
      PrintStream aStream = null;

      try
      {
         // The DOM is built first, so a failure reading node data happens before the output file
         // is opened or truncated.
         aProxy = createDom(aVersion);

         // Setup the output stream
         File aFile = new File(aDirPath + BackupRestoreDataHandler.instance().getCurrentFileName());
         // The path is plain string concatenation of the directory and the current file name. A
         // directory without a trailing separator therefore names a sibling file: "/cv" plus
         // "x.xml" gives "/cvx.xml". Opening the FileOutputStream creates or truncates the file,
         // and a FileNotFoundException lands in the Throwable catch below.
         aStream = new PrintStream( new FileOutputStream( aFile ) );
         aProxy.print( aStream );
         // PrintStream methods never throw IOException; the stream records the failure instead,
         // and checkError flushes and reports it. This check is therefore the only way a failed
         // write is noticed before the path is returned.
         if ( aStream.checkError() )
         {
            throw new ConfigurationVersionException(
                      "Class name: " + getClass().getName()
                  + "\n\tcreateFile(String aVersion, String aDirPath)"
                  + "\n\tFailed to write the file: " + aFile.getAbsolutePath());
         }

         return aFile.getAbsolutePath();
      }
      catch (ConfigurationVersionException ex)
      {
         // Exceptions already of this type, whether the write failure above or one from createDom,
         // are traced at info level and rethrown unchanged.
         Trace.info(getClass(),
               "createFile(String aVersion, String aDirPath)"
               , "aVersion: " + aVersion
               + "\n\taDirPath: " + aDirPath
               + "\n\tFailed to create the file: "
               + BackupRestoreDataHandler.instance().getCurrentFileName() + "."
               + "\n\tIt will not be possible to use this CV for backup/restore.");
         throw ex;
      }
      catch (Throwable th)
      {
         // Anything else, including I/O errors from opening the file and runtime exceptions, is
         // traced as a warning and wrapped. The original is kept only as text in the message, not
         // as a cause.
         Trace.warning(getClass(),
               "createFile(String aVersion, String aDirPath)"
               , "aVersion: " + aVersion
               + "\n\taDirPath: " + aDirPath
               + "\n\tThrowable caught."
               + "\n\tFailed to create the file: "
               + BackupRestoreDataHandler.instance().getCurrentFileName() + "."
               + "\n\tIt will not be possible to use this CV for backup/restore."
               + "Exception info: " + th
               );
         throw new ConfigurationVersionException(
                   "Class name: " + getClass().getName()
               + "\n\tcreateFile(String aVersion, String aDirPath)"
               + "\n\tThrowable caught."
               + "\n\tThrowable: " + th);
      }
      finally
      {
         // The stream is null only when createDom or opening the file failed before the stream
         // existed.
         if (aStream != null)
         {
            try
            {
               aStream.close();
            }
            catch (Throwable th)
            {
               // A failure while closing is logged and swallowed, so it never replaces the
               // returned path or an exception already in flight.
               Trace.error(getClass(),
                     "createFile(String aVersion, String aDirPath)"
                     , "aVersion: " + aVersion
                     + "\n\taDirPath: " + aDirPath
                     + "\n\tAn error occured when trying to close the handle "
                     + "to the IP network configuration file. "
                     + "\n\tThrowable data: " + th.toString()
                     , th
                     );
            }
            // End - catch (Throwable th)
         }
         // End - if (aStream != null)
      }
   }



    // ///////////////////////////////////////////////////////
    // Support for backward compatibility.
    // ///////////////////////////////////////////////////////
   public IP_NetworkDataProxy createDom( ) throws ConfigurationVersionException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "createDom( )");
      }

      // Delegates with defaultVersion, so this yields the same proxy as createDom("3").
      return createDom( defaultVersion );

   }



    // ///////////////////////////////////////////////////////
    // createDom
    // ///////////////////////////////////////////////////////
   /**
    * Implements the creation of a DOM structure that corresponds to the DOM
    * structure that the <code>NodeIP_DataProxy</code> implements.
    *
    */
   public IP_NetworkDataProxy createDom( String aVersion
                                       ) throws ConfigurationVersionException
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "createDom(String aVersion)",
               "aVersion: " + aVersion);
      }

      try
      {
         // A fresh handler on each call means each DOM reflects the node data at the moment of the
         // call. A NodeIP_DataHandlerException from any of these getters is converted below.
         NodeIP_DataHandler nodeIP_DataHandler = new NodeIP_DataHandler();
         String theIP_Address = nodeIP_DataHandler.getIP_Address();
         String theSubnetMask = nodeIP_DataHandler.getSubnetMask();
         String theNextHopIP_Address = nodeIP_DataHandler.getNodeNextHopIP_Address ();
         String theBroadcastAddress   = nodeIP_DataHandler.getBroadcastAddress();
         String theNodeInterfaceName  = nodeIP_DataHandler.getNodeInterfaceName();
         String theNodeIpv6InterfaceName  = nodeIP_DataHandler.getNodeIpv6InterfaceName();
         String theNodeIpv6Address        = nodeIP_DataHandler.getNodeIpv6Address();

         // The version string is parsed only after all node values are read, so a handler failure
         // is reported before a bad version. A null or non-numeric aVersion throws
         // NumberFormatException, which the Throwable catch turns into a
         // ConfigurationVersionException.
         IP_NetworkDataProxy result = new IP_NetworkDataProxy( new Integer( aVersion ) );

         result.setIP_Address(theIP_Address);
         result.setSubnetMask(theSubnetMask);
         // The OaM flag is not read from NodeIP_DataHandler but worked out from the link MOs. A
         // ConfigurationVersionException from it passes through the matching catch below.
         result.setOaM_Cable(getIsOaM_CableConfigured( ) );
         result.setBroadcastAddress(theBroadcastAddress);
         result.setNextHopIP_Address(theNextHopIP_Address);
         result.setNodeInterfaceName(theNodeInterfaceName);

         result.setNodeIpv6Address(theNodeIpv6Address);
         result.setNodeIpv6InterfaceName(theNodeIpv6InterfaceName);

         return result;
      }
      catch (NodeIP_DataHandlerException ex)
      {
         // Handler failures are logged through Trace.log1 and rewrapped with the handler
         // exception's text as the message.
         Trace.log1(getClass(),
               "createDom(String aVersion)"
               , "\n\taVersion: " + aVersion
               + "\n\tFailed to build up the DOM structure."
               + "\n\tNodeIP_DataHandlerException: " + ex);
         throw new ConfigurationVersionException(ex.toString());
      }
      catch (ConfigurationVersionException ex)
      {
         Trace.log1(getClass(),
               "createDom(String aVersion)"
               , "ConfigurationVersionException caught."
               + "\n\taVersion: " + aVersion
               + "\n\tFailed to build up the DOM structure."
               + "\n\tConfigurationVersionException info: " + ex);
         throw ex;
      }
      catch (Throwable th)
      {
         // Any other Throwable, including the NumberFormatException from the version parse, is
         // logged with its stack and wrapped with the version in the message.
         Trace.error(getClass(),
               "createDom(String aVersion)"
               , "Throwable caught."
               , th);

         throw new ConfigurationVersionException(
                   "Class name: " + getClass().getName()
               + "\n\tcreateDom(String aVersion)"
               + "\n\taVersion: " + aVersion
               + "\n\tFailed to build up the DOM structure."
               + "\n\tThrowable caught."
               + "\n\tThrowable: " + th
               + "\n\tThrowable data: " + th.toString()
               );
      }
   }






    // ///////////////////////////////////////////////////////
    // getIsOaM_CableConfigured
    // ///////////////////////////////////////////////////////
   /**
    * Determines whether the OaM cable is configured, based on which of the
    * EthernetLink and IpHostLink MOs exist. When both exist, the node
    * interface name of the Ip MO is compared with the interface name of the
    * EthernetLink MO.
    *
    * @return <code>true</code> if the OaM cable is configured, otherwise
    * <code>false</code>.
    *
    * @exception ConfigurationVersionException is thrown if an exception occurs during the
    * configuration version file backup.
    *
    */
   private boolean getIsOaM_CableConfigured ( ) throws ConfigurationVersionException
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "getIsOaM_CableConfigured()" );
      }

      try
      {
         // Each handler is looked up through ServiceFinder on every call, not cached, so the
         // result follows the MOs present at that moment.
         IpMO_HandlerInterface theIpMO_Handler
                  = ServiceFinder.getIpMO_HandlerInterface( );

         IpHostLinkMO_HandlerInterface theIpHostLinkMO_Handler
                  = ServiceFinder.getIpHostLinkMO_HandlerInterface( );

         EthernetLinkMO_handlerInterface theEthernetLinkMO_handlerInterface
                  = ServiceFinder.getEthernetLinkMO_handlerInterface( );

         // The flag stays false when neither an EthernetLink nor an IpHostLink MO exists, because
         // no branch below matches that case.
         boolean theIsOaM_CableConfigured = false;

         // The three branches cover both MOs present, only EthernetLink present and only
         // IpHostLink present. Each branch asks for existence again, so existsEthernetLinkMo may
         // run up to three times.
         if ( theEthernetLinkMO_handlerInterface.existsEthernetLinkMo( ) == true
               && theIpHostLinkMO_Handler.existsIpHostLinkMo( ) == true )
         {
            // When both MOs exist, the Ip MO's node interface name decides. A match with the
            // EthernetLink interface name gives true; failing that, a match with the IpHostLink
            // name gives false.
            String theNodeInterfaceName =
                theIpMO_Handler.getNodeInterfaceName( );

            String theEthernetLinkMO_InterfaceName =
                  theEthernetLinkMO_handlerInterface.getInterfaceName( );

            String theIpHostLinkInterfaceName =
                  theIpHostLinkMO_Handler.getInterfaceName( );

            if (Trace.valid(getClass(), 20))
            {
               Trace.debug(getClass(), 20,
                     "getIsOaM_CableConfigured()"
                     , "theNodeInterfaceName: " + theNodeInterfaceName
                     + "\n\ttheEthernetLinkMO_InterfaceName: " + theEthernetLinkMO_InterfaceName
                     + "\n\ttheIpHostLinkInterfaceName: " + theIpHostLinkInterfaceName);
            }

            // A null node interface name skips the comparison and leaves the result false.
            if ( theNodeInterfaceName != null )
            {
               // EthernetLink is checked first, so when both links carry the node's name the
               // result is true. Example: with EthernetLink "if1" and IpHostLink "if2", node "if1"
               // gives true and node "if2" gives false.
               if ( theNodeInterfaceName.equals( theEthernetLinkMO_InterfaceName ) )
               {
                  theIsOaM_CableConfigured = true;
               }
               else if ( theNodeInterfaceName.equals( theIpHostLinkInterfaceName ) )
               {
                  theIsOaM_CableConfigured = false;
               }
               else if (Trace.valid(getClass(), 20))
               {
                  // This is reached when the node name matches neither link. Only a debug trace is
                  // written, and the flag keeps its false value.
                  Trace.debug(getClass(), 20,
                        "getIsOaM_CableConfigured()"
                        , "Unexpected.. The configured NodeInterfaceName should match any of the two values configured in"
                        + "\n\tthe EthernetLinkMo or IpHostLinkMo."
                        + "\n\tAssuming that OaM cable is used.");
               }
            }
         }
         else if ( theEthernetLinkMO_handlerInterface.existsEthernetLinkMo( ) == true
                   && theIpHostLinkMO_Handler.existsIpHostLinkMo( ) == false )
         {
            // Only an EthernetLink MO exists, so the OaM cable counts as configured without
            // comparing names.
            theIsOaM_CableConfigured = true;
         }
         else if ( theEthernetLinkMO_handlerInterface.existsEthernetLinkMo( ) == false
                   && theIpHostLinkMO_Handler.existsIpHostLinkMo( ) == true )
         {
            theIsOaM_CableConfigured = false;
         }

         if (Trace.valid(getClass(), 21))
         {
            Trace.debug(getClass(), 21,
                  "getIsOaM_CableConfigured()"
                  , "RETURNS - " + theIsOaM_CableConfigured);
         }
         return theIsOaM_CableConfigured;
      }
      catch (ConfigurationVersionException ex)
      {
         Trace.warning(getClass(),
               "getIsOaM_CableConfigured()"
               , "ConfigurationVersionException caught."
               + "\n\tConfigurationVersionException info: " + ex);
         throw ex;
      }
      catch (IpMO_HandlerException ex)
      {
         // Ip and IpHostLink handler failures are wrapped with their text only; no trace entry is
         // written here.
         throw new ConfigurationVersionException(ex.toString());
      }
      catch (IpHostLinkMO_HandlerException ex)
      {
         throw new ConfigurationVersionException(ex.toString());
      }
      catch (Throwable th)
      {
         // Anything else thrown while querying the handlers is logged with its stack and wrapped.
         Trace.error(getClass(),
               "getIsOaM_CableConfigured()"
               , "Throwable caught."
               , th);

         throw new ConfigurationVersionException(
                   "Class name: " + getClass().getName()
               + "\n\tgetIsOaM_CableConfigured()"
               + "\n\tThrowable: " + th
               );
      }
   }


}
