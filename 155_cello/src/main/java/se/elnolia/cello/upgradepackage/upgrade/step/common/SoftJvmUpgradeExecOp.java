package se.elnolia.cello.upgradepackage.upgrade.step.common;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.su.classloader.DynClassPathException;
import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.install.InstallCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.InstallOfLoadModulesRejectedException;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SoftJvmUpgradeInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 *
 * SoftJvmUpgrade Execute Operation.
 * 
 */
public class SoftJvmUpgradeExecOp implements ExecuteableOperationInterface {

	/** SoftJvmUpgradeInterface Instance */
	private SoftJvmUpgradeInterface mySoftJvmUpgradeExecOpInterface = null;

	/** Instance held for DynamicClassLoaderCentral. */
	private UpgradePackageMoExtended myUP_Mo = null;
	
	/** UCF Path. */
	private String myUCF_Path = null;
	
	/** UP Product Number. */
	private String myUP_ProdNo = null;
	
	/** UP Product Revision. */
	private String myUP_ProdRev = null;
	
	/** UP Product Name. */
	private String myUP_ProdName = null;
	
	/** UP Product Date. */
	private String myUP_ProdDate = null;
	
	/** FTP Server information */
	private FTP_ServerInformation myFTP_ServerInformation = null;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 * <p>
	 * @param aSoftJvmUpgradeExecOpInterface
	 * @param aUp_Mo
	 * 
	 * <p>
	 */
	public SoftJvmUpgradeExecOp(final SoftJvmUpgradeInterface aSoftJvmUpgradeExecOpInterface,
			final UpgradePackageMoExtended aUp_Mo, final String aUCF_Path, final String aUP_ProdNo,
			final String aUP_ProdRev, final String aUP_ProdName, final String aUP_ProdDate ,final FTP_ServerInformation aFTP_ServerInformation) {
		// Only references are stored, with no checks. The product fields, the UCF path and the FTP
		// information are used only when load modules have to be installed first.
		mySoftJvmUpgradeExecOpInterface = aSoftJvmUpgradeExecOpInterface;
		myUP_Mo = aUp_Mo;
		myUCF_Path = aUCF_Path;
		myUP_ProdNo = aUP_ProdNo;
		myUP_ProdRev = aUP_ProdRev;
		myUP_ProdName = aUP_ProdName;
		myUP_ProdDate = aUP_ProdDate;
		myFTP_ServerInformation = aFTP_ServerInformation;
	}

	/**
	 * <p>
	 * Execute SoftJvmUpgrade.
	 * </p>
	 * <p>
	 * This Class is used for executing operation from an UP updateContent file.
	 * </p>
	 * <p>
	 * When an operation is parsed from a UP updateContent file an object of
	 * this class is created
	 * </p>
	 * <p>
	 * This method is invoked when execution of the operation shall be performed
	 * </p>
	 * <p>
	 * <p>
	 * 
	 * @throws ExecuteableOperationException
	 *             Execution of operation has failed.
	 */
	public void execute() throws ExecuteableOperationException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "execute()");
		}
		Trace.log1(getClass(), "execute()", "Execution of operation SoftJvmUpgrade");

		try {
			// Progress information is published before any work starts, so the progress handler is
			// set up before the operation runs.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
		    		   																 new SoftJvmUpgradeInformation(this));
			
			
			LoadModuleMO_HandlerInterface aLoadModuleMO_Handler = ServiceFinder.getLoadModuleMO_HandlerInterface();
			
			// Both the modules to load and the modules to unload are checked, so the unload list
			// also causes installation when any of its modules is missing.
			Collection triggAddingLMs = new LinkedList();
			triggAddingLMs.addAll(mySoftJvmUpgradeExecOpInterface.getLoadJavaLMs()); 
			triggAddingLMs.addAll(mySoftJvmUpgradeExecOpInterface.getUnloadJavaLMs());
			
			// Installation runs only when at least one listed module is not installed.
			// installRequiredLMs works out the missing set again itself.
			if (!aLoadModuleMO_Handler.getNotInstalledLMs(triggAddingLMs).isEmpty()) {
				//Install required software, if any.
				installRequiredLMs(mySoftJvmUpgradeExecOpInterface.getLoadJavaLMs(),mySoftJvmUpgradeExecOpInterface.getUnloadJavaLMs());
			}
			
			// Loading is done before unloading. An empty list skips its class loader call
			// entirely.
			if (!mySoftJvmUpgradeExecOpInterface.getLoadJavaLMs().isEmpty()) {
					Collection aLMNamesOfLMsToLoad = aLoadModuleMO_Handler.getLoadModuleMos( mySoftJvmUpgradeExecOpInterface.getLoadJavaLMs());
					DynamicClassLoaderCentral.getInstance().loadLoadModules(aLMNamesOfLMsToLoad, myUP_Mo);
			}
			if (!mySoftJvmUpgradeExecOpInterface.getUnloadJavaLMs().isEmpty()) {
					// Unloading also goes through the load module MOs, so the modules to unload
					// must be known to the load module MO handler.
					Collection aLMNamesOfLMsToUnload = aLoadModuleMO_Handler.getLoadModuleMos( mySoftJvmUpgradeExecOpInterface.getUnloadJavaLMs()); 
					DynamicClassLoaderCentral.getInstance().unloadLoadModules(aLMNamesOfLMsToUnload, myUP_Mo);
			}
		}
		catch (InstallException e) {
			// Only the text of the caught exception is passed on, and these two types are not
			// traced here.
			throw new ExecuteableOperationException(e.toString());
		}
		catch (DynClassPathException e) {
			throw new ExecuteableOperationException(e.toString());
		}

		catch (Throwable e) {
			// Every other failure, including runtime errors, is traced with this object's state
			// and then converted, so callers only ever see ExecuteableOperationException.
			Trace.error(getClass(), "execute()", "Throwable caught, this: " + this, e);
			throw new ExecuteableOperationException(e.toString());
		}
	}

	/**
	 * <p>
	 * Install required software.
	 * </p>
	 * <p>
	 * @param aSU_LMs Set of Load module which is to be loaded.
	 * @param anAddJavaLMs Set of Load module which is to be unloaded.
	 * 
	 * @throws InstallException
	 *             If not possible to install required software.
	 * 
	 * <p>
	 */     
	private void installRequiredLMs(Collection aSU_LMs, Collection anAddJavaLMs) throws InstallException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "installRequiredLMs(Collection aLoadedLMs, Collection anUnloadedLMs)",
			   			 "aSU_LMs: " + aSU_LMs + "\n\tanAddJavaLMs: " + anAddJavaLMs);
		}

		try {
					
			Collection aLoadModulesRequiringInstallation = new LinkedList();
			//	Collect all required load modules
			aLoadModulesRequiringInstallation.addAll(aSU_LMs);
			aLoadModulesRequiringInstallation.addAll(anAddJavaLMs);

			// Get the load modules which are not installed
			LoadModuleMO_HandlerInterface aLoadModuleMO_Handler = ServiceFinder.getLoadModuleMO_HandlerInterface();
			// The missing set is recomputed from the combined collections. When every module is
			// already installed, the method does nothing.
			Collection aNotInstalledLMs = aLoadModuleMO_Handler.getNotInstalledLMs(aLoadModulesRequiringInstallation);
			if ( (!aNotInstalledLMs.isEmpty()) ) {
			
				// The number of modules about to be installed is reported as text, so three
				// missing modules give "3".
				UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(
			               																this,
			               																UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER,
			               																aNotInstalledLMs.size() + ""
			                                            										)
																		);
                InstallCoordinator installCoordinator = new InstallCoordinator();
                // The last two product fields are always the literal "NotKnown".
                ProductDataContainer installUP = new ProductDataContainer(myUP_ProdNo, myUP_ProdRev, myUP_ProdName, myUP_ProdDate, "NotKnown", "NotKnown");
                // Only the missing modules are installed, taken from the UCF path given to the
                // constructor.
                installCoordinator.installLoadModules(installUP, new File(myUCF_Path), aNotInstalledLMs, myFTP_ServerInformation);
                
            	if (myUP_Mo.getStateValue() == EnumUpgradePackageState.VERIFICATION_EXECUTING) {
	            	// Record on the UP MO that load modules were installed in the verify step
	            	myUP_Mo.setLMsInstalledInVerifyStep(true);
	            }
            }
		}
		catch (InstallOfLoadModulesRejectedException e) {
			// A rejected installation becomes an InstallException, so execute wraps it like any
			// other install failure.
			throw new InstallException(e.toString());
		}

		catch (Throwable e) {
			// Both input collections are traced before the failure is converted to
			// InstallException.
			Trace.error(getClass(), "installRequiredLMs(Collection aLoadedLMs, Collection anUnloadedLMs)",
			                  "aSU_LMs: " + aSU_LMs + "\n\tanAddJavaLMs: " + anAddJavaLMs +
										   "\n\tThrowable caught, " +
										   "\n\tthis: " + this, e);
			throw new InstallException(e.toString());
		}
	}

	/**
	 * <p>
	 * toString method for this class.
	 * </p>
	 * <p>
	 * Returns a string describing this object.
	 * </p>
	 * <p>
	 * @return String describing this object.
	 * 
	 * <p>
	 */
	public String toString() {
		return "\n\tmyUP_Mo: " + myUP_Mo +
		       "\n\tmyUCF_Path: " + myUCF_Path +
		       "\n\tmyUP_ProdNo: " + myUP_ProdNo +
		       "\n\tmyUP_ProdRev: " + myUP_ProdRev +
		       "\n\tmyUP_ProdName: " + myUP_ProdName +
		       "\n\tmyUP_ProdDate: " + myUP_ProdDate +
		       "\n\tmyFTP_ServerInformation: " + myFTP_ServerInformation +
		       "\n\tmySoftJvmUpgradeExecOpInterface: " + mySoftJvmUpgradeExecOpInterface;
	}
}
