package ad.launch.core.lib.common.constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the SDK reads and writes text in. */
public class CharsetConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
