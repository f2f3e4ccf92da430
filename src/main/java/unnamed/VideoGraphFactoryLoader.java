/*
 * Builds a graph by loading the media3 SingleInputVideoGraph factory class by name, constructing
 * it with the stored GraphArgs, and calling createGraph on the result.
 */
package unnamed;

public final class VideoGraphFactoryLoader {
    public final GraphArgs factoryArg;

    public VideoGraphFactoryLoader() {
        this.factoryArg = new GraphArgs();
    }

    public final void createGraph() {
        VideoGraphFactoryLoader factory;
        // Loading by name means the media3 effect class is needed only when this runs; any
        // reflective failure becomes an IllegalStateException.
        try {
            factory = (VideoGraphFactoryLoader) Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory")
                    .getConstructor(new Class[]{GraphContext.class})
                    .newInstance(new Object[]{this.factoryArg});
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
        factory.createGraph();
    }
}
