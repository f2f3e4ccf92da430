/*
 * Image optimization choices: automatic, favour quality, or favour speed.
 */
package unnamed;

public enum ImageOptimizationMode {
    auto,
    optimizeQuality,
    optimizeSpeed
}
