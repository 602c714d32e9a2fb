/*
 * Builds the settings panel for a fixed-width text source: a preview file chooser, a
 * first-line-is-header checkbox, a visual preview panel and a table of column start positions and
 * names. The table is bound to the model the visual panel provides, so the table and the panel
 * work on one column list. Choosing a file or toggling the checkbox both go through updatePreview,
 * which reloads the preview lines and passes them, with the header flag, to the visual panel.
 * setup loads the saved file, flag and column_<i> sections into the widgets, and apply writes them
 * back after removing all earlier column sections.
 */
package cz.solrero.dts.source;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.DefaultSettingsForm;
import cz.solrero.ui.FileChooseField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

public class TxtFixedSettingsForm extends DefaultSettingsForm {
    
    private VisualSetPanel visualSetPanel;
    private SourcePreview preview; 
	JLabel jLabel1 = new JLabel();
	FileChooseField fileChooseField1 = new FileChooseField();
	
	Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(158, 158, 158));
	Border border2 = new TitledBorder(border1, getMessage("title"));
	JCheckBox jCheckBox1 = new JCheckBox();
    private JTable tableSetTable;
    private JScrollPane tableSetScrollPane;
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	Border border3 = BorderFactory.createEmptyBorder(0,5,0,0);
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	Border border4 = BorderFactory.createEmptyBorder(0,0,2,0);
    
    private JLabel previewLabel = new JLabel(TxtSettingsForm.PREVIEW_EXAMPLE_LABEL);

	/**
	 * Layout errors from jbInit are only printed, so the form is still created even if building
	 * stopped partway.
	 */
	public TxtFixedSettingsForm(SourcePreview preview) {
        this.preview = preview;
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the widget tree: jPanel1 holds the label, file field and checkbox at absolute
	 * positions (null layout), and jPanel3 holds the preview label on top, the visual panel in the
	 * centre and the column table on the right.
	 */
	private void jbInit() throws Exception {
        border4 = BorderFactory.createEmptyBorder(0,0,3,0);
        border3 = BorderFactory.createEmptyBorder(0,10,5,0);
		jLabel1.setText(getMessage("souborProNahled"));
		jLabel1.setBounds(new Rectangle(0, 1, 158, 14));
		fileChooseField1.setBounds(new Rectangle(0, 19, 415, 25));
		
		jCheckBox1.setBorder(null);
		jCheckBox1.setOpaque(false);
		jCheckBox1.setHorizontalAlignment(SwingConstants.TRAILING);
		jCheckBox1.setHorizontalTextPosition(SwingConstants.TRAILING);
		jCheckBox1.setText(getMessage("prvniRadekZahlavi"));
		jCheckBox1.setBounds(0, 55, 162, 23);
		jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jCheckBox1_actionPerformed(e);
            }
        });
        
		jPanel1.setPreferredSize(new Dimension(578, 101));
		jPanel1.setLayout(null);
		this.setLayout(borderLayout1);
		this.setPreferredSize(new Dimension(578, 543));
		jPanel2.setLayout(borderLayout2);
		jPanel3.setLayout(borderLayout3);
		jPanel1.add(jLabel1);
		jPanel1.add(fileChooseField1);
		jPanel1.add(jCheckBox1);
		this.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, BorderLayout.CENTER);
		jPanel3.setPreferredSize(new Dimension(578, 270));
        // The visual panel starts from whatever lines the preview already has; updatePreview
        // replaces them later.
        visualSetPanel = new VisualSetPanel(preview.getLines());
        visualSetPanel.setPreferredSize(new Dimension(200,200));
		jPanel3.add(visualSetPanel, BorderLayout.CENTER);
        
        
        tableSetScrollPane = new JScrollPane();
        tableSetTable = new JTable();
        // Cells whose column class is Integer, such as the start positions in
        // TxtFixedSourceTableModel, are edited with BeginEditor, which parses the typed text and
        // reports errors.
        tableSetTable.setDefaultEditor(Integer.class, new BeginEditor());
        System.err.println(tableSetTable.getDefaultEditor(Integer.class));        
        tableSetTable.addKeyListener(new TableKeyListener());
        tableSetScrollPane.setViewportView(tableSetTable);
        tableSetScrollPane.setPreferredSize(new Dimension(200,200));
        // apply later reads the column list back from whatever model the table holds, which is
        // this model from the visual panel.
        tableSetTable.setModel(visualSetPanel.getFixedSourceTableModel());
        jPanel3.add(tableSetScrollPane, BorderLayout.EAST);
        jPanel3.add(previewLabel, BorderLayout.NORTH);
		this.add(jPanel1, BorderLayout.NORTH);
        fileChooseField1.setRecallId("txtSettingsForm");
        // Each file choice fires an action that reloads the preview from the new file.
        fileChooseField1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updatePreview();
			}
		});
	}
    
    /**
     * Refreshes the preview from the chosen file and passes the lines to the visual panel; it is
     * called from the file field, the checkbox and setup.
     */
    void updatePreview() {
        preview.setFile(fileChooseField1.getFile());
        String[] lines = preview.getLines();    
        // The identity comparison detects when the preview returned one of its built-in sample
        // arrays rather than lines read from the file, so the label can say the preview is only an
        // example.
        if (lines == SourcePreview.DUMMY_TEXT_FIXED || lines == SourcePreview.DUMMY_TEXT_SEMICOLONS)
        	previewLabel.setText(TxtSettingsForm.PREVIEW_EXAMPLE_LABEL);
        else
        	previewLabel.setText(TxtSettingsForm.PREVIEW_LABEL);
        
        visualSetPanel.setLines(lines);
        // The header flag is sent on every refresh, because the checkbox may have changed even
        // when the file did not.
        visualSetPanel.setFirstLineIsHeader(jCheckBox1.isSelected());
    }
 
    
	public void jCheckBox1_actionPerformed(ActionEvent e) {
		updatePreview();
	}

	public void jComboBox1_actionPerformed(ActionEvent e) {
        updatePreview();      
	}

	@Override
	public void setup(Settings settings) {
		// Restores the widgets first; the saved column list is read next, and it is passed to the
		// visual panel only after the preview has been set up from the same settings.
		File f = settings.getFile("previewFile");
		fileChooseField1.setFile(f);
		jCheckBox1.setSelected(settings.getBoolean("firstHeader"));
		
		HashMap<String, Settings> columnsSections = settings.getSections();

		// naparsovani sloupcu z nastaveni
		List<String> names = new ArrayList<String>();
		List<Integer> begins = new ArrayList<Integer>();
		// Columns are read from consecutive sections column_0, column_1 and so on, and the loop
		// stops at the first missing index, so with only column_0 and column_2 present just
		// column_0 is loaded. names and begins stay parallel, with one entry for each section.
		for (int i = 0; columnsSections.get(TxtFixedSource.KEY_COLUMN_PREFIX + i) != null; i++) {
			String key = TxtFixedSource.KEY_COLUMN_PREFIX + i;
			Settings columnSettings = columnsSections.get(key);
			String name = columnSettings.getString(TxtFixedSource.KEY_COLUMN_NAME);
            names.add(name);
			Integer begin = columnSettings.getInteger(TxtFixedSource.KEY_COLUMN_BEGIN);
            begins.add(begin);
		}
        
        preview.setup(settings);
        visualSetPanel.setup(names,begins);
        // This final refresh loads the preview file restored above into the visual panel, together
        // with the header flag.
        updatePreview();
	}

	/**
	 * Performs no checks and accepts every state, so apply never stops at this step.
	 */
	@Override
	public boolean verify() {
        System.out.println("kontrola");
		return true;
	}

	@Override
	public boolean apply(Settings settings) throws Exception {
        if (!verify())
            return false;
		// The preview file and the header flag are stored as top-level keys; the flag is written
		// as "A" when checked and "N" otherwise.
		settings.put("previewFile", fileChooseField1.getFile());
        settings.put("firstHeader", jCheckBox1.isSelected() ? "A" : "N");
		// All old column sections are dropped first because setup reads sections up to the first
		// missing index. Without this, after shrinking from 5 columns to 3, the leftover column_3
		// and column_4 would load again.
		settings.removeSectionsStartsWith(TxtFixedSource.KEY_COLUMN_PREFIX);
		// mame pripraveny model, ktery ma data o sloupcich a jejich pocatku
		TableModel model = tableSetTable.getModel();
        // Each table row i becomes column_<i>, with its begin taken from table column 0 and its
        // name from table column 1, using the same key names that setup and TxtFixedSource look
        // up.
        for (int i=0;i<model.getRowCount();i++) {
        	settings.put(TxtFixedSource.KEY_COLUMN_PREFIX + i + "." + TxtFixedSource.KEY_COLUMN_BEGIN, model.getValueAt(i, 0));
        	settings.put(TxtFixedSource.KEY_COLUMN_PREFIX + i + "." + TxtFixedSource.KEY_COLUMN_NAME, model.getValueAt(i, 1));
        }
        // The preview then stores its own state into the same settings.
        preview.storePreview(settings);
        
		return true;
	}
    
    /**
     * Message keys are prefixed with the class name, so all texts of this form share one key
     * namespace.
     */
    private static String getMessage(String code) {
        return SpostI18nMessage.getInstance().getMessage("TxtFixedSettingsForm." +
                                                         code);
    }

    /**
     * Keyboard editing of the column list: Delete removes the selected columns and Insert adds
     * one.
     */
    class TableKeyListener implements KeyListener {
       
        public TableKeyListener() {
            
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            int c = e.getKeyCode();
            if (c == KeyEvent.VK_DELETE) {
                // remove from the source and from the model
                
                int[] index = tableSetTable.getSelectedRows();
                e.consume();
                // Indices are sorted ascending, and shift counts the columns already removed, so
                // each later index moves down by one for every earlier removal. With rows 2 and 4
                // selected, column 2 is removed and then column 3, which was row 4. Row 0 is never
                // removed and does not count toward shift.
                Arrays.sort(index);
                int shift = 0;
                
                for (int i = 0; i < index.length; i++) {
                    if (index[i] != 0)
                        visualSetPanel.removeColumn(index[i] - shift++);
                    // The selection is reset to each original index in turn, so it ends on the
                    // position of the last selected row; the negative check keeps it at 0 or
                    // above.
                    tableSetTable.getSelectionModel().setSelectionInterval(index[i] < 0 ? 0 : index[i], index[i] < 0 ? 0 : index[i]);
                }    
            } else if (c == KeyEvent.VK_INSERT) {
                // Insert asks the visual panel to add a column at position 10 and returns focus to
                // the table.
                visualSetPanel.addColumn(10); 
                tableSetTable.requestFocus();
            }
            
        }

        public void keyReleased(KeyEvent e) {
            
        }
    }
    
    /**
     * Text-field editor for start positions: it parses the text itself and turns parse or
     * validation errors into a red border and an error dialog, while the cell stays in edit mode.
     */
    class BeginEditor extends DefaultCellEditor {
        
        public BeginEditor() {
            super(new JTextField());
        }

        /**
         * Integer.decode also accepts a sign and the 0x, # or leading-zero forms, so "0x10" gives
         * 16 and "010" gives 8; any other text throws NumberFormatException.
         */
        private Integer convertStringToInteger(String value) throws NumberFormatException{
            Integer result = Integer.decode(value);

            return result;
            
        }

        /**
         * Swing's stopCellEditing fires editingStopped, and the table then reads
         * getCellEditorValue and stores the value in the model, so exceptions from either step
         * arrive here. Returning false leaves the editor open so the user can correct the value.
         */
        public boolean stopCellEditing()  {
            try {
                super.stopCellEditing();
                return true;
            } catch (VisualSetPanel.IllegalColumnStartException icse) {
                ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
                CustomDialog.exception(icse, 
                                       TxtFixedSettingsForm.this);
                return false;
            } catch (NumberFormatException nfe) {
                ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
                // A non-numeric entry shows a fixed localized message instead of the parser's
                // text.
                CustomDialog.exception(new Exception(getMessage("error.musiBytCislo")), 
                                       TxtFixedSettingsForm.this);
                return false;

            } catch (Exception e) {
                ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
                // Any other failure is reported with its exception class name in the message and
                // the original exception as the cause.
                CustomDialog.exception(new Exception(SpostI18nMessage.getInstance().getMessageWithParams("TxtFixedSettingsForm.error.editace",e.getClass().getSimpleName()),e), 
                                       TxtFixedSettingsForm.this);
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Called while the edit is committed; a parse failure propagates as NumberFormatException
         * to stopCellEditing.
         */
        public Object getCellEditorValue() throws NumberFormatException{
            System.err.println("getCellEditorValue");
            JTextField textField = (JTextField)getComponent();
            Integer result = convertStringToInteger(textField.getText());
            System.err.println("Result: " + result);
            return result;
        }
        
        /**
         * Resets the border to black at the start of each edit, clearing the red marker left by an
         * earlier failed commit.
         */
        public Component getTableCellEditorComponent(JTable table, 
                                                     Object value, 
                                                     boolean isSelected, 
                                                     int row, 
                                                     int column) {

            ((JComponent)getComponent()).setBorder(new LineBorder(Color.black));
            return super.getTableCellEditorComponent(table, value, isSelected, row,
                                              column);
        }
    }

}
