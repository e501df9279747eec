/*
 * Rebuilds managed objects at start-up from rows stored as '^'-separated strings.
 * retrieveAllMoData first migrates any old-format table (modata or modata_r1) into the compressed
 * LDN storage. It then reads every row there, in chunks of consecutive keys, into MoData objects.
 * recoverMos hands each MoData to the factory registered for its type name and then asks the
 * repository to resolve all nodes. Both steps advance a shared ProgressIndicator, and the
 * migration rewrites each row through three small tokenizers for the '^', '¤' and '|' separated
 * levels of the string; recoverMos calls clean() on the MoTypeLookup that retrieval and conversion
 * use, so it is meant to run on retrieveAllMoData's result afterwards.
 */
package se.elnolia.cello.recovery;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.mopersistence.MoCompressedLDNStorage;
import se.elnolia.cello.mopersistence.MoStorage;
import se.elnolia.cello.mopersistence.MoStringStorage;
import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/** implements recoverMos() and retrieveAllMoData()
 *  which are used for the recovery of Mo instances during
 *  start-up. A single shared instance is reached through instance(). */
public class MoRecoveryHandler
{
	/**
	 * Number of primary keys covered by one retrieveRows call; the last chunk is shortened, so 250
	 * keys give index ranges 0–99, 100–199 and 200–249.
	 */
	private static final int RETRIEVE_CHUNK_SIZE=100;

	/**
	 * Number of converted rows written per transaction during migration; 12 rows give three
	 * commits, covering rows 0–4, 5–9 and 10–11.
	 */
	private static final int CREATE_CHUNK_SIZE=5;
	private static final String MO_RECOVERY_MSG="Executing MO Recovery. Recovered MO ";
    private static final String RETRIEVED_MO_DATA_MSG ="Executing MO Data Conversion. Retrieved MO data ";


	/** returns the single instance of this class */
	public static MoRecoveryHandler instance()
	{
	    // The instance is built when the class is loaded, so every caller shares the same handler.
	    return theOneAndOnly;
	}

    /**
     * Each element must be a MoData, since it is cast without a check. A missing factory or a name
     * clash is logged and that MO is skipped, so the return value comes only from resolveAllNodes.
     */
    public boolean recoverMos(Vector moDataVector)
	{
	    Enumeration moDataVectorEnum=null;

		moDataVectorEnum=moDataVector.elements();

		while (moDataVectorEnum.hasMoreElements())
		{
		    MoData moData=(MoData)moDataVectorEnum.nextElement();

			// The factory is chosen by the type name stored in the data; null means no factory is
			// registered for that type.
			MoFactory moFactory=MoFactoryMgr.instance().lookup(moData.getMoTypeName());

			if (moFactory!=null)
			{
			    try
				{
				    moFactory.recoverMo(moData);
				}
				catch(MoNameAlreadyTakenException e)
				{
				    // A name clash is only logged, so one duplicate does not stop recovery of the
				    // remaining MOs.
				    MessageLog.traceError(MoRecoveryHandler.class,
										  "Mo allready registerred! "+e.toString(),
										  e);
				}
			}
			else
			{
			    MessageLog.traceError(MoRecoveryHandler.class,
										  "Mo factory not found!"+moData.getMoTypeName(),
										  null);
			}

			// Counted for every element whatever the outcome above, so progress advances once per
			// MoData in the list.
			ProgressIndicator.instance().incRecoveredMOs();
		}

		// Runs only after the loop, once every MO has been handed to its factory.
		MoTypeLookup.instance().clean();

		if (MoRepository.instance().resolveAllNodes()==true)
		{
		    return true;
		}
		else
		{
			return false;
		}
	} // end recoverMos


    /**
     * Returns one MoData per row read from the compressed LDN storage, in the order the chunks are
     * read.
     */
    public Vector retrieveAllMoData()
	{

		MoCompressedLDNStorage moCompressedLDNStorage=null;
	    Vector moDataVector=null;
	    String[] moDataStringRows=null;
	    int[] primaryKeys=null;

		try
		{
			// Must come before the read below, because it fills the compressed LDN storage from
			// any old table; when neither old table exists it does nothing.
			convertToNewMoDataDbFormat();
			// make sure the MO type lookup is created
			MoTypeLookup.instance();
		    moCompressedLDNStorage=MoCompressedLDNStorage.instance();
		    moCompressedLDNStorage.connectToDatabase();


			// The keys drive the chunking: retrieveRows takes a first and a last key value, not
			// indexes, so each chunk spans primaryKeys[beginIndex] to primaryKeys[endIndex].
			primaryKeys=moCompressedLDNStorage.retrieveAllPrimaryKeys();
			Assert.cppAssert(primaryKeys,"MorecoveryHandler.retrieveAllMoData primaryKeys");
		    ProgressIndicator.instance().setTotalMOs(primaryKeys.length);

		    moDataVector=new Vector(primaryKeys.length);

		    int beginIndex=0;
		    int endIndex=0;
	    	int i;
	    while (beginIndex<primaryKeys.length)
	    {
	    	// endIndex is inclusive; when fewer than RETRIEVE_CHUNK_SIZE keys remain it is the
	    	// index of the final key.
	    	if (beginIndex+RETRIEVE_CHUNK_SIZE>primaryKeys.length)
	    		endIndex=primaryKeys.length-1;
	    	else
	    		endIndex=beginIndex+RETRIEVE_CHUNK_SIZE-1;

    	    moDataStringRows=moCompressedLDNStorage.retrieveRows(primaryKeys[beginIndex],primaryKeys[endIndex]);

    		// The number of rows added per chunk is whatever the storage returns for the key
    		// range, not the count of keys in it.
    		for (i=0;i<moDataStringRows.length;i++)
    		{
    		    moDataVector.addElement(new MoData(moDataStringRows[i]));

    		    // report progress for each retrieved MO
    		    ProgressIndicator.instance().incRetrievedMOs();

    		}

	    	// Steps by the full chunk size even after a short last chunk; the loop condition then
	    	// ends the loop.
	    	beginIndex=beginIndex+RETRIEVE_CHUNK_SIZE;	    	
    }						
			
	
					// Reached only when every chunk was read; the catch blocks below do not
					// disconnect.
					moCompressedLDNStorage.disconnectFromDatabase();	
					
		}
		catch (IllegalArgumentException e)			
		{					
			// If cppAssert returns, the method goes on to return the vector built so far, or null
			// when the failure came before it was allocated.
			Assert.cppAssert(false,new StringBuffer("MoRecoveryHandler retrieveAllMoData() exception :").append(e).toString());
		}
		catch (DbAccessException e)
		{
			Assert.cppAssert(false,new StringBuffer("MoRecoveryHandler retrieveAllMoData() exception :").append(e).toString());
		}

	    return moDataVector;
	}

	/**
	 * Migrates old MO rows to the compressed LDN storage in four stages: clear the target tables,
	 * read every old row into memory as a string, write converted rows in small transactions, then
	 * drop the old tables.
	 */
	private void convertToNewMoDataDbFormat()
	{
		try
		{
		// check if old modata table is present and convert to internal string format if so
		if (DbStringWrapper.tableExists("modata") || 
		    DbStringWrapper.tableExists("modata_r1"))
		    {
			MessageLog.info(MoRecoveryHandler.class,
							"Starting to convert old MoData table to modata_r2 version.");
			int[] primaryKeys=null;
			int beginIndex=0;
			int endIndex=0;
			int j;
			String[] moDataStringRows=null;
			Control control;

			// clear old entries from new database tables
			control=startTransaction();
			// Each table is cleared in its own committed transaction before any old row is read,
			// so the conversion starts from empty target tables.
			new DbStringWrapper("modata_r2").deleteTable(control.getCoordinator().getTransactionID());
			control.getTerminator().commit();
			control=startTransaction();
			new DbStringWrapper("motype_r1").deleteTable(control.getCoordinator().getTransactionID());
			control.getTerminator().commit();

			
				byte[][] binaryDataRows=null;
				
				
				// if both old tables exist, "modata" is converted and "modata_r1" is dropped unconverted.
				if (DbStringWrapper.tableExists("modata"))
				{
					// Rows in "modata" are Java-serialized objects, read with the same chunking as
					// retrieveAllMoData.
					MoStorage moStorage=MoStorage.instance();
					moStorage.connectToDatabase();
					primaryKeys=moStorage.retrieveAllPrimaryKeys();
					Assert.cppAssert(primaryKeys,"MorecoveryHandler.convertToNewMoDataDbFormat primaryKeys (modata)");
					// One slot per key, filled at beginIndex+j; this relies on each key range
					// returning exactly that chunk's rows in key order.
					moDataStringRows=new String[primaryKeys.length];
					while (beginIndex<primaryKeys.length)
					{
						if (beginIndex+RETRIEVE_CHUNK_SIZE>primaryKeys.length)
							endIndex=primaryKeys.length-1;
						else
							endIndex=beginIndex+RETRIEVE_CHUNK_SIZE-1;
				
						binaryDataRows=moStorage.retrieveRows(primaryKeys[beginIndex],primaryKeys[endIndex]);

						for (j=0;j<binaryDataRows.length;j++)
						{
							// convert binary to string
							ByteArrayInputStream in = new ByteArrayInputStream(binaryDataRows[j]);
							// Standard Java deserialization; a String or char[] yields the MO
							// string, and any other type is reported through cppAssert and leaves
							// its slot null.
							Object obj=(new ObjectInputStream(in)).readObject();
							// Construct the String object
							if (obj instanceof String)
								moDataStringRows[beginIndex+j]=(String)obj;
							else if (obj instanceof char[])
								moDataStringRows[beginIndex+j]=new String((char[])obj);
							else
								Assert.cppAssert(null,"MorecoveryHandler.convertToNewMoDataDbFormat, unknown format");
						}
								
						beginIndex=beginIndex+RETRIEVE_CHUNK_SIZE;	    	
					}
					
					moStorage.disconnectFromDatabase();
				}
				else
				{
					// modata_r1 already holds strings, so its rows are copied straight into the
					// same slots.
					MoStringStorage moStringStorage;
					moStringStorage=MoStringStorage.instance();
					moStringStorage.connectToDatabase();
					primaryKeys=moStringStorage.retrieveAllPrimaryKeys();
					Assert.cppAssert(primaryKeys,"MorecoveryHandler.convertToNewMoDataDbFormat primaryKeys (modata_r1)");
					moDataStringRows=new String[primaryKeys.length];
					while (beginIndex<primaryKeys.length)
					{
						if (beginIndex+RETRIEVE_CHUNK_SIZE>primaryKeys.length)
							endIndex=primaryKeys.length-1;
						else
							endIndex=beginIndex+RETRIEVE_CHUNK_SIZE-1;
				
						String[] strings=moStringStorage.retrieveRows(primaryKeys[beginIndex],primaryKeys[endIndex]);

						for (j=0;j<strings.length;j++)
						{
							moDataStringRows[beginIndex+j]=strings[j];
						}
								
						beginIndex=beginIndex+RETRIEVE_CHUNK_SIZE;	    	
					}
					
					moStringStorage.disconnectFromDatabase();
					
				}
				
				// if old modata exists, then convert data to new format and store in modata_r2
				MoCompressedLDNStorage moCompressedLDNStorage=null;
				moCompressedLDNStorage=MoCompressedLDNStorage.instance();
				moCompressedLDNStorage.connectToDatabase();

				// Restarted at zero because writing walks the same keys again with its own chunk
				// size.
				beginIndex=0;
				while (beginIndex<primaryKeys.length)
				{
					if (beginIndex+CREATE_CHUNK_SIZE>primaryKeys.length)
						endIndex=primaryKeys.length-1;
					else
						endIndex=beginIndex+CREATE_CHUNK_SIZE-1;

					// One transaction per chunk of CREATE_CHUNK_SIZE rows; if a later chunk fails,
					// the chunks already committed stay in place.
					control=startTransaction();
					for (j=beginIndex;j<=endIndex;j++)
					{
						// Each converted row keeps the primary key it had in the old table; the
						// row is rebuilt in the new layout first and apostrophes are then stripped
						// from the result.
						moCompressedLDNStorage.createRow(control.getCoordinator().getTransactionID(),
														 primaryKeys[j],
														 removeSpecialChar(toNewFormat(moDataStringRows[j])));
					}
					control.getTerminator().commit();

					beginIndex=beginIndex+CREATE_CHUNK_SIZE;	    	
				}
					
				moCompressedLDNStorage.disconnectFromDatabase();
			
			// Every old table that exists is dropped, each in its own transaction; when both
			// exist, modata_r1 is dropped even though only modata was converted.
			if (DbStringWrapper.tableExists("modata"))
				{
					control=startTransaction();
					MoStorage.instance().deleteTable(control.getCoordinator().getTransactionID());
					control.getTerminator().commit();
					if (DbStringWrapper.tableExists("modata_r1"))
					{
						control=startTransaction();
						MoStringStorage.instance().deleteTable(control.getCoordinator().getTransactionID());
						control.getTerminator().commit();
					}
				}
			else
				{
					if (DbStringWrapper.tableExists("modata_r1"))
					{		
						control=startTransaction();
						MoStringStorage.instance().deleteTable(control.getCoordinator().getTransactionID());
						control.getTerminator().commit();
					}
				}

			MessageLog.info(MoRecoveryHandler.class,
							"Conversion to modata_r2 finished.");
			}
		}
		catch (DbAccessException e)
		{
			// All six catch blocks report through cppAssert the same way; if it returns, the
			// method ends with whatever tables and rows were committed so far.
			Assert.cppAssert(false,new StringBuffer("MoRecoveryHandler.convertToNewMoDataDbFormat: ").append(e).toString());
		}
		catch (StreamCorruptedException e)			
		{					
			Assert.cppAssert(false,new StringBuffer("MoRecoveryHandler.convertToNewMoDataDbFormat: ").append(e).toString());
		}
		catch (IOException e)			
		{					
			Assert.cppAssert(false,new StringBuffer("MoRecoveryHandler.convertToNewMoDataDbFormat: ").append(e).toString());
		}
		catch (ClassNotFoundException e)			
		{					
			Assert.cppAssert(false,new StringBuffer("MoRecoveryHandler.convertToNewMoDataDbFormat: ").append(e).toString());
		}
		catch (TransactionRolledBackException e)
		{
			Assert.cppAssert(null,new StringBuffer("MoRecoveryHandler.convertToNewMoDataDbFormat: ").append(e).toString());
		}
		catch (InactiveTransactionException e)
		{
			Assert.cppAssert(null,new StringBuffer("MoRecoveryHandler.convertToNewMoDataDbFormat: ").append(e).toString());
		}
	}
	
	/**
	 * Null gives ""; otherwise every apostrophe is removed, so "it's" becomes "its". A string with
	 * no apostrophe is returned unchanged and nothing is logged.
	 */
	private String removeSpecialChar(String oldStr)
	{
		if (oldStr==null)
			return "";
				
		int found=oldStr.indexOf("'");
		
		if (found!=-1)
			oldStr=removeChar(oldStr,"'");

	
		return oldStr;
	}
	

	/**
	 * Removes one match per pass, searching from the start each time, until none is left; since
	 * each cut skips only found+1, only single-character arguments are removed whole. For "a'b'c"
	 * the passes give "ab'c" and then "abc", and one log line shows the original.
	 */
	private String removeChar(String oldStr, String toBeRemoved)
	{
		String originalStr=oldStr;
		String newStr=oldStr;
		int found=oldStr.indexOf(toBeRemoved);
		
		
		while (found!=-1)
		{
			newStr = new StringBuffer(oldStr.substring(0,found)).append(oldStr.substring(found+1)).toString();
			oldStr=newStr;
			found=oldStr.indexOf(toBeRemoved);	      
		}
		MessageLog.info(MoRecoveryHandler.class,
						new StringBuffer("Removed illegal character ").append(toBeRemoved).append(" from string '").append(originalStr).toString());
		return newStr;
	}

	/**
	 * The header becomes the looked-up type value, the name unchanged, the LDN in short form and
	 * the id unchanged, with the status field dropped; attribute pairs are then copied, converting
	 * the values that hold references.
	 */
	private String toNewFormat(String oldMoData)
	{
		StringBuffer newMoData=new StringBuffer(200);
		// old format: type^name^ldn^id^status^ followed by attributeName^attributeValue^ pairs
		MoDataStringHandler oldMoDataStringHandler=new MoDataStringHandler(oldMoData);
		String moType=oldMoDataStringHandler.nextSubstring();
		newMoData.append(new StringBuffer().append(MoTypeLookup.instance().lookup(moType)).append("^"));
		newMoData.append(new StringBuffer().append(oldMoDataStringHandler.nextSubstring()).append('^'));
		newMoData.append(new StringBuffer().append(MoTypeLookup.instance().convertToShortLDNFormat(oldMoDataStringHandler.nextSubstring())).append('^'));
		newMoData.append(new StringBuffer().append(oldMoDataStringHandler.nextSubstring()).append('^'));
		oldMoDataStringHandler.nextSubstring(); // skip the MO status
		

		String attributeName= oldMoDataStringHandler.nextSubstring();
		String attributeValue;
		// Pairs are read until the tokenizer gives null (text used up) or "" (text ended with
		// '^'); for "...^a^v^" the call after "v" returns "" and ends the loop.
		while (attributeName!=null && !attributeName.equals(""))
		{
			newMoData.append(new StringBuffer().append(attributeName).append('^'));
			attributeValue=oldMoDataStringHandler.nextSubstring();
			// if this is a pure reference, then convert from LDN to short format
			char ch=attributeValue.charAt(0);
			if (ch=='r')
			{
				handleReferenceAttributeConversion(attributeValue,newMoData);
				newMoData.append('^');
			}
			else if (ch=='q')
			{
				 handleSequenceAttributeConversion(attributeValue,newMoData);
				 newMoData.append('^');
			}
			else if (ch=='t')
			{
				 handleStructAttributeConversion(attributeValue,newMoData);
				 newMoData.append('^');
			}
			else
			    newMoData.append(new StringBuffer().append(attributeValue).append('^'));
			
			attributeName= oldMoDataStringHandler.nextSubstring();
		}
		
		return newMoData.toString();				   
	}

	/**
	 * Keeps the two-character prefix and shortens the LDN after it; a "null" LDN in any case
	 * leaves ldn null, which StringBuffer appends as "null", so "r1NULL" becomes "r1null".
	 */
	private void handleReferenceAttributeConversion(String attributeValue, StringBuffer newAttributeValue)
	{
		String ldn=null;

		if (!attributeValue.substring(2).equalsIgnoreCase("null"))
			ldn=MoTypeLookup.instance().convertToShortLDNFormat(attributeValue.substring(2));
		
		newAttributeValue.append(new StringBuffer(attributeValue.substring(0,2)).append(ldn));
		
	}

	/**
	 * After the prefix the struct text is a count followed by '¤'-separated name and value pairs,
	 * written back as count¤ then name¤value¤ per pair. One name is read ahead, so after the last
	 * pair one more token is consumed.
	 */
	private void handleStructAttributeConversion(String attributeValue, StringBuffer newAttributeValue)
	{
		// add the field typeid
		newAttributeValue.append(attributeValue.substring(0,2));

		StructStringHandler oldAttributeStringHandler=new StructStringHandler(attributeValue.substring(2));
		int nrOfAttributes=Integer.parseInt(oldAttributeStringHandler.nextSubstring());
		newAttributeValue.append(new StringBuffer((new Integer(nrOfAttributes)).toString()));
		newAttributeValue.append('¤');


		String elementName=oldAttributeStringHandler.nextSubstring();
		String element;
		int i;
		for (i=0;i<nrOfAttributes;i++)
		{
			newAttributeValue.append(new StringBuffer().append(elementName).append('¤'));
			
			element=oldAttributeStringHandler.nextSubstring();
			// if this is a pure reference, then convert from LDN to short format
			char ch=element.charAt(0);
			if (ch=='r')
			{
				handleReferenceAttributeConversion(element,newAttributeValue);
				newAttributeValue.append('¤');
			}
			else if (ch=='q')
			{
				 handleSequenceAttributeConversion(element,newAttributeValue);
				 newAttributeValue.append('¤');
			}
			else if (ch=='t')
			{ // handling of nested struct can't be done in this iteration
				// since the element may contain ¤ characters. Instead the whole
				// struct string must be given to handleStructAttributeConversion 
				handleStructAttributeConversion(new StringBuffer(element).append('¤').append(oldAttributeStringHandler.nextSubstringForStruct()).toString(),
				                                newAttributeValue);
				// The nested struct's text is its first element plus everything up to the next
				// "¤¤", taken by nextSubstringForStruct, which also moves this handler past that
				// marker so the loop resumes at the outer struct's next name.
				newAttributeValue.append('¤');
			}
			else
			    newAttributeValue.append(new StringBuffer(element).append('¤'));

			elementName=oldAttributeStringHandler.nextSubstring();
		}						

	}

	/**
	 * Same layout as the struct case but separated by '|'. A 'q' element falls to the final branch
	 * and is copied unchanged, while a struct element arrives whole, because splitting on '|'
	 * leaves its '¤' parts intact.
	 */
	private void handleSequenceAttributeConversion(String attributeValue, StringBuffer newAttributeValue)
	{
		// add the field typeid
		newAttributeValue.append(attributeValue.substring(0,2));


		SequenceStringHandler oldAttributeStringHandler=new SequenceStringHandler(attributeValue.substring(2));
		int nrOfAttributes=Integer.parseInt(oldAttributeStringHandler.nextSubstring());
		newAttributeValue.append(new StringBuffer((new Integer(nrOfAttributes)).toString()));
		newAttributeValue.append('|');


		String elementName=oldAttributeStringHandler.nextSubstring();
		String element;

		
		int i;
		for (i=0;i<nrOfAttributes;i++)
		{
			newAttributeValue.append(new StringBuffer().append(elementName).append('|'));
			
			element=oldAttributeStringHandler.nextSubstring();
			// if this is a pure reference, then convert from LDN to short format
			char ch=element.charAt(0);
			if (ch=='r')
			{
				handleReferenceAttributeConversion(element,newAttributeValue);
				newAttributeValue.append('|');
			}
			else if (ch=='t')
			{
				handleStructAttributeConversion(element,newAttributeValue);
				newAttributeValue.append('|');
			}
			else
			    newAttributeValue.append(new StringBuffer(element).append('|'));

			elementName=oldAttributeStringHandler.nextSubstring();
		}						

	}
	
	
	/**
	 * Splits on '^': "a^^b" gives "a", "", "b" and then null, and a trailing '^' gives a final ""
	 * and then null.
	 */
	private class MoDataStringHandler /* splits on '^' */
	{
	    private String str;
	    private int index=0;
	    private boolean eos=false;

	    MoDataStringHandler(String str)
		{
		    this.str=str;
		}

	    public String nextSubstring()
		{
			if (eos==true) // is end of string?
			    return null;

			int beginIndex=index;
			// index moves one past the separator found; indexOf's -1 turns into 0, which is how
			// the end of the text is detected.
			index=str.indexOf('^',index)+1;

			if (index==0) /* the index variable will only be zero if the '^'
					         characters doesn't exist, i.e. end of string
						 */
			{
			    eos=true;
				return str.substring(beginIndex);
			}
			else
			{
			    if (beginIndex==index) // check if substring returns an empty string
				{
				    return "";
				}
				else
				{
				    return str.substring(beginIndex,index-1);
				}
			}
		}
	}

	/**
	 * Same splitting as MoDataStringHandler but on '¤'; it also offers nextSubstringForStruct,
	 * which shares its index, to skip a whole nested struct.
	 */
	private class StructStringHandler /* splits on '¤' */
	{
	    private String str;
	    private int index=0;
	    private boolean eos=false;

	    StructStringHandler(String str)
		{
		    this.str=str;
		}

	    public String nextSubstring()
		{
			if (eos==true) // is end of string?
			    return null;

			int beginIndex=index;
			index=str.indexOf('¤',index)+1;


			if (index==0) /* the index variable will only be zero if the '¤'
					         characters doesn't exist, i.e. end of string
						 */
			{
			    eos=true;
				return str.substring(beginIndex);
			}
			else
			{

			    if (beginIndex==index) // check if substring returns an empty string
				{
				    return "";
				}
				else
				{
			    return str.substring(beginIndex,index-1);
				}
			}
		}

	    public String nextSubstringForStruct()
		{
			if (eos==true) // is end of string?
			    return null;

			int beginIndex=index;
			// Returns the text up to and including the first '¤' of the next "¤¤" and moves past
			// both; for "x¤y¤¤z" from 0 it returns "x¤y¤" and leaves index at "z". With no pair,
			// -1+2 gives 1, hence the check below.
			index=str.indexOf("¤¤",index)+2;


			if (index==1) /* the index variable will only be one if the "¤¤"
					         sequence doesn't exist, i.e. end of string
						 */
			{
			    eos=true;
				return str.substring(beginIndex);
			}
			else
			{

			    if (beginIndex==index) // check if substring returns an empty string
				{
				    return "";
				}
				else
				{
			    return str.substring(beginIndex,index-1);
				}
			}
		}	
	}

	/**
	 * Same splitting as MoDataStringHandler but on '|', used for sequence values.
	 */
	private class SequenceStringHandler /* splits on '|' */
	{
	    private String str;
	    private int index=0;
	    private boolean eos=false;

	    SequenceStringHandler(String str)
		{
		    this.str=str;
		}

	    public String nextSubstring()
		{
			if (eos==true) // is end of string?
			    return null;

			int beginIndex=index;
			index=str.indexOf('|',index)+1;

			if (index==0) /* the index variable will only be zero if the '|'
					         characters doesn't exist, i.e. end of string
						 */
			{
			    eos=true;
				return str.substring(beginIndex);
			}
			else
			{

			    if (beginIndex==index) // check if substring returns an empty string
				{
				    return "";
				}
				else
				{
			    return str.substring(beginIndex,index-1);
				}
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////
	// Privates
	///////////////////////////////////////////////////////////////////

	private static Control startTransaction() 
	throws TransactionRolledBackException, InactiveTransactionException 
	{
	  
        int timeout = 600;
        // Each call starts a new transaction with this timeout; callers commit it themselves
        // through getTerminator().
        Control control = TransactionServiceImpl.instance().getTransactionFactory().create(timeout);
        Coordinator coordinator = control.getCoordinator();
        // Logs the transaction id at trace level 5, so conversion commits can be matched to their
        // transactions.
        MessageLog.trace(5,MoRecoveryHandler.class,
        		new StringBuffer("Cello_OMS txId = ").append(coordinator.getTransactionID())
        		.append(", timeout = ").append(timeout).toString());

        return control;
	}


	///////////////////////////////////////////////////////////////////
	// Data members
	///////////////////////////////////////////////////////////////////

	// singleton
	private static MoRecoveryHandler theOneAndOnly = new MoRecoveryHandler();

} // end MoRecoveryHandler
