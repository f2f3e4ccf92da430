/*
 * Lists the two kinds of AI text generator this code names: one for captions and one for hashtags.
 */
package unnamed;

public enum AiGeneratorType {
    AI_CAPTION_GENERATOR,
    AI_HASHTAG_GENERATOR
}
