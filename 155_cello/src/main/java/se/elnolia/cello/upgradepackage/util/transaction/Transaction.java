package se.elnolia.cello.upgradepackage.util.transaction;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Static helpers around the transaction service. Checked service exceptions from create and commit
 * are traced and rethrown as TransactionException, while rollback and toString never throw.
 */
public class Transaction {

  /**
   * Performs a security pre-check of a MO.
   * This method creates an own transaction, lets the MO handle it with write access
   * and then rolls the transaction back.
   * @param mo the MO to check.
   * @throws TransactionException in case the security check does not allow the process to continue,
   * or the internal transaction could not be created.
   */
  public static void checkSecurity (final MoData mo) throws TransactionException {
	  try{

		  // Kept short because this transaction only probes write access and is always rolled
		  // back. If it is left behind, it expires after 20 seconds.
		  final int timeout = 20;
		  Control securityTransaction = create(timeout);
		  Coordinator coordinator = getCoordinator(securityTransaction);

		  try{
			  // A NoPermissionException here is the only outcome that fails the check, and a
			  // normal return passes it.
			  mo.handleTransaction(coordinator, mo.WRITE_ACCESS);
		  }catch (final NoPermissionException anEx) {
			  // Rolled back before the throw so the probe transaction is not left open until its
			  // timeout.
			  rollback(securityTransaction);
			  throw new TransactionException("Not allowed to continue due to security reasons, see further origin exception.", anEx);
		  }catch (final TransactionRequiredException anEx) {

			  // A TransactionRequiredException is only traced. The check then counts as passed and
			  // falls through to the rollback below.
			  Trace.warning(Transaction.class, "checkSecurity()",
					  new StringBuffer().append("A transaction is required to be able to handle the ")
					  .append("transaction for write access.")
					  .append("Exception data: ")
					  .append(anEx)
					  .append("Transaction: ")
					  .append(SuLib.toString(coordinator))
					  .toString());
		  }
		  // Reached when handleTransaction returned or asked for a transaction. The probe is never
		  // committed, so no change made by the MO is kept.
		  rollback(securityTransaction);
	  }catch(final TransactionException anEx){
		  // Catches a failure from create as well as the permission refusal. Both are traced and
		  // the same exception object is rethrown.
		  Trace.log1(Transaction.class, "checkSecurity()",
				  new StringBuffer().append("The internal transaction used for security check prevents the execution to continue.").
				  append("\n\tTransactionException data: ").append(anEx.toString()).
				  toString());
		  throw anEx;
	  }
  }

  /**
   * Creates a transaction using the default time out value of 3600 seconds.
   * @return aControl object.
   * @throws TransactionException
   */
  public static Control create() throws TransactionException {
    // One hour, in seconds.
    final int timeout = 3600;
    
    try {
      
      return TransactionServiceImpl.instance().getTransactionFactory().create(timeout);
      
    } catch (TransactionRolledBackException anEx) {

      Trace.error(Transaction.class, "create( )", new StringBuffer().append("TransactionRolledBackedException caught when trying to create a transaction.")
          .append("\n\tdefault timout value used in create request: ").append(timeout).append(" seconds").toString(), anEx);

      throw new TransactionException("TransactionRolledBackedException caught when trying to create a transaction.\n\tDefault timout value used in create request: " + timeout + " seconds.", anEx);
    }
  }
  /**
   * Creates a transaction
   * @param aTimeoutValueInSeconds the time out value used by the transaction expressed in seconds.
   * @return aControl object.
   * @throws TransactionException
   */
  public static Control create(int aTimeoutValueInSeconds) throws TransactionException {
    try {
      return TransactionServiceImpl.instance().getTransactionFactory().create(aTimeoutValueInSeconds);
      
    } catch (TransactionRolledBackException anEx) {

      Trace.error(Transaction.class, "create(int aTimeoutValueInSeconds)", new StringBuffer().append("TransactionRolledBackedException caught when trying to create a transaction.")
          .append("\n\taTimeoutValueInSeconds: ").append(aTimeoutValueInSeconds).toString(), anEx);

      throw new TransactionException(new StringBuffer().append("TransactionRolledBackedException caught when trying to create a transaction.").append("\n\taTimeoutValueInSeconds: ").append(aTimeoutValueInSeconds).toString(), anEx);
    }
  }
  /**
   * Commits a transaction.
   * @param aControl the control object that will be used to commit the transaction.
   * @throws TransactionException
   */
  public static void commit(Control aControl) throws TransactionException {
    // A null control is a no-op, so callers may pass one that was never created.
    if(aControl != null){
      try {
        aControl.getTerminator().commit();
      } catch (TransactionRolledBackException anEx) {
        Trace.error(Transaction.class, "commit(Control aControl)", "TransactionRolledBackedException caught when trying to commit a transaction.", anEx);
        throw new TransactionException("TransactionRolledBackedException caught when trying to commit a transaction.", anEx);
      } catch (InactiveTransactionException anEx) {
        Trace.error(Transaction.class, "commit(Control aControl)", "InactiveTransactionException caught when trying to commit a transaction.", anEx);
        throw new TransactionException("InactiveTransactionException caught when trying to commit a transaction.", anEx);
      }
    }
  }
  /**
   * Returns a coordinator to be used by a Persistence Service client.
   * @param aControl the transaction object
   * @return aCoordinator that has to be used
   */
  public static Coordinator getCoordinator(Control aControl) {
    // aControl must not be null. Unlike commit and rollback there is no null check, so a null
    // throws NullPointerException.
    return aControl.getCoordinator();
  }
  
  /**
   * Trying to rollback a transaction.
   * @param aControl the transaction that will be rolled back.
   */
  public static void rollback(Control aControl) {

    if(aControl != null){
      try {

        // Only an ACTIVE or MARKED_ROLLBACK transaction is rolled back, and any other status is
        // left untouched. A second call after a rollback or commit therefore does not reach the
        // terminator.
        Status status = aControl.getCoordinator().getStatus();
        
        if ((status == Status.ACTIVE) ||
            (status == Status.MARKED_ROLLBACK)) {
          aControl.getTerminator().rollback();
        }
        
      } catch (Exception anEx) {

        // Exceptions and Errors are traced and swallowed, never thrown. This lets rollback run on
        // error paths without replacing the exception already being handled.
        Trace.error(Transaction.class, "rollback(Control aControl)", new StringBuffer()
            .append("Exception caught when trying to rollback a transaction.")
            .append(toString(aControl)).toString(), anEx);

      } catch (Error thr) {

        Trace.error(Transaction.class, "rollback(Control aControl)", new StringBuffer()
        .append("Error caught when trying to rollback a transaction.")
        .append(toString(aControl)).toString(), thr);
      }
    }
  }
  
  /**
   * Returns information about the transaction
   * @param aControl the transaction object that will give information about the transaction.
   * @return String info about the transaction e.g.: tx id, status
   */
  public static String toString(Control aControl){
    // Returns an empty string for null. Each part starts with a newline and tab so the result can
    // be appended straight onto a trace message.
    String returnString = "";
    
    if(aControl != null){
      try {
          Coordinator coordinator = aControl.getCoordinator();

          int txID = coordinator.getTransactionID();
          returnString += "\n\tTransaction ID: " + txID;

          // Any status other than the three named below shows as UNKNOWN.
          String status = "UNKNOWN";
          if(coordinator.getStatus() == Status.ACTIVE){
              status = "ACTIVE";
          }else if(coordinator.getStatus() == Status.MARKED_ROLLBACK){
              status = "MARKED_ROLLBACK";
          }else if(coordinator.getStatus() == Status.NO_TRANSACTION){
              status = "NO_TRANSACTION";
          }
          returnString += "\n\tTransaction status: " + status;
          
      } catch (Exception anEx) {

        if(Trace.valid(Transaction.class, 20)){
          Trace.debug(Transaction.class, 20, "toString(Control aControl)", new StringBuffer().append("Exception caught: ").append(anEx.toString()).toString());
        }
        // A failure while reading the coordinator becomes part of the returned text rather than
        // being thrown, because this text is built for trace output.
        returnString += anEx.toString();
      }
    }
    return returnString;
  }
  
  /**
   * Returns information about the transaction
   * @param coordinator the transaction Coordinator object that will give information about the transaction.
   * @return String info about the transaction e.g.: tx id, status
   */
  public static String toString(Coordinator coordinator){
    // Same output and rules as toString(Control), starting from the coordinator.
    String returnString = "";
    
    if(coordinator != null){
      try {

          int txID = coordinator.getTransactionID();
          returnString += "\n\tTransaction ID: " + txID;

          String status = "UNKNOWN";
          if(coordinator.getStatus() == Status.ACTIVE){
              status = "ACTIVE";
          }else if(coordinator.getStatus() == Status.MARKED_ROLLBACK){
              status = "MARKED_ROLLBACK";
          }else if(coordinator.getStatus() == Status.NO_TRANSACTION){
              status = "NO_TRANSACTION";
          }
          returnString += "\n\tTransaction status: " + status;
          
      } catch (Exception anEx) {

        if(Trace.valid(Transaction.class, 20)){
          Trace.debug(Transaction.class, 20, "toString(Coordinator aCoordinator)", new StringBuffer().append("Exception caught: ").append(anEx.toString()).toString());
        }
        returnString += anEx.toString();
      }
    }
    return returnString;
  }
}
