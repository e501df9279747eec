package se.elnolia.cello.support.gui;

public abstract class AbstractViewManager {
}
