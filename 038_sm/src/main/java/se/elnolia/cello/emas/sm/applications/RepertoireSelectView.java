package se.elnolia.cello.emas.sm.applications;

/**
 * The select dialog for the repertoires of a software allocation.
 */
public class RepertoireSelectView extends SlotSelectView {
}
