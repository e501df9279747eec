package se.elnolia.cello.upgradepackage.main;

import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.plugandplay.PlugAndPlayOnEvent;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressCount;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpLoadModuleListChangeInformation;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object holding the attributes of one upgrade package. Setters that create their own
 * transaction commit it themselves, while setters that take a Coordinator join the caller's
 * transaction and leave commit and rollback to it.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface,
		ShrinkClientInterface, EventClientInterface {

	private BooleanAttribute myIsUP_ToBeTreatedAsA_SelectiveUP = null;

	private MoData data;

	private SequenceAttribute loadModules;

	private IntegerAttribute progressCount;

	private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;

	private SequenceAttribute nonSupportedPIUsLockedByUpgrade = null;
	private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade = null;

	private IntegerAttribute myMaxTimeBetweenUpgradeEvents = null;

	private SequenceAttribute mySU_LMs = null;

	private SequenceAttribute myDynamicClassPath = null;

	/**
	 * Runs in its own transaction. Although the method declares MoAccessException, every failure
	 * is logged and rolled back here instead of reaching the caller.
	 */
	public void setIsUP_ToBeTreatedAsA_SelectiveUP(final boolean anIsUP_ToBeTreatedAsA_SelectiveUP) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setIsUP_ToBeTreatedAsA_SelectiveUP( boolean anIsUP_ToBeTreatedAsA_SelectiveUP )", "\n\tanIsUP_ToBeTreatedAsA_SelectiveUP: " + anIsUP_ToBeTreatedAsA_SelectiveUP);
		}

		Control t = null;
		Coordinator c = null;

		try {
			t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			c = t.getCoordinator();

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			myIsUP_ToBeTreatedAsA_SelectiveUP.setValue(anIsUP_ToBeTreatedAsA_SelectiveUP);

			t.getTerminator().commit();
		} catch (Exception e) {
			Trace.error(getClass(), "setIsUP_ToBeTreatedAsA_SelectiveUP ( boolean anIsUP_ToBeTreatedAsA_SelectiveUP )", "Exception caught when trying to set attribute 'myIsUP_ToBeTreatedAsA_SelectiveUP' to: " + anIsUP_ToBeTreatedAsA_SelectiveUP, e);
			rollbackIfNeeded(t);
		}
	}

	/**
	 * A null array leaves the attribute alone and starts no transaction. An empty array clears the
	 * list. Failures are logged and rolled back, not passed to the caller.
	 */
	public void setLoadModules(final ManagedObject[] aLoadModules) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setLoadModules ( ManagedObject[ ] aLoadModules )", "aLoadModules: " + SuLib.toString(aLoadModules));
		}

		Control t = null;
		Coordinator c = null;

		try {
			if (aLoadModules != null) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "setLoadModules ( ManagedObject[ ] aLoadModules )", "Number of Load Modules: " + aLoadModules.length);
				}

				// For event notification purpose ( first make a snapshot of the current load module list )
				ManagedObject[] theOldLoadModules = getLoadModuleList(null);

				t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				c = t.getCoordinator();

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute loadModule;

				// Remove all old Load Modules and their attributes.
				loadModules.setValue(new ReferenceAttribute[] {});

				// Add all new Load Modules to the sequence.
				for (int i = 0; i < aLoadModules.length; i++) {
					loadModule = new ReferenceAttribute("loadModuleList", false);
					loadModule.setValue(aLoadModules[i]);
					loadModules.addElement(loadModule);
				}

				t.getTerminator().commit();

				// Check if load module list has changed, if changed then notify the progress information handler.
				if (!loadModuleListsEqual(theOldLoadModules, getLoadModuleList(null, loadModules.getValue(null)))) {
					ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.LoadModuleListChanged, new UpLoadModuleListChangeInformation(this, -1));
				}
			}

		} catch (Exception e) {
			Trace.error(getClass(), "setLoadModules ( ManagedObject[ ] aLoadModules )", "Exception caught when trying to set the attribute loadModules.\n\tException message: " + e.toString(), e);
			rollbackIfNeeded(t);
		}

		return;
	}

	/**
	 * Compares two load module lists by local distinguished name. Both null counts as equal and
	 * exactly one null as different.
	 */
	private boolean loadModuleListsEqual(final ManagedObject[] theOldLoadModules, final ManagedObject[] theNewLoadModules) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "loadModuleListsEqual(ManagedObject[] theOldLoadModules, ManagedObject[] theNewLoadModules)", "theOldLoadModules: " + SuLib.toString(theOldLoadModules) + "\n\ttheNewLoadModules: " + SuLib.toString(theNewLoadModules));
		}

		if (theOldLoadModules == null) {
			if (theNewLoadModules == null) {
				return true;
			} else {
				return false;
			}
		}

		if (theNewLoadModules == null) {
			return false;
		}

		if (theOldLoadModules.length != theNewLoadModules.length) {
			return false;
		}

		ManagedObject anOldLoadModule = null;
		ManagedObject aNewLoadModule = null;
		boolean bFound = false;

		// Matching ignores order and only checks that each old name appears somewhere in the new
		// list. With duplicates, [A, A] and [A, B] compare equal because the lengths match and A
		// is found for both old entries.
		for (int i = 0; i < theOldLoadModules.length; i++) {
			anOldLoadModule = theOldLoadModules[i];
			bFound = false;
			for (int j = 0; j < theNewLoadModules.length; j++) {
				aNewLoadModule = theNewLoadModules[j];
				if (anOldLoadModule.getLocalDistinguishedName().equals(aNewLoadModule.getLocalDistinguishedName())) {
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				return bFound;
			}
		}

		// Reached only when every old name was found, or when both arrays are empty. Two empty
		// lists leave bFound false, so they compare as not equal, and setLoadModules then fires a
		// change event.
		return bFound;
	}

	/**
	 * Joins the caller's transaction through aCoordinator and neither commits nor rolls back, so
	 * the caller owns the outcome. Every Throwable is logged and swallowed, so the caller is not
	 * told when the write fails. A null array leaves the attribute unchanged.
	 */
	public void setDynamicClassPath(final ManagedObject[] aLoadModules, final Coordinator aCoordinator) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setDynamicClassPath(ManagedObject[] aLoadModules, Coordinator aCoordinator)", "aLoadModules: " + SuLib.toString(aLoadModules));
		}

		try {
			if (aLoadModules != null) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "setDynamicClassPath(ManagedObject[] aLoadModules)", "Number of Load Modules: " + aLoadModules.length);
				}

				data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

				ReferenceAttribute myDynamicClassPathElement;

				// Remove all old Load Modules and their attributes.
				myDynamicClassPath.setValue(new ReferenceAttribute[] {});

				// Add all new Load Modules to the sequence.
				for (int i = 0; i < aLoadModules.length; i++) {
					myDynamicClassPathElement = new ReferenceAttribute("DynamicClassPath", false);
					myDynamicClassPathElement.setValue(aLoadModules[i]);
					myDynamicClassPath.addElement(myDynamicClassPathElement);
				}
			}

		} catch (Throwable e) {
			Trace.error(getClass(), "setDynamicClassPath(ManagedObject[] aLoadModules)", "Throwable caught when trying to set the attribute myDynamicClassPath.\n\tThrowable message: " + e, e);
		}
	}

	public void setSU_LMs(ManagedObject[] aSU_LM_MOs) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSU_LMs(ManagedObject[] aSU_LM_MOs)", "aSU_LM_MOs: " + SuLib.toString(aSU_LM_MOs));
		}

		Control t = null;
		Coordinator c = null;

		try {
			if (aSU_LM_MOs != null) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "setSU_LMs(ManagedObject[] aSU_LM_MOs)", "Number of Load Modules: " + aSU_LM_MOs.length);
				}

				// Uses the Transaction helper rather than the factory. Throwable, not just
				// Exception, is caught, so errors also lead to the rollback below.
				t = Transaction.create();
				c = Transaction.getCoordinator(t);

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute loadModule;

				// Remove all old Load Modules and their attributes.
				mySU_LMs.setValue(new ReferenceAttribute[] {});

				// Add all new Load Modules to the sequence.
				for (int i = 0; i < aSU_LM_MOs.length; i++) {
					loadModule = new ReferenceAttribute("SU_LMs", false);
					loadModule.setValue(aSU_LM_MOs[i]);
					mySU_LMs.addElement(loadModule);
				}

				t.getTerminator().commit();
			}

		} catch (Throwable e) {
			Trace.error(getClass(), "setSU_LMs(ManagedObject[] aSU_LM_MOs)", "Exception caught when trying to set the attribute mySU_LMs.\n\taSU_LM_MOs: " + SuLib.toString(aSU_LM_MOs) + "\n\tThrowable message: " + e, e);
			Transaction.rollback(t);
		}

		return;
	}

	/**
	 * Joins the caller's transaction. Commit and rollback stay with the caller.
	 */
	public void setMaxTimeBetweenUpgradeEvents(final int aMaxTimeBetweenUpgradeEvents, final Coordinator aCoordinator) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setMaxTimeBetweenUpgradeEvents(int aMaxTimeBetweenUpgradeEvents, Coordinator aCoordinator)", "aMaxTimeBetweenUpgradeEvents: " + aMaxTimeBetweenUpgradeEvents + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}

		final int theMinAllowedValue = 1;
		final int theMaxAllowedValue = 60;

		try {
			// Verify that the specified maxTimeBetweenUpgradeEvents is within the allowed value range.
			if (aMaxTimeBetweenUpgradeEvents < theMinAllowedValue || aMaxTimeBetweenUpgradeEvents > theMaxAllowedValue) {
				throw new ValueOutOfRangeException("Attribute 'maxTimeBetweenUpgradeEvents' Valid value range is: " + theMinAllowedValue + " - " + theMaxAllowedValue + "." + "\n\tAttempt to set it to value " + aMaxTimeBetweenUpgradeEvents + ".", getType());
			}

			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

			myMaxTimeBetweenUpgradeEvents.setValue(aMaxTimeBetweenUpgradeEvents);

		} catch (ValueOutOfRangeException e) {
			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22, "setMaxTimeBetweenUpgradeEvents(int aMaxTimeBetweenUpgradeEvents, Coordinator aCoordinator)", "Attribute 'maxTimeBetweenUpgradeEvents' Valid value range is: " + theMinAllowedValue + " - " + theMaxAllowedValue + "." + "\n\tAttempt to set it to value " + aMaxTimeBetweenUpgradeEvents + ".");
			}
			throw e;
		} catch (MoAccessException e) {
			Trace.error(getClass(), "setMaxTimeBetweenUpgradeEvents(int aMaxTimeBetweenUpgradeEvents, Coordinator aCoordinator)", "Exception caught when trying to set attribute 'maxTimeBetweenUpgradeEvents' to: " + aMaxTimeBetweenUpgradeEvents, e);
			throw e;
		}

		return;
	}

	public void setNonActiveUP(final int aNonActiveUP, final Coordinator aCoordinator) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setNonActiveUP(int aNonActiveUP, Coordinator aCoordinator)", "aNonActiveUP: " + aNonActiveUP + "\n\taCoordinator: " + aCoordinator);
		}

		// aNonActiveUP is only traced. The call passes null as the upgrade package, inside the
		// caller's transaction.
		ServiceFinder.getConfigurationVersionMO_HandlerInterface().upgradeSetCurrentUpgradePackage(null, aCoordinator);

		return;
	}

	/**
	 * nonSupportedPIUsLockedBeforeUpgrade is used to remember which PIUs have been locked by the operator
	 * BEFORE the current upgrade was (order) requested.
	 * 
	 * @param aNonSupportedPIUs
	 * @throws Exception
	 */
	public void setNonSupportedPIUsLockedBeforeUpgrade(final Vector aNonSupportedPIUs) throws Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "aNonSupportedPIUs: " + aNonSupportedPIUs);
		}

		Control t = null;
		Coordinator c = null;

		try {
			// A null vector leaves the attribute as it is and an empty one clears it. Each element
			// must be a ManagedObject, otherwise the cast below throws and the write is rolled
			// back and rethrown.
			if (aNonSupportedPIUs != null) {
				t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				c = t.getCoordinator();

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute nonSupportedPIU;
				Iterator it = aNonSupportedPIUs.iterator();
				// Remove all old LockedPIUs and their products data.
				nonSupportedPIUsLockedBeforeUpgrade.setValue(new ReferenceAttribute[] {});
				while (it.hasNext()) {
					nonSupportedPIU = new ReferenceAttribute("nonSupportedPIUsLockedBeforeUpgrade", false);
					nonSupportedPIU.setValue((ManagedObject) (it.next()));
					nonSupportedPIUsLockedBeforeUpgrade.addElement(nonSupportedPIU);
				}
				t.getTerminator().commit();
			}
		} catch (Exception e) {
			Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to set the attribute nonSupportedPIUsLockedBeforeUpgrade.\n\tException message: " + e.toString(), e);
			try {
				if (t != null)
					t.getTerminator().rollback();
			} catch (Exception e1) {
				Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to rollback the attempt to set the nonSupportedPIUsLockedBeforeUpgrade attribute.\n\tException message: " + e.toString(), e1);
			}
			// Unlike most setters here, the failure is rethrown after the rollback attempt, so
			// callers see it. A failing rollback is logged and does not hide the original
			// exception.
			throw e;
		}

		return;
	}

	/**
	 * Same contract as setNonSupportedPIUsLockedBeforeUpgrade, but for the PIUs locked by the
	 * upgrade. Null leaves the attribute unchanged, an empty vector clears it, and failures are
	 * rolled back and rethrown.
	 */
	public void setNonSupportedPIUsLockedByUpgrade(final Vector aNonSupportedPIUs) throws Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "aNonSupportedPIUs: " + aNonSupportedPIUs);
		}

		Control t = null;
		Coordinator c = null;

		try {
			if (aNonSupportedPIUs != null) {
				t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				c = t.getCoordinator();

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute nonSupportedPIU;
				Iterator it = aNonSupportedPIUs.iterator();
				// Remove all old LockedPIUs and their products data.
				nonSupportedPIUsLockedByUpgrade.setValue(new ReferenceAttribute[] {});
				while (it.hasNext()) {
					nonSupportedPIU = new ReferenceAttribute("nonSupportedPIUsLockedByUpgrade", false);
					nonSupportedPIU.setValue((ManagedObject) (it.next()));
					nonSupportedPIUsLockedByUpgrade.addElement(nonSupportedPIU);
				}
				t.getTerminator().commit();
			}
		} catch (Exception e) {
			Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to set the attribute nonSupportedPIUsLockedByUpgrade.\n\tException message: " + e.toString(), e);
			try {
				if (t != null)
					t.getTerminator().rollback();
			} catch (Exception e1) {
				Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to rollback the attempt to set the nonSupportedPIUsLockedByUpgrade attribute.\n\tException message: " + e.toString(), e1);
			}
			throw e;
		}

		return;
	}

	public void setPlugAndPlayAutoConfigurationIsAllowed(final PlugAndPlayOnEvent aPlugAndPlayOnEvent) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setPlugAndPlayAutoConfigurationIsAllowed(PlugAndPlayOnEvent aPlugAndPlayOnEvent)", "aPlugAndPlayOnEvent: " + aPlugAndPlayOnEvent);
		}

		Control t = null;
		Coordinator c = null;

		try {
			// Own transaction, committed here. Any Throwable is logged and rolled back without
			// reaching the caller.
			t = Transaction.create();
			c = Transaction.getCoordinator(t);

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			myPlugAndPlayAutoConfigurationIsAllowed.setValue(aPlugAndPlayOnEvent.isPlugAndPlayOn);

			Transaction.commit(t);
		} catch (Throwable e) {
			Trace.error(getClass(), "setPlugAndPlayAutoConfigurationIsAllowed(PlugAndPlayOnEvent aPlugAndPlayOnEvent)", "Throwable caught when trying to set attribute 'myPlugAndPlayAutoConfigurationIsAllowed' to: " + aPlugAndPlayOnEvent.isPlugAndPlayOn, e);
			Transaction.rollback(t);
		}
	}

	/**
	 * Writes the progressCount attribute in its own transaction and notifies the property change listeners.
	 */
	public synchronized void setProgressCount(final ProgressCount aProgressCount) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setProgressCount(ProgressCount aProgressCount)", "aProgressCount: " + aProgressCount);
		}

		Control t = null;
		Coordinator c = null;

		try {
			t = Transaction.create();
			c = Transaction.getCoordinator(t);

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			// Read after write access is taken and before the new value is written. The comparison
			// only chooses the log message and does not decide whether listeners are notified.
			int theOldProgressCountValue = getProgressCountValue();

			progressCount.setValue(aProgressCount.getValue());

			Transaction.commit(t);

			if (theOldProgressCountValue != aProgressCount.getValue()) {
				Trace.log1(getClass(), "setProgressCountValue ( int aProgressCount )", "Sending AVC Event - progressCount: " + aProgressCount.getValue() + "\n\ttheOldprogressCountValue: " + theOldProgressCountValue);
			} else {
				Trace.log1(getClass(), "setProgressCountValue ( int aProgressCounter )", "Setting attribute progressCount (No AVC send due to old value == new value): " + aProgressCount.getValue());
			}

			// Fired after every successful commit, also when the value did not change. After a
			// failure no event is sent, unlike setProgressCountValue.
			firePropertyChange(NotifyingUpgradePackagePropertyName.ProgressCount, aProgressCount);
		} catch (Throwable e) {
			Trace.error(getClass(), "setProgressCount(ProgressCount aProgressCount)", "Throwable caught when trying to set attribute 'progressCount' to: " + aProgressCount.getValue(), e);
			Transaction.rollback(t);
		}
	}

	/**
	 * Synchronized like setProgressCount, so the old-value read, the write and the notification of
	 * one call do not interleave with another call on this object.
	 */
	public synchronized void setProgressCountValue(final int aProgressCounter) {
		final String theMethodName = "setProgressCountValue ( int aProgressCounter )";

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethodName, "aProgressCounter: " + aProgressCounter);
		}

		Control t = null;
		Coordinator c = null;

		try {
			t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			c = t.getCoordinator();

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			int theOldProgressCountValue = getProgressCountValue();

			progressCount.setValue(aProgressCounter);

			t.getTerminator().commit();

			if (theOldProgressCountValue != aProgressCounter) {
				Trace.log1(getClass(), theMethodName, "Sending AVC Event - progressCount: " + aProgressCounter + "\n\ttheOldprogressCountValue: " + theOldProgressCountValue);
			} else {
				Trace.log1(getClass(), theMethodName, "Setting attribute progressCount (No AVC send due to old value == new value): " + aProgressCounter);
			}
		} catch (Exception e) {
			Trace.error(getClass(), theMethodName, "Exception caught when trying to set attribute 'progressCounter' to: " + aProgressCounter, e);
			rollbackIfNeeded(t);
		}

		// Notify the property change listeners, also when the write failed.
		ProgressCount theProgressCount = new ProgressCount(aProgressCounter);
		firePropertyChange(NotifyingUpgradePackagePropertyName.ProgressCount, theProgressCount);

		return;
	}

}
