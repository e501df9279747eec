package se.elnolia.cello.managedelement;

import se.elnolia.cello.mao.MaRevisionHelper;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;

/**
 * This class helps the recover() method in a MO to perform checks and logging.
 * Use by creating an object of the class and using it, the idea is to
 * provide easy to write and read code. Exampel usage can be found in
 * SystemFunctionsMoImpl.recover()
 */
public class MoDataRecoveryHelper {

    /**
     * Both are fixed at construction; every check reports against this MO and data.
     */
    private MoData data;
    private ManagedObject mo;

    public MoDataRecoveryHelper( MoData data, ManagedObject mo) {
        this.data = data;
        this.mo = mo;
    }
    
    private String buildMoMsg() {
        return
                "MO type:" + mo.getType() +
                "MO instance:" + data.getLocalDistinguishedName() +
                " , " +
                "MA:" + MaRevisionHelper.getMaProductNumber( mo ) + 
                " , " + 
                "revision:" + MaRevisionHelper.getMaRevision( mo ) + 
                " , " +
                "AueRevision:" + MaRevisionHelper.getAueRevision( mo );
    }

    /**
     * Asserts that the MO data revision has the given value
     * @param curMoDataRevision the expected MO data revision
     */
    public void assertMoDataRevision(int curMoDataRevision) {

        // Any mismatch, older or newer, requests a node restart; no exception is thrown here.
        if (data.getRevision() != curMoDataRevision) {
            restart( "Wrong MO data revision (" + data.getRevision() + " instead of " + curMoDataRevision + ") in " + buildMoMsg() );
        }
    }

    /**
     * Asserts that the given attribute is present
     * @param attrName the attribute name
     */
    public void assertAttribute(String attrName) {

       // Only a null attribute counts as missing; an empty value passes.
       if( data.getAttribute(attrName) == null ) {
          restart( "Missing attribute '" + attrName + "' in " + buildMoMsg() + " , MoDataRevision : " + data.getRevision() );
      }
    }

    /**
     * Writes a log and does a node restart
     * @param logMsg the log message
     */
    public void fail(String logMsg) {
        restart( logMsg + " " + buildMoMsg() );
    }

    /**
     * The trace is flushed first so the message reaches the trace file before the restart. Passing
     * null makes restartIfNull always take the restart branch.
     */
    private void restart(String msg) {        
        UpgradeTrace.log1(MoDataRecoveryHelper.class, "restart(String message)", msg);
        UpgradeTrace.flushToTraceFile();
        RestartNode.restartIfNull(null,msg);
    }
}
