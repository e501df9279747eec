package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.InterPiuLink;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The InterPiuLink managed object as its factory, its peers and the framework see it.
 */
public interface InterPiuLinkMo extends ManagedObject, InterPiuLink {
}
