package se.elnolia.cello.upgradepackage.main;

import java.util.Collection;
import java.util.LinkedList;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.AdditionalResultData;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentStepNumberInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeStateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TotalNumberOfStepsInSequence;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. Every setter here opens its own short transaction,
 * registers the MO data for write access, writes one attribute and commits. Any Throwable is
 * logged and the transaction rolled back, so these setters do not pass failures on to the caller,
 * even where they declare MoAccessException.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, VerifyClientInterface,
		UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface, PropertyChangeListener,
		UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess,
		CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface,
		EventClientInterface {

	private MoData data;

	private IntegerAttribute myTotalNumberOfStepsInSequence = null;
	private IntegerAttribute myCurrentStepNumberInSequence = null;

	private BooleanAttribute myIsForcedInstall = null;

	private IntegerAttribute myPreviousState = null;
	private IntegerAttribute myPreUpgradeState = null;
	private LongAttribute myPreviousJavaHeapSize = null;

	private BooleanAttribute myIsDeleteUP_InProgress = null;

	private IntegerAttribute myPreUpgradeExecutedInPhase = null;
	private SequenceAttribute myTmpActionResultDatas = null;

	private BooleanAttribute myLMsInstalledInVerifyStep = null;

	/**
	 * This method sets the attribute 'myIsDeleteUP_InProgress' which is set to: 
	 * true=one UP is currently being deleted false=no UP is currently being
	 * deleted
	 * 
	 * @param anIsDeleteUP_InProgress
	 */

	public void setIsDeleteUP_InProgress(boolean anIsDeleteUP_InProgress) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setIsDeleteUP_InProgress(boolean anIsDeleteUP_InProgress)",
					"\n\t" + "anIsDeleteUP_InProgress: " + anIsDeleteUP_InProgress);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			// The MO data must be joined to the transaction before setValue. Otherwise the write
			// would not belong to the transaction that is committed or rolled back below.
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myIsDeleteUP_InProgress.setValue(anIsDeleteUP_InProgress);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setIsDeleteUP_InProgress(boolean anIsDeleteUP_InProgress)", "\n\t"
					+ "anIsDeleteUP_InProgress: " + anIsDeleteUP_InProgress + "\n\t"
					+ "Throwable caught when trying to set attribute 'myIsDeleteUP_InProgress' to: "
					+ anIsDeleteUP_InProgress, tr);
			Transaction.rollback(theControl);
		}
	}

	public void setIsForcedRestore(boolean anIsForcedRestore) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setIsForcedRestore(boolean anIsForcedRestore)",
					"anIsForcedRestore: " + anIsForcedRestore);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myIsForcedInstall.setValue(anIsForcedRestore);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setOngoingActionID(int anIsForcedRestore)", "\n\t" + "anActionID: "
					+ anIsForcedRestore + "\n\t"
					+ "Throwable caught when trying to set attribute 'myIsForcedInstall' to: " + anIsForcedRestore, tr);
			Transaction.rollback(theControl);
		}
	}

	public void setPreviousState(int aPreviousState) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreviousState(int aPreviousState)", "aPreviousState: "
					+ aPreviousState);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;
		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreviousState.setValue(aPreviousState);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreviousState(int aPreviousState)", "\n\t" + "aPreviousState: "
					+ aPreviousState + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreviousState' to: " + aPreviousState, tr);
			Transaction.rollback(theControl);
		}
	}

	@SuppressWarnings("unchecked")
	public void addTmpActionResultData(int anInfoID, String anAdditionalInfo) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "addTmpActionResultData(int anInfoID, String anAdditionalInfo)", "anInfoID: "
					+ anInfoID + "\n\tanAdditionalInfo: " + anAdditionalInfo);
		}

		try {
			// The current entries are copied into an array one longer and the new entry goes last.
			// The whole array is then written back, replacing the stored sequence.
			String[] actionResultDatas = getTmpActionResultDatas(null);
			String[] newData = new String[actionResultDatas.length + 1];
			for (int i = 0; i < actionResultDatas.length; i++) {

				newData[i] = actionResultDatas[i];
			}
			// Stored format is "INFO_ID:<id>:::ADD_INFO:<info>". For id 7 and info "done" this
			// gives "INFO_ID:7:::ADD_INFO:done". getTmpActionResultDatas() splits on this exact
			// layout, so both must change together. A null info is appended as the text "null".
			StringBuffer theStrBefore = new StringBuffer("INFO_ID:").append(anInfoID);
			theStrBefore.append(":::");
			theStrBefore.append("ADD_INFO:").append(anAdditionalInfo);
			newData[actionResultDatas.length] = theStrBefore.toString();

			setTmpActionResultDatas(newData);
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "addTmpActionResultData(int anInfoID, String anAdditionalInfo)", "\n\t"
					+ "anInfoID: " + anInfoID + "\n\t" + "anAdditionalInfo: " + anAdditionalInfo + "\n\t"
					+ "Throwable caught", tr);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection getTmpActionResultDatas() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getTmpActionResultDatas()");
		}
		LinkedList theAdditionalResultdatas = new LinkedList();
		try {

			String[] actionResultDatas = getTmpActionResultDatas(null);

			String theInfoID = null;
			String theAdditionalInfo = null;

			for (int i = 0; i < actionResultDatas.length; i++) {

				// Parses one stored entry back into its parts. For "INFO_ID:7:::ADD_INFO:Install
				// verification: ok" the id is "7" and the info is "Install verification: ok". The
				// id ends at the first ":::ADD_INFO:", so an info text that itself contains that
				// marker is kept whole. An entry without the marker makes substring throw, which
				// ends the loop in the catch below.
				theInfoID = actionResultDatas[i].substring("INFO_ID:".length(), actionResultDatas[i].indexOf(":::ADD_INFO:"));
				theAdditionalInfo = actionResultDatas[i].substring(
						actionResultDatas[i].indexOf(":::ADD_INFO:") + ":::ADD_INFO:".length(),
						actionResultDatas[i].length());
				// Entries starting with "Install verification: " are moved to the front of the
				// list. Because each one is added first, several of them come out in the reverse
				// of their stored order. All other entries keep their stored order after them.
				if (theAdditionalInfo != null && theAdditionalInfo.startsWith("Install verification: ")) {
					theAdditionalResultdatas.addFirst(new AdditionalResultData(new Integer(theInfoID),
							theAdditionalInfo));

				} else {
					theAdditionalResultdatas.add(new AdditionalResultData(new Integer(theInfoID).intValue(),
							theAdditionalInfo));
				}

			}
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "getTmpActionResultDatas()", "RETURNS - "
						+ "theAdditionalResultdatas: " + theAdditionalResultdatas);
			}
			return theAdditionalResultdatas;
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "getTmpActionResultDatas()", "\n\t"
					+ "Throwable caught (ignored and returning an empty list)", tr);
			// The list is returned as far as it was built. Entries parsed before a bad entry or a
			// non-numeric id are still included, and the rest are dropped.
			return theAdditionalResultdatas;
		}
	}

	public void clearTmpActionResultData() throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "clearTmpActionResultDatas()");
		}

		try {
			// An empty array removes all stored entries and adds none.
			setTmpActionResultDatas(new String[] {});
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "clearTmpActionResultDatas()", "\n\t" + "Throwable caught", tr);
		}
	}

	private void setTmpActionResultDatas(String[] anActionresultDatas) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "updateProgressHeaderAddInfo "
					+ "(String[] anActionresultDatas, String aParticipatorName, TypeOfAUE aTypeOfAUE)",
					"anAdditionalInfo: " + SuLib.toString(anActionresultDatas));
		}

		Control localControl = null;
		Coordinator coordinator = null;

		try {

			// Transaction created with an explicit timeout
			localControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			coordinator = localControl.getCoordinator();
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			Attribute[] attrList = myTmpActionResultDatas.getValue(coordinator);

			// Every existing element is removed before the new ones are added, all inside one
			// transaction. On rollback the old sequence therefore stays as it was. Nothing is ever
			// left half replaced.
			for (int i = 0; i < attrList.length; i++) {
				myTmpActionResultDatas.removeElement(attrList[i]);
			}
			Attribute attr = null;
			for (int i = 0; i < anActionresultDatas.length; i++) {
				attr = new StringAttribute("tmpActionResultData", false, anActionresultDatas[i]);
				myTmpActionResultDatas.addElement(attr);
			}

			// Only commit, no change notification sent
			localControl.getTerminator().commit();

		} catch (Throwable tr) {
			Trace.error(this.getClass(), "updateProgressHeaderAddInfo "
					+ "(String[] anActionresultDatas, String aParticipatorName)",
					"Throwable caught when trying to update attribute 'progressHeaderAddInfo', \n\t"
							+ "anAdditionalInfo: " + SuLib.toString(anActionresultDatas), tr);
			// localControl is still null if creating the transaction failed, hence the conditional
			// rollback.
			rollbackIfNeeded(localControl);
		}
	}

	public boolean isLMsInstalledInVerifyStep(Coordinator aContext) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isLMsInstalledInVerifyStep(Coordinator aContext)",
					"aContext: " + SuLib.toString(aContext));
		}
		// Reads inside the caller's transaction. No transaction is created or committed here, so
		// the caller owns aContext.
		data.handleTransaction(aContext, MoData.READ_ACCESS);
		return myLMsInstalledInVerifyStep.getValue(aContext);
	}

	public void setLMsInstalledInVerifyStep(boolean anIsLMsInstalledInVerifyStep) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setLMsInstalledInVerifyStep(boolean anIsLMsInstalledInVerifyStep)", "\n\t"
					+ "anIsLMsInstalledInVerifyStep: " + anIsLMsInstalledInVerifyStep);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myLMsInstalledInVerifyStep.setValue(anIsLMsInstalledInVerifyStep);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setLMsInstalledInVerifyStep(boolean anIsLMsInstalledInVerifyStep)", "\n\t" + "anIsLMsInstalledInVerifyStep: "
					+ anIsLMsInstalledInVerifyStep + "\n\t"
					+ "Throwable caught when trying to set attribute 'anIsLMsInstalledInVerifyStep' to: " + anIsLMsInstalledInVerifyStep, tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the TotalNumberOfStepsInSequence. The method is also doing firePropertyChange to make sure
	 * that the Observers are notified. 
	 * @param aTotalNumberOfStepsInSequence TotalNumberOfStepsInSequence 
	 */
	public void setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setTotalNumberOfStepsInSequence"
					+ "(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence)", "aTotalNumberOfStepsInSequence: " + aTotalNumberOfStepsInSequence);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {

			Trace.log1(this.getClass(), "setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence)", "TotalNumberOfStepsInSequence: " + aTotalNumberOfStepsInSequence);

			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myTotalNumberOfStepsInSequence.setValue(aTotalNumberOfStepsInSequence.getValue());

			// The property change is fired only after the commit returns. Observers are therefore
			// never told of a value that was rolled back because the commit failed.
			Transaction.commit(theControl);
			// Notify the observers of the new value
			firePropertyChange(NotifyingUpgradePackagePropertyName.TotalNumberofStepsInSequence, aTotalNumberOfStepsInSequence);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence)", "\n\t" + "aTotalNumberOfStepsInSequence: "
					+ aTotalNumberOfStepsInSequence + "\n\t"
					+ "Throwable caught when trying to set attribute 'myTotalNumberOfStepsInSequence' to: " + aTotalNumberOfStepsInSequence.getValue(), tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the CurrentStepNumberInSequence. The method is also doing firePropertyChange to make sure
	 * that the Observers are notified. 
	 * @param aCurrentStepNumberInSequence (CurrentStepNumberInSequence) 
	 */
	public void setCurrentStepNumberInSequence(CurrentStepNumberInSequence aCurrentStepNumberInSequence) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setCurrentStepNumberInSequence"
					+ "(CurrentStepNumberInSequence aCurrentStepNumberInSequence)", "aCurrentStepNumberInSequence: " + aCurrentStepNumberInSequence);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {

			Trace.log1(this.getClass(), "setCurrentStepNumberInSequence(CurrentStepNumberInSequence aCurrentStepNumberInSequence)", "CurrentStepNumberInSequence: " + aCurrentStepNumberInSequence.getValue());

			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myCurrentStepNumberInSequence.setValue(aCurrentStepNumberInSequence.getValue());

			// As in setTotalNumberOfStepsInSequence, observers are notified only after a
			// successful commit.
			Transaction.commit(theControl);
			// Notify the observers of the new value
			firePropertyChange(NotifyingUpgradePackagePropertyName.CurrentStepNumberInSequence, aCurrentStepNumberInSequence);
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "aCurrentStepNumberInSequence(CurrentStepNumberInSequence aCurrentStepNumberInSequence)", "\n\t" + "aTotalNumberOfStepsInSequence: "
					+ aCurrentStepNumberInSequence + "\n\t"
					+ "Throwable caught when trying to set attribute 'myCurrentStepNumberInSequence' to: " + aCurrentStepNumberInSequence.getValue(), tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the PreUpgradeState. 
	 * @param aPreUpgradeState 
	 */
	public void setPreUpgradeState(int aPreUpgradeState) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreUpgradeState(int aPreUpgradeState)", "aPreUpgradeState: " + aPreUpgradeState);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;
		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreUpgradeState.setValue(aPreUpgradeState);

			// The log line is written before the commit. A commit that then fails still leaves
			// this "Sending AVC Event" entry in the log.
			Trace.log1(this.getClass(), "setPreUpgradeState(int aPreUpgradeState)", "Sending AVC Event - preUpgradeState: "
					+ PreUpgradeStateInformation.getPreUpgradeStateAsString(aPreUpgradeState));

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreUpgradeState(int aCurrentStepNumberInSequence)", "\n\t" + "aPreUpgradeState: "
					+ aPreUpgradeState + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreUpgradeState' to: " + aPreUpgradeState, tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the PreUpgradeState. The method is also doing firePropertyChange to make sure
	 * that the Observers are notified. 
	 * @param aPreUpgradeStateInformation (PreUpgradeStateInformation) 
	 */
	public void setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation)", "aPreUpgradeStateInformation: "
					+ aPreUpgradeStateInformation);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;
		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreUpgradeState.setValue(aPreUpgradeStateInformation.getPreUpgradeState());

			Trace.log1(this.getClass(), "setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation)", "Sending AVC Event - preUpgradeState: "
					+ PreUpgradeStateInformation.getPreUpgradeStateAsString(aPreUpgradeStateInformation.getPreUpgradeState()));

			// Observers receive the whole PreUpgradeStateInformation object, not only the int that
			// is stored in the attribute.
			Transaction.commit(theControl);
			// Notify the observers of the new value
			firePropertyChange(NotifyingUpgradePackagePropertyName.PreUpgradeStateInformation, aPreUpgradeStateInformation);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation)", "\n\t" + "aPreUpgradeStateInformation: "
					+ aPreUpgradeStateInformation + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreUpgradeState' to: " + PreUpgradeStateInformation.getPreUpgradeStateAsString(aPreUpgradeStateInformation
							.getPreUpgradeState()), tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the PreUpgradeExecutingPhase. 
	 * @param aPreUpgradeExecutingPhase 
	 */
	public void setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhase) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhase)", "aPreUpgradeExecutingPhase: "
					+ aPreUpgradeExecutingPhase);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreUpgradeExecutedInPhase.setValue(aPreUpgradeExecutingPhase);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhase)", "\n\t" + "aPreUpgradeExecutingPhase: "
					+ aPreUpgradeExecutingPhase + "\n\t"
					+ "Throwable caught when trying to set attribute 'aPreUpgradeExecutingPhase' to: " + aPreUpgradeExecutingPhase, tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the aPreviousJavaHeapSize. 
	 * @param aPreviousJavaHeapSize 
	 */
	public void setPreviousJavaHeapSize(long aPreviousJavaHeapSize) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreviousJavaHeapSize(long aPreviousJavaHeapSize)", "aPreviousJavaHeapSize: " + aPreviousJavaHeapSize);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreviousJavaHeapSize.setValue(aPreviousJavaHeapSize);

			Transaction.commit(theControl);

			// Logged only after a successful commit. A failed write shows up only in the error
			// trace.
			Trace.log1(this.getClass(), "setPreviousJavaHeapSize(long aPreviousJavaHeapSize)", "aPreviousJavaHeapSize: "
					+ aPreviousJavaHeapSize);

		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreviousJavaHeapSize(int aCurrentStepNumberInSequence)", "\n\t" + "aPreviousJavaHeapSize: "
					+ aPreviousJavaHeapSize + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreviousJavaHeapSize' to: " + aPreviousJavaHeapSize, tr);
			Transaction.rollback(theControl);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended#setUpgradeIsExecuting()
	 */
	public boolean setUpgradeIsExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setUpgradeIsExecuting( )");
		}
		// Delegates directly. The returned boolean is whatever setUpgradeExecuting reports.
		return setUpgradeExecuting();
	}

}
