// Stand-in for io.blackbox_vision.materialcalendarview.view.CalendarView (material-calendar-view,
// not served), with the members EventsFragment calls: b(Date) marks a day, a(Date) gives a day's
// TextView, a(c) day taps, a(d) and a(e) moves to the previous and the next month.
package io.blackbox_vision.materialcalendarview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A month of days: a title row with previous and next controls, a row of weekday names and up to
 * six week rows of day cells. Marked days stay marked when the month changes and back.
 */
public class CalendarView extends LinearLayout {

    /** Told the day a user taps. */
    public interface c {
        void a(Date date);
    }

    /** Told the first day of the month shown after a move to the previous month. */
    public interface d {
        void a(Date date);
    }

    /** Told the first day of the month shown after a move to the next month. */
    public interface e {
        void a(Date date);
    }

    private static final int WEEKS = 6;

    /** First day of the shown month, at midnight. */
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final TextView[] cells = new TextView[WEEKS * 7];
    /** Marked days as year * 10000 + month * 100 + day. */
    private final Set<Integer> marked = new HashSet<>();
    /** Index in cells of the shown month's first day. */
    private int firstCell;
    private int textColor;
    private c dayListener;
    private d previousListener;
    private e nextListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("\u2039", 24);
        title = cell("", 18);
        TextView next = cell("\u203A", 24);
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        textColor = title.getCurrentTextColor();

        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
                if (previousListener != null) {
                    previousListener.a(month.getTime());
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
                if (nextListener != null) {
                    nextListener.a(month.getTime());
                }
            }
        });

        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        LinearLayout names = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            int weekday = (month.getFirstDayOfWeek() - 1 + i) % 7 + 1;
            names.addView(cell(weekdays[weekday], 12), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names);

        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayListener != null) {
                    Calendar day = (Calendar) month.clone();
                    day.set(Calendar.DAY_OF_MONTH, (Integer) v.getTag());
                    dayListener.a(day.getTime());
                }
            }
        };
        // Each day is a square centred in its column, so a background circle stays round.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView day = cell("", 14);
                day.setPadding(0, 0, 0, 0);
                day.setOnClickListener(dayClick);
                cells[week * 7 + i] = day;
                FrameLayout column = new FrameLayout(context);
                column.addView(day, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
                row.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        showMonth();
    }

    /**
     * Marks the day; it shows in a filled circle whenever its month is shown.
     */
    public void b(Date date) {
        marked.add(key(date));
        TextView day = a(date);
        if (day != null) {
            style(day, true);
        }
    }

    /**
     * The cell of this day, or null when its month is not the one shown.
     */
    public TextView a(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        if (day.get(Calendar.YEAR) != month.get(Calendar.YEAR)
                || day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            return null;
        }
        return cells[firstCell + day.get(Calendar.DAY_OF_MONTH) - 1];
    }

    public void a(c listener) {
        dayListener = listener;
    }

    public void a(d listener) {
        previousListener = listener;
    }

    public void a(e listener) {
        nextListener = listener;
    }

    /**
     * Fills the title and the day cells for the month in month, restyling every cell.
     */
    private void showMonth() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        firstCell = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) month.clone();
        for (int i = 0; i < cells.length; i++) {
            int dayOfMonth = i - firstCell + 1;
            TextView cell = cells[i];
            boolean inMonth = dayOfMonth >= 1 && dayOfMonth <= days;
            cell.setText(inMonth ? String.valueOf(dayOfMonth) : "");
            cell.setTag(inMonth ? dayOfMonth : null);
            cell.setClickable(inMonth);
            if (inMonth) {
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
            style(cell, inMonth && marked.contains(key(day.getTime())));
        }
    }

    private void style(TextView cell, boolean isMarked) {
        if (isMarked) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(accentColor());
            cell.setBackground(circle);
            cell.setTextColor(Color.WHITE);
            cell.setTypeface(null, Typeface.BOLD);
        } else {
            cell.setBackground(null);
            cell.setTextColor(textColor);
            cell.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * The theme's accent colour, or dark grey when the theme has none.
     */
    private int accentColor() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    private TextView cell(String text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private static int key(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) * 10000 + day.get(Calendar.MONTH) * 100
                + day.get(Calendar.DAY_OF_MONTH);
    }
}
