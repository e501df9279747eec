/*
 * Managed-object implementation for TermPointToENB that records creation and modification markers
 * and checks attribute writes. The creating constructor stamps the created-by and not-modified
 * time parameters. registerValidators ties each of five attributes to a validator, and
 * addFroParametersAtCreate adds createdBy to the creation parameters. postSet and preDelete update
 * the modification markers after a set and before a delete. Both set paths replace an
 * administrativeState value of 2 with 0 before handing the values to the superclass.
 */
package se.elnolia.lte.rbs.omf.mao.termpointtoenb;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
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
import se.elnolia.lte.rbs.omf.common.validator.OnlyRegistrationValidator;
import se.elnolia.lte.rbs.omf.common.validator.TermPointToENBValidator;

/**
 * TermPointToEnbImpl cello MAO-implementation class.
 */
public class TermPointToENBMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final String MO_TYPE = "TermPointToENB";
    /**
     * Attribute names that serve as validator keys in registerValidators; administrativeState is
     * also the one attribute whose value both set methods remap.
     */
    private static final String ADMINISTRATIVE_STATE = "administrativeState";
    private static final String OPERATIONAL_STATE = "operationalState";
    private static final String DOMAIN_NAME = "domainName";
    private static final String IP_ADDRESS = "ipAddress";
    private static final String IPV6_ADDRESS = "ipv6Address";
    private static final Class THIS_CLASS = TermPointToENBMaoImpl.class;
    /**
     * One logger is shared by all instances, and each method brackets its work with
     * traceEnter/traceReturn under THIS_CLASS.
     */
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Constructor.
     * 
     * @param parentImpl
     *            parentImpl.
     * @param extraInfo
     *            extraInfo.
     * @param pRdn
     *            pRdn.
     * @param pMaoContext
     *            pMaoContext.
     * @param instanceId
     *            instanceId.
     * @param tCoordinator
     *            tCoordinator.
     * @param pInitialContext
     *            pInitialContext.
     * @throws MoNameAlreadyTakenException
     *             MoNameAlreadyTakenException.
     * @throws MoAccessException
     *             MoAccessException.
     */
    public TermPointToENBMaoImpl(final ManagedObject parentImpl, final AttrList extraInfo, final String pRdn,
            final GenericMaoContext pMaoContext, final Integer instanceId, final Coordinator tCoordinator,
            final InitialMaoContext pInitialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The superclass builds the MO first, and only then does this constructor write the
        // initial time parameters through the same coordinator, so those writes are part of the
        // creating transaction.
        super(parentImpl, extraInfo, pRdn, MO_TYPE, pMaoContext, instanceId, tCoordinator, pInitialContext);
        logger.traceEnter(THIS_CLASS, "TermPointToEnbImpl() - constructor");

        // Only the creating constructor stamps the created-by and not-modified markers; the
        // reconstructor below restores an existing MO and writes no attributes itself.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_NOT_MODIFIED, tCoordinator);
        logger.traceReturn(THIS_CLASS, "TermPointToEnbImpl() - constructor");

    }

    /**
     * Reconstructor.
     * 
     * @param pMoDataWrapper
     *            pMoDataWrapper.
     * @param pRdn
     *            pRdn.
     * @param pMaoContext
     *            pMaoContext.
     * @param pInitialContext
     *            pInitialContext.
     * @throws MoAccessException
     *             MoAccessException.
     */
    public TermPointToENBMaoImpl(final MoDataWrapper pMoDataWrapper, final String pRdn,
            final GenericMaoContext pMaoContext, final InitialMaoContext pInitialContext) throws MoAccessException {

        // Rebuilds the MO from stored data; apart from tracing, this constructor does nothing
        // beyond the superclass call.
        super(pMoDataWrapper, pRdn, pMaoContext, pInitialContext);
        logger.traceEnter(THIS_CLASS, "TermPointToEnbImpl() - reconstructor");
        logger.traceReturn(THIS_CLASS, "TermPointToEnbImpl() - reconstructor");

    }

    /**
     * Registers the validators for the attributes of this MO.
     */
    protected void registerValidators() {

        logger.traceEnter(THIS_CLASS, "getValidators()");

        // ipAddress, ipv6Address, domainName and operationalState get a registration-only
        // validator. administrativeState instead gets TermPointToENBValidator, the only validator
        // here that is also given genericMaoContext.
        registerValidator(IP_ADDRESS, new OnlyRegistrationValidator(IP_ADDRESS));

        registerValidator(IPV6_ADDRESS, new OnlyRegistrationValidator(IPV6_ADDRESS));

        registerValidator(DOMAIN_NAME, new OnlyRegistrationValidator(DOMAIN_NAME));

        registerValidator(OPERATIONAL_STATE, new OnlyRegistrationValidator(OPERATIONAL_STATE));

        registerValidator(ADMINISTRATIVE_STATE, new TermPointToENBValidator(ADMINISTRATIVE_STATE, genericMaoContext));
        logger.traceReturn(THIS_CLASS, "getValidators()");
    }

    /**
     * Adds the createdBy attribute to the parameters on creation.
     * 
     * @param params
     *            params
     * @param vsData
     *            vsData
     * @param tCoordinator
     *            tCoordinator
     */
    @Override
    @SuppressWarnings("deprecation")
    public AttrList addFroParametersAtCreate(final AttrList params, final AttrList vsData, final Coordinator tCoordinator)
            throws MoAccessException {
        // params is cast to AttrListImpl, so any other AttrList implementation fails with
        // ClassCastException. createdBy is added before the superclass call, so the superclass
        // receives a list that already holds it.
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        ((AttrListImpl) params).addAttribute("createdBy", AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR);
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");

        return super.addFroParametersAtCreate(params, vsData, tCoordinator);
    }

    @Override
    public void postSet(final String attributeName, final Object attributeValue, final Coordinator tCoordinator)
            throws ResourceUnavailableException, MoAccessException {

        // The superclass post-set handling runs first; the last-modification marker for
        // attributeName is then set as an operator modification on the same coordinator.
        super.postSet(attributeName, attributeValue, tCoordinator);
        AttributeUtilities.setModificationAttribute(attributeName, this,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION, tCoordinator);

    }

    @Override
    @SuppressWarnings("deprecation")
    public void preDelete(final Coordinator tCoordinator) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "preDelete()");
        // The delete-time modification attribute is written before the superclass pre-delete
        // handling runs.
        AttributeUtilities.setModificationAttrAtDelete(this, tCoordinator);
        super.preDelete(tCoordinator);
    }

    @Override
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator coord)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "TermPointToENBMaoImpl::setAttribute(attributeName[" + attributeName
                + "], attributeValue[" + attributeValue + "])");

        Object valueToCello = null;
        // Remaps only the pair (administrativeState, 2), which reaches super as 0, while
        // (administrativeState, 1) stays 1 and other attributes pass unchanged. The value is cast
        // to Integer, so a non-Integer administrativeState throws ClassCastException and a null
        // one throws NullPointerException at intValue().
        if (ADMINISTRATIVE_STATE.equals(attributeName) && ((Integer) attributeValue).intValue() == 2) {
            valueToCello = new Integer(0);
        } else {
            valueToCello = attributeValue;
        }
        super.setAttribute(attributeName, valueToCello, coord);

        logger.traceReturn(THIS_CLASS, "TermPointToENBMaoImpl::setAttribute()");
    }

    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coord)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "TermPointToENBMaoImpl::setAttributes(no of attributes = "
                + attributeNames.length + ")");

        // A new value array is built, so the caller's array is not edited and each index keeps its
        // pairing with attributeNames. attributeValues must be at least as long as attributeNames
        // or ArrayIndexOutOfBoundsException is thrown; extra values are dropped.
        Object[] valuesToCello = new Object[attributeNames.length];
        for (int index = 0; index < attributeNames.length; index++) {
            String attributeName = attributeNames[index];
            Object attributeValue = attributeValues[index];
            // Same remap as setAttribute, applied to each entry: names {administrativeState,
            // domainName} with values {2, "x"} are passed on as {0, "x"}.
            if (ADMINISTRATIVE_STATE.equals(attributeName) && ((Integer) attributeValue).intValue() == 2) {
                valuesToCello[index] = new Integer(0);
            } else {
                valuesToCello[index] = attributeValue;
            }
        }
        super.setAttributes(attributeNames, valuesToCello, coord);

        logger.traceReturn(THIS_CLASS, "TermPointToENBMaoImpl::setAttributes()");
    }

}
