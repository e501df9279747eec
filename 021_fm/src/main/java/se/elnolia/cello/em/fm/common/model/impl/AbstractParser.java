/*
 * Base class that gives record parsers a shared logger and turns a numeric UTC time, as text or a
 * Long, into TimeConverter's formatted string.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import java.util.logging.Logger;

import org.omg.TimeBase.UtcT;

import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.support.mgr.TimeConverter;

public class AbstractParser
{
    private static final int INACCLO = 0;
    private static final short INACCHI = 0;
    private static final short TDF = 0;

    final Logger logger = FmLogger.logger();

    String getFormatedUtcTime(final String time) {
        return getFormatedUtcTime(Long.valueOf(time));
    }

    String getFormatedUtcTime(final Long time) {
        // Inaccuracy and time differential are zero, so only the time value itself is formatted.
        final UtcT utcT = new UtcT(Long.valueOf(time), INACCLO, INACCHI, TDF);
        return new TimeConverter().formatTime(utcT);
    }
}
