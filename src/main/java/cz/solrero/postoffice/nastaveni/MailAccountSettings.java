/*
 * Loads the mail account rows for one strediskoId into a DataSource and wraps each row as an
 * Account, a map from column name to value. Rows are reached by row index or by P008_ID, while the
 * static getAccount queries the P008NEMAIL table directly. An Account turns its P008_ columns into
 * JavaMail Properties. getComboBoxModel and getVisual give the same DataSource to a combo box and
 * to one shared settings form, so both start from its current row.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Properties;

import javax.mail.internet.MimeUtility;
import javax.swing.DefaultComboBoxModel;

public class MailAccountSettings
{
	private DataSource dataSource;
	private Integer strediskoId;
	MailAccountSettingsVisual visual = null;
	
	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}

	/**
	 * Also replaces the data source with a new one built for this id, so a source set earlier
	 * through setDataSource is dropped.
	 */
	public void setStrediskoId(Integer strediskoId)
	{
		this.strediskoId = strediskoId;
		setDataSource(getDataSource(strediskoId));			
	}

	public DataSource getDataSource()
	{
		return dataSource;
	}

	public Integer getStrediskoId()
	{
		return strediskoId;
	}
	public MailAccountSettings() {
	}

	public MailAccountSettings(Integer strediskoId) {
		setStrediskoId(strediskoId);
	}
	
	public int getAccountsCount()
	{
		return getDataSource() != null ? getDataSource().getRowCount() : 0;
		
	}
	
	/**
	 * Reads the raw row array by row index from the data server and keys value i by the name of
	 * column i. Any exception, for example an index past the last row, yields null. The Account
	 * keeps this object as master so that refresh can reload it.
	 */
	public Account getAccountSettings(int accountNumber)
	{
		try {
			Object [] data = getDataSource().getDataServer().get(accountNumber);
			HashMap map = new HashMap();
			for (int i = 0; i < getDataSource().getColumnCount(); i++) 
			{
				map.put(getDataSource().getColumn(i).getColumnName(), data[i]);
			}
			return new Account(this, map);
		} catch (Exception ex) 
		{
			return null;
		}
	}

	/**
	 * Looks up by P008_ID: setActualRow reports whether a match exists, and the current row it
	 * leaves is passed to the int overload. Java picks this overload only for an Integer argument,
	 * so getAccountSettings(3) with an int literal means row 3, not id 3.
	 */
	public Account getAccountSettings(Integer accountId)
	{
		if (getDataSource().setActualRow("P008_ID", accountId))
		{
			return getAccountSettings(getDataSource().getCurrentRow());
		}else
		{
			return null;
		}
	}
	/**
	 * Reads one account without any instance or strediskoId. A failed open is only printed and the
	 * method carries on. Zero rows, or an error while copying, yields null. The Account has no
	 * master, so its refresh does nothing.
	 */
	public static Account getAccount(Integer accountId)
	{
		DBDataServer server = new DBDataServer("*", "P008NEMAIL", SQLBuilder.getWherePair("P008_ID", accountId), "", "");
		try {
			server.open();
		} catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
		if (ds.getRowCount() == 0)
		{
			System.err.println("Nenalezen žádný účet");
			return null;
		}
		try {
			HashMap map = new HashMap();
			for (int i = 0; i < ds.getColumnCount(); i++) 
			{
				map.put(ds.getColumn(i).getColumnName(), ds.getValueAt(0, i));
			}
			return new Account(null, map);
		} catch (Exception ex) 
		{
			return null;
		}
	}

	public Properties getAccountProperties(int accountNumber)
	{
		return getAccountSettings(accountNumber).getProperties();
	}
	
	/**
	 * Needs P008_NAZEV, otherwise a fixed placeholder is returned. With P008_JMENO "N", P008_FROM
	 * "F" and P008_NAZEV "T" the label is "N <F> - T". If the name or the address is missing, only
	 * "T" is returned.
	 */
	public static String getAccountLabel(HashMap accountSettings)
	{
		if (accountSettings != null && accountSettings.get("P008_NAZEV") != null)
			return accountSettings.get("P008_FROM") != null && accountSettings.get("P008_JMENO") != null ? accountSettings.get("P008_JMENO").toString() + " <" + accountSettings.get("P008_FROM").toString() + "> - "+ accountSettings.get("P008_NAZEV").toString() : accountSettings.get("P008_NAZEV").toString();
		else
			return "<neznámý>";
	}

	/**
	 * Builds a new source on each call. The no-argument getDataSource only returns the stored
	 * field.
	 */
	public static DataSource getDataSource (Integer strediskoId)
	{
		return PostOfficeDataSource.nastEmailuDataSourceInit(strediskoId);
	}
	
	/**
	 * Adds one Account per row and selects the one at the source's current row, so the combo opens
	 * on the row the form shows.
	 */
	public DefaultComboBoxModel getComboBoxModel()
	{
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		for (int i = 0; i < getAccountsCount(); i++)
		{
			Account a = getAccountSettings(i);
			model.addElement(a);
			if (i == getDataSource().getCurrentRow())
				model.setSelectedItem(a);
		}
		
		return model;
	}

	/**
	 * Returns null when there is no address and the bare address when there is no name. A name is
	 * MIME-encoded as UTF-8 with Q encoding so that non-ASCII characters survive in a header. If
	 * encoding fails, the raw name is used.
	 */
	public static String getFromPart (String emailAddress, String name)
	{
		if (emailAddress == null)
			return null;
		else if (name == null) 
			return emailAddress;
		else
		{
			try {
				name = MimeUtility.encodeText(name, "UTF-8", "Q");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return name + " <" + emailAddress + ">";
		}
	}
	
	/**
	 * Creates the form once and reuses it after that. Each call hands it this object's current
	 * source again, which also re-clamps the form's active row.
	 */
	public MailAccountSettingsVisual getVisual()
	{
		if (visual == null)
		{
			visual = new MailAccountSettingsVisual();
		}

		visual.setDataSource(getDataSource());
		
		return visual;
	}
	
	public MailAccountSettingsVisual getVisual(int activeAccount)
	{
		MailAccountSettingsVisual tmp = getVisual();
		tmp.setActiveAccount(activeAccount);

		return tmp;
	}
	
	public static class Account
	{
		private HashMap settings = null;
		private MailAccountSettings master = null;
		
		public void setSettings(HashMap s) 
		{
			this.settings = s;
		}
		public HashMap getSettings() 
		{
			return settings;
		}
		
		protected Account (MailAccountSettings ms, HashMap settings)
		{
			this(settings);
			this.master = ms;
		}

		/**
		 * Reloads by P008_ID through the master's id lookup. The stored value must be an Integer
		 * for the cast to succeed.
		 */
		public void refresh()
		{
			if (master != null)
				setSettings(master.getAccountSettings((Integer)settings.get("P008_ID")).getSettings());
		}
		
		public Account(HashMap settings)
		{
			setSettings(settings);
		}
		
		public String get(String key)
		{
			if (settings == null) return null;
			return settings.get(key) == null ? null : settings.get(key).toString();
		}
		
		/**
		 * Turns a missing value into an empty string, which Properties.setProperty accepts but
		 * would reject as null.
		 */
		public String getn(String key)
		{
			String ret = get(key);
			return ret == null ? "" : ret;
		}
		
		public String toString()
		{
			return getAccountLabel(this.settings);
		}

		
		/**
		 * Protocols default to POP3 and SMTP. An "A" SSL flag appends S before lowercasing, so
		 * P008_INC_PROTO "IMAP" with P008_INC_SSL "A" gives "imaps", and host, port and user go
		 * under mail.imaps.*.
		 */
		private Properties createProperties(Account data)
		{
			Properties props = new java.util.Properties();
			
			boolean reqIncSSL = data.get("P008_INC_SSL") != null && data.get("P008_INC_SSL").equals("A");
			boolean reqOutcSSL = data.get("P008_OUTC_SSL") != null && data.get("P008_OUTC_SSL").equals("A");
			String incProto = data.get("P008_INC_PROTO"); if (incProto == null) incProto = "POP3";if (reqIncSSL) incProto += "S";	
			String outcProto = data.get("P008_OUTC_PROTO");	if (outcProto == null) outcProto = "SMTP";if (reqOutcSSL) outcProto += "S";
			incProto = incProto.toLowerCase();
			outcProto = outcProto.toLowerCase();
			try 
			{
				// A missing P008_FROM makes getFromPart return null. setProperty throws on a null
				// value, and the catch below then makes the whole method return null.
				props.setProperty("mail.from", getFromPart(data.get("P008_FROM"), data.get("P008_JMENO")));

				props.setProperty("mail.store.protocol", incProto);
           		props.setProperty("mail.transport.protocol", outcProto);

           		props.setProperty("mail.host", data.getn("P008_INC_SERVER"));
           		props.setProperty("mail.user", data.getn("P008_INC_USER"));
           		props.setProperty("mail.password", data.getn("P008_INC_PASS"));           		
           		
           		props.setProperty("mail."+incProto+".host", data.getn("P008_INC_SERVER"));
           		props.setProperty("mail."+incProto+".port", data.getn("P008_INC_PORT"));
           		props.setProperty("mail."+incProto+".user", data.getn("P008_INC_USER"));
           		props.setProperty("mail."+outcProto+".host", data.getn("P008_OUTC_SERVER"));
           		String outcPort = data.getn("P008_OUTC_PORT");
	           	props.setProperty("mail."+outcProto+".port", outcPort);
           		props.setProperty("mail."+outcProto+".user", data.getn("P008_OUTC_USER"));
           		// The auth flag is always written under the fixed mail.smtp prefix, whatever
           		// outcProto is.
           		if ("A".equals(data.getn("P008_OUTC_AUTHREQ")))
           			props.setProperty("mail.smtp.auth", "true");
           		
           		props.setProperty("mail.smtp.sasl.realm", data.getn("P008_SASL_REALM"));
           		props.setProperty("mail."+outcProto+".password", data.getn("P008_OUTC_PASS"));
	        	
			} catch (Exception ex) 
			{
				ex.printStackTrace();
				return null;
			}
	        
			return props;

		}
				
		public Properties getProperties()
		{
			return createProperties(this);
		}

	}
	
	private static String toString2(Object o) {
		if (o == null) return null;
		else return o.toString();
	}

}
