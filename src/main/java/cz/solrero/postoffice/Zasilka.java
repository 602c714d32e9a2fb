package cz.solrero.postoffice;

import cz.solrero.calc.KalkApi;
import cz.solrero.db.DataSource;
import cz.solrero.integ.postoffice.ZasilkaInteg;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reprezentuje zasilku v databazi. Obsahuje metody pro naplneni a zjisteni ruznych udaju o zasilce.
 */
public class Zasilka
{

	/** Reference na zasilku v kalkulatoru */
	private cz.solrero.calc.Zasilka kalkulatorZasilka = null;
	/** Zadane udaje od uzivatele */
	private ZadaneUdaje zadaneUdaje = null;

	private Integer  idZasilka = null;
	private Integer  idPolozkaZasilky = null;
	private Number   hmotnost = null;
	private String   popis = null;
	private Date     odeslano = null;
	private String   prideleneCislo = null;
        private String   podaciCislo = null;
        private String   pscDodaciPosty = null;
        private Date     doruceno = null;
        private String   typeDescription = null;
        private String   kodStrediska = null;
        private String   variabilniSymbol = null;
        private Number   udanaCena = null;
	/** Adresa odesilatele zasilky */
        private Address senderAddress = null;
	/** Adresa prijemce zasilky */
        private Address receiverAddress = null;
        private Object   type = null;


	/**
	 * Vytvori zasilku obalujici zasilku z kalkulatoru.
	 *
	 * @param kod kod zasilky
	 * @param kodStatu kod statu
	 *
	 * @return zasilka nebo null, pokud nebyla nalezena
	 */
	public static  Zasilka getZasilka(String kod, String kodStatu)
	{
		// Both codes are needed to look the item up in the calculator, so a missing one yields
		// null rather than an empty wrapper.
		if (kodStatu == null || kod == null)
		{
			return null;
		}

		cz.solrero.calc.Zasilka z = KalkApi.getZasilka(kod, kodStatu);

		if (z != null)
		{
			// The calculator object is reset before wrapping, so whatever state an earlier caller
			// left on it does not leak into this wrapper.
			z.reset();

			Zasilka zasilka = new Zasilka();
			zasilka.kalkulatorZasilka = z;

			return zasilka;
		}

		return null;
	}

	public void setZadaneUdaje(ZadaneUdaje zadaneUdaje)
	{
		this.zadaneUdaje = zadaneUdaje;
	}

	public ZadaneUdaje getZadaneUdaje()
	{
		return zadaneUdaje;
	}
	/**
	 * Vrátí kód zásilky, které reprezentuje
	 *
	 * @return kod zasilky nebo null, pokud neni nastaven
	 */
	public String getKodZasilky()
	{
		// Without a calculator item there is no code; this holds for every instance made by
		// createZasilka, which never sets it.
		if (kalkulatorZasilka != null)
		{
			return kalkulatorZasilka.getKod();
		}
		return null;
	}

	/**
	 * Vrátí cenu zásilky při daných podmínkách.
	 *
	 * @param zu Zadané podmínky
	 *
	 * @return cena zásilky při daných podmínkách
	 */
	public double getCena(ZadaneUdaje zu)
	{
		// Returns -1 when no calculator item is wrapped, so callers must treat a negative price as
		// "not available" rather than as a real amount.
		if (kalkulatorZasilka != null)
		{
			return getZasilkaKalkulator().getCena(zu);
		}
		return -1;
	}

	/**
	 * Vrátí cenu zásilky při udaných zadaných podmínkách v objektu
	 * ZadaneUdaje
	 * @return cena zasilky
	 */
	public double getCena()
	{
		// Uses the stored ZadaneUdaje, which may still be null if setZadaneUdaje was never called;
		// the calculator then receives null.
		if (kalkulatorZasilka != null)
		{
			return getZasilkaKalkulator().getCena(getZadaneUdaje());
		}
		return -1;
	}

	/**
	 * Vrátí referenci na zásilku z kalkulačky, kterou tato
	 * třída obaluje
	 *
	 * @return zasilka kalkulacku nebo null, pokud neni nastavena
	 */
	public cz.solrero.calc.Zasilka getZasilkaKalkulator()
	{
		return kalkulatorZasilka;
	}

	/**
	 * Pokud zadana zasilka umoznuje dobirku, vraci true
	 */
	public boolean isAllowDobirka()
	{
		// With no calculator item, cash on delivery is reported as allowed rather than refused.
		if (kalkulatorZasilka != null)
		{
			return getZasilkaKalkulator().isAllowDobirka();
		}
		return true;
	}

	/** Nahraje zaznam o zasilce v databazi a vrati ji jako seznam zasilek
	 *
	 * @param idZasilka ID zaznamu zasilky
	 * @return seznam zasilek nebo null, pokud nektery zaznam nema ID
	 */
	public static ArrayList<Zasilka> createZasilka(Integer idZasilka)
	{
		// Wraps the single ID in a one-element list so the list overload does the loading; a null
		// ID is passed through as is.
		ArrayList <Integer> ids = new ArrayList();

		ids.add(idZasilka);

		return createZasilka(ids);
	}

	/** Nahraje zaznamy o zasilkach danych ID v databazi a vrati je jako zasilky
	 *
	 * @param idZasilky ID zaznamu zasilek
	 * @return seznam zasilek nebo null, pokud nektery zaznam nema ID
	 */
	public static ArrayList<Zasilka> createZasilka(ArrayList<Integer> idZasilky)
	{
		DataSource ds = PostOfficeDataSource.zasilkaIntegDS(idZasilky);
		return createZasilka(ds);
	}

	/**
	 * Vytvori zaznamy zasilek z nactenych dat v DataSource
	 *
	 * @param ds DataSource s nactenymi zaznamy
	 *
	 * @return seznam zasilek nebo null, pokud nektery zaznam nema ID
	 */
        public static ArrayList<Zasilka> createZasilka(DataSource ds)
	{
                // The list is filled in the order of the DataSource rows; an empty DataSource
                // gives an empty list, not null.
                ArrayList<Zasilka>  result = new ArrayList();

                for (int i = 0; i < ds.getRowCount(); i++)
                {
                        System.err.println("createZasilka");

                        Zasilka zasilka = new Zasilka();

                        // A row without an ID discards everything built so far and the whole call
                        // returns null, so callers must handle null as well as an empty list.
                        if ( ds.getValueAt(i,"P000_ID") == null)
                        {
                                return null;
                        }

                        // Optional columns below are copied only when non-null, so an unset field
                        // keeps its null default.
                        zasilka.setIdZasilka((Integer)ds.getValueAt(i,"P000_ID"));

                        if ( ds.getValueAt(i,"P000_HMOTNOST") != null)
                        {
                                zasilka.setHmotnost((Number)ds.getValueAt(i,"P000_HMOTNOST"));
                        }

                        if ( ds.getValueAt(i,"P000_DATUM_ODESLANO") != null)
                        {
                                zasilka.setOdeslano((Date)ds.getValueAt(i,"P000_DATUM_ODESLANO"));
                        }

                        if ( ds.getValueAt(i,"P911_ID_TYP_ZASILKY") != null)
                        {
                                zasilka.setType(ds.getValueAt(i,"P911_ID_TYP_ZASILKY"));

                                // The type description comes from a separate code list: the row is
                                // located by P911_ID, then P911_POPIS is read from that located
                                // row.
                                DataSource typeZasilkaDS = PostOfficeDataSource.ciselnikZasilekDataSource();
                                typeZasilkaDS.setActualRow("P911_ID",zasilka.getType());
                                zasilka.setTypeDescription((String)typeZasilkaDS.getActualValue("P911_POPIS"));
                        }

                        if ( ds.getValueAt(i,"P000_PODACI_CISLO") != null)
                        {
                                zasilka.setPodaciCislo((String)ds.getValueAt(i,"P000_PODACI_CISLO"));
                        }

                        if ( ds.getValueAt(i,"P000_DODACI_PSC") != null)
                        {
                                zasilka.setPscDodaciPosty((String)ds.getValueAt(i,"P000_DODACI_PSC"));
                        }

                        if ( ds.getValueAt(i,"P000_DATUM") != null)
                        {
                                zasilka.setDoruceno((Date)ds.getValueAt(i,"P000_DATUM"));
                        }

                        if ( ds.getValueAt(i,"P002_A001_KODZNAK") != null)
                        {
                                zasilka.setKodStrediska((String)ds.getValueAt(i,"P002_A001_KODZNAK"));
                        }

                        if ( ds.getValueAt(i,"P000_UDANA") != null)
                        {
                                zasilka.setUdanaCena((Number)ds.getValueAt(i,"P000_UDANA"));
                        }

                        if ( ds.getValueAt(i,"P000_VS") != null)
                        {
                                zasilka.setVariabilniSymbol((String)ds.getValueAt(i,"P000_VS"));
                        }

                        if ( ds.getValueAt(i,"P000_PRIDELENE_CISLO") != null)
                        {
                                zasilka.setPrideleneCislo((String)ds.getValueAt(i,"P000_PRIDELENE_CISLO"));
                        }

                        // Both addresses are built from the same row, told apart only by the
                        // column prefix, e.g. P000_OD_ for the sender and P000_AD_ for the
                        // receiver.
                        zasilka.setSenderAddress(Address.createAddress(ds, i, "P000_OD_",null));
                        zasilka.setReceiverAddress(Address.createAddress(ds, i, "P000_AD_",null));

                        result.add(zasilka);
                }

                return result;
	}

	/**
	 * Nahraje zaznam o zasilce v databazi a vrati jej jako udaje pro navazujici system
	 * (napr. dokumentovy server).
	 *
	 * @param idZasilka ID zaznamu zasilky (P000_ID)
	 * @return udaje zasilky nebo null, pokud zaznam nebyl nalezen
	 */
	public static ZasilkaInteg createZasilkaInteg(Integer idZasilka)
	{
		if (idZasilka == null)
		{
			return null;
		}
		ArrayList<Zasilka> zasilky = createZasilka(idZasilka);
		if (zasilky == null || zasilky.isEmpty())
		{
			return null;
		}
		Zasilka z = zasilky.get(0);
		ZasilkaInteg zi = new ZasilkaInteg();
		zi.setIdZasilka(z.getIdZasilka());
		zi.setTypZasilky(z.getType());
		zi.setPopisTypuZasilky(z.getTypeDescription());
		zi.setPodaciCislo(z.getPodaciCislo());
		zi.setPrideleneCislo(z.getPrideleneCislo());
		zi.setPscDodaciPosty(z.getPscDodaciPosty());
		zi.setKodStrediska(z.getKodStrediska());
		zi.setVariabilniSymbol(z.getVariabilniSymbol());
		zi.setHmotnost(z.getHmotnost());
		zi.setUdanaCena(z.getUdanaCena());
		zi.setDatum(z.getDoruceno());
		zi.setOdeslano(z.getOdeslano());
		zi.setOdesilatel(z.getSenderAddress());
		zi.setPrijemce(z.getReceiverAddress());
		return zi;
	}

	public Number getHmotnost()
	{
		return hmotnost;
	}

	public void setHmotnost(Number hmotnost)
	{
		this.hmotnost = hmotnost;
	}

	public Date getOdeslano()
	{
		return odeslano;
	}

	public void setOdeslano(Date odeslano)
	{
		this.odeslano = odeslano;
	}

	public String getPopis()
	{
		return popis;
	}

	public void setPopis(String popis)
	{
		this.popis = popis;
	}

	public String getPrideleneCislo()
	{
		return prideleneCislo;
	}

	public void setPrideleneCislo(String prideleneCislo)
	{
		this.prideleneCislo = prideleneCislo;
	}

	public Integer getIdZasilka()
	{
		return idZasilka;
	}

	public void setIdZasilka(Integer idZasilka)
	{
		this.idZasilka = idZasilka;
	}

	public Integer getIdPolozkaZasilky()
	{
		return idPolozkaZasilky;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in idPolozkaZasilky.
	 */
	public void setIdPolozkaZasilky(Integer isPolozkaZasilky)
	{
		this.idPolozkaZasilky = isPolozkaZasilky;
	}

        public Object getType()
        {
                return type;
        }

        public void setType(Object type)
        {
                this.type = type;
        }

        public String getPodaciCislo()
        {
                return podaciCislo;
        }

        public void setPodaciCislo(String podaciCislo)
        {
                this.podaciCislo = podaciCislo;
        }

        public  void setReceiverAddress(Address receiverAddress)
        {
                this.receiverAddress = receiverAddress;
        }

        public Address getReceiverAddress()
        {
                return this.receiverAddress;
        }

        public void setSenderAddress(Address senderAddress)
        {
                this.senderAddress = senderAddress;
        }

        public Address getSenderAddress()
        {
                return this.senderAddress;
        }

        public String getPscDodaciPosty()
        {
                return pscDodaciPosty;
        }

        public void setPscDodaciPosty(String pscDodaciPosty)
        {
               this. pscDodaciPosty = pscDodaciPosty;
        }

        public Date getDoruceno()
        {
                return doruceno;
        }

        public void setDoruceno(Date doruceno)
        {
                this.doruceno = doruceno;
        }

        public String getTypeDescription()
        {
                return typeDescription;
        }

        public void setTypeDescription(String typeDescription)
        {
                this.typeDescription = typeDescription;
        }

        public String getKodStrediska()
        {
                return kodStrediska;
        }

        public void setKodStrediska(String kodStrediska)
        {
                this.kodStrediska = kodStrediska;
        }

        /**
         * Looks up a centre ID by its character code; the result of setActualRow is only printed,
         * so a failed lookup returns whatever the current row holds.
         */
        public static Object getIdStrediskaFromKodStrediska(String kod)
        {
                DataSource datasource = PostOfficeDataSource.strediskaDataSource(true);
                boolean result = datasource.setActualRow("P002_A001_KODZNAK",kod);

                System.err.println("dasd" + result);
                Object pom = datasource.getActualValue("P002_ID");
                System.err.println("dasd" + pom);

                return pom;
        }

        /**
         * Reverse lookup of a centre code by ID; the code is trimmed because the stored value may
         * carry padding, and null stays null.
         */
        public static String getKodStrediskaFromIdStrediska(Object id)
        {
                DataSource datasource = PostOfficeDataSource.strediskaDataSource(true);
                datasource.setActualRow("P002_ID",id);
                String pom = (String)datasource.getActualValue("P002_A001_KODZNAK");
                if (pom != null)
                {
                        pom = pom.trim();
                }

                return pom;
        }

        public String getVariabilniSymbol()
        {
                return variabilniSymbol;
        }

        public Number getUdanaCena()
        {
                return udanaCena;
        }

        public void setVariabilniSymbol(String variabilniSymbol)
        {
                this.variabilniSymbol = variabilniSymbol;
        }

        public void setUdanaCena(Number udanaCena)
        {
                this.udanaCena = udanaCena;
        }

}
