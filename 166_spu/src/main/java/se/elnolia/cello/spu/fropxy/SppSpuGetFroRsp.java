/*
 * Decodes the reply to an SPU get-attributes request. initReceive reads the payload once, in wire
 * order, into private fields that the getters return. Unlike the SPM reply there is no processor
 * role. initSend is empty because this signal is only received.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class SppSpuGetFroRsp extends UnlinkedSignal {
	private static final int SIGNO = SpuSigNo.SPP_SPU_GET_FRO_RSP;
	public int getSignalNumber() { return SIGNO; }
	
	private int result;
    private int spuInstanceId;
    private int operationalState;
    private int availabilityStatus;
    private int switchModuleNumber;
    private int asciPortNumber;
    private int executionResourceNumber;
    private String spLinkName = "";

	public SppSpuGetFroRsp(){
		super(SIGNO);
	};
	
    public int getResult() {
        return result;
    }

    public int getSpuInstanceId() {
        return spuInstanceId;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public int getSwitchModuleNumber() {
        return switchModuleNumber;
    }

    public int getAsciPortNumber() {
        return asciPortNumber;
    }

    public int getExecutionResourceNumber() {
        return executionResourceNumber;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    /** SP identity. */
    public String getSpLinkName() {
        return spLinkName;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream signal = getSignalInputStream();
        try {
            // Each 32-bit value is narrowed to int, so 0xFFFFFFFF reads back as -1.
            result = (int) signal.readU32();
            spuInstanceId = (int) signal.readU32();
            // Only operationalState and availabilityStatus are 16-bit. The read order, not the
            // field declaration order, defines the wire layout.
            operationalState = signal.readU16();
            switchModuleNumber = (int) signal.readU32();
            asciPortNumber = (int) signal.readU32();
            executionResourceNumber = (int) signal.readU32();
            availabilityStatus = signal.readU16();
            // The name comes last. If reading fails earlier, it keeps its initial empty string and
            // the remaining numbers stay zero.
            spLinkName = signal.readString();
        } catch (IOException e) {
        }
    }
}
