package se.elnolia.lte.rbs.omf.mao.processorload;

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

/**
 * Implements the MAO operations for the ProcessorLoad managed object class.
 */

public class ProcessorLoadMaoImpl extends GenericMao {

    private static final Class THIS_CLASS = ProcessorLoadMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /** The name of this managed object class. */
    private static final String MO_TYPE = "ProcessorLoad";

    /**
     * Constructor used for creating a new instance.
     * 
     * @param moDelegate
     *            the MO delegate implementation
     * @param PmMaoAttrList
     *            the initial attributes
     * @param moName
     *            the name of the MO
     * @param gmc
     *            the generic mao context interface
     * @param moPersistenceObjectID
     *            the persistence MO unique ID
     * @param coord
     *            the transaction coordinator
     * @param imc
     *            the initial MAO context interface
     * @throws MoAccessException
     *             if creation of the object failed
     */
    public ProcessorLoadMaoImpl(final ManagedObject moDelegate, final AttrList PmMaoAttrList,
            final String moName, final GenericMaoContext gmc, final Integer moPersistenceObjectID,
            final Coordinator coord, final InitialMaoContext imc) throws MoAccessException {

        // Call superclass constructor
        super(moDelegate, PmMaoAttrList, moName, MO_TYPE, gmc, moPersistenceObjectID, coord, imc);
    }

    /**
     * Constructor create MAO for DbMo.
     * 
     * @param mod
     *            the MoDataWrapper object
     * @param moBusinessName
     *            the business name for the MO
     * @param mac
     *            the MAO context interface
     * @param imc
     *            the initial MAO context interface
     * @throws MoNameAlreadyTakenException
     *             if a MO with this name already exists
     * @throws MoAccessException
     *             MoAccessException
     */
    public ProcessorLoadMaoImpl(final MoDataWrapper mod, final String moBusinessName,
            final GenericMaoContext mac, final InitialMaoContext imc)
            throws MoNameAlreadyTakenException, MoAccessException {

        // Call superclass constructor
        super(mod, moBusinessName, mac, imc);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList pmMaoAttrList,
            final AttrList autoCreatedChildrenAttrs, final Coordinator coord)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");

        // Assumes this MO sits two levels below a GenPmMao. Any other grandparent type fails here
        // with ClassCastException before any attribute is added.
        GenPmMao genPmMao = (GenPmMao) getParent().getParent();

        // The FRO id is read inside the caller's transaction.
        final int froId = genPmMao.getFroId(coord);

        // The cast assumes the caller passes an AttrListImpl. Any other AttrList implementation
        // fails with ClassCastException.
        AttrListImpl pmMaoAttrListImpl = (AttrListImpl) pmMaoAttrList;

        // The list is changed in place, so "piuFroId" has to be added before the superclass call
        // below for the superclass to see it.
        pmMaoAttrListImpl.addAttribute("piuFroId", new Integer(froId));

        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");

        // The same list object that now holds "piuFroId" is passed on, so the superclass receives
        // it together with the original attributes.
        return super.addFroParametersAtCreate(pmMaoAttrList, autoCreatedChildrenAttrs, coord);
    }

}
