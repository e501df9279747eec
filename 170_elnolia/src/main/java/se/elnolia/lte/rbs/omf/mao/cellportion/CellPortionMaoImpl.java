/*
 * Guards writes to CellPortion attributes by registering validators on the generic validator base
 * MAO. lppaCellPortionId gets a sibling check. sectorCarrierRef gets both a sibling check and a
 * sector-carrier reference check, registered in that order. The constructors only forward to the
 * base class and log trace entry and return.
 */
package se.elnolia.lte.rbs.omf.mao.cellportion;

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
import se.elnolia.lte.rbs.omf.common.validator.CellPortionSectorCarrierRefValidator;
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;

/**
 * Holds no state beyond static constants; all validation goes through the inherited registration.
 */
public class CellPortionMaoImpl extends AbstractGenericAttributeValidatorMao {

    private final static Class THIS_CLASS = CellPortionMaoImpl.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final static String MO_TYPE = "CellPortion";
    /**
     * Each attribute name doubles as the registration key and as the name given to its validators.
     */
    private final static String ATTRIBUTE_LPPA_CELL_PORTION_ID = "lppaCellPortionId";
    private final static String ATTRIBUTE_SECTOR_CARRIER_REF = "sectorCarrierRef";

    public CellPortionMaoImpl(ManagedObject mo, AttrList attrList, String nameSuffix,
                              GenericMaoContext genericMaoContext, final Integer relInd,
                              final Coordinator coordinator,
                              InitialMaoContext initialMaoContext) throws MoAccessException {
        // MO_TYPE goes to the base class here; the reconstructor below passes none.
        super(mo, attrList, nameSuffix, MO_TYPE, genericMaoContext, relInd, coordinator, initialMaoContext);

        logger.traceEnter(THIS_CLASS, "CellPortionMaoImpl()");
        logger.traceReturn(THIS_CLASS, "CellPortionMaoImpl()");
    }

    public CellPortionMaoImpl(MoDataWrapper moDataWrapper, String nameSuffix,
                              GenericMaoContext genericMaoContext,
                              InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Rebuilds the MAO from wrapped MO data instead of from a ManagedObject and attribute
        // list.
        super(moDataWrapper, nameSuffix, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "CellPortionMaoImpl()");
        logger.traceReturn(THIS_CLASS, "CellPortionMaoImpl()");
    }

    @Override
    protected void registerValidators() {
        // The sibling validators are the only ones here that receive the inherited
        // genericMaoContext, along with the attribute name and a true flag.
        registerValidator(ATTRIBUTE_LPPA_CELL_PORTION_ID, new SiblingSameMoTypeValidator(ATTRIBUTE_LPPA_CELL_PORTION_ID, true, genericMaoContext));
        registerValidator(ATTRIBUTE_SECTOR_CARRIER_REF, new SiblingSameMoTypeValidator(ATTRIBUTE_SECTOR_CARRIER_REF, true, genericMaoContext));
        // Second registration under the same sectorCarrierRef key; its order relative to the
        // sibling check follows the order of these calls.
        registerValidator(ATTRIBUTE_SECTOR_CARRIER_REF, new CellPortionSectorCarrierRefValidator(ATTRIBUTE_SECTOR_CARRIER_REF));
    }

}
