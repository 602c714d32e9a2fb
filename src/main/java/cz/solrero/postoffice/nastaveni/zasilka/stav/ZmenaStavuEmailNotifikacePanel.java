/*
 * Builds the module panel that lists message templates sent when a shipment changes state,
 * filtered by centre, with an EditTemplatePanel below for the selected row. The table, the filter
 * panel and the editor all share one data source, masterSource. init must run before
 * pridatSablonu, because the fields stay null until then. pridatSablonu asks for a state or event
 * that has no template yet in the chosen centre. It adds an active row for it, reopens the source
 * and selects the new row.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.model.StavyZasilekDSFactory;
import cz.solrero.postoffice.model.StavyZasilekPLFactory;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel modulu Sablony zprav: seznam sablon e-mailu posilanych pri zmene stavu zasilky
 * (P079ZMENASTAVSAB, pro Ceskou postu pri udalosti) s filtrem podle strediska, pod nim editor
 * predmetu a textu vybrane sablony s promennymi. "Vložit" zalozi sablonu pro stav, ktery ji ve
 * stredisku jeste nema.
 */
public class ZmenaStavuEmailNotifikacePanel extends TabbedModulePanel {

	private DataSource masterSource = null;
	private FiltrPanel fp = null;
	private KorespFilterPanel filterPanel = new KorespFilterPanel();
	private DBComplexTable masterTable = null;
	private EditTemplatePanel editTemplatePanel = null;

	public ZmenaStavuEmailNotifikacePanel(AbstractAppModule module) {
		super(module);
	}

	public void init() {
		setToolBar(AppManager.getAppManager().getSPToolBar());
		try {
			// On failure the panel stays empty, and the fields stay null, which pridatSablonu
			// checks for.
			masterSource = StavyZasilekDSFactory.upozorneniZmenaStavuDS(false);
			if (masterSource == null) {
				SPDialog.messageStr("Šablony zpráv se nepodařilo načíst.", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Filters the source on column P002_ID, the centre of each template.
			fp = new FiltrPanel("filtr.nastaveni.zasilka.stav.stredisko", "Středisko", masterSource, "P002_ID");
			filterPanel.registerFilter(fp);

			masterTable = masterTable(masterSource);
			TemplHPanel hPanel = new TemplHPanel("nastaveni.zasilka.stav.sablony", "Šablony zpráv", masterTable);
			editTemplatePanel = new EditTemplatePanel(masterSource);
			TemplHPanel detail = new TemplHPanel("nastaveni.zasilka.stav.detail", "Text šablony", editTemplatePanel);

			// Nesting: the filter panel sits above a split whose upper part is the table and whose
			// lower part is the template editor.
			Template split = TemplateFactory.createSplitTemplTempl("nastaveni.zasilka.stav.split", "Šablony", hPanel, detail);
			Template hlavni = TemplateFactory.createSplitTemplTempl("nastaveni.zasilka.stav.filtr", "Šablony zpráv", filterPanel, split);
			addTemplate(hlavni);

			// The "Vložit" action names pridatSablonu as a string, so renaming that method needs
			// this string changed too.
			SPAction vlozit = new SPAction(this, "pridatSablonu", "Vložit", 1, 53, "nav_new.png", "nav_new16.png");
			masterTable.getDefaultTableActions().setAction(vlozit);
		} catch (Exception ex) {
			SPDialog.exception(ex);
		}
	}

	private DBComplexTable masterTable(DataSource ds) throws Exception {
		DBComplexTable table = new DBComplexTable();
		table.setId("dbComplexTable.nastaveni.zasilka.stav.master");
		table.getDBTable().setConfigKey("configkey.dbComplexTable.nastaveni.zasilka.stav.master");
		table.setDataSource(ds);
		table.setModulePanel(this);
		table.setMinimumSize(new Dimension(300, 120));
		return table;
	}

	/**
	 * Stredisko, pro ktere se zaklada nova sablona: vybrane ve filtru, jinak stredisko
	 * prihlaseneho uzivatele (vlastnik licence = 0).
	 */
	protected Object aktualniStredisko() {
		// getSelectedValue is null while the filter is off or temporary. The new template then
		// goes to the centre returned by PostOfficePredplneni.getStrediskoProUzivatele.
		Object stredisko = fp != null ? fp.getSelectedValue() : null;
		if (stredisko == null) {
			stredisko = PostOfficePredplneni.getStrediskoProUzivatele();
		}
		return stredisko;
	}

	/**
	 * Zalozi sablonu pro stav zasilky (udalost), ktery ve stredisku jeste sablonu nema.
	 */
	public void pridatSablonu() {
		if (masterSource == null) {
			return;
		}
		if (editTemplatePanel != null) {
			// Pending edits are saved first, because the reopen below triggers the editor's
			// reload, which would discard unsaved text.
			editTemplatePanel.ulozit();
		}
		final Object stredisko = aktualniStredisko();
		// Česká pošta templates are keyed by event, the others by shipment state. Both lists hold
		// only items without a template in this centre.
		PickList stavy = PostOfficeCustomizations.isCeskaPosta()
				? StavyZasilekPLFactory.udalostNoStrPickList(stredisko)
				: StavyZasilekPLFactory.stavyZasilekNoStrPickList(stredisko);
		// An empty list means every state already has a template in this centre, so no dialog is
		// shown.
		if (stavy == null || stavy.getDataSource() == null || stavy.getDataSource().getRowCount() == 0) {
			SPDialog.messageStr("Pro všechny stavy zásilek již středisko šablonu má.", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		final DBComboBox stavCombo = new DBComboBox();
		stavCombo.setPickList(stavy);
		// Preselects the first offered state so the dialog can be confirmed at once.
		if (stavCombo.getItemCount() > 0) {
			stavCombo.setSelectedIndex(0);
		}
		CenterDialog dlg = new CenterDialog(AppManager.getAppManager().getAppFrame(), "Nová šablona zprávy", true,
				CenterDialog.OK + CenterDialog.CANCEL) {
			public boolean apply() {
				// Refuses confirmation with a warning while no state is selected.
				if (stavCombo.getValue() == null) {
					SPDialog.messageStr("Vyberte stav zásilky.", JOptionPane.WARNING_MESSAGE);
					return false;
				}
				return true;
			}
		};
		JPanel p = new JPanel(null);
		JLabel strLabel = new JLabel("Středisko:");
		strLabel.setBounds(new Rectangle(10, 10, 90, 21));
		JLabel strValue = new JLabel(PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(stredisko));
		strValue.setBounds(new Rectangle(105, 10, 250, 21));
		JLabel stavLabel = new JLabel(PostOfficeCustomizations.isCeskaPosta() ? "Událost:" : "Stav zásilky:");
		stavLabel.setBounds(new Rectangle(10, 35, 90, 21));
		stavCombo.setBounds(new Rectangle(105, 35, 250, 21));
		p.add(strLabel);
		p.add(strValue);
		p.add(stavLabel);
		p.add(stavCombo);
		dlg.getContentPane().add(p);
		dlg.setSize(380, 140);
		dlg.setResizable(false);
		dlg.show();
		// Anything other than OK, including closing the dialog, leaves the source unchanged.
		if (dlg.getReturnValue() != CenterDialog.OK) {
			return;
		}
		try {
			masterSource.addRowMoveLast();
			masterSource.setActualValue(stredisko, "P002_ID");
			masterSource.setActualValue(stavCombo.getValue(), "P916_ID");
			// A new template starts active ("A").
			masterSource.setActualValue("A", "P079_AKTIVNI");
			// After the reopen the new row is found by its state and centre pair. The pick list
			// offered only states without a template in that centre, so that pair identifies the
			// row just added.
			masterSource.reopen();
			masterSource.setActualRow(new String[] {"P916_ID", "P002_ID"}, new Object[] {stavCombo.getValue(), stredisko});
		} catch (Exception ex) {
			SPDialog.exception(ex);
		}
	}
}
