package unnamed;

/**
 * The gradient picker's shared state object (GradientColor.state); screens read it before they
 * restore their selection. It carries no values of its own.
 */
public final class GradientColorState {
}
