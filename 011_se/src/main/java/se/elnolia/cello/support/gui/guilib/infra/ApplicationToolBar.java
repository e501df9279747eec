/*
 * Holds a fixed list of toolbar components, each with a visibility flag, and fills the toolbar
 * with only the visible ones. The list is taken once from the default view's getToolBarComponents
 * at construction. setComponentsVisible flips flags and rebuilds, so hidden components return in
 * their original position.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

class ApplicationToolBar extends JToolBar {

    private ToolBarComponent[] compArray;
    private ApplicationDefaultView defaultView;

    private static class ToolBarComponent {
        private JComponent comp;
        private boolean visible;

        public ToolBarComponent( JComponent comp, boolean visible ) {
            this.comp = comp;
            this.visible = visible;
        }
        public JComponent getComponent() {
            return comp;
        }
        public boolean isVisible() {
            return visible;
        }
        public void setVisible( boolean visible ) {
            this.visible = visible;
        }
    }

    void dispose() {
        defaultView = null;
    }

    /**
     * With no components, compArray stays null and buildToolBar leaves the toolbar empty; all
     * components start visible.
     */
    ApplicationToolBar(ApplicationDefaultView defaultView) {
        this.defaultView = defaultView;

        setBorderPainted(true);
        setBorder(new EtchedBorder());

        JComponent[] toolBarComponents = defaultView.getToolBarComponents();
        if (toolBarComponents.length > 0) {
            compArray = new ToolBarComponent[toolBarComponents.length];
            for (int i = 0; i < toolBarComponents.length; i++) {
                compArray[i] = new ToolBarComponent(toolBarComponents[i], true);
            }
        }
        buildToolBar();
    }

    /**
     * Components are matched by identity; ones not in the list are ignored. For example, hiding B
     * in A, B, C shows A, C, and showing it again restores A, B, C.
     */
    void setComponentsVisible( JComponent [] comps, boolean visible ) {
        for (int i = 0 ; i < comps.length ; i++ ) {
            for (int j=0 ; j < compArray.length ; j++) {
                ToolBarComponent component = compArray[j];
                if (component.getComponent() == comps[i]) {
                    component.setVisible(visible);
                    break;
                }
            }
        }

        buildToolBar();
    }

    private void buildToolBar() {
        if (compArray == null) {
            return;
        }
        removeAll();
        for (int i = 0; i < compArray.length; i++) {
            if (compArray[i].isVisible()) {
                // Clicking toolbar components does not pull focus from the text component the edit
                // actions read.
                compArray[i].getComponent().setRequestFocusEnabled( false );
                add(compArray[i].getComponent());
            }
        }
    }

    /**
     * These delegate to the default view and fail after dispose has cleared it.
     */
    JComponent getCutButton() {
        return defaultView.getCutButton();
    }

    JComponent getCopyButton() {
        return defaultView.getCopyButton();
    }

    JComponent getPasteButton() {
        return defaultView.getPasteButton();
    }

    public boolean isFocusTraversable() {
        return false;
    }

}
