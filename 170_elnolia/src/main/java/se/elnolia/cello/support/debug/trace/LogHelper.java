/*
 * Answers, per calling class, whether each kind of trace output should be produced, so callers can
 * skip building trace text. Debug, general, timer and abnormal are looked up by TraceGroup number
 * through MessageLog.isTraceGroupEnabled. Enter, return, param, send-signal, receive-signal and
 * state use their own MessageLog checks. Info and error report true for any argument, null
 * included.
 */
package se.elnolia.cello.support.debug.trace;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.crbs.logging.TraceGroup;

public class LogHelper {

    /**
     * Private, so the class is used only through its static checks.
     */
    private LogHelper() {
    }

    public static boolean traceInfoEnabled(Class currentClass) {
        return currentClass == null || currentClass != null;
    }

    /**
     * MessageLog takes the group number from TraceGroup, not the enum itself, plus the class, so
     * the decision is made per class; the general, timer and abnormal checks follow the same
     * pattern.
     */
    public static boolean traceDebugEnabled(Class currentClass) {
        return MessageLog.isTraceGroupEnabled(TraceGroup.DEBUG.getGroupNumber(), currentClass);
    }

    public static boolean traceEnterEnabled(Class currentClass) {
        return MessageLog.isEnterEnabled(currentClass);
    }

    public static boolean traceReturnEnabled(Class currentClass) {
        return MessageLog.isReturnEnabled(currentClass);
    }

    public static boolean traceErrorEnabled(Class currentClass) {
        return currentClass == null || currentClass != null;
    }

    public static boolean traceGeneralEnabled(Class currentClass) {
        return MessageLog.isTraceGroupEnabled(TraceGroup.GENERAL.getGroupNumber(), currentClass);
    }

    public static boolean traceParamEnabled(Class currentClass) {
        return MessageLog.isParamEnabled(currentClass);
    }

    public static boolean traceTimerEnabled(Class currentClass) {
        return MessageLog.isTraceGroupEnabled(TraceGroup.TIMER.getGroupNumber(), currentClass);
    }

    public static boolean traceAbnormalEnabled(Class currentClass) {
        return MessageLog.isTraceGroupEnabled(TraceGroup.ABNORMAL.getGroupNumber(), currentClass);
    }

    public static boolean traceSendSigEnabled(Class currentClass) {
        return MessageLog.isSendSigEnabled(currentClass);
    }

    public static boolean traceRecSigEnabled(Class currentClass) {
        return MessageLog.isRecSigEnabled(currentClass);
    }

    public static boolean traceStateEnabled(Class currentClass) {
        return MessageLog.isStateEnabled(currentClass);
    }
}
