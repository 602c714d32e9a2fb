package cz.solrero.check;

/**
 * Rozhrani pro panel pro spravu adres.
 */
public interface AdresyPanel
{
	void odeber();
	void odeberVse();
	void pridej();
	void exportTxt();
	void importTxt();
	void oprav();
}
