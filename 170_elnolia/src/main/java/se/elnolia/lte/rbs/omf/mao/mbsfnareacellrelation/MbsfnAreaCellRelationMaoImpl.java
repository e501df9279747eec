/*
 * Managed-object access class for MbsfnAreaCellRelation objects, whose reads, writes, prepare and
 * delete are all inherited from the generic validating base. Its only addition is one validator
 * bound to mbsfnAreaCellRef, while both constructors just pass their arguments up and emit trace
 * entries. The MO type and attribute name are public, so other code can refer to them.
 */
package se.elnolia.lte.rbs.omf.mao.mbsfnareacellrelation;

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
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.MbsfnAreaCellRelationMoTypeValidator;

public class MbsfnAreaCellRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Must stay above logger, because static fields initialise in textual order and logger reads
     * this one.
     */
    private static final Class THIS_CLASS = MbsfnAreaCellRelationMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Public, and passed explicitly to the superclass by the first constructor.
     */
    public static final String MO_TYPE = "MbsfnAreaCellRelation";

    public static final String MB_SFN_AREA_CELL_REF = "mbsfnAreaCellRef";

    /**
     * Constructor <br>
     *
     * @param managedObject
     *            managedObject <br>
     * @param realFrom
     *            realFrom <br>
     * @param name
     *            name <br>
     * @param genericMaoContext
     *            genericMaoContext <br>
     * @param position
     *            position <br>
     * @param coordinator
     *            coordinator <br>
     */
    public MbsfnAreaCellRelationMaoImpl(final ManagedObject managedObject, final AttrList realFrom, final String name,
            final GenericMaoContext genericMaoContext, final Integer position, final Coordinator coordinator,
            final InitialMaoContext mcsAwareMaoContext) throws MoAccessException {
        // The MO type is passed explicitly here, whereas the wrapper-based constructor below
        // passes none.
        super(managedObject, realFrom, name, MbsfnAreaCellRelationMaoImpl.MO_TYPE, genericMaoContext, position,
                coordinator, mcsAwareMaoContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Constructor <br>
     *
     * @param moDataWrapper
     *            moDataWrapper <br>
     * @param name
     *            name <br>
     * @param genericMaoContext
     *            genericMaoContext <br>
     * @param mcsAwareMaoContext
     *            mcsAwareMaoContext <br>
     * @throws MoNameAlreadyTakenException
     *             on error <br>
     * @throws MoAccessException
     *             on error <br>
     */
    public MbsfnAreaCellRelationMaoImpl(final MoDataWrapper moDataWrapper, final String name,
            final GenericMaoContext genericMaoContext, final InitialMaoContext mcsAwareMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, name, genericMaoContext, mcsAwareMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * registerValidators <br>
     *
     * @see se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao#registerValidators()
     */
    @Override
    protected void registerValidators() {
        // The validator is registered under mbsfnAreaCellRef but constructed with the name cellId,
        // so its key and its own attribute name differ; no trace logging is done here, unlike in
        // the other methods.
        registerValidator(MB_SFN_AREA_CELL_REF, new MbsfnAreaCellRelationMoTypeValidator("cellId", genericMaoContext));
    }

}
