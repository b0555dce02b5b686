package androidx.appcompat.app;

/**
 * Stand-in for a class of a minified appcompat that the real library lacks. Nothing is called on it.
 */
public class d_2 {
}
