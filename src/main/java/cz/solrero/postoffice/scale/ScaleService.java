package cz.solrero.postoffice.scale;

import cz.solrero.application.DefaultApp;
import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.ConnectionFactory;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.nastaveni.scale.ScalePropertiesUtil;
import cz.solrero.postoffice.scale.exception.ScaleNoSupportInterface;
import cz.solrero.postoffice.scale.scales.AScale;
import cz.solrero.postoffice.scale.scales.ScaleFactory;
import cz.solrero.postoffice.scale.scales.ScaleType;

import java.util.Map;

/**
 * Vaha.
 */
public class ScaleService {
	/**
	 * Stav invertovani vahy - urcuje, jestli, je zapnute tarovani = vazeni ze stohu.
	 */
	private static boolean invertState = false;
	/**
	 *  Hodnota vahy pri invertovaci stavu.
	 */
	private static double invertWeight = 0.0;

	/**
	 * Instance vahy, ktera se bude pouzivat pro vazeni.
	 */
	static AScale scale = null;

	/**
	 * Instance spojeni, ktere vaha pouzite pro komunikaci s pocitacem.
	 */
	static AConnection connection = null;

	/**
	 * Konstruktor vahy.
	 */
	private ScaleService() {
	}

	/**
	 * Inicializuje vazeni
	 *
	 * @param scaleType			typ vahy
	 * @param connectionType	typ komunikacniho portu
	 * @param interfaceType		typ portu pro komunikaci s vahou
	 * @param balancing			priznak, zda se ma pouzivat ustaleni hodnoty vahy nebo nikoliv
	 */
	public static void init(ScaleType scaleType, PortType connectionType, PortIdentifier interfaceType, boolean balancing) throws ScaleNoSupportInterface {
		// Any earlier connection is closed first, so a repeated init does not leave the previous
		// port held open. A failure while closing is only printed, and initialisation continues.
		try {
			//Zavrit pripadne otevrene spojeni
			if(connection != null) {
				connection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//Nacteni konfiguracnich nastaveni vahy
		ScalePropertiesUtil.initProperties();
		// The scale is created before the connection because setConnection pushes this scale
		// type's port parameters onto the new connection.
		scale = ScaleFactory.create(scaleType, balancing);
		connection = ConnectionFactory.create(connectionType, interfaceType);
		// This can throw ScaleNoSupportInterface if the scale type does not support the chosen
		// port type. In that case the static scale has already been replaced.
		scale.setConnection(connection);
	}

	/**
	 * Returns null until init has run, and again after clear().
	 */
	public static AScale getScale() {
		return scale;
	}

	public static AConnection getConnection() {
		return connection;
	}

	/**
	 * Vraci namereny hodnotu hmotnosti.
	 *
	 * @return	namerena hmotnost v gramech
	 *
	 * @throws Exception		v pripade chyby pri vazeni
	 */
	public static double weight(ScaleType scaleType, PortType connectionType, PortIdentifier interfaceType) throws Exception {
		// Stabilisation of the reading is on by default in this overload.
		return weight(scaleType, connectionType, interfaceType, true);
	}

	/**
	 * Vraci namereny hodnotu hmotnosti.
	 *
	 * @param scaleType			typ vahy
	 * @param connectionType	typ komunikacniho portu
	 * @param interfaceType		typ portu pro komunikaci s vahou
	 * @param balancing			priznak, zda se ma pouzivat ustaleni hodnoty vahy nebo nikoliv
	 *
	 * @return	namerena hmotnost v gramech
	 *
	 * @throws Exception		v pripade chyby pri vazeni
	 */
	public static double weight(ScaleType scaleType, PortType connectionType, PortIdentifier interfaceType, boolean balancing) throws Exception {
		// Init runs only on first use; later calls keep the existing scale and connection and
		// ignore the port arguments. Balancing is still applied on every call.
		if(scale == null) {
			init(scaleType, connectionType, interfaceType, balancing);
		}
		scale.setBalancing(balancing);
		return weight();
	}

	/**
	 * Vraci namereny hodnotu hmotnosti - pouzivaji se defaultni, ulozene properties z db pro navazani komunikace.
	 *
	 * @return	namerena hmotnost v gramech
	 *
	 * @throws Exception		v pripade chyby pri vazeni
	 */
	public static double weight() throws Exception {
		// With no configuration row for the user, 0.0 is returned instead of an exception, so
		// callers cannot tell "not configured" apart from an empty scale.
		if(scale == null) {
			//Zkusi inicializovat vahu z databaze
			boolean result = defaultInitDataSource();
			if(!result) {
				return 0.0;
			}
		}

		//Kontrola invert stavu
		if (invertState) {
			// Stack weighing: the previous reading is kept, and the result is how much weight was
			// removed since then. For example, 1500 g before and 1200 g now gives 300 g. The new
			// non-negative reading becomes the baseline for the next call.
			double pom = invertWeight;
			System.err.println("Stavajici hodnota je " + pom);
			invertWeight = scale.weigh();
			System.err.println("Navazeno " + invertWeight);
        	//Nevracet nulovou hodnotu v pripade, ze doslo k chybe
        	if(invertWeight >= 0.0) {
        		// Only a non-negative reading is used. A negative reading is an error: the
        		// previous baseline is kept, and 0.0 is returned for that call.
        		double result = pom - invertWeight;
        		System.err.println("Chteli bychom vracet " + result);
				//Nikdy nevracet zapornou hodnotu
				if(result < 0) {
					return 0.0;
				} else {
					return result;
				}
        	} else {
        		invertWeight = pom;
        		return 0.0;
        	}
		} else {
			// In normal mode the raw reading in grams is returned, and the int result is widened
			// to double.
			return scale.weigh();
		}
	}

	/**
	 * Inicializuje vahu pro nastaveni z default hodnot z db.
	 *
	 * @return		bude navrceno true, pokud se na uspesne inicializovat komunikaci s vahou, jinka false
	 *
	 * @throws Exception	 		v pripade chyby pri prace s DB
	 */
	private static boolean defaultInitDataSource() throws Exception {
		// Configuration is read per logged-in user; see scaleDataProperties.
		DataSource ds = scaleDataProperties();
		if(ds.getRowCount() == 0) {
			return false;
		} else {
			// The database configuration always uses a serial port with stabilisation on. The
			// scale type and port come from the current row.
			init(ScaleType.getTypeByDBID(ds.getActualInteger("P063_ID")), PortType.SERIAL, PortIdentifier.getTypeByDBId(ds.getActualValue("P062_PORT")), true);
			Object odvazovaniZeStohu = ds.getActualValue("P062_ODVAZOVANI");
			// Only the value "A" turns stack weighing on; null or any other value turns it off.
			if((odvazovaniZeStohu != null) && (odvazovaniZeStohu.equals("A"))) {
				setInvertState(true);
			} else {
				setInvertState(false);
			}
			return true;
		}
	}

	/**
	 * Je-li ve systemu nastavena vaha a jeji pouziti
	 *
	 * @return	true, pokud je vaha nastavena a je povolena jeji vcetne pouzivaniho postovnim uradkou
	 */
	public static boolean isUseScale() {
		// The scale counts as in use only if a configuration row exists and its active flag is
		// "A".
		DataSource ds = scaleDataProperties();
		return (ds.getRowCount() > 0) && "A".equals(ds.getActualValue("P063_ACTIVE"));
	}

	/**
	 * Je-li pouzivane va zaznamanou vahu i vyvazovani
	 *
	 * @return	true, pokud je i vyvazovane povolene
	 */
	public static boolean isUseBalancing() {
		// The flag is read twice; a missing row or a null value gives false.
		DataSource ds = scaleDataProperties();
		return (ds.getRowCount() > 0) && (ds.getActualValue("P063_USTALENI") != null) && (ds.getActualValue("P063_USTALENI").equals("A"));
	}

	/**
	 * Nacte z databaze defaultni konfigurace vahy pokud existuje.
	 *
	 * @return		otevrena tabulka dat
	 */
	private static DataSource scaleDataProperties() {
		// The user info map must contain a Number under "g100_id". A missing key causes a
		// NullPointerException when intValue is called.
		Map mapa = DefaultApp.getUserInfo();
		Number idUser = (Number) mapa.get("g100_id");
		return ScalePropertiesUtil.scaleDataProperties(idUser.intValue());
	}

	/**
	 * Nastavi stav invertovaciho - mod vazeni ze stohu.
	 *
	 * @param state		stav - true - zapnuto
	 */
	public static void setInvertState(boolean state) {
		// This only switches the mode. The baseline weight is set separately by initInvertState or
		// by the next weighing.
		invertState = state;
	}

	/**
	 * Inicializuje vahu pri nastavenem vyphanim stohu pro urceni puvodniho stavu vahy.
	 */
	public static void initInvertState() throws Exception{
		// The return value is ignored here. If there is no configuration, scale stays null and the
		// call below fails.
		if(scale == null) {
			defaultInitDataSource();
		}
		try {
			// Takes the starting weight of the stack. Every later weight() call in stack mode
			// subtracts from this value.
			invertWeight = scale.weigh();
		} catch (Exception e) {
			// The original exception is replaced, so its cause and message are lost.
			throw new Exception("Tarovani se neprovedlo uspesne");
		}
	}

	/**
	 * Only the scale is dropped, and the connection stays open. The next weighing re-initialises,
	 * and init closes the old connection.
	 */
	public static void clear() {
		scale = null;
	}

	public static boolean isInvertState() {
		return invertState;
	}
}
