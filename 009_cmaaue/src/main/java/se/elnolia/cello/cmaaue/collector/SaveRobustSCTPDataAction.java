/*
 * Links each Sctp MO to a ReliableProgramUniter when the Sctp MOs do not yet have an rpuId
 * attribute. needsUpgrade probes the first Sctp. If it lacks rpuId, perform walks all Sctps and
 * finds each one's PIU by following ipAccessHostGpbId and generalProcessorUnitId. It then finds a
 * matching RPU or creates one under the SwManagement MO. For each Sctp it stores a row mapping the
 * PIU's resourceId to the RPU's rpuId in TABLE_NAME and adds an Sctp/RPU reference pair to
 * robustSctps, which is written once at the end and is empty when no upgrade is needed.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.AttrListImpl;
import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class SaveRobustSCTPDataAction implements DataCollectorAction,
		CmaAueConstants {

	// fields ---------------------------------------------------------

	public static final String TABLE_NAME = "tmp_table_piu_to_rpuid";

	// attribute names ..
	public static final String ACCESS_HOST_ID = "ipAccessHostGpbId";
	public static final String GPU_ID = "generalProcessorUnitId";
	public static final String PIU_ID = "resourceId";
	public static final String RP_LABEL = "reliableProgramLabel";
	public static final String RPU_ID = "rpuId";
	public static final String ACTIVE_SLOT = "admActiveSlot";
	public static final String PASSIVE_SLOT = "admPassiveSlot";

	// attribute names for a created ReliableProgramUniter ..
	public static final String NORMALISATION = "normalisation";
	public static final String REPLICATION = "replication";
	public static final String SWITCH_OVER = "switchOver";

	// values for a created ReliableProgramUniter ..
	public static final Integer NORMALISATION_AUTOMATIC = new Integer(2);
	public static final Integer REPLICATION_ALWAYS = new Integer(1);
	public static final Integer SWITCH_OVER_AT_PIU_RESTART = new Integer(2);

	/**
	 * The label an existing RPU must carry to be reused, and the label given to a created one.
	 */
	public static final String EXPECTED_RP_LABEL = "sctp_host";

	// construction ---------------------------------------------------

	public SaveRobustSCTPDataAction() {
	}

	// operations -----------------------------------------------------

	public void perform(CollectorContext context, Coordinator coord,
			String lastRun) throws AueException {
		SequenceAttribute outerSequence = new SequenceAttribute("robustSctps",
				false);

		// get Sctp mo iterator ..
		MoIterator iter = context.getMoAccessor().lookupType("Sctp");

		if (iter != null) { // do we need to perform upgrade of SCTP data
			// needsUpgrade has already consumed the first Sctp and resets the iterator only when
			// it returns true, so this loop starts again from the first Sctp.
			if (needsUpgrade(iter)) {
				ManagedObject sctp = null;
				ManagedObject piu = null;
				ManagedObject piuParent = null;
				ManagedObject rpu = null;
				int resourceId;
				long rpuId;

				while (iter.hasMoreElements()) {
					sctp = iter.nextMo();
					piu = findRelatedPIU(sctp);
					// The RPU is matched on the PIU's parent, not on the PIU itself, and a created
					// RPU gets that parent as admActiveSlot.
					piuParent = piu.getParent();
					rpu = findRelatedRPU(piuParent, sctp, context, coord);
					// resourceId is read as an Integer from the PIU and rpuId as a Long from the
					// RPU; the table row stores rpuId as decimal text, e.g. 42 becomes "42".
					resourceId = ((Integer) getAttribute(piu, PIU_ID))
							.intValue();
					rpuId = ((Long) getAttribute(rpu, RPU_ID)).longValue();
					// write to tmp_table_piu_to_rpuid
					context.getStringDatabase().getTable(TABLE_NAME)
							.writeRow(resourceId, "" + rpuId, coord);

					collectData(sctp, rpu, outerSequence);
				} // end while
			}
		}

		context.getDataWriter().writeData(outerSequence, context, coord);

	}

	// print (private) ------------------------------------------------

	private boolean needsUpgrade(MoIterator iter) throws AueException {
		boolean res = false;
		ManagedObject sctp = null;
		try {
			// This single probe decides for all Sctps at once: if the first one has rpuId, none
			// are processed. The value read is discarded.
			sctp = iter.nextMo(); // one element in list is enough
			sctp.getAttribute(RPU_ID, null);
		} catch (NoSuchAttributeException nsae) {
			res = true;
			iter.reset();
		} catch (MoAccessException mae) {
			throw new AueException("Unable to read " + RPU_ID + " from ("
					+ sctp.getLocalDistinguishedName() + ")", mae);
		}

		return res;
	}

	private ManagedObject findRelatedPIU(ManagedObject sctp)
			throws AueException {
		ManagedObject host = (ManagedObject) getAttribute(sctp, ACCESS_HOST_ID);
		ManagedObject gpu = (ManagedObject) getAttribute(host, GPU_ID);
		ManagedObject piu = gpu.getParent();
		// When the GPU's parent is of type Cbu, one more level is climbed, so the PIU is the Cbu's
		// parent.
		if ("Cbu".equals(piu.getType())) {
			piu = piu.getParent();
		}
		return piu;
	}

	private ManagedObject findRelatedRPU(ManagedObject piu,
			ManagedObject sctp, CollectorContext cc, Coordinator coord)
			throws AueException {
		ManagedObject result = null;

		// A fresh lookup is made for each Sctp. The first matching RPU wins, and a new one is
		// created only when none matches or no RPUs exist.
		MoIterator rpus = cc.getMoAccessor().lookupType("ReliableProgramUniter");
		while (!(rpus == null) && rpus.hasMoreElements()) {
			ManagedObject rpu = rpus.nextMo();
			if (isMatchingRPU(rpu, piu, cc)) {
				return rpu;
			}
		}

		result = createMatchingRPU(piu, sctp, cc, coord);
		return result;
	}

	private ManagedObject createMatchingRPU(ManagedObject piu,
			ManagedObject sctp, CollectorContext cc, Coordinator coord)
			throws AueException {
		// The new RPU is created as a child of the first SwManagement MO, within the given
		// transaction.
		ManagedObject swMgr = cc.getMoAccessor().lookupType(
				"SwManagement").nextMo();
		MoFactory factory = cc.getMoAccessor().lookupMoFactory(
				"ReliableProgramUniter");
		AttrListImpl attributes = new AttrListImpl();
		attributes.addElement(RP_LABEL, EXPECTED_RP_LABEL);
		attributes.addElement(ACTIVE_SLOT, piu);
		attributes.addElement(NORMALISATION, NORMALISATION_AUTOMATIC);
		attributes.addElement(REPLICATION, REPLICATION_ALWAYS);
		attributes.addElement(SWITCH_OVER, SWITCH_OVER_AT_PIU_RESTART);

		ManagedObject newInstance = null;
		String naValue = null;
		try {
			// The naming value is derived from the Sctp's own, e.g. an Sctp with naming value 1
			// gives sctp-aue_1.
			naValue = "sctp-aue_" + sctp.getNamingAttributeValue();
			newInstance = factory.createMo(swMgr, attributes, naValue, null,
					coord);
		} catch (MoAccessException e) {
			throw new AueException("Unable to create ReliableProgramUniter", e);
		}
		return newInstance;
	}

	private boolean isMatchingRPU(ManagedObject rpu, ManagedObject activePiu,
			CollectorContext cc) throws AueException {
		boolean result = false;
		if (EXPECTED_RP_LABEL.equals(getAttribute(rpu, RP_LABEL))) {
			// The comparison uses ==, so a match needs the accessor to return the same
			// ManagedObject instance for the slot. An RPU with a passive slot set is logged and
			// skipped.
			if (getAttribute(rpu, ACTIVE_SLOT) == activePiu) {
				ManagedObject passive = (ManagedObject) getAttribute(rpu,
						PASSIVE_SLOT);
				if (passive == null) {
					result = true;
				} else {
					cc.getLogger().info(
							getClass(),
							"RPU ("
									+ rpu.getLocalDistinguishedName()
									+ ") is badly configured : "
									+ PASSIVE_SLOT + " = ("
									+ passive.getLocalDistinguishedName()
									+ "), should be NULL");
				}
			}
		}
		return result;
	}

	private Object getAttribute(ManagedObject mo, String attrName)
			throws AueException {
		Object result = null;
		try {
			// Reads without a coordinator and turns any access failure into an AueException that
			// names the MO and attribute as (ldn)#attr.
			result = mo.getAttribute(attrName, null);
		} catch (MoAccessException mae) {
			throw new AueException("Unable to read ("
					+ mo.getLocalDistinguishedName() + ")#" + attrName, mae);
		}
		return result;
	}

	private void collectData(ManagedObject sctp, ManagedObject rpu,
			SequenceAttribute outerSequence) {
		StructAttribute struct = new StructAttribute("", false);

		// add the Sctp ..
		ReferenceAttribute sctpRef = new ReferenceAttribute("Sctp", sctp
				.getLocalDistinguishedName(), false);
		struct.addElement(sctpRef);

		// add the ReliableProgramUniter ..
		ReferenceAttribute rpuRef = new ReferenceAttribute(
				"ReliableProgramUniter", rpu.getLocalDistinguishedName(), false);
		struct.addElement(rpuRef);

		outerSequence.addElement(struct);
	}

}
