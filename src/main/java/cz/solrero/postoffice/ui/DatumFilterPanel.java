/*
 * A Swing panel filters a DataSource by one date column, with three choices: today, one other
 * date, or a from–to range. Radio buttons, the date fields and the picker dialogs update the
 * filterDate, odDate and doDate fields, and each change then calls changeFilter. changeFilter
 * clears the panel's filter class, saves the choice to SPConfigure under the panel code, and adds
 * a new date condition built by SQLBuilder. initVals reads the same keys back and clicks the
 * matching radio button to replay the choice. A null filterDate is what tells changeFilter that
 * range mode is active.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.datepicker.DatePickerDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class DatumFilterPanel extends FilterPanel implements ActionListener, FocusListener {

	JCheckBox check = new JCheckBox("Datum");
	JRadioButton dnesniDatum = new JRadioButton("Dnešní datum");
	JRadioButton jineDatum = new JRadioButton("Jiné datum");
	JRadioButton rozsahDatum = new JRadioButton("Od");

	ButtonGroup buttonGroup = new ButtonGroup();

	JFormattedTextField datumField = null;
	JButton vyberDatum = new JButton("...");
	JFormattedTextField odField = null;
	JButton vyberOdDatum = new JButton("...");
	JLabel doLabel = new JLabel("Do");
	JFormattedTextField doField = null;
	JButton vyberDoDatum = new JButton("...");
	/**
	 * Holds the single-day date used by the today and other-date modes; range mode sets it to
	 * null.
	 */
	Date filterDate = new Date();
	Date odDate = new Date();
	Date doDate = new Date();
	/**
	 * Default column for the date condition; the four-argument constructor replaces it.
	 */
	private String columnName = "P000_DATUM";
	
	/**
	 * The column is set after initPanel has run, which is fine because the column is read only in
	 * changeFilter and construction never calls it.
	 */
	public DatumFilterPanel(String kod, String nazev, DataSource dataSource, String columnName) {
		this(kod, nazev, dataSource);
		setColumnName(columnName);
	}
	
	public DatumFilterPanel(String kod, String nazev, DataSource dataSource) {
		super(kod, nazev, dataSource);
		// One Calendar is moved backwards step by step, keeping the current time of day. If today
		// is day 15, doField shows 15, datumField shows 14 (one day back), and odField shows 8
		// (six more days back).
		Calendar c = Calendar.getInstance();
		doField = new JFormattedTextField(c.getTime());
		c.add(Calendar.DATE, -1);
		datumField = new JFormattedTextField(c.getTime());
		c.add(Calendar.DATE, -6);
		odField = new JFormattedTextField(c.getTime());
		initPanel();
	}

	/**
	 * Uses absolute positioning in three rows: today at y=5, other date at y=25 and the range at
	 * y=45. Each range control is placed after the one to its left because its x is taken from
	 * that control's bounds.
	 */
	public void initPanel() {
		setLayout(null);
		check.setBounds(5, 5, 80, 19);
		check.setActionCommand("USE");
		check.addActionListener(this);
		check.setOpaque(false);
		buttonGroup.add(dnesniDatum);
		buttonGroup.add(jineDatum);
		buttonGroup.add(rozsahDatum);

		dnesniDatum.setBounds(90, 5, dnesniDatum.getPreferredSize().width, 19);
		rozsahDatum.setBounds(90, 45, rozsahDatum.getPreferredSize().width,
				19);
		odField.setBounds(90 + rozsahDatum.getPreferredSize().width, 45,
				odField.getPreferredSize().width + 5, 19);
		vyberOdDatum.setBounds(odField.getBounds().x
				+ odField.getBounds().width, 45,
				20, 19);
		doLabel.setBounds(vyberOdDatum.getBounds().x
				+ vyberOdDatum.getBounds().width + 10, 45, doLabel
				.getPreferredSize().width + 3, 19);
		doField.setBounds(doLabel.getBounds().x + doLabel.getBounds().width,
				45, doField.getPreferredSize().width + 5, 19);
		vyberDoDatum.setBounds(doField.getBounds().x + doField.getBounds().width, 45, 20, 19);
		

		jineDatum.setBounds(90, 25, jineDatum.getPreferredSize().width, 19);
		// The single-date field and its button reuse the x positions of the "Do" field and its
		// button, so they line up above them; this needs the range row to be placed first.
		datumField.setBounds(doLabel.getBounds().x + doLabel.getBounds().width, 25, datumField.getPreferredSize().width + 5, 19);
		vyberDatum.setBounds(doField.getBounds().x + doField.getBounds().width, 25, 20, 19);


		dnesniDatum.addActionListener(this);
		jineDatum.addActionListener(this);
		vyberDatum.addActionListener(this);
		datumField.addActionListener(this);
		rozsahDatum.addActionListener(this);
		vyberOdDatum.addActionListener(this);
		odField.addActionListener(this);
		vyberDoDatum.addActionListener(this);
		doField.addActionListener(this);
		datumField.addFocusListener(this);
		odField.addFocusListener(this);
		doField.addFocusListener(this);
		// Today is the default choice, but setEnabled(false) also clears the checkbox and disables
		// every control until initVals or the checkbox turns the panel on.
		dnesniDatum.setSelected(true);
		setEnabled(false);
		add(dnesniDatum);
		add(jineDatum);
		add(datumField);
		add(vyberDatum);
		add(rozsahDatum);
		add(vyberOdDatum);
		add(odField);
		add(doLabel);
		add(vyberDoDatum);
		add(doField);
		add(check);
		setPreferredSize(new Dimension(350, 65));
	}
	
	public void initVals() {
		String enabled = SPConfigure.getConfig().get(getKod() + ".enabled");
		String value = SPConfigure.getConfig().get(getKod() + ".value");
		// A missing or blank enabled key means the panel is enabled with today's date, so a first
		// run filters to today.
		if (enabled == null || enabled.trim().length() == 0) {
			enabled = "true";
			value = "TODAY";
		}
		// setEnabled(true) must come before the doClick calls, because a disabled button's model
		// ignores the simulated press and no action event would fire.
		if (enabled != null && enabled.equals("true")) {
			setEnabled(true);
			if (value != null) {
				if (value.equals("TODAY")) {
					dnesniDatum.doClick();
				} else {
					// a range is stored as "<from>###<to>"
					Pattern p = Pattern.compile("(.*)###(.*)");
					Matcher m = p.matcher(value);
					// If the first part fails to parse, the second is skipped and both range
					// fields keep their earlier values, but range mode is still selected.
					if (m.matches()) {
						try {
							Date date = DateFormat.getDateInstance().parse(m.group(1));
							odField.setValue(date);
							date = DateFormat.getDateInstance().parse(m.group(2));
							doField.setValue(date);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						rozsahDatum.doClick();
					} else {
						try {
							// Anything without the separator is read as one date; if it can't be
							// parsed, datumField keeps its constructor value (yesterday).
							Date date = DateFormat.getDateInstance().parse(value);
							datumField.setValue(date);
						} catch (Exception ex) {
							ex.printStackTrace();							
						}
						jineDatum.doClick();
					}
				}
			}
		}
	}

	/**
	 * The condition is pushed straight to the DataSource in changeFilter, so no string is returned
	 * here.
	 */
	public String getFilterString() {
		return "";
	}

	/**
	 * Keeps the checkbox in step with the enabled state; the date inputs are switched on only for
	 * the radio choice that uses them.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		check.setSelected(enabled);
		dnesniDatum.setEnabled(enabled);
		jineDatum.setEnabled(enabled);
		rozsahDatum.setEnabled(enabled);
		datumField.setEnabled(enabled && jineDatum.isSelected());
		vyberDatum.setEnabled(enabled && jineDatum.isSelected());
		odField.setEnabled(enabled && rozsahDatum.isSelected());
		vyberOdDatum.setEnabled(enabled && rozsahDatum.isSelected());
		doLabel.setEnabled(enabled && rozsahDatum.isSelected());
		doField.setEnabled(enabled && rozsahDatum.isSelected());
		vyberDoDatum.setEnabled(enabled && rozsahDatum.isSelected());

	}
	
	/**
	 * While temporary, every control, the checkbox included, is disabled. changeFilter then
	 * removes the filter and adds none, because it skips adding in the temporary state.
	 */
	public void setTemporary(boolean temporary) {
		super.setTemporary(temporary);
		dnesniDatum.setEnabled(!temporary);
		jineDatum.setEnabled(!temporary);
		rozsahDatum.setEnabled(!temporary);
		check.setEnabled(!temporary);
		datumField.setEnabled(!temporary && jineDatum.isSelected());
		vyberDatum.setEnabled(!temporary && jineDatum.isSelected());
		odField.setEnabled(!temporary && rozsahDatum.isSelected());
		vyberOdDatum.setEnabled(!temporary && rozsahDatum.isSelected());
		doLabel.setEnabled(!temporary && rozsahDatum.isSelected());
		doField.setEnabled(!temporary && rozsahDatum.isSelected());
		vyberDoDatum.setEnabled(!temporary && rozsahDatum.isSelected());
		changeFilter();
	}
	/**
	 * The ButtonGroup leaves at most one radio selected, so at most one branch applies.
	 */
	protected void makeFieldsEnabled() {
		if (rozsahDatum.isSelected()) {
			datumField.setEnabled(false);
			vyberDatum.setEnabled(false);
			odField.setEnabled(true);
			vyberOdDatum.setEnabled(true);
			doLabel.setEnabled(true);
			doField.setEnabled(true);
			vyberDoDatum.setEnabled(true);
		}
		if (dnesniDatum.isSelected()) {
			datumField.setEnabled(false);
			vyberDatum.setEnabled(false);
			odField.setEnabled(false);
			vyberOdDatum.setEnabled(false);
			doField.setEnabled(false);
			vyberDoDatum.setEnabled(false);
		}
		if (jineDatum.isSelected()) {
			datumField.setEnabled(true);
			vyberDatum.setEnabled(true);
			odField.setEnabled(false);
			vyberOdDatum.setEnabled(false);
			doField.setEnabled(false);
			vyberDoDatum.setEnabled(false);
		}
	
	}

	/**
	 * Events are matched by source in turn, and each handler that changes a date ends with
	 * changeFilter.
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the checkbox carries the "USE" command; ticking or unticking it turns the whole
		// filter on or off.
		if (e.getActionCommand() != null && e.getActionCommand().equals("USE")) {
			JCheckBox chb = (JCheckBox) e.getSource();
			setEnabled(chb.isSelected());
			changeFilter();
		}
		if (e.getSource() == vyberDatum) {
			DatePickerDialog dlg = new DatePickerDialog(
					AppManager.getAppManager().getAppFrame(), true);
			dlg.setClockPickerVisible(false);
			dlg.setValue((Date) datumField.getValue());
			dlg.show();
			Date date = dlg.getReturnValue();
			// If the dialog returns null, the field, the stored date and the filter stay
			// unchanged.
			if (date != null) {
				filterDate = date;
				datumField.setValue(date);
				changeFilter();
			}
		}
		if (e.getSource() == vyberOdDatum) {
			DatePickerDialog dlg = new DatePickerDialog(
					AppManager.getAppManager().getAppFrame(), true);
			dlg.setClockPickerVisible(false);
			dlg.setValue((Date) odField.getValue());
			dlg.show();
			Date date = dlg.getReturnValue();
			if (date != null) {
				odDate = date;
				odField.setValue(date);
				changeFilter();
			}
		}
		if (e.getSource() == vyberDoDatum) {
			DatePickerDialog dlg = new DatePickerDialog(
					AppManager.getAppManager().getAppFrame(), true);
			dlg.setClockPickerVisible(false);
			dlg.setValue((Date) doField.getValue());
			dlg.show();
			Date date = dlg.getReturnValue();
			if (date != null) {
				doDate = date;
				doField.setValue(date);
				changeFilter();
			}
		}
		// Enter in the field commits the typed text. If the text can't be parsed, commitEdit
		// throws, filterDate keeps its previous value, and the filter is still reapplied with that
		// value.
		if (e.getSource() == datumField) {
			try {
				datumField.commitEdit();
				filterDate = (Date) datumField.getValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
		if (e.getSource() == odField) {
			try {
				odField.commitEdit();
				odDate = (Date) odField.getValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
		if (e.getSource() == doField) {
			try {
				doField.commitEdit();
				doDate = (Date) doField.getValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
		if (e.getSource() == rozsahDatum) {
			// Setting filterDate to null is what makes changeFilter build a range condition.
			filterDate = null;
			makeFieldsEnabled();
			try {
				odDate = (Date) odField.getValue();
				doDate = (Date) doField.getValue();
			} catch (Exception ex) {
				filterDate = new Date();
				ex.printStackTrace();
			}
			changeFilter();
		}
		if (e.getSource() == dnesniDatum) {
			// Today comes from SQLBuilder.getNow(false), not from datumField.
			filterDate = SQLBuilder.getNow(false);
			makeFieldsEnabled();
			changeFilter();
		}
		if (e.getSource() == jineDatum) {
			makeFieldsEnabled();
			try {
				// Switching to the other-date mode takes whatever value datumField holds at that
				// moment.
				filterDate = (Date) datumField.getValue();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
	}

	protected void changeFilter() {
		// Editing in the table is stopped before the data source's filters are changed.
		getDataSource().stopTableEditing();
		getDataSource().removeFilter(0, getFilterClass());
		SPConfigure.getConfig().set(getKod() + ".enabled", isEnabled() ? "true" : "false");
		if (dnesniDatum.isSelected()) {
			SPConfigure.getConfig().set(getKod() + ".value", "TODAY");
		} else if (rozsahDatum.isSelected()) {
			// Saves a range as "<from>###<to>" in the default locale date format, which initVals
			// parses back with the same format. If either end is missing, TODAY is saved.
			if ( odDate != null && doDate != null ) {
				DateFormat df = DateFormat.getDateInstance();
				SPConfigure.getConfig().set(getKod() + ".value", df.format(odDate) + "###"+ df.format(doDate));
			} else {
				SPConfigure.getConfig().set(getKod() + ".value", "TODAY");
			}
		}  else {
			if ( filterDate != null ) {
				SPConfigure.getConfig().set(getKod() + ".value", DateFormat.getDateInstance().format(filterDate));
			} else {
				SPConfigure.getConfig().set(getKod() + ".value", "TODAY");
			}
		}
		// While disabled or temporary, only the removal above takes effect, so the data is left
		// unfiltered by this panel.
		if (isEnabled() && ! isTemporary()) {
			if ( filterDate != null) {
				getDataSource().addFilter(
						SQLBuilder.getRozsahDatumWhereCast(filterDate, getColumnName()),
						getFilterClass());
			} else {
				getDataSource().addFilter(
						SQLBuilder.getRozsahDatumWhereCast(odDate, doDate, getColumnName()),
						getFilterClass());
			}
		}
	}

	/**
	 * Gives only the single-day date, so it returns null in range mode as well as when the panel
	 * is disabled, inactive or temporary.
	 */
	public Object getSelectedValue() {
		if (isEnabled() && isFilterActive() && !isTemporary()) {
			return filterDate;
		}
		return null;
	}

	public String getSelectionAsString() {
		if ( isEnabled() ) {
			// A single day is formatted as one date; a range is formatted as "from - to". The
			// result is null when the panel is disabled or a needed date is missing.
			if ( isSingleDay() ) {
				Date date = (Date) getSelectedValue();
				if ( date != null ) {
					return SimpleDateFormat.getDateInstance().format(date);
				}
			} else {
				Date dateOd = getOdDate();
				Date dateDo = getDoDate();
				if ( dateOd != null && dateDo != null ) {
					return  SimpleDateFormat.getDateInstance().format(dateOd) + " - " + SimpleDateFormat.getDateInstance().format(dateDo);
				}
			}
		}
		return null;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public Date getOdDate() {
		return odDate;
	}

	public Date getFilterDate() {
		return filterDate;
	}

	public Date getDoDate() {
		return doDate;
	}

	/**
	 * True only when the panel is enabled and the today option is selected.
	 */
	public boolean isToday() {
		if ( isEnabled() && dnesniDatum.isSelected() ) {
			return true;
		}
		return false;
	}

	/**
	 * True for the today and other-date modes of an enabled panel; false in range mode.
	 */
	public boolean isSingleDay() {
		if ( isEnabled() && (dnesniDatum.isSelected() || jineDatum.isSelected()) ) {
			return true;
		}
		return false;
	}

	/**
	 * Reapplies and saves the current choice without any UI event, for example after the data
	 * source has been reset elsewhere.
	 */
	public void revalidateFilter() {
		changeFilter();
	}

	public void focusGained(FocusEvent e) {

	}

	/**
	 * Mirrors the Enter handling, so a typed date also takes effect when focus leaves the field.
	 */
	public void focusLost(FocusEvent e) {
		if (e.getSource() == datumField) {
			try {
				datumField.commitEdit();
				filterDate = (Date) datumField.getValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
		if (e.getSource() == odField) {
			try {
				odField.commitEdit();
				odDate = (Date) odField.getValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
		if (e.getSource() == doField) {
			try {
				doField.commitEdit();
				doDate = (Date) doField.getValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			changeFilter();
		}
	}
}
