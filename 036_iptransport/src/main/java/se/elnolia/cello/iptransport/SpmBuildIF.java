package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Spm MO as iptransport sees it (166's SpmMoImpl implements it), like the other *BuildIF
 * marker types of this package.
 */
public interface SpmBuildIF extends ManagedObject {
}
