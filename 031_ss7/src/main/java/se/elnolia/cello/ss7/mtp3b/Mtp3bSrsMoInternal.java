package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;

/**
 * Mtp3bSrsMoInternal is the extended Mtp3bSrsMo interface.
 */
public interface Mtp3bSrsMoInternal extends Mtp3bSrsMo, FroInfo, Reservable {
}
