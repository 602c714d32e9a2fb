/*
 * Dialog showing one settings form in its center panel, with OK and Storno buttons stacked in an
 * east column. OK calls the form's apply and closes the dialog only when apply returns true.
 * Storno hides it without applying. setVisible(true) packs and centers before showing, so
 * centering uses the size the current form needs. Button clicks reach the window through the two
 * adapter classes.
 */
package cz.solrero.dts.datatype;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.i18n.SpostI18nMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialogove okno s nastavenim
 */
public class DataTypeSettingsWindow extends JDialog {






    /**
     * Aktualni formular
     */
    private DataTypeSettingsForm form;


    public DataTypeSettingsWindow() {
        super();

        try {
            jbInit();
        } catch(Exception gui) {
            gui.printStackTrace();
        }

    }


    public void setForm(DataTypeSettingsForm form) {
        this.form = form;
        
        // Clearing first makes a new form replace the previous one instead of stacking. Passing
        // null leaves the panel empty and the title unchanged.
        jPanel1.removeAll();
        if(form != null) {
            // The title comes from the message bundle key, not a fixed string.
            setTitle( SpostI18nMessage.getInstance().getMessage("DataTypeSettingsWindow.nastaveni"));
            jPanel1.add(this.form,BorderLayout.CENTER);
            // Needed because components change after the dialog may already be laid out.
            jPanel1.revalidate();
        }
        
    }

    public DataTypeSettingsForm getForm() {
        return this.form;
    }




    //--- GUI

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();

    
    /**
     * jButton1 is Storno and jButton2 is OK. OK is added to the vertical column first, so it sits
     * above Storno.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        jButton1.setPreferredSize(new Dimension(75, 25));
        jButton1.addActionListener(new cz.solrero.dts.datatype.DataTypeSettingsWindow_jButton1_actionAdapter(this));
        jButton2.setPreferredSize(new Dimension(75, 25));
        jPanel1.setLayout(borderLayout2);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jButton1.setText("Storno");
        jPanel2.setLayout(verticalFlowLayout1);
        this.getContentPane().add(jPanel2, BorderLayout.EAST);
        jButton2.setText("OK");
        jButton2.addActionListener(new cz.solrero.dts.datatype.DataTypeSettingsWindow_jButton2_actionAdapter(this));
        verticalFlowLayout1.setHgap(8);
        verticalFlowLayout1.setVgap(8);
        jPanel2.add(jButton2, null);
        jPanel2.add(jButton1, null);
    }


    /**
     * Without a parent the dialog is centered on the screen, e.g. a 400x300 dialog on a 1920x1080
     * screen lands at (760, 390).
     */
    public void center() {
        if (getParent() != null) {
            this.setLocationRelativeTo(getParent());
        } else {
            Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.setLocation((paneSize.width - this.getWidth()) / 2, (paneSize.height - this.getHeight()) / 2);
        }
    }

    public void setVisible(boolean show) {
        if (show) {
            // pack must come before center, because center reads getWidth and getHeight.
            pack();
            center();
            super.setVisible(show);
        } else {
            super.setVisible(show);
        }
    }


    public void jButton2_actionPerformed(ActionEvent e) {
        doOk();
    }


    /**
     * With no form, OK does nothing. If apply throws, the stack trace is printed and the dialog
     * stays open.
     */
    void doOk() {
        if(getForm() != null) {
            try {
                if(getForm().apply()) {
                    setVisible(false);
                }
            } catch(Exception aply) {
                aply.printStackTrace();
            }
            
        }
    }

    public void jButton1_actionPerformed(ActionEvent e) {
        setVisible(false);
    }






}
