/*
 * Extends the base label with the properties of one RPU. One constructor serves copy entries and
 * the other serves modification entries, and each leaves the fields it does not take at their
 * defaults.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

public class RPU_PropertyInformation extends RPU_BaseInformation {
    /**
     * Set only by the modification constructor, and null for copy entries.
     */
    public String oldRP_Label2 = null;
    public boolean isReverseRelations = false;
    public RPU_NormalisationModeEnum rpuNormalisationMode = null;
    public RPU_ReplicationModeEnum rpuReplicationMode = null;
    public RPU_SwitchOverModeEnum rpuSwitchOverMode = null;
    /**
     * The default true survives in modification entries, because that constructor never assigns
     * this field.
     */
    public boolean isRPU_ToBeCreatedIfAlreadyExisting = true;
    public boolean isOneLegged = false;
    /**
     * Set only by the modification constructor.
     */
    public String newRP_Label = null;

    /**
     * The copy-entry form, which sets reverse relations and the create flag but leaves
     * oldRP_Label2 and newRP_Label null.
     */
    public RPU_PropertyInformation(	String aRP_Label,
                                    boolean isReverseRelations,
                                    RPU_NormalisationModeEnum rpuNormalisationMode,
                                    RPU_ReplicationModeEnum rpuReplicationMode,
                                    RPU_SwitchOverModeEnum rpuSwitchOverMode,
                                    boolean isRPU_ToBeCreatedIfAlreadyExisting,
                                    boolean isOneLegged) {
        super(aRP_Label);
        this.isReverseRelations = isReverseRelations;
        this.rpuNormalisationMode = rpuNormalisationMode;
        this.rpuReplicationMode = rpuReplicationMode;
        this.rpuSwitchOverMode = rpuSwitchOverMode;
        this.isRPU_ToBeCreatedIfAlreadyExisting = isRPU_ToBeCreatedIfAlreadyExisting;
        this.isOneLegged = isOneLegged;
    }

    /**
     * RPU_PropertyInformation
     * 
     * @param aRP_Label String
     * @param aRP_2_Label String
     * @param aRpuNormalisationMode RPU_NormalisationModeEnum
     * @param rpuReplicationMode RPU_ReplicationModeEnum
     * @param rpuSwitchOverMode RPU_SwitchOverModeEnum
     * @param isOneLegged boolean
     * @param aNewRP_Label String
     */
    public RPU_PropertyInformation(	String aRP_Label,
                                    String aRP_2_Label,
                                    RPU_NormalisationModeEnum aRpuNormalisationMode,
                                    RPU_ReplicationModeEnum rpuReplicationMode,
                                    RPU_SwitchOverModeEnum rpuSwitchOverMode,
                                    boolean isOneLegged,
                                    String aNewRP_Label) {
        // The modification-entry form, which leaves isReverseRelations false and
        // isRPU_ToBeCreatedIfAlreadyExisting true.
        super(aRP_Label);
        this.oldRP_Label2 = aRP_2_Label;
        this.rpuNormalisationMode = aRpuNormalisationMode;
        this.rpuReplicationMode = rpuReplicationMode;
        this.rpuSwitchOverMode = rpuSwitchOverMode;
        this.isOneLegged = isOneLegged;
        this.newRP_Label = aNewRP_Label;
    }

    /**
     * Prints every field, including any left at a default by the chosen constructor.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n\trpLabel: ").append(this.rpLabel);
        buffer.append("\n\toldRP_Label2: ").append(this.oldRP_Label2);
        buffer.append("\n\tisReverseRelations: ").append(this.isReverseRelations);
        buffer.append("\n\trpuNormalisationMode: ").append(this.rpuNormalisationMode);
        buffer.append("\n\trpuReplicationMode: ").append(this.rpuReplicationMode);
        buffer.append("\n\trpuSwitchOverMode: ").append(this.rpuSwitchOverMode);
        buffer.append("\n\tisRPU_ToBeCreatedIfAlreadyExisting: ").append(this.isRPU_ToBeCreatedIfAlreadyExisting);
        buffer.append("\n\tisOneLegged: ").append(this.isOneLegged);
        buffer.append("\n\tnewRP_Label: ").append(this.newRP_Label);
        return buffer.toString();
    }
}
