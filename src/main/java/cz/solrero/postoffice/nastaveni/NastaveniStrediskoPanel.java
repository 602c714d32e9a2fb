/*
 * Builds the settings screen for centres, where one table of centre rows heads each tab and is
 * paired with an address detail, the consignment settings or, in develop builds only, the postal
 * order settings. The panel also listens to the centre data source. When the account number column
 * changes, it checks the format and then the modulo 11 checksum, and only if both pass does it
 * write the ABO form of the number into a second column. An inner colour model shows the row whose
 * P002_ID is 0 in bold.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSPTabbedPane;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.CisloUctuUtils;
import cz.solrero.ui.SPDialog;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class NastaveniStrediskoPanel extends TabbedModulePanel implements DataSourceValueChangedListener {
	
    public NastaveniStrediskoPanel(AbstractAppModule module) {
        super(module);
    }

	/**
	 * The table is built first because every tab reuses it. If getting the centre data source
	 * fails, the error is swallowed, and the table is left with no data source and this panel is
	 * not registered as a listener. Any other failure is shown through SPDialog.
	 */
	public void init() {
		try {
            DBComplexTable table = new DBComplexTable("nastaveni.stredisko.zakludaje.table");
            table.setCaption("Základní údaje");
			try {
				DataSource ds = PostOfficeDataSource.strediskaDataSource(false);
                table.setDataSource(ds);
				ds.addDataSourceValueChangedListener(this);
			} catch (Exception ex) {
			}
            // The colour model is set before the table is wrapped in the header panel that the
            // tabs share.
            table.getDBTable().setDbTableColorModel(new StrediskoColorModel(table.getDBTable()));
			TemplHPanel tablet = TemplateFactory.createHPanel(table);
			
			Template tabObecne = generujZalozkuObecne(tablet);
			addTemplate(tabObecne);
			Template tabNastaveniZasilek = generujZalozkuNastaveniZasilek(tablet);
			addTemplate(tabNastaveniZasilek);
			// The postal order tab is only added when the develop customization is on.
			if (PostOfficeCustomizations.isDevelop()) {
				Template tabPoukazka = generujZalozkuNastaveniPoukazek(tablet);
				addTemplate(tabPoukazka);
			}
			
			setToolBar(AppManager.getAppManager().getSPToolBar());
		} catch (Exception ex) {
            SPDialog.exception(ex);
		}
	}

	public void activate() {
	    super.activate();
        
        //lokalni napoveda pod HelpManagerem
        if (HelpManager.getInstance("PO") != null)
            HelpManager.getInstance("PO").setHelpTopicId("361.htm");
        // Every activation sets StrediskoMasterConnection back to not using the vlastnik, as the
        // tab builders also do after they create their panels.
        StrediskoMasterConnection.setUseVlastnik(false);
	}
	
	public Template generujZalozkuObecne(Template top){
        // The address detail is bound to the same centre data source as the table and reads the
        // columns with the "P002_" prefix.
        TemplHPanel hPanel = TemplateFactory.createHPanel(new DetailAddressSimple(PostOfficeDataSource.strediskaDataSource(false), "P002_", "")); //adresa.
        hPanel.setCaption("Adresa");
		// This first tab takes top itself, while the other builders pass top.cloneSelf(), so each
		// split gets its own copy of the header table.
		return TemplateFactory.createSplitTemplTempl("ST001ZU", "Obecné", top, hPanel);
	}
	
	public Template generujZalozkuNastaveniZasilek(Template top){
		NastaveniZasilekPanel p = new NastaveniZasilekPanel(null, true);
		p.init();
        TemplSPTabbedPane tabbedPane = new TemplSPTabbedPane("stredisko.zasilky", p);
        StrediskoMasterConnection.setUseVlastnik(false);
		return TemplateFactory.createSplitTemplTempl("ST002NZ", "Nastavení zásilek", top.cloneSelf(), tabbedPane);
	}

	public Template generujZalozkuMoznosti(Template top){
		NastaveniMoznosti p = new NastaveniMoznosti(PostOfficeDataSource.strediskaDataSource(false));
		return TemplateFactory.createSplitTemplTempl("ST003NZ", "MožnostiMožnosti", top.cloneSelf(), p);
	}

	public Template generujZalozkuNastaveniPoukazek(Template top){
		NastaveniPoukazkaPanel p = new NastaveniPoukazkaPanel(null, true);
		p.init();
        TemplSPTabbedPane tabbedPane = new TemplSPTabbedPane("nastaveni.stredisko.poukazka", p);
        StrediskoMasterConnection.setUseVlastnik(false);
		return TemplateFactory.createSplitTemplTempl("ST004NZ", "Nastavení poukázek", top.cloneSelf(), tabbedPane);
	}
	
    class StrediskoColorModel extends DBTableColorModel {
        public StrediskoColorModel(DBTable table) {super(table);}    
        /**
         * Default colours are applied first, and only label renderers are then made bold. The
         * comparison is with Integer.valueOf(0), so a zero held as a Long or another Number type
         * does not match.
         */
        public void setColors(Component c, int row, int column, Object value, boolean cellIsSelected, boolean rowInSelection, Column col, boolean dsIsInactivable, boolean canEditDS,boolean dsIsInEditMode, boolean hasFocus) {
            super.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);            
            if(c instanceof JLabel){
                Object strediskoId = this.getDbTable().getDataSource().getValueAt(row,"P002_ID");
                if (strediskoId != null && strediskoId.equals(Integer.valueOf(0))){
                    JLabel label = (JLabel)c;
                    label.setFont(label.getFont().deriveFont(Font.BOLD));
                } 
            }
        }
    }

 	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}
 	
	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}
	
	public void beforeValueChanged(DataSourceValueChangedEvent e) {	
	}
	
	public void reopened(DataSourceValueChangedEvent e) {
	}
	
	public void rowAdded(DataSourceValueChangedEvent e) {
	}
	
	public void rowDeleted(DataSourceValueChangedEvent e) {
	}
	
	/**
	 * Only non-null values in P002_A001_UCET are handled, and they are cast to String. On a format
	 * or checksum error a dialog is shown, the typed value stays, and P002_A001_UCET_ABO is not
	 * updated. On success the ABO form is written into the same row of the data source that fired
	 * the event.
	 */
	public void valueChanged(DataSourceValueChangedEvent evt) {
		if(evt.getColumn().isIdentifiedBy("P002_A001_UCET") && evt.getNewValue() != null) {
			String cislo = (String)evt.getNewValue();
			if (!CisloUctuUtils.formatCislaValid(cislo)) {
				wrongUcetCodeMessage("Číslo účtu je špatně zadané.\nPožadovaný formát čísla účtu je:\nXXXXXX-XXXXXXX-XXX,\nXXXXXX-XXXXXXXXXX nebo\nXXXXXXXXXXXXXXXX");
			} else if (!CisloUctuUtils.modulo11Valid(cislo)) {                
			    wrongUcetCodeMessage("Chyba v kontrolním součtu čísla účtu (modulo 11).");
			} else {
				String abo = CisloUctuUtils.getABOFormat(cislo);
				((DataSource)evt.getSource()).setValueAt(abo, evt.getRow(), "P002_A001_UCET_ABO");
			}
		}
	}
	
	/**
	 * The error dialog is shown over the application frame.
	 */
	private void wrongUcetCodeMessage(String text) {
		SPDialog.messageStr(
				AppManager.getAppManager().getAppFrame(), 
				text, 
				JOptionPane.ERROR_MESSAGE);
	}	
}
