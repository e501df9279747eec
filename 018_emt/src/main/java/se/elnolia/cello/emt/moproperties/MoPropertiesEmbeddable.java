/*
 * Embeds an MO Properties view for the selected LDN into a panel hosted by its embedder. init
 * builds the configuration, tool services and node services from the host's properties. setLDNs
 * takes each new selection, builds a container for its first LDN off the event thread and installs
 * it on the event thread, and destroy tears everything down. myLastRequestedLdn records the newest
 * selection and myCurrentLdn the one shown, so a container finished after a newer selection
 * arrived is not installed. The panel is created by getComponent, which has to run before destroy
 * or any container install touches it.
 */
package se.elnolia.cello.emt.moproperties;

import java.awt.BorderLayout;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServicesFactory;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.nex.DestroyableEmbeddable;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

public class MoPropertiesEmbeddable implements DestroyableEmbeddable, LdnMvcContainerListener {
    
    private LauncherInterface myLauncher;
    /**
     * Counts init calls for the log only.
     */
    private int myNrOfRunCalls = 0;
    
    private LdnMvcContainerEmbedded myActiveLdnMvcContainer = null;
    
    private ToolServices myToolServices = null;
    private NodeServices myNodeServices = null;
    
    private Configuration myConfigurationHandler = null;
    private Properties myParameters = null;
    private Launchable myNexLaunchable = null;
    
    private JPanel myComponent = null;
    
    //To prevent multiple unnessesary inits in destroy-init sequence
    private String myCurrentLdn = "";
    //To be able to catch the button select order correctly
    private volatile String myLastRequestedLdn = "";
    
	public JComponent getComponent() {
		// Created lazily on the first call and kept until destroy, which sets it back to null so a
		// later call builds a fresh panel.
		if(null == myComponent){
		    myComponent = new JPanel();
		    myComponent.setLayout(new BorderLayout());
		}

		return myComponent;
	}

	public String getName() {
		return "MO Properties";
	}

	public void init(Properties nexProps, Launchable nex, LauncherInterface theLauncher) {
	    // Only logged; init does the same work on any thread.
	    if(SwingUtilities.isEventDispatchThread()){
	        MoPropLog.logger().fine("event thread in MoPropertiesEmbeddable");
	    }

	    try{
    		myNrOfRunCalls++;
		MoPropLog.logger().log(Level.INFO, "myNrOfRunCalls="
                        + myNrOfRunCalls);
    		
    		myLauncher = theLauncher;
    		myParameters = nexProps;
    		myNexLaunchable = nex;
    		
    		myConfigurationHandler = MoPropConfigImplFactory
    				.createConfigurationHandler(myParameters);
    		
    		myToolServices = ToolServicesFactory.createToolServices(nex,
    				myLauncher, myConfigurationHandler, null, null);
    		
    		myNodeServices = myToolServices.getNodeServices();
        
	    }catch (Exception e) {
                // Any failure, including one from getNodeServices, is rethrown unchecked, and
                // fields assigned before the failure keep their new values.
                throw new RuntimeException(e);
	    }
	}

	public void destroy() {
        if(null != myActiveLdnMvcContainer) {
            myActiveLdnMvcContainer.destroy();
        }//else do nothing
        
        // Relies on getComponent having created the panel.
        myComponent.removeAll();
        
        // All references are dropped, and the two LDN markers become null rather than empty.
        myLauncher = null;
        myActiveLdnMvcContainer = null;
        myToolServices = null;
        myNodeServices = null;
        myConfigurationHandler = null;
        myParameters = null;
        myNexLaunchable = null;
        myComponent = null;
        myCurrentLdn = null;
        myLastRequestedLdn = null;
    }

    public void onLdnMvcContainerExit(LdnMvcContainer aContainer) {
        /* init and destroy like external call for destroy don't create something here */
    }
    
    public void setLDNs(final String[] LDNs) {
        // An empty selection removes any shown container and clears both markers, so selecting the
        // same LDN again afterwards counts as a new selection.
        if(0 == LDNs.length){
            if(null != myActiveLdnMvcContainer) {
                myActiveLdnMvcContainer.destroy();
                myActiveLdnMvcContainer = null;
                myComponent.removeAll();
                myComponent.revalidate();
                myComponent.repaint();
            }//else do nothing
            
            //Reset the saved values
            myCurrentLdn = "";
            myLastRequestedLdn = "";
            
        } else {
            //Remember the last selected MO
            myLastRequestedLdn = LDNs[0];
            
            // Reselecting the LDN already shown does nothing; only the first LDN of the array is
            // ever used.
            if(myCurrentLdn.equals(LDNs[0])){
                //Do nothing, same tree selection double clicked
            } else {
                // Building a container is kept off the event thread: a call on the event thread
                // starts a new thread for it, and updateThePanel later moves the install back onto
                // the event thread.
                if(SwingUtilities.isEventDispatchThread()){
                    Runnable runner = new Runnable() {
                        public void run() {
                            setLdns(LDNs);
                        }
                    };
                    new Thread(runner).start();
                } else {
                    //We are in tree thread, natural
                    setLdns(LDNs);
                }
            }
        }
    }
    
    /**
     * Builds the next container; the shown one is destroyed when it is replaced. A failure to build is shown in a
     * dialog and the panel is left unchanged.
     */
    private void setLdns(final String[] LDNs) {
        String ldn = LDNs[0];
        
        try {
            //and now construct a new one
            LdnMvcContainerEmbedded ldnMvcContainer = new LdnMvcContainerEmbedded(ldn, myNodeServices, myToolServices, myConfigurationHandler, myNexLaunchable, myLauncher, this);
            JComponent comp = ldnMvcContainer.getComponent();
            updateThePanel(ldn, ldnMvcContainer, comp);
        } catch (final RuntimeException re){
            MessageDialogImpl message = new MessageDialogImpl("Display of MO Properties failed.", re, false, null);
            message.setVisible(true);
        }
    }
    
    private void updateThePanel(final String ldn, final LdnMvcContainerEmbedded ldnMvcContainer, final JComponent comp) {
        if(!SwingUtilities.isEventDispatchThread()){
            // Off the event thread it requeues itself there, so every panel swap and the marker
            // comparison happen on the event thread.
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    updateThePanel(ldn, ldnMvcContainer, comp);
                }
            });
        }else{
            // Only the newest request is installed. For example, selecting A and then B quickly
            // starts two builds; if A's container finishes after B was requested,
            // myLastRequestedLdn is B and A is skipped, while B's container is installed when it
            // arrives.
            if(ldn.equals(myLastRequestedLdn) && !ldn.equals(myCurrentLdn)){
                if(null != myActiveLdnMvcContainer) {
                    myActiveLdnMvcContainer.destroy();
                }//else do nothing
                myActiveLdnMvcContainer = ldnMvcContainer;
                myComponent.removeAll();
                myComponent.add(comp);
                // The new container is started only once it sits in the panel, after the old one
                // has been destroyed.
                myActiveLdnMvcContainer.doStart();
                myComponent.revalidate();
                
                // Recorded last, so a repeated selection of this LDN becomes a no-op in setLDNs.
                myCurrentLdn = ldn;
            }else{
                //Do nothing
            }
        }
    }
}
