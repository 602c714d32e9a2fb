/*
 * Builds one row per target column, in which the user picks a source column, a unit and converter
 * settings, and turns those rows back into an array of ColumnMapping. The rows are rebuilt in init
 * whenever the target, the source or the first-line flag changes. Before the old rows are dropped,
 * their choices are read with getMappings and then reapplied by index. The mappingRows list is the
 * state that init and getMappings share: position i always belongs to target column i. For sources
 * that report no header names, a checkbox lets the first data row supply the source column names.
 */
package cz.solrero.importy.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.TOKValueConverter;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel with source-target mapping definition.
 */
public class ColumnMappingPanel extends ImportSettings {
	
	private JCheckBox firstLineCheckBox = null;
	private JScrollPane mappingPane = null;
	private JPanel mainMapPanel = null;
	private BorderLayout borderLayout = null;
	private JPanel titlePanel = null;
	private JLabel targetLabel = null;
	private JLabel sourceLabel = null;
	private JLabel convertSettingsLabel = null;
	private JPanel innerMappingPanel = null;
	private VerticalFlowLayout verticalFlowLayout = null;
	private ImportSource importSource;
	/**
	 * Supplies a new ImportSource each time isShow runs, so it must be set before the panel is
	 * shown.
	 */
	private SourceProducer srcProducer;
	private ImportTarget importTarget;
	/**
	 * Row panels in target-column order: the element at index i is built for
	 * importTarget.getColumn(i), and both init and getMappings treat that index as the target
	 * column number.
	 */
	private List mappingRows = new ArrayList();
	private JPanel topPanel = null;
	private BorderLayout borderLayout1 = null;
	private JLabel unitLabel = null;
	
	
	
	/**
	 * This is the default constructor
	 */
	public ColumnMappingPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
        this.setSize(new java.awt.Dimension(636,280));
        this.add(getMainMapPanel(), java.awt.BorderLayout.CENTER);
        this.add(getTopPanel(), java.awt.BorderLayout.NORTH);
		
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
            firstLineCheckBox.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e) {
            		// The argument getMappings(false) is evaluated before init clears the rows, so
            		// the user's choices carry over by index while the source names switch between
            		// first-row values and numbered defaults.
            		init(getMappings(false));
            	}
            });
		}
		return firstLineCheckBox;
	}

	/**
	 * This method initializes mappingPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getMappingPane() {
		if (mappingPane == null) {
			mappingPane = new JScrollPane();
			mappingPane.setViewportView(getInnerMappingPanel());
			// Scrolls 50 pixels per unit step in both directions, so a long list of rows moves in
			// useful steps.
			mappingPane.getVerticalScrollBar().setUnitIncrement(50);
			mappingPane.getHorizontalScrollBar().setUnitIncrement(50);
		}
		return mappingPane;
	}

	/**
	 * This method initializes mainMapPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainMapPanel() {
		if (mainMapPanel == null) {
			mainMapPanel = new JPanel();
			mainMapPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
			mainMapPanel.setLayout(getBorderLayout());
			mainMapPanel.setBounds(new java.awt.Rectangle(13,41,613,192));
			mainMapPanel.add(getTitlePanel(), java.awt.BorderLayout.NORTH);
			mainMapPanel.add(getMappingPane(), java.awt.BorderLayout.CENTER);
		}
		return mainMapPanel;
	}

	/**
	 * This method initializes borderLayout	
	 * 	
	 * @return java.awt.BorderLayout	
	 */
	private BorderLayout getBorderLayout() {
		if (borderLayout == null) {
			borderLayout = new BorderLayout();
		}
		return borderLayout;
	}

	/**
	 * This method initializes titlePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTitlePanel() {
		if (titlePanel == null) {
			convertSettingsLabel = new JLabel();
			convertSettingsLabel.setBounds(new java.awt.Rectangle(520,10,131,21));
			convertSettingsLabel.setText(getMessage("labels.convertSettings"));
            unitLabel = new JLabel();
			unitLabel.setBounds(new java.awt.Rectangle(415,10,62,21));
			unitLabel.setText(getMessage("labels.unit"));
			sourceLabel = new JLabel();
			sourceLabel.setBounds(new java.awt.Rectangle(220,10,101,21));
			sourceLabel.setText(getMessage("labels.source"));
			targetLabel = new JLabel();
			targetLabel.setBounds(new java.awt.Rectangle(10,10,111,21));
			targetLabel.setText(getMessage("labels.target"));
			titlePanel = new JPanel();
			// With a null layout, the four headings sit at the absolute x positions set above (10,
			// 220, 415 and 520). The 30-pixel preferred height is what the NORTH slot of the
			// BorderLayout uses for this strip.
			titlePanel.setLayout(null);
			titlePanel.setPreferredSize(new java.awt.Dimension(30,30));
			titlePanel.setMinimumSize(new java.awt.Dimension(30,10));
			titlePanel.add(targetLabel, null);
			titlePanel.add(sourceLabel, null);
            titlePanel.add(unitLabel, null);
			titlePanel.add(convertSettingsLabel, null);
		}
		return titlePanel;
	}

	/**
	 * This method initializes innerMappingPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInnerMappingPanel() {
		if (innerMappingPanel == null) {
			innerMappingPanel = new JPanel();
			innerMappingPanel.setSize(new java.awt.Dimension(367,23));
			// The vertical flow layout stacks the mapping rows one below another inside the scroll
			// view.
			innerMappingPanel.setLayout(getVerticalFlowLayout());
		}
		return innerMappingPanel;
	}
	
	/**
	 * Initalization.
	 * @param colMappings initial mappings.
	 */
	private void init(ColumnMapping[] colMappings) {
		// Nothing is built until both ends are known. setImportTarget and setImportSource each
		// call init, so whichever of them is set last builds the rows.
		if (importSource == null) return;
		if (importTarget == null) return;
		// Null means keep what the user has already selected: the current rows are read back here,
		// before they are discarded below.
		if (colMappings == null) {
			colMappings = getMappings(false);
		}
		getInnerMappingPanel().removeAll();
		mappingRows.clear();
		try {
			// The source is reopened so that reading restarts at its first row; the first-line
			// branch below consumes that row with next().
			importSource.reopen();
			Object[] sourceCols = importSource.getColumnNames();
			if (sourceCols == null) { // readers without headers
                int sourceColCount = importSource.getColumnCount();
                sourceCols = new Object[sourceColCount];
                // The first row supplies the names only when the box is ticked and a row exists.
                // For example, a numeric cell 1234.5 is shown through the default locale's
                // NumberFormat. Otherwise each column gets the numbered message with a 1-based
                // index, so three columns are labelled 1, 2 and 3.
                if (getFirstLineCheckBox().isSelected() && importSource.next()) { // firstLine as row names
                    for (int i = 0; i < sourceCols.length; i++) {
                        Object value = importSource.getValue(i);
                        if (value instanceof Number) {
                            value = NumberFormat.getNumberInstance().format(((Number)value).doubleValue());
                        } else if (value instanceof Date) {
                            value = DateFormat.getDateTimeInstance().format(value);
                        }
                        sourceCols[i] = value;
                    }
                } else { // default names
                    for (int i = 0; i < sourceCols.length; i++) {
                        sourceCols[i] = getMessageWithParams("column.source",i+1);
                    }
                }
			}
			// Each target column gets one row, offered the same list of source names. Adding the
			// rows in target order sets up the index rule of mappingRows.
			for (int i = 0; i < importTarget.getColumnCount(); i++) {
				MappingRowPanel row = new MappingRowPanel(importTarget.getColumn(i),sourceCols,false);
				mappingRows.add(row);
				getInnerMappingPanel().add(row);
			}
			if (colMappings != null) {
				for (int i = 0; i < colMappings.length; i++) {
					// A saved mapping finds its row by target column position. A target index
					// beyond the row count throws, which ends in the error dialog below.
					MappingRowPanel row = (MappingRowPanel)mappingRows.get(colMappings[i].getTargetCol());
					ValueConverter[] converters = colMappings[i].getConverters();
					if (converters != null) {
						for (int j = 0; j < converters.length; j++) {
							ValueConverter conv = converters[j];
							// Only TOKValueConverter instances are pushed back into the row;
							// converters of any other type in the mapping are not restored.
							if (conv instanceof TOKValueConverter) {
								row.setPLConverterPairValues((TOKValueConverter)conv);
							}
						}
					}
					int sourceColIndex = colMappings[i].getSourceCol();
					// The saved source index is checked against the names just read, because the
					// new source may have fewer columns. For example, index 4 with three columns
					// selects the dashed entry instead of a name.
					if (sourceColIndex < sourceCols.length && sourceColIndex >= 0) {
						row.setSelectedSourceCol(sourceCols[sourceColIndex]);					
					} else {
						row.setSelectedSourceCol("-------------- "); //$NON-NLS-1$
					}
				}
			}          
            // The rows were added to a panel that may already be on screen, so it is revalidated
            // and repainted for them to appear.
            getInnerMappingPanel().revalidate();
            getInnerMappingPanel().validate();
            getInnerMappingPanel().repaint();
		} catch (Exception e) {
            e.printStackTrace();
			SPDialog.messageStr(getMessageWithParams("error.inicializaceParovani",e.getLocalizedMessage()),JOptionPane.ERROR_MESSAGE);
		}
	}
	

	/**
	 * Creates the column mappings array.
     * @param checkRequiredMappings if true, this method shows a warning message box
     *   if some required target colum has not mapping
     * @return column mappings.
	 */
	public ColumnMapping[] getMappings(boolean checkRequiredMappings) {
		ArrayList maps = new ArrayList();
		boolean missingRequiredColMapping = false;
		// Row index i is the target column, and a row yields a mapping only when its source index
		// lies in 0..columnCount-1. For example, with four targets and a two-column source, rows
		// choosing 1, nothing, 0, nothing give mappings (0,1) and (2,0), and the gaps are skipped.
		for (int i = 0; i < mappingRows.size(); i++) {
			MappingRowPanel rowPanel = (MappingRowPanel)mappingRows.get(i);
			int sourceColIndex = rowPanel.getSourceColIndex();
			ValueConverter converter = rowPanel.getConverter();
			if (sourceColIndex < 0 || sourceColIndex >= importSource.getColumnCount()) {
                // missing mapping
                if (checkRequiredMappings && !missingRequiredColMapping) { 
                    // we are checking required cols && not already missing required col
                    ColumnSpec col = importTarget.getColumn(i);
                    if (col.isRequired()) {
                        missingRequiredColMapping = true;
                    }
                }
			} else {
				ColumnMapping mapping = new ColumnMapping(i,sourceColIndex,rowPanel.getUnit(),
						new ValueConverter[]{converter});
				maps.add(mapping);
			}
		}
        // The warning appears once, however many required columns are unmapped, and the mappings
        // that were found are still returned.
        if (missingRequiredColMapping) {
            SPDialog.messageStr(getMessage("error.missingRequiredColumnMapping"), //$NON-NLS-1$
            		JOptionPane.WARNING_MESSAGE);
        }
		return (ColumnMapping[])maps.toArray(new ColumnMapping[maps.size()]);
	}

	/**
	 * This method initializes verticalFlowLayout	
	 * 	
	 * @return com.borland.jbcl.layout.VerticalFlowLayout	
	 */
	private VerticalFlowLayout getVerticalFlowLayout() {
		if (verticalFlowLayout == null) {
			verticalFlowLayout = new VerticalFlowLayout();
		}
		return verticalFlowLayout;
	}
	
	/**
	 * Returns true if first line contains column headers.
	 * @return true if first line contains column headers.
	 */
	public boolean firstLineAsNames() {
		return getFirstLineCheckBox().isSelected();
	}
	
	/**
	 * Sets whether first line contains column headers.
	 */
	public void setFirstLineAsNames(boolean firstLineAsNames) {
		if (firstLineAsNames != getFirstLineCheckBox().isSelected()) {
			// JCheckBox.setSelected does not fire an ActionEvent, so the listener that rebuilds
			// the rows does not run here and init is called explicitly. The equality check avoids
			// a rebuild when the flag does not change.
			getFirstLineCheckBox().setSelected(firstLineAsNames);
			init(getMappings(false));
		}
	}
	
	/**
	 * Refreshes the panel when it is shown. The target is taken from the wizard's type step first,
	 * then a new source is produced and the current mappings, already rebuilt against that target,
	 * are applied to it.
	 */
	public void isShow() {
		if (wizard != null) {
			TypeStep typeStep = wizard.getTypeStep();
			if (typeStep != null) {
				setImportTarget(typeStep.getImportTarget());
			}
		}
		setImportSource(srcProducer.produceImportSource(),getMappings(false));
	}

	/**
	 * @return the importTarget
	 */
	public ImportTarget getImportTarget() {
		return importTarget;
	}

	/**
	 * @param importTarget the importTarget to set
	 */
	public void setImportTarget(ImportTarget importTarget) {
		this.importTarget = importTarget;
		init(null);
	}

	/**
	 * @param sourceProducer the srcProducer to set
	 */
	public void setSrcProducer(SourceProducer sourceProducer) {
		this.srcProducer = sourceProducer;
	}

	/**
	 * @return the importSource
	 */
	public ImportSource getImportSource() {
		return importSource;
	}

	/**
	 * @param importSource the importSource to set
     * @param colMappings initial column mappings
	 */
    public void setImportSource(ImportSource importSource, ColumnMapping[] colMappings) {
		// The field is assigned before the checkbox handling, because hiding the checkbox can
		// reset the first-line flag, and that rebuilds the rows against this new source.
		this.importSource = importSource;
        // The first-line checkbox is offered only for sources that report no header names.
        if (importSource != null && importSource.getColumnNames() == null) {
            setFLCheckboxVisible(true);
        } else {
            setFLCheckboxVisible(false);
        }
		init(colMappings);
	}

    /**
     * Adds or removes the first-line checkbox above the mapping area and toggles the lowered
     * border. Hiding it also clears the flag, so sources that have header names never use
     * first-row names.
     */
    private void setFLCheckboxVisible(boolean visible) {
        if (visible) {
            getMainMapPanel().setBorder(
                    javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
            getTopPanel().add(getFirstLineCheckBox(), java.awt.BorderLayout.WEST);
        } else {
            getTopPanel().remove(getFirstLineCheckBox());
            getMainMapPanel().setBorder(null);
            setFirstLineAsNames(false);
        }
    }
	/**
	 * This method initializes topPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTopPanel() {
		if (topPanel == null) {
			topPanel = new JPanel();
			topPanel.setLayout(getBorderLayout1());
		}
		return topPanel;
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

    /* (non-Javadoc)
     * @see cz.solrero.importy.ui.ImportSettings#getDescription()
     */
    public String getDescription() {
        return getMessage("description");
    }

    public void updateSettingsFromImport(Import imp) {
    	// Order matters. The first-line flag is set before the source so that the names are read
    	// the right way. The source comes last, so its init applies the import's saved mappings to
    	// rows built for the import's target.
    	setFirstLineAsNames(imp.isFirstLineNames());
    	setImportTarget(imp.getTarget());
    	setImportSource(imp.getSource(), imp.getMappings()); 	
    }

	public void updateImportFromSetttings(Import imp) {
		// Passing true shows the warning dialog if a required target column is left unmapped; the
		// mappings are stored either way.
		imp.setMappings(getMappings(true));
		imp.setFirstLineNames(firstLineAsNames());
	}
	
	private static String getMessage(String code) {
		// Keys get the class name as a prefix, so "description" is looked up as
		// ColumnMappingPanel.description.
		return ImportyI18nMessage.getInstance().getMessage("ColumnMappingPanel."+code);
	}

	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("ColumnMappingPanel."+code, params);
	}

}
