/*
 * Formats one audit record for deleting a managed object: the quoted MO name and an exception
 * field go inside the request, followed by the user and a Result element that is Successful when
 * ex is null and otherwise Failed with the exception text.
 */
package se.elnolia.cello.commandlog;

public class DeleteCmd extends CMD
{
	private String moName=null;
	private String userName=null;	
    private String exception =null;    
    
    public DeleteCmd(String name, String user, String ex)
    {
        super("DELETE", user);
        moName = name;
        userName = user;
        exception = ex;
    }
		
	public String toString() 
	{
		addDeleteData();
		return data.toString();
	}
			
	private void addDeleteData()
	{
		addBeginTag();
		data.append("\n " + MOTAG + " " + "\"" + moName +"\"");
        data.append("\n " + EXCEPTIONTAG + " none");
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
