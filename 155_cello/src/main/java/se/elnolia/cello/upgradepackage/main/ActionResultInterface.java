package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import java.util.Vector;

/**
 * Who takes the result of an action and knows the id of each invoked action.
 */
public interface ActionResultInterface
{
    void addActionResult(Vector anActionResultDataContainers);
    int getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue);
}
