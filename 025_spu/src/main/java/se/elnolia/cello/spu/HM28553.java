/*
 * Defines a change set for Spm instance ids. When applied, it sets up a modifier for the Spm MO
 * type with revisions 3000 and 3000, queues an UpdateSpmFroIdAction on the spmInstanceId
 * attribute, and executes it against the converter context.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;

public class HM28553 implements ChangeSet, SpuAueConstants {

	/**
	 * Change Set for updating the Spm instance ids
	 */
	public HM28553() {
	}

	@Override
	public void apply(ConverterContext converterContext) throws AueException {

		MoDataModifier modifier = new MoDataModifierImpl();
		modifier.setup(SPM_MOTYPE, 3000, 3000);
		modifier.add(new UpdateSpmFroIdAction(SPM_MOTYPE, SPM_INSTANCE_ID));
		modifier.execute(converterContext);

	}

}
