/*
 * Gathers the counterMode value of each VCC termination point of four AAL types into one sequence
 * attribute named atmMos. It writes that sequence through the context's data writer in a single
 * call. collectData walks the objects of one type, and addElement turns each object into a struct
 * that pairs a reference to it with its counter mode. The sequence therefore holds all Aal0
 * entries first, then Aal1, Aal5 and Aal2Path entries.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class CollectAtmCounterModeValuesAction implements DataCollectorAction,
		CmaAueConstants {

	private static final String COUNTER_MODE = "counterMode";

	public void perform(CollectorContext context, Coordinator coord,
			String trigger) throws AueException {

		SequenceAttribute seq = new SequenceAttribute("atmMos", false);

		collectData("Aal0TpVccTp", seq, context, coord);
		collectData("Aal1TpVccTp", seq, context, coord);
		collectData("Aal5TpVccTp", seq, context, coord);
		collectData("Aal2PathVccTp", seq, context, coord);

		// Written once after all four types are collected, so an empty sequence is still written
		// when no such objects exist.
		context.getDataWriter().writeData(seq, context, coord);
	}

	private void collectData(String type, SequenceAttribute seq,
			CollectorContext context, Coordinator coord) throws AueException {
		int index = 0;
		ManagedObject vclTp = null;
		MoIterator iter = context.getMoAccessor().lookupType(type);
		// A null iterator is treated as having no objects of that type.
		while (iter != null && iter.hasMoreElements()) {
			vclTp = iter.nextMo();
			int counterMode;
			try {
				// The cast expects an Integer value; a MoAccessException aborts the whole action
				// instead of skipping the object.
				counterMode = ((Integer) vclTp.getAttribute(COUNTER_MODE, null))
						.intValue();
			} catch (MoAccessException e) {
				throw new AueException("Attribute " + COUNTER_MODE
						+ " not found", e);
			}
			addElement(vclTp, seq, counterMode);
		}
	}

	private void addElement(ManagedObject vclTp, SequenceAttribute seq,
			int counterMode) {
		StructAttribute elem = new StructAttribute("", false);
		elem.addElement(new ReferenceAttribute(vclTp.getType(), vclTp
				.getLocalDistinguishedName(), false));
		elem.addElement(new IntegerAttribute(COUNTER_MODE, false, counterMode));
		seq.addElement(elem);
	}
}
