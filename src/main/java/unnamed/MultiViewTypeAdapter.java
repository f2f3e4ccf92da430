package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter serving six list kinds selected by viewMode. 0 and 1 show color strings, 2 shows
 * FeatureItems, 3 shows titles with a parallel drawable list, 4 shows reviews (JSONArray in
 * dataSource, Typeface in items), and 5 shows months. Modes 0, 3 and 4 come only from the int
 * constructor, so the caller must fill items and dataSource before use.
 */
public final class MultiViewTypeAdapter extends RecyclerView.Adapter implements DayClickListener {
    public Object items;
    public Object dataSource;
    public final int viewMode;

    public MultiViewTypeAdapter(ArrayList arrayList) {
        this.viewMode = 1;
        new ArrayList();
        this.items = arrayList;
    }

    public MultiViewTypeAdapter(Context context, ArrayList arrayList) {
        this.viewMode = 2;
        new ArrayList();
        this.dataSource = context;
        this.items = arrayList;
    }

    public MultiViewTypeAdapter(DatePickerController controller) {
        this.viewMode = 5;
        this.dataSource = controller;
        long currentTimeMillis = System.currentTimeMillis();
        DatePickerSheet datePickerSheet = (DatePickerSheet) controller;
        TimeZone timeZone = datePickerSheet.getTimeZone();
        CalendarDate today = new CalendarDate();
        today.timeZone = timeZone;
        today.setTime(currentTimeMillis);
        this.items = today;
        // The selected date decides which day each month view marks.
        this.items = datePickerSheet.getSelectedDate();
        notifyDataSetChanged();
        // Stable ids in mode 5, where getItemId returns the position. This must be set before an
        // observer registers, hence the constructor.
        setHasStableIds(true);
    }

    public MultiViewTypeAdapter(int i) {
        this.viewMode = i;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewMode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((JSONArray) this.dataSource).length();
            default:
                DatePickerSheet datePickerSheet = (DatePickerSheet) ((DatePickerController) this.dataSource);
                Calendar endDate = datePickerSheet.dateRangeLimiter.getEndDate();
                Calendar startDate = datePickerSheet.dateRangeLimiter.getStartDate();
                // An inclusive month count, using Calendar field 2 (MONTH, 0-based) and field 1
                // (YEAR). Month 10 of year Y to month 1 of Y+1 gives 12(Y+1)+1 − (12Y+10) + 1 = 4.
                return ((endDate.get(2) + (endDate.get(1) * 12)) - (startDate.get(2) + (startDate.get(1) * 12))) + 1;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.viewMode) {
            case 5:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.viewMode) {
            case 0:
                // A null entry marks the add cell (type -30). Every other entry is a color (type
                // -26).
                return ((ArrayList) this.items).get(i) == null ? -30 : -26;
            case 1:
                return ((ArrayList) this.items).get(i) == null ? -30 : -26;
            case 4:
                return 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewMode) {
            case 0:
                if (viewHolder instanceof BrandColorHolder) {
                    BrandColorHolder colorHolder = (BrandColorHolder) viewHolder;
                    // A null result leaves the background unchanged. Color.parseColor throws on a
                    // string it cannot parse.
                    String ensureHashPrefix = AppUtils2.ensureHashPrefix((String) ((ArrayList) this.items).get(i));
                    if (ensureHashPrefix != null) {
                        colorHolder.colorView.setBackgroundColor(Color.parseColor(ensureHashPrefix));
                    }
                    colorHolder.itemView.setOnClickListener(new ActionClickListener(this, 1, colorHolder, ensureHashPrefix));
                    colorHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, colorHolder, 0));
                } else if (viewHolder instanceof AddBrandColorHolder) {
                    AddBrandColorHolder addHolder = (AddBrandColorHolder) viewHolder;
                    addHolder.itemView.setOnClickListener(new ActionClickListener2(7, this, addHolder));
                }
                return;
            case 1:
                if (viewHolder instanceof ImageViewHolder) {
                    ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                    String ensureHashPrefix2 = AppUtils2.ensureHashPrefix((String) ((ArrayList) this.items).get(i));
                    if (ensureHashPrefix2 != null) {
                        imageViewHolder.imageView.setBackgroundColor(Color.parseColor(ensureHashPrefix2));
                    }
                    imageViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 3, imageViewHolder, ensureHashPrefix2));
                    imageViewHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, imageViewHolder, 2));
                } else if (viewHolder instanceof ItemViewHolder9) {
                    ItemViewHolder9 addColorHolder = (ItemViewHolder9) viewHolder;
                    // The divider shows only when the list holds more than one entry.
                    if (((ArrayList) this.items).size() > 1) {
                        addColorHolder.divider.setVisibility(0);
                    } else {
                        addColorHolder.divider.setVisibility(8);
                    }
                    addColorHolder.itemView.setOnClickListener(new ActionClickListener2(9, this, addColorHolder));
                }
                return;
            case 2:
                ChannelCardHolder channelCardHolder = (ChannelCardHolder) viewHolder;
                // Positions outside the list, and null holders or items, bind nothing.
                if (channelCardHolder != null && i >= 0) {
                    ArrayList features = (ArrayList) this.items;
                    if (i < features.size()) {
                        FeatureItem featureItem = (FeatureItem) features.get(i);
                        if (featureItem != null) {
                            ImageView imageView = channelCardHolder.imageView;
                            if (imageView != null) {
                                imageView.setImageResource(featureItem.iconRes);
                            }
                            TextView textView = channelCardHolder.titleView;
                            if (textView != null) {
                                textView.setText(featureItem.text);
                            }
                        }
                    }
                }
                return;
            case 3:
                PurchaseItemHolder purchaseHolder = (PurchaseItemHolder) viewHolder;
                TextView titleView = purchaseHolder.titleView;
                if (titleView != null) {
                    ArrayList titles = (ArrayList) this.items;
                    if (titles != null) {
                        // Titles and icons are indexed in parallel. The count comes from titles,
                        // so icons must be at least as long.
                        titleView.setText((CharSequence) titles.get(i));
                    }
                }
                ArrayList icons = (ArrayList) this.dataSource;
                if (icons != null && icons.get(i) != null) {
                    purchaseHolder.iconView.setImageDrawable((Drawable) icons.get(i));
                }
                return;
            case 4:
                try {
                    // Only view type 0 is bound. Mode 4 always reports type 0.
                    if (viewHolder.getItemViewType() != 0) {
                        return;
                    }
                    ReviewHolder reviewHolder = (ReviewHolder) viewHolder;
                    TextView nameView = reviewHolder.nameView;
                    TextView descView = reviewHolder.descView;
                    try {
                        JSONArray reviews = (JSONArray) this.dataSource;
                        if (reviews == null) {
                            return;
                        }
                        JSONObject jSONObject = reviews.getJSONObject(i);
                        // getString throws JSONException for a missing key. It is logged, and the
                        // row keeps whatever text its views held.
                        String name = jSONObject.getString("name");
                        String desc = jSONObject.getString("desc");
                        if (descView != null && desc != null && !desc.isEmpty()) {
                            // Flag 0 is the legacy HTML parsing mode.
                            Spanned fromHtml = Html.fromHtml(desc, 0);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
                            // Bold spans are swapped for the custom typeface
                            for (StyleSpan styleSpan : (StyleSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), StyleSpan.class)) {
                                // Style 1 is Typeface.BOLD. With no typeface set, the bold span is
                                // removed and nothing replaces it.
                                if (styleSpan.getStyle() == 1) {
                                    int spanStart = spannableStringBuilder.getSpanStart(styleSpan);
                                    int spanEnd = spannableStringBuilder.getSpanEnd(styleSpan);
                                    int spanFlags = spannableStringBuilder.getSpanFlags(styleSpan);
                                    spannableStringBuilder.removeSpan(styleSpan);
                                    Typeface typeface = (Typeface) this.items;
                                    if (typeface != null) {
                                        spannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), spanStart, spanEnd, spanFlags);
                                    }
                                }
                            }
                            descView.setText(spannableStringBuilder);
                        }
                        if (nameView != null && name != null && !name.isEmpty()) {
                            nameView.setText(name);
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                MonthViewHolder holder = (MonthViewHolder) viewHolder;
                CalendarDate selectedDate = (CalendarDate) this.items;
                DatePickerSheet datePickerSheet = (DatePickerSheet) ((DatePickerController) this.dataSource);
                // Month and year come from the start month plus the position. With start month 10
                // and position 3, month is 13 % 12 = 1 and the year is getMinYear() + 1.
                int month = (datePickerSheet.dateRangeLimiter.getStartDate().get(2) + i) % 12;
                int yearOffset = (datePickerSheet.dateRangeLimiter.getStartDate().get(2) + i) / 12;
                int year = datePickerSheet.getMinYear() + yearOffset;
                // A day is marked only when the selected date falls in this month; otherwise it is
                // -1.
                int selectedDay = selectedDate.year == year && selectedDate.month == month ? selectedDate.day : -1;
                MonthView monthView = (MonthView) holder.itemView;
                int weekStart = datePickerSheet.weekStart;
                if (month == -1 && year == -1) {
                    throw new InvalidParameterException("You must specify month and year for this view");
                }
                monthView.selectedDay = selectedDay;
                monthView.month = month;
                monthView.year = year;
                DatePickerSheet controller = (DatePickerSheet) monthView.controller;
                Calendar today = Calendar.getInstance(controller.getTimeZone(), controller.locale);
                monthView.hasToday = false;
                monthView.today = -1;
                Calendar calendar = monthView.calendar;
                // Calendar fields 2, 1 and 5 are MONTH, YEAR and DAY_OF_MONTH. The calendar is
                // moved to the 1st so field 7 (DAY_OF_WEEK) gives the month's first weekday.
                calendar.set(2, monthView.month);
                calendar.set(1, monthView.year);
                calendar.set(5, 1);
                monthView.monthStartDayOfWeek = calendar.get(7);
                // A weekStart of -1 falls back to the calendar's own first day of week.
                if (weekStart != -1) {
                    monthView.weekStart = weekStart;
                } else {
                    monthView.weekStart = calendar.getFirstDayOfWeek();
                }
                monthView.daysInMonth = calendar.getActualMaximum(5);
                int day = 0;
                // Scans days 1 to daysInMonth for today. today stays -1 when it falls in another
                // month.
                while (day < monthView.daysInMonth) {
                    day++;
                    if (monthView.year == today.get(1) && monthView.month == today.get(2) && day == today.get(5)) {
                        monthView.hasToday = true;
                        monthView.today = day;
                    }
                }
                int cells = monthView.getDayOffset() + monthView.daysInMonth;
                int daysPerWeek = monthView.daysPerWeek;
                // Rounds rows up. An offset of 3 plus 31 days gives 34 cells, and 34 / 7 = 4 with
                // a remainder, so 5 rows.
                monthView.rowCount = (cells / daysPerWeek) + (cells % daysPerWeek > 0 ? 1 : 0);
                // Rebuilds the accessibility node tree for the new month.
                monthView.touchHelper.invalidateRoot();
                holder.itemView.invalidate();
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        RecyclerView.ViewHolder brandHolder;
        switch (this.viewMode) {
            case 0:
                if (i == -30) {
                    View view = ListUtils.inflate(viewGroup, R.layout.lay_add_brand_color, viewGroup, false);
                    viewHolder = new AddBrandColorHolder(view);
                } else {
                    View view = ListUtils.inflate(viewGroup, R.layout.lay_brand_background_color, viewGroup, false);
                    BrandColorHolder colorHolder = new BrandColorHolder(view);
                    colorHolder.colorView = (ImageView) view.findViewById(R.id.color_brand);
                    viewHolder = colorHolder;
                }
                return viewHolder;
            case 1:
                if (i == -30) {
                    View view = ListUtils.inflate(viewGroup, R.layout.item_add_brand_color, viewGroup, false);
                    ItemViewHolder9 addColorHolder = new ItemViewHolder9(view);
                    addColorHolder.divider = view.findViewById(R.id.color_divider);
                    brandHolder = addColorHolder;
                } else {
                    View view = ListUtils.inflate(viewGroup, R.layout.item_brand_color, viewGroup, false);
                    ImageViewHolder imageViewHolder = new ImageViewHolder(view);
                    imageViewHolder.imageView = (ImageView) view.findViewById(R.id.color_brand);
                    brandHolder = imageViewHolder;
                }
                return brandHolder;
            case 2:
                Context context = (Context) this.dataSource;
                // Falls back to the parent's context when no context was given.
                if (context == null) {
                    context = viewGroup.getContext();
                }
                View featureView = LayoutInflater.from(context).inflate(R.layout.item_feature, viewGroup, false);
                ChannelCardHolder channelCardHolder = new ChannelCardHolder(featureView);
                channelCardHolder.imageView = (ImageView) featureView.findViewById(R.id.imgFeatureIcon);
                channelCardHolder.titleView = (TextView) featureView.findViewById(R.id.txtFeatureText);
                return channelCardHolder;
            case 3:
                return new PurchaseItemHolder(ListUtils.inflate(viewGroup, R.layout.card_purchase_item, viewGroup, false));
            case 4:
                View reviewView = ListUtils.inflate(viewGroup, R.layout.include_user_review, viewGroup, false);
                ReviewHolder reviewHolder = new ReviewHolder(reviewView);
                reviewHolder.descView = (TextView) reviewView.findViewById(R.id.tvRatingDesc);
                reviewHolder.nameView = (TextView) reviewView.findViewById(R.id.tvUserName);
                return reviewHolder;
            default:
                Context context2 = viewGroup.getContext();
                SimpleMonthView monthView = new SimpleMonthView(context2, (DatePickerController) this.dataSource);
                // -1 is MATCH_PARENT in both dimensions.
                monthView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
                monthView.setClickable(true);
                // This adapter receives the day clicks through DayClickListener.
                monthView.setOnDayClickListener(this);
                return new MonthViewHolder(monthView);
        }
    }
}
