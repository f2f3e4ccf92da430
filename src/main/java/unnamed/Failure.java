/*
 * Marker result type whose only behavior is printing as "Failed".
 */
package unnamed;

public class Failure {
    @Override
    public String toString() {
        return "Failed";
    }
}
