package se.elnolia.lte.rbs.omf.common.proxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.SignalRegistry;

/**
 * The Interface OseSenderReceiver. This will encapsulate all the basic access to OSE required to
 * execute OSE functions.
 * 
 */
public interface OseSenderReceiver
{

	/**
	 * Send a signal from the node to the specified receiver.
	 * 
	 * @param sender
	 *            the process sending this signal. This process will get as a
	 *            sender of this signal in the receiver!
	 * @param toNode
	 *            the process to receive this signal.
	 * @param signal
	 *            the signal.
	 * @throws SignalException
	 *             the signal exception
	 */
	void sendSignal(OseProcess sender, OseProcess toNode, Signal signal)
			throws SignalException;

	/**
	 * Receive a signal at the node from an arbitrary signal process.
	 * 
	 * @param sigReg
	 *            the signal registry containing all signals accepted by the
	 *            node.
	 * @param timeout
	 *            the waiting time to receive any signal from any signal
	 *            process.
	 * @return the received signal or null if no signal was received within the
	 *         timeout;
	 */
	InSignal receiveSignal(SignalRegistry sigReg, int timeout);

	/**
	 * Checks the OseProcess.
	 * 
	 * @return Gets the oseProcess.
	 */
	OseProcess getThisProcess();

	/**
	 * Gets the sender OseProcess.
	 * 
	 * @param signal
	 *            The Signal to check.
	 * @return Gets the sender OseProcess.
	 */
	OseProcess getSender(InSignal signal);

	/**
	 * Register the current process with the OSE name server.
	 * 
	 * @param serviceName
	 *            the name under which this service will be accessible to other
	 *            processes.
	 */
	void addServiceToOseNameServer(String serviceName);

	/**
	 * Remove the current process from the OSE name server. This will make the
	 * node no longer accessible to other OSE processes.
	 * 
	 * @param serviceName
	 *            the service that should be removed.
	 */
	void removeServiceFromOseNameServer(String serviceName);

}
