/*
 * Base panel for a presenter's view: init binds it to its presenter, and its cursor, enabled
 * state, property lookups and scroll-bar policies go to that presenter or its container, without
 * touching children.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.JPanel;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;

public abstract class AbstractView extends JPanel
{

  private AbstractPresenter presenter;

  void init( AbstractPresenter presenter ){
    this.presenter = presenter;
    // Gives every view a default help key as a client property.
    putClientProperty( "HELP_KEY", "GSL_DEFAULTMENU_HELPMENU_ONWINDOW" );
  }

  AbstractPresenter getPresenter(){
    return presenter;
  }

  protected abstract void init();

  /**
   * The presenter link is cut before the component tree is emptied, so the delegating methods must
   * not be called after this.
   */
  void dispose(){
    presenter = null;
    removeComponents( this );
  }

  private void removeComponents( Component component ){
    if( component instanceof Container ){
      Container container = (Container)component;
      // Children are saved before removeAll so each can still be emptied recursively.
      Component[] components = container.getComponents();
      container.removeAll();
      for( int i = 0; i < components.length; i++ ){
        removeComponents( components[i] );
      }
    }
  }

  public AbstractApplication getApplication(){
    return presenter.getApplication();
  }

  public void setCursor( Cursor cursor ){
    presenter.setCursor( cursor, false );
  }

  public void setEnabled( boolean enabled ){
    // Overrides Swing: enabling goes to this presenter only, not its children, and isEnabled
    // reports the presenter's flag.
    presenter.setEnabled( enabled, false );
  }

  public boolean isEnabled(){
    return presenter.isEnabled();
  }

  public String getProperty( String key ){
    return presenter.getApplication().getEnvironment().getProperty( key );
  }

  public Icon createIcon( String name ){
    return IconHelper.createIcon( name );
  }

  public boolean isResizable(){
    return true;
  }

  public void setHorizontalScrollBarPolicy( int policy ){
    presenter.getViewContainer().setHorizontalScrollBarPolicy( policy );
  }

  public void setVerticalScrollBarPolicy( int policy ){
    presenter.getViewContainer().setVerticalScrollBarPolicy( policy );
  }
}
