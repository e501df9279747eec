/*
 * Creates MpProcessingResource managed objects on the generic MAO base and, at creation, records
 * the FRO id of the PlugInUnit two levels above it. addFroParametersAtCreate looks up that
 * grandparent and writes its id, or -1, into the generated attribute list as piuFroId. It then
 * hands the same list to the base, so the added attribute travels on with it.
 */
package se.elnolia.lte.rbs.omf.mao.mpprocessingresource;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.pmapp.GenPmMao;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

public class MpProcessingResourceMaoImpl extends GenericMao
{
    private static final Class THIS_CLASS = MpProcessingResourceMaoImpl.class;



    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MO_TYPE = "MpProcessingResource";

    public MpProcessingResourceMaoImpl(ManagedObject moRef, AttrList attrList,
                                       String fdn, GenericMaoContext mc,
                                       Integer initialState,
                                       Coordinator coordinator, InitialMaoContext initialMaoContext)
        throws MoAccessException
    {
        super(moRef, attrList, fdn, MO_TYPE, mc, initialState, coordinator,
        		initialMaoContext);
    }

    public MpProcessingResourceMaoImpl(MoDataWrapper moData,
                                       String fdn, GenericMaoContext mc,
                                       InitialMaoContext initialMaoContext)
        throws MoNameAlreadyTakenException, MoAccessException
    {
        super(moData, fdn, mc, initialMaoContext);
    }

    /**
     * Adds the FRO id of the grandparent PlugInUnit as "piuFroId",
     * or -1 when the grandparent is no PM-capable PlugInUnit.
     */
    public AttrList addFroParametersAtCreate(AttrList generatedAttrList,
                                             AttrList initialAttrList,
                                             Coordinator coordinator)
        throws MoAccessException
    {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");

        // The two getParent calls reach the grandparent, so this MO must sit at least two levels
        // below a parent.
        ManagedObject parentRef = getParent().getParent();

        // The value stays -1 when the grandparent is of another type, or is a PlugInUnit that does
        // not implement GenPmMao. Only the GenPmMao branch asks the coordinator for a real id.
        int fro_id = -1;
        if (parentRef.getType().equals("PlugInUnit")) {
            if (parentRef instanceof GenPmMao) {
                fro_id = ((GenPmMao) parentRef).getFroId(coordinator);
            }
        }


        ((AttrListImpl) generatedAttrList).addAttribute("piuFroId", new
                                                        Integer(fro_id));
        // The return trace is logged before the base call runs, so it does not cover the work done
        // in super.
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");

        // generatedAttrList must be an AttrListImpl, since the add above casts it. The base then
        // receives a list that already holds piuFroId.
        return super.addFroParametersAtCreate(generatedAttrList, initialAttrList,
                                                coordinator);
    }

}
