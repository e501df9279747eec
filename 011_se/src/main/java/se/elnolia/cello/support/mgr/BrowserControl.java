package se.elnolia.cello.support.mgr;

public class BrowserControl {
}
