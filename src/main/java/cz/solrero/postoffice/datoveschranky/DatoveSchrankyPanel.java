/*
 * Swing module panel for working with data boxes: it receives new messages or all messages in a
 * chosen date range, sends messages, and downloads control files, showing progress in a styled
 * text pane. Each button handler reads the configured boxes from a freshly created DataSource, one
 * entry per row, and hands them to a new DatoveSchrankyExportImportWorker that runs on a
 * SwingWorker background thread. The panel registers itself as that worker's WorkerListener, so
 * worker events come back through stateChanged and errorState. The log methods write each line
 * both to the pane and to a StringBuilder, which the save button writes out to a text file.
 */
package cz.solrero.postoffice.datoveschranky;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.tools.DateUtil;
import cz.solrero.ui.AdvancedFileChooser;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.datepicker.DatePickerDialog;
import cz.solrero.wsds.impl.WsDsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingWorker;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Implements WorkerListener so that each worker started by the buttons can report progress and
 * errors back into this panel's log.
 */
public class DatoveSchrankyPanel extends DefaultModulePanel implements ActionListener, WorkerListener {
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel2 = new JLabel();
	private FlowLayout flowLayout1 = new FlowLayout();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private JPanel hlavniPanel = new JPanel();
	private JPanel horniPanel = new JPanel();
	private JPanel dolniPanel = new JPanel();
	private JButton buttonPrijem = new JButton();
	private JButton buttonPrijemVsech = new JButton();
	private JTextPane textAreaPrijemOdeslat = new JTextPane();
	private JButton buttonOdeslat = new JButton();
	private JButton buttonKontrolaZprav = new JButton();
	private JButton buttonSaveLog = new JButton();
	/**
	 * Shared text styles for the progress pane: red for errors, plain for progress, bold for
	 * emphasis. The static initializer at the end of the class creates them, and jbInit sets their
	 * colour and weight.
	 */
	private static SimpleAttributeSet errorText;
	private static SimpleAttributeSet prubehText;
	private static SimpleAttributeSet prubehBoldText;
	private static final String newline = System.getProperty("line.separator");
	/**
	 * Plain-text copy of every line written to the pane, in order. clearLog empties only the pane,
	 * so this keeps growing across runs for as long as the panel lives.
	 */
	private StringBuilder log = new StringBuilder();

	public void activate() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Component initialization.
	 * 
	 * @throws java.lang.Exception
	 */
	void jbInit() throws Exception {
		// The static sets already exist at this point because the static block runs when the class
		// is initialised, before any constructor.
		StyleConstants.setBold(prubehBoldText, true);
		StyleConstants.setForeground(errorText, Color.red);
		textAreaPrijemOdeslat.setEditable(false);
		jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));
		jLabel1.setText("Modul Datové schránky");
		setLayout(verticalFlowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jLabel2.setText("Tento modul slouží pro komunikaci s datovými schránkami");
		hlavniPanel.setLayout(new BorderLayout());
		hlavniPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		horniPanel.setBorder(SPBorderFactory.createStrokeTitled("Příjem a odeslání zpráv"));
		horniPanel.setPreferredSize(new Dimension(210, 50));
		// Both titled panels use a null layout, so their buttons, scroll pane and save button are
		// positioned only by the setBounds rectangles below.
		horniPanel.setLayout(null);
		dolniPanel.setBorder(SPBorderFactory.createStrokeTitled("Průběh příjmaní a odesílání zpráv"));
		dolniPanel.setPreferredSize(new Dimension(410, 420));
		dolniPanel.setLayout(null);
		buttonPrijem.setBounds(new Rectangle(10, 20, 80, 22));
		buttonPrijem.setText("Příjmout");
		buttonPrijem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jbuttonPrijem_actionPerformed(e);
			}
		});
		buttonOdeslat.setBounds(new Rectangle(95, 20, 80, 22));
		buttonOdeslat.setText("Odeslat");
		buttonOdeslat.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jbuttonOdeslat_actionPerformed(e);
			}
		});
		buttonKontrolaZprav.setBounds(new Rectangle(180, 20, 200, 22));
		buttonKontrolaZprav.setText("Stáhnout kontrolní soubory");
		buttonKontrolaZprav.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jbuttonKontrolaZprav_actionPerformed(e);
			}
		});
		buttonPrijemVsech.setBounds(new Rectangle(385, 20, 120, 22));
		buttonPrijemVsech.setText("Příjmout vše");
		buttonPrijemVsech.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jbuttonPrijemVsech_actionPerformed(e);
			}
		});
		textAreaPrijemOdeslat.setPreferredSize(new Dimension(360, 360));
		textAreaPrijemOdeslat.setBounds(new Rectangle(20, 20, 360, 360));
		buttonSaveLog.setBounds(new Rectangle(200, 390, 180, 22));
		buttonSaveLog.setText("Uložit protokol o průběhu");
		buttonSaveLog.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jbuttonSaveLog_actionPerformed(e);
			}
		});
		add(jLabel1, null);
		add(jLabel2, null);
		horniPanel.add(buttonPrijem, null);
		horniPanel.add(buttonPrijemVsech, null);
		horniPanel.add(buttonOdeslat, null);
		horniPanel.add(buttonKontrolaZprav, null);
		// The scroll pane's bounds are what place the text in the null-layout panel; inside it,
		// the viewport manages the text pane's own size.
		JScrollPane prubehScroll = new JScrollPane(textAreaPrijemOdeslat);
		prubehScroll.setBounds(new Rectangle(20, 20, 360, 360));
		dolniPanel.add(prubehScroll, null);
		dolniPanel.add(buttonSaveLog, null);
		hlavniPanel.add(horniPanel, BorderLayout.NORTH);
		hlavniPanel.add(dolniPanel, BorderLayout.SOUTH);
		add(hlavniPanel, null);
	}

	/**
	 * An exception from jbInit is only printed, so a partly built panel can still be returned.
	 */
	public DatoveSchrankyPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public StringBuilder getLog() {
		return log;
	}

	/**
	 * Lets the user pick a target file, defaulting to prubeh.txt, and writes the whole log
	 * StringBuilder into it.
	 */
	void jbuttonSaveLog_actionPerformed(ActionEvent e) {
		AdvancedFileChooser chooser = new AdvancedFileChooser("wsds.PrubehLog");
		chooser.setSelectedFile(new File("prubeh.txt"));
		int returnVal = chooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			try {
				// An existing file needs confirmation, and a new one is created first. In both
				// cases the FileWriter then truncates and overwrites it, and the finally block
				// closes it even if the write fails.
				if (file.isFile()) {
					int result = CustomDialog.show(this, "Vámi zadaný soubor již existuje. Přejete si ho přepsat?",
							new String[] { "ANO", "NE" }, "Soubor existuje", 1, 1);
					// Declining stops here without writing anything; any other dialog result falls
					// through and overwrites the file.
					if (result == JOptionPane.NO_OPTION) {
						actionPerformed(e);
						return;
					}
				} else {
					file.createNewFile();
				}
				Writer output = new BufferedWriter(new FileWriter(file));
				try {
					output.write(this.getLog().toString());
				} finally {
					output.close();
				}
			} catch (Exception ex) {
				// Any I/O failure, including one from createNewFile, is shown to the user instead
				// of escaping the event handler.
				CustomDialog.exception(ex);
			}
		}
	}

	void jbuttonPrijem_actionPerformed(ActionEvent e) {
		prijmutiZprav();
	}

	void jbuttonPrijemVsech_actionPerformed(ActionEvent e) {
		prijmutiVsechZprav();
	}

	void jbuttonOdeslat_actionPerformed(ActionEvent e) {
		odeslaniZprav();
	}

	void jbuttonKontrolaZprav_actionPerformed(ActionEvent e) {
		stahnoutKontrolniSoubory();
	}

	/**
	 * The list of boxes is built on the calling thread before the worker starts, so the background
	 * task only receives a ready list.
	 */
	private void stahnoutKontrolniSoubory() {
		DataSource wsds = DataveSchrankyService.createNewDataSourceWSDS();
		final ArrayList<DatovaSchrankaExportImport> dataBoxes = new ArrayList<DatovaSchrankaExportImport>();
		// Each DataSource row gives one DatovaSchrankaExportImport. With zero rows the worker
		// still runs, with an empty list.
		for (int rowIndex = 0; rowIndex < wsds.getRowCount(); rowIndex++) {
			DatovaSchrankaExportImport dataBox = DatovaSchrankaExportImport.createFromDatasource(wsds, rowIndex);
			dataBoxes.add(dataBox);
		}
		final DatoveSchrankyExportImportWorker worker = new DatoveSchrankyExportImportWorker();
		worker.addWorkerListener(this);
		final SwingWorker<Object, Void> swingWorker = new SwingWorker<Object, Void>() {
			@Override
			public Object doInBackground() {
				try {
					// Clearing happens inside the background task, so the pane empties when the
					// run actually starts.
					DatoveSchrankyPanel.this.clearLog();
					worker.stahnoutKontrolniSoubory(dataBoxes);
				} catch (Exception e) {
					e.printStackTrace();
					DatoveSchrankyPanel.this.logError("Došlo k neznámé chybě při přijímání zpráv.");
				}
				return true;
			}

			@Override
			public void done() {
				// Do nothing
			}
		};
		swingWorker.execute();
	}

	/**
	 * Same pipeline as stahnoutKontrolniSoubory, but the worker downloads messages from the boxes
	 * with no date range.
	 */
	private void prijmutiZprav() {
		DataSource wsds = DataveSchrankyService.createNewDataSourceWSDS();
		final ArrayList<DatovaSchrankaExportImport> dataBoxes = new ArrayList<DatovaSchrankaExportImport>();
		for (int rowIndex = 0; rowIndex < wsds.getRowCount(); rowIndex++) {
			DatovaSchrankaExportImport dataBox = DatovaSchrankaExportImport.createFromDatasource(wsds, rowIndex);
			dataBoxes.add(dataBox);
		}
		final DatoveSchrankyExportImportWorker worker = new DatoveSchrankyExportImportWorker();
		worker.addWorkerListener(this);
		final SwingWorker<Object, Void> swingWorker = new SwingWorker<Object, Void>() {
			@Override
			public Object doInBackground() {
				try {
					DatoveSchrankyPanel.this.clearLog();
					worker.downloadMessagesFromDataBoxes(dataBoxes);
				} catch (Exception e) {
					e.printStackTrace();
					DatoveSchrankyPanel.this.logError("Došlo k neznámé chybě při přijímání zpráv.");
				}
				return true;
			}

			@Override
			public void done() {
				// Do nothing
			}
		};
		swingWorker.execute();
	}

	/**
	 * Asks for a from date and a to date, both preset to today, turns them into date-only XML
	 * calendars and downloads messages from every configured box for that range.
	 */
	private void prijmutiVsechZprav() {
		Date now = DateUtil.getSQLDateNow();
		// Both pickers are shown one after the other, even if the first is cancelled; the null
		// check only runs once both have closed.
		final XMLGregorianCalendar dateFrom = convert(vyberData("Výběr data od", now));
		final XMLGregorianCalendar dateTo = convert(vyberData("Výběr data do", now));

		if (dateFrom == null || dateTo == null) {
			// Nebylo vybráno datum OD nebo DO a byl zvolen CANCEL -> tak končíme..
			return;
		}

		final DataSource wsds = DataveSchrankyService.createNewDataSourceWSDS();
		final ArrayList<DatovaSchrankaExportImport> dataBoxes = new ArrayList<DatovaSchrankaExportImport>();
		for (int rowIndex = 0; rowIndex < wsds.getRowCount(); rowIndex++) {
			DatovaSchrankaExportImport dataBox = DatovaSchrankaExportImport.createFromDatasource(wsds, rowIndex);
			dataBoxes.add(dataBox);
		}
		final DatoveSchrankyExportImportWorker worker = new DatoveSchrankyExportImportWorker();
		worker.addWorkerListener(this);
		final SwingWorker<Object, Void> swingWorker = new SwingWorker<Object, Void>() {
			@Override
			public Object doInBackground() {
				try {
					DatoveSchrankyPanel.this.clearLog();
					worker.downloadMessagesFromDataBoxes(dataBoxes, dateFrom, dateTo);
				} catch (Exception e) {
					e.printStackTrace();
					DatoveSchrankyPanel.this.logError("Došlo k neznámé chybě při přijímání zpráv.");
				}
				return true;
			}

			@Override
			public void done() {
				// Do nothing
			}
		};
		swingWorker.execute();
	}

	/**
	 * Shows a date picker with the clock hidden and reads its value once show returns. A null
	 * defaultDate leaves the picker's own starting value in place.
	 */
	private Date vyberData(String title, Date defaultDate) {
		DatePickerDialog dlg = new DatePickerDialog(AppManager.getAppManager().getAppFrame(), true, title);
		dlg.setClockPickerVisible(false);
		if (defaultDate != null) {
			dlg.setValue(defaultDate);
		}
		dlg.show();
		return dlg.getReturnValue();
	}

	/**
	 * Drops the time of day, so only year, month and day in the default time zone are passed on.
	 * For example, 15 March at 14:30 gives year, month 2 and day 15. Null stays null, which is how
	 * a cancelled picker reaches the caller.
	 */
	private XMLGregorianCalendar convert(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH); // month value is 0-based. e.g., 0 for January.
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		return WsDsUtil.getXMLGregorianCalendar(year, month, day);
	}

	/**
	 * Same pipeline as receiving, but the worker sends outgoing messages to the boxes and the
	 * fallback error line says sending failed.
	 */
	private void odeslaniZprav() {
		DataSource wsds = DataveSchrankyService.createNewDataSourceWSDS();
		final ArrayList<DatovaSchrankaExportImport> dataBoxes = new ArrayList<DatovaSchrankaExportImport>();
		for (int rowIndex = 0; rowIndex < wsds.getRowCount(); rowIndex++) {
			DatovaSchrankaExportImport dataBox = DatovaSchrankaExportImport.createFromDatasource(wsds, rowIndex);
			dataBoxes.add(dataBox);
		}
		final DatoveSchrankyExportImportWorker worker = new DatoveSchrankyExportImportWorker();
		worker.addWorkerListener(this);
		final SwingWorker<Object, Void> swingWorker = new SwingWorker<Object, Void>() {
			@Override
			public Object doInBackground() {
				try {
					DatoveSchrankyPanel.this.clearLog();
					worker.sendMessagesToDataBoxes(dataBoxes);
				} catch (Exception e) {
					e.printStackTrace();
					DatoveSchrankyPanel.this.logError("Došlo k neznámé chybě při odeslání zpráv.");
				}
				return true;
			}

			@Override
			public void done() {
				// Do nothing
			}
		};
		swingWorker.execute();
	}

	/**
	 * Removes all text from the pane's document and leaves the StringBuilder log untouched. A
	 * document error is only printed.
	 */
	public void clearLog() {
		try {
			textAreaPrijemOdeslat.getStyledDocument().remove(0, textAreaPrijemOdeslat.getStyledDocument().getLength());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one line in the plain style at the end of the document and the same line to log. The
	 * log copy is written even if the document insert fails.
	 */
	public void logPrubeh(String text) {
		try {
			textAreaPrijemOdeslat.getStyledDocument().insertString(textAreaPrijemOdeslat.getStyledDocument().getLength(),
					text + newline, prubehText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.append(text + newline);
	}

	/**
	 * Same as logPrubeh but in the bold style.
	 */
	public void logPrubehBold(String text) {
		try {
			textAreaPrijemOdeslat.getStyledDocument().insertString(textAreaPrijemOdeslat.getStyledDocument().getLength(),
					text + newline, prubehBoldText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.append(text + newline);
	}

	/**
	 * Same as logPrubeh but in the red error style; the background tasks use it for their fallback
	 * error message.
	 */
	public void logError(String text) {
		try {
			textAreaPrijemOdeslat.getStyledDocument().insertString(textAreaPrijemOdeslat.getStyledDocument().getLength(),
					text + newline, errorText);

		} catch (Exception e) {
			e.printStackTrace();
		}
		log.append(text + newline);
	}

	/**
	 * WorkerListener callback that turns an ordinary worker event into a plain progress line.
	 */
	public void stateChanged(WorkerEvent event) {
		logPrubeh(event.getMessage());
	}

	/**
	 * WorkerListener callback that turns an error event into a red line.
	 */
	public void errorState(WorkerEvent event) {
		logError(event.getMessage());
	}

	static {
		// Runs once when the class is initialised, before any constructor, so jbInit can always
		// style these shared sets.
		errorText = new SimpleAttributeSet();
		prubehText = new SimpleAttributeSet();
		prubehBoldText = new SimpleAttributeSet();
	}
}
