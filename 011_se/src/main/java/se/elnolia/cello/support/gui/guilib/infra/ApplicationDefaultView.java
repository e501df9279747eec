/*
 * Supplies the default application frame's menus, toolbar contents and cut/copy/paste actions that
 * wrap whatever the presenter's application view contributes. init creates the fixed menu items,
 * then initEditActions creates the three edit actions in a disabled state. The create*Menu methods
 * each ask the application view for its items, rebuild one shared JMenu, and return it or null.
 * getMenus and getToolBarComponents combine these pieces with the view's own menus and components.
 * The edit actions read the view container's current focus owner, so they only act when a text
 * component holds focus.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.text.JTextComponent;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;

class ApplicationDefaultView extends AbstractApplicationView {
    Icon cut_Icon = null;
    Icon copy_Icon = null;
    Icon paste_Icon = null;
    Icon contextHelp_Icon = null;

    /**
     * Disabled when created; enabling them is left to callers. Cut also disables cut and copy
     * itself once it has run.
     */
    CutAbstractAction cutAction = null;
    CopyAbstractAction copyAction = null;
    PasteAbstractAction pasteAction = null;

    JMenu fileMenu;
    JMenuItem closeMenuItem = null;
    JMenuItem exitMenuItem = null;

    JMenu editMenu;
    JMenuItem cutMenuItem = null;
    JMenuItem copyMenuItem = null;
    JMenuItem pasteMenuItem = null;

    JMenu toolsMenu;
    JMenuItem optionsMenuItem;

    JMenu windowMenu;
    JMenuItem cascadeWindowsMenuItem;
    JMenuItem nextWindowsMenuItem;
    JMenuItem previousWindowsMenuItem;
    JMenuItem minimiseAllWindowsMenuItem;
    JMenuItem windowsWindowsMenuItem;

    JMenu helpMenu;
    JMenuItem onWindowHelpMenuItem;
    JMenuItem howToHelpMenuItem;
    JMenuItem contentsHelpMenuItem;
    JMenuItem aboutMenuItem;

    /**
     * Null until initEditButtons runs; the getters below and createEditToolbar hand out these
     * fields as they stand.
     */
    JButton cutButton = null;
    JButton copyButton = null;
    JButton pasteButton = null;

    /**
     * Builds the fixed menus and items once; the create*Menu methods later refill these same JMenu
     * objects instead of making new ones. Exactly one of exitMenuItem and closeMenuItem is
     * created, chosen by whether this is the initial application, so the file menu ends with
     * either Exit or Close but never both.
     */
    @Override
	protected void init() {

        fileMenu = new JMenu( "GSL_FILE" );
        if ( isInitialApplication() ) {
            exitMenuItem = new JMenuItem( "GSL_EXIT" );
        } else {
            closeMenuItem = new JMenuItem( "GSL_CLOSE" );
        }

        toolsMenu = new JMenu( "GSL_TOOLS" );
        optionsMenuItem = new JMenuItem( "GSL_OPTIONS", IconHelper.OPTIONS );

        windowMenu = new JMenu( "GSL_WINDOW" );
        cascadeWindowsMenuItem = new JMenuItem( "GSL_CASCADE", IconHelper.CASCADE );
        nextWindowsMenuItem = new JMenuItem( "GSL_NEXT" );
        previousWindowsMenuItem = new JMenuItem( "GSL_PREVIOUS" );
        minimiseAllWindowsMenuItem = new JMenuItem( "GSL_MINIMISE_ALL" );
        windowsWindowsMenuItem = new JMenuItem( "GSL_WINDOWS" );

        helpMenu = new JMenu( "GSL_HELP" );
        onWindowHelpMenuItem = new JMenuItem( "GSL_ON_WINDOW_HELP", IconHelper.WINDOW_DESCRIPTION );

        // These items carry fixed text and are marked as not language controlled
        howToHelpMenuItem = new JMenuItem( "Using Help",IconHelper.EMPTY );
        howToHelpMenuItem.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        howToHelpMenuItem.setMnemonic('U');
        contentsHelpMenuItem = new JMenuItem( "System Library", IconHelper.EMPTY );
        contentsHelpMenuItem.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        contentsHelpMenuItem.setMnemonic('L');
        // The label is "About " followed by the CUSTOM_APPL_NAME system property, so a missing
        // property shows up directly in the menu text.
        aboutMenuItem = new JMenuItem( "About " + EmasSystemProperties.getProperty("CUSTOM_APPL_NAME"), IconHelper.EMPTY  );
        aboutMenuItem.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        aboutMenuItem.setMnemonic('A');

        // Must run last so the actions exist before any code reads them through getEditActions or
        // initEditButtons.
        initEditActions();
    }

    @Override
	protected void dispose() {
        super.dispose();
    }

    /**
     * Returns the three fields as they are at call time, in the order cut, copy, paste; before
     * initEditActions they are all null.
     */
    Action[] getEditActions() {
        return new Action[] {cutAction, copyAction, pasteAction };
    }

    void initEditActions() {
        cut_Icon= IconHelper.CUT;
        cutAction = new CutAbstractAction( this, "GSL_CUT", cut_Icon );
        copy_Icon= IconHelper.COPY;
        copyAction = new CopyAbstractAction( this, "GSL_COPY", copy_Icon );
        paste_Icon = IconHelper.PASTE;
        pasteAction = new PasteAbstractAction( this, "GSL_PASTE", paste_Icon );

        cutAction.setEnabled( false );
        copyAction.setEnabled( false );
        pasteAction.setEnabled( false );
    }

    /**
     * Uses JToolBar.add(Action) to build buttons tied to the actions' enabled state, icon and
     * handler, then blanks the text so only the icon shows. The tooltip is set to the untranslated
     * key.
     */
    void initEditButtons() {
        final JToolBar tempToolBar = new JToolBar();

        cutButton = tempToolBar.add(cutAction);
        cutButton.setText("");
        cutButton.setToolTipText("GSL_CUT");

        copyButton = tempToolBar.add(copyAction);
        copyButton.setText("");
        copyButton.setToolTipText("GSL_COPY");

        pasteButton = tempToolBar.add(pasteAction);
        pasteButton.setText("");
        pasteButton.setToolTipText("GSL_PASTE");

        // Detaches the buttons from the scratch toolbar so they can be placed in the real
        // application toolbar; the toolbar itself is discarded.
        tempToolBar.removeAll();
    }


    /**
     * Each edit action holds its owning view to reach the presenter's view container at the moment
     * it fires.
     */
    public static class CutAbstractAction extends AbstractAction {
        private final ApplicationDefaultView  defaultView;
        CutAbstractAction(final ApplicationDefaultView defaultView, final String title, final Icon icon) {
            super( title, icon );
            this.defaultView = defaultView;
        }

        public void actionPerformed(final ActionEvent e) {
            // The target is the container's focus owner when the action fires, not a component
            // fixed in advance; any other focused component makes the action do nothing.
            final Component comp = defaultView.getPresenter().getViewContainer().getFocusOwner();
            if ( comp instanceof JTextComponent ) {
                ((JTextComponent) comp).cut();
                // After a cut the text has no selection left, so copy and cut are disabled until
                // something enables them again. Paste keeps its state.
                defaultView.copyAction.setEnabled( false );
                defaultView.cutAction.setEnabled( false );
            }
        }
    }

    public static class CopyAbstractAction extends AbstractAction {
        private final ApplicationDefaultView  defaultView;
        CopyAbstractAction(final ApplicationDefaultView defaultView, final String title, final Icon icon) {
            super( title, icon );
            this.defaultView = defaultView;
        }

        public void actionPerformed(final ActionEvent e) {
            final Component comp = defaultView.getPresenter().getViewContainer().getFocusOwner();
            if ( comp instanceof JTextComponent ) {
                ((JTextComponent) comp).copy();
            }
        }
    }

    public static class PasteAbstractAction extends AbstractAction {
        private final ApplicationDefaultView  defaultView;
        PasteAbstractAction(final ApplicationDefaultView defaultView, final String title, final Icon icon) {
            super( title, icon );
            this.defaultView = defaultView;
        }

        public void actionPerformed(final ActionEvent e) {
            final Component comp = defaultView.getPresenter().getViewContainer().getFocusOwner();
            if ( comp instanceof JTextComponent ) {
                ((JTextComponent) comp).paste();
            }
        }
    }

    /**
     * Returns null and leaves the menu untouched when the view returns a null item array. For
     * example, items {A, null, B} give A, separator, B, separator, then Close or Exit; an empty
     * array gives only Close or Exit.
     */
    private JMenu createFileMenu() {
        JMenu file = null;

        final JMenuItem[] fileItems = getApplicationView().getFileMenuItems();
        if ( fileItems != null ) {
            fileMenu.removeAll();

            // A null entry in the view's array means separator, not a missing item.
            for( int i = 0 ; i < fileItems.length ; i++ ) {
                if ( fileItems[i] == null ) {
                    fileMenu.addSeparator();

                } else {
                    fileMenu.add( fileItems[i] );
                }
            }
            // The separator before Close or Exit is added only when the view contributed entries,
            // so an empty array adds no leading separator.
            if ( fileItems.length != 0 ) {

                fileMenu.addSeparator();
            }

            if ( closeMenuItem != null ) {

                fileMenu.add( closeMenuItem );
            }

            if ( exitMenuItem != null ) {
                fileMenu.add( exitMenuItem );
            }
            file = fileMenu;
            file = fileMenu;
        }
        return file;
    }


    /**
     * The Options item is appended only for the initial application. With zero view items, the
     * initial application gets a menu holding just Options, and any other application gets null,
     * so no empty Tools menu appears.
     */
    private JMenu createToolsMenu() {
        JMenu tools = null;

        final JMenuItem[] toolsItems = getApplicationView().getToolsMenuItems();
        if ( toolsItems != null ) {
            toolsMenu.removeAll();

            for( int i = 0 ; i < toolsItems.length ; i++ ) {
                if ( toolsItems[i] == null ) {
                    toolsMenu.addSeparator();

                } else {
                    toolsMenu.add( toolsItems[i] );
                }
            }
            if ( isInitialApplication() ) {
                if ( toolsItems.length != 0 ) {
                    toolsMenu.addSeparator();
                }
                toolsMenu.add( optionsMenuItem );
                tools = toolsMenu;
            } else if ( toolsItems.length != 0 ) {
                tools = toolsMenu;
            }
        }
        return tools;
    }

    /**
     * A non-null item array only switches the fixed window entries on; the view's own items are
     * not added. The menu always ends with a trailing separator.
     */
    private JMenu createWindowMenu() {
        JMenu window = null;

        final JMenuItem[] windowItems = getApplicationView().getWindowMenuItems();
        if ( windowItems != null ) {
            windowMenu.removeAll();

            windowMenu.add(cascadeWindowsMenuItem);
            windowMenu.addSeparator();
            windowMenu.add(nextWindowsMenuItem);
            windowMenu.add(previousWindowsMenuItem);
            windowMenu.addSeparator();
            windowMenu.add(minimiseAllWindowsMenuItem);
            windowMenu.addSeparator();
            windowMenu.add(windowsWindowsMenuItem);
            windowMenu.addSeparator();

            window = windowMenu;
        }
        return window;
    }

    /**
     * Returns null when the view's help items are null; otherwise the view's items are ignored and
     * the fixed help entries are listed.
     */
    private JMenu createHelpMenu() {
        JMenu help = null;

        final JMenuItem[] helpItems = getApplicationView().getHelpMenuItems();
        if ( helpItems != null ) {
            helpMenu.removeAll();

            final String helpClass = getProperty( "gsl.help.helphandler.class" );

            // With no help handler class configured, the window-help, contents and how-to items
            // are disabled, while About stays enabled.
            if ( helpClass == null || helpClass.equals( "" ) ) {
                onWindowHelpMenuItem.setEnabled(false);
                howToHelpMenuItem.setEnabled(false);
                contentsHelpMenuItem.setEnabled(false);
            } else {
                // These client properties mark the items as help-enabled and give the key each one
                // opens.
                onWindowHelpMenuItem.putClientProperty( "HELP_ENABLE", "" );
                onWindowHelpMenuItem.putClientProperty( "HELP_KEY", "GSL_DEFAULTMENU_HELPMENU_ONWINDOW" );
                contentsHelpMenuItem.putClientProperty( "HELP_ENABLE", "");
                contentsHelpMenuItem.putClientProperty( "HELP_KEY", "GSL_DEFAULTMENU_HELPMENU_TOC");
            }
            helpMenu.add(onWindowHelpMenuItem);
            helpMenu.addSeparator();
            helpMenu.add(contentsHelpMenuItem);
            helpMenu.add(howToHelpMenuItem);
            helpMenu.addSeparator();
            helpMenu.add(aboutMenuItem);

            help = helpMenu;
        }
        return help;
    }


    /**
     * A non-null array from the view only signals that edit buttons are wanted, and the three
     * button fields are returned in its place; a null array yields an empty array.
     */
    private JComponent[] createEditToolbar() {
        JComponent[] editComps = getApplicationView().getEditToolBarComponents();
        if ( editComps != null ) {

            editComps = new JComponent[3];
            editComps[0] = cutButton;
            editComps[1] = copyButton;
            editComps[2] = pasteButton;

        } else {
            editComps = new JComponent[0];
        }

        return editComps;
    }

    /**
     * Orders the menus as File, the view's menus in their own order, then Tools, then Help.
     * Entries from the create methods may be null when the view supplies no items.
     */
    @Override
	protected JMenu [] getMenus() {
        final JMenu[] viewMenus = getApplicationView().getMenus();
        final JMenu[] menu = new JMenu[3 + viewMenus.length];

        int i = 0;
        menu[i++] = createFileMenu();
        for (int j = 0; j < viewMenus.length; j++) {
            menu[i++] = viewMenus[j];
        }
        menu[i++] = createToolsMenu();
        menu[i++] = createHelpMenu();

        return menu;
    }

    /**
     * Returns a new array holding the view's toolbar components in the same order, so the caller
     * gets its own array rather than the view's.
     */
    @Override
	protected JComponent [] getToolBarComponents() {
        final JComponent[] viewToolBarComponents = getApplicationView().getToolBarComponents();
        final JComponent[] comps = new JComponent[viewToolBarComponents.length];

        int counter = 0;
        for ( int j = 0 ; j < viewToolBarComponents.length ; j++ ) {
            comps[counter++] = viewToolBarComponents[j];
        }

        return comps;
    }



    public JMenu getFileMenu() {
        return fileMenu;
    }

    public JMenu getEditMenu() {
        return editMenu;
    }

    public JMenu getToolsMenu() {
        return toolsMenu;
    }

    public JMenu getWindowMenu() {
        return windowMenu;
    }

    public JMenu getHelpMenu() {
        return helpMenu;
    }






    public JComponent getCutButton() {
        return cutButton;
    }

    public JComponent getCopyButton() {
        return copyButton;
    }

    public JComponent getPasteButton() {
        return pasteButton;
    }


    /**
     * The presenter's view is cast to AbstractApplicationView, so the presenter must hold a view
     * of that type.
     */
    private AbstractApplicationView getApplicationView() {
        return (AbstractApplicationView) getPresenter().getView();
    }

    /**
     * Asks the application manager whether the presenter's application is the initial one; this
     * choice drives the Exit-or-Close and Options decisions.
     */
    private boolean isInitialApplication() {
        return getPresenter().getApplication().getApplicationManager().isInitialApplication( getPresenter().getApplication() );
    }

    /**
     * A toolbar button that does not take focus when clicked or tabbed to.
     */
    @SuppressWarnings("serial")
	public static class ToolBarButton extends JButton {
        public ToolBarButton( final Icon icon ) {
            super( icon );
            // Keeps focus on the text component so the edit actions, which act on the focus owner,
            // still find it after a button click.
            setRequestFocusEnabled(false);
        }

        @Override
		public boolean isFocusTraversable() {
            return false;
        }
    }
}
