/*
 * Defines a change set for the Spu MO type. When applied, it sets up a modifier with Spu and the
 * revision pair 3000, 3000, queues one test action whose message names that type and revision, and
 * executes it on the converter context.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.TestAction;

public class FirstChanges implements ChangeSet, SpuAueConstants {

	public FirstChanges() {
	}

	@Override
	public void apply(ConverterContext converterContext) throws AueException {
		MoDataModifier modifier = new MoDataModifierImpl();
		modifier.setup(SPU, 3000, 3000);
		modifier.add(new TestAction("Updating " + SPU + " Mo revision " + 3000));
		modifier.execute(converterContext);
	}

}
