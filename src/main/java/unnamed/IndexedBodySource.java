/*
 * Builds a keyframe animation from the stored keyframe list, choosing its kind by the index fixed
 * at construction.
 */
package unnamed;

import java.util.List;

public final class IndexedBodySource extends FormPart {
    public final int index;

    public IndexedBodySource(List list, int i) {
        // The list is stored in FormPart, and createBody reads it back from value.
        super(list, 2);
        this.index = i;
    }

    @Override
    public final BaseKeyframeAnimation createBody() {
        // 0, 2 and any unlisted index give ColorAnimation variants 0, 1 and 2; 1, 3 and 4 give
        // MixedKeyframeAnimation variants 0, 1 and 2; 5 gives ListStreamSink. For example, index 9
        // gives ColorAnimation variant 2.
        switch (this.index) {
            case 0:
                return new ColorAnimation((List) this.value, 0);
            case 1:
                return new MixedKeyframeAnimation((List) this.value, 0);
            case 2:
                return new ColorAnimation((List) this.value, 1);
            case 3:
                return new MixedKeyframeAnimation((List) this.value, 1);
            case 4:
                return new MixedKeyframeAnimation((List) this.value, 2);
            case 5:
                return new ListStreamSink((List) this.value);
            default:
                return new ColorAnimation((List) this.value, 2);
        }
    }
}
