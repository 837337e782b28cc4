package app.media2;

/**
 * Charset names indexed by the value {@link CharsetProbe#detect(byte[])} returns.
 */
public class CharsetNames {
    public static final String[] charsetNames = {"UTF-8", "UTF-16LE", "UTF-16BE", "GBK", "ISO-8859-1"};
}
