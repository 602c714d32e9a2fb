/*
 * Address data server that adds a similarity value: each row from the superclass gets one extra
 * Double holding that address's rating. open registers a matching read-only Podobnost column.
 * sortByRating reorders the address list from highest to lowest rating.
 */
package cz.solrero.check;

import cz.solrero.db.Column;

import java.util.ArrayList;

public class CompareAdresaDataServer extends AdresaDataServer {

    /**
     * Ratings passed to add(Adresa, double) are stored here, while get and sortByRating read
     * Adresa.getRating.
     */
    ArrayList <Double>ratings = new ArrayList();

    public  Object[] get(int rowIndex) {
        Object[] predekKNavratu = super.get(rowIndex);
        Object[] kNavratu = new Object[predekKNavratu.length + 1];
        for (int i = 0; i < predekKNavratu.length; i++) {
            kNavratu[i] = predekKNavratu[i];
        }
        kNavratu[predekKNavratu.length] =
                new Double(adresy.get(rowIndex).getRating());
        return kNavratu;
    }

    public void add(Adresa adr, double rating) {
        super.add(adr);
        ratings.add(new Double(rating));
    }

    public void add(Adresa adr){
        super.add(adr);
    }

    public void open() throws Exception{
        super.open();

        Column col = new Column();
        col.setColumnClass(Float.class);
        col.setColumnName("Podobnost");
        col.setCaption("Podobnost");
        col.setEditable(false);
        this.getDataSource().addColumn(col);
    }

    /**
     * Each outer pass scans the remaining list, moves the highest-rated address into al and
     * removes it. For example, ratings 0.4, 0.9 and 0.7 come out as 0.9, 0.7 and 0.4. The strict >
     * keeps the earlier of two equal ratings first.
     */
    public void sortByRating() {
        ArrayList<Adresa> al = new ArrayList();
        double maxRating = -1.0;
        int index = -1;
        int size = this.size();
        for (int j = 0; j < size; j++) {
            maxRating = -1;
            index = -1;
            for (int i = 0; i < size(); i++) {
                double d = this.adresy.get(i).getRating();
                if (d > maxRating) {
                    index = i;
                    maxRating = d;
                }
            }
            al.add(this.adresy.get(index));
            this.adresy.remove(index);
        }
        this.adresy = al;
    }
}
