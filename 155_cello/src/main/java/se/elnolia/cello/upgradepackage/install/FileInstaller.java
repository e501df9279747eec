/*
 * Builds a load list file for one upgrade package and drives its installation through the
 * OsaSwInstallProxyAccess service, turning each response into events for a FileInstallerNotifier
 * and each failure into a typed rejection exception. installLoadModules is the entry point: it
 * writes the load list to a temporary path with writeToLoadListFile, creates the notifier, sends
 * the asynchronous install request and then blocks in waitForResponseFromInstallRequest until a
 * final response or an exception ends the loop. While writing the list, the control file is
 * parsed, one LoadModule entry is written per file, and a per-module file count is queued in a
 * Vector that the response loop later counts down. The notifier field is set for each install call
 * and cleared when the wait ends, and cancelInstallLoadModules sends a separate cancel signal.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallListResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.install.event.InstallCancelledEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallFailedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallFinishedEvent;
import se.elnolia.cello.upgradepackage.install.event.LoadModuleInstalledEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_FTP_TransferModeValue;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_LoaderNameValue;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.DownloadLMsProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.file.FilepathHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall.OsaSwInstallProxyHandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Instances keep state across calls: the temporary load list path, the queued per-module file
 * counts and the notifier of the current install. Overlapping calls on one instance would share
 * all three. The expected order on an instance is write the load list, create the notifier, send
 * the request, then wait for responses.
 */
public class FileInstaller
{
   /**
    * Looked up from the service repository when the object is created, before either constructor
    * body runs. It supplies the node tmp root, the node java root and the node default install LM
    * root paths that the load list writer uses.
    */
   private SystemUpgradeConstantsInterface mySystemUpgradeConstantsInterface
      = (SystemUpgradeConstantsInterface)ServiceLocatorFacade.getRepository().getService(SystemUpgradeConstantsInterface.class);
   /**
    * The node tmp root path with ftpget.xml appended and no separator inserted, so the root path
    * must already end in a separator for the file to land inside that directory. The same string
    * is later sent to the install proxy as the control file path. It can use the constants field
    * because field initializers run in declaration order.
    */
   private String myTemporaryUpgradeControlFilePath = (new StringBuffer()).append(mySystemUpgradeConstantsInterface.getNodeTmpRootPath()).append("ftpget.xml").toString();
   /**
    * Holds one Integer per load module that got at least one LoadModule entry, giving how many
    * files were listed for it. The response loop decrements the head entry on each per-file
    * indication and removes it at the module's last file, so the head is taken to be the module
    * currently being reported. This class never resets it, so counts from earlier writes on the
    * same instance stay queued.
    */
   private Vector myLoadModulFilesToBeInstalled = new Vector();
   /**
    * Running count of LoadModule entries written over all load list writes on this instance.
    */
   private int myTotalNumberOfLoadModuleFilesToBeInstalled = 0;
   /**
    * Set only by the coordinator constructor and passed to every FileInstallerNotifier that
    * installLoadModules creates. The path constructor leaves it null.
    */
   private InstallCoordinator myInstallCoordinator;
   /**
    * Notifier of the install in progress. installLoadModules creates it after the load list is
    * written, the send and wait steps report events through it, and the finally block of
    * waitForResponseFromInstallRequest sets it back to null. Some uses check it for null first,
    * because the wait can clear it.
    */
   private FileInstallerNotifier myFileInstallerNotifier = null;
   
   /**
    * The load list path keeps the default that the field initializer computed.
    */
   public FileInstaller(InstallCoordinator anInstallCoordinator)
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "FileInstaller(InstallCoordinator anInstallCoordinator)", (new StringBuffer()).append("anInstallCoordinator: ").append(anInstallCoordinator).toString());
      myInstallCoordinator = anInstallCoordinator;
   }
   
   /**
    * Replaces only the load list path. The coordinator stays null, so notifiers created later
    * receive a null coordinator. The constants service is still looked up and the default path is
    * still computed before this assignment overwrites it.
    */
   public FileInstaller(String aFilepath)
   {
      myTemporaryUpgradeControlFilePath = aFilepath;
   }
   
   /**
    * Runs a whole install for one package: it writes the load list, creates the notifier, then
    * sends the request and waits for the final response. The notifier has to exist before the
    * request, because the send and wait steps report failures through it. anUPWithLMsCouner is
    * passed down unchanged, and a value of 1 or less makes the send step fire the download
    * progress notification. The given modules go both to the load list writer and to the notifier.
    */
   public FileInstallerNotifier installLoadModules(File anUCF_Path, ProductDataContainer anUP_ProductData, Vector aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation, int anUPWithLMsCouner)
      throws InstallOfLoadModulesRejectedException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tanUPWithLMsCouner: ").append(anUPWithLMsCouner).toString());
      try
      {
         // The load list has to be complete on disk before the request, because the request sends
         // myTemporaryUpgradeControlFilePath, not anUCF_Path, as the control file path. If
         // aFTP_ServerInformation is null, the failure happens in this call, where
         // ftpServerUCF_Path is read, and it comes back as a load list rejection.
         writeToLoadListFile(anUCF_Path, anUP_ProductData, aLoadModulesToBeInstalled, aFTP_ServerInformation);
         // The notifier gets the original control file path, the module collection and the product
         // data. The request below uses the generated load list path.
         myFileInstallerNotifier = new FileInstallerNotifier(myInstallCoordinator, anUCF_Path, aLoadModulesToBeInstalled, anUP_ProductData, aFTP_ServerInformation);
         // Blocks until a final response arrives or a failure is thrown. The FTP address, password
         // and user name are read straight from the server information fields.
         requestForInstallationOfLoadModules(aFTP_ServerInformation.ftpServerIP_Address, aFTP_ServerInformation.ftpServerPassword, aFTP_ServerInformation.ftpServerUserName, myTemporaryUpgradeControlFilePath, anUP_ProductData, anUPWithLMsCouner);
         return myFileInstallerNotifier;
      }
      catch(InstallRejectedLoadListFileException anInstallRejectedLoadListFileException)
      {
         // Each specific rejection type is traced and rethrown unchanged. The caller can then tell
         // load list, FTP access, load module file, IP address and disk space failures apart by
         // exception type.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("The installation of the load modules has been rejected due to error in the load list or failure during creation of the load list.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tInstallRejectedLoadListFileException: ").append(anInstallRejectedLoadListFileException).toString());
         throw anInstallRejectedLoadListFileException;
      }
      catch(InstallRejectedFTP_ServerNotAccessibleException anInstallRejectedFTP_ServerNotAccessibleException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("The installation of the load modules has been rejected due to the FTP server is not accessible.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tInstallRejectedFTP_ServerNotAccessibleException message: ").append(anInstallRejectedFTP_ServerNotAccessibleException.toString()).toString());
         throw anInstallRejectedFTP_ServerNotAccessibleException;
      }
      catch(InstallRejectedGetLoadModuleFileException anInstallRejectedGetLoadModuleFileException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("The installation of the load modules has been rejected due to error at installation of a specific load module file.").append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tInstallRejectedGetLoadModuleFileException message: ").append(anInstallRejectedGetLoadModuleFileException.toString()).toString());
         throw anInstallRejectedGetLoadModuleFileException;
      }
      catch(InstallRejectedIP_AddressException anInstallRejectedIP_AddressException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("The installation of the load modules has been rejected due to an error with the IP address.").append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tInstallRejectedIP_AddressException message: ").append(anInstallRejectedIP_AddressException.toString()).toString());
         throw anInstallRejectedIP_AddressException;
      }
      catch(InstallRejectedInsufficientDiskSpaceException anInstallRejectedInsufficientDiskSpaceException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("The installation of the load modules has been rejected due to insufficient").append( " with disk space.").append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tInstallRejectedInsufficientDiskSpaceException message: ").append(anInstallRejectedInsufficientDiskSpaceException.toString()).toString());
         throw anInstallRejectedInsufficientDiskSpaceException;
      }
      catch(InstallOfLoadModulesRejectedException anInstallOfLoadModulesRejectedException)
      {
         // Any remaining rejection, for example the generic one thrown for an unrecognised result
         // code, is traced and passed on as the same object.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("InstallOfLoadModulesRejectedException was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tInstallOfLoadModulesRejectedException message: ").append(anInstallOfLoadModulesRejectedException.toString()).toString());
         throw anInstallOfLoadModulesRejectedException;
      }
      catch(MoAccessException anMoAccessException)
      {
         // MoAccessException is traced at error level and wrapped in a new rejection. The original
         // survives only as its toString text inside the message, not as a linked cause.
         Trace.error(getClass(), "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("MoAccessException was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).toString(), anMoAccessException);
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("MoAccessException was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tOrigin Exception: ").append(anMoAccessException.toString()).toString());
      }
      catch(Exception anException)
      {
         // Any other exception, including runtime ones such as a NullPointerException from a null
         // argument, is traced and wrapped in the same way. Callers therefore see only rejection
         // exceptions from this method.
         Trace.error(getClass(), "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("Exception was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).toString(), anException);
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("Exception was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tOrigin Exception: ").append(anException.toString()).toString());
      }
      catch(Error anError)
      {
         // Errors are caught too and become a rejection, so an Error raised while writing the load
         // list or waiting does not propagate as an Error from here.
         Trace.error(getClass(), "installLoadModules(File anUCF_Path, Vector aLoadModulesToBeInstalled)", (new StringBuffer()).append("Error was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).toString(), anError);
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("Error was caught at creation of the load list file or at installation of load module files.").append("anUCF_Path: ").append(SuLib.toString(anUCF_Path)).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).append("\n\tOrigin Exception: ").append(anError.toString()).toString());
      }
   }
   
   /**
    * Asks the install proxy to cancel and returns once the signal is handed over, without waiting
    * for the install to stop. Any failure, including the CancelInstallRequestException raised when
    * the proxy returns false, is caught below and rethrown as a new CancelInstallRequestException
    * that carries the original's text.
    */
   public void cancelInstallLoadModules()
      throws CancelInstallRequestException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "cancelInstallLoadModules()");
      try
      {
         sendSignalCancelInstallRequest();
      }
      catch(Exception anException)
      {
         Trace.error(getClass(), "cancelInstallLoadModules()", (new StringBuffer()).append("At sending of signal '").append("").append("' an exception was caught").toString(), anException);
         throw new CancelInstallRequestException((new StringBuffer()).append("At sending of signal '").append("").append("' an exception was caught").append("Origin Exception: ").append(anException.toString()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "cancelInstallLoadModules()", (new StringBuffer()).append("At sending of signal '").append("").append("' an error was caught").toString(), anError);
         // Errors are converted as well, so CancelInstallRequestException is the only exception
         // type that leaves this method.
         throw new CancelInstallRequestException((new StringBuffer()).append("At sending of signal '").append("").append("' an error was caught").append("Origin Error: ").append(anError.toString()).toString());
      }
   }
   
   /**
    * Resolves a host name or an IP literal with InetAddress.getByName and returns its textual
    * address. A dotted literal comes back in the same form, while a name is replaced by the
    * address it resolves to. A resolution failure becomes
    * InstallRejectedFTP_ServerNotAccessibleException, so an unresolvable name is rejected before
    * any install signal is sent.
    */
   private String checkAndGetFTP_ServerIP_Address(String anFTP_ServerHostNameOrIP_Address)
      throws InstallRejectedFTP_ServerNotAccessibleException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "checkAndGetFTP_ServerIP_Address(String anFTP_ServerHostNameOrIP_Address)", (new StringBuffer()).append("anFTP_ServerHostNameOrIP_Address: ").append(anFTP_ServerHostNameOrIP_Address).toString());
      try
      {
         InetAddress anIP_Address = InetAddress.getByName(anFTP_ServerHostNameOrIP_Address);
         return anIP_Address.getHostAddress();
      }
      catch(UnknownHostException anUnknownHostException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "checkAndGetFTP_ServerIP_Address(String anFTP_ServerHostNameOrIP_Address)", (new StringBuffer()).append("UnknownHostException caught when converting/checking FTP server host name/IP address,\n\t").append("anFTP_ServerHostNameOrIP_Address: ").append(anFTP_ServerHostNameOrIP_Address).append("\n\t").append("UnknownHostException info: ").append(anUnknownHostException.toString()).toString());
         // The message records both the requested name and the UnknownHostException text, so the
         // caller can see which name failed.
         throw new InstallRejectedFTP_ServerNotAccessibleException((new StringBuffer()).append("Verification of requested host name/IP address failed,\n\t").append("requested host name/IP address: ").append(anFTP_ServerHostNameOrIP_Address).append("\n\t").append("UnknownHostException info: ").append(anUnknownHostException.toString()).toString());
      }
   }
   
   /**
    * Sends the install request, then blocks in the response loop. The product data is used there
    * only for traces and for the text of rejection messages. A rejection from either step is
    * rethrown unchanged, and anything else becomes a generic rejection with the original text.
    */
   private void requestForInstallationOfLoadModules(String anFtpServerIP_Address, String anFtpServerPassword, String anFtpServerUserName, String anFtpServerUCF_Path, ProductDataContainer anUP_ProductData, int anUPWithLMsCouner)
      throws InstallOfLoadModulesRejectedException
   {
      // The password is written as **** in every trace of this method, while the user name,
      // address and path appear in clear.
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "requestForInstallationOfLoadModules(Collection aLoadModulesToBeInstalled, String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("\n\taFtpServerIP_Address: ").append(anFtpServerIP_Address).append("\n\taFtpServerPassword: ").append("****").append("\n\taFtpServerUserName: ").append(anFtpServerUserName).append("\n\taFtpServerUCF_Path: ").append(anFtpServerUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tanUPWithLMsCouner: ").append(anUPWithLMsCouner).toString());
      try
      {
         // The send has to succeed before the wait begins. If it throws, the response loop never
         // starts, and its finally block does not clear the notifier field.
         sendSignalInstallRequest(anFtpServerIP_Address, anFtpServerPassword, anFtpServerUserName, anFtpServerUCF_Path, anUPWithLMsCouner);
         waitForResponseFromInstallRequest(anUP_ProductData);
      }
      catch(InstallOfLoadModulesRejectedException anInstallOfLoadModulesRejectedException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "requestForInstallationOfLoadModules(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("InstallOfLoadModulesRejected Exception caught when sending signal to Osa layer to request for installation of the load module files.").append("\n\taFtpServerIP_Address: ").append(anFtpServerIP_Address).append("\n\taFtpServerPassword: ").append("****").append("\n\taFtpServerUserName: ").append(anFtpServerUserName).append("\n\taFtpServerUCF_Path: ").append(anFtpServerUCF_Path).append("\n\tInstallOfLoadModulesRejectedException: ").append(anInstallOfLoadModulesRejectedException.toString()).toString());
         throw anInstallOfLoadModulesRejectedException;
      }
      catch(Exception anException)
      {
         // Unexpected exceptions from either step are traced with their stack and wrapped. The
         // message does not say whether the send or the wait failed.
         Trace.error(getClass(), "requestForInstallationOfLoadModules(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("\n\taFtpServerIP_Address: ").append(anFtpServerIP_Address).append("\n\taFtpServerPassword: ").append("****").append("\n\taFtpServerUserName: ").append(anFtpServerUserName).append("\n\taFtpServerUCF_Path: ").append(anFtpServerUCF_Path).toString(), anException);
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("\n\tUnexpected exception was caught either when requesting for load module files to be \n\t").append("installed from the resource layer or when waiting for response.\n\t").append("Origin exception: ").append(anException.toString()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "requestForInstallationOfLoadModules(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("Error caught when sending signal to Osa layer to request for installation of the load module files.").append("\n\taFtpServerIP_Address: ").append(anFtpServerIP_Address).append("\n\taFtpServerPassword: ").append("****").append("\n\taFtpServerUserName: ").append(anFtpServerUserName).append("\n\taFtpServerUCF_Path: ").append(anFtpServerUCF_Path).toString(), anError);
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("\n\tUnexpected error was caught either when requesting for load module files to be \n\t").append("installed from the resource layer or when waiting for response.\n\t").append("Origin exception: ").append(anError.toString()).toString());
      }
   }
   
   /**
    * A false return from sendOsaSwInstallCancelReq is treated as a failed send and turned into
    * CancelInstallRequestException, which cancelInstallLoadModules then wraps again.
    */
   private void sendSignalCancelInstallRequest()
      throws CancelInstallRequestException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "sendSignalCancelInstallRequest()");
      // The proxy is fetched from the service repository on every call rather than kept in a
      // field. The send and wait methods do the same.
      OsaSwInstallProxyAccess osaSwInstallProxyHandlerAccess = (OsaSwInstallProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
      boolean aReturnCode = osaSwInstallProxyHandlerAccess.sendOsaSwInstallCancelReq();
      if(!aReturnCode)
      {
         Trace.error(getClass(), "sendSignalCancelInstallRequest()", "Failed to send signal OsaSwInstallCancelReq to the FRO.");
         throw new CancelInstallRequestException("Failed to send signal OsaSwInstallCancelReq to the FRO.");
      }
   }
   
   /**
    * Checks the target before sending: the host must resolve and the user id must pass the proxy
    * handler's check. Only then is the asynchronous list request sent with the resolved address,
    * user name, password and load list path. The call returns once the request is handed over, and
    * waitForResponseFromInstallRequest reads the responses. Every failure here first reports an
    * InstallFailedEvent to the notifier.
    */
   private void sendSignalInstallRequest(String anFtpServerIP_Address, String anFtpServerPassword, String anFtpServerUserName, String anFtpServerUCF_Path, int anUPWithLMsCouner)
      throws InstallOfLoadModulesRejectedException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "sendSignalInstallRequest(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path)", (new StringBuffer()).append("aFtpServerIP_Address: ").append(anFtpServerIP_Address).append("\n\taFtpServerPassword: ").append("****").append("\n\taFtpServerUserName: ").append(anFtpServerUserName).append("\n\taFtpServerUCF_Path: ").append(anFtpServerUCF_Path).append("\n\tanUPWithLMsCouner: ").append(anUPWithLMsCouner).toString());
      try
      {
         // From here on the resolved address replaces the caller's value, so a host name is sent
         // to the proxy in its numeric form.
         String aFtpServerIP_Address = checkAndGetFTP_ServerIP_Address(anFtpServerIP_Address);
         // Called only for its check. A failure throws before the proxy is looked up or any
         // progress notification is fired, and the returned int is not used here.
         verifyAndGetFTP_ServerUserID_MaxLength(anFtpServerUserName);
         OsaSwInstallProxyAccess osaSwInstallProxyHandlerAccess = (OsaSwInstallProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
         // Download progress is reported only for the first upgrade package with load modules
         if(anUPWithLMsCouner <= 1)
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new DownloadLMsProgressInformation(this));
         // The argument order is user name, password, address, then path, which differs from this
         // method's own parameter order.
         osaSwInstallProxyHandlerAccess.sendAsynchOsaSwInstallListReq3(anFtpServerUserName, anFtpServerPassword, aFtpServerIP_Address, anFtpServerUCF_Path);
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "sendSignalInstallRequest(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path)", "\n\tSignal AsynchOsaSwInstallListReq3 sent to the install proxy at Osa layer.");
      }
      catch(InstallRejectedFTP_ServerNotAccessibleException anInstallRejectedFTP_ServerNotAccessibleException)
      {
         // A server that cannot be reached is reported as failed through the notifier and rethrown
         // unchanged, so installLoadModules traces it as an FTP access problem.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "sendSignalInstallRequest(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path)", (new StringBuffer()).append("InstallRejectedFTP_ServerNotAccessibleException caught: ").append(anInstallRejectedFTP_ServerNotAccessibleException.toString()).toString());
         // Reported through the notifier because no response loop will run for this install to
         // report it.
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this));
         throw anInstallRejectedFTP_ServerNotAccessibleException;
      }
      catch(Exception anException)
      {
         // Any other exception is reported as failed and wrapped. This relies on
         // myFileInstallerNotifier already being set, which installLoadModules does before calling
         // the request.
         Trace.error(getClass(), "sendSignalInstallRequest(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path)", (new StringBuffer()).append("Exception caught: ").append(anException.toString()).toString(), anException);
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this));
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("\n\tWhen trying to send signal 'OsaSwInstallListReq' \n\t").append("an unexpected exception was caught.\n\t").append("Origin Exception: ").append(anException.toString()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "sendSignalInstallRequest(String aFtpServerIP_Address, String aFtpServerPassword, String aFtpServerUserName, String aFtpServerUCF_Path)", (new StringBuffer()).append("Error caught: ").append(anError.toString()).toString(), anError);
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this));
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("\n\tWhen trying to send signal 'OsaSwInstallListReq' \n\t").append("an unexpected error was caught.\n\t").append("Origin Error: ").append(anError.toString()).toString());
      }
   }
   
   /**
    * Maps a failure result code from the final response to a specific rejection exception, and
    * throws on every branch. The message gets the package's number, revision, name, date and
    * information, and the raw error information is passed as its own constructor argument. Before
    * throwing, it waits for the notifier to finish with the load module files, so the exception
    * reaches the caller only after pending file handling is done.
    */
   private void throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)
      throws InstallOfLoadModulesRejectedException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("aFailureReason: ").append(aFailureReason).append("\n\taErrorInfo: ").append(aErrorInfo).append("\n\tanUP_ProductData: ").append(anUP_ProductData).toString());
      // Built before the wait, so a null anUP_ProductData fails here with a NullPointerException
      // before any waiting happens.
      String anUpgradePackageProductData = 
         (new StringBuffer())
         .append("\n\t")
         .append("The Upgrade Package Product Data:\n\t")
         .append("Product number: ").append(anUP_ProductData.getNumber())
         .append("\n\t")
         .append("Product revision: ").append(anUP_ProductData.getRevision())
         .append("\n\t")
         .append("Product name: ").append(anUP_ProductData.getName())
         .append("\n\t")
         .append("Product date: ").append(anUP_ProductData.getDate())
         .append("\n\t")
         .append("Product information: ").append(anUP_ProductData.getInformation())
         .toString();
      
      // Wait for all load module files to be properly installed
      if(myFileInstallerNotifier != null)
         myFileInstallerNotifier.waitForAllLoadModuleFilesToProperlyInstalled();
      
      // Code 2 maps to a load list error, 3 to an unreachable FTP server, 4 to a failing load
      // module file, 5 to an IP address error and 8 to insufficient disk space. Each exception
      // carries aErrorInfo separately from its message.
      if(aFailureReason == 2)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)", "The installation has been rejected due to an error in the load list file.");
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("The installation has been rejected due to an error in the load list file according to the resource layer.").append(anUpgradePackageProductData).toString(), aErrorInfo);
      }
      else
      if(aFailureReason == 3)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)", "The installation has been rejected due to the FTP server is not accessible.");
         throw new InstallRejectedFTP_ServerNotAccessibleException((new StringBuffer()).append("The installation has been rejected due to the FTP server is not accessible according to the resource layer.").append(anUpgradePackageProductData).toString(), aErrorInfo);
      }
      else
      if(aFailureReason == 4)
      {
         // Only code 4 also names a load module: the notifier's first module still to be
         // installed, read after the wait above.
         ProductNumberAndRevision aFirstLoadModuleProductNumberAndRevision = myFileInstallerNotifier.getFirstLoadModuleToBeInstalled();
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)", "The download of load modules from the FTP server failed at installation due to error when trying to download a specific load module.");
         throw new InstallRejectedGetLoadModuleFileException((new StringBuffer()).append("The installation has been rejected due to an error occured when installing a load module file according to the resource layer.").append(anUpgradePackageProductData).toString(), aErrorInfo, aFirstLoadModuleProductNumberAndRevision);
      }
      else
      if(aFailureReason == 5)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)", "The download of load modules from the FTP server failed at installation due to error in IP address.");
         throw new InstallRejectedIP_AddressException((new StringBuffer()).append("The installation has been rejected due to an error in the IP address according to the resource layer.").append(anUpgradePackageProductData).toString(), aErrorInfo);
      }
      else
      if(aFailureReason == 8)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "throwInstallRejectedException(int aFailureReason, String aErrorInfo, ProductDataContainer anUP_ProductData)", "The download of load modules from the FTP server failed at installation due to insufficient diskspace.");
         throw new InstallRejectedInsufficientDiskSpaceException((new StringBuffer()).append("The installation has been rejected due to insufficient disk space according to the resource layer.").append(anUpgradePackageProductData).toString(), aErrorInfo);
      }
      else
      {
         // Any other code ends here. For example, a result of 6 or 7 is traced at error level
         // together with aErrorInfo and thrown as the generic rejection, again with aErrorInfo
         // attached.
         Trace.error(getClass(), "throwInstallRejectedException(int aFailureReason)", (new StringBuffer()).append("The download of load modules from the FTP server failed at installation due to unknown reason.").append(anUpgradePackageProductData).append(".").append("\n\t").append(aErrorInfo).toString());
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("The installation has been rejected due to an unspecified error according to the resource layer.").append(anUpgradePackageProductData).toString(), aErrorInfo);
      }
   }
   
   /**
    * Delegates to the install proxy handler obtained through ServiceFinder and returns its int
    * result. An OsaSwInstallProxyHandlerException from that check is turned into
    * InstallRejectedFTP_ServerNotAccessibleException, so a rejected user id is handled the same
    * way as an unresolvable host.
    */
   private int verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier) 
      throws InstallRejectedFTP_ServerNotAccessibleException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier)", (new StringBuffer()).append("aUserIdentifier: ").append(aUserIdentifier).toString());
      try
      {
         return ServiceFinder.getOsaSwInstallProxyHandlerInterface().verifyAndGetFTP_ServerUserID_MaxLength(aUserIdentifier);
      }
      catch(OsaSwInstallProxyHandlerException anOsaSwInstallProxyHandlerException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier)", (new StringBuffer()).append("OsaSwInstallProxyHandlerException caught when verifying length of requested FTP server user id,\n\t").append("aUserIdentifier: ").append(aUserIdentifier).append("\n\t").append("OsaSwInstallProxyHandlerException info: ").append(anOsaSwInstallProxyHandlerException.toString()).toString());
         throw new InstallRejectedFTP_ServerNotAccessibleException((new StringBuffer()).append("Verification of length of requested FTP server user id failed,\n\t").append("requested user id: ").append(aUserIdentifier).append("\n\t").append("OsaSwInstallProxyHandlerException info: ").append(anOsaSwInstallProxyHandlerException.toString()).toString());
      }
   }
   
   /**
    * Reads responses from the install proxy one at a time until a final one arrives. Type 0 is
    * taken as one installed file and counts down the head of myLoadModulFilesToBeInstalled. Type 1
    * is final, and its result selects finish, cancellation or a rejection. Any other type is
    * traced and the loop goes on. The finally block clears myFileInstallerNotifier on every exit,
    * normal or not.
    */
   private void waitForResponseFromInstallRequest(ProductDataContainer anUP_ProductData)
      throws InstallOfLoadModulesRejectedException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "waitForResponseFromInstallRequest(ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("\n\tanUP_ProductData: ").append(anUP_ProductData).toString());
      try
      {
         OsaSwInstallProxyAccess osaSwInstallProxyHandlerAccess = (OsaSwInstallProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class);
         boolean isInstallProcessFinished = false;
         do
         {
            // Blocks in receiveOsaSwInstallListRsp. The loop has no timeout of its own, so it ends
            // only on a type 1 response or an exception.
            InstallListResultInformation aResponseFromInstallRequest = osaSwInstallProxyHandlerAccess.receiveOsaSwInstallListRsp();
            if(aResponseFromInstallRequest.type == 0)
            {
               // Worked example with counts [2, 1]. The first type 0 response makes them [1, 1]
               // and fires LoadModuleInstalledEvent with false. The second removes the head,
               // leaving [1], and fires it with true. The third empties the vector, again with
               // true. A further type 0 response finds the vector empty and is only traced.
               if(myLoadModulFilesToBeInstalled.size() > 0)
               {
                  Integer aNumberOfLeMOM_File = (Integer)myLoadModulFilesToBeInstalled.get(0);
                  // The boolean on the event is true only for the response that covers a module's
                  // last listed file.
                  if(aNumberOfLeMOM_File.intValue() > 1)
                  {
                     myLoadModulFilesToBeInstalled.set(0, new Integer(aNumberOfLeMOM_File.intValue() - 1));
                     isInstallProcessFinished = false;
                     myFileInstallerNotifier.installNotification(new LoadModuleInstalledEvent(this, false));
                  }
                  else
                  {
                     myLoadModulFilesToBeInstalled.remove(0);
                     isInstallProcessFinished = false;
                     myFileInstallerNotifier.installNotification(new LoadModuleInstalledEvent(this, true));
                  }
               }
               else
               {
                  // No counts change and no event is fired. The loop goes on waiting for a final
                  // response.
                  Trace.info(getClass(), "waitForResponseFromInstallRequest()", (new StringBuffer()).append("An indication is received that a load module file has been installed.").append("This notification is ignored since no information about this installed file exist.").append("Probably a missmatch has occured between the MAO layer and the resource (fro) layer.").toString());
                  isInstallProcessFinished = false;
               }
            }
            else
            if(aResponseFromInstallRequest.type == 1)
            {
               // Any type 1 response ends the loop, whatever its result.
               isInstallProcessFinished = true;
               if(aResponseFromInstallRequest.result == 1)
               {
                  if(Trace.valid(getClass(), 22))
                     Trace.debug(getClass(), 22, "waitForResponseFromInstallRequest()", "All load modules have been successfully installed.");
                  // Counts still queued after success are only traced. They stay in the vector and
                  // are seen by any later wait on this instance.
                  if(myLoadModulFilesToBeInstalled.size() > 0)
                     Trace.info(getClass(), "waitForResponseFromInstallRequest()", (new StringBuffer()).append("An indication is received that all load module file(s) have been installed from the resource layer.\n\t").append("According to the MAO layer it still remains load module files to be installed.").append("Make sure that all load module files really has been installed.").append("Load module files to be installed according to UP MO: ").append(myLoadModulFilesToBeInstalled).toString());
                  myFileInstallerNotifier.installNotification(new InstallFinishedEvent(this));
               }
               else
               if(aResponseFromInstallRequest.result == 9)
               {
                  if(Trace.valid(getClass(), 22))
                     Trace.debug(getClass(), 22, "waitForResponseFromInstallRequest()", "The installation of load modules has been successfully interrupted.");
                  // Result 9 raises a cancellation, which the handler below reports as an
                  // InstallCancelledEvent instead of a failure.
                  throw new InstallOfLoadModulesCancelledException("The installation of load modules has been successfully interrupted");
               }
               else
                  throwInstallRejectedException(aResponseFromInstallRequest.result, aResponseFromInstallRequest.errorInformation, anUP_ProductData);
               // Reached only after result 1, because the other two branches throw. The method
               // does not return until the notifier's file handling is done.
               if(myFileInstallerNotifier != null)
                  myFileInstallerNotifier.waitForAllLoadModuleFilesToProperlyInstalled();
            }
            else
            {
               // Unknown types do not end the loop; the next response is read.
               isInstallProcessFinished = false;
               Trace.info(getClass(), "waitForResponseFromInstallRequest()", (new StringBuffer()).append("Unexpected type in response signal 'OsaSwInstallListRsp'.\n\t").append("Type: ").append(aResponseFromInstallRequest.type).toString());
            }
         } while(!isInstallProcessFinished);
      }
      catch(InstallOfLoadModulesCancelledException anInstallOfLoadModulesCancelledException)
      {
         // Reports the cancellation and waits for the notifier before rethrowing the same
         // exception object.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "waitForResponseFromInstallRequest()", (new StringBuffer()).append("InstallOfLoadModulesCancelledException caught: ").append(anInstallOfLoadModulesCancelledException.toString()).toString());
         myFileInstallerNotifier.installNotification(new InstallCancelledEvent(this));
         if(myFileInstallerNotifier != null)
            myFileInstallerNotifier.waitForAllLoadModuleFilesToProperlyInstalled();
         throw anInstallOfLoadModulesCancelledException;
      }
      catch(InstallOfLoadModulesTimeOutException anInstallOfLoadModulesTimeOutException)
      {
         // A timeout is reported with InstallFailedEvent(this, true), the same flag used for the
         // unexpected exceptions and errors below. Plain rejections use the one-argument event.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "waitForResponseFromInstallRequest()", (new StringBuffer()).append("InstallOfLoadModulesTimeOutException caught: ").append(anInstallOfLoadModulesTimeOutException.toString()).toString());
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this, true));
         if(myFileInstallerNotifier != null)
            myFileInstallerNotifier.waitForAllLoadModuleFilesToProperlyInstalled();
         throw anInstallOfLoadModulesTimeOutException;
      }
      catch(InstallOfLoadModulesRejectedException anInstallOfLoadModulesRejectedException)
      {
         // Rejections are reported without waiting here. The path through
         // throwInstallRejectedException has already waited before it threw.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "waitForResponseFromInstallRequest()", (new StringBuffer()).append("InstallOfLoadModulesRejectedException caught: ").append(anInstallOfLoadModulesRejectedException.toString()).toString());
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this));
         throw anInstallOfLoadModulesRejectedException;
      }
      catch(Exception anException)
      {
         // Unexpected exceptions, for example a null response hitting the type check, are reported
         // as failed, waited on and wrapped in a generic rejection.
         Trace.error(getClass(), "waitForResponseFromInstallRequest()", (new StringBuffer()).append("Exception caught: ").append(anException.toString()).toString(), anException);
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this, true));
         if(myFileInstallerNotifier != null)
            myFileInstallerNotifier.waitForAllLoadModuleFilesToProperlyInstalled();
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("\n\tWhen waiting for response from the installation request from the resource layer \n\t").append("an unexpected exception was caught.\n\t").append("Origin Exception: ").append(anException.toString()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "waitForResponseFromInstallRequest()", (new StringBuffer()).append("Error caught: ").append(anError.toString()).toString(), anError);
         myFileInstallerNotifier.installNotification(new InstallFailedEvent(this, true));
         if(myFileInstallerNotifier != null)
            myFileInstallerNotifier.waitForAllLoadModuleFilesToProperlyInstalled();
         throw new InstallOfLoadModulesRejectedException((new StringBuffer()).append("\n\tWhen waiting for response from the installation request from the resource layer \n\t").append("an unexpected error was caught.\n\t").append("Origin Error: ").append(anError.toString()).toString());
      }
      finally
      {
         // Runs on every exit, so the notifier never outlives this wait. The next
         // installLoadModules call creates a new one.
         myFileInstallerNotifier = null;
      }
   }
   
   /**
    * Closes the Contents and UpgradePackage elements opened by writeLoadListInitialInformation and
    * then closes the writer, so this must be the last write. The finally block in
    * writeToLoadListFile closes the same writer again, and closing an already closed FileWriter
    * has no effect.
    */
   private void writeLoadListEndInformation(FileWriter aLoadListFileWriter)
      throws InstallRejectedLoadListFileException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "writeLoadListEndInformation(FileWriter aFileWriter)", (new StringBuffer()).append("aFileWriter: ").append(aLoadListFileWriter).toString());
      try
      {
         aLoadListFileWriter.write("  </Contents>\n");
         aLoadListFileWriter.write("</UpgradePackage>\n");
         aLoadListFileWriter.close();
      }
      catch(IOException anIOException)
      {
         // IO failures become load list rejections. Only the exception's message is kept, not its
         // type or cause.
         Trace.error(getClass(), "writeLoadListEndInformation(FileWriter aFileWriter)", "IO Exception caught when writing to the load list file.", anIOException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("IO Exception caught when writing to the load list file.").append("\n\tException: ").append(anIOException.getMessage()).toString());
      }
      catch(Exception anException)
      {
         Trace.error(getClass(), "writeLoadListEndInformation(FileWriter aFileWriter)", "Exception caught when writing to the load list file.", anException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Exception caught when writing to the load list file.").append("\n\tException: ").append(anException.getMessage()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "writeLoadListEndInformation(FileWriter aFileWriter)", "Error caught when writing to the load list file.", anError);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Error caught when writing to the load list file.").append("\n\tError: ").append(anError.getMessage()).toString());
      }
   }
   
   /**
    * Writes the header: an xml line, the opening UpgradePackage element, Title, DocNo, Revision
    * and Date from the product data, and finally the opening Contents element. Values are appended
    * exactly as the product data returns them. For a product named Pkg the title line reads "
    * <Title title=Pkg/>". This must run before any LoadModule entry is written.
    */
   private void writeLoadListInitialInformation(FileWriter aLoadListFileWriter, ProductDataContainer anUP_ProductData)
      throws InstallRejectedLoadListFileException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "writeLoadListInitialInformation(FileWriter aFileWriter, String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision, String anUpgradePackageProductName, String anUpgradePackageProductionDate)", (new StringBuffer()).append("anUP_ProductData: ").append(anUP_ProductData).toString());
      try
      {
         aLoadListFileWriter.write("<xml version=\"1.0\">\n");
         aLoadListFileWriter.write("<UpgradePackage>\n");
         aLoadListFileWriter.write((new StringBuffer()).append("  <Title title=").append(anUP_ProductData.getName()).append("/>\n").toString());
         aLoadListFileWriter.write((new StringBuffer()).append("  <DocNo docno=").append(anUP_ProductData.getNumber()).append("/>\n").toString());
         aLoadListFileWriter.write((new StringBuffer()).append("  <Revision revision=").append(anUP_ProductData.getRevision()).append("/>\n").toString());
         aLoadListFileWriter.write((new StringBuffer()).append("  <Date date=").append(anUP_ProductData.getDate()).append("/>\n").toString());
         aLoadListFileWriter.write("  <Contents>\n");
      }
      catch(IOException anIOException)
      {
         // Any failure while writing the header, including a NullPointerException from null
         // product data, is reported as a load list rejection.
         Trace.error(getClass(), "writeLoadListInitialInformation(FileWriter aFileWriter, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("IO Exception caught when writing to the load list file.").append("\n\tanUP_ProductData: ").append(anUP_ProductData).toString(), anIOException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("IO Exception caught when writing to the load list file.").append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tException: ").append(anIOException).toString());
      }
      catch(Exception anException)
      {
         Trace.error(getClass(), "writeLoadListInitialInformation(FileWriter aFileWriter, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("Exception caught when writing to the load list file.").append("\n\tanUP_ProductData: ").append(anUP_ProductData).toString(), anException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Exception caught when writing to the load list file.").append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tException: ").append(anException).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "writeLoadListInitialInformation(FileWriter aFileWriter, ProductDataContainer anUP_ProductData)", (new StringBuffer()).append("Error caught when writing to the load list file.").append("\n\tanUP_ProductData: ").append(anUP_ProductData).toString(), anError);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Error caught when writing to the load list file.").append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tError: ").append(anError).toString());
      }
   }
   
   /**
    * Writes one LoadModule entry for each install container whose directory flag equals no,
    * ignoring case, and skips the others. Source and destination paths come from the document
    * proxy, and the destination can be moved into an install directory when a file already exists
    * there. After the loop, the number of entries written for this module is queued in
    * myLoadModulFilesToBeInstalled, or nothing is queued if none were written.
    */
   private void writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, String anUpgradePackageControlFileSourcePathOnFTP_Server, ProductNumberAndRevision aProductNumberAndRevision)
      throws InstallRejectedLoadListFileException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, LoadModuleMoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision )", (new StringBuffer()).append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).toString());
      try
      {
         // Declared outside the loop and overwritten for each written container.
         String aSFile = null, aDFile = null, anLMid = null;
         int aNumberOfLMF = 0;
         Enumeration anEnumeration = anInstallLM_Containers.elements();
         while(anEnumeration.hasMoreElements())
         {
            InstallLM_Container aInstallLM_Container = (InstallLM_Container)anEnumeration.nextElement();
            // Containers with any other directory value write nothing and are not counted.
            if(aInstallLM_Container.getDirectory().equalsIgnoreCase("no"))
            {
               if(Trace.valid(getClass(), 22))
                  Trace.debug(getClass(), 22, "writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, LoadModuleMoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", "A load module file has been identified for a load module.");
               // The source path combines the container's source name with the control file's path
               // on the FTP server. The destination depends only on the container's destination
               // name and the module's number and revision.
               aSFile = aDocumentObjectProxyInterface.selectLoadModuleSourceAbsolutePath(aInstallLM_Container.getSrcFilePathName(), anUpgradePackageControlFileSourcePathOnFTP_Server, aProductNumberAndRevision);
               aDFile = aDocumentObjectProxyInterface.selectLoadModuleDestinationAbsolutePath(aInstallLM_Container.getDestFilePathName(), aProductNumberAndRevision);
               // The loader name is compared ignoring case. Any loader other than JVM or Other
               // keeps the destination exactly as selected.
               String aLoader = aMoDataProxyInterface.getLoaderName();
               if(aLoader.equalsIgnoreCase(MoDataLM_LoaderNameValue.JVM) || (aLoader.equalsIgnoreCase(MoDataLM_LoaderNameValue.Other) && aDFile.startsWith(mySystemUpgradeConstantsInterface.getNodeJavaRootPath())))
               {  // The loader is JVM, or Other with the destination under the node java root path
                  // Only existence is tested, so a directory at that path also triggers the
                  // redirect.
                  File aLoadModuleFile = new File(aDFile);
                  if(aLoadModuleFile.exists())
                  {  // There is already a file on the destination path -> redirect to the install directory path
                     aDFile = FilepathHandler.addInstallDirectoryToLoadModulePath(aDFile);
                  }
               }
               // The concatenation of product number and revision, passed through
               // StringHandler.removeWhiteSpaces. For example, number ABC 1 and revision R2 become
               // ABC 1R2 before that call. Every entry of the same module gets the same value.
               anLMid = StringHandler.removeWhiteSpaces(((new StringBuffer()).append(aLoadModuleProxyInterface.getProductNumber()).append(aLoadModuleProxyInterface.getProductRevision())).toString());
               aLoadListFileWriter.write("    <LoadModule>\n");
               // The transfer mode is always the default value in upper case. It is not taken from
               // the container.
               String aTransferMode = InstallLM_FTP_TransferModeValue.getDefaultValue();
               aLoadListFileWriter.write(((new StringBuffer()).append("      <TransferMode transfermode=").append(aTransferMode.toUpperCase()).append("/>\n").toString()));
               aLoadListFileWriter.write(((new StringBuffer()).append("      <SFile sfile=").append(aSFile).append("/>\n").toString()));
               aLoadListFileWriter.write(((new StringBuffer()).append("      <DFile dfile=").append(aDFile).append("/>\n").toString()));
               // File size and checksum are copied from the container as they are.
               aLoadListFileWriter.write(((new StringBuffer()).append("      <FileSize size=").append(aInstallLM_Container.getFileSize()).append("/>\n").toString()));
               aLoadListFileWriter.write(((new StringBuffer()).append("      <LMid lmid=").append(anLMid).append("/>\n").toString()));
               aLoadListFileWriter.write(((new StringBuffer()).append("      <Checksum value=").append(aInstallLM_Container.getChecksum()).append("/>\n").toString()));
               // Tested on the final destination, after any redirect above, so a redirected path
               // is matched in its new form.
               if(aDFile.startsWith(mySystemUpgradeConstantsInterface.getNodeDefaultInstallLmRootPath()))
               {
                  aLoadListFileWriter.write(((new StringBuffer()).append("      <Replicate replicate=yes").append("/>\n").toString()));
               }
               aLoadListFileWriter.write("    </LoadModule>\n");
               // The instance-wide total and this module's local count both go up once per written
               // entry.
               myTotalNumberOfLoadModuleFilesToBeInstalled++;
               aNumberOfLMF++;
            }
         }
         // A module whose containers all have another directory value queues no count. The
         // response loop therefore never expects a file indication for it.
         if(aNumberOfLMF > 0)
            myLoadModulFilesToBeInstalled.add(new Integer(aNumberOfLMF));
         else
         {
            if(Trace.valid(getClass(), 22))
               Trace.debug(getClass(), 22, "writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, LoadModuleMoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", (new StringBuffer()).append("A load module has been identified that do not have any file to be downloaded according to the InstallLM element in UCF.").append("\n\t").append("Product number of load module: ").append(aLoadModuleProxyInterface.getProductNumber()).append("\n\t").append("Product revision of load module: ").append(aLoadModuleProxyInterface.getProductRevision()).toString());
         }
      }
      catch(IOException anIOException)
      {
         // An IO failure in any write of this module becomes a load list rejection that carries
         // the full argument context.
         Trace.error(getClass(), "writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, LoadModuleMoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", (new StringBuffer()).append("IO Exception caught when writing to the load list file.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).toString(), anIOException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("IO Exception caught when writing to the load list file.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tException: ").append(anIOException.getMessage()).toString());
      }
      catch(Exception anException)
      {
         // Other exceptions, such as a NullPointerException from a null loader name or directory
         // flag, are wrapped the same way.
         Trace.error(getClass(), "writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, LoadModuleMoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", (new StringBuffer()).append("Exception caught when writing to the load list file.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).toString(), anException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Exception caught when writing to the load list file.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tException: ").append(anException.getMessage()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "writeLoadListLoadModuleInformation(FileWriter aLoadListFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, LoadModuleMoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", (new StringBuffer()).append("Error caught when writing to the load list file.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).toString(), anError);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Error caught when writing to the load list file.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(anInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tError: ").append(anError.getMessage()).toString());
      }
   }
   
   /**
    * Parses the control file at anUCF_Path for this package, then writes each listed module's
    * entries in the collection's iteration order. That is also the order of the queued file counts
    * the response loop consumes. Every element of the collection must be a
    * ProductNumberAndRevision. The finally block removes the parsed document object for this
    * number and revision whether or not writing succeeded.
    */
   private void writeLoadListLoadModulesInformation(FileWriter aLoadListFileWriter, File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, String anUpgradePackageControlFileSourcePathOnFTP_Server)
      throws InstallRejectedLoadListFileException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "writeLoadListLoadModulesInformation(FileWriter aLoadListFileWriter, File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled)", (new StringBuffer()).append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).toString());
      LoadModuleProxyInterface aLoadModuleProxyInterface = null;
      try
      {
         // The file is given to the parser in its absolute form, so a relative File resolves
         // against the working directory.
         DocumentObjectProxyInterface aDocumentObjectProxyInterface = getDocumentObjectProxyInterface(anUCF_Path.getAbsolutePath(), anUP_ProductData.getNumber(), anUP_ProductData.getRevision());
         Iterator anIterator = aLoadModulesToBeInstalled.iterator();
         ProductNumberAndRevision aProductNumberAndRevision = null;
         while(anIterator.hasNext())
         {
            aProductNumberAndRevision = (ProductNumberAndRevision)anIterator.next();
            // If the lookup fails or returns null, the resulting exception is wrapped as a load
            // list rejection by the handler below. A null result fails on the next line.
            aLoadModuleProxyInterface = aDocumentObjectProxyInterface.getLoadModulesProxyInterface().getLoadModuleProxyInterface(aProductNumberAndRevision);
            writeLoadListLoadModuleInformation(aLoadListFileWriter, aLoadModuleProxyInterface, aLoadModuleProxyInterface.getInstallDatas(), aLoadModuleProxyInterface.getMoDataProxyInterface(), aDocumentObjectProxyInterface, anUpgradePackageControlFileSourcePathOnFTP_Server, aProductNumberAndRevision);
         }
         
      }
      catch(InstallRejectedLoadListFileException anInstallRejectedLoadListFileException)
      {
         // A rejection from one module's writer stops the loop and is rethrown unchanged, so
         // modules after it are not written.
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "writeLoadListLoadModulesInformation(FileWriter aLoadListFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection aLoadModulesToBeInstalled)", (new StringBuffer()).append("InstallRejectedLoadListFile Exception caught when writing to the load module list files to be installed.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\tInstallRejectedLoadListFileException: ").append(anInstallRejectedLoadListFileException.toString()).toString());
         throw anInstallRejectedLoadListFileException;
      }
      catch(Exception anException)
      {
         // Other failures, for example parser exceptions from getDocumentObjectProxyInterface or a
         // wrong element type in the collection, become load list rejections.
         Trace.error(getClass(), "writeLoadListLoadModulesInformation(FileWriter aLoadListFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection aLoadModulesToBeInstalled)", (new StringBuffer()).append("Exception caught when writing to the load module list files to be installed.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).toString(), anException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Exception caught when writing to the load module list files to be installed.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("Exception: ").append(anException.toString()).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "writeLoadListLoadModulesInformation(FileWriter aLoadListFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Collection aLoadModulesToBeInstalled)", (new StringBuffer()).append("Error caught when writing to the load module list files to be installed.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).toString(), anError);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Error caught when writing to the load module list files to be installed.").append("aLoadListFileWriter: ").append(aLoadListFileWriter).append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\tanUpgradePackageControlFileSourcePathOnFTP_Server: ").append(anUpgradePackageControlFileSourcePathOnFTP_Server).append("Error: ").append(anError.toString()).toString());
      }
      finally
      {
         // Runs even when parsing failed. The removal is keyed on number and revision, not on the
         // parsed object.
         removeDocumentObjects(anUP_ProductData.getNumber(), anUP_ProductData.getRevision());
      }
   }
   
   /**
    * Can be called on its own as well as from installLoadModules. It creates the node tmp root
    * directory when it is missing and opens myTemporaryUpgradeControlFilePath for writing. It then
    * writes the header, the module entries and the footer in that order. All failures, including
    * IO errors and runtime exceptions, come out as InstallRejectedLoadListFileException.
    */
   public void writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)
      throws InstallRejectedLoadListFileException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", (new StringBuffer()).append("anUCF_Path: ").append(anUCF_Path).append("anUP_ProductData: ").append(anUP_ProductData).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\taFTP_ServerInformation: ").append(aFTP_ServerInformation).toString());
      File theTemporaryDirectory = null;
      FileWriter theLoadListFileWriter = null;
      try
      {
         theTemporaryDirectory = new File(mySystemUpgradeConstantsInterface.getNodeTmpRootPath());
         // The result of mkdirs is not checked. If the directory still does not exist, the
         // FileWriter below fails with an IOException that is wrapped as a load list rejection.
         if( ! theTemporaryDirectory.exists())
            theTemporaryDirectory.mkdirs();
         
         // FileWriter truncates an existing file, so each call replaces the previous load list,
         // while myLoadModulFilesToBeInstalled keeps the counts from earlier calls.
         theLoadListFileWriter = new FileWriter(myTemporaryUpgradeControlFilePath); 
         writeLoadListInitialInformation(theLoadListFileWriter, anUP_ProductData);
         // Only the control file path on the FTP server is taken from the server information here,
         // and a null server information fails at this point.
         writeLoadListLoadModulesInformation(theLoadListFileWriter, anUCF_Path, anUP_ProductData, aLoadModulesToBeInstalled, aFTP_ServerInformation.ftpServerUCF_Path);
         writeLoadListEndInformation(theLoadListFileWriter);
      }
      catch(InstallRejectedLoadListFileException anInstallRejectedLoadListFileException)
      {
         if(Trace.valid(getClass(), 22))
            Trace.debug(getClass(), 22, "writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", (new StringBuffer()).append("InstallRejectedLoadListFile Exception caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\ttheLoadListFileWriter: ").append(theLoadListFileWriter).append("\n\tInstallRejectedLoadListFileException: ").append(anInstallRejectedLoadListFileException).toString());
         throw anInstallRejectedLoadListFileException;
      }
      catch(IOException anIOException)
      {
         Trace.error(getClass(), "writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", (new StringBuffer()).append("IO Exception caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\ttheLoadListFileWriter: ").append(theLoadListFileWriter).toString(), anIOException);
         // An IOException here comes from opening the FileWriter. Write failures inside the helper
         // methods have already been converted to load list rejections.
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("IO Exception caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\tIO Exception: ").append(anIOException).toString());
      }
      catch(Exception anException)
      {
         Trace.error(getClass(), "writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", (new StringBuffer()).append("Exception caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\ttheLoadListFileWriter: ").append(theLoadListFileWriter).toString(), anException);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Exception caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\tException: ").append(anException).toString());
      }
      catch(Error anError)
      {
         Trace.error(getClass(), "writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", (new StringBuffer()).append("Error caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\ttheLoadListFileWriter: ").append(theLoadListFileWriter).toString(), anError);
         throw new InstallRejectedLoadListFileException((new StringBuffer()).append("Error caught when trying to write load modules to be installed into the load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\tError: ").append(anError).toString());
      }
      finally
      {
         // Closes the writer on every path; after a normal run writeLoadListEndInformation has
         // already closed it. A failure to close is only traced, so it does not replace an
         // exception that is already propagating.
         if(theLoadListFileWriter != null)
         {
            try
            {
               theLoadListFileWriter.close();
            }
            catch(Exception anException)
            {
               Trace.error(getClass(), "writeToLoadListFile(File anUCF_Path, ProductDataContainer anUP_ProductData, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", (new StringBuffer()).append("Exception caught when trying to close the handle to load list file.").append("\n\tanUCF_Path: ").append(anUCF_Path).append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).append("\n\ttheTemporaryDirectoryOnTarget: ").append(theTemporaryDirectory).append("\n\tanUP_ProductData: ").append(anUP_ProductData).append("\n\tmyTemporaryUpgradeControlFilePath: ").append(myTemporaryUpgradeControlFilePath).append("\n\ttheLoadListFileWriter: ").append(theLoadListFileWriter).toString(), anException);
            }
         }
      }
   }
   
   /**
    * Asks the parser factory to parse only the InstallUp and LoadModule main elements of the
    * control file, keyed by product number and revision, and wraps the resulting document object
    * in a DocumentObjectProxy. Its parser exceptions are not caught here;
    * writeLoadListLoadModulesInformation wraps them as load list rejections.
    */
   private DocumentObjectProxyInterface getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision)
         throws UpgradeControlFileParserException, UpgradeControlFileNotFoundException, ParserFactoryException
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision)", (new StringBuffer()).append("anAbsolutePathToControlFile: ").append(anAbsolutePathToControlFile).append("\n\taProductNumber: ").append(aProductNumber).append("\n\taProductRevision: ").append(aProductRevision).toString());
      UpgradeControlFileParserFactory anUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
      MainElementHolder mainElements = new MainElementHolder();
      
      mainElements.add(MainElementName.InstallUp);
      mainElements.add(MainElementName.LoadModule);
      
      // The same number and revision pair later serves as the key for removeDocumentObjects.
      ParserKeyInformation aParserKeyInformation = new ParserKeyInformation(aProductNumber, aProductRevision);
      
      DocumentObjectUpgradePackage aDocumentObjectUpgradePackage = anUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(anUpgradeControlFileParserFactory.parseMainElements(aParserKeyInformation, anAbsolutePathToControlFile, mainElements, false));
      return new DocumentObjectProxy(aDocumentObjectUpgradePackage);
   }
   
   
   /**
    * Removes the document object that the parser factory holds for the given number and revision,
    * the same key getDocumentObjectProxyInterface parses under. It returns true whenever the
    * factory call does not throw.
    */
   public boolean removeDocumentObjects(String aProductNumber, String aProductRevision)
   {
      if(Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "removeDocumentObjects()");
      
      UpgradeControlFileParserFactory anUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
      anUpgradeControlFileParserFactory.removeDocumentObjectForUpgradePackage(aProductNumber, aProductRevision);
      return true;
   }

}
