package se.elnolia.cello.spu;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Spm MO (SpmMoImpl) as other MOs see it: a processor that terminations run on, found by its
 * instance id.
 */
public interface SpmMo extends ManagedObject, SpmMaoi {
}
