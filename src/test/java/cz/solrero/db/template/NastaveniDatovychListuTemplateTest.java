/*
 * Builds the data list settings template once on the event thread over a fresh test database with
 * SYSDBA logged in, then ticks check box cells as a user would and reads K005HODNOTA and
 * K008OPERACE. The tests share that template, so a click in one stays in effect for the others.
 */
package cz.solrero.db.template;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.PostOfficeDataSource;

/**
 * Nastaveni > Nastaveni datovych listu as NastaveniDatoveListyPanel builds it, on the outgoing
 * register's list with SYSDBA (logged in) as its subject.
 */
public class NastaveniDatovychListuTemplateTest {

	private static java.sql.Connection jdbc;
	private static NastaveniDatovychListuTemplate templ;

	@BeforeClass
	public static void screen() throws Exception {
		String url = TestDatabase.create("nastavenidatovychlistu");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		TestDatabase.logInSysdba();
		// the register's operation, as its panel registers it
		ModuleOperation delete = new ModuleOperation("delete");
		delete.setPopis("Smazat záznam");
		// The delete operation is registered before the template is built, because the later K008
		// query expects a stored value for it.
		AppOperationHeap.getInstance().getModuleOperationHeap("odchoziposta").registerOperation(delete);
		templ = onEdt(() -> {
			NastaveniDatovychListuTemplate t = new NastaveniDatovychListuTemplate();
			t.addVzorovyDataSource(PostOfficeDataSource.postovniZasilkyDataSourceVzor());
			// SYSDBA made a subject of the list (Pridej subjekty)
			try (Statement st = jdbc.createStatement()) {
				st.execute("insert into K001SUBJEKT (K001_ID, K001_UZIVATEL, K001_LOGIN) values (1, 1, 'SYSDBA')");
				// The select copies the K002_ID of the odchoziposta row and inserts nothing when
				// there is none. Both rows go in before compile, so subject 1 exists when the
				// template compiles.
				st.execute("insert into K006UZIV2DS (K001_ID, K002_ID) select 1, K002_ID from K002DATASOURCE where K002_KOD='odchoziposta'");
			}
			t.compile();
			t.list.setSelectedIndex(0);
			t.subjekty.getDBTable().changeSelection(0, 0, false, false);
			return t;
		});
	}

	/** Ticks or unticks a check box cell as a click does: the table's editor hands its value to the table. */
	private static void click(DBTable table, int row, String column) throws Exception {
		onEdt(() -> {
			int sloupec = 0;
			// The column is found by its header name, so the tests do not depend on column order.
			while (!column.equals(table.getColumnName(sloupec))) {
				sloupec++;
			}
			// editCellAt must come first: it installs the cell's editor, which getEditorComponent
			// then returns for the click.
			table.editCellAt(row, sloupec);
			((DBCheckBox) table.getEditorComponent()).doClick();
			return null;
		});
	}

	private static String query(String sql) throws Exception {
		try (Statement st = jdbc.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// Gives the first column of the first row, or null when the query finds no row.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void aColumnMadeInvisibleForTheUserIsStoredAndHiddenInTheUsersRegister() throws Exception {
		DBTable vlastnosti = templ.vlastnostiTable.getDBTable();
		int poznamka = vlastnosti.getDataSource().getRowIndex("ID sloupce", "P000_POZNAMKA");
		assertEquals(Boolean.TRUE, vlastnosti.getDataSource().getValueAt(poznamka, "Viditelný"));
		click(vlastnosti, poznamka, "Viditelný");
		// The untick is in K005HODNOTA as N right after the click, with no save step between.
		assertEquals("N", query("select K005_HODNOTA from K005HODNOTA where K005_SLOUPEC='P000_POZNAMKA' and K004_ID=1"));
		// the user's register, opened after the settings screen
		DataSource zasilky = PostOfficeDataSource.postovniZasilkyDataSource(false);
		zasilky.open();
		// The register's data source, opened afterwards, reads that N and hides the column.
		assertFalse(zasilky.getColumn("P000_POZNAMKA").isVisible());
	}

	@Test
	public void aColumnSetInThisListLeavesTheUsersSettingOfItInAnotherList() throws Exception {
		// the user's setting of the same column in the incoming register's list
		try (Statement st = jdbc.createStatement()) {
			st.execute("insert into K002DATASOURCE (K002_ID, K002_KOD, K002_NAZEV) values (gen_id(SEQ_K002DATASOURCE_K002_ID, 1), 'doslaposta', 'Došlá pošta')");
			st.execute("insert into K005HODNOTA (K001_ID, K002_ID, K004_ID, K005_SLOUPEC, K005_HODNOTA) select 1, K002_ID, 1, 'P000_VS', 'N' from K002DATASOURCE where K002_KOD='doslaposta'");
		}
		DBTable vlastnosti = templ.vlastnostiTable.getDBTable();
		// This clicks P000_VS in the odchoziposta list, and the doslaposta row for the same column
		// must keep its N.
		click(vlastnosti, vlastnosti.getDataSource().getRowIndex("ID sloupce", "P000_VS"), "Viditelný");
		assertEquals("N", query("select K005_HODNOTA from K005HODNOTA join K002DATASOURCE on K002DATASOURCE.K002_ID=K005HODNOTA.K002_ID"
				+ " where K002_KOD='doslaposta' and K005_SLOUPEC='P000_VS' and K004_ID=1"));
	}

	@Test
	public void anOperationTickedForTheUserIsStoredAsAllowed() throws Exception {
		DBTable operace = templ.operationSetting.complexTable.getDBTable();
		click(operace, 0, "Hodnota");
		// The tick is stored at once as A for module odchoziposta, operation delete and G001_ID 1.
		assertEquals("A", query("select K008_HODNOTA from K008OPERACE where K008_MODULID='odchoziposta' and G001_ID=1 and K008_OPERACE='delete'"));
	}

	@Test
	public void anOperationSetForASubjectIsReadBackAtOnce() {
		ModuleOperation delete = new ModuleOperation("delete");
		delete.setModuleId("doslaposta");
		// With nothing stored for subject 1 in doslaposta, isEnabled gives null, not a default.
		// After setEnabled, the same object reads FALSE back.
		assertNull(delete.isEnabled(1));
		delete.setEnabled(1, Boolean.FALSE);
		assertEquals(Boolean.FALSE, delete.isEnabled(1));
	}
}
