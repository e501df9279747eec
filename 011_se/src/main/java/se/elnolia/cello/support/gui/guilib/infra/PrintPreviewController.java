package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

// Controller to handle a panel for preview before printing out the printable object.
//
class PrintPreviewController extends AbstractDialogController
{
	/** The private attribute m_wPage. */
	private int m_wPage;

	/** The private attribute m_hPage. */
	private int m_hPage;

	/** The private attribute orientation. */
	private int orientation;

	/** The attribute target. */
	Printable target;

	/** The private attribute printout. */
	private Printout printout;

	/** The private attribute printPreviewView. */
	private PrintPreviewView printPreviewView;

	/** The private attribute printListener. */
	private PrintListener printListener = new PrintListener();

	/** The private attribute closeListener. */
	private CloseListener closeListener = new CloseListener();

	/** The private attribute refreshListener. */
	private RefreshListener refreshListener = new RefreshListener();

	/** The private attribute comboScaleListener. */
	private ComboScaleListener comboScaleListener = new ComboScaleListener();

	/** The private attribute resolutionListener. */
	private ResolutionListener resolutionListener = new ResolutionListener();

	/**
	 * {@inheritDoc}
	 */
	public void init()
	{
		// The listeners added here are removed again in stop(), so each one added here needs a
		// matching removal there.
		printPreviewView = (PrintPreviewView) getView();
		printPreviewView.printButton.addActionListener(printListener);
		printPreviewView.closeButton.addActionListener(closeListener);
		printPreviewView.refreshButton.addActionListener(refreshListener);

		// The combo box is editable, so these are only suggestions. updatePreview() accepts any
		// whole number, with or without a trailing "%".
		String[] scales = { "10 %", "25 %", "50 %", "100 %" };
		for (int i = 0; i < scales.length; i++)
		{
			printPreviewView.comboScale.addItem(scales[i]);
		}
		// The default is selected before the scale listener is attached, so it does not call
		// updatePreview() before any pages exist.
		printPreviewView.comboScale.setSelectedItem(scales[3]);
		printPreviewView.comboScale.setEditable(true);
		printPreviewView.comboScale.addActionListener(comboScaleListener);

		printPreviewView.resolutionButton.addActionListener(resolutionListener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void afterVisible()
	{
		// These keys must match the ones bound in Printout.preview(). They are read here, before
		// previewStarted() unbinds them.
		printout = (Printout) resolveObject("infra.printout.Printout");
		target = (PrintoutImpl) resolveObject("infra.printout.PrintoutImpl");

		// The orientation is one of the PageFormat orientation constants.
		orientation = ((Integer) resolveObject("infra.printout.Orientation")).
			intValue();
		PrinterJob prnJob = PrinterJob.getPrinterJob();
		PageFormat pageFormat = prnJob.defaultPage();
		pageFormat.setOrientation(orientation);
		// A BufferedImage cannot have a zero width or height, so a page of that size cannot be
		// rendered and the dialog is closed instead.
		if (pageFormat.getHeight() == 0 || pageFormat.getWidth() == 0)
		{
			stopDialog();
			return;
		}

		// PageFormat sizes are in points (1/72 inch) and are truncated here. A 612 x 792 page
		// gives 61 x 79 at the initial 10 %. updatePreview() later replaces that size with the
		// combo value.
		m_wPage = (int) pageFormat.getWidth();
		m_hPage = (int) pageFormat.getHeight();
		int scale = 10;
		int w = m_wPage * scale / 100;
		int h = m_hPage * scale / 100;

		int pageIndex = 0;
		try
		{
			// Render pages until the printable reports no more pages.
			do
			{
				// Each page gets a fresh full-size image filled white, so areas the printable does
				// not draw appear white.
				BufferedImage img = new BufferedImage(m_wPage, m_hPage,
						BufferedImage.TYPE_INT_RGB);
				Graphics g = img.getGraphics();
				g.setColor(Color.white);
				g.fillRect(0, 0, m_wPage, m_hPage);

				// By the Printable contract, an index past the last page returns NO_SUCH_PAGE. The
				// image drawn for that index is dropped and the loop ends.
				if (target.print(g, pageFormat, pageIndex) != Printable.PAGE_EXISTS)
				{
					break;
				}
				PagePreview pp = new PagePreview(w, h, img);
				printPreviewView.previewContainer.add(pp);
				pageIndex++;
			}
			while (true);
		}
		catch (PrinterException e)
		{
			e.printStackTrace();
			System.err.println("Printing error: " + e.toString());
		}
		// Rescales every page to the value in the combo box, which is 100 % unless it has been
		// changed.
		updatePreview();
		// Lets the Printout remove its bindings and restore its cursor.
		printout.previewStarted();
	}

	/**
	 * {@inheritDoc}
	 */
	public void stop()
	{
		printPreviewView.printButton.removeActionListener(printListener);
		printPreviewView.closeButton.removeActionListener(closeListener);
		printPreviewView.refreshButton.removeActionListener(refreshListener);
		printPreviewView.comboScale.removeActionListener(comboScaleListener);
		printPreviewView.resolutionButton.removeActionListener(resolutionListener);
	}

	/**
	 * Update preview.
	 */
	private void updatePreview()
	{
		// The wait cursor is reset on every exit below.
		printPreviewView.setCursor(Application.WAIT_CURSOR);
		int resolution;
		int scale = 100;
		if (printPreviewView.resolutionButton.isSelected())
		{
			resolution = Image.SCALE_SMOOTH;
		}
		else
		{
			resolution = Image.SCALE_DEFAULT;
		}
		// Typed text may look like "75%" or " 75 ". A trailing "%" is stripped and spaces trimmed.
		// Text that is not a number leaves the preview unchanged.
		String str = printPreviewView.comboScale.getSelectedItem().toString();
		if (str.endsWith("%"))
		{
			str = str.substring(0, str.length() - 1);
		}
		str = str.trim();
		try
		{
			scale = Integer.parseInt(str);
		}
		catch (NumberFormatException ex)
		{
			printPreviewView.setCursor(Application.DEFAULT_CURSOR);
			return;
		}
		// Multiplying before dividing keeps precision. At 50 %, a 612-point width gives 612 * 50 /
		// 100 = 306.
		int w = m_wPage * scale / 100;
		int h = m_hPage * scale / 100;
		if (w <= 0 || h <= 0)
		{
			printPreviewView.setCursor(Application.DEFAULT_CURSOR);
			return;
		}

		Component[] comps = printPreviewView.previewContainer.getComponents();
		for (int k = 0; k < comps.length; k++)
		{
			if (comps[k] instanceof PagePreview)
			{
				PagePreview pp = (PagePreview) comps[k];
				pp.setScaledSize(w, h, resolution);
			}
		}
		// Lays out the container again and validates two levels up, so the new page sizes reach
		// the enclosing components.
		printPreviewView.previewContainer.doLayout();
		printPreviewView.previewContainer.getParent().getParent().validate();
		printPreviewView.myPaint();
		printPreviewView.setCursor(Application.DEFAULT_CURSOR);
	}

	/**
	 * An inner class to handle the preview.
	 */
	static class PagePreview extends JPanel
	{

		/** The private attribute width. */
		private int width;

		/** The private attribute height. */
		private int height;

		/** The private attribute imageFullScale. */
		private Image imageFullScale;

		/** The private attribute imageScaled. */
		private Image imageScaled;

		/**
		 * Construct a PagePreview object with a specified width, height, and
		 * the source image.
		 * 
		 * @param width The width of the preview.
		 * @param height The height of the preview.
		 * @param source The preview image.
		 */
		public PagePreview(int width, int height, Image source)
		{
			// The full-scale image is kept so that every rescale starts from the original, not
			// from an earlier scaled copy.
			imageFullScale = source;
			setBackground(Color.white);
			setBorder(new MatteBorder(1, 1, 2, 2, Color.black));
			setScaledSize(width, height, Image.SCALE_DEFAULT);
		}

		/**
		 * Set the scaled size.
		 * 
		 * @param width The width to set.
		 * @param height The height to set.
		 * @param resolution The resolution level to set.
		 */
		public void setScaledSize(int width, int height, int resolution)
		{
			this.width = width;
			this.height = height;
			imageScaled = imageFullScale.getScaledInstance(width, height,
					resolution);
			// Releases any cached pixel data of the new instance. It is rebuilt from the
			// full-scale image when drawn.
			imageScaled.flush();
		}

		/**
		 * {@inheritDoc}
		 */
		public Dimension getPreferredSize()
		{
			// The preferred size is the scaled image plus the border insets (1, 1, 2, 2). A 61 x
			// 79 image gives 64 x 82.
			Insets ins = getInsets();
			return new Dimension(width + ins.left + ins.right, height + ins.top
					+ ins.bottom);
		}

		/**
		 * {@inheritDoc}
		 */
		public void paint(Graphics g)
		{
			// Paints background, image and border itself. The border is drawn last so it lies over
			// the image edges.
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.drawImage(imageScaled, new AffineTransform(1f, 0f, 0f, 1f, 0, 0),
					this);
			paintBorder(g2);
		}
	}

	/**
	 * An inner class to handle the printing action.
	 */
	class PrintListener implements ActionListener
	{
		/*
		 * (non-Javadoc)
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
		 * )
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Printing runs on its own thread so the event thread is not held while the job runs.
			// It uses a new job and the page format the user chooses, not the orientation used for
			// the preview.
			Thread printThread = new Thread()
			{

				/*
				 * (non-Javadoc)
				 * @see java.lang.Thread#run()
				 */
				public void run()
				{
					try
					{
						PrinterJob prnJob = PrinterJob.getPrinterJob();
						PageFormat pageFormat = prnJob.pageDialog(prnJob.
							defaultPage());
						prnJob.setPrintable(target, pageFormat);
						// Cancelling the print dialog ends the thread without printing.
						if (!prnJob.printDialog())
						{
							return;
						}
						prnJob.print();
					}
					catch (PrinterException ex)
					{
						ex.printStackTrace();
					}
				}
			};
			printThread.start();
		}
	}

	/**
	 * An inner class to handle the close action.
	 */
	private class CloseListener implements ActionListener
	{
		/*
		 * (non-Javadoc)
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
		 * )
		 */
		public void actionPerformed(ActionEvent e)
		{
			stopDialog();
		}
	}

	/**
	 * An inner class to listen scale changes.
	 */
	private class ComboScaleListener implements ActionListener
	{
		/*
		 * (non-Javadoc)
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
		 * )
		 */
		public void actionPerformed(ActionEvent e)
		{
			updatePreview();
		}
	}

	/**
	 * An inner class to listen resolution changes.
	 */
	private static class ResolutionListener implements ActionListener
	{
		/*
		 * (non-Javadoc)
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
		 * )
		 */
		public void actionPerformed(ActionEvent e)
		{
		}
	}

	/**
	 * An inner class to handle the refresh action.
	 */
	private class RefreshListener implements ActionListener
	{
		/*
		 * (non-Javadoc)
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
		 * )
		 */
		public void actionPerformed(ActionEvent e)
		{
			updatePreview();
		}
	}
} // End of class
