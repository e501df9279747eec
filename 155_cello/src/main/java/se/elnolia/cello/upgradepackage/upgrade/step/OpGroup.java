package se.elnolia.cello.upgradepackage.upgrade.step;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;

/**
 * A group of operations of an upgrade step (operations or nested groups), executed in order.
 */
public class OpGroup extends Vector implements ExecutableOp
{
    public void executeOp(ActionListener anObserver) throws SAXException
    {
        for (Iterator it = iterator(); it.hasNext();) {
            ((ExecutableOp) it.next()).executeOp(anObserver);
        }
    }
}
