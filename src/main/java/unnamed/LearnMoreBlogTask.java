/*
 * doInBackground runs off the main thread: it opens the connection and parse fills one list.
 * onPostExecute runs on the main thread and hands that list to the fragment. The fragment is held
 * through a weak reference, so a pending task does not keep a closed screen alive. Every path
 * returns a list and never null, so the clear-and-add step needs no null check.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the blog's RSS feed (the first address given to execute) in the background: each
 * {@code <item>} gives a {@link BlogPost} (title, link, and the first picture of its
 * media:content, enclosure or description). The posts replace the settings screen's list and the
 * "learn more" section is shown; a failed read leaves the list empty, which hides the section.
 */
public final class LearnMoreBlogTask extends AsyncTask<String, Void, ArrayList<BlogPost>> {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    public final WeakReference<SettingFragment> fragmentRef;

    public LearnMoreBlogTask(SettingFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected ArrayList<BlogPost> doInBackground(String... urls) {
        ArrayList<BlogPost> posts = new ArrayList<>();
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return posts;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Connecting and reading are each limited to 15 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status outside 200–299 (a redirect or 404, for example) returns the empty list
            // without reading the body.
            if (connection.getResponseCode() / 100 != 2) {
                return posts;
            }
            try (InputStream in = connection.getInputStream()) {
                parse(in, posts);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return posts;
    }

    /** Collects title, link and picture of every item of the feed. */
    static void parse(InputStream in, ArrayList<BlogPost> posts) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing off, prefixed tags keep their literal names, such as
        // "media:content", which the checks below compare against.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        boolean inItem = false;
        String title = null, link = null, image = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // getName is null for text events, and the equals calls below treat null as no match.
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("item".equals(name)) {
                    inItem = true;
                    // All three fields are reset at each new item, so nothing carries over from
                    // the previous post.
                    title = link = image = null;
                } else if (inItem && "title".equals(name)) {
                    title = parser.nextText().trim();
                } else if (inItem && "link".equals(name)) {
                    link = parser.nextText().trim();
                } else if (inItem && image == null && ("media:content".equals(name) || "enclosure".equals(name))) {
                    image = parser.getAttributeValue(null, "url");
                } else if (inItem && image == null && ("description".equals(name) || "content:encoded".equals(name))) {
                    // The description holds HTML as text. The pattern takes the src of its first
                    // img tag, so <img class="a" src="x.jpg"> yields x.jpg.
                    Matcher m = IMG_SRC.matcher(parser.nextText());
                    if (m.find()) {
                        image = m.group(1);
                    }
                }
            } else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                inItem = false;
                // Items without a title or link are dropped. A missing picture is stored as "".
                if (title != null && !title.isEmpty() && link != null && !link.isEmpty()) {
                    posts.add(new BlogPost(title, link, image == null ? "" : image));
                }
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<BlogPost> posts) {
        SettingFragment fragment = fragmentRef.get();
        // If the fragment is gone or detached, the result is discarded.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        fragment.learnBlogArrayList.clear();
        fragment.learnBlogArrayList.addAll(posts);
        SettingFragment.showLearnMoreBlogs(fragment);
    }
}
