package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * This class creates an area tat can be split into two parts to work as 
 * labels and values. Also aligning the contents and expanding it.
 **/
public class GenLeftRightPanel extends JPanel{
	/**
	 * Fields needed
	 */
	protected JPanel left = new JPanel();
	protected JPanel right = new JPanel();

  public GenLeftRightPanel(){
  	// One row of two cells gives the left and right halves equal width.
  	setLayout( new GridLayout( 1, 2 ) );

  	setAlignmentX( Component.LEFT_ALIGNMENT );

  	add( left );
  	add( right );

  	left.setLayout( new ComponentBoxLayout(left) );
  	right.setLayout( new ComponentBoxLayout(right) );
  } // GenLeftRightPanel----------------------------------------------------------------------------

  public void addLeft( Component newComponent ){
  	left.add( newComponent );
  }//addLeft-------------------------------------------------------------------------------------

  public void addRight( Component newComponent ){
  	right.add( newComponent );
  }//addRight------------------------------------------------------------------------------------

  public Dimension getMaximumSize(){
  	Dimension size = super.getMaximumSize();
  	// Keeps the inherited maximum width but caps the height at the preferred height, so a vertical
  	// box layout does not stretch this panel.
  	size.height = this.getPreferredSize().height;
  	return size;
  }//getMaximumSize-----------------------------------------------------------------------------
}
