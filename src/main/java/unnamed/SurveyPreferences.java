/*
 * Records in-app survey ids as one comma-separated string in shared preferences. Each instance
 * creates a single editor when it is constructed and reuses it for every write.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Two separate lazily created instances over the survey's preference file ("obinappsurvey", opened
 * from the application context once the app has started).
 */
public final class SurveyPreferences {

    public static SurveyPreferences sInstance;
    public static SurveyPreferences sSecondaryInstance;

    public static SurveyPreferences getInstance(){
        if(sInstance == null){
            sInstance = new SurveyPreferences();
        }
        return sInstance;
    }
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    private SurveyPreferences() {
        // TaggedHolder2.appContext must already be set when either accessor first runs, because
        // the constructor dereferences it.
        prefs = TaggedHolder2.appContext.getApplicationContext().getSharedPreferences("obinappsurvey", android.content.Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SurveyPreferences getSecondaryInstance(){
        if(sSecondaryInstance == null){
            sSecondaryInstance = new SurveyPreferences();
        }
        return sSecondaryInstance;
    }

    public void addSurveyId(String inAppSurveyId){
        // An absent key reads as the empty default, so the first id is stored without a leading
        // comma.
        String inAppSurveyIdString = prefs.getString("in_app_survey_id", "");
        if(!inAppSurveyIdString.isEmpty()){
            // New ids are appended. For example, stored "a" plus "b" becomes "a,b", and an id
            // already present is appended again.
            inAppSurveyIdString = StringUtils.concat(StringUtils.concat(inAppSurveyIdString, ","), inAppSurveyId);
        } else {
            inAppSurveyIdString = inAppSurveyId;
        }
        editor.putString("in_app_survey_id", inAppSurveyIdString);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
