package se.elnolia.cello.support.script;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Test helper: runs a config-file script through the Config File Executor's engine against the
 * configuration service of a node started in this JVM, and gives what the engine reported, one
 * line each: "SUCCEEDED", "FAILED line N: ...", or a developer progress line.
 */
public class ScriptRunner {

    private static boolean connected = false;

    /** Runs the scripts that follow against the configuration service of the node of that naming context. */
    public static void connect(NamingContext aNode) throws Exception {
        CSFacade.init(aNode);
        connected = true;
    }

    public static List<String> run(String script) throws Exception {
        if (!connected) {
            // Through the manager's own ORB, as a client on another machine reaches the node.
            CSFacade.init(NamingContextHelper.narrow(ConfigurationServiceFixture.clientOrb().string_to_object(
                    CelloOrb.instance().object_to_string(CelloOrb.instance().getRootNamingContext()))));
            connected = true;
        }
        File file = File.createTempFile("script", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), script.getBytes("UTF-8"));
        final List<String> log = new ArrayList<String>();
        new Configurator(new ConfiguratorInterface() {
            public void configurationSucceeded(String configFile) {
                log.add("SUCCEEDED");
            }

            public void configurationFailed(String configFile, int lineNr, String error) {
                log.add("FAILED line " + lineNr + ": " + error);
            }

            public void configurationFailed(String information) {
                log.add("FAILED " + information);
            }

            public void configurationNotFound(String configFile) {
                log.add("NOTFOUND");
            }

            public void logDeveloperProgress(String information) {
                log.add(information);
            }

            public void logOperatorProgress(String information) {
                log.add(information);
            }
        }, file.getPath(), new NameValue[0], false, 0).run();
        return log;
    }

    /** The script lines that make PiuType=mp, an MP board product, and a PlugInUnit=1 of it in the slot (its LDN). */
    public static String mpBoard(String slot) {
        return "CREATE ( parent \"ManagedElement=1,SwManagement=1\" identity mp moType PiuType exception none"
                + " nrOfAttributes 4 productData Struct nrOfElements 3 productNumber String \"ROJ 119 2104/1\""
                + " productRevision String R1A productName String GPB role Integer 1 boardWidth Integer 1"
                + " defAllowedSeqRestarts Integer 3 )\n"
                + "CREATE ( parent \"" + slot + "\" identity 1 moType PlugInUnit"
                + " exception none nrOfAttributes 1 piuType Ref \"ManagedElement=1,SwManagement=1,PiuType=mp\" )\n";
    }

    private static final String TN = "ManagedElement=1,TransportNetwork=1";

    /** The script lines that make AtmTrafficDescriptor=n, AtmPort=n and on it VplTp=1 of the VPI with that descriptor. */
    public static String vplTp(int n, int vpi) {
        return "CREATE ( parent \"" + TN + "\" identity " + n + " moType AtmTrafficDescriptor exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + TN + "\" identity " + n + " moType AtmPort exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + TN + ",AtmPort=" + n + "\" identity 1 moType VplTp exception none nrOfAttributes 2"
                + " externalVpi Integer " + vpi + " atmTrafficDescriptor Ref \"" + TN + ",AtmTrafficDescriptor=" + n + "\" )\n";
    }

    /** The script line that makes VclTp=id of the VCI on AtmPort=n's VplTp=1 with AtmTrafficDescriptor=n. */
    public static String vclTp(int n, int id, int vci) {
        return "CREATE ( parent \"" + TN + ",AtmPort=" + n + ",VplTp=1\" identity " + id + " moType VclTp exception none"
                + " nrOfAttributes 2 externalVci Integer " + vci + " atmTrafficDescriptor Ref \"" + TN + ",AtmTrafficDescriptor=" + n + "\" )\n";
    }
}
