package cz.solrero.db.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedAdapter;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.EditModeModel;

/** A DBTable over a DataSource on the test database: the selection and the actual row follow each other, a header click sorts. */
public class DBTableTest {

	private static java.sql.Connection jdbc;
	private JFrame frame;

	/** The tariff types of the db.ui tests (P911_ZKRATKA, P911_POPIS), ids 1, 2 ... */
	private static final String[][] DRUHY = {{"OS", "Obyčejné psaní"}, {"DR", "Doporučené psaní"}, {"BN", "Balík Na poštu"},
			{"CP", "Cenné psaní"}, {"CT", "Čtení"}};

	@BeforeClass
	public static void database() throws Exception {
		jdbc = tariffDatabase("dbtable", 5);
	}

	/** A fresh test database of this name, made the program's own, whose tariff types are the first given count of DRUHY. */
	static java.sql.Connection tariffDatabase(String name, int count) throws Exception {
		String url = TestDatabase.create(name);
		java.sql.Connection conn = TestDatabase.connect(url);
		TestDatabase.useInProgram(conn, url);
		try (Statement st = conn.createStatement();
				PreparedStatement insert = conn.prepareStatement(
						"insert into P911CZAS (P911_ID, P911_ZKRATKA, P911_POPIS) values (?, ?, ?)")) {
			// The table is emptied first, so ids 1 to count are free and it holds exactly these
			// rows.
			st.executeUpdate("delete from P911CZAS"); // the script's tariff types make way for the test's own
			// A count above 5 runs past the end of DRUHY.
			for (int i = 0; i < count; i++) {
				insert.setInt(1, i + 1);
				insert.setString(2, DRUHY[i][0]);
				insert.setString(3, DRUHY[i][1]);
				insert.executeUpdate();
			}
		}
		return conn;
	}

	@After
	public void close() throws Exception {
		// a failed test leaves no row in edit mode for the next ones
		EditModeModel.rollbackEditModeAction();
		if (frame != null) {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	private DBTable table(DataSource ds) throws Exception {
		DBTable t = new DBTable();
		SwingUtilities.invokeAndWait(() -> {
			t.setDataSource(ds);
			frame = new JFrame();
			frame.getContentPane().add(new JScrollPane(t));
			frame.setSize(500, 300);
			// The frame is made visible so the table and the fields can take focus and clicks.
			frame.setVisible(true);
		});
		return t;
	}

	/** A form field under the table, bound to a column of the table's data source. */
	private DBTextField field(DBTable t, String column) throws Exception {
		DBTextField f = new DBTextField();
		SwingUtilities.invokeAndWait(() -> {
			f.setDataSourceField(t.getDataSource(), column);
			frame.getContentPane().add(f, BorderLayout.SOUTH);
			frame.validate();
		});
		return f;
	}

	private static List<Object> ids(DataSource ds) {
		List<Object> ids = new ArrayList<Object>();
		for (int i = 0; i < ds.getRowCount(); i++) {
			ids.add(((Number) ds.getValueAt(i, "P911_ID")).intValue());
		}
		return ids;
	}

	private static void clickHeader(DBTable t, String column) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTableHeader h = t.getTableHeader();
			// The header takes a view index; a moved column makes it differ from the model index.
			int col = t.getViewColumnIndex(t.getDataSource().getColumnIndex(column));
			Rectangle r = h.getHeaderRect(col);
			// This sends a single left click in the middle of the header cell.
			h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
					r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		// Waits for what the click's handling queued on the event thread.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void selectionAndActualRowFollowEachOther() throws Exception {
		DataSource ds = DataSource.createTableDataSource("*", "P911CZAS", "", "", "P911_ID");
		DBTable t = table(ds);
		// Setting the data source selects the first row.
		assertEquals(0, t.getSelectedRow());

		SwingUtilities.invokeAndWait(() -> t.changeSelection(3, 1, false, false));
		// Rows are ordered by P911_ID, so view row 3 is id 4.
		assertEquals(3, ds.getCurrentRow());
		assertEquals(4, ((Number) ds.getActualValue("P911_ID")).intValue());

		SwingUtilities.invokeAndWait(() -> {
			try {
				// previous throws checked exceptions, which the event-thread task cannot pass on.
				ds.previous();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		assertEquals(2, t.getSelectedRow());
		assertEquals(1, t.getSelectedRowCount());
	}

	@Test
	public void cancelledSearchBringsTheFormToTheSelectedRow() throws Exception {
		// a quick search finds one row, then "Zrušit vyhledávání" (FilterPanel) cancels it
		DataSource ds = DataSource.createTableDataSource("*", "P911CZAS", "", "", "P911_ID");
		DBTable t = table(ds);
		DBTextField popis = field(t, "P911_POPIS");
		SwingUtilities.invokeAndWait(() -> {
			// After the search is cleared, the table and the form are both on row 0 (id 1), not on
			// the CP row the filter left.
			ds.setFilter("P911_ZKRATKA = 'CP'");
			ds.clearAllSearches();
			assertEquals(0, t.getSelectedRow());
			assertEquals(1, ((Number) ds.getActualValue("P911_ID")).intValue());
			assertEquals("Obyčejné psaní", popis.getText());
		});
	}

	@Test
	public void valueTypedInTheFormIsSavedInItsRowWhenAnotherRowIsClicked() throws Exception {
		// a quick click selects the other row before the focused field loses the focus
		DataSource ds = DataSource.createTableDataSource("*", "P911CZAS", "", "", "P911_ID");
		DBTable t = table(ds);
		DBTextField zkratka = field(t, "P911_ZKRATKA");
		// Row 4 is id 5, "CT".
		SwingUtilities.invokeAndWait(() -> t.changeSelection(4, 0, false, false));
		DBFieldsTest.focus(zkratka);
		SwingUtilities.invokeAndWait(() -> {
			// Both run in one task, so the selection changes before the field's focus loss is
			// handled. The text must still go to id 5, not to the newly selected row 0.
			zkratka.setText("CTN");
			t.changeSelection(0, 0, false, false);
		});
		// The field now shows row 0; the database check below proves the value went to id 5.
		assertEquals("OS", zkratka.getText());
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P911_ZKRATKA from P911CZAS where P911_ID = 5")) {
			assertTrue(rs.next());
			assertEquals("CTN", rs.getString(1));
		}
	}

	@Test
	public void refusedValueLeavesTheTableOnTheRowOfTheForm() throws Exception {
		// the data source refuses an empty value and refreshes the table while it moves to the clicked row
		DataSource ds = DataSource.createTableDataSource("*", "P911CZAS", "", "", "P911_ID");
		ds.addDataSourceValueChangedListener(new DataSourceValueChangedAdapter() {
			public void beforeValueChanged(DataSourceValueChangedEvent e) {
				// Every change is refused, so the emptied field's value never reaches the row.
				e.consume();
			}
		});
		DBTable t = table(ds);
		DBTextField zkratka = field(t, "P911_ZKRATKA");
		SwingUtilities.invokeAndWait(() -> t.changeSelection(4, 0, false, false));
		DBFieldsTest.focus(zkratka);
		SwingUtilities.invokeAndWait(() -> {
			zkratka.setText("");
			t.changeSelection(1, 0, false, false);
			// The table's selection and the actual row must agree, although the refresh ran during
			// the move.
			assertEquals(ds.getCurrentRow(), t.getSelectedRow());
			assertEquals("DR", zkratka.getText());
		});
	}

	@Test
	public void headerClickSortsOnTheDatabaseAndKeepsTheRecord() throws Exception {
		DataSource ds = DataSource.createTableDataSource("*", "P911CZAS", "", "", "P911_ID");
		DBTable t = table(ds);
		SwingUtilities.invokeAndWait(() -> t.changeSelection(1, 0, false, false));

		// Czech order: C before Č before D
		clickHeader(t, "P911_POPIS");
		// Ascending by P911_POPIS in Czech order: Balík 3, Cenné 4, Čtení 5, Doporučené 2,
		// Obyčejné 1. The actual record, id 2, stays and is now at view row 3.
		assertEquals(Arrays.asList(3, 4, 5, 2, 1), ids(ds));
		assertEquals(2, ((Number) ds.getActualValue("P911_ID")).intValue());
		assertEquals(3, t.getSelectedRow());

		clickHeader(t, "P911_POPIS");
		// A second click sorts descending, which puts id 2 at row 1.
		assertEquals(Arrays.asList(1, 2, 5, 4, 3), ids(ds));
		assertEquals(1, t.getSelectedRow());
	}

	@Test
	public void cellEditedInTheTableIsSavedByCommit() throws Exception {
		// a code list in the full edit mode of the screens' tables
		DBDataServer server = new DBDataServer("*", "P911CZAS", "", "", "P911_ID");
		server.open();
		DataSource ds = server.getDataSource();
		DBTable t = table(ds);
		int popis = t.getViewColumnIndex(ds.getColumnIndex("P911_POPIS"));
		SwingUtilities.invokeAndWait(() -> {
			t.changeSelection(1, popis, false, false);
			// editCellAt must accept the edit; the editor is a DBTextField.
			assertTrue(t.editCellAt(1, popis));
			((DBTextField) t.getEditorComponent()).setText("Doporučený dopis");
			// Stopping the editor hands the text to the data source and starts edit mode;
			// commitEditMode then writes it.
			assertTrue(t.getCellEditor().stopCellEditing());
		});
		assertTrue(ds.isInEditMode());
		assertTrue(ds.commitEditMode());
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P911_POPIS from P911CZAS where P911_ID = 2")) {
			assertTrue(rs.next());
			assertEquals("Doporučený dopis", rs.getString(1));
		}
	}
}
