/*
 * Base class for audit records. The constructor starts a text buffer with a Request tag, a comment
 * line holding the user (Unknown when null) and a timestamp, and then the command name. Subclasses
 * append their fields between addBeginTag and addEndTag. addAttributes and handleContainedArray
 * turn attribute lists and parameter arrays into indented lines, sending each value through
 * handleAllObjects to the struct, array or plain-object writers, which recurse into nested
 * structs. When cmdName is ACTION the layout puts each top-level value on its own line.
 */
package se.elnolia.cello.commandlog;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.support.debug.MessageLog;

public abstract class CMD 
{
	protected StringBuffer data=null;
	private String userName=null;
    protected String cmdName = null;
	
    protected static final String EXCEPTIONTAG = "exception";
    protected static final String MOTAG = "mo";
    protected static final String NROFPARAMTAG = "nrOfParameters";

	public CMD(String cmdNm, String username)
	{	
		cmdName = cmdNm;
		data = new StringBuffer();
		if(username != null)
		{
			userName = username;
		}
		else
		{
			userName = "Unknown";
		}
		Date d = new Date();
		// Day and month names come from the default locale, and the pattern has no zone field, so
		// the timestamp is in local time.
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM d yyyy',' HH:mm:ss");
		data.append("<Request>\n");
		data.append("// " + userName + " " + format.format(d) + "\n");
		data.append(cmdName);
 	}

    public abstract String toString();

	protected void addBeginTag()
	{
		data.append("\n(");
	}                   
	
	protected void addEndTag()
	{
		data.append("\n)\n");
	}
		
    /**
     * For ACTION, a nested Object[] parameter gets an Array header with its element type and
     * length, then one entry per element; other parameters go through handleAllObjects. For
     * example, parameters {x, {a, b}} give x on its own line, then an Array line with length 2,
     * then a and b. For other commands, elements are bare values one per line, except structs,
     * which are expanded. A null array writes a single space.
     */
    protected void handleContainedArray(Object[] obj)
    {
		if (obj == null)
		{
			data.append(" ");
		}
        else if(cmdName.equals("ACTION"))
		{
            int i,j;
			
            for(i=0;i<obj.length;i++)
            {
				Object[] tmp = null;
                if(obj[i] instanceof Object[]) //is Array of object
                {
					tmp = (Object[])obj[i];
					data.append("\n\tArray " + ObjectHelper.getObjectByType(tmp) + " " + Integer.toString(tmp.length));
					
                    for(j=0;j<tmp.length;j++)
                    {
                        if(tmp[j] instanceof Struct)
                            handleStructInArray((Struct)tmp[j]);     
                        else
                            handleAllObjects(tmp[j], false);
                    }                       
                    
                }
                else
                    handleAllObjects(obj[i], false);
            }
        }
        else
        {
            for ( int i = 0; i < obj.length; i++)
			{
				if(obj[i] instanceof Struct) 
					handleStructInArray((Struct)obj[i]);
				else
					data.append("\n\t\t" + ObjectHelper.getObjectValue(obj[i]));
			}
		}
    }

	protected void addAttributes(AttrList list)
	{
		if(list == null)
		{
			data.append(" ");
		}
		else
		{
			int nofAttributes = list.size();
			Object[] tmp = null;
			Object o=null;
			for (int i=0;i<nofAttributes;i++)
			{
				data.append("\n "  + list.getName(i) + " ");
				o=null;
                // If the MO behind the value is gone, a ManagedObjectDeleted marker takes its
                // place so the attribute is still written; on MoAccessException, o stays null and
                // null is passed on.
                try {
                    o=list.getValue(i);
                } catch (MoNotFoundException e) {
                     o=new ManagedObjectDeleted();
                     MessageLog.info(
                         "The CORBA AuditTrailLog could not store the correct LDN because "
                             + "the MO in question has already been deleted.");
                } catch (MoAccessException e) {
                    MessageLog.traceError(
                        getClass(),
                        "AttrList Exception",
                        e);
                }
				if(o instanceof Object[]) 
				{
					tmp = (Object[])o;
					int len = tmp.length;
					// Array attributes get an inline header with the element type and length, and
					// the elements follow through handleContainedArray.
					data.append(" Array " + ObjectHelper.getObjectByType(tmp) + " " + Integer.toString(len));
					handleContainedArray(tmp);
				}
				else
				    handleAllObjects(o, false);
			}
		}
	}

    private void handleArray(Object[] obj)
    {
		// The header type comes from the first element only; an empty array goes to
		// handleEmptyArray, which writes a header with length 0.
		if (obj.length>0)
		{
			data.append("\n\tArray " + ObjectHelper.getObjectByType(obj[0]) + " " + Integer.toString(obj.length));
			String [] valSet = ObjectHelper.getSequenceObjectValue(obj);
			for (int i = 0; i < obj.length; i++)
			{
				data.append("\n\t\t" + valSet[i]);
			}
    	}
		else
			handleEmptyArray(obj);
    }
	
	private void handleEmptyArray(Object obj)
	{
        if(cmdName.equals("ACTION"))
            data.append("\n ");
        
		if (obj instanceof int[])
			data.append(" \tArray Integer 0");
		else if (obj instanceof float[])
			data.append(" \tArray Float 0");
		else if (obj instanceof boolean[])
			data.append(" \tArray Boolean 0");
		else if (obj instanceof long[])
			data.append(" \tArray Long 0");
		else
			data.append(" \tArray " + ObjectHelper.getObjectByType(obj) + " 0");
	}
	
    private void handleObject(Object obj, boolean struct)
	{
        // Top-level ACTION values start a new line, while struct members continue the line that
        // handleStructInArray opened with the member name.
        if(cmdName.equals("ACTION") && struct==false )
            data.append("\n ");
    
        if (obj instanceof int[])
        data.append(" Array Integer " + ObjectHelper.getObjectValue(obj));
        else if (obj instanceof float[])
        data.append(" Array Float " + ObjectHelper.getObjectValue(obj));
        else if (obj instanceof boolean[])
        data.append(" Array Boolean " + ObjectHelper.getObjectValue(obj));
        else if (obj instanceof long[])
        data.append(" Array Long " + ObjectHelper.getObjectValue(obj));
        else
        {
            data.append(ObjectHelper.getObjectByType(obj) + " " + ObjectHelper.getObjectValue(obj));
        }
    }
	
    private void handleStruct(Struct struct, boolean fromStruct)
    {
        // Same line rule as handleObject: the struct type name opens a new tab-indented line only
        // for a top-level ACTION value.
        if(cmdName.equals("ACTION") && fromStruct==false )
			data.append("\n\t" + ObjectHelper.getObjectByType(struct));
        else
			data.append(" " + ObjectHelper.getObjectByType(struct));
        
		handleStructInArray(struct);
    }
    
	private void handleStructInArray(Struct struct)
	{
		String[] names = struct.getNames();
		// All member values are read before anything is appended, so lookup failures are handled
		// before output starts; getNames must return at least size() entries, since names[i] is
		// read for each index.
		Object[] objs = new Object[struct.size()];

		for(int i = 0; i < objs.length; i++)
		{
            try
            {
                objs[i] = struct.getValue(names[i]);
            }
            catch (MoNotFoundException e)
            {
                objs[i] = new ManagedObjectDeleted();
                MessageLog.info(
                    "The CORBA AuditTrailLog could not store the correct LDN because " 
                        + "the MO in question has already been deleted.");
            } catch (MoAccessException e) {
                MessageLog.traceError(
                    getClass(),
                    "Struct exception",
                    e);
            }
		}
                                                                                                                             
		data.append("\n\tnrOfElements " + Integer.toString(struct.size()));
		try
		{
			for (int i = 0; i < struct.size(); i++)
			{
				data.append("\n\t\t" + names[i] + " ");
                // Passing true keeps each value on its member's line, and nested structs recurse
                // with the same layout.
                handleAllObjects(objs[i], true);
			}
		}
		catch (Exception e)
		{
			MessageLog.traceError(getClass(), "Struct exception", e);
		}	
	}
	
	private void handleAllObjects(Object ob, boolean fromStruct)
    {
		if(ob instanceof Struct)       
		    handleStruct((Struct)ob, fromStruct);
		else if(ob instanceof Object[])
			handleArray((Object[])ob);
		else
			handleObject(ob, fromStruct);
	}
   
    /**
     * Marker stored in place of a value whose MO was deleted, so the attribute or member is still
     * written.
     */
    static class ManagedObjectDeleted {
    }

}
