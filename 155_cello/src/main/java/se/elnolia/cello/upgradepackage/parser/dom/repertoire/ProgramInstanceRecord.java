package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.util.Collection;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * One program instance value of three colon-separated integer fields, e.g. "1:0:5". A field may
 * instead hold an interval "start..end".
 */
public class ProgramInstanceRecord {

	public static final int NO_PROGRAM_INSTANCE = 0;
	
	/* The number representing each of the fields */
	private static final int FIRST_FIELD = 0;
	private static final int SECOND_FIELD = 1;
	private static final int THIRD_FIELD = 2;
	
	/**
	 * Raw field text, interval notation included, exactly as split from the constructor argument.
	 */
	private String[] myFieldValues = new String[3];
	
	/* 
	 * If the field value contains an interval, these variables are used during 
	 * the expansion of a program instance record.
	 * I.e. these variables contains the current value of a POSSIBLE interval field
	 */
	private int myOverrideFirstFieldValue = -1;
	/**
	 * -1 means no expansion loop is running for that field. The loops set these so that
	 * getFieldValue returns the current loop value instead of the interval start.
	 */
	private int myOverrideSecondFieldValue = -1;
	private int myOverrideThirdFieldValue = -1;
	
	Locator myLocator = null;
	
	public ProgramInstanceRecord(String aProgramInstance) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "ProgramInstanceRecord(String aProgramInstance)", 	// method signature
											"aProgramInstance: " + aProgramInstance														// method parameters and values
									);																									 
		}
		
		/* Split the value on <colon> */
		StringTokenizer st = new StringTokenizer(aProgramInstance, ":");
		// Exactly three non-empty tokens are needed. StringTokenizer skips empty tokens, so "1::2"
		// yields only two and the third nextToken throws NoSuchElementException. Tokens past the
		// third are ignored.
		myFieldValues[FIRST_FIELD] = st.nextToken();
		myFieldValues[SECOND_FIELD] = st.nextToken();
		myFieldValues[THIRD_FIELD] = st.nextToken();
	}
	
	public ProgramInstanceRecord(String aProgramInstance, Locator aLocator)
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "ProgramInstanceRecord(String aProgramInstance, Locator aLocator)", 	// method signature
											"aProgramInstance: " + aProgramInstance														// method parameters and values
									);																									 
		}
		
		/* Split the value on <colon> */
		StringTokenizer st = new StringTokenizer(aProgramInstance, ":");
		myFieldValues[FIRST_FIELD] = st.nextToken();
		myFieldValues[SECOND_FIELD] = st.nextToken();
		myFieldValues[THIRD_FIELD] = st.nextToken();
		
		// Only this constructor keeps a locator.
		myLocator = aLocator;
	}
	
	public Collection expandRecord() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "expandRecord ()" );				
		}
		
		Collection anExpandedProgramInstanceCollection = new LinkedList();
		
		/* 
		 * The method expandFirstField must initiate the expansion 
		 * This method then initiate the expansion of the second field;
		 * and the second field initiate the expansion of the third field. The expansion 
		 * of the third field is executed last.
		 */
		ProgramInstanceRecord lExpandedProgramInstance = null;
		// Only the first field holding an interval starts the expansion; later interval fields are
		// expanded from inside it. E.g. "1..2:3..4:0" gives "1:4:0", "1:3:0", "2:4:0", "2:3:0".
		// With no interval the result is empty.
		if( containsInterval(myFieldValues[FIRST_FIELD]) )
		{
			anExpandedProgramInstanceCollection.addAll(expandFirstField(
											getIntervalStartValue(myFieldValues[FIRST_FIELD]),  
											getIntervalEndValue(myFieldValues[FIRST_FIELD])));
		}
		else if( containsInterval(myFieldValues[SECOND_FIELD]) )
		{
			anExpandedProgramInstanceCollection.addAll(expandSecondField(
											getIntervalStartValue(myFieldValues[SECOND_FIELD]),  
											getIntervalEndValue(myFieldValues[SECOND_FIELD])));
		}
		else if( containsInterval(myFieldValues[THIRD_FIELD]) )
		{
			anExpandedProgramInstanceCollection.addAll(expandThirdField(
											getIntervalStartValue(myFieldValues[THIRD_FIELD]),  
											getIntervalEndValue(myFieldValues[THIRD_FIELD])));
		}
	    
	    return anExpandedProgramInstanceCollection;
	}
	
	/**
	 * This method expands the INSTANCE_ID value used by the program resource for the PIUType specified in this
	 * instance of ProgramInstanceRecord. If a field of this program instance record except the first
	 * field contains an interval, that interval is also expanded, starting after its start value.
	 * 
	 * For every value in the first field, the second and third fields are expanded, and a record
	 * with the current first field value is added.
	 * 
	 * @param aStartValue The value to start the expansion from.
	 * @param anEndValue The value to end the expansion with.
	 * @return A Collection of expanded program instance fields.
	 */
	public Collection expandFirstField(int aStartValue, int anEndValue) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "expandFirstField (int aStartValue, int anEndValue)", 	// method signature
											"aStartValue: " + aStartValue 																// method parameters and values
											+ "\n\tanEndValue: " + anEndValue
									);																									 
		}
		
		Collection anExpandedFirstFieldCollection = new LinkedList();
		Collection anExpandedSecondAndThirdCollection = null;
		
		/*
		 * Decide if the method must create a secondary expansion of the second field ?
		 */
		
		for( int lFirstField = aStartValue ; lFirstField <= anEndValue; lFirstField++ )
		{
			// Makes getFieldValue(FIRST_FIELD) inside the nested expansions return this loop
			// value.
			myOverrideFirstFieldValue = lFirstField;
			
			if( isFieldSpecifiedWithInterval (SECOND_FIELD) )	// the second field contains an interval ?
			{
				// Starts one past the interval start, because the record built at the end of this
				// pass already uses the start value: with no override set, getFieldValue falls
				// back to the interval start.
				anExpandedFirstFieldCollection.addAll( expandSecondField (
																	getIntervalStartValue(myFieldValues[SECOND_FIELD])+1,
															  		getIntervalEndValue(myFieldValues[SECOND_FIELD])
															));
			}
			
			if( isFieldSpecifiedWithInterval (THIRD_FIELD))	// the third field contains an interval ?
			{
				anExpandedSecondAndThirdCollection = expandThirdField (
																	getIntervalStartValue(myFieldValues[THIRD_FIELD])+1,
															  		getIntervalEndValue(myFieldValues[THIRD_FIELD])
															);
			}
			
			// Reset after adding, so that a pass without a third-field interval does not add the
			// previous pass's records again.
			if( anExpandedSecondAndThirdCollection != null )
			{
				
				anExpandedFirstFieldCollection.addAll( anExpandedSecondAndThirdCollection );
				anExpandedSecondAndThirdCollection = null;
			}
			
			/*
			 * Create the Program Instance record for the current first field value.
			 */
			StringBuffer aSB = new StringBuffer();
			aSB.append(lFirstField);
			aSB.append(":");
			aSB.append(getFieldValue(SECOND_FIELD));
			aSB.append(":");
			aSB.append(getFieldValue(THIRD_FIELD));
			
			anExpandedFirstFieldCollection.add( aSB.toString() );
			aSB = null;
		}
		
		// Cleared so later getFieldValue calls fall back to the interval start.
		myOverrideFirstFieldValue = -1;
		anExpandedSecondAndThirdCollection = null;
		
		
		return anExpandedFirstFieldCollection;
	}
	
	public Collection expandSecondField(int aStartValue, int anEndValue) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "expandSecondField (int aStartValue, int anEndValue)", // method signature
								"aStartValue: " + aStartValue 													// method parameters and values
								+ "\n\tanEndValue: " + anEndValue
									);																									 
		}
		
		Collection anExpandedProgramInstanceCollection = new LinkedList();
		Collection anExpandedThirdFieldCollection = null;
	    
	    for( int i = aStartValue ; i <= anEndValue; i++ )
		{
			// Makes getFieldValue(SECOND_FIELD) inside expandThirdField return this loop value.
			myOverrideSecondFieldValue = i;
			
			if( isFieldSpecifiedWithInterval (THIRD_FIELD) )	// the third field contains an interval
			{
				anExpandedThirdFieldCollection = expandThirdField (
																	getIntervalStartValue(myFieldValues[THIRD_FIELD])+1,
															  		getIntervalEndValue(myFieldValues[THIRD_FIELD])
																	);
			}

			if( anExpandedThirdFieldCollection != null )
			{
				anExpandedProgramInstanceCollection.addAll( anExpandedThirdFieldCollection );
				anExpandedThirdFieldCollection = null;
			}
			
			StringBuffer aProgramInstance = new StringBuffer();
			aProgramInstance.append( getFieldValue(FIRST_FIELD) );
			aProgramInstance.append(":");
			aProgramInstance.append(i);
			aProgramInstance.append(":");
			aProgramInstance.append(getFieldValue(THIRD_FIELD));
			
			anExpandedProgramInstanceCollection.add(aProgramInstance.toString());	
			aProgramInstance = null;
		}
	    
	    myOverrideSecondFieldValue = -1;
	    
	    return anExpandedProgramInstanceCollection;
	}
	
	public Collection expandThirdField(int aStartValue, int anEndValue) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "expandThirdField (int aStartValue, int anEndValue)",  // method signature
								"aStartValue: " + aStartValue 													// method parameters and values
								+ "\n\tanEndValue: " + anEndValue
									);																									 
		}
		
		Collection anExpandedProgramInstanceCollection = new LinkedList();
	    
	    // The third field is written straight from the loop counter; the other two come from
	    // getFieldValue, which honours any override set by an enclosing loop.
	    for( int i = aStartValue ; i <= anEndValue; i++ )
		{
	    	StringBuffer aProgramInstance = new StringBuffer();
			aProgramInstance.append(getFieldValue(FIRST_FIELD));
			aProgramInstance.append(":");
			aProgramInstance.append(getFieldValue( SECOND_FIELD ));
			aProgramInstance.append(":");
			aProgramInstance.append(i);
			
			anExpandedProgramInstanceCollection.add(aProgramInstance.toString());
			
			aProgramInstance = null;
		}
	    
	    return anExpandedProgramInstanceCollection;
	}
	
	/**
	 * For an interval field, returns the running loop value if one is set, else the interval
	 * start. A non-interval field must be a plain integer, otherwise NumberFormatException.
	 */
	public int getFieldValue(int aFieldNo) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getFieldValue(int aFieldNo)", 							// method signature
								"aFieldNo: " + aFieldNo																	// method parameters and values
								);																									 
		}
		
		if( containsInterval(myFieldValues[aFieldNo]) == true )
		{
			if( (aFieldNo == FIRST_FIELD) && (myOverrideFirstFieldValue != -1) )
			{
				return myOverrideFirstFieldValue;
			}	
			if( (aFieldNo == SECOND_FIELD) && (myOverrideSecondFieldValue != -1) )
			{
				return myOverrideSecondFieldValue;
			}
			if( (aFieldNo == THIRD_FIELD) && (myOverrideThirdFieldValue != -1) )
			{
				return myOverrideThirdFieldValue;
			}
			return getIntervalStartValue( myFieldValues[aFieldNo] );
		}
		return new Integer( myFieldValues[aFieldNo] ).intValue();
	}
	
	public String getInstanceAndDistributionIds() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getInstanceAndDistributionIds ()" );				
		}
		
		 // Raw text, so an interval such as "1..3" is returned unexpanded.
		 StringBuffer aStringBuffer = new StringBuffer();
		 aStringBuffer.append(myFieldValues[FIRST_FIELD]);
		 aStringBuffer.append(":");
		 aStringBuffer.append(myFieldValues[SECOND_FIELD]);
		 return aStringBuffer.toString();
	}
	
	public Integer getDistribution() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getDistribution ()" );				
		}
		
	    // Throws NumberFormatException if the field holds an interval; getInstanceID and
	    // getRestartGroup behave the same.
	    return new Integer(myFieldValues[SECOND_FIELD]);
	}

	public Integer getInstanceID() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getInstanceID ()" );				
		}
		
	    return new Integer(myFieldValues[FIRST_FIELD]);
	}

	public Integer getRestartGroup() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getRestartGroup ()" );				
		}
		
		 return new Integer(myFieldValues[THIRD_FIELD]);
	}

	public boolean isRestartGroupEqualToInstanceID() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "isRestartGroupEqualToInstanceID ()" );				
		}
		
		// Parses both fields, so both must be plain integers.
		if( getInstanceID().intValue() == getRestartGroup().intValue() )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isRestartGroupAndInstanceIdNotZero() 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "isRestartGroupAndInstanceIdNotZero ()" );				
		}
		
		if( (getInstanceID().intValue() != 0) && (getRestartGroup().intValue() != 0) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getIntervalStartValue(String aFieldValue) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getIntervalStartValue(String aFieldValue)", 	// method signature
								"aFieldValue: " + aFieldValue													// method parameters and values
									);																									 
		}
		
		// The value must contain "..". Otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		int anIntervalIndex = aFieldValue.indexOf("..");
		
		return new Integer( aFieldValue.substring(0, anIntervalIndex) ).intValue();
	}

	public int getIntervalEndValue(String aFieldValue) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getIntervalEndValue(String aFieldValue)", 	// method signature
								"aFieldValue: " + aFieldValue													// method parameters and values
									);																									 
		}
		
		int anIntervalIndex = aFieldValue.indexOf("..");
		
		// For "3..17" this returns 17.
		return new Integer( aFieldValue.substring(anIntervalIndex + "..".length()) ).intValue();
	}
	
	public boolean isFieldSpecifiedWithInterval(int aFieldNo) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "isFieldSpecifiedWithInterval (int aFieldNo)", 	// method signature
								"aFieldNo: " + aFieldNo													// method parameters and values
									);																									 
		}
		
		return containsInterval(myFieldValues[aFieldNo]);
	}
	
	public boolean containsInterval(String aFieldValue) 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "containsInterval(String aFieldValue)", 		// method signature
								"aFieldValue: " + aFieldValue													// method parameters and values
									);																									 
		}
		
		/* Is an interval signvalue (..) found ? */
		if( aFieldValue.indexOf("..") != -1 )
		{
			return true;
		}
		return false;
	}

	
	
	public void validate() throws ProgramInstanceRecordException 
	{
		int lStartValue = -1;
		int lEndValue  = -1;
		
		if( containsInterval(myFieldValues[FIRST_FIELD]) )	// the first field contains an interval
		{
			/* The end value must be greater than the start value */
			lStartValue = getIntervalStartValue( myFieldValues[FIRST_FIELD] );
			lEndValue = getIntervalEndValue( myFieldValues[FIRST_FIELD] );
			// The end must be strictly greater, so "5..5" is rejected as well as "7..5".
			if( lEndValue <= lStartValue )
			{
				throw new ProgramInstanceRecordException( 
					"The stop (end) value in the interval must be greater than the start value (first field)." +
					"\n\tStart value: " + lStartValue + 
					"\n\tStop value: " + lEndValue + 
					"\n\tProgram instance value: " + this.toString()
				);
			}

		}
		
		if( containsInterval( myFieldValues[SECOND_FIELD]) )	// the second field contains an interval
		{
			/* The end value must be greater than the start value */
			lStartValue = getIntervalStartValue( myFieldValues[SECOND_FIELD] );
			lEndValue = getIntervalEndValue( myFieldValues[SECOND_FIELD] );
			if( lEndValue <= lStartValue )
			{
				throw new ProgramInstanceRecordException(
					"The stop (end) value in the interval must be greater than the start value (second field)." +
					"\n\tStart value: " + lStartValue + 
					"\n\tStop value: " + lEndValue + 
					"\n\tProgram instance value: " + this.toString()	
				);
			}
		}
		
		// A record that passed validate never has an interval in its third field.
		if( containsInterval(myFieldValues[THIRD_FIELD]) )	// the third field contains an interval
		{
			/* It's not allowed to use intervals in the restart group field */
			throw new ProgramInstanceRecordException(
				"It is not allowed to use intervalls in the restart group field." +
				"\n\tProgram instance value: " + this.toString()
			);
		}
	}

	public String toString() 
	{
		StringBuffer aStringBuffer = new StringBuffer();
		aStringBuffer.append(myFieldValues[FIRST_FIELD]);
		aStringBuffer.append(":");
		aStringBuffer.append(myFieldValues[SECOND_FIELD]);
		aStringBuffer.append(":");
		aStringBuffer.append(myFieldValues[THIRD_FIELD]);
		 
		return aStringBuffer.toString();
	}
}
