/*
 * Builds a details window for the row selected in a tool (SelectedObjectInterface) and wires its
 * actions: closing, copying selected text to the system clipboard, and help keyed by the row's
 * specific problem or event. createView must run before refreshView, because refreshView writes
 * into the view that createView makes. exit drops the view and tells the tool to release this
 * window. A row is shown as an HTML table with one line per record part and its value escaped.
 */
package se.elnolia.cello.em.fm.common.details.controller.impl;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.AbstractAction;

import se.elnolia.cello.em.fm.common.details.view.impl.DetailsView;
import se.elnolia.cello.em.fm.common.model.ifc.SelectedObjectInterface;
import se.elnolia.cello.em.fm.common.model.impl.RecordContent;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * Controller of the details window: shows every part of the tool's selected row, follows the
 * selection on refresh, copies selected text, and opens the alarm's help.
 */
public class DetailsController {

    /**
     * Picks the part that keys the help: SPECIFIC_EVENT for EVENT tools, SPECIFIC_PROBLEM for
     * every other kind.
     */
    private final FmType type;

    private final SelectedObjectInterface tool;

    private final ToolService toolService;

    /**
     * Null before createView and after exit; refreshView needs it set.
     */
    private DetailsView view;

    public DetailsController(FmType type, SelectedObjectInterface tool, ToolService toolService) {
        this.type = type;
        this.tool = tool;
        this.toolService = toolService;
    }

    public void createView() {
        view = new DetailsView(toolService, null, null);
        view.layoutWindow(tool.getView());
        view.addCloseAction(new AbstractAction("Close") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                exit();
            }
        });
        view.addCopyAction(new AbstractAction("Copy") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                Toolkit.getDefaultToolkit().getSystemClipboard()
                        .setContents(new StringSelection(view.getSelectedText()), null);
            }
        });
        view.addHelpAction(new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // Help falls back to the fixed "Element Manager" topic when nothing is selected or
                // the record lacks the part; otherwise the part's text is the topic.
                RecordContent row = tool.getSelectedObject();
                Object problem = row == null ? null : row.get(type == FmType.EVENT
                        ? LogPart.SPECIFIC_EVENT : LogPart.SPECIFIC_PROBLEM);
                toolService.displayAlexHelp(problem == null ? "Element Manager" : problem.toString(), "");
            }
        });
        view.addTextAreaMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // Platforms differ on whether the popup trigger comes with the press or the
                // release, so mousePressed delegates here and both events are checked.
                if (e.isPopupTrigger()) {
                    // Copy is enabled only while some text is selected.
                    view.enableCopyPopupMenu(view.getSelectedText() != null);
                    view.showCopyPopupMenu(e);
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);
            }
        });
        view.addWindowClosingListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        // Shows the current selection at once, without waiting for the tool's first refresh.
        refreshView();
    }

    /**
     * Shows the tool's currently selected row.
     */
    public void refreshView() {
        view.showContent(toHtml(tool.getSelectedObject()));
        view.bringToFront();
    }

    /**
     * Closes the details window; the tool forgets this controller.
     */
    public void exit() {
        // The null check lets exit run again, e.g. from both the Close action and window closing,
        // without disposing a view twice; the tool is still told on every call.
        if (view != null) {
            view.disposeWindow();
            view.tidyUp();
            view = null;
        }
        tool.disposeDetailWindow();
    }

    /**
     * A null record gives an empty table, "<html><body><table></table></body></html>". Parts come
     * in LogPart declaration order, since RecordContent is an EnumMap.
     */
    static String toHtml(RecordContent record) {
        StringBuilder html = new StringBuilder("<html><body><table>");
        if (record != null) {
            for (Map.Entry<LogPart, Object> part : record.entrySet()) {
                html.append("<tr><td valign=\"top\"><b>").append(part.getKey().COLUMN_TITLE)
                        .append(":</b></td><td>").append(escape(String.valueOf(part.getValue())))
                        .append("</td></tr>");
            }
        }
        return html.append("</table></body></html>").toString();
    }

    private static String escape(String text) {
        // "&" is replaced first so the entities added for "<" and ">" are not escaped again;
        // newlines become <br> so multi-line values keep their breaks, e.g. "a<b\nc" becomes
        // "a&lt;b<br>c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }
}
