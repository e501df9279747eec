/*
 * Sets up a data collector under the "CMA" prefix by first installing a CMA data writer on the
 * given context and then building an ActionCollectorHandler. The handler's revision reader ignores
 * its coordinator and returns one fixed revision string. Sixteen collection actions are registered
 * against five trigger names: nine under START, four under CONVERT, and one each under the PM
 * service, EXECUTE and FINISH triggers. Each call to getCollectorHandler changes the context it is
 * given as a side effect and returns a new handler.
 */
package se.elnolia.cello.cmaaue.from;

import se.elnolia.cello.aueframework.collector.ActionCollectorHandler;
import se.elnolia.cello.aueframework.collector.CollectorHandler;
import se.elnolia.cello.aueframework.collector.DataCollectorMoDataWriter2;
import se.elnolia.cello.aueframework.collector.DataCollectorMopplet;
import se.elnolia.cello.aueframework.collector.WriteableCollectorContext;
import se.elnolia.cello.aueframework.collector.actions.CreateCollectorMo;
import se.elnolia.cello.aueframework.common.RevisionReader;
import se.elnolia.cello.cmaaue.collector.CollectAtmCounterModeValuesAction;
import se.elnolia.cello.cmaaue.collector.CreateDefaultOspfAreaAction;
import se.elnolia.cello.cmaaue.collector.GenerateSuAueTable;
import se.elnolia.cello.cmaaue.collector.SaveActiveSwAllocationAction;
import se.elnolia.cello.cmaaue.collector.SavePmServiceDataAction;
import se.elnolia.cello.cmaaue.collector.SaveRobustSCTPDataAction;
import se.elnolia.cello.cmaaue.collector.SetJvmRestartTimerAction;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Main class to handle collection
 * 
 **/
public class FromStateAueMopplet extends DataCollectorMopplet {
    /**
     * Trigger names used as keys when actions are added to the handler; the same action type is
     * never registered under more than one of them here.
     */
    public static final String START_TRIGGER            = "START";
    public static final String CONVERT_TRIGGER          = "CONVERT";
    public static final String RNC_PMSERVICE_TRIGGER    = "RNC_PMSERVICE_TRIGGER";
    public static final String FINISH_TRIGGER           = "FINISH";
    public static final String EXECUTE_TRIGGER          = "EXECUTE";

    @Override
    public String getCollectorNamePrefix() {
        // The same "CMA" string is also passed to CreateCollectorMo and to the data writer, so all
        // three should be kept in step.
        return "CMA";
    }

    @Override
    public CollectorHandler getCollectorHandler(WriteableCollectorContext context) {
        // This runs before the handler is built, so the context already carries the CMA writer
        // when the handler is returned.
        setupContext(context);

        // The reader never looks at the coordinator, so every revision lookup through this handler
        // yields the same constant.
        @SuppressWarnings("rawtypes")
        RevisionReader revisionReader = new RevisionReader() {
            @Override
            public String readRevision(Coordinator coordinator) {
                return "R60ZZ";
            }
        };

        // The handler is built with a raw type, which is why the unchecked warning is suppressed
        // here.
        @SuppressWarnings("unchecked")
        ActionCollectorHandler handler = new ActionCollectorHandler(revisionReader);
        // The collector MO creation is added first, ahead of the eight other START actions that
        // gather or generate data.
        handler.add(new CreateCollectorMo("CMA"), START_TRIGGER);
        handler.add(new IkeDhcpCollectAction(), START_TRIGGER);
        handler.add(new SaveRobustSCTPDataAction(), START_TRIGGER);
        handler.add(new CollectIpAccessSctpReferences(), START_TRIGGER);
        handler.add(new GenerateM3uAssociationAueTable(), START_TRIGGER);
        handler.add(new GenerateVpnInterfaceAueTable(), START_TRIGGER);
        handler.add(new CollectNtpServerAction(), START_TRIGGER);
        handler.add(new CollectInterfaceIpv4PiuRefAction(), START_TRIGGER);
        handler.add(new CollectInterfaceIpv4References(), START_TRIGGER);
        handler.add(new SavePmServiceDataAction(), RNC_PMSERVICE_TRIGGER);
        handler.add(new CollectAtmCounterModeValuesAction(), CONVERT_TRIGGER);
        handler.add(new SetJvmRestartTimerAction(), CONVERT_TRIGGER);
        handler.add(new CreateDefaultOspfAreaAction(), CONVERT_TRIGGER);
        handler.add(new GenerateSuAueTable(), CONVERT_TRIGGER);
        handler.add(new SaveActiveSwAllocationAction(), EXECUTE_TRIGGER);
        handler.add(new AueConfigurationFailureAction(), FINISH_TRIGGER);
        return handler;
    }

    private void setupContext(WriteableCollectorContext context) {
        context.setDataWriter(new DataCollectorMoDataWriter2("CMA"));
    }
}
