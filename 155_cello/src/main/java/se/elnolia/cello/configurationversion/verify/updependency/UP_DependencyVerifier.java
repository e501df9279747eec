package se.elnolia.cello.configurationversion.verify.updependency;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.dependency.proxy.UP_ListProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Verifies UP dependencies.<br>
 *
 */
public class UP_DependencyVerifier {

	/**
	 * Tracing at level 20 is checked first so the message is built only when that level is
	 * enabled.
	 */
	public UP_DependencyVerifier() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "UP_DependencyVerifier( )");
		}
	}

	/**
	 * Returns a list of UPs that are missing in node.<br>
	 * The restore files contain information of all UPs running in node at backup time,
	 * this information is compared with the UPs currently present in node
	 * and the method returns a list of the missing ones.<br>
	 *
	 * @param aPathToRestoreFiles full path to folder which contains restore files
	 * @return a list of UpgradePackageDataContainer objects
	 * @throws VerifyException
	 * @throws UnexpectedXML_FileContentException
	 */
	public Collection getMissingUPs (String aPathToRestoreFiles) throws VerifyException, UnexpectedXML_FileContentException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getMissingUPs(String aPathToRestoreFiles)", "aPathToRestoreFiles: " + aPathToRestoreFiles);
		}

		// Collects the UPs found missing: based-on UPs in the proxy's iteration order, then the
		// executing UP last. It stays empty when every needed UP is present.
		LinkedList list = new LinkedList();

		try {
			UP_ListProxy up_ListProxy = BackupRestoreDomProxyFactory.getInstance().getUP_ListProxy(aPathToRestoreFiles);
			Collection basedOnUPs = up_ListProxy.getBasedOnUPs();
			UpgradePackageDataContainer executingUP = up_ListProxy.getExecutingUP();
			// A null executing UP or product is not checked here; the resulting exception falls to
			// the Throwable catch and becomes a VerifyException.
			ProductDataContainer product = executingUP.getProductDataContainer();
			
			//above containers contain information about which UPs the backup was taken from
			//- compare this info vs currently installed UPs

			//check available UPs
			UpgradePackageMO_HandlerInterface upgradePackageMO_HandlerInterface = null;
			Object upgradePackageMoContainer = null;
			ProductDataContainer basedOnProd = null;
			Iterator i = null;
			UpgradePackageDataContainer upPackageDataContainer = null;			
			i = basedOnUPs.iterator();
			// The handler is fetched once and reused for every lookup, including the executing UP
			// check.
			upgradePackageMO_HandlerInterface = ServiceFinder.getUpgradePackageMO_HandlerInterface();
			while(i.hasNext()) {
				upPackageDataContainer = (UpgradePackageDataContainer) i.next();
				basedOnProd = upPackageDataContainer.getProductDataContainer();
				// Lookup is by product number plus revision; a null result counts as absent from
				// the node.
				upgradePackageMoContainer = upgradePackageMO_HandlerInterface.getUpgradePackageMo(
						basedOnProd.getNumber(), basedOnProd.getRevision());
				if (upgradePackageMoContainer == null) {
					list.add(upPackageDataContainer);
				
					if (Trace.valid(this.getClass(), 22)) {
						Trace.debug(this.getClass(), 22, "getMissingUPs(String aPathToRestoreFiles)", 
								"Needed based-on UP is not present in node (i.e. it has been added to the list),"
								+ "\n\tproduct number: " + basedOnProd.getNumber()
								+ "\n\tproduct revision: " + basedOnProd.getRevision()
								);
					}
				}
			}
			
			// The executing UP is checked separately from the based-on list. If it also appears
			// there and is missing, it is added twice, because nothing removes duplicates.
			upgradePackageMoContainer = upgradePackageMO_HandlerInterface.
					getUpgradePackageMo(product.getNumber(), product.getRevision());
			if (upgradePackageMoContainer == null) {
				list.add(executingUP);
			
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "getMissingUPs(String aPathToRestoreFiles)", 
							"Needed executing UP is not present in node (i.e. it has been added to the list),"
							+ "\n\tproduct number: " + product.getNumber()
							+ "\n\tproduct revision: " + product.getRevision()
							);
				}
			}
		} catch (UnexpectedXML_FileContentException e) {
			// Rethrown unchanged so callers get XML content problems as their own type. Without
			// this catch the Throwable catch below would wrap it.
			throw e;
		} catch (ConfigurationVersionException e) {
			// Only the exception text is kept; the original exception is not attached as a cause.
			throw new VerifyException(e.toString());
		} catch (Throwable t) {
			// This also catches Errors and runtime exceptions. It logs them with their stack
			// before wrapping them, since the thrown VerifyException carries only text.
			Trace.error(this.getClass(), "getMissingUPs(String aPathToRestoreFiles)", "Throwable caught.", t);
			throw new VerifyException("Class name: " + this.getClass().getName() + "\n\t" +
					"getMissingUPs(String aPathToRestoreFiles)" + "\n\t" + "Throwable caught."
					+ "\n\tThrowable: " + t
					+ "\n\tThrowable data: " + t.toString() 
					);
		}

		// Reached only when no exception was thrown. A partial list is never returned.
		return list;
	}
}
