/*
 * Loads one month's events for the current user and shows them both on the calendar and in a list.
 * loadEventsForMonth records the year and posts the user id, month and year to the event calendar
 * endpoint in an AsyncTask. The reply handler reads status, msg and data.all_events, converts each
 * entry with Gson into events, moves each event's day and month into queryYear, and passes the
 * resulting eventDates to calendarView.b before handing events to showEvents. The first load uses
 * the current month. The callbacks registered on calendarView reload for the month of the date
 * they receive, and day selection runs highlightDate against eventDates. The host activity must
 * implement StringCallback, which receives the calendar title.
 */
package com.dallerel.fragments;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.EventsAdapter;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.EventPojo;
import com.dallerel.pojos.ImageInfoPojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import io.blackbox_vision.materialcalendarview.view.CalendarView;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a month calendar with marked event days and a sorted list of that month's events. The
 * first created view is kept in cachedView and returned on this fragment's later creations.
 */
public class EventsFragment extends Fragment {
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    StringCallback listener;
    AppUtils progressHelper;
    Unbinder unbinder;
    private Context context;
    @BindView(R.id.rvEventList)
    RecyclerView rvEventList;
    EventsAdapter adapter;
    ArrayList<ImageInfoPojo> imageInfos = new ArrayList<>();
    private String eventsUrl = "";
    private String resultText = "";
    JSONObject requestParams = null;
    public String tag = getClass().getName();
    /**
     * Null until the first successful reply; each such reply replaces it with a new list, which
     * may be empty.
     */
    ArrayList<EventPojo> events = null;
    /**
     * Holds one entry per parsed event: that event's day and month placed in queryYear. It is
     * cleared only when a successful reply with data arrives, so a failed reload keeps the earlier
     * month's dates.
     */
    ArrayList<Date> eventDates = new ArrayList<>();
    /**
     * Holds the result of the last highlightDate call; it is left unchanged when eventDates is
     * empty.
     */
    public boolean hasEventOnSelectedDate = false;
    /** Year of the month last asked for; its event days are marked in that year. */
    private int queryYear;
    /** This fragment's own view, bound to its fields, kept for the next time it is shown. */
    private View cachedView;


    /**
     * Returns resultText at once; it is not assigned anywhere in this class. The reply reaches the
     * screen through events, eventDates, calendarView and showEvents. A JSONException in the reply
     * is only printed, and no alert is shown for it.
     */
    @SuppressLint("StaticFieldLeak")
    public String fetchEvents(final String url, final JSONObject params, final Context context) {

        new AsyncTask<String, Void, HashMap<String, String>>() {

            // Runs on the worker thread. It posts params as JSON and returns the status code and
            // body text under "code" and "response". It returns null for a missing response or for
            // any of the caught exceptions.
            protected HashMap<String, String> requestInBackground(String... userParams) {

                try {
                    Response okHttpResponse = ApiClient.postJson(url, params);
                    HashMap<String, String> result = new HashMap<>();
                    if (okHttpResponse != null) {
                        result.put("code", "" + okHttpResponse.code());
                        result.put("response", okHttpResponse.body().string());
                        return result;
                    } else {
                        return null;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (CertificateException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                return null;

            }

            protected void handleResult(HashMap<String, String> response) {
                // This calls AsyncTask's own onPostExecute, not the override below that leads back
                // here.
                super.onPostExecute(response);
                String responseString;
                if (response != null) {
                    progressHelper.hideProgressDialog();
                    // Any status other than 200 shows the authentication alert and leaves the
                    // calendar and list unchanged.
                    if (Integer.parseInt(response.get("code")) != 200) {
                        AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                        return;
                    }
                    responseString = response.get("response");
                    if (responseString != null) {
                        Log.e("RESPONSE STRING:>", responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // A reply without "msg" or "data" gives null, so its alert still shows.
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.optString("msg", null);
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (status != null) {
                                if (status.equals("true")) {
                                    if (dataObject != null) {
                                        // getJSONArray throws when all_events is missing or is not
                                        // an array. The catch below then leaves the previous
                                        // events and dates in place, because nothing has been
                                        // cleared yet.
                                        JSONArray eventsArray = dataObject.getJSONArray("all_events");
                                        if (eventDates.size() > 0) {
                                            eventDates.clear();
                                        }
                                        events = new ArrayList<>();
                                        if (eventsArray != null && eventsArray.length() > 0) {
                                            for (int i = 0; i < eventsArray.length(); i++) {
                                                Gson gson = new Gson();
                                                EventPojo eventObj = gson.fromJson(eventsArray.get(i).toString(), EventPojo.class);
                                                events.add(eventObj);
                                                Date date = AppUtils.parseCompactDate(eventObj.getDate());
                                                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                                                // Two calendars are used: one reads the parsed
                                                // date's fields, and the other starts at the current
                                                // moment and receives only year, month and day. The
                                                // marked date therefore keeps the current time of
                                                // day.
                                                Calendar markedDay = Calendar.getInstance(Locale.getDefault());
                                                calendar.setTime(date);
                                                // Move the event's day and month into the year asked for
                                                markedDay.set(queryYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                                // Example: when a month of queryYear is loaded and
                                                // an event parses to day 14 of month index 1 in
                                                // another year, markedDay becomes day 14 of month
                                                // index 1 in queryYear.
                                                eventDates.add(markedDay.getTime());
                                            }
                                            // Dates go to calendarView.b only after the whole
                                            // array is parsed. An empty array skips this step, and
                                            // the calendar receives nothing new.
                                            for (Date eventDate : eventDates) {
                                                calendarView.b(eventDate);
                                            }
                                        }
                                        // An empty month shows an empty list.
                                        showEvents(events);

                                    } else {
                                        AppUtils.showAlertDialog(context, msg != null ? msg : "Something went wrong.Please check your connection once and try again", 2);
                                    }
                                } else {
                                    AppUtils.showAlertDialog(context, msg != null ? msg : "Something went wrong.Please check your connection once and try again", 2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                // Reached only when the task returned null.
                AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                progressHelper.hideProgressDialog();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressHelper.showProgressDialog();
            }

            protected HashMap<String, String> doInBackground(String... responseParams) {
                return requestInBackground(responseParams);
            }

            protected void onPostExecute(HashMap<String, String> result) {
                handleResult(result);
            }
        }.execute(new String[0]);


        return resultText;
    }

    /**
     * month is 1-based, as the callers build it from Calendar.MONTH + 1; for example,
     * Calendar.MONTH 0 is sent as query_month 1. queryYear is set before the request but read when
     * the reply is handled, so the handler uses whatever value the latest call stored.
     */
    public void loadEventsForMonth(int month, int year) {
        queryYear = year;
        eventsUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.event_calendar);
        JSONObject params = new JSONObject();
        try {
            params.put("user_self_id", SessionManager.getUserId(context));
            params.put("query_month", month);
            params.put("query_year", year);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppUtils.isNetworkAvailable(context)) {
            fetchEvents(eventsUrl, params, context);
        } else {
            AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
        }
    }

    /**
     * Sorts the list in place and installs a new adapter over it; a null list does nothing, while
     * an empty list still replaces the adapter.
     */
    public void showEvents(ArrayList<EventPojo> events) {
        if (events != null) {
            Collections.sort(events, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    EventPojo firstEvent = (EventPojo) first;
                    EventPojo secondEvent = (EventPojo) second;
                    // Uses plain string order, which matches date order only when every string
                    // shares one fixed-width layout with the largest unit first. For example, "09"
                    // sorts before "10", but "9" sorts after "10".
                    String firstDate = firstEvent.getEventDate();
                    String secondDate = secondEvent.getEventDate();
                    //ascending order
                    return firstDate.compareTo(secondDate);


                }
            });
            adapter = new EventsAdapter(context, events);
            if (rvEventList != null) {
                rvEventList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Compares only the day of month, ignoring month and year. With eventDates holding days 5 and
     * 12, selecting day 12 of any month sets the flag and breaks; selecting day 7 leaves it false
     * after the loop. The flag then chooses the styling applied to what calendarView.a(date)
     * returns. Nothing happens when eventDates is empty.
     */
    public void highlightDate(Date date) {
        if (eventDates != null && eventDates.size() > 0) {
            Calendar calendar = Calendar.getInstance();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < eventDates.size(); i++) {
                calendar.setTime(eventDates.get(i));
                day.setTime(date);
                if (calendar.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)) {
                    Log.e("calendar ", calendar.get((Calendar.DAY_OF_MONTH)) + "");
                    Log.e("calendar2 ", day.get(Calendar.DAY_OF_MONTH) + "");
                    hasEventOnSelectedDate = true;
                    break;
                } else {
                    hasEventOnSelectedDate = false;
                }
            }
            if (hasEventOnSelectedDate) {
                calendarView.a(date).setBackgroundResource(R.drawable.circular_background);
                calendarView.a(date).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                calendarView.a(date).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                calendarView.a(date).setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * Before API 23 only this overload is called, so it checks the host and sets listener. From
     * API 23 the Context overload reaches it through super, and here it only records context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!(this.context instanceof StringCallback)) {
                throw new RuntimeException("You must implement UtilityListener");
            }
            listener = (StringCallback) context;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a StringCallback fails at attach time, before onCreateView uses
        // listener.
        if (!(context instanceof StringCallback)) {
            throw new RuntimeException("You must implement UtilityListener");
        }
        listener = (StringCallback) context;
    }

    /**
     * A repeat creation returns the cached view unchanged, with no inflation, no new binding and
     * no reload. The bound fields still point into that view, because this class never unbinds.
     * Event dates already loaded are passed to calendarView.b again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the view kept from an earlier creation
        if (cachedView != null) {
            listener.onResult(getResources().getString(R.string.calendar));
            if (eventDates.size() > 0) {
                for (Date eventDate : eventDates) {

                    if (calendarView != null) {
                        calendarView.b(eventDate);
                    }
                }
            }
            return cachedView;
        }

        // First-creation path; onViewCreated then stores v in cachedView.
        final View v = inflater.inflate(R.layout.fragment_events, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Replaces the context from onAttach. progressHelper is built only on this path, so every
        // later fetch uses the helper from the first creation.
        context = getActivity();
        progressHelper = new AppUtils(context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Sets the vertical orientation explicitly.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEventList.setLayoutManager(layoutManager);
        calendarView.setSelected(false);

        listener.onResult(getResources().getString(R.string.calendar));

        // Calendar.MONTH is zero-based, hence the + 1 before loading the current month.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // This first load starts before the calendar listeners below are registered.
        loadEventsForMonth(month, year);


        // Both month callbacks, this one and the e listener below, reload for the month and year
        // of the date they receive.
        calendarView.a(new CalendarView.d() {
            @Override
            public void a(Date date) {

                Calendar calLoadPrev = Calendar.getInstance();
                calLoadPrev.setTime(date);
                int year = calLoadPrev.get(Calendar.YEAR);
                int month = calLoadPrev.get(Calendar.MONTH) + 1;
                loadEventsForMonth(month, year);

            }
        });


        calendarView.a(new CalendarView.e() {
            @Override
            public void a(Date date) {
                Calendar calLoadNext = Calendar.getInstance();
                calLoadNext.setTime(date);
                int year = calLoadNext.get(Calendar.YEAR);
                int month = calLoadNext.get(Calendar.MONTH) + 1;
                loadEventsForMonth(month, year);
            }
        });

        // Day selection checks the chosen date against the loaded event days.
        calendarView.a(new CalendarView.c() {
            @Override
            public void a(Date date) {
                highlightDate(date);
            }
        });
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * onViewCreated sets cachedView before the first onResume, so this block runs on first display
     * as well as on return. It re-sends the title and passes eventDates, with whatever the reply
     * has filled in by then, to calendarView.b.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (cachedView != null) {
            listener.onResult(getResources().getString(R.string.calendar));
            if (eventDates.size() > 0) {
                for (Date eventDate : eventDates) {

                    if (calendarView != null) {
                        calendarView.b(eventDate);
                    }
                }
            }
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set on every view creation; the check in onCreateView then makes later creations return
        // this same view.
        cachedView = view;
    }

}
