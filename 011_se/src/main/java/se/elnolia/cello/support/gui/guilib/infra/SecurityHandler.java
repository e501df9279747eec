/*
 * Starts an ORB with the security properties supplied by ORBInit and works out the user id handed
 * to the rest of the application. The id falls back in stages: the literal "user", then the
 * user.name system property, then the unique ID of a principal read from the security Current.
 * Each failure is printed and keeps the value found before it.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.security.Principal;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

import se.elnolia.security.corba.Current;
import se.elnolia.security.corba.ORBInit;

/**
 *	Class        : SecurityHandler
 *
 *	Description  : Handles for the Security attachments.
 *		Has an instance of the ORB, which resides only in
 *		the this.
 */

class  SecurityHandler {
   private ApplicationManager applicationManager;
   private ORB myOrb;
   private String username;


   SecurityHandler(ApplicationManager applicationManager) throws InvalidName {
 	this.applicationManager = applicationManager;

      // populate the Properties object so we can
	// include security parts of the protocol.
	Properties orbProps = ORBInit.getOrbProperties();

      // Empty argument array, so the ORB settings come only from orbProps.
      myOrb = ORB.init(new String [0], orbProps);

	username="user";
	try {
	    username = System.getProperties().getProperty("user.name");
	}catch (Exception x){
	    System.out.println("Unable to get system property user.name:" + x.getMessage());
	}

	try{
	    Current c = (Current)myOrb.resolve_initial_references("OMSecSecurityCurrent");

	    try{
		// Principal lookup order is delegated, then connection, then local, and the first non-null
		// one is used.
		Principal p = c.getDelegatedPrincipal();
		if ( p == null ){
		    p = c.getConnectionPrincipal();
		    if( p==null ) {
			p = c.getLocalPrincipal();
		    }
		}
                String u = c.getUniqueID(p);


		System.out.println("logged-in user name="+u);
		if (u != null && !u.equals("")) username = u;

	    }catch (Exception x){
		System.out.println("OMSec Security: "+x.getMessage());
	    }
	}catch (Exception y){
	    // Reached when the Current cannot be resolved or cast, so the user id stays the one taken
	    // from the system property.
	    System.out.println("Starting with Security switched OFF: "+y.getMessage());
	}


   }

   void dispose() {
      applicationManager = null;

   }


   ORB getOrb() {
      return myOrb;
   }

   String getUserId() {
      return username;
   }


}
