/*
 * Sets revision 6000 on each passed MO whose type name is EtMfg. Other MOs are left unchanged, and
 * the two contexts are not used.
 */
package se.elnolia.cello.etipgconv;

import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * This sets the revision of all EtMfg MOs found to 6000.
 * 
 */
public class SetEtMfgRevision implements MoDataAction {

    @Override
    public void perform(final MoDataWrapper moWrapper, final ConverterContext coordinator,
            final Coordinator transactionCoordinator) {
        // The check is on the type name and is case-sensitive, so an MO that only references an
        // EtMfg keeps its revision.
        if (moWrapper.getMoTypeName().equals("EtMfg")) {
            moWrapper.setRevision(6000);
        }
    }
}
