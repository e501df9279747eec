package se.elnolia.lte.rbs.omf.common.proxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.SignalRegistry;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.neal.NodeException;
import se.elnolia.cello.neal.NodeFactory;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.ExceptionHelper;

/**
 * The Class AbstractSignalConverter.
 */
public abstract class AbstractSignalConverter implements SignalConverter,
		Runnable
{

	/** The Constant THIS_CLASS. */
	private static final Class THIS_CLASS = AbstractSignalConverter.class;

	/** The Constant logger. */
	private static final AbstractLogger logger = LoggingService
			.getLogger(THIS_CLASS.getName());

	/** The list of signals handlers. */
	protected final List signalHandlers = new ArrayList();

	/** The name for this service. */
	private final String serviceName;

	/** The ose sender/receiver. */
	private final OseSenderReceiver oseSenderReceiver;

	/** The service running flag used for input thread. */
	private volatile boolean serviceRunning = false;

	/** The input thread process for this instance of proxy service. */
	protected OseProcess inputThreadProcess = null;

	/** The queue thread. */
	private QueueThread queueThread = null;

	/** The signal registry. */
	private final SignalRegistry sigReg;

	/** The input thread. */
	private Thread inputThread = null;

	/** The signals to be sent, waiting in queue to be executed. */
	protected final List signalsToBeSent = new ArrayList();

	/**
	 * Handle the process of sending <code>Signal</code>s and allow extended classes to concentrate
	 * on functionality.
	 * 
	 * @param serviceName
	 *            the service name
	 * @param signalClasses
	 *            the input signal classes for registry
	 */
	public AbstractSignalConverter(final String serviceName,
			final Class[] signalClasses)
	{
		// Each converter gets its own sender/receiver from the factory, so a stub set in the
		// factory afterwards does not affect it. signalClasses must be non-null. Only the classes
		// added here are accepted by the input thread.
		this.serviceName = serviceName;
		this.oseSenderReceiver = OseSenderReceiverFactory.getInstance()
				.getOseSenderReceiver();
		sigReg = new SignalRegistry();
		for (int i = 0; i < signalClasses.length; i++)
		{
			sigReg.add(signalClasses[i]);
		}

	}

	/**
	 * Input signal received.
	 * 
	 * @param inSignal
	 *            the in signal
	 */
	public abstract void inputSignalReceived(InSignal inSignal)
			throws IllegalSignal;

	/**
	 * Sends a signal from the sender process to the receiver process.
	 * 
	 * @param sender
	 *            the sending process
	 * @param receiver
	 *            the receiving process
	 * @param signal
	 *            the signal
	 * @throws SignalException
	 *             the signal exception
	 */
	public void sendSignal(final OseProcess sender,
			final OseProcess receiver, final Signal signal)
			throws SignalException
	{
		oseSenderReceiver.sendSignal(sender, receiver, signal);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// Input thread body. It waits for the CM service, then registers the service name, then
		// receives until stopService clears the flag, and unregisters only after the loop ends.
		logger.traceEnter(THIS_CLASS, "AbstractSignalConverter.run");

		waitForServiceToComeUp();

		// This is read on the input thread itself, so it is the process that receives the signals
		// below.
		inputThreadProcess = oseSenderReceiver.getThisProcess();
		oseSenderReceiver.addServiceToOseNameServer(serviceName);
		while (serviceRunning)
		{
			try
			{
				// This blocks for at most 5000 ms and returns null on timeout, so a stop is
				// noticed within about 5 seconds.
				InSignal inSig = oseSenderReceiver.receiveSignal(sigReg, 5000);
				if (inSig != null)
				{
					logger
							.traceDebug(THIS_CLASS,
									"AbstractSignalConverter.run got signal");
					// The signal is only handed off here. Handlers run on the queue thread, so
					// slow handling does not hold up receiving.
					queueThread.addInputSignal(inSig);
				}
			}
			catch (final Exception e)
			{
				// Any failure is logged and the loop goes on, so one bad signal never ends the
				// input thread.
				logger.traceError(THIS_CLASS,
						"Received exception when reading OSE signal: "
								+ ExceptionHelper.getExceptionMessage(e));
			}
		}

		logger.traceDebug(THIS_CLASS, "Service is not running");
		// stopService does not wait for the input thread, so the name can stay registered for up
		// to about 5 s after it returns.
		oseSenderReceiver.removeServiceFromOseNameServer(serviceName);
		logger.traceReturn(THIS_CLASS, "AbstractSignalConverter.run");

	}

	/**
	 * Wait for OSE service to come up.
	 */
	protected void waitForServiceToComeUp()
	{
		// Polls every 100 ms until getCmService stops throwing NodeException. It gives up only
		// when serviceRunning turns false, and interrupts are ignored.
		logger.traceEnter(THIS_CLASS, "waitForServiceToComeUp()");

		// Wait for service to come up
		while (serviceRunning)
		{
			try
			{
				NodeFactory.getNode().getCmService();
				break;
			}
			catch (NodeException e)
			{
				logger.traceDebug(THIS_CLASS, "MO service not up, waiting...");
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e1)
				{
					// intentionally left blank
				}
			}
		}

		logger.traceReturn(THIS_CLASS, "waitForServiceToComeUp()");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.lte.rbs.omf.common.proxy.SignalConverter#addSignalHandler(se.elnolia
	 *      .lte.rbs.omf.common.proxy.SignalObject,
	 *      se.elnolia.lte.rbs.omf.common.proxy.SignalHandler)
	 */
	public void addSignalHandler(final SignalObject signalObject,
			final SignalHandler signalHandler)
	{
		synchronized (signalHandlers)
		{
			final SignalHandlerHolder newSignalHandler = new SignalHandlerHolder(
					signalObject, signalHandler);

			// The duplicate check uses SignalHandlerHolder.equals, which compares the signal
			// number and the handler. Adding the same pair twice has no effect.
			if (!signalHandlers.contains(newSignalHandler))
			{
				signalHandlers.add(newSignalHandler);
				logger.traceGeneral(THIS_CLASS, "Added: " + newSignalHandler);
			}

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.lte.rbs.omf.common.proxy.SignalConverter#removeSignalHandler(se.elnolia
	 *      .lte.rbs.omf.common.proxy.SignalObject,
	 *      se.elnolia.lte.rbs.omf.common.proxy.SignalHandler)
	 */
	public void removeSignalHandler(final SignalObject signalObject,
			final SignalHandler signalHandler)
	{
		synchronized (signalHandlers)
		{
			final SignalHandlerHolder removeSignalHandler = new SignalHandlerHolder(
					signalObject, signalHandler);

			// An unknown pair is ignored. A holder with a different signal object but the same
			// signal number and handler also matches.
			if (signalHandlers.remove(removeSignalHandler))
			{
				logger.traceGeneral(THIS_CLASS, "Removed: "
						+ removeSignalHandler);
			}
		}
	}

	/**
	 * Gets the signal handlers registered for the specified signal object.
	 * 
	 * @param inSignalObject
	 *            the signal object
	 * @return the matching signal handlers, empty if none
	 */
	public SignalHandler[] getSignalHandlers(final SignalObject inSignalObject)
	{
		// Unlike add and remove, this matches on SignalObject.equals. A null object gives an empty
		// array. The array is a copy, so callers can iterate it without holding the lock.
		synchronized (signalHandlers)
		{
			SignalHandler[] returnHandlers;
			final List tmp = new ArrayList();

			if (inSignalObject != null)
			{

				for (int i = 0; i < signalHandlers.size(); i++)
				{
					final SignalHandlerHolder signalHandlerHolder = (SignalHandlerHolder) signalHandlers
							.get(i);
					if (signalHandlerHolder.getSignalObject().equals(
							inSignalObject))
					{
						tmp.add(signalHandlerHolder.getSignalHandler());
					}
				}
			}
			returnHandlers = new SignalHandler[tmp.size()];
			tmp.toArray(returnHandlers);

			return returnHandlers;
		}

	}

	/**
	 * Starts the queue thread and the input thread.
	 */
	public void startService()
	{
		logger.traceEnter(THIS_CLASS, "startService()");

		// Create input thread
		inputThread = new Thread(this, "Input Thread for Proxy: \""
				+ serviceName + "\"");

		// Start queue thread
		queueThread = new QueueThread(serviceName);

		// The flag must be true before either thread starts, because both loops exit at once while
		// it is false. queueThread must exist before the input thread runs, because run() uses it.
		serviceRunning = true;
		queueThread.startQueue();

		// Start input thread listening for OSE input signals
		inputThread.start();

		logger.traceReturn(THIS_CLASS, "startService()");
	}

	/**
	 * Stops the service without waiting.
	 */
	public void stopService()
	{
		logger.traceEnter(THIS_CLASS, "stopService()");
		stopService(0);
		logger.traceReturn(THIS_CLASS, "stopService()");
	}

	/**
	 * Stops the service, waiting at most the given number of milliseconds
	 * for the queue thread to finish.
	 * 
	 * @param timeout
	 *            the maximum wait in milliseconds
	 */
	public void stopService(final int timeout)
	{
		logger.traceEnter(THIS_CLASS, "stopService(" + timeout + ")");

		// Set flag for service in running mode
		serviceRunning = false;
		// Requires startService to have run first, since queueThread is used without a null check.
		// Signals still waiting when the queue loop ends are not processed.
		queueThread.stopQueue();

		// A timeout of 0 or less returns at once. The check runs every 500 ms, so the wait can
		// overshoot. For example, a timeout of 1200 is checked at about 0, 500, 1000 and 1500 ms.
		if (timeout > 0)
		{
			// Wait for execution of all queued signals or maximum
			// timeout milliseconds ...
			final long waitLimit = System.currentTimeMillis() + timeout;
			while ((System.currentTimeMillis() < waitLimit)
					&& queueThread.isAlive())
			{
				try
				{
					Thread.sleep(500);
				}
				catch (final InterruptedException e)
				{
					// intentionally left blank
				}
			}

		}

		logger.traceReturn(THIS_CLASS, "stopService(" + timeout + ")");

	}

	/**
	 * Checks whether the service and its threads are running.
	 * 
	 * @return true if the service is running
	 */
	public boolean isServiceRunning()
	{
		// serviceRunning is tested first, so before startService the null thread fields are never
		// reached.
		return serviceRunning && inputThread.isAlive() && queueThread != null
				&& queueThread.isAlive();
	}

	/**
	 * Gets the process which sent the specified signal.
	 * 
	 * @param signal
	 *            signal to get sender process from
	 * @return the sender process of the specified signal
	 */
	protected OseProcess getSender(final InSignal signal)
	{
		return oseSenderReceiver.getSender(signal);
	}

	/**
	 * Peek the queue signal queue.
	 * 
	 * @return the in signal
	 */
	protected InSignal peekSignalQueue()
	{
		InSignal retVal = null;

		// Returns the next signal of the batch being handled without removing it, or null when the
		// batch is empty.
		if (signalsToBeSent.size() > 0)
		{
			retVal = (InSignal) signalsToBeSent.get(0);
		}

		return retVal;
	}

	/**
	 * The Class QueueThread.
	 * 
	 */
	private class QueueThread extends Thread
	{
		/** Flag for marking status of queue thread. */
		private boolean queueRunning = false;

		/** The list of queue signals. */
		private final List waitingSignals = new ArrayList();

		/**
		 * Instantiates a new queue thread.
		 * 
		 * @param serviceName
		 *            the service name
		 */
		public QueueThread(final String serviceName)
		{
			super("Queueing Thread for Proxy: \"" + serviceName + "\"");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Thread#run()
		 */
		public void run()
		{
			while (queueRunning)
			{
				try
				{
					// Leftovers from a batch cut short by an exception are dropped here. The rest
					// of the list is moved over under the lock and handled outside it, so
					// addInputSignal is not blocked by handlers. Order of arrival is kept.
					signalsToBeSent.clear();
					synchronized (waitingSignals)
					{
						signalsToBeSent.addAll(waitingSignals);
						waitingSignals.clear();
					}

					// Process queue of waiting signals
					while (!signalsToBeSent.isEmpty())
					{
						final InSignal signalToBeSent = (InSignal) signalsToBeSent
								.remove(0);
						final String signalName = signalToBeSent.getClass()
								.getName();

						logger.traceGeneral(THIS_CLASS,
								"Executing queued signal: [" + signalName + "]");

						inputSignalReceived(signalToBeSent);
					}

					// Check if wake-up is needed ...
					synchronized (waitingSignals)
					{
						// It waits only when nothing arrived during processing. The 5 s limit
						// makes the loop re-check queueRunning even without a notify.
						if (waitingSignals.isEmpty())
						{
							// Wait for a new signal to be received or after 5
							// seconds,
							// just check again ...
							waitingSignals.wait(5000);
						}
					}
				}
				catch (IllegalSignal e)
				{
					// Every failure is logged and the loop continues with the next round.
					logger
							.traceError(
									THIS_CLASS,
									"Received IllegalSignal while execution queue of request: "
											+ e.getMessage());
				}
				catch (InterruptedException e)
				{
					logger
							.traceError(
									THIS_CLASS,
									"Received InterruptedException while execution of queue request: "
											+ e.getMessage());
				}
				catch (Exception e)
				{
					logger
							.traceError(
									THIS_CLASS,
									"Received exception while execution of queue request:"
											+ e.getClass()
											+ " "
											+ ExceptionHelper
													.getExceptionMessage(e));
				}
			}
		}

		/**
		 * Adds the input signal to the queue.
		 * 
		 * @param signal
		 *            the signal
		 */
		protected void addInputSignal(final InSignal signal)
		{
			synchronized (waitingSignals)
			{

				// Append signal object to queue
				final String signalName = signal.getClass().getName();
				logger.traceGeneral(THIS_CLASS, "Received new input signal: ["
						+ signalName + "]");

				waitingSignals.add(signal);

				// Make sure that queue is executed at once.
				waitingSignals.notifyAll();
			}
		}

		/**
		 * Start queue.
		 */
		public void startQueue()
		{
			// The flag is set before start so that run() does not exit immediately.
			this.queueRunning = true;
			this.start();
		}

		/**
		 * Stop queue and notify all waiting threads.
		 */
		public void stopQueue()
		{
			this.queueRunning = false;
			synchronized (waitingSignals)
			{
				// Lets a waiting queue thread re-check the flag without sitting out the 5 s wait.
				waitingSignals.notifyAll();
			}
		}
	}

	/**
	 * The Class SignalHandlerHolder.
	 */
	private class SignalHandlerHolder
	{

		/** The signal object. */
		private final SignalObject signalObject;

		/** The signal handler. */
		private final SignalHandler signalHandler;

		/** The hashcode value. */
		private final int hashValue;

		/** The string value. */
		private final String stringValue;

		/**
		 * Instantiates a new signal handler holder.
		 * 
		 * @param signalObject
		 *            the input signal
		 * @param signalHandler
		 *            the signal handler
		 */
		SignalHandlerHolder(final SignalObject signalObject,
				final SignalHandler signalHandler)
		{
			this.signalObject = signalObject;
			this.signalHandler = signalHandler;
			// The hash and the string are fixed at construction from both toString values. The
			// handler and the object must be non-null.
			this.hashValue = (signalHandler.toString() + signalObject
					.toString()).hashCode();
			this.stringValue = "Signal handler \"" + this.signalHandler
					+ "\" for signal object, \"" + this.signalObject + "\"";
		}

		/**
		 * Gets the input signal.
		 * 
		 * @return the input signal
		 */
		protected SignalObject getSignalObject()
		{
			return this.signalObject;
		}

		/**
		 * Gets the signal handler.
		 * 
		 * @return the signal handler
		 */
		protected SignalHandler getSignalHandler()
		{
			return this.signalHandler;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		public final int hashCode()
		{
			return this.hashValue;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public final boolean equals(final Object obj)
		{

			boolean retVal = false;
			if ((obj != null) && (obj instanceof SignalHandlerHolder))
			{
				final SignalHandlerHolder sh = (SignalHandlerHolder) obj;
				// This compares the signal number, not SignalObject.equals.
				retVal = ((this.signalObject.getSignalNumber() == sh
						.getSignalObject().getSignalNumber()) && this.signalHandler
						.equals(sh.getSignalHandler()));
			}
			return retVal;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#toString()
		 */
		public final String toString()
		{
			return this.stringValue;
		}

	}

}
