/*
 * Defines the Mtp3bSrs managed object interface, joining the framework ManagedObject contract with
 * the model interface and naming its type and attribute strings.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSrs;

public interface Mtp3bSrsMo extends ManagedObject, Mtp3bSrs {

	public static final String TYPE = "Mtp3bSrs";

	public static final String CONGESTEDLEVEL = "congestedLevel";

    public static final String DESTPOINTCODE = "destPointCode";

    public static final String MTP3BSRSID = "Mtp3bSrsId";

    public static final String RESERVED_BY = "reservedBy";

}
