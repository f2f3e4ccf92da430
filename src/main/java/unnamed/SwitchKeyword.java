/*
 * An element node whose node name is always the string "switch".
 */
package unnamed;

public final class SwitchKeyword extends ElementNode {
    @Override
    public final String getNodeName() {
        return "switch";
    }

}
