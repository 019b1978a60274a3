package e2;

/** String helpers. */
public class r1_2 {
    /** Joins its arguments as + would: a null reads "null". */
    public static String f(String... parts) {
        return String.join("", parts);
    }
}
