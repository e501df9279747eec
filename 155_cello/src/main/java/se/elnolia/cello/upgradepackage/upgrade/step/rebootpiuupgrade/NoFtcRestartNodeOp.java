package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartNormalReqInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * This class prepares an upgrade temporary CV, waits 5 seconds and then sends
 * a request of system restart to SU, for node restart.
 */
public final class NoFtcRestartNodeOp implements ExecutableOp {
	/**
	 * Used only in trace output and toString; the restart request does not depend on it.
	 */
	GenericUpgradeablePlugInUnit myGenericUpgradeablePlugInUnit = null;

	public NoFtcRestartNodeOp(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "NoFtcRestartNodeOp(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)", "GenericUpgradeablePlugInUnit: " + aGenericUpgradeablePlugInUnit);
		}
		myGenericUpgradeablePlugInUnit = aGenericUpgradeablePlugInUnit;
	}

	/** 
	 * Requests a node restart from SU.
	 * 
	 * @throws SAXException
	 */
	public synchronized void executeOp(ActionListener anObserver) throws SAXException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "executeOp ( ActionListener anObserver )", "anObserver: " + anObserver);
		}
		Trace.log1(getClass(), "executeOp( ActionListener anObserver )", "Execute operation 'NoFtcOp'.");

		try {
			// Order matters: rollback data is set and one old upgrade temporary CV is deleted
			// before the new one is created from the current UP's document number and revision.
			// All of this happens before the restart is requested.
			ConfigurationVersionMO_HandlerInterface aCVInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();

			// set rollback data, then delete and create the upgrade temporary CV
			// with the current UP doc/rev
			aCVInterface.setRollbackDataForUpgradeTemporaryCV(2);
			aCVInterface.deleteOneOldUpgradeTemporaryCV();
			UpgradePackageMoExtended aCVUpgradePackage = aCVInterface.getCurrentUpgradePackage(null);

			aCVInterface.createUpgradeTemporaryCV_AndSetStartable(aCVUpgradePackage.getDocumentNumber(null), aCVUpgradePackage.getDocumentRevision(null), false);

			// Progress listeners are told of the node restart before the pause and before the
			// request is sent.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NodeRestartNormalReqInformation(this));

			// wait 5 seconds
			TimeHandler.sleep(5 * 1000);

			// send restart requ to SU
			ManagedElementMoSU_Access sUMO = (ManagedElementMoSU_Access) ((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo();

			// A null plug-in unit is traced as "null"; the temporary CV already exists here
			// and the restart request below does not depend on the plug-in unit.
			Trace.log1(getClass(), "executeOp( ActionListener observer )", "Not possible to restart PlugInUnit with active Core MP when FTC not active, request for node restart." + "\n\tPlugInUnit: " + myGenericUpgradeablePlugInUnit + "\n\tfaultTolerantCoreStates: " + SuLib.toString((sUMO.getFaultTolerantCoreStates(null))));

			sUMO.systemInitiatedRestartFromSU(0, 20, "", null);

		} catch (Exception anyExceptionCaught) {
			Trace.error(getClass(), "executeOp( ActionListener anObserver )", "Exception caught, myGenericUpgradeablePlugInUnit: " + myGenericUpgradeablePlugInUnit, anyExceptionCaught);
			throw new SAXException(anyExceptionCaught.toString());
		}
	} // end executeOp ( ActionListener anObserver )

	public String toString() {
		return "\n\n\tClass: " + getClass().getName() + "\n\tmyGenericUpgradeablePlugInUnit: " + myGenericUpgradeablePlugInUnit;
	}
}
