package se.elnolia.cello.support.gui.gengui;

public class GenRadioButtonField {
}
