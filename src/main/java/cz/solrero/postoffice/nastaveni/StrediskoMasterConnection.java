package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Vazba master-detail nastaveni na stredisko. Detail se bezne ridi aktualnim radkem seznamu
 * stredisek; v rezimu vlastnika (setUseVlastnik(true), panel Vlastnik licence) se vazebni hodnoty
 * berou ze zaznamu vlastnika licence (PostOfficeDataSource.vlastnikMaster), takze tytez datove
 * zdroje nastaveni slouzi vlastnikovi i strediskum.
 */
public class StrediskoMasterConnection extends DS2DSConnection {

	/** true = vazebni hodnoty z vlastnika licence, false = z aktualniho strediska */
	private static boolean useVlastnik = false;

	/** vsechna vytvorena spojeni, aby se pri prepnuti rezimu mohla obnovit */
	private static ArrayList spojeni = new ArrayList();

	public StrediskoMasterConnection(DataSource master, DataSource detail, String[] masterColumns, String[] detailColumns) {
		super(master, detail, masterColumns, detailColumns);
		// The registry is static and shared by all instances, so every access locks it.
		synchronized (spojeni) {
			// Weak references, so the registry does not keep connections and their data sources
			// alive. Cleared entries are pruned on the next mode switch.
			spojeni.add(new WeakReference(this));
		}
	}

	public static boolean isUseVlastnik() {
		return useVlastnik;
	}

	/**
	 * Prepne zdroj vazebnich hodnot; pri zmene rezimu se vsechny detaily nactou znovu.
	 */
	public static void setUseVlastnik(boolean value) {
		// Setting the same mode again does not reload the details.
		if (useVlastnik == value) {
			return;
		}
		useVlastnik = value;
		// Live connections are copied under the lock, and the reloads run after it is released. A
		// slow reload then does not block constructors on other threads.
		ArrayList aktivni = new ArrayList();
		synchronized (spojeni) {
			for (Iterator iter = spojeni.iterator(); iter.hasNext();) {
				StrediskoMasterConnection c = (StrediskoMasterConnection) ((WeakReference) iter.next()).get();
				if (c == null) {
					iter.remove();
				} else {
					aktivni.add(c);
				}
			}
		}
		for (int i = 0; i < aktivni.size(); i++) {
			StrediskoMasterConnection c = (StrediskoMasterConnection) aktivni.get(i);
			try {
				c.mdChanged(null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Zaznam vlastnika licence, nebo null neni-li k dispozici.
	 */
	protected DataSource getVlastnikDataSource() {
		DataSource vlastnik = PostOfficeDataSource.vlastnikMaster();
		if (vlastnik == null || vlastnik.getRowCount() == 0) {
			return null;
		}
		// With no current row the first row is selected, so getActualValue reads a real row.
		if (vlastnik.getCurrentRow() < 0) {
			vlastnik.setCurrentRow(0);
		}
		return vlastnik;
	}

	protected Object getConnectingMasterValue(String connectingColumn) {
		if (useVlastnik) {
			DataSource vlastnik = getVlastnikDataSource();
			// In owner mode, a missing owner record gives null linking values, not the
			// stredisko's.
			if (vlastnik == null) {
				return null;
			}
			return vlastnik.getActualValue(vlastnik.getColumnIndex(connectingColumn));
		}
		return super.getConnectingMasterValue(connectingColumn);
	}

	/**
	 * Hodnota pro vazebni sloupec noveho radku detailu, v rezimu vlastnika z jeho zaznamu.
	 */
	public Object getMasterValue(Column detailColumn) {
		if (!useVlastnik) {
			return super.getMasterValue(detailColumn);
		}
		if (!isColumnInRelation(detailColumn)) {
			return null;
		}
		int index = getIndex(detailColumn);
		if (index < 0) {
			return null;
		}
		// A detail column maps to the master column at the same index in masterColumns.
		return getConnectingMasterValue((String) masterColumns.get(index));
	}
}
