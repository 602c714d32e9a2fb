/*
 * Presents a list of Adresa objects as a table through the DataServer interface and its own
 * DataSource. open() adds one non-editable column per Adresa.membersArray label, and get() returns
 * a row as Adresa.getAsArray. A filter list can hide rows, though isInFilter looks only at its
 * first entry; getAdresa, set, delete and size then turn a visible row index into a list position
 * by counting matching addresses. add and set call refresh, which clears the data source's cache
 * and fires a table change, and adding or clearing filters also clears that cache.
 */
package cz.solrero.check;

import cz.solrero.db.Column;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;

/**
 * Datovy server se seznamem adres pro tabulku.
 */
public class AdresaDataServer implements DataServer
{
	/**
	 * The DataSource is bound to this server, and setDataSource sets its new-line limit to zero.
	 */
	public AdresaDataServer()
	{
	setDataSource(new DataSource(this));
	}

	/**
	 * All addresses in insertion order; filtered views are computed from this list on every call.
	 */
	ArrayList<Adresa> adresy=new ArrayList();
	ArrayList filter=new ArrayList();

	DataSource dataSource=null;

	/**
	 * Set by open so the columns are added only once.
	 */
	boolean bOpen=false;

	public void add(Object[] radek)
	{
	}

	public void add(Object[] radek, boolean b)
	{
	}

	public void add(Adresa adr)
	{
		adresy.add(adr);
		refresh();
	}

		public int totalSize()
		{
			return adresy.size();
		}

	/**
	 * An index at or past the end appends instead of throwing.
	 */
	protected  void put(int index,Adresa a)
	{
		if(index>=adresy.size())
			adresy.add(a);
		else
			adresy.set(index, a);
	}


	/**
	 * Example: statuses [1,0,1] with filter status "1" make set(1,a) replace list position 2; a
	 * visible index with no match appends a.
	 */
	public void set(int index, Adresa a)
	{
		if(filter.size()==0) {
			put(index,a);
			refresh();
			return;
		}
		int count=0;
		for (int i = 0; i < adresy.size(); i++) {
			if (isInFilter(adresy.get(i)))  {
				if (count == index) {
					put(i,a);
					refresh();
					return;
				}
			count++;
			}
		}
		put(adresy.size(),a);
		refresh();
	}
	public void add(int index, Object[] radek)
	{
	}


	public void clear()
	{
		// Replaces the list without refresh; filters stay in place.
		adresy=new ArrayList();
	}
	public boolean delete(int []rows)
	{
		System.out.println("AdresaDataServer.delete(rows)");
		return false;
	}
	/**
	 * With a filter, a row past the visible rows returns false; without one, an out-of-range row
	 * throws IndexOutOfBoundsException. No refresh is fired here.
	 */
	public boolean delete(int row)
	throws Exception
	{
		System.out.println("Delete");
		if(filter.size()==0)
		{
			adresy.remove(row);
			return true;
		}
		 int count;
		count = 0;
		for (int i = 0; i < adresy.size(); i++)
		{
			if (isInFilter(adresy.get(i)))
			{
				if (count == row)
				{
					adresy.remove(i);
					return true;
				}
				count++;
			}
		}
		return false;
	}

	public Object [] get(int rowIndex)
	{
		return getAdresa(rowIndex).getAsArray();
	}

	public Adresa getAdresa(int rowIndex)
	{
		// This bound is checked against the full list; a filtered index past the visible rows
		// gets a blank address at the end instead.
		if(rowIndex>=adresy.size())
		{
			return new Adresa();
		}
		if(filter.size()==0)
		{
			return adresy.get(rowIndex);
		}
		int count=0;
		for (int i = 0; i < adresy.size(); i++) {
			if (isInFilter(adresy.get(i)))  {
				if (count == rowIndex) {
					return adresy.get(i);
				}
			count++;
			}
		}


		return new Adresa();
	}
	@Override
	public DataSource getDataSource()
	{
		return dataSource;
	}
	public void setDataSource(DataSource dataSource)
	{
		this.dataSource=dataSource;
		if (dataSource != null) dataSource.setMaxNewLinesCount(0);
	}

	public boolean isOpen()
	{
		return bOpen;
	}
	public void open() throws Exception
	{
		// The early return keeps a second call from adding the columns again; column 0, the status
		// icon, is centered.
		if(bOpen) return;
		if(dataSource!=null)
		{
			Adresa adresa = new Adresa();
			for (int i = 0; i < Adresa.membersArray.length; i++)
			{
				Column sloupec = new Column();
				sloupec.setColumnName(Adresa.membersArray[i]);
				sloupec.setColumnAlias(Adresa.membersArray[i]);
				sloupec.setColumnClass(adresa.getFieldType(i));
				sloupec.setEditable(false);
				if (i == 0)
				{
					sloupec.setAlignment(SwingConstants.CENTER);
				}
				dataSource.addColumn(sloupec);
			}
		}

		bOpen=true;
	}
	public void reopen() throws Exception
	{
			// Only empties the list; the columns and bOpen stay as they were.
			clear();
    }
	public void refresh()
	{
		// Throws NullPointerException if the data source was set to null.
		// The data source keeps the last row read; after a change it must be read again.
		dataSource.clearCache();
		dataSource.fireTableChanged(new TableModelEvent(dataSource));
	}
	/**
	 * The first entry must be a String[] {"status", value}, compared with the status as a decimal
	 * string, e.g. {"status","0"} keeps failed addresses; any other shape keeps every address.
	 */
	public boolean isInFilter(Adresa a)
	{
		if(filter.size()==0) return true;
		Object prvni=filter.get(0);
		if(prvni==null) return true;
		if(prvni instanceof String[]) {
			String filtr[]=(String[])prvni;
			if(filtr[0].equals("status")) {
				return filtr[1].equals(String.valueOf(a.getStatus()));
			}
		}
		return true;
	}
	/**
	 * Without a filter this is the full list size; otherwise it counts matching addresses.
	 */
	public int size()
	{
		if(filter.size()==0)
		{
			return adresy.size();
		}
		int count=0;
		for (int i = 0; i < adresy.size(); i++)
		{
			if (isInFilter(adresy.get(i)))  {
				count++;
			}
		}
	return count;
	}

	public boolean update(int row, Column column, Object newValue) throws Exception
	{
		return false;
	}

    public void clearAllFilters()
    {
        filter=new ArrayList();
        // row indexes change with the filter, so the data source's last read row is stale
        if (dataSource != null) dataSource.clearCache();
    }

    public void rollbackFilter(int index)
    {
    }

	public void setSort(int columnIndex, int sortType) throws Exception
	{
	}

	public int getSortColumn()
	{
		return -1;
	}

	public int getSortType()
	{
		return 0;
	}
	public void clearAllSorting() throws Exception
	{
	}
	public ArrayList getFilters()
	{
		return filter;
	}
	public List removeFilter(int filterId)
	{
		return null;
	}
	/**
	 * Returns the new number of entries; because only the first entry is examined, later ones have
	 * no effect until clearAllFilters.
	 */
	public int addFilter(Object filter)
	{
		this.filter.add(filter);
		if (dataSource != null) dataSource.clearCache();
		return this.filter.size();
	}
    public int addFilter(Object filter, int filterClass)
    {
		return 0;
    }
    public void clearAllFilters(int filterClass)
    {
    }
    public ArrayList getFilters(int filterClass)
    {
		return null;
    }
    public List removeFilter(int filterId, int filterClass)
    {
		return null;
    }

    public boolean checkRow(int rowIndex, ArrayList duvody)
    {
       return false;
    }

    public boolean update(int rowIndex, Object[] oldValues, Object[] newValues)
    {
        return false;
    }

    public int uninsertedLinesCount()
    {
        return 0;
    }
}
