/*
 * Shows one problem row of an import, with its data in a table, a text describing the problem and
 * a question, and lets the user pick one of six answers: add, overwrite or ignore, each for this
 * row or for all. The constructor stores the data source before building the layout, so the lazily
 * built table is bound to it, and then fills the problem label from a localized template. Every
 * answer button calls finishDialog, which records its constant in feedback and closes the dialog.
 * The code that opened the dialog reads the choice afterwards with getFeedback.
 */
package cz.solrero.importy.target;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *UserFeedbackDialog zobrazi informaci o importovane radce, o problemm, ktery
 * se v ni vyskytl. Poskytne uzivateli rozhrani pro vyjadreni stanoviska, co
 * bude s tim problemem pri importu delat.
 */

public class UserFeedbackDialog extends CenterDialog {

	/**
	 * Answer codes 0 to 5 returned by getFeedback; each button below stores exactly one of them,
	 * so callers compare getFeedback() against these constants and not against the button labels.
	 */
	public static final int ADD = 0;
	public static final int OVERWRITE = 1;
	public static final int IGNORE = 2;
	public static final int ADD_ALL = 3;
	public static final int OVERWRITE_ALL = 4;
	public static final int IGNORE_ALL = 5;

	private BorderLayout borderLayout = null;

	private JButton addButton = null;

	private JButton overwriteButton = null;

	private JButton ignoreButton = null;

	private JButton addAllButton = null;

	private JButton overwriteAllButton = null;

	private JButton ignoreAllButton = null;

	/**
	 * Starts as IGNORE and changes only in finishDialog, so if the dialog is closed without
	 * pressing one of the six buttons, getFeedback still returns IGNORE (2).
	 */
	private int feedback = IGNORE;

	private DBComplexTable dBComplexTable = null;

	/**
	 * Data source shown in the table; it must be set before initialize runs, because
	 * getDBComplexTable reads it when the table is first built.
	 */
	DataSource source;

	private JPanel labelPanel = null;

	private JLabel jLabel = null;

	private JLabel adresarLabel = null;

	private JLabel problemLabel = null;

	private JPanel mainPanel = null;

	private BorderLayout borderLayout1 = null;

	private JLabel questionLabel = null;

	/**
	 * This constructor is forbidden
	 */
	@SuppressWarnings("unused")
	private UserFeedbackDialog() {
		// Message lookups go through static helpers because an instance method cannot be called
		// inside the arguments of the super constructor call.
		super(AppManager.getAppManager().getAppFrame(),
				getMessage("title"), true);
		initialize();
	}

	/**
	 * @param problemDescription
	 *            popis radku a problemu pri importu
	 * @param ds
	 *            datovy zdroj zobrazeny v tabulce dialogu
	 */
	public UserFeedbackDialog(String problemDescription, DataSource ds) {
		super(AppManager.getAppManager().getAppFrame(),
				getMessage("title"), true);
		// Assigned before initialize(): initialize builds the main panel, which builds the table
		// and binds it to source, so swapping these two lines would bind the table to null.
		source = ds;
		initialize();
		// The description is inserted as the parameter of the message
		// "UserFeedbackDialog.problemDescription", so the label shows the localized template with
		// the caller's text inside.
		getProblemLabel().setText(getMessageWithParams("problemDescription",problemDescription));
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(new Dimension(603, 256));
		getContentPane().add(getMainPanel(), BorderLayout.CENTER);
		// Clears whatever the CenterDialog superclass put into its button panel, so only the six
		// answer buttons below remain, in the order add, add all, overwrite, overwrite all,
		// ignore, ignore all.
		getButtonPanel().removeAll();
		getButtonPanel().add(getAddButton());
		getButtonPanel().add(getAddAllButton());
		getButtonPanel().add(getOverwriteButton());
		getButtonPanel().add(getOverwriteAllButton());
		getButtonPanel().add(getIgnoreButton());
		getButtonPanel().add(getIgnoreAllButton());
	}

	/**
	 * Meaningful once the dialog has closed; returns one of ADD through IGNORE_ALL.
	 */
	public int getFeedback() {
		return feedback;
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
	 * This method initializes addButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		// Created once; later calls return the same button, so its listener is attached only once.
		// The other button getters follow the same pattern, each with its own constant.
		if (addButton == null) {
			addButton = new JButton();
			addButton.setText(getMessage("buttons.pridat"));
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					finishDialog(ADD);
				}
			});
		}
		return addButton;
	}

	/**
	 * This method initializes overwriteButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOverwriteButton() {
		if (overwriteButton == null) {
			overwriteButton = new JButton();
			overwriteButton.setText(getMessage("buttons.prepsat"));
			overwriteButton
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							finishDialog(OVERWRITE);
						}
					});
		}
		return overwriteButton;
	}

	/**
	 * This method initializes ignoreButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getIgnoreButton() {
		if (ignoreButton == null) {
			ignoreButton = new JButton();
			ignoreButton.setText(getMessage("buttons.ignore"));
			ignoreButton
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							finishDialog(IGNORE);
						}
					});
		}
		return ignoreButton;
	}

	/**
	 * This method initializes addAllButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddAllButton() {
		if (addAllButton == null) {
			addAllButton = new JButton();
			addAllButton.setText(getMessage("buttons.pridatVse"));
			addAllButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					finishDialog(ADD_ALL);
				}
			});
		}
		return addAllButton;
	}

	/**
	 * This method initializes overwriteAllButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOverwriteAllButton() {
		if (overwriteAllButton == null) {
			overwriteAllButton = new JButton();
			overwriteAllButton.setText(getMessage("buttons.prepsatVse"));
			overwriteAllButton
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							finishDialog(OVERWRITE_ALL);
						}
					});
		}
		return overwriteAllButton;
	}

	/**
	 * This method initializes ignoreAllButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getIgnoreAllButton() {
		if (ignoreAllButton == null) {
			ignoreAllButton = new JButton();
			ignoreAllButton.setText(getMessage("buttons.ignoreAll"));
			ignoreAllButton
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							finishDialog(IGNORE_ALL);
						}
					});
		}
		return ignoreAllButton;
	}

	private void setFeedback(int fdbck) {
		feedback = fdbck;
	}

	/**
	 * Common end of every answer button: the choice is stored before close(), so it is already in
	 * place when the opener goes on and calls getFeedback.
	 */
	private void finishDialog(int fdbck) {
		setFeedback(fdbck);
		close();
	}

	/**
	 * This method initializes dBComplexTable
	 * 
	 * @return cz.solrero.db.ui.DBComplexTable
	 */
	private DBComplexTable getDBComplexTable() {
		if (dBComplexTable == null) {
			dBComplexTable = new DBComplexTable();
			// The table's color model is changed so that selection is drawn with no row background
			// and with red as the selected color.
			dBComplexTable.getDBTable().
			getDbTableColorModel().setSelectedRowBg(null);
			dBComplexTable.getDBTable().
			getDbTableColorModel().setSelectedColor(Color.RED);
			// If setDataSource throws, the stack trace is printed and the table is still returned
			// and added, but without the border and the 452 by 60 preferred size, because those
			// two lines are skipped.
			try {
				dBComplexTable.setDataSource(source);
				dBComplexTable.setBorder(BorderFactory.createEmptyBorder(0, 0,
						0, 5));
				dBComplexTable.setPreferredSize(new Dimension(452, 60));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dBComplexTable;
	}

	/**
	 * This method initializes labelPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLabelPanel() {
		if (labelPanel == null) {
			adresarLabel = new JLabel();
			adresarLabel.setBounds(new Rectangle(10, 35, 63, 17));
			adresarLabel.setText(getMessage("labels.adresar"));
			jLabel = new JLabel();
			jLabel.setText(getMessage("labels.zdroj"));
			jLabel.setBounds(new Rectangle(10, 20, 61, 16));
			labelPanel = new JPanel();
			// With a null layout the labels are placed only by their bounds: the source caption at
			// x 10, y 20 and the directory caption below it at x 10, y 35.
			labelPanel.setLayout(null);
			labelPanel.setPreferredSize(new Dimension(63, 31));
			labelPanel.add(jLabel, null);
			labelPanel.add(adresarLabel, null);
		}
		return labelPanel;
	}

	/**
	 * This method initializes problemLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getProblemLabel() {
		if (problemLabel == null) {
			problemLabel = new JLabel();
			problemLabel.setSize(new Dimension(131, 20));
			// Empty border of 10 pixels at top and left and 20 at the bottom separates the problem
			// text from the table below it.
			problemLabel.setBorder(BorderFactory.createEmptyBorder(
					10, 10, 20, 0));
		}
		return problemLabel;
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(getBorderLayout1());
			mainPanel.setSize(new Dimension(245, 123));
			// BorderLayout puts the data table in the center, the two captions to its west, the
			// problem text above it and the question below it.
			mainPanel.add(getDBComplexTable(), BorderLayout.CENTER);
			mainPanel.add(getLabelPanel(), BorderLayout.WEST);
			mainPanel.add(getProblemLabel(), BorderLayout.NORTH);
			mainPanel.add(getQuestionLabel(), BorderLayout.SOUTH);
		}
		return mainPanel;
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
	 * This method initializes questionLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getQuestionLabel() {
		if (questionLabel == null) {
			questionLabel = new JLabel();
			questionLabel.setText(getMessage("labels.question"));
			questionLabel.setBorder(BorderFactory.createEmptyBorder(15,
					10, 35, 10));
		}
		return questionLabel;
	}
	
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage(getMessageCode(code));
	}

	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams(getMessageCode(code), params);
	}

	private static String getMessageCode(String code) {
		// Prefixes the key with the simple class name, so "title" is looked up through
		// ImportyI18nMessage as "UserFeedbackDialog.title".
		return UserFeedbackDialog.class.getSimpleName()+"."+code;
	}

}
