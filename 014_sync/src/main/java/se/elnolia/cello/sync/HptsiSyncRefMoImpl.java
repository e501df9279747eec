/*
 * Concrete form of the generated object: it gets the timing-unit FRO id from the parent through
 * FroInfo, and exposes SyncReservable entry points that forward to reserve and release with the
 * argument order swapped.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class HptsiSyncRefMoImpl extends HptsiSyncRefMoGen implements FroInfo, SyncReservable {

	public HptsiSyncRefMoImpl(ManagedObject moParent, AttrList ias, String moName, Coordinator coordinator, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoAccessException {
		super(coordinator, moParent,moName,  froProxy, ias, indHandler);
	}

	public HptsiSyncRefMoImpl(MoData moData, FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		super(moData, proxy, indHandler);
	}
	
	protected int findTuFroID(ManagedObject moParent) throws MoAccessException {
		// The parent must implement FroInfo or the cast throws; the null coordinator keeps this
		// read outside the creating transaction.
		return ((FroInfo)moParent).getFroId(null);
	}
	//SyncReservable
	public void syncReserve(Coordinator coordinator,ManagedObject managedObject) throws MoAccessException{
		// Only reorders the arguments; the reservation lands in the same reservedBy sequence that
		// blocks delete.
		this.reserve(managedObject,coordinator);
	}
	public void syncRelease(Coordinator coordinator,ManagedObject managedObject) throws MoAccessException{
		this.release(managedObject,coordinator);
	}

}
