/*
 * Manages an ExternalEUtranCellFDD managed object on top of the shared external E-UTRAN cell base,
 * adding separate uplink and downlink channel bandwidth attributes. At creation both bandwidths
 * are put into the attribute list as 0 before the base class adds its own parameters. When the
 * cell moves to a different downlink frequency, both bandwidths are reset to 0 through read-only
 * writes before the base class handles the change. It also registers a subframe configuration
 * validator for the MBSFN subframe allocation attribute after the base class validators.
 */
package se.elnolia.lte.rbs.omf.mao.externaleutrancellfdd;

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
import se.elnolia.lte.rbs.omf.common.validator.SubframeConfigValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.AbstractExternalEUtranCellMaoImplBase;

public class ExternalEUtranCellFDDMaoImpl extends AbstractExternalEUtranCellMaoImplBase {

    private static final Class THIS_CLASS = ExternalEUtranCellFDDMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String UL_CHANNEL_BANDWIDTH = "ulChannelBandwidth";

    private static final String DL_CHANNEL_BANDWIDTH = "dlChannelBandwidth";

    /**
     * Passed to the base constructor only on the creation path; the recovery constructor passes no
     * type.
     */
    protected static final String MO_TYPE = "ExternalEUtranCellFDD";

    /**
     * This attribute is read from the object referenced by eutranFrequencyRef, not from this cell,
     * to get the current downlink channel number.
     */
    private static final String ARFCN_VALUE_E_UTRAN_DL = "arfcnValueEUtranDl";
    private static final String MBSFN_SF_ALLOC = "mbsfnSubframeAlloc";

    /**
     * @description constructor
     * @throws AttrValueNotUniqueException
     * @throws MoAccessException
     * 
     */
    public ExternalEUtranCellFDDMaoImpl(ManagedObject parentMo, AttrList aList,
            String createdMoName, GenericMaoContext genericMaoContext, Integer sequenceNumber,
            Coordinator coord, InitialMaoContext context) throws MoAccessException,
            AttrValueNotUniqueException {
        // Creation path: the base class receives the MO type explicitly along with the caller's
        // attribute list and coordinator.
        super(parentMo, aList, createdMoName, MO_TYPE, genericMaoContext, sequenceNumber, coord,
                context);
        logger.traceEnter(THIS_CLASS, "ExternalEUtranCellFDDMaoImpl()");
        logger.traceReturn(THIS_CLASS, "ExternalEUtranCellFDDMaoImpl()");
    }

    /**
     * Constructor to be used for recovery.
     * 
     * @throws MoAccessException
     * @throws MoNameAlreadyTakenException
     */
    public ExternalEUtranCellFDDMaoImpl(MoDataWrapper moData, String loadedMoName,
            GenericMaoContext genericContext, InitialMaoContext context)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Recovery path: the object is rebuilt from stored data under its loaded name, with no
        // attribute list or coordinator involved.
        super(moData, loadedMoName, genericContext, context);
        logger.traceEnter(THIS_CLASS, "ExternalEUtranCellFDDMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "ExternalEUtranCellFDDMaoImpl(recover)");
    }

    /**
     * Seeds dlChannelBandwidth and ulChannelBandwidth with 0 in the caller's list and then lets
     * the base class add its parameters. The list must be an AttrListImpl for the casts to
     * succeed.
     */
    @Override
    public AttrList addFroParametersAtCreate(AttrList aList, AttrList attributeList,
            Coordinator coord) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        ((AttrListImpl) aList).addElement(DL_CHANNEL_BANDWIDTH, new Integer(0));
        ((AttrListImpl) aList).addElement(UL_CHANNEL_BANDWIDTH, new Integer(0));
        // The base class return value is discarded and aList, changed in place, is returned
        // instead.
        super.addFroParametersAtCreate(aList, attributeList, coord);
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        return aList;
    }

    /**
     * Compares the requested frequency with arfcnValueEUtranDl on the referenced frequency object.
     * For example, requesting 300 when 300 is stored does nothing, while requesting 400 resets
     * both bandwidths and then calls the base class.
     */
    @Override
    public void actionChangeFrequency(int frequency, Coordinator coordinator)
            throws MoAccessException {
        ManagedObject externalEutranFreq = (ManagedObject) getAttribute(
                "eutranFrequencyRef", coordinator);
        Integer oldDLFrequency = (Integer) externalEutranFreq.getAttribute(
                ARFCN_VALUE_E_UTRAN_DL, coordinator);
        if (frequency != oldDLFrequency.intValue()) {
            // One Integer instance serves both writes, and it is the same 0 that is seeded at
            // creation.
            Integer newBandwidth = new Integer(0);
            // Read-only attributes are written through setReadOnlyAttribute under the caller's
            // coordinator, before the base class sees the new frequency.
            setReadOnlyAttribute(DL_CHANNEL_BANDWIDTH, newBandwidth, coordinator);
            setReadOnlyAttribute(UL_CHANNEL_BANDWIDTH, newBandwidth, coordinator);
            super.actionChangeFrequency(frequency, coordinator);
        }
    }

    /**
     * The super call comes first, so the base validators are registered before the one for
     * mbsfnSubframeAlloc is added.
     */
    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "registerValidators()");
        super.registerValidators();
        registerValidator(MBSFN_SF_ALLOC, new SubframeConfigValidator(MBSFN_SF_ALLOC));
        logger.traceReturn(THIS_CLASS, "registerValidators()");
    }

}
