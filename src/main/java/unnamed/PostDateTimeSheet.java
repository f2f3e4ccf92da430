/*
 * A bottom sheet for picking when a post is scheduled. One lazily created Calendar from
 * getCalendar holds the selection. onViewCreated fills the date, time and combined labels from it.
 * The pickers report back through onDateSet and onValuesChanged, which update the Calendar,
 * postDateTime and the labels. onClick ignores rapid repeat taps. Otherwise it opens a date or
 * time picker bounded by now plus 15 minutes and now plus one year, or it validates the choice,
 * writes it into the hosting CreatePostActivity or CreatePostActivityTab, and dismisses. Views are
 * bound in onCreateView and released in onDestroyView, and the activity reference is dropped in
 * onDestroy and onDetach.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.Calendar;
import java.util.Date;

public class PostDateTimeSheet extends BaseBottomSheetFragment implements View.OnClickListener,
        ChannelSelectionListener, ValuesListener {

    public View rootView;
    public CoordinatorLayout coCoordinatorRoot;
    public LinearLayout layUpdateDate;
    public LinearLayout layUpdateTime;
    public CardView cardViewUpdateTimeForPost;
    public TextView txtPostDate;
    public TextView txtPostTime,txtPostDateTime;
    public ImageView imgCloseBSD;
    public Activity MyActivity;
    /**
     * Holds the SystemClock.elapsedRealtime of the last accepted tap. A tap within 500 ms of it is
     * ignored.
     */
    public long lastClickTime = 0;
    /**
     * This stays empty until a picker callback runs. Confirm needs formatScheduleDate to turn it
     * into a non-empty value, otherwise it shows the no-time warning.
     */
    public String postDateTime = "";
    /**
     * This is null until getCalendar creates it. canDismiss sets it back to null, so the next use
     * starts again from the current time.
     */
    public Calendar calendar;

    public PostDateTimeSheet() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is checked first. Only when it is null is the attached context cast to
        // Activity.
        if (getActivity() == null) {
            MyActivity = ((Activity) context);
        } else {
            MyActivity = getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each view is null-checked because findViewById returns null for an id missing from the
        // layout.
        if (cardViewUpdateTimeForPost != null) {
            cardViewUpdateTimeForPost.setOnClickListener(this);
        }
        if (layUpdateDate != null) {
            layUpdateDate.setOnClickListener(this);
        }
        if (layUpdateTime != null) {
            layUpdateTime.setOnClickListener(this);
        }
        if (imgCloseBSD != null) {
            imgCloseBSD.setOnClickListener(this);
        }

        // On first display getCalendar creates the calendar at the current time, so all three
        // labels start out showing now.
        String dateString = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateFormat);
        if (txtPostDate != null) {
            txtPostDate.setText(dateString);
        }

        String timeString = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.timeFormat);
        if (txtPostTime != null) {
            txtPostTime.setText(timeString);
        }


        String dateTime = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
        if (txtPostDateTime != null) {
            txtPostDateTime.setText(dateTime);
        }
    }


    @Override
    public void onClick(View v) {
        // A tap is handled only when the activity is alive, more than 500 ms have passed since the
        // last accepted tap, the view is non-null and the fragment is added. For example, taps at
        // 1000 ms and 1400 ms differ by 400, so the second is dropped.
        if (!AppUtils2.isContextAlive(MyActivity) || SystemClock.elapsedRealtime() - lastClickTime <= 500 || v == null || !isAdded()) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (v.getId() == R.id.cardViewUpdateTimeForPost) {
            // Each branch first reports its own action code to dismissListener if one is set: 1
            // for confirm, 2 for date, 3 for time.
            if (dismissListener != null)
                dismissListener.handleAction(1, null);

            String message;
            // The string must normalize to a non-empty value before anything else is checked.
            // After that, the calendar's time, not the string, is what isValidScheduleTime judges.
            String normalizedDateTime = ScheduleTimeUtils.getInstance().formatScheduleDate(postDateTime);
            if (normalizedDateTime != null && !normalizedDateTime.isEmpty()) {
                Date date = getCalendar().getTime();
                if (ScheduleTimeUtils.getInstance().isValidScheduleTime(date)) {
                   // The host receives this sheet's Calendar object itself, along with two
                   // formatted strings and a label refresh. canDismiss later drops only this
                   // sheet's reference, so the host keeps the chosen time.
                   if (MyActivity instanceof CreatePostActivity) {
                       ((CreatePostActivity) MyActivity).scheduleCalendar = getCalendar();
                       ((CreatePostActivity) MyActivity).scheduleDate = AppUtils2.formatDate(((CreatePostActivity) MyActivity).getScheduleCalendar().getTime(), AppUtils2.dateTimeFormat);
                       ((CreatePostActivity) MyActivity).scheduledTime = AppUtils2.formatDate(((CreatePostActivity) MyActivity).getScheduleCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
                       ((CreatePostActivity) MyActivity).refreshPostTimeLabel();
                   }else if (MyActivity instanceof CreatePostActivityTab) {
                       ((CreatePostActivityTab) MyActivity).scheduleCalendar = getCalendar();
                       ((CreatePostActivityTab) MyActivity).scheduleDate = AppUtils2.formatDate(((CreatePostActivityTab) MyActivity).getScheduleCalendar().getTime(), AppUtils2.dateTimeFormat);
                       ((CreatePostActivityTab) MyActivity).scheduledTime = AppUtils2.formatDate(((CreatePostActivityTab) MyActivity).getScheduleCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
                       ((CreatePostActivityTab) MyActivity).refreshPostTimeLabel();
                   }
                    // The sheet is dismissed after a valid time even when the host is neither
                    // activity type, and in that case nothing is stored.
                    dismissSafely();
                } else {
                    // The activity and fragment state are checked again before the toast, because
                    // the toast needs the activity's resources and the coordinator view.
                    if (AppUtils2.isContextAlive(MyActivity) && isAdded()) {
                        message = MyActivity.getResources().getString(R.string.err_post_validation);
                        AppUtils2.showToastDelayed(MessageType.WARNING, MyActivity, coCoordinatorRoot, null, message);

                    }
                }
            } else {
                if (AppUtils2.isContextAlive(MyActivity) && isAdded()) {
                    message = MyActivity.getResources().getString(R.string.err_post_no_time);
                    AppUtils2.showToastDelayed(MessageType.WARNING, MyActivity, coCoordinatorRoot, null, message);
                }
            }
        } else if (v.getId() == R.id.layUpdateDate) {
            if (dismissListener != null)
                dismissListener.handleAction(2, null);

            // The special handling applies only when the selected day is today. Any other day goes
            // straight to showDatePicker with its own bounds.
            if (DateUtils.isToday(getCalendar().getTimeInMillis())) {
                Calendar calendar15MinsBack = Calendar.getInstance();
                // Despite its name, this is now plus 15 minutes, the earliest moment the picker
                // allows.
                calendar15MinsBack.add(Calendar.MINUTE, 15);

                Calendar futureTime = (Calendar) getCalendar().clone();
                futureTime.add(Calendar.MINUTE,  15);

                ScheduleTimeUtils.getInstance();
                Date selectedDate = getCalendar().getTime();
                Date futureDate = futureTime.getTime();
                // If the selected time is later than itself plus 15 minutes, the picker is preset
                // to the following day. Otherwise showDatePicker presets the selected day.
                if (selectedDate != null && futureDate != null && selectedDate.after(futureDate)) {
                    DatePickerSheet dialog = DatePickerSheet.newInstance(this,
                            getCalendar().get(Calendar.YEAR),
                            getCalendar().get(Calendar.MONTH),
                            getCalendar().get(Calendar.DAY_OF_MONTH)+ 1);
                    // The allowed range runs from now plus 15 minutes to now plus one year, the
                    // same bounds showDatePicker uses.
                    dialog.setMinDate(calendar15MinsBack);
                    Calendar calendar365DaysForward = Calendar.getInstance();
                    calendar365DaysForward.add(Calendar.YEAR, 1);
                    dialog.setMaxDate(calendar365DaysForward);
                    // The dialog is shown only when the host is one of the two post activities,
                    // tagged with that activity's class name.
                    if (MyActivity instanceof CreatePostActivity) {
                        dialog.show(getChildFragmentManager(), CreatePostActivity.class.getName());
                    } else if (MyActivity instanceof CreatePostActivityTab) {
                        dialog.show(getChildFragmentManager(), CreatePostActivityTab.class.getName());
                    }
                }else {
                        showDatePicker();
                }
            } else {
                showDatePicker();
            }
        } else if (v.getId() == R.id.layUpdateTime) {
            if (dismissListener != null)
                dismissListener.handleAction(3, null);

            // The picker is built first so that the minimum, maximum and initial times below can
            // be set on it before applyTimeLimits.
            SchedulePickerDialog timePicker = SchedulePickerDialog.newInstance(this);

            if (DateUtils.isToday(getCalendar().getTimeInMillis())) {
                Calendar calendar15MinsBack = Calendar.getInstance();
                // Again, this is now plus 15 minutes, not 15 minutes back.
                calendar15MinsBack.add(Calendar.MINUTE, 15);
                ScheduleTimeUtils.getInstance();
                Date minDate = calendar15MinsBack.getTime();
                Date selectedDate = getCalendar().getTime();
                boolean greaterThan15Min = true;
                if (minDate != null && selectedDate != null) {
                    // This is true when now plus 15 minutes is still after the selected time,
                    // meaning the selection is too early.
                    greaterThan15Min = minDate.after(selectedDate);
                }

                // The minimum minute is rounded up to a multiple of 5. For example, 10:52 plus 15
                // minutes is 11:07, which rounds up to 11:10.
                int calendarAdd = calendar15MinsBack.get(Calendar.MINUTE), minRemainder = calendarAdd % 5;
                if (minRemainder > 0)
                    calendarAdd = calendarAdd + (5 - minRemainder);

                // Rounding can reach 60. For example, 10:43 plus 15 minutes is 10:58, which rounds
                // to 60, so the minimum becomes hour 11, minute 0.
                if (calendarAdd >= 60) {
                    TimeModel timeModel = new TimeModel(calendar15MinsBack.get(Calendar.HOUR_OF_DAY) + 1, calendarAdd - 60, calendar15MinsBack.get(Calendar.SECOND));
                    timePicker.setMinTime(timeModel);
                } else {
                    TimeModel timeModel = new TimeModel(calendar15MinsBack.get(Calendar.HOUR_OF_DAY), calendarAdd, calendar15MinsBack.get(Calendar.SECOND));
                    timePicker.setMinTime(timeModel);
                }

                // A selection that is too early starts the picker at now plus 15 minutes.
                // Otherwise it starts at the selected time. roundTime adjusts either one.
                if (greaterThan15Min) {
                    TimeModel timeModel = new TimeModel(calendar15MinsBack.get(Calendar.HOUR_OF_DAY), calendar15MinsBack.get(Calendar.MINUTE), calendar15MinsBack.get(Calendar.SECOND));
                    timePicker.initialTime = timePicker.roundTime(timeModel, null);
                    timePicker.keyboardMode = false;
                } else {
                    TimeModel timeModel = new TimeModel(getCalendar().get(Calendar.HOUR_OF_DAY), getCalendar().get(Calendar.MINUTE), getCalendar().get(Calendar.SECOND));
                    timePicker.initialTime = timePicker.roundTime(timeModel, null);
                    timePicker.keyboardMode = false;
                }
            } else {
                Calendar calendar365DaysForward = Calendar.getInstance();
                calendar365DaysForward.add(Calendar.YEAR, 1);
                // This matches when the selected day is exactly one year from today, the last day
                // the date picker allows.
                if (calendar365DaysForward.get(Calendar.YEAR) == getCalendar().get(Calendar.YEAR) && calendar365DaysForward.get(Calendar.MONTH) == getCalendar().get(Calendar.MONTH) && calendar365DaysForward.get(Calendar.DAY_OF_MONTH) == getCalendar().get(Calendar.DAY_OF_MONTH)) {
                    Calendar calendarSelected = Calendar.getInstance();
                    int calendarAdd = calendarSelected.get(Calendar.MINUTE), minRemainder = calendarAdd % 5;
                    if (minRemainder > 0)
                        calendarAdd = calendarAdd - minRemainder;
                    TimeModel timeModel = new TimeModel(calendarSelected.get(Calendar.HOUR_OF_DAY), calendarAdd, calendarSelected.get(Calendar.SECOND));
                    timePicker.setMaxTime(timeModel);
                } else {
                    // On any other future day there is no minimum or maximum, and the picker just
                    // starts at the selected time.
                    TimeModel timeModel = new TimeModel(getCalendar().get(Calendar.HOUR_OF_DAY), getCalendar().get(Calendar.MINUTE), getCalendar().get(Calendar.SECOND));
                    timePicker.initialTime = timePicker.roundTime(timeModel, null);
                    timePicker.keyboardMode = false;
                }
            }
            // This runs after every minimum, maximum and initial time above has been assigned to
            // the picker.
            timePicker.applyTimeLimits();

            if (MyActivity instanceof CreatePostActivity) {
                timePicker.show(getChildFragmentManager(), CreatePostActivity.class.getName());
            } else if (MyActivity instanceof CreatePostActivityTab) {
                timePicker.show(getChildFragmentManager(), CreatePostActivityTab.class.getName());
            }
        } else if (v.getId() == R.id.imgCloseBSD) {
            dismissSafely();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MyActivity != null) {
            MyActivity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (MyActivity != null) {
            MyActivity = null;
        }
    }

    @Override
    public boolean canDismiss() {
        // Clearing the selection here means the next getCalendar starts from the current time.
        // Dismissal is always allowed.
        postDateTime = null;
        calendar = null;
        return true;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.bsd_update_date_time_for_post, container, false);

        coCoordinatorRoot = rootView.findViewById(R.id.coordinatorBSDRoot);
        layUpdateDate = rootView.findViewById(R.id.layUpdateDate);
        layUpdateTime = rootView.findViewById(R.id.layUpdateTime);
        txtPostDate = rootView.findViewById(R.id.txtPostDate);
        txtPostTime = rootView.findViewById(R.id.txtPostTime);
        txtPostDateTime = rootView.findViewById(R.id.txtPostDateTime);
        cardViewUpdateTimeForPost = rootView.findViewById(R.id.cardViewUpdateTimeForPost);
        imgCloseBSD = rootView.findViewById(R.id.imgCloseBSD);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed and view fields set to null. Later callbacks such as onDateSet
        // then skip their label updates through the null checks.
        super.onDestroyView();
        if (cardViewUpdateTimeForPost != null) {
            cardViewUpdateTimeForPost.setOnClickListener(null);
            cardViewUpdateTimeForPost = null;
        }
        if (layUpdateDate != null) {
            layUpdateDate.setOnClickListener(null);
            layUpdateDate.removeAllViews();
            layUpdateDate = null;
        }
        if (layUpdateTime != null) {
            layUpdateTime.setOnClickListener(null);

            layUpdateTime.removeAllViews();
            layUpdateTime = null;
        }
        if (txtPostDate != null) {
            txtPostDate = null;
        }
        if (txtPostTime != null) {
            txtPostTime = null;
        }

        if (txtPostDateTime != null) {
            txtPostDateTime = null;
        }
    }

    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @NonNull
    public final Calendar getCalendar() {
        if (calendar == null)
            calendar = Calendar.getInstance();
        return calendar;
    }

    public static final int DEFAULT_POSITION = 0;

    @SuppressLint("DefaultLocale")
    @Override
    public final void onDateSet(int year, int month, int day) {
        // Only year, month and day change, and the time of day already in the calendar is kept.
        // Calendar.set expects a zero-based month.
        getCalendar().set(year, month, day);
        // Setting postDateTime is what later lets confirm get past the no-time check.
        postDateTime = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
        String dateString = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateFormat);

        if (txtPostDate != null) {
            txtPostDate.setText(dateString);
        }

        String dateTime = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
        if (txtPostDateTime != null) {
            txtPostDateTime.setText(dateTime);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onValuesChanged(int hour, int minute, int second) {
        // Hour, minute and second change while the date stays the same. HOUR_OF_DAY is the 0–23
        // field.
        getCalendar().set(Calendar.HOUR_OF_DAY, hour);
        getCalendar().set(Calendar.MINUTE, minute);
        getCalendar().set(Calendar.SECOND, second);
        postDateTime = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
        String timeString = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.timeFormat);

        if (txtPostTime != null) {
            txtPostTime.setText(timeString);
        }

        String dateTime = AppUtils2.formatDate(getCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
        if (txtPostDateTime != null) {
            txtPostDateTime.setText(dateTime);
        }
    }

    public final void showDatePicker() {
        // The picker opens at the currently selected date, with the same now-plus-15-minutes
        // minimum and one-year maximum as the today path.
        DatePickerSheet dialog = DatePickerSheet.newInstance(this,
                getCalendar().get(Calendar.YEAR),
                getCalendar().get(Calendar.MONTH),
                getCalendar().get(Calendar.DAY_OF_MONTH));
        Calendar calendar15MinsBack = Calendar.getInstance();
        calendar15MinsBack.add(Calendar.MINUTE, 15);
        dialog.setMinDate(calendar15MinsBack);
        Calendar calendar365DaysForward = Calendar.getInstance();
        calendar365DaysForward.add(Calendar.YEAR, 1);
        dialog.setMaxDate(calendar365DaysForward);
        if (MyActivity instanceof CreatePostActivity) {
            dialog.show(getChildFragmentManager(), CreatePostActivity.class.getName());
        } else if (MyActivity instanceof CreatePostActivityTab) {
            dialog.show(getChildFragmentManager(), CreatePostActivityTab.class.getName());
        }
    }
}
