/*
 * Registers a fixed set of alarm mappings with AlarmHandler. Each mapping links an alarm id from
 * GeneratedAlarmDefinitions to a small number, a pair of signal numbers for the raise and cease
 * indications, and an object type name. initiate is the single entry point: it runs the generated
 * step, which registers nothing, then the hand-written step. No state is kept, so a second call to
 * initiate repeats every registration.
 */
package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFaultCeasedInd;
import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFaultInd;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFaultCeasedInd;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFaultInd;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFaultCeasedInd;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFaultInd;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFaultCeasedInd;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFaultInd;
import se.elnolia.cello.mao.AlarmHandler;

class FroAlarmMappings {

	/**
	 * The private constructor keeps the class from being created, so all work goes through the
	 * static initiate.
	 */
	private FroAlarmMappings() {
	}

	/**
	 * Initialize the Internal Transport FRO MAO Alarms.
	 */
	static void initiate() {
		// The generated step runs first, but it registers nothing, so this order has no effect on
		// what gets registered.
		initGenericAlarms();
		initNonGenericAlarns();
	}

	/**
	 * Initialize the non generated Alarm mappings.
	 */
	private static void initNonGenericAlarns() {
		// Alarms 114 to 117 take the numbers 1 to 4 in port order and all use the same SILI fault
		// and ceased signals, so within one object type only the number tells them apart.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_0_FAULT_114, 1 /*SWITCH_INTERNAL_LINK_PORT_0_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchCoreUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_1_FAULT_115, 2 /*SWITCH_INTERNAL_LINK_PORT_1_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchCoreUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_2_FAULT_116, 3 /*SWITCH_INTERNAL_LINK_PORT_2_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchCoreUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_3_FAULT_117, 4 /*SWITCH_INTERNAL_LINK_PORT_3_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchCoreUnit");

		// The same four alarm ids and numbers are registered a second time under
		// SwitchExtensionUnit, so each of these alarms maps to two object types.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_0_FAULT_114, 1 /*SWITCH_INTERNAL_LINK_PORT_0_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchExtensionUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_1_FAULT_115, 2 /*SWITCH_INTERNAL_LINK_PORT_1_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchExtensionUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_2_FAULT_116, 3 /*SWITCH_INTERNAL_LINK_PORT_2_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchExtensionUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_PORT_3_FAULT_117, 4 /*SWITCH_INTERNAL_LINK_PORT_3_FAULT*/,
				SpasSiliFaultInd.SIGNO, SpasSiliFaultCeasedInd.SIGNO, "SwitchExtensionUnit");

		// Under SwitchModule the plane faults 119 and 120 take 1 and 2 and the redundancy losses
		// 58 and 59 take 3 and 4, which keeps the four numbers distinct while all of them share
		// one signal pair.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_SWITCH_REDUNDANCY_PLANE_A_58, 3 /*LOSS_OF_SWITCH_REDUNDANCY_PLANE_A*/,
				SpasSwitchModuleFaultInd.SIGNO, SpasSwitchModuleFaultCeasedInd.SIGNO, "SwitchModule");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_SWITCH_REDUNDANCY_PLANE_B_59, 4 /*LOSS_OF_SWITCH_REDUNDANCY_PLANE_B*/,
				SpasSwitchModuleFaultInd.SIGNO, SpasSwitchModuleFaultCeasedInd.SIGNO, "SwitchModule");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_PLANE_A_FAULT_119, 1 /*SWITCH_PLANE_A_FAULT*/,
				SpasSwitchModuleFaultInd.SIGNO, SpasSwitchModuleFaultCeasedInd.SIGNO, "SwitchModule");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_PLANE_B_FAULT_120, 2 /*SWITCH_PLANE_B_FAULT*/,
				SpasSwitchModuleFaultInd.SIGNO, SpasSwitchModuleFaultCeasedInd.SIGNO, "SwitchModule");

		// Group faults take 1 to 4 and redundancy faults take 10 to 13, on the same signals and
		// object type; for group 2, alarm 112 uses 3 and alarm 53 uses 12.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_GROUP_0_FAULT_110, 1 /*SWITCH_INTERNAL_LINK_GROUP_0_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_GROUP_1_FAULT_111, 2 /*SWITCH_INTERNAL_LINK_GROUP_1_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_GROUP_2_FAULT_112, 3 /*SWITCH_INTERNAL_LINK_GROUP_2_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_GROUP_3_FAULT_113, 4 /*SWITCH_INTERNAL_LINK_GROUP_3_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_0_51, 10 /*SWITCH_INTERNAL_LINK_GROUP_0_RED_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_1_52, 11 /*SWITCH_INTERNAL_LINK_GROUP_1_RED_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_2_53, 12 /*SWITCH_INTERNAL_LINK_GROUP_2_RED_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_3_54, 13 /*SWITCH_INTERNAL_LINK_GROUP_3_RED_FAULT*/,
				SpasLinkGroupFaultInd.SIGNO, SpasLinkGroupFaultCeasedInd.SIGNO, "InternalLinkGroup");

		// This is the only mapping for SwitchInternalLink, with number 1 on the physical link
		// signals.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_INTERNAL_LINK_FAULT_109, 1 /*SWITCH_INTERNAL_LINK_FAULT*/,
				SpasPhysicalLinkFaultInd.SIGNO, SpasPhysicalLinkFaultCeasedInd.SIGNO, "SwitchInternalLink");

		// PlugInUnit mappings use raw signal numbers counted from this base instead of SIGNO
		// constants.
		final int FSM_FIRST_ID = 231168;
		// FIRST_ID is 231168 + 9 = 231177 and SECOND_ID is 231178, the raise and cease signals in
		// the mappings below.
		final int FIRST_ID = FSM_FIRST_ID + 9;
		final int SECOND_ID = FIRST_ID + 1;

		// FSM_FIRST_ID + 9 and + 10 equal FIRST_ID and SECOND_ID, so all four PlugInUnit mappings
		// share one signal pair and differ only in the numbers 2, 1, 4 and 5.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_CORE_FAULT_108, 2 /*SWITCH_CORE_FAULT*/,
				FSM_FIRST_ID + 9,
				FSM_FIRST_ID + 10, "PlugInUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_PORT_FAULT_121, 1 /*SWITCH_PORT_FAULT*/,
				FIRST_ID,
				SECOND_ID, "PlugInUnit");
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_DBM_PLL_TUNING_FAULT_239, 4 /*SWITCH_DBM_PLL_TUNING_FAULT*/,
				FIRST_ID,
				SECOND_ID, "PlugInUnit");
		// No PlugInUnit mapping here uses number 3; this one takes 5 after the PLL tuning
		// mapping's 4.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SWITCH_DBM_TUB_DETECTION_FAULT_240, 5 /*SWITCH_DBM_TUB_DETECTION_FAULT*/,
				FIRST_ID,
				SECOND_ID, "PlugInUnit");
	}

	/**
	 * Initialize the generated Alarm mappings.
	 */
	private static void initGenericAlarms() {
		//NO generic Alarms found for this domain.
	}
}
