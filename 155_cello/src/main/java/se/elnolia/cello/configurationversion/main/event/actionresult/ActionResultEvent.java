/*
 * Carries a new actionResult struct and its additional result data structs from a given source.
 * The fields are public and final, so receivers read them directly.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import java.util.EventObject;

import se.elnolia.cello.moframework.Struct;

/**
 * A new value of the actionResult (StructCVActionResultData) and additionalActionResultData
 * (StructCVActionAdditionalResultData[]) attributes of the ConfigurationVersion MO.
 */
public class ActionResultEvent extends EventObject {

  public final Struct actionResult;

  public final Struct[] additionalActionResultData;

  public ActionResultEvent(Object aSource, Struct anActionResult, Struct[] anAdditionalActionResultData) {
    super(aSource);
    actionResult = anActionResult;
    additionalActionResultData = anAdditionalActionResultData;
  }

  public String toString() {
    // Gives only the array length, not its elements; for example, three entries end the text with
    // ", 3 additional result data".
    return "ActionResultEvent: " + actionResult + ", " + additionalActionResultData.length + " additional result data";
  }
}
