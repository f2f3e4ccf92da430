/*
 * Wraps a java.util.regex Matcher positioned on one match, together with the searched input. Group
 * access is built lazily and cached, and the range comes from the matcher's start and end. next()
 * searches with a new matcher from the same pattern, so each result keeps its own matcher and
 * earlier results stay valid.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResultImpl implements RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;
    public final MatchNamedGroups groupsView;
    public MatchGroupList groupsCache;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        Preconditions2.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.input = input;
        groupsView = new MatchNamedGroups(this);
    }

    @Override
    public final List getGroups() {
        // Built on the first call and reused after that.
        if (groupsCache == null) {
            groupsCache = new MatchGroupList(this);
        }
        MatchGroupList matchGroupList = groupsCache;
        Preconditions2.checkNotNull(matchGroupList);
        return matchGroupList;
    }

    @Override
    public final IntRange2 getRange() {
        Matcher matcher = this.matcher;
        return AppLog.rangeOf(matcher.start(), matcher.end());
    }

    public final MatchResultImpl next() {
        Matcher matcher = this.matcher;
        // step past an empty match so the search advances
        int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        CharSequence charSequence = input;
        // Example: input "ab" with an empty match at index 2 gives nextIndex 3, which is past
        // length 2, so null ends the sequence.
        if (nextIndex > charSequence.length()) {
            return null;
        }
        Matcher m = matcher.pattern().matcher(charSequence);
        Preconditions2.checkNotNullExpressionValue(m, "matcher(...)");
        // find(int) resets the new matcher and searches from nextIndex; no hit means there is no
        // further match.
        if (!m.find(nextIndex)) {
            return null;
        }
        return new MatchResultImpl(m, charSequence);
    }
}
