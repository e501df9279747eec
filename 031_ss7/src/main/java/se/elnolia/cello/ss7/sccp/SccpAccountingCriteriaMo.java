/*
 * Declares the managed-object type for SCCP accounting criteria, with attribute-name constants and
 * two count-type codes: 0 counts messages and 1 counts octets.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpAccountingCriteria;

public interface SccpAccountingCriteriaMo extends ManagedObject, SccpAccountingCriteria {

	public final static String TYPE = "usageType";

	public final static String SCCPACCOUNTINGCRITERIAID = "SccpAccountingCriteriaId";

	public final static int SCCP_COUNT_TYPE_MESSAGES = 0;

	public final static int SCCP_COUNT_TYPE_OCTETS = 1;
}
