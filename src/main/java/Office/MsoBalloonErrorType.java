/*
 * Lists balloon error codes as consecutive ints from 0 to 11, with msoBalloonErrorNone at zero, so
 * any nonzero value here names an error.
 */
package Office;

public interface MsoBalloonErrorType {
	final static int msoBalloonErrorNone = 0;
	final static int msoBalloonErrorOther = 1;
	final static int msoBalloonErrorTooBig = 2;
	final static int msoBalloonErrorOutOfMemory = 3;
	final static int msoBalloonErrorBadPictureRef = 4;
	final static int msoBalloonErrorBadReference = 5;
	final static int msoBalloonErrorButtonlessModal = 6;
	final static int msoBalloonErrorButtonModeless = 7;
	final static int msoBalloonErrorBadCharacter = 8;
	final static int msoBalloonErrorCOMFailure = 9;
	final static int msoBalloonErrorCharNotTopmostForModal = 10;
	final static int msoBalloonErrorTooManyControls = 11;
}
