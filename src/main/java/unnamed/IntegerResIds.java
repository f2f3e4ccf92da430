/*
 * Holds fixed Android resource IDs as int constants, usable wherever an ID is expected.
 */
package unnamed;

public abstract class IntegerResIds {
    
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050007;
    
    public static final int isTablet = 0x7f050005;
}
