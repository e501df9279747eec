/*
 * Acts as the Printable for a printer job. print() shows the print dialog and prints with the page
 * format kept from pageLayout. The job then calls print(Graphics, PageFormat, int) once per page
 * until it returns NO_SUCH_PAGE. Each page shows the title line above a horizontal band of the
 * component, scaled to the page width.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Prints a component, scaled to the width of the page and cut into pages, under a title line.
 */
class PrintoutImpl implements Printable {
  private Component component;

  private String title;

  private boolean printDetailsPane = true;

  private PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();

  PrintoutImpl(Component component, String title) {
    this.component = component;
    this.title = title;
  }

  /**
   * @param state true to print all of a scrolled component, false the part that shows
   */
  void setPrintDetailsPane(boolean state) {
    printDetailsPane = state;
  }

  void changeComponent(Component newComponent) {
    component = newComponent;
  }

  void setTitle(String aTitle) {
    title = aTitle;
  }

  void pageLayout() {
    pageFormat = PrinterJob.getPrinterJob().pageDialog(pageFormat);
  }

  void print() {
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(this, pageFormat);
    if (job.printDialog()) {
      try {
        job.print();
      } catch (PrinterException e) {
        Log.logError("Printing failed", e);
      }
    }
  }

  public int print(Graphics g, PageFormat format, int pageIndex) {
    Component printed = component;
    // When details are printed, a scroll pane is replaced by the component in its viewport, so its
    // whole content prints and not only the visible part.
    if (printDetailsPane && printed instanceof JScrollPane) {
      JViewport viewport = ((JScrollPane) printed).getViewport();
      printed = viewport.getView() == null ? printed : viewport.getView();
    }
    int titleHeight = g.getFontMetrics().getHeight() * 2;
    // The component is never scaled up, and Math.max prevents division by zero for a component
    // with no size. Example: a 400-point page width and an 800-pixel component give a scale of
    // 0.5; a 700-point height less a 30-point title then holds 1340 component pixels per page.
    double scale = Math.min(1.0, format.getImageableWidth() / Math.max(1, printed.getWidth()));
    double pageHeight = (format.getImageableHeight() - titleHeight) / scale;
    // Page 0 always exists, even for an empty component.
    if (pageIndex * pageHeight >= Math.max(1, printed.getHeight())) {
      return NO_SUCH_PAGE;
    }
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(format.getImageableX(), format.getImageableY());
    if (title != null) {
      g2.drawString(title, 0, g.getFontMetrics().getAscent());
    }
    g2.translate(0, titleHeight);
    g2.scale(scale, scale);
    g2.translate(0, -pageIndex * pageHeight);
    g2.clipRect(0, (int) (pageIndex * pageHeight), printed.getWidth(), (int) Math.ceil(pageHeight));
    printed.printAll(g2);
    return PAGE_EXISTS;
  }
}
