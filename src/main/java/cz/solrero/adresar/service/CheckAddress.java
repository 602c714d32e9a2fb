/*
 * Checks the postal addresses stored in rows of a DataSource with CheckAPI and records the outcome
 * in each row's A902_ID column. The address method assembles a row's street, numbers, city and
 * postcode into an Adresa, and checkAndSaveAddress checks it and stores the state. Several rows
 * are processed on a background thread behind a progress dialog, followed by a summary message,
 * while a single row is checked directly and, when incorrect, replaced by CheckAPI's corrected
 * address and checked again.
 */
package cz.solrero.adresar.service;

import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.DataSource;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.SPDialog;

public class CheckAddress 
{
	/**
	 * A902_ID value meaning not yet checked; isAdressChecked treats it like null.
	 */
	private final static Integer ADRESS_NO_CHECK = new Integer(1);

	private DataSource dataSource = null;
	/**
	 * Address of the row being processed by the interval loop.
	 */
	Adresa pomAddr = null;
	/**
	 * Counts of correct and incorrect addresses reported when an interval check ends.
	 */
	int badResult = 0;
	int goodResult = 0;
	boolean check = true;

	public CheckAddress(DataSource newDataSource) {
	        dataSource = newDataSource;
	}

		

	/**
	 * Several selected rows go to the background interval check with the given flag, exactly one
	 * goes to checkOneAdrress with the flag forced to false, and none shows a message.
	 */
	public void checkIntervalAdrress(boolean onlyNochecked) {
		int idxValues[] = getDataSource().getTable().getSelectedRows();

		if (idxValues.length > 1) {
			checkInterval(idxValues, onlyNochecked);
		}
		else if (idxValues.length == 1) {
			checkOneAdrress(idxValues[0], false);
		}
		else {
			SPDialog.messageStr("Žádná adresa ke zkontrolování");
		}
	}

	/**
	 * Sets the progress range to the number of rows and runs the loop on a new thread, so this
	 * method returns before any row is checked.
	 */
	private void checkInterval(int[] idxValue, final boolean onlyNochecked) {
		final ProgressDialog progressDialog = new ProgressDialog();
		progressDialog.setMinimum(0);
		progressDialog.setMaximum(idxValue.length);

		Thread kontrolaThread = new Thread(new Runnable() {
			public void run() {
				_checkInterval(idxValue, onlyNochecked, progressDialog);
			}
		});

		kontrolaThread.start();

	}

	private void _checkInterval(
		int[] idxValue,
		boolean onlyNochecked,
		ProgressDialog progressDialog) {
		progressDialog.start();

		// The loop stops early when the progress dialog is cancelled; rows already processed keep
		// their saved state.
		for (int i = 0; i < idxValue.length && !progressDialog.isCanceled();
			i++) {
			progressDialog.setVal(i);
			progressDialog.setNote("Adresa: " + (i + 1) + "/" + idxValue.length);
			pomAddr = address(getDataSource(), idxValue[i]);

			// When only unchecked rows are wanted, already checked rows are skipped and count
			// neither as good nor bad.
			if (onlyNochecked && isAdressChecked(idxValue[i]))
				continue;

			Boolean spravna;
			spravna = checkAndSaveAddress(idxValue[i], pomAddr);

			if (spravna == false) {

				badResult++;

			}

			else {

				goodResult++;
			}
		}

		check = false;
		progressDialog.stop();
		// With no failures the all-correct message is shown; otherwise, e.g. 8 correct and 2
		// incorrect give a message with both counts.
		if (badResult == 0) {
			SPDialog.messageStr("Zadané adresy jsou správné");
		}
		else {
			SPDialog.messageStr(goodResult + " adres je vyplněno správně , " + badResult + " špatně");
		}
    }


	/**
	 * Passes indexes 0 to rowCount minus 1, e.g. 0, 1, 2 for three rows, to the background
	 * interval check.
	 */
	public void checkAllAdrress(boolean onlyNochecked) {
		int rowCount = getDataSource().getRowCount();

		int pom[] = new int[rowCount];
		for (int i = 0; i < rowCount; i++) {
			pom[i] = i;
		}

		checkInterval(pom, onlyNochecked);
	}

	public void checkOneAdrress(int index, boolean onlyNochecked) {

		// When only unchecked rows are wanted, an already checked row is left alone and a message
		// says nothing was selected to check.
		if (onlyNochecked && isAdressChecked(index)) {
			messageNoSelected();
			return;
		}

		Adresa addr = address(getDataSource(), index);
		if (checkAndSaveAddress(index, addr)) {
			SPDialog.messageStr("Zadaná adresa je správná");
		}
		else {
			// The corrected address from CheckAPI is written back to the row and checked again, so
			// A902_ID ends up holding the state of the corrected address; no message is shown on
			// this path.
			Adresa newAddr = CheckAPI.opravAdresu(addr);
			saveAddr(index, newAddr);
			checkAndSaveAddress(index, newAddr);
		}
	}

	/**
	 * Writes only the non-null parts of the corrected address; a null address changes nothing.
	 */
	private void saveAddr(int index, Adresa newAddr) 
	{
		if (newAddr != null) 
		{
			if (newAddr.getPsc() != null) 
			{
				getDataSource().setValueAt(newAddr.getPsc(), index, "A001_PSC");
			}
			if (newAddr.getCisloOrientacni() != null) 
			{
				getDataSource().setValueAt(
					newAddr.getCisloOrientacni(),
					index,
					"A001_CISO");
			}
			if (newAddr.getCisloPopisne() != null) 
			{
				getDataSource().setValueAt(
					newAddr.getCisloPopisne(),
					index,
					"A001_CISP");
			}
			if (newAddr.getMesto() != null) 
			{
				getDataSource().setValueAt(newAddr.getMesto(), index, "A001_OBEC");
			}
			if (newAddr.getUlice() != null) 
			{
				getDataSource().setValueAt(newAddr.getUlice(), index, "A001_ULICE");
			}
		}
	}

	/**
	 * A row counts as checked when A902_ID holds any value other than null or ADRESS_NO_CHECK,
	 * e.g. 2 or 3 as written by saveResultCheck.
	 */
	private boolean isAdressChecked(int index) 
	{
  	Integer result = (Integer) getDataSource().getValueAt(index, "A902_ID");
    return result != null && !result.equals(ADRESS_NO_CHECK);
    }

	private void messageNoSelected() 
	{
      SPDialog.messageStr("Ve Vašem výběru nebyla žádná adresa ke zkontrolování.");
	}


	/**
	 * Records the result in the row before returning it.
	 */
	private boolean checkAndSaveAddress(int index, Adresa adresa) 
	{
    	boolean result = CheckAPI.isCorrect(adresa);
    	CheckAddress.saveResultCheck(result, index, getDataSource());
        return result;
    }


	// Stores the check state: 3 for a correct address, 2 for an incorrect one
	public static void saveResultCheck(boolean result, int index, DataSource ds) 
	{
		ds.setValueAt(new Integer( result ? 3 : 2), index, "A902_ID");
	}




	/**
	 * Each column name is wrapped in the optional prefix and suffix, where null counts as empty;
	 * e.g. prefix "K_" reads K_A001_PSC.
	 */
	public static Adresa address(DataSource dataSource, int index, String prefix, String suffix) 
	{
		if (prefix ==null)
			prefix = "";
		if (suffix ==null)
			suffix = "";

        Adresa adresa = new Adresa();
        adresa.setCisloOrientacni((String) dataSource.getValueAt(index, prefix + "A001_CISO" + suffix));
        adresa.setCisloPopisne((String) dataSource.getValueAt(index, prefix + "A001_CISP" + suffix));
        adresa.setUlice((String) dataSource.getValueAt(index, prefix + "A001_ULICE" + suffix));
        adresa.setMesto((String) dataSource.getValueAt(index, prefix + "A001_OBEC" + suffix));

        adresa.setPsc((String) dataSource.getValueAt(index, prefix + "A001_PSC" + suffix));
        return adresa;
	}

    /**
     * Reads the columns without prefix or suffix.
     */
    public static Adresa address(DataSource dataSource, int index) {
        return address(dataSource, index, null, null);
    }

    private DataSource getDataSource() {
        return dataSource;
    }

}
