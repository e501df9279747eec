package se.elnolia.cello.support.gui.gengui;

public class GenGuiAlreadyStartedException extends Exception {
}
