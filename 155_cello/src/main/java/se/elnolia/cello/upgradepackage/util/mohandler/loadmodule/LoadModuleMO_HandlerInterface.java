/*
 * Declares operations over load-module managed objects. These find modules by product number and
 * revision, by id or by information object, and split collections into installed and not
 * installed. They map modules to file paths, labels and product data, read loader and OSE sizing
 * attributes, and update module data and file state. They also create, reserve or force-delete
 * modules. Most methods declare LoadModuleMO_HandlerException, but reserveLoadModules,
 * extractIdentifiersOfNonExistingLoadModules and createLoadModule have their own exception types.
 * Collections are raw.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleRefLDN_Information;

public interface LoadModuleMO_HandlerInterface
{
    
    /**
     * Both contains overloads take the first set as an array; the second set is a raw Collection
     * in one and an array in the other.
     */
    public boolean contains(
			LoadModuleMoSU_Access[] loadModuleMos1,
			Collection loadModuleMos2) throws LoadModuleMO_HandlerException;
    
    public boolean contains(
			LoadModuleMoSU_Access[] loadModuleMos1,
			LoadModuleMoSU_Access[] loadModuleMos2) throws LoadModuleMO_HandlerException;
    
    
	    /**
	     * getNotInstalledLMs and getNotInstalledLoadModules share one signature; a no-argument
	     * getNotInstalledLoadModules overload appears further down.
	     */
	    public Collection getNotInstalledLMs(
				Collection loadModuleMos)  throws LoadModuleMO_HandlerException;

		public Collection getNotInstalledLoadModules(
				Collection loadModuleMos)  throws LoadModuleMO_HandlerException;
	    
		/**
		 * This overload returns a Collection, while the overload taking ProductNumbersAndRevisions
		 * returns a Vector.
		 */
		public Collection getInstalledLoadModules(
				Collection loadModuleMos)  throws LoadModuleMO_HandlerException;
	    
 		/**
 		 * Takes a Vector of fragments and returns an array; it declares
 		 * ReserveLoadModulesException instead of the handler exception.
 		 */
 		public LoadModuleMoSU_Access[] reserveLoadModules(
				Vector lmFragments )
			throws ReserveLoadModulesException;
        

       
	    /**
	     * Takes and returns a Vector and declares its own exception type.
	     */
	    public Vector extractIdentifiersOfNonExistingLoadModules( Vector loadModuleIds)
	       throws ExtractIdentifiersOfNonExistingLoadModulesException;
	    
	    public Collection getFilePathsForLoadModules( Collection loadModuleIds )
	       throws LoadModuleMO_HandlerException;

		public String getLoadModuleLDN_Value(
				String productNumber,
				String productRevision)
		throws LoadModuleMO_HandlerException;
	    
		
	    public Collection getRP_LabelsForLM_MOs(Collection loadModuleMos) throws LoadModuleMO_HandlerException;

		public Collection getLMsWhereFileStateNotIsCorrect(
				Collection loadModuleMos, int value)
		throws LoadModuleMO_HandlerException;

	    
	    public boolean isSU_VersionSupported(
	    		String suVersion,
	    		Collection loadModuleMos) throws LoadModuleMO_HandlerException;
	    
	    /**
	     * Updates file state either for a collection of modules or for one product number and
	     * revision.
	     */
	    public void updateFileStateInLM(
	    		Collection loadModuleMos ) throws LoadModuleMO_HandlerException;
	    
	    public void updateFileStateInLM(
	    		ProductNumberAndRevision productNumberAndRevision ) throws LoadModuleMO_HandlerException;
	    
	    
	    
	    public LoadModulesStates getLoadModulesStates()
	    throws LoadModuleMO_HandlerException;    
	    
		public Collection getFilePathsForLoadModulesOfType(
				ManagedObject[] instance,
				int loadModuleType) throws LoadModuleMO_HandlerException;
	    

        /**
         * Three getLoadModule overloads take the number and revision as Strings, as
         * ProductNumberAndRevisionInterface or as ProductNumberAndRevision. The compiler picks one
         * by the argument's static type.
         */
        public LoadModuleMoSU_Access getLoadModule(
        		String productNumber,
        		String productRevision) throws LoadModuleMO_HandlerException;
        
        public LoadModuleMoSU_Access getLoadModule(
        		ProductNumberAndRevisionInterface productNumberAndRevision) throws LoadModuleMO_HandlerException;
        
		
		public LoadModuleMoSU_Access[] getLoadModuleMosArray(
				Collection loadModuleMos ) throws LoadModuleMO_HandlerException;
		
		
	    /**
	     * getLoadModules and getLoadModuleMos both take a raw Collection. The HashMap overload
	     * below never competes with them, because a HashMap is not a Collection.
	     */
	    public Collection getLoadModules(
	    		Collection productNumbersAndRevisions
	    		)  throws LoadModuleMO_HandlerException;
	    
	    public Collection getLoadModuleMos(
	    		Collection productNumbersAndRevisions
	    		)  throws LoadModuleMO_HandlerException;
	    
	    public Collection getLoadModules(
				HashMap productNumbersAndRevisions
				)   throws LoadModuleMO_HandlerException;
	    
        public void createShadowLoadModules( 
        		ProductNumberAndRevision productNumberAndRevision,
        		String loadAlgorithm,
        		Collection loadModuleIds ) throws LoadModuleMO_HandlerException;

        
        
        
        /**
         * An argument declared as ProductNumberAndRevision binds here as an exact match, not to
         * the interface-typed overload.
         */
        public LoadModuleMoSU_Access getLoadModule(
        		ProductNumberAndRevision productNumberAndRevision)
			throws LoadModuleMO_HandlerException;    
        
        public boolean isLoadModuleMatchingState(
        		ProductNumberAndRevision productNumberAndRevision, LoadModuleState loadModuleState )
			throws LoadModuleMO_HandlerException;
        
        /**
         * getLoadModuleMo takes a String id or either information type. A bare null argument fits
         * the String form and an information form alike, so it does not compile without a cast.
         */
        public LoadModuleMoSU_Access getLoadModuleMo( String loadModuleId )
        	throws LoadModuleMO_HandlerException;
        
        public LoadModuleMoSU_Access getLoadModuleMo( LoadModuleInformation loadModuleInformation )
        	throws LoadModuleMO_HandlerException;
        
        public LoadModuleMoSU_Access getLoadModuleMo( LoadModuleRefLDN_Information loadModuleInformation )
        	throws LoadModuleMO_HandlerException;
        
	    public boolean isLoadModulePresent(
	    		ProductNumberAndRevision productNumberAndRevision)
				throws LoadModuleMO_HandlerException;
	    
	    /**
	     * The only method in this interface that declares no checked exception.
	     */
	    public void setIsLoadModuleMoMapToBeUsed(
				boolean isLoadModuleMapToBeUsed);

		/**
		 * The two-argument form returns ManagedObject[], while the form adding commercialReference
		 * returns a Collection. getFilePathsForLoadModulesOfType also comes in both forms.
		 */
		public ManagedObject[] getLoadModulesOfType(
				ManagedObject[] managedObjects,
				int loadModuleType)
			throws LoadModuleMO_HandlerException;
		
		public Collection getFilePathsForLoadModulesOfType(
				ManagedObject[] instance,
				int loadModuleType,
				String commercialReference)
			throws LoadModuleMO_HandlerException;
		
		public Collection getLoadModulesOfType(
				ManagedObject[] managedObjects,
				int loadModuleType,
				String commercialReference)
			throws LoadModuleMO_HandlerException;

		public Collection getProductNumberAndRevisionsForLoadModules(Collection loadModuleMos) throws LoadModuleMO_HandlerException;

		public Collection extractIdentifiersOfLoadModulesWithState(
				Collection productNumbersAndRevisions,
				LoadModuleState loadModuleState ) throws LoadModuleMO_HandlerException;
		
		public Vector getInstalledLoadModules(
				ProductNumbersAndRevisions productNumbersAndRevisions)
				throws LoadModuleMO_HandlerException;
		
		/**
		 * These attribute readers take the module and a Coordinator, as do getLoadModuleState and
		 * the AttrListImpl form of updateLoadModuleData.
		 */
		public int getLoaderType(LoadModuleMoSU_Access loadModule,
				Coordinator coordinator) throws LoadModuleMO_HandlerException;
		
		public String getDeviceLoaderName(LoadModuleMoSU_Access loadModule,
				Coordinator coordinator) throws LoadModuleMO_HandlerException;
		
		public String getDeviceLoaderInformation(LoadModuleMoSU_Access loadModule,
				Coordinator coordinator) throws LoadModuleMO_HandlerException;
		
        public int getOseProgramHeapSize( 
        		LoadModuleMoSU_Access loadModule, 
        		Coordinator coordinator ) 
        	throws LoadModuleMO_HandlerException;

        public int getOseProgramPoolSize( 
        		LoadModuleMoSU_Access loadModule,
        		Coordinator coordinator ) throws LoadModuleMO_HandlerException;
        
        public void updateLoadModule( ProductNumberAndRevision productNumberAndRevision) throws LoadModuleMO_HandlerException;
        
        public Collection getNotInstalledLoadModules( 
        		)
		throws LoadModuleMO_HandlerException;


        /**
         * One form passes each attribute as a separate argument; the other passes them together as
         * an AttrListImpl with a Coordinator.
         */
        public void updateLoadModuleData(
        		String productNumber,
        		String productRevision,
        		int loaderType,
        		String productName,
        		String productInfo,
        		String productionDate,
        		String loadModuleFilePath,
        		int fileFormat,
        		int oseProgramHeapSize,
        		int oseProgramPoolSize,
        		int preference
        		)  throws LoadModuleMO_HandlerException;

        public void updateLoadModuleData(
        		String productNumber,
        		String productRevision,
        		AttrListImpl attributes,
        		Coordinator coordinator
        		)  throws LoadModuleMO_HandlerException;
        
        public LoadModuleState getLoadModuleState(
        		LoadModuleMoSU_Access loadModule,
        		Coordinator coordinator
        		)  throws LoadModuleMO_HandlerException;

      /**
       * forcedDeleteOfLoadModules and forcedDeleteLoadModules share one signature, so a caller
       * chooses by name alone.
       */
      public void forcedDeleteOfLoadModules(
			Collection allLoadModules)
		throws LoadModuleMO_HandlerException;
      
      public void forcedDeleteLoadModules( 
    		  Collection loadModuleMos )
    	  throws LoadModuleMO_HandlerException;

        
    /**
     * Declares CreateLoadModuleException and takes the absolute file path as a String next to the
     * document proxy.
     */
    public void createLoadModule(
    		ProductNumberAndRevision pnar,
			DocumentObjectProxyInterface documentObjectproxy,
			String absFilePath)
    throws CreateLoadModuleException;
    
		
}
