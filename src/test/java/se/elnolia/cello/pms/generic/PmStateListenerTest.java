package se.elnolia.cello.pms.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A PM application registered before the node recovers its stored monitorings registers its
 * counter types at once and starts only after the recovery (so it does not make again what is
 * recovered); one registered after the recovery starts at once.
 */
class PmStateListenerTest {

    @Test
    void listenerStartsAfterTheStoredMonitoringsAreRecovered() throws Exception {
        File db = Files.createTempFile("cellodb", ".db").toFile();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        final List<String> calls = new ArrayList<String>();
        final PmsPortal portal = PmsPortalImpl.getPortal();
        portal.addPmStateListener(listener("early", calls));
        assertEquals(List.of("early init"), calls);

        portal.recoverPerformanceMonitorings();
        assertEquals(List.of("early init", "early start"), calls);

        portal.addPmStateListener(listener("late", calls));
        assertEquals(List.of("early init", "early start", "late init", "late start"), calls);
    }

    private static PmStateListener listener(final String name, final List<String> calls) {
        return new PmStateListener() {
            public void init() {
                calls.add(name + " init");
            }

            public void start() {
                calls.add(name + " start");
            }
        };
    }
}
