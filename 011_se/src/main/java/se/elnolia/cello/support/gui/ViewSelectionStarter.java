/*
 * Starts the lazy manager of the view chosen in the selector on a thread of its own; the item is
 * cast to String, so an item of any other type fails there.
 */
package se.elnolia.cello.support.gui;

class ViewSelectionStarter extends Thread {
    private final Object item;
    private final MainWindowController.SelectorStateChangeListener listener;
    
    ViewSelectionStarter(MainWindowController.SelectorStateChangeListener selectorListener, Object selectedItem) {
        listener = selectorListener;
        item = selectedItem;
    }
    
    public void run() {
        listener.controller.startLazyManager((String)item, false);
    }
}
