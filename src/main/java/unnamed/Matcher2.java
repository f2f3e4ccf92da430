package unnamed;

/**
 * Contract with a match test on any object and a value getter.
 */
public interface Matcher2  {
    boolean matches(Object object);

    Object getValue();

}
