/*
 * Adapts GeranCellRelation to the generic managed-object interface and bridges the old reference
 * attribute externalGeranCellRef with its replacement extGeranCellRef. The bridging is driven by
 * the process-wide flag in UseDeprecatedStructureChecker. On create, the attribute list is
 * converted before the base constructor sees it: while the flag is on, an old reference gains a
 * matching new one, and a list with only the new reference turns the flag off. Any later write of
 * extGeranCellRef also turns the flag off. Reads of the old name are answered through
 * getDeprecated, which maps the new reference back to the deprecated MO while the flag is on.
 */
package se.elnolia.lte.rbs.omf.mao.gerancellrelation;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.GeranFreqGroupRelationValidator;
import se.elnolia.lte.rbs.omf.common.validator.SetAttributeToNullValueValidator;
import se.elnolia.lte.rbs.omf.mao.externalgerancell.ExternalGeranCellDeprecatedMaoImpl;
import se.elnolia.lte.rbs.omf.mao.geranfrequency.UseDeprecatedStructureChecker;

/**
 * Implementation of generic ManagedObject interface which implements
 * logic GeranCellRelation.
 *
 */
public class GeranCellRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final String MO_TYPE = "GeranCellRelation";

    /**
     * Old, deprecated attribute name; it is kept readable only through getDeprecated.
     */
    private static final String EXTERNAL_GERAN_CELL_REF_ATTR = "externalGeranCellRef";
    /**
     * Replacement attribute that is actually stored and validated.
     */
    private static final String EXT_GERAN_CELL_REF_ATTR = "extGeranCellRef";

    private static final AbstractLogger logger = LoggingService.getLogger(GeranCellRelationMaoImpl.class.getName());
    private static final Class<?> THIS_CLASS = GeranCellRelationMaoImpl.class;

    public GeranCellRelationMaoImpl(final ManagedObject mo, final AttrList list, final String mimVersion,
            final GenericMaoContext genericMaoContext,
            final Integer nrOfRetries, final Coordinator coordinator,
            final InitialMaoContext initialContext) throws MoAccessException {
        // handleExternalGeranCellRef is static because it runs inside the super call, before this
        // object exists; it changes the given list in place and returns that same list.
        super(mo, handleExternalGeranCellRef(list, initialContext), mimVersion, MO_TYPE, genericMaoContext, nrOfRetries,
                coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor GeranCellRelationMaoImpl()");
        // Stamps createdBy as operator-created and marks the relation as not modified yet.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_IRAT_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_GERAN_NOT_MODIFIED, coordinator);
        // Uses the same list, which still holds any externalGeranCellRef entry, so an AVC for the
        // old attribute is sent when a non-null value was supplied.
        handleAvcNotificationOfDeprecatedCellReference(list);
        logger.traceReturn(THIS_CLASS, "Constructor GeranCellRelationMaoImpl()");
    }

    /**
     * Recovery does no attribute conversion, time stamping or AVC; stored data is taken as it is.
     */
    public GeranCellRelationMaoImpl(final MoDataWrapper moDataWrapper, final String mimVersion,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, mimVersion, genericMaoContext, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor GeranCellRelationMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "Constructor GeranCellRelationMaoImpl(recover)");
    }

    @Override
    public void postSet(final String attributeName, final Object newValue, final Coordinator coordinator)
            throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");
        super.postSet(attributeName, newValue, coordinator);
        // Every attribute written after creation records an operator modification for that
        // attribute name.
        AttributeUtilities.setModificationAttribute(attributeName, this,
                AttributeUtilities.LAST_MODIFICATION_GERAN_OPERATOR_MODIFICATION, coordinator);
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    /**
     * We add our specific validators here
     */
    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "getValidators()");
        // Two validators are registered on extGeranCellRef: one checks the frequency-group
        // relation, the other handles setting the attribute to null.
        registerValidator(EXT_GERAN_CELL_REF_ATTR, new GeranFreqGroupRelationValidator(EXT_GERAN_CELL_REF_ATTR,
                genericMaoContext));
        registerValidator(EXT_GERAN_CELL_REF_ATTR, new SetAttributeToNullValueValidator(EXT_GERAN_CELL_REF_ATTR));
        logger.traceReturn(THIS_CLASS, "getValidators()");
    }

    /**
     * Always forces createdBy to the operator marker, and drops the old attribute so that only
     * extGeranCellRef is passed on to the base.
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList attrSetup, final AttrList moTypeDefaultAttributes,
            final Coordinator coordinator) throws MoAccessException {
        ((AttrListImpl) attrSetup).addAttribute("createdBy", AttributeUtilities.CREATED_BY_IRAT_OPERATOR);
        // The contains check guards indexOf, which returns -1 when the name is absent and would
        // break removeElementAt.
        if (attrSetup.contains(new String[] { EXTERNAL_GERAN_CELL_REF_ATTR })){
            final int idx = attrSetup.indexOf(EXTERNAL_GERAN_CELL_REF_ATTR);
            ((AttrListImpl)attrSetup).removeElementAt(idx);
        }
        return super.addFroParametersAtCreate(attrSetup, moTypeDefaultAttributes, coordinator);
    }

    /**
     * Writing extGeranCellRef turns the shared deprecation flag off before the write is delegated;
     * the flag is global, so this also changes how other relations answer reads of the old name.
     */
    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        final UseDeprecatedStructureChecker instance = UseDeprecatedStructureChecker.getInstance();
        if (isNewExternalGeranCellRefSet(name) && instance.useDeprecation()) {
            instance.stopUsingDeprecation();
        }
        super.setAttribute(name, value, coordinator);
    }

    /**
     * Same rule for batch writes: the flag is turned off if any name in the batch is
     * extGeranCellRef, and the values themselves are not inspected.
     */
    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        final UseDeprecatedStructureChecker instance = UseDeprecatedStructureChecker.getInstance();
        for (int i = 0; i < names.length; i++) {
            if (isNewExternalGeranCellRefSet(names[i]) && instance.useDeprecation()) {
                instance.stopUsingDeprecation();
            }
        }
        super.setAttributes(names, values, coordinator);
    }

    /**
     * With the flag on, a read of externalGeranCellRef returns the deprecated MO that matches the
     * stored extGeranCellRef; with the flag off, it returns the stored new reference itself; other
     * names go to the base.
     */
    @Override
    protected Object getDeprecated(final String attribute, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        Object moReference = null;
        if (EXTERNAL_GERAN_CELL_REF_ATTR.equals(attribute)) {
            if (UseDeprecatedStructureChecker.getInstance().useDeprecation()) {
                moReference = getDeprecatedExtCell((ManagedObject) super.getAttribute(EXT_GERAN_CELL_REF_ATTR,
                        coordinator));
            } else {
                moReference = super.getAttribute(EXT_GERAN_CELL_REF_ATTR, coordinator);
            }
        } else {
            moReference = super.getDeprecated(attribute, coordinator);
        }
        return moReference;
    }

    /**
     * Example with the flag on: {externalGeranCellRef=X} gains extGeranCellRef set to the
     * replacement of X; {extGeranCellRef=Y} turns the flag off and leaves the list as it is. When
     * both attributes are present, the first branch wins and the flag stays on. With the flag off,
     * nothing changes.
     */
    private static AttrList handleExternalGeranCellRef(final AttrList list,
            final InitialMaoContext initialContext) throws MoAccessException {
        final boolean listContainsExternalGeranCellRefAttr = list.contains(new String[] { EXTERNAL_GERAN_CELL_REF_ATTR });
        final boolean listContainsExtGeranCellRef = list.contains(new String[] { EXT_GERAN_CELL_REF_ATTR });
        final boolean useDeprecation = UseDeprecatedStructureChecker.getInstance().useDeprecation();
        if (listContainsExternalGeranCellRefAttr && useDeprecation) {
            switchToExtGeranCellRefAttribute((AttrListImpl) list, initialContext);
        } else if (listContainsExtGeranCellRef && useDeprecation) {
            UseDeprecatedStructureChecker.getInstance().stopUsingDeprecation();
        }
        return list;
    }

    /**
     * A missing attribute (index -1) and a null value both mean no notification is pushed.
     */
    private void handleAvcNotificationOfDeprecatedCellReference(final AttrList attrList) throws MoAccessException,
            NoSuchAttributeException {
        final int index = attrList.indexOf(EXTERNAL_GERAN_CELL_REF_ATTR);
        Object fdn = null;
        if (index > -1) {
            fdn = attrList.getValue(index);
        }
        if (fdn != null) {
            NotificationSender.instance().pushAVC(this,
                    new String[] { EXTERNAL_GERAN_CELL_REF_ATTR }, new Object[] { fdn });
        }
    }

    private boolean isNewExternalGeranCellRefSet(final String name) {
        return EXT_GERAN_CELL_REF_ATTR.equals(name);
    }

    /**
     * A null old reference becomes an explicit null extGeranCellRef. Otherwise the old LDN is
     * mapped to its replacement LDN and looked up through the initial context, since no instance
     * fields are available yet. The old entry is left in the list.
     */
    private static void switchToExtGeranCellRefAttribute(final AttrListImpl list,
            final InitialMaoContext initialContext) throws MoAccessException {
        final ManagedObject externalGeranCellRef = (ManagedObject) list.getValue(list
                .indexOf(EXTERNAL_GERAN_CELL_REF_ATTR));
        if (null == externalGeranCellRef){
            list.addAttribute(EXT_GERAN_CELL_REF_ATTR, null);
        }else{
            final String currentLDNofDeprectedMo = externalGeranCellRef.getLocalDistinguishedName();
            final String ldnReplacementMo = ExternalGeranCellDeprecatedMaoImpl
                    .getLdnOfReplacementMo(currentLDNofDeprectedMo);
            list.addAttribute(EXT_GERAN_CELL_REF_ATTR, initialContext.getMoAccessor().lookup(ldnReplacementMo));
        }
    }

    /**
     * Null in gives null out; otherwise the LDN of the new cell is mapped to the deprecated LDN
     * and resolved through the repository wrapper.
     */
    private Object getDeprecatedExtCell(final ManagedObject externalGeranCellRef) {
        ManagedObject geranCellRef = null;
        if (externalGeranCellRef != null) {
            final String currentLdnOfExtGeranCell = externalGeranCellRef.getLocalDistinguishedName();
            final String ldnOfDeprecatedMo = ExternalGeranCellDeprecatedMaoImpl
                    .getLdnOfDeprecatedMo(currentLdnOfExtGeranCell);
            geranCellRef = this.genericMaoContext.getMoRepositoryWrapper().lookup(ldnOfDeprecatedMo);
        }
        return geranCellRef;
    }
}
