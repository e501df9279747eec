/*
 * Connects the MaximumCellRange managed object to OptionalFeatureDeprecationBaseMao, fixing its MO
 * type, attribute name and GLMS license ID to the same string "MaximumCellRange". Each of the two
 * constructors forwards its arguments and these constants unchanged and does nothing else.
 * Changing one of the constants alters what the superclass receives for that object only.
 */
package se.elnolia.lte.rbs.omf.mao.maximumcellrange;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class MaximumCellRangeMaoImpl extends OptionalFeatureDeprecationBaseMao {
     /**
      * Read only by the first constructor; the MoDataWrapper path supplies mocName instead.
      */
     private static final String MO_TYPE = "MaximumCellRange";
     private static final String ATTRIBUTE_NAME = "MaximumCellRange";
     /**
      * Passed by both constructors, always after initialMaoContext and before ATTRIBUTE_NAME in
      * the superclass argument list.
      */
     private static final String GLMS_LICENSE_ID = "MaximumCellRange";

     public MaximumCellRangeMaoImpl(final ManagedObject mo, final AttrList attributes,
             final String resDescr, final GenericMaoContext maoContext, final Integer parentMoId,
             final Coordinator coordinator, final InitialMaoContext initialMaoContext)
             throws MoAccessException {

         super(mo, attributes, resDescr, MO_TYPE, maoContext, parentMoId, coordinator,
               initialMaoContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
     }

     public MaximumCellRangeMaoImpl(final MoDataWrapper moDataWrapper, final String mocName,
             final GenericMaoContext maoContext, final InitialMaoContext initialMaoContext)
             throws MoNameAlreadyTakenException, MoAccessException {

         super(moDataWrapper, mocName, maoContext, initialMaoContext, GLMS_LICENSE_ID,
                ATTRIBUTE_NAME);
     }
}
