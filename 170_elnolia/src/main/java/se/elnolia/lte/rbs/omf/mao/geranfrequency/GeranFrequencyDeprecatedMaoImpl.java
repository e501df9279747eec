/*
 * Represents a GeranFrequency MO in the old GeraNetwork/GeranFreqGroup/GeranFrequency tree as a
 * stub that forwards every attribute read and write to a replacement (master) MO. The master lives
 * directly under GeraNetwork, and its id is the group id and the frequency id joined by "__". On
 * reads, GeranFrequencyId is cut back to the part after the separator. delete removes the master
 * first and then the stub. Static helpers convert LDNs between the two trees and choose the id and
 * parent a new frequency should get when its given parent is a group.
 */
package se.elnolia.lte.rbs.omf.mao.geranfrequency;

import se.elnolia.cello.mao.IdentityNotAllowedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoHasChildrenException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ResourceLockedException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * @Mo GeranFrequency. Stub MO for GeranFrequency in the old structure; attribute access is forwarded to the replacement MO.
 * 
 */
public class GeranFrequencyDeprecatedMaoImpl extends ManagedObjectBase {

    /**
     * These fixed prefixes make getLdnOfDeprecatedMo always emit
     * ManagedElement=1,ENodeBFunction=1, whatever prefix the input LDN has.
     */
    private static final String MANAGED_ELEMENT_RDN = "ManagedElement=1";
    private static final String E_NODE_B_FUNCTION_RDN = "ENodeBFunction=1";
    private static final String NAME_PART_OF_GERA_NETWORK_RDN = "GeraNetwork=";
    private static final String NAME_PART_OF_GERAN_FREQ_GROUP_RDN = "GeranFreqGroup=";
    private static final String NAME_PART_OF_GERAN_FREQUENCY_RDN = "GeranFrequency=";
    private static final String GERAN_FREQUENCY_ID_ATTR_NAME = "GeranFrequencyId";

    // Reference to the replacement MO
    private ManagedObject masterMo;

    // The character sequence which separates MO names when converting from old to new structure
    private static final String DEPR_RDN_SEPARATOR = "__";

    /** Class object for logging */
    private static final Class THIS_CLASS = GeranFrequencyDeprecatedMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Normal constructor
     * 
     * @param parent
     * @param moName
     * @param coordinator
     * @param initialContext
     * @param master
     * @throws MoNameAlreadyTakenException
     * @throws IdentityNotAllowedException
     * @throws MoAccessException
     */
    public GeranFrequencyDeprecatedMaoImpl(ManagedObject parent, final String moName, Coordinator coordinator,
            InitialMaoContext initialContext, final ManagedObject master) throws MoNameAlreadyTakenException, IdentityNotAllowedException,
            MoAccessException {

        // The type is fixed to GeranFrequency regardless of the subclass or caller.
        super(parent, "GeranFrequency", moName, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "GeranFrequencyDeprecatedMaoImpl() - constructor");

        // The separator joins the group id and frequency id in replacement ids and is split at its
        // first occurrence on reads, so a name containing "__" would be split in the wrong place.
        if (moName.indexOf(DEPR_RDN_SEPARATOR) > -1) {
            throw new IdentityNotAllowedException("__ is not supported in ID of GeranFrequency.");
        }
        this.masterMo = master;

        // Deprecation mode is switched on only from this constructor and only under this
        // condition; GeranFrequencyMaoFactory then checks useDeprecation() on the same checker
        // singleton.
        if (initialContext.getMoAccessor().lookupType("GeranFrequency").size() == 2
                && !UseDeprecatedStructureChecker.getInstance().tableExists()) {
            UseDeprecatedStructureChecker.getInstance().startUsingDeprecation();
        }

        // Runs last, after masterMo is set, so the stub is fully initialised before it joins the
        // transaction.
        registerMoInTransactionUnderCorrectLdn(coordinator, initialContext);

        logger.traceReturn(THIS_CLASS, "GeranFrequencyDeprecatedMaoImpl() - constructor");
    }

    /**
     * Constructor used by recover MO
     * 
     * @param moName
     * @param initialContext
     * @param master
     * @throws MoNameAlreadyTakenException
     */
    public GeranFrequencyDeprecatedMaoImpl(final String moName, final InitialMaoContext initialContext, final ManagedObject master)
            throws MoNameAlreadyTakenException {

        // Unlike the creation constructor, this skips the separator check, the deprecation switch
        // and the transaction registration.
        super(moName, initialContext);
        logger.traceEnter(THIS_CLASS, "GeranFrequencyDeprecatedMaoImpl() - recovery constructor");
        this.masterMo = master;
        logger.traceReturn(THIS_CLASS, "GeranFrequencyDeprecatedMaoImpl() - recovery constructor");
    }

    // ---------------------------------- Public Methods ---------------------------------------//

    @Override
    public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        logger.traceEnter(THIS_CLASS, "getAttribute(attributeName[" + attributeName + "])");
        // Every read goes to masterMo, so it must have been set (by a constructor or
        // setReplacementMo) or this call fails with a NullPointerException.
        Object returnValue = masterMo.getAttribute(attributeName, coordinator);
        // Example: master id "5__7" gives separator index 1, 1 + 2 = 3, and substring(3) returns
        // "7".
        if (attributeName.equals(GERAN_FREQUENCY_ID_ATTR_NAME)) {
            String id = (String) returnValue;
            int indexOfSeperator = id.indexOf(DEPR_RDN_SEPARATOR);
            int indexAfterSeparator = indexOfSeperator + DEPR_RDN_SEPARATOR.length();
            returnValue = id.substring(indexAfterSeparator);
        }
        logger.traceReturn(THIS_CLASS, "getAttribute(returnValue[" + returnValue + "])");
        return returnValue;
    }

    @Override
    public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "getAttributes(no of attributes = " + attributeNames.length + ")");
        Object[] returnValues = masterMo.getAttributes(attributeNames, coordinator);
        // Only the first GeranFrequencyId in the array is converted, because the loop breaks after
        // it; the other values are returned as the master gave them.
        for (int i = 0; i < attributeNames.length; i++) {
            if (attributeNames[i].equals(GERAN_FREQUENCY_ID_ATTR_NAME)) {
                String id = (String) returnValues[i];
                int indexOfSeperator = id.indexOf(DEPR_RDN_SEPARATOR);
                int indexAfterSeparator = indexOfSeperator + DEPR_RDN_SEPARATOR.length();
                returnValues[i] = id.substring(indexAfterSeparator);
                break;
            }
        }
        logger.traceReturn(THIS_CLASS, "getAttributes()");
        return returnValues;
    }

    @Override
    public void setAttribute(String attributeName, Object attributeValue, Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttribute(attributeName[" + attributeName + "], " + "attributeValue[" + attributeValue + "])");
        // Values go to the master unchanged; no group prefix is added on write.
        masterMo.setAttribute(attributeName, attributeValue, coordinator);
        logger.traceReturn(THIS_CLASS, "setAttribute()");
    }

    @Override
    public void setAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttributes(no of attributes = " + attributeNames.length + ")");
        masterMo.setAttributes(attributeNames, attributeValues, coordinator);
        logger.traceReturn(THIS_CLASS, "setAttributes()");
    }

    @Override
    public void delete(Coordinator coordinator) throws MoHasChildrenException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "delete()");

        // The master is removed before the stub. The cast requires the master to be a
        // GeranFrequencyMaoImpl, otherwise a ClassCastException is thrown. The isRemoved checks
        // let a repeated call skip objects that are already gone.
        if (!masterMo.isRemoved()) {
            logger.traceDebug(THIS_CLASS, "Deleting replacement MO");
            ((GeranFrequencyMaoImpl) masterMo).deleteFromProxy(coordinator);
        }

        if (!isRemoved()) {
            logger.traceDebug(THIS_CLASS, "Deleting stub MO");
            super.delete(coordinator);
        }
        logger.traceReturn(THIS_CLASS, "delete()");
    }

    /**
     * Set the replacement MO
     * 
     * @param replacementMo
     */
    public void setReplacementMo(ManagedObject replacementMo) {
        // Rebinds where all later attribute calls and delete are forwarded.
        this.masterMo = replacementMo;
    }

    /**
     * Generate full ID of replacement MO
     * 
     * @param parentMo
     *            parent mo
     * @param id
     *            name of current mo
     * @return new id
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     */
    protected static String getReplacementId(ManagedObject parentMo, String id, Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        // parentMo must be a GeranFreqGroup that has a GeranFreqGroupId. Example: group id "5" and
        // id "7" give "5__7".
        return parentMo.getAttribute("GeranFreqGroupId", coordinator) + DEPR_RDN_SEPARATOR + id;
    }

    /**
     * Check if current mo is upgraded from old structure
     * 
     * @param mo
     * @return true if MO is upgraded from old structure
     */
    protected static boolean isUpgradedFromOldStructure(ManagedObject mo) {
        // Only tests whether "__" appears anywhere in the LDN; lastIndexOf is used just for that
        // presence check.
        return mo.getLocalDistinguishedName().lastIndexOf(DEPR_RDN_SEPARATOR) > -1;
    }

    /**
     * Get ldn of deprecated mo
     * 
     * @param ldn
     * @return ldn of deprecated mo
     */
    public static String getLdnOfDeprecatedMo(String ldn) {
        // Example: "ManagedElement=1,ENodeBFunction=1,GeraNetwork=1,GeranFrequency=5__7" gives
        // network "1", group "5" and frequency "7", which yields
        // "ManagedElement=1,ENodeBFunction=1,GeraNetwork=1,GeranFreqGroup=5,GeranFrequency=7". The
        // input must contain "GeraNetwork=" followed by a comma, plus "__" after
        // "GeranFrequency=", or a substring bound fails.
        int separatorIndex = ldn.indexOf(DEPR_RDN_SEPARATOR);
        int geraNetworkStartIndex = ldn.indexOf(NAME_PART_OF_GERA_NETWORK_RDN);
        int geraNetworkEndIndex = ldn.indexOf(',', geraNetworkStartIndex);
        String geranNetwork = ldn.substring(geraNetworkStartIndex + NAME_PART_OF_GERA_NETWORK_RDN.length(), geraNetworkEndIndex);
        String geranFrequencyGroup = ldn.substring(ldn.indexOf(NAME_PART_OF_GERAN_FREQUENCY_RDN) + NAME_PART_OF_GERAN_FREQUENCY_RDN.length(),
                separatorIndex);
        String geranFrequency = ldn.substring(separatorIndex + DEPR_RDN_SEPARATOR.length(), ldn.length());
        return MANAGED_ELEMENT_RDN + ',' + E_NODE_B_FUNCTION_RDN + ',' + NAME_PART_OF_GERA_NETWORK_RDN + geranNetwork + ','
                + NAME_PART_OF_GERAN_FREQ_GROUP_RDN + geranFrequencyGroup + ',' + NAME_PART_OF_GERAN_FREQUENCY_RDN + geranFrequency;
    }

    /**
     * Get ldn of replacement mo
     * 
     * @param ldn
     * @return ldn of replacement mo
     */
    public static String getLdnOfReplacementMo(String ldn) {
        // Inverse of getLdnOfDeprecatedMo, but it keeps the input prefix. Example:
        // "...,GeraNetwork=1,GeranFreqGroup=5,GeranFrequency=7" gives frequency "7" and group "5",
        // which yields "...,GeraNetwork=1,GeranFrequency=5__7". It relies on the last two RDNs
        // being group then frequency.
        int indexOfEq = ldn.lastIndexOf('=') + 1;
        String geranFrequency = ldn.substring(indexOfEq, ldn.length());

        String geranFreqGroupLdn = ldn.substring(0, ldn.lastIndexOf(","));
        indexOfEq = geranFreqGroupLdn.lastIndexOf('=') + 1;
        String geranFrequencyGroup = geranFreqGroupLdn.substring(indexOfEq, geranFreqGroupLdn.length());

        String geranFrequencyReplacementLdn = geranFreqGroupLdn.substring(0, geranFreqGroupLdn.lastIndexOf(","));
        geranFrequencyReplacementLdn += "," + NAME_PART_OF_GERAN_FREQUENCY_RDN + geranFrequencyGroup + DEPR_RDN_SEPARATOR + geranFrequency;
        return geranFrequencyReplacementLdn;
    }

    /**
     * Check whether a GeranFrequency is existing in old structure or not
     * 
     * @return true if exists in old structure else return false
     */
    protected static boolean inOldStructure(ManagedObject mo) {
        // mo is the intended parent; a parent of type GeranFreqGroup means the caller is creating
        // in the old tree.
        logger.traceDebug(THIS_CLASS, "inOldStructure: " + mo.getType().equals("GeranFreqGroup"));
        if (mo.getType().equals("GeranFreqGroup")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the correct id for the supplied mo.
     * 
     * @param mo
     * @param id
     * @return id
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     */
    protected static String getCorrectId(ManagedObject mo, String id, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        String returnId = id;
        // Paired with getCorrectParent. Example: under group "5", id "7" becomes "5__7"; under any
        // other parent, "7" is kept.
        if (inOldStructure(mo)) {
            returnId = getReplacementId(mo, id, coordinator);
        }
        return returnId;
    }

    /**
     * Get correct parent for the supplied MO. Needed for compatibility with old structure.
     * 
     * @param mo
     * @return parentMo
     */
    protected static ManagedObject getCorrectParent(ManagedObject mo) {
        ManagedObject returnParent = mo;
        // For an old-tree group, the frequency is placed under the group's own parent, so that
        // parent and the id from getCorrectId together form the replacement MO's LDN.
        if (inOldStructure(mo)) {
            returnParent = mo.getParent();
        }
        return returnParent;
    }

    // ---------------------------------- Private Methods --------------------------------------//

    private void registerMoInTransactionUnderCorrectLdn(Coordinator coordinator, InitialMaoContext initialContext)
            throws TransactionRequiredException, ResourceLockedException, NoPermissionException {

        // Claims write access to this MO's LDN in the coordinator's transaction without waiting.
        // The lock or permission exceptions propagate out of the constructor.
        new MoData(getLocalDistinguishedName(), "GeranFrequency", false, coordinator)
                .handleTransactionNonBlocking(coordinator, MoData.WRITE_ACCESS);
    }

    protected GeranFrequencyDeprecatedMaoImpl() throws MoNameAlreadyTakenException {
        // Leaves masterMo null, so the forwarding methods need setReplacementMo before use.
        super("ENodeBFunction=1,GeraNetwork=1,GeranFreqGroup=1,GeranFrequency=2");
    }

}
