package se.elnolia.cello.support.thread;

import java.util.EventListener;

/**
 * Receives action events, for example from an Alarm.
 */
public interface ActionListener extends EventListener {

    void actionPerformed(ActionEvent e);
}
