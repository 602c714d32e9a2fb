/*
 * Maps postal codes (PSC) to a three-level chain of bundling nodes. Level 2 holds root nodes
 * loaded from the node data source, each covering a range of three-digit PSC prefixes. Levels 0
 * and 1 are maps, filled on demand, from a space-stripped PSC to a PSCSvazkovaciNode. getNodeFor
 * looks up a level; on a miss, createNode first resolves the parent one level up, so every new
 * node is linked to a root.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manager for nodes. 
 * Nodes are or can be in a tree hierarchy.
 */
public class NodeManager {

	ArrayList<SvazkovaciNode> rootNodes = new ArrayList<SvazkovaciNode>();
	
	//Level 0 and 1 are maps (PSC->SNode), level 2 is the list of root nodes
	Object[] levels = new Object[3];
	
	public NodeManager(){
		initNodes();
	}
	
	public Uzel getRootUzel(String psc){
		if(psc==null)return null;
		String mPsc = psc.replaceAll(" ", "");
		// The code must have exactly five characters once spaces are removed, and a leading '0' is
		// rejected. For example, "110 00" becomes "11000".
		if(mPsc==null || mPsc.trim().length()!=5)return null;
		
		if(mPsc.charAt(0)=='0')return null;
		int p = 0;
		try{
			// The first three digits are the prefix: "11000" gives 110. That prefix is matched
			// inclusively against each root's from/to range, and the first match in load order
			// wins.
			p = Integer.parseInt(mPsc.substring(0, 3));
		} catch(Exception ex){
			return null;
		}
		for(int i = 0; i<rootNodes.size(); i++){
			Uzel u = (Uzel)rootNodes.get(i);
			Number odP = (Number)u.getRozsahOd();
			Number doP = (Number)u.getRozsahDo();
			if(p>=odP.intValue() && p<=doP.intValue()){
				return u;
			}
		}
		return null;
	}
	
	public void initNodes(){
		DataSource ds = BundlerDataSource.uzlyDS(false);
		for(int i = 0; i<ds.getRowCount(); i++){
			Uzel u = Uzel.createFromDB(ds, i);
			rootNodes.add(u);
		}

		// initNodes must run before any lookup, because levels holds the maps that getNodeFor
		// casts and reads.
		levels[2] = rootNodes;
		levels[1] = new HashMap<String, SvazkovaciNode>();
		levels[0] = new HashMap<String, SvazkovaciNode>();
	}
	
	protected SvazkovaciNode createNode(String psc, String pscDodaci, int level){
		if(level<2){
			if(psc==null)psc="";
			psc = psc.trim().replaceAll(" ","");
			if(pscDodaci!=null)pscDodaci = pscDodaci.trim().replaceAll(" ","");

			// For level 0 the parent is the level-1 node keyed by the delivery PSC; for level 1 it
			// is the root found from the delivery PSC.
			SvazkovaciNode parent = getNodeFor(psc, pscDodaci, level+1);
			PSCSvazkovaciNode node = new PSCSvazkovaciNode();
			node.parentNode = parent;
            String p = level==0?psc:pscDodaci;
			node.setPsc(p);
			((HashMap)levels[level]).put(p==null?"":p, node);
			return node;
		}else{
			return getRootUzel(pscDodaci);
		}
	}
	
	public SvazkovaciNode getNodeFor(String psc, String pscDodaci, int level){
		if(level==2){
			return getRootUzel(pscDodaci);
		}else{
			String p = level==0?psc:pscDodaci;
			if(p==null)p="";
			p = p.trim().replaceAll(" ","");
			SvazkovaciNode sn = (SvazkovaciNode)((HashMap)levels[level]).get(p);
			if(sn==null){
				return createNode(psc, pscDodaci, level);
			}else{
				return sn;
			}
		}
	}
	
}
