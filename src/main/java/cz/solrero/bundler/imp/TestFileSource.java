/*
 * Reads a fixed text file through FileImportSource and prints its field count and each row's first
 * value to standard output.
 */
package cz.solrero.bundler.imp;

public class TestFileSource
{
	public TestFileSource()
	{
	}

	public static void main(String[] args)
	{
		FileImportSource fis = new FileImportSource("c:\\pokus100.txt");
		int counter = 0;
		System.out.println("Pocet sloupcu:" + fis.getFieldCount());
		while(fis.next())
		{
			counter ++;
			System.out.println("Radek " + counter + " hodnota:" + fis.getValue(0));
		}
	}
}
