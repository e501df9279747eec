package se.elnolia.cello.managedelement;

import java.util.Arrays;
import java.util.Collection;

import se.elnolia.cello.common.fropxy.PnpSignalPortManager;
import se.elnolia.cello.mao.ThreadUtil;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.util.library.Lib;

public class AutoConfigurationObserver {

    /**
     * Matched by exact name against running threads, so these must equal the names the scan
     * threads are started with.
     */
    private static final String [] acThreads =
            { "Cma_AutoConfig_Slot_Scan_Thread",
              "Cma_AutoConfig_Single_Slot_Scan_Thread"
            };

public static final Class CLASS = AutoConfigurationObserver.class;
    /** Method to return the Auto Configuration Status.
    *
    * @return 1 if auto configuration is still in progress (PnP signals pending or
    * auto configuration threads running), otherwise 0.
    *
    **/
    public static int getAutoConfigurationStatus() {

        int status = 0;

        //check if there are any Single slot scan or slot scan tasks running
        try {
            // Pending PnP signals alone give status 1; threads are checked only once the port is
            // idle.
            if (PnpSignalPortManager.instance().isIdle()) {
                Collection<String> notCompletedThreadNames = ThreadUtil.getAllThreadNames();
                // retainAll changes the returned collection, keeping only the auto configuration
                // thread names.
                notCompletedThreadNames.retainAll(Arrays.asList(acThreads));

                if (!notCompletedThreadNames.isEmpty()) {
                    MessageLog.trace(5, CLASS, " "+notCompletedThreadNames.size()+
                                     ": AutoConfiguration threads still executing: "+Lib.toString(notCompletedThreadNames.toArray()));

                    status = 1;
                }
            }
            else {
                MessageLog.trace(5, CLASS, "The PnP signalport contains uncompleted signals.");
                status = 1;
            }

        } catch (Exception e) {
            MessageLog.traceError(CLASS, "Failed to obtain autoConfiguration status", e);
        }

        return status;
    }

}
