/*
 * Lists the four kinds of click event that can be told apart, each a plain constant.
 */
package unnamed;

public enum ClickEventType {

    MY_DESIGN_CARD_CLICK,

    WHATS_NEW_DIALOG_CLICK,

    REMAINDER_DIALOG_CLICK,

    WHY_POST_SCHEDULER_START_CLICK,
    ;

    ClickEventType() {
    }
}
