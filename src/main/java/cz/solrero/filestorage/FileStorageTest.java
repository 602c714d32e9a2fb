/*
 * Declares a class whose main method accepts arguments and does nothing.
 */
package cz.solrero.filestorage;

public class FileStorageTest {
	
	public static void main(String[] args) {
	}
	
}
