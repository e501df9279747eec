/*
 * Converts the reservedBy attribute of Mtp2TpTtc MOs from a reference into a sequence, then sets
 * their revision. It runs in the step to CPP7_LSV14.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataHandler;
import se.elnolia.cello.aueframework.converter.MoDataTypeFilter;
import se.elnolia.cello.aueframework.converter.SimpleMoDataHandler;
import se.elnolia.cello.aueframework.converter.actions.ConvertRefToSeqAttrAction;
import se.elnolia.cello.aueframework.converter.actions.SetRevision;

public class UABtr56045Changes implements ChangeSet, Ss7AueConstants {
	
	/*
	 * This method updates all MO's of the type "Mtp2TpTtc".		
	 */
	public void apply(ConverterContext conv) throws AueException {
		MoDataHandler handler = new SimpleMoDataHandler(
				new MoDataTypeFilter(MTP2TPTTC)); 
		handler.add(new ConvertRefToSeqAttrAction("reservedBy",false));
		// 0x1B58 is 7000, matching the upper bound that CPP7_WP6_Changes passes to setup in the
		// same step.
		handler.add(new SetRevision(0x1B58));
		handler.execute(conv);
		
	}
}
