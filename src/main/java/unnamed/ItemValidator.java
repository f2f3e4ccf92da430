/*
 * Declares checks on a request context and the building of a validation result from input.
 */
package unnamed;

public interface ItemValidator {
    boolean accepts(RequestContext requestContext);

    ValidationResult createResult(ValidationInput validationInput);

    boolean isValid(RequestContext requestContext);
}
