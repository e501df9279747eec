/*
 * Forwards each trace call to MessageLog with the calling class, so the log attributes the entry
 * to that class. Enter, return, error and info use MessageLog's own calls. The other levels go
 * through MessageLog.trace with a group number taken from TraceGroup. The logger's name does not
 * reach the log, since no trace call uses it.
 */
package se.elnolia.crbs.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.debug.trace.LogHelper;

/**
 * A named logger of the CRBS applications. The trace calls name the class that traces; each is
 * written to the node's MessageLog in its trace group.
 */
public abstract class AbstractLogger {

    /**
     * Set once; LoggingService hands out exactly one logger per such name.
     */
    private final String name;

    /**
     * Protected on an abstract class, so LoggingService creates instances as anonymous subclasses.
     */
    protected AbstractLogger(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void info(final Class currentClass, final String text) {
        MessageLog.info(currentClass, text);
    }

    public void traceEnter(final Class currentClass, final String text) {
        MessageLog.traceEnter(currentClass, text);
    }

    public void traceReturn(final Class currentClass, final String text) {
        MessageLog.traceReturn(currentClass, text);
    }

    public void traceError(final Class currentClass, final String text) {
        MessageLog.traceError(currentClass, text);
    }

    public void traceError(final Class currentClass, final String text, final Throwable throwable) {
        MessageLog.traceError(currentClass, text, throwable);
    }

    public void traceDebug(final Class currentClass, final String text) {
        // The group number comes from TraceGroup, so renumbering that enum moves these traces to
        // another group.
        MessageLog.trace(TraceGroup.DEBUG.getGroupNumber(), currentClass, text);
    }

    public void traceDebugStackTrace(final Class currentClass, final Throwable throwable) {
        // Checks that debug tracing is on first, so the stack trace is only formatted when it will
        // be written.
        if (LogHelper.traceDebugEnabled(currentClass)) {
            final StringWriter text = new StringWriter();
            throwable.printStackTrace(new PrintWriter(text));
            // The whole stack trace, line breaks included, goes out as a single debug entry.
            traceDebug(currentClass, text.toString());
        }
    }

    public void traceGeneral(final Class currentClass, final String text) {
        MessageLog.trace(TraceGroup.GENERAL.getGroupNumber(), currentClass, text);
    }

    public void traceTimer(final Class currentClass, final String text) {
        MessageLog.trace(TraceGroup.TIMER.getGroupNumber(), currentClass, text);
    }

    public void traceAbnormal(final Class currentClass, final String text) {
        MessageLog.trace(TraceGroup.ABNORMAL.getGroupNumber(), currentClass, text);
    }

    public void traceParam(final Class currentClass, final String text) {
        MessageLog.trace(TraceGroup.PARAM.getGroupNumber(), currentClass, text);
    }
}
