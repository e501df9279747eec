package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * The class is responsible for installing the requested load modules of the UP.
 * It also handles cancel of an already ongoing install of load modules.
 *
 * @see FileInstallerNotifier
 * @see UpgradeCoordinator
 */
public class InstallCoordinator extends Thread {

	/**
	 * Will initiate the installation of the requested load modules and return
	 * a handler containing status (ongoing, finished etc) of the install.
	 *
	 * @param anUP_ProductData ProductDataContainer
	 * @param anUCF_Path File
	 * @param aLoadModulesToBeInstalled Collection
	 * @param aFTP_ServerInformation FTP_ServerInformation
	 * @return FileInstallerNotifier
	 * @throws InstallOfLoadModulesRejectedException
	 */
	public FileInstallerNotifier installLoadModules(ProductDataContainer anUP_ProductData,
			File anUCF_Path,
			Collection aLoadModulesToBeInstalled,
			FTP_ServerInformation aFTP_ServerInformation) throws InstallOfLoadModulesRejectedException
	{
	    // The UP-with-LMs counter starts at 1 when the caller gives none; the five-argument
	    // overload receives it unchanged.
	    int counter = 1;

	    if (Trace.valid(getClass(),20))
		{
		    Trace.debug(getClass(),20,"installLoadModules(ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)",
					    "anUP_ProductData: " + anUP_ProductData + "\n\t" +
					    "anUCF_Path: " + anUCF_Path + "\n\t" +
					    "aLoadModulesToBeInstalled: " + aLoadModulesToBeInstalled + "\n\t" +
					    "aFTP_ServerInformation: " + aFTP_ServerInformation);
		}
	    return installLoadModules(anUP_ProductData,
				       anUCF_Path,
			aLoadModulesToBeInstalled,
			aFTP_ServerInformation,
			counter);
	}

    /**
     * Will initiate the installation of the requested load modules and return a handler containing status (ongoing, finished etc) of the install.
     *
     * @param anUP_ProductData the product number and revisions for the upgrade package.
     * @param anUCF_Path contain the path to the UCF
     * @param aLoadModulesToBeInstalled the load modules to be installed.
     * @param aFTP_ServerInformation the information used to locate the FTP server that holds the UP.
     * @throws InstallOfLoadModulesRejectedException
     * @return FileInstallerNotifier.
     */
    public FileInstallerNotifier installLoadModules(ProductDataContainer anUP_ProductData,
			File anUCF_Path,
			Collection aLoadModulesToBeInstalled,
			FTP_ServerInformation aFTP_ServerInformation,
			int anUPWithLMsCouner) throws InstallOfLoadModulesRejectedException
    {
		if (Trace.valid(getClass(), 20))
		{
		    Trace.debug(getClass(), 20,
			    "installLoadModules(ProductDataContainer anUP_ProductData," +
			    " File anUCF_Path," +
			    " Collection aLoadModulesToBeInstalled," +
			    " FTP_ServerInformation aFTP_ServerInformation," +
			    "int anUPWithLMsCouner)",
			    "anUP_ProductData: " + anUP_ProductData + "\n\t" +
			    "anUCF_Path: " + anUCF_Path + "\n\t" +
			    "aLoadModulesToBeInstalled: " + aLoadModulesToBeInstalled + "\n\t" +
			    "aFTP_ServerInformation: " + aFTP_ServerInformation + "\n\t" +
			    "anUPWithLMsCouner: " + anUPWithLMsCouner);
		}
	    FileInstallerNotifier retval = null;
	    // The request is copied into a Vector, so FileInstaller never gets the caller's
	    // collection. A null collection throws NullPointerException here, before the try, so it is
	    // not turned into a rejection exception.
	    Vector myLoadModulesToBeInstalled = new Vector(aLoadModulesToBeInstalled);

	    try
	    {
	    	// With an empty request no FileInstaller is created. Progress event 998 with text "0"
	    	// is reported instead, and the method returns null.
	    	if(! myLoadModulesToBeInstalled.isEmpty() )
	    	{
	    		retval = new FileInstaller(this).installLoadModules(anUCF_Path,
	    				anUP_ProductData,
	    				myLoadModulesToBeInstalled,
	    				aFTP_ServerInformation,
	    				anUPWithLMsCouner);
	    	} else {
	    		// load modules were not requested to be installed in UPP.
	    		UpgradeCoordinator.instance().installProgressInformation(
	    				new ActionEvent(this, UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER,"0"));
	    	}
	    }
	    catch (InstallRejectedGetLoadModuleFileException e)
	    {
		// This catch must stay ahead of the InstallOfLoadModulesRejectedException catch because it
		// is a subclass of it. In the other order the compiler rejects it as unreachable.
		if (Trace.valid(getClass(), 22))
		    {
			Trace.debug(getClass(),22, "installLoadModules(ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)",
				    "Failed to install requested load modules (InstallRejectedGetLoadModuleFileException)." +
				    "anUP_ProductData: " + anUP_ProductData + "\n\t" +
				    "anUCF_Path: " + anUCF_Path + "\n\t" +
				    "aLoadModulesToBeInstalled: " + aLoadModulesToBeInstalled + "\n\t" +
				    "aFTP_ServerInformation: " + aFTP_ServerInformation + "\n\t" +
				    "InstallRejectedGetLoadModuleFileException: " + e.toString());
		    }

		// It is rethrown unchanged so the caller still gets the failed load module and its error
		// info.
		throw e;
	    }
	    catch (InstallOfLoadModulesRejectedException e)
	    {
		if (Trace.valid(getClass(),22))
		    {
			Trace.debug(getClass(),22, "installLoadModules(ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)",
				    "Failed to install requested load modules (InstallOfLoadModulesRejectedException)." +
				    "anUP_ProductData: " + anUP_ProductData + "\n\t" +
				    "anUCF_Path: " + anUCF_Path + "\n\t" +
				    "aLoadModulesToBeInstalled: " + aLoadModulesToBeInstalled + "\n\t" +
				    "aFTP_ServerInformation: " + aFTP_ServerInformation + "\n\t" +
				    "InstallOfLoadModulesRejectedException: " + e.toString());
		    }

		throw e;
	    }
	    catch (Exception e)
	    {
		// Every other exception, unchecked ones included, is logged as an error and wrapped. As a
		// result the method only ever throws InstallOfLoadModulesRejectedException or its
		// subclass.
		Trace.error(getClass(), "installLoadModules(ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)",
			    "Failed to install requested load modules (Exception)." +
			    "anUP_ProductData: " + anUP_ProductData + "\n\t" +
			    "anUCF_Path: " + anUCF_Path + "\n\t" +
			    "aLoadModulesToBeInstalled: " + aLoadModulesToBeInstalled + "\n\t" +
			    "aFTP_ServerInformation: " + aFTP_ServerInformation,
			    e);
		// The full request context goes into the message because toString of this exception
		// returns only the message.
		throw new InstallOfLoadModulesRejectedException("Failed to install requested load modules (Exception)." +
								"\n\tanUP_ProductData: " + anUP_ProductData + "\n\t" +
								"anUCF_Path: " + anUCF_Path + "\n\t" +
								"aLoadModulesToBeInstalled: " + aLoadModulesToBeInstalled + "\n\t" +
								"aFTP_ServerInformation: " + aFTP_ServerInformation +
								"\n\tOrigin exception: " + e.toString());
	    }
	    // This is null when no load modules were requested; callers must allow for it.
	    return retval;
    }

    /**
     * Will try and cancel an ongoing installation of load modules.
     *
     * @throws CancelInstallRequestException
     */
    public void cancelInstallOfLoadModules() throws CancelInstallRequestException
    {
	if (Trace.valid(getClass(), 20))
	    {
		Trace.debug(getClass(), 20,"cancelInstallOfLoadModules()");
	    }

	try
	    {
		// A new FileInstaller is created for the cancel. The aborted event 888 is reported only if
		// the cancel returns without throwing.
		new FileInstaller(this).cancelInstallLoadModules();
		// report the installation as aborted
		UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(this, 888, null));
	    }
	catch (CancelInstallRequestException e)
	    {
		Trace.error(getClass(),"cancelInstallOfLoadModules()","Cancel Install Request Exception caught when an attempt was made to cancel an ongoing installation.",e);
		throw e;
	    }
	catch (Exception e)
	    {
		Trace.error(getClass(),"cancelInstallOfLoadModules()","Exception caught when an attempt was made to cancel an ongoing installation.",e);
		// Any other failure is turned into CancelInstallRequestException, so the method only ever
		// throws that type.
		throw new CancelInstallRequestException(e.toString());
	    }
    }




}
