package se.elnolia.cello.em.fm.common.controller.ifc;

/**
 * The controller of a log tool (alarm log, event log, availability log).
 */
public interface LogToolController extends ToolController {
}
