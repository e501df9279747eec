package se.elnolia.cello.emt.moproperties.controller;

import se.elnolia.cello.emt.motools.common.momodel.ActionModel;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;

/**
 * Told when an MO action has run: its result (null for none or on failure) and whether it succeeded.
 */
public interface ActionExecutionListener {

    void notifyActionIsDone(ActionModel actionModel, TypeValue result, boolean succeeded);
}
