package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TwampResponder;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The TwampResponder managed object as its factory, its peers and the framework see it.
 */
public interface TwampResponderMo extends ManagedObject, TwampResponder {
}
