package se.elnolia.cello.pdhsdhtrans;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * An MO built on a PDH/SDH termination as an IMA link (the ImaLink MO).
 */
public interface ImaLinkBuildIF extends ManagedObject {
}
