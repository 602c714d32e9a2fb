/*
 * Builds a null-layout panel of data-bound text fields for a person's name parts, titles,
 * salutation, nickname and two more columns, plus an editable combo that offers candidate values
 * for the A001_NAZEV column. setSelectionMainName rebuilds the candidates from the current row
 * once in initData and again each time the data source reports a value change or a new actual row.
 * Choosing a different combo entry asks for confirmation before it is written to A001_NAZEV, and
 * declining rebuilds the list. The constructor runs initData, initializationUI and initListener in
 * that order, and every component's y position comes from the shared nextY cursor that getNextY
 * advances.
 */
package cz.solrero.adresar.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedAdapter;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.ui.SPDialog;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class NextDataPersonDataPanel extends InnerAddresPanel {

    private static final int FIRST_HOR_COM = 10;
    private static final int SECOND_HOR_COM = 79;
    /**
     * X positions for the after-title label and field, which share the before-title row.
     */
    private static int THIRD_HOR_COM = 150;
    private static int FOURTH_HOR_COM = 200;
    /**
     * Running vertical cursor that starts at 15. Only getNextY changes it, so the order of the
     * setBounds calls decides the y of each row.
     */
    private int nextY = 15;

    private static final int DEF_WIDTH_LABEL = 66;
    private static final int HEIGHTCOMP = 21;
    private static final int DEF_WIDTH_COMP = 187;
    private static final int SMALL_WIDTH_COMP = 66;

    /**
     * Gaps added on top of HEIGHTCOMP when a new row starts; LONG_VER_GAP separates the combo row
     * from the name rows.
     */
    private static int DEF_VER_GAP = 3;
    private static int LONG_VER_GAP = 8;

    private final JLabel genMainNameL = new JLabel("Formát názvu");
    private final JComboBox genMainNameC = new JComboBox();
    private final JLabel nameL = new JLabel("Jméno");
    private final DBTextField nameT = new DBTextField();
    private final JLabel lastNameL = new JLabel("Příjmení");
    private final DBTextField lastNameT = new DBTextField();
    private final JLabel fromTitleL = new JLabel("Tit. před jm.");
    private final DBTextField fromTitleT = new DBTextField();
    private final JLabel afterTitleL = new JLabel("Tit. za jm.");
    private final DBTextField afterTitleT = new DBTextField();
    private final JLabel salutationL = new JLabel("Oslovení");
    private final DBTextField salutationT = new DBTextField();
    private final JLabel nickL = new JLabel("Přezdívka");
    private final DBTextField nickT = new DBTextField();
    private JLabel rcL = new JLabel("RČ");
    private DBTextField rcF = new DBTextField();
    private JLabel narozeniL = new JLabel("Datum nar.");
    private DBTextField narozeniF = new DBTextField();


    public NextDataPersonDataPanel(DataSource datasource) {
        this(datasource, "", "");
    }

    public NextDataPersonDataPanel(DataSource datasource, String prefix, String sufix) {
        super(datasource, "Rozšiřující údaje", prefix, sufix);
        init();
    }

    /**
     * The listeners are added last, so setSelectionMainName in initData, which may write
     * A001_NAZEV, runs before any of them is registered.
     */
    private void init() {
        initData();
        initializationUI();
        initListener();
    }

    private void initListener() {
        // Any reported value change, including edits made in the bound fields below, rebuilds the
        // candidate list so it follows the new name parts.
        getDataSource().addDataSourceValueChangedListener(new DataSourceValueChangedAdapter() {
            public void valueChanged(DataSourceValueChangedEvent e) {
                setSelectionMainName();
            }
        });
        // A new actual row needs a fresh candidate list built from that row's values.
        getDataSource().addModelActualRowListener(new ModelActualRowListener() {
            public void actualRowChanged(ModelActualRowEvent e) {
                setSelectionMainName();
            }
        });
        genMainNameC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The stored value is cast to String. If the selection already equals it, the
                // method returns without a dialog; a null stored value always goes on to the
                // dialog.
                Object oldValue = getDataSource().getActualValue(nameColumn("A001_NAZEV"));
                if (oldValue != null && ((String) oldValue).equals(genMainNameC.getSelectedItem())) {
                    return;
                }
                int res = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                    "Opravdu si přejete změnit název?", "Změnit název", "OK CANCEL", JOptionPane.QUESTION_MESSAGE);
                // Only OK from the dialog writes the selection; any other answer
                // rebuilds the list so the combo shows the stored name again.
                if (SPDialog.OK == res) {
                    getDataSource().setActualValue(genMainNameC.getSelectedItem(),
                        nameColumn("A001_NAZEV"));
                } else {
                    setSelectionMainName();
                }
            }
        });
    }


    /**
     * Candidates are added in a fixed order. The non-empty stored name comes first. If both first
     * and last name are non-null, a titled form follows (only when a title is non-empty), then
     * "last first", "last, first" and "first last". If just one of the two is non-null, a single
     * form follows. The nickname comes last. A derived value equal to the stored name is skipped,
     * but derived values are not checked against each other.
     */
    private void setSelectionMainName() {
        Object mainName = getDataSource().getActualValue(nameColumn("A001_NAZEV"));
        Object firstName = getDataSource().getActualValue(nameColumn("A001_JMENO"));
        Object lastName = getDataSource().getActualValue(nameColumn("A001_PRIJMENI"));
        Object fromTitle = getDataSource().getActualValue(nameColumn("A001_TITULPRED"));
        Object afterTitle = getDataSource().getActualValue(nameColumn("A001_TITULZA"));
        Object nick = getDataSource().getActualValue(nameColumn("A001_PREZDIVKA"));
        ArrayList value = new ArrayList();
        String pom = null;
        // aktualni vyber
        if (mainName != null && !mainName.equals("")) {
            value.add(mainName);
        }
        // zakladni
        if (firstName != null && lastName != null) {
            // && binds tighter than ||, so the titled form is built when the before-title or the
            // after-title is non-empty.
            if (fromTitle != null && !fromTitle.equals("") || afterTitle != null
                && !afterTitle.equals("")) {
                // Example: before-title "Ing.", last "Berg", first "Anna", no after-title gives "
                // Ing.  Berg Anna " before trimming and "Ing.  Berg Anna" after. Only the outer
                // spaces are trimmed, so the double space stays.
                pom = trim(removeNullAndAppendGab(fromTitle) + " " + lastName + " " + firstName
                    + " " + removeNullAndAppendGab(afterTitle));
                if (!pom.equals(mainName)) {
                    value.add(pom);
                }
            }
            pom = trim(lastName + " " + firstName);
            if (!pom.equals(mainName)) {
                value.add(pom);
            }
            pom = trim(lastName + ", " + firstName);
            if (!pom.equals(mainName)) {
                value.add(pom);
            }
            pom = trim(firstName + " " + lastName);
            if (!pom.equals(mainName)) {
                value.add(pom);
            }
        } else if (firstName != null || lastName != null) {
            // With only a last name "Berg" the result is "Berg " trimmed to "Berg"; with only a
            // first name "Anna" it is " Anna" trimmed to "Anna".
            pom = trim(removeNull(lastName) + " " + removeNull(firstName));
            if (!pom.equals(mainName)) {
                value.add(pom);
            }
        }
        // Prezdivka
        if (nick != null) {
            // The nickname is cast to String. An empty nickname passes the null check and is added
            // as an empty entry unless the stored name is also empty.
            pom = trim((String) nick);
            if (!pom.equals(mainName)) {
                value.add(pom);
            }
        }
        // DefaultComboBoxModel built from an array selects its first element, so the combo shows
        // the stored name whenever one exists.
        genMainNameC.setModel(new DefaultComboBoxModel(value.toArray()));
        // If the row has no stored name and the source has rows, the first candidate is written.
        // getItemAt(0) yields null when no candidate was built.
        if ((getDataSource().getActualValue(nameColumn("A001_NAZEV")) == null || getDataSource()
            .getActualValue(nameColumn("A001_NAZEV")).equals(""))
            && getDataSource().getRowCount() > 0) {
            getDataSource().setActualValue(genMainNameC.getItemAt(0),
                nameColumn("A001_NAZEV"));
        }
    }

    /**
     * Throws on null; callers pass only concatenations or a nickname already checked for null.
     */
    private String trim(String value) {
        return value.trim();
    }


    /**
     * Null becomes "", so a missing title adds no text. Otherwise the title is padded on both
     * sides; the outer padding is later trimmed.
     */
    private Object removeNullAndAppendGab(Object pomValue) {
        if (pomValue == null) {
            return "";
        }
        return " " + pomValue + " ";
    }

    private Object removeNull(Object pomValue) {
        if (pomValue == null) {
            return "";
        }
        return pomValue;
    }

    /**
     * Each label asks getNextY for a gap to move down, and its paired component asks with 0 to
     * reuse that y. Example: the combo row is at 15, the name row at 15+8+21=44 and the last-name
     * row at 44+3+21=68.
     */
    private void initializationUI() {
        setLayout(null);
        genMainNameL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(0), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        genMainNameC.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), DEF_WIDTH_COMP,
            HEIGHTCOMP));
        nameL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(LONG_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        nameT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), DEF_WIDTH_COMP, HEIGHTCOMP));
        lastNameL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        lastNameT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), DEF_WIDTH_COMP, HEIGHTCOMP));
        fromTitleL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        fromTitleT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), SMALL_WIDTH_COMP,
            HEIGHTCOMP));
        // Both calls use getNextY(0), so the after-title label and field stay on the before-title
        // row.
        afterTitleL.setBounds(new Rectangle(THIRD_HOR_COM, getNextY(0), SMALL_WIDTH_COMP,
            HEIGHTCOMP));
        afterTitleT.setBounds(new Rectangle(FOURTH_HOR_COM, getNextY(0), SMALL_WIDTH_COMP,
            HEIGHTCOMP));
        salutationL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        salutationT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), DEF_WIDTH_COMP,
            HEIGHTCOMP));
        nickL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        nickT.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), DEF_WIDTH_COMP, HEIGHTCOMP));
        rcL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        rcF.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), 80, HEIGHTCOMP));
        narozeniL.setBounds(new Rectangle(FIRST_HOR_COM, getNextY(DEF_VER_GAP), DEF_WIDTH_LABEL,
            HEIGHTCOMP));
        narozeniF.setBounds(new Rectangle(SECOND_HOR_COM, getNextY(0), 80, HEIGHTCOMP));
        appendComponent();
    }

    private void appendComponent() {
        add(genMainNameL);
        add(genMainNameC);
        add(nameL);
        add(nameT);
        add(lastNameL);
        add(lastNameT);
        add(fromTitleL);
        add(fromTitleT);
        add(afterTitleL);
        add(afterTitleT);
        add(salutationL);
        add(salutationT);
        add(nickL);
        add(nickT);
        add(rcL);
        add(rcF);
        add(narozeniL);
        add(narozeniF);
    }

    /**
     * The combo list is built before any field is bound. Making the combo editable lets a typed
     * name go through the same confirm-and-write listener.
     */
    private void initData() {
        setSelectionMainName();
        genMainNameC.setEditable(true);
        nameT.setDataSourceField(getDataSource(), nameColumn("A001_JMENO"));
        lastNameT.setDataSourceField(getDataSource(), nameColumn("A001_PRIJMENI"));
        fromTitleT.setDataSourceField(getDataSource(), nameColumn("A001_TITULPRED"));
        afterTitleT.setDataSourceField(getDataSource(), nameColumn("A001_TITULZA"));
        salutationT.setDataSourceField(getDataSource(), nameColumn("A001_OSLOVENI"));
        nickT.setDataSourceField(getDataSource(), nameColumn("A001_PREZDIVKA"));
        rcF.setDataSourceField(getDataSource(), nameColumn("A001_RODNECISLO"));
        narozeniF.setDataSourceField(getDataSource(), nameColumn("A001_DATUMNAROZENI"));
    }

    /**
     * 0 returns the current y unchanged. Any other value adds that gap plus HEIGHTCOMP to nextY
     * and returns the new y.
     */
    private int getNextY(int next) {
        if (next == 0) {
            return nextY;
        }
        return nextY += next + HEIGHTCOMP;
    }
}
