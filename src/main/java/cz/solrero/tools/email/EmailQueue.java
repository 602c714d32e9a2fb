package cz.solrero.tools.email;

import cz.solrero.postoffice.nastaveni.MailAccountSettings;

import java.util.Properties;

import javax.mail.Session;

/**
 * Fronta elektronicke posty odesilane pres jeden postovni ucet.
 * <p>
 * Ucet (MailAccountSettings.Account) urcuje adresu odesilatele a nastaveni
 * prichozi i odchozi posty; pri jeho zvoleni se z nej sestavi posta session.
 */
public class EmailQueue {

	private MailAccountSettings.Account account = null;
	private Properties properties = null;
	private Session session = null;

	public EmailQueue() {
	}

	/**
	 * Zvoli postovni ucet, pres ktery fronta posila; sestavi z nej nastaveni
	 * a postovni session (samostatnou, ne sdilenou v JVM). Ucet, ze ktereho nelze
	 * nastaveni sestavit (napr. chybi adresa odesilatele), se zapamatuje bez session
	 * a vypise se varovani.
	 * @param account postovni ucet
	 * @throws IllegalArgumentException ucet je null
	 */
	public void useAccount(MailAccountSettings.Account account) {
		if (account == null) {
			throw new IllegalArgumentException("Neni zadan postovni ucet.");
		}
		// The account is kept even when it has no settings. A session from an earlier account is
		// then replaced by null.
		this.account = account;
		this.properties = account.getProperties();
		if (properties != null) {
			// getInstance creates a new session on every call, with no authenticator, unlike the
			// shared default session.
			this.session = Session.getInstance(properties, null);
		} else {
			this.session = null;
			System.err.println("EmailQueue.useAccount(): ucet " + account + " nema platne nastaveni.");
		}
	}
}
