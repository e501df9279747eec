package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 *	A collection of ProgramInstance objects.
 */

public class ProgramInstances
{
	/**
	 *	The actual instances.
	 */
	private Collection myProgramInstances = new LinkedList ();

	/*
	 * CONSTRUCTORS AND FACTORY METHODS
	 * ================================================================
	 */
  
	/**
	 *	The constructor used.
	 *
   *   @param  aProgramInstances  A Collection of ProgramInstance objects.
	 */
  public ProgramInstances (Collection aProgramInstances)
  {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstances (Collection aProgramInstances)",
                   "aProgramInstances: " + aProgramInstances);
    }

    // Copies into a fresh list, so later changes to the argument do not show here. The
    // ProgramInstance objects themselves are shared. This path skips add, so duplicates in the
    // argument are kept.
    this.myProgramInstances = (Collection) (new LinkedList (aProgramInstances)).clone ();
  }

  /**
   *	A constructor than can be used to create the program instance later on.
   */
  public ProgramInstances ()
  {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstances ()");
    }
  }

  /**
   *	The constructor used when a Struct array is received.
   *
   *   @param  aProgramInstances  An array with ProgramInstance Struct objects.
   */
  public ProgramInstances (Struct[] aProgramInstances) throws ProgramInstanceException
  {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstances (Struct[] aProgramInstances)",
                   "aProgramInstances" + SuLib.toString (aProgramInstances));
    }

    // One bad Struct aborts the whole construction with ProgramInstanceException, and a null array
    // throws NullPointerException. Duplicates are dropped by add.
    for (int i = 0; i < aProgramInstances.length; i++)
    {
      add (new ProgramInstance (aProgramInstances[i]));
    }

  }

  /**
   *  The constructor used when a comma-separated string of program instances
   *  is received.
   *
   *  @param  aProgramInstancesAsString  A comma-separated list of ProgramInstance
   *                                     objects as a string.
   */
  public ProgramInstances (String aProgramInstancesAsString) throws ProgramInstanceException
  {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstances(String aProgramInstancesAsString)",
                   "aProgramInstancesAsString" + aProgramInstancesAsString);
    }

    // An empty string yields an empty collection, which matches what toStringPure writes for no
    // instances. StringTokenizer skips empty tokens, so "1:2:3,,4:5:6" gives two instances. Tokens
    // are not trimmed, so a space next to a comma makes parsing fail.
    if (aProgramInstancesAsString.length() >  0)
    {
      StringTokenizer tokenizer = new StringTokenizer (aProgramInstancesAsString, ",");

      while (tokenizer.hasMoreTokens())
      {
        add (new ProgramInstance (tokenizer.nextToken()));
      }
    }
  }

  /*
   * PUBLIC METHODS
   * ================================================================
   */

  /**
   *	The method used to add a program instance to the program instances.
   *
   *   @param  aProgramInstance  The ProgramInstance to add.
   */
  public boolean add (ProgramInstance aProgramInstance)
  {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "add (ProgramInstance aProgramInstance)",
                   "aProgramInstance: " + aProgramInstance);
    }
    
    // Only add a program instance if an equal one does not already exist.

    if (!toSimpleHashFormat().contains(aProgramInstance.toSimpleHashFormat()))
    {
    	// Duplicates are judged by the three values in text form. The set is rebuilt on every
    	// call, so adding n instances costs quadratic time.
    	myProgramInstances.add (aProgramInstance);
    	return true;
    }
    else if (Trace.valid (this.getClass (), 22))
    {
        Trace.debug (this.getClass (), 22,
                     "add (ProgramInstance aProgramInstance)",
                     "The program instance was not added due to it already exists.\n\taProgramInstance: " + aProgramInstance + "\n\tmyProgramInstances: " + myProgramInstances);
    }
    return false;
  }
  
  /**
   *  The equals method used to check if the program instance objects has the 
   *  same program instances.
   *  
   *  @param  aProgramInstance  The instance to compare with.
   *  @return Are the program instances equal or not.
   */
  public boolean equals (ProgramInstances aProgramInstance)
  {
    // This is an overload taking ProgramInstances, not an override of Object.equals, so
    // collections and hash-based lookups do not use it. The order of instances does not matter. A
    // null argument throws NullPointerException.
    if (this.myProgramInstances.size () != aProgramInstance.size ())
    {
        return false;
    }
    
    // Get the program instances in hash format.
    HashSet thisSimpleHash = toSimpleHashFormat ();
    HashSet instanceSimpleHash = aProgramInstance.toSimpleHashFormat ();
    
    if (thisSimpleHash.size () != instanceSimpleHash.size ())
    {
        return false;
    }
    
    Iterator iterator = thisSimpleHash.iterator();
    while (iterator.hasNext ())
    {
        String programID = (String) iterator.next ();
        
        if (!instanceSimpleHash.contains (programID))
        {
            // No program with this ID found.
            return false;
        }
    }
    
    return true;
  }

  /**
   *	The method used to return the number of program instances.
   */
  public int size ()
  {
  	return myProgramInstances.size();
  }
  
  /**
   *	Method used to return the program instances in hash format.
   *	Hash format of each entry: "instanceId:distribution:restartGroup".
   *
   *   @return Returns a HashSet with the program instaces in a simple string format.
   */
	public HashSet toSimpleHashFormat ()
	{
    if (Trace.valid (this.getClass (), 20))
    {
    	Trace.debug (this.getClass (), 20,
                   "toSimpleHashFormat ()");
    }
    
  	Iterator i = myProgramInstances.iterator ();
  	
    HashSet programInstances = new HashSet ();
    
    while (i.hasNext ())
    {
    	// Equal instances collapse into one entry, so the set can be smaller than size().
    	programInstances.add (((ProgramInstance) i.next ()).toSimpleHashFormat ());
    }

    if (Trace.valid (this.getClass (), 21))
    {
    	Trace.debug (this.getClass (), 21,
                   "getProgramInstancesAsStructArray ()",
                   "RETURNS - " + programInstances);
    }
    
    return programInstances;
	}

  /**
   *	The method used to return all program instances.
   */
  public Collection getProgramInstances ()
  {
  	// Returns the live collection. Anything added through it bypasses the duplicate check in add.
  	return myProgramInstances;
  }
  
  /**
   *	Method used to return the program instances as an array of Structs.
   *
   *   @return  Returns the program instances as an array of Structs.
   */
  public Struct[] getProgramInstancesAsStructArray ()
  {
    if (Trace.valid (this.getClass (), 20))
    {
    	Trace.debug (this.getClass (), 20,
                   "getProgramInstancesAsStructArray ()");
    }
    
  	Iterator i = myProgramInstances.iterator();
  	
    Struct programInstances[] = null;
    
    // Build a struct to return to the caller.
    programInstances = new Struct[myProgramInstances.size()];

    int j = 0;
    while (i.hasNext ())
    {
    	programInstances[j] = ((ProgramInstance) i.next()).toStruct ();
    	j++;
    }

    if (Trace.valid (this.getClass (), 21))
    {
    	Trace.debug (this.getClass (), 21,
                   "getProgramInstancesAsStructArray ()",
                   "RETURNS - " + SuLib.toString (programInstances));
    }
    
    return programInstances;
  }
  
  /**
   *	Method used to return the program instances in a nice form.
   *
   *   @return  Returns the program instances as a string including line breaks and spaces.
   */
  public String toString()
  {
  	return "\n\tprogramInstances: " + myProgramInstances;
  }
  
  /**
   *	Method used to return the program instances as a string.
   *   
   *   @return  Returns the program instances as a string without line breaks and spaces.
   */
  public String toStringPure()
  {
	  // Build the string.
	  String tempString = "";
	  
	  Iterator i = myProgramInstances.iterator();
	  while (i.hasNext())
	  {
	  	ProgramInstance tempProgram = (ProgramInstance)i.next();
	  	
	  	// Produces the comma-separated form the String constructor parses, such as "1:2:3,4:5:6".
	  	// An empty collection gives an empty string.
	  	tempString += tempProgram.toStringPure(); // Add the instance information.
	  	
	  	if (i.hasNext ())
	  		tempString += ","; // We have more instances then just add a comma too.
	  }
	  
	  return tempString;
  }
}
