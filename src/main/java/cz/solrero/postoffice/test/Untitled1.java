/*
 * Writes a SQL script to a fixed file path, pairing every P002_ID in a range with every listed
 * P911_ID as an active row, and prints any I/O error.
 */
package cz.solrero.postoffice.test;

import java.io.FileWriter;

public class Untitled1 {
    
    static int[] typyZasilek = { 3, 5, 8, 9, 10, 11, 12, 13, 14, 16, 21, 31, 32, 33, 34, 36, 38, 39, 47, 175, 176, 177, 179, 200, 201 };
   
    public static void main(String[] args) {

        try {
            FileWriter w = new FileWriter("c:/typyzasilek.sql");
            
            int p125_id = 20;
            int p126_id = 40;
            
            // The upper bound is exclusive: ids 129 to 246 give 118 blocks of 25 INSERT plus GO
            // entries, 2950 in all, with a blank line after each block.
            for( int i=129; i<247; i++ ) {
                for( int j=0; j<typyZasilek.length; j++ ) {
                    w.write("INSERT INTO P811ZAS2STRED(P002_ID,P811_AKTIVNI,P911_ID) VALUES (" + i + ",'A'," + typyZasilek[j] + ")\nGO\n");
                }
                w.write("\n");
            }
            
            w.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        
    }
    
}
