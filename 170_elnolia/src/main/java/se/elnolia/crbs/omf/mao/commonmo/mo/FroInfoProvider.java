package se.elnolia.crbs.omf.mao.commonmo.mo;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An OMF MO that tells the type and id of its resource-layer object (FRO).
 */
public interface FroInfoProvider extends FroInfo {

    int getFroType(Coordinator coordinator) throws MoAccessException;
}
