/*
 * Contract that reads one value from a JsonReader2 at a given fraction.
 */
package unnamed;

public interface TypeEvaluator {
    Object evaluate(JsonReader2 jsonReader, float fraction) throws JsonReadException;
}
