package unnamed;

/**
 * Which AI text request is running; ApiManager records it and the ApiCallback methods hand it
 * back, so a screen can tell a caption reply from a hashtag reply.
 */
public enum LoginMethod {
    API_AI_CAPTION_GENERATOR,
    API_AI_HASHTAG_GENERATOR
}
