package se.elnolia.cello.support.gui;

public interface MappedController {
}
