/*
 * Checks an MBSFN area managed object and rejects its configuration by throwing
 * PrepareFailedException when the area's subframes collide with positioning subframes of related
 * cells, or cannot carry the configured notification. runOverlapAlgorithm reads the area's
 * commonSFAlloc, notificationConfiguration and MCCH repetition period, and lays the allocated
 * subframes out frame by frame in an MbsfnAreaContainer. getNetworkType must run first: it works
 * out FDD or TDD from the MbsfnAreaCellRelation children and sets the instance flag that decides
 * whether the positioning check runs. Positioning data is converted into the same
 * SubFrameConfigurationStruct shape as commonSFAlloc, so both can be compared character by
 * character against the container.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Holds one mutable field, written by getNetworkType and read afterwards in runOverlapAlgorithm;
 * each call of runOverlapAlgorithm rewrites it before reading it.
 */
public class MbmsOverlapAlgorithm {

    /**
     * Names the logger and is also passed as the source class with each log entry.
     */
    private static final Class THIS_CLASS = MbmsOverlapAlgorithm.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Cell type strings that MbsfnAreaContainer compares to choose between 5-character and
     * 6-character frame slices.
     */
    private static final String TDD = "TDD";
    private static final String FDD = "FDD";
    /**
     * Returned by getCellType when the relations name no cell type, or name both types; the
     * container then stores nothing for four-frame allocations.
     */
    private static final String UNKNOWN_CELL_TYPE = "";
    /**
     * Set to true by getNetworkType once any readable MbsfnAreaCellRelation child is seen, even if
     * the referenced cell is neither FDD nor TDD; while it stays false the cell type defaults to
     * FDD and the positioning check is skipped.
     */
    private boolean mbsnAreaCellRelationsExists = false;
    
    /**
     * Attribute names on the MBSFN area MO and field names inside its notificationConfiguration
     * and commonSFAlloc structs; only the fields listed here are copied, and any other fields in a
     * struct are ignored.
     */
    private static final String NOTIFICATION_CONFIGURATION = "notificationConfiguration";
    private static final String COMMON_SF_ALLOC = "commonSFAlloc";
    private static final String NOTIFICATION_OFFSET = "notificationOffset";
    private static final String NOTIFICATION_SF_INDEX = "notificationSFIndex";
    private static final String SUBFRAME_ALLOCATION_ONE_FRAME = "subframeAllocationOneFrame";
    private static final String SUBFRAME_ALLOCATION_FOUR_FRAME = "subframeAllocationFourFrame";
    private static final String RADIO_FRAME_ALLOCATION_OFFSET = "radioframeAllocationOffset";
    private static final String RADIO_FRAME_ALLOCATION_PERIOD = "radioframeAllocationPeriod";
    private static final String SUB_FRAME_ALLOCATION = "subframeAllocation";
    private static final String MCCH_OFFSET = "mcchOffset";
    private static final String MCCH_REPETITION_PERIOD = "mcchRepetitionPeriod";
    private static final String SF_ALLOC_INFO = "sfAllocInfo";
    
    /**
     * Reads every input through the given coordinator. Returns normally only when both checks
     * pass; otherwise it logs and throws PrepareFailedException with text describing the failed
     * check.
     */
    public void runOverlapAlgorithm(ManagedObject mo, Coordinator coordinator, GenericMaoContext mctx) throws NoSuchFieldException, NoSuchAttributeException, MoAccessException, PrepareFailedException {
        // Must come before the flag test below, because getNetworkType resets and recomputes
        // mbsnAreaCellRelationsExists as a side effect.
        String cellType = getNetworkType(mo, coordinator);
        // With no cell relations there is no cell to take a type from, so the area is laid out as
        // FDD, with 6-character frames.
        if(!mbsnAreaCellRelationsExists){
            cellType = FDD;
        }
        
        // Both struct attributes are cast directly, and their fields are copied into plain holder
        // objects so later code does not read the MO again.
        NotificationStruct notificationStruct = getNotificationStruct( (Struct)mo.getAttribute( NOTIFICATION_CONFIGURATION, coordinator));
        SubFrameConfigurationStruct commonSFAlloc = getSubFrameNotificationStruct( (Struct)mo.getAttribute( COMMON_SF_ALLOC, coordinator));
     
        // Only the repetition period of this configuration is used here; it becomes the number of
        // radio frames in the container.
        McchConfiguration mcchConfiguration = getMcchConfiguration(mo, coordinator);
        
        // From here on, both checks work on the container's per-frame strings, not on the raw
        // allocation.
        MbsfnAreaContainer container = new MbsfnAreaContainer( commonSFAlloc, cellType, mcchConfiguration.getMcchRepetitionPeriod() );
        
        // Check for overlap with positioning
        if( mbsnAreaCellRelationsExists && container.doesTheMbsfnAreaOverlapWithPositioningSubFrames(getPositioningDataFromAllCellRelations(mo, coordinator, mctx))){
           logAndThrowPrepareFailedException("The MbsfnArea configured in commonSFAlloc overlapps with positioning subframes of a cell.");
        }

        // The notification is checked even when no cell relations exist, against the FDD layout
        // chosen above.
        if( !container.canMbsfnAreaContainTheConfiguredNotification(notificationStruct.getNotificationOffset(), notificationStruct.getNotificationSfIndex())){
            logAndThrowPrepareFailedException("The Notification being set does not match to Subframes of a commonSFAlloc. "
                    + "Please check the value of notificationOffset and notificationSfIndex.");
        }
    }
        
    /**
     * Only an unmixed set decides the type: FDD alone gives FDD, TDD alone gives TDD, and both or
     * neither give UNKNOWN_CELL_TYPE. For example, one FDD relation plus one TDD relation gives
     * the unknown type.
     */
    private String getCellType(final boolean hasFdd, final boolean hasTdd) throws NoSuchAttributeException, MoAccessException {
        String cellType = UNKNOWN_CELL_TYPE;
        
        if(hasFdd && !hasTdd){
            cellType = FDD;
        }
        
        if(!hasFdd && hasTdd){
            cellType = TDD;
        }
     
        return cellType;
    }
    
    /**
     * Walks the direct children of the area. Only readable children of type MbsfnAreaCellRelation
     * count, and for each one the mbsfnAreaCellRef is read to get the MO type of the referenced
     * cell.
     */
    private String getNetworkType(final ManagedObject mo, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException{
        boolean hasFdd = false;
        boolean hasTdd = false;
        // Reset on every call so that a result from an earlier run on this instance does not carry
        // over into this one.
        mbsnAreaCellRelationsExists = false;
        MoIterator mbsfnAreaCellRelations = mo.getChildren();
        
        while(mbsfnAreaCellRelations.hasMoreElements()){
           ManagedObject cellRelation = mbsfnAreaCellRelations.nextMo();
           // Unreadable children are skipped without error, so they neither set the flag nor add a
           // cell type.
           if( MoCheck.isMoNotReadable( cellRelation )){
               continue;
           }

           if( cellRelation.getType().equals( "MbsfnAreaCellRelation")){
               // The reference attribute is cast to ManagedObject, and its getType() result is
               // compared against the two cell class names below.
               ManagedObject cellRef = (ManagedObject)cellRelation.getAttribute("mbsfnAreaCellRef", coordinator);
               // Set before the type tests, so a relation to a cell of any other type still
               // enables the positioning check while leaving both type flags unchanged.
               mbsnAreaCellRelationsExists = true;
               String cellRefType = cellRef.getType();
               if( cellRefType.equals("EUtranCellFDD")){
                   hasFdd = true;
               }
               
               if( cellRefType.equals("EUtranCellTDD")) {
                   hasTdd = true;
               }
               
            }           
        }
       
        return getCellType( hasFdd, hasTdd);
    }
 
    /**
     * Logs at info level the same text that the exception carries.
     */
    private void logAndThrowPrepareFailedException( final String exceptionMessage ) throws PrepareFailedException
    {
        logger.info( THIS_CLASS, exceptionMessage);
        throw new PrepareFailedException( exceptionMessage);
    }

    /**
     * Builds one four-frame SubFrameConfigurationStruct per readable relation whose cell has
     * otdoaSuplActive true. The list is empty when positioning is disabled, because the loop
     * condition then fails at once.
     */
    private List getPositioningDataFromAllCellRelations( final ManagedObject mo, final Coordinator coordinator, final GenericMaoContext mctx) throws NoSuchAttributeException, MoAccessException {
      List list = new ArrayList();
      int prsConfigIndex = -1;
      int noConsecutiveSubFrames = -1;
      int prsPeriod = -1;
      int elementCount = 0;
      // Evaluated once before the loop; when it is false, the children are not read at all.
      boolean positioningEnabled = isPositioningEnabled(mctx, coordinator);
      MoIterator mbsfnAreaCellRelations = mo.getChildren();
      while(positioningEnabled && mbsfnAreaCellRelations.hasMoreElements()){
          ManagedObject cellRelation = mbsfnAreaCellRelations.nextMo();
          
          if( MoCheck.isMoNotReadable( cellRelation )){
              continue;
          }
          
          if( cellRelation.getType().equals( "MbsfnAreaCellRelation")){
              ManagedObject cellRef = (ManagedObject)cellRelation.getAttribute("mbsfnAreaCellRef", coordinator);
              // The Boolean attribute is auto-unboxed for the test.
              if( (Boolean)cellRef.getAttribute("otdoaSuplActive", coordinator) ){
                  // Each of the three cell attributes is an enumeration index. They are converted
                  // into a count of consecutive subframes, a period that is stored as the radio
                  // frame allocation period, and a subframe offset.
                  noConsecutiveSubFrames = convertNoConsecutiveSubFramesEnumToInt( (Integer)cellRef.getAttribute("noConsecutiveSubframes", coordinator));
                  prsPeriod = convertPrsPeriodEnumToInt( ((Integer)cellRef.getAttribute("prsPeriod", coordinator)));
                  // Despite its name, prsConfigIndex here holds the subframe offset derived from
                  // the mapped config index, not the index itself.
                  prsConfigIndex =  getPrsSubFrameOffSetFromPrsConfigIndex( ((Integer)cellRef.getAttribute("prsConfigIndexMapped", coordinator)) );
                  // Each list entry has the same shape as commonSFAlloc, so the container can
                  // compare the two directly.
                  list.add( convertPositioningAreaIntoAnMbsfnArea(noConsecutiveSubFrames, prsConfigIndex, prsPeriod));
              }
          }           
      }
      return list;
    }
    
    /**
     * Looks up MOs of type OtdoaSupl in the repository and inspects only the first one returned; a
     * null or empty result means positioning is disabled.
     */
    private boolean isPositioningEnabled(final GenericMaoContext mctx, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        MoIterator iterator = mctx.getMoRepositoryWrapper().lookupType( "OtdoaSupl");
        boolean positioningEnabled = false;
        Integer enabled = new Integer(1);
        
        // positioning is enabled when the service state of OtdoaSupl is 1
        if( (iterator != null) && iterator.hasMoreElements() ){
           ManagedObject managedObject = iterator.nextMo();
           // Compared by value with equals; any serviceStateOtdoaSupl other than 1 leaves
           // positioning disabled.
           if( ((Integer)managedObject.getAttribute("serviceStateOtdoaSupl", coordinator)).equals( enabled ) ){
               positioningEnabled = true;
           }
        }
       
        return positioningEnabled;
    }

    /**
     * Maps enumeration values 0 to 3 onto 1, 2, 4 and 6 consecutive positioning subframes. Any
     * other value gives -1, which makes the mask loop in convertPositioningAreaIntoAnMbsfnArea run
     * zero times.
     */
    private int convertNoConsecutiveSubFramesEnumToInt( final int noConsecutiveSubframes) {
        int noOfConsecutiveSubframes = -1;
        
        if( noConsecutiveSubframes == 0) {
            noOfConsecutiveSubframes = 1;
        }
        
        if( noConsecutiveSubframes == 1) {
            noOfConsecutiveSubframes = 2;
        }
        
        if( noConsecutiveSubframes == 2) {
            noOfConsecutiveSubframes = 4;
        }
        
        if( noConsecutiveSubframes == 3) {
            noOfConsecutiveSubframes = 6;
        }
        return noOfConsecutiveSubframes;
    }

    
    /**
     * Maps enumeration values 0 to 3 onto periods of 16, 32, 64 and 128; any other value gives -1.
     */
    private int convertPrsPeriodEnumToInt( final int prsPeriod){
        int prsPeriodValue = -1;
        if( prsPeriod == 0) {
           prsPeriodValue = 16;
        }
        
        if( prsPeriod == 1) {
            prsPeriodValue = 32;
         }
        
        if( prsPeriod == 2) {
            prsPeriodValue = 64;
         }
        
        if( prsPeriod == 3) {
            prsPeriodValue = 128;
         }
        
        return prsPeriodValue;
    }
    
    /**
     * SubFrameOffSet represents the location of the first Positioning SubFrame, independent of the NoConsecutiveSubFrames.
     * 
     * @param prsConfigIndex
     * @return SubFrameOffSet
     */
    private int getPrsSubFrameOffSetFromPrsConfigIndex(final int prsConfigIndex){
        // Each range is half-open, and its lower bound is subtracted to give the offset within
        // that range. For example, index 500 lies in [480,1120) and gives 20, which later splits
        // into frame 2, subframe 0. Values below 0, or from 2400 up, give -1.
        int prsOffset = -1;
        
        if(isBetween(prsConfigIndex,0,160)) {
            prsOffset = prsConfigIndex;
        }else if(isBetween(prsConfigIndex,160,480)){
            prsOffset = prsConfigIndex-160;
        }else if(isBetween(prsConfigIndex,480,1120)){
            prsOffset = prsConfigIndex-480;
        }else if(isBetween(prsConfigIndex,1120,2400)){
            prsOffset = prsConfigIndex-1120;
        }
        
        return prsOffset;
    }

    /**
     * True when lowerBound <= value < higherBound, so a value equal to higherBound falls into the
     * next range.
     */
    private boolean isBetween(int value, int lowerBound,  int higherBound){
        boolean between = true;
        between = (value >= lowerBound) && (value < higherBound); 
        return between; 
    }
    
    /**
     * Turns one positioning occasion into a four-frame allocation. prsSubFrames is split into a
     * radio frame and a subframe within that frame, and the run of consecutive subframes becomes
     * bits in a 24-character string.
     */
    private SubFrameConfigurationStruct convertPositioningAreaIntoAnMbsfnArea(final int noConsecutiveSubFrames, final int prsSubFrames, final int prsPeriod) {

        SubFrameConfigurationStruct sfConfig = new SubFrameConfigurationStruct();
        
        // Worked example: prsSubFrames 23 gives subframe 3 of radio frame 2.
        int prsOffSet = prsSubFrames % 10;
        int positioningFrame = prsSubFrames / 10; 
        
        int noSubFrames = 0;
        // Builds a mask of noConsecutiveSubFrames ones in the low bits; 2 gives binary 11, and 6
        // gives 111111.
        for(int i=0;i<noConsecutiveSubFrames;i++){
            noSubFrames += (1<<i);
        }
        // Places the mask in a 20-bit field spanning two radio frames, where bit 19-k stands for
        // subframe k counted from the start of the positioning frame. In the example, 2 subframes
        // at offset 3 shift by 15 and set bits 16 and 15, which are subframes 3 and 4.
        noSubFrames = noSubFrames << (20 - prsOffSet - noConsecutiveSubFrames);
        
        /* Pack the positioning subframe bits into the upper 12 bits of a 24 bit four frame bit string.*/
        int bitString = ((noSubFrames >> 1) & 0x7) + ((noSubFrames >> 3) & 0x38) + 
                ((noSubFrames >> 5) & 0x1c0) + ((noSubFrames >> 7) & 0xe00);
        // The packing keeps only the bits for subframes 1-3 and 6-8 of each of the two frames, in
        // that order, filling 12 bits; subframes 0, 4, 5 and 9 are dropped. In the example, bit 16
        // (subframe 3) lands in bit 9, bit 15 is dropped, and this shift moves the result to bit
        // 21.
        bitString = bitString << 12;
        
        sfConfig.setRadioFrameAllocationOffset( positioningFrame);
        sfConfig.setRadioFrameAllocationPeriod( prsPeriod);
        
        // The value 4 puts the struct in four-frame mode, so getBitStringToUse returns the string
        // built here.
        sfConfig.setIsSubFrameAllocationIsFourFrame(4);
        // toBinaryString omits leading zeros; in the example it gives 22 characters, a 1 followed
        // by 21 zeros.
        String binaryBitString = Integer.toBinaryString(bitString);
        
        /* Add 0s in the beginning to make up for a lenght of 24 in the bit string.*/
        while(binaryBitString.length() != 24){
            // The example ends as 001 followed by 21 zeros: character 2 marks subframe 3 of the
            // first frame. Because of the 12-bit shift, the last 12 characters are always zero.
            binaryBitString = "0"+binaryBitString;
        }
        // The four 6-character slices of this string are what
        // doesTheMbsfnAreaOverlapWithPositioningSubFrames compares against the container.
        sfConfig.setFourFrameBitString( binaryBitString);
        
        return sfConfig;
    }

    /**
     * Copies only notificationOffset and notificationSFIndex by scanning the struct's field names;
     * a field that is absent leaves its holder value at -1.
     */
    private NotificationStruct getNotificationStruct( final Struct notificationStruct) throws NoSuchFieldException, MoNotFoundException, NotHandledAttributeTypeException {
        
        NotificationStruct myNotificationStruct = new NotificationStruct();
        String[] names = notificationStruct.getNames();
        int i = 0;
        while( i < names.length)
        {
            String name = names[i];
            if( name.equals(NOTIFICATION_OFFSET) )
            {
                myNotificationStruct.setNotificationOffset( getStructValueAsInt( notificationStruct, name));
            }else if( name.equals( NOTIFICATION_SF_INDEX))
            {
                myNotificationStruct.setNotificationSfIndex( getStructValueAsInt( notificationStruct, name));
            }
            i++;
        }
        
        return myNotificationStruct;
    }

    /**
     * The struct value is cast to Integer and unboxed, so the field must hold an Integer.
     */
    private int getStructValueAsInt( final Struct struct, final String name ) throws NoSuchFieldException, MoNotFoundException, NotHandledAttributeTypeException {       
        Object structValue =  struct.getValue( name);        
        return ((Integer)structValue).intValue();
    }
    
    /**
     * Scans the commonSFAlloc field names and copies the one-frame and four-frame strings, the
     * radio frame offset and period, and the subframeAllocation selector. Fields not found keep
     * the holder defaults: empty strings, zero, and one-frame mode.
     */
    private SubFrameConfigurationStruct getSubFrameNotificationStruct( final Struct commonSFAllocStruct) throws NoSuchFieldException, NotHandledAttributeTypeException, MoNotFoundException {
        
        SubFrameConfigurationStruct mySFConfigStruct = new SubFrameConfigurationStruct();
        String[] names = commonSFAllocStruct.getNames();
        int i = 0;
        while( i < names.length)
        {
            String name = names[i];
            if( name.equals(SUBFRAME_ALLOCATION_ONE_FRAME) )
            {
                Object structValue =  commonSFAllocStruct.getValue( name);
                mySFConfigStruct.setOneFrameBitString( (String)structValue);
            } else if( name.equals(SUBFRAME_ALLOCATION_FOUR_FRAME) ){
                Object structValue =  commonSFAllocStruct.getValue( name);
                mySFConfigStruct.setFourFrameBitString( (String)structValue);
            } else if( name.equals(RADIO_FRAME_ALLOCATION_OFFSET)){
                mySFConfigStruct.setRadioFrameAllocationOffset( getStructValueAsInt(commonSFAllocStruct, name));
            } else if( name.equals(RADIO_FRAME_ALLOCATION_PERIOD)){
                mySFConfigStruct.setRadioFrameAllocationPeriod( getStructValueAsInt(commonSFAllocStruct, name));
            }else if( name.equals(SUB_FRAME_ALLOCATION)){
                mySFConfigStruct.setIsSubFrameAllocationIsFourFrame( getStructValueAsInt(commonSFAllocStruct, name));
            }
            i++;
        }
        return mySFConfigStruct;
    }
    
    /**
     * Reads the repetition period, offset and sfAllocInfo straight from the MO; all three must be
     * present and hold the cast types.
     */
    private McchConfiguration getMcchConfiguration( final ManagedObject mo, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
       McchConfiguration ressult = new McchConfiguration();
      
       ressult.setMcchRepetitionPeriod( ( (Integer)mo.getAttribute(MCCH_REPETITION_PERIOD, coordinator) ).intValue() );
       ressult.setMcchOffset( ( (Integer)mo.getAttribute(MCCH_OFFSET, coordinator) ).intValue() );
       ressult.setSfAllocInfo( (String)mo.getAttribute(SF_ALLOC_INFO, coordinator) );       
       return ressult;
    }
    
    /**
     * Holds one subframe allocation, either read from commonSFAlloc or built from positioning
     * data; the four-frame flag decides which of the two bit strings is in effect.
     */
    public  class SubFrameConfigurationStruct {
        /* Empty by Default */
        private String oneFrameBitString = "";
        /* Empty by Default */
        private String fourFrameBitString = "";
        /* By default One Frame allocation. */
        private boolean subframeAllocationFourFrames = false;
        /**
         * Radio frame offset and period, both zero until set. The container uses the period as a
         * modulo divisor, so it must be non-zero before a container is built from this struct.
         */
        private int valueOfRadioFrameAllocationOffset = 0;
        private int valueOfRadioFrameAllocationPeriod = 0;
        
        /**
         * Sets the mode from a boolean, unlike the private int setter that the outer class uses.
         */
        public void setSubFrameAllocationIsFourFrame( final boolean isFourFrames){
            this.subframeAllocationFourFrames = isFourFrames;
        }
        
        public void setRadioFrameAllocationPeriod( final int valueToSet){
            this.valueOfRadioFrameAllocationPeriod = valueToSet;
        }
        
        public void setRadioFrameAllocationOffset( final int valueToSet){
            this.valueOfRadioFrameAllocationOffset = valueToSet;
        }
        
        public void setFourFrameBitString( final String valueToSet){
            this.fourFrameBitString = valueToSet;
        }
        
        public void setOneFrameBitString( final String valueToSet){
            this.oneFrameBitString = valueToSet;
        }
        
        public boolean isSubFrameAllocationFourFrames(){
            return this.subframeAllocationFourFrames;
        }
        
        public int getRadioFrameAllocationPeriod(){
            return this.valueOfRadioFrameAllocationPeriod;
        }
        
        public int getRadioFrameAllocationOffset(){
            return this.valueOfRadioFrameAllocationOffset;
        }
        
        public String getFourFrameBitString(){
            return this.fourFrameBitString;
        }
        
        public String getOneFrameBitString(){
            return this.oneFrameBitString;
        }
        
        /**
         * Returns the four-frame string only in four-frame mode; otherwise it returns the
         * one-frame string, even when the four-frame string is also set.
         */
        public String getBitStringToUse(){
            /* subframeAllocationOneFrame is used as default value. */
            String result = this.oneFrameBitString;
            if( this.subframeAllocationFourFrames){
                result = this.fourFrameBitString;
            }
            return result;
        }

        /**
         * Only the value 4 selects four-frame mode; any other value resets the struct to one-frame
         * mode.
         */
        private void setIsSubFrameAllocationIsFourFrame( final int valueToSet ) {
            this.subframeAllocationFourFrames = false;
            if( valueToSet == 4) {
                this.subframeAllocationFourFrames = true;
            }
        }
    }
    
    
  
    /**
     * Expands one allocation into per-frame strings across the MCCH repetition period, and answers
     * both checks by indexing that array; entries for frames the area does not use stay null.
     */
    public class MbsfnAreaContainer {
        /**
         * Number of radio frames in the array, equal to the MCCH repetition period.
         */
        private final int MAX_NO_FRAMES;
        
        /**
         * Indexed by radio frame number. Each entry is that frame's subframe string: 6 characters
         * for FDD, 5 for TDD, or the whole one-frame string. It is null when the frame is not
         * allocated.
         */
        private final String[] supportedFrames;
  
        /* Class Notes.

            The bit string of the commonSFAlloc is converted into a bit string array with one element per radio frame
            of the MCCH repetition period, describing the subframes that can be used by the MbsfnArea.
            
            Frames not allocated to the MbsfnArea stay empty. This way instead of checking if RadioframeAllocationPeriod
            and MbsfnSubFramePattern for each MbsfnArea is in a conflict, only the PRS subFrames and the notification
            are tested against this array.
         */

        
        public MbsfnAreaContainer( SubFrameConfigurationStruct struct, final String cellType, final int mcchRepetitionPeriod){
            // A repetition period of zero gives an empty array, and the loop below then does
            // nothing.
            this.MAX_NO_FRAMES = mcchRepetitionPeriod;
            this.supportedFrames = new String[ MAX_NO_FRAMES];
            
            /* The bit string has a length of 24. It represents 4 radio frames. Each bit in each 6 bit string represents a sub frame.*/
            String bitString = struct.getBitStringToUse();
            
            int frameNumber = 0;
            // Frames are tested one at a time, but a match on a four-frame allocation fills four
            // frames and moves the counter past them without testing them against the modulo.
            while(frameNumber < this.MAX_NO_FRAMES) /* Each radio frame of the repetition period*/
            {
    
                // Example: period 4, offset 1, repetition period 8 and a one-frame string fill
                // frames 1 and 5 and leave the rest null.
                if((frameNumber % struct.getRadioFrameAllocationPeriod()) == struct.getRadioFrameAllocationOffset()){
                    // A 24-character string is treated as a four-frame allocation whatever the
                    // selector says; a string of any other length, including an empty one, is
                    // stored as a single frame.
                    if(bitString.length() == 24){
                        if(cellType.equals( TDD))
                        {
                            // TDD frames take 5 characters each, so characters
                            // 20-23 are unused.
                            addFrame( bitString.substring( 0, 5), frameNumber++, this.supportedFrames);
                            addFrame( bitString.substring( 5, 10), frameNumber++, this.supportedFrames);
                            addFrame( bitString.substring( 10, 15), frameNumber++, this.supportedFrames);
                            addFrame( bitString.substring( 15, 20), frameNumber++, this.supportedFrames);
                            
                        }else if(cellType.equals( FDD))
                        {
                            // Example: repetition 16, period 8 and offset 6 fill frames 6-9 from
                            // the four slices. At frame 14 they fill 14 and 15, and then, through
                            // the wrap in addFrame, frames 0 and 1.
                            addFrame( bitString.substring( 0, 6), frameNumber++, this.supportedFrames);
                            addFrame( bitString.substring( 6, 12), frameNumber++, this.supportedFrames);
                            addFrame( bitString.substring( 12, 18), frameNumber++, this.supportedFrames);
                            addFrame( bitString.substring( 18, 24), frameNumber++, this.supportedFrames);
                        }
                        else
                        { /* Handling not known cell types. */
                            // An unknown cell type stores nothing, so the matching frame stays
                            // null and only the counter moves on.
                            frameNumber++;
                        }
                        
                    } else{    
                        /* Otherwise the bit string represents one Radio Frame.*/
                        this.supportedFrames[frameNumber++] = bitString;
                    }
                }else{
                    // Frames outside the allocation keep their null entry.
                    frameNumber++;
                }
            }
        }
        
        /**
         * Writes one slice at frameNumber, wrapping once by subtracting the repetition period so
         * that a four-frame block starting near the end continues at frame 0. The parameter is a
         * copy; the caller advances its own counter with the post-increment.
         */
        private void addFrame( final String frames, int frameNumber, final String[] supportedFrames) {
           
            
            if( frameNumber < this.MAX_NO_FRAMES )
            {
             supportedFrames[frameNumber] =  frames;
            }else
            {
                frameNumber = frameNumber-this.MAX_NO_FRAMES;
                supportedFrames[frameNumber] =  frames;
            }
        }

        /**
         * Check if the MbsfnArea overlaps with at least one positioning subFrame from the list. 
         * 
         * @param list
         * @return MbsfnArea overlaps with a positioning subFrame from the list. 
         */
        public boolean doesTheMbsfnAreaOverlapWithPositioningSubFrames( List list) {
            // An overlap with any one list entry is enough: both loops stop as soon as one is
            // found, and an empty list gives false.
            boolean result = false;
            Iterator iterator = list.iterator();
            char[] positioningFrames;
            char[] mbsfnFrames = null;
            
            
            /* For reveral to the Positioning frames.*/
            SubFrameConfigurationStruct struct = null;
            // In this loop, positioningFrames holds the area's frame and mbsfnFrames holds the
            // positioning slice, the reverse of what their names suggest.
            while(iterator.hasNext() && !result){
                struct =  (SubFrameConfigurationStruct)iterator.next();
                int index = 0;
                
                /* The positioning bit string covers 4 radio frames.*/
                while(index < 4 && !result){
                    // Takes the container frame at the positioning offset plus index, wrapped by
                    // the repetition period; for example, offset 2 with repetition 8 reads frames
                    // 2, 3, 4 and 5.
                    String positioningFrameString = supportedFrames[(struct.getRadioFrameAllocationOffset() + index) % MAX_NO_FRAMES];
                    
                    // Frames the area does not use are null and cannot overlap.
                    if(positioningFrameString != null){
                        positioningFrames = positioningFrameString.toCharArray();
                        // The positioning slice for the same frame index; it always has 6
                        // characters, because the positioning string is built with 24.
                        mbsfnFrames = (struct.getBitStringToUse().substring( 0 + (index*6), 6 + (index*6) )).toCharArray();
                                                                                                      
                        // result is always false at this point because of the loop guard, so
                        // isOverlapping always performs its scan.
                        result = isOverlapping(mbsfnFrames, positioningFrames, result);
                    }
                    index++;
                }
            }
            return result;
        }
        
        /**
         * Returns true when some position holds '1' in both arrays, scanning the length of the
         * first array; a true isOverlapping argument skips the scan and returns false.
         */
        private boolean isOverlapping( final char[] frameToTest, final char[] supportedFrames , boolean isOverlapping)
        {
            boolean result = false;
            int index = 0;
            
            while(index < frameToTest.length && !isOverlapping)
            {
                /* Check for possible overlaps.*/
                if(frameToTest[index] == '1'  && supportedFrames[index] == '1') {
                    result = true;
                }
                
                index++;
            }
            
            return result;
        }

        /**
         * 
         * @param notificationOffset
         * @param notificationSfIndex
         * @return TRUE if the MbsfnArea supports MBMS notification. False if does not support Notification.
         */
        public boolean canMbsfnAreaContainTheConfiguredNotification( int notificationOffset,final  int notificationSfIndex ) {
            boolean result = true;
            // Six positions, one per character of an FDD frame string, filled with '1' at
            // notificationSfIndex - 1 and '0' elsewhere.
            char[] notificationSubFrames = new char[6];
            
            int i = 1;
            
            /* Notification index i the occurrence of a notification in a commonSfAlloc. The first frame is 
             * at offset 0, followed by a frame at offset 1 and so on. The notificationSfIndex marks the first 
             * occurrence of the notification/ paging frame.
             */
            while(i < 7) // Last notificationSFIndex value.
            {
               // notificationSfIndex counts from 1, so index 3 gives 001000. A value outside 1 to
               // 6 leaves all zeros, which any allocated frame accepts.
               if(i == notificationSfIndex){
                   notificationSubFrames[i-1] = '1';
               }else{
                   notificationSubFrames[i-1] = '0';
               }
               i++;
            }
            
            // The notification offset is used directly as the radio frame number in the container.
            String supportedFrame = supportedFrames[notificationOffset];
            // A frame the area does not use cannot carry the notification.
            if(supportedFrame == null) {
                result = false;
            } else {
                char[] supportedSubFrames = supportedFrame.toCharArray();
                i = 0;
                while((i < notificationSubFrames.length) && result) {
                    // Fails when the notification subframe is '0' in the area's frame; for
                    // example, frame 110000 rejects index 3 but accepts index 2.
                    if((notificationSubFrames[i] == '1')  && (supportedSubFrames[i] == '0')) {
                        result = false;
                    }
                    i++;
                }
            }
            
            return result;
        }
    }
    
    /**
     * Plain holder for the two notificationConfiguration fields; -1 marks a field that was not
     * present in the struct.
     */
    public class NotificationStruct {
        // not valid by default.
        private int notificationOffSet = -1;
        // not valid by default.
        private int notificationSfIndex = -1;
        
        public void setNotificationSfIndex( final int value){
            this.notificationSfIndex = value;
        }
        
        public void setNotificationOffset( final int value){
            this.notificationOffSet = value;
        }

        public int getNotificationOffset()
        {
            return this.notificationOffSet;
        }
        
        public int getNotificationSfIndex(){
            return this.notificationSfIndex;
        }
    }
    
    /**
     * Holder for the three MCCH attributes; its defaults of zero and an empty string last only
     * until getMcchConfiguration sets them.
     */
    public class McchConfiguration {
        // Default
        private int mcchRepetitionPeriod = 0;
        private int mcchOffset = 0;
        private String sfAllocInfo = "";
        
        public void setMcchRepetitionPeriod( final int value) {
            this.mcchRepetitionPeriod = value;
        }
        
        public void setMcchOffset( final int value) {
            this.mcchOffset = value;
        }
        
        public void setSfAllocInfo( final String value) {
            this.sfAllocInfo = value;
        }
        
        public int getMcchRepetitionPeriod(){
            return this.mcchRepetitionPeriod;
        }
        
        public int getMcchOffset(){
            return this.mcchOffset;
        }
        
        public String getSfAllocInfo(){
            return this.sfAllocInfo;
        }
    }

}
