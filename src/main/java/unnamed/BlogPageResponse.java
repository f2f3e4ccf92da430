package unnamed;

/**
 * An {@link ApiResponse} whose page items are {@link BlogListResult}s (blog / learn lists). Naming
 * this class in a request lets Gson build the items as BlogListResult.
 */
public class BlogPageResponse extends ApiResponse<BlogListResult> {
}
