/*
 * Edits the subject (P079_PREDMET) and text (P079_SABLONA) of the master source's current row in
 * two text panes. It keeps the index of the row it loaded in nactenyRadek and writes back to that
 * row, not to whatever row is current at save time. Data flows in through nacist, which runs on
 * construction, on reopen, on row delete, on "Vrátit změny" and on a change of the current row. It
 * flows out through ulozit, which runs on "Uložit", on a permanent focus loss and before switching
 * rows. The zmeneno flag tracks unsaved edits, and the nacitam flag keeps programmatic loads from
 * setting it.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav;

import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DefaultDataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.template.Template;
import cz.solrero.postoffice.nastaveni.zasilka.stav.editor.StavSPTextPane;
import cz.solrero.postoffice.nastaveni.zasilka.stav.variable.VariablePanel;
import cz.solrero.postoffice.ui.HTMLLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor sablony zpravy pro aktualni radek zdroje sablon (P079ZMENASTAVSAB): predmet
 * (P079_PREDMET) a text (P079_SABLONA), vedle nich seznam promennych (VariablePanel), ktere se
 * dvojklikem vkladaji do naposledy aktivniho editoru. Zmeny se ulozi tlacitkem "Uložit", pri
 * opusteni editoru a pri prechodu na jiny radek sablon.
 */
public class EditTemplatePanel extends Template implements ModelActualRowListener, ActionListener {

	private DataSource masterSource;

	private StavSPTextPane predmetPane = new StavSPTextPane();
	private StavSPTextPane textPane = new StavSPTextPane();
	/**
	 * Starts as the text pane, so before either editor has had focus the variables go into the
	 * message text.
	 */
	private StavSPTextPane actualTextPane = textPane;
	private VariablePanel variablePanel = null;

	private JButton ulozitButton = new JButton("Uložit");
	private JButton vratitButton = new JButton("Vrátit změny");
	private JLabel stavLabel = new JLabel();

	/** radek zdroje, jehoz sablona je v editorech */
	private int nactenyRadek = -1;
	/**
	 * True once the user edits either pane after the last load or save. ulozit writes nothing
	 * while this is false.
	 */
	private boolean zmeneno = false;
	/**
	 * Set while nacist fills the panes, because setText fires document events that would otherwise
	 * mark the freshly loaded text as unsaved.
	 */
	private boolean nacitam = false;

	public EditTemplatePanel(DataSource masterSource) {
		super("nastaveni.zasilka.stav.sablona", "Šablona");
		this.masterSource = masterSource;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (masterSource != null) {
			masterSource.addModelActualRowListener(this);
			// After a reopen or a deleted row the stored index may point at another row, so the
			// editors reload without saving.
			masterSource.addDataSourceValueChangedListener(new DefaultDataSourceValueChangedListener() {
				public void reopened(DataSourceValueChangedEvent e) {
					nacist();
				}

				public void rowDeleted(DataSourceValueChangedEvent e) {
					nacist();
				}
			});
		}
		nacist();
	}

	private void jbInit() throws Exception {
		setLayout(new BorderLayout());

		JPanel editory = new JPanel(new BorderLayout(0, 5));
		editory.setBackground(Color.white);

		JPanel predmetPanel = new JPanel(new BorderLayout(5, 0));
		predmetPanel.setOpaque(false);
		JLabel predmetLabel = new JLabel("Předmět:");
		predmetLabel.setPreferredSize(new Dimension(70, 21));
		JScrollPane predmetScroll = new JScrollPane(predmetPane);
		predmetScroll.setPreferredSize(new Dimension(300, 28));
		predmetPanel.add(predmetLabel, BorderLayout.WEST);
		predmetPanel.add(predmetScroll, BorderLayout.CENTER);

		JPanel textPanel = new JPanel(new BorderLayout(0, 2));
		textPanel.setOpaque(false);
		textPanel.add(new HTMLLabel("<b>Text zprávy</b> - proměnné se zapisují jako ${název} a vkládají se dvojklikem ze seznamu proměnných."), BorderLayout.NORTH);
		textPanel.add(new JScrollPane(textPane), BorderLayout.CENTER);

		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		tlacitka.setOpaque(false);
		tlacitka.add(stavLabel);
		tlacitka.add(vratitButton);
		tlacitka.add(ulozitButton);
		ulozitButton.addActionListener(this);
		vratitButton.addActionListener(this);

		editory.add(predmetPanel, BorderLayout.NORTH);
		editory.add(textPanel, BorderLayout.CENTER);
		editory.add(tlacitka, BorderLayout.SOUTH);

		// The variable panel receives both the master source and this panel.
		variablePanel = new VariablePanel(masterSource, this);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editory, variablePanel);
		split.setResizeWeight(0.75);
		split.setBorder(null);
		add(split, BorderLayout.CENTER);

		FocusAdapter fokus = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Only the two text panes get this listener, so the cast holds.
				actualTextPane = (StavSPTextPane) e.getSource();
			}

			public void focusLost(FocusEvent e) {
				// Temporary focus losses, such as switching windows, do not save. A move to
				// "Vrátit změny" does not save either, otherwise the edits it is meant to discard
				// would be written first.
				if (!e.isTemporary() && e.getOppositeComponent() != vratitButton) {
					ulozit();
				}
			}
		};
		predmetPane.addFocusListener(fokus);
		textPane.addFocusListener(fokus);

		DocumentListener zmena = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				oznacZmenu();
			}

			public void removeUpdate(DocumentEvent e) {
				oznacZmenu();
			}

			// Attribute changes are not treated as edits. Only inserted or removed text marks the
			// template unsaved.
			public void changedUpdate(DocumentEvent e) {
			}
		};
		predmetPane.getDocument().addDocumentListener(zmena);
		textPane.getDocument().addDocumentListener(zmena);
		setPreferredSize(new Dimension(600, 300));
	}

	private void oznacZmenu() {
		if (nacitam) {
			return;
		}
		zmeneno = true;
		stavLabel.setText("neuloženo");
	}

	/**
	 * Naposledy aktivni editor (predmet nebo text), do ktereho se vkladaji promenne.
	 */
	public StavSPTextPane getActualTextPane() {
		return actualTextPane;
	}

	public DataSource getMasterSource() {
		return masterSource;
	}

	public VariablePanel getVariablePanel() {
		return variablePanel;
	}

	/**
	 * Nacte do editoru sablonu aktualniho radku; bez radku jsou editory prazdne a zakazane.
	 */
	public void nacist() {
		nacitam = true;
		// The finally block resets nacitam even when reading the row throws, so later typing is
		// still tracked.
		try {
			int radek = masterSource != null ? masterSource.getCurrentRow() : -1;
			// The current row can be -1 or past the end, for example after a reopen that empties
			// the source. In that case the editors are cleared and locked.
			if (masterSource == null || radek < 0 || radek >= masterSource.getRowCount()) {
				nactenyRadek = -1;
				predmetPane.setText("");
				textPane.setText("");
				predmetPane.setEditable(false);
				textPane.setEditable(false);
			} else {
				nactenyRadek = radek;
				Object predmet = masterSource.getValueAt(radek, "P079_PREDMET");
				Object text = masterSource.getValueAt(radek, "P079_SABLONA");
				predmetPane.setText(predmet != null ? predmet.toString() : "");
				textPane.setText(text != null ? text.toString() : "");
				predmetPane.setEditable(true);
				textPane.setEditable(true);
				// Moves the caret to the start so a long template opens at its top rather than its
				// end.
				predmetPane.setCaretPosition(0);
				textPane.setCaretPosition(0);
			}
			zmeneno = false;
			stavLabel.setText("");
		} finally {
			nacitam = false;
		}
		ulozitButton.setEnabled(nactenyRadek >= 0);
		vratitButton.setEnabled(nactenyRadek >= 0);
	}

	/**
	 * Zapise zmeneny predmet a text do radku, ze ktereho byly nacteny.
	 */
	public void ulozit() {
		// Does nothing when there are no changes or no loaded row. The bounds check guards against
		// a row removed since loading.
		if (!zmeneno || masterSource == null || nactenyRadek < 0 || nactenyRadek >= masterSource.getRowCount()) {
			return;
		}
		// The subject is kept to one line. For example, "Stav\r\nzmeněn " becomes "Stav  změněn".
		String predmet = predmetPane.getText().replace('\r', ' ').replace('\n', ' ').trim();
		String text = textPane.getText();
		try {
			// An empty subject or text is stored as null rather than as an empty string.
			masterSource.setValueAt(predmet.length() > 0 ? predmet : null, nactenyRadek, "P079_PREDMET");
			masterSource.setValueAt(text != null && text.length() > 0 ? text : null, nactenyRadek, "P079_SABLONA");
			zmeneno = false;
			stavLabel.setText("uloženo");
		} catch (Exception ex) {
			ex.printStackTrace();
			stavLabel.setText("chyba při ukládání");
		}
	}

	public void actualRowChanged(ModelActualRowEvent evt) {
		// Ignores the event when the same row stays current and nothing is unsaved. Otherwise the
		// old row is saved through nactenyRadek before the new row is loaded.
		if (masterSource != null && masterSource.getCurrentRow() == nactenyRadek && !zmeneno) {
			return;
		}
		ulozit();
		nacist();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ulozitButton) {
			ulozit();
		} else if (e.getSource() == vratitButton) {
			nacist();
		}
	}
}
