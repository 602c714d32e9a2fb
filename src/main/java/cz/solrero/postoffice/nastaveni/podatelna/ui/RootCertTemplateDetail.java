/*
 * Shows the selected root certificate: its validity dates and CRL distribution point are bound to
 * data source columns, while the subject text is copied in by hand on every actual-row change.
 * Only the constructor that takes a data source binds the fields and registers the listener. The
 * no-argument one just lays out the components.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class RootCertTemplateDetail extends TemplForm implements ModelActualRowListener {
    
    /**
     * Same identifier as the split template PodatelnaPanel builds for the root certificate tab.
     */
    private static final String ID = "POD_ROOTCERTTEMPLATE_1";
    
    public RootCertTemplateDetail() {
        
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private DataSource dataSource = null;
    
    JLabel subjectL = new JLabel();
    JTextArea subjectTA = new JTextArea();
    JScrollPane subjectSP = new JScrollPane(subjectTA);
    JLabel dateFromL = new JLabel();
    JLabel dateToL = new JLabel();
    JLabel crlL = new JLabel();
    DBTextField dataFromTF = new DBTextField();
    DBTextField dateToTF = new DBTextField();
    DBTextField crlTF = new DBTextField();
    
    public RootCertTemplateDetail(DataSource masterSource){
        // Calling this() first runs jbInit, so the components exist and are laid out before they
        // are bound.
        this();
        
        this.setId(ID);
        this.dataSource = masterSource;
        
        //Nesmí se editovat
                
        subjectTA.setEditable(false);
        // The subject is filled only when the actual row changes, so it stays empty until the
        // first such event.
        dataSource.addModelActualRowListener(this);
        this.dataSourceInit();
    }
    
    private void dataSourceInit(){
        dataFromTF.setDataSourceField(this.dataSource, "E001_DATE_FROM");
        dateToTF.setDataSourceField(this.dataSource, "E001_DATE_TO");
        crlTF.setDataSourceField(this.dataSource, "E001_CRL_DIST_POINT");
    }
    
    
    private void jbInit() throws Exception {
        
        getContentPane().setPreferredSize(new Dimension(360, 165));
        getContentPane().add(dateToL);
        getContentPane().add(subjectL);
        getContentPane().add(subjectSP);
        getContentPane().add(dateFromL);
        getContentPane().add(dataFromTF);
        getContentPane().add(dateToTF);
        getContentPane().add(crlTF);
        getContentPane().add(crlL);
        // With a null layout, each component depends on the explicit bounds set below.
        getContentPane().setLayout(null);
        subjectL.setText("Jméno:");
        subjectL.setBounds(new Rectangle(10, 10, 114, 21));
        subjectSP.setBounds(new Rectangle(10, 32, 395, 80));
        dateFromL.setText("Platnost od:");
        dateFromL.setBounds(new Rectangle(10, 115, 114, 21));
        dateToL.setBounds(new Rectangle(10, 139, 69, 21));
        crlL.setBounds(new Rectangle(10, 183, 114, 21));
        crlL.setText("Distribuční bod CRL:");
        dateToL.setText("Platnost do:");
        dataFromTF.setBounds(new Rectangle(130, 115, 72, 21));
        dateToTF.setBounds(new Rectangle(130, 139, 72, 21));
        crlTF.setBounds(new Rectangle(130, 183, 275, 21));
        
        subjectTA.setLineWrap(true);
        subjectTA.setWrapStyleWord(true);
        // Giving the read-only area the form's background makes it look like a label, not an input
        // field.
        subjectTA.setBackground(this.getBackground());
        
    }
    
    
    /** {@inheritDoc} */
    public void actualRowChanged(ModelActualRowEvent e) {
        
        // Requires E001_SUBJECT to be a String; a null value leaves the area empty.
        subjectTA.setText((String) dataSource.getActualValue("E001_SUBJECT"));
    }
    

}
