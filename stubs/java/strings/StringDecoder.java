package strings;

/**
 * Stand-in for the app's hidden string table, which is not part of this source. It decodes
 * nothing: each id gives a stable placeholder made from the id alone, a colour of the form
 * #RRGGBB, as some callers parse it as a colour; every other caller takes it as an opaque name.
 */
public class StringDecoder {

    public static String decode(long id) {
        return String.format("#%06X", Long.hashCode(id) & 0xFFFFFF);
    }
}
