/*
 * Declares an empty public class with no fields or methods.
 */
package cz.solrero.filestorage;

public class FileStorageService {

}
