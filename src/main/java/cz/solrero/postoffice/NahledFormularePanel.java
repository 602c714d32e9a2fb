/*
 * Shows a preview image for one form record under a grey title header. setFormularId stores the
 * id, calls loadImage to read the P251_NAHLED column of the matching P251FORMULAR row, and then
 * queues a repaint. imagePane draws the decoded image scaled to fit, or a two-line "not available"
 * text when there is no image. Shift-clicking the header label lets the user pick an image file,
 * which is written as a stream into the same column of row 0. The image field is shared by the
 * loading code and the painting code.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class NahledFormularePanel extends JPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel headerPanel = new JPanel();
    
    Border border1;
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    
    /**
     * Used as the P251_ID value that selects the row. While it is null, no image is loaded and the
     * placeholder text is shown.
     */
    private Object formularId = null;    //db P251FORMULAR_ID
    /**
     * Decoded preview. When it is null, imagePane.paint draws the placeholder text instead.
     */
    private Image image = null;
    
    public void setFormularId(Object formularId)
    {
        this.formularId = formularId;
        
        //load image
        
        if (formularId != null)
            loadImage();
        else
            image = null;
        
        // Loading runs synchronously on the calling thread. Only the repaint is posted to the
        // event dispatch thread, so a call from another thread still paints there.
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    repaint();
                }
            });
        
    }
    public Object getFormularId()
    {
        return formularId;
    }
    
    /**
     * Transparent child filling the CENTER area. paint keeps the image's aspect ratio by using the
     * smaller of the width and height scale factors, then centres the result.
     */
    JPanel imagePane = new JPanel()
    {
        public void paint(Graphics g)
        {
            super.paint(g);
            if (image != null)
            {
                double imageX = image.getWidth(null);
                double imageY = image.getHeight(null);
                
                double thisX = this.getWidth();
                double thisY = this.getHeight();
                
                // Example: a 200x100 pane and a 400x100 image give scales 0.5 and 1.0, so 0.5 is
                // kept. The scaled image is 200x50, so borderX = 0+2 = 2 and borderY = 25+2 = 27.
                // The image is drawn at (2,27) with size 196x46, which adds a 2-pixel margin to
                // the centring.
                double scale = thisX / imageX;
                if (thisY / imageY < scale)
                    scale = thisY / imageY;
                
                int borderX = (int)((thisX - scale * imageX) / 2.0) + 2;
                int borderY = (int)((thisY - scale * imageY) / 2.0) + 2;
                
                g.drawImage(image, borderX, borderY, this.getWidth() - borderX * 2, this.getHeight() - borderY * 2, null);
            }
            else
            {
                // Each of the two lines is centred horizontally; one sits half a line height above
                // the pane's middle and the other half a line height below it.
                int width1 = g.getFontMetrics().stringWidth("Náhled není");
                int width2 = g.getFontMetrics().stringWidth("k dispozici");
                
                int centerX = this.getWidth() / 2;
                int centerY = this.getHeight() / 2;
                
                g.setColor(new Color(0xB4, 0x40, 0xD1).darker());
                g.drawString("Náhled není", centerX - width1 / 2, centerY - g.getFontMetrics().getHeight() / 2);
                g.drawString("k dispozici", centerX - width2 / 2, centerY + g.getFontMetrics().getHeight() / 2);
            }
        }
    };
    
    /**
     * Any exception thrown while the layout is being set up is printed and swallowed, so the panel
     * is still created even if it is only partly built.
     */
    public NahledFormularePanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
        
    //Component initialization
    private void jbInit() throws Exception
    {
        border1 = BorderFactory.createEmptyBorder(0,10,0,0);
        this.setLayout(borderLayout1);
        headerPanel.setBackground(new Color(0x8B, 0x8B, 0x8B));
        headerPanel.setBorder(border1);
        headerPanel.setPreferredSize(new Dimension(10, 25));
        headerPanel.setLayout(borderLayout2);
        jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jLabel1.setText("Náhled formuláře");
        jLabel1.setForeground(Color.white);
        imagePane.setOpaque(false);
        this.add(headerPanel, BorderLayout.NORTH);
        this.setBackground(new Color(0xCA, 0xCA, 0xCA));
        headerPanel.add(jLabel1, BorderLayout.WEST);
        this.add(imagePane, BorderLayout.CENTER);
        
        //shift + click on the header stores a chosen image file as the preview
        jLabel1.addMouseListener(
                new MouseAdapter()
                {
                    public void mouseClicked(MouseEvent e)
                    {
                        // Only a click made while Shift is held goes on; a plain click does
                        // nothing.
                        if ((e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == 0)
                            return;
                        // Without a current form id there is no row to update, so the click is
                        // ignored.
                        if (getFormularId() != null)
                        {
                            DBDataServer server = new DBDataServer("*", "P251FORMULAR",
                                                                SQLBuilder.getWherePair("P251_ID", getFormularId()), "", "");
                            try
                            {
                                // A failed open is only printed. The code still goes on to the
                                // file chooser and then relies on whatever row count the data
                                // source reports.
                                server.open();
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                            server.setUsePreparedStatements(true);
                            try
                            {
                                JFileChooser chooser = new JFileChooser();
                                int navrat = chooser.showOpenDialog(NahledFormularePanel.this);
                                if (navrat == JFileChooser.APPROVE_OPTION)
                                    if (chooser.getSelectedFile() != null)
                                    {
                                        File file = chooser.getSelectedFile();
                                        // The file is first loaded as an image only to check that
                                        // getImage is not null. What gets stored is the raw file
                                        // content, not the decoded image.
                                        ImageIcon img = new ImageIcon(file.getAbsolutePath());
                                        if (img.getImage() != null)
                                        {
                                            FileInputStream fis = new FileInputStream(file);
                                            DataSource ds = server.getDataSource();
                                            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
                                            if (ds.getRowCount() > 0)
                                            {
                                                // The open stream becomes row 0's P251_NAHLED value.
                                                // The displayed preview is not reloaded here; it
                                                // changes only when setFormularId is called again.
                                                ds.setValueAt(fis, 0, "P251_NAHLED");
                                            }
                                        }
                                    }
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    }

                    public void mousePressed(MouseEvent e)
                    {
                    }
                    public void mouseReleased(MouseEvent e)
                    {
                    }
                    public void mouseEntered(MouseEvent e)
                    {
                    }
                    public void mouseExited(MouseEvent e)
                    {
                    }
                });
    }
    
    /**
     * Clears the image first, so a missing row or an unusable column value leaves the placeholder
     * text showing. Otherwise it decodes the stored preview of the current formularId.
     */
    public void loadImage()
    {
        image = null;
        
        DBDataServer server = new DBDataServer("*", "P251FORMULAR",
                                            SQLBuilder.getWherePair("P251_ID", getFormularId()), "", "");
        try
        {
            server.open();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        
        if (ds.getRowCount() > 0)
        {
            Object d = ds.getValueAt(0, "P251_NAHLED");
            byte[] data = null;
            // The column value may arrive as byte[], char[] or String. Each of these forms is
            // turned into bytes for ImageIcon, and any other type leaves image null.
            if (d instanceof byte[])
                data =(byte[])d;
            if (d instanceof char[])
            {
                System.out.println("NahledFormularePanel.loadImage() chars ");
                char[] c = (char[])d;
                data = new byte[c.length];
                for (int i = 0; i < c.length; i++)
                {
                    data[i] = (byte)c[i];
                }
            }
            if (d instanceof String)
            {
                System.out.println("NahledFormularePanel.loadImage() String " + d);
                try {
                    // Characters outside US-ASCII are replaced during encoding, so only pure ASCII
                    // text is converted byte for byte.
                    data = ((String)d).getBytes("US-ASCII");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (data != null)
            {
                // The bytes are decoded in memory, and the result is what imagePane.paint reads on
                // the next repaint.
                image = new ImageIcon(data).getImage();
            }
        }
    }
}
