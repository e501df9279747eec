package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class RestartNode {
    public static final String RUNTIME_ERROR = "RuntimeError";
    /** Check if an object is null.<br>
     * If so log the message and order a system initiated node restart.
     * @param o The object.
     * @param msg the message to log and pass on with the restart.
     */
    public static void restartIfNull(Object o,String msg){
        try {
                if (o == null) {
                    int prio = 0;
                    // prio 0 and cause 21 are passed unchanged to the root MO.
                    int cause = 21;
                    Coordinator tx = null;
    
                    MessageLog.info(RestartNode.class, msg);
                    MessageLog.info(RestartNode.class, "Node restart, CMA Recovery failure. Loading previous CV ");
                    // If the root MO is not a ManagedElementMo, the ClassCastException is caught
                    // below and logged.
                    ManagedElementMo me = (ManagedElementMo)MibMgr.instance().getMib().getRootMo();
                    me.systemInitiatedRestart(prio, cause, msg, tx);
                }
            }
        catch(Exception e){
                MessageLog.traceError(RestartNode.class, "Not possible to do a rollback. Exception: "
                        + e.toString());
            }
        catch(Error e) {
                MessageLog.traceError(RestartNode.class, "RuntimeError: " + e.toString());
            }
    }
}
