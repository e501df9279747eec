package se.elnolia.cello.commandlog.logcontentcontrol;

import se.elnolia.cello.moframework.AttrList;

/**
 * Masks the values that must not be written to the audit log, such as passwords. Each method
 * returns the values to log in place of the given ones, or null to log them as they are.
 */
public interface LogContentInspector {
    Object[] hideHazardousAttributeValues(AttrList attributes);

    Object[] hideHazardousActionParameters(String actionName, Object[] parameters);
}
