/*
 * Answers getCounterValues requests for a measurement reader by passing them to the
 * PmGetCounterValuesI service found in the service locator. If no service is registered, the call
 * fails with ResourceUnavailableException. A PmPgetFailureException from the service is turned
 * into a ProcessingFailureException that carries the same message.
 */
package se.elnolia.lte.rbs.omf.omfapplication;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.attributes.manager.PmAttribute;
import se.elnolia.lte.rbs.omf.pmpget.PmGetCounterValuesI;
import se.elnolia.lte.rbs.omf.pmpget.PmPgetFailureException;

/**
 * OMF internal part implementation of attribute getCounterValues.
 */
public class PmAttributeImpl implements PmAttribute {

    /**
     * Logging tag used for trace enter and return.
     */
    private static final Class THIS_CLASS = PmAttributeImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /** Fetches the counter values for the given reader from the PmGetCounterValuesI service. */
    @Override
    public int[][] getCounterValues(final String measurementReader, final String[] counterNames) throws ResourceUnavailableException,
            ProcessingFailureException {
        logger.traceEnter(THIS_CLASS, "getCounterValues()");
        final int[][] retvalue = (int[][]) null;

        // The service is looked up again on every call and is never cached.
        final PmGetCounterValuesI getCounterValues = (PmGetCounterValuesI) ServiceLocatorFacade.getRepository().getService(
                PmGetCounterValuesI.class);

        // A missing service is reported to the caller rather than answered with an empty result.
        if (getCounterValues == null) {
            throw new ResourceUnavailableException("PmGetCounterValuesI", "Service not available");
        } else {
            try {
                logger.traceDebug(getClass(), new StringBuffer()
                        .append("get ").append(measurementReader).append(" from PmGetCounterValuesI").toString());
                // The array from the service is returned as it is, with no copying or checking of
                // its dimensions.
                final int[][] counterValues = getCounterValues.getCounterValues(measurementReader, counterNames);
                logger.traceReturn(THIS_CLASS, "getCounterValues()");
                return counterValues;
            } catch (PmPgetFailureException e) {
                // Only the message text is passed on; the original exception is not attached as a
                // cause.
                throw new ProcessingFailureException(e.getMessage());
            }
        }
    }
}
