/*
 * Replaces the root lookup with Slovak HSS and OSS nodes read from table P908CUZLYSK. Rows typed
 * "HSS" go to hssUzly and all others to ossUzly. Each OSS node gets as parent the HSS node that
 * fits its lower range. getNodeFor resolves level 2 to an HSS node and level 1 to an OSS node by
 * the specification PSC, and only level 0 uses a map keyed by delivery PSC. Each lookup returns
 * the first node in list order whose pscFits accepts the code.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * NodeManager for Slovak nodes (HSS and OSS).
 */
public class NodeManagerSK extends NodeManager {

	ArrayList<UzelSK> hssUzly = new ArrayList<UzelSK>();
	ArrayList<UzelSK> ossUzly = new ArrayList<UzelSK>();
    HashMap<String, SvazkovaciNode> l0Nodes = new HashMap<String, SvazkovaciNode>();  
	
	public NodeManagerSK(){
		// super() already calls this class's overridden initNodes, before the field initializers
		// of this class run.
		super();
		// field initializers above reset what the super constructor loaded
		initNodes();
	}

	@Override
	public Uzel getRootUzel(String psc) {
		// Root lookups in the inherited logic resolve to HSS nodes.
		return getHSSUzel(psc);
	}
	
	public UzelSK getOSSUzel(String psc){
		for(int i = 0; i<ossUzly.size(); i++){
			if(ossUzly.get(i).pscFits(psc)){
				return ossUzly.get(i);
			}
		}
		return null;
	}

	public UzelSK getHSSUzel(String psc){
		for(int i = 0; i<hssUzly.size(); i++){
			if(hssUzly.get(i).pscFits(psc)){
				return hssUzly.get(i);
			}
		}
		return null;
	}

	@Override
	public void initNodes() {
		super.initNodes();

		hssUzly = new ArrayList<UzelSK>();
		ossUzly = new ArrayList<UzelSK>();
		l0Nodes = new HashMap<String, SvazkovaciNode>();
		DataSource uzly = DataSource.createTableDataSource("P908CUZLYSK");
		for(int i = 0; i<uzly.getRowCount(); i++){
			UzelSK u = new UzelSK();
			u.setId(uzly.getValueAt(i, "P908_ID"));
			u.setPosta(uzly.getValueAt(i, "P908_NAZEV"));
			u.initRozsah();

			Object typ = uzly.getValueAt(i, "P908_TYP");
			// Any type other than exactly "HSS", including null, is treated as OSS.
			if("HSS".equals(typ)){
				hssUzly.add(u);
			}else{
				ossUzly.add(u);
			}
		}

		//OSS parents
		for(int i = 0; i<ossUzly.size(); i++){
			UzelSK oss = ossUzly.get(i);
			// The lower range is turned into a five-digit code: a lower range of 811 gives
			// "81100". If no HSS fits, the OSS parent is null.
			UzelSK hss = getHSSUzel("" + oss.getSpodniRozsah() + "00");
			oss.setParentNode(hss);
		}
	}

	@Override
	public SvazkovaciNode getNodeFor(String pscSpecyfikacni, String pscDodaci, int level) {
		// Any level other than 2 or 1 is handled as level 0.
		if(level==2) 
			return getHSSUzel(pscSpecyfikacni);
		if(level==1) 
			return getOSSUzel(pscSpecyfikacni);

		//level==0
		String p = pscDodaci;
		if(p==null)p="";
		p = p.trim().replaceAll(" ","");
		SvazkovaciNode sn = l0Nodes.get(p);
		if(sn==null){
			return createNode(pscSpecyfikacni, pscDodaci, level);			
		}else{
			return sn;
		}
	}

	@Override
	protected SvazkovaciNode createNode(String psc, String pscDodaci, int level){
		if(level<2){
			if(psc==null)psc="";
			psc = psc.trim().replaceAll(" ","");
			if(pscDodaci==null)pscDodaci="";
			pscDodaci = pscDodaci.trim().replaceAll(" ","");

			// A level-0 node's parent comes from getNodeFor level 1, which is the OSS node
			// matching the specification PSC.
			SvazkovaciNode parent = getNodeFor(psc, pscDodaci, level+1);
			if(level==0){
				PSCSvazkovaciNode node = new PSCSvazkovaciNode();
				node.parentNode = parent;
				String p = pscDodaci;
				node.setPsc(p);
				l0Nodes.put(p, node);
				return node;
			}else if(level==1){
				// getNodeFor here only ever passes level 0. On a direct call with level 1, this
				// picks the OSS node by delivery PSC and changes the parent on that shared node.
				SvazkovaciNode node = getOSSUzel(pscDodaci);
                if(node != null) node.setParentNode(getRootUzel(pscDodaci));
                return node;
			}
		}
		// Level 2 or above returns the HSS node for the delivery PSC.
		return getRootUzel(pscDodaci);
	}
	
}
