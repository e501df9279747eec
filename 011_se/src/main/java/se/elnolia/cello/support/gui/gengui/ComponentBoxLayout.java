package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * Is designed to work togheter with ComponentLayout and 
 * makes possible for components in the same column (layed
 * out with BoxLayout) to have their second part (TranslatableLabel
 * or TextEntryField etc.) line up.
 */ 
public class ComponentBoxLayout extends BoxLayout
{
   /**
    * Creates a ComponentBoxLayout
    * 
    * @param aContainer container that this layout manager is to be used with.
    */
  public ComponentBoxLayout( Container aContainer )
  {
    // The layout always stacks along the vertical axis.
    super( aContainer, BoxLayout.Y_AXIS );
  }

  /**
    * Lays out the container.  This method will actually reshape the
    * components in the target in order to satisfy the constraints of
    * the BoxLayout object.
    * @param parent  the specified component being laid out.
    * @see Container
    * @see BoxLayout
    * @see Container#doLayout
    */ 
  public void layoutContainer(Container parent)
  {
     // Only the outermost layout computes the shared position. The nested box layouts are marked
     // slave during this pass and get the value through setMax. The pass starts from the previous
     // max, so the alignment can grow but never shrink.
     if ( master )
        max = getSecondPosition( parent, max );
     for ( int i = 0; i < parent.getComponentCount( ); i++ )
     {
        Component myComponent = parent.getComponent( i );
        try
        {
           // Children that are not JComponent throw ClassCastException and are skipped by the
           // catch below.
           LayoutManager layoutManager = ( (JComponent) myComponent ).getLayout( );
           if ( layoutManager instanceof ComponentLayout )
           {
              ComponentLayout c = (ComponentLayout) layoutManager;
              c.setSecondPos( max );
           }
           else if ( layoutManager instanceof ComponentBoxLayout )
           {
              int leftOffset = 0;
              if ( myComponent instanceof GenGroupBox )
              {
                 GenGroupBox g = (GenGroupBox) myComponent;
                 // A nested group box places its children to the right of its left border inset.
                 // For example, a max of 120 with an inset of 8 gives 112 inside the box.
                 leftOffset = g.getBorder( ).getBorderInsets( g ).left;
              }
              ComponentBoxLayout c = (ComponentBoxLayout) layoutManager;
              c.setMax( max - leftOffset );
           }

        }
        catch( ClassCastException e ) { } // Just to avoid strange components
     }
     // The positions are pushed to the children before the box layout sizes them.
     super.layoutContainer(parent);
  }
  
  private int getSecondPosition( Container parent, int maxi )
  {
     int maximum = maxi;
     for ( int i = 0; i < parent.getComponentCount( ); i++ )
     {
        Component myComponent = parent.getComponent( i );
        try
        {
           LayoutManager layoutManager = ( (JComponent) myComponent ).getLayout( );
           if ( layoutManager instanceof ComponentLayout )
           {
              ComponentLayout c = (ComponentLayout) layoutManager;
              int maxComp = c.getSecondPos( parent );
              if ( maximum < maxComp )
                 maximum = maxComp;
           }
           else if ( layoutManager instanceof ComponentBoxLayout )
           {
              ComponentBoxLayout c = (ComponentBoxLayout) layoutManager;
              // Recurses with the running maximum, so the deepest widest field sets the value for
              // all levels.
              int maxComponentBoxLayout = c.getSecondPosition( (Container)myComponent, maximum );
              if ( maximum < maxComponentBoxLayout )
                 maximum = maxComponentBoxLayout;
              // A slave layout is never made master again.
              c.setSlave( );
           }
        }
        catch( ClassCastException e ) { } // Just to avoid strange components
     }

     return maximum;
  }

  private void setSlave( )
  {
     master = false;
  }

  private void setMax( int maximum )
  {
     max = maximum;
  }

  private boolean master = true;
  private int max= 0;


}
