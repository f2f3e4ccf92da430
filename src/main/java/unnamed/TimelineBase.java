/*
 * Abstract class that adds nothing to AbstractTimeline; subclasses get its members unchanged.
 */
package unnamed;

public abstract class TimelineBase extends AbstractTimeline {
}
