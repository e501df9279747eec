/*
 * Serves as the common base that the FDD and TDD external EUTRAN cell access objects extend. The
 * creating constructor stamps the creation and not-modified values through AttributeUtilities.
 * postSet re-stamps after each set, and preDelete stamps before the base delete.
 * actionChangeFrequency uses findMo to locate the target EUtranFrequency and each owning cell's
 * matching EUtranFreqRelation. It uses ChangeFrequencyHelper to find the cell relations that refer
 * to this cell, copy their attributes and create the replacements, all within the one Coordinator
 * it is given.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * What the external EUTRAN cells (FDD and TDD) have in common: the creation and last-modification
 * attributes, kept as their ExternalENodeBFunction keeps them, and the changeFrequency action,
 * which moves the cell and the cell relations pointing at it to the EUtranFrequency of the new
 * EARFCN.
 */
public abstract class AbstractExternalEUtranCellMaoImplBase extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = AbstractExternalEUtranCellMaoImplBase.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Attribute and MO type names used by actionChangeFrequency and findMo; they must match the
     * names in the MO model exactly, since lookups compare them with equals.
     */
    private static final String EUTRAN_FREQUENCY_REF = "eutranFrequencyRef";

    private static final String ARFCN_VALUE_E_UTRAN_DL = "arfcnValueEUtranDl";

    private static final String EUTRAN_FREQUENCY = "EUtranFrequency";

    private static final String EUTRAN_FREQ_RELATION = "EUtranFreqRelation";

    private static final String EUTRAN_CELL_RELATION = "EUtranCellRelation";

    public AbstractExternalEUtranCellMaoImplBase(final ManagedObject parentMo, final AttrList attrList,
            final String name, final String moType, final GenericMaoContext genericMaoContext, final Integer id,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parentMo, attrList, name, moType, genericMaoContext, id, coordinator, initialMaoContext);
        // Only the creating constructor stamps these values; the recovering constructor below
        // leaves the stored creation and modification values as they were.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_NOT_MODIFIED, coordinator);
    }

    public AbstractExternalEUtranCellMaoImplBase(final MoDataWrapper moDataWrapper, final String name,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, name, genericMaoContext, initialMaoContext);
    }

    @Override
    protected void registerValidators() {
    }

    @Override
    public void postSet(final String attributeName, final Object newValue, final Coordinator coordinator)
            throws ResourceUnavailableException, MoAccessException {
        // The base handling runs first, and the last-modification value is written afterwards on
        // the same coordinator, so it belongs to the same transaction as the set.
        super.postSet(attributeName, newValue, coordinator);
        AttributeUtilities.setModificationAttribute(attributeName, this,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION, coordinator);
    }

    @Override
    public void preDelete(final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
        // The delete stamp is written on the deleting transaction's coordinator, before the base
        // pre-delete handling.
        AttributeUtilities.setModificationAttrAtDelete(this, coordinator);
        super.preDelete(coordinator);
    }

    /**
     * Points the cell at the EUtranFrequency of the EARFCN (created beside the current one when
     * there is none) and re-creates each cell relation to this cell, with its id and attributes,
     * under its cell's frequency relation to that frequency (created as a copy of the old one,
     * named by the EARFCN, when there is none).
     */
    public void actionChangeFrequency(final int frequency, final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "actionChangeFrequency(" + frequency + ")");
        final ChangeFrequencyHelper helper = ChangeFrequencyHelper.getInstance();
        final Integer earfcn = Integer.valueOf(frequency);
        // The current frequency is needed only for its parent when no frequency with the EARFCN
        // exists. In that case the cell must already refer to a frequency.
        final ManagedObject oldFrequency = (ManagedObject) getAttribute(EUTRAN_FREQUENCY_REF, coordinator);
        // Scans every EUtranFrequency in the repository and takes the first whose
        // arfcnValueEUtranDl equals the boxed value. For example, a frequency argument of 1800
        // matches a stored Integer 1800.
        ManagedObject newFrequency = findMo(genericMaoContext.getMoRepositoryWrapper().lookupType(EUTRAN_FREQUENCY),
                EUTRAN_FREQUENCY, ARFCN_VALUE_E_UTRAN_DL, earfcn, coordinator);
        if (newFrequency == null) {
            final AttrListImpl atts = new AttrListImpl(genericMaoContext.getMoRepositoryWrapper());
            atts.addAttribute(ARFCN_VALUE_E_UTRAN_DL, earfcn);
            // The new frequency's id is the EARFCN as text, for example "1800", and it is placed
            // beside the current frequency.
            newFrequency = helper.createMo(genericMaoContext, EUTRAN_FREQUENCY, atts, earfcn.toString(),
                    oldFrequency.getParent(), coordinator);
        }
        // The cell is re-pointed before any relations move, so the new frequency reference is set
        // even if no cell relation refers to this cell.
        setRestrictedAttribute(EUTRAN_FREQUENCY_REF, newFrequency, coordinator);

        // The referring relations are collected in full before the loop deletes any of them, so
        // deleting does not disturb the iteration.
        final List cellRelations = helper.findReferensesToMo(this, EUTRAN_CELL_RELATION, coordinator);
        for (final Iterator it = cellRelations.iterator(); it.hasNext();) {
            final ManagedObject cellRelation = (ManagedObject) it.next();
            // A cell relation sits under an EUtranFreqRelation, which sits under the owning cell;
            // the new frequency relation is looked for among that cell's children.
            final ManagedObject oldFreqRelation = cellRelation.getParent();
            final ManagedObject cell = oldFreqRelation.getParent();
            // A frequency relation matches when its eutranFrequencyRef names the same LDN as
            // newFrequency, so at most one frequency relation per cell is created for the EARFCN.
            ManagedObject newFreqRelation = findMo(cell.getChildren(), EUTRAN_FREQ_RELATION, EUTRAN_FREQUENCY_REF, newFrequency,
                    coordinator);
            if (newFreqRelation == null) {
                // The new frequency relation starts from the old one's settings (id and reservedBy
                // left out), with the reference set to the new frequency, and is named by the
                // EARFCN.
                final AttrListImpl atts = helper.copyAttributes(genericMaoContext, oldFreqRelation, coordinator);
                atts.addAttribute(EUTRAN_FREQUENCY_REF, newFrequency);
                newFreqRelation = helper.createMo(genericMaoContext, EUTRAN_FREQ_RELATION, atts, earfcn.toString(),
                        cell, coordinator);
            }
            // The attributes and the id are read before the delete, since the relation cannot be
            // read afterwards. The kept id gives the re-created relation the same name under its
            // new parent.
            final AttrListImpl atts = helper.copyAttributes(genericMaoContext, cellRelation, coordinator);
            final String id = cellRelation.getNamingAttributeValue();
            cellRelation.delete(coordinator);
            helper.createMo(genericMaoContext, EUTRAN_CELL_RELATION, atts, id, newFreqRelation, coordinator);
        }
        logger.traceReturn(THIS_CLASS, "actionChangeFrequency()");
    }

    /**
     * The first MO of the type whose attribute holds the value (the same MO, for a reference), or
     * null.
     */
    private static ManagedObject findMo(final MoIterator mos, final String moType, final String attributeName,
            final Object value, final Coordinator coordinator) throws MoAccessException {
        // A null iterator or one with no elements gives null.
        while (mos != null && mos.hasMoreElements()) {
            final ManagedObject mo = mos.nextMo();
            if (!moType.equals(mo.getType())) {
                continue;
            }
            final Object held = mo.getAttribute(attributeName, coordinator);
            // equals covers plain values such as an Integer EARFCN. References also match when two
            // different objects carry the same LDN.
            if (value.equals(held) || (held instanceof ManagedObject && value instanceof ManagedObject
                    && ((ManagedObject) held).getLocalDistinguishedName().equals(
                            ((ManagedObject) value).getLocalDistinguishedName()))) {
                return mo;
            }
        }
        return null;
    }
}
