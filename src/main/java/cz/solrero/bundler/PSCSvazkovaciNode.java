/*
 * A node identified by one PSC. setPsc stores the code and caches the post-office name when
 * CheckAPI returns a String; otherwise the old name stays.
 */
package cz.solrero.bundler;

import cz.solrero.check.CheckAPI;

/**
 * One node, identifies by PSC code.
 *
 */
public class PSCSvazkovaciNode extends SvazkovaciNode {
	
	private String psc = null;
	private String nazevPosty = null;
	
	public PSCSvazkovaciNode(){
		super();
	}
	
	public void setPsc(String psc){
		this.psc = psc;
		Object nazev = CheckAPI.getNazevPosty(psc);
		if(nazev instanceof String){
			this.nazevPosty = (String) nazev;
		}
		System.out.println("PSCSvazkovaciNode.enclosing_method() "+this);
	}
	
	@Override
	public String toString(){
		return "PSCSvazkovaciNode ["+getPsc()+";"+getNazevPosty()+"]";
	}

	public String getPsc() {
		if(psc!=null){
			// The code is left-padded to five characters: "8110" gives "000008110", which becomes
			// "08110". A longer code keeps only its last five characters.
			String navrat = "00000"+psc;
			return navrat.substring(navrat.length()-5);
		}else{
			return psc;
		}
	}

	@Override
	public String getRozsahPSC() {
		return getPsc();
	}

	@Override
	public String getNazevPosty() {
		return nazevPosty;
	}
	
	
}
