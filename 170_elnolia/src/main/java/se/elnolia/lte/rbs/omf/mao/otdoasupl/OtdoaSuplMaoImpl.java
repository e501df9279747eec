/*
 * Sets up the OtdoaSupl managed object as an optional feature that the shared deprecation base
 * class handles, passing one fixed string as MO type, attribute name and license ID. The first
 * constructor builds the object from a live MO instance inside a transaction. The second rebuilds
 * it from stored data.
 */
package se.elnolia.lte.rbs.omf.mao.otdoasupl;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class OtdoaSuplMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * All three constants hold the same text; changing one alone would split the MO type from its
     * feature attribute or its license key.
     */
    private static final String MO_TYPE = "OtdoaSupl";
    private static final String ATTRIBUTE_NAME = "OtdoaSupl";
    private static final String GLMS_LICENSE_ID = "OtdoaSupl";

    public OtdoaSuplMaoImpl(final ManagedObject moi, final AttrList attributes, final String lDn, final GenericMaoContext context,
            final Integer typeVersion, final Coordinator coordinator, final InitialMaoContext initialContext)
            throws MoAccessException {
        super(moi, attributes, lDn, MO_TYPE, context, typeVersion, coordinator, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    public OtdoaSuplMaoImpl(final MoDataWrapper dataWrapper, final String lDn, final GenericMaoContext context,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The rebuild path passes no MO type here, only the attribute name and the license ID.
        super(dataWrapper, lDn, context, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
