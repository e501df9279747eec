/*
 * Receives IMA request signals over OSE, wraps each in a signal object and passes it to every
 * handler registered for it, sending any non-null response back to the requesting process. The
 * base class is built with the service name and the four accepted OSE signal classes.
 * inputSignalReceived dispatches on signal number; the OMF read, UEH read and RAC subscribe paths
 * first drop a request when the next queued signal is the same request from the same sender, so a
 * run of repeats is answered once. For subscribe requests the caller is also recorded in the
 * ImaSubscriptionHandler singleton so later AVC indications reach it.
 */
package se.elnolia.lte.rbs.omf.mao.ima.proxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.omfapplication.OmfContext;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalConverter;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;
import se.elnolia.lte.rbs.omf.common.proxy.IllegalSignal;
import se.elnolia.lte.rbs.omf.common.proxy.SignalException;
import se.elnolia.lte.rbs.omf.common.proxy.SignalHandler;
import se.elnolia.lte.rbs.omf.common.proxy.SignalObject;
import se.elnolia.lte.rbs.omf.mao.ima.handler.ImaSubscriptionHandler;
import se.elnolia.lte.rbs.omf.mao.ima.signals.AbstractOmfMaoImaReadReqOseSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaConnToServerReqOseSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaConnToServerReqSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaOmfReadReqOseSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaOmfReadReqSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaRacSubscribeReqOseSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaRacSubscribeReqSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaUehReadReqOseSignal;
import se.elnolia.lte.rbs.omf.mao.ima.signals.OmfMaoImaUehReadReqSignal;

/**
 * This is the proxy class for handling incoming IMA signals.
 * 
 */
public class ImaProxy extends AbstractSignalConverter implements Runnable {
	
	/**
	 * Also used as the logger name.
	 */
	private static final Class THIS_CLASS = ImaProxy.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
	
	/**
	 * Passed to ImaSubscriptionHandler.getInstance; the singleton keeps only the context from its
	 * first creation.
	 */
	private final OmfContext theOmfContext;
	private static final String IMA_SERVICE_NAME = "OMF_MAO_IMA_SERVICE_NAME";
	
    /**
     * Only these OSE signal classes are given to the base class as input; inputSignalReceived maps
     * their numbers to the handle methods.
     */
    private static final Class[] INPUT_SIGNALS = {
        //Request signal coming from IMA OSE interface
    	OmfMaoImaOmfReadReqOseSignal.class, //OMF read request
    	OmfMaoImaUehReadReqOseSignal.class, //UEH read request
    	OmfMaoImaConnToServerReqOseSignal.class, // Connect to server request
    	OmfMaoImaRacSubscribeReqOseSignal.class // RAC subscribe request
    };
	
	public ImaProxy(final OmfContext theOmfContext) {
 		super(IMA_SERVICE_NAME, INPUT_SIGNALS);
 		this.theOmfContext = theOmfContext;
    }
    
    
    /**
     * Handle a received signal.
     * @param signal to handle
     * @throws IllegalSignal if the signal is illegal
     */
    public void inputSignalReceived(InSignal signal) throws IllegalSignal {
        logger.traceEnter(THIS_CLASS, "inputSignalReceived(" + signal + ")");
        try {
	        // Any number not listed below is logged and rejected with IllegalSignal.
	        switch (signal.getSigNo()) {
	        	case 23234820:
	        		handleOmfReadRequest(signal);
	        		break;
	        	case 23234822:
	        		handleUehReadRequest(signal);
	        		break;
	        	case 23234816:
	        		handleConnectRequest(signal);
	        		break;
	        	case 23234824:
	        		handleRacSubscribeRequest(signal);
	        		break;
	            default:
	                String msg = "Ignoring unexpected signal " + signal.getSigNo();
	                logger.traceAbnormal(THIS_CLASS, msg);
	                throw new IllegalSignal(msg);
	        }
        } catch (IllegalStateException ex) {
            String msg = "Ignoring illegal signal " + signal.getSigNo() + ". " + ex.toString();
            logger.traceError(THIS_CLASS, msg);
            throw new IllegalSignal(msg);
        }

        logger.traceReturn(THIS_CLASS, "inputSignalReceived(" + signal + ")");
    }
 
	
	private void handleOmfReadRequest(InSignal inSignal) {
		OmfMaoImaOmfReadReqOseSignal oseSignal = 
			(OmfMaoImaOmfReadReqOseSignal)inSignal;
		
		// The skipped request is not lost: the identical one at the head of the queue is handled
		// when it is dequeued.
		if (identicalToTheNextSignalInQueue(oseSignal)) {
            logger.traceAbnormal(THIS_CLASS, "Skipping redundant OMF read request with data:" + oseSignal.getData());
        } else {
			OmfMaoImaOmfReadReqSignal outSignal = new OmfMaoImaOmfReadReqSignal();
			outSignal.setOseSignal(oseSignal);
			
			// The sender of the incoming signal is the process that receives any response.
			getAndReturnAnswerFromHandlers(getSender(inSignal), outSignal);
		}
	}
	
	private void handleUehReadRequest(InSignal inSignal) {
		OmfMaoImaUehReadReqOseSignal oseSignal = (OmfMaoImaUehReadReqOseSignal)inSignal;
		
		if (identicalToTheNextSignalInQueue(oseSignal)) {
            logger.traceAbnormal(THIS_CLASS, "Skipping redundant UEH read request with data:" + oseSignal.getData());
		} else {
	        OmfMaoImaUehReadReqSignal outSignal = new OmfMaoImaUehReadReqSignal();
			outSignal.setOseSignal(oseSignal);
			
			getAndReturnAnswerFromHandlers(getSender(inSignal), outSignal);
		}
	}
	
	/**
	 * Connect requests are never checked for repeats and are always passed on.
	 */
	private void handleConnectRequest(InSignal inSignal) {
		OmfMaoImaConnToServerReqSignal outSignal = new OmfMaoImaConnToServerReqSignal();
		outSignal.setOseSignal((UnlinkedSignal)inSignal);
		
		getAndReturnAnswerFromHandlers(getSender(inSignal), outSignal);

	}
	
	private void handleRacSubscribeRequest(InSignal inSignal) {
		OmfMaoImaRacSubscribeReqOseSignal oseSignal = (OmfMaoImaRacSubscribeReqOseSignal)inSignal;
		
		// Same repeat check as the read requests, so a burst of equal subscribe requests records
		// the subscriber only once.
		if (identicalToTheNextSignalInQueue(oseSignal)) {
            logger.traceAbnormal(THIS_CLASS, "Skipping redundant RAC subscribe request with data:" + oseSignal.getData());
		} else {
		
			OmfMaoImaRacSubscribeReqSignal outSignal = new OmfMaoImaRacSubscribeReqSignal();
			outSignal.setOseSignal(oseSignal);
			
			getAndReturnAnswerFromHandlers(getSender(inSignal), outSignal);
		}
		
	}
    
    /**
     * Check if there are any signals AbstractOmfMaoImaReadReqOseSignal siganls
     * in the queue and if the first one, is identical to the last
     * AbstractOmfMaoImaReadReqOseSignal
     * 
     * @param readReqOseSignal
     * @return true if identical
     */
    private boolean identicalToTheNextSignalInQueue(AbstractOmfMaoImaReadReqOseSignal readReqOseSignal) {
        boolean identical = false;
        // Only the head of the queue is inspected. It must be of the same signal class, and
        // only data (ignoring case) and sender are compared.
        InSignal nextInSignal = peekSignalQueue();
        // An empty queue gives false.
        if (nextInSignal != null) {
            // Exact class comparison, so a subclass or another request type at the head never
            // counts as identical.
            if (nextInSignal.getClass() == readReqOseSignal.getClass()) {
                AbstractOmfMaoImaReadReqOseSignal nextReadReqOseSignal = (AbstractOmfMaoImaReadReqOseSignal) nextInSignal;
                
                // Data is compared ignoring case and must come from the same sender; both
                // conditions are needed.
                identical = nextReadReqOseSignal.getData().equalsIgnoreCase(readReqOseSignal.getData()) && 
                    getSender(nextReadReqOseSignal).equals(getSender(readReqOseSignal));
            }
        }
        
        return identical;
    }
    
	
    /**
     * Each handler gets its own clone of the signal; a failed clone skips only that handler, and
     * with no handlers the signal is only logged.
     */
    protected void getAndReturnAnswerFromHandlers(OseProcess caller, SignalObject signal) {
        logger.traceEnter(THIS_CLASS, "getAndReturnAnswerFromHandlers()");
        SignalHandler[] handlers = getSignalHandlers(signal);
        if (handlers.length > 0) {
            for (int i = 0; i < handlers.length; i++) {
                try {
                    AbstractSignalObject signalClone = (AbstractSignalObject) signal.clone();
                    
                    //Subscriptions require a bit more attention
                    if(signalClone.getSignalNumber() == 23234824) {
                    	// The proxy's input thread process becomes the sender of later indications
                    	// and the caller their receiver.
                    	ImaSubscriptionHandler.getInstance(theOmfContext).addSenderReceiver(this.inputThreadProcess, caller,
                    			((OmfMaoImaRacSubscribeReqSignal)signalClone).getClientRef(),
                    			((OmfMaoImaRacSubscribeReqSignal)signalClone).getServerRef(),
                    			((OmfMaoImaRacSubscribeReqSignal)signalClone).getXml()
                    			);
                    }
                    Object response = handlers[i].request(signalClone);
                    // A null response is only logged, so handlers may choose not to answer.
                    handleResponse(caller, signalClone, response); // not mandatory to send response
                } catch (CloneNotSupportedException ex) {
                    logger.traceError(THIS_CLASS, "Can't clone signal: " + ex.toString());
                }
            }
        } else {
            logger.traceAbnormal(THIS_CLASS, "No registred handler for signal " + signal.getSignalNumber());
        }
        logger.traceReturn(THIS_CLASS, "getAndReturnAnswerFromHandlers()");
    }
    
    /**
     * A non-null response must be an AbstractSignalObject; a send failure is logged and not
     * rethrown, so later handlers still run.
     */
    private void handleResponse(OseProcess sender, AbstractSignalObject signal, Object response) {
        if (response == null) {
            logger.traceAbnormal(THIS_CLASS, "Handler of signal " + signal.getDescription() 
                    + " return a null signal. Can't send this signal to "
                    + (sender == null ? "NO SENDER" : sender.toString()));
        } else {
            AbstractSignalObject responseSignal = (AbstractSignalObject) response;
            try {
                // Sent from the input thread process back to the process that sent the request.
                sendSignal(this.inputThreadProcess, sender, responseSignal.getOseSignal());
            } catch (SignalException ex) {
                logger.traceAbnormal(THIS_CLASS, "Error when sending comfirm "
                        + responseSignal.getDescription() + " signal to "
                        + (sender == null ? "NO SENDER" : sender.toString()) + ": "
                        + ex.toString());
            }
        }
    }

}
