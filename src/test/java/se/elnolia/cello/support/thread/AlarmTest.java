/*
 * Checks that a one-shot Alarm fires its listeners once, with the action command "expired", after
 * its 50 ms delay, and that stopping it before expiry keeps it silent.
 */
package se.elnolia.cello.support.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The one-shot timer behind the PMS's period ticks.
 */
class AlarmTest {

    @Test
    void expiresOnceAfterItsDelayAndNotWhenStopped() throws Exception {
        BlockingQueue expired = new BlockingQueue();
        Alarm alarm = new Alarm(50, Alarm.ONE_SHOT);
        alarm.addActionListener(e -> expired.enqueue(e.getActionCommand()));
        alarm.start();
        assertEquals("expired", expired.dequeue());
        // Waiting three times the delay leaves time for a repeated expiry to show up before the
        // queue is checked empty.
        Thread.sleep(150);
        assertEquals(0, expired.size());

        Alarm stopped = new Alarm(50, Alarm.ONE_SHOT);
        // A one-element array lets the lambda record the event, since a lambda cannot assign a
        // local variable.
        ActionEvent[] fired = new ActionEvent[1];
        stopped.addActionListener(e -> fired[0] = e);
        stopped.start();
        stopped.stop();
        Thread.sleep(150);
        assertNull(fired[0]);
    }
}
