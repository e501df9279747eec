/*
 * Runs a scheduled health check: it blocks until the CORBA naming service can resolve the
 * configuration service, then asks the ManagedElementMo to start a health check and logs the
 * returned status. runScheduledTask never lets an exception escape; MoAccessException and every
 * other Throwable are only logged, and it returns true in all cases. waitForConfigService retries
 * every 7 seconds with no limit. sleep re-sets the interrupt flag, and the check at the top of the
 * loop turns that flag into a SoftwareErrorException, which runScheduledTask then catches.
 */
package se.elnolia.cello.managedelement;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.scheduler.ScheduledTask;

public class ScheduledHealthCheck implements ScheduledTask {

	/**
	 * Set once by the constructor; the target of the health check action.
	 */
	private ManagedElementMo me;
	public ScheduledHealthCheck(ManagedElementMo me) {
		this.me = me;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.support.scheduler.ScheduledTask#runScheduledTask(java.lang.String)
	 */
	public boolean runScheduledTask(String name) {
		try {
			waitForConfigService();
			// The coordinator argument is passed as null. Status 0 is logged as a successful
			// start, and any other value is logged as a result code.
			int status = me.actionStartHealthCheck(null);
			if (status == 0) {
				MessageLog.info(this.getClass(),"Scheduled health check was started successfully");
			} else {
				MessageLog.info(this.getClass(),"Scheduled health check was not started. Result code is "+status);				
			}
		} catch (MoAccessException e) {
			MessageLog.info(this.getClass(),"Exception occurred trying to start scheduled health check: "+e);			
		} catch (Throwable e) {
			MessageLog.traceError(this.getClass(),"Unexpected error trying to start scheduled health check",e);
		}
		return true;
	}

	/**
	 * Waits for the Config service to be available in the corba nameserver. 
	 * @throws MoAccessException 
	 */
	protected void waitForConfigService() throws MoAccessException {
		boolean done = false;
		// There is no retry limit. The method returns only after a successful resolve, and throws
		// SoftwareErrorException on any unexpected Throwable or when the thread is interrupted. A
		// null root context and CORBA user or system exceptions wait 7000 ms (1000*7) and try again.
		while (!done) {
			// Sees the flag that sleep() restores after an InterruptedException, so an interrupt
			// during a 7 s wait ends the loop on the next pass instead of retrying forever.
			if (Thread.currentThread().isInterrupted()) {
				throw new SoftwareErrorException();
			}
			try {
				NamingContext root = CelloOrb.instance().getRootNamingContext();
				if (root != null) {
					String kind = "";
					NameComponent serviceComponent = new NameComponent("CelloConfigurationService",kind); 
					// The resolved reference is discarded; only success matters. An unbound name
					// raises a CORBA UserException, which leads to another wait and retry.
					root.resolve(new NameComponent[] {serviceComponent});
					done = true;
				} else {
					MessageLog.info(this.getClass(),"Configuration Service not ready, trying again after 7 seconds.");
					sleep(1000*7);
				}
			} catch (UserException e) {
				MessageLog.traceError(this.getClass(),"Configuration Service not ready (org.omg.CORBA.UserException caught), trying again after 7 seconds.");
				sleep(1000*7);
			} catch (SystemException e) {
				MessageLog.traceError(this.getClass(),"Configuration Service not ready (org.omg.CORBA.SystemException caught), trying again after 7 seconds.");
				sleep(1000*7);
			} catch (Throwable e) {
				MessageLog.traceError(this.getClass(),"Throwable caught when trying to look up the Configuration Service from the Corba name server.",e);
				throw new SoftwareErrorException();
			}
		}
	}

	/**
	 * Thread.sleep clears the interrupt flag when it throws InterruptedException, so the flag is
	 * set again here for waitForConfigService to see.
	 */
	protected void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (Exception e) {
			MessageLog.traceError(this.getClass(),"Exception caught when trying to sleep for "+time,e);
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
		}		
	}

}
