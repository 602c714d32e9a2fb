/*
 * Node whose postal-code range, post office and district come from one database row; these values
 * supply the strings written into bundle rows.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;

/**
 * Svazkovací uzel definovaný rozsahem PSČ, poštou a okresem, načítaný z DB.
 */
public class Uzel extends SvazkovaciNode {
	
	Object rozsahOd = null;
	Object rozsahDo = null;
	Object posta = null;
	Object okres= null;
		
	/**
	 * Returns null when no data source is given; otherwise it reads the named columns of the row.
	 */
	public static Uzel createFromDB(DataSource ds, int row) {
		if (ds != null) {
			Uzel uz = new Uzel();
			uz.setId(ds.getValueAt(row, "P904_ID"));
			uz.setRozsahOd(ds.getValueAt(row, "P904_PSCOD"));
			uz.setRozsahDo(ds.getValueAt(row, "P904_PSCDO"));
			uz.setPosta(ds.getValueAt(row, "P904_POSTA"));
			uz.setOkres(ds.getValueAt(row, "P904_OKRES"));
			return uz;
		}
		return null;
	}
	
	public String toString() {
		return "Uzel [" + getRozsahPSC() + ";" + getNazevPosty() + "]";
		
	}
	
	/**
	 * Joins the bounds with a hyphen, so 11000 and 11999 give "11000-11999"; a null bound appears
	 * as "null".
	 */
	public String getRozsahPSC() {
		return getRozsahOd() + "-" + getRozsahDo();
	}
	/**
	 * Returns null, so bundle rows for this node get a null district name.
	 */
	public String getOkresNazev() {
		return null;
	}
	public String getNazevPosty() {
		return (String) getPosta();
	}
	/**
	 * Returns the district value cast to String; a non-String value throws ClassCastException.
	 */
	public String getUzelNazev() {
		return (String) getOkres();
	}

		
	
	public Object getOkres() {return okres;}
	public void setOkres(Object okres) {this.okres = okres;}
	
	public Object getPosta() {return posta;}
	public void setPosta(Object posta) {this.posta = posta;}
	/** Horní hranice rozsahu PSČ. */
	public Object getRozsahDo() {return rozsahDo;}
	public void setRozsahDo(Object rozsahDo) {this.rozsahDo = rozsahDo;}
	/** Dolní hranice rozsahu PSČ. */
	public Object getRozsahOd() {return rozsahOd;}
	public void setRozsahOd(Object rozsahOd) {this.rozsahOd = rozsahOd;}
}
