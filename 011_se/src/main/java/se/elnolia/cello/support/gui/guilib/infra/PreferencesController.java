/*
 * Backs a preferences dialog. init fills the view's combo boxes from the resource bundle, the
 * installed look-and-feels, the supported locales and the current log, trace and presentation
 * settings, then wires listeners so that any edit enables Apply. OK and Apply both run perform.
 * perform switches look-and-feel first, then sets trace type, log level, log outputs, presentation
 * and locale, and finally forwards logging settings to launched external applications. perform
 * updates the shared fields currentLocale, currentLookAndFeel and languageBundle, so later
 * comparisons and labels follow the newly applied values. stop removes the button listeners and
 * the Escape binding that init and afterVisible added.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.EmasLaunchableInterface;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.ComponentToolkit;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.comp.SortedComboBoxModel;

public class PreferencesController extends AbstractDialogController {
    
    /**
     * Cast in init from getView; every control is read and filled through it.
     */
    private PreferencesView view;

    /**
     * Locale last applied; getLocales preselects the matching entry, and perform updates the
     * locale only when the selected one differs.
     */
    private Locale currentLocale;
    /**
     * Name of the look-and-feel in effect; perform switches only when the selection differs, and
     * puts the box back to this name when switching fails.
     */
    private String currentLookAndFeel;
    private String[] lookAndFeels;
    /**
     * Maps each installed look-and-feel name to its UIManager info so perform can find the class
     * to instantiate; a later entry with the same name replaces an earlier one.
     */
    private Hashtable lookAndFeelInfoLookup = new Hashtable(5, 0.75f);
    /**
     * Source of every display label built here; perform reloads it after a locale change so that
     * rebuilt models use the new language.
     */
    private ResourceBundle languageBundle;

    private OkButtonAction okButtonAction = new OkButtonAction();
    private ApplyButtonAction applyButtonAction = new ApplyButtonAction();
    private CancelButtonAction cancelButtonAction = new CancelButtonAction();
    /**
     * Shared by the language, trace type and log level boxes and both log check boxes; any action
     * on them enables Apply.
     */
    protected EditAction editAction = new EditAction();

    protected void init() {
        // Bundle and locale must be read before the models below, since every label comes from
        // languageBundle and getLocales compares against currentLocale.
        languageBundle = getApplication().getLanguageBundle();
        currentLocale = getApplication().getLocale();
        view = (PreferencesView)getView();

        view.okButton.addActionListener(okButtonAction);
        view.applyButton.addActionListener(applyButtonAction);
        view.cancelButton.addActionListener(cancelButtonAction);
        view.language.addActionListener(editAction);
        view.traceTypes.addActionListener(editAction);
        view.logLevel.addActionListener(editAction);
        view.logToStdOutCheckB.addActionListener(editAction);
        view.logToFileCheckB.addActionListener(editAction);

        setSelectedItem(view.language, getLocales());
        ComponentToolkit.makeSearchable(view.language);

        // Fills lookAndFeels and lookAndFeelInfoLookup, so it must run before the model is built
        // from the array.
        getLookAndFeels();
        SortedComboBoxModel lookAndFeelModel = new SortedComboBoxModel(lookAndFeels);
        view.lookAndFeel.setModel(lookAndFeelModel);
        ComponentToolkit.makeSearchable(view.lookAndFeel);
        // Preselects the active look-and-feel by name, which is also the key perform later looks
        // up.
        currentLookAndFeel = UIManager.getLookAndFeel().getName();
        lookAndFeelModel.setSelectedItem(currentLookAndFeel);

        //hide look and feel unless supported
        String supLAndF = getProperty("gsl.supportlookandfeel");
        // Any value other than TRUE in any letter case, including a missing one, hides the label
        // and the box; perform still reads the hidden box.
        if(!"TRUE".equalsIgnoreCase(supLAndF)){
            view.lookAndFeelLabel.setVisible(false);
            view.lookAndFeel.setVisible(false);
        }
        
        //make sure that combo box is accessible by key
        setSelectedItem(view.presentation, getPresentation());
        ComponentToolkit.makeSearchable(view.presentation);
        
        //hide presentation unless supported
        String supPres = getProperty("gsl.supportpresentation");
        // Same rule as for look-and-feel: only a TRUE value keeps the presentation controls
        // visible.
        if(!"TRUE".equalsIgnoreCase(supPres)){
            view.presentationLabel.setVisible(false);
            view.presentation.setVisible(false);
        }

        setSelectedItem(view.traceTypes, getAppTracing());
        setSelectedItem(view.logLevel, getLogLevels());

        // Check boxes and the file path start from the current Log settings; the path stays blank
        // when Log has none.
        boolean initLogToStdOut = Log.getLogToStdOut();
        view.logToStdOutCheckB.setSelected(initLogToStdOut);
        boolean initLogToFile = Log.getLogToFile();
        view.logToFileCheckB.setSelected(initLogToFile);
        String initFileId = Log.getLogFilePathAndName();
        if(initFileId!=null)
            view.fileIdTextB.setText(initFileId);

        // Set last so the dialog opens with Apply disabled; EditAction turns it on at the first
        // edit.
        view.applyButton.setEnabled(false);
    }
    
    /**
     * Sets the focus to the OK button and lets the escape key close the dialog.
     */
    protected void afterVisible() {
        view.okButton.requestFocus();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component has focus; stop unregisters
        // this same keystroke, and a failing stopDialog is only traced.
        view.cancelButton.registerKeyboardAction(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        try{
                            stopDialog();
                        }catch (Exception e){
                            Log.trace("PreferencesController exception while doing stopDialog");
                        }
                    }
                },
                "",
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Takes the selection the model was built with, installs the model in the box, then sets that
     * selection on the model again; when the model has no selection, nothing is reselected. Used
     * in init and after a locale change to swap in freshly built models.
     */
    protected void setSelectedItem(JComboBox box, ComboBoxModel model) {
        Object sel = model.getSelectedItem();
        box.setModel(model);
        if(sel!=null){
            model.setSelectedItem(sel);
        }
    }
    
    /**
     * Builds one entry per presentation value, labelled from the bundle by the key at the same
     * index; the arrays are parallel, so the key array must be at least as long as the value
     * array. Keys missing from the bundle are skipped, and the entry whose value equals the
     * manager's current presentation is selected.
     */
    private SortedComboBoxModel getPresentation(){
        String[] visibleLevelKeys = ApplicationManager.PRESENTATION_TYPE_KEYS;
        int[] values = ApplicationManager.PRESENTATION_TYPE_VALUES;
        String str;
        SortedComboBoxModel model = new SortedComboBoxModel();
        for(int i=0; i<values.length; i++){
            str = getString(visibleLevelKeys[i]);
            if(str!=null){
                Presentation pres = new Presentation(str, values[i]);
                model.add(pres);

                if(values[i]==getApplicationManager().getPresentation()){
                    model.setSelectedItem(pres);
                }
            }
        }

        return model;
    }

    /**
     * Same pattern as getPresentation, for Log levels, kept in array order. DefaultComboBoxModel
     * selects the first element added, so if no level equals Log.getLogLevel, the first level
     * shown stays selected.
     */
    private DefaultComboBoxModel getLogLevels(){
        String[] visibleLevelKeys = Log.LOG_LEVEL_KEYS;
        int[] levelValues = Log.LOG_LEVEL_VALUES;
        String str;
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for(int i=0; i<levelValues.length; i++){
            str = getString(visibleLevelKeys[i]);
            if(str!=null){
                LogLevel logLevel = new LogLevel(str, levelValues[i]);
                model.addElement(logLevel);

                if(levelValues[i]==Log.getLogLevel()){
                    model.setSelectedItem(logLevel);
                }
            }
        }
        return model;
    }

    /**
     * Same as getLogLevels but for TraceHelper trace types; it reuses LogLevel as the label and
     * value pair that perform reads back.
     */
    private DefaultComboBoxModel getAppTracing(){
        String[] visibleLevelKeys = TraceHelper.TRACE_LEVEL_KEYS;
        int[] levelValues = TraceHelper.TRACE_LEVEL_VALUES;
        String str;
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for(int i=0; i<levelValues.length; i++){
            str = getString(visibleLevelKeys[i]);
            if(str!=null){
                LogLevel appTrace = new LogLevel(str, levelValues[i]);
                model.addElement(appTrace);

                if(levelValues[i]==TraceHelper.getTraceType()){
                    model.setSelectedItem(appTrace);
                }
            }
        }
        return model;
    }

    /**
     * Returns null instead of throwing for a missing key, after logging a warning; the model
     * builders treat null as a sign to skip that entry.
     */
    protected String getString(String key){
        try{
            return languageBundle.getString(key);
        }catch(MissingResourceException mre){
            Log.log(Log.WARNING, "Key not found in resource bundle " + key);
        }

        return null;
    }
    
    /**
     * Builds the language choices: a default entry holding LanguageManager.EMPTY_LOCALE, then one
     * entry per supported locale, labelled with its display name in the current locale; the entry
     * equal to currentLocale is selected.
     */
    private SortedComboBoxModel getLocales() {
        String supportedLocales = getApplication().getEnvironment().getProperty("gsl.language.supportedlocales");
        String delimiter = ":";
        // The property is colon-separated, e.g. sv_SE:en yields the tokens sv_SE and en.
        StringTokenizer st = new StringTokenizer(supportedLocales, delimiter);
        Vector v = new Vector();
        while(st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }
        SortedComboBoxModel model = new SortedComboBoxModel();
        model.add(new LocaleHolder(getString("GSL_DEFAULT_LOCALE"), LanguageManager.EMPTY_LOCALE));
        for (int i=0; i<v.size(); ++i) {
            String locale = (String)v.elementAt(i);
            String language = "";
            String country = "";
            // Splits at the first underscore: sv_SE gives language sv and country SE, _SE gives
            // country SE only, and en gives language en only; everything after the first
            // underscore becomes the country.
            int uScore = locale.indexOf("_");
            if (uScore == 0) {
                // only a country is given
                country = locale.substring(uScore + 1);
            } else if (uScore != -1) {
                language = locale.substring(0, uScore);
                country = locale.substring(uScore + 1);
            }
            else {
                language = locale;
            }
            Locale newLocale = new Locale(language, country);
            // A MissingResourceException drops just this locale with a warning instead of failing
            // the whole list.
            try {
                LocaleHolder newLocaleImpl = new LocaleHolder(newLocale.getDisplayName(currentLocale), newLocale);
                model.add(newLocaleImpl);
                if (newLocale.equals(currentLocale)) {
                    model.setSelectedItem(newLocaleImpl);
                }
            } catch (MissingResourceException mre) {
                Log.log(Log.WARNING, "Unsupported locale " + locale);	
            }
        }
        return model;
    }
    
    /**
     * Records the installed names in UIManager order; init builds the sorted model from this
     * array.
     */
    private void getLookAndFeels() {
        UIManager.LookAndFeelInfo[] installedLookAndFeels = UIManager.getInstalledLookAndFeels();
        lookAndFeels = new String[installedLookAndFeels.length];
        for (int i=0; i<installedLookAndFeels.length; ++i) {
            UIManager.LookAndFeelInfo lfInfo = installedLookAndFeels[i];
            String name = lfInfo.getName();
            lookAndFeels[i] = name;
            lookAndFeelInfoLookup.put(name, lfInfo);
        }
    }

    /**
     * Only the three button listeners and the Escape binding are removed; EditAction stays on the
     * edit controls.
     */
    protected void stop() {
        view.okButton.removeActionListener(okButtonAction);
        view.applyButton.removeActionListener(applyButtonAction);
        view.cancelButton.removeActionListener(cancelButtonAction);
        view.cancelButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    }
    
    /**
     * Reuses perform but replaces the Apply handler: on success the presenter is stopped, and on
     * failure the dialog is brought to the front.
     */
    private class OkButtonAction extends ApplyButtonAction {

        public void actionPerformed(ActionEvent event) {
            boolean perform=perform();
			if(perform){
				getPresenter().stop();
			}else{
				getPresenter().getViewContainer().bringToFront();
			}
        }
    }
    
    /**
     * Apply is disabled again only when perform succeeds, so a failed apply can be retried.
     */
    private class ApplyButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            if (perform()) {
                view.applyButton.setEnabled(false);
            } 
        }
    }

	/**
	 * Takes new logging settings from Log and forwards them to launched external applications.
	 * The launched applications are assumed to implement EmasLaunchableInterface and to be launched 
	 * by the same MainWindowController.
	 */
	private void updateExternalApplicationsLogging(){
		String logToFile="false";
		String logToStdOut="false";

		// Reads the settings back from Log after perform has set them, turning each of the two
		// flags into the string true or false.
		int logLevel=Log.getLogLevel();

		if(Log.getLogToFile())
			logToFile="true";
		else
			logToFile="false";

		if(Log.getLogToStdOut())
			logToStdOut="true";
		else
			logToStdOut="false";

		EmasGuilibMediator mediator=EmasGuilibMediator.getReference();

		MainWindowController mw=mediator.getMainWindowReference();
		// Without a main window, or without its table of external applications, there is no one to
		// notify, so the method returns after a notice.
		if(mw==null){
			Log.logNotify("Can't get MainWindowController in OptionsController class");
			return;
		}

		Hashtable exApps=mw.getExternalApplications();
		if(exApps==null){
			Log.logNotify("No external applications started in OptionsController class");
			return;
		}

		// Receivers get the arguments in this fixed order: file flag, stdout flag, then the level
		// boxed as an Integer.
		Object args[]= new Object[3];
		args[0]=(java.lang.Object)logToFile;
		args[1]=(java.lang.Object)logToStdOut;
		args[2]=(java.lang.Object)new Integer(logLevel);

		String methodName="updateLoggingSettings";

		Enumeration launchables= exApps.elements();

		// Every value in the table is cast to EmasLaunchableInterface, so a value of any other
		// type throws ClassCastException here.
		while(launchables.hasMoreElements()){
			EmasLaunchableInterface anLanchable=(EmasLaunchableInterface)launchables.nextElement();
			anLanchable.genMethod(methodName,args);
		}

		Log.logNotify("Successfully changed logging settings ");
	}
    
    /**
     * Method is invoked to perform setting values.
     * @return true if values are correctly set, false otherwise
     */
    protected boolean perform() {
        // The default cursor is restored on both exits below; any new early return must restore it
        // as well.
        getApplication().setCursor(Application.WAIT_CURSOR);

        String selectedLookAndFeel = (String)view.lookAndFeel.getModel().getSelectedItem();

        // A null selection or the already active name skips the switch. For example, with Metal
        // current and Nimbus selected, the class named in Nimbus's info is instantiated and
        // installed.
        if (selectedLookAndFeel != null && ! currentLookAndFeel.equals(selectedLookAndFeel)) {
            
            Log.logNotify("LookAndFeel: " + selectedLookAndFeel);

            UIManager.LookAndFeelInfo lfInfo = (UIManager.LookAndFeelInfo)lookAndFeelInfoLookup.get(selectedLookAndFeel);

            try {
                UIManager.setLookAndFeel((LookAndFeel)Class.forName(lfInfo.getClassName()).newInstance());
                getApplication().getApplicationManager().updateLookAndFeel();
                currentLookAndFeel = selectedLookAndFeel;
            }
            catch (Throwable t) {
                // Any failure, including a class that cannot be loaded or is not a LookAndFeel,
                // puts the box back to the current name, shows an error and returns false before
                // any other setting is applied.
                Log.logError("Set LookAndFeel failed", t);
                
                view.lookAndFeel.getModel().setSelectedItem(currentLookAndFeel);
                showMessageDialog("GSL_UNSUPORTED_LOOKANDFEEL_MSG",
                                  new String[]{selectedLookAndFeel},
                                  "GSL_UNSUPORTED_LOOKANDFEEL_TITLE",
                                  null,
                                  JOptionPane.ERROR_MESSAGE,
                                  null);
                getApplication().setCursor(Application.DEFAULT_CURSOR);
                return false;
            }
        }

        // Trace type and log level are applied on every perform, whether or not they changed.
        LogLevel selectedAppLevel = (LogLevel)view.traceTypes.getModel().getSelectedItem();
        TraceHelper.setTraceType(selectedAppLevel.getValue());

        LogLevel selectedLevel = (LogLevel)view.logLevel.getModel().getSelectedItem();
        Log.setLogLevel(selectedLevel.getValue());
        
        boolean applyLogToStdOut = view.logToStdOutCheckB.isSelected();
        Log.setLogToStdOut(applyLogToStdOut);

        boolean applyLogToFile = view.logToFileCheckB.isSelected();
        Log.setLogToFile(applyLogToFile);
        if(applyLogToFile)
            Log.log(Log.MIN_LOG_LEVEL, "Logging to file started");
        // Read back after the file switch so that the view shows Log's current path.
        String applyFileId = Log.getLogFilePathAndName();
        if(applyFileId!=null)
            view.fileIdTextB.setText(applyFileId);
        
        Presentation selectedPres = (Presentation)view.presentation.getModel().getSelectedItem();
        
        // Presentation is set only when a different value is chosen.
        if(selectedPres!=null && selectedPres.getValue()!=getApplicationManager().getPresentation()){
            getApplication().getApplicationManager().setPresentation(selectedPres.getValue());
        }
        
        // On a new locale, every application receives it; then the bundle and locale are read
        // again and the four bundle-labelled models are rebuilt. Rereading languageBundle before
        // the rebuild is what makes the new labels appear.
        if (view.language.getModel().getSelectedItem() != null) {
            LocaleHolder selectedLocale = (LocaleHolder)view.language.getModel().getSelectedItem();
            if (! selectedLocale.getLocale().equals(currentLocale)) {
                updateLocale(selectedLocale.getLocale());
                languageBundle = getApplication().getLanguageBundle();
                currentLocale = getApplication().getLocale();
                setSelectedItem(view.language, getLocales());
                setSelectedItem(view.logLevel, getLogLevels());
                setSelectedItem(view.traceTypes, getAppTracing());
                setSelectedItem(view.presentation, getPresentation());
            }
        }

		// Runs on every successful perform, after the local logging settings are in place.
		updateExternalApplicationsLogging();

		Log.trace("Perform:end logging setting changed successfully.");

        getApplication().setCursor(Application.DEFAULT_CURSOR);
        return true;
    }

    /**
     * Pushes the locale to each application the manager enumerates; each element is cast to
     * AbstractApplication.
     */
    private void updateLocale(Locale locale) {
        Enumeration allApplications = getApplication().getApplicationManager().getAllApplications();
        
        while (allApplications.hasMoreElements()) {
            ((AbstractApplication)allApplications.nextElement()).setLocale(locale);
        }
    }

    private class CancelButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            stopDialog();
        }
    }
    
    private class EditAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            view.applyButton.setEnabled(true);
        }
    }
    
    /**
     * Label and value pair for presentation choices. Ordering and equality use only the label, so
     * two entries with the same text are equal whatever their values. hashCode throws
     * UnsupportedOperationException, so instances cannot be keys in hash-based collections.
     */
    private static class Presentation implements Comparable{
        private String label;
        private int value;
        
        protected Presentation(String label, int value) {
            this.label = label;
            this.value = value;
        }
        
	public int compareTo(Object other) {
	    return label.compareTo(((Presentation)other).getLabel());
	}
	
	public boolean equals(Object other) {
            if(label!=null && other!=null && ((Presentation)other).getLabel()!=null){
                return label.equals((((Presentation)other).getLabel()));
            }
	    return false;
	}

	public int hashCode() {
	    throw new UnsupportedOperationException();
	}

	protected String getLabel() {
	    return label;
	}
        
        protected int getValue(){
            return value;
        }
	
	public String toString() {
	    return label;
	}
    }

    /**
     * Same label-only contract as Presentation; used for both log levels and trace types.
     */
    private static class LogLevel implements Comparable{
        private String label;
        private int value;
        
        protected LogLevel(String label, int value) {
            this.label = label;
            this.value = value;
        }
        
	public int compareTo(Object other) {
	    return label.compareTo(((LogLevel)other).getLabel());
	}
	
	public boolean equals(Object other) {
            if(label!=null && other!=null && ((LogLevel)other).getLabel()!=null){
                return label.equals((((LogLevel)other).getLabel()));
            }
	    return false;
	}

	public int hashCode() {
	    throw new UnsupportedOperationException();
	}

	protected String getLabel() {
	    return label;
	}
        
        protected int getValue(){
            return value;
        }
	
	public String toString() {
	    return label;
	}
    }
    
    /**
     * Pairs a display name with its Locale. Equality and order use the name, not the Locale, so
     * perform compares getLocale against currentLocale separately.
     */
    private static class LocaleHolder implements Comparable {
        
	private String label;
        private Locale locale;
	
	protected LocaleHolder(String label, Locale locale) {
	    this.label = label;
            this.locale = locale;
	}
	
	public String toString() {
	    return label;
	}
	
	protected String getLabel() {
	    return label;
	}

	public boolean equals(Object other) {
            if(label!=null && other!=null && ((LocaleHolder)other).getLabel()!=null){
                return label.equals((((LocaleHolder)other).getLabel()));
            }
	    return false;
	}

	public int hashCode() {
	    throw new UnsupportedOperationException();
	}

	public int compareTo(Object other) {
	    return label.compareTo(((LocaleHolder)other).getLabel());
	}
	
	protected Locale getLocale() {
	    return locale;
	}
    }
}
