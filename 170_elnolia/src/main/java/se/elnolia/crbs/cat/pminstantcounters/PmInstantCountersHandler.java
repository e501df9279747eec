/*
 * Bridges a blocking PmAttribute query, served on a servant thread, to work done on the
 * application's main thread. publishService registers this object in the service repository under
 * the PmAttribute interface. Each getCounterValues call wraps its arguments in a
 * GetCounterValuesRunnable, queues it through the thread switcher, and blocks on that runnable's
 * monitor. It wakes when the Callback implementation calls receiveInstantCounters, which stores
 * values or an exception and notifies. The runnable is the only state the two threads share; the
 * handler's fields are set once in the constructor.
 */
package se.elnolia.crbs.cat.pminstantcounters;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.servloc.ServiceRepository;
import se.elnolia.crbs.cat.pmapplication.PmThreadSwitcherI;
import se.elnolia.crbs.cat.pmcommon.PmBase;
import se.elnolia.crbs.cat.pmpms.PmMeasuredInstantData;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.attributes.manager.PmAttribute;

/**
 * PmInstantCountersHandler
 *
 * Handler of instant counters.
 *
 * Requests for counter values arrive in a servant thread and are handed
 * over to the agent's main thread, where the callback is invoked.
 */
public class PmInstantCountersHandler extends PmBase 
                                      implements PmAttribute
{
  private final PmThreadSwitcherI m_threadSwitcher;
  /**
   * Invoked on the main thread to start collection. It has to call receiveInstantCounters on the
   * receiver it is given, or the caller stays blocked until an interrupt arrives after more than
   * 300000 ms of waiting.
   */
  private final Callback          m_callback;

  public PmInstantCountersHandler(PmThreadSwitcherI threadSwitcher,
                                  Callback          callback) {
    enter("PmInstantCountersHandler");
    m_threadSwitcher        = threadSwitcher;
    m_callback              = callback;
  }
  
  /**
   * Must run before clients can look up this handler as a PmAttribute; the third argument to
   * addService is passed as null.
   */
  public void publishService() {
    enter("publishService");
    ServiceRepository serviceRepository = ServiceLocatorFacade.getRepository();
    serviceRepository.addService(this, 
                                 PmAttribute.class,
                                 null);
  }
  
  // From PmAttributeInterface
  //
  public int[][] getCounterValues(String   moLocalDistinguishedName, 
                                  String[] counterNames         ) 
                           throws ResourceUnavailableException, 
                                  ProcessingFailureException     {                       
    enter    ("getCounterValues");
    general(new StringBuffer().append("Num: ").append(counterNames.length)
                              .append(" counters requested for MO ")
                              .append(moLocalDistinguishedName).toString());

    // A new runnable for each request is both the work item and the lock, so concurrent requests
    // never share a monitor or results.
    GetCounterValuesRunnable getCounterValuesRunnable
      = new GetCounterValuesRunnable(moLocalDistinguishedName, 
                                     counterNames);
    
    // Synchronize over the object used for synchronization 
    synchronized(getCounterValuesRunnable) {
      // The monitor is still held when the runnable is handed over, so receiveInstantCounters
      // cannot enter its synchronized block and notify until this thread calls wait(), which
      // releases the lock; the notify therefore cannot arrive too early and be missed.
      m_threadSwitcher.executeInMainThread(getCounterValuesRunnable); 

      // Wait for the execution in the main thread to deliver a result
      while(!getCounterValuesRunnable.hasResults()) {
        // startTime is reset on every pass, so the 300000 ms (five minute) limit counts from the
        // start of the current wait, not from the start of the request.
        long startTime = System.currentTimeMillis();
        try {
          // The surrounding loop checks hasResults again after each wakeup, so a wakeup with no
          // results leaves the thread waiting.
          getCounterValuesRunnable.wait();
        } catch (InterruptedException ie) {
          // Interrupts are ignored unless the wait has lasted too long
          if(System.currentTimeMillis() - startTime > 300000) {
            throw new ResourceUnavailableException(PmInstantCountersHandler.class.getSimpleName(), 
                                                   "Process interrupted while waiting for values");
          }
          general("Calling thread ignoring interrupt");
        }
      }
    }

     general("Calling thread woke up");
    // Handle exceptions
    if(getCounterValuesRunnable.getException() != null) {
      general("Received an exception");
      Exception exception = getCounterValuesRunnable.getException();
      
      // Rethrows the stored exception with its declared type; the cast in the else branch requires
      // any other delivered exception to be a ProcessingFailureException.
      if(exception instanceof ResourceUnavailableException) {
        throw (ResourceUnavailableException) exception;
      } else {
        throw (ProcessingFailureException) exception;
      }
    }
    
    if(getCounterValuesRunnable.getCounterValues() != null) {
      general("Recieved measurement values");
      return getCounterValuesRunnable.getCounterValues();
    } else {
      return new int[][] { new int[0] };
    }
  }


  // The runnable object carrying out the work of getCounterValues
  // Is created by the calling, servant thread and then executed in the
  // main application thread. 
  // Will wake the calling thread upon completion
  public class GetCounterValuesRunnable implements Runnable,
                                                   InstantCounterReceiver {
    // Input parameters
    private String   m_moLocalDistinguishedName;
    private String[] m_counterNames;
    
    // Output from run
    private int[][] m_counterValues;
    /**
     * Written together with m_counterValues under the runnable's lock; either one being non-null
     * counts as a result.
     */
    private Exception m_exception;
    
    public GetCounterValuesRunnable(String   moLocalDistinguishedName, 
                                    String[] counterNames            ) {
      m_moLocalDistinguishedName = moLocalDistinguishedName;
      m_counterNames             = counterNames            ;
    }
    
    
    // From InstantCounterReceiver
    public void receiveInstantCounters(PmMeasuredInstantData measuredInstantData) {
      enter("GetCounterValuesRunnable.receiveInstantCounters");

      // Keeps the first delivered values; a later call logs and returns without overwriting them,
      // so the caller reads the first result.
      if(m_counterValues != null) {
        error("instantCounter_getCounterValues generated multiple responses on receiveInstantCounters, this could "
              + "be caused by using an moLDN present in more than one MO class");
        return;
      }
      
      // Get the calling thread to wake up
      synchronized(this) {
        // If toPmiResultSet and getException both give null, hasResults stays false, and the
        // caller goes back to waiting after this notify.
        m_counterValues = measuredInstantData.toPmiResultSet();
        m_exception     = measuredInstantData.getException();
        // Wakes the one thread waiting on this runnable, which is the caller blocked in
        // getCounterValues.
        this.notify();
      }
    }

    /**
     * Runs on the main thread and passes this runnable to the callback as the receiver of the
     * answer.
     */
    public void run() {
      enter("GetCounterValuesRunnable.run");
      m_callback.instantCounter_getCounterValues(m_moLocalDistinguishedName,
                                                 m_counterNames            , 
                                                 this                      ); 
    }
    
    public boolean hasResults() {
      return (m_counterValues != null) || (m_exception != null);
    }
    
    public int[][] getCounterValues() {
      return m_counterValues;
    }
    
    public Exception getException() {
      return m_exception;
    }
  }
  
  /**
   * Implemented by GetCounterValuesRunnable; receiveInstantCounters is the only route by which
   * results reach the blocked caller.
   */
  public interface InstantCounterReceiver {
    void receiveInstantCounters(PmMeasuredInstantData measuredInstantData);
  }
  /**
   * Supplied to the constructor; each request reaches its single method through run on the main
   * thread.
   */
  public interface Callback {
    public void instantCounter_getCounterValues(String                    moLocalDistinguishedName, 
                                                String[]                  counterNames            ,
                                                InstantCounterReceiver    receiver                );
  }
  
}
// PmInstantCountersHandler
