package se.elnolia.lte.rbs.omf.common.proxy;

import enea.ose.system.UnlinkedSignal;

/**
 * The Interface OseSignalConverter.
 */
public interface OseSignalConverter
{

    /**
     * Gets the ose signal.
     * 
     * @return the ose signal
     */

    UnlinkedSignal getOseSignal();

    /**
     * Sets the ose signal.
     * 
     * @param oseSignal
     *            the new ose signal
     */

    void setOseSignal(UnlinkedSignal oseSignal);
}
