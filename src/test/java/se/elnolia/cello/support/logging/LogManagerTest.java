package se.elnolia.cello.support.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The options dialog shows the interface log choice by the level of the "settings" logger: a
 * logger that was given no level logs at its parents' level, and one given a level keeps it.
 */
class LogManagerTest {

    @Test
    void aLoggerHasItsOwnLevelElseItsParentsLevel() {
        LogManager manager = LogManager.getLogManager();
        assertEquals(Logger.getLogger("").getLevel(), manager.getLevel("LogManagerTest.marker"));

        manager.setLevel("LogManagerTest.marker", Level.FINE);
        System.gc();
        assertEquals(Level.FINE, manager.getLevel("LogManagerTest.marker"));
    }
}
