package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSr;

public interface Mtp3bSrMo extends ManagedObject, Mtp3bSr {

	/**
	 * Type name returned by Mtp3bSrMoFactory.getMoTypeName and used when it registers with the
	 * factory manager.
	 */
	public static final String TYPE = "Mtp3bSr"; //$NON-NLS-1$

	/** Mtp3b Route Identifier. */
	public static final String MTP3BSRID = "Mtp3bSrId"; //$NON-NLS-1$

	/** M3ua MoId of the Linkset Identifier. */
	public static final String LINKSET_M3UID = "linkSetM3uId"; //$NON-NLS-1$
    
	/** Usage state of the Route. */
	public static final String USAGESTATE = "usageState"; //$NON-NLS-1$

	/** Route Blocking State. */
	public static final String ROUTEBLOCKINGSTATE = "routeBlockingState"; //$NON-NLS-1$
	
}
