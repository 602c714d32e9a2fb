/*
 * Names file type filters as consecutive ints 1 to 8. No value is zero, so an int field left at
 * its default matches none of them.
 */
package Office;

public interface MsoFileType {
	final static int msoFileTypeAllFiles = 1;
	final static int msoFileTypeOfficeFiles = 2;
	final static int msoFileTypeWordDocuments = 3;
	final static int msoFileTypeExcelWorkbooks = 4;
	final static int msoFileTypePowerPointPresentations = 5;
	final static int msoFileTypeBinders = 6;
	final static int msoFileTypeDatabases = 7;
	final static int msoFileTypeTemplates = 8;
}
