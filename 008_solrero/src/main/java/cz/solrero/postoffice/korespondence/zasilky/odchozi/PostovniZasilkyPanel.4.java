package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.VltavaDoplnitUdajeDlg;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.frankmachine.machine.UltimailFrankMachine;
import cz.solrero.postoffice.frankmachine.service.FrankMachineService;
import cz.solrero.postoffice.korespondence.zasilky.KontrolaZasilekService;
import cz.solrero.postoffice.korespondence.zasilky.filtr.SkupinaZasilekFiltr;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.postoffice.ui.StavZpracovaniZasilekOdchoziWidget;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.ResultSet;
import java.util.Calendar;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Panel for outgoing items. The P917_ID state flow used here is 4 (entered by the creator), then 5
 * (grouped and handed over for processing), then 6 (taken by the current user as processor), then
 * 7 (dispatched). Each step is an UPDATE on P000KORESP restricted to P000_TYP 'Z'.
 */
public class PostovniZasilkyPanel extends TabbedModulePanel
		implements DataSourceValueChangedListener, ModelActualRowListener,
		TableEditorListener, ZasilkaListener, Import.ImportListener,
		FrankListener, DataSourceCopyListener {
	DataSource masterSource = null;
	
	KorespFilterPanel filterPanel = new KorespFilterPanel();

	/**
	 * Filter class under which the selected group filter is added to and removed from
	 * masterSource. Only one filter of this class is expected at a time, because it is always
	 * removed at index 0.
	 */
	private int FILTR_SKUPINA_ZASILEK_ID = 58;

	SPAction pouzijVahuAction = null;
	SPAction pouzijVyplatniStrojAction = null;
	
	private static String rozsahDateWhere;

	/**
	 * Clears the temporary state of the filter panel and drops the group filter, so the grid shows
	 * the normal selection again.
	 */
	private void removeFilter() {
		this.filterPanel.setTemporary(false);
		this.masterSource.removeFilter(0, this.FILTR_SKUPINA_ZASILEK_ID);
	}

	/**
	 * Releases the group the current user holds (state 6) back to state 5 with no processor, then
	 * reports whether anything was released.
	 */
	public void vratitKeZpracovani() {
		int updateCount = vratitZpetSkupinuZasilekDoZadanych();
		if (updateCount == 0)
			SPDialog
					.messageStr(AppManager.getAppManager().getAppFrame(), "Žádná zásilka není právě ve zpracování.", 2);
		else {
			SPDialog.messageStr(
					AppManager.getAppManager().getAppFrame(),
					"Zásilky byly úspěšně vráceny do stavu ke zpracování.", 1);
		}
		removeFilter();
	}

	/**
	 * The state transition check runs first; when it returns false nothing is updated and the
	 * group filter stays in place.
	 */
	public void odbavitZasilky() {
		boolean resultCheck = KontrolaZasilekService.changeStateCheck(
				StavZpracovaniZasilky.ODCHOZI_PREVZATA,
				StavZpracovaniZasilky.ODCHOZI_ODBAVENA, Calendar.getInstance()
						.getTime(), DefaultApp.getUserInfo().get("id"));
		if (!resultCheck) {
			return;
		}
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "P917_ID", "P000_TYP", "G001_ID_ZPRACOVAVA" };
		// Only rows in state 6 that the current user holds are moved to state 7. Rows held by
		// other users are left untouched.
		Object[] condValues = { new Integer(6), "Z",
				DefaultApp.getUserInfo().get("id") };
		String update = builder.buildUpdate("P000KORESP", "P917_ID",
				new Integer(7), condColumns, condValues);
		try {
			int updateCount = DefaultApp.getConn().executeSqlUpdate(update);
			if (updateCount == 0)
				SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
						"Žádná zásilka není určena k odbavení.", 2);
			else
				SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
						"Zásilky byly úspěšně odbaveny.", 1);
		} catch (Exception e) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Zásilky se nepodařilo odbavit.", 2);
			e.printStackTrace();
		}
		// The filter is removed whether the update succeeded or failed.
		removeFilter();
		this.filterPanel.setTemporary(false);
	}

	/**
	 * Returns the number of rows released, or 0 if the update throws. The status widget is cleared
	 * and the grid reloaded in either case.
	 */
	private int vratitZpetSkupinuZasilekDoZadanych() {
		int updateCout = 0;
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "G001_ID_ZPRACOVAVA", "P917_ID", "P000_TYP" };
		Object[] condValues = { DefaultApp.getUserInfo().get("id"),
				new Integer(6), "Z" };
		String update = builder.buildUpdate(
				"P000KORESP",
				new String[] { "P917_ID", "G001_ID_ZPRACOVAVA" },
				new Object[] { new Integer(5), null }, condColumns, condValues);
		try {
			updateCout = DefaultApp.getConn().executeSqlUpdate(update);
		} catch (Exception e) {
			e.printStackTrace();
		}
		changeStateStavZpracovani(null);
		reopenMasterSource();
		return updateCout;
	}

	/**
	 * Reports whether the current user still has items in state 4 created within the cached date
	 * range. A query error is treated as false.
	 */
	private boolean isZadaneZasilky() {
		String wherePart = SQLBuilder.getWherePair("G001_ID_VYTVORIL",
				DefaultApp.getUserInfo().get("id"))
				+ " AND "
				+ SQLBuilder.getWherePair("P000_TYP", "Z")
				+ " AND "
				+ SQLBuilder.getWherePair("P917_ID", new Integer(4))
				+ " AND "
				+ nowRozsahDate();
		SQLBuilder builder = new SQLBuilder("P000_ID", "P000KORESP", wherePart,
				"", "");
		try {
			ResultSet rs = DefaultApp.getConn().executeSQL(builder.getQuery());
			if (rs.next())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Looks for a group the current user already holds in state 6. Only the last row returned is
	 * kept, so if several groups are held, only one is offered. Answer 4 resumes that group; any
	 * other answer releases everything the user holds. Returns null when nothing is resumed.
	 */
	private Object[] testAktualnichZpracovavanychZasilek() {
		String wherePart = SQLBuilder.getWherePair("G001_ID_ZPRACOVAVA",
				DefaultApp.getUserInfo().get("id"))
				+ " AND "
				+ SQLBuilder.getWherePair("P000_TYP", "Z")
				+ " AND "
				+ SQLBuilder.getWherePair("P917_ID",
						StavZpracovaniZasilky.ODCHOZI_PREVZATA.getId());
		SQLBuilder builder = new SQLBuilder("P000_SKUPINA,P000_SKUPINA_DESC",
				"P000KORESP", wherePart, "P000_SKUPINA,P000_SKUPINA_DESC", "");
		try {
			ResultSet rs = DefaultApp.getConn().executeSQL(builder.getQuery());
			Object skupinaID = null;
			Object skupinaDesc = null;
			while (rs.next()) {
				skupinaID = rs.getObject("P000_SKUPINA");
				skupinaDesc = rs.getObject("P000_SKUPINA_DESC");
			}
			if (skupinaID != null) {
				int returnValueRozZas = SPDialog.confirmStr(AppManager
						.getAppManager().getAppFrame(),
						"Máte rozpracovanou zásilku: " + skupinaDesc
								+ ".\n Chcete se k ní vrátit?",
						"Rozpracovaná zásilka", "YES | NO", 3);
				if (returnValueRozZas == 4) {
					return new Object[] { skupinaID, skupinaDesc };
				}
				vratitZpetSkupinuZasilekDoZadanych();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out
				.println("PostovniZasilkyPanel.testAktualnichZpracovavanychZasilek() ***********************************************************");
		reopenMasterSource();
		System.out
				.println("PostovniZasilkyPanel.testAktualnichZpracovavanychZasilek() ***********************************************************");
		return null;
	}

	/**
	 * Before a group can be taken, the user's own pending state 4 items may be handed over first.
	 * Answer 6 aborts, and a failed or cancelled handover aborts too.
	 */
	public void vyberSkupinyZasilek() {
		String vybranaSkupinaNazev = "";
		if (isZadaneZasilky()) {
			int returnValueRozZas = SPDialog
					.confirmStr(
							AppManager.getAppManager().getAppFrame(),
							"Zadali jste výběr skupiny zásilek, aniž by bylo dokončeno předání zadaných zásilek.\n Přejete si zadané zásilky předat?",
							"Nezpracované zásilky", "YES | NO", 3);
			if (returnValueRozZas == 6)
				return;
			int result = predatZasilkyKeZpracovani();
			if (result == -1) {
				return;
			}
		}
		Object vybranaSkupina = null;
		Object[] vybranaSkupinaReturn = testAktualnichZpracovavanychZasilek();
		if (vybranaSkupinaReturn != null) {
			vybranaSkupina = vybranaSkupinaReturn[0];
			vybranaSkupinaNazev = (String) vybranaSkupinaReturn[1];
		} else {
				String wherePart = SQLBuilder.getWherePart(new String[] {
						"P917_ID", "P000_TYP" }, new Object[] {
						new Integer(5), "Z" })
						+ " AND " + nowRozsahDate();
				DBDataServer server = new DBDataServer(
						"P000_SKUPINA,P000_SKUPINA_DESC,G001_ID_VYTVORIL,P000_DATUM,count(*) as POCET",
						"P000KORESP", wherePart,
						"P000_SKUPINA,P000_SKUPINA_DESC,G001_ID_VYTVORIL,P000_DATUM",
						"P000_SKUPINA_DESC");
				server.addPrepare(new DefaultDataSourcePrepare() {
					public void prepareColumn(Column col) {
						if (col.isIdentifiedBy("P000_SKUPINA"))
							col.setVisible(false);
						else if (col.isIdentifiedBy("G001_ID_VYTVORIL"))
							col.setPickList(PostOfficePickList
									.uzivatelPickList(true));
						else if (col.isIdentifiedBy("POCET"))
							col.setCaption("Počet zásilek");
					}
				});
				DBComplexTable table = new DBComplexTable(
						"dbcomplextable.zasilky.vyber.skupinu.zasilek");
				DataSource ds = null;
				try {
					ds = server.getDataSource();
					ds.getEditModeModel().setModeType(
							EditModeModel.EDIT_MODE_NO_EDITING);
					table.setDataSource(ds);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// ds stays null if getDataSource threw, so this call would then fail with a
				// NullPointerException.
				if (ds.getRowCount() == 0) {
					SPDialog.messageStr(AppManager.getAppManager()
							.getAppFrame(),
							"Žádná zásilka není určená pro zpracování.", 2);
					return;
				}
				PickList pl = PickList.createPickList(ds, "P000_SKUPINA",
						new String[] { "P000_SKUPINA_DESC,G001_ID_VYTVORIL,P000_DATUM" });
				pl.setId("picklist.zasilky.vyber.skupiny.zasilek");
				DBDialog dlg = PickList.getDBDialog(pl, null, null);
				dlg.show();
				if (dlg.getResult(0) == null)
					return;
				vybranaSkupina = ds.getActualValue("P000_SKUPINA");
				vybranaSkupinaNazev = ((String) ds
						.getActualValue("P000_SKUPINA_DESC"));
		}

		if (vybranaSkupina == null)
			return;
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "P000_SKUPINA", "P000_TYP" };
		Object[] condValues = { vybranaSkupina, "Z" };
		// The date range is appended after the built UPDATE, so it becomes part of the WHERE
		// clause. Every row of the group created in that range is assigned to this user, whatever
		// its current state.
		String update = builder.buildUpdate("P000KORESP",
				new String[] { "P917_ID", "G001_ID_ZPRACOVAVA" }, new Object[] {
						new Integer(6), DefaultApp.getUserInfo().get("id") },
				condColumns, condValues)
				+ " AND " + nowRozsahDate();
		try {
			DefaultApp.getConn().executeSQL(update);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reopening is postponed so that removing the old filter and adding the new one cause a
		// single reload instead of two.
		this.masterSource.setFilterReopenPostponed(true);
		this.filterPanel.setTemporary(true);
		SkupinaZasilekFiltr filter = new SkupinaZasilekFiltr("SKZ",
				"Skupina zasilek", this.masterSource, (Number) vybranaSkupina);
		filter.setFilterClass(this.FILTR_SKUPINA_ZASILEK_ID);
		// At most one group filter is kept, so a previously selected group is replaced rather than
		// combined with the new one.
		if (this.masterSource.getFilterCount(filter.getFilterClass()) > 0) {
			this.masterSource.removeFilter(0, filter.getFilterClass());
		}
		this.masterSource
				.addFilter(filter.getFilterString(), filter.getFilterClass());
		this.masterSource.setFilterReopenPostponed(false);
		changeStateStavZpracovani("Převzatá skupina zásilek "
				+ vybranaSkupinaNazev);
	}

	private void changeStateStavZpracovani(String message) {
		StavZpracovaniZasilekOdchoziWidget.setText(message);
	}

	private boolean isZasilkyKeZpracovani() {
		String[] condColumns = { "P917_ID", "P000_TYP", "G001_ID_VYTVORIL" };
		Object[] condValues = { StavZpracovaniZasilky.ODCHOZI_ZADANA.getId(),
				"Z", DefaultApp.getUserInfo().get("id") };
		String wherePart = SQLBuilder.getWherePart(condColumns, condValues)
				+ " AND " + nowRozsahDate();
		SQLBuilder builder = new SQLBuilder("P917_ID", "P000KORESP", wherePart,
				"", "");
		try {
			ResultSet resultSet = DefaultApp.getConn().executeSQL(
					builder.getQuery());
			if (resultSet.next())
				return true;
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Returns -1 when the check fails, when there is nothing to hand over, or when the dialog is
	 * cancelled (return value 2). Otherwise it returns 1, even if the UPDATE itself failed.
	 */
	public int predatZasilkyKeZpracovani() {
		boolean resultKontrola = KontrolaZasilekService
				.changeStateCheck(StavZpracovaniZasilky.ODCHOZI_ZADANA,
						StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR,
						Calendar.getInstance().getTime(),
						DefaultApp.getUserInfo().get("id"));
		if (!resultKontrola)
			return -1;
		if (!isZasilkyKeZpracovani()) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Není zadaná žádná zásilka.", 2);
			return -1;
		}
		CenterDialog dgl = new CenterDialog(AppManager.getAppManager()
				.getAppFrame(), "Název skupiny zásilek", true, "OK CANCEL");
		dgl.getContentPane().setLayout(new FlowLayout(0));
		dgl.setSize(new Dimension(340, 110));
		dgl.getContentPane().add(new JLabel("Název skupiny zásilek"));
		JTextField field = new JTextField();
		field.setPreferredSize(new Dimension(200, 21));
		dgl.getContentPane().add(field);
		dgl.setVisible(true);
		int returnValue = dgl.getReturnValue();
		if (returnValue == 2) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Akce předání zásilek ke zpracování byla přerušena uživatelem.", 2);
			return -1;
		}
		// A new sequence value becomes the group ID shared by every row moved in this update. It
		// is drawn before the update, so a failed update still consumes the value.
		Object sequence = DefaultApp.getConn().genId("SEQ_SKUPINA_ZASILEK");
		SQLBuilder builder = new SQLBuilder();
		String[] condColumns = { "P917_ID", "P000_TYP", "G001_ID_VYTVORIL" };
		Object[] condValues = { StavZpracovaniZasilky.ODCHOZI_ZADANA.getId(),
				"Z", DefaultApp.getUserInfo().get("id") };
		// An empty text field is stored as the group description as it stands; no value is
		// enforced.
		String update = builder.buildUpdate("P000KORESP", new String[] {
				"P917_ID", "P000_SKUPINA", "P000_SKUPINA_DESC" }, new Object[] {
				StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR.getId(),
				sequence, field.getText() }, condColumns, condValues)
				+ " AND " + nowRozsahDate();
		try {
			DefaultApp.getConn().executeSQL(update);
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Zásilky byly úspěšně předány ke zpracování", 1);
		} catch (Exception e) {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Zásilky nebyla úspěšně předána ke zpracování", 2);
			e.printStackTrace();
		}

		reopenMasterSource();
		return 1;
	}

	/**
	 * Cached in a static field on first call and never reset, so every query built with it uses
	 * the date range of the first call's date for the lifetime of the class, across all panel
	 * instances.
	 */
	private static String nowRozsahDate() {
		if (rozsahDateWhere == null)
			rozsahDateWhere = SQLBuilder.getRozsahDatumWhereCast(Calendar
					.getInstance().getTime());
		return rozsahDateWhere;
	}

	private void reopenMasterSource() {
		try {
			this.masterSource.reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs each time the tab is activated. It resets the closing-period state, enables the device
	 * actions according to current availability, and rebuilds the fast pick lists so newly added
	 * reference data appears.
	 */
	@Override
	public void activate() {
		if (HelpManager.getInstance("PO") != null) {
			HelpManager.getInstance("PO").setHelpTopicId("60.htm");
		}
		((KoresDataSource) this.masterSource).clearUnlockedUzaverky();
		((KoresDataSource) this.masterSource).clearFilterUzaverek();
		if (this.pouzijVyplatniStrojAction != null) {
			this.pouzijVyplatniStrojAction.setEnabled(FrankMachineService
					.activeFrankMachine());
		}
		if (this.pouzijVahuAction != null) {
			this.pouzijVahuAction.setEnabled(ScaleService.isUseScale());
		}
		for (int i = 0; i < this.masterSource.getColumnCount(); i++) {
			if ((this.masterSource.getColumn(i).getPickList() != null)
					&& (this.masterSource.getColumn(i).getPickList()
							.getFastPickList() != null)) {
				this.masterSource.getColumn(i).getPickList()
						.getFastPickList().recreateFastPickList();
			}
		}
		// Uses the bitwise & on booleans, so both calls are always evaluated.
		if ((PostOfficeCustomizations.isVltavaStores() & PostOfficeCustomizations
				.isVltavaPosta())) {
			// Deferred to the event queue so the dialog opens after activation has finished.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					PostovniZasilkyPanel.this.filterPanel.setTemporary(true);
					// Filter class 125 narrows the grid to printed items while the dialog is open.
					// The filter is removed again by the ID returned here, whatever the dialog
					// result.
					int filterId = PostovniZasilkyPanel.this.masterSource
							.addFilter(
									SQLBuilder
											.getWherePair(
													"P917_ID",
													StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA
															.getId()),
									125);
					VltavaDoplnitUdajeDlg dlg = new VltavaDoplnitUdajeDlg();
					dlg.show();
					// Return value 4 is the confirming answer; only then is the data exported.
					if (dlg.getReturnValue() == 4) {
						PostovniZasilkyPanel.this.exportDoDat();
					}
					PostovniZasilkyPanel.this.masterSource.removeFilter(
							filterId, 125);
					PostovniZasilkyPanel.this.filterPanel.setTemporary(false);
				}
			});
		}
		if (this.filterPanel != null) {
			for (int i = 0; i < this.filterPanel.getFilterPanelCount(); i++) {
				FilterPanel fp = this.filterPanel.getFilterPanel(i);
				fp.revalidateFilter();
			}
		}
		if (PostOfficeCustomizations.isSSMP()) {
			UltimailFrankMachine.getSingelton().setFrankListener(this);
		}
	}
}
