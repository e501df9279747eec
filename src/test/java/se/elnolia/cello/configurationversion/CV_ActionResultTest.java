/*
 * Checks how CV_ActionResultCreator turns verify and restore events into the action result that
 * CV_ProgressInformationHandler publishes, that every detailed activity value of the MOM has a
 * counterpart and wording in the SM tools, and the string rules of CV_ParameterValidator. The
 * tests read each result only from the published ActionResult property. createResult subscribes to
 * it around one creation call and hands back what the listener caught.
 */
package se.elnolia.cello.configurationversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedList;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.configurationversion.main.event.actionresult.ActionResultEvent;
import se.elnolia.cello.configurationversion.main.event.actionresult.CV_IsNotFoundInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionVerifyRestoreInformation;
import se.elnolia.cello.configurationversion.main.util.CV_ActionResultCreator;
import se.elnolia.cello.configurationversion.restore.RestoreRejectedEvent;
import se.elnolia.cello.configurationversion.util.enumer.CV_InputParameterType;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.util.validator.CV_ParameterValidator;
import se.elnolia.cello.configurationversion.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.su.mom.EnumCVActionMainResult;
import se.elnolia.cello.su.mom.EnumCVActionResultInformation;
import se.elnolia.cello.su.mom.EnumCVInvokedAction;
import se.elnolia.cello.su.mom.StructCVActionAdditionalResultData;
import se.elnolia.cello.su.mom.StructCVActionResultData;

/** The action result of the CV actions and the check of their string parameters. */
class CV_ActionResultTest {

  /**
   * Last event the listener caught. If a creation publishes nothing, the event from the previous
   * creation stays here and createResult returns that one.
   */
  private ActionResultEvent myResult;

  /**
   * Subscribes to the handler singleton's ActionResult property, runs the creation and
   * unsubscribes in finally, so a creation that throws leaves no listener on the shared handler
   * for later tests. The field is read right after run() returns, so only an event published
   * during the call is seen.
   */
  private ActionResultEvent createResult(Runnable aCreation) {
    // The cast expects each published new value to be an ActionResultEvent; any other value throws
    // ClassCastException inside the handler's notification.
    se.elnolia.cello.property.PropertyChangeListener theListener = e -> myResult = (ActionResultEvent) e.getNewValue();
    CV_ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.ActionResult, theListener);
    try {
      aCreation.run();
    } finally {
      CV_ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingConfigurationVersionPropertyName.ActionResult, theListener);
    }
    return myResult;
  }

  @Test
  void mainResultFollowsTheResponse() throws Exception {
    // The test expects the event to see later changes to this vector: the warning added below
    // turns the result of the same confirmed event into EXECUTED_WITH_WARNINGS.
    Vector theWarnings = new Vector();
    VerifyConfirmedEvent theConfirmed = new VerifyConfirmedEvent(this, new Vector(), theWarnings, new Vector(), new LinkedList(), "CV1", "/c/1.html");
    ActionResultEvent theResult = createResult(() -> new CV_ActionResultCreator().createActionResult(theConfirmed, new InvokedActionVerifyRestoreInformation()));
    assertEquals(EnumCVActionMainResult.EXECUTED, theResult.actionResult.getValue(StructCVActionResultData.MAIN_RESULT));
    assertEquals(EnumCVInvokedAction.VERIFY_RESTORE, theResult.actionResult.getValue(StructCVActionResultData.INVOKED_ACTION));
    // The last constructor argument of the confirmed event comes back unchanged as
    // PATH_TO_DETAILED_INFORMATION.
    assertEquals("/c/1.html", theResult.actionResult.getValue(StructCVActionResultData.PATH_TO_DETAILED_INFORMATION));

    theWarnings.add("a warning");
    theResult = createResult(() -> new CV_ActionResultCreator().createActionResult(theConfirmed, new InvokedActionVerifyRestoreInformation()));
    assertEquals(EnumCVActionMainResult.EXECUTED_WITH_WARNINGS, theResult.actionResult.getValue(StructCVActionResultData.MAIN_RESULT));

    // Verified, but the requested forced restore is not allowed.
    theResult = createResult(() -> new CV_ActionResultCreator().createActionResult(theConfirmed, new InvokedActionRestoreInformation("forcedRestore"), true));
    assertEquals(EnumCVActionMainResult.EXECUTION_FAILED, theResult.actionResult.getValue(StructCVActionResultData.MAIN_RESULT));
    // The name given to InvokedActionRestoreInformation picks the reported action: "forcedRestore"
    // is reported as FORCED_RESTORE rather than VERIFY_RESTORE.
    assertEquals(EnumCVInvokedAction.FORCED_RESTORE, theResult.actionResult.getValue(StructCVActionResultData.INVOKED_ACTION));
  }

  /** Each detailed activity the node sends is one the SM tools know and have words for (038's restore wizard). */
  @Test
  void theToolsKnowEveryDetailedActivity() throws Exception {
    // getBundle throws MissingResourceException when the SM tools' language bundle is not on the
    // test class path, which fails the test at once.
    java.util.ResourceBundle theWords = java.util.ResourceBundle.getBundle("se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
    // getFields returns only public fields, and get(null) reads each one as a static field, so
    // each public constant of the MOM enum class is checked.
    for (java.lang.reflect.Field theField : se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity.class.getFields()) {
      se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity theActivity = se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity.get(theField.get(null));
      // A value the tool-side class does not know maps to null, and comparing with null gives an
      // assertion message that names the field instead of a NullPointerException. For a field
      // named X the expected text is "CVCURRENTDETAILEDACTIVITY.X".
      assertEquals("CVCURRENTDETAILEDACTIVITY." + theField.getName(), theActivity == null ? null : theActivity.toString());
      // The returned wording is unused. getString throws MissingResourceException when the bundle
      // has no entry for the key, and that is the check.
      theWords.getString(theActivity.toString());
    }
  }

  @Test
  void rejectedRestoreReportsItsReason() throws Exception {
    // The rejection carries CV_IsNotFoundInformation as its reason and "no CV2" as its text; the
    // three vectors are empty.
    RestoreRejectedEvent theRejected = new RestoreRejectedEvent(this, new Vector(), new Vector(), new Vector(), new CV_IsNotFoundInformation(), "no CV2", "CV2");
    ActionResultEvent theResult = createResult(() -> new CV_ActionResultCreator().createActionResult(theRejected, new InvokedActionRestoreInformation()));
    assertEquals(EnumCVActionMainResult.EXECUTION_FAILED, theResult.actionResult.getValue(StructCVActionResultData.MAIN_RESULT));
    // The reason becomes exactly one additional result entry, with CV_IS_NOT_FOUND as its
    // information and the rejection's text as its additional information.
    assertEquals(1, theResult.additionalActionResultData.length);
    assertEquals(EnumCVActionResultInformation.CV_IS_NOT_FOUND, theResult.additionalActionResultData[0].getValue(StructCVActionAdditionalResultData.INFORMATION));
    assertEquals("no CV2", theResult.additionalActionResultData[0].getValue(StructCVActionAdditionalResultData.ADDITIONAL_INFORMATION));
  }

  @Test
  void parameterRules() throws Exception {
    CV_ParameterValidator theValidator = new CV_ParameterValidator();
    // A CV name may mix letters, digits, '_', '-', '.', '%', '&' and ':'. The call returning
    // without an exception means the name is accepted.
    theValidator.validateString("R1A_restore-2.b%&:", CV_InputParameterType.CV_Name);
    // A space, a '/' and a 41-character name are each refused with ValueOutOfRangeException.
    assertThrows(ValueOutOfRangeException.class, () -> theValidator.validateString("my cv", CV_InputParameterType.CV_Name));
    assertThrows(ValueOutOfRangeException.class, () -> theValidator.validateString("a/b", CV_InputParameterType.CV_Name));
    assertThrows(ValueOutOfRangeException.class, () -> theValidator.validateString("x".repeat(41), CV_InputParameterType.CV_Name));
    // A comment allows spaces and parentheses but refuses a comma.
    theValidator.validateString("before the upgrade (2)", CV_InputParameterType.Comment);
    assertThrows(ValueOutOfRangeException.class, () -> theValidator.validateString("no, thanks", CV_InputParameterType.Comment));
  }
}
