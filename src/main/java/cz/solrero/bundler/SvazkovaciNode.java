package cz.solrero.bundler;

/**
 * Node that is able to store reference to parent node.
 */
public class SvazkovaciNode {
	private Object id = null; 
	/** Node to which this one belongs (parent). */ 
	SvazkovaciNode parentNode = null; 
	
	public void setId(Object id) { this.id = id; }
	public Object getId() { return id; }
	public SvazkovaciNode getParentNode() { return parentNode; }
	public void setParentNode(SvazkovaciNode parentNode) { this.parentNode = parentNode; }

	/**
	 * These getters return null in this base node; callers must handle null unless a subclass
	 * overrides them.
	 */
	public String getNazevPosty() { return null; }
	public String getRozsahPSC() { return null; }
	public String getUzelNazev() { return null; }
	public String getOkresNazev() { return null; }
}
