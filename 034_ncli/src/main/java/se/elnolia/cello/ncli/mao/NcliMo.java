/*
 * Declares the Ncli managed object's type name, its attribute and naming-attribute keys, and the
 * integer codes for administrative and operational state, plus a command-file action run under a
 * transaction coordinator.
 */
package se.elnolia.cello.ncli.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface NcliMo {

    /**
     * Type name
     */
    public static final String TYPE_NAME = "Ncli";

    /**
     * Attribute names
     */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    public static final String OPERATIONAL_STATE = "operationalState";

    public static final String MOM_FILE_PATH = "momFilePath";

    public static final String NR_OF_SESSIONS = "nrOfSessions";

    public static final String MOM_OPTIONS = "momOptions";

    public static final String TRANSACTION_TIMEOUT = "transactionTimeout";

    public static final String SESSION_MAX_GROUP_LDN = "sessionMaxGroupLdn";

    /**
     * naming attribute
     */
    public static final String NCLI_ID = "NcliId";

    /**
     * Codes 0 to 2 are the only values NcliMoImpl accepts when administrativeState is set; any
     * other integer is rejected as out of range.
     */
    public static final int ADM_STATE_LOCKED = 0;

    public static final int ADM_STATE_UNLOCKED = 1;

    public static final int ADM_STATE_SHUTTING_DOWN = 2;

    /**
     * NcliMoImpl reads operationalState straight from the server status integer, without mapping
     * it through these constants.
     */
    public static final int OPER_STATE_DISABLED = 0;

    public static final int OPER_STATE_ENABLED = 1;

    /**
     * Executes the given command file as an action.
     */
    void actionExecuteCommandFile(String fileName, Coordinator coordinator) throws MoAccessException;

}
