package se.elnolia.cello.indications.fropxy;

import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;

/**
 * An MO that takes the MAO-FRO indications of its FRO, registered with a MaoFroIndicationHandler.
 */
public interface MaoFroIndicationSubscriber {

    void alarmRaised(MaoFroGenericFaultInd signal, String serviceId);

    void alarmRaised(MaoFroGenericMomDefinedFaultInd signal, String serviceId);

    void alarmCeased(MaoFroGenericFaultCeasedInd signal);

    void alarmCeased(MaoFroGenericMomDefinedFaultCeaseInd signal);

    /** Ceases the alarms raised for the service, whose FRO process is gone. */
    void ceaseAllAlarms(String serviceId);

    void eventRaised(MaoFroGenericEventInd signal);

    void eventRaised(MaoFroGenericMomDefinedEventInd signal);

    void parameterChanged(MaoFroGenericParameterChdInd signal);
}
