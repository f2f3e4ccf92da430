/*
 * Merges the path contents that precede it in a content list into one path, following the mode and
 * hidden flag of its MergePathsContent. absorbContents must run first: it takes those contents out
 * of the list and keeps them, nearest first. getPath then either appends all absorbed paths
 * (MERGE) or, for the other modes, calls applyOp, which unions every content after the first,
 * builds the first on its own, and combines the two with a Path operation into resultPath.
 * setContents is passed on to each absorbed content.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MergePathsContent2 implements PathContent, ShapeModifier {
    /**
     * Absorbed path contents; index 0 is the one that stood nearest before this object, and
     * applyOp treats it as the first operand.
     */
    public final ArrayList contents = new ArrayList();
    public final Path firstPath = new Path();
    public final MergePathsContent mergePaths;
    /**
     * Returned by getPath and reset at each call, so callers receive the same object, overwritten
     * by the next call.
     */
    public final Path resultPath;
    public final Path unionPath;

    public MergePathsContent2(MergePathsContent mergePathsContent) {
        this.unionPath = new Path();
        this.resultPath = new Path();
        // getClass() throws NullPointerException on null, so a null argument fails here.
        mergePathsContent.getClass();
        this.mergePaths = mergePathsContent;
    }

    // Combines the first content's path with the union of all others using the given operation.
    public final void applyOp(Path.Op op) {
        Path path = this.unionPath;
        path.reset();
        Path path2 = this.firstPath;
        path2.reset();
        for (int size = this.contents.size() - 1; size >= 1; size--) {
            PathContent pathContent = (PathContent) this.contents.get(size);
            if (pathContent instanceof ContentGroup) {
                ContentGroup contentGroup = (ContentGroup) pathContent;
                ArrayList arrayList = (ArrayList) contentGroup.getPathContents();
                for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                    Path path3 = ((PathContent) arrayList.get(size2)).getPath();
                    AnimatableTransform animatableTransform = contentGroup.transform;
                    Matrix matrix;
                    if (animatableTransform != null) {
                        matrix = animatableTransform.getMatrix();
                    } else {
                        // A group with no transform resets its own matrix to identity, so its
                        // children's paths are added unmoved.
                        matrix = contentGroup.matrix;
                        matrix.reset();
                    }
                    path3.transform(matrix);
                    path.addPath(path3);
                }
            } else {
                path.addPath(pathContent.getPath());
            }
        }
        // applyOp needs at least one absorbed content; get(0) throws on an empty list.
        PathContent pathContent2 = (PathContent) this.contents.get(0);
        if (pathContent2 instanceof ContentGroup) {
            ContentGroup contentGroup2 = (ContentGroup) pathContent2;
            List<PathContent> pathContents = contentGroup2.getPathContents();
            for (int i = 0; i < ((ArrayList) pathContents).size(); i++) {
                Path path4 = ((PathContent) pathContents.get(i)).getPath();
                AnimatableTransform animatableTransform2 = contentGroup2.transform;
                Matrix matrix2;
                if (animatableTransform2 != null) {
                    matrix2 = animatableTransform2.getMatrix();
                } else {
                    matrix2 = contentGroup2.matrix;
                    matrix2.reset();
                }
                path4.transform(matrix2);
                path2.addPath(path4);
            }
        } else {
            path2.set(pathContent2.getPath());
        }
        // firstPath is path1 here, so REVERSE_DIFFERENCE (used for SUBTRACT) removes content 0
        // from the union of contents 1 onward.
        this.resultPath.op(path2, path, op);
    }

    @Override
    public final void absorbContents(ListIterator listIterator) {
        // Walks back until this object has been passed, so only contents placed before it are
        // considered.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Each earlier PathContent is moved out of the list; others stay. E.g. [A, B, this] leaves
        // [this] and contents [B, A].
        while (listIterator.hasPrevious()) {
            Content content = (Content) listIterator.previous();
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
                listIterator.remove();
            }
        }
    }

    @Override // unnamed.PathContent
    public final Path getPath() {
        Path path = this.resultPath;
        path.reset();
        // A hidden merge yields an empty path.
        if (this.mergePaths.hidden) {
            return path;
        }
        switch (this.mergePaths.mode) {
            case MERGE:
                int i = 0;
                while (true) {
                    ArrayList arrayList = this.contents;
                    if (i >= arrayList.size()) {
                        return path;
                    }
                    path.addPath(((PathContent) arrayList.get(i)).getPath());
                    i++;
                }
            case ADD:
                applyOp(Path.Op.UNION);
                return path;
            case SUBTRACT:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                return path;
            case INTERSECT:
                applyOp(Path.Op.INTERSECT);
                return path;
            case EXCLUDE_INTERSECTIONS:
                applyOp(Path.Op.XOR);
                return path;
            default:
                return path;
        }
    }

    @Override
    public final void setContents(List list, List list2) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i >= arrayList.size()) {
                return;
            }
            ((PathContent) arrayList.get(i)).setContents(list, list2);
            i++;
        }
    }
}
