package se.elnolia.lte.rbs.omf.mao.sectorcarrier;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.SectorCarrierModificationValidator;

/**
 * Access object for SectorCarrier MOs, which the cells refer to in sectorCarrierRef: a sector
 * carrier is not changed or deleted while a cell that refers to it is unlocked; deleted, it leaves
 * the locked cells' sectorCarrierRef.
 */
public class SectorCarrierMaoImpl extends AbstractGenericAttributeValidatorMao {

    public static final String MO_TYPE = "SectorCarrier";

    public SectorCarrierMaoImpl(final ManagedObject parent, final AttrList attrList, final String name,
            final GenericMaoContext genericMaoContext, final Integer froId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parent, attrList, name, MO_TYPE, genericMaoContext, froId, coordinator, initialMaoContext);
    }

    public SectorCarrierMaoImpl(final MoDataWrapper moDataWrapper, final String moType,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, moType, genericMaoContext, initialMaoContext);
    }

    /**
     * @return true: its delete check refuses while an unlocked cell refers to it, and a locked
     *         cell's reference goes with it.
     */
    @Override
    protected boolean isDeletableWhileReserved() {
        return true;
    }

    @Override
    protected void registerValidators() {
        registerValidator(SectorCarrierModificationValidator.ATTR_RESERVED_BY, new SectorCarrierModificationValidator(
                SectorCarrierModificationValidator.ATTR_RESERVED_BY));
    }
}
