/*
 * Shows HTML help pages in a non-modal dialog when a tracked component gets F1 or a help-enabled
 * button is pressed. A component's HELP_KEY property is looked up in the help bundle, that result
 * is looked up again in the document mapping bundle to get a file, and the file is resolved
 * against documentRoot into a URL. updateHelp loads these bundles and must run before any lookup
 * can succeed. The nested controller keeps a back/forward history of visited URLs, and the dialog
 * reference is cleared when the dialog stops, so the next request opens a new dialog.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class HtmlHelp extends AbstractHelp {

    private static String BACK_ICON_KEY = "gsl.icon.back";
    private static String FORWARD_ICON_KEY = "gsl.icon.forward";

    private static String DOCUMENT_ROOT_KEY = "gsl.help.html.documentroot";
    private static String HELP_DOCUMENT_BUNDLE_KEY =
        "gsl.help.documentmapping";

    /**
     * Prefix for relative document file names; it comes from the bundles or is derived from the
     * mapping file's classpath location.
     */
    private String documentRoot;

    private ResourceBundleDelegator helpBundle =
        new ResourceBundleDelegator();
    /**
     * Every component passed to handleComponent, kept so dispose can detach the shared listeners
     * later.
     */
    private Vector components = new Vector();
    private KeyPressedListener keyListener = new KeyPressedListener();
    private ButtonAction buttonListener = new ButtonAction();
    /**
     * Null while no help dialog is open; showDocument(URL) opens one lazily, and helpIsClosing
     * resets this field.
     */
    private AbstractDialogController dialogController = null;

    /**
     * The key F1 -> html document mapping bundle
     */
    private ResourceBundle documentMapping;

    /**
     * Stores the last set locale. Used when switching dialog languages.
     */
    private Locale currentLocale = null;

    /**
     * Constructor of class HtmlHelp.
     */
    public HtmlHelp() {
    }

    /**
     * Tracks a component (starts listening for the given component)
     * @param comp a jcomponent that may cause help to be shown
     */
    public void handleComponent(JComponent comp) {
        // Only buttons that carry HELP_ENABLE also open help on click; every tracked component
        // still reacts to F1.
        if(comp instanceof AbstractButton &&
           comp.getClientProperty("HELP_ENABLE") != null) {
            AbstractButton but = (AbstractButton) comp;

            but.addActionListener(buttonListener);
        }

        comp.addKeyListener(keyListener);
        components.addElement(comp);
    }

    /**
     * Stops listening and removes any references to the
     * components being listened to
     */
    public void dispose() {
        for(int i = 0; i < components.size(); i++) {
            JComponent comp = (JComponent) components.elementAt(i);

            comp.removeKeyListener(keyListener);

            // The same test as in handleComponent, so an action listener is removed only where one
            // was added.
            if(comp instanceof AbstractButton &&
               comp.getClientProperty("HELP_ENABLE") != null) {
                AbstractButton but = (AbstractButton) comp;

                but.removeActionListener(buttonListener);
            }
        }

        components.clear();
    }

    /**
     * Called when a new locale is set
     * @param locale a new locale
     */
    public void updateHelp(Locale locale) {

        // Locales are compared by reference, so an equal but distinct Locale object also closes
        // the open dialog.
        if (currentLocale != locale) {
	// remember the new locale and close the current
	// help dialog
    	    currentLocale = locale;
    	    if (dialogController != null) {
    		dialogController.stopDialog();
    	    }
        }

        // This method update current Helpbundles.

        // First add the default help bundle
        helpBundle.add(GuilibResourceBundle.getBundle(getApplication().
                                    getEnvironment().
                                    getProperty(HelpManager.DEFAULT_HELP_BUNDLE_NAME_KEY)
                        ,
                        locale,
                        getClass().getClassLoader()));

        // Name of the application's own help bundle; when it is absent or empty, only the default
        // bundle is used.
        String helpBundleName = getHelpBundleName();

        if((helpBundleName != null) && !(helpBundleName.equals("")))
        {
                ResourceBundle aHelpBundle = GuilibResourceBundle.getBundle(helpBundleName,
                                       locale, getClass().getClassLoader());

                helpBundle.add(aHelpBundle);

                // Read after both bundles have been added, so the key may come from either the
                // default or the application bundle.
                documentRoot = getString(helpBundle, DOCUMENT_ROOT_KEY);

                String documentMappingFile =
                        getString(helpBundle, HELP_DOCUMENT_BUNDLE_KEY);

                if((documentMappingFile != null) &&
                !(documentMappingFile.equals(""))) {
                    documentMapping =
                        GuilibResourceBundle.getBundle(documentMappingFile,
                        locale, getClass().getClassLoader());

                    // With no configured root, the root becomes the folder of the mapping file:
                    // for example, "file:/app/help/map.properties" gives "file:/app/help/", and
                    // the trailing slash is kept so file names can be appended directly.
                    if(documentRoot == null) {

                        // no document root given: derive it from the location of the mapping file
						try{
						 	URL result = getClass().getClassLoader().
						 	getResource(documentMappingFile + ".properties");
						 	String tmpRoot = result.toString();
                            Log.logNotify("tmpRoot " + tmpRoot);
						 	//now chop from the end the doc name
						 	documentRoot = tmpRoot.substring(0, tmpRoot.lastIndexOf("/") + 1);// don't cut the "/"
						}catch(Exception e)
						{
							// If the resource cannot be found, the failure is only printed, and
							// documentRoot stays null, so mapped file names are used as full URLs.
							e.printStackTrace();
						}
                    }
                }
        }
        else//no help bundle is defined for this application
        {
            //get the docroot from the default bundle
                documentRoot = getString(helpBundle, DOCUMENT_ROOT_KEY);
        }
    }

    /**
     * Called by the dialog controller's canStop so that the next help request starts a new dialog.
     */
    void helpIsClosing() {
        dialogController = null;
    }

    /**
     * Returns a value from a given resourcebundle.
     * @param bundle a bundle.
     * @param key the key to the bundle.
     * @return value of the key.
     */
    private String getString(ResourceBundle bundle, String key) {

        // A null key happens when a component has no HELP_KEY or a lookup fails; returning null
        // lets callers skip showing anything.
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.getString(key);
        } catch(MissingResourceException mre) {
        }

        return null;
    }

    /**
     * Dialog controller with a browser-style history: urls holds the visited pages, and
     * currentIndex points at the one shown, starting at -1 for an empty history.
     */
    static class HtmlHelpDialogController
        extends AbstractDialogController
    {
        private Vector urls = new Vector();
        private int currentIndex = -1;
        private HtmlHelpDialogView view;
        private HtmlHelp parent;
        private BackAction back = new BackAction();
        private ForwardAction forward = new ForwardAction();
        private Hyperactive hyper = new Hyperactive();

        public void init()
        {
            view = (HtmlHelpDialogView) getView();
            view.docPane.addHyperlinkListener(hyper);
            view.backButton.addActionListener(back);
            view.forwardButton.addActionListener(forward);
        }

        /**
         * Every stop request is accepted, and the owning HtmlHelp drops its reference to this
         * dialog.
         */
        public boolean canStop()
        {
            parent.helpIsClosing();
            return true;
        }

        public void stop()
        {
            view.backButton.removeActionListener(back);
            view.forwardButton.removeActionListener(forward);
            view.docPane.removeHyperlinkListener(hyper);
            // Clears the history so a stopped dialog keeps no URLs.
            urls.clear();
        }

        void setParent(HtmlHelp parent)
        {
            this.parent = parent;
        }

        void showDocument(final URL document)
        {
            //      0       1       2       3       4       5
            // ...............  clearFromCurrentIndex
            // 0       1       2 - index
            //  addElement .....
            try
            {
                // The page is loaded before the history changes, so a URL that fails to load
                // leaves the history and buttons as they were.
                view.docPane.setPage(document);
                // Opening a new page drops any forward entries: with [A, B, C] at index 1, showing
                // D gives [A, B, D] at index 2.
                clearFromCurrentIndex();
                currentIndex++;
                urls.addElement(document);
                updateButtons();
            }
            catch(Throwable t)//don't allow exceptions to escape
            {
                t.printStackTrace();
            }
        }

        private void clearFromCurrentIndex()
        {
            while(urls.size() > currentIndex + 1)
            {
                urls.remove(currentIndex + 1);
            }
        }

        private void updateButtons()
        {
            // Back is disabled only on the first entry and forward only on the last; after the
            // first page both are disabled.
            view.backButton.setEnabled(currentIndex != 0);
            view.forwardButton.setEnabled(currentIndex != urls.size() - 1);
        }

        private class BaseAction
            implements ActionListener
        {
            /**
             * Direction of the last move (-1 back, +1 forward), used to undo the index change when
             * loading fails.
             */
            int step;

            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    view.docPane.setPage((URL) urls.elementAt(currentIndex));
                    updateButtons();
                }
                catch(Exception ex)
                {
                    // Undoes the subclass's move: at index 2, Back moves to 1, and if that page
                    // fails to load, 1 - (-1) restores 2.
                    currentIndex -= step;
                    ex.printStackTrace();
                }
            }
        }

        private class BackAction
            extends BaseAction
            implements ActionListener
        {
            public void actionPerformed(ActionEvent e)
            {
                step = -1;
                currentIndex--;
                super.actionPerformed(e);
            }
        }

        private class ForwardAction
            extends BaseAction
            implements ActionListener
        {
            public void actionPerformed(ActionEvent e)
            {
                step = 1;
                currentIndex++;
                super.actionPerformed(e);
            }
        }

        private class Hyperactive implements HyperlinkListener
        {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                {
                    JEditorPane pane = (JEditorPane) e.getSource();

                    // A link that targets a frame is handed to the HTML document to load into that
                    // frame, and the history is not changed.
                    if(e instanceof HTMLFrameHyperlinkEvent)
                    {
                        HTMLFrameHyperlinkEvent evt =
                            (HTMLFrameHyperlinkEvent) e;
                        HTMLDocument doc =
                            (HTMLDocument) pane.getDocument();
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    }
                    else
                    {
                        try
                        {
                            // Same order as showDocument: load first, then trim forward entries
                            // and append, so a failed load changes nothing.
                            pane.setPage(e.getURL());
                            clearFromCurrentIndex();
                            urls.addElement(e.getURL());
                            currentIndex++;
                            updateButtons();
                        }
                        catch(Throwable t) //don't allow exceptions to escape
                        {
                            t.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    static class HtmlHelpDialogView
        extends AbstractDialogView
    {
        JEditorPane docPane = new JEditorPane();
        JButton backButton;
        JButton forwardButton;

        public void init()
        {
            docPane.setEditable(false);

            JScrollPane scrollP =
                new JScrollPane(docPane);

            setLayout(new BorderLayout());

            JPanel buttonPanel = new JPanel();
            backButton =
                new JButton(createIcon(getProperty(BACK_ICON_KEY)));
            // The tooltips are key strings, the same style as the "GSL_HELP" title key passed to
            // startDialog.
            backButton.setToolTipText("GSL_BACK");

            forwardButton =
                new JButton(createIcon(getProperty(FORWARD_ICON_KEY)));
            forwardButton.setToolTipText("GSL_FORWARD");

            buttonPanel.add(backButton);
            buttonPanel.add(forwardButton);

            add(buttonPanel, BorderLayout.NORTH);
            add(scrollP, BorderLayout.CENTER);
        }

        public Dimension getPreferredSize()
        {
            // The help dialog always asks for 800 by 600 pixels, whatever the page content.
            return new Dimension(800, 600);
        }
    }

    private void showDocument(URL docUrl)
    {
        if(dialogController == null)
        {
            // Non-modal, so the application stays usable while help is open; setParent links back
            // so canStop can clear this field.
            dialogController =
                startDialog(
                    false,
                    "GSL_HELP",
                    null,
                    HtmlHelpDialogView.class,
                    HtmlHelpDialogController.class);
            ((HtmlHelpDialogController) dialogController).setParent(this);
        }

        ((HtmlHelpDialogController) dialogController).showDocument(docUrl);
    }

    private void showDocument(String key)
    {
        // Second stage of the lookup: the value found through HELP_KEY is a key into the document
        // mapping bundle, and it yields the file name.
        String file = getString(documentMapping, key);

        if (file != null)
        {
            URL docUrl = null;

            // it might already be a full path
            String path = file;

            // Only names that are not already http, https or file URLs get the root prefix: root
            // "file:/app/help/" plus "intro.html" gives "file:/app/help/intro.html".
            if (documentRoot != null && !file.startsWith("http://")
                && !file.startsWith("https://") && !file.startsWith("file:"))
	        {
        		path = documentRoot + file;
	        }

            try
            {
                Log.logNotify("Document path " + path);
                docUrl = new URL(path);
            }
            catch(Exception e)
            {
                // A malformed path is reported through an assertion, and no dialog is opened.
                Log.assertion(false, "Illegal url");
                return;
            }

            showDocument(docUrl);
        }
    }

    private class KeyPressedListener implements KeyListener
    {
        public void keyTyped(KeyEvent e)
        {
        }

        public void keyPressed(KeyEvent e)
        {
        }

        public void keyReleased(KeyEvent e)
        {
            // Help is triggered on key release, so holding F1 does not repeat the request.
            if(e.getKeyCode() == KeyEvent.VK_F1)
            {
                //We want to show the help to the user

                //Look for the information to show the right page in the
                //properties file

                //We use the Client Property HELP_KEY to get information on
                //what help page to show

                JComponent comp = (JComponent) e.getSource();
                String key = (String) comp.getClientProperty("HELP_KEY");
                // First stage of the lookup; a component without HELP_KEY leads to null and
                // nothing is shown.
                showDocument(getString(helpBundle, key));
            }
        }
    }

    private class ButtonAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            JComponent comp = (JComponent) e.getSource();
            String key = (String) comp.getClientProperty("HELP_KEY");
            showDocument(getString(helpBundle, key));
        }
    }

    protected AbstractDialogController startDialog(
        boolean modal,
        String titleKey,
        Object[] titleArgs,
        Class dialogViewClass,
        Class dialogControllerClass)
    {
        // Dialogs are opened through the presenter's controller, which creates the view and
        // controller from the given classes.
        return getPresenter().getController().startDialog(
            modal,
            titleKey,
            titleArgs,
            dialogViewClass,
            dialogControllerClass);
    }
}
