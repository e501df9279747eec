/*
 * Implements the OSE access interface by handing each call to the OSE system API or to helper
 * classes for sending and for name-server registration. Receiving and getThisProcess go through
 * ThisProcess, while sending checks its three arguments before passing the signal on so that the
 * receiver sees the given sender. The class keeps no state besides a static logger, so instances
 * are interchangeable and the factory can create a new one on each request.
 */
package se.elnolia.lte.rbs.omf.common.proxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.SignalRegistry;
import enea.ose.system.ThisProcess;

import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * The Class OseSenderReceiverImpl. This will be implementing the OseSenderReceiver interface.
 * 
 */
public class OseSenderReceiverImpl implements OseSenderReceiver
{

    /** This Class. */
    private static final Class THIS_CLASS = OseSenderReceiverImpl.class;

    /** The logger. */
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver#receiveSignal(
     * enea.ose.system.SignalRegistry, int)
     */
    public InSignal receiveSignal(final SignalRegistry sigReg, final int timeout)
    {
        // Waits up to timeout milliseconds for a signal whose type is in sigReg and yields null if
        // none arrives, which lets a polling caller recheck its stop flag between waits.
        final InSignal signal = ThisProcess.receive(sigReg, timeout);

        if (signal != null)
        {
            logger.traceDebug(THIS_CLASS, "Got signal " + Integer.toString(signal.getSigNo()));
        }

        return signal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver#sendSignal(enea.ose.system.OseProcess,
     * enea.ose.system.OseProcess, enea.ose.system.Signal)
     */
    public void sendSignal(final OseProcess sender, final OseProcess receiver, final Signal signal) throws SignalException
    {
        // The checks run in this order because the sender and receiver messages read the signal's
        // class name, so a null signal must be rejected first.
        if (signal == null)
        {
            logger.traceError(THIS_CLASS, "No signal specified !");
            throw new SignalException("No signal specified !");
        }

        if (sender == null)
        {
            final String message = "No sender specified. Failed to send signal [" + signal.getClass().getName() + "]";
            logger.traceError(THIS_CLASS, message);

            throw new SignalException(message);
        }

        if (receiver == null)
        {
            final String message = "No receiver specified. Failed to send signal [" + signal.getClass().getName() + "]";
            logger.traceError(THIS_CLASS, message);

            throw new SignalException(message);
        }

        logger.traceGeneral(THIS_CLASS, "Sending signal " + signal.getClass().getName() + " (" + signal.getSigNo() + ") to PID "
                + receiver.getPID());
        // The helper takes the receiver first and the sender second, the reverse of this method's
        // parameters.
        SignalHelper.sendWithSender(receiver, sender, signal);

    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver#getThisProcess ()
     */
    public OseProcess getThisProcess()
    {
        return ThisProcess.getThisProcess();
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver#getSender(enea.ose.system.InSignal)
     */
    public OseProcess getSender(final InSignal msg)
    {
        // Returns the sender recorded on the received signal itself, not the process that called
        // this method.
        return msg.getSender();
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver#addServiceToOseNameServer(java.lang .String)
     */
    public void addServiceToOseNameServer(final String serviceName)
    {
        // Makes the service name visible to other processes; the converter's input thread calls
        // this before its receive loop and removes the name after the loop ends.
        OseNameServer.addService(serviceName);

    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver# removeServiceFromOseNameServer(java.lang.String)
     */
    public void removeServiceFromOseNameServer(final String serviceName)
    {
        OseNameServer.removeService(serviceName);

    }

}
