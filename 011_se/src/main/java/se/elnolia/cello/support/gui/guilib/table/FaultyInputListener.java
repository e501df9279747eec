package se.elnolia.cello.support.gui.guilib.table;

public interface FaultyInputListener {
}
