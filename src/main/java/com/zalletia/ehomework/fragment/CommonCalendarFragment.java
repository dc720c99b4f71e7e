/*
 * Lets the user pick a date no later than today and returns it to the calling activity. A toolbar
 * action with id 1 formats the selected date and finishes the activity with RESULT_OK.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonCalendarFragment extends BaseFragment {

    @Bind(R.id.calendarView)
    MaterialCalendarView calendarView;

    public static CommonCalendarFragment newInstance() {
        return new CommonCalendarFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The maximum date is set to today, so future dates cannot be chosen.
        calendarView.state().edit().setMaximumDate(new Date()).commit();
        // Today starts selected, so confirming at once returns the current date.
        calendarView.setSelectedDate(new Date());
        // Without this call, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Group 0, id 1, order 0; onOptionsItemSelected checks for the id 1.
        menu.add(0, 1, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == 1) {
            // Gives a zero-padded year-month-day string, put under the extra key "date".
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(calendarView.getSelectedDate().getDate());
            Intent intent = new Intent();
            intent.putExtra("date", date);
            getActivity().setResult(Activity.RESULT_OK, intent);
            // Closes the whole host activity, because the result belongs to the activity.
            getActivity().finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_calendar;
    }
}
