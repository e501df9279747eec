/*
 * Drives the index search window. init takes the view and registers this controller as the
 * listener for its search, done and help buttons, so init must run before any button event.
 * actionPerformed routes the commands: done stops the application, search clears the status and
 * calls performQuery, and any other command just clears the status. performQuery reads the search
 * string and match type from the view, asks the LDNIndexService singleton for matching hyperlink
 * actions, and hands them back to the view's result list.
 */
package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

public class IndexServiceQueryController
extends AbstractApplicationController
implements ActionListener
{
    
    /**Applications main window*/
    private IndexServiceQueryView viewer = null;

    /**
     * Standard constructor
     */
    public IndexServiceQueryController() {
        super();
        // do nothing, nor cast to our view class!!!
    }

    protected void init() {
        getApplication().setTitle("EMAS_INDEX_SERVICE", null);
        
        viewer = (IndexServiceQueryView) getView();
        viewer.addActionListener(this);
    }
    
    /**
     * @return whether the application can stop
     */
    public boolean canStop() {
        return true;
    }


    /**
     * action performed
     */
    public void actionPerformed(ActionEvent event) {
        Log.log(Log.MAX_LOG_LEVEL,
                "Action event" + event.toString());

        String cmd = event.getActionCommand();

        if (cmd == IndexServiceQueryView.ACT_DONE) {
            getApplication().stopApplication();
        } else if (cmd == IndexServiceQueryView.ACT_SEARCH) {
            getApplication().setStatus("");
            performQuery();
        } else {
            getApplication().setStatus("");
        }
    }


    /**
     * Performs the query in the indexing service
     */
    protected void performQuery() {
        if(null == viewer.getSearchString()) {
            return;
        }
        // A whitespace-only string such as "   " trims to length 0 and empties the result list
        // without querying, while a null string leaves the list as it was.
        if(viewer.getSearchString().trim().length() < 1) {
            viewer.setSearchResultActions(new Action[0]);
            return;
        }
        Action [] searchResult = null;
        LDNIndexService indexService = LDNIndexService.getInstance();
        Log.trace("search for " + viewer.getSearchString() + 
                "\n matching " + viewer.getSearchType());
        searchResult = 
            indexService.getHyperlinks(viewer.getSearchString(),
                viewer.getSearchType(), null, null);
        viewer.setSearchResultActions(searchResult);
    } 
}
