package se.elnolia.cello.emas.sm.applications;

/**
 * The select dialog for the fans of a software allocation.
 */
public class FanSelectView extends SlotSelectView {
}
