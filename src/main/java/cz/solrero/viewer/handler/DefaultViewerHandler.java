/*
 * Shows a fallback panel for documents that cannot be displayed: a warning icon, the document's
 * type description, a fixed message and a button that hands the file to the operating system
 * through Viewer.openSystem. load takes the viewer's file if it has one, otherwise writes the
 * viewer's bytes to a temporary file. Both paths end in setDokument, which stores the file and
 * type and refreshes the type label. The button acts on whatever file the last setDokument call
 * stored.
 */
package cz.solrero.viewer.handler;

import cz.solrero.tools.SPFile;
import cz.solrero.viewer.AbstractViewerHandler;
import cz.solrero.viewer.Viewer;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DefaultViewerHandler extends AbstractViewerHandler {
    JLabel jLabel1 = new JLabel();

    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JButton jButton1 = new JButton();

    private File file;
    private String type;

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Replaces the label text set in jbInit with the description SPFile gives for the type's
     * generic extension.
     */
    public void setType(String type) {
        this.type = type;
        
        jLabel2.setText(SPFile.getTypeDescription(SPFile.getGenericExt(type)));
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public DefaultViewerHandler() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute positioning through a null layout, so every component needs explicit bounds; a
     * failure to load the warning icon is ignored and leaves the icon label blank.
     */
    private void jbInit() throws Exception {
        jLabel1.setText("");
        jLabel1.setBounds(new Rectangle(10, 8, 48, 46));
        try {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/resource/img/warning.png")));
        } catch (Exception ex) {
        }
        this.setLayout(null);
        jLabel2.setText("Neznámý typ dokumentu");
        jLabel2.setBounds(new Rectangle(61, 12, 299, 15));
        // Bold and two points larger than the panel's current font.
        jLabel2.setFont(new Font(getFont().getName(), Font.BOLD, getFont().getSize() + 2));
        jLabel3.setToolTipText("");
        jLabel3.setText("<html>Zvolený dokument nelze v Dokumentovém serveru zobrazit. Máte-li ve svém počítači aplikaci, která s tímto typem dokumentu umí pracovat, použijte funkci 'Otevřít v počítači'.</html>");
        jLabel3.setVerticalAlignment(SwingConstants.NORTH);
        jLabel3.setBounds(new Rectangle(61, 37, 439, 42));
        jButton1.setBounds(new Rectangle(61, 81, 145, 25));
        jButton1.setText("Otevřít v počítači");
        jButton1.addActionListener(new ViewerFake_jButton1_actionAdapter(this));
        
        this.add(jLabel2, null);
        this.add(jLabel3, null);
        this.add(jButton1, null);
        this.add(jLabel1, null);


    }

    /**
     * Derives the type from the file name through SPFile.getGenericExtension.
     */
    public void setDokument(File file) {
        setDokument(file, SPFile.getGenericExtension(file.getName()));
    }

    public void setDokument(File file, String type) {
        this.setFile(file);
        this.setType(type);
    }

    public void setDokument(byte[] byteData, String type) {
        setDokument(createTempFile(byteData, type), type);
    }

// vytvori docasny soubor ============================================
    public File createTempFile(byte[] byteData, String type) {
        try {
            File f = File.createTempFile("spost", "." + SPFile.getGenericExt(type));
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(byteData);
            fos.close();
            return f;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    void jButton1_actionPerformed(ActionEvent e) {
        Viewer.openSystem(this.getFile());
    }

    /**
     * Prefers the viewer's file; only when it has none are its bytes and type written to a
     * temporary file. Any exception here is swallowed, leaving the panel as it was.
     */
    public void load() {
        try {
            if (getViewer().getFile() != null) {
                setDokument(getViewer().getFile());
            } else {
                setDokument(getViewer().getBytes(), getViewer().getType());
            }
        } catch (Exception ex) {
        }
    }

    public void close() {
    }

    /**
     * Declares no extensions.
     */
    public static String[] getKnownTypes() { return new String[]{}; }

}
