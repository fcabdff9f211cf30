package hp.ov.util;

//
// Internal exception class for LockAndLoader
//

class LockAndLoaderException extends Exception {
}
