/*
 * Checks that the Paging MO's maxNoOfPagingRecords does not exceed a limit set by channel
 * bandwidth, taken from a fixed table. The check runs from two kinds of MO. For a Paging MO, it
 * uses the MO's own value and the smallest bandwidth across all FDD and TDD cells. For any other
 * MO, it reads the value from Paging=1 and uses that MO's own bandwidth attribute. The bandwidth
 * is looked up in a static map, and the transaction fails if there is no entry or the value is
 * above the limit.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

/**
 * (maxNoOfPagingRecords - The value of this attribute cannot be greater than
 * 1,4,7,16 for channel bandwidths 1.4, 3.0, 5.0 and 10.0 20.0 mhz, respectivly
 * )
 * 
 * <pre>
 * -------------------------
 * |Channel  | MaxNo of	   |
 * |Bandwdith| PagingRecords|
 * |    (Mhz)|              |
 * -------------------------
 * |  1.4    |	 1		  |
 * |  3.0    |	 4		  |
 * |  5.0    |   7          |
 * | 10.0    |   16         |
 * -------------------------
 * </pre>
 * 
 * @validates maxNoOfPagingRecords
 */
public class LimitMaxNoOfPagingRecordsValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = LimitMaxNoOfPagingRecordsValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final String moAttributeName;

    private final GenericMaoContext genericMaoContext;

    /**
     * Static map shared by every instance, keyed by bandwidth values in the same form the cell
     * attributes return, such as 1400 for the table's 1.4 row.
     */
    private static final Map refMaxNoOfPagingRecordsMap = new HashMap();

    /**
     * Constructor for LimitMaxNoOfPagingRecordsValidator
     * 
     * @param moAttributeName
     *            being validated
     * @param genericMaoContext
     */
    public LimitMaxNoOfPagingRecordsValidator(String moAttributeName, GenericMaoContext genericMaoContext) {

        super(THIS_CLASS.getName(), moAttributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + moAttributeName + ")");
        this.moAttributeName = moAttributeName;
        this.genericMaoContext = genericMaoContext;
        // The shared map must be filled before validate can find limits. Each construction puts
        // the same six entries again, so its contents do not change.
        setUpRefMaxNoOfPagingRecords();
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    protected void validate(ManagedObject object, Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + object + ")");

        validateMaxNoOfPagingRecords(object, coordinator);

        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void validateMaxNoOfPagingRecords(ManagedObject object, Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "validateMaxNoOfPagingRecords(ManagedObject " + object + ")");

        Integer maxNoOfPagingRecordsAttributeValueToValidate = null;
        Integer minChannelBandwidth = null;
        // Paging MOs take this branch. Every other type is treated as a cell whose attribute under
        // validation is its bandwidth.
        if (object.getType().equals("Paging")) { // Update Paging MO
            maxNoOfPagingRecordsAttributeValueToValidate = (Integer) object.getAttribute(
                    moAttributeName, coordinator);
            // Map values rise with bandwidth, so the smallest bandwidth over all cells gives the
            // strictest limit.
            minChannelBandwidth = getMinChannelBandFromAllCells(coordinator);
        } else { // Update EUtranCellFDD or EUtranCellTDD MO
            // Fixed path to the single Paging MO. In this branch only the updated cell's bandwidth
            // is compared, not the minimum over all cells.
            String path = "ManagedElement=1,ENodeBFunction=1,Paging=1";
            ManagedObject pagingMO = genericMaoContext.getMoRepositoryWrapper().lookup(path);
            maxNoOfPagingRecordsAttributeValueToValidate = (Integer) pagingMO.getAttribute(
                    "maxNoOfPagingRecords", coordinator);
            minChannelBandwidth = (Integer) object.getAttribute(moAttributeName, coordinator);
        }
        // With no bandwidth (no cells, or every cell attribute null) the check is skipped and
        // nothing is thrown.
        if (minChannelBandwidth != null) {
            Integer refMaxNoOfPagingRecords = getMaxNoOfPagingRecordsFromChannelBandwidth(minChannelBandwidth);
            // A bandwidth missing from the map, such as 2000, fails the transaction instead of
            // passing.
            if (refMaxNoOfPagingRecords == null) {
                logAndThrowPrepareFailedException("Could not determine maxNoOfPagingRecords.");
            } else if (maxNoOfPagingRecordsAttributeValueToValidate.compareTo(refMaxNoOfPagingRecords) > 0) {
                logAndThrowPrepareFailedException("MaxNoOfPagingRecords("
                        + maxNoOfPagingRecordsAttributeValueToValidate.intValue() + ") "
                        + "is not recommended settings. Should set to "
                        + refMaxNoOfPagingRecords.intValue());
            }
        }
        logger.traceReturn(THIS_CLASS, "validateMaxNoOfPagingRecords()");
    }

    /**
     * FDD cells give dlChannelBandwidth and TDD cells give channelBandwidth. One running minimum
     * is passed through both scans, so the result is the smallest over both types.
     */
    private Integer getMinChannelBandFromAllCells(Coordinator coordinator)
            throws MoAccessException {

        Integer minChannelBand = null;
        MoIterator eUtranCellFddMoIterator = genericMaoContext.getMoRepositoryWrapper().lookupType("EUtranCellFDD");
        MoIterator eUtranCellTddMoIterator = genericMaoContext.getMoRepositoryWrapper().lookupType("EUtranCellTDD");
        if (eUtranCellFddMoIterator != null) {
            minChannelBand = getMinChannelBandwidth(minChannelBand, eUtranCellFddMoIterator,
                    "dlChannelBandwidth", coordinator);
        }
        if (eUtranCellTddMoIterator != null) {
            minChannelBand = getMinChannelBandwidth(minChannelBand, eUtranCellTddMoIterator,
                    "channelBandwidth", coordinator);
        }
        return minChannelBand;
    }

    /**
     * Starts from the incoming minimum, which may be null. Example: starting at null, cells with
     * 10000, 5000 and null return 5000.
     */
    private Integer getMinChannelBandwidth(Integer minChannelBand, MoIterator moIterator,
            String channelBandAttribute, Coordinator coordinator) throws MoAccessException {

        Integer minChannelBandwidth = minChannelBand;
        while (moIterator.hasMoreElements()) {
            ManagedObject mo = moIterator.nextMo();
            Integer channelBand = (Integer) mo.getAttribute(channelBandAttribute, coordinator);
            // Cells without a bandwidth are ignored, so they can never lower the minimum.
            if (channelBand != null) {
                if ((minChannelBandwidth == null)
                        || (minChannelBandwidth.compareTo(channelBand) > 0)) { // new channel bandwidth
                    minChannelBandwidth = channelBand;
                }
            }
        }
        return minChannelBandwidth;
    }

    /**
     * Returns null for any bandwidth not listed, and the caller turns that into a failure.
     */
    private Integer getMaxNoOfPagingRecordsFromChannelBandwidth(Integer channelBandwidth) {

        return (Integer) refMaxNoOfPagingRecordsMap.get(channelBandwidth);

    }

    private void setUpRefMaxNoOfPagingRecords() {

        refMaxNoOfPagingRecordsMap.put(new Integer(1400), new Integer(1));
        refMaxNoOfPagingRecordsMap.put(new Integer(3000), new Integer(4));
        refMaxNoOfPagingRecordsMap.put(new Integer(5000), new Integer(7));
        refMaxNoOfPagingRecordsMap.put(new Integer(10000), new Integer(16));
        // 10000, 15000 and 20000 all share the limit 16, so bandwidths wider than 10000 are no
        // stricter.
        refMaxNoOfPagingRecordsMap.put(new Integer(15000), new Integer(16));
        refMaxNoOfPagingRecordsMap.put(new Integer(20000), new Integer(16));
    }
}
