/*
 * Runs one node in a tree of presenters, each tying a view, a controller and a view container
 * together, with view and controller built by reflection from the classes passed to
 * createPresenter. createPresenter makes the presenter and registers it with its parent, then the
 * private init builds container, view, controller and a ComponentSniffer with its handlers. It
 * then runs the subclass init hook and, unless that disposed the presenter, applies the
 * application locale. Visibility, enabling, cursor, locale, title and look-and-feel changes are
 * pushed down through childPresenters. Stopping goes through the parent, which asks canStop over
 * the subtree before removing, hiding, stopping and disposing the child.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import se.elnolia.cello.support.gui.guilib.comp.ComponentToolkit;
import se.elnolia.cello.support.gui.guilib.comp.Log;

abstract class AbstractPresenter
{

  /**
   * Static, so shared by every presenter: holds the root-pane windows blocked by setEnabledCustom
   * until they are enabled again or disposed.
   */
  private static Vector disabledComponents = new Vector();

  /**
   * One instance serves the glass pane of every blocked window; it consumes each mouse event and
   * beeps on a click.
   */
  private static DisableMouseListener disableMouseListener = new DisableMouseListener();

  private AbstractPresenter parentPresenter;

  private AbstractApplication application;

  private boolean visible = true;

  private boolean enabled = true;

  private Class viewClass;

  private Class controllerClass;

  private Object creationParameter = null;

  private AbstractView view;

  private AbstractController controller;

  private ComponentSniffer sniffer;

  private LanguageManager languageManager;

  private HelpManager helpManager;

  private Vector childPresenters = new Vector();

  private ViewContainer viewContainer;

  private String title;

  private String titleKey;

  private Object[] titleArgs;

  private String status;

  private String statusKey;

  private Object[] statusArgs;

  private Vector localeChangeListeners = new Vector();

  /**
   * Becomes true after the first show, so controller.beforeVisible and afterVisible run only on
   * the first change to visible.
   */
  private boolean beenVisible;
    
  private static final String PROPERTY_ADDRESS = "address"; //To get the address string property
  /**
   * Set from outside through setIsDisposed; init and setVisible check it after calling subclass or
   * controller code, so work stops if that code disposed the presenter.
   */
  private boolean isDisposed = false;
    
  /**
   * Static, so a prefix set through any presenter applies to the titles of all presenters in the
   * plain branch of setTitle.
   */
  private static String prefix = "";

  /**
   * The child is registered with its parent before init runs. If anything throws, the error is
   * logged, a presenter that was already made is removed from the parent again, and Log.assertion
   * is called with false. The returned reference may be null or only partly set up.
   */
  static AbstractPresenter createPresenter( AbstractPresenter parentPresenter,
                                            AbstractApplication application, Class presenterClass, Class viewClass, Class controllerClass,
                                            Object creationParameter )
  {
    AbstractPresenter presenter = null;
    try
    {
      presenter = (AbstractPresenter)presenterClass.newInstance();
      Log.logNotify( "Presenter created: " + presenter + " Parent presenter: " + parentPresenter );
      if( parentPresenter != null )
      {
        parentPresenter.addChildPresenter( presenter );
      }
      presenter.init( parentPresenter, application, viewClass, controllerClass, creationParameter );
    }
    catch( Throwable t )
    {
      String msg = "Could not create presenter: " + presenterClass;
      Log.logError( msg, t );
      if( parentPresenter != null && presenter != null )
      {
        parentPresenter.removeChildPresenter( presenter );
      }
      Log.assertion( false, msg );
    }
    return presenter;
  }

  abstract void init();

  abstract ViewContainer createViewContainer();

  void setLocation( int x, int y ){
    viewContainer.setLocation( x, y );
  }
    
  /**
   * Casts the container to Component, so this works only with container types that are Components.
   */
  Point getLocation(){
    return ((Component) viewContainer).getLocation();
  }

  void addChildPresenter( AbstractPresenter presenter )
  {
    childPresenters.addElement( presenter );
    Log.logNotify( "Child presenter added: (" + childPresenters.size() + ") " + presenter );
  }

  private void addDisabledComponent( Component component )
  {
    disabledComponents.add( component );
  }

  /**
   * Duplicates are found with indexOf, which uses equals; they are logged and skipped, so a
   * listener is called once per locale change.
   */
  void addLocaleChangeListener( LocaleChangeListener listener )
  {
    if( localeChangeListeners.indexOf( listener ) != -1 )
    {
      Log.logWarning( "Language listener already added " + listener.getClass() );
    }
    else
    {
      localeChangeListeners.addElement( listener );
    }
  }

  /**
   * Children are asked first, depth first; because of the short-circuit, this controller's canStop
   * runs only when every child agrees.
   */
  boolean canStop()
  {
    return canStopChildPresenters() && controller.canStop();
  }

  private boolean canStopChildPresenters()
  {
    boolean canStop = true;
    Enumeration enume = childPresenters.elements();
    while( enume.hasMoreElements() )
    {
      if( !( (AbstractPresenter)enume.nextElement()).canStop() )
      {
        canStop = false;
        break;
      }
    }
    return canStop;
  }

  /**
   * A handler gets two init calls: first binding it to this presenter, then its own hook. On
   * failure the result may be null or half set up. createController and createView below follow
   * the same pattern with one init call.
   */
  AbstractHandler createHandler( Class className )
  {
    AbstractHandler handler = null;
    try
    {
      handler = (AbstractHandler)className.newInstance();
      handler.init( this );
      handler.init();
    }
    catch( Throwable t )
    {
      String msg = "Could not create handler: " + className;
      Log.logError( msg, t );
      Log.assertion( false, msg );
    }
    return handler;
  }

  AbstractController createController( Class controllerClass )
  {
    AbstractController controller = null;
    try
    {
      controller = (AbstractController)controllerClass.newInstance();
      controller.init( this );
    }
    catch( Throwable t )
    {
      String msg = "Could not create controller: " + controllerClass;
      Log.logError( msg, t );
      Log.assertion( false, msg );
    }
    return controller;
  }

  AbstractView createView( Class viewClass )
  {
    AbstractView view = null;
    try
    {
      view = (AbstractView)viewClass.newInstance();
      view.init( this );
    }
    catch( Throwable t )
    {
      String msg = "Could not create view: " + viewClass;
      Log.logError( msg, t );
      Log.assertion( false, msg );
    }
    return view;
  }

  /**
   * Releases in order: sniffer, listeners, then the shared glass-pane listener and the entry in
   * the static list, so the list no longer holds the window. Container, view, controller and
   * language manager follow. Each step checks for null, so a second call skips what is already
   * gone. Children are not touched here; stopThisNoCheck stops them first.
   */
  void dispose()
  {
    if( sniffer != null )
    {
      sniffer.dispose();
      sniffer = null;
    }
    localeChangeListeners.clear();
    if( viewContainer != null )
    {
      Component component = viewContainer.getComponent();
      if( component instanceof RootPaneContainer )
      {
        JComponent glassPane = (JComponent)( (RootPaneContainer)component ).getGlassPane();
        glassPane.removeMouseListener( disableMouseListener );
        disabledComponents.remove( component );
      }
      viewContainer.dispose();
      viewContainer = null;
    }
    if( view != null )
    {
      view.dispose();
    }
    view = null;
    if( controller != null )
    {
      controller.dispose();
    }
    controller = null;
    if( languageManager != null )
    {
      languageManager.dispose();
    }
    languageManager = null;
    helpManager = null;
    parentPresenter = null;
    application = null;
  }

  AbstractApplication getApplication()
  {
    return application;
  }

  Vector getChildPresenters()
  {
    // A shallow copy, so callers can loop over it while children are added or removed.
    return (Vector)childPresenters.clone();
  }

  Class getClassForName( String className )
  {
    Class aClass = null;
    try
    {
      aClass = Class.forName( className );
    }
    catch( Throwable t )
    {
      String msg = "Could not create class: " + className;
      Log.logError( msg, t );
      Log.assertion( false, msg );
    }
    return aClass;
  }

  ComponentSniffer getComponentSniffer()
  {
    return sniffer;
  }

  AbstractController getController()
  {
    return controller;
  }

  Class getControllerClass()
  {
    return controllerClass;
  }

  Object getCreationParameter()
  {
    return creationParameter;
  }

  AbstractHelp getHelp()
  {
    // Null unless init created a HelpManager, which needs the help handler class property.
    return helpManager == null ? null : helpManager.getHelpHandler();
  }

  LanguageManager getLanguageManager()
  {
    return languageManager;
  }

  /**
   * Component controllers always get null. An applet creation parameter answers through
   * getParameter. Any other non-null parameter must be Object[][] rows of {key, value}, and the
   * first matching key wins: rows {{"host","a"},{"host","b"}} and key "host" give "a". A
   * non-String key is logged and the search goes on to the next row.
   */
  Object getParameter( String key )
  {
    if( controller instanceof AbstractComponentController )
    {
      return null;
    }
    Object value = null;
    if( creationParameter instanceof JApplet )
    {
      value = ( (JApplet)creationParameter ).getParameter( key );
    }
    else
    {
      Object[][] parameters = (Object[][])creationParameter;
      if( parameters != null )
      {
        for( int i = 0; i < parameters.length; i++ )
        {
          try
          {
            if( key.equals( (String)parameters[i][0] ) )
            {
              value = parameters[i][1];
              break;
            }
          }
          catch( ClassCastException cce )
          {
            String msg = "Parameter key not instance of java.lang.String";
            Log.logError( msg, cce );
            Log.assertion( false, msg );
          }
        }
      }
    }
    return value;
  }

  AbstractPresenter getParentPresenter()
  {
    return parentPresenter;
  }

  /**
   * Walks up the parents to the first ComponentPresenter or ApplicationPresenter. There is no null
   * check, so such a presenter must exist above this one.
   */
  AbstractPresenter getResourcePresenter()
  {
    AbstractPresenter parent;
    if( this instanceof ComponentPresenter || this instanceof ApplicationPresenter )
    {
      parent = this;
    }
    else
    {
      parent = getParentPresenter();
      while( !( parent instanceof ComponentPresenter )
          && !( parent instanceof ApplicationPresenter ) )
      {
        parent = parent.getParentPresenter();
      }
    }
    return parent;
  }

  Resources getResources()
  {
    // The application itself serves as the Resources source.
    return getApplication();
  }

  String getStatus()
  {
    return status;
  }

  private String getString( String key, boolean strip )
  {
    // Empty text when there is no language manager, before init or after dispose.
    String str = "";
    if( languageManager != null )
    {
      str = languageManager.getString( key, strip );
    }
    return str;
  }

  String getTitle()
  {
    return title;
  }

  AbstractView getView()
  {
    return view;
  }

  Class getViewClass()
  {
    return viewClass;
  }

  ViewContainer getViewContainer()
  {
    return viewContainer;
  }

  /**
   * Fields are set first so the factories and handlers can reach them through this presenter. The
   * container comes before view and controller. The language manager is added to the sniffer
   * before sniff, and a help manager only when the gsl.help.helphandler.class property is
   * non-empty.
   */
  private void init( AbstractPresenter parentPresenter, AbstractApplication application,
                     Class viewClass, Class controllerClass, Object creationParameter )
  {
    this.parentPresenter = parentPresenter;
    this.application = application;
    this.viewClass = viewClass;
    this.controllerClass = controllerClass;
    this.creationParameter = creationParameter;
    // An AbstractComponent parameter is valid only when this presenter is a ComponentPresenter;
    // otherwise the cast fails.
    if( creationParameter instanceof AbstractComponent )
    {
      ( (ComponentPresenter)this ).setComponent( (AbstractComponent)creationParameter );
    }
    viewContainer = createViewContainer();
    view = createView( viewClass );
    controller = createController( controllerClass );
    sniffer = new ComponentSniffer( this );
    languageManager = (LanguageManager)createHandler( LanguageManager.class );
    sniffer.addComponentHandler( languageManager );
    String helpClass = application.getEnvironment().getProperty( "gsl.help.helphandler.class" );
    if( helpClass != null && !helpClass.equals( "" ) )
    {
      helpManager = (HelpManager)createHandler( HelpManager.class );
      sniffer.addComponentHandler( helpManager );
    }
    init();
    // The subclass init may have disposed the presenter, so sniffing and locale work are skipped
    // then.
    if( !isDisposed )
    {
      sniffer.sniff();
      updateLocale( application.getLocale() );
      sniffer.updateLocale( application.getLocale() );
      updateLocaleTitleAndStatus( application.getLocale() );
    }
  }

  final void setIsDisposed( boolean parameter ){
    isDisposed = parameter;
  }
    
  final boolean isDisposed(){
    return isDisposed;
  }
    
  boolean isDefaultEnabling()
  {
    // False sends setEnabled to the glass-pane blocking in setEnabledCustom; subclasses return
    // true to use the container's own setEnabled.
    return false;
  }

  boolean isEnabled()
  {
    return enabled;
  }

  private boolean isModal()
  {
    // For these types setVisible skips controller.afterVisible.
    return this instanceof DialogModalPresenter || this instanceof WizardModalPresenter;
  }

  boolean isVisible()
  {
    return visible;
  }

  void removeChildPresenter( AbstractPresenter presenter )
  {
    Log.logNotify( "Child presenter removed (" + childPresenters.size() + ") " + presenter );
    // removeElement's result feeds the assertion, so removing a presenter that is not a child is
    // reported.
    Log.assertion( childPresenters.removeElement( presenter), 
       "Could not remove child presenter: " + presenter );
  }

  private void removeDisabledComponent( Component component )
  {
    Log.assertion( disabledComponents.remove( component ),
        "Disabled component could not be removed: " + component );
  }

  void removeLocaleChangeListener( LocaleChangeListener listener )
  {
    // Matches by identity (==), while addLocaleChangeListener checks duplicates with equals.
    for( int i = 0; i < localeChangeListeners.size(); i++ ){
      if( listener == localeChangeListeners.elementAt( i ) ){
        localeChangeListeners.remove( i );
        break;
      }
    }
  }

  void setController( AbstractController controller )
  {
    this.controller = controller;
  }

  /**
   * This presenter changes only when the value differs, but children are visited whenever
   * iterateChildren is true and each applies its own check. Example: a parent already disabled,
   * called with (false, true), still disables any enabled children. This check also makes
   * disabling and enabling alternate, as setEnabledCustom needs.
   */
  void setEnabled( boolean enabled, boolean iterateChildren )
  {
    if( this.enabled != enabled )
    {
      this.enabled = enabled;
      if( isDefaultEnabling() ){
        setEnabledDefault( enabled );
      }
      else{
        setEnabledCustom( enabled );
      }
    }
    if( iterateChildren == true ){
      Enumeration enume = childPresenters.elements();
      while( enume.hasMoreElements() ){
        ( (AbstractPresenter)enume.nextElement() ).setEnabled( enabled, true );
      }
    }
  }

  /**
   * On disable the wait cursor is set before the container is disabled; on enable the default
   * cursor is set after it is enabled again.
   */
  void setEnabledDefault( boolean enabled ){
		if( !enabled){
			setCursor( Application.WAIT_CURSOR, false );
		}
    if( viewContainer != null ){
      viewContainer.setEnabled( enabled );
    }
		if( enabled){
			setCursor( Application.DEFAULT_CURSOR, false );
		}
  }

  /**
   * A root-pane window is blocked by showing its glass pane with the shared listener and is
   * recorded in the static list; enabling undoes both. removeDisabledComponent asserts that the
   * entry exists, so an enable must follow a matching disable. Other components just get
   * setEnabled.
   */
  void setEnabledCustom( boolean enabled ){
		if( !enabled){
			setCursor( Application.WAIT_CURSOR, false );
		}
    if( viewContainer != null ){
      Component component = viewContainer.getComponent();
      if( component instanceof RootPaneContainer ){
        JComponent glassPane = (JComponent)( (RootPaneContainer)component ).getGlassPane();
        if( enabled ){
          removeDisabledComponent( component );
          glassPane.removeMouseListener( disableMouseListener );
        }
        else{
          addDisabledComponent( component );
          glassPane.addMouseListener( disableMouseListener );
        }
        glassPane.setVisible( !enabled );
      }
      else if( component != null ){
        component.setEnabled( enabled );
      }
    }
		if( enabled){
			setCursor( Application.DEFAULT_CURSOR, false );
		}
  }

  void setCursor( Cursor cursor, boolean iterateChildren )
  {
    if( viewContainer != null )
    {
      // Requires getComponent to return a component whenever a container exists.
      viewContainer.getComponent().setCursor( cursor );
    }
    if( iterateChildren )
    {
      Enumeration enume = childPresenters.elements();
      while( enume.hasMoreElements() )
      {
        ( (AbstractPresenter)enume.nextElement() ).setCursor( cursor, true );
      }
    }
  }

  void setStatus( String statusString )
  {
    // Clearing the key means the next locale update calls setStatus(null, null), which replaces
    // this literal text with empty text.
    statusKey = null;
    statusArgs = null;
    if( statusString == null || statusString.equals( "" ) )
    {
      status = "";
    }
    else
    {
      status = statusString;
    }
    if( viewContainer != null )
    {
      viewContainer.setStatus( status );
    }
  }

  void setStatus( String statusKey, Object[] statusArgs )
  {
    this.statusKey = statusKey;
    this.statusArgs = statusArgs;
    if( statusKey == null || statusKey.equals( "" ) )
    {
      status = "";
    }
    else
    {
      // The text is looked up with strip set, then filled by MessageFormat: text "Loading {0}"
      // with args {"x"} gives "Loading x".
      status = getString( statusKey, true );
      if( statusArgs != null )
      {
        status = MessageFormat.format( status, statusArgs );
      }
    }
    if( viewContainer != null )
    {
      viewContainer.setStatus( status );
    }
  }

  void setTitle( String titleKey, Object[] titleArgs )
  {
    // When the system property "application launched" or "wizard launched" is "true", ignoring
    // case, the title is the "address" property plus " - " plus MANAGER_TITLE (default "Element
    // Manager"). Non-empty key text is added after another " - ", for example "node1 - Element
    // Manager - Alarms". The static prefix is not used in this branch.
    if ("true".equalsIgnoreCase(EmasSystemProperties.getProperty("application launched")) || 
        "true".equalsIgnoreCase(EmasSystemProperties.getProperty("wizard launched")))
      {
        String manager_title = EmasSystemProperties.getProperty("MANAGER_TITLE","Element Manager");
        this.titleKey = titleKey;
        this.titleArgs = titleArgs;
        String formattedTitle = null;
        title = EmasSystemProperties.getProperty("address","")+" - "+manager_title;
    	if( titleKey == null || titleKey.equals( "" ) )
        {}
        else
          {
            formattedTitle = getString( titleKey, true );
            if( titleArgs != null ){
              formattedTitle = MessageFormat.format( formattedTitle, titleArgs );
            }
            title += " - " + formattedTitle;
          }
        if( viewContainer != null ){
          viewContainer.setTitle( title );
        }
      }
    else
      {
        // In this branch the stored title holds only the key text, or "" when there is no key; the
        // prefix is added only when the container shows it.
        this.titleKey = titleKey;
        this.titleArgs = titleArgs;
        if( titleKey == null || titleKey.equals( "" ) ){
          title = "";
        }
        else{
          title = getString( titleKey, true );
          if( titleArgs != null ){
            title = MessageFormat.format( title, titleArgs );
          }
        }
		if( viewContainer != null ){
            viewContainer.setTitle( prefix + title );
        }
      }
  }
    
  public void setPrefix(Object newPrefix) {
    // Adds " - ", so "Site" makes every later plain title start with "Site - ". It is static, and
    // shown titles change only on their next setTitle.
    prefix = newPrefix.toString() + " - ";
  }

  void setVisible( boolean visible, boolean beenVisible ){
    // Lets a caller mark the presenter as already shown, so the first-show controller hooks are
    // skipped.
    this.beenVisible = beenVisible;
    setVisible( visible );
  }

  /**
   * On the first show: beforeVisible, then show the container, then afterVisible for non-modal
   * presenters, then mark as shown. Either hook may dispose the presenter and stop the rest.
   * Hiding never calls the hooks. Children then get the same value and check their own first-show
   * flag.
   */
  void setVisible( boolean visible ){
    this.visible = visible;
    if( !beenVisible && visible ){
      controller.beforeVisible();
      if( isDisposed() ){
        return;
      }
    }
	if( viewContainer != null ){
      viewContainer.setVisible( visible );
    }
	if( !isModal() && !beenVisible && visible ){
      controller.afterVisible();
      if( isDisposed() ){
        return;
      }
    }
    if( !beenVisible && visible ){
      beenVisible = true;
    }
    Enumeration enume = childPresenters.elements();
    while( enume.hasMoreElements() ){
      AbstractPresenter presenter = (AbstractPresenter)enume.nextElement();
      presenter.setVisible( visible );
    }
  }

  void bringToFront(){
    if( viewContainer != null ){
      viewContainer.bringToFront();
    }
  }
    
  void setView( AbstractView view ){
    this.view = view;
  }

  void setViewContainer( ViewContainer viewContainer ){
    this.viewContainer = viewContainer;
  }

  /**
   * Goes through the parent so the parent checks the subtree and removes the child. A root
   * presenter checks itself, then stops its subtree and controller, but is not disposed here.
   */
  synchronized void stop(){
    if( parentPresenter != null ){
      parentPresenter.stopChildPresenter( this );
    }
    else if( canStop() ){
      stopNoCheck();
    }
  }

  synchronized void stopNoCheck(){
    if( parentPresenter != null ){
      parentPresenter.stopChildPresenterNoCheck( this );
    }
    else{
      stopThisNoCheck();
    }
  }

  synchronized void stopChildPresenter( AbstractPresenter presenter ){
    if( presenter.canStop() ){
      stopChildPresenterNoCheck( presenter );
    }
  }

  /**
   * Order: remove from the list, hide, stop its children and then its controller, then dispose.
   */
  synchronized void stopChildPresenterNoCheck(AbstractPresenter presenter){
	    removeChildPresenter( presenter );
	    presenter.setVisible( false);
	    presenter.stopThisNoCheck();
	    presenter.dispose();
  }

  private void stopThisNoCheck(){
    // Loops over a copy because each stopChildPresenterNoCheck removes an element from
    // childPresenters.
    Enumeration enume = ( (Vector)childPresenters.clone() ).elements();
    while( enume.hasMoreElements() ){
      stopChildPresenterNoCheck((AbstractPresenter)enume.nextElement() );
    }
    if( controller != null ){
      controller.stop();
    }
  }

  private void updateChildPresenters( Locale locale ){
    Enumeration enume = childPresenters.elements();
    while( enume.hasMoreElements() ){
      ( (AbstractPresenter)enume.nextElement() ).updateLocale( locale );
    }
  }

  private void updateLocaleListeners( Locale locale ){
    for( int i = 0; i < localeChangeListeners.size(); i++ ){
      ( (LocaleChangeListener)localeChangeListeners.elementAt( i ) ).updateLocale( locale );
    }
  }

  /**
   * Order: sniffed components, then title and status, then listeners, then children, then a new
   * layout of the container.
   */
  void updateLocale( Locale locale ){
    sniffer.updateLocale( locale );
    updateLocaleTitleAndStatus( locale );
    updateLocaleListeners( locale );
    updateChildPresenters( locale );
    if( viewContainer != null ){
      viewContainer.doValidate();
    }
  }

  private void updateLocaleTitleAndStatus( Locale locale ){
    // Rebuilds from the stored keys and arguments, so keyed text is looked up again for the new
    // locale.
    setTitle( titleKey, titleArgs );
    setStatus( statusKey, statusArgs );
  }

  /**
   * Applies the stored title key and arguments again through this subtree, so a changed prefix or
   * system property shows up.
   */
  protected void updateTitle(){
    Log.trace( "Updating title..." );
    setTitle( titleKey, titleArgs );
    Enumeration enume = childPresenters.elements();
    while( enume.hasMoreElements() ){
      ( (AbstractPresenter)enume.nextElement() ).updateTitle();
    }
  }

  void updateLookAndFeel()
  {
    if( viewContainer != null )
    {
      // Applied to this presenter's component, then to each child.
      ComponentToolkit.updateLookAndFeel( viewContainer.getComponent() );
    }
    Enumeration enume = childPresenters.elements();
    while( enume.hasMoreElements() )
    {
      ( (AbstractPresenter)enume.nextElement() ).updateLookAndFeel();
    }
  }

  /**
   * Makes a blocked window's glass pane swallow every mouse event, so it does not pass on to the
   * components under it.
   */
  private static class DisableMouseListener implements MouseListener
  {

    public void mouseClicked( MouseEvent e )
    {
      Toolkit.getDefaultToolkit().beep();
      e.consume();
    }

    public void mouseEntered( MouseEvent e )
    {
      e.consume();
    }

    public void mouseExited( MouseEvent e )
    {
      e.consume();
    }

    public void mousePressed( MouseEvent e )
    {
      e.consume();
    }

    public void mouseReleased( MouseEvent e )
    {
      e.consume();
    }
  }
}
