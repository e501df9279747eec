/*
 * Builds one audit record for an action call on a managed object. The CMD constructor has already
 * written the request header. toString then appends the action name, the quoted MO name, the
 * parameter count and values and a return marker, followed by the user and a Successful or Failed
 * result.
 */
package se.elnolia.cello.commandlog;

public class ActionCmd extends CMD
{
	private String userName=null;
	private String moName=null;
	private String actionName=null;
    private Object returnValue=null;
    private Object [] inparameters=null;
    private String exception=null;

    private static final String ACTIONTAG = "actionName";
    private static final String RETURNTAG = "returnValue";

    public ActionCmd(String name, Object [] parList, String mo, String user, Object returnV, String ex)
    {
        super("ACTION", user);
        userName = user;
        moName = mo;
        inparameters = parList;
        actionName = name;
        returnValue = returnV;
        exception = ex;             //NULL IF NOT EXIST 
    }

	public String toString() 
	{
		// Each call appends to the shared buffer, so the record is complete after exactly one
		// call; CmdFileMgr.run calls it once per queued command.
		addActionData();
		return data.toString();
	}
	
	private void addActionData()
	{ 
		addBeginTag();
		data.append("\n " + ACTIONTAG + " " + actionName);
		data.append("\n " + MOTAG + " " + "\"" + moName + "\"");
        data.append("\n " + EXCEPTIONTAG + " none");

        //nrOfParameters
        if(inparameters==null)
            data.append("\n " + NROFPARAMTAG + " none" );
        else
            data.append("\n " + NROFPARAMTAG + " " + inparameters.length);
		
        // handle Parameter
        handleContainedArray(inparameters);

		// Only whether a value came back is logged: null gives none and anything else gives
		// ignore, so the returned value itself never appears in the record.
		if (returnValue == null)
			data.append("\n " + RETURNTAG + " none");
		else
			data.append("\n " + RETURNTAG + " ignore");
								
		addEndTag();

		data.append("</Request>");

        data.append("\n\n<User>" + userName + "</User>");
        
        if(exception==null)
            data.append("\n\n<Result value=\"Successful\"/>");
        else
        {
            data.append("\n\n<Result value=\"Failed\">");
            data.append("\nException " + exception);
            data.append("\n" + "</Result>");
        }
	}
	
}
