package se.elnolia.cello.support.gui.guilib.table;

public abstract class SmartTableCell {
}
