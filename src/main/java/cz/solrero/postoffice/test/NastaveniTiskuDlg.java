/*
 * Builds a dialog in which two combo boxes, bound to a one-row in-memory data source, pick a
 * ZASILKA and a STREDISKO value, and a forms list drives three detail panels. Each change to the
 * data source is routed by column name: ZASILKA goes to the forms panel, and STREDISKO goes to the
 * imprint and settings panels. Selecting a form passes its id to the imprint, settings and preview
 * panels. The constructor calls init before jbInit, so the data source and its bindings exist
 * before the components are laid out.
 */
package cz.solrero.postoffice.test;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.postoffice.FormulareTiskuPanel;
import cz.solrero.postoffice.NahledFormularePanel;
import cz.solrero.postoffice.NastaveniDotiskPoliPanel;
import cz.solrero.postoffice.NastaveniTiskuPanel;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NastaveniTiskuDlg extends CenterDialog implements DataSourceValueChangedListener, ListSelectionListener {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    DBComboBox dBComboBox1 = new DBComboBox();
    DBComboBox dBComboBox2 = new DBComboBox();
    NastaveniDotiskPoliPanel dotiskPoli = new NastaveniDotiskPoliPanel();
    FormulareTiskuPanel formularePanel = new FormulareTiskuPanel();
    NastaveniTiskuPanel nastaveniTiskuPanel = new NastaveniTiskuPanel(); 
    NahledFormularePanel nahledFormularePanel = new NahledFormularePanel();
    
    
    
    
    /**
     * Creates the server and data source and links them to each other. Then it defines two Integer
     * columns with pick lists, adds the single row, turns edit mode off, registers this dialog as
     * value listener and binds each combo box to its column.
     */
    public void init() {
        SimpleDataServer server = new SimpleDataServer();
        DataSource ds = new DataSource(server);
        server.setDataSource(ds);
        
        Column c = new Column();
        c.setColumnName("ZASILKA");
        c.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
        c.setColumnClass(Integer.class);
        ds.addColumn(c);
         
        c = new Column();
        c.setColumnName("STREDISKO");
        c.setPickList(PostOfficePickList.strediskoPickList(false));
        c.setColumnClass(Integer.class);
        ds.addColumn(c);
        
        
        // Two slots, matching the two columns added above; both start empty until a combo box
        // selection is made.
        Object[] row = new Object[] { null, null };
        server.add(row);
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
       
        // After this, each change made to the row through the bound combo boxes is reported to
        // valueChanged(DataSourceValueChangedEvent) below.
        ds.addDataSourceValueChangedListener(this);
         
        dBComboBox1.setDataSourceField(ds, "ZASILKA");
        dBComboBox2.setDataSourceField(ds, "STREDISKO");
        
        setSize(450, 500);

        
    }
    
    
    
    /**
     * init must run before jbInit, which places the already bound combo boxes; a failure in jbInit
     * is only printed, leaving the dialog partly laid out.
     */
    public NastaveniTiskuDlg() {
        super(CenterDialog.NONE);
        init();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the combo boxes in the north panel and the four detail panels in the centre panel, then
     * subscribes to form selection.
     */
    private void jbInit() throws Exception {
        jPanel2.setLayout(flowLayout1);
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(dBComboBox1, null);
        jPanel1.add(dBComboBox2, null);
        getContentPane().add(jPanel2, BorderLayout.CENTER);

        // The null layout replaces the FlowLayout set above, so the rectangles below decide
        // placement; for example, the imprint panel spans x 10 to 260, and the settings and
        // preview panels start at x 270, leaving a 10 px gap.
        jPanel2.setLayout(null);
        formularePanel.setBounds(new Rectangle(10, 10, 400, 80));
        jPanel2.add(formularePanel, null);
        
        dotiskPoli.setBounds(new Rectangle(10, 100, 250, 270));
        jPanel2.add(dotiskPoli, null);
        
        nastaveniTiskuPanel.setBounds(new Rectangle(270, 100, 140, 120));
        jPanel2.add(nastaveniTiskuPanel, null);
        
        nahledFormularePanel.setBounds(new Rectangle(270, 230, 140, 140));
        jPanel2.add(nahledFormularePanel, null);
        
        // formularePanel is the only registered selection source, which is why
        // valueChanged(ListSelectionEvent) checks the event source.
        formularePanel.addListSelectionListener(this);
    }


    /**
     * This and the other row and reopen callbacks are empty; the dialog reacts only to
     * valueChanged.
     */
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
        ;
    }

    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
        ;
    }

    public void beforeValueChanged(DataSourceValueChangedEvent e) {
         ;
    }

    public void reopened(DataSourceValueChangedEvent e) {
        ;
    }

    public void rowAdded(DataSourceValueChangedEvent e) {
        ;
    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
        ;
    }

    /**
     * The column name is compared exactly with the names given in init, and any other column is
     * ignored. A new ZASILKA value reaches only the forms panel, while a new STREDISKO value
     * reaches both the imprint and settings panels, but not the preview.
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        if( e.getColumn().getColumnName().equals("ZASILKA") ) {
            formularePanel.setTypZasilky( e.getNewValue() );
        }
        if ( e.getColumn().getColumnName().equals("STREDISKO")  ) {
            dotiskPoli.setStrediskoId(e.getNewValue());
            nastaveniTiskuPanel.setStrediskoId( e.getNewValue() );
        }
    }

    /**
     * Reads the selected form id from formularePanel and hands it to all three dependent panels;
     * events from any other source do nothing.
     */
    public void valueChanged(ListSelectionEvent e) {
        if(e.getSource() == formularePanel ) {
            dotiskPoli.setFormularId(formularePanel.getSelectedFormularId());
            nastaveniTiskuPanel.setFormularId( formularePanel.getSelectedFormularId() );
            nahledFormularePanel.setFormularId(formularePanel.getSelectedFormularId());
        }

    }




}
