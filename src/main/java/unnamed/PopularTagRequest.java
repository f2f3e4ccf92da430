package unnamed;

/**
 * The body of the popular-tags call: the same paging and filter fields as the search calls.
 */
public class PopularTagRequest extends StickerSearchRequest {
}
