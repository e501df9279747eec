/*
 * Sets up the Pci managed object as an optional feature that the shared deprecation base class
 * handles, using "Pci" as MO type, attribute name and license ID. One constructor builds it from a
 * live MO instance inside a transaction. The other rebuilds it from stored data.
 */
package se.elnolia.lte.rbs.omf.mao.pci;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class PciMaoImpl extends OptionalFeatureDeprecationBaseMao {
    /**
     * The three constants are equal; keep them in step unless the license key or the attribute
     * name really should differ from the type.
     */
    private static final String MO_TYPE = "Pci";
    private static final String ATTRIBUTE_NAME = "Pci";
    private static final String GLMS_LICENSE_ID = "Pci";

    public PciMaoImpl(final ManagedObject moi, final AttrList attributes, final String lDn, final GenericMaoContext context,
            final Integer typeVersion, final Coordinator coordinator, final InitialMaoContext initialContext)
            throws MoAccessException {
        super(moi, attributes, lDn, MO_TYPE, context, typeVersion, coordinator, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    public PciMaoImpl(final MoDataWrapper dataWrapper, final String lDn, final GenericMaoContext context,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Unlike the first constructor, this one gives no MO type; only the attribute name and the
        // license ID go to the base class.
        super(dataWrapper, lDn, context, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

}
