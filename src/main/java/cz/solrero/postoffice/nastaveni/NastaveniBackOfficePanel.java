/*
 * Back-office settings panel. init loads the P125NCISDOSLA row picked by the P125_ID that
 * FormatCislaDoslaDialog.getP125_ID returns for key 0 and JEDNACI_BACKOFFICE. It makes sure one
 * row exists and binds the automatic-numbering check box to that row's P125_AUTOMATICKY column. It
 * then builds a form with the check box, a button that opens the number format dialog, and a table
 * of back-office users. The panel listens to both controls itself.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.backoffice.BackOfficeDataSource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class NastaveniBackOfficePanel extends TabbedModulePanel implements ActionListener {
    JButton nastavFormatButton = new JButton("Formát přiřazeného čísla");
    DBCheckBox automatickyCheck = new DBCheckBox();
    DataSource masterSource = null;
    
    public NastaveniBackOfficePanel() {
    }
    
    public void init(){
        super.init();

        Object p125_id = FormatCislaDoslaDialog.getP125_ID(new Integer(0),JednaciCisla.JEDNACI_BACKOFFICE);
        masterSource = DataSource.createTableDataSource("*","P125NCISDOSLA",SQLBuilder.getWherePair("P125_ID",p125_id),"","",new DefaultDataSourcePrepare() {
            // Marks P125_ID as sequence-generated, gives P002_ID a default of 0 for new rows, and
            // captions P125_AUTOMATICKY; other columns keep their prepared settings.
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("P125_ID"))
                    column.setSequence(true);
                else
                if (column.isIdentifiedBy("P002_ID"))
                    column.setDefaultValue(new Integer(0));
                else
                if (column.isIdentifiedBy("P125_AUTOMATICKY"))
                    column.setCaption("Číslovat automaticky");
            }
        });

        if (masterSource != null){
            // An empty result gets one appended row, so the check box always has a row to bind to.
            if (masterSource.getRowCount() == 0)
                masterSource.addRowMoveLast();

            automatickyCheck.setDataSourceField(masterSource,"P125_AUTOMATICKY");
        }
        
        initTemplates();
        
    }

    public void initTemplates() {
        TemplForm mainForm = new TemplForm();
        
        mainForm.setCaption("Nastavení Back Office");
        mainForm.setLayout(null);
        
        automatickyCheck.setBounds(10,12,140,19);
        automatickyCheck.addActionListener(this);
        automatickyCheck.setText("Číslovat automaticky");
        mainForm.add(automatickyCheck);

        nastavFormatButton.setBounds(150,10,200,23);
        nastavFormatButton.addActionListener(this);
        mainForm.add(nastavFormatButton);

        DBComplexTable uzivateleBackOfficeTable = new DBComplexTable();
        TemplHPanel uzivHPanel = new TemplHPanel("uzivateleBackOffice","Uživatelé",uzivateleBackOfficeTable);
        uzivHPanel.setBounds(10,50,500,400);
        
        // If building the users data source throws, the error is only printed and the form is
        // still added without it.
        try{
            uzivateleBackOfficeTable.setDataSource(BackOfficeDataSource.uzivateleBackOfficeDataSource());
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        mainForm.add(uzivHPanel);
        
        addTemplate(mainForm);
    }
    
    public void nastavFormatCisla(){
        FormatCislaDoslaDialog.nastavFormatCisla(new Integer(0),JednaciCisla.JEDNACI_BACKOFFICE);
    }
    

    /**
     * Events are told apart by source identity. The format button opens the format dialog, and the
     * check box calls getP125_ID again for the back-office key.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == nastavFormatButton){
            nastavFormatCisla();
        } else
        if (e.getSource() == automatickyCheck){
            FormatCislaDoslaDialog.getP125_ID(new Integer(0),JednaciCisla.JEDNACI_BACKOFFICE);
        }
    }
}
