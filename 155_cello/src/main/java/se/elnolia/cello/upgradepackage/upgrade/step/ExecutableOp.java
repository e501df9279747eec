package se.elnolia.cello.upgradepackage.upgrade.step;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;

/**
 * An operation of an upgrade step; it tells the observer when it is done.
 */
public interface ExecutableOp
{
    void executeOp(ActionListener anObserver) throws SAXException;
}
