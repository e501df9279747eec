/*
 * Declares the calls used to register MO class counter definitions and to signal that registration
 * is complete.
 */
package se.elnolia.crbs.cat.pmapplication;

import se.elnolia.crbs.cat.pmproxy.signals.PmSignals;

public interface PmCounterRegistrationI {

    public void registerCounters(final PmSignals.PmcciMoClassItem[] moClassDefinitions);

    public void counterRegistrationsFinished();

}
