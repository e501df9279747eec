package se.elnolia.cello.support.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The socket check reports what the connection attempt gave: one that fails at once, as to a host
 * that no name server knows, is no success.
 */
class SuperVisionOfSocketTest {

    @Test
    void aConnectionThatFailsIsNoSuccess() {
        assertFalse(new SuperVisionOfSocket("no.such.host.invalid").checkSocket());
    }
}
