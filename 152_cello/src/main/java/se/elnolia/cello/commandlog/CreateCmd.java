/*
 * Formats one audit record for creating a managed object. After the base header it appends the
 * quoted parent LDN, the identity, the MO type, an exception field, the attribute count and each
 * attribute through addAttributes. It then closes the request and adds the user and a Successful
 * or Failed result.
 */
package se.elnolia.cello.commandlog;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.transaction.Coordinator;

public class CreateCmd extends CMD
{
	private static final String PARENTTAG = "parent";
	private static final String MOTYPETAG = "moType";
    private static final String IDENTITYTAG = "identity";
    private static final String NROFATTRTAG = "nrOfAttributes";

	private AttrList attributes = null;
	private String parentLDN = null;
	private String identity = null;
	private String moType = null;
	private String userName = null;	
    private String exception = null;
    
	public CreateCmd(String parentMoLDN, 
					 String id, 
					 AttrList attributeList, 
					 String typeMo, 
					 String user, 
					 Coordinator comm,
					 String ex)
	{
		super("CREATE", user);
		userName = user;
		attributes = attributeList;
		identity = id; 
		parentLDN = parentMoLDN;
		moType = typeMo;
        exception = ex;
	}
		
	public String toString() 
	{
		// The buffer is appended to each time this runs, so a single call yields the complete
		// record.
		addCreateData();
		return data.toString();
	}
			 	
	private void addCreateData()
	{
		addBeginTag();
		data.append("\n " + PARENTTAG + " " + "\"" + parentLDN +"\"");
		data.append("\n " + IDENTITYTAG + " " + identity);
		data.append("\n " + MOTYPETAG + " " + moType);
        // Inside the request this field is always none; when ex is non-null, its text appears in a
        // Failed Result element after the User line instead.
        data.append("\n " + EXCEPTIONTAG + " none");

        //nrOfAttributes
        if(attributes==null)
            data.append("\n " + NROFATTRTAG + " none");
        else
            data.append("\n " + NROFATTRTAG + " " + attributes.size());
		
		addAttributes(attributes);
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
