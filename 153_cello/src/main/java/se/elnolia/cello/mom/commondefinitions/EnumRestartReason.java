/*
 * Integer codes for restart reasons: one planned, eight unplanned, then upgrade and
 * operator-classified codes.
 */
package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It is enumeration of the descriptions for these different restart reasons
 *
 */

public interface EnumRestartReason {
	
	 int PLANNED_RECONFIGURATION = 0;
	 int UNPLANNED_NODE_EXTERNAL_PROBLEMS = 1;
	 int UNPLANNED_NODE_UPGRADE_PROBLEMS = 2;
	 int UNPLANNED_O_AND_M_ISSUE = 3;
	 int UNPLANNED_CYCLIC_RECOVERY = 4;
	 int UNPLANNED_LOCKED_RESOURCES = 5;
	 int UNPLANNED_COLD_WITH_HW_TEST = 6;
	 int UNPLANNED_CALL_PROCESSING_DEGRADATION = 7;
	 int UNPLANNED_LOW_COVERAGE = 8;
	 /**
	  * Numbering jumps from 8 to 30; values 9 through 29 are not defined.
	  */
	 int UPGRADE_BOARD_RESTART = 30;
	 int OPERATOR_CLASSIFIED_PROBLEMS = 31;
}
