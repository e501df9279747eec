/*
 * Entry point for audit logging of create, delete, set and action operations. Each add method
 * wraps its arguments in the matching CMD subclass and passes it to write, which enqueues it on
 * the CmdFileMgr singleton so a background thread can format and store it. All methods are
 * synchronized on the one instance and catch every Throwable, tracing it at level 5, so a logging
 * failure never reaches the caller. Getting the CmdFileMgr in the field initializer loads that
 * class, whose static instance opens the log and starts the writer thread.
 */
package se.elnolia.cello.commandlog;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class acts as the Audit Trail Facade. It could be considered as the 
 * Logging Facade. 
 */
public class AuditLogWriter
{
	private CmdFileMgr filemanager = CmdFileMgr.instance();

    /**
     * class instance
     */
    private static AuditLogWriter instanceOfAuditLogWriter;

    /**
     * Returns the single instance of the AuditLogWriter, creating it on first use.
     * @return the instance of the AuditLogWriter
     */
    public synchronized static AuditLogWriter instance()
    {
        // The check and the assignment run under the class lock of this synchronized static
        // method, so concurrent first calls still create only one instance.
        if ( instanceOfAuditLogWriter == null )
        {
            instanceOfAuditLogWriter = new AuditLogWriter();
        }

        return instanceOfAuditLogWriter;
    }

    private AuditLogWriter()
	{
	}

	public synchronized void addCreateCmd(String parentLDN, 
										  String identity, 
										  AttrList list, 
										  String moType,
										  String userName,
										  Coordinator coordinator,
                                          String ex)
	{
		try
		{
			CreateCmd mo = new CreateCmd(parentLDN,identity,list,moType,userName,coordinator,ex);
			write(mo);
		}
		catch(Throwable t)
		{
			MessageLog.trace(5, getClass(),"Failed: " + t.toString());
		}
	}
	
	public synchronized void addDeleteCmd(String moName, 
                                           String userName,
                                           String ex)
	{
		try
		{
			DeleteCmd del = new DeleteCmd(moName,userName, ex);
			write(del);
		}
		catch(Throwable t)
		{
			MessageLog.trace(5, getClass(), "Failed: " +  t.toString());
		}
	}

    public synchronized void addSetCmd(String moName,
                                        AttrList list,
                                        String userName,
                                        String ex)
    {
        try
        {

            SetCmd set = new SetCmd(moName, list, userName, ex);
            write(set);
        }
        catch(Throwable t)
        {
            MessageLog.trace(5, getClass(), "Failed: " + t.toString());
        }
    }
	
	public synchronized void addActionCmd(String actionName, 
										  Object [] parList, 
										  String mo, 
										  String user, 
										  Object returnV,
                                          String ex)
	{
		try
		{
			ActionCmd action = new ActionCmd(actionName,parList,mo,user,returnV, ex);
			write(action);
		}
		catch(Throwable t)
		{
			MessageLog.trace(5, getClass(), "Failed: " +  t.toString());
		}
	}	

	private synchronized void write(CMD command)
	{
		try
		{
			// This only enqueues; toString and the log write happen later on the writer thread, so
			// a full queue loses the command at this point.
			filemanager.addDataToFile(command);
		}
		catch (Throwable t)
		{
			MessageLog.trace(5, getClass(), "Failed: " +  t.toString());
		}
	}
}
