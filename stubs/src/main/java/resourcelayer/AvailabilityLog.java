/*
 * Part of the stand-in for the node's platform (see ResourceLayer): the node's availability log,
 * logfiles/availability/CELLO_AVAILABILITY2_LOG.xml on its C disk (c/ under cello.cv.disk.root,
 * by default the machine's /c/; none without that disk), in the layout 021's availability log
 * tool reads (LogToolTableModel): a LogRecord element, numbered, per record, whose RecordContent
 * is time;event type;reason;board;service;further information. The platform writes a NodeEvent,
 * service IN, at each start of the node: reason NodeStart, or, where the start is that of a restart
 * it carried out (NodeRestart names it in the new process's environment), NodeRestart or JvmReload
 * with what it did as information.
 */
package resourcelayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AvailabilityLog {

    /** The environment variable in which NodeRestart names the restart: reason;information. */
    static final String RESTART = "RESOURCELAYER_RESTART";

    private static final String END = "</AvailabilityLog>\n";

    private AvailabilityLog() {
    }

    static synchronized void write(String reason, String information) {
        File c = new File(System.getProperty("cello.cv.disk.root", "/"), "c");
        File file = new File(c, "logfiles/availability/CELLO_AVAILABILITY2_LOG.xml");
        if (!c.isDirectory()) {
            return;
        }
        try {
            String log = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AvailabilityLog>\n" + END;
            int number = log.split("<LogRecord ", -1).length;
            String record = "<LogRecord number=\"" + number + "\"><RecordContent>"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(NodeClock.now())) + ";NodeEvent;"
                    + reason + ";;IN;" + information + "</RecordContent></LogRecord>\n";
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (log.substring(0, log.lastIndexOf(END)) + record + END).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("resourcelayer: cannot write the availability log " + file + ": " + e);
        }
    }
}
