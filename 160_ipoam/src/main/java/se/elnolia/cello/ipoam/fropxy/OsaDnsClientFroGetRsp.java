/*
 * Decodes the DNS client FRO get reply into a result code and the DNS settings it carries, then
 * exposes them through getters. All decoding happens in initReceive. An attribute absent from the
 * reply keeps its default: 0 for counters and flags, null for the two arrays.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDnsClientFroGetRsp extends UnlinkedSignal {
	private static final int sigNo = IpOamSigNo.OSA_DNS_CLIENT_FRO_GET_RSP;
	private int result;
	private int dnsListLength;
	private int [] dnsServers;
	private int useRecursiveSearch;
	private int useSubDomainName;
	private int useDefDomainName;
	private int useHostFile;
	private int noOfRetrans;
	private int retransInterval;
	private int defDomainNameLength;
	private int[] defDomainNameIntArray;

	public OsaDnsClientFroGetRsp() {
        super(sigNo);
    }


	public int getSignalNumber() {
		return sigNo;
	}

	public int getResult(){
		return result;		
		
	}
	/**
	 * Reads a U32 result, then tag and value pairs until the end tag. For example, the words 1, 1,
	 * 3, 9, 2, 10, 20, 0xFFFFFFFF give result 1, three retransmissions and servers {10, 20}. On an
	 * IOException, decoding stops and fields already read keep their values.
	 */
	public void initReceive() {
        SignalInputStream signalInputStream = getSignalInputStream();
        try {
			result = (int)signalInputStream.readU32();	
			// a tag of 0xFFFFFFFF ends the attribute list
			int tag = (int)signalInputStream.readU32();
			long[] arrLong;
			
			// Casting 0xFFFFFFFF to int yields -1, which is why the loop compares with -1; any U32
			// above 2147483647 likewise becomes negative.
			while (tag != -1) {	
				switch(tag) {	
				case 9: // DNS server list
					dnsListLength = (int)signalInputStream.readU32();
					// An empty list is stored as the single entry {0}, so getDnsServers returns a
					// one-element array rather than an empty one.
					if(dnsListLength == 0) {
						dnsServers = new int[1];
						dnsServers[0] = 0;
					} else {
						arrLong = signalInputStream.readU32Array(dnsListLength);
						dnsServers = new int[dnsListLength];
						for (int i=0;i<arrLong.length ;++i) {
							dnsServers[i] = (int)arrLong[i];
						}
					}					
				    break;
				case 1: // number of retransmissions
				    noOfRetrans = (int)signalInputStream.readU32();
				    break;
				case 0: // time between retransmissions
				    retransInterval = (int)signalInputStream.readU32();
				    break;
				case 3: // use recursive search
				    useRecursiveSearch = (int)signalInputStream.readU32();
				    break;
				case 4: // use substituted domain name
				    useSubDomainName = (int)signalInputStream.readU32();
				    break;
				case 5: // use default domain name
				    useDefDomainName = (int)signalInputStream.readU32();
				    break;
				case 6: // use host file
				    useHostFile = (int)signalInputStream.readU32();
				    break;
				case 7: // default domain name
					defDomainNameLength = (int)signalInputStream.readU32();
				    // As with the server list, a zero length yields {0}.
				    if(defDomainNameLength == 0) {
				    	defDomainNameIntArray = new int[1];
				    	defDomainNameIntArray[0] = 0;
				    } else {
				    	defDomainNameIntArray = new int[defDomainNameLength];
						long[] longarr = signalInputStream.readU32Array(defDomainNameLength);
						for (int i=0;i<longarr.length ;++i) {
							defDomainNameIntArray[i] = (int)longarr[i];
						}
				    }	
					break;
				// An unknown tag reads no value, so any value that followed it would be read as
				// the next tag.
				default:
					break;
				}	
				tag = (int)signalInputStream.readU32();
			}
		} catch (IOException e) {
		}
	}

	public void initSend() {
	}
	public int[] getDnsServers(){
		return dnsServers;
	}
	public int getIsRecursiveSearch(){
		return useRecursiveSearch;
	}
	public int getIsSubDomainName(){
		return useSubDomainName;
	}
	public int getIsDefDomainName(){
		return useDefDomainName;
	}
	public int getUseHostFile(){
		return useHostFile;
	}
	public int getNoOfRetrans(){
		return noOfRetrans;
	}
	public int getRetransInterval(){
		return retransInterval;
	}
	/**
	 * Returns the default domain name as one int per U32 word read, or {0} when the reply gave a
	 * zero length.
	 */
	public int[] getDefDomainName(){
		return defDomainNameIntArray;
	}
}
