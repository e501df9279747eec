/*
 * Brings the security properties file up to date when lastRun names an affected revision. perform
 * checks lastRun with isAffectedRevision and takes the SecurityFileHandler stored in the context
 * under HANDLER. It reads the properties, adds defaults for missing keys, sets CorbaSecurity from
 * the Jvm classpath and writes the full set back. For other revisions nothing is read or written.
 */
package se.elnolia.cello.cmaaue.collector;

import java.util.Properties;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.StandardRevisionComparator;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class UpdateSecurityFileAction implements DataCollectorAction {
    public static final String JVM_CLASSPATH = "classpath";
    public static final String SHARP_ASMS = "CXC1323613";
    public static final String STUBBED_ASMS = "CXC1323893";
    public static final String HANDLER = "cma.security_file_handler";

    public static final String ON = "ON";
    public static final String OFF = "OFF";

    public static final String PROP_XFER_CLIENT = "FileXferClient";
    public static final String PROP_XFER_CLIENT_DEFAULT = "FTP";
    public static final String PROP_TELNET_FTP_SERVERS = "TelnetFtpServers";
    public static final String PROP_TELNET_FTP_SERVERS_DEFAULT = ON;
    public static final String PROP_CORBA_SECURITY = "CorbaSecurity";
    public static final String CORBA_SECURITY_ENABLED = ON;
    public static final String CORBA_SECURITY_DISABLED = OFF;
    public static final String PROP_DBG_SERVER_UDP_LNH = "DbgServerUdpLnh";
    public static final String PROP_DBG_SERVER_UDP_LNH_DEFAULT = OFF;

    public void perform(CollectorContext context, Coordinator coord,
            String lastRun) throws AueException {
        if (isAffectedRevision(lastRun)) {
            SecurityFileHandler handler = (SecurityFileHandler) context
                    .getAttribute(HANDLER);
            Properties props = handler.getFileContents();

            fillInDefaults(props);
            // CorbaSecurity is overwritten every time, unlike the three keys that fillInDefaults
            // sets only when they are absent.
            props.setProperty(PROP_CORBA_SECURITY, getSecurityMode(context,
                    coord));
            handler.updateFile(props);
        }
    }

    public boolean isAffectedRevision(String revision) {
        StandardRevisionComparator comparator = new StandardRevisionComparator();
        int cmpval = comparator.compare("R50", revision);
        if (cmpval > 0) {
            // must be something before R50
            return true;
        }

        // specific revisions that are affected as well
        String[] affectedRevs = { "R50CE", "R50BH", "R50BL", "R50DF", "R50DX",
                "R50CM" };
        // This is a prefix match, so any revision starting with a listed one counts: R50CE12 is
        // affected, while R50CF is affected only if it compares before R50.
        for (int i = 0; i < affectedRevs.length; ++i) {
            if (revision.startsWith(affectedRevs[i])) {
                return true;
            }
        }

        return false;
    }

    public String getSecurityMode(CollectorContext context, Coordinator coord)
            throws AueException {
        String secMode = OFF;
        String classpath = getClasspath(context, coord);

        int sharp = classpath.indexOf(SHARP_ASMS);
        int stub = classpath.indexOf(STUBBED_ASMS);
        // The result is ON only when SHARP_ASMS occurs and comes before any STUBBED_ASMS. For
        // example, sharp at 5 and stub at 20 gives ON, stub at 3 and sharp at 10 gives OFF, and
        // sharp at 0 with no stub gives ON. If sharp is absent the result is OFF, whatever stub
        // is.
        if (sharp >= 0 && (sharp < stub || stub < 0)) {
            secMode = ON;
        }
        return secMode;
    }

    private String getClasspath(CollectorContext context, Coordinator coord)
            throws AueException {
        ManagedObject mo = null;
        // Only the first Jvm MO is used, and its classpath is read within the transaction.
        mo = context.getMoAccessor().lookupType("Jvm").nextMo();
        try {
            return (String) mo.getAttribute(JVM_CLASSPATH, coord);
        } catch (MoAccessException e) {
            throw new AueException("Unable to read JVM classpath!", e);
        }
    }

    public void fillInDefaults(Properties props) {
        // Existing values, even empty strings, are kept. Only absent keys get FileXferClient=FTP,
        // TelnetFtpServers=ON or DbgServerUdpLnh=OFF.
        if (props.getProperty(PROP_XFER_CLIENT) == null) {
            props.setProperty(PROP_XFER_CLIENT, PROP_XFER_CLIENT_DEFAULT);
        }
        if (props.getProperty(PROP_TELNET_FTP_SERVERS) == null) {
            props.setProperty(PROP_TELNET_FTP_SERVERS,
                    PROP_TELNET_FTP_SERVERS_DEFAULT);
        }
        if (props.getProperty(PROP_DBG_SERVER_UDP_LNH) == null) {
            props.setProperty(PROP_DBG_SERVER_UDP_LNH,
                    PROP_DBG_SERVER_UDP_LNH_DEFAULT);
        }
    }

}
