package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;

/**
*  Container class for an Application.
*
*<p>Swing implementation of interface ViewContainer.</p>
*<p>Responsible to create one container for one application.</p>
* Container has two tasks: 1. as an container for frames 2. container for state bar.
*
*/
class SDIViewContainer extends JFrame implements ViewContainer {
  private AbstractPresenter presenter;
  private JPanel viewPanel;
  private JPanel statusBar;
  private static boolean FIRST_WINDOW = true; // for UTC Clock

  private JLabel statusLabel;
  private JLabel iconLabel;
  private WinAdapter winAdapter;
  private ApplicationMenuBar applicationMenuBar = null;
  private ApplicationToolBar applicationToolBar = null;
  private ImageIcon ericsson_icon = new ImageIcon();
  private JLabel myUtcClock;


  /**
  * Public no-arg constructor.
  */
  public SDIViewContainer() {}


  /**
  * Populates the view container, but does not display it.
  */
  public void init(AbstractPresenter presenter) {
    this.presenter=presenter;
    super.setIconImage(((ImageIcon)IconHelper.UTRAN_ICON).getImage());
    ericsson_icon = (ImageIcon)IconHelper.createIcon("se/elnolia/cello/support/gui/guilib/infra/resources/images/toolbaricons/approved_black_logo_grey_background.gif");


    // create the main components
    getContentPane().setLayout(new BorderLayout());
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BorderLayout());
    getContentPane().add(contentPanel, BorderLayout.CENTER);

    viewPanel=new JPanel();
    viewPanel.setLayout(new BoxLayout(viewPanel,BoxLayout.Y_AXIS));
    contentPanel.add(viewPanel, BorderLayout.CENTER);

    // create the status bar
    createStatusBar();
    contentPanel.add(statusBar, BorderLayout.SOUTH);

    // we handle the windows close operation ourselves
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // we need to remove the window adapter when we here the dispose
    // method to avoid a memory leak.
    winAdapter = new WinAdapter(this);
    addWindowListener(winAdapter);
  }


  /**
*         Frees allocated resources.
*/
  public void dispose() {
    presenter = null;

    removeComponents(this);
    viewPanel = null;
    statusBar = null;
    statusLabel = null;
    iconLabel = null;
    myUtcClock=null;

    this.setJMenuBar(null); // Set menu to null to clear all external references

    applicationMenuBar = null;
    applicationToolBar = null;
    ericsson_icon = null;

    // allow the WinAdapter to be garbage collected
    this.removeWindowListener(winAdapter);
    winAdapter = null;

    super.dispose();
  }


  /*
  * Removes all components
  */
  private void removeComponents(Component component) {
    if (component instanceof Container) {
        Container container = (Container) component;
        // look for menu componenets
        if(component instanceof JMenu)
          removeComponents(container, ((JMenu)component).getMenuComponents());
        // remove any components
        removeComponents(container, container.getComponents());
      }
  }


  /*
  * Removes all components
  */
  private void removeComponents(Container container, Component [] components) {
    for (int i=0;i<components.length;i++) {
      Component component = components[i];
      // remove this component
      container.remove(component);
      // now remove any additional subcomponents
      removeComponents(component);
    }
  }


  /*
  * Creates the status bar
  */
  private void createStatusBar() {
    statusLabel = new JLabel("");
    iconLabel = new JLabel(ericsson_icon) ;

    statusBar = new JPanel();
    statusBar.setLayout(new BorderLayout());
    statusLabel.setBorder(BorderFactory.createCompoundBorder(
      new BevelBorder(BevelBorder.LOWERED),
      BorderFactory.createEmptyBorder(0, 5, 0, 0)));
    statusBar.add(statusLabel, BorderLayout.CENTER);


    JPanel clockPanel = new JPanel(new BorderLayout());
    myUtcClock = new JLabel();

    if(FIRST_WINDOW) {
      iconLabel = new JLabel(ericsson_icon) ;
      clockPanel.add(iconLabel, BorderLayout.EAST);
      clockPanel.add(new JLabel(" Node UTC time "),BorderLayout.WEST);
      clockPanel.add(myUtcClock,BorderLayout.CENTER);
      statusBar.add(clockPanel, BorderLayout.EAST);
      FIRST_WINDOW = false;
    }
  }


  /**
* Public method to set a menu for the view container.
* @param    applicationMenuBar         an ApplicationMenuBar object
*/
  public void setMenuBar(ApplicationMenuBar applicationMenuBar) {
    if(applicationMenuBar != null)
      setJMenuBar(applicationMenuBar);
  }


  /**
* Public method to replace a previously set toolbar.
* @param    applicationToolBar         an ApplicationToolBar object
*/
  public void setToolBar(ApplicationToolBar applicationToolBar) {
    if(this.applicationToolBar != null)
      getContentPane().remove(this.applicationToolBar);

    if(applicationToolBar != null)
      getContentPane().add(applicationToolBar, BorderLayout.NORTH);
    this.applicationToolBar = applicationToolBar;
  }


  /**
*         Public method to set a view in the view container
   *         @param   view abstract view object
*/
  public void setView(AbstractView view) {
    viewPanel.removeAll();
    viewPanel.add(view);
    setResizable(view.isResizable()); // now we can change the behaviour.
  }


  /**
*         Public method to set resizable behavior in the view container
   *         @param   resizable boolean
*/
  public void setViewResizable(boolean resizable) {
    setResizable(resizable);
  }


  /**
*         Public method to return window to view container
*/
  public Window getWindow() {
    return(this);
  }


  /**
*         Public method to return component to view container
   *         @return java.awt.Component
*/
  public Component getComponent() {
    return(this);
  }


  /**
*         Public method to set status message in view container
*/
  public void setStatus(String message) {
    if(message == null || message.equals(""))
      message = " ";

    if(message.startsWith("CLOCK"))
      myUtcClock.setText(message.substring(5));
    else
      statusLabel.setText(message);
  }


  /**
*         Public method setVisible() in view container
*/
  public void setVisible(boolean show) {
    if (show) {
      pack();
      centerOnScreen();
    }
    super.setVisible(show);
  }


  /**
*         Public method setEnabled() in view container
*/
  public void setEnabled(boolean enabled) {
    if (presenter.isDefaultEnabling())
      super.setEnabled(enabled);
  }


  /**
*         Public method bringToFront() in view container
*/
  public void bringToFront() {
    if (getState() == Frame.ICONIFIED) {
      setState(Frame.NORMAL);

      // this is a little naughty but it will ensure the frame is drawn correctly - tricky!
      Dimension size=getSize();
      this.setSize(size.width+1, size.height+1);
      this.setSize(size);
    }
    // now bring the dialog to the front and set focus to it.
    toFront();
    requestFocus();

  }


  /**
*         Public method setLocation(x,y) in view container
*/
  public void setLocation(int x, int y) {
    super.setLocation(x,y);
  }


  /**
*         Public method setMaximized in view container
*/
  public void setMaximized () {
    setState( Frame.NORMAL );
  }


  /**
*         Public method setMinimized() in view container
*/
  public void setMinimized() {
    setState( Frame.ICONIFIED );
  }


  /**
*         Public method setRestored in view container
*/
  public void setRestored () {
    setState( Frame.NORMAL );
  }


  /**
*         Public method doValidate() in view container
*/
  public void doValidate() {
    validate();
    repaint();
  }


  /*
*         This centers the window horizontally and vertically of the screen.
*/
  private void centerOnScreen() {

    // Get the size of the screen
    Dimension screenSize;

    screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screenSize.width - getSize().width) / 2,
      (screenSize.height - getSize().height) / 2);
  }


  /**
* Scrollbar not implemented
*/
  public void setHorizontalScrollBarPolicy(int policy) {
  }


  /**
* Scrollbar not implemented
*/
  public void setVerticalScrollBarPolicy(int policy) {
  }


  static class BringToFrontThread extends Thread {
    final SDIViewContainer viewContainer ;
    private BringToFrontThread(SDIViewContainer viewContainer) {
        this.viewContainer = viewContainer ;
    }

    public void run() {
      try {
        Thread.sleep(100);
      }
      catch (Exception e) {
      }

      // we do this by creating a runnable and posting it in the AWT event queue.
      Runnable run = new Runnable() {
        public void run() {
          viewContainer.bringToFront();
        }
      };
      SwingUtilities.invokeLater(run);

    }

  }


  private static class WinAdapter extends WindowAdapter {
      private final SDIViewContainer viewContainer ;

      private WinAdapter(SDIViewContainer viewContainer) {
          this.viewContainer = viewContainer ;
      }

      public void windowClosing(WindowEvent event) {
        if(viewContainer.presenter.isEnabled()) {
          viewContainer.presenter.getController().viewClosing();
        }
      }


      public void windowOpened(WindowEvent e) {
        super.windowOpened(e);
        BringToFrontThread thread = new BringToFrontThread(viewContainer);
        thread.start();
      }


  }

}
