package se.elnolia.cello.upgradepackage.main.util;

import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class is a container class for methods dealing with sequence attributes
 */
public class AttributeHandler {

   /**
    * This method returns a vector of all reference to managed objects in a replication sequence attribute. <br>
    * 
    * @param aSequenceAttribute A sequence attribute with references to managed objects
    * @return A vector of all references to managed objects in given sequence attribute
    * @throws MoAccessException In case of not begin able to get managed objects
    */
   public static Vector getManagedObjects ( SequenceAttribute aSequenceAttribute ) throws MoAccessException {

      // The debug string is built only when tracing is enabled for this class at this level, so
      // nothing is concatenated when tracing is off.
      if ( Trace.valid ( AttributeHandler.class, 20 ) ) {
         Trace.debug ( AttributeHandler.class, 20, "getManagedObjects(SequenceAttribute aSequenceAttribute)", "aSequenceAttribute: " + aSequenceAttribute );
      }

      //Initiate the vector to include references to Managed Objects
      Vector managedObjects = new Vector ();

      //Get enumerator for all elements in aSequenceAttribute
      Enumeration enumerator = aSequenceAttribute.elements ();
      // Every element is cast to ReferenceAttribute. A sequence holding any other attribute type
      // ends the loop with a ClassCastException.
      Object nextElement = null;

      //For all elements found, extract Managed Object references from elements
      while ( enumerator.hasMoreElements () ) {
         // Values are read with a null coordinator, unlike the overload below, which first handles
         // read access on its coordinator.
         nextElement = enumerator.nextElement ();

         //add Managed Objects references to list
         //(Note that all elements returned from the sequence attribute are reference attributes, the  "nextElement" is of type ReferenceAttribute due to this)
         managedObjects.addElement ( ( ( ReferenceAttribute ) nextElement ).getValue ( null ) );
      }

      // An empty sequence gives an empty vector, never null, and the order follows the sequence
      // enumeration.
      return managedObjects;
   }

   /**
    * This method returns an array of all references to managed objects in a replication sequence attribute.<br>
    * 
    * @param aSequenceAttribute A sequence attribute with references to managed objects
    * @param aMoData The instantiated MoData
    * @param aCoordinator the instantiated Coordinator
    * @return An array of concrete MOs
    * @throws MoAccessException In case of non begin able to get managed objects
    */
   public static ManagedObject[] getManagedObjects ( SequenceAttribute aSequenceAttribute, MoData aMoData, Coordinator aCoordinator ) throws MoAccessException {

      if ( Trace.valid ( AttributeHandler.class, 20 ) ) {
         Trace.debug ( AttributeHandler.class, 20, "getManagedObjectsArray(SequenceAttribute aSequenceAttribute, MoData aMoData, Coordinator aCoordinator)", "aSequenceAttribute: " + aSequenceAttribute + "\n\taMoData: " + aMoData +
            "\n\taCoordinator: " + aCoordinator );
      }

      // Read access has to be handled on the coordinator before any value is read with that same
      // coordinator below.
      aMoData.handleTransaction ( aCoordinator, MoData.READ_ACCESS );

      // Get the reference attributes of the sequence attribute
      Attribute[] managedObjects = aSequenceAttribute.getValue ( aCoordinator );
      // The result has the same length and order as the sequence, so an empty sequence gives an
      // empty array.
      ManagedObject[] result = new ManagedObject[managedObjects.length];

      for ( int i = 0; i < managedObjects.length; i++ ) {

         // Add Managed Objects references to list
         // Note that all elements returned from the sequence attribute are reference attributes, the
         // element is of type ReferenceAttribute due to this
         result[i] = ( ( ReferenceAttribute ) managedObjects[i] ).getValue ( aCoordinator );
      }

      return result;
   } // End of method getManagedObjects ( SequenceAttribute aSequenceAttribute, MoData aMoData, Coordinator aCoordinator)

}
