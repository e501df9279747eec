package se.elnolia.lte.rbs.omf.mao.irc;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

/**
 * Passes the "Irc" MO type, license id and attribute name to the shared base. It adds no behaviour
 * of its own.
 */
public class IrcMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "Irc";
    /**
     * The attribute name is the MO type string.
     */
    private static final String ATTRIBUTE_NAME = MO_TYPE;
    /**
     * The license id currently equals MO_TYPE, but it is a separate constant, so the two can
     * change independently.
     */
    private static final String GLMS_LICENSE_ID = "Irc";

    /**
     * Initializing Mao with required data parameters like parent, attrList,
     * glms-license-id and operational attribute name.
     *
     * @param parent
     *            {@link ManagedObject}
     * @param attrList
     *            {@link AttrList}
     * @param intName
     *            {@link String}
     * @param genericMaoContext
     *            {@link GenericMaoContext}
     * @param maxChildren
     *            {@link Integer}
     * @param coord
     *            {@link Coordinator}
     * @param initialContext
     *            {@link InitialMaoContext}
     * @throws MoAccessException
     *             {@link MoAccessException}
     */

    public IrcMaoImpl(final ManagedObject parent, final AttrList attrList, final String intName, GenericMaoContext genericMaoContext,
            final Integer maxChildren, final Coordinator coord, final InitialMaoContext initialContext) throws MoAccessException {
        // The trailing arguments are license id, then attribute name. Both are Strings here with
        // the same value, so swapping them would go unnoticed until one changes.
        super(parent, attrList, intName, MO_TYPE, genericMaoContext, maxChildren, coord, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    /**
     * Recover MO. Initializing Mao with required data parameters like
     * glms-license-id and operational attribute name.
     *
     * @param moDataWrapper
     *            {@link MoDataWrapper}
     * @param moId
     *            {@link String}
     * @param genericMaoContext
     *            {@link GenericMaoContext}
     * @param initialContext
     *            {@link InitialMaoContext}
     * @throws MoNameAlreadyTakenException
     *             {@link MoNameAlreadyTakenException}
     * @throws MoAccessException
     *             {@link MoAccessException}
     */
    public IrcMaoImpl(final MoDataWrapper moDataWrapper, final String moId, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Recovery passes the same license id and attribute name as creation, so a recovered MO is
        // set up like a new one.
        super(moDataWrapper, moId, genericMaoContext, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }
}
