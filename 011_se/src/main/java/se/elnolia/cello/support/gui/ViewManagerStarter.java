package se.elnolia.cello.support.gui;

class ViewManagerStarter extends Thread {
    private final MainWindowController controller;
    private final String viewName;
    private final String className;
    private final String propertiesName;
    private final boolean isExtFile;
    
    ViewManagerStarter(MainWindowController controller, String viewName, String className, String propertiesName, boolean isExtFile) {
        this.controller = controller;
        this.viewName = viewName;
        this.className = className;
        this.propertiesName = propertiesName;
        this.isExtFile = isExtFile;
    }
    
    /**
     * The first run sets defaultViewManagerDisplayed to true, raises this thread to maximum
     * priority, and selects and displays its manager. Every later run only starts its manager.
     */
    public void run() {
        if (controller.defaultViewManagerDisplayed == false) {
            synchronized (controller.defaultViewManagerDisplayed) {
                controller.defaultViewManagerDisplayed = new Boolean(true);
                setPriority(Thread.MAX_PRIORITY);
                AbstractViewManager theFirstMgr =
                    controller.startManager(viewName, className, propertiesName, isExtFile);
                controller.selectAndDisplayManager(theFirstMgr);
            }
        }
        else {
            controller.startManager(viewName, className, propertiesName, isExtFile);
        }
    }
}
