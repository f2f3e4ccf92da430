/*
 * Shows one blog post in a WebView, loaded by the blog id and title passed in the fragment
 * arguments. Once the view exists, the fragment sets the toolbar title and, if an id was given,
 * starts loading. It shows a progress dialog, then either sends an authorised blog request or,
 * without a session token, first sends a free-trial login request. Listener objects that receive
 * this fragment handle the responses. The static helpers let those callbacks render HTML and
 * switch the error view through the fragment's fields. onDestroyView releases the views and
 * destroys the WebView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;

import java.util.HashMap;

public class BlogContentFragment extends BaseFragment2 implements View.OnClickListener {
  String TAG = BlogContentFragment.class.getSimpleName();
  RelativeLayout rootParentView;
  WebView contentWebView;
  ProgressDialog2 progress;
  /**
   * -1 means no id was supplied, and onViewCreated then skips loading.
   */
  int blogId = -1;
  private RelativeLayout errorView;
  private ProgressBar errorProgressBar;
  private View bottomAnchorView;
  private String blogTitle = "";
  /**
   * Stays empty until content is stored; updateErrorView treats an empty value as "nothing
   * loaded".
   */
  String blogData = "";
  String blogJson = "";


  public static void showBlogContent(BlogContentFragment fragment, String html) {
    // Uses the fragment's activity, WebView and bottom anchor, so it only works while the view
    // fields are set, between onCreateView and onDestroyView.
    AppUtils2.showWebContent(ContentStyle.DEFAULT, fragment.baseActivity, fragment.contentWebView,
      fragment.bottomAnchorView, html);
  }

  public static void hideErrorView(BlogContentFragment fragment) {
    if (fragment.errorView != null && fragment.errorProgressBar != null) {
      fragment.errorView.setVisibility(View.GONE);
      fragment.errorProgressBar.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows the error view when no blog content is loaded, hides it otherwise.
   */
  public static void updateErrorView(BlogContentFragment fragment) {
    // Both branches check for null views, because this may run after onDestroyView has cleared
    // them; in that case it does nothing.
    if (fragment.blogData.isEmpty()) {
      if (fragment.errorView != null && fragment.errorProgressBar != null) {
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        return;
      }
    }
    if (fragment.errorView != null && fragment.errorProgressBar != null) {
      fragment.errorView.setVisibility(View.GONE);
      fragment.errorProgressBar.setVisibility(View.INVISIBLE);
    }
  }

  public void hideProgressBarDialog() {
    try {
      if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
        // Any failure is caught and printed, so a dialog that is already gone cannot crash
        // teardown.
        baseActivity.runOnUiThread(new TaskRunnable3(this, 7));
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    Bundle bundle = getArguments();
    if (bundle != null) {
      blogId = bundle.getInt("blog_id");
      blogTitle = bundle.getString("blog_title");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_show_blog_content, container, false);
    rootParentView = view.findViewById(R.id.rootParentView);
    bottomAnchorView = view.findViewById(R.id.bottomAnchorView);
    errorView = view.findViewById(R.id.errorView);
    TextView secondaryLabelView = view.findViewById(R.id.labelError);
    errorProgressBar = view.findViewById(R.id.errorProgressBar);
    contentWebView = view.findViewById(R.id.content_web_view);
    // Fills the error label's format string with the app name.
    secondaryLabelView.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

    // The insets listener is only attached when the base class has a root view.
    if (getRootview() != null) {
      AppCallbacks cb = unnamed.AppCallbacks.getInstance();
      cb.setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 17));
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (TAG != null) {
      TAG = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (progress != null) {
      hideProgressBarDialog();
      progress = null;
    }

    if (errorView != null) {
      errorView.setOnClickListener(null);
      errorView.removeAllViews();
      errorView = null;
    }

    if (rootParentView != null) {
      rootParentView.removeAllViews();
      rootParentView = null;
    }

    if (errorProgressBar != null) {
      errorProgressBar = null;
    }

    if (contentWebView != null) {
      contentWebView.removeAllViews();
      contentWebView.destroy();
      contentWebView = null;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (TAG != null) {
      TAG = null;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A null or empty title falls back to "Blog", for example when the arguments lack
    // "blog_title".
    String tempTitle = blogTitle != null && !blogTitle.isEmpty() ? blogTitle : "Blog";
    configureToolBar(tempTitle);
    if (blogId != -1) {
      loadBlogById(blogId);
    }
    if (errorView != null) {
      // Attached here rather than in onCreateView, and the listener is removed again in
      // onDestroyView.
      errorView.setOnClickListener(new ClickHandler3(this, 18));
    }
  }

  /**
   * @param blogId blog id
   */
  public final void loadBlogById(final int blogId) {
    try {
      // The dialog is shown before the token check, so it covers both the blog request and the
      // login request.
      showProgressBarDialog(R.string.please_wait);
      final StickerSearchRequest searchTemplates = new StickerSearchRequest();
      String tempAuth = AppStateStore.getInstance().getSessionToken();

      // Without a token the blog cannot be requested, so the free-trial login runs instead and
      // carries blogId along. The early return skips the blog request here.
      if (tempAuth == null || tempAuth.length() == 0) {
        fetchBlogFromApi(blogId);
        return;
      }

      searchTemplates.setBlogId(blogId);
      // The cache setting goes into the JSON body as 1 or 0.
      searchTemplates.setIsCacheEnable(AppStateStore.getInstance().isCacheEnabled() ? 1 : 0);
      String blogRequestJson = JsonHelper.getInstance().getPlainGson().toJson(searchTemplates, StickerSearchRequest.class);
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Authorization", "Bearer ".concat(tempAuth));
      GsonRequest2<BlogResponse> getMyBlogRequest = new GsonRequest2<>(AppConstants2.URL_POST_CATEGORY_ALL_BLOGS,
        blogRequestJson, BlogResponse.class, headers,
        new BlogContentResponseListener(this), new BlogContentErrorListener(this, blogId));
      // If the activity is gone, the request is built but never queued.
      if (AppUtils2.isContextAlive(baseActivity)) {
        getMyBlogRequest.addParam("api_name", AppConstants2.URL_POST_CATEGORY_ALL_BLOGS);
        getMyBlogRequest.addParam("request_json", blogRequestJson);
        // With caching on, the response is kept for a day. Otherwise the existing cache entry
        // under this request's key is invalidated without full expiry, so it gets refreshed.
        getMyBlogRequest.setShouldCache(true);
        if (AppStateStore.getInstance().isCacheEnabled()) {
          getMyBlogRequest.enableOneDayCache();
        } else {
          HttpDataStack.getHttpCore(baseActivity.getApplicationContext()).createRequestQueue().getCache().invalidate(getMyBlogRequest.getCacheKey(), false);
        }
        // One retry, and a backoff of 1.0 keeps the timeout the same on the retry.
        getMyBlogRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants2.SOCKET_TIMEOUT, 1, 1.0f));
        HttpDataStack.getHttpCore(baseActivity).addToRequestQueue(getMyBlogRequest);
      }

    } catch (Throwable e) {
      // Any failure while building the request is only printed; nothing in this method dismisses
      // the dialog on that path.
      e.printStackTrace();
    }

  }

  /**
   * @param message message id
   */
  public void showProgressBarDialog(final int message) {
    if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
      baseActivity.runOnUiThread(new LayoutRunnable(message, 6, this));
    }

  }

  /**
   * @param blogId blog id
   */
  public final void fetchBlogFromApi(final int blogId) {
    // The request carries an empty JSON body and no headers. Its success listener gets blogId so
    // the blog can be loaded after login.
    GsonRequest2 request = new GsonRequest2(AppConstants2.URL_GET_FREE_TRIAL_USER,
      "{}", LoginResponse.class, null,
      new FreeTrialLoginListener(this, blogId), new FreeTrialLoginErrorListener(this));
    if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) {
      return;
    }

    // Login responses are never cached.
    request.setShouldCache(false);
    request.setRetryPolicy(new DefaultRetryPolicy(AppConstants2.SOCKET_TIMEOUT, 1, 1.0f));
    HttpDataStack.getHttpCore(baseActivity).addToRequestQueue(request);
  }

}
