/*
 * Provides the managed-object access for an ExternalGeranCell and keeps it paired with a stub at
 * the old-structure location. Both constructors pass through to the generic validator base. The
 * creating constructor lets ExternalGeranCellDeprecatedMaoImpl pick the real parent and id inside
 * the super call, then has DeprecatedExternalGeranCellWrapper build the stub. After recovery,
 * postRecover rebuilds a missing stub while the deprecated structure is in use. delete removes the
 * cell and then its stub, while deleteFromProxy goes straight to the base delete, so a deletion
 * started from the stub does not turn back to the stub.
 */
package se.elnolia.lte.rbs.omf.mao.externalgerancell;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.mao.geranfrequency.UseDeprecatedStructureChecker;

/**
 * Managed object for an ExternalGeranCell, kept under its GeraNetwork. One created under a
 * GeranFrequency of the old structure is kept there as "group__frequency__cell", with a stub
 * (ExternalGeranCellDeprecatedMaoImpl) at the old LDN, as GeranFrequencyMaoImpl does for the
 * frequencies.
 */
public class ExternalGeranCellMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Passed to the base constructor as the MO type of every cell this class creates.
     */
    public static final String MO_TYPE = "ExternalGeranCell";

    private static final Class THIS_CLASS = ExternalGeranCellMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public ExternalGeranCellMaoImpl(final ManagedObject parent, final AttrList initAttrs, final String moId,
            final GenericMaoContext context, final Integer businessKey, final Coordinator trans,
            final InitialMaoContext maoContext) throws MoAccessException {
        // The super call must come first, so the corrected parent and id are computed by static
        // helpers in its argument list rather than in statements before it.
        super(ExternalGeranCellDeprecatedMaoImpl.getCorrectParent(parent, maoContext), initAttrs,
                ExternalGeranCellDeprecatedMaoImpl.getCorrectId(parent, moId, trans), MO_TYPE, context, businessKey,
                trans, maoContext);
        logger.traceEnter(THIS_CLASS, "ExternalGeranCellMaoImpl() - constructor");
        // The original parent is tested, not the corrected one, because only the caller's parent
        // shows whether the cell was asked for under the old structure.
        if (ExternalGeranCellDeprecatedMaoImpl.inOldStructure(parent)) {
            // Runs after the base constructor, so the stub is given a fully built cell through
            // this.
            DeprecatedExternalGeranCellWrapper.getInstance().createDeprecatedExternalGeranCell(parent, moId, trans,
                    maoContext, context, this);
        }
        logger.traceReturn(THIS_CLASS, "ExternalGeranCellMaoImpl() - constructor");
    }

    /**
     * The recovery constructor makes no stub; postRecover handles a missing stub once all MOs are
     * back.
     */
    public ExternalGeranCellMaoImpl(final MoDataWrapper moDataWrapper, final String moId,
            final GenericMaoContext context, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, moId, context, initialContext);
    }

    /**
     * A cell upgraded from the old structure gets its stub again while the old structure is used.
     */
    @Override
    public void postRecover() throws MoAccessException {
        // Both conditions are needed: a cell made directly under its GeraNetwork has no old LDN to
        // restore, and outside deprecation no stub is wanted.
        if (UseDeprecatedStructureChecker.getInstance().useDeprecation()
                && ExternalGeranCellDeprecatedMaoImpl.isUpgradedFromOldStructure(this)) {
            final String ldnOfDeprecatedMo = ExternalGeranCellDeprecatedMaoImpl
                    .getLdnOfDeprecatedMo(getLocalDistinguishedName());
            // The stub may have been recovered together with the cell, so it is created only when
            // the lookup finds nothing, which avoids a second MO at the same LDN.
            if (getMaoContext().getMoAccessor().lookup(ldnOfDeprecatedMo) == null) {
                DeprecatedExternalGeranCellWrapper.getInstance().createDeprecatedExternalGeranCell(ldnOfDeprecatedMo,
                        getMaoContext(), genericMaoContext, this);
            }
        }
        // The base recovery runs after the stub handling, whether or not a stub was made.
        super.postRecover();
    }

    /**
     * Deletes the cell and then its stub, if it has one.
     */
    @Override
    public void delete(final Coordinator trans) throws MoAccessException, ProcessingFailureException {
        // The cell is deleted first, and the stub's LDN is then derived from the cell's own LDN.
        super.delete(trans);
        if (ExternalGeranCellDeprecatedMaoImpl.isUpgradedFromOldStructure(this)) {
            final ManagedObject stubMo = genericMaoContext.getMoRepositoryWrapper().lookup(
                    ExternalGeranCellDeprecatedMaoImpl.getLdnOfDeprecatedMo(getLocalDistinguishedName()));
            // A cell upgraded from the old structure can still lack a stub, for example when
            // deprecation was off at recovery, so a null lookup simply skips the stub.
            if (stubMo != null) {
                stubMo.delete(trans);
            }
        }
    }

    /**
     * Deletes the cell alone; its stub calls this when it is deleted itself.
     */
    @Override
    protected void deleteFromProxy(final Coordinator trans) throws MoAccessException {
        // Calls the base delete and not this class's delete, so the stub that made the call is not
        // looked up and deleted a second time.
        super.delete(trans);
    }

    /**
     * No attribute validators are registered for this type.
     */
    @Override
    protected void registerValidators() {
    }
}
