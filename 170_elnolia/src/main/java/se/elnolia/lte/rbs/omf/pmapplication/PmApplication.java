/*
 * Plugs PM handling into the Mopplet lifecycle: init creates a PmStateListenerImpl without keeping
 * a reference to it, while the constructor and start only log.
 */
package se.elnolia.lte.rbs.omf.pmapplication;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class PmApplication implements Mopplet {
    private static final Class THIS_CLASS = PmApplication.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public PmApplication() {
        logger.info(THIS_CLASS, "Mopplet PmApplication created");
    }

    public void init() {
        logger.info(THIS_CLASS, "Mopplet PmApplication initialized");
        new PmStateListenerImpl();

    }

    public void start() {
        logger.info(THIS_CLASS, "Mopplet PmApplication started");
    }
}
