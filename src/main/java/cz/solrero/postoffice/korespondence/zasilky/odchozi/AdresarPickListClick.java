/*
 * Lets the user pick an address-book entry for an address-ID column and copies that entry's
 * columns into the edited record. managePickListClick opens the pick-list dialog and takes the
 * chosen value. It then derives a column prefix and suffix from the target column name, such as
 * p000_ad_ for P000_AD_A001_ID, and copies every matching source column into the current target
 * row inside one deferred update. getShowValue uses the same prefix rule to build the text shown
 * for a row from the stored name and representative columns.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListClick;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.postoffice.AdresarPickList;
import cz.solrero.postoffice.AdressChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AdresarPickListClick implements PickListClick {

    /**
     * Dialog from the most recent pick; managePickListClick replaces the instance made in the
     * constructor.
     */
    DBDialog dlg = null;
    /**
     * Keeps the first non-null pick list passed to managePickListClick; later calls do not
     * overwrite it.
     */
    PickList pl = null;
	
	private DataSource targetDataSource = null;
	
	/**
	 * Chooses between name only and name with representative in getShowValue.
	 */
	private int showValueType = AdresarPickList.NAME_ONLY;

    public AdresarPickListClick() {
    	this(AdresarPickList.NAME_ONLY);
    }

    public AdresarPickListClick(int showValueType) {
   	dlg = new DBDialog(AppManager.getAppManager().getAppFrame());
   	setShowValueType(showValueType);
    }

    public void setTargetDataSource(DataSource targetDataSource) {
    	this.targetDataSource = targetDataSource;
    }

    public void setShowValueType(int showValueType) {
   	this.showValueType = showValueType;
    }

    public DataSource getTargetDataSource() {
    	return targetDataSource;
    }

    public int getShowValueType() {
    	return showValueType;
    }

    /**
     * Hook for the map-based copy; it returns null here, so that copy stops at once unless a
     * subclass supplies a source-to-target column map.
     */
    protected HashMap getCopyMap(String targetColumnName) {
    	return null;
    }
    
    /**
     * Moves the source to the row whose first column equals sourceID, then writes each mapped
     * source column into the target's current row; an exception on one column is ignored so the
     * rest are still copied.
     */
    protected void copyFromDataSource(DataSource source, DataSource target, HashMap columnMap, Object sourceID) {
    	if (columnMap == null || source == null || target == null) return;
    	
    	source.setActualRow(0,sourceID);
    	int index = source.getCurrentRow();
    	Set klice = columnMap.keySet();
    	Iterator iter = klice.iterator();
    	while (iter.hasNext()) {
    		String klic = (String) iter.next();
    		Object val = source.getValue(klic,index);
    		try {
    			target.setActualValue(val,target.getColumnIndex((String)columnMap.get(klic)));
    		}
    		catch (Exception ex) {
    		}
    	}
    }

    /**
     * Maps each source column to the target column prefix + name + suffix, for example A001_NAZEV
     * with prefix p000_ad_ to p000_ad_A001_NAZEV, and skips columns the target lacks; a column
     * identified by p002_id keeps its own name.
     */
    public static void copyFromDataSource(DataSource source, DataSource target, String prefix, String suffix, Object sourceID) {
    	if ((suffix == null && prefix == null) || source == null || target == null) return;
    	
    	if (prefix == null) prefix = "";
    	if (suffix == null) suffix = "";
    	
    	// The source is repositioned only when its current ID is set and differs from sourceID;
    	// otherwise the current row is copied as it is.
    	if (source.getActualValue(0) != null && sourceID != null && !sourceID.equals(source.getActualValue(0))) source.setActualRow(0,sourceID);
    	for (int i=0; i<source.getColumnCount(); i++) {
    		int targetColumnIndex = target.getColumnIndex(prefix+source.getColumn(i).getColumnName()+suffix);
    		if (source.getColumn(i).isIdentifiedBy("p002_id")) {
    			targetColumnIndex = target.getColumnIndex(source.getColumn(i).getColumnName());
    		}
    		if (targetColumnIndex >= 0) {
        		Object val = source.getActualValue(i);
        		target.setActualValue(val,targetColumnIndex);
    		}
    	}
    }
	
	/**
	 * Returns the text after a001_id in the lowercased column name, so p000_ad_a001_id gives an
	 * empty suffix; without a001_id it returns null.
	 */
	protected String getTargetColumnsSuffix(String targetIDColumn) {
		targetIDColumn = targetIDColumn.toLowerCase();
		if (targetIDColumn.indexOf("a001_id") >= 0) return targetIDColumn.substring(targetIDColumn.indexOf("a001_id")+"a001_id".length());
		else return null;
	}

	/**
	 * Returns the text before a001_id, so p000_ad_a001_id gives p000_ad_; without a001_id it
	 * returns null.
	 */
	protected String getTargetColumnsPrefix(String targetIDColumn) {
		targetIDColumn = targetIDColumn.toLowerCase();
		if (targetIDColumn.indexOf("a001_id") >= 0) return targetIDColumn.substring(0,targetIDColumn.indexOf("a001_id"));
		else return null;
	}

    @Override
    public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex, String currentText) {
      if (this.pl == null) this.pl = pl;
      if (pl == null) return null;

	  dlg = PickList.getDBDialog(pl,currentText,dataSource.getActualValue(columnIndex));
	  dlg.show();
	  String suffix = getTargetColumnsSuffix(dataSource.getColumn(columnIndex).getColumnName());
	  String prefix = getTargetColumnsPrefix(dataSource.getColumn(columnIndex).getColumnName());
	  // A p002_id column always copies into the p000_od_ columns.
	  if (dataSource.getColumn(columnIndex).isIdentifiedBy("p002_id")) {
		prefix = "p000_od_";
	  	suffix = "";
	  }
	  if (prefix == null) prefix = "";
	  if (suffix == null) suffix = "";

	  int ci = pl.getPickListColumnIndex();

	  Object val = dlg.getResult(ci);
	  // Positions the pick-list data source on the chosen row so that the copy reads from it.
	  pl.getDataSource().setCurrentRow(dlg.getResultRowIndex());

      if (val != null) {
          try {
              // Deferred update makes all the column writes below commit together in
              // commitUpdateLater.
              dataSource.startUpdateLater();
          } catch (Exception ex1) {
              ex1.printStackTrace();
          }
          // Address checking is switched off while columns are copied and switched back on after
          // the commit.
          AdressChecker.setCheckEnabled(false);
      	  if (suffix == null && prefix == null)
	  	  	copyFromDataSource(pl.getDataSource(),dataSource,getCopyMap(dataSource.getColumn(columnIndex).getColumnName()),val);
		  else {
         	copyFromDataSource(pl.getDataSource(),dataSource,prefix,suffix,val);
         	// When the od_ group is filled and the addob_ ID is still empty, the same entry is
         	// also copied into the addob_ columns.
         	if (prefix.toLowerCase().equals("p000_od_")) {
         		Object oldValue = dataSource.getActualValue(dataSource.getColumnIndex("p000_addob_a001_id"));
         		if (oldValue == null) {
         			// kopíruj i z prefixu p000_addob_
         			copyFromDataSource(pl.getDataSource(),dataSource,"p000_addob_",suffix,val);
         		}
         	}
      		// In the same way, filling the ad_ group also fills the oddob_ columns when the oddob_
      		// ID is empty.
      		if (prefix.toLowerCase().equals("p000_ad_")) {
             	Object oldValue = dataSource.getActualValue(dataSource.getColumnIndex("p000_oddob_a001_id"));
             	if (oldValue == null) {
             		// kopiruj i z prefixu p000_oddob_
             		copyFromDataSource(pl.getDataSource(),dataSource,"p000_oddob_",suffix,val);
             	}
      		}
		  }
          try {
              dataSource.commitUpdateLater();
          } catch (Exception ex) {
              ex.printStackTrace();
          }
          AdressChecker.setCheckEnabled(true);
          // Searches on the pick list are cleared on both the picked and the cancelled path.
          pl.getDataSource().clearAllSearches();
          return val;
      } else {
			pl.getDataSource().clearAllSearches();
	  		return null;
	  	}
	}

	protected static Object getValue(DataSource ds, int row, String prefix, String suffix, String columnName) {
		return ds.getValueAt(row,prefix+columnName+suffix);
	}

	protected String getName(DataSource ds, int row, String prefix, String suffix) {
		return (String) getValue(ds,row,prefix,suffix,"A001_NAZEV");
	}

	/**
	 * Joins name and representative as "name <rep>", returns rep alone when the name is empty, and
	 * otherwise returns an empty string, including the case of a name with no representative.
	 */
	protected String getNameRep(DataSource ds, int row, String prefix, String suffix) {
		String name = getName(ds,row,prefix,suffix);
		String rep = (String) getValue(ds,row,prefix,suffix,"A001_REP");
		
		if ( name != null && name.length() == 0) name = null;
		if ( rep != null && rep.trim().length() == 0) rep = null;
		
		if ( name != null && rep != null) return name+" <"+rep+">";
		else if (name == null && rep != null) return rep; 
		else {
			return "";
		}
	}

    /**
     * Reads from targetDataSource at the given row, using the same prefix and suffix rules as
     * managePickListClick.
     */
    public String getShowValue(PickList pl, Object val, Column targetColumn, int row, DataSource targetDataSource) {
    	
	  String prefix = getTargetColumnsPrefix(targetColumn.getColumnName());
	  String suffix = getTargetColumnsSuffix(targetColumn.getColumnName());
	  if (targetColumn.isIdentifiedBy("p002_id")) {
		prefix = "p000_od_";
		suffix = "";
	  }
	  if (prefix == null) prefix = "";
	  if (suffix == null) suffix = "";

	  
	  if (getShowValueType() == AdresarPickList.NAME_REP) {
	  	return getNameRep(targetDataSource,row,prefix,suffix);
	  } else {
        return getName(targetDataSource,row,prefix,suffix);
      }
    }

    /**
     * Returns empty text for this form of the call.
     */
    public String getShowValue(PickList pl, Object value) {
        return "";
    }
    
	/**
	 * Returns the value unchanged; managePickListClick does all the copying.
	 */
	public Object setValue(DataSource source, Object value, DataSource dataSource, int columnIndex) {
		return value;
	}

	public boolean isClickManaged() { return true;}
}
