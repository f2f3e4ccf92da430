/*
 * Abstract view base that gives each subclass a public panelView slot, null until assigned.
 */
package unnamed;

public abstract class BottomPanelBase extends BaseView {
    public PanelView2 panelView = null;
}
