package se.elnolia.cello.support.gui.gengui.ui.date;

public class DateField {
}
