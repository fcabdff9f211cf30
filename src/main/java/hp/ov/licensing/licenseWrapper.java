package hp.ov.licensing;

import unnamed.Ml31Key;

public class licenseWrapper  extends Ml31Key  {
}
