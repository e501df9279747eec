package se.elnolia.cello.licensing.model;

/**
 * A cell value of the license tables that carries its own tooltip.
 */
public interface TableEntry {

    String getTooltipText();
}
