/*
 * Swing action labelled from the element's "<action>.tag" property; firing it calls the static
 * data fetch for the current manager, ignoring the event.
 */
package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import se.elnolia.cello.support.gui.FetchTopologyManagerDataImpl;

public class FetchDataAction extends AbstractAction {
    public FetchDataAction(String action, EmasViewElementInterface element) {
	putValue(NAME, element.getProperty(action + ".tag"));
    }

    public void actionPerformed(ActionEvent event) {
	FetchTopologyManagerDataImpl.fetchDataCurrentManager();
    }
}
