package se.elnolia.cello.support.gui;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Tracer class is used to dynamically enable outputing of context traces to
 * system out on an individual basis.
 *
 */
public class Tracer {

    private static final String CLASS_NAME = "Tracer";

    /**
     * A contextual trace in the constructor of a class.
     *
     */
    public static final int TRACER_CON = 1;
    /**
     * A contextual trace in the private parts of a class.
     *
     */
    public static final int TRACER_PRI = 2;
    /**
     * A contextual trace in the protected parts of a class.
     *
     */
    public static final int TRACER_PRO = 3;
    /**
     * A contextual trace in the public parts of a class.
     *
     */
    public static final int TRACER_PUB = 4;

    /**
     * Every trace call bumps exactly one counter. Not-performed includes calls made while
     * disabled, with a null source or with an out-of-range type.
     */
    private static int currentNrOfPerformedTraces = 0;
    private static int currentNrOfNotPerformedTraces = 0;

    /**
     * This global switch is checked first. While it is false, trace only counts.
     */
    private static boolean tracingEnabled = false;

    /**
     * Index 0 is a source's on/off switch, and indices 1 to 4 match TRACER_CON to TRACER_PUB. Each
     * new source gets its own clone.
     */
    private static boolean[] defaultTraceSettings = {true, true, true, true, true};

    private static Hashtable tracingTable = new Hashtable();


    /**
     * Enables/disables tracing for all types in all sources.
     *
     * @param	enabled	true if tracing shall be enabled, false if disabled.
     */
    public static void setEnabled(boolean enabled) {
        tracingEnabled = enabled;
    }

    /**
     * Enables/disables tracing for all types in a specific source.
     *
     * @param	source	a String identifying the source, ex. the name of a class.
     * @param	enabled	true if tracing shall be enabled, false if disabled.
     */
    public static void setEnabled(String source, boolean enabled) {
        // A source not yet seen by trace starts from the defaults. Index 0 toggles the whole source.
        boolean[] traceSettings = (boolean[]) tracingTable.get(source);
        if (traceSettings == null) {
            traceSettings = defaultTraceSettings.clone();
        }
        traceSettings[0] = enabled;
        tracingTable.put(source, traceSettings);
    }

    /**
     * Enables/disables tracing for a specific type in all sources.
     *
     * @param	type	an integer identifying the type.
     * @param	enabled	true if tracing shall be enabled, false if disabled.
     */
    public static void setEnabled(int type, boolean enabled) {
        String currentSource;
        Enumeration sources = tracingTable.keys();
        while (sources.hasMoreElements()) {
            currentSource = (String) sources.nextElement();
            boolean[] traceSettings = (boolean[]) tracingTable.get(currentSource);
            // Only sources already in the table change. Sources that appear later still start from
            // the defaults.
            traceSettings[type] = enabled;
            tracingTable.put(currentSource, traceSettings);
        }
    }

    /**
     * Enables/disables tracing for a specific type in a specific source.
     *
     * @param	source	a String identifying the source, ex. the name of a class.
     * @param	type	an integer identifying the type.
     * @param	enabled	true if tracing shall be enabled, false if disabled.
     */
    public static void setEnabled(String source, int type, boolean enabled) {
        boolean[] traceSettings = (boolean[]) tracingTable.get(source);
        if (traceSettings == null) {
            traceSettings = defaultTraceSettings.clone();
        }
        traceSettings[type] = enabled;
        tracingTable.put(source, traceSettings);
    }


    /**
     * Outputs the specified text to system out. The set of possible types depends on the
     * source. If a source doesn't exist, the tracer is adjusted to it by instantiating a
     * set of default types for the source. The type TRACER_CON may not exist for a specific
     * source, etc.
     *
     * @param source a String identifying the source of the call.
     * @param type an integer identifying the type of trace.
     * @param text the text to output to system out.
     */
    public static void trace(String source, int type, String text){
        if (tracingEnabled) {
            if (source != null) {
                boolean[] traceSettings = (boolean[]) tracingTable.get(source);
                if (traceSettings == null) {
                    // The source is not known - use a copy of the default settings.
                    System.out.println("Tracer: Class \"" + source +
                            "\" is not known yet, using defaults");
                    // A clone, so per-source changes never alter the defaults.
                    traceSettings = defaultTraceSettings.clone();
                    tracingTable.put(source, traceSettings);
                }

                int nrOfTypes = traceSettings.length;
                // With the default five flags, types 0 to 4 are accepted. Type 0 checks index 0
                // twice, so it prints whenever the source is enabled.
                if (type >= 0 && type <= nrOfTypes - 1) {

                    // Both the source switch and the type flag must be true.
                    if (traceSettings[0] && traceSettings[type]) {
                        // Print message with right type to stdout
                        System.out.println(type + ") " + source + ":" + text);
                        currentNrOfPerformedTraces++;
                    } else {
                        currentNrOfNotPerformedTraces++;
                    }
                } else {
                    currentNrOfNotPerformedTraces++;
                    System.out.println("Tracer : Trace request ignored! (type " + type + " not allowed: min=0, max=" + (nrOfTypes - 1) + ")");
                }
            } else {
                currentNrOfNotPerformedTraces++;
                System.out.println("Tracer : Trace request ignored! (source = null)");
            }
        } else {
            currentNrOfNotPerformedTraces++;
        }
    }

    /**
     * Returns a String representing the current state of the tracer.
     *
     * @return A String representing the current state of the tracer.
     */
    public static String myToString() {
        int currentType;
        String tempString = null;
        String currentSource;
        Enumeration sources;
        boolean[] traceSettings = null;

        tempString = "\nTracer\n------\n" +
                "tracingEnabled               : " + tracingEnabled + "\n" +
                "currentNrOfPerformedTraces   : " + currentNrOfPerformedTraces + "\n" +
                "currentNrOfNotPerformedTraces: " + currentNrOfNotPerformedTraces + "\n";

        tempString = tempString + "defaultTraceSettings          :";
        // The loop counter is advanced in the body.
        for (currentType = 0; currentType < defaultTraceSettings.length; ) {
            tempString = tempString + " " + currentType + "=" + defaultTraceSettings[currentType];
            currentType++;
        }

        tempString = tempString + "\n";

        tempString = tempString + "tracingTable                  : " + "\n";
        sources = tracingTable.keys();
        while (sources.hasMoreElements()) {
            currentSource = (String) sources.nextElement();
            tempString = tempString + "\t" + currentSource + " :";
            traceSettings = (boolean[]) tracingTable.get(currentSource);
            for (currentType = 0; currentType < traceSettings.length; currentType++) {
                tempString = tempString + " " + currentType + "=" + traceSettings[currentType];
            }
            tempString = tempString + "\n";
        }

        tempString = tempString + "------\n";

        return (tempString);
    }
}
