/*
 * Shows one channel's programme schedule for a given day. newInstance packs the date and channel
 * id into the arguments, and onCreate reads them back into the fields and starts the request at
 * once. onCreateView inflates the layout and binds the three views through ButterKnife. The reply
 * callback hides the progress view and hands the list, or null, to showProgrammes. That method
 * either fills the RecyclerView or reveals the empty-state text.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.CalendarReminderAdapter;
import com.valtatix.news.model.ProgramSchedule;
import com.valtatix.news.model.ProgramScheduleResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;

public class ChannelsProgrammeListFragment extends Fragment {

    /**
     * Day to load; set only from the "date" argument in onCreate.
     */
    Date date;
    /**
     * loadProgrammes reads this field rather than taking a parameter, so it has to be assigned
     * before that call, as onCreate does.
     */
    String channelId;
    @BindView(R.id.recyclerView)
    RecyclerView programmesRecyclerView;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.textView62)
    TextView noProgramsTextView;

    /**
     * The keys "date" and "channel" must match the ones read back in onCreate(Bundle) below, or nothing
     * is loaded.
     */
    public static Fragment newInstance(Date date, String channelId) {
        ChannelsProgrammeListFragment channelsProgramListFragment = new ChannelsProgrammeListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        bundle.putString("channel", channelId);
        channelsProgramListFragment.setArguments(bundle);
        return channelsProgramListFragment;
    }

    /**
     * Builds the request from the stored language (defaulting to "en"), the formatted day and
     * channelId, then enqueues it; the callback runs later and writes to the bound views.
     */
    private void loadProgrammes(Date date) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String langCode = sharedPreferences.getString("LangSharedPrefKey", "en");
        int userId = sharedPreferences.getInt("useId", 0);
        // Produces a four-digit year, a two-digit month and a two-digit day joined by hyphens; no
        // time zone is set, so the device default decides which day a Date falls on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(date);
        RetrofitFactory.getTanRetrofit()
                .create(ApiService.class)
                .getProgramsByDateAndChannel(langCode, dateString, channelId)
                .enqueue(new Callback<ProgramScheduleResponse>() {
                    @Override
                    public void onResponse(Call<ProgramScheduleResponse> call, Response<ProgramScheduleResponse> response) {
                        // Hidden first, so the spinner goes away whichever branch follows.
                        progressLayout.setVisibility(View.GONE);
                        // Only a body whose own status field equals 200 counts as success; a
                        // missing body or any other status goes to the empty-state branch.
                        if (response != null
                                && response.body() != null
                                && response.body().getStatus() == 200) {
                            ProgramScheduleResponse programScheduleResponse = response.body();
                            // An exception from reading the list or building the adapter is
                            // printed, and neither the list nor the empty-state text is shown.
                            try {
                                List<ProgramSchedule> programs = programScheduleResponse.getPrograms();
                                showProgrammes(programs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showProgrammes(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgramScheduleResponse> call, Throwable t) {
                        // A network failure only hides the spinner; the empty-state text does not
                        // appear.
                        progressLayout.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                });
    }

    /**
     * A null list shows the empty-state text. A non-null list, even an empty one, gets a vertical
     * layout and a new CalendarReminderAdapter.
     */
    private void showProgrammes(List<ProgramSchedule> programs) {
        if(programs == null) {
            //show no programs text
            noProgramsTextView.setVisibility(View.VISIBLE);
        }
        else {
            CalendarReminderAdapter adapter = new CalendarReminderAdapter(getActivity(), programs);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            programmesRecyclerView.setLayoutManager(layoutManager);
            programmesRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.programme_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments neither field is set and no request is made.
        if(getArguments() != null) {
            date = (Date) getArguments().getSerializable("date");
            channelId = getArguments().getString("channel");
            loadProgrammes(date);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
