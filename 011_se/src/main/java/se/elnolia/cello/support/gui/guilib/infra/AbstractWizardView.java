package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Container;
import java.awt.LayoutManager;
import java.lang.reflect.Constructor;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The AbstractWizardView class is base class for all the Wizard Views.<br>
 * Components added to a wizard view and its layout are delegated to an
 * inner panel, which is added to the view itself.
 */

public abstract class AbstractWizardView extends AbstractView {

     /**
      * Stays null until init or setLayout runs, and every add or remove call before then throws
      * NullPointerException.
      */
     private JPanel delegationPanel = null;
        
      void init(AbstractPresenter presenter) {    
        super.init(presenter);
        
        // setLayout may already have created the panel, so it is kept rather than replaced, and
        // its layout survives.
        if (delegationPanel == null){
        	delegationPanel = new JPanel();
    	}
        
        // Add the delegation panel to the view itself.
        super.add(delegationPanel);
    }
      
    /**
     * Every add and remove override forwards to the inner panel, so callers never place children
     * on the view itself.
     */
    public java.awt.Component add( java.awt.Component comp ) {
    	
    	return delegationPanel.add( comp );
    }

    public java.awt.Component add( String name, java.awt.Component comp ) {
    	return delegationPanel.add( name, comp );
    }

    public java.awt.Component add( java.awt.Component comp, int index ) {
    	return delegationPanel.add( comp, index );
    }

    public void add( java.awt.Component comp, Object constraints ) {
    	delegationPanel.add( comp, constraints );   	
    }

    public void add( java.awt.Component comp, Object constraints, int index ) {
    	delegationPanel.add( comp, constraints, index );
    }

    public void remove ( java.awt.Component comp ) {
    	delegationPanel.remove( comp );
    }

    public void remove( int index ) {
    	delegationPanel.remove( index );
    }
    
    public void removeAll() {
    	delegationPanel.removeAll();
    }

    /**
     * Can run before init, so the panel is created here if it does not exist yet.
     */
    public void setLayout(LayoutManager layoutManager) {
        
        if (delegationPanel == null){
        	delegationPanel = new JPanel();
    	}
        
		Constructor constructor = null;
		// The layout is rebuilt by reflection because a layout bound to one container cannot serve
		// another.
		String className = layoutManager.getClass().getName();
		try {
			// Create a new layout of the same class bound to the delegation panel.
			constructor = (Class.forName(className)).getConstructor(
					new Class[] { Container.class });
		
		// Only layouts with a public constructor taking just a Container get here; BoxLayout needs
		// an axis as well, so it fails and falls through to the catch.
		delegationPanel.setLayout((LayoutManager) constructor
					.newInstance(new Object[] { delegationPanel }));
			
		} catch (Exception e) {
			
			// A BoxLayout is bound to its target, so a new one is made for the delegation panel.
			if (layoutManager instanceof BoxLayout) {
				BoxLayout b = (BoxLayout) layoutManager;
				// The new BoxLayout keeps the axis of the passed layout.
				delegationPanel.setLayout(new BoxLayout(delegationPanel,
						b.getAxis()));
			} else {
				// Layouts with no Container constructor, such as FlowLayout or BorderLayout, are
				// shared as they are.
				delegationPanel.setLayout(layoutManager);
			}
		}	     
		
        
    }

    /**
     * Returns the inner panel, which holds the children and the layout.
     */
    JPanel getView() {
        return this.delegationPanel;
    }



    
}
