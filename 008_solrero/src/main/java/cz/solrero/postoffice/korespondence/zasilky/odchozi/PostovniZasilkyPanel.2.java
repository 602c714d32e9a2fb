package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.KontrolaZasilek;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.postoffice.uzaverka.VyberUzaverekDialog;
import cz.solrero.postoffice.vykpoc.VykazOPoctuASkladbeDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Date;

public class PostovniZasilkyPanel extends TabbedModulePanel implements
        DataSourceValueChangedListener, ModelActualRowListener,
        TableEditorListener, ZasilkaListener, Import.ImportListener,
        FrankListener, DataSourceCopyListener {
	
	DataSource masterSource = null;
	KorespFilterPanel filterPanel = new KorespFilterPanel();

	public void vykazOPoctuPodanychZasilek() {
		System.out.println("PostovniZasilkyPanel.vykazOPoctuPodanychZasilek()");
		VykazOPoctuASkladbeDialog dlg = new VykazOPoctuASkladbeDialog(AppManager.getAppManager().getAppFrame());
		dlg.show();
	}

	public void kontrolaZasilek() {
		System.out.println("Kontrola zásilek");
        Date dnesniDatum = new Date();
        ArrayList uzaverky = null;
        Object strediskoId = null;
        if (PostOfficeCustomizations.isErgotep())
        {
            cz.solrero.postoffice.ui.FilterPanel strediskoFilterPanel = this.filterPanel.getFilterPanel("odchozi.stredisko");
            if ((strediskoFilterPanel != null) && (strediskoFilterPanel.getSelectedValue() != null)) {
                strediskoId = strediskoFilterPanel.getSelectedValue();
            }
        }
        // The centre-specific lookup is used only in the Ergotep customization and only when a
        // centre is selected in the filter; otherwise all of today's closures are used.
        if (strediskoId != null) {
            uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum, strediskoId);
        }else {
            uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum);
        }
        // With no closures for today the check would have nothing to filter by, so the user is
        // told and nothing is loaded.
        if ((uzaverky == null) || (uzaverky.size() == 0)) {
            SPDialog.messageStr("Nenalezeny žádné zásilky ke kontrole", 0);
            return;
        }
        String select = "*";
        String from = "P000KORESP";
        String where = "P000_TYP='Z'";
        // Users without full read rights see only the rows of their own centre, added as an extra
        // condition on P002_ID.
        if (!PostOfficePrava.muzeCistVsechno()) {
            where = "(" + where + " AND " +
                SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
        }
        DBDataServer ds = new DBDataServer(select, from, where, "", "P000_DATUM,P000_ID");
        ds.addPrepare(new DefaultDataSourcePrepare(new String[] { "P000_AD_A001_NAZEV", "P002_ID", "P000_HMOTNOST", "P000_UDANA", "P000_DOBIRKA", "P911_ID_TYP_ZASILKY", "P000_PODACI_CISLO" })
        {
            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P002_ID")) {
                    col.setPickList(PostOfficePickList.strediskoSimplePickList(false));
                }
                if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
                    col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
                }
            }
        });
        // The source is read-only: rows can be neither edited nor deleted, since it only feeds the
        // check.
        ds.setDataSource(new KoresDataSource(ds)
        {
            @Override
            public boolean canEditRow(int row) {
                return false;
            }

            @Override
            public boolean canDeleteRow(int row) {
                return false;
            }
        });
        // The cast holds because the source was set to a KoresDataSource just above.
        KoresDataSource kds =
            (KoresDataSource)ds.getDataSource();
        // The closure filter must be set before the check runs, so that only mail from today's
        // closures is checked.
        kds.setFilterUzaverek(uzaverky);
        KontrolaZasilek.zkontrolujZasilky(kds);
	}

	public void zobrazAktualniUzaverku() {
		// prepne filtr na aktualni uzaverku, pri aktivnim filtru ho zrusi
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// A non-null filter means one is active, so this call toggles: an active filter is
		// cleared, otherwise the current closure becomes the filter.
		ArrayList akt = ((KoresDataSource)masterSource).getFilterUzaverek();
		if (akt!=null) { ((KoresDataSource)masterSource).clearFilterUzaverek(); }
		else {
			PostOfficeUzavreni pou = getCurrentUzavreni();
			ArrayList<PostOfficeUzavreni> uz = new ArrayList();
			uz.add(pou);
			// The list always holds exactly one element here, possibly null if getCurrentUzavreni
			// returns null, so the clear branch is never taken.
			if (uz!=null && uz.size()>0) { ((KoresDataSource)masterSource).setFilterUzaverek(uz); }
			else { ((KoresDataSource)masterSource).clearFilterUzaverek(); }
		}
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	};
	
	public void vyberUzaverku() {
		ArrayList uzaverky = PostOfficeUzavreni.getUzaverky();
		PostOfficeUzavreni pou = getCurrentUzavreni();
		VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky,VyberUzaverekDialog.VYBER_SINGLE_UZAVERKA,pou);
		dlg.show();
		// Each result is compared separately, so at most one branch runs for a given dialog
		// answer.
		if (dlg.getNavrat().equals("ZOBRAZ")) { // ulozit jako filtr
			ArrayList uz = dlg.getSelectedUzaverky();
			if (uz!=null && uz.size()>0) { ((KoresDataSource)masterSource).setFilterUzaverek(uz); }
		}
		if (dlg.getNavrat().equals("UPRAV")) { // ulozit jako unlocked a jako filtr
			ArrayList uz = dlg.getSelectedUzaverky();
			// An empty selection still clears the unlocked closures but leaves the current filter
			// as it is.
			if (uz!=null && uz.size()>0) {
				((KoresDataSource)masterSource).setUnlockedUzaverky(uz);
				((KoresDataSource)masterSource).setFilterUzaverek(uz);
			} else {
				((KoresDataSource)masterSource).clearUnlockedUzaverky();
			}
		}
		// Clears both the unlocked closures and the filter, so all mail is shown again.
		if (dlg.getNavrat().equals("ZOBRAZ_VSE")) { // zrusit unlocked i filtr
			((KoresDataSource)masterSource).clearUnlockedUzaverky();
			((KoresDataSource)masterSource).clearFilterUzaverek();
		}
	};
};
