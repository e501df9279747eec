/*
 * Bridges the PM service portal and the application. When init runs, it fires the application's
 * start event and then registers two built-in MO classes with fixed counters. registerCounters
 * later registers MO class definitions that arrive in signals. Each MO class becomes one
 * registerCounterTypes call with parallel name and multiplicity arrays and the scanner factory
 * given at construction. The portal, factory and callback are set once in the constructor and only
 * read afterwards.
 */
package se.elnolia.crbs.cat.pmapplication;

import se.elnolia.cello.pms.generic.BasicScannerFactory;
import se.elnolia.cello.pms.generic.PmStateListener;
import se.elnolia.cello.pms.generic.PmsPortal;
import se.elnolia.crbs.cat.pmcommon.PmBase;
import se.elnolia.crbs.cat.pmproxy.signals.PmSignals;

public class PmStateListenerImpl extends PmBase implements PmStateListener,
        PmCounterRegistrationI {

    private PmsPortal m_pmsPortal = null;
    private BasicScannerFactory m_scannerFactory = null;
    private Callback m_callback = null;

    public PmStateListenerImpl(final Callback callback,
            final PmsPortal pmsPortal, final BasicScannerFactory scannerFactory) {
        // Only stores its collaborators; nothing is registered until init or registerCounters
        // runs.
        info("PmStateListener created");
        this.m_pmsPortal = pmsPortal;
        this.m_scannerFactory = scannerFactory;
        this.m_callback = callback;
    }

    @Override
    public synchronized void init() {
        enter("init");
        general("Start signal proxy and wait for counter registrations");
        // The callback runs first, so the application controller learns that the service started
        // before the built-in counters are registered.
        this.m_callback.stateListener_mopplet_startEvent();

        final String scalarMo1 = "RiLink";
        final String scalarMo2 = "RiPort";

        // Names and multiplicities are parallel by index, with 13 entries each. For example, in
        // the second class index 0 pmBitError gets 6 and index 11 pmCinnamonBunCounter gets 16.
        final String[] counters1 = new String[] { "pmLinkDelayHigh",
                "pmLinkDelayLow", "pmLinkRestart", "pmLinkStabilityError",
                "pmPancakeCounter", "pmCurrentGanacheConsumptionCounter",
                "pmMaxGanacheConsumptionCounter",
                "pmMinGanacheConsumptionCounter", "pmMuffinsCounter",
                "pmPancakeCounter", "pmPieCounter", "pmSorbetCounter",
                "pmTarteCounter" };
        final String[] counters2 = new String[] { "pmBitError",
                "pmL3OamBadCrc", "pmL3OamRetransmission", "pmLossOfFrame",
                "pmLossOfSignal", "pmSfpRxPower", "pmSfpTemperature",
                "pmSfpTxBias", "pmSfpTxPower", "pmSfpVoltage",
                "pmCheescakeCounter", "pmCinnamonBunCounter",
                "pmIceCreamCounter" };

        final int[] mul1 = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        final int[] mul2 = new int[] { 6, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 16, 1 };

        // Both built-in registrations share the scanner factory passed at construction.
        this.m_pmsPortal.registerCounterTypes(scalarMo1, counters1, mul1,
                this.m_scannerFactory);
        this.m_pmsPortal.registerCounterTypes(scalarMo2, counters2, mul2,
                this.m_scannerFactory);
    }

    @Override
    public void start() {
        // Only traces; all registration work happens in init.
        enter("start");
    }

    private static void appendKeyValue(final StringBuffer sb, final String key,
            final String valueS) {
        // Writes a line break, then key: (length)'value'. For example, counterName with abc yields
        // counterName: (3)'abc'. A null value is shown as <NULL> with length 0.
        String value = valueS;
        int l = 0;
        if (value == null) {
            value = "<NULL>";
        } else {
            l = value.length();
        }
        sb.append("\n");
        sb.append(key);
        sb.append(": (");
        sb.append(l);
        sb.append(")'");
        sb.append(value);
        sb.append("'");
    }

    private static void appendKeyValue(final StringBuffer sb, final String key,
            final long value) {
        // Numeric values are written without a length or quotes, for example count: 13.
        sb.append("\n");
        sb.append(key);
        sb.append(": ");
        sb.append(value);
    }

    @Override
    public void registerCounters(final PmSignals.PmcciMoClassItem[] moClassDefs) {
        enter("registerCounters");
        for (int i = 0; i < moClassDefs.length; i++) {
            final PmSignals.PmcciMoClassItem moClassDef = moClassDefs[i];
            final PmSignals.PmcciCounterRegistrationItem[] counterDefs = moClassDef.counterRegistrationItems;
            // Both arrays are sized to the item's counter list, so index j of each matches
            // counterDefs[j]; an MO class with no counters registers empty arrays.
            final String[] counterNames = new String[counterDefs.length];
            final int[] multiplicities = new int[counterDefs.length];
            for (int j = 0; j < counterDefs.length; j++) {
                final PmSignals.PmcciCounterRegistrationItem counterDef = counterDefs[j];
                counterNames[j] = counterDef.counterName;
                multiplicities[j] = counterDef.multiplicity;

                // Each definition gets its own log entry before the portal call, so it is logged
                // even if that call later throws.
                final StringBuffer sb = new StringBuffer();
                sb.append("About to register counter def");
                appendKeyValue(sb, "moClassName", moClassDef.moClassName);
                appendKeyValue(sb, "counterName", counterDef.counterName);
                appendKeyValue(sb, "multiplicity", counterDef.multiplicity);
                general(sb.toString());
            }
            // One portal call per MO class, made after all of its counters are collected.
            this.m_pmsPortal.registerCounterTypes(moClassDef.moClassName,
                    counterNames, multiplicities, this.m_scannerFactory);
            final StringBuffer sb = new StringBuffer();
            sb.append("Registered counter types");
            appendKeyValue(sb, "moClassName", moClassDef.moClassName);
            appendKeyValue(sb, "count", counterDefs.length);
            general(sb.toString());
        }
        // With an empty input array the loop does nothing, and this reports 0 MO classes.
        info("Catoam PM applicaton registered counter types for "
                + moClassDefs.length + " MO classes to PMS");
    }

    @Override
    public synchronized void counterRegistrationsFinished() {
        // Only traces; nothing further is registered when registrations finish.
        enter("counterRegistrationsFinished");
    }

    /**
     * Implemented by PmApplication, which forwards the start event to its controller.
     */
    public interface Callback {
        public void stateListener_mopplet_startEvent();
    }
}
