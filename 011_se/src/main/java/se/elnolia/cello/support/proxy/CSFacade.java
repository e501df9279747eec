/*
 * Fronts a remote configuration service reached over CORBA: it creates, deletes, reads and writes
 * managed objects named by LDNs, runs actions on them and lists their children. Each operation
 * turns caller values (NameValue pairs, MOProxy references, guiName) into the service's types and
 * calls the service on a session. It then maps the service's exceptions to CSException through
 * ExceptionHandler and logs timings to named loggers. Setup resolves the service, opens the shared
 * session, reads the first MIB and subscribes a consumer. Pushed notifications are queued, drained
 * by ten threads and dispatched to subscribers in static tables, while a poller renews the
 * subscription; most state is static, so init must precede operations.
 */
package se.elnolia.cello.support.proxy;

import BasicConfig.AlreadyDefined;
import BasicConfig.AttrIterRef;
import BasicConfig.AttrMORefSeqHolder;
import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MIBInfo;
import BasicConfig.MIBRef;
import BasicConfig.MOAssociation;
import BasicConfig.MOInfo;
import BasicConfig.MORef;
import BasicConfig.MOidpair;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.NotAccepted;
import BasicConfig.NotDefined;
import BasicConfig.ProcessingFailure;
import BasicConfig.SecurityViolation;
import BasicConfig.Session;
import BasicConfig.TransactionFailure;
import BasicConfig.UnsupportedQoS;

import ConfigExtended.AVCNotification;
import ConfigExtended.ConfigNotification;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;
import ConfigExtended.MOInfoSeqHolder;
import ConfigExtended.NotificationConsumer;
import ConfigExtended.NotificationConsumerHelper;
import ConfigExtended.NotificationConsumerPOA;
import ConfigExtended.NotificationKind;
import ConfigExtended.NotificationProducer;
import ConfigExtended.NotificationProducerPackage.NotificationFilter;
import ConfigExtended.RequestedAttributes;
import ConfigExtended.ReturnedAttributes;
import ConfigExtended.TopologyNotification;

import CosNaming.NameComponent;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.omg.CORBA.Any;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.script.NonExistingLdnException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Facade to the MO proxy objects
 */
public class CSFacade {
	
	/**
	 * Set on the first security mismatch seen by tryToReconnect, so its error dialog appears at
	 * most once per facade; later mismatches only log and return false.
	 */
	private boolean securityMessage = false;
	
  /**
   * Interface definition for subscribers subscribing on notifications regarding MO
   * children
   */
  public interface Subscriber {
    /**
     * A child has been created
     * 
     * @param aLDN
     *          The LDN of the MO created
     */
    void childCreated(MOName aLDN);

    /**
     * A child has been deleted
     * 
     * @param aLDN
     *          The LDN of the MO deleted
     */
    void childDeleted(MOName aLDN);

    /**
     * One or more of the attributes have been changed
     * 
     * @param aLDN
     *          The LDN of the MO having attributes changed
     */
    void attributesChanged(MOName aLDN, NameValue[] someAttributes);
  }

  /**
   * Subscribe to overflow notifications
   * 
   * @param os
   *          The object which wishes to subscribe
   */
  public void subscribeOverflow(OverflowSubscriber os) {
    // overflowSubscribers is a static Vector shared by every facade; a subscriber added twice is
    // called twice by notifyOverflow.
    overflowSubscribers.addElement(os);
  }

  /**
   * Called on a notification thread when the producer sends an overflow notification; an exception
   * thrown from overflow() is logged and the remaining subscribers are still called.
   */
  public interface OverflowSubscriber {
    void overflow();
  }

  /**
   * Unsubscribe to overflow notifications
   * 
   * @param os
   *          The object which wishes to unsubscribe
   */
  public void unsubscribeOverflow(OverflowSubscriber os) {
    // Vector.removeElement drops only the first matching entry, so a subscriber that was added
    // twice stays registered once.
    overflowSubscribers.removeElement(os);
  }

  /**
   * Subscribe to notifications regarding MO children for a specified MO
   * 
   * @param s
   *          The object which wishes to subscribe
   * @param aLDN
   *          The LDN of the MO interesting to subscribe on
   */
  public void subscribe(CSFacade.Subscriber s, MOName aLDN) {
    // The table is keyed by MOName. Create and delete notifications are looked up by the parent
    // name of the affected MO, and attribute changes by the MO's own name, so subscribing on X
    // reports children created or deleted under X and attribute changes of X itself. The lookup
    // depends on MOName equality between this key and the name built from the notification's local
    // DN.
    Vector v = (Vector) subscribers.get(aLDN);

    if (v == null) {
      v = new Vector();
      subscribers.put(aLDN, v);
    }

    // Duplicates are not checked: subscribing the same object twice for one LDN delivers each
    // notification to it twice.
    v.addElement(s);

    // The level check keeps whoCalled, which builds and scans a full stack trace, from running
    // when FINE logging is off.
    if (notifyLog.isLoggable(Level.FINE)) {
      notifyLog.log(Level.FINE, "add notify subscriber", new Object[] { aLDN, aLDN.getType(),
          "CSFacade", "subscribe", new Long(-1), whoCalled() });
    }
  }

  /**
   * Unsubscribe to notifications regarding MO children for a specified MO
   * 
   * @param s
   *          The object which wishes to unsubscribe
   * @param aLDN
   *          The LDN of the MO interesting to subscribe on
   */
  public void unsubscribe(CSFacade.Subscriber s, MOName aLDN) {
    // The Vector stays in the table even when it becomes empty; an LDN with no entry is ignored.
    Vector v = (Vector) subscribers.get(aLDN);

    if (v != null) {
      v.removeElement(s);
    }

    if (notifyLog.isLoggable(Level.FINE)) {
      notifyLog.log(Level.FINE, "delete notify subscriber", new Object[] { aLDN, aLDN.getType(),
          "CSFacade", "unsubscribe", new Long(-1), whoCalled() });
    }
  }

  /**
   * Subscribe all notifications
   * 
   * @param s
   *          The consumer of notifications
   */
  public void subscribe(CSFacade.Subscriber s) {
    // unspecifiedSubscribers get every create, delete and attribute change notification whatever
    // the MO, ahead of the per-LDN subscribers, but no overflow notifications.
    unspecifiedSubscribers.add(s);
  }

  /**
   * Unsubscribe to all notifications
   * 
   * @param s
   *          The consumer of notifications
   */
  public void unsubscribe(CSFacade.Subscriber s) {
    // Vector.remove(Object) removes the first equal entry only.
    unspecifiedSubscribers.remove(s);
  }

  /**
   * Create child object
   * 
   * @param aLDN
   *          The LDN of the created MO
   * @throws CSException
   */
  public void createMO(MOName aLDN) throws CSException {
    // Delegates with no initial attributes and the shared static session.
    createMO(aLDN, new NameValue[0]);
  }

  /**
   * Create child object
   * 
   * @param aLDN
   *          The LDN of the created MO
   * @throws CSException
   */
  public void createMO(MOName aLDN, Session aSession) throws CSException {
    // Same as above but on the caller's session, e.g. one opened with createSession.
    createMO(aLDN, new NameValue[0], aSession);
  }

  /**
   * Create child object with specified attributes
   * 
   * @param aLDN
   *          The LDN of the created MO
   * @param someAttributes
   *          The attributes to be initialized
   * @throws CSException
   */
  public void createMO(MOName aLDN, NameValue[] someAttributes) throws CSException {
    // Uses the static session opened by initSession; before initSession has run that session is
    // null.
    createMO(aLDN, someAttributes, session);
  }

  /**
   * The failure of a reference to an MO that does not exist, as the script engine reports it.
   */
  private static CSException nonExisting(MOProxy reference) {
    // The CSException carries the name NonExistingLdnException, the script exception's text as
    // message and that exception as cause, built from the proxy's DN.
    NonExistingLdnException e = new NonExistingLdnException(reference.getDN());
    return new CSException("NonExistingLdnException", e.toString(), e);
  }

  /**
   * Create child object with specified attributes
   * 
   * @param aLDN
   *          The LDN of the created MO
   * @param someAttributes
   *          The attributes to be initialized
   * @param aSession
   *          session Context for transactions
   * @throws CSException
   */
  public void createMO(MOName aLDN, NameValue[] someAttributes, Session aSession)
      throws CSException {

    // Start time for the duration written to createDeleteLog after a successful create.
    long startTime = System.currentTimeMillis();
    // Collects one "name = value" line per attribute for the success log; password values are
    // masked.
    String logString = "";

    // Extract MO identification
    String moId = aLDN.getId();
    String moType = aLDN.getType();
    // The service locates the new MO through its own id, its type and the id pair of the parent
    // LDN.
    MOName baseName = aLDN.getParentName();
    MOidpair baseId = baseName.getMOidpair();
    MORef objRef = null;
    // No source MO and no associations are passed, so the create depends only on the given
    // attributes.
    MOidpair sourceId = MOName.NULL_ID;
    MOAssociation[] associations = new MOAssociation[0];

    // Perform convertion from RDNValueType to NameValue and MOProxy to ObjRef.
    BasicConfig.NameValue[] attributes = new BasicConfig.NameValue[someAttributes.length];
    logString += "\nAttributes \n";

    // Each pass converts one attribute. It rewrites the caller's someAttributes[i].value in place:
    // null becomes an MORef with oid 0, an MOProxy becomes its MORef and an MOProxy[] becomes an
    // MORef[], so callers see the converted values afterwards.
    for (int i = 0; i < attributes.length; i++) {
      String name = "";
      // guiName is not a model attribute; its value is sent as userLabel. Only the name sent
      // changes, so the password check below still sees the caller's original name.
      if (someAttributes[i].name.equals("guiName")) {
        name = "userLabel";
      } else {
        name = someAttributes[i].name;
      }

      Object o = someAttributes[i].value;
      // o keeps the original null, so neither instanceof branch below runs and the placeholder
      // reference (oid 0, which isRefNull treats as no reference) is what gets sent.
      if (o == null) {

        someAttributes[i].value = new MORef(0, null, "");
      }

      // A reference to an MO that does not exist fails the create (NonExistingLdnException);
      // other failed lookups are only logged.
      if (o instanceof MOProxy) {
        // The referenced MO is looked up on the same session to obtain its MORef. On
        // SecurityViolation or ProcessingFailure the error is logged and the value stays the
        // MOProxy, which object2any then has to convert.
        try {
          objRef = null;
          String ldn = ((MOProxy) someAttributes[i].value).getDN();
          MOName ref = new MOName(ldn);
          MOidpair refId = ref.getMOidpair();

          // Get the reference for this MOName.
          MOInfo moInfo = this.config.basic_get_MO_info(refId, aSession);
          objRef = moInfo.ref;

          someAttributes[i].value = objRef;

        } catch (SecurityViolation e) {
          Log.logError("Security Violation Exception ", e);
        } catch (ProcessingFailure ex) {
          Log.logError("ProcessingFailure Exception ", ex);
        } catch (NotDefined exp) {
          Log.logError("NotDefined Exception", exp);
          // NotDefined aborts the whole create before basic_create_MO is called; attributes
          // converted in earlier passes have already been rewritten in the caller's array.
          throw nonExisting((MOProxy) o);
        }

      }

      // For a list of references each LDN is looked up in turn. A failure, NotDefined included,
      // ends the loop with a log entry only, later slots of tempObjRef stay null, and the partly
      // filled array still replaces the value.
      if (o instanceof MOProxy[]) {

        MOProxy[] temp = (MOProxy[]) o;
        MORef[] tempObjRef = new MORef[temp.length];

        try {

          for (int k = 0; k < temp.length; k++) {
            objRef = null;

            String ldn = temp[k].getDN();
            MOName moName = new MOName(ldn);
            MOidpair moidpair = moName.getMOidpair();
            MOInfo moInfo = this.config.basic_get_MO_info(moidpair, aSession);
            objRef = moInfo.ref;

            tempObjRef[k] = objRef;
          }

        } catch (SecurityViolation e) {
          Log.logError("Security Violation Exception ", e);
        } catch (ProcessingFailure ex) {
          Log.logError("ProcessingFailure Exception ", ex);
        } catch (NotDefined exp) {
          Log.logError("NotDefined Exception", exp);
        }
        someAttributes[i].value = tempObjRef;
      }

      // AnyMapping turns the converted Java value into the CORBA Any the service expects.
      Any value = AnyMapping.object2any(someAttributes[i].value);

      // The match ignores case, e.g. a name of "Password" is masked as well.
      if (someAttributes[i].name.toLowerCase().equals("password")) {
        logString += name + " = *****\n";
      } else {
        logString += name + " = " + someAttributes[i].value + "\n";
      }

      attributes[i] = new BasicConfig.NameValue(name, value);
    }

    // Try to create the given MO

    try {

      // One remote call creates the MO with all attributes at once; it is not reached if a single
      // reference failed with NotDefined above.
      this.config.basic_create_MO(moId, moType, baseId, sourceId, attributes, associations,
          aSession);
    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "createMO", new Long(-1), whoCalled(), someAttributes,
            "ProcessingFailure exception" });
      }
      // Service exceptions are logged at FINE together with the attributes and turned into
      // CSException with no extra text.
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "createMO", new Long(-1), whoCalled(), someAttributes,
            "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "createMO", new Long(-1), whoCalled(), someAttributes,
            "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (AlreadyDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "AlreadyDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "createMO", new Long(-1), whoCalled(), someAttributes,
            "AlreadyDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {
      // NO_PERMISSION is a subclass of CORBA SystemException, so it has to be caught before the
      // SystemException clause below; it is mapped with the write-authorisation message.
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "createMO", new Long(-1), whoCalled(), someAttributes,
            "CORBA::NO_PERMISSION exception" });
      }

      throw ExceptionHandler.map(e, AUTH_WRITE_ERROR);

    } catch (SystemException e) {
      // Any other CORBA system exception, e.g. a lost connection, is logged at error level and
      // mapped with the generic node communication message.
      Log.logError("CORBA exception when trying to create " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    // Everything ok, means no CORBA errors
    long logTime = System.currentTimeMillis() - startTime;

    // Reached only after a successful create; the log carries the elapsed milliseconds and the
    // collected attribute text.
    if (createDeleteLog.isLoggable(Level.FINE)) {
      createDeleteLog.log(Level.FINE, logString, new Object[] { aLDN, aLDN.getType(), "CSFacade",
          "createMO", new Long(logTime), whoCalled(), someAttributes });
    }

  }
  
  /**
   * Delete the object
   * 
   * @throws CSException
   */
  public void deleteMO(MOName aLDN, int aScope, Filter aFilter) throws CSException {
    // Delegates to the session variant with the shared static session.
    deleteMO(aLDN, aScope, aFilter, session);
  }

  /**
   * Deletes the MO at aLDN through basic_delete_MO; aScope and aFilter are passed through, so the
   * service decides which objects in that scope are removed. Exceptions are mapped as in createMO,
   * with NO_PERMISSION reported as a write failure.
   */
  public void deleteMO(MOName aLDN, int aScope, Filter aFilter, Session aSession)
      throws CSException {

    // Start the timing
    long startTime = System.currentTimeMillis();

    MOidpair moId = aLDN.getMOidpair();
    // An MGRef with value 0 is passed as the management group reference.
    MGRef mgRef = new MGRef(0);

    // Try to delete the given MO
    try {

      this.config.basic_delete_MO(moId, mgRef, aScope, aFilter, aSession);
    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "deleteMO", new Long(-1), whoCalled(),
            "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "deleteMO", new Long(-1), whoCalled(),
            "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "deleteMO", new Long(-1), whoCalled(),
            "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "deleteMO", new Long(-1), whoCalled(),
            "CORBA::NO_PERMISSION exception" });
      }

      throw ExceptionHandler.map(e, AUTH_WRITE_ERROR);

    } catch (SystemException e) {
      // Other CORBA errors are logged and mapped with the generic communication message.
      Log.logError("CORBA exception when trying to delete " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);

    }

    // Everything ok, means no CORBA errors
    long logTime = System.currentTimeMillis() - startTime;

    // Success log with the elapsed time; a delete has no attribute list to log.
    if (createDeleteLog.isLoggable(Level.FINE)) {
      createDeleteLog.log(Level.FINE, "delete MO", new Object[] { aLDN, aLDN.getType(), "CSFacade",
          "deleteMO", new Long(logTime), whoCalled() });
    }
  }

  /**
   * Run an action on the MO identified by the given LDN
   * 
   * @param aLDN
   *          The LDN addressing the object
   * @param anAction
   *          The action to run on the object
   * @param someParameters
   *          Parameters to the action
   * @throws CSException
   * @return Return value from the action
   */
  public Object action(MOName aLDN, String anAction, NameValue[] someParameters)
      throws CSException {
    // Delegates with the shared static session.
    return action(aLDN, anAction, someParameters, session);
  }

  /**
   * Converts one returned attribute sequence to NameValue pairs. Values come from AnyMapping;
   * where the request asked for guiName at the same index, the value becomes the text after the
   * last comma of the request's LDN, e.g. "A=1,B=2" gives "B=2", while an LDN without a comma is
   * kept whole because lastIndexOf returns -1. Each pair keeps the returned name, i.e. userLabel.
   */
  private NameValue[] convertGuinameToRDNValue(BasicConfig.NameValue[] attrSeq,
      RequestedAttributeSeq requestedAttributes) throws CSException {

    NameValue[] attrArray = new NameValue[attrSeq.length];

    for (int i = 0; i < attrSeq.length; ++i) {
      Object object = AnyMapping.any2object(attrSeq[i].value);
      String attribute = attrSeq[i].name;

      // Relies on the service returning attributes in the order and number they were requested:
      // index i of the result is matched to index i of the request.
      if (requestedAttributes.attributes[i].equals("guiName")) {
        String ldn = requestedAttributes.getLdn();
        object = ldn.substring(ldn.lastIndexOf(',') + 1);
      }
      attrArray[i] = new NameValue(attrSeq[i].name, object);
    }

    return attrArray;
  }

  /**
   * Runs anAction on aLDN. Parameters are converted like createMO attributes and wrapped in a
   * holder so the service can return in/out values, which are copied back into someParameters
   * after the call; the action's own result is returned converted to a Java object.
   */
  public Object action(MOName aLDN, String anAction, NameValue[] someParameters, Session aSession)
      throws CSException {

    long startTime = System.currentTimeMillis();
    MOidpair moId = aLDN.getMOidpair();
    BasicConfig.NameValue[] parameters = new BasicConfig.NameValue[someParameters.length];
    // The holder wraps the same array that the loop fills, so filling parameters also fills what
    // the service receives.
    NameValueSeqHolder parametersHolder = new NameValueSeqHolder(parameters);
    MORef objRef = null;

    // Perform convertion from RDNValueType to NameValue and MOProxy to ObjRef.
    for (int i = 0; i < parameters.length; i++) {
      String name = someParameters[i].name;

      Object o = someParameters[i].value;

      // As in createMO, a null value becomes an oid-0 reference and, since o stays null, no lookup
      // is attempted.
      if (o == null) {
        someParameters[i].value = new MORef(0, null, "");
      }

      if (o instanceof MOProxy) {

        // SecurityViolation and ProcessingFailure on the lookup are only logged and the MOProxy is
        // sent unchanged; NotDefined fails the action with NonExistingLdnException.
        try {
          objRef = null;
          String ldn = ((MOProxy) someParameters[i].value).getDN();
          MOName moName = new MOName(ldn);
          MOidpair moidpair = moName.getMOidpair();

          // Get the reference for this MOName.
          MOInfo moInfo = this.config.basic_get_MO_info(moidpair, aSession);
          objRef = moInfo.ref;

          someParameters[i].value = objRef;

        } catch (SecurityViolation e) {
          Log.logError("Security Violation Exception ", e);
        } catch (ProcessingFailure ex) {
          Log.logError("ProcessingFailure Exception ", ex);
        } catch (NotDefined exp) {
          Log.logError("NotDefined Exception", exp);
          throw nonExisting((MOProxy) o);
        }

      }

      if (o instanceof MOProxy[]) {

        MOProxy[] temp = (MOProxy[]) o;
        MORef[] tempObjRef = new MORef[temp.length];

        try {

          for (int k = 0; k < temp.length; k++) {
            objRef = null;

            String ldn = temp[k].getDN();
            MOName moName = new MOName(ldn);
            MOidpair moidpair = moName.getMOidpair();
            MOInfo moInfo = this.config.basic_get_MO_info(moidpair, aSession);
            objRef = moInfo.ref;
            // Only non-null references are stored here; a slot whose lookup gives null, or any
            // slot after a failed lookup, stays null.
            if (objRef != null) {
              tempObjRef[k] = objRef;
            }

          }

        } catch (SecurityViolation e) {
          Log.logError("Security Violation Exception ", e);
        } catch (ProcessingFailure ex) {
          Log.logError("ProcessingFailure Exception ", ex);
        } catch (NotDefined exp) {
          Log.logError("NotDefined Exception", exp);
        }
        someParameters[i].value = tempObjRef;
      }

      Any value = AnyMapping.object2any(someParameters[i].value);
      parameters[i] = new BasicConfig.NameValue(name, value);
    }

    // Try to execute the action

    Any value = null;

    try {

      // The service may replace parametersHolder.value with the out values read below.
      value = this.config.action(moId, anAction, parametersHolder, aSession);
    } catch (NotAccepted e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotAccepted exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "action", new Long(-1), whoCalled(), someParameters,
            anAction, "NotAccepted exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "action", new Long(-1), whoCalled(), someParameters,
            anAction, "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "action", new Long(-1), whoCalled(), someParameters,
            anAction, "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "action", new Long(-1), whoCalled(), someParameters,
            anAction, "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (UnsupportedQoS e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "UnsupportedQoS exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "action", new Long(-1), whoCalled(), someParameters,
            anAction, "UnsupportedQoS exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception",
            new Object[] { aLDN, aLDN.getType(), "CSFacade", "action", new Long(-1), whoCalled(),
                "CORBA::NO_PERMISSION exception" });
      }
      throw ExceptionHandler.map(e, AUTH_WRITE_ERROR);

    } catch (org.omg.CORBA.COMM_FAILURE e) {

      // A communication failure is logged and the method returns null without throwing.
      Log.logError("Error initializing Corba services", e);

      return null;

    } catch (SystemException e) {
      Log.logError("CORBA exception when trying to execute an action on " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    // The action's returned Any is converted to a Java object for the caller.
    Object returnValue = AnyMapping.any2object(value);

    // Out values overwrite the caller's parameter values in place, e.g. a parameter sent as an
    // MOProxy comes back as whatever AnyMapping makes of the returned Any. The loop reads as many
    // entries as were sent.
    BasicConfig.NameValue[] outParam = parametersHolder.value;

    for (int i = 0; i < someParameters.length; i++) {
      Any any = outParam[i].value;
      Object object = AnyMapping.any2object(any);
      someParameters[i].value = object;
    }

    long actionTime = System.currentTimeMillis() - startTime;
    // This log call has no isLoggable guard, so the stack scan in whoCalled runs on every action.
    actionLog.log(Level.FINE, "action", new Object[] { aLDN, aLDN.getType(), "CSFacade", "action",
        new Long(actionTime), whoCalled(), someParameters, anAction, returnValue });

    return returnValue;
  }

  /**
   * Returns an empty array of attributes
   * 
   * @return An empty array
   */
  public NameValue[] getMOAttributes(MOName aLDN) {
    // No remote call is made and the LDN is not consulted.
    return new NameValue[0];
  }

  /**
   * Retrieve a number of attributes
   * 
   * @param someAttributeNames
   *          The names of the attributes to retrieve
   * @throws CSException
   * @return The retrieved attributes
   */
  public Object[] getMOAttributes(MOName aLDN, String[] someAttributeNames, Filter aFilter)
      throws CSException {

    // Delegates with the shared static session.
    return getMOAttributes(aLDN, someAttributeNames, aFilter, session);
  }

  /**
   * Retrieve a number of attributes using specified session
   * 
   * @param someAttributeNames
   *          The names of the attributes to retrieve
   * @param aSession
   *          session Context
   * @throws CSException
   * @return The retrieved attributes
   */
  public Object[] getMOAttributes(MOName aLDN, String[] someAttributeNames, Filter aFilter,
      Session aSession) throws CSException {

    // Optimization: if we request only guiName we will not make any remote calls
    if (someAttributeNames.length == 1 && someAttributeNames[0].equals("guiName")) {
      // The single value is whatever getLastRDN gives for the LDN; no timing or logging happens on
      // this path.
      String[] returnArr = new String[1];
      returnArr[0] = aLDN.getLastRDN();

      return returnArr;
    }

    // Start the timing
    long startTime = System.currentTimeMillis();

    // If guiName appears more than once, only the index of the last one is kept, so only that
    // position gets the RDN substitution below.
    int attrNumOfGuiName = 0;
    boolean isGuiName = false;

    // Convert the attribute names
    String[] attributeNames = new String[someAttributeNames.length];

    // Each guiName entry is requested from the service as userLabel.
    for (int cnt = 0; cnt < someAttributeNames.length; cnt++) {
      if (someAttributeNames[cnt].equals("guiName")) {
        attrNumOfGuiName = cnt;
        isGuiName = true;
        attributeNames[cnt] = "userLabel";
      } else {
        attributeNames[cnt] = someAttributeNames[cnt];
      }
    }

    // Get the attributes
    NameValueSeqHolder holder = new NameValueSeqHolder();

    try {
      // One remote call reads all requested attributes; the LDN's id pair identifies the MO.
      this.config.basic_get_MO_attributes(aLDN.getMOidpair(), attributeNames, holder, aSession);
    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOAttributes", new Long(-1), whoCalled(),
            "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");
    } catch (SecurityViolation e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOAttributes", new Long(-1), whoCalled(),
            "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");
    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOAttributes", new Long(-1), whoCalled(),
            "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOAttributes", new Long(-1), whoCalled(),
            "CORBA::NO_PERMISSION exception" });
      }
      // NO_PERMISSION on a read gets the read-authorisation message, unlike the write message used
      // by create, delete and set.
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);

    } catch (SystemException e) {
      Log.logError("CORBA exception when trying to get MO attributes for " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    // Convert the attributes to NameValueType
    BasicConfig.NameValue[] attrSeq = holder.value;
    // logAttrArray holds the same values paired with their returned names, used only for the FINE
    // log.
    NameValue[] logAttrArray = new NameValue[attrSeq.length];

    Object[] attributeValues = new Object[attrSeq.length];

    // Results are matched by position: the userLabel returned at the guiName index is replaced by
    // the last RDN, while a userLabel requested under its own name keeps the server value. E.g.
    // names {"guiName","x"} are sent as {"userLabel","x"} and the first result becomes
    // getLastRDN().
    for (int i = 0; i < attrSeq.length; ++i) {

      Object object = AnyMapping.any2object(attrSeq[i].value);
      String attribute = attrSeq[i].name;

      if (attribute.equals("userLabel") && isGuiName
          && (attrNumOfGuiName == i)) {
        object = aLDN.getLastRDN();
      }
      attributeValues[i] = object;
      logAttrArray[i] = new NameValue(attrSeq[i].name, object);
    }

    long getAttrTime = System.currentTimeMillis() - startTime;

    if (attributesLog.isLoggable(Level.FINE)) {
      attributesLog.log(Level.FINE, "getAttributes", new Object[] { aLDN, aLDN.getType(),
          "CSFacade", "getAttributes", new Long(getAttrTime), whoCalled(), logAttrArray });
    }

    // Values are in request order, one per returned attribute.
    return attributeValues;

  }

  /**
   * Delegates with the shared static session.
   */
  public NameValue[][] getMOAttributes(RequestedAttributeSeq[] someAttributes) throws CSException {
    return getMOAttributes(someAttributes, session);
  }

  /**
   * Requests per remote call in the bulk read; initMore sets it from the CSFacade.Bulksize system
   * property, default 100. It is static, so the most recently initialised facade decides it.
   */
  private static int bulkSize = 100;

  /**
   * Reads attributes of many MOs in chunks of bulkSize requests. guiName names in each request are
   * sent as userLabel, and each chunk's results are copied into toReturn at the chunk's start
   * index. Finally every result is converted together with its original request so guiName gets
   * the last LDN component.
   */
  public NameValue[][] getMOAttributes(RequestedAttributeSeq[] someAttributes, Session aSession)
      throws CSException {
    long startTime = System.currentTimeMillis();
    NameValue[][] attributeValues = null;
    ReturnedAttributes[] toReturn = new ReturnedAttributes[someAttributes.length];
    RequestedAttributes[] attributes = null;

    // Trace with 250 requests and bulkSize 100: at i=0 an array of 100 is made; at i=100 the first
    // chunk is sent for slots 0..99 and, as 150 > 100, the same array is reused; at i=200 the
    // second chunk goes to slots 100..199 and, as 50 is not > 100, a fresh array of 50 is made;
    // the last chunk is sent after the loop.
    for (int i = 0; i < someAttributes.length; ++i) {
      int position = i % bulkSize;

      if (position == 0) {
        if (i > 0) {
          getFromServer(toReturn, attributes, i - bulkSize, aSession);
        }
        if (((someAttributes.length - i) > bulkSize)) {
          // Reusing the array works because getFromServer copies the results into toReturn before
          // the array is refilled.
          if (attributes == null) {
            attributes = new RequestedAttributes[bulkSize];
          }
        } else {
          attributes = new RequestedAttributes[someAttributes.length - i];
        }
      }

      String ldn = someAttributes[i].getLdn();
      String[] reqAttrForMo = new String[someAttributes[i].attributes.length];

      for (int j = 0; j < someAttributes[i].attributes.length; j++) {
        if (someAttributes[i].attributes[j].equals("guiName")) {
          reqAttrForMo[j] = "userLabel";
        } else {
          reqAttrForMo[j] = someAttributes[i].attributes[j];
        }
      }

      attributes[position] = new RequestedAttributes(ldn, reqAttrForMo);
    }

    // The final chunk, if any, is sent here. It starts at the total minus its own length, e.g. 250 -
    // 50 = 200.
    if (attributes != null) {
      getFromServer(toReturn, attributes, someAttributes.length - attributes.length, aSession);
    }

    // With no requests the loop does not run, attributes stays null, no remote call is made and
    // this array is empty.
    attributeValues = new NameValue[toReturn.length][];

    for (int i = 0; i < toReturn.length; i++) {
      // Pairs each result with its own request; relies on the chunk copies having filled toReturn
      // at every index.
      attributeValues[i] = convertGuinameToRDNValue(toReturn[i].attributes, someAttributes[i]);
    }

    if (attributesLog.isLoggable(Level.FINE)) {
      long getAttrTime = System.currentTimeMillis() - startTime;
      attributesLog.log(Level.FINE, "getAttributes", new Object[] { "Multiple MOs", "", "CSFacade",
          "getAttributes-bulk", new Long(getAttrTime), whoCalled() });
    }

    return attributeValues;
  }

  /**
   * Sends one chunk and copies attributes.length results into toReturn from index begin, relying
   * on the server returning one entry per request in order. ProcessingFailure, NotAccepted and
   * NO_PERMISSION are mapped; other CORBA exceptions pass through unmapped and unlogged.
   */
  private void getFromServer(ReturnedAttributes[] toReturn, RequestedAttributes[] attributes,
      int begin, Session aSession) throws CSException {
    ReturnedAttributes[] partToReturn = null;

    try {
      partToReturn = this.config.get_MO_attributes(attributes, aSession);
    } catch (ProcessingFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (NotAccepted e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }
    System.arraycopy(partToReturn, 0, toReturn, begin, attributes.length);
  }

  /**
   * Retrieve an attribute value
   * 
   * @param anAttributeName
   *          The name of the attribute to retrieve
   * @throws CSException
   * @return The value of the retrieved attribute
   */
  public Object getMOAttribute(MOName aLDN, String anAttributeName, Filter aFilter)
      throws CSException {

    // Delegates with the shared static session.
    return getMOAttribute(aLDN, anAttributeName, aFilter, session);
  }

  /**
   * Retrieve an attribute value
   * 
   * @param anAttributeName
   *          The name of the attribute to retrieve
   * @param aSession
   *          session Context for transactions
   * @throws CSException
   * @return The value of the retrieved attribute
   */
  public Object getMOAttribute(MOName aLDN, String anAttributeName, Filter aFilter,
      Session aSession) throws CSException {

    // The GUI Name is not an attribute in the model so we just retrieve the
    // last RDN.

    if (anAttributeName.equals("guiName")) {
      return aLDN.getLastRDN();
    }

    String[] nameSeq = { anAttributeName };

    // Reads through the multi-attribute path with a one-element name array; since the name is not
    // guiName, that path makes the remote call.
    Object[] valueSeq = getMOAttributes(aLDN, nameSeq, aFilter, aSession);
    return valueSeq[0];
  }

  /**
   * Set an attribute value
   * 
   * @param anAttributeName
   *          The name of the attribute to set
   * @param anAttributeValue
   *          The value of the attribute to set
   * @throws CSException
   */
  public void setMOAttribute(MOName aLDN, String anAttributeName, Object anAttributeValue)
      throws CSException {
    // Delegates with the shared static session.
    setMOAttribute(aLDN, anAttributeName, anAttributeValue, session);
  }

  /**
   * Set an attribute value using specified session
   * 
   * @param anAttributeName
   *          The name of the attribute to set
   * @param anAttributeValue
   *          The value of the attribute to set
   * @param aSession
   *          session Context for transactions
   * @throws CSException
   */
  public void setMOAttribute(MOName aLDN, String anAttributeName, Object anAttributeValue,
      Session aSession) throws CSException {

    // A single pair goes through setMOAttributes, so references and guiName are converted the same
    // way as for several pairs.
    NameValue[] attrSeq = { new NameValue(anAttributeName, anAttributeValue) };
    setMOAttributes(aLDN, attrSeq, aSession);
  }

  /**
   * Set multiple attribute values
   * 
   * @param someAttributes
   *          The array of attribute name and value pairs
   */
  public void setMOAttributes(MOName aLDN, NameValue[] someAttributes) throws CSException {
    // Delegates with the shared static session.
    setMOAttributes(aLDN, someAttributes, session);
  }

  /**
   * Set multiple attribute values using specified session
   * 
   * @param someAttributes
   *          The array of attribute name and value pairs
   * @param aSession
   *          session Context for transactions
   */
  public void setMOAttributes(MOName aLDN, NameValue[] someAttributes, Session aSession)
      throws CSException {

    // Writes all pairs to aLDN in one basic_set_MO_attributes call after converting them as
    // createMO does; values in someAttributes are rewritten in place. On success the elapsed time
    // and the pairs go to attributesLog.
    long startTime = System.currentTimeMillis();

    MOidpair moId = aLDN.getMOidpair();

    // Perform convertion from RDNValueType to NameValue and MOProxy to ObjRef.
    BasicConfig.NameValue[] attributes = new BasicConfig.NameValue[someAttributes.length];

    for (int i = 0; i < attributes.length; i++) {
      String name = "";

      // guiName is written as userLabel.
      if (someAttributes[i].name.equals("guiName")) {
        name = "userLabel";
      } else {
        name = someAttributes[i].name;
      }

      MORef objRef = null;

      Object o = someAttributes[i].value;

      // Null becomes an oid-0 reference; o stays null, so no lookup follows.
      if (o == null) {
        someAttributes[i].value = new MORef(0, null, "");
      }

      if (o instanceof MOProxy) {

        // Unlike the array case below, a failed single lookup is not logged; a reference to an MO
        // that does not exist fails the set (NonExistingLdnException).
        try {
          String ldn = ((MOProxy) someAttributes[i].value).getDN();
          MOName moName = new MOName(ldn);
          MOidpair moidpair = moName.getMOidpair();

          // Get the reference for this MOName.
          MOInfo moInfo = this.config.basic_get_MO_info(moidpair, aSession);
          objRef = moInfo.ref;

          someAttributes[i].value = objRef;

        } catch (SecurityViolation e) {
          // Nothing for now.
        } catch (ProcessingFailure ex) {
          // Nothing for now.
        } catch (NotDefined exp) {
          throw nonExisting((MOProxy) o);
        }

      }

      // In the list case lookup errors are logged and end the loop; unfilled slots stay null and
      // NotDefined does not fail the set.
      if (o instanceof MOProxy[]) {

        MOProxy[] temp = (MOProxy[]) o;
        MORef[] tempObjRef = new MORef[temp.length];

        try {

          for (int k = 0; k < temp.length; k++) {
            objRef = null;

            String ldn = temp[k].getDN();
            MOName moName = new MOName(ldn);
            MOidpair moidpair = moName.getMOidpair();

            MOInfo moInfo = this.config.basic_get_MO_info(moidpair, aSession);
            objRef = moInfo.ref;

            tempObjRef[k] = objRef;
          }

        } catch (SecurityViolation e) {
          Log.logError("Security Violation Exception ", e);
        } catch (ProcessingFailure ex) {
          Log.logError("ProcessingFailure Exception ", ex);
        } catch (NotDefined exp) {
          Log.logError("NotDefined Exception", exp);
        }
        someAttributes[i].value = tempObjRef;
      }

      Any value = AnyMapping.object2any(someAttributes[i].value);
      attributes[i] = new BasicConfig.NameValue(name, value);
    }

    // Try to set the attributes
    try {
      // Not reached if a single reference failed with NotDefined above.
      this.config.basic_set_MO_attributes(moId, attributes, aSession);
    } catch (NotAccepted e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotAccepted exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "setMOAttributes", new Long(-1), whoCalled(),
            someAttributes, "NotAccepted exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "setMOAttributes", new Long(-1), whoCalled(),
            someAttributes, "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "setMOAttributes", new Long(-1), whoCalled(),
            someAttributes, "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "setMOAttributes", new Long(-1), whoCalled(),
            someAttributes, "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "setMOAttributes", new Long(-1), whoCalled(),
            someAttributes, "CORBA::NO_PERMISSION exception" });
      }
      // NO_PERMISSION on a write gets the write-authorisation message.
      throw ExceptionHandler.map(e, AUTH_WRITE_ERROR);

    } catch (SystemException e) {
      Log.logError("CORBA exception when trying to set MO attributes for " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    long setAttrTime = System.currentTimeMillis() - startTime;

    if (attributesLog.isLoggable(Level.FINE)) {
      attributesLog.log(Level.FINE, "setAttributes", new Object[] { aLDN, aLDN.getType(),
          "CSFacade", "setAttributes", new Long(setAttrTime), whoCalled(), someAttributes });
    }
  }

  /**
   * returns the MIBPrefix
   * 
   * @return The MIB prefix
   */
  public String getMIBPrefix() {
    // Set by initMore from the first MIB's prefix; null before any facade has been initialised.
    return this.mibPrefix;
  }

  /**
   * Retrieve the names of the children objects
   * 
   * @param aScope
   *          The scope of the containments are specified by one of the three enumerated types Scope
   * @throws CSException
   * @return The names of the children objects
   */
  public MOName[] getMOChildren(MOName aLDN, int aScope, Filter aFilter) throws CSException {
    // Delegates with the shared static session.
    return getMOChildren(aLDN, aScope, aFilter, session);
  }

  /**
   * Retrieve the names of the children objects
   * 
   * @param aScope
   *          The scope of the containments are specified by one of the three enumerated types Scope
   * @param aSession
   *          session Context for transactions
   * @throws CSException
   * @return The names of the children objects
   */
  public MOName[] getMOChildren(MOName aLDN, int aScope, Filter aFilter, Session aSession)
      throws CSException {
    // Assigned only inside the inner try; every catch clause below throws, so it is set whenever
    // the return is reached.
    MOName[] moDNs;
    int iter;

    // Start the timing
    long startTime = System.currentTimeMillis();

    // The containment query takes the LDN as a string, unlike the id pairs used by the other
    // calls.
    String moId = aLDN.toString();
    ConfigExtended.MOInfoSeqHolder result = new ConfigExtended.MOInfoSeqHolder();
    boolean found = true;
    Vector resultVector = new Vector();

    // Try to get the containment iterator from Configuration Service
    try {

      // The service returns an integer handle for a server-side iterator over the contained MOs;
      // the finally block releases it with delete_MO_info_iter.
      iter = this.config.get_MO_containment(moId, aScope, aFilter, aSession);

      try {
      // Extract all names
      while (found) {
        // Fetches up to 1000 entries into result and returns whether more remain. The batch is
        // processed before the flag is tested, so the final batch is kept too.
        found = this.config.next_MO_info(iter, 1000, aSession, result);

        ConfigExtended.MOInfo[] info = result.value;

        MOName[] moDNs1 = new MOName[info.length];

        for (int i = 0; i < info.length; i++) {
          // Only the local DN of each entry is kept.
          resultVector.add(new MOName(info[i].localDN));
        }
      }

      // Get the complete array of names from the Vector
      moDNs = (MOName[]) resultVector.toArray(new MOName[resultVector.size()]);
      } finally {
        // Releases the server-side iterator with a null session, also when reading fails.
        this.config.delete_MO_info_iter(iter, null);
      }
    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "CORBA::NO_PERMISSION exception" });
      }
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);

    } catch (org.omg.CORBA.COMM_FAILURE e) {

      // Communication, transient and object-not-exist errors are caught apart from SystemException
      // and mapped with empty text rather than the generic communication message.
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "CORBA::COMM_FAILURE exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (org.omg.CORBA.TRANSIENT e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "CORBA::TRANSIENT exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "getMOChildren", new Long(-1), whoCalled(),
            "CORBA::OBJECT_NOT_EXIST exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SystemException e) {
      Log.logError("CORBA exception when trying to get MO children of " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    long duration = System.currentTimeMillis() - startTime;

    if (moLog.isLoggable(Level.FINE)) {
      moLog.log(Level.FINE, "getMOChildren", new Object[] { aLDN, aLDN.getType(), "CSFacade",
          "getMOChildren", new Long(duration), whoCalled() });
    }

    // Names are in the order the service returned them.
    return moDNs;
  }

  /**
   * Opens a containment iterator and fetches at most one entry: the answer is true if that entry
   * arrived or the service reports more. CORBA system exceptions other than NO_PERMISSION pass
   * through unmapped.
   */
  public boolean moHasChildren(MOName aLDN, int aScope, Filter aFilter, Session aSession)
      throws CSException {

    int iter;

    String moId = aLDN.toString();
    ConfigExtended.MOInfoSeqHolder result = new ConfigExtended.MOInfoSeqHolder();
    boolean found = false;

    // Try to get the containment iterator from Configuration Service
    try {
      iter = this.config.get_MO_containment(moId, aScope, aFilter, aSession);

      // Fetch at most one child
      found = this.config.next_MO_info(iter, 1, aSession, result) || result.value.length > 0;

      // Releases the server-side iterator with a null session before the result is returned.
      this.config.delete_MO_info_iter(iter, null);

      return found;
    } catch (ProcessingFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (SecurityViolation e) {
      throw ExceptionHandler.map(e, "");
    } catch (NotDefined e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }
  }

  public boolean moHasChildren(MOName aLDN, int aScope, Filter aFilter) throws CSException {
    return moHasChildren(aLDN, aScope, aFilter, session);
  }

  /**
   * returns the LDN of the root MO
   * 
   * @return MoName
   */
  public MOName getRootMOName() throws CSException {
    // Delegates with the shared static session.
    return getRootMOName(session);
  }

  /**
   * returns the LDN of the root MO
   * 
   * @param aSession
   *          session Context for transactions
   * @return MoName
   */
  public MOName getRootMOName(Session aSession) throws CSException {

    // Check if the moName is already stored.
    if (moName == null) {

      // Start the timing
      long startTime = System.currentTimeMillis();

      try {
        // get_root_MO returns the root's info; its local DN becomes the cached name.
        ConfigExtended.MOInfo moInfo = this.config.get_root_MO(aSession);
        moName = new MOName(moInfo.localDN);
      } catch (ProcessingFailure e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { "", "",
              "CSFacade", "getRootMOName", new Long(-1), whoCalled(),
              "ProcessingFailure exception" });
        }
        throw ExceptionHandler.map(e, "");

      } catch (SecurityViolation e) {
        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { "", "",
              "CSFacade", "getRootMOName", new Long(-1), whoCalled(), "SecurityViolation exception" });
        }
        throw ExceptionHandler.map(e, "");

      } catch (NotDefined e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { "", "", "CSFacade",
              "getRootMOName", new Long(-1), whoCalled(), "NotDefined exception" });
        }
        throw ExceptionHandler.map(e, "");

      } catch (NO_PERMISSION e) {
        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { "", "",
              "CSFacade", "getRootMOName", new Long(-1), whoCalled(), "CORBA::NO_PERMISSION exception" });
        }
        throw ExceptionHandler.map(e, AUTH_READ_ERROR);

      } catch (SystemException e) {
        Log.logError("CORBA exception when trying to get root MO name", e);
        throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
      }

      long duration = System.currentTimeMillis() - startTime;

      if (moLog.isLoggable(Level.FINE)) {
        moLog.log(Level.FINE, "getRootMOName", new Object[] { "", "", "CSFacade", "getRootMOName",
            new Long(duration), whoCalled() });
      }

    }

    // The name is cached in the static moName after the first success, so later calls make no
    // remote call and ignore aSession; it is shared by every facade and cleanup and dispose do not
    // reset it.
    return moName;
  }

  /**
   * Verifies if a MO exists.
   * 
   * @param aLDN
   *          The LDN of the MO
   * @return boolean
   */
  public boolean isMO(MOName aLDN) throws CSException {
    // Delegates with the shared static session.
    return isMO(aLDN, session);
  }

  /**
   * Verifies if a MO exists.
   * 
   * @param aSession
   *          session Context for transactions
   * @return boolean
   */
  public boolean isMO(MOName aLDN, Session aSession) throws CSException {
    // Start the timing
    long startTime = System.currentTimeMillis();
    boolean moExists = false;

    try {

      // The id pair is set to its name branch from the LDN's name components, so the check needs
      // no MO reference.
      MOidpair idPair = new MOidpair();
      NameComponent[] nameSeq = aLDN.getNameComponentSeq();
      idPair.name(nameSeq);

      moExists = this.config.basic_is_existing(idPair, aSession);
    } catch (ProcessingFailure e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "isMO", new Long(-1), whoCalled(),
            "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "isMO", new Long(-1), whoCalled(), "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN, aLDN.getType(),
            "CSFacade", "isMO", new Long(-1), whoCalled(), "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {

      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
            aLDN.getType(), "CSFacade", "isMO", new Long(-1), whoCalled(),
            "CORBA::NO_PERMISSION exception" });
      }
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);

    } catch (SystemException e) {
      Log.logError("CORBA exception when trying to verify that the MO exist: " + aLDN, e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    long duration = System.currentTimeMillis() - startTime;

    if (moLog.isLoggable(Level.FINE)) {
      moLog.log(Level.FINE, "isMO", new Object[] { aLDN, aLDN.getType(), "CSFacade", "isMO",
          new Long(duration), whoCalled() });
    }

    return moExists;
  }

  /**
   * Begin a transactions
   * 
   * @throws CSException
   */
  public void beginTransaction() throws CSException {
    // Transactions act on the shared static session, so every call that uses that session takes
    // part, from whichever thread it comes.
    try {
      this.session.restart();
    } catch (ProcessingFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }
  }

  /**
   * End a transactions
   * 
   * @param aCommit
   *          Indicates whether the transactions should be committed
   * @throws CSException
   */
  public void endTransaction(boolean aCommit) throws CSException {
    // aCommit picks commit or rollback; TransactionFailure and NO_PERMISSION are mapped, other
    // CORBA exceptions pass through.
    try {
      if (aCommit) {
        this.session.commit();
      } else {
        this.session.rollback();
      }
    } catch (TransactionFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }
  }

  /**
   * Get a reference to the (singleton) FacadeImpl object
   */
  public static CSFacade getInstance() {
    // Null until an init method has run, and again after cleanup or dispose.
    return theCSFacade;
  }

  /**
   * Clears the static service, manager, consumer, producer and subscription references and stops
   * the current instance's notification threads. closeNotificationThreads runs before theCSFacade
   * is cleared because it is reached through getInstance. exitNow is left as it is, and a fresh
   * IntHolder is installed so the next subscription has a holder to fill.
   */
  public static void cleanup() {
    Log.logNotify("cleanup of CSFacade called"); //$NON-NLS-1$
    CSFacade.config = null;
    corbaManager = null;
    CSFacade.narrowed_consumer = null;
    CSFacade.producer = null;
    CSFacade.subscriptionId = null;
    if (CSFacade.getInstance() != null) {
      CSFacade.getInstance().closeNotificationThreads();
    }
    theCSFacade = null;
    CSFacade.subscriptionId = new IntHolder();

  }

  /**
   * Dispose the FacadeImpl
   */
  public void dispose() {
    // Setting exitNow first makes the poller leave its loop after its current sleep. The static
    // loggers are cleared here; initMore fetches them again by name.
    Log.logNotify("dispose of CSFacade called"); //$NON-NLS-1$
    CSFacade.exitNow = true;

    CSFacade.config = null;

    corbaManager = null;

    // Stops the notification threads while the queue still exists, since notificationQueue is
    // cleared afterwards.
    closeNotificationThreads();

    CSFacade.narrowed_consumer = null;

    CSFacade.subscriptionId = null;
    consumer = null;
    poller = null;

    notificationQueue = null;
    CSFacade.attributesLog = null;
    CSFacade.createDeleteLog = null;
    CSFacade.notifyLog = null;
    CSFacade.actionLog = null;
    CSFacade.moLog = null;
    CSFacade.moExceptionLog = null;
    theCSFacade = null;

  }

  /**
   * Initialize the FacadeImpl. Implemented as a singleton.
   */

  public static synchronized void init(NamingContext aNamingContext)
      throws CSException, LocalObjectManagerException, RemoteObjectManagerException {
    // A previous facade is only unreferenced here, and stopping its threads is left to cleanup or
    // dispose. The new one resolves the service in the naming context and runs the full
    // initialisation.
    if (theCSFacade != null) {
      theCSFacade = null;
    }

    theCSFacade = new CSFacade(aNamingContext);
  }

  public static synchronized void init(CORBAManager aCORBAManager) throws CSException,
      LocalObjectManagerException, RemoteObjectManagerException {
    // Same, but the service is resolved through the manager's root context.
    theCSFacade = new CSFacade(aCORBAManager);
  }

  /**
   * Initialize the FacadeImpl. Implemented as a singleton.
   */
  public static void init(CSFacade anImplementation) {
    // Installs an instance as it is, with no service lookup or session, e.g. one made with the
    // protected constructor.
    theCSFacade = anImplementation;
  }

  /**
   * The MORef of an MO that a value names inside a struct, as createMO does for a reference.
   */
  MORef getMORef(MOProxy anMO) throws CSException {
    // Resolves the proxy's DN to an id pair and asks the service for its info on the shared
    // session, returning its MORef. NotDefined becomes the NonExistingLdnException failure;
    // ProcessingFailure and SecurityViolation become a CSException named after the exception's
    // simple class name.
    try {
      return this.config.basic_get_MO_info(new MOName(anMO.getDN()).getMOidpair(), session).ref;
    } catch (NotDefined e) {
      throw nonExisting(anMO);
    } catch (ProcessingFailure | SecurityViolation e) {
      throw new CSException(e.getClass().getSimpleName(), e.toString(), e);
    }
  }

  /**
   * Get the LDN for an MORef.
   */
  public MOName getDN(MORef anMORef) throws CSException {
    // Delegates with the shared static session.
    return getDN(anMORef, session);
  }

  MOName getDN(MORef anMORef, Session aSession) throws CSException {

    // An oid-0 reference, the placeholder made for null values, maps to an empty MOName with no
    // remote call.
    if (isRefNull(anMORef)) {

      return new MOName("");
    }

    MOidpair idPair = new MOidpair();
    // The id pair is set to its reference branch so the service looks the MO up by MORef.
    idPair.ref(anMORef);
    MOInfo moInfo = null;

    try {

      // Get the reference for this MOName.
      moInfo = this.config.basic_get_MO_info(idPair, aSession);
    } catch (ProcessingFailure e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { "aLDN",
            "aLDN.getType()", "CSFacade", "getDN", new Long(-1), whoCalled(),
                "ProcessingFailure exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (SecurityViolation e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { "aLDN",
            "aLDN.getType()", "CSFacade", "getDN", new Long(-1), whoCalled(), "SecurityViolation exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NotDefined e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { "aLDN", "aLDN.getType()",
            "CSFacade", "getDN", new Long(-1), whoCalled(), "NotDefined exception" });
      }
      throw ExceptionHandler.map(e, "");

    } catch (NO_PERMISSION e) {
      if (moExceptionLog.isLoggable(Level.FINE)) {
        moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { "aLDN",
            "aLDN.getType()", "CSFacade", "getDN", new Long(-1), whoCalled(),
                "CORBA::NO_PERMISSION exception" });
      }
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);

    } catch (SystemException e) {
      Log.logError("CORBA exception when trying to get the LDN for an MO reference.", e);
      throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
    }

    if (moExceptionLog.isLoggable(Level.FINE)) {
      moLog.log(Level.FINE, "getDN", new Object[] { "aLDN", "aLDN.getType()", "CSFacade", "getDN",
          new Long(-1), whoCalled() });
    }

    // The MO's local DN from the service becomes the returned name.
    return new MOName(moInfo.localDN);
  }

  /**
   * Builds a facade without contacting the service; the field initialisers still create the
   * consumer, queue and poller, while static state keeps whatever it held.
   */
  protected CSFacade() {
  }

  /**
   * Create a FacadeImple reference. This constructor assumes the existence of a resolvable
   * Configuration Service implementation
   */
  private CSFacade(CORBAManager aCORBAManager)
      throws RemoteObjectManagerException, LocalObjectManagerException, CSException {
    // The field initialisers have already created the consumer, queue and poller when this runs,
    // so initMore can use them. The manager is stored statically for all instances.
    corbaManager = aCORBAManager;

    CORBAManager.NamingContext root = corbaManager.getRootContext();

    // CS_NAME is resolved in the manager's root context and narrowed to the extended configuration
    // interface; a CORBA helper's narrow throws BAD_PARAM if the object is of another type.
    org.omg.CORBA.Object cs = root.resolveObject(CS_NAME);
    this.config = ConfigurationExtendedHelper.narrow(cs);

    initMore();
  }

  /**
   * Create a FacadeImple reference. This constructor resolves the Configuration Service in the
   * naming context received as a parameter and then performs the complete initialization from
   * that reference.
   */
  private CSFacade(NamingContext root)
      throws RemoteObjectManagerException, LocalObjectManagerException, CSException {
    // A one-component name: id CS_NAME, empty kind.
    org.omg.CosNaming.NameComponent nameComponent = new org.omg.CosNaming.NameComponent(
        CS_NAME, "");
    org.omg.CosNaming.NameComponent[] path = { nameComponent };

    org.omg.CORBA.Object cs = null;
    try {
      // Naming failures (invalid name, cannot proceed, not found) are mapped to CSException with
      // empty text.
      cs = root.resolve(path);
    } catch (InvalidName e) {
      throw ExceptionHandler.map(e, "");
    } catch (CannotProceed e) {
      throw ExceptionHandler.map(e, "");
    } catch (NotFound e) {
      throw ExceptionHandler.map(e, "");
    }
    this.config = ConfigurationExtendedHelper.narrow(cs);

    initMore();
  }

  /**
   * Replaces the shared static session with a new one named EMAS_session with timeout
   * DEFAULT_TIMEOUT, then restarts and commits it once before use. Every session-less overload
   * uses this session afterwards.
   */
  public void initSession() throws CSException {

    try {
      this.session = this.config.create_session("EMAS_session", DEFAULT_TIMEOUT);
      this.session.restart();
      this.session.commit();
    } catch (ProcessingFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (TransactionFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }

  }

  /**
   * Runs after the service reference is set. Order matters: the session must exist before the MIB
   * calls that pass it, and the producer must be fetched before the consumer subscribes to it.
   */
  private void initMore() throws CSException {
    // Integer.getInteger reads the system property CSFacade.Bulksize and falls back to 100 if it
    // is unset or not a number.
    bulkSize = Integer.getInteger("CSFacade.Bulksize", DEFAULT_BULKSIZE);
    // dispose clears the loggers, so they are fetched again by name here.
    attributesLog = Logger.getLogger("se.elnolia.cello.support.moproxy.attributesLog");
    createDeleteLog = Logger.getLogger("se.elnolia.cello.support.moproxy.createDeleteLog");
    notifyLog = Logger.getLogger("se.elnolia.cello.support.moproxy.notifyLog");
    actionLog = Logger.getLogger("se.elnolia.cello.support.moproxy.actionLog");
    moLog = Logger.getLogger("se.elnolia.cello.support.moproxy.moLog");
    moExceptionLog = Logger.getLogger("se.elnolia.cello.support.moproxy.moExceptionLog");
    attributesLog.log(Level.INFO, "initMore called");

    // create Session
    initSession();

    try {

      // Only the first MIB the service lists is used; with an empty list the array access throws
      // ArrayIndexOutOfBoundsException out of initMore.
      this.mib = this.config.get_MIBs(this.session)[0];

      // Extract MIB information
      this.mibInfo = this.config.get_MIB_info(this.mib, this.session);

      // The MIB's prefix is checked.
      MOName nameSeq = new MOName(mibInfo.prefix);
      // mibPrefix holds the prefix in the RDN sequence form that MOName produces.
      this.mibPrefix = nameSeq.getRDNSeq();

    } catch (ProcessingFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (SecurityViolation e) {
      throw ExceptionHandler.map(e, "");
    } catch (NotDefined e) {
      throw ExceptionHandler.map(e, "");
    } catch (UnsupportedQoS e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }

    // The notification producer.
    this.producer = this.config.get_notification_producer();

    // Init the notification consumer.
    try {
      // A new Consumer replaces the one from the field initialiser; it is activated through
      // EmasFramework and turned into a CORBA reference that the producer can push to.
      this.consumer = null;
      this.consumer = new Consumer(this);
      EmasFramework.connect(consumer);

      this.narrowed_consumer = NotificationConsumerHelper
          .narrow(EmasFramework.servant_to_reference(consumer));

      // Subscribes with the match-all filter and TIMEOUT; the producer writes the subscription id
      // into subscriptionId, which the poller later checks and renews.
      this.producer.subscribe(this.narrowed_consumer, this.Notfilter, TIMEOUT, this.subscriptionId);

      // Empty the queue and start the threads
      notificationQueue.removeAllWork();

      // Ten threads are started on the shared queue each time this runs.
      createNotificationThreads();

      // Start the poller thread
      if (exitNow) {
        // exitNow starts true, so the first initialisation starts this facade's poller and clears
        // the flag; a later init while exitNow is still false starts no poller for the new facade.
        exitNow = false;
        poller.start();
      }
    } catch (Exception e) {
      // Any failure while setting up notifications is only logged, so the facade serves requests
      // but may receive no notifications.
      Log.logError("CSFacade()", e);
    }
  }

  /**
   * Opens an extra session for callers that need their own transaction context; it is not stored
   * and does not replace the shared one.
   */
  protected Session createSession(String sessionId, int timeout) throws CSException {

    Session newSession = null;
    try {
      newSession = this.config.create_session(sessionId, timeout);
    } catch (ProcessingFailure e) {
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      throw ExceptionHandler.map(e, AUTH_READ_ERROR);
    }
    return newSession;
  }

  /**
   * Written by the poller and tryToReconnect: true when the subscription check throws, false when
   * the check succeeds.
   */
  public synchronized void setnotificationDown(boolean notification_down) {
    notificationDown = notification_down;
  }

  public boolean getnotificationDown() {
    return notificationDown;
  }

  /**
   * Oid 0 marks no reference, matching the MORef(0, null, "") placeholders made for null values.
   */
  public static boolean isRefNull(MORef ref) {
    return (ref.oid == 0);
  }

  private void createNotificationThreads() {
    // Each slot gets a new thread reading from the one queue; thread objects already in the array
    // are overwritten.
    for (int i = 0; i < notificationThreads.length; i++) {
      notificationThreads[i] = new NotificationThread(this, notificationQueue);
      notificationThreads[i].start();
    }
  }

  private void closeNotificationThreads() {
    for (int i = 0; i < notificationThreads.length; i++) {
      // One NO_MORE_WORK marker is queued per thread slot, and a thread that takes a marker leaves
      // its loop. The slots are cleared without waiting for the threads to end.
      notificationQueue.addWork(NO_MORE_WORK);
      notificationThreads[i] = null;
    }
  }

  /**
   * The class NotificationThread
   */
  private static class NotificationThread extends Thread {
    // ----------------------------------------------------------------------
    // Private members.
    // ----------------------------------------------------------------------
    /**
     * The work instance.
     */
    private ThreadQueue notifQueue;

    /**
     * The facade.
     */
    private final CSFacade facade;

    /**
     * Keeps the facade to reach its consumer, and the queue it reads from.
     */
    NotificationThread(CSFacade facade, ThreadQueue q) {
      this.facade = facade;
      notifQueue = q;
    }

    /**
     * Takes items from the queue until it gets the NO_MORE_WORK marker, compared by identity, or
     * is interrupted. Other items are the ConfigNotification arrays queued by Consumer.push. As
     * ten threads share one queue, batches can be dispatched concurrently and subscribers may be
     * called from several threads at once.
     */
    public void run() {
      try {
        // ----------------------------------------------------------------------
        // Main loop of the thread.
        // ----------------------------------------------------------------------
        while (true) {
          // --------------------------------------------------------------------
          // Wait for an event on the event queue and forward it.
          // --------------------------------------------------------------------
          Object notif = notifQueue.getWork();
          // --------------------------------------------------------------------
          // Check if there no more work for the thread.
          // --------------------------------------------------------------------
          if (notif == NO_MORE_WORK) {
            // ----------------------------------------------------------------
            // Exit of the thread.
            // ----------------------------------------------------------------
            break;
          }
          // --------------------------------------------------------------------
          // Convert the notification to a ConfigNotification structure.
          // --------------------------------------------------------------------
          ConfigNotification[] myNotifics = (ConfigNotification[]) notif;
          // --------------------------------------------------------------------
          // Forward the event.
          // --------------------------------------------------------------------
          facade.consumer.pushNotification(myNotifics);
        }
      } catch (InterruptedException e) {
        // ------------------------------------------------------------------------
        // Exit of the thread.
        // ------------------------------------------------------------------------
      }
    }

  }

  /**
   * The class Consumer
   */
  private static class Consumer extends NotificationConsumerPOA {

    // ----------------------------------------------------------------------
    // Private members.
    // ----------------------------------------------------------------------
    /**
     * Hidden constructor.
     */
    private Consumer(CSFacade facade) {
      // The consumer reaches the facade's queue and whoCalled through this reference.
      this.facade = facade;
    }

    private final CSFacade facade;

    // ----------------------------------------------------------------------
    // Implementation of NotificationConsumer operations.
    // ----------------------------------------------------------------------
    public void push(ConfigNotification[] notifications) {

      // --------------------------------------------------------------------
      // Queue the notifications for the notification threads.
      // --------------------------------------------------------------------
      facade.notificationQueue.addWork(notifications);
    }

    /**
     * Notifications of a kind other than create, delete, attribute change and overflow are
     * ignored.
     */
    public void pushNotification(ConfigNotification[] notifications) {
      // --------------------------------------------------------------------
      // Unspecified notification subscribers go first - for them the particular
      // order doesn't matter.
      // Notification and overflow subscribers follow in order to ease
      // handling.
      // --------------------------------------------------------------------

      for (int i = 0; i < notifications.length; i++) {
        ConfigNotification notification = notifications[i];

        NotificationKind discr = notification.discriminator();

        // Handling of the CORBA notification.
        // -- Created MO.
        if (discr == NotificationKind.MOCreatedType) {
          notifyMOCreated(unspecifiedSubscribers, notification);
        } else
        // -- Deleted MO.
        if (discr == NotificationKind.MODeletedType) {
          notifyMODeleted(unspecifiedSubscribers, notification);
        } else
        // -- Attribute value change.
        if (discr == NotificationKind.AVCType) {
          notifyAVC(unspecifiedSubscribers, notification);
        }

      }

      for (int i = 0; i < notifications.length; i++) {
        ConfigNotification notification = notifications[i];

        // --------------------------------------------------------------------
        // Extract the discriminator from the ConfigNotification
        // in order to know which type of notification is received.
        // --------------------------------------------------------------------
        NotificationKind discr = notification.discriminator();

        // ----------------------------------------------------------------------
        // Handling of the CORBA notification.
        // ---------------------------------------------------------------------
        // -- Created MO.
        if (discr == NotificationKind.MOCreatedType) {
          // A created MO is reported via childCreated to the subscribers of its parent LDN.
          TopologyNotification top = notification.createdMO();
          MOName name = new MOName(top.moInformation.localDN);
          // ------------------------------------------------------------------
          // Get the table of subscribers for the received MOName.
          // ------------------------------------------------------------------
          Vector v = (Vector) subscribers.get(name.getParentName());
          if (v != null) {
            notifyMOCreated(v, notification);
          }
          if (notifyLog.isLoggable(Level.FINE)) {
            notifyLog.log(Level.FINE, "MOCreated notification", new Object[] { name, name.getType(),
                "CSFacade", "MOCreated notification", new Long(-1), facade.whoCalled() });
          }
        } else
        // -- Deleted MO.
        if (discr == NotificationKind.MODeletedType) {
          TopologyNotification top = notification.deletedMO();
          MOName name = new MOName(top.moInformation.localDN);
          // ------------------------------------------------------------------
          // Get the table of subscribers for the received MOName.
          // ------------------------------------------------------------------
          Vector v = (Vector) subscribers.get(name.getParentName());
          if (v != null) {
            notifyMODeleted(v, notification);
          }
          if (notifyLog.isLoggable(Level.FINE)) {
            notifyLog.log(Level.FINE, "MODeleted notification", new Object[] { name, name.getType(),
                "CSFacade", "MODeleted notification", new Long(-1), facade.whoCalled() });
          }
        } else
        // -- Attribute value change.
        if (discr == NotificationKind.AVCType) {
          // Attribute changes go to the subscribers of the changed MO itself, not of its parent.
          AVCNotification attrs = notification.updatedMO();
          MOName name = new MOName(attrs.moInformation.localDN);
          // ------------------------------------------------------------------
          // Get the table of subscribers for the received MOName.
          // ------------------------------------------------------------------
          Vector v = (Vector) subscribers.get(name);
          if (v != null) {
            notifyAVC(v, notification);
          }
          if (notifyLog.isLoggable(Level.FINE)) {
            notifyLog.log(Level.FINE, "AVC notification", new Object[] { name, name.getType(),
                "CSFacade", "AVC notification", new Long(-1), facade.whoCalled() });
          }
          // -- Overflow.
        } else if (discr == NotificationKind.OverflowType) {

          // Overflow notifications go to overflowSubscribers whatever the MO.
          notifyOverflow(overflowSubscribers, notification);

          if (notifyLog.isLoggable(Level.FINE)) {
            notifyLog.log(Level.FINE, "Overflow notification", new Object[] { "", "", "CSFacade",
                "Overflow notification", new Long(-1), facade.whoCalled() });
          }
        }
      }
    }

    /**
     * Iterates over a clone of the Vector, so subscribers that subscribe or unsubscribe during a
     * callback do not disturb this pass; such a change takes effect from the next notification.
     */
    private void notifyMOCreated(Vector v, ConfigNotification notification) {
      TopologyNotification top = notification.createdMO();
      MOName name = new MOName(top.moInformation.localDN);

      // ----------------------------------------------------------------------
      // For all the subscribers in the subscribers table, I notify
      // of the MOCreated.
      // ----------------------------------------------------------------------
      Iterator j = ((Vector) v.clone()).iterator();

      while (j.hasNext()) {
        try {
          // --------------------------------------------------------------------
          // Extract the listener and notify him in a try/catch paragraph
          // in order to protect my thread from listener crash.
          // --------------------------------------------------------------------
          CSFacade.Subscriber s = (CSFacade.Subscriber) j.next();
          s.childCreated(name);
        } catch (Exception e) {
          Log.logError("Error notifying listener of childCreated", e);
        }
      }
    }

    /**
     * Same pattern as notifyMOCreated, calling childDeleted with the deleted MO's LDN.
     */
    private void notifyMODeleted(Vector v, ConfigNotification notification) {
      TopologyNotification top = notification.deletedMO();
      MOName name = new MOName(top.moInformation.localDN);

      // ----------------------------------------------------------------------
      // For all the subscribers in the subscribers table, I notify
      // of the MODeleted.
      // ----------------------------------------------------------------------
      Iterator j = ((Vector) v.clone()).iterator();

      while (j.hasNext()) {
        try {
          // --------------------------------------------------------------------
          // Extract the listener and notify him in a try/catch paragraph
          // in order to protect my thread from listener crash.
          // --------------------------------------------------------------------
          CSFacade.Subscriber s = (CSFacade.Subscriber) j.next();
          s.childDeleted(name);
        } catch (Exception e) {
          Log.logError("Error notifying listener of childDeleted", e);
        }
      }
    }

    /**
     * Converts the changed attributes once and hands the same array to every subscriber, so a
     * subscriber that modifies it affects those called after it. If a conversion throws, the outer
     * catch logs it and no subscriber is called.
     */
    private void notifyAVC(Vector v, ConfigNotification notification) {
      AVCNotification attrs = notification.updatedMO();
      MOName name = new MOName(attrs.moInformation.localDN);
      NameValue[] attributes = new NameValue[attrs.changedAttributes.length];

      try {
        for (int j = 0; j < attributes.length; j++) {
          String attribute = attrs.changedAttributes[j].name;
          Object object = AnyMapping.any2object(attrs.changedAttributes[j].newValue);
          attributes[j] = new NameValue(attrs.changedAttributes[j].name, object);
        }

        // ----------------------------------------------------------------------
        // For all the subscribers in the subscribers table, I notify
        // of the attributesChanged.
        // ----------------------------------------------------------------------
        Iterator j = ((Vector) v.clone()).iterator();
        while (j.hasNext()) {
          try {
            // -----------------------------------------------------------
            // Extract the listener and notify him in a try/catch paragraph
            // in order to protect my thread from listener crash.
            // -----------------------------------------------------------
            CSFacade.Subscriber s = (CSFacade.Subscriber) j.next();
            s.attributesChanged(name, attributes);
          } catch (Exception e) {
            Log.logError("Error notifying listener of attributesChanged", e);
          }
        }
      } catch (Exception e) {
        Log.logError("Error notifying listener of attributesChanged", e);
      }
    }

    /**
     * Calls overflow() on a clone of the list; the notification's content is not used.
     */
    private void notifyOverflow(Vector v, ConfigNotification notification) {
      Iterator j = ((Vector) v.clone()).iterator();
      while (j.hasNext()) {
        try {
          CSFacade.OverflowSubscriber s = (CSFacade.OverflowSubscriber) j.next();
          s.overflow();
        } catch (Exception e) {
          Log.logError("Error notifying listener of overflow", e);
        }
      }
    }
  }

  /**
   * The class Poller
   */
  private static class Poller extends Thread {
    // ----------------------------------------------------------------------
    // Private members.
    // ----------------------------------------------------------------------
    /**
     * The facade.
     */
    private final CSFacade facade;

    // ----------------------------------------------------------------------
    // Public methods.
    // ----------------------------------------------------------------------
    public Poller(CSFacade facade) {
      // The poller reads the shared static producer, consumer reference and subscription id; the
      // facade is used only to set its notificationDown flag.
      this.facade = facade;
      setName("Poller thread"); //$NON-NLS-1$
    }

    /**
     * exitNow is static, so this stops the poller of every facade.
     */
    public void stopPoller() {
      CSFacade.exitNow = true;
    }

    /**
     * Loop: sleep POLLPERIOD (20000 ms), quit if exitNow is set, then ask the producer whether the
     * subscription is still valid and, if not, subscribe again with the same consumer, filter and
     * holder. A failing check marks notifications down and fetches a fresh producer from the
     * config service for the next round.
     */
    public void run() {

      Log.logNotify("                                      start of RUN.... "); //$NON-NLS-1$
      if (exitNow == false) {
        Log.logNotify("                                      start of RUN.... exitNow = false"); //$NON-NLS-1$
      } else {
        Log.logNotify("                                      start of RUN.... exitNow = true"); //$NON-NLS-1$
      }

      // ----------------------------------------------------------------------
      // Set the priority to the lowest priority.
      // ----------------------------------------------------------------------
      setPriority(Thread.MIN_PRIORITY);

      // ----------------------------------------------------------------------
      // Main loop of the thread.
      // ----------------------------------------------------------------------
      while (!CSFacade.exitNow) {

        // --------------------------------------------------------------------
        // Sleep for a POLLPERIOD milli-second and wake up to check if the
        // producer is alive.
        // --------------------------------------------------------------------
        if (CSFacade.producer == null) {
          // This only logs; the loop carries on, and the check below is skipped while producer is
          // null.
          Log.logNotify("exiting poller thread since produce in null"); //$NON-NLS-1$
        }

        try {
          Thread.sleep(POLLPERIOD);

          // --------------------------------------------------------------------
          // Exit the thread in case the facade has been disposed.
          // --------------------------------------------------------------------
          if (CSFacade.exitNow) {
            Log.logNotify("exiting poller thread since exitNow is true"); //$NON-NLS-1$
            break;
          }
        } catch (InterruptedException ie) {
        }

        // --------------------------------------------------------------------
        // Check if the producer is alive and reconnect if needed.
        // --------------------------------------------------------------------
        try {
          // An interrupted sleep is ignored and the check just runs early. The else branch runs
          // when the producer is null or reports the subscription as active, and clears the down
          // flag.
          if (CSFacade.producer != null
              && !CSFacade.producer.get_subscription_status(subscriptionId.value)) {
            try {
              // Resubscription errors are swallowed; the next round checks again.
              CSFacade.producer.subscribe(narrowed_consumer, Notfilter, TIMEOUT, subscriptionId);
            } catch (Exception e) {
            }
          } else {
            facade.setnotificationDown(false);
          }
          // --------------------------------------------------------------------
          // Something wrong, try to get the notification producer again.
          // In case of success, subscribe and in case of failure, sleep and try
          // again.
          // --------------------------------------------------------------------
        } catch (Exception e) {
          // Once cleanup or dispose has cleared config, this refetch throws and the exception is
          // ignored.
          facade.setnotificationDown(true);
          try {
            CSFacade.producer = CSFacade.config.get_notification_producer();

          } catch (Exception exp) {
          }

        }
      }
    }
  }

  /**
   * support function, does the equvialent of the unix "who called me"
   */
  private String whoCalled() {

    // Builds a stack trace text and returns the first frame line that does not contain the package
    // name se.elnolia.cello.support.proxy, trimmed, e.g. "at
    // some.gui.Panel.refresh(Panel.java:42)", naming the caller outside this package. The first
    // line skipped is the Throwable header. If every frame lies in the package, the last line is
    // returned untrimmed.
    Throwable th = new Throwable();
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    th.printStackTrace(pw);
    StringTokenizer st = new StringTokenizer(sw.toString(), "\n");
    boolean found = false;
    String token = null;

    // skip one it's me
    if (st.hasMoreTokens()) {
      token = st.nextToken();
    }

    while (st.hasMoreTokens() && !found) {
      token = st.nextToken();
      if (token.indexOf("se.elnolia.cello.support.proxy") == -1) {
        token = token.trim();
        found = true;
      }
    }

    try {
      sw.close();
      pw.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return token;
  }

  /**
   * Drop all subscriptions
   */
  public static void dropAllSubscriptions() {
    // Empties the static subscriber tables shared by every facade, so no registered subscriber is
    // notified afterwards.
    subscribers.clear();
    unspecifiedSubscribers.clear();
    overflowSubscribers.clear();
  }

  /**
   * Optimistically try to reconnect to the SC Node
   *
   * @return true if successful
   *
   */
  public boolean tryToReconnect() {
    // Fetches a new producer from the config service. If that fails, the client and node security
    // settings from EmasFramework are compared; on a mismatch an error dialog is shown once, and
    // only when the property "application launched" is "false" or unset, then false is returned.
    // Other failures log and return false.
    try {
      producer = this.config.get_notification_producer();
    } catch (Exception exp) {
    	
      boolean clientSecurity = EmasFramework.getSecurityOnClient();
      boolean serverSecurity = EmasFramework.getSecurityOnNode();

      if (clientSecurity != serverSecurity) {

        String msg = null;

        if (clientSecurity && !serverSecurity) {
          msg = "The  Element Manager has the security  enabled,  \n "
              + "while the node has the security disabled.\n "
              + "This inconsistency is not allowed.  \n "
              + "The Element Manager will be closed\n "
              + "Please, restart the Element Manager. ";

        } else {
          msg = "The  Element Manager has the security  disabled,  \n "
              + "while the node has the security enabled.\n "
              + "This inconsistency is not allowed.  \n "
              + "The Element Manager will be closed\n " + "Please, restart the Element Manager. ";

        }

        if (!securityMessage) {
          securityMessage = true;

          if ((EmasSystemProperties.getProperty("application launched", "false")
              .equalsIgnoreCase("false"))) {
            javax.swing.JOptionPane
                .showMessageDialog(null, msg, " Security Error ", JOptionPane.ERROR_MESSAGE);

          }
          return false;
        }
      }
      Log.logNotify("Trying to reconnect..." + exp.getMessage());
      return false;
    }

    try {
      // The caller's thread sleeps POLLPERIOD, 20 seconds, before the subscription check; exitNow
      // only causes a log line here.
      Thread.sleep(POLLPERIOD);

      if (exitNow) {
        Log.logNotify("exiting poller thread since exitNow is true"); //$NON-NLS-1$
      }
    } catch (InterruptedException ie) {
    }

    try {
      // Same check as the poller. true is returned whenever the status check does not throw, even
      // if a resubscribe attempt failed; when it throws, the down flag is set and false is
      // returned.
      if (producer != null && !producer.get_subscription_status(subscriptionId.value)) {
        try {
          producer.subscribe(narrowed_consumer, Notfilter, TIMEOUT, subscriptionId);
        } catch (Exception e) {
        }
      } else {
        setnotificationDown(false);
      }
      return true;
    } catch (Exception e) {
      setnotificationDown(true);
      return false;
    }
  }

  /**
   * Collects, for every MO of type moType in scope below aLDN, a map from attribute name to value,
   * keyed by the MO's LDN string. It iterates twice: first the containment with the type filter,
   * mapping each moId to its local DN, then the attribute containment to read values and find each
   * MO's LDN by oid. All calls use a null session.
   */
  public Hashtable getMosWithAttributes(String aLDN, String moType, String[] attrNames, int scope)
      throws CSException {

    Log.trace("getMosWithAttributes: moType: " + moType);

    MOName rootName = new MOName(aLDN);
    Hashtable mosTable = new Hashtable();
    String[] attrSeq = null;
    try {
      MOidpair moIdPair = rootName.getMOidpair();

      // Filter on the MO type with an empty second field, used for both iterations so both see the
      // same set of MOs.
      Filter filter = new Filter(moType, "");
      AttrMORefSeqHolder holder = new AttrMORefSeqHolder();

      // This is also possible, see the entire list of MOs and calculate the MORef
      //
      LinkedList attrsList = new LinkedList();
      String aAttr = null;
      // Null and empty names are dropped, e.g. {"a", "", null, "b"} sends {"a", "b"}; if all are
      // dropped an empty array is sent.
      for (int i = 0; i < attrNames.length; i++) {
        aAttr = attrNames[i];
        if (aAttr == null || aAttr.length() == 0)
          continue;
        attrsList.add(aAttr);
      }
      if (attrsList.isEmpty())
        attrSeq = new String[] {};
      else
        attrSeq = (String[]) attrsList.toArray(new String[] {});

      HashMap oidLdnMap = new HashMap();
      MOInfoSeqHolder resultLdn = new MOInfoSeqHolder();
      boolean found = true;
      int iter = -1;
      // Containment query by LDN string, fetching up to 1000 entries per call; each moId is keyed
      // as a Long to match the oid lookup below.
      iter = this.config.get_MO_containment(aLDN, scope, filter, null);
      try {
      while(found){
          found = this.config.next_MO_info(iter, 1000, null, resultLdn);
          for(int i=0; i<resultLdn.value.length; i++){
              oidLdnMap.put(new Long(resultLdn.value[i].moId), resultLdn.value[i].localDN);
          }
     }
      } finally {
     // The first iterator is released even when reading it fails.
     this.config.delete_MO_info_iter(iter, null);
      }

     Log.trace("Start calling basic_get_attr_MO_containment...");
     AttrIterRef iter2 = null;
     // The second query addresses the root by id pair instead of string, with the same scope and
     // filter and the requested attribute names.
     iter2 = this.config.basic_get_attr_MO_containment(moIdPair,
                                          scope,
                                          filter,
                                          attrSeq,
                                          null);
     Log.trace("Success calling basic_get_attr_MO_containment.");
     try {
     String aName = "";
     boolean more = true;
     boolean lastRead = false;
     // With do-while the first batch is read before the 'more' flag is known, and the batch
     // fetched with more=false is processed before leaving.
     do {
         more = this.config.attr_next_MOs(iter2,
                                          1000,
                                          holder,
                                          null);
         for (int i=0; i<holder.value.length; i++) {
        	 HashMap attributeMap = new HashMap();
             
             for(int j=0; j<holder.value[i].nvs.length; j++){
             	aName = holder.value[i].nvs[j].name;
    	     	Any anAny = holder.value[i].nvs[j].value;
    	     	attributeMap.put(aName, AnyMapping.any2object(anAny));
             }
             // Each MO is matched to its LDN through the oid map from the first pass.
             mosTable.put(oidLdnMap.get(new Long(holder.value[i].oid)), attributeMap);
         }
     }
     while (more);
     } finally {
     // The attribute iterator is released even when reading fails.
     this.config.attr_delete_Iter(iter2,
                                     null);
     }

    }
    catch (NotAccepted e) {
        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "NotAccepted exception", new Object[] { aLDN, "",
              "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(), "NotAccepted exception" });
        }
        // Errors are logged at FINE and mapped with text naming the MO type; NO_PERMISSION uses
        // the read-authorisation message and unlisted CORBA errors the generic one.
        throw ExceptionHandler.map(e, "NotAccepted exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (ProcessingFailure e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "ProcessingFailure exception", new Object[] { aLDN, "",
              "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(), "ProcessingFailure exception" });
        }
        throw ExceptionHandler.map(e, "ProcessingFailure exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (SecurityViolation e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "SecurityViolation exception", new Object[] { aLDN,
              "", "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(),
              "SecurityViolation exception" });
        }
        throw ExceptionHandler.map(e, "SecurityViolation exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (NotDefined e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "NotDefined exception", new Object[] { aLDN, "",
              "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(), "NotDefined exception" });
        }
        throw ExceptionHandler.map(e, "NotDefined exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (NO_PERMISSION e) {
        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
              "", "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(),
              "CORBA::NO_PERMISSION exception" });
        }
        throw ExceptionHandler.map(e, AUTH_READ_ERROR);

      } catch (org.omg.CORBA.COMM_FAILURE e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
              "", "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(),
              "CORBA::COMM_FAILURE exception" });
        }
        throw ExceptionHandler.map(e, "org.omg.CORBA.COMM_FAILURE exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (org.omg.CORBA.TRANSIENT e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
              "", "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(),
              "CORBA::TRANSIENT exception" });
        }
        throw ExceptionHandler.map(e, "org.omg.CORBA.TRANSIENT exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {

        if (moExceptionLog.isLoggable(Level.FINE)) {
          moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception", new Object[] { aLDN,
              "", "CSFacade", "getMosWithAttributes", new Long(-1), whoCalled(),
              "CORBA::OBJECT_NOT_EXIST exception" });
        }
        throw ExceptionHandler.map(e, "org.omg.CORBA.OBJECT_NOT_EXIST exception while trying to getMosWithAttributes, of the MO type "
            + moType + ". ");

      } catch (SystemException e) {
        Log.logError("CORBA exception when trying to get MOs with attributes below " + aLDN, e);
        throw ExceptionHandler.map(e, OTHER_CORBA_ERROR);
      }

      Log.trace("Returning from getMosWithAttributes: moType: " + moType);

    // Hashtable from LDN string to a HashMap of attribute name to converted value.
    return mosTable;
  }

  /**
   * CS config
   */
  private static ConfigurationExtended config = null;

  /**
   * Notification producer
   */
  private static NotificationProducer producer;

  /**
   * The flag for termination
   */
  private static boolean exitNow = true;

  /**
   * CS consumer
   */
  private Consumer consumer = new Consumer(this);

  /**
   * The manager whose root naming context the service was resolved in, shared by all instances
   */
  private static CORBAManager corbaManager;

  /**
   * Thread queue
   */
  private ThreadQueue notificationQueue = new ThreadQueue();

  /**
   * Number of notification threads started by createNotificationThreads and stopped by
   * closeNotificationThreads.
   */
  private final int numNotificationThreads = 10;

  /**
   * Slots are filled when notifications start and set to null when they close.
   */
  private NotificationThread[] notificationThreads = new NotificationThread[numNotificationThreads];

  /**
   * Marker telling the notification threads to stop
   */
  private static final Object NO_MORE_WORK = new Object();

  /**
   * consumer to be used for subscription to notifications
   */
  private static NotificationConsumer narrowed_consumer = null;

  /**
   * Poller checking the notification subscription
   */
  private Poller poller = new Poller(this);

  /**
   * Subscription id used to renew
   */
  private static IntHolder subscriptionId = new IntHolder();

  /**
   * No filtering currently
   */
  private static NotificationFilter Notfilter = new NotificationFilter(new String[0], true, true,
      "", -1);

  /**
   * Timeout
   */
  private static final int POLLPERIOD = 20000;
  /**
   * Passed as the timeout argument of every producer subscribe call.
   */
  private static final int TIMEOUT = 60;
  /**
   * Timeout given to create_session for the shared session.
   */
  private static final int DEFAULT_TIMEOUT = 3600; // seconds

  /**
   * Default bulkSize
   */
  private static final int DEFAULT_BULKSIZE = 100;

  /**
   * The MOName
   */
  private static MOName moName = null;

  /**
   * The session used for transactions
   */
  private static Session session;

  /**
   * The MIB.
   */
  private static MIBRef mib;

  /**
   * The MIB.
   */
  private static MIBInfo mibInfo;

  /**
   * mibPrefix String.
   */
  private static String mibPrefix;

  /**
   * impl
   */
  private static String impl;

  /**
   * theCSFacade Singelton
   */
  private static CSFacade theCSFacade;

  /**
   * Vectors and tables to store notification
   */
  private static Vector overflowSubscribers = new Vector();
  /**
   * Maps an MOName to a Vector of Subscriber; entries are removed only by dropAllSubscriptions.
   */
  private static Hashtable subscribers = new Hashtable();
  /**
   * Subscribers registered for all MOs, shared by every facade.
   */
  private static Vector unspecifiedSubscribers = new Vector();

  // Logging constants.
  // * Logger that will print attributes set and retrieved to MO proxy.
  private static Logger attributesLog = Logger
      .getLogger("se.elnolia.cello.support.moproxy.attributesLog");

  // * Logger that will print MO creation and deletion.
  private static Logger createDeleteLog = Logger
      .getLogger("se.elnolia.cello.support.moproxy.createDeleteLog");

  // * Logger that will print MO notification.
  private static Logger notifyLog = Logger
      .getLogger("se.elnolia.cello.support.moproxy.notifyLog");

  // * Logger that will print MO action.
  private static Logger actionLog = Logger.getLogger("se.elnolia.cello.support.moproxy.actionLog");

  // * Logger that will print MO get
  private static Logger moLog = Logger.getLogger("se.elnolia.cello.support.moproxy.moLog");

  // * Logger that will print MO exceptions.
  private static Logger moExceptionLog = Logger
      .getLogger("se.elnolia.cello.support.moproxy.moExceptionLog");

  /**
   * Instance flag set by this facade's poller or by tryToReconnect; unlike most state here it is
   * not static.
   */
  private boolean notificationDown = false;

  // The constants for CORBA error messages
  private static final String AUTH_WRITE_ERROR = "A Configuration Management write operation was not authorized. "
      + "This problem may be caused by one of the following reasons:\n"
      + "    - Not sufficient user privileges. Please contact your System Administrator.\n"
      + "    - Other security reason.";
  /**
   * Message used for NO_PERMISSION on reads, session creation and transaction calls.
   */
  private static final String AUTH_READ_ERROR = "A Configuration Management read operation was not authorized. This problem may be caused by one of the following reasons:\n    - Not sufficient user privileges. Please contact your System Administrator.\n    - Other security reason.";
  /**
   * Message for CORBA system exceptions not handled by a more specific clause.
   */
  private static final String OTHER_CORBA_ERROR = "An error occured while communicating with the node.";

  /**
   * The CS
   */
  public static final String CS_NAME = "CelloConfigurationService";

}
