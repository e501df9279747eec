package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Hashtable;

/**
 * AbstractWizardController is a baseclass for Wizard controllers. It extends AbstractController by adding
 * event handlers specific for Wizard views like: next, previous, finish, cancel, cancelAction and close,
 * and methods for changing the properties of the buttons in the Default Wizard view.
 */
public abstract class AbstractWizardController extends AbstractController {

	/** 
	 * Called when finish is requested.
	 * @return	True if successful else false. 
	 */
	protected boolean finish() {
		// Default hooks all return true, so a subclass overrides only the steps it needs to veto.
		return true;
	}
	
	/** 
	 * Called when cancel is requested.
	 * @return	True if successful else false. 
	 */
	protected boolean cancel() {
		return true;
	}

	/** 
	 * Called when close is requested.
	 * @return	True if successful else false. 
	 */
	protected boolean close() {
		return true;
	}

	/** 
	 * Called when cancelAction is requested.
	 * @return	True if successful else false. 
	 */
	protected boolean cancelAction() {
		return true;
	}

    /** 
     * Called when moving to the previous view is requested.
     * @return	True if successful else false. 
     */
	protected boolean previous() {
		return true;
	}

	/** 
	 * Called when moving to the next view is requested.
	 * @return	True if successful else false. 
	 */
	protected boolean next() {
		return true;
	}

	/** 
	 * Called when the view is closing; cancels the wizard.
	 */
	protected void viewClosing() {
	    // The wizard presenter is the parent of this slide's presenter, so closing any single
	    // slide's view cancels the whole wizard.
	    getWizardPresenter().cancel();
	}

	/** 
	 * Subclasses should override this method if a special behavior is desired.
	 */
	protected void refresh() {
	}

	/** 
     * Return the controller of the previous view, taken from the WizardSlidePresenter.
	 */
	protected AbstractWizardController getPreviousController() {
		// Throws ClassCastException if this controller's presenter is not a WizardSlidePresenter;
		// the same applies to every method that makes this cast.
		return ((WizardSlidePresenter) getPresenter()).getPreviousController();
	}

	/** 
     * Returns a String with the HelpId.
	 */
	protected String getHelpId() {
		// Every wizard slide shares this help id unless a subclass overrides it.
		return "GSL_DEFAULTMENU_HELPMENU_ONWINDOW";
	}

	/** 
     * Returns the Class of the previous view, null by default.
	 */
	protected Class getPreviousViewClass() {
		// Null means no previous view class is declared.
		return null;
	}

	/** 
     * Returns the Class of the previous controller, null by default.
	 */
	protected Class getPreviousControllerClass() {
		return null;
	}

	/** 
     * Get the current title of the wizard.
      */	
	public String getWizardTitle() {	
		return getWizardPresenter().getTitle();
	}

	/** 
     * Set the title of the wizard.
	 * @param titleKey Specify the title key to be used.
	 * @param args Arguments for the title.
	 */	
	public void setWizardTitle(String titleKey, Object[] args){		
		getWizardPresenter().setTitle(titleKey,args);
	}

	/** 
     * Set the cancel button enabled/disabled in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for enable
	 */	
	public void setCancelEnabled(boolean global){
		// getWizardDefaultView may return null, so every button method here checks it first and
		// does nothing when it is absent.
		if (getWizardDefaultView()!=null) getWizardDefaultView().cancelButton.setEnabled(global);
	}
	/**
	 * Enables or disables the close button; ignored when there is no Default Wizard view.
	 */
	public void setCloseEnabled(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().closeButton.setEnabled(global);
	}

	/** 
     * Set the cancelAction button enabled/disabled in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for enable
	 */	
	public void setCancelActionEnabled(boolean global){
        if (getWizardDefaultView()!=null) getWizardDefaultView().cancelActionButton.setEnabled(global);
	}

	/** 
     * Set the previous button enabled/disabled in the Default Wizard view. If no Default Wizard view exist this method is ignored.
     * The button is always disabled when there is no previous presenter.
	 * @param global specify boolean value for enable
	 */	
	public void setPreviousEnabled(boolean global){
	    WizardSlidePresenter presenter = (WizardSlidePresenter) getPresenter();
	    // The override runs before the view check, so a true argument is still turned off on a
	    // first slide with no previous presenter.
	    if ((presenter.getPreviousPresenter()==null)) global=false;
	    if (getWizardDefaultView()!=null) getWizardDefaultView().prevButton.setEnabled(global);
	}
	
	/** 
     * Set the next button enabled/disabled in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for enable
	 */	
	public void setNextEnabled(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().nextButton.setEnabled(global);
	}
	
	/** 
     * Set the finish button enabled/disabled in the Default Wizard view. The same as setNextEnabled method can be used 
     * since these two GUI-components are the same.
	 * @param global specify boolean value for enable
	 */	
	public void setFinishEnabled(boolean global){
		// Finish has no button of its own, so enabling finish also enables next.
		setNextEnabled(global);
	}
	
	/** 
     * Set the help button enabled/disabled in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for enable
	 */	
	public void setHelpEnabled(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().helpButton.setEnabled(global);
	}

	/** 
     * Set the cancel button visible/invisible in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for visible
	 */	
	public void setCancelVisible(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().cancelButton.setVisible(global);
	}

	/** 
     * Set the close button visible/invisible in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for visible
	 */	
	public void setCloseVisible(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().closeButton.setVisible(global);
	}

	/** 
     * Set the cancelAction button visible/invisible in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for visible
	 */	
	public void setCancelActionVisible(boolean global){
        if (getWizardDefaultView()!=null) getWizardDefaultView().cancelActionButton.setVisible(global);
	}

	/** 
     * Set the next button visible/invisible in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for visible
	 */	
	public void setNextVisible(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().nextButton.setVisible(global);
	}

	/** 
     * Set the previous button visible/invisible in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 * @param global specify boolean value for visible
	 */	
	public void setPreviousVisible(boolean global){
		if (getWizardDefaultView()!=null) getWizardDefaultView().prevButton.setVisible(global);
	}

	/** 
     * Set focus to the next button in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 */	
	public void requestFocusNextButton(){
		if (getWizardDefaultView()!=null) getWizardDefaultView().nextButton.requestFocus();
	}
	/**
	 * Reports false, not an error, when there is no Default Wizard view.
	 */
	public boolean nextButtonHasFocus(){
		boolean global=false;
		if (getWizardDefaultView()!=null) global=getWizardDefaultView().nextButton.hasFocus();
		return global;
	}
	
	/** 
     * Set focus to the close button in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 */	
	public void requestFocusCloseButton(){
		if (getWizardDefaultView()!=null) getWizardDefaultView().closeButton.requestFocus();
	}
    
	/** 
	 * Set focus to the cancelAction button in the Default Wizard view. If no Default Wizard view exist this method is ignored.
	 */	
	public void requestFocusCancelActionButton(){
        if (getWizardDefaultView()!=null) getWizardDefaultView().cancelActionButton.requestFocus();
	}
    
	/** 
     * Set next button as default button to be triggered when pressing the enter key in the Default Wizard view. 
     * If no Default Wizard view exist this method is ignored.
	 */	
	public void setNextAsDefaultButton(){
		if (getWizardDefaultView()!=null) getWizardDefaultView().setNextDefault();
	}

	/** 
     * Set close button as default button to be triggered when pressing the enter key in the Default Wizard view. 
     * If no Default Wizard view exist this method is ignored.
	 */	
	public void setCloseAsDefaultButton(){
		if (getWizardDefaultView()!=null) getWizardDefaultView().setCloseDefault();
	}

	/** 
	 * Set cancelAction button as default button to be triggered when pressing the enter key in the Default Wizard view. 
	 * If no Default Wizard view exist this method is ignored.
	 */	
	public void setCancelActionAsDefaultButton(){
		if (getWizardDefaultView()!=null) getWizardDefaultView().setCancelActionDefault();
	}

	/** 
     * Set the preferred size of the cancelAction button in the Default Wizard view. 
     * If no Default Wizard view exist this method is ignored.
     * @param noOfChars Specifies the preferred button width.   
	 */	
	public void setPreferredSizeCancelActionButton(int noOfChars){
		if (getWizardDefaultView()!=null) getWizardDefaultView().setPreferredSizeCancelActionButton(noOfChars);
	}

	/** 
     * Set the label of the cancelAction button in the Default Wizard view. 
     * If no Default Wizard view exist this method is ignored.
     * @param id Specifies the text id.   
	 */	
	public void setTextCancelActionButton(String id){
		if (getWizardDefaultView()!=null) getWizardDefaultView().setTextCancelActionButton(id);
	}
	
    /**
     * Every concrete controller must name the class of the controller that follows it.
     */
    protected abstract Class getNextControllerClass();
	
	/**
	 * Every concrete controller must name the class of the view that follows it.
	 */
	protected abstract Class getNextViewClass();

	/** 
     * Stops this Wizard.
      */	
	public void stopWizard() {
		getWizardPresenter().stop();
	}

	/**
	 * Stores data to a table in the Wizard.
	 * @param key		Object
	 * @param object	Object to be stored
	 */
	public void storeData(Object key, Object object){
		// The table belongs to the wizard presenter, so every controller under the same wizard
		// presenter sees the same entries.
		getWizardPresenter().getDataTable().put(key,object);
	}

	/**
	 * Removes data from the table in the Wizard.
	 * @param key		Object
	 */
	public void removeData(Object key){
		getWizardPresenter().getDataTable().remove(key);
	}


	/**
	 * Retrieves data from the table in the Wizard.
	 * @param key		Object
	 */
	public Object retrieveData(Object key){
		// Returns null when nothing is stored under the key.
		return getWizardPresenter().getDataTable().get(key);
	}

	/**
	 * Get the Wizards hashtable used for storage of different types of data.
	 */
	public Hashtable getDataTable(){
		return getWizardPresenter().getDataTable();
	}

	/** 
	 * Disables the previous button in the Default Wizard view and calls the
     * disposePreviousPresenter method in the WizardSlidePresenter.
	 */	
	public void disposePrevious() {
		// The previous button is turned off before the previous presenter is disposed.
		setPreviousEnabled(false);
		((WizardSlidePresenter) getPresenter()).disposePreviousPresenter();
	}

	/** 
     * Get the Default Wizard View.
	 */	
	protected WizardDefaultView getWizardDefaultView() {
		return ((WizardSlidePresenter) getPresenter()).getWizardDefaultView();
	}

	/** 
	 * Get the Wizard Presenter of this controller.
	 */	
	protected WizardPresenter getWizardPresenter() {
		// Throws ClassCastException if the parent presenter is not a WizardPresenter.
		return (WizardPresenter) getPresenter().getParentPresenter();
	}


}
