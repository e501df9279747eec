package se.elnolia.cello.upgradepackage.install;

import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class will collect the repertoire names of the SwAllocation MOs which
 * have both repertoires and slots assigned to them, in other words
 * SwAllocations which are 'connected'.
 */
public class RepertoireCollector {

	/**
	 * The constructor only traces; the collector holds no state, so one instance can serve any
	 * number of calls.
	 */
	public RepertoireCollector() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"RepertoireCollector()");
		}
	}

	/**
	 * Will collect the connected (i.e. both repertoires and slots assigned) SWA
	 * repertoires found in UCF.
	 * 
	 * @param aCoordinator
	 *            Coordinator
	 * @return Vector of repertories names
	 * @exception MoAccessException
	 */
	public Vector getConnectedRepertoires(Coordinator aCoordinator)
			throws MoAccessException {
		// Repertoire names come back in the order the SwAllocations are iterated, then in each
		// allocation's list order. Duplicates are kept, so a repertoire assigned to two connected
		// allocations appears twice.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getConnectedRepertoires(Coordinator aCoordinator)",
					"	aCoordinator: " + aCoordinator);
		}
		Vector repertoires = new Vector();

		try {
			// Loop through all SwAllocations
			MoIterator swaEnum = MoRepository.instance().lookupType(
					"SwAllocation");
			// A null iterator means no SwAllocation exists. An empty Vector is returned rather
			// than null, so callers can always iterate the result.
			if (swaEnum == null) {
				Trace
						.log1(this.getClass(),
								"getConnectedRepertoires(Coordinator aCoordinator)",
								"No SwAllocation found i.e. no repertoires in the UCF will be used during upgrade.");
				return repertoires;
			}
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"getConnectedRepertoires(Coordinator aCoordinator)",
						"Number of found SwAllocations: " + swaEnum.size());
			}
			SwAllocationMoSU_Access swa = null;

			while (swaEnum.hasMoreElements()) {
				// Every MO of type "SwAllocation" is assumed to be a SwAllocationMoSU_Access. Any
				// other kind fails the cast with a ClassCastException, which the MoAccessException
				// handler below does not catch.
				swa = (SwAllocationMoSU_Access) swaEnum.nextMo();

				// Get both repertoires and slots of current SwAllocation
				ManagedObject[] repertoires_tmp = swa
						.getRepertoireList(aCoordinator);
				ManagedObject[] slots = swa.getSlotList(aCoordinator);

				// Check if the SwAllocation is connected, i.e. both repertoires
				// and slots set
				if (repertoires_tmp == null || repertoires_tmp.length <= 0
						|| slots == null || slots.length <= 0) {
					// An allocation counts as connected only with at least one repertoire and at
					// least one slot. A null or empty list on either side skips it.
					if (Trace.valid(this.getClass(), 22)) {
						Trace
								.debug(
										this.getClass(),
										22,
										"getConnectedRepertoires(Coordinator aCoordinator)",
										"The SWA " + swa
												+ " is not connected.");
					}
					continue;

				}
				if (Trace.valid(this.getClass(), 22)) {
					Trace
							.debug(
									this.getClass(),
									22,
									"getConnectedRepertoires(Coordinator aCoordinator)",
									"The SWA "
											+ swa.getRole(aCoordinator)
											+ " is connected i.e. have repertoires and slots assigned to it.");

				}
				// Get the repertoires for the SwAllocation and save them in a
				// list
				for (int xx = 0; xx < repertoires_tmp.length; xx++) {
					// Each repertoire entry is assumed to be a RepertoireMoSU_Access, and its name
					// is read under the same coordinator as the lists.
					String repertoireName = ((RepertoireMoSU_Access) repertoires_tmp[xx])
							.getName(aCoordinator);
					if (Trace.valid(this.getClass(), 22)) {
						Trace
								.debug(
										this.getClass(),
										22,
										"getConnectedRepertoires(Coordinator aCoordinator)",
										"Adding repertoire " + repertoireName
												+ " to the repertoire list.");
					}
					repertoires.addElement(repertoireName);
				}
			}
			return repertoires;
		} catch (MoAccessException e) {
			// Names gathered before the failure are discarded. The caller gets the same exception
			// after it is logged.
			Trace.error(this.getClass(),
					"getConnectedRepertoires(Coordinator aCoordinator)",
					"Failed to collect connected SWA's.\n"
							+ "	MoAccessException reason: " + e.getMessage(),
					e);
			throw e;
		}

	}
}
