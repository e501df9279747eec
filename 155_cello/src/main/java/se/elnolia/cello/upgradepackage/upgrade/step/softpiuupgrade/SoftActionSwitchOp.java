/*
 * Switches a set of RPUs one at a time as an ExecutableOp step. The constructor keeps a private
 * copy of the caller's vector, and executeOp consumes that copy. For each entry it creates a
 * transaction, traces the attributes collected by rpuDataToString, calls actionSwitch with the
 * transaction's coordinator, commits, and only then removes the entry. The first failure ends the
 * call with a SAXException; a rollback is attempted first only when the MO access failed. Entries
 * left in the copy after a failure stay there, so a later executeOp on the same instance works
 * only on those.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

/**
 * This class is responsible for the execution of the action 'switch' on all
 * RPUs in the list given to the constructor.
 */
public final class SoftActionSwitchOp
implements ExecutableOp, UpgradePackageConst {
	//**************************************************************************
	// Member variables
	//**************************************************************************

	private Vector rpuList = null;

	//**************************************************************************
	// Constuctor(s)
	//**************************************************************************

	/**
	 * Constructor
	 * Note: The given list is copied.
	 */
	public SoftActionSwitchOp(Vector aProgramList) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"SoftActionSwitchOp(Vector programList)",
						new StringBuffer()
							.append("programList: ")
							.append(aProgramList)
							.toString());
		}
		// Vector.clone copies the list but not the RPU objects, so the removals in executeOp never
		// touch the caller's vector. A null argument fails here with a NullPointerException.
		this.rpuList = (Vector)aProgramList.clone();
	} // SoftActionSwitchOp: constructor

	//**************************************************************************
	// Public method(s)
	//**************************************************************************

	/**
	 * Method: executeOp
	 * 
	 * Requests the action 'switch' on every RPU in the list, each within its own
	 * transaction, until all RPUs have been switched.
	 */
	public synchronized void executeOp(ActionListener observer)
	throws SAXException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"executeOp( ActionListener observer )",
						new StringBuffer()
							.append("observer: ")
							.append(observer)
							.toString());
		}
		Trace.log1(getClass(),
				   "executeOp( ActionListener observer )",
				   new StringBuffer()
						.append("Execute operation 'SoftActionSwitch',")
						.append("\n\tRPUs to be switched: ")
						.append(rpuList)
						.toString());
		ReliableProgramUniterMoSU_Access rpuAccess = null;
		Control transaction = null;
		Coordinator coord = null;
		boolean allDone = false;
		// Removing entry i shifts the next entry into slot i while the for loop still advances, so
		// one pass handles every other entry and the while loop repeats passes until the copy is
		// empty. With A, B, C, the first pass switches A and C and the second pass switches B, so
		// RPUs are not switched in list order. An empty list ends after one empty pass.
		while (allDone == false){
			for(int i=0; i < rpuList.size(); i++){
				try {
					// A new transaction with this timeout value is created for every RPU. A later
					// failure therefore rolls back at most the current RPU's transaction, and this
					// method does not undo switches that were already committed.
					int TIMEOUT_VALUE = 3600;

			        transaction = TransactionServiceImpl.instance().
			        	    getTransactionFactory().create(TIMEOUT_VALUE);
			        coord = transaction.getCoordinator();
					rpuAccess = (ReliableProgramUniterMoSU_Access)rpuList.elementAt(i);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Requesting switch of RPU no: ")
										.append(i + 1)
										.append(" in list.")
										.toString());
					}
					// The data is collected before the switch, so the trace shows the RPU as it
					// was beforehand. rpuDataToString catches every Throwable itself, so this call
					// cannot end the loop.
					String stringRepresentation = this.rpuDataToString(rpuAccess);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Data for RPU to be switched:")
										.append(stringRepresentation)
										.toString());}
					// The flush writes the trace lines above to the trace file before the switch
					// is requested.
					Trace.flushToTraceFile();
					rpuAccess.actionSwitch(coord);
					
					// The entry is removed only after the commit returns, so an RPU whose switch
					// or commit throws stays in the list.
					transaction.getTerminator().commit();
					
					// The RPU is switched, remove it from the list of RPUs to be switched
					rpuList.removeElementAt(i);
				}
				catch(MoAccessException ex){
					Trace.error(getClass(),
								"executeOp(ActionListener observer)",
								new StringBuffer()
									.append("Requested switch on RPU failed, RPU:")
									.append(this.rpuDataToString(rpuAccess))
									.toString(),
								ex);
					Trace.flushToTraceFile();
					// Only this branch attempts a rollback. A failed rollback is traced and
					// swallowed, so the SAXException still carries the original MoAccessException
					// text.
					if (transaction != null) {
						try {
							transaction.getTerminator().rollback();
						}
						catch (Exception rbEx) {
							Trace.error(getClass(),
										"executeOp(ActionListener observer)",
										"Failed to roll back transaction",
										rbEx);
						}
					}
					throw new SAXException(ex.toString());
				}
				catch(InactiveTransactionException ex2){
						// Here and in the next branch the failure is only traced and wrapped, with
						// no rollback attempt, and the RPUs still in the list are not tried.
						Trace.error(getClass(),
								"executeOp(ActionListener observer)",
								new StringBuffer()
								.append("Failed to do rpu actionSwitch")
								.toString(),
							ex2);
						throw new SAXException(ex2.toString());
				}
				catch(TransactionRolledBackException ex3){
					Trace.error(getClass(),
							"executeOp(ActionListener observer)",
							new StringBuffer()
							.append("Failed to do rpu actionSwitch2")
							.toString(),
						ex3);
					throw new SAXException(ex3.toString());
				}
			} // for(int i=0; i < rpuList.size(); i++)
			// Every for-loop iteration either removes an entry or throws, so each pass shrinks the
			// list and this check eventually ends the while loop.
			if (rpuList.size() == 0){
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22,
								"executeOp( ActionListener observer )",
								"All RPUs have been switched.");
				}
				allDone = true;
			} //if (rpuList.size() == 0){
		} // while (allDone == false){
	} // executeOp( )

	//**************************************************************************
	// Private method(s)
	//**************************************************************************

	/**
	 * Returns the data of the RPU referred to by parameter, in a string
	 * representation.
	 */
	private String rpuDataToString(
		ReliableProgramUniterMoSU_Access aReliableProgramUniterMo) {
		// The method returns null when the argument is null, and the trace output then prints the
		// word null.
		String stringRep = null;
		if (aReliableProgramUniterMo != null) {
			// Each getter is called with a null argument in the order shown. If any one of them
			// throws, the whole text is replaced by the fixed message below rather than a partial
			// result.
			try {
				stringRep = new StringBuffer()
									.append("\n\tNamingAttributeValue: ")
									.append(aReliableProgramUniterMo.getReliableProgramUniterId(null))
									.append("\n\trpuID: ")
									.append(aReliableProgramUniterMo.getRpuId(null))
									.append("\n\trpLabel: ")
									.append(aReliableProgramUniterMo.getReliableProgramLabel(null))
									.append("\n\tAdmActiveSlot: ")
									.append(aReliableProgramUniterMo.getAdmActiveSlot(null))
									.append("\n\tAdmPassiveSlot: ")
									.append(aReliableProgramUniterMo.getAdmPassiveSlot(null))
									.append("\n\tNormalisation: ")
									.append(aReliableProgramUniterMo.getNormalisation(null))
									.append("\n\tReplication: ")
									.append(aReliableProgramUniterMo.getReplication(null))
									.append("\n\tSwitchOver: ")
									.append(aReliableProgramUniterMo.getSwitchOver(null))
									.append("\n\tOperationalMode: ")
									.append(aReliableProgramUniterMo.getOperationalMode(null))
									.toString();
			} // try
			catch (Throwable t) {
				Trace.error(getClass(),
						"rpuDataToString(ReliableProgramUniterMoSU_Access aReliableProgramUniterMo)",
						"Failed to retrieve RPU data",
						t);
				// Returning a message instead of throwing lets the callers above use this method
				// inside error handling without raising a second failure.
				stringRep = "RPU data could not be retrieved";
			} // catch
		} // if aReliableProgramUniterMo != null
		return stringRep;
	} // rpuDataToString

} // Class: SoftActionSwitchOp
