package hp.ov.net;

import java.net.URLEncoder;

/**
 * An implementation of URLEncoder that uses the same char to byte operator
 * as java.lang.String to handle 8-bit chars correctly.
 */
public class SmartURLEncoder {
  public static String encode (String s) {
    String strRet = new String ();
    for (int i = 0; i < s.length(); i++) {
      byte[] bytes = s.substring(i, i+1).getBytes();
      for (int j = 0; j < bytes.length; j++) {
        int val = (bytes[j] > 0)?(int)bytes[j]:bytes[j]+256;
        if (val < 0x80) {
          String str = new String (bytes, j, 1);
          strRet += URLEncoder.encode(str);
        }
        else {
          // high-bit bytes are written as a raw hex escape
          strRet = strRet + "%";
	  strRet = strRet + Integer.toHexString(val);
        }
      }
    }
    return strRet;
  }
}
// end of class
