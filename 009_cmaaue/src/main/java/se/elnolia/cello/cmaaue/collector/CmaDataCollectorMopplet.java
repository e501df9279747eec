/*
 * Builds the CMA data collector. It first installs a data writer and a security file handler into
 * the writable context, then returns a handler that ties each action to a named trigger. Within
 * one trigger, actions are added in the order listed here. START clears old collector rows and
 * creates the collector MO. CONVERT gathers counter modes, the default OSPF area and the upgrade
 * table. EXECUTE saves the software allocation. FINISH creates the ATM and ICMP objects and then
 * deletes the collector MO.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.ActionCollectorHandler;
import se.elnolia.cello.aueframework.collector.CollectorHandler;
import se.elnolia.cello.aueframework.collector.DataCollectorMoDataWriter2;
import se.elnolia.cello.aueframework.collector.DataCollectorMopplet;
import se.elnolia.cello.aueframework.collector.WriteableCollectorContext;
import se.elnolia.cello.aueframework.collector.actions.CreateCollectorMo;
import se.elnolia.cello.aueframework.collector.actions.DeleteCollectorMo;
import se.elnolia.cello.aueframework.common.RevisionReader;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.transaction.Coordinator;

public class CmaDataCollectorMopplet extends DataCollectorMopplet implements
		CmaAueConstants {
	public static final String START_TRIGGER = "START";
	public static final String CONVERT_TRIGGER = "CONVERT";
	public static final String RNC_PMSERVICE_TRIGGER = "RNC_PMSERVICE_TRIGGER";
	public static final String FINISH_TRIGGER = "FINISH";
	public static final String EXECUTE_TRIGGER = "EXECUTE";

	private static final String VCLTP_ID = "vclTpId";
	private static final String VCLTP_A_ID = "vclTpAId";
	private static final String VCLTP_B_ID = "vclTpBId";

	/**
	 * CMA matches the identity passed to the row cleanup, create and delete actions registered
	 * below.
	 */
	public String getCollectorNamePrefix() {
		return "CMA";
	}

	public CollectorHandler getCollectorHandler(
			WriteableCollectorContext context) {
		// Installs the CMA data writer and the security file handler, which actions later fetch
		// from the context.
		setupContext(context);
		
		// This reader ignores the coordinator and always reports the same fixed revision string.
		RevisionReader revReader = new RevisionReader() {
			public String readRevision(Coordinator coord) {
				return "R60ZZ";
			}
		};

		ActionCollectorHandler handler = new ActionCollectorHandler(revReader);

		// Under START, old collector data rows are cleaned up before a collector MO with the same
		// identity CMA is created.
		handler.add(new DeleteCollectorMOsAction("CMA"), START_TRIGGER);
		handler.add(new CreateCollectorMo("CMA"), START_TRIGGER);
		handler.add(new SaveRobustSCTPDataAction(), START_TRIGGER);
		handler.add(new SavePmServiceDataAction(), RNC_PMSERVICE_TRIGGER);
		handler.add(new CollectAtmCounterModeValuesAction(), CONVERT_TRIGGER);
		handler.add(new SetJvmRestartTimerAction(), CONVERT_TRIGGER);
		handler.add(new CreateDefaultOspfAreaAction(), CONVERT_TRIGGER);
		handler.add(new GenerateSuAueTable(), CONVERT_TRIGGER);
		handler.add(new SaveActiveSwAllocationAction(), EXECUTE_TRIGGER);
		handler.add(new CreateAtmConfServiceMoAction("1"), FINISH_TRIGGER);
		handler.add(new CreateIcmpChildAction(), FINISH_TRIGGER);
		// Deletion of the collector MO is registered last under FINISH, after the ATM and ICMP
		// actions.
		handler.add(new DeleteCollectorMo("CMA"), FINISH_TRIGGER);

		return handler;
	}

	private void setupContext(WriteableCollectorContext context) {
		context.setDataWriter(new DataCollectorMoDataWriter2("CMA"));
		// Stored under the key cma.security_file_handler; any action reading it must use the same
		// key.
		context.setAttribute("cma.security_file_handler",
				new RealSecurityFileHandler());
	}
}
