/*
 * Lets the user map fixed-width columns of a text file onto the columns of an import target, then
 * previews the result. When the step is shown, it takes the target from the type step and builds
 * one mapping row per target column. init then reads up to 15 lines from the file given by the
 * choose-file step and shows the raw lines in a text area and the mapped values in a preview
 * table. getImport turns each filled row's start and length into a column spec and a mapping, and
 * adds the selected charset and first-line flag to form an Import. Changing the charset or the
 * first-line checkbox runs init again, and init does nothing until both importTarget and
 * chooseStep are set.
 */
package cz.solrero.importy.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.TextFileColumnSpec;
import cz.solrero.importy.source.TextFixedColumnImportSource;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.BadLocationException;

/**
 * Wizard step for fixed-column text sources; it fills an Import from the GUI in
 * updateImportFromSetttings and fills the GUI from an Import in updateSettingsFromImport.
 */
public final class FixedColTextStep extends ImportSettings {

	/*
	 * GUI
	 */
	private DBComplexTable previewTable = null;

	/**
	 * Panel s mapovanim sloupcu
	 */
	private JScrollPane columnPane = null;

	private JLabel columnLabel = null;

	private JLabel fromLabel = null;

	private JLabel toLabel = null;

	private JLabel unitLabel = null;

	private JLabel converorLabel = null;

	private JComboBox charsetComboBox = null;

	/**
	 * dalsi kroky pruseldu
	 */
	private ChooseFilePanel chooseStep;
	/**
	 * Target whose columns define the mapping rows; replaced only through setImportTarget.
	 */
	private ImportTarget importTarget;

	/**
	 * Seznam MappingRowPanel (panely s jednotlivymi radky mapovani
	 */
	private ArrayList<MappingRowPanel2> mappingRows = new ArrayList<MappingRowPanel2>();

	// This is just for preview
	private ArrayList cacheRows = new ArrayList();

	private VerticalFlowLayout verticalFlowLayout;

	private JPanel innerMappingPanel;

	private JLabel charsetLabel = null;

	private JPanel outerMappingPane = null;

	private BorderLayout borderLayout1 = null;

	private JPanel jPanel = null;

	/**
	 * prozrazni souboru
	 */
	private JTextArea fileArea = null;

	private JScrollPane fileScrollPane = null;

	private JSplitPane outerSplitPane = null;

	private JPanel innerLeftPane = null;

	private GridLayout gridLayout = null;

	private JSplitPane innerRightSplitPane = null;

	private JPanel rightUpperInnerPanel = null;

	private JPanel charsetPane = null;

	private BorderLayout borderLayout2 = null;

	private BorderLayout borderLayout3 = null;

	private BorderLayout borderLayout4 = null;

	private JCheckBox firstLineCheckBox = null;

	public FixedColTextStep() {
		super();
		initialize();
	}

	private void initialize() {
		setLayout(getBorderLayout3());
		// A preferred size and a size of 900 by 500 are both set, so the step starts at this size
		// and the layout also asks for it.
		setPreferredSize(new Dimension(900, 500));
		setSize(new Dimension(900, 500));
		add(getOuterSplitPane(), null);
	}

	@Override
	public void isShow() {
		// Runs each time the step is shown, and replaces every mapping row with a new one for the
		// type step's current target before the preview is refreshed.
		if (wizard != null) {
			TypeStep typeStep = wizard.getTypeStep();
			if (typeStep != null) {
				setImportTarget(typeStep.getImportTarget());
				init(true);
			}
		}
	}

	public boolean firstLineAsNames() {
		return getFirstLineCheckBox().isSelected();
	}

	/**
	 * Vytvori instanci Importu s nactenym nastavenim z GUI
	 * 
	 * @param origImport
	 * @return
	 */
	private Import getImport(Import origImport, boolean checkRequiredMappings) {
		ArrayList<TextFileColumnSpec> colSpecs = new ArrayList<TextFileColumnSpec>();
		ArrayList<ColumnMapping> mappings = new ArrayList<ColumnMapping>();
		// my zde nemusime kontrolovat typ, protoze jsme v jeho initu
		File file = chooseStep.getFile();

		boolean missingRequiredColMapping = false;
		// projdeme radky mapovani slupcu, ulozime do mapovacich tabulek
		for (int i = 0; i < mappingRows.size(); i++) {
			MappingRowPanel2 panel = mappingRows.get(i);

			int from = panel.getFrom();
			int length = panel.getLength();
			// A row with start 5 and length 3 gives a spec from 5 to 8. If rows 0 and 2 are filled
			// and row 1 is empty, the specs are [row 0, row 2], and row 2 maps to spec index 1.
			if ((from >= 0) && (length > 0)) {
				TextFileColumnSpec spec = new TextFileColumnSpec(from,
						from + length);
				colSpecs.add(spec);
				ValueConverter vc = panel.getConverter();
				// The row index and the position of the spec just added link the target column to
				// its source column; each mapping carries a single converter taken from the row.
				ColumnMapping map = new ColumnMapping(i, colSpecs.size() - 1,
						null, new ValueConverter[] { vc });
				mappings.add(map);
			} else {
				// musime overit, jestli chybi mapovani
				// a jestli tento nechany sloupec je povinny - zahlasime
				// chybu, uz
				if (checkRequiredMappings && !missingRequiredColMapping) {
					ColumnSpec col = importTarget.getColumn(i);
					if (col.isRequired()) {
						missingRequiredColMapping = true;
					}
				}

			}
		}
		if (missingRequiredColMapping) {
			SPDialog.messageStr(getMessage("error.missingRequiredColumnMapping"), JOptionPane.WARNING_MESSAGE);
		}
		TextFixedColumnImportSource src = new TextFixedColumnImportSource(file
				.getAbsolutePath(), getCharset(), colSpecs
				.toArray(new TextFileColumnSpec[colSpecs.size()]));
		ImportTarget trg = getImportTarget();

		// A new Import gets fixed values for the fields this step does not edit; an existing one
		// keeps them, and only its source, target, mappings and first-line flag change.
		if (origImport == null) {
			origImport = new Import(src, trg, mappings
					.toArray(new ColumnMapping[mappings.size()]), null, 0,
					firstLineAsNames(), false, null, false, null);
		} else {
			origImport.setSource(src);
			origImport.setTarget(trg);
			origImport.setMappings(mappings
					.toArray(new ColumnMapping[mappings.size()]));
			origImport.setFirstLineNames(firstLineAsNames());
		}
		return origImport;
	}

	private Import getImport(boolean checkRequiredMappings) {
		// Always builds a fresh Import, so the caller gets a new source and can read it from the
		// start.
		return getImport(null, checkRequiredMappings);
	}

	private DBComplexTable getPreviewTable() {
		if (previewTable == null) {
			previewTable = new DBComplexTable();
		}
		return previewTable;
	}

	/**
	 * This method initializes columnPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getColumnPane() {
		if (columnPane == null) {
			columnPane = new JScrollPane();
			columnPane.setViewportView(getInnerMappingPanel());
			columnPane.getVerticalScrollBar().setUnitIncrement(50);
			columnPane.getHorizontalScrollBar().setUnitIncrement(50);
		}
		return columnPane;
	}

	/**
	 * This method initializes innerMappingPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getInnerMappingPanel() {
		if (innerMappingPanel == null) {
			innerMappingPanel = new JPanel();
			innerMappingPanel.setSize(new Dimension(367, 23));
			innerMappingPanel.setLayout(getVerticalFlowLayout());
		}
		return innerMappingPanel;
	}

	private VerticalFlowLayout getVerticalFlowLayout() {
		if (verticalFlowLayout == null) {
			verticalFlowLayout = new VerticalFlowLayout();
		}
		return verticalFlowLayout;
	}

	private ImportTarget getImportTarget() {
		return importTarget;
	}

	/**
	 * importTarget must not be null, because getColumnCount is called on it. The rows are replaced
	 * while the panel may already be visible, so the panel is revalidated and repainted so that
	 * the change shows up.
	 */
	private void setImportTarget(ImportTarget importTarget) {
		this.importTarget = importTarget;
		getInnerMappingPanel().removeAll();
		mappingRows.clear();
		for (int i = 0; i < importTarget.getColumnCount(); i++) {
			MappingRowPanel2 rowPanel = new MappingRowPanel2(importTarget
					.getColumn(i), false, this);
			mappingRows.add(rowPanel);
			getInnerMappingPanel().add(rowPanel);
		}
		getInnerMappingPanel().revalidate();
		getInnerMappingPanel().validate();
		getInnerMappingPanel().repaint();
	}

	/**
	 * changeFilePreview is false only when the raw lines stay the same, as after toggling the
	 * first-line checkbox, so the text area is left as it is and only the table is rebuilt.
	 */
	void init(boolean changeFilePreview) {
		if (importTarget == null) {
			return;
		}
		if (chooseStep == null) {
			return;
		}

		// Required columns are not checked here, so the preview shows no warning for unmapped
		// columns.
		Import imp = getImport(false);
		ImportSource src = imp.getSource();
		ImportTarget target = imp.getTarget();
		ColumnMapping[] mappings = imp.getMappings();

		if (changeFilePreview) {
			try {
				// The range runs from zero to the document's current length, so the exception is
				// not expected and is ignored.
				getFileArea().getDocument().remove(0,
						getFileArea().getDocument().getLength());
			} catch (BadLocationException e1) {
			}
		}
		int count = 0;
		cacheRows.clear();
		boolean firstLine = true;
		SimpleDataServer server = new SimpleDataServer();
		// next() is tested before the counter, so when count reaches 15 one more line is read and
		// then the loop stops. With a header line, 15 lines appear in the text area and at most 14
		// rows appear in the table.
		while (src.next() && count++ < 15) {
			Object[] fileRowValues = ((TextFixedColumnImportSource) src)
					.getCurrentValues();
			cacheRows.add(fileRowValues);
			if (changeFilePreview) {
				getFileArea().insert(
						((TextFixedColumnImportSource) src).getCurrentLine()
								+ "\n",
						getFileArea().getDocument().getLength());
			}
			// Pokud mame ve prvnim radku nazvy sloupcu, preskocime je a
			// pokracujeme
			if (firstLine && firstLineAsNames()) {
				firstLine = false;
				continue;
			}
			// zbytek radku muzeme zapsat do vahadla pro prevod na dbtabulkovy
			// zdroj
			Object[] valuesForDataServer = new Object[target.getColumnCount()];
			for (int k = 0; k < mappings.length; k++) {
				valuesForDataServer[mappings[k].getTargetCol()] = fileRowValues[mappings[k]
						.getSourceCol()];
			}
			server.add(valuesForDataServer);
		}
		try {
			src.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// vytvorime datovy zdroj zapismi se spravnymi tit.polozkami
		DataSource targetSource = new DataSource(server);
		// Each preview column takes the name and caption of the target column at the same index,
		// in the same order as the values stored above.
		for (int i = 0; i < target.getColumnCount(); i++) {
			Column c = new Column();
			c.setColumnName(target.getColumn(i).getName());
			c.setCaption(target.getColumn(i).getCaption());
			targetSource.addColumn(c);
		}

		try {
			getPreviewTable().setDataSource(targetSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ChooseFilePanel getChooseStep() {
		return chooseStep;
	}

	public void setChooseStep(ChooseFilePanel chooseStep) {
		this.chooseStep = chooseStep;
	}

	/**
	 * Vraci combo box pro vyber kodove stranky
	 * 
	 * @return
	 */
	private JComboBox getCharsetComboBox() {
		if (charsetComboBox == null) {
			charsetComboBox = new JComboBox();
			// The listed names are the only charsets offered; each change of selection reloads the
			// file and the preview with init(true).
			charsetComboBox.setModel(new DefaultComboBoxModel(new Object[] {
					"WINDOWS-1250", "ISO-8859-2", "CP852", "UTF-8" }));
			charsetComboBox.setBounds(new java.awt.Rectangle(100, 2, 121, 25));
			charsetComboBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							init(true);
						}
					});
			setCharset("windows-1250");
		}
		return charsetComboBox;
	}

	public String getCharset() {
		// The selected name is handed to TextFixedColumnImportSource in getImport.
		return (String) getCharsetComboBox().getSelectedItem();
	}

	public void setCharset(String charset) {
		// Null names and names that Charset.isSupported rejects are ignored, so the current
		// selection stays.
		if ((charset != null) && (Charset.isSupported(charset))) {
			getCharsetComboBox().setSelectedItem(charset);
		}
	}

	/**
	 * This method initializes outerMappingPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getOuterMappingPane() {
		if (outerMappingPane == null) {
			outerMappingPane = new JPanel();
			// Header labels sit in the north and the scrollable list of mapping rows fills the
			// centre.
			outerMappingPane.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
			outerMappingPane.setLayout(getBorderLayout1());
			outerMappingPane.add(getColumnPane(), null);
			outerMappingPane.add(getJPanel(), java.awt.BorderLayout.NORTH);
		}
		return outerMappingPane;
	}

	/**
	 * This method initializes borderLayout1
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getBorderLayout1() {
		if (borderLayout1 == null) {
			borderLayout1 = new BorderLayout();
		}
		return borderLayout1;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setPreferredSize(new Dimension(400, 26));
			// The layout is null, so each header label is placed by its fixed bounds and moves
			// only if those bounds are changed.
			jPanel.setLayout(null);
			converorLabel = new JLabel();
			converorLabel.setBounds(new java.awt.Rectangle(475, 5, 126, 21));
			converorLabel.setText(getMessage("labels.convertor"));
			unitLabel = new JLabel();
			unitLabel.setBounds(new java.awt.Rectangle(400, 5, 83, 21));
			unitLabel.setText(getMessage("labels.unit"));
			toLabel = new JLabel();
			toLabel.setBounds(new java.awt.Rectangle(230, 5, 47, 21));
			toLabel.setText(getMessage("labels.delka"));
			fromLabel = new JLabel();
			fromLabel.setBounds(new java.awt.Rectangle(185, 5, 31, 21));
			fromLabel.setText(getMessage("labels.from"));
			columnLabel = new JLabel();
			columnLabel.setBounds(new java.awt.Rectangle(5, 5, 104, 21));
			columnLabel.setText(getMessage("labels.cilovySloupec"));
			jPanel.add(columnLabel, null);
			jPanel.add(fromLabel, null);
			jPanel.add(toLabel, null);
			jPanel.add(unitLabel, null);
			jPanel.add(converorLabel, null);
		}
		return jPanel;
	}

	/**
	 * This method initializes fileArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getFileArea() {
		if (fileArea == null) {
			fileArea = new JTextArea();
			// A monospaced font gives each character the same width, so fixed-width fields line up
			// from one line to the next and their offsets can be read off.
			fileArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
			fileArea.setEditable(false);
			fileArea.setMargin(new Insets(2, 2, 2, 2));
		}
		return fileArea;
	}

	/**
	 * This method initializes fileScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getFileScrollPane() {
		if (fileScrollPane == null) {
			fileScrollPane = new JScrollPane(getFileArea());
		}
		return fileScrollPane;
	}

	/**
	 * This method initializes outerSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getOuterSplitPane() {
		if (outerSplitPane == null) {
			outerSplitPane = new JSplitPane();
			outerSplitPane.setBounds(new java.awt.Rectangle(35, 362, 588, 215));
			outerSplitPane.setBorder(new EmptyBorder(0, // top
					0, // left
					0, // bottom
					0) // right
			);
			// Mapping rows go on the left; the right side holds the file text above the preview
			// table.
			outerSplitPane.setDividerLocation(606);
			outerSplitPane.setDividerSize(5);
			outerSplitPane.setRightComponent(getInnerRightSplitPane());
			outerSplitPane.setLeftComponent(getInnerLeftPane());
		}
		return outerSplitPane;
	}

	/**
	 * This method initializes innerLeftPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getInnerLeftPane() {
		if (innerLeftPane == null) {
			innerLeftPane = new JPanel();
			innerLeftPane.setLayout(getBorderLayout4());
			innerLeftPane.add(getOuterMappingPane(), java.awt.BorderLayout.CENTER);
			// The checkbox sits above the mapping area, which takes the rest of the left side.
			innerLeftPane.add(getFirstLineCheckBox(), java.awt.BorderLayout.NORTH);
		}
		return innerLeftPane;
	}

	/**
	 * This method initializes gridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private GridLayout getGridLayout() {
		if (gridLayout == null) {
			gridLayout = new GridLayout(
					0, 1, 5, 5);
		}
		return gridLayout;
	}

	/**
	 * This method initializes innerRightSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getInnerRightSplitPane() {
		if (innerRightSplitPane == null) {
			innerRightSplitPane = new JSplitPane();
			innerRightSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			innerRightSplitPane.setDividerSize(5);
			innerRightSplitPane.setBottomComponent(getPreviewTable());
			innerRightSplitPane.setBorder(new EmptyBorder(0, // top
					0, // left
					0, // bottom
					0) // right
			);
			innerRightSplitPane.setTopComponent(getRightUpperInnerPanel());
			innerRightSplitPane.setDividerLocation(250);
		}
		return innerRightSplitPane;
	}

	/**
	 * This method initializes rightUpperInnerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getRightUpperInnerPanel() {
		if (rightUpperInnerPanel == null) {
			rightUpperInnerPanel = new JPanel();
			rightUpperInnerPanel.setLayout(getBorderLayout2());
			rightUpperInnerPanel.setBounds(new java.awt.Rectangle(385, 82, 262, 259));
			// The charset choice sits above the raw file text, so a new charset can be checked
			// against the text at once.
			rightUpperInnerPanel.add(getCharsetPane(), java.awt.BorderLayout.NORTH);
			rightUpperInnerPanel.add(getFileScrollPane(), java.awt.BorderLayout.CENTER);
		}
		return rightUpperInnerPanel;
	}

	/**
	 * This method initializes charsetPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCharsetPane() {
		if (charsetPane == null) {
			charsetPane = new JPanel();
			// The layout is null, so the label and combo box use their fixed bounds, while the
			// preferred size gives the panel its height of 30 in the north slot.
			charsetPane.setLayout(null);
			charsetLabel = new JLabel();
			charsetLabel.setBounds(new java.awt.Rectangle(4, 2, 100, 21));
			charsetLabel.setText(getMessage("labels.charset"));
			charsetPane.add(charsetLabel);
			charsetPane.setPreferredSize(new Dimension(30, 30));
			charsetPane.add(getCharsetComboBox(), null);
			charsetPane.add(getCharsetComboBox(), null);
			charsetPane.setBounds(new Rectangle(20, 220, 318, 30));
		}
		return charsetPane;
	}

	/**
	 * This method initializes borderLayout2
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getBorderLayout2() {
		if (borderLayout2 == null) {
			borderLayout2 = new BorderLayout();
		}
		return borderLayout2;
	}

	/**
	 * This method initializes borderLayout3
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getBorderLayout3() {
		if (borderLayout3 == null) {
			borderLayout3 = new BorderLayout();
		}
		return borderLayout3;
	}

	/**
	 * This method initializes borderLayout4
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getBorderLayout4() {
		if (borderLayout4 == null) {
			borderLayout4 = new BorderLayout();
		}
		return borderLayout4;
	}

	/**
	 * This method initializes firstLineCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getFirstLineCheckBox() {
		if (firstLineCheckBox == null) {
			firstLineCheckBox = new JCheckBox();
			firstLineCheckBox.setText(getMessage("checks.firstLine"));
			firstLineCheckBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Changing the header flag leaves the raw lines the same, so only the
							// table is rebuilt.
							init(false);
						}
					});
		}
		return firstLineCheckBox;
	}

	private void setFirstLineAsNames(boolean b) {
		getFirstLineCheckBox().setSelected(b);
	}

	@Override
	public void updateSettingsFromImport(Import imp) {
		setCharset(((TextFixedColumnImportSource) imp.getSource()).getCharset());
		setImportTarget(imp.getTarget());
		setFirstLineAsNames(imp.isFirstLineNames());

		TextFileColumnSpec[] colSpecs = ((TextFixedColumnImportSource) imp
				.getSource()).getColSpec();
		ColumnMapping[] mappings = imp.getMappings();
		for (int i = 0; i < mappings.length; i++) {
			int targetCol = mappings[i].getTargetCol();
			int sourceCol = mappings[i].getSourceCol();
			MappingRowPanel2 panel = mappingRows.get(targetCol);
			// Length is end minus start, the reverse of getImport: a spec from 5 to 8 gives start
			// 5 and length 3.
			panel.setFrom(colSpecs[sourceCol].getColStart());
			panel.setLength(colSpecs[sourceCol].getColEnd()
					- colSpecs[sourceCol].getColStart());
			ValueConverter[] converters = mappings[i].getConverters();
			if (converters != null) {
				for (int j = 0; j < converters.length; j++) {
					ValueConverter conv = converters[j];
					// Only converters of type TOKValueConverter are put back into a row;
					// converters of other types are skipped.
					if (conv instanceof TOKValueConverter) {
						panel
								.setPLConverterPairValues((TOKValueConverter) conv);
					}
				}
			}
		}
		// Refreshes the file text and preview with the settings just restored.
		init(true);
	}

	@Override
	public void updateImportFromSetttings(Import imp) {
		// Required columns are checked here, so a missing required mapping shows a warning while
		// imp is still updated.
		getImport(imp, true);
	}

	@Override
	public String getDescription() {
		return getMessage("description");
	}

	/*	
	 * Lokalizacni retezce pro tuto tridu
	 */
	private static String getMessage(String code) {
		// Keys get the class prefix, so "description" is looked up as
		// "FixedColTextStep.description".
		return ImportyI18nMessage.getInstance().getMessage("FixedColTextStep."+code);
	}
	
	private static String getMessageWithParams(String code, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("FixedColTextStep."+code,params);
	}

}
