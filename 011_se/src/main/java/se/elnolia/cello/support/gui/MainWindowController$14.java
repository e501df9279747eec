package se.elnolia.cello.support.gui;

class MainWindowController$14 extends Thread {
    private final Object item;
    private final MainWindowController.SelectorStateChangeListener listener;
    
    MainWindowController$14(MainWindowController.SelectorStateChangeListener selectorListener, Object selectedItem) {
        listener = selectorListener;
        item = selectedItem;
    }
    
    /**
     * The selected item must be a String, otherwise the cast throws ClassCastException.
     */
    public void run() {
        listener.controller.startLazyManager((String)item, false);
    }
}
