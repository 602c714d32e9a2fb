/*
 * Dialog for entering or correcting one person record. Eight DBTextFields are bound by column name
 * to the data source passed in, laid out at absolute positions, and the dialog is closed with OK
 * or Cancel. The constructor binds the fields, then lays them out, then adds the listeners. The
 * mode must already be stored at that point, because the header text is chosen from it during
 * layout. OK writes the combined name column before closing, while Cancel closes and raises the
 * flag that callers read through isCancel.
 */
package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class EditPersonDialog extends DefaultAddressDialog {

	public static final int TYPE_APPEND = 0;

	public static final int TYPE_EDIT = 1;

	/**
	 * Only selects the header text. It is TYPE_APPEND unless the constructor gets another value,
	 * and any value other than TYPE_APPEND shows the edit header.
	 */
	private int typeShow = TYPE_APPEND;

	private JButton okButton = new JButton("OK");

	private JButton cancelButton = new JButton("Cancel");

	private static final int HEIGHTCOMP = 21;

	JLabel nameL = new JLabel("Jméno");

	DBTextField nameT = new DBTextField();

	JLabel lastNameL = new JLabel("Příjmení");

	DBTextField lastNameT = new DBTextField();

	JLabel rcL = new JLabel("RČ");

	DBTextField rcT = new DBTextField();

	JLabel birthL = new JLabel("Datum nar. ");

	DBTextField birthT = new DBTextField();

	JLabel telL = new JLabel("Telefon");

	DBTextField telT = new DBTextField();

	JLabel faxL = new JLabel("Fax");

	DBTextField faxT = new DBTextField();

	JLabel emailL = new JLabel("Email");

	DBTextField emailT = new DBTextField();

	JLabel repL = new JLabel("REP");

	DBTextField repT = new DBTextField();

	/**
	 * Y of the current row. It starts at 10 and moves only when getNextY gets a non-zero gap, so
	 * the layout calls must run once, top to bottom.
	 */
	private int nextY = 10;

	private static int DEF_VER_GAP = 3;

	private static int LONG_VER_GAP = 8;

	/**
	 * Labels sit at x 10 and 183 and fields at 48 and 241. A left field ends at 48+120=168, before
	 * the right label. A long field ends at 48+313=361, level with the right field's edge at
	 * 241+120.
	 */
	private static int FIRST_HOR_COM = 10;

	private static int SECOND_HOR_COM = 48;

	private static int THIRD_HOR_COM = 183;

	private static int FOURTH_HOR_COM = 241;

	private static int DEF_WIDTH_COMP = 120;

	private static int LONG_WIDTH_COMP = 313;

	private static int DEF_WIDTH_LABEL = 65;
	
    /**
     * Set only by the Cancel handler, so closing with OK leaves it false.
     */
    private boolean isCancel = false;

	public EditPersonDialog(DataSource newDataSource, JFrame frame,
			String title, int newTypeShow) {
		super(newDataSource, frame, title);

		this.setSize(new Dimension(400, 300));
		// Stored before initializationUI, which reads it to pick the header.
		this.typeShow = newTypeShow;

		initData();
		initializationUI();
		initListener();
	}

	private void initData() {
		nameT.setDataSourceField(getDataSource(), "A001_JMENO");
		lastNameT.setDataSourceField(getDataSource(), "A001_PRIJMENI");
		rcT.setDataSourceField(getDataSource(), "A001_RODNECISLO");
		birthT.setDataSourceField(getDataSource(), "A001_DATUMNAROZENI");
		telT.setDataSourceField(getDataSource(), "A001_TELEFON");
		faxT.setDataSourceField(getDataSource(), "A001_FAX");
		emailT.setDataSourceField(getDataSource(), "A001_EMAIL");
		repT.setDataSourceField(getDataSource(), "A001_REP");

	}

	private void initializationUI() {

		this.getHaderLabel().setText(getHeaderText());
		// With a null layout, the setBounds calls below are the only thing positioning each
		// component.
		this.getBodyPanel().setLayout(null);

		nameL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(0),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		nameT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0),
				DEF_WIDTH_COMP, HEIGHTCOMP));
		lastNameL.setBounds(new Rectangle(THIRD_HOR_COM, getNextY(0),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		lastNameT.setBounds(new Rectangle(FOURTH_HOR_COM, getNextY(0),
				DEF_WIDTH_COMP, HEIGHTCOMP));

		// A non-zero gap starts a new row. y goes from 10 to 10+3+21=34 here, then to 58 for the
		// phone row. LONG_VER_GAP moves the email row to 58+8+21=87, and the REP row lands at
		// 87+3+21=111.
		rcL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		rcT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0),
				DEF_WIDTH_COMP, HEIGHTCOMP));
		
		birthL.setBounds(new Rectangle(THIRD_HOR_COM, getNextY(0),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		birthT.setBounds(new Rectangle(FOURTH_HOR_COM, getNextY(0),
				DEF_WIDTH_COMP, HEIGHTCOMP));

		telL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		telT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0),
				DEF_WIDTH_COMP, HEIGHTCOMP));
		faxL.setBounds(new Rectangle(THIRD_HOR_COM, getNextY(0),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		faxT.setBounds(new Rectangle(FOURTH_HOR_COM, getNextY(0),
				DEF_WIDTH_COMP, HEIGHTCOMP));

		emailL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(LONG_VER_GAP),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		emailT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0),
				LONG_WIDTH_COMP, HEIGHTCOMP));

		repL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP),
				DEF_WIDTH_LABEL, HEIGHTCOMP));
		repT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0),
				LONG_WIDTH_COMP, HEIGHTCOMP));

		appendComponent();
	}

	private String getHeaderText() {
		if (typeShow == TYPE_APPEND)
			return "Vložit osobu";
		return "Opravit osobu";
	}

	private void appendComponent() {

		this.getBodyPanel().add(nameL);
		this.getBodyPanel().add(nameT);
		this.getBodyPanel().add(lastNameL);
		this.getBodyPanel().add(lastNameT);
		this.getBodyPanel().add(rcL);
		this.getBodyPanel().add(rcT);
		this.getBodyPanel().add(birthL);
		this.getBodyPanel().add(birthT);
		this.getBodyPanel().add(telL);
		this.getBodyPanel().add(telT);
		this.getBodyPanel().add(faxL);
		this.getBodyPanel().add(faxT);
		this.getBodyPanel().add(emailL);
		this.getBodyPanel().add(emailT);
		this.getBodyPanel().add(repL);
		this.getBodyPanel().add(repT);

		getFooterPanel().add(okButton);
		getFooterPanel().add(cancelButton);

	}

	private void initListener() {
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Closes without writing A001_NAZEV and marks the dialog as cancelled.
				dispose();
				setCancel(true);
			}

		});

		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The name column is written to the data source before the dialog closes.
				setNazev();
				dispose();
			}

		});

	}

	/**
	 * Builds A001_NAZEV in the current row as surname, a space, then first name. For example,
	 * surname " Smith " and an empty first name give "Smith ", because each part is trimmed but
	 * the joined result is not.
	 */
	private void setNazev() {
		getDataSource().setActualValue(
				dropNull(lastNameT.getText()) + " "
						+ dropNull(nameT.getText()), "A001_NAZEV");
	}

	/**
	 * Turns null into an empty string and trims anything else, so an unset field never puts the
	 * text "null" into the name.
	 */
	private String dropNull(String value) {
		if (value == null)
			return "";
		return value.trim();
	}

	/**
	 * Pro 0 vraci aktualni Y, jinak posune Y o mezeru a vysku komponenty.
	 */
	private int getNextY(int next) {
		if (next == 0)
			return nextY;
		nextY += next + HEIGHTCOMP;
		return nextY;
	}

	public static void main(String[] args) {
		// Standalone launch in append mode with no data source and no parent frame.
		EditPersonDialog dialog = new EditPersonDialog(null, null, "test",
				TYPE_APPEND);
		dialog.setVisible(true);
	}

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

}
