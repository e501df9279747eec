package se.elnolia.cello.support.gui.guilib.table;

public class FaultyInputEvent {
}
