package se.elnolia.cello.support.gui;

public class CorbaInitThread {
}
