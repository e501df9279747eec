package se.elnolia.cello.support.gui;

class ViewManagerStarter extends Thread {
    private final MainWindowController controller;
    private final String viewName;
    private final String className;
    private final String propertiesName;
    private final boolean isExtFile;
    private final boolean first;
    // Held by the other starters around detaching, starting and reattaching, so they do not interleave.
    private static final Object SELECTOR_LOCK = new Object();
    
    ViewManagerStarter(MainWindowController controller, String viewName, String className, String propertiesName, boolean isExtFile) {
        this.controller = controller;
        this.viewName = viewName;
        this.className = className;
        this.propertiesName = propertiesName;
        this.isExtFile = isExtFile;
        // Taken here, as startManagers builds the starters one at a time in the order of the
        // views list, so only the first listed view is displayed, whichever thread runs first.
        first = controller.defaultViewManagerDisplayed == false;
        controller.defaultViewManagerDisplayed = new Boolean(true);
    }
    
    /**
     * The first starter raises this thread to maximum priority, and selects and displays its
     * manager. Every other one only starts its manager.
     */
    public void run() {
        if (first) {
            setPriority(Thread.MAX_PRIORITY);
            AbstractViewManager theFirstMgr =
                controller.startManager(viewName, className, propertiesName, isExtFile);
            controller.selectAndDisplayManager(theFirstMgr);
        }
        else {
            // Detached, as the controller's other manager starts do, so a model that lands first in
            // the empty selector is not built as a view here, hidden behind the first view.
            synchronized (SELECTOR_LOCK) {
                controller.getMainWindowView().selector.removeItemListener(controller.selectorStateChangeListener);
                controller.startManager(viewName, className, propertiesName, isExtFile);
                controller.getMainWindowView().selector.addItemListener(controller.selectorStateChangeListener);
            }
        }
    }
}
