/*
 * Holds one FRO's PM record (type, id, suspect flag and a list of counter values) and decodes it
 * from, or encodes it to, an OSE signal stream. The stream constructor settles the value width
 * before decoding. In 32-bit mode each value is widened from int to long. send always writes the
 * values as 32-bit ints.
 */
package se.elnolia.cello.pmapp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.support.debug.MessageLog;

public class CelloMaoFroPmDataStruct
{

  private int   froType;			
  private int  froId;        	
  private int  suspectFlag;       
  private int  noOfPmAttr; 
  private long  pmAttrList[];      
  
  
  /**
   * Defaults to 32-bit reading. Only the stream constructor clears it, and it must do so before
   * receive runs, because receive and readPmAttrValues both consult it.
   */
  private boolean readIntArr = true;
  
//  The signals 721100 and 721098 carry 64 bit counter values; these are read
//  as longs after aligning the stream to 8 bytes.
  protected CelloMaoFroPmDataStruct(SignalInputStream s, UnlinkedSignal unlinkSig) throws IOException
  {
	  if (unlinkSig.getSigNo() == MaoFroPm64AgentInd.SIGNO || 
			  unlinkSig.getSigNo() == 721098) 
		  {
		  readIntArr = false;
		  }
	  receive(s);
  }

  protected CelloMaoFroPmDataStruct(int froType, int froId)
  {
    this.froId = froId;
    this.froType = froType;
    // An empty list makes send write a count of 0 and no values; suspectFlag stays 0.
    pmAttrList = new long[0];
  }
  
  public CelloMaoFroPmDataStruct(int froType,int froId,int suspectFlag,long pmAttrList[])
  {
	   this.froType = froType; 
	   this.froId = froId; 
	   this.suspectFlag = suspectFlag; 
	   // The caller's array is stored as given, so later changes to it show up here and in send.
	   this.pmAttrList = pmAttrList; 
  }

  private void receive(SignalInputStream s) throws IOException {
	  
	 if(!readIntArr){
		s.align(8);
	 }
	 // Each U32 is cast to int, so values of 2^31 and above turn negative; for the count this is
	 // what the check below catches.
	 froType = (int) s.readU32();
	 MessageLog.trace(GenericPmFroProxy.TRACE_GROUP_LOW,getClass(), "cello..dataStruct receive frotype = " + froType);
	 froId = (int) s.readU32();
	 MessageLog.trace(GenericPmFroProxy.TRACE_GROUP_LOW,getClass(), "cello..dataStruct receive froId = " + froId);
	 suspectFlag = (int) s.readU32();
	 MessageLog.trace(GenericPmFroProxy.TRACE_GROUP,getClass(), "cello..dataStruct receive suspectFlag = " + suspectFlag);
	 noOfPmAttr = (int) s.readU32();
	 MessageLog.trace(GenericPmFroProxy.TRACE_GROUP,getClass(), "cello..dataStruct receive noOfPmAttr= " + noOfPmAttr);
	 
	if (noOfPmAttr < 0) {
		throw new IOException("Invalid number of PM attributes: " + noOfPmAttr);
	}
	pmAttrList = readPmAttrValues(s, noOfPmAttr);
	 
	 for (int i = 0; i < pmAttrList.length; i++) {
		 MessageLog.trace(GenericPmFroProxy.TRACE_GROUP,getClass(), " cello..dataStruct receive " + "pmAttrList[" + i + "] = "+ pmAttrList[i]);
	 }
  }

  protected void send(SignalOutputStream s) throws IOException
  {
    s.writeU32(froType);
    MessageLog.trace(GenericPmFroProxy.TRACE_GROUP_LOW,getClass(), "cello..dataStruct send frotype = " + froType);
    s.writeU32(froId);
    MessageLog.trace(GenericPmFroProxy.TRACE_GROUP_LOW,getClass(), "cello..dataStruct send froId = " + froId);
    s.writeU32(suspectFlag);
    MessageLog.trace(GenericPmFroProxy.TRACE_GROUP,getClass(), "cello..dataStruct send suspectFlag = " + suspectFlag);
    // The count comes from the array length, not noOfPmAttr, so it always matches the values
    // written.
    s.writeU32(pmAttrList.length);
    MessageLog.trace(GenericPmFroProxy.TRACE_GROUP,getClass(), "cello..dataStruct send pmAttrList.length = " + pmAttrList.length);
    for (int i =0 ; i <pmAttrList.length; i++)
    {
    	MessageLog.trace(GenericPmFroProxy.TRACE_GROUP,getClass(), " cello..dataStruct  " + "pmAttrList["+i+"] = " + pmAttrList[i] );
    }
    // The cast keeps only the low 32 bits of each long.
    s.writeS32Array(convertLongToIntArray(pmAttrList));
  }
  
  

  /**
   * Reads at most 1024 values per pass and grows the buffer as data arrives, so a large declared
   * count is not allocated up front. For count 3000 the buffer goes 1024, then 2048, then 3000,
   * since 2048 exceeds 3000/2. It never exceeds count and ends exactly count long; count 0 yields
   * an empty array.
   */
  private long[] readPmAttrValues(SignalInputStream s, int count) throws IOException {
	  final int chunkSize = 1024;
	  long values[] = new long[Math.min(count, chunkSize)];
	  int read = 0;
	  while (read < count) {
		  int chunk = Math.min(count - read, chunkSize);
		  if (read + chunk > values.length) {
			  int newLength = values.length > count / 2 ? count : values.length * 2;
			  long grown[] = new long[Math.max(newLength, read + chunk)];
			  System.arraycopy(values, 0, grown, 0, read);
			  values = grown;
		  }
		  if (readIntArr) {
			  long part[] = convertIntToLongArray(s.readS32Array(chunk));
			  System.arraycopy(part, 0, values, read, chunk);
		  } else {
			  for (int i = 0; i < chunk; i++) {
				  values[read + i] = s.readS64();
			  }
		  }
		  read += chunk;
	  }
	  return values;
  }

  private long[] convertIntToLongArray(int intArr[]) {
	  long returnValue[] = new long[intArr.length];
	  for(int i = 0; i<intArr.length; i++){
		  returnValue[i] = intArr[i];
	  }
	return returnValue;
}

  private int[] convertLongToIntArray(long longArr[]) {
	  int returnValue[] = new int[longArr.length];
	  for(int i = 0; i<longArr.length; i++){
		  returnValue[i] = (int) longArr[i];
	  }
	  return returnValue;
  }
  

	public int getFroId()
	{
		return this.froId;
	}

	public int getFroType()
	{
		return froType;
	}
	
	public long[] getPmAttrList() {
		return this.pmAttrList;
	}

	public boolean getSuspectFlag()
	{
		return MaoFroTypeConverter.int2boolean(suspectFlag);
	}
	
  /**
   * Only receive sets this; objects built by the other constructors return 0 even when they hold
   * values.
   */
  public int getNoOfPmAttr() {
		return noOfPmAttr;
	}

}
