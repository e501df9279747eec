/*
 * Manages an ExternalEUtranCellTDD managed object on the shared external E-UTRAN cell base, adding
 * a single channel bandwidth attribute and a subframe assignment attribute. At creation these are
 * seeded as 0 and -1 in the attribute list before the base class adds its parameters, and the list
 * the base class returns is passed back. When the cell moves to a different downlink frequency,
 * read from the object its eutranFrequencyRef points to, both attributes are reset to those same
 * values before the base class handles the change.
 */
package se.elnolia.lte.rbs.omf.mao.externaleutrancelltdd;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.mao.rnh.common.AbstractExternalEUtranCellMaoImplBase;

public class ExternalEUtranCellTDDMaoImpl extends AbstractExternalEUtranCellMaoImplBase {

    private static final Class THIS_CLASS = ExternalEUtranCellTDDMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    protected static final String MO_TYPE = "ExternalEUtranCellTDD";

    /**
     * Unlike the FDD class, one bandwidth attribute covers both directions.
     */
    private static final String CHANNEL_BANDWIDTH = "channelBandwidth";

    /**
     * Uses -1 as both its initial value and its reset value, where the bandwidth uses 0.
     */
    private static final String SUBFRAME_ASSIGNMENT = "subframeAssignment";

    private static final String ARFCN_VALUE_E_UTRAN_DL = "arfcnValueEUtranDl";

    /**
     * @throws AttrValueNotUniqueException
     * @throws MoAccessException
     * @description constructor
     */
    public ExternalEUtranCellTDDMaoImpl(ManagedObject parentMo, AttrList aList,
            String createdMoName, GenericMaoContext genericMaoContext, Integer sequenceNumber,
            Coordinator coord, InitialMaoContext context) throws MoAccessException,
            AttrValueNotUniqueException {
        // Creation path: the base class receives this class's MO type together with the caller's
        // attribute list and coordinator.
        super(parentMo, aList, createdMoName, MO_TYPE, genericMaoContext, sequenceNumber, coord,
                context);
        logger.traceEnter(THIS_CLASS, "ExternalEUtranCellTDDMaoImpl()");
        logger.traceReturn(THIS_CLASS, "ExternalEUtranCellTDDMaoImpl()");
    }

    /**
     * Constructor to be used for recovery.
     * 
     * @throws MoAccessException
     * @throws MoNameAlreadyTakenException
     */
    public ExternalEUtranCellTDDMaoImpl(MoDataWrapper moData, String loadedMoName,
            GenericMaoContext genericContext, InitialMaoContext context)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Recovery path: the object is rebuilt from stored data under its loaded name.
        super(moData, loadedMoName, genericContext, context);
        logger.traceEnter(THIS_CLASS, "ExternalEUtranCellTDDMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "ExternalEUtranCellTDDMaoImpl(recover)");
    }

    public AttrList addFroParametersAtCreate(AttrList aList, AttrList attributeList,
            Coordinator coord) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        ((AttrListImpl) aList).addElement(CHANNEL_BANDWIDTH, new Integer(0));
        ((AttrListImpl) aList).addElement(SUBFRAME_ASSIGNMENT, new Integer(-1));
        // The return trace is logged before the base call runs, so it does not mark the end of the
        // base class's work.
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        // Returns whatever the base class returns, unlike the FDD class, which returns aList
        // itself.
        return super.addFroParametersAtCreate(aList, attributeList, coord);
    }

    @Override
    public void actionChangeFrequency(int frequency, Coordinator coordinator)
            throws MoAccessException {
        ManagedObject externalEutranFreq = (ManagedObject) getAttribute(
                "eutranFrequencyRef", coordinator);
        Integer oldFrequency = (Integer) externalEutranFreq.getAttribute(ARFCN_VALUE_E_UTRAN_DL,
                coordinator);
        // If the frequencies are equal, every step is skipped, including the base call.
        if (frequency != oldFrequency.intValue()) {
            Integer channelbwIntValue = new Integer(0);
            setReadOnlyAttribute(CHANNEL_BANDWIDTH, channelbwIntValue, coordinator);
            // -1 matches the value seeded at creation, so a frequency change puts
            // subframeAssignment back into its initial state.
            Integer subFrameAssIntValue = new Integer(-1);
            setReadOnlyAttribute(SUBFRAME_ASSIGNMENT, subFrameAssIntValue, coordinator);
            super.actionChangeFrequency(frequency, coordinator);
        }
    }

}
