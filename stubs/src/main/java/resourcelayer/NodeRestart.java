/*
 * Part of the stand-in for the node's platform (see ResourceLayer): its operating system restarting
 * the node, the kinds restart (a node restart that the ManagedElement FRO is asked for) and reload
 * (a reload of the node's Java machine, the Jvm FRO) of fros.txt. The request is answered, then
 * the node's process ends (System.exit, a second after the order, so that the answer to the
 * operation that ordered it gets out) and the node starts again: the same command line
 * (/proc/self/cmdline: java binary, class path, -D settings, main class, arguments) with the node's
 * CORBA port (JacORB's OAPort: the one it was given, else a free one the platform gives it at its
 * start), so that the tools' references to the node's persistent objects hold over it, working
 * directory and environment (naming the restart for the AvailabilityLog), its output and errors
 * going where the old process's went; the new process waits until the old one has ended (their
 * ports are the same) and then as long as the platform's restart takes. A node restart starts on
 * the CV that CvMgmtService.restartOn chooses, with that CV's node database; a reload keeps the CV
 * and the database. Only the node's own process is restarted (NodeStart.main marks it,
 * restartsThisProcess); where the node runs inside another program (a test's JVM), the order is
 * logged and nothing restarts.
 */
package resourcelayer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class NodeRestart {

    /** The pause between the order and the end of the process, in milliseconds. */
    private static final long PAUSE = 1000;

    /**
     * Waits until its input ends (the old process has ended), then as long as the platform's restart
     * takes (10 s, chosen: longer than the tools' connection supervision needs to see the node gone,
     * a check each 5 s with the ORB's retries), then runs its arguments.
     */
    private static final String WAIT_FOR_THE_OLD_PROCESS = "cat >/dev/null; sleep 10; exec \"$@\" </dev/null";

    static volatile boolean restartsThisProcess = false;

    private NodeRestart() {
    }

    /** Gives the node's process a free CORBA port unless it was given one. */
    static void keepOrbPort() {
        if (System.getProperty("OAPort") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("OAPort", String.valueOf(socket.getLocalPort()));
            } catch (IOException e) {
                System.err.println("resourcelayer: no free port for the node's ORB: " + e);
            }
        }
    }

    static boolean runs(String kind) {
        return kind.equals("restart") || kind.equals("reload");
    }

    /** Carries out the restart that the request of that kind ordered, after the pause. */
    static void run(String kind, Map<String, Object> request) {
        final boolean node = kind.equals("restart");
        Object reason = request.get("resetReasonId");
        final int resetReason = reason == null ? -1 : (int) ((Long) reason).longValue();
        String what = !node ? "reload of the Java machine" : reason == null
                ? "node restart (ordered by user " + request.get("userIdentity") + ")" : "node restart (reset reason " + resetReason + ")";
        if (!restartsThisProcess) {
            System.out.println("resourcelayer: " + what + " ordered; the node runs in no process of its own, nothing restarts");
            return;
        }
        Thread t = new Thread(() -> restart(node, resetReason, what), "resourcelayer restart");
        t.setDaemon(true);
        t.start();
    }

    private static void restart(boolean node, int resetReason, String what) {
        try {
            Thread.sleep(PAUSE);
            List<String> command = new ArrayList<String>(Arrays.asList("sh", "-c", WAIT_FOR_THE_OLD_PROCESS, "sh"));
            command.addAll(Arrays.asList(new String(Files.readAllBytes(Paths.get("/proc/self/cmdline"))).split("\0")));
            if (System.getProperty("OAPort") != null && command.stream().noneMatch(a -> a.startsWith("-DOAPort="))) {
                command.add(5, "-DOAPort=" + System.getProperty("OAPort"));
            }
            String cv = ResourceLayer.cvService().restartOn(node, resetReason);
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.environment().put(AvailabilityLog.RESTART, (node ? "NodeRestart;" : "JvmReload;") + what);
            builder.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT);
            Process next = builder.start();
            System.out.println("resourcelayer: " + what + ": the node starts again on CV '" + cv + "' as process " + next.pid());
            System.out.flush();
            System.exit(0);
        } catch (IOException | RuntimeException | InterruptedException e) {
            System.err.println("resourcelayer: the " + what + " failed: " + e);
        }
    }
}
