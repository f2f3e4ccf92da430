/*
 * Four post actions: CLOSE_BSD, viewing the post, and copying or sharing its link.
 */
package unnamed;

public enum PublishPostAction {

  CLOSE_BSD,
  VIEW_YOUR_POST,
  COPY_PUBLISH_POST_LINK,
  SHARE_PUBLISH_POST_LINK
}
