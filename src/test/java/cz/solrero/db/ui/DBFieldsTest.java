package cz.solrero.db.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.tools.SPMaskFormatter;

/**
 * DBTextField, DBCheckBox and DBComboBox bound to a DataSource on the test database, edited as a
 * user edits them (typing, focus changes, clicks) and saved as a form saves.
 */
public class DBFieldsTest {

	private static java.sql.Connection jdbc;
	private JFrame frame;

	@BeforeClass
	public static void database() throws Exception {
		// Three tariff types: ids 1 to 3 are OS, DR and BN, the items the combo offers.
		jdbc = DBTableTest.tariffDatabase("dbfields", 3);
		try (Statement st = jdbc.createStatement()) {
			// the owner's presets row comes with the database script
			st.executeUpdate("update P120PRZAS set P120_UVER = 'N', P120_UVERSML = 'S-1', P911_ID_ZASTUZ = 1,"
					+ " P120_DOBIRKA = 250, P120_KONSTSYM = '0308' where P120_ID = 1");
		}
	}

	@After
	public void close() throws Exception {
		// a failed test leaves no row in edit mode for the next ones
		EditModeModel.rollbackEditModeAction();
		if (frame != null) {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	/** The presets of the owner's mail (P120PRZAS) with the mail type as a combo, in the full edit mode of forms. */
	private static DataSource predplneni() throws Exception {
		DBDataServer server = new DBDataServer("*", "P120PRZAS", "P120_ID = 1", "", "");
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("P911_ID_ZASTUZ")) {
					column.setPickList(PostOfficePickList.zasilkyPickList(true));
				}
				else if (column.isIdentifiedBy("P120_KONSTSYM")) {
					// the constant symbol takes digits only, as in PostOfficeDataSource
					column.setMaskFormatter(SPMaskFormatter.celeCisloAsString(4));
				}
			}
		});
		server.open();
		return server.getDataSource();
	}

	private static Object[] radek() throws Exception {
		try (Statement st = jdbc.createStatement(); ResultSet rs = st.executeQuery(
				"select P120_UVERSML, P120_UVER, P911_ID_ZASTUZ, P120_DOBIRKA, P120_KONSTSYM from P120PRZAS where P120_ID = 1")) {
			assertTrue(rs.next());
			// The cash-on-delivery BigDecimal is compared as an int, 250.
			return new Object[] {rs.getString(1), rs.getString(2), rs.getInt(3), rs.getBigDecimal(4).intValue(), rs.getString(5)};
		}
	}

	private void form(JComponent... fields) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.getContentPane().setLayout(new FlowLayout());
			for (JComponent f : fields) {
				if (f instanceof DBTextField) {
					((DBTextField) f).setColumns(10);
				}
				frame.getContentPane().add(f);
			}
			frame.pack();
			frame.setVisible(true);
		});
	}

	static void focus(JComponent c) throws Exception {
		// Focus is granted asynchronously. There are up to 100 tries 20 ms apart, about 2 s,
		// before the assertion fails.
		for (int i = 0; i < 100 && !c.isFocusOwner(); i++) {
			SwingUtilities.invokeAndWait(() -> {
				SwingUtilities.getWindowAncestor(c).toFront();
				c.requestFocusInWindow();
			});
			Thread.sleep(20);
		}
		assertTrue(c.isFocusOwner());
		// This runs after the focus events already queued.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Types text over the whole content of the field, key by key. */
	private static void retype(DBTextField f, String text) throws Exception {
		focus(f);
		SwingUtilities.invokeAndWait(() -> {
			// The text is selected first, so the typed keys replace the content instead of adding
			// to it.
			f.selectAll();
			for (char c : text.toCharArray()) {
				// Keys arrive as KEY_TYPED with VK_UNDEFINED, as typed characters do; no
				// KEY_PRESSED is sent.
				f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

	private static void select(DBComboBox combo, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < combo.getItemCount(); i++) {
				// Items are matched by their shown text; with no break, the last equal item is the
				// one selected.
				if (text.equals(String.valueOf(combo.getItemAt(i)))) {
					combo.setSelectedIndex(i);
				}
			}
		});
	}

	@Test
	public void editedFieldsAreSavedByCommitAndStandAfterReload() throws Exception {
		DataSource ds = predplneni();
		DBTextField smlouva = new DBTextField();
		DBCheckBox uver = new DBCheckBox();
		DBComboBox zasilka = new DBComboBox();
		smlouva.setDataSourceField(ds, "P120_UVERSML");
		uver.setDataSourceField(ds, "P120_UVER");
		zasilka.setDataSourceField(ds, "P911_ID_ZASTUZ");
		form(smlouva, uver, zasilka);
		assertEquals("S-1", smlouva.getText());
		assertFalse(uver.isSelected());
		assertEquals("Obyčejné psaní", String.valueOf(zasilka.getSelectedItem()));

		retype(smlouva, "S-77");
		// typing starts the row's update (Potvrdit and Storno of the form's toolbar come on)
		assertTrue(ds.isInEditMode());
		// The focus leaving the text field hands S-77 to the data source.
		focus(uver);
		SwingUtilities.invokeAndWait(() -> uver.doClick());
		select(zasilka, "Balík Na poštu");
		assertTrue(ds.commitEditMode());
		assertFalse(ds.isInEditMode());

		ds.reopenHard();
		// This lets the fields refresh from the reopened row before they are read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("S-77", smlouva.getText());
		assertTrue(uver.isSelected());
		assertEquals("Balík Na poštu", String.valueOf(zasilka.getSelectedItem()));
		Object[] r = radek();
		assertEquals("S-77", r[0]);
		// The ticked check box is stored as "A".
		assertEquals("A", r[1]);
		// 3 is the id of "Balík Na poštu".
		assertEquals(3, r[2]);
	}

	@Test
	public void rollbackShowsTheSavedValuesAgain() throws Exception {
		DataSource ds = predplneni();
		DBTextField smlouva = new DBTextField();
		DBCheckBox uver = new DBCheckBox();
		smlouva.setDataSourceField(ds, "P120_UVERSML");
		uver.setDataSourceField(ds, "P120_UVER");
		form(smlouva, uver);
		Object[] pred = radek();

		retype(smlouva, "zahodit");
		focus(uver);
		SwingUtilities.invokeAndWait(() -> uver.doClick());
		assertTrue(ds.rollBackEditMode());
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(pred[0], smlouva.getText());
		// "A" shows as ticked.
		assertEquals("A".equals(pred[1]), uver.isSelected());
		assertEquals(pred[0], radek()[0]);
	}

	@Test
	public void lettersInNumberFieldsAreRefusedAndNothingIsWritten() throws Exception {
		DataSource ds = predplneni();
		DBTextField dobirka = new DBTextField();
		DBTextField konstantniSymbol = new DBTextField();
		DBTextField smlouva = new DBTextField();
		dobirka.setDataSourceField(ds, "P120_DOBIRKA");
		konstantniSymbol.setDataSourceField(ds, "P120_KONSTSYM");
		smlouva.setDataSourceField(ds, "P120_UVERSML");
		form(dobirka, konstantniSymbol, smlouva);

		// a number column: the text does not parse, the field goes back to the value
		retype(dobirka, "abc");
		// Leaving the field makes it parse "abc"; the failure restores 250 in both the field and
		// the data source.
		focus(smlouva);
		assertEquals("250", dobirka.getText());
		assertEquals(250, ((BigDecimal) ds.getActualValue("P120_DOBIRKA")).intValue());

		// the column's digit mask does not let a letter in
		focus(konstantniSymbol);
		SwingUtilities.invokeAndWait(() -> {
			// The caret is inside "0308", where a letter could otherwise land.
			konstantniSymbol.setCaretPosition(2);
			konstantniSymbol.dispatchEvent(new KeyEvent(konstantniSymbol, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, 'x'));
		});
		assertEquals("0308", konstantniSymbol.getText());
		focus(smlouva);
		assertEquals("0308", ds.getActualValue("P120_KONSTSYM"));

		// Commit succeeds with nothing changed, and the stored row keeps 250 and "0308".
		assertTrue(ds.commitEditMode());
		Object[] r = radek();
		assertEquals(250, r[3]);
		assertEquals("0308", r[4]);
	}

	@Test
	public void aDateTypedWithATwoDigitYearFallsInThisCentury() throws Exception {
		// the text a date field's formatter parses
		assertEquals("2024-03-05", DBTextField.parseValue("5.3.24", java.sql.Date.class, null).toString());
	}
}
