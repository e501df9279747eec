package se.elnolia.cello.support.gui;

import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JApplet;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
   This class take the URL from the Applet code base, compares with the jar files for the application
   and find the code base for the requested application.
   ex:
   Applets code base: http://host.example:11000/apl/oam/oamJars/EmasGui/class
   Application jar file: resources.jar
   Application jar file in EmasGui.APL: /opt/li/ais/ais-cif/lib/resources.jar

   The code base for the application will be: http://host.example:11000/apl/oam/oamJars/

*/

public class FindCodeBase {

    private JApplet applet = null; // applets requested
    private String jarfiles = null; // jar file name, resources.jar or gui.jar....

    public FindCodeBase(JApplet applet, String jarfiles) {
        this.applet = applet;
        this.jarfiles = jarfiles;
    }

    public URL getCodeBase() {

        // Returns null if either the applet or the jar name is missing.
        if (applet != null && jarfiles != null) {

            String custom_appl_archives_str = applet.getParameter(
                    "CUSTOM_APPL_ARCHIVES");

            // Get code base from parent applet
            URL emas_url = applet.getCodeBase();
                // return the protocol host port and file name for this URL.
            String protocol = emas_url.getProtocol();
            String host = emas_url.getHost();
            int emas_port = emas_url.getPort();
            String emas_file = emas_url.getFile();

            StringTokenizer str_to_pars = new StringTokenizer(
                    custom_appl_archives_str, ",");
            boolean found_the_jar = false;
            String str = null;
            String newCodeBase = null;
            while (str_to_pars.hasMoreTokens() && !found_the_jar) {
                str = str_to_pars.nextToken();
                // The first archive ending with jarfiles wins, and its directory prefix becomes
                // newCodeBase.
                if (str.endsWith(jarfiles)) {
                    found_the_jar = true;
                }
            }
            if (found_the_jar) {
                int index = str.lastIndexOf(jarfiles);
                newCodeBase = str.substring(0, index);
            } else {
                return null;
            }

            String new_file = parseCodeBase(emas_file, newCodeBase);

            URL the_url = null;
            try {
                // A port of -1 from the applet code base makes the new URL use the protocol's
                // default port.
                the_url = new URL(protocol, host, emas_port, new_file);
            } catch (Exception e) {
                Log.logError("Error find code base for external application",
                               e);
                return null;
            }

            return the_url;
        } else {
            return null;
        }

    }

    /**
       The emas code base:
       /apl/oam/EmasGui/oamJars/EmasGui/class
       The string AppsCodeBase:
       /opt/li/ais/ais-fm/oamJars/../../../../lib/

       in this case the new emas code base should be:
       /apl/oam/lib/oamJars/


    */
    private String parseCodeBase(String emas_code_base, String ext_code_base) {

        StringTokenizer st = new StringTokenizer(emas_code_base, "/");

        // Count the ".." segments and remember the position of the last one.
        StringTokenizer dots = new StringTokenizer(ext_code_base, "/");
        int numberOfMoveupDir = 0;
        int lastMoveupToken = -1;
        for (int i = 0; dots.hasMoreTokens(); i++) {
            if (dots.nextToken().equals("..")) {
                numberOfMoveupDir++;
                lastMoveupToken = i;
            }
        }

        int numberOfDirInOrg = st.countTokens();
        // The first toMoveUpDir segments of the emas path are kept. After that, the segments of
        // ext_code_base that follow the last ".." are appended.
        int toMoveUpDir = numberOfDirInOrg - numberOfMoveupDir;

        String newCodeBase = "";
        String str = null;
        boolean stop = false;
        int numberOfDir = 0;
        // Example: emas "/a/b/c/d" and ext "x/../y/" give a count of 1, then "/a/b/c", and the
        // result "/a/b/c/y", with no trailing slash.
        while (!stop && st.hasMoreTokens()) {
            if (numberOfDir < toMoveUpDir) {
                newCodeBase = newCodeBase +
                        "/" + st.nextToken();
                numberOfDir++;
            } else {
                stop = true;
            }
        }

        int numberOfLoops = 0;
        StringTokenizer newExt = new StringTokenizer(ext_code_base, "/");
        while (newExt.hasMoreTokens()) {
            if (numberOfLoops > lastMoveupToken) {
                newCodeBase = newCodeBase +
                        "/" +
                        newExt.nextToken();
            } else {
                newExt.nextToken();
            }
            numberOfLoops++;
        }
        return newCodeBase;

    }
}
