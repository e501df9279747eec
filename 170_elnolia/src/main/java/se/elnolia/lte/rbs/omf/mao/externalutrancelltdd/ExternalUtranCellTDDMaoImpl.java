/*
 * Adapts the TDD variant of an external UTRAN cell to the generic managed-object interface. Every
 * attribute and post-write behaviour is inherited from the shared external-UTRAN-cell base, and
 * this class only supplies its type name and two entry points. One constructor builds a newly
 * created cell from an attribute list, retry count and coordinator. The other rebuilds the object
 * from recovered data held in a wrapper.
 */
package se.elnolia.lte.rbs.omf.mao.externalutrancelltdd;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.mao.rnh.common.ExternalUtranCellBaseMaoImpl;

/**
 * Implementation of generic ManagedObject interface which implements
 * logic for ExternalUtranCellTDD.
 *
 */
public class ExternalUtranCellTDDMaoImpl extends ExternalUtranCellBaseMaoImpl {

    /**
     * Type name passed to the base on the create path and exposed for other code that needs this
     * MO type.
     */
    public static final String MO_TYPE = "ExternalUtranCellTDD";

    private static final AbstractLogger logger = LoggingService.getLogger(ExternalUtranCellTDDMaoImpl.class.getName());
    private static final Class<?> THIS_CLASS = ExternalUtranCellTDDMaoImpl.class;

    /**
     * Create path: every argument goes straight to the base, together with MO_TYPE, before
     * tracing.
     */
    public ExternalUtranCellTDDMaoImpl(final ManagedObject mo, final AttrList list, final String mimVersion,
            final GenericMaoContext genericMaoContext,
            final Integer nrOfRetries, final Coordinator coordinator,
            final InitialMaoContext initialContext) throws MoAccessException {
        super(mo, list, mimVersion, MO_TYPE, genericMaoContext, nrOfRetries, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor ExternalUtranCellTDDMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Constructor ExternalUtranCellTDDMaoImpl()");
    }

    /**
     * Recovery path: the object is restored from the data wrapper, and no type name or coordinator
     * is supplied.
     */
    public ExternalUtranCellTDDMaoImpl(final MoDataWrapper moDataWrapper, final String mimVersion,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, mimVersion, genericMaoContext, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor ExternalUtranCellFDDMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "Constructor ExternalUtranCellFDDMaoImpl(recover)");
    }
}
