/*
 * Animates parts of a view through one Property whose getter and setter branch on the type given
 * to the constructor. Types 0 and 1 write the top-left and bottom-right corners of a RectHolder
 * and count their calls. Bounds are applied only when both counts are equal, so the two corner
 * updates of one step end in a single setBounds. Types 2 to 4 change a view's bounds directly; 5
 * reads and writes alpha through ViewHelper.impl, and any other value uses clip bounds. Getters
 * return null for types 0 to 4.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/**
 * Property over a view's corners, position, bounds, transition alpha or clip bounds,
 * chosen by the type passed to the constructor.
 */
public final class ViewBoundsProperty extends Property {
    
    public ViewBoundsProperty(String name, int outgoingType, Class incomingType) {
        // The value class goes to Property as its type and the name as its label; the int type is
        // stored separately to choose the branch.
        super(incomingType, name);
        this.type = outgoingType;
    }
    
    public final int type;
    
    @Override
    public Object get(Object object) {
        switch (this.type) {
            case 0: {
                
                RectHolder rectHolder = (RectHolder) object;
                // Types 0 to 4 have no readable value and return null.
                return null;
            }
            case 1: {
                
                RectHolder rectHolder1 = (RectHolder) object;
                return null;
            }
            case 2: {
                
                View view = (View) object;
                return null;
            }
            case 3: {
                
                View view = (View) object;
                return null;
            }
            case 4: {
                
                View view = (View) object;
                return null;
            }
            case 5: {
                
                View view = (View) object;
                return ViewHelper.impl.getAlpha(view);
            }
            
            
            default: {
                // Any type outside 0 to 5 reads the view's clip bounds.
                return ((View) object).getClipBounds();
            }
            
            
        }
        
    }
    
    @Override
    public void set(Object object, Object value) {
        switch (this.type) {
            case 0: {
                RectHolder rectHolder = (RectHolder) object;
                PointF point1 = (PointF) value;
                rectHolder.getClass();
                // Point coordinates are rounded to whole pixels, e.g. 10.6 becomes 11.
                rectHolder.left = Math.round(point1.x);
                
                int top = Math.round(point1.y);
                rectHolder.top = top;
                int calls = rectHolder.topLeftCalls + 1;
                rectHolder.topLeftCalls = calls;
                // Example: a top-left set makes the counts 1 and 0, so nothing is applied. The
                // matching bottom-right set makes them 1 and 1, which applies both corners and
                // resets the counts to 0.
                if (calls == rectHolder.bottomRightCalls) {
                    
                    int left = rectHolder.left;
                    int right = rectHolder.right;
                    int bottom = rectHolder.bottom;
                    ViewHelper.setBounds(rectHolder.view, left, top, right, bottom);
                    rectHolder.topLeftCalls = 0;
                    rectHolder.bottomRightCalls = 0;
                }
                
                return;
            }
            case 1: {
                RectHolder rectHolder1 = (RectHolder) object;
                PointF point = (PointF) value;
                rectHolder1.getClass();
                rectHolder1.right = Math.round(point.x);
                int bottom = Math.round(point.y);
                rectHolder1.bottom = bottom;
                int calls = rectHolder1.bottomRightCalls + 1;
                rectHolder1.bottomRightCalls = calls;
                // Mirror of type 0: bounds are applied only once the top-left count has caught up.
                if (rectHolder1.topLeftCalls == calls) {
                    
                    int left = rectHolder1.left;
                    int top = rectHolder1.top;
                    int right = rectHolder1.right;
                    ViewHelper.setBounds(rectHolder1.view, left, top, right, bottom);
                    rectHolder1.topLeftCalls = 0;
                    rectHolder1.bottomRightCalls = 0;
                }
                
                return;
            }
            case 2: {
                View view = (View) object;
                PointF pointF = (PointF) value;
                // Left and top stay as they are; the point becomes the new right and bottom.
                ViewHelper.setBounds(view, view.getLeft(), ((View) object).getTop(), Math.round(pointF.x), Math.round(pointF.y));
                return;
            }
            case 3: {
                View view = (View) object;
                PointF point = (PointF) value;
                // Right and bottom stay as they are; the point becomes the new left and top.
                ViewHelper.setBounds(view, Math.round(point.x), Math.round(point.y), ((View) object).getRight(), ((View) object).getBottom());
                return;
            }
            case 4: {
                View view = (View) object;
                PointF pointF = (PointF) value;
                
                int x = Math.round(pointF.x);
                int y = Math.round(pointF.y);
                // Moves the view while keeping its size, e.g. width 100, height 50 and point
                // (10.4, 20.6) give bounds (10, 21, 110, 71).
                ViewHelper.setBounds(view, x, y, ((View) object).getWidth() + x, ((View) object).getHeight() + y);
                
                return;
            }
            case 5: {
                View view = (View) object;
                // The value must be a Float here; it is unboxed before the alpha is applied.
                float f = ((Float) value).floatValue();
                
                ViewHelper.impl.setAlpha(view, f);
                
                return;
            }
            
            default: {
                ((View) object).setClipBounds((Rect) value);
            }
                return;
            
        }
        
        
    }
}
