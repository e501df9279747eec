/*
 * Moves Spm instance ids above OFFSET during conversion. It fetches every MO of the given type
 * through the context's data accessor. Where an id is below OFFSET, it swaps in a new persistent
 * attribute holding the shifted value and writes the change through the coordinator.
 */
package se.elnolia.cello.spu;

import java.util.Collection;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.transaction.Coordinator;

public class UpdateSpmFroIdAction implements MoDataAction, SpuAueConstants {
	private String spmMoTypeName = null;

	private String attributeName = null;

	private IntegerAttribute oldSpmIdAttr;

	public UpdateSpmFroIdAction(final String spmMoTypeName, final String attr) {
		this.attributeName = attr;
		this.spmMoTypeName = spmMoTypeName;
	}

	@Override
	public void perform(final MoDataWrapper wrapper, final ConverterContext context, final Coordinator coordinator) throws AueException {
		final Collection<MoDataWrapper> spmWrappers = context.getMoDataAccessor().getByType(spmMoTypeName);
		for (final MoDataWrapper spmWrapper : spmWrappers) {
			// MOs without the attribute are skipped. The cast requires any present attribute to be
			// an IntegerAttribute.
			if (spmWrapper.getAttribute(this.attributeName) != null) {
				final int value = ((IntegerAttribute) spmWrapper.getAttribute(this.attributeName)).getValue(coordinator);
				// Shift ids below the offset into the range above it
				if (value < OFFSET) {
					// With OFFSET 32767, an id of 5 becomes 32772. Ids of 32767 or more are left
					// alone, so a second run does not shift them again.
					final IntegerAttribute newSpmIdAttr = new IntegerAttribute(attributeName, false, value + OFFSET);
					oldSpmIdAttr = (IntegerAttribute) spmWrapper.getAttribute(this.attributeName);
					// The old attribute is removed before the replacement with the same name is
					// registered.
					spmWrapper.deregisterAttribute(oldSpmIdAttr);
					spmWrapper.registerPersistentAttr(newSpmIdAttr);
					spmWrapper.handleTransaction(coordinator, MoData.WRITE_ACCESS);
				}
			}
		}
	}

}
