/*
 * Implements the RealTimeSecLog managed object on top of its generated base class. It adds two
 * actions, which add or delete an external log server, plus validation of the external server
 * list. Both actions open write access on the transaction, read the current list, and forward the
 * change to the FRO with actionWithCfm rather than writing the list themselves. Validation limits
 * the list to two entries with unique names. It checks each address as a bracketed IPv6 address
 * with port, a plain IPv6 address, an IPv4 address with optional port, or a domain name with
 * optional port. The object cannot be deleted or auto-created.
 */
package se.elnolia.cello.security;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

public class RealTimeSecLogMoImpl extends RealTimeSecLogMoGen
{
    private final static String VALIDATED_DOMAIN_NAME = "ValidatedDomainName";

    public RealTimeSecLogMoImpl(ManagedObject parent, AttrList attrList, String name, Coordinator crd, InitialMaoContext initialMaoContext, FroProxy proxy, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        super(crd, parent, name, proxy, initialMaoContext, attrList, indicationHandler);
    }

    public RealTimeSecLogMoImpl(MoData data, InitialMaoContext initialMaoContext, FroProxy proxy, MaoFroIndicationHandler indicationHandler) 
    throws MoNameAlreadyTakenException {
        
        super(data, initialMaoContext, proxy, indicationHandler);
    }

    public void delete(Coordinator crd) throws MoAccessException
    {
        throw new UndeletableMoException(this);
    }

    /**
     * @operation[101]
     */
    public void actionAddExternalServer(Struct registrationTemplateStruct, Coordinator crd) throws MoAccessException {
        // Write access is requested first, so the list read and the action below happen under
        // write access in crd.
        data.handleTransaction(crd, MoData.WRITE_ACCESS);
        
        Struct currentList[] = getExtServerListConfig(crd);
        
        // The prospective list is the current one plus the new entry. With one server configured
        // it has two entries and passes; with two configured it has three, and validation throws
        // MaxNumberExceededException.
        Struct newList[] = new Struct[currentList.length +1];
        
        int i = 0;
        while(i < currentList.length)
        {
            newList[i] = currentList[i];
            i++;
        }
        
        newList[i] = registrationTemplateStruct;
        
        // No set-request context exists for an action, so null is passed. The whole list is built
        // only for validation; only the new element is sent to the FRO.
        validateExtServerListConfig(newList, null);
        
        StructParameter param = StructServerConfigImpl.toStructParameter(registrationTemplateStruct, "RealTimeSecLog", "extServerListConfigElement");
        
        List parameters = new ArrayList();
        parameters.add(param);
        
        froProxy.actionWithCfm(crd, getFroId(crd), ipom_rtsel_mi.IPOM_RTSEL_MI_ACTION_ADD_EXTERNAL_SERVER, parameters);
    }

    /**
     * @operation[102]
     */
    public void actionDeleteExternalServer(String serverName, Coordinator crd) throws MoAccessException {
        data.handleTransaction(crd, MoData.WRITE_ACCESS);
        
        Struct currentList[] = getExtServerListConfig(crd);

        boolean serverFound = false;
        
        for (int i = 0; i < currentList.length; i++) {
            // The loop has no break, so every entry whose serverName equals the argument triggers
            // its own delete action. An entry with a null serverName would throw
            // NullPointerException here.
            if (((String)currentList[i].getValue("serverName")).equals(serverName)) {
                serverFound = true;
                List parameters = new ArrayList();
                // The name is sent as a string parameter bounded at 255 characters.
                parameters.add(new StringParameter("extServerListConfigElement_serverName", serverName, 255));
                froProxy.actionWithCfm(crd, getFroId(crd), ipom_rtsel_mi.IPOM_RTSEL_MI_ACTION_DELETE_EXTERNAL_SERVER, parameters);
            }
        }
        
        if (!serverFound) {
            throw new ActionNotAllowedException("RealTimeSecLog", "ServerName: " + serverName + " not found.");            
        }
    }
    
	protected void validateExtServerListConfig(Struct[] attributeValue, SetRequestContext ctx) throws MoAccessException {
	    // The size limit is applied before any address is checked, so a third entry is rejected
	    // regardless of its contents.
	    if (attributeValue.length > 2) {
	        // only 2 external servers can be configured
	        throw new MaxNumberExceededException("Only 2 external servers are allowed to be configured.", "RealTimeSecLog");
	    }
	    
	    Set names = new HashSet();
	    
	    for (int i = 0; i < attributeValue.length; i++) {
	        String extServerAddr = (String)attributeValue[i].getValue("extServerAddress");
	        checkServerAddress(extServerAddr);
	        
	        String serverName = (String)attributeValue[i].getValue("serverName");
	        
	        // Names are compared with equals through the HashSet, so names differing only in case
	        // count as distinct: "Log" and "log" are both allowed.
	        if (names.contains(serverName)) {
	            throw new ValueOutOfRangeException("Duplicate server name " + serverName + " in " + "extServerListConfig", "RealTimeSecLog");	            
	        } else {
	            names.add(serverName);
	        }
	    }
	}

	public static void checkServerAddress(String s) throws MoAccessException {
	    // An empty address is accepted without further checks.
	    if (s.equals("")) {
	        return;
        }
        // [IPv6 address]:portNo or IPv6 or IPv4:portNo or IPv6 or Domain name
        // Cases: [IPv6], [IPv6]:port no, [IPv6]:garbage, []:port, IPv4:portNo, IPv4, IPv6, Domainname, Domainname:portNo

        if (s.startsWith("[")) {
           int closeBracket = s.indexOf("]");
           int colon = s.lastIndexOf(":");
           // A bracketed address needs a ] after index 0, a colon after it, and at least one
           // character after that colon. [::1]:514 gives IPv6 ::1 and port 514, while a bare [::1]
           // is rejected because its last colon lies inside the brackets.
           if (closeBracket > 0 && colon > closeBracket && colon < s.length()-1) {
               // IPv6 with port no
               String ipv6 = s.substring(1, closeBracket);
               Ipv6Address.validate(ipv6);
               // The port is taken from two characters past the ], on the assumption that the
               // colon follows ] directly. Any other text between them ends up in portNo and fails
               // parsing.
               String portNo = s.substring(closeBracket + 2);
               checkPortNo(portNo);
           } else {
               throw new ValueOutOfRangeException("extServerAddress", "RealTimeSecLog");
           }
	    } else if (Ipv6Address.isIpv6(s)) {
	        Ipv6Address.validate(s);
	    } else if (Ipv6Address.isIpv4(s)) {
	        int colon = s.indexOf(":");
	        if (colon != -1) {
	            Ipv6Address.validate(s.substring(0, colon));
	            String portNo = s.substring(colon + 1);
	            checkPortNo(portNo);
	        } else {
	            Ipv6Address.validate(s);	            
	        }
	    } else {
	        // Anything not recognised as IPv6 or IPv4 is treated as a domain name and split at the
	        // first colon, as in the IPv4 case.
	        int colon = s.indexOf(":");
	        if (colon >= 0) {
	            String domainName = s.substring(0, colon);
	            checkDomainName(domainName);
	            String portNo = s.substring(colon+1);
	            checkPortNo(portNo);
	        } else {
	            checkDomainName(s);	            
	        }
	    }
    }
	
	private static void checkPortNo(String portNo) throws ValueOutOfRangeException {
        try {
            // This only checks that the text parses as an int: "514" passes, while "" or "http"
            // throws.
            Integer.parseInt(portNo);
        } catch (NumberFormatException e) {
            throw new ValueOutOfRangeException("extServerAddress", "RealTimeSecLog");                
        }
	}

    /**
     * The first character must be an ASCII letter or digit, and later ones may also be - or ., so
     * log-1.example passes while -log and log_1 fail. An empty name fails up front.
     */
    public static void checkDomainName(String s) throws ValueOutOfRangeException {
        if (s.length() == 0) {
            throw new ValueOutOfRangeException("extServerAddress", "RealTimeSecLog");
        }
        char ch = s.charAt(0);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) {
            for (int i = 1; i < s.length(); i++) {
                ch = s.charAt(i);
                if (!(ch >= '0' && ch <= '9') &&
                    !(ch >= 'a' && ch <= 'z') &&
                    !(ch >= 'A' && ch <= 'Z') && ch != '-' && ch != '.') {
                    throw new ValueOutOfRangeException("extServerAddress", "RealTimeSecLog");
                }
            }
    	} else {
    	    throw new ValueOutOfRangeException("extServerAddress", "RealTimeSecLog");
    	}
	}

    public static void create(ManagedObject mo, String name, Coordinator coord,
            FroProxy proxy, InitialMaoContext ctx, MaoFroIndicationHandler mih)
            throws MoCanNotBeCreatedException {
        throw new MoCanNotBeCreatedException("RealTimeSecLog");
    }
}
