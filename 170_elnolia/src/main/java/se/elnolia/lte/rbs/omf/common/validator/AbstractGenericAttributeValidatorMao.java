package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.exception.PreCreateValidationException;

/**
 * Adds per-attribute validators to a GenericMao and maps deprecated attribute names onto their
 * replacements when attributes are read or written. Validators run at create, after set, at
 * prepare and at delete.
 */
public abstract class AbstractGenericAttributeValidatorMao extends GenericMao {

    private static final Class THIS_CLASS = AbstractGenericAttributeValidatorMao.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Built on the first getValidatorMap call. Maps an attribute name to a List of
     * AbstractAttributeValidator, kept in registration order.
     */
    private Map attrValidatorMap;
    /**
     * Last coordinator seen by this MAO. A read passes its coordinator to the superclass only when
     * the transaction ID matches this one.
     */
    private Coordinator lastTransactionUsed;

    /**
     * Coordinator given to preCreateValidation. It stays null on the recovery path, so
     * isCreatedInCurrentTransaction then always returns false.
     */
    private Coordinator createdInCurrentTransaction;

    /**
     * This creates an attribute validating Mao with specified name, saved parameters and initial context. The saved
     * parameters includes parameters for the creation of the Managed Object and the context within which the Managed
     * Object will work.
     * 
     * @param parentMo
     * @param params
     * @param moType
     * @param moName
     * @param maoContext
     * @param maxLockRetries
     * @param registrationTime
     * @param initialContext
     * @exception MoAccessException
     */
    public AbstractGenericAttributeValidatorMao(final ManagedObject parentMo, final AttrList params, final String moType,
            final String moName, final GenericMaoContext maoContext, final Integer maxLockRetries,
            final Coordinator registrationTime, final InitialMaoContext initialContext) throws MoAccessException {
        super(parentMo, params, moType, moName, maoContext, maxLockRetries, registrationTime, initialContext);

        logger.traceEnter(THIS_CLASS, "GenericAttributeValidatorMao()");
        logger.traceReturn(THIS_CLASS, "GenericAttributeValidatorMao()");
    }

    /**
     * Used only at partial recovery. Useful if registrations are need in the constructor.
     * 
     * @param mow
     * @param moType
     * @param maoContext
     * @param initialContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public AbstractGenericAttributeValidatorMao(final MoDataWrapper mow, final String moType,
            final GenericMaoContext maoContext, final InitialMaoContext initialContext) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(mow, moType, maoContext, initialContext);

        logger.traceEnter(THIS_CLASS, "GenericAttributeValidatorMao(recover)");
        logger.traceReturn(THIS_CLASS, "GenericAttributeValidatorMao(recover)");

    }

    /**
     * The map is created before registerValidators runs because registerValidator writes into it.
     * The returned clone is shallow. Callers can add or remove keys freely, but the List values
     * are shared with the registrations.
     */
    public Map getValidatorMap() {
        logger.traceEnter(THIS_CLASS, "getValidatorMap()");
        if (attrValidatorMap == null) {
            attrValidatorMap = new HashMap();
            registerValidators();
        }
        logger.traceReturn(THIS_CLASS, "getValidatorMap()");
        return (Map) ((HashMap) attrValidatorMap).clone();
    }

    /**
     * Use registerValidator to register AbstractAttributeValidators in this method
     */
    protected abstract void registerValidators();

    /**
     * Register Validator in this Mo of attribute starting with attributeName
     * 
     * @param attributeName
     * @param validator
     */
    protected void registerValidator(final String attributeName, final AbstractAttributeValidator validator) {

        logger.traceEnter(THIS_CLASS, "registerValidator(attributeName[" + attributeName + "])");

        List validators = null;
        if (attrValidatorMap.containsKey(attributeName)) {
            validators = ((List) attrValidatorMap.get(attributeName));
        } else {
            validators = new ArrayList();
            attrValidatorMap.put(attributeName, validators);
        }
        validators.add(validator);

        logger.traceReturn(THIS_CLASS, "registerValidator()");

    }

    /**
     * Only initial attributes that have validators are checked. The first PrepareFailedException
     * stops validation of the remaining attributes. It is rethrown with this MO type and the
     * reason.
     */
    public void preCreateValidation(final AttrList initialAttributes, final Coordinator registrationTime)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "preCreateValidation(AttrList, Coordinator)");
        // Set before any validator runs. A validator asking this MAO
        // isCreatedInCurrentTransaction(registrationTime) therefore already gets true.
        createdInCurrentTransaction = registrationTime;
        registerAndStoreCoordinator(registrationTime, true);
        final Map map = getValidatorMap();
        for (int i = 0; i < initialAttributes.size(); i++) {
            final String attr = initialAttributes.getName(i);
            final Object value = initialAttributes.getValue(i);

            if (map.containsKey(attr)) {
                final List list = (List) map.get(attr);
                try {
                    validateAtCreate(value, initialAttributes, list, registrationTime);
                } catch (final PrepareFailedException e) {
                    throw new PreCreateValidationException(this.getMoType(), e.reason);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "preCreateValidation(AttrList, Coordinator)");
    }

    /**
     * Validates the attribute value according to AbstractAttributeValidatorType.AT_CREATE_VALIDATOR
     * 
     * @param value
     * @param attributes
     * @param attrValidatorList
     * @param registrationTime
     */

    private void validateAtCreate(final Object value, final AttrList attributes, final List attrValidatorList,
            final Coordinator registrationTime) throws PrepareFailedException {

        for (final Iterator iter = attrValidatorList.iterator(); iter.hasNext();) {
            final AbstractAttributeValidator validator = (AbstractAttributeValidator) iter.next();
            validator.validateAtCreate(this, value, attributes, registrationTime);
        }

    }

    /**
     * Compares transaction IDs, not coordinator objects. Once a create has been recorded, ctx must
     * be non-null.
     */
    public boolean isCreatedInCurrentTransaction(final Coordinator ctx) {
        boolean result = false;
        if (createdInCurrentTransaction != null) {
            result = createdInCurrentTransaction.getTransactionID() == ctx.getTransactionID();
        }
        return result;
    }

    /**
     * Only attributes with validators join this MAO in the transaction. Every call still records
     * the coordinator, so later reads in the same transaction pass it on.
     */
    @Override
    public void postSet(final String attribute, final Object value, final Coordinator registrationTime)
            throws ResourceUnavailableException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "postSet, attribute: " + attribute + "=" + value);
        final Map validatorMap = getValidatorMap();
        if (validatorMap.containsKey(attribute)) {
            registerAndStoreCoordinator(registrationTime, true);

            final List validatorList = (List) validatorMap.get(attribute);
            for (final Iterator iter = validatorList.iterator(); iter.hasNext();) {
                final AbstractAttributeValidator validator = (AbstractAttributeValidator) iter.next();
                validator.handlePostSet(this, attribute, value);
            }

        }
        registerAndStoreCoordinator(registrationTime, false);
        logger.traceReturn(THIS_CLASS, "postSet");
    }

    /**
     * Records the coordinator without joining the transaction. A null coordinator leaves the
     * earlier one in place.
     */
    @Override
    public void preDelete(final Coordinator registrationTime) throws ResourceUnavailableException, MoAccessException {
        if (registrationTime != null) {
            lastTransactionUsed = registrationTime;
        }
    }

    /**
     * Runs every registered validator, not only those for changed attributes. It uses the delete
     * check if this MO is removed and the prepare check otherwise. Attribute order follows HashMap
     * iteration and is unspecified. The first PrepareFailedException stops the rest.
     */
    @Override
    public void prepare(final Coordinator registrationTime) throws PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "prepare()");
        final Map map = getValidatorMap();

        final Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            final List list = (List) map.get(iter.next());

            for (final Iterator vaIter = list.iterator(); vaIter.hasNext();) {
                final AbstractAttributeValidator validator = (AbstractAttributeValidator) vaIter.next();
                if (isRemoved()) {
                    validator.validateAtDelete(this, registrationTime);
                } else {
                    validator.validateAtPrepare(this, registrationTime);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "prepare()");
    }

    /**
     * A null coordinator is a no-op. The stored coordinator is replaced only when the transaction
     * ID differs, so the first object seen for a transaction is kept. A failure to join is logged
     * and swallowed, and the caller carries on.
     */
    protected void registerAndStoreCoordinator(final Coordinator registrationTime, final boolean joinThisMoInTransaction) {
        if (registrationTime != null) {
            if ((lastTransactionUsed == null)
                    || (lastTransactionUsed.getTransactionID() != registrationTime.getTransactionID())) {
                lastTransactionUsed = registrationTime;
            }
            try {
                if (joinThisMoInTransaction) {
                    this.registerGenericMaoInTransaction(registrationTime);
                }
            } catch (final MoAccessException e) {
                logger.traceError(THIS_CLASS, "Could not register in the coordinator, got exception: " + e);
            }
        }
    }

    /**
     * Override in Mao if any deprecated parameters exits
     * 
     * @return Deprecated parameters in Map. Keys are name of deprecated parameter and value is a Pair or a List of
     *         Pairs describing where the new parameter is found
     * @throws MoAccessException
     */
    protected Map getDeprecatedAttributesMap() throws MoAccessException {
        return Collections.EMPTY_MAP;
    }

    /**
     * If there are any deprecated attributes the remove them.
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList initialAttributes, final AttrList mappedAttributes,
            final Coordinator registrationTime) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");

        final Set deprecatedKeys = getDeprecatedAttributesMap().keySet();
        for (final Iterator iterator = deprecatedKeys.iterator(); iterator.hasNext();) {
            final String deprecated = (String) iterator.next();
            final int index = initialAttributes.indexOf(deprecated);
            if (index != -1) {
                initialAttributes.removeElementAt(index);
            }
        }
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        return super.addFroParametersAtCreate(initialAttributes, mappedAttributes, registrationTime);
    }

    /**
     * Remove the given parameters from the registered params list.
     * 
     * @param rdns
     * @param registeredParams
     * @param initialAttributes
     * @param registrationTime
     * @return AttrList containing params for super objects.
     * @throws MoAccessException
     */
    protected AttrList removeParametersAtCreate(final String[] rdns, final AttrList registeredParams,
            final AttrList initialAttributes, final Coordinator registrationTime) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "removeParametersAtCreate()");
        for (int i = 0; i < rdns.length; i++) {
            final int index = registeredParams.indexOf(rdns[i]);
            if (index != -1) {
                registeredParams.removeElementAt(index);
            }
        }
        logger.traceReturn(THIS_CLASS, "removeParametersAtCreate()");
        return super.addFroParametersAtCreate(registeredParams, initialAttributes, registrationTime);
    }

    /**
     * All attributes set via this set attribute method will be checked if they are depreciated before setting
     * attribute. If the attribute is depreciated the new corresponding attribute is set instead.
     */
    @Override
    public void setAttribute(final String attributeName, final Object attributeValue,
            final Coordinator registrationTime) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttribute(attributeName[" + attributeName + "], attributeValue[" + attributeValue
                + "])");
        if (!setDeprecated(attributeName, attributeValue, registrationTime)) {
            // Skip remote MO if success
            super.setAttribute(attributeName, attributeValue, registrationTime);
        }
        logger.traceReturn(THIS_CLASS, "setAttribute()");
    }

    /**
     * attributeValues must be at least as long as attributeNames. Deprecated entries are written
     * one by one before the rest are set. The superclass is called even when every name was
     * deprecated, with empty arrays.
     */
    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues,
            final Coordinator registrationTime) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttributes(no of attributes = " + attributeNames.length + ")");
        final List filteredAttributeNames = new ArrayList();
        final List filteredAttributeValues = new ArrayList();

        for (int i = 0; i < attributeNames.length; i++) {
            // Remove and store deprecated attributes
            if (!setDeprecated(attributeNames[i], attributeValues[i], registrationTime)) {
                filteredAttributeNames.add(attributeNames[i]);
                filteredAttributeValues.add(attributeValues[i]);
            }
        }

        // Set remaining attributes
        super.setAttributes((String[]) filteredAttributeNames.toArray(new String[filteredAttributeNames.size()]),
                filteredAttributeValues.toArray(new Object[filteredAttributeValues.size()]), registrationTime);

        logger.traceReturn(THIS_CLASS, "setAttributes()");
    }

    /**
     * This method handles all deprecated attributes according to the deprecated attributes map. For each pair that has
     * a local distinguished name, the value is written to the attribute named by the pair value on that MO. Pairs
     * without a local distinguished name are not written.
     * 
     * @param attributeName
     * @param attributeValue
     * @param registrationTime
     * @return true if the attribute is deprecated
     * @throws MoAccessException
     */
    private boolean setDeprecated(final String attributeName, final Object attributeValue, final Coordinator registrationTime)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setDeprecated()");
        boolean isDeprecateted = false;
        final Map deprecatedAttributesMap = getDeprecatedAttributesMap();
        if (deprecatedAttributesMap.keySet().contains(attributeName)) {
            final Object value = deprecatedAttributesMap.get(attributeName);
            if (value instanceof List<?>) {
                final List<AttributeUtilities.Pair> list = (List<AttributeUtilities.Pair>) value;
                for (final AttributeUtilities.Pair pair : list) {
                    setDeprecatedAttribute(pair, attributeValue, registrationTime);
                }
            } else {
                final AttributeUtilities.Pair pair = (AttributeUtilities.Pair) value;
                setDeprecatedAttribute(pair, attributeValue, registrationTime);
            }
            isDeprecateted = true;
        }
        logger.traceReturn(THIS_CLASS, "setDeprecated(Attribute is depreicated [" + isDeprecateted + "])");
        return isDeprecateted;
    }

    /**
     * Set deprecated attribute. Takes pair attributes; local distinguished name and attribute name and stores the
     * attribute value on the attribute.
     * 
     * @param pair
     * @param attributeValue
     * @param registrationTime
     * @throws MoAccessException
     */
    private void setDeprecatedAttribute(final AttributeUtilities.Pair pair, final Object attributeValue,
            final Coordinator registrationTime) throws MoAccessException {
        // In Depreciated Mo
        final String distinguishedName = pair.ldn;
        if (distinguishedName != null) {
            final String name = (String) pair.value;
            final ManagedObject mo = getDeprecatedMo(distinguishedName);
            mo.setAttribute(name, attributeValue, registrationTime);
        }
    }

    /**
     * Any deprecated attributes will be taken from the Deprecated Attributes Map
     * 
     * @param attributeName
     * @param registrationTime
     * @return attribute value in a object
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     */
    public Object getAttribute(final String attributeName, final Coordinator registrationTime)
            throws MoAccessException, NoSuchAttributeException {
        logger.traceEnter(THIS_CLASS, "getAttribute(attributeName[" + attributeName + "])");
        Object deprecated = getDeprecated(attributeName, registrationTime);
        if (deprecated == null && !getDeprecatedAttributesMap().containsKey(attributeName)) {
            deprecated = super.getAttribute(attributeName, getCoordinatorToUse(registrationTime));
        }
        logger.traceReturn(THIS_CLASS, "getAttribute(returnValue[" + deprecated + "])");
        return deprecated;
    }

    /**
     * Gets an attribute without additional checking/redirection of deprecated attributes.
     * 
     * @param rdn
     * @param registrationTime
     * @return requested attribute
     * @throws MoAccessException
     */
    protected final Object getRawAttribute(final String rdn, final Coordinator registrationTime) throws MoAccessException {
        return super.getAttribute(rdn, registrationTime);
    }

    /**
     * Deprecated attributes will be filtered out and fetched separately. The number of object elements in the returned
     * array will match the elements received in attributeNames array disregarding parameter attribute, existing or
     * deprecated etc.
     * 
     * @param attributeNames
     * @param registrationTime
     * @return Object array containing attribute values or null if an attribute does not exist.
     * @throws MoAccessException
     */
    @Override
    public Object[] getAttributes(final String[] attributeNames, final Coordinator registrationTime)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "getAttributes()");
        final List existinAttributes = new ArrayList();
        final Map deprecatedAttributes = new HashMap();
        for (int i = 0; i < attributeNames.length; i++) {
            final String name = attributeNames[i];
            final Object deprecatedValue = getDeprecated(name, registrationTime);
            if (deprecatedValue == null && !getDeprecatedAttributesMap().containsKey(name)) {
                existinAttributes.add(name);
            } else {
                deprecatedAttributes.put(name, deprecatedValue);
            }
        }
        final String[] filteredAttributeNames = (String[]) existinAttributes.toArray(new String[existinAttributes.size()]);
        final Object[] existingAttributeValues = super.getAttributes(filteredAttributeNames,
                getCoordinatorToUse(registrationTime));
        logger.traceReturn(THIS_CLASS, "getAttributes()");
        return combineAttributeLists(attributeNames, existinAttributes, existingAttributeValues,
                deprecatedAttributes);
    }

    /**
     * Records the coordinator without joining, so reads later in the same transaction keep using
     * it.
     */
    public void release(final ManagedObject reserverToken, final Coordinator registrationTime)
            throws TransactionRequiredException, MoAccessException, ProcessingFailureException {
        registerAndStoreCoordinator(registrationTime, false);
        super.release(reserverToken, registrationTime);
    }

    /**
     * Records the coordinator without joining, so reads later in the same transaction keep using
     * it.
     */
    public void reserve(final ManagedObject reserverToken, final Coordinator registrationTime)
            throws TransactionRequiredException, ProcessingFailureException, ResourceUnavailableException, MoAccessException {
        registerAndStoreCoordinator(registrationTime, false);
        super.reserve(reserverToken, registrationTime);
    }

    /**
     * This method is helping out to determine which Coordinator that should be used for the remote handling of the Mo.
     * 
     * @param coordinator
     * @return cordinator or null
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     */
    private Coordinator getCoordinatorToUse(final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {
        logger.traceEnter(THIS_CLASS, "getCoordinatorToUse(coordinator[" + coordinator + "])");
        Coordinator returnValue = null;
        if ((coordinator != null) && (lastTransactionUsed != null)) {
            if (coordinator.getTransactionID() == lastTransactionUsed.getTransactionID()) {
                returnValue = coordinator;
            }
        }
        logger.traceReturn(THIS_CLASS, "getCoordinatorToUse(Coordinator[" + returnValue + "]");
        return returnValue;
    }

    /**
     * Assumes use of deprecated attrubute
     * 
     * @param attributeName
     * @param registrationTime
     * @return deprecated attributes values
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     */
    protected Object getDeprecated(final String attributeName, final Coordinator registrationTime)
            throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "getDeprecated(attributeName[" + attributeName + "])");
        Object returnValue = null;
        final Map deprecatedAttributesMap = getDeprecatedAttributesMap();
        if (deprecatedAttributesMap.keySet().contains(attributeName)) {
            final Object value = deprecatedAttributesMap.get(attributeName);
            AttributeUtilities.Pair pair = null;
            if (value instanceof List<?>) {
                // Pick value from first element in list
                final List l = (List) value;
                if (!l.isEmpty()) {
                    pair = (AttributeUtilities.Pair) l.get(0);
                }
            } else {
                pair = (AttributeUtilities.Pair) value;
            }
            if (pair != null) {
                // In Depreciated Mo
                final String distinguishedName = pair.ldn;
                if (distinguishedName == null) {
                    returnValue = pair.value;
                } else {
                    final String name = (String) pair.value;
                    final ManagedObject mo = getDeprecatedMo(distinguishedName);
                    returnValue = mo.getAttribute(name, registrationTime);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "getDeprecated(returnValue[" + returnValue + "])");
        return returnValue;
    }

    /**
     * Match the distinguished name with the given a ManagedObject. Either this mo or a registered MO in the
     * MoRepository wrapper.
     * 
     * @param distinguishedName
     * @return ManagedObject
     */
    private ManagedObject getDeprecatedMo(final String distinguishedName) {
        logger.traceEnter(THIS_CLASS, "getDeprecatedMo(ldn = " + distinguishedName + ")");
        ManagedObject mo = null;
        if (distinguishedName.equals(getLocalDistinguishedName())) {
            mo = this;
        } else {
            mo = this.genericMaoContext.getMoRepositoryWrapper().lookup(distinguishedName);
        }
        logger.traceEnter(THIS_CLASS, "getDeprecatedMo()");
        return mo;
    }

    /**
     * Combines lists of attributes into one list with attribute values according to original attribute list.
     * 
     * @param attributeNames
     * @param existinAttributes
     * @param existingAttributeValues
     * @param deprecatedAttributes
     * @return attribute values
     */
    protected Object[] combineAttributeLists(final String[] attributeNames, final List existinAttributes,
            final Object[] existingAttributeValues, final Map deprecatedAttributes) {
        logger.traceEnter(THIS_CLASS, "combineAttributeLists()");
        List attributeList = new ArrayList();
        for (int i = 0; i < attributeNames.length; i++) {
            final String attribute = attributeNames[i];
            final int listIndex = existinAttributes.indexOf(attribute);
            if (listIndex >= 0) {
                attributeList.add(existingAttributeValues[listIndex]);
            } else {
                final Object value = deprecatedAttributes.get(attribute);
                attributeList.add(value);
            }
        }
        logger.traceReturn(THIS_CLASS, "combineAttributeLists()");
        return attributeList.toArray(new Object[attributeList.size()]);
    }

}
