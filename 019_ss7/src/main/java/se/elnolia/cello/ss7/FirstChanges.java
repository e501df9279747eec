/*
 * Runs a single test action on M3uAssociation MOs in the first conversion step, from
 * SPLIT_AUE_REVISION to CPP6_LSV18.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.TestAction;

public class FirstChanges implements ChangeSet, Ss7AueConstants {

	/*
	 * Test step action on M3uAssociation MOs of revision 4200.
	 */
	public void apply(ConverterContext conv) throws AueException {
		MoDataModifier mod = new MoDataModifierImpl();
		// The lower and upper bounds are equal, which narrows the modifier to the one revision
		// named in the method comment.
		mod.setup(M3UASSOCIATION, 4200, 4200);
		mod.add(new TestAction("Updating M3aAssociation Mo revision 4200"));
		mod.execute(conv);
	}
}
