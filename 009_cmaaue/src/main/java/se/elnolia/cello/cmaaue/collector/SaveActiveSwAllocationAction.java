/*
 * Collects, for every Slot MO, a pair of references: the slot itself and the software allocation
 * that its ActiveSwAllocation attribute points to. When that attribute name does not exist, it
 * falls back to the SwAllocation attribute. perform reads within the given transaction, builds one
 * struct per slot in collectData, and hands the whole sequence to the context's data writer once
 * at the end. With no Slot MOs, the empty sequence is still written.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class SaveActiveSwAllocationAction implements DataCollectorAction,
        CmaAueConstants {
    // fields ---------------------------------------------------------

    private static final String ACTIVE_SWA_CAPITALIZED = "ActiveSwAllocation";

    // construction ---------------------------------------------------

    public SaveActiveSwAllocationAction() {
    }

    // operations -----------------------------------------------------

    public void perform(CollectorContext context, Coordinator coord,
            String lastRun) throws AueException {

        context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(), "Running action");

        SequenceAttribute outerSequence = new SequenceAttribute("activeSwAllocMos",
                false);

        // lookupType may return null; the loop is then skipped and an empty activeSwAllocMos
        // sequence is written below.
        MoIterator slots = context.getMoAccessor().lookupType("Slot");

        if (slots != null) {
            ManagedObject mo = null;
            ManagedObject aswa = null;
            context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(),
                    "Collecting Slot Mos data");
            while (slots.hasMoreElements()) {
                try {
                    mo = slots.nextMo();
                    try {
                        // Only NoSuchAttributeException triggers the fallback read; other
                        // MoAccessException failures of this read abort the whole action with the
                        // slot name and transaction ID.
                        aswa = (ManagedObject) mo.getAttribute(
                                ACTIVE_SWA_CAPITALIZED, coord);
                    } catch (NoSuchAttributeException e) {
                        // fall back to the older attribute name
                        aswa = (ManagedObject) mo.getAttribute("SwAllocation",
                                coord);
                    }
                } catch (MoAccessException mae) {
                    throw new AueException(
                            "Exception caught while trying to get "
                                    + "activeSwAllocation for slot "
                                    + mo.getLocalDistinguishedName()
                                    + ", Transaction="
                                    + coord.getTransactionID(), mae);
                }

                // aswa is assigned on every iteration, so a value never carries over from a
                // previous slot, but it may be null when the attribute is unset.
                collectData(mo, aswa, outerSequence);
            }
        }

        context.getDataWriter().writeData(outerSequence, context, coord);

        context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(), "Done.");
    }

    // print (private) ------------------------------------------------

    private void collectData(ManagedObject mo, ManagedObject aswa,
            SequenceAttribute outerSequence) {
        // Each struct is unnamed and holds two references, Slot first and then SwAllocation; three
        // slots give three such structs, in iterator order.
        StructAttribute struct = new StructAttribute("", false);

        // add the slot ..
        ReferenceAttribute slotRef = new ReferenceAttribute("Slot", mo
                .getLocalDistinguishedName(), false);
        struct.addElement(slotRef);

        // add the activeSwAllocation ..
        ReferenceAttribute aswaRef = new ReferenceAttribute("SwAllocation",
                (null != aswa ? aswa.getLocalDistinguishedName() : null), false);
        struct.addElement(aswaRef);

        outerSequence.addElement(struct);
    }

}
