package unnamed;

/**
 * Reply of the template-by-id request (text effects): the same shape as the template load reply,
 * {@link PageDataResponse} (template JSON, page order and resource prefix URL).
 */
public class JsonDetailResponse extends PageDataResponse {
}
