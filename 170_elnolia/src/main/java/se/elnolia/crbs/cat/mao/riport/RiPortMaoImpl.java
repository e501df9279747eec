/*
 * Implements the RiPort managed object on top of GenericMao, with a remoteRiPortRef attribute that
 * is never stored on the port itself. Reads of remoteRiPortRef find a RiLink in the port's
 * reservedBy list and return that link's other end, and reads of reservedBy append that remote
 * port. Writes create a new RiLink under Equipment=1 when neither port is linked, repoint the
 * existing link's other end, or delete the link when the value is null or empty. At create time
 * the RiPort id is checked against a fixed list, two legacy ids are renamed, and remoteRiPortRef
 * is dropped from the create parameters.
 */
package se.elnolia.crbs.cat.mao.riport;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.cat.mao.rilink.RiLinkMaoImpl;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

/**
 * RiPort MO. The "remoteRiPortRef" attribute is not stored on the RiPort itself; it is realized through a RiLink MO
 * that references both RiPorts via riPortRef1 and riPortRef2.
 */
public class RiPortMaoImpl extends GenericMao implements RiPortMao {

    /**
     * A port's RiLink is found by scanning this attribute for an entry whose type is RiLink.
     */
    private static final String RESERVED_BY = "reservedBy";
    private static final String RILINK = "RiLink";
    private static final String RIPORT_REF_1 = "riPortRef1";
    private static final String RIPORT_REF_2 = "riPortRef2";
    /**
     * Virtual attribute: reads and writes are redirected to the RiLink that joins two ports, so it
     * is never passed to the generic base class.
     */
    private static final String REMOTE_RI_PORT_REF = "remoteRiPortRef";
    private static final Class THIS_CLASS = RiPortMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String ID_ATTR = "RiPortId";
    /**
     * Holds the 36 RiPort ids accepted unchanged at create time; any other id must be one of the
     * two legacy ids below, or creation fails.
     */
    private static final List ALLOWED_ID = new ArrayList(36);
    /**
     * The legacy ids DATA_1 and DATA_2 are still accepted at create, but they are stored as Data1
     * and Data2 in the RiPortId attribute.
     */
    private static final String OLD_ID_DATA_1 = "DATA_1";
    private static final String OLD_ID_DATA_2 = "DATA_2";
    private static final String NEW_ID_DATA_1 = "Data1";
    private static final String NEW_ID_DATA_2 = "Data2";

    static {
        ALLOWED_ID.add("A");
        ALLOWED_ID.add("B");
        ALLOWED_ID.add("C");
        ALLOWED_ID.add("D");
        ALLOWED_ID.add("E");
        ALLOWED_ID.add("F");
        ALLOWED_ID.add("B1");
        ALLOWED_ID.add("B2");
        ALLOWED_ID.add("C1");
        ALLOWED_ID.add("C2");
        ALLOWED_ID.add("C3");
        ALLOWED_ID.add("C4");
        ALLOWED_ID.add("C5");
        ALLOWED_ID.add("C6");
        ALLOWED_ID.add("D1");
        ALLOWED_ID.add("D2");
        ALLOWED_ID.add("D3");
        ALLOWED_ID.add("D4");
        ALLOWED_ID.add("D5");
        ALLOWED_ID.add("D6");
        ALLOWED_ID.add("1");
        ALLOWED_ID.add("2");
        ALLOWED_ID.add("3");
        ALLOWED_ID.add("4");
        ALLOWED_ID.add("5");
        ALLOWED_ID.add("6");
        ALLOWED_ID.add("7");
        ALLOWED_ID.add("8");
        ALLOWED_ID.add("9");
        ALLOWED_ID.add("10");
        ALLOWED_ID.add("11");
        ALLOWED_ID.add("12");
        ALLOWED_ID.add("13");
        ALLOWED_ID.add("14");
        ALLOWED_ID.add("15");
        ALLOWED_ID.add("16");
    }

    /**
     * Creates a new RiPort, always passing RiPort as the MO type name to the generic base.
     */
    public RiPortMaoImpl(final ManagedObject parent, final AttrList attributes, final String identity,
            final GenericMaoContext aGenericMaoContext, final Integer softwareRevision,
            final Coordinator coordinator, final InitialMaoContext initialmaocontext) throws MoAccessException {
        super(parent, attributes, identity, "RiPort", aGenericMaoContext, softwareRevision, coordinator,
                initialmaocontext);
    }

    /**
     * Rebuilds a RiPort from recovered stored data instead of from create parameters.
     */
    public RiPortMaoImpl(final MoDataWrapper recoveredData, final String mafType,
            final GenericMaoContext aGenericMaoContext, InitialMaoContext initialmaocontext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(recoveredData, mafType, aGenericMaoContext, initialmaocontext);
    }

    /**
     * Precondition: signalParameters must be the commonmo AttrListImpl, since it is cast to add
     * and remove entries; the list is changed in place and the same object is returned.
     */
    public AttrList addFroParametersAtCreate(final AttrList signalParameters, final AttrList clientProvidedParameters,
            final Coordinator coordinator) throws MoAccessException {
        // add the right value to the ID attribute
        final String ldn = this.getLocalDistinguishedName();
        // The id is the text after the last '=' in the local distinguished name, e.g.
        // Equipment=1,RiPort=DATA_1 yields DATA_1, which is stored as Data1; a name without '='
        // cannot be created.
        final int index = ldn.lastIndexOf('=');
        String id = "";
        if (index == -1) {
            throw new MoCanNotBeCreatedException("Missing ID attribute for MO RiPort!");
        } else {
            id = ldn.substring(index + 1);
            if (ALLOWED_ID.contains(id)) {
                // append the id to the signal parameters (params at create)
                ((AttrListImpl) signalParameters).addAttribute(ID_ATTR, id);
            } else if (id.equals(OLD_ID_DATA_1)) {
                ((AttrListImpl) signalParameters).addAttribute(ID_ATTR, NEW_ID_DATA_1);
            } else if (id.equals(OLD_ID_DATA_2)) {
                ((AttrListImpl) signalParameters).addAttribute(ID_ATTR, NEW_ID_DATA_2);
            } else {
                // Matching is case-sensitive, so an id such as G or data_1, which is neither
                // allowed nor legacy, rejects the creation.
                throw new MoCanNotBeCreatedException("Incorrect ID for MO RiPort: " + id);
            }
        }
        // remoteRiPortRef is handled through a RiLink, so it is removed from the create parameters
        if (signalParameters.contains(new String[] { REMOTE_RI_PORT_REF })) {
            // Only the first occurrence is removed; the contains check keeps removeElementAt from
            // being given -1.
            final int attrIndex = ((AttrListImpl) signalParameters).indexOf(REMOTE_RI_PORT_REF);
            ((AttrListImpl) signalParameters).removeElementAt(attrIndex);
        }
        return signalParameters;
    }

    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttributes()");
        // Each pair goes through this class's setAttribute, so remoteRiPortRef gets RiLink
        // handling; names and values are parallel arrays, and a shorter values array throws
        // ArrayIndexOutOfBoundsException after the earlier pairs were already applied.
        for (int i = 0; i < names.length; i++) {
            this.setAttribute(names[i], values[i], coordinator);
        }
        logger.traceReturn(THIS_CLASS, "setAttributes()");

    }

    /**
     * Uses the overridden getAttribute, so the list may also hold the remote RiPort appended by
     * getAttrForReservedBy, which the type check skips; nothing happens when no RiLink reserves
     * this port.
     */
    private void deleteRiLink(final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        // deletes the first RiLink reserving this RiPort
        final ManagedObject[] reservedBy = (ManagedObject[]) getAttribute(RESERVED_BY, coordinator);
        if (reservedBy != null) {
            for (int i = 0; i < reservedBy.length; i++) {
                if (RILINK.equals(reservedBy[i].getType())) {
                    reservedBy[i].delete(coordinator);
                    return;
                }
            }
        }
    }

    /**
     * Reached when at least one of the two ports already has a RiLink: sourceRiLink belongs to
     * this port and targetRiLink to the requested remote port.
     */
    private void setRiLinkAttribute(final ManagedObject attrValue, final RiLinkMaoImpl sourceRiLink,
            final RiLinkMaoImpl targetRiLink, final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {

        // Also covers relinking to the port already at the other end, where both lookups return
        // the same RiLink instance.
        if (sourceRiLink == targetRiLink) {
            // no need for actions, because source and target point to one riLink.
            return;
        }

        // The requested remote port is joined by a different link, so it cannot be taken over.
        if (targetRiLink != null) {
            throw new ResourceUnavailableException("RiPort", "This RiPort is already in use: "
                    + attrValue.getLocalDistinguishedName());
        }
        // Here targetRiLink is null, so sourceRiLink is non-null; the end matching this port stays
        // and the other end is replaced, e.g. riPortRef1=this, riPortRef2=X with new value Y
        // becomes riPortRef1=this, riPortRef2=Y.
        final ManagedObject riPort1 = (ManagedObject) sourceRiLink.getAttribute(RIPORT_REF_1, coordinator);
        if (riPort1.getLocalDistinguishedName().equals(getLocalDistinguishedName())) {
            sourceRiLink.setAttribute(RIPORT_REF_2, attrValue, coordinator);
        } else {
            final ManagedObject riPort2 = (ManagedObject) sourceRiLink.getAttribute(RIPORT_REF_2, coordinator);
            if (riPort2.getLocalDistinguishedName().equals(getLocalDistinguishedName())) {
                sourceRiLink.setAttribute(RIPORT_REF_1, attrValue, coordinator);
            } else {
                // Reached when the link found for this port references it at neither end.
                throw new ResourceUnavailableException("RiPort", "This RiPort is already in use: "
                        + attrValue.getLocalDistinguishedName());
            }
        }
    }

    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttribute()");
        // remoteRiPortRef is turned into RiLink operations; every other attribute goes to the
        // generic implementation.
        if (name.equals(REMOTE_RI_PORT_REF)) {
            // A null or empty-string value clears the remote reference by deleting this port's
            // RiLink.
            if (value == null || "".equals(value)) {
                deleteRiLink(coordinator);
            } else {
                if (!(value instanceof ManagedObject)) {
                    throw new WrongAttributeTypeException("RiPort", "The given reference is not pointing to a RiPort!");
                }
                // Type names are compared ignoring case; after this check the value is cast to
                // RiPortMaoImpl, so it must be that class.
                if (!"RiPort".equalsIgnoreCase(((ManagedObject) value).getType())) {
                    throw new WrongAttributeTypeException("RiPort", "The given reference is not pointing to a RiPort!");
                }
                final RiLinkMaoImpl riLinkMaoImpl1 = getRiLink(this, coordinator);
                final RiLinkMaoImpl riLinkMaoImpl2 = getRiLink((RiPortMaoImpl) value, coordinator);
                // If neither port is linked, a new RiLink joins them; otherwise the existing link
                // is updated or the request is refused.
                if (riLinkMaoImpl1 == null && riLinkMaoImpl2 == null) {
                    createRiLink(this, (RiPortMaoImpl) value, coordinator);
                } else {
                    setRiLinkAttribute((ManagedObject) value, riLinkMaoImpl1, riLinkMaoImpl2, coordinator);
                }
            }
        } else {
            super.setAttribute(name, value, coordinator);
        }
        logger.traceReturn(THIS_CLASS, "setAttribute()");
    }

    /**
     * The new RiLink is created under the fixed parent Equipment=1, with riPort1 as riPortRef1 and
     * riPort2 as riPortRef2.
     */
    private void createRiLink(final RiPortMaoImpl riPort1, final RiPortMaoImpl riPort2, final Coordinator coordinator)
            throws TransactionRequiredException, ProcessingFailureException, ResourceUnavailableException,
            MoAccessException {
        // @formatter:off
        final ManagedObject equipment = genericMaoContext.getMoRepositoryWrapper().lookup(
                "ManagedElement=1,Equipment=1");
        // Every link created here gets linkType 1.
        final Integer linkType = Integer.valueOf(1);
        final se.elnolia.cello.mao.AttrListImpl attrList = new se.elnolia.cello.mao.AttrListImpl();
        attrList.addElement(RIPORT_REF_1, riPort1);
        attrList.addElement(RIPORT_REF_2, riPort2);
        attrList.addElement("linkType", linkType);
        // @formatter:on
        final int riLinkId = findNewRiLinkId(coordinator);
        createMo(RILINK, equipment, String.valueOf(riLinkId), attrList, coordinator);
    }

    private int findNewRiLinkId(final Coordinator coordinator) throws TransactionRequiredException,
            ProcessingFailureException, ResourceUnavailableException, MoAccessException {
        // Starts at 1, so with no RiLinks or a null iterator the first link gets id 1; each
        // numeric id i that is >= the running id raises it to i + 1, e.g. ids 1, 3 and x give 4,
        // because x fails to parse and is skipped.
        int id = 1;
        final MoIterator moIterator = this.genericMaoContext.getMoRepositoryWrapper().lookupType(RILINK);
        if (null != moIterator) {
            while (moIterator.hasMoreElements()) {
                final RiLinkMaoImpl riLinkMaoImpl = (RiLinkMaoImpl) moIterator.nextMo();
                final String rdnId = riLinkMaoImpl.getRdnId(coordinator);
                int i = 0;
                try {
                    i = Integer.parseInt(rdnId);
                    id = i >= id ? i + 1 : id;
                } catch (NumberFormatException e) {
                    // No action needed
                }
            }
        }
        return id;
    }

    /**
     * Despite its name, moFdn is the MO type used to look up the factory; a null attribute list is
     * replaced by an empty one.
     */
    private ManagedObject createMo(String moFdn, ManagedObject reference, String rdn,
            se.elnolia.cello.mao.AttrListImpl attrList, Coordinator coordinator)
            throws NotHandledAttributeTypeException, MoNotFoundException, ProcessingFailureException {
        ManagedObject createdMo = null;
        MoFactory moFactory = findAndCheckFactory(moFdn);
        se.elnolia.cello.mao.AttrListImpl attributeList = attrList == null ? new se.elnolia.cello.mao.AttrListImpl()
                : attrList;

        try {
            createdMo = moFactory.createMo(reference, attributeList, rdn, null, coordinator);
            return createdMo;
        } catch (MoAccessException e) {
            // Any access failure during creation is reported as a ProcessingFailureException
            // naming the type and rdn.
            throw new ProcessingFailureException("Could not create MO of type " + moFdn + " with id: " + rdn);
        }
    }

    private MoFactory findAndCheckFactory(String moType) throws ProcessingFailureException {
        logger.traceEnter(THIS_CLASS, "findAndCheckFactory() " + moType);

        // A missing factory for the type becomes a ProcessingFailureException rather than a null
        // return.
        MoFactory moFactory = this.genericMaoContext.getMoFactoryMgrWrapper().lookup(moType);
        if (moFactory == null) {
            throw new ProcessingFailureException("Could not find MO factory for type " + moType + ".");
        }

        logger.traceReturn(THIS_CLASS, "findAndCheckFactory() " + moType);
        return moFactory;
    }

    /**
     * Returns the first RiLink in the given port's reservedBy list, or null when the list is null
     * or holds no RiLink; the remote port that the overridden getAttribute may append is skipped
     * by the type check.
     */
    private RiLinkMaoImpl getRiLink(final RiPortMaoImpl riPortMaoImpl, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        final ManagedObject[] reservedBy = (ManagedObject[]) riPortMaoImpl.getAttribute(RESERVED_BY, coordinator);
        if (reservedBy != null) {
            for (int i = 0; i < reservedBy.length; i++) {
                if (RILINK.equals(reservedBy[i].getType())) {
                    return (RiLinkMaoImpl) reservedBy[i];
                }
            }
        }
        return null;
    }

    /**
     * remoteRiPortRef and reservedBy are computed here; every other name is served by the generic
     * base.
     */
    @Override
    public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        if (REMOTE_RI_PORT_REF.equals(name)) {
            return getAttrForRiPortRef(coordinator);
        } else if (RESERVED_BY.equals(name)) {
            return getAttrForReservedBy(coordinator);
        } else {
            return super.getAttribute(name, coordinator);
        }
    }

    private Object getAttrForRiPortRef(final Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        ManagedObject[] reservedBy;

        // Reads the stored list through super to avoid recursion, because the overridden
        // reservedBy read calls back into this method.
        reservedBy = (ManagedObject[]) super.getAttribute(RESERVED_BY, coordinator);
        if (reservedBy != null && reservedBy.length > 0) {
            for (int i = 0; i < reservedBy.length; i++) {
                if (RILINK.equals(reservedBy[i].getType())) {
                    final RiLinkMaoImpl riLinkMaoImpl = (RiLinkMaoImpl) reservedBy[i];
                    final ManagedObject riPortRef1 = (ManagedObject) riLinkMaoImpl.getAttribute(RIPORT_REF_1,
                            coordinator);
                    final ManagedObject riPortRef2 = (ManagedObject) riLinkMaoImpl.getAttribute(RIPORT_REF_2,
                            coordinator);
                    // The end whose name differs from this port is the remote port; a RiLink that
                    // references this port at neither end is skipped and the search goes on.
                    if (riPortRef1.getLocalDistinguishedName().equals(this.getLocalDistinguishedName())) {
                        return riPortRef2;
                    } else if (riPortRef2.getLocalDistinguishedName().equals(this.getLocalDistinguishedName())) {
                        return riPortRef1;
                    }
                }
            }
        }
        // no remote riport found
        return null;
    }

    private Object getAttrForReservedBy(final Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        final ManagedObject[] reservedBy = (ManagedObject[]) super.getAttribute(RESERVED_BY, coordinator);
        // Example: stored reservedBy [L1] with remote port P gives [L1, P], no stored list gives
        // [P], and with no remote port the stored array is returned as is, possibly null.
        final ManagedObject remoteRiPortRef = (ManagedObject) this.getAttribute(REMOTE_RI_PORT_REF, coordinator);
        if (remoteRiPortRef != null) {
            ManagedObject[] newReservedBy;
            if (reservedBy != null) {
                // A new array is built, so appending the remote port leaves the array returned by
                // the base class unchanged.
                newReservedBy = new ManagedObject[reservedBy.length + 1];
                System.arraycopy(reservedBy, 0, newReservedBy, 0, reservedBy.length);
            } else {
                newReservedBy = new ManagedObject[1];
            }
            newReservedBy[newReservedBy.length - 1] = remoteRiPortRef;
            return newReservedBy;
        }
        return reservedBy;
    }

    @Override
    public Object[] getAttributes(final String[] names, final Coordinator coordinator) throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "getAttributes()");

        // Each name goes through this class's getAttribute, so the virtual attributes are resolved
        // here too; results keep the order of names.
        final Object[] result = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = this.getAttribute(names[i], coordinator);
        }
        logger.traceReturn(THIS_CLASS, "getAttributes()");
        return result;

    }
}
