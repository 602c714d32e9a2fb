/*
 * Holds the object under which content is loaded and a growing list of templates added through
 * addShowPart; getShowParts returns that list itself, not a copy.
 */
package cz.solrero.db.template;

import java.util.ArrayList;

public class ShowContext {
	/**
	 * Rodic pod kterym se nacita dany material
	 */
	private Object topMostPart = null;
	
	private ArrayList showParts = new ArrayList();
	
	public ShowContext(Object source){
		setTopMostPart(source);
	}
	
	public void setTopMostPart(Object topMostPart) {
		this.topMostPart = topMostPart;
	}
	
	public Object getTopMostPart() {
		return topMostPart;
	}
	
	public ArrayList getShowParts(){
		return showParts;
	}
	
	public void addShowPart(Template template){
		showParts.add(template);
	}
	
	
}
