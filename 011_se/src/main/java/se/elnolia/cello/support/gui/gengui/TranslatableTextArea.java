package se.elnolia.cello.support.gui.gengui;

public class TranslatableTextArea {
}
