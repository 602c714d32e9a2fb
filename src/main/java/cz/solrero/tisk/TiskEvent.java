package cz.solrero.tisk;

import cz.solrero.db.DataSource;

import java.util.EventObject;
import java.util.Map;

/**
 * Udalost tisku: nese data, jmeno formulare a parametry, se kterymi TiskAction tiskne. Mapa
 * parametru je ta, kterou akce dostala od volajiciho (ne kopie predana Jasperu).
 */
public class TiskEvent extends EventObject {
	private DataSource dataSource;
	private String formName;
	private Map<Object, Object> parameters;

	/**
	 * The map is the action's own, not Jasper's copy, so afterTisk listeners see p104ids added by
	 * the used-number check.
	 */
	public TiskEvent(Object source, DataSource dataSource, String formName, Map<Object, Object> parameters) {
		super(source);
		this.dataSource = dataSource;
		this.formName = formName;
		this.parameters = parameters;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public String getFormName() {
		return formName;
	}

	public Map<Object, Object> getParameters() {
		return parameters;
	}
}
