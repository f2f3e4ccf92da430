package unnamed;

/**
 * A widget in a constraint layout: its anchors, and the widget group it belongs to on each axis
 * (-1 until grouped).
 */
public abstract class LayoutWidget {

    public int horizontalGroupId = -1;
    public int verticalGroupId = -1;

    public final WidgetAnchor leftAnchor = new WidgetAnchor(this);
    public final WidgetAnchor topAnchor = new WidgetAnchor(this);
    public final WidgetAnchor rightAnchor = new WidgetAnchor(this);
    public final WidgetAnchor bottomAnchor = new WidgetAnchor(this);
    public final WidgetAnchor baselineAnchor = new WidgetAnchor(this);
    public final WidgetAnchor centerAnchor = new WidgetAnchor(this);
}
