package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an Aal2RoutingCase: a number direction and the prioritised list of
 * Aal2Ap MOs that calls to it are routed over, kept in its FRO.
 */
public interface Aal2RoutingCaseMo extends ManagedObject {
    String TYPE_NAME = "Aal2RoutingCase";
    String NUMBER_DIRECTION = "numberDirection";
    String ROUTE_LIST = "routeList";
    String ROUTE_PRIORITY_LIST = "routePriorityList";
}
