/*
 * Shows a PDF document in a PdfComponent that fills the panel. load resolves a file path, taking
 * the viewer's file or writing the viewer's bytes to a temporary file. It then loads that path
 * into the component later on the Swing event thread and revalidates the parent; errors there are
 * printed and shown in a dialog. close ends the component, and setViewerVisible attaches or
 * detaches it.
 */
package cz.solrero.viewer.handler;

import cz.solrero.ui.SPDialog;
import cz.solrero.viewer.AbstractViewerHandler;
import cz.solrero.viewer.Viewer;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.SwingUtilities;

import dorroRa.PdfLib.PdfComponent;

public class PdfViewerHandler extends AbstractViewerHandler {
	BorderLayout borderLayout1 = new BorderLayout();
	PdfComponent pdf = null;

	/**
	 * Exceptions from jbInit are swallowed here, in which case pdf stays null.
	 */
	public PdfViewerHandler() {
		try {
			jbInit();
		} catch (Exception ex) {
		}
	}

	public PdfViewerHandler(Viewer viewer) {
		this();
		setViewer(viewer);
	}
	
	public void load() {
		final String filename = getFileName();
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					pdf.getPdfControl().LoadFile(filename);

					PdfViewerHandler.this.getParent().validate();
				} catch (Exception ex) {
					System.out.println("filename="+filename);
					ex.printStackTrace();
					SPDialog.messageStr("Chyba při zobrazování PDF dokumentu: "+ex.toString());
				}
			}
		});
    }
	
	public void close() {
		System.out.println("closing");
		pdf.exit();
	}
	
    /**
     * Returns null if the temporary file cannot be created or written. The temporary file's suffix
     * is a random number from 0 to 1000 with no dot.
     */
    public String getFileName() {
		if (getViewer().getFile() != null)
			return getViewer().getFile().getAbsolutePath();
		else {
			byte[] data = getViewer().getBytes();
			try {
                File output = File.createTempFile("PODS",
						Math.round(Math.random() * 1000) + "");
				FileOutputStream fo = new FileOutputStream(output);
				fo.write(getViewer().getBytes());
				fo.close();
				return output.getAbsolutePath();
			} catch (IOException ex) {
				return null;
			}
		}
	}

    public void jbInit() throws Exception {
        pdf = PdfComponent.createInstance();
        this.setLayout(borderLayout1);
        this.add(pdf, BorderLayout.CENTER);
    }
    
	public static String[] getKnownTypes() { return new String[]{"pdf"}; }

	
    
	public void setViewerVisible(boolean visible) {
		if (visible) {
			// Adds the component only if it is not already this panel's child.
			if (pdf.getParent() != this)
				this.add(pdf, BorderLayout.CENTER);
		} else {
			this.remove(pdf);
		}
	}

}
