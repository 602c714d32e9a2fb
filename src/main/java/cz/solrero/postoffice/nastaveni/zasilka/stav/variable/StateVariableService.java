package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.model.StavyZasilekDSFactory;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.template.TemplateProperties;
import cz.solrero.ui.CenterDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Promenne sablon zprav posilanych pri zmene stavu zasilky (P079ZMENASTAVSAB) a jejich
 * vyhodnoceni.
 * <p>
 * Promenna se v sablone pise ${nazev}. Vestavene promenne ctou udaje zasilky z radku zdroje dat
 * (P000KORESP: podaci cislo, adresat, datum ...). Uzivatelske promenne (P067STAVEMAILVAR) jsou
 * konstanty (hodnota v P067_HODNOTA) nebo se vyplnuji pri odeslani (v P067_HODNOTA je pak nazev
 * typu: text, soubor jako priloha, obsah souboru); ty se pred odeslanim vyplni v dialogu
 * UserFillVariable. Soubory priloh se predavaji v TemplateProperties pod klicem "prilohy"
 * (String[] cest).
 */
public class StateVariableService {

	/** klic TemplateProperties s cestami priloh (String[]) */
	public static final String PRILOHY_KEY = "prilohy";

	/** oddeluje predmet a text pri jejich spolecnem vyhodnoceni */
	private static final String ODDELOVAC = "\u0000\u0001\u0000";

	/** vzor zapisu promenne v sablone: ${nazev} */
	public static final Pattern VARIABLE_PATTERN = Pattern.compile("\\$\\{([^}]+)\\}");

	// ------------------------------------------------------------------ model promennych

	/**
	 * Model vsech promennych sablony: vestavene promenne zasilky nad danym radkem zdroje dat a
	 * uzivatelske promenne z P067STAVEMAILVAR.
	 */
	public static VariableModel defaultStateFiltrModel(DataSource masterSource, int index) {
		VariableModel model = new VariableModel();
		vestavene(model, masterSource, index);
		uzivatelske(model);
		return model;
	}

	private static void vestavene(VariableModel model, DataSource ds, int index) {
		model.appendVariable(new DataSourceVariable("PODACI_CISLO", "Podací číslo", "P000_PODACI_CISLO", "Podací číslo zásilky", ds, index));
		model.appendVariable(new DataSourceVariable("DATUM", "Datum podání", "P000_DATUM", "Datum podání zásilky", ds, index));
		model.appendVariable(new DataSourceVariable("PREDMET", "Předmět", "P000_PREDMET", "Předmět (obsah) zásilky", ds, index));
		model.appendVariable(new DataSourceVariable("ADRESAT", "Adresát", "P000_AD_A001_NAZEV", "Název (jméno) adresáta", ds, index));
		model.appendVariable(new DataSourceVariable("ADRESAT_OSOBA", "Adresát - osoba", "P000_AD_A001_OSOBA", "Kontaktní osoba adresáta", ds, index));
		model.appendVariable(new DataSourceVariable("ADRESAT_ULICE", "Adresát - ulice", "P000_AD_A001_ULICE", "Ulice adresáta", ds, index));
		model.appendVariable(new DataSourceVariable("ADRESAT_OBEC", "Adresát - obec", "P000_AD_A001_OBEC", "Obec adresáta", ds, index));
		model.appendVariable(new DataSourceVariable("ADRESAT_PSC", "Adresát - PSČ", "P000_AD_A001_PSC", "PSČ adresáta", ds, index));
		model.appendVariable(new DataSourceVariable("ADRESAT_EMAIL", "Adresát - e-mail", "P000_AD_A001_EMAIL", "E-mailová adresa adresáta", ds, index));
		model.appendVariable(new DataSourceVariable("ODESILATEL", "Odesílatel", "P000_OD_A001_NAZEV", "Název odesílatele", ds, index));
		model.appendVariable(new DataSourceVariable("ODESILATEL_EMAIL", "Odesílatel - e-mail", "P000_OD_A001_EMAIL", "E-mailová adresa odesílatele", ds, index));
		model.appendVariable(new DataSourceVariable("HMOTNOST", "Hmotnost", "P000_HMOTNOST", "Hmotnost zásilky v kg", ds, index));
		model.appendVariable(new DataSourceVariable("DOBIRKA", "Dobírka", "P000_DOBIRKA", "Částka dobírky", ds, index));
		model.appendVariable(new DataSourceVariable("UDANA_CENA", "Udaná cena", "P000_UDANA", "Udaná cena zásilky", ds, index));
		model.appendVariable(new DataSourceVariable("VS", "Variabilní symbol", "P000_VS", "Variabilní symbol", ds, index));
		model.appendVariable(new DataSourceVariable("POZNAMKA", "Poznámka", "P000_POZNAMKA", "Poznámka k zásilce", ds, index));
		model.appendVariable(new DataSourceVariable("STAV", "Stav zásilky", "P916_ID", "Popis aktuálního stavu zásilky", ds, index) {
			protected Object preved(Object hodnota) {
				return popisStavu(hodnota);
			}
		});
		model.appendVariable(new DataSourceVariable("TYP_ZASILKY", "Typ zásilky", "P911_ID_TYP_ZASILKY", "Název typu zásilky", ds, index) {
			protected Object preved(Object hodnota) {
				if (hodnota == null) {
					return null;
				}
				try {
					Object nazev = ZadaneUdaje.getNazevZasilky(hodnota);
					return nazev != null ? nazev : hodnota;
				} catch (Exception ex) {
					return hodnota;
				}
			}
		});
		model.appendVariable(new DataSourceVariable("DNES", "Dnešní datum", null, "Datum odeslání zprávy", ds, index) {
			public Object getValue(DataSource d, int i) {
				return new SimpleDateFormat("d.M.yyyy").format(new Date());
			}
		});
	}

	/**
	 * Uzivatelske promenne. Typ se urci z P067_HODNOTA: obsahuje-li nazev typu (VariableType),
	 * jde o promennou vyplnovanou pri odeslani, jinak o konstantu s touto hodnotou.
	 */
	private static void uzivatelske(VariableModel model) {
		DataSource ds = StavyZasilekDSFactory.userVariableDataSource(true);
		if (ds == null) {
			return;
		}
		for (int i = 0; i < ds.getRowCount(); i++) {
			model.appendVariable(userVariable(ds, i));
		}
	}

	/**
	 * Uzivatelska promenna z radku P067STAVEMAILVAR.
	 */
	public static UserVariable userVariable(DataSource ds, int i) {
		Object id = ds.getValueAt(i, "P067_ID");
		String jmeno = (String) ds.getValueAt(i, "P067_JMENO");
		String hodnota = (String) ds.getValueAt(i, "P067_HODNOTA");
		VariableType typ = VariableType.getTypeByName(hodnota);
		UserVariable var;
		if (typ != null && typ != VariableType.CONSTANT) {
			var = new UserVariable(id, jmeno != null ? jmeno.trim() : "", null);
			var.setType(typ);
		} else {
			var = new UserVariable(id, jmeno != null ? jmeno.trim() : "", hodnota);
			var.setType(VariableType.CONSTANT);
		}
		return var;
	}

	/**
	 * Popis stavu zasilky (P916STAVYZASILKY) podle jeho kodu.
	 */
	public static Object popisStavu(Object stav) {
		if (stav == null) {
			return null;
		}
		DataSource stavy = StavyZasilekDSFactory.stavyZasilekDataSource(false);
		if (stavy != null) {
			int radek = stavy.getRowIndex("P916_ID", stav);
			if (radek >= 0) {
				Object popis = hodnota(stavy, radek, "P916_POPIS");
				if (popis == null) {
					popis = hodnota(stavy, radek, "P061_POPIS");
				}
				if (popis != null) {
					return popis;
				}
			}
		}
		return stav;
	}

	private static Object hodnota(DataSource ds, int radek, String sloupec) {
		if (ds == null || sloupec == null || radek < 0 || radek >= ds.getRowCount() || ds.getColumnIndex(sloupec) < 0) {
			return null;
		}
		return ds.getValueAt(radek, sloupec);
	}

	/**
	 * Hodnota jako text do zpravy: datum d.M.yyyy, cisla bez zbytecnych nul, null prazdny text.
	 */
	public static String format(Object hodnota) {
		if (hodnota == null) {
			return "";
		}
		if (hodnota instanceof Date) {
			return new SimpleDateFormat("d.M.yyyy").format((Date) hodnota);
		}
		if (hodnota instanceof Double || hodnota instanceof Float || hodnota instanceof BigDecimal) {
			DecimalFormat df = new DecimalFormat("0.##", new DecimalFormatSymbols(new Locale("cs", "CZ")));
			return df.format(((Number) hodnota).doubleValue());
		}
		if (hodnota instanceof File) {
			return ((File) hodnota).getName();
		}
		return hodnota.toString().trim();
	}

	// ------------------------------------------------------------------ vyhodnoceni

	/**
	 * Nahradi promenne ${nazev} v textu hodnotami pro zasilku na radku index zdroje dat. Promenne
	 * vyplnovane pri odeslani se nejdriv vyplni v dialogu; zrusi-li ho uzivatel, vrati null.
	 * Soubory priloh se pridaji do properties pod klicem "prilohy". Neznama promenna zustane v
	 * textu beze zmeny.
	 *
	 * @return vyhodnoceny text, null pro text null nebo zruseny dialog
	 */
	public static String evaluate(String text, DataSource dataSource, int index, TemplateProperties properties) {
		if (text == null) {
			return null;
		}
		DataSource ds = dataSource;
		int radek = index;
		if (ds == null && properties != null && properties.get(TemplateProperties.PUVODNI_EMAIL_DS_KEY) instanceof DataSource) {
			ds = (DataSource) properties.get(TemplateProperties.PUVODNI_EMAIL_DS_KEY);
			Object i = properties.get(TemplateProperties.PUVODNI_EMAIL_INDEX_KEY);
			radek = i instanceof Number ? ((Number) i).intValue() : ds.getCurrentRow();
		}
		VariableModel model = defaultStateFiltrModel(ds, radek);
		model.setTemplateProperties(properties);

		// promenne pouzite v textu
		LinkedHashMap pouzite = new LinkedHashMap();
		Matcher m = VARIABLE_PATTERN.matcher(text);
		while (m.find()) {
			IVariable var = najdi(model, m.group(1));
			if (var != null) {
				pouzite.put(var.getKey(), var);
			}
		}

		// vyplneni promennych zadavanych pri odeslani
		HashMap<Object, IVariable> kVyplneni = new HashMap<Object, IVariable>();
		for (Iterator iter = pouzite.values().iterator(); iter.hasNext();) {
			IVariable var = (IVariable) iter.next();
			if (var instanceof UserVariable && var.getType() != null && var.getType() != VariableType.CONSTANT) {
				kVyplneni.put(var.getKey(), var);
			}
		}
		if (kVyplneni.size() > 0) {
			UserFillVariable dlg = new UserFillVariable();
			dlg.setVariables(kVyplneni);
			dlg.init();
			dlg.show();
			if (dlg.getReturnValue() != CenterDialog.OK) {
				return null;
			}
			for (Iterator iter = kVyplneni.values().iterator(); iter.hasNext();) {
				IVariable var = (IVariable) iter.next();
				if (var.getType() == VariableType.FILE_ATTACH && var.getValue() instanceof File && properties != null) {
					pridejPrilohu(properties, ((File) var.getValue()).getAbsolutePath());
				}
			}
		}

		StringBuffer sb = new StringBuffer();
		m = VARIABLE_PATTERN.matcher(text);
		while (m.find()) {
			IVariable var = najdi(model, m.group(1));
			String nahrada = var != null ? format(var.getValue()) : m.group(0);
			m.appendReplacement(sb, Matcher.quoteReplacement(nahrada));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Promenna podle nazvu (bez ohledu na velikost pismen), nebo podle klice.
	 */
	public static IVariable najdi(VariableModel model, String nazev) {
		if (nazev == null) {
			return null;
		}
		String n = nazev.trim();
		for (Iterator iter = model.collection().iterator(); iter.hasNext();) {
			IVariable var = (IVariable) iter.next();
			if (var.getName() != null && var.getName().trim().equalsIgnoreCase(n)) {
				return var;
			}
		}
		return model.getVariable(n);
	}

	private static void pridejPrilohu(Properties properties, String cesta) {
		String[] puvodni = (String[]) properties.get(PRILOHY_KEY);
		ArrayList seznam = new ArrayList();
		if (puvodni != null) {
			for (int i = 0; i < puvodni.length; i++) {
				seznam.add(puvodni[i]);
			}
		}
		if (!seznam.contains(cesta)) {
			seznam.add(cesta);
		}
		properties.put(PRILOHY_KEY, seznam.toArray(new String[seznam.size()]));
	}

	/**
	 * Odstrani znaky CR, aby konce radku ve zprave byly jen LF.
	 */
	public static String odstranCR(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("\r", "");
	}

	// ------------------------------------------------------------------ sablony a odeslani

	/**
	 * Radek sablony pro stav a stredisko; nema-li stredisko vlastni sablonu, pouzije se sablona
	 * vlastnika licence (stredisko 0).
	 *
	 * @return zdroj dat nastaveny na radek sablony, nebo null
	 */
	protected static DataSource sablona(Object stav, Object strediskoId) {
		if (stav == null) {
			return null;
		}
		DataSource ds = StavyZasilekDSFactory.upozorneniZmenaStavuDS(true);
		if (ds == null) {
			return null;
		}
		if (strediskoId != null && ds.setActualRow(new String[] {"P916_ID", "P002_ID"}, new Object[] {stav, strediskoId})) {
			return ds;
		}
		if (ds.setActualRow(new String[] {"P916_ID", "P002_ID"}, new Object[] {stav, new Integer(0)})) {
			return ds;
		}
		return null;
	}

	/**
	 * Existuje pro stav zasilky a stredisko aktivni sablona zpravy?
	 */
	public static boolean isSablonaAktivni(Object stav, Object strediskoId) {
		DataSource ds = sablona(stav, strediskoId);
		return ds != null && "A".equals(ds.getActualValue("P079_AKTIVNI"));
	}

	/**
	 * Posle adresatovi zasilky e-mail podle aktivni sablony pro novy stav zasilky. Zprava se
	 * sestavi z radku zasilky ve zdroji dat (aktualni radek, nebo radek s P000_ID idZasilky) a
	 * odesle prvnim postovnim uctem strediska (nema-li zadny, uctem vlastnika licence).
	 *
	 * @return true, byl-li e-mail odeslan
	 */
	public static boolean upozorneni(Object email, Object idZasilky, Object stav, Object strediskoId, DataSource ds) {
		if (email == null || email.toString().trim().length() == 0) {
			return false;
		}
		DataSource sablona = sablona(stav, strediskoId);
		if (sablona == null || !"A".equals(sablona.getActualValue("P079_AKTIVNI"))) {
			return false;
		}
		int radek = ds != null ? ds.getCurrentRow() : -1;
		if (ds != null && idZasilky != null && ds.getColumnIndex("P000_ID") >= 0) {
			Object aktualni = radek >= 0 && radek < ds.getRowCount() ? ds.getValueAt(radek, "P000_ID") : null;
			if (aktualni == null || !aktualni.toString().equals(idZasilky.toString())) {
				int nalezeny = ds.getRowIndex("P000_ID", idZasilky);
				if (nalezeny >= 0) {
					radek = nalezeny;
				}
			}
		}

		TemplateProperties props = new TemplateProperties();
		// predmet a text se vyhodnoti spolecne, aby se promenne vyplnovane pri odeslani zadavaly
		// jen jednou
		String predmetSablona = (String) sablona.getActualValue("P079_PREDMET");
		String textSablona = (String) sablona.getActualValue("P079_SABLONA");
		String vysledek = evaluate((predmetSablona != null ? predmetSablona : "") + ODDELOVAC + (textSablona != null ? textSablona : ""),
				ds, radek, props);
		if (vysledek == null || vysledek.indexOf(ODDELOVAC) < 0) {
			return false;
		}
		String predmet = vysledek.substring(0, vysledek.indexOf(ODDELOVAC));
		String text = vysledek.substring(vysledek.indexOf(ODDELOVAC) + ODDELOVAC.length());
		try {
			return odeslat(email.toString().trim(), odstranCR(predmet).replace('\n', ' '), odstranCR(text),
					(String[]) props.get(PRILOHY_KEY), strediskoId);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Postovni ucet strediska (prvni z nastavenych), jinak ucet vlastnika licence.
	 */
	protected static MailAccountSettings.Account ucet(Object strediskoId) {
		Integer stredisko = strediskoId instanceof Number ? new Integer(((Number) strediskoId).intValue()) : null;
		if (stredisko != null) {
			MailAccountSettings mas = new MailAccountSettings(stredisko);
			if (mas.getAccountsCount() > 0) {
				return mas.getAccountSettings(0);
			}
		}
		MailAccountSettings mas = new MailAccountSettings(new Integer(0));
		if (mas.getAccountsCount() > 0) {
			return mas.getAccountSettings(0);
		}
		return null;
	}

	/**
	 * Odesle e-mail (text, pripadne s prilohami) postovnim uctem strediska.
	 */
	protected static boolean odeslat(String komu, String predmet, String text, String[] prilohy, Object strediskoId) throws Exception {
		MailAccountSettings.Account account = ucet(strediskoId);
		if (account == null) {
			System.err.println("StateVariableService.odeslat(): neni nastaven zadny postovni ucet - zprava pro " + komu + " neodeslana");
			return false;
		}
		Properties properties = account.getProperties();
		if (properties == null) {
			System.err.println("StateVariableService.odeslat(): ucet " + account + " nema platne nastaveni");
			return false;
		}
		Session session = Session.getInstance(properties, null);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(properties.getProperty("mail.from")));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(komu));
		message.setSubject(predmet, "UTF-8");
		if (prilohy == null || prilohy.length == 0) {
			message.setText(text, "UTF-8");
		} else {
			Multipart multipart = new MimeMultipart();
			MimeBodyPart textPart = new MimeBodyPart();
			textPart.setText(text, "UTF-8");
			multipart.addBodyPart(textPart);
			for (int i = 0; i < prilohy.length; i++) {
				File f = new File(prilohy[i]);
				MimeBodyPart priloha = new MimeBodyPart();
				priloha.setDataHandler(new DataHandler(new FileDataSource(f)));
				priloha.setFileName(f.getName());
				multipart.addBodyPart(priloha);
			}
			message.setContent(multipart);
		}
		message.setSentDate(new Date());
		message.saveChanges();

		String protocol = properties.getProperty("mail.transport.protocol");
		String host = properties.getProperty("mail." + protocol + ".host");
		String user = properties.getProperty("mail." + protocol + ".user");
		String password = properties.getProperty("mail." + protocol + ".password");
		if (user != null && user.length() == 0) {
			// ucet bez prihlaseni: bez jmena ani hesla se server neoveruje
			user = null;
			password = null;
		}
		Transport tr = session.getTransport(protocol);
		try {
			String port = properties.getProperty("mail." + protocol + ".port");
			if (port == null || port.trim().length() == 0) {
				tr.connect(host, user, password);
			} else {
				tr.connect(host, Integer.parseInt(port.trim()), user, password);
			}
			tr.sendMessage(message, message.getAllRecipients());
		} finally {
			try {
				tr.close();
			} catch (Exception ex) {
			}
		}
		return true;
	}

	// ------------------------------------------------------------------ vestavena promenna

	/**
	 * Vestavena promenna: hodnota sloupce zasilky na danem radku zdroje dat.
	 */
	public static class DataSourceVariable extends AbstractComparableVarible {
		private String key;
		private String name;
		private String column;
		private String description;
		private DataSource dataSource;
		private int index;
		private Object value = null;
		private boolean valueSet = false;

		public DataSourceVariable(String key, String name, String column, String description, DataSource dataSource, int index) {
			this.key = key;
			this.name = name;
			this.column = column;
			this.description = description;
			this.dataSource = dataSource;
			this.index = index;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return name;
		}

		public String getColumn() {
			return column;
		}

		public String getDescription() {
			return description + (column != null ? " (" + column + ")" : "");
		}

		public VariableType getType() {
			return VariableType.VARIABLE;
		}

		public Object getValue() {
			if (valueSet) {
				return value;
			}
			return getValue(dataSource, index);
		}

		/**
		 * Hodnota pro zasilku na radku i zdroje dat d.
		 */
		public Object getValue(DataSource d, int i) {
			if (d == null || column == null) {
				return null;
			}
			int radek = i >= 0 ? i : d.getCurrentRow();
			return preved(hodnota(d, radek, column));
		}

		/**
		 * Prevod hodnoty sloupce na hodnotu promenne (napr. kod na nazev).
		 */
		protected Object preved(Object hodnota) {
			return hodnota;
		}

		public void setValue(Object value) {
			this.value = value;
			this.valueSet = true;
		}
	}
}
