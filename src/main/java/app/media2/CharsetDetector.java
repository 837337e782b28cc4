/*
 * Reads the whole input stream into memory and passes the bytes to a CharsetProbe, which returns
 * an index. The index is looked up in the CharsetNames table to get a charset name.
 */
package app.media2;

import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

/**
 * 编码探测器.
 *
 */
public class CharsetDetector {
    /**
     * 探测编码.
     */
    public static String detectCharset(InputStream inputStream) {
        CharsetProbe charsetProbe = new CharsetProbe();
        // The platform default is returned if reading, probing or the table lookup throws, for
        // example on an index outside the table.
        String charsetName = Charset.defaultCharset().name();
        try {
            int charsetIndex = charsetProbe.detect(IOUtils.toByteArray(inputStream));
            charsetName = CharsetNames.charsetNames[charsetIndex];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return charsetName;
    }
}
