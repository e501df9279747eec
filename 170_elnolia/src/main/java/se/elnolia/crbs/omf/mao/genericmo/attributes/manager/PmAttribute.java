package se.elnolia.crbs.omf.mao.genericmo.attributes.manager;

import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;

/**
 * Reads PM counter values for MO attributes: one row of values per counter name of the
 * measurement reader.
 */
public interface PmAttribute {

    int[][] getCounterValues(String measurementReader, String[] counterNames) throws ResourceUnavailableException,
            ProcessingFailureException;
}
