/*
 * Holds one postal address as nine string fields, plus a test status and a rating, and exposes it
 * both through named accessors and as ten indexed table columns. The static block builds getter
 * and setter Method tables in the order of membersArray. getField, setField, getAsArray and clone
 * use them to turn a column index into a reflective call; column 0 is the status icon. Setting the
 * street runs parseUlice, which moves trailing house numbers into cisloOrientacni and
 * cisloPopisne. Validity comes from a bit mask of filled fields checked against validniMasky, and
 * setRating uses it to hold back a full 1.0 rating.
 */
package cz.solrero.check;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Adresa implements Cloneable
{
	private String ulice=null;
	private String mesto=null;
	private String cisloPopisne=null;
	private String cisloOrientacni=null;
	private String psc=null;
    private String posta = null;
	private String stat = null;
	private String castObce = null;
	private String okres = null;
	/**
	 * Holds one of the STATUS_* constants and starts as not tested; the icon getters treat every
	 * value other than 0 and 1 as not tested.
	 */
	protected int status=-1;
	private double rating=0;

	public static final int STATUS_NETESTOVANO=-1;
	public static final int STATUS_TEST_FAIL=0;
	public static final int STATUS_TEST_OK=1;

    /**
     * Each flag is a separate bit, so several fields can be ORed into one mask, as getFilledMask
     * and validniMasky do.
     */
    public static final int FLAG_ULICE = 1;
    public static final int FLAG_CP = 2;
    public static final int FLAG_CO = 4;
    public static final int FLAG_MESTO = 8;
    public static final int FLAG_PSC = 16;
    public static final int FLAG_OKRES = 32;
    public static final int FLAG_CASTOBCE = 64;
    public static final int FLAG_STAT = 128;
    public static final int FLAG_POSTA = 256;

    /**
     * This is the order in which getFilledMask scans fields; FLAG_STAT is not listed, so that bit
     * never appears in a filled mask.
     */
    public static final int [] FLAG_ARRAY = {FLAG_ULICE,FLAG_CP,FLAG_CO,FLAG_MESTO,FLAG_PSC,FLAG_OKRES,FLAG_CASTOBCE,FLAG_POSTA};

    /**
     * Mask 0 is CO|MESTO|PSC = 4+8+16 = 28 and mask 1 is CP|MESTO|PSC = 2+8+16 = 26, so a town, a
     * postal code and either house number are required.
     */
    protected static int[] validniMasky = {FLAG_CO|FLAG_MESTO|FLAG_PSC, FLAG_CP|FLAG_MESTO|FLAG_PSC}; // vsechny platne masky


	/**
	 * Loaded once when the class loads, from the classpath; the small icons serve the table column
	 * and the large ones getStatusIconLarge.
	 */
	protected static Icon iconNotTested=new ImageIcon(Adresa.class.getResource("/resource/img/checkpsc/nezkontrolovanaadr16.png"));
	protected static Icon iconTestPassed=new ImageIcon(Adresa.class.getResource("/resource/img/checkpsc/spravnaadr16.png"));
	protected static Icon iconTestFailed=new ImageIcon(Adresa.class.getResource("/resource/img/checkpsc/nespravnaadr16.png"));

	protected static Icon iconNotTestedLarge=new ImageIcon(Adresa.class.getResource("/resource/img/checkpsc/nezkontrolovanaadr32.png"));
	protected static Icon iconTestPassedLarge=new ImageIcon(Adresa.class.getResource("/resource/img/checkpsc/spravnaadr32.png"));
	protected static Icon iconTestFailedLarge=new ImageIcon(Adresa.class.getResource("/resource/img/checkpsc/nespravnaadr32.png"));

	/**
	 * Column labels for the table; label i belongs to getterMethods[i] and setterMethods[i], and
	 * the array length sets the column count everywhere.
	 */
	public static String [] membersArray={"Status","Ulice","\u010c\u00edslo popisn\u00e9","\u010c\u00edslo orienta\u010dn\u00ed","\u010c\u00e1st obce","Obec","PS\u010c","Po\u0161ta","Okres","St\u00e1t"};

	protected static Method[] getterMethods = null;
	protected static Method[] setterMethods = null;

	/**
	 * The order of both tables must match membersArray; if a lookup throws, the catch leaves that
	 * table null.
	 */
	static
	{
		try
		{
			if(getterMethods==null)
			getterMethods=new Method[]{Adresa.class.getMethod("getStatusIcon"),Adresa.class.getMethod("getUlice"),Adresa.class.getMethod("getCisloPopisne"),Adresa.class.getMethod("getCisloOrientacni"),Adresa.class.getMethod("getCastObce"),Adresa.class.getMethod("getMesto"),Adresa.class.getMethod("getPsc"),Adresa.class.getMethod("getPosta"),Adresa.class.getMethod("getOkres"),Adresa.class.getMethod("getStat")};
			if(setterMethods==null)
			setterMethods		=new Method[]{Adresa.class.getMethod("setStatusIcon",Icon.class),Adresa.class.getMethod("setUlice",String.class),Adresa.class.getMethod("setCisloPopisne",String.class),Adresa.class.getMethod("setCisloOrientacni",String.class),Adresa.class.getMethod("setCastObce",String.class),Adresa.class.getMethod("setMesto",String.class),Adresa.class.getMethod("setPsc",String.class),Adresa.class.getMethod("setPosta",String.class),Adresa.class.getMethod("setOkres",String.class),Adresa.class.getMethod("setStat",String.class)};
		}
		catch (SecurityException ex)
		{
		}
		catch (NoSuchMethodException ex)
		{
		}
	}
	/**
	 * Resets only the address fields; status and rating keep their values.
	 */
	public void clear()
	{
		this.ulice=null;
		this.mesto=null;
		this.cisloPopisne=null;
		this.cisloOrientacni=null;
		this.psc=null;
		this.posta=null;
		this.stat=null;
		this.castObce=null;
		this.okres=null;
	}

    /**
     * Runs parseUlice on the stored street again; a null street is left as is, and number parts
     * that come back null keep the current house numbers.
     */
    public void upravPredKontrolou()
    {
        String casti[]=parseUlice(getUlice());
        if(casti!=null) {
            setUlice(casti[0]);
            if(casti[1]!=null) setCisloOrientacni(casti[1]);
            if(casti[2]!=null) setCisloPopisne(casti[2]);
        }
    }

    /** Vrati true, pokud je adresa platna - obsahuje mesto, PSC a alespon jedno z cisla popisneho a orientacniho. Jinak vraci false. */
    public boolean isValid()
    {
        // Any one mask whose bits are all present is enough, e.g. filled mask 27
        // (ULICE|CP|MESTO|PSC) gives 27 & 26 = 26, so the address is valid.
        int maska=getFilledMask();
        for(int i=0;i<this.validniMasky.length;i++) {

            if ((maska & validniMasky[i])==validniMasky[i])
            return true;
        }
        return false;
    }

	/**
	 * One entry per column through getField: entry 0 is an Icon, the rest are Strings or null.
	 */
	public ArrayList getAsArrayList()
	{
		ArrayList seznam=new ArrayList(membersArray.length);
		for(int i=0;i<membersArray.length;i++)
		{
			seznam.add(getField(i));
		}
		return seznam;
	}
	public Object [] getAsArray()
	{
		Object [] hodnoty=new Object[membersArray.length];
		for(int i=0;i<membersArray.length;i++)
		{
			hodnoty[i]=getField(i);
		}
		return hodnoty;
	}
	/**
	 * Exceptions from the reflective call are caught, so a value of the wrong type leaves the
	 * field unchanged; index 0 has no effect and index 1 goes through setUlice, which parses
	 * numbers.
	 */
	public void setField(int index,Object value)
	{
		try        {
				setterMethods[index].invoke(this,new Object[]{value});
        }
        catch(InvocationTargetException ex)
        {
        }
        catch(IllegalArgumentException ex)
        {
        }
        catch(IllegalAccessException ex)
        {
        }

	}
    /**
     * Expects exactly one flag; combined flags, FLAG_STAT and unknown values return null.
     */
    public String getFieldByFlag(int flag)
    {
        if(flag==FLAG_MESTO)
            return getMesto();
        else if(flag==FLAG_PSC)
            return getPsc();
        else if(flag==FLAG_ULICE)
            return getUlice();
        else if(flag==FLAG_CASTOBCE)
            return getCastObce();
        else if(flag==FLAG_OKRES)
            return getOkres();
        else if(flag==FLAG_CP)
            return getCisloPopisne();
        else if(flag==FLAG_CO)
            return getCisloOrientacni();
        else if(flag==FLAG_POSTA)
            return getPosta();
        return null;
    }
	/**
	 * Returns null when the reflective call throws one of the caught exceptions.
	 */
	public Object getField(int index)
	{
		try        {
				return getterMethods[index].invoke(this,new Object[]{});
        }
        catch(InvocationTargetException ex)
        {
        }
        catch(IllegalArgumentException ex)
        {
        }
        catch(IllegalAccessException ex)
        {
        }
		return null;
	}
	/**
	 * Reports the getter's return type, Icon for column 0 and String otherwise;
	 * AdresaDataServer.open uses it as the column class.
	 */
	public Class getFieldType(int index)
	{
		try
		{
			return getterMethods[index].getReturnType();
		}
		catch(IllegalArgumentException ex)
		{
			return Object.class;
		}
	}
	/**
	 * Example: "Nova 12/5a" stores street "Nova", descriptive number "12" and orientation number
	 * "5a"; a null argument stores a null street and leaves both numbers.
	 */
	public void setUlice(String ulice)
	{
		String[] casti=parseUlice(ulice);
		if(casti!=null)		{
			this.ulice=casti[0];
			if(casti[1]!=null) setCisloOrientacni(casti[1]);
			if(casti[2]!=null) setCisloPopisne(casti[2]);
		}		else		{
			this.ulice=ulice;
		}
	}
	public void setMesto(String mesto)
	{
				this.mesto=mesto;
	}
	public void setCisloPopisne(String cisloPopisne)
	{
		        this.cisloPopisne=cisloPopisne;
	}
	public void setCisloOrientacni(String cisloOrientacni)
	{
        this.cisloOrientacni=cisloOrientacni;
	}
	public void setPsc(String psc)
	{
		        this.psc = psc;
	}
    public void setPosta(String posta)
    {
        this.posta = posta;
    }
	public void setStat(String stat)
	{
		        this.stat=stat;
	}
	public void setCastObce(String castObce)
	{
				this.castObce=castObce;
	}
	public void setOkres(String okres)
	{
				this.okres=okres;
	}
	/**
	 * Has no body but must exist, because setterMethods[0] looks it up; the icon changes only
	 * through setStatus.
	 */
	public void setStatusIcon(Icon statusIcon)
	{
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
	public void setRating(double rating)
	{
		// Example: an invalid address rated 1.0 is stored as 0.98; every other rating is stored
		// unchanged.
		if(rating==1.0 && !this.isValid()) rating-=0.02; // neplatna adresa nedostane plne hodnoceni
		        this.rating=rating;
	}
	public String getUlice()
	{
		return ulice;
	}
	public String getMesto()
	{
				return mesto;
	}
	public String getCisloPopisne()
	{
		return cisloPopisne;
	}
	public String getCisloOrientacni()
	{
		return cisloOrientacni;
	}
	public String getPsc()
	{
		        return psc;
	}
    public String getPosta()
    {
        return posta;
    }
	public String getStat()
	{
		        return stat;
	}
	public String getCastObce()
	{
		        return castObce;
	}
	public String getOkres()
	{
		        return okres;
	}
	public Icon getStatusIcon()
	{
		return getIconForStatus(status);
	}
	public Icon getStatusIconLarge()
	{
		return getLargeIconForStatus(status);
	}
	public int getStatus()
	{
		return status;
	}
	public double getRating()
	{
		return rating;
	}

    /**
     * Cuts at the first hyphen that is not at position 0 and trims, e.g. "Brno - Sever" becomes
     * "Brno"; a null argument throws NullPointerException.
     */
    public static String upravMesto(String mesto)
    {
        int index=mesto.indexOf('-');
        if(index>0) return mesto.substring(0,index).trim();
        return mesto;
    }

    /** Pokud je v nazvu mesta za mezerou cislo, je nazev od tohoto mista oriznut.
     */
    public static String orizniCisloOdMesta(String mesto)
    {
        // The greedy first group makes the cut fall at the last whitespace followed by a digit,
        // e.g. "Praha 10" becomes "Praha".
        Pattern vzor=Pattern.compile("(.*)(\\s\\d+.*)");
        Matcher shoda=vzor.matcher(mesto);
        if(shoda.matches()) {
            return shoda.group(1);
        }
        return mesto;
    }
    /** Vraci cislo a pismeno za nim z retezce.
     */
    public static String[] parseCislo(String cislo)
    {
        if(cislo==null) return null;
        // Matches only digits followed by exactly one letter: "12a" gives {"12","a"} and "a" gives
        // {"","a"}, while "12" gives the one-element {"12"}, so callers must check the length.
        Pattern vzor=Pattern.compile("(\\d*)([a-zA-Z])");
        Matcher shoda=vzor.matcher(cislo);
        if(shoda.matches()) {
                String navrat[]=new String[2];
                navrat[0]=shoda.group(1);
                navrat[1]=shoda.group(2);
                return navrat;
        }
        // nenalezeno cislo s pismenem
        return  new String[]{cislo};
    }

	/**
	 * Returns {street, orientation number, descriptive number}: the number before a slash is the
	 * descriptive one (index 2) and the number after it the orientation one (index 1), and a
	 * single trailing number counts as orientation; with no match the trimmed text is the street
	 * and both numbers are null.
	 */
	public static String[] parseUlice(String text)
	{
		if(text==null) return null;
		String navrat[]=null;
		String ulice="";
		String cp=null;
		String co=null;
		// hledam format ulice a cislo
		Pattern vzor=Pattern.compile("(.*)\\s+(\\d+[a-zA-Z])/(\\d+[a-zA-Z])");
        Matcher shoda=vzor.matcher(text);
        if(shoda.matches()) {
                ulice=shoda.group(1);
                cp=shoda.group(2);
                co=shoda.group(3);
        }
		else
		{
		vzor=Pattern.compile("(.*)\\s+(\\d+)/(\\d+[a-zA-Z])");
        shoda=vzor.matcher(text);
        if(shoda.matches()) {
                ulice=shoda.group(1);
                cp=shoda.group(2);
                co=shoda.group(3);
        }
		else
		{
		vzor=Pattern.compile("(.*)\\s+(\\d+[a-zA-Z])/(\\d+)");
        shoda=vzor.matcher(text);
        if(shoda.matches()) {
                ulice=shoda.group(1);
                cp=shoda.group(2);
                co=shoda.group(3);
        }
        else
		{
			vzor=Pattern.compile("(.*)\\s+(\\d+)/(\\d+)");
            shoda=vzor.matcher(text);
    		if(shoda.matches()) {
                ulice=shoda.group(1);
                cp=shoda.group(2);
                co=shoda.group(3);
            }
    		else
    		{
                vzor=Pattern.compile("(.*)\\s+(\\d+)");
                shoda=vzor.matcher(text);
                if(shoda.matches()) {
                    ulice=shoda.group(1);
                    co=shoda.group(2);
                }            else
                {
					vzor=Pattern.compile("(.*)\\s+(\\d+[a-zA-Z])");
					shoda=vzor.matcher(text);
					if(shoda.matches()) {
						ulice=shoda.group(1);
						co=shoda.group(2);
					}
					else
                    ulice=text.trim();
                }
            }
		}
		}
		}
		navrat=new String[3];
        navrat[0]=ulice;
        navrat[1]=co;
        navrat[2]=cp;
		return navrat;
	}
    /**
     * Lowercases and trims, then uppercases the first character and each one after a space or dot:
     * "PRAHA nove.mesto" becomes "Praha Nove.Mesto".
     */
    public static String normujText(String text)
    {
        StringBuilder navrat=new StringBuilder();
		boolean capital=true;
		if(text==null) return null;
		text=text.toLowerCase().trim();
        for(int i=0;i<text.length();i++)
        {
           char c=text.charAt(i);
		   if(capital) {
			   c=Character.toUpperCase(c);
			   capital=false;
		   }
		   if(c==' ' || c=='.') capital=true;
		   navrat.append(c);
		}
        return navrat.toString();
    }
	/**
	 * Removes every space character, e.g. " 110 00 " becomes "11000".
	 */
	public static String normujPSC(String psc)
	{
		if(psc==null) return null;
		psc=psc.trim();
		psc=psc.replace(" ","");
		return psc;
	}

		public static Icon getIconForStatus(int status)
		{
			if(status==STATUS_TEST_OK)
			return iconTestPassed;
			else
			if(status==STATUS_TEST_FAIL)
			return iconTestFailed;
			else
			return iconNotTested;
		}
			public static Icon getLargeIconForStatus(int status)
		{
			if(status==STATUS_TEST_OK)
			return iconTestPassedLarge;
			else
			if(status==STATUS_TEST_FAIL)
			return iconTestFailedLarge;
			else
			return iconNotTestedLarge;
		}

    /** Vraci bitovou masku vyplnenych poli.
     */
    public int getFilledMask()
    {
        int navrat=0;
        for(int i=0;i<FLAG_ARRAY.length;i++) {
            String s=getFieldByFlag(FLAG_ARRAY[i]);
            if(s!=null && s.trim().length()>0)
                navrat=navrat|(FLAG_ARRAY[i]);
        }
        return navrat;
    }

    /** Vrati true, pokud je vyplneno pole daneho flagu. Akceptuje i ORovane flagy, pak staci vyplneni kteréhokoli z nich.
     */
    public boolean jeVyplnen(int fieldFlag)
    {
        // With ORed flags, one filled field is enough: FLAG_CP|FLAG_CO is true if either number is
        // present.
        return (getFilledMask()&fieldFlag)>0;
    }

	/** Zatim neimplementovano, vraci null. */
	public static Adresa parse(String text,int flags)
	{
		return null;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// The copy goes through the column tables; street, status and rating are then copied
		// directly, since setStatusIcon does nothing and setUlice re-parses the street.
		Adresa kopie=new Adresa();
		for(int i=0;i<Adresa.membersArray.length;i++)
		{
			kopie.setField(i,getField(i));
		}
		kopie.ulice=this.ulice;
		kopie.status=this.status;
		kopie.rating=this.rating;
		return kopie;
	}

    @Override
    public String toString()
    {
        // Null fields print as "null".
        return "Adresa ["+getUlice()+" "+getCisloOrientacni()+" "+getCisloPopisne()+", "+
                getMesto()+" - "+getCastObce()+", "+getPsc()+", "+getOkres()+"]";
    }
}
